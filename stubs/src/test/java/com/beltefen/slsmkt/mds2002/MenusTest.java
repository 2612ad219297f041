package com.beltefen.slsmkt.mds2002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.dealerconnect.ui.framework.UIFAboutDialog;
import com.beltefen.slsmkt.mds2002.client.flash.DeviceUpdate;
import com.beltefen.slsmkt.mds2002.client.flash.FlashTabTest;
import com.beltefen.slsmkt.mds2002.client.framework.COMPortSettingsDialog;
import com.beltefen.slsmkt.mds2002.client.framework.MakeGenericFlashCardDialog;
import com.beltefen.slsmkt.mds2002.client.tools.codestring.CrossFireDecoderDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;
import stubs.server.Content;

/** The Option, File and Help menus. */
public class MenusTest {

    @BeforeClass
    public static void signIn() throws Exception {
        // a DRB III older than the server's software
        StandIns.set("vehicle.properties", "drb.version=12.01");
        FlashTabTest.signIn();
    }

    /** Chooses a menu's item, as a click on it does. */
    static void choose(String menu, String item) throws Exception {
        JMenuBar bar = FlashTabTest.app.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu m = bar.getMenu(i);
            // JMenuBar.getMenu gives null for a bar component that is not a JMenu, hence the null
            // check. The menu text is trimmed but the item text must match exactly.
            for (int j = 0; m != null && m.getText().trim().equals(menu) && j < m.getItemCount(); j++) {
                JMenuItem it = m.getItem(j);
                if (it != null && it.getText().equals(item)) {
                    // Handed to Gui.later rather than clicked on this thread, so choose returns
                    // and the caller can wait for the dialog the item opens.
                    Gui.later(it::doClick);
                    return;
                }
            }
        }
        // Reached when no menu with that text holds the item.
        throw new AssertionError("no menu item " + menu + " > " + item);
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, so a field declared in a
        // superclass gives NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void helpShowsItsIndexAndAboutAndExitAsksFirst() throws Exception {
        choose("Help", "Index");
        // Help > Index shows only an option pane with this text, answered with OK.
        assertEquals("Refer help from techconnect", Gui.answer(JOptionPane.OK_OPTION, 10));
        choose("Help", "About");
        UIFAboutDialog about = Gui.window(UIFAboutDialog.class, d -> d.isShowing(), 10);
        Gui.onEdt(() -> { about.dispose(); return null; });
        choose("File", "Exit");
        Gui.answer(JOptionPane.NO_OPTION, 10);
        // After No is given to the exit question, the half-second pause leaves time for the window
        // to close if exit went ahead anyway. The window must still be showing.
        Thread.sleep(500);
        assertTrue(FlashTabTest.app.isShowing());
    }

    /** Tools update: the DRB's update files come from the server, are checked and programmed into the DRB III, which then reports their version. */
    @Test
    public void toolsUpdateProgramsTheDrb() throws Exception {
        choose("Option", "Tools update");
        DeviceUpdate update = Gui.window(DeviceUpdate.class, d -> d.isShowing(), 20);
        AbstractButton close = (AbstractButton) field(update, "closeButton");
        Gui.click((AbstractButton) field(update, "updateButton"));
        // Close going disabled and then enabled again marks the start and the end of the update.
        // Waiting only for enabled could pass before the update began.
        Gui.until(() -> !close.isEnabled(), 10);
        Gui.until(close::isEnabled, 60);
        for (String image : new String[] {"drb1205a.bin", "drb1205b.bin"})
            assertEquals(Content.drb(image).length, new File(StandIns.state(), "device/" + image).length());
        assertEquals("12.05", Settings.load("vehicle.properties").getProperty("drb.version"));
        Gui.click(close);
    }

    /** Make International Super Card: the card software's images, checked, go onto the DRB's flash card. */
    @Test
    public void superCardIsWrittenWithTheChosenSoftware() throws Exception {
        choose("Option", "Make International Super Card 94-97");
        MakeGenericFlashCardDialog card = Gui.window(MakeGenericFlashCardDialog.class, d -> d.isShowing(), 10);
        JComboBox software = (JComboBox) field(card, "softwareComboBox");
        JComboBox cards = (JComboBox) field(card, "cardsComboBox");
        javax.swing.JTextArea status = (javax.swing.JTextArea) field(card, "statusArea");
        // Software index 3 and the 8MB card are set in one event-thread task. The card file must
        // then equal the two scrd0105 images' lengths added, and card.properties must hold size=8.
        Gui.onEdt(() -> { software.setSelectedIndex(3); cards.setSelectedItem("8MB Flash Card"); return null; });
        Gui.click((AbstractButton) field(card, "updateButton"));
        Gui.until(() -> status.getText().contains("Flash Card has been successfully updated"), 60);
        assertEquals(Content.drb("scrd0105.bin").length + Content.drb("scrd0105d.bin").length,
            new File(StandIns.state(), "device/card/tm.crd").length());
        assertEquals("size=8", Files.readString(new File(StandIns.state(), "device/card/card.properties").toPath()).trim());
        Gui.onEdt(() -> { card.dispose(); return null; });
    }

    /** The coding string's checksum follows the VIN. */
    @Test
    public void moduleReplacementComputesTheChecksumFromTheVin() throws Exception {
        choose("Option", "Module replacement");
        CrossFireDecoderDialog decoder = Gui.window(CrossFireDecoderDialog.class, d -> d.isShowing(), 10);
        JTextField vin = (JTextField) field(decoder, "vinField");
        JTextField part = (JTextField) field(decoder, "partNumberField");
        JTextField[] checksum = (JTextField[]) field(decoder, "chkTextField");
        AbstractButton decode = (AbstractButton) field(decoder, "decodeButton");
        Gui.onEdt(() -> { part.setText("05150518AA"); return null; });
        String first = checksumFor(vin, decode, checksum, "1D7HA18N45J123456");
        // The checksum is the four fields joined and must be at least four hex digits. A second
        // VIN must give a different value.
        assertTrue(first, first.matches("[0-9A-Fa-f]{4,}"));
        String second = checksumFor(vin, decode, checksum, "1C3AN69L54X000020");
        assertNotEquals(first, second);
        if (Gui.printer())
            Gui.printPdf(() -> { Gui.click(Gui.button(decoder.getContentPane(), "Print")); return null; });
        Gui.onEdt(() -> { decoder.dispose(); return null; });
    }

    /** File: Page setup, then Print prints the program's window on the stand-in printer. */
    @Test
    public void pageSetupThenPrintMakesAPdf() throws Exception {
        // Assume skips the test, rather than failing it, when no printer is set up.
        Assume.assumeTrue("no printer set up (stubs/printer.sh)", Gui.printer());
        choose("File", "Page setup");
        // The page setup window is found by the JDK print dialog's class name, since that class is
        // not public to import.
        JDialog setup = Gui.window(JDialog.class, d -> d.getClass().getName().equals("sun.print.ServiceDialog"), 20);
        Gui.click(Gui.button(setup.getContentPane(), "OK"));
        Gui.until(() -> !setup.isShowing(), 10);
        Gui.printPdf(() -> { choose("File", "Print"); return null; });
    }

    static String checksumFor(JTextField vin, AbstractButton decode, JTextField[] checksum, String text) throws Exception {
        // Setting the VIN, clicking and reading all four fields run in one event-thread task.
        // doClick calls its listeners before returning, so the fields already hold the new
        // checksum when they are read.
        return Gui.onEdt(() -> {
            vin.setText(text);
            decode.doClick();
            return checksum[0].getText() + checksum[1].getText() + checksum[2].getText() + checksum[3].getText();
        });
    }

    /** The choice is kept by DeviceInit and in comport.properties for the next start. */
    @Test
    public void comPortSettingsAreSaved() throws Exception {
        choose("Option", "COM Port Settings");
        COMPortSettingsDialog settings = Gui.window(COMPortSettingsDialog.class, d -> d.isShowing(), 10);
        JComboBox device = (JComboBox) field(settings, "deviceComboBox");
        JComboBox port = (JComboBox) field(settings, "portComboBox");
        Gui.onEdt(() -> { device.setSelectedItem("SRT"); port.setSelectedItem("COM4"); return null; });
        Gui.click(Gui.button(settings.getContentPane(), "OK"));
        Gui.until(() -> !settings.isShowing(), 10);
        // Choosing SRT on COM4 must give pulseConfig 1 and userConfig 4 in deviceinit.properties.
        Properties init = Settings.load("deviceinit.properties");
        assertEquals("1", init.getProperty("pulseConfig"));
        assertEquals("4", init.getProperty("userConfig"));
        Properties comport = new Properties();
        // comport.properties is read from TechTools relative to the working directory, where
        // MDS_COMPORT must be SRT.
        try (java.io.FileInputStream in = new java.io.FileInputStream(new File("TechTools/comport.properties"))) {
            comport.load(in);
        }
        assertEquals("SRT", comport.getProperty("MDS_COMPORT"));
    }
}
