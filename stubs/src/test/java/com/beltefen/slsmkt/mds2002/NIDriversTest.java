package com.beltefen.slsmkt.mds2002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.framework.NIDriverDownloadDialog;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginDriver;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.JOptionPane;

import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/** With the NI drivers missing, the start offers them; Yes downloads the installer from the server and runs it. */
public class NIDriversTest {

    @Test
    @SuppressWarnings("removal")
    public void missingDriversAreDownloadedAndInstalled() throws Exception {
        StandIns.set("deviceinit.properties", "niDrivers=false");
        // the install step then ends the program with System.exit; in this JVM it ends the download thread
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission grants everything else, so this manager blocks nothing but
            // exit.
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        File installs = new File(StandIns.state(), "installs.log");
        try {
            // Signs in without FlashTabTest.signIn, which would wait for a main window and a
            // connected DRB.
            LoginDriver.signIn(LoginDriver.start(), "DealerCONNECT", "tech01", "drb3pass", "99970");
            assertTrue(Gui.answer(JOptionPane.YES_OPTION, 60).contains("driver"));
            Gui.window(NIDriverDownloadDialog.class, d -> true, 20);
            Gui.until(() -> installs.isFile(), 30);
        } finally {
            // Removed in finally, so the manager is gone even when a wait above fails.
            System.setSecurityManager(null);
        }
        // installs.log holds the path of the installer that was run.
        File installer = new File(Files.readString(installs.toPath()).trim());
        assertTrue(installer.getPath(), installer.getName().equals("Setup_NIDrivers_10.01.exe") && installer.isFile());
        assertEquals(Files.size(Settings.data("content/service/mds2002/content/drivers/Setup_NIDrivers_10.01.exe").toPath()), installer.length());
        assertEquals("true", Settings.load("deviceinit.properties").getProperty("niDrivers"));
    }
}
