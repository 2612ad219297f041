/*
 * Runs the Flash tab's search, details and download jobs against the simulated DRB III. The tests
 * run in name order (a_, b_, c_), and each leaves the panel and the vehicle as the next one
 * expects. signIn is also the shared start for the other test classes: it fills the static app and
 * flash fields they read, and waits until the connected vehicle's three flashes show. The helpers
 * touch Swing state through Gui.onEdt or Gui.later. update drives one download through its
 * progress window and returns that window for the caller to close.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.framework.security.LoginDriver;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.Gui;
import stubs.Settings;
import stubs.StandIns;

/** Jobs 3-7 on the Flash tab, with the simulated DRB III connected to its vehicle. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FlashTabTest {

    /**
     * Set here and in FlashToPcTest; MenusTest reads its menu bar.
     */
    public static MDSApp app;
    /**
     * search and the select helpers act on whichever panel was stored here last, so every fresh
     * start must reset it.
     */
    static FlashPanel flash;

    @BeforeClass
    public static void signIn() throws Exception {
        JLoginDialog dialog = LoginDriver.start();
        LoginDriver.signIn(dialog, "DealerCONNECT", "tech01", "drb3pass", "99970");
        app = LoginDriver.mainWindow();
        flash = Gui.find(app.getContentPane(), FlashPanel.class, f -> true);
        // Three rows and a live device connection must hold together, which means the DRB III has
        // reported its vehicle.
        Gui.until(() -> flash.flashTable.getRowCount() == 3 && flash.connectedToDevice, 60);
    }

    static String cell(JTable table, int row, int column) throws Exception {
        // String.valueOf turns a null cell into the text "null" instead of throwing.
        return Gui.onEdt(() -> String.valueOf(table.getValueAt(row, column)));
    }

    /** Clears the criteria, sets one and presses Show updates. */
    static void search(String vin, String part, String tsb, String... yme) throws Exception {
        Gui.onEdt(() -> {
            // The year is cleared first, so a year left from an earlier search does not narrow
            // this one. Model and engine are set only when all three values are given.
            flash.yearComboBox.setSelectedItem("");
            flash.vin.setText(vin);
            flash.partNumber.setText(part);
            flash.TSBNumber.setText(tsb);
            if (yme.length == 3) {
                flash.yearComboBox.setSelectedItem(yme[0]);
                flash.modelComboBox.setSelectedItem(yme[1]);
                flash.engineComboBox.setSelectedItem(yme[2]);
            }
            return null;
        });
        // Show updates is clicked only after the onEdt task has set every field.
        Gui.click(flash.showUpdates);
    }

    static void selectFlash(int row) {
        // Selects just that one row, queued on the event thread without waiting for it.
        Gui.later(() -> flash.flashTable.setRowSelectionInterval(row, row));
    }

    static void selectTsb(int row) {
        Gui.later(() -> flash.TSBTable.setRowSelectionInterval(row, row));
    }

    @Test
    public void a_searchesByPartNumberTsbAndYearModelEngine() throws Exception {
        search("", "05094489AA", "");
        // A part number with a newer version is answered with a message naming both, and the table
        // then holds only the newer flash.
        assertTrue(Gui.answer(JOptionPane.OK_OPTION, 20).startsWith("Part Number 05094489AA can be updated to 05094489AC"));
        assertEquals(1, flash.flashTable.getRowCount());
        assertEquals("05094489AC", cell(flash.flashTable, 0, 0));

        search("", "12", "");
        assertEquals("Invalid part number", Gui.answer(JOptionPane.OK_OPTION, 20));
        // with no criterion left the search itself is refused too
        assertEquals("Data integrity error", Gui.answer(JOptionPane.OK_OPTION, 20));

        search("", "", "18-019-05");
        Gui.until(() -> "05150521AA".equals(cell(flash.flashTable, 0, 0)), 20);

        search("", "", "", "2004", "MIDSIZE PICKUP", "4.7L V8");
        Gui.until(() -> flash.flashTable.getRowCount() == 1 && "05094489AC".equals(cell(flash.flashTable, 0, 0)), 20);

        search("2D4GP44L33R567890", "", "");
        Gui.until(() -> "04727101AC".equals(cell(flash.flashTable, 0, 0)), 20);
        // A VIN search also sets the model combo box, here to MINIVAN.
        assertEquals("MINIVAN", Gui.onEdt(() -> flash.modelComboBox.getSelectedItem()));
    }

    @Test
    public void b_flashDetailsTsbPageAndPdf() throws Exception {
        // The log is deleted first, so the final wait sees only what this test opened.
        File log = new File(System.getenv("STUBS_STATE"), "browser.log");
        log.getParentFile().mkdirs();
        log.delete();
        search("", "", "18-012-05");
        Gui.until(() -> "05150518AB".equals(cell(flash.flashTable, 0, 0)), 20);
        selectFlash(0);
        Gui.until(() -> flash.TSBTable.getRowCount() == 1, 20);
        String info = Gui.onEdt(() -> flash.tp.getText());
        assertTrue(info, info.contains("Perform the evaporative system leak test"));
        assertTrue(info, info.contains("05150518AA"));
        assertTrue(info, info.contains("2005 PICKUP 1500 2WD 5.7L V8"));

        selectTsb(0);
        TSBViewer viewer = Gui.window(TSBViewer.class, v -> true, 20);
        // Opening the TSB leaves its page image in the client's flash folder.
        assertTrue(new File(flash.clientMDSFlashLocation, "18-012-05.gif").isFile());
        if (Gui.printer())
            Gui.printPdf(() -> { Gui.click(Gui.button(viewer.getContentPane(), "Print")); return null; });
        Gui.onEdt(() -> {
            viewer.dispose();
            return null;
        });

        search("", "", "18-019-05");
        Gui.until(() -> "05150521AA".equals(cell(flash.flashTable, 0, 0)), 20);
        selectFlash(0);
        Gui.until(() -> flash.TSBTable.getRowCount() == 1, 20);
        selectTsb(0);
        // For 18-019-05 no viewer window is awaited; the test looks for the PDF's name in the
        // browser log instead.
        Gui.until(() -> log.isFile() && Files.readString(log.toPath()).contains("18-019-05.pdf"), 20);
    }

    /** Presses Update for the selected flash with the given target and waits for the window's last words. */
    static FlashProgressUpdate update(String target, String done) throws Exception {
        return update(target, done, null);
    }

    /** As update, answering YES to the confirmation the target asks first, when confirm is set. */
    static FlashProgressUpdate update(String target, String done, String confirm) throws Exception {
        // The target is picked by its radio button's exact text.
        JRadioButton radio = Gui.find(flash, JRadioButton.class, r -> r.getText().equals(target));
        Gui.onEdt(() -> {
            radio.setSelected(true);
            return null;
        });
        // Windows open before the click are remembered, so the progress window found next is the
        // new one and not one left from an earlier update.
        java.util.List<java.awt.Window> before = java.util.Arrays.asList(java.awt.Window.getWindows());
        Gui.click(flash.updateButton);
        if (confirm != null)
            assertTrue(Gui.answer(JOptionPane.YES_OPTION, 20).contains(confirm));
        FlashProgressUpdate progress = Gui.window(FlashProgressUpdate.class, p -> !before.contains(p), 20);
        try {
            Gui.until(() -> progress.statusMessage.getText().contains(done), 60);
        } catch (AssertionError e) {
            // On a timeout, the window's current status text is added to the error, showing where
            // the download stopped.
            throw new AssertionError("the window says: " + progress.statusMessage.getText(), e);
        }
        // the DRB reports the end of its checksum check a moment after the window's last words
        Thread.sleep(1500);
        return progress;
    }

    @Test
    public void c_downloadToTheDrbAndUpdateTheController() throws Exception {
        Gui.click(flash.useConnectedVehicleBtn);
        Gui.until(() -> flash.flashTable.getRowCount() == 3, 20);
        selectFlash(1);
        FlashProgressUpdate progress = update("DRB III", "Download to device done");
        assertTrue(new File(StandIns.state(), "device/05094489AC.flbin").isFile());
        assertTrue(new File(flash.clientMDSFlashLocation, "05094489AC.flbin").isFile());
        Gui.click(progress.okButton);

        selectFlash(0);
        progress = update("Controller", "Controller update done");
        Gui.click(progress.okButton);
        assertEquals("05150518AB", Settings.load("vehicle.properties").getProperty("vehicle.PCM"));

        // the vehicle now reports the new part number; the others still have updates
        Gui.click(flash.vehiclePartNumberBtn);
        assertEquals("Follow the instructions on the DRB III.", Gui.answer(JOptionPane.OK_OPTION, 20));
        String status = Gui.answer(JOptionPane.OK_OPTION, 30);
        assertTrue(status, status.contains("Part Number 05150518AB is up to date"));
        assertTrue(status, status.contains("05094489AB can be updated to 05094489AC"));
        // The up-to-date controller drops out of the table, leaving two rows.
        assertEquals(2, flash.flashTable.getRowCount());

        // sorted by a column, a selected row still counts its own flash's size
        Gui.onEdt(() -> { ((TableSorter) flash.flashTable.getModel()).sortByColumn(4, false); return null; });
        assertEquals("05094489AC", cell(flash.flashTable, 1, 0));
        selectFlash(1);
        Gui.until(() -> flash.verifyDeviceSpace() == 128, 10);
    }
}
