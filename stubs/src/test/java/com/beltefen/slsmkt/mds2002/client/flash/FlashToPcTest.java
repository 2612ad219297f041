package com.beltefen.slsmkt.mds2002.client.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginDriver;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import stubs.Gui;
import stubs.StandIns;

/** With no DRB III connected and no WinFlash, flashes go to the PC's cache, checksum checked. */
public class FlashToPcTest {

    @Test
    public void downloadsToThePcCacheAndReportsACorruptedFile() throws Exception {
        StandIns.set("vehicle.properties", "drb.connected=false");
        StandIns.set("deviceinit.properties", "winFlash=false");
        JLoginDialog dialog = LoginDriver.start();
        LoginDriver.signIn(dialog, "DealerCONNECT", "tech01", "drb3pass", "99970");
        FlashTabTest.app = LoginDriver.mainWindow();
        // Stored in FlashTabTest.flash because the shared search, selectFlash and download helpers
        // act on that field.
        FlashPanel flash = FlashTabTest.flash = Gui.find(FlashTabTest.app.getContentPane(), FlashPanel.class, f -> true);

        FlashTabTest.search("", "", "", "2005", "PICKUP 1500 2WD", "4.7L V8");
        Gui.until(() -> flash.flashTable.getRowCount() == 3, 30);
        FlashTabTest.selectFlash(1);
        // Waits for Update to be enabled before clicking it.
        Gui.until(() -> flash.updateButton.isEnabled(), 20);
        FlashProgressUpdate progress = download();
        Gui.until(() -> progress.statusMessage.getText().contains("Download to PC done"), 60);
        File cached = new File(flash.clientMDSFlashLocation, "05094489AC.flbin");
        assertEquals(131072, cached.length());
        Gui.click(progress.okButton);

        // The stream opens in append mode, so one byte is added (131073 in all) and the cached
        // file no longer passes its checksum.
        try (FileOutputStream out = new FileOutputStream(cached, true)) {
            out.write(7);
        }
        FlashProgressUpdate again = download();
        Gui.until(() -> again.statusMessage.getText().contains("A flash file failed its checksum and was deleted"), 60);
        assertFalse(cached.exists());
    }

    static FlashProgressUpdate download() throws Exception {
        // Windows open before the click are left out, so the progress window returned is the new
        // one, not the one from the first download.
        java.util.List<java.awt.Window> before = java.util.Arrays.asList(java.awt.Window.getWindows());
        Gui.click(FlashTabTest.flash.updateButton);
        return Gui.window(FlashProgressUpdate.class, p -> !before.contains(p), 20);
    }
}
