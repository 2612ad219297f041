package com.beltefen.slsmkt.mds2002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Tools update of the Co-pilot on the COM port, from an older version to the server's. */
public class CopilotUpdateTest {

    @Test
    public void toolsUpdateProgramsTheCopilot() throws Exception {
        StandIns.set("deviceinit.properties", "pulseConfig=2");
        StandIns.set("vehicle.properties", "copilot.version=2.30");
        FlashTabTest.signIn();
        MenusTest.choose("Option", "Tools update");
        DeviceUpdate update = Gui.window(DeviceUpdate.class, d -> d.isShowing(), 20);
        JComboBox tools = (JComboBox) MenusTest.field(update, "toolComboBox");
        JTextArea status = (JTextArea) MenusTest.field(update, "statusMessage");
        // The selection is changed through Gui.onEdt, so the combo box is touched only on the
        // event thread.
        Gui.onEdt(() -> { tools.setSelectedIndex(0); return null; });
        AbstractButton updateButton = (AbstractButton) MenusTest.field(update, "updateButton");
        // The mismatch message and an enabled Update button must appear together within 30 seconds
        // before the click.
        Gui.until(() -> status.getText().contains("Copilot software version mismatch") && updateButton.isEnabled(), 30);
        Gui.click(updateButton);
        Gui.until(() -> status.getText().contains("Copilot uptodate"), 60);
        assertEquals("2.40", Settings.load("vehicle.properties").getProperty("copilot.version"));
        assertTrue(new File(StandIns.state(), "copilot/copilot.bin").isFile());
    }
}
