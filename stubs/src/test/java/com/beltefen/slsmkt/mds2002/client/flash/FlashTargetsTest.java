package com.beltefen.slsmkt.mds2002.client.flash;

import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.framework.security.LoginDriver;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Gui;
import stubs.StandIns;

/**
 * The other download targets. The SRT is set on the COM port (so the DRB III is on GPIB),
 * WinFlash is installed and the vehicle has a hands-free module.
 */
public class FlashTargetsTest {

    @BeforeClass
    public static void signIn() throws Exception {
        StandIns.set("deviceinit.properties", "pulseConfig=1");
        FlashTabTest.signIn();
    }

    @Test
    public void downloadsToTheSrtToWinFlashAndOverBluetooth() throws Exception {
        FlashPanel flash = FlashTabTest.flash;
        FlashTabTest.search("", "", "", "2005", "ST22 ROADSTER", "2.4L I4 TURBO");
        Gui.until(() -> "05033127AB".equals(FlashTabTest.cell(flash.flashTable, 0, 0)), 20);
        FlashTabTest.selectFlash(0);
        FlashProgressUpdate progress = FlashTabTest.update("SRT - 8432", "Download to device done", "SRT");
        assertTrue(new File(StandIns.state(), "srt/05033127AB.flbin").isFile());
        Gui.click(progress.okButton);

        FlashTabTest.search("", "", "", "2005", "PICKUP 1500 2WD", "4.7L V8");
        Gui.until(() -> flash.flashTable.getRowCount() == 3, 20);
        FlashTabTest.selectFlash(0);
        progress = FlashTabTest.update("WinFlash", "Download to PC done");
        assertTrue(new File("ccflash/ccdata/05150518AB.flbin").isFile());
        assertTrue(new File("ccflash/ccdata/05150518AB.flpart").isFile());
        Gui.click(progress.okButton);

        FlashTabTest.search("", "", "", "2003", "MINIVAN", "3.3L V6");
        int[] hfm = {-1};
        Gui.until(() -> flash.flashTable.getRowCount() == 2 && (hfm[0] = java.util.List.of(FlashTabTest.cell(flash.flashTable, 0, 3),
            FlashTabTest.cell(flash.flashTable, 1, 3)).indexOf("HFM")) >= 0, 20);
        FlashTabTest.selectFlash(hfm[0]);
        // the flash comes to the PC, then goes over Bluetooth as the module's distribution
        FlashTabTest.update("Uconnect", "Bluetooth download complete");
        assertTrue(new File(StandIns.state(), "hfm/command.txt").length() == 65536);
    }
}
