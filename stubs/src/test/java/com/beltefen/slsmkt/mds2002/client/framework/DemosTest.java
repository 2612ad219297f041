package com.beltefen.slsmkt.mds2002.client.framework;

import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MenusTest;
import com.beltefen.slsmkt.mds2002.client.framework.security.JSONExample;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginServiceClient;
import com.beltefen.slsmkt.mds2002.common.util.PCSyncTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Assume;
import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/** The demos that have a main (UIFSplash's is tested in 002_ui). */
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

    @Test
    public void loginServiceClientSignsInAtTheGivenDomain() throws Exception {
        StandIns.start();
        List<String> lines = PCSyncTest.printedBy(() -> { LoginServiceClient.main(new String[] {StandIns.server()}); return null; });
        assertTrue(lines.toString(), lines.contains("User logged into DealerCONNECT"));
    }

    /** The page it shows is c:\Temp\80bbeac1.htm, here /c:/Temp (a bulletin is put there). */
    @Test
    public void documentRendererPrintsItsPage() throws Exception {
        Assume.assumeTrue("no printer set up (stubs/printer.sh)", Gui.printer());
        StandIns.start();
        File bulletin = Settings.data("content/service/mds2002/content/tsb/en_US/18-012-05.htm");
        new File("/c:/Temp").mkdirs();
        Files.copy(bulletin.toPath(), new File("/c:/Temp/80bbeac1.htm").toPath(), StandardCopyOption.REPLACE_EXISTING);
        DocumentRenderer.main(new String[0]);
        JFrame frame = Gui.window(JFrame.class, f -> "JTextArea printer".equals(f.getTitle()), 20);
        Gui.printPdf(() -> { Gui.click(Gui.button(frame.getContentPane(), "Print")); return null; });
        Gui.onEdt(() -> { frame.dispose(); return null; });
    }
}
