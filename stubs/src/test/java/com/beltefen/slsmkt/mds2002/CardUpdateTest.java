package com.beltefen.slsmkt.mds2002;

import static org.junit.Assert.assertEquals;

import com.beltefen.slsmkt.mds2002.client.flash.DeviceUpdate;
import com.beltefen.slsmkt.mds2002.client.flash.FlashTabTest;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;
import stubs.server.Content;

/** Tools update finds the DRB III's CROSSFIRE card out of date and writes the server's version onto it. */
public class CardUpdateTest {

    @Test
    public void toolsUpdateWritesTheCardInTheDrb() throws Exception {
        // Set before sign-in, so the values are in place when FlashTabTest.signIn starts the
        // program.
        StandIns.set("vehicle.properties", "drb.cardType=6", "drb.scard=2.00");
        FlashTabTest.signIn();
        MenusTest.choose("Option", "Tools update");
        DeviceUpdate update = Gui.window(DeviceUpdate.class, d -> d.isShowing(), 20);
        JComboBox tools = (JComboBox) MenusTest.field(update, "toolComboBox");
        JTextArea status = (JTextArea) MenusTest.field(update, "statusMessage");
        AbstractButton updateButton = (AbstractButton) MenusTest.field(update, "updateButton");
        // The test expects the tool list to land on index 6, the same number as drb.cardType. All
        // three conditions must hold together, so the check has finished before Update is pressed.
        Gui.until(() -> tools.getSelectedIndex() == 6 && status.getText().contains("CROSSFIRE needs to be updated") && updateButton.isEnabled(), 30);
        Gui.click(updateButton);
        Gui.until(() -> "2.10".equals(Settings.load("vehicle.properties").getProperty("drb.scard")), 60);
        // The written card file must match the server's xfir0210.bin in byte length.
        assertEquals(Content.drb("xfir0210.bin").length, new File(StandIns.state(), "device/card/tm.crd").length());
    }
}
