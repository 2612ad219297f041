package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.MDSApp;

import stubs.Gui;

/** Test support: the Flash tab's search criteria and results, for tests outside its package. */
public class FlashSearch {

    private final FlashPanel flash;

    public FlashSearch(MDSApp app) {
        flash = Gui.find(app.getContentPane(), FlashPanel.class, f -> true);
        FlashTabTest.flash = flash;
    }

    public void byYearModelEngine(String year, String model, String engine) throws Exception {
        // once the DRB III has connected, its vehicle's search no longer replaces this one
        Gui.until(() -> flash.connectedToDevice, 60);
        FlashTabTest.search("", "", "", year, model, engine);
    }

    public void byPartNumber(String part) throws Exception {
        FlashTabTest.search("", part, "");
    }

    /** Reads the part numbers of the vehicle's controllers through the DRB III and searches for them. */
    public void byVehicle() throws Exception {
        Gui.click(flash.vehiclePartNumberBtn);
        Gui.answer(javax.swing.JOptionPane.OK_OPTION, 20);
    }

    public int rows() {
        return flash.flashTable.getRowCount();
    }

    public void select(int row) {
        FlashTabTest.selectFlash(row);
    }

    public String info() throws Exception {
        return Gui.onEdt(() -> flash.tp.getText());
    }

    public String flash(int row) throws Exception {
        return FlashTabTest.cell(flash.flashTable, row, 0);
    }

    /** The status line under the flash table: the selection count, and the DRB's space when connected. */
    public String status() throws Exception {
        return Gui.onEdt(() -> flash.msgDoc.getText(0, flash.msgDoc.getLength()));
    }

    public String tsb(int row) throws Exception {
        return FlashTabTest.cell(flash.TSBTable, row, 0);
    }
}
