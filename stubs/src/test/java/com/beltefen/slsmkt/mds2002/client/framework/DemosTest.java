package com.beltefen.slsmkt.mds2002.client.framework;

import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.framework.security.JSONExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Test;

import stubs.Gui;

/** Job 14: the demos that have a main (UIFSplash's is tested in 002_ui). */
public class DemosTest {

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void jsonExamplePrintsTheEntitlementList() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            JSONExample.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\n");
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].startsWith("15007, 26006") && lines[lines.length - 1].contains(" 12004,"));
    }

    @Test
    public void progressBarDialogRunsItsTimedTask() throws Exception {
        ProgressBarDialog dialog = Gui.onEdt(() -> new ProgressBarDialog("Demo", null, false, "file.bin"));
        Gui.onEdt(() -> { dialog.setVisible(true); return null; });
        JProgressBar bar = (JProgressBar) field(dialog, "progressBar");
        JLabel time = (JLabel) field(dialog, "timeLabel");
        Gui.until(() -> bar.getValue() >= 10 && time.getText().matches("Seconds Remaining:   [1-4]\\d"), 15);
        Gui.onEdt(() -> { dialog.dispose(); return null; });
    }
}
