package com.beltefen.slsmkt.mds2002.client.framework;

import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MenusTest;
import com.beltefen.slsmkt.mds2002.client.framework.security.JSONExample;
import com.beltefen.slsmkt.mds2002.common.util.PCSyncTest;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

import stubs.Gui;

/** Job 14: the demos that have a main (UIFSplash's is tested in 002_ui). */
public class DemosTest {

    @Test
    public void jsonExamplePrintsTheEntitlementList() throws Exception {
        List<String> lines = PCSyncTest.printedBy(() -> { JSONExample.main(new String[0]); return null; });
        String entitlements = lines.get(lines.size() - 1);
        assertTrue(entitlements, entitlements.startsWith("15007, 26006") && entitlements.contains(" 12004,"));
    }

    @Test
    public void progressBarDialogRunsItsTimedTask() throws Exception {
        ProgressBarDialog dialog = Gui.onEdt(() -> new ProgressBarDialog("Demo", null, false, "file.bin"));
        Gui.onEdt(() -> { dialog.setVisible(true); return null; });
        JProgressBar bar = (JProgressBar) MenusTest.field(dialog, "progressBar");
        JLabel time = (JLabel) MenusTest.field(dialog, "timeLabel");
        Gui.until(() -> bar.getValue() >= 10 && time.getText().matches("Seconds Remaining:   [1-4]\\d"), 15);
        Gui.onEdt(() -> { dialog.dispose(); return null; });
    }
}
