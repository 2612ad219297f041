/*
 * Shows the details of one flash update in a styled text pane and its related TSBs in a table, and
 * maps single-key shortcuts to moving focus, picking a target or starting an update.
 * loadFlashDetails builds a request from rootUrl, the locale, the flash and selectedVID, and
 * fetches FlashInfoObject records by URL in app mode 1 or by a JSON request otherwise. It then
 * writes notes, the new part number, superseded parts and vehicle descriptions into doc, and
 * gathers TSB records into TSBVector for displayRelatedTSBs. keyPressed reads selectedFlashes and
 * the radio buttons to choose a controller update, a device download or a PC download.
 * loadAllFlashDetails fetches several flashes in one request into allFlashDetails.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.NoActiveDownloadException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.TSBListObject;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import org.json.JSONObject;

public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener {
    // general fields
    boolean SRTDevice = false;
    // win flash fields
    boolean winFlashExists = false;
    // related tsb fields
    String relatedTSBCriteria = "";

    // labels fields
    JLabel infoLabel;
    JLabel TSBLabel;

    // vehicle description fields
    private Vector vehicleDescriptionList = null;

    // text pane fields
    Hashtable ht;
    DefaultStyledDocument doc;
    JTextPane tp;
    AttributeSet current;

    // flash list fields
    JTable flashTable;
    JTable TSBTable;
    FlashInfoObject flashInfoObj;
    /**
     * The U shortcut starts an action only when this holds at least one entry.
     */
    int[] selectedFlashes;

    // other fields
    String newLine = "\n";
    /**
     * Set to "0" before a controller update and "255" before a device download.
     */
    String runMode = "";
    int tsbRowCount = 0;
    String rootUrl = "";
    JComboBox yearComboBox, modelComboBox, engineComboBox;
    JTextField partNumber, TSBNumber, vin;
    UIFButton showUpdates;
    /**
     * Rebuilt and logged by each load call, so it always holds the most recent request.
     */
    private String getFlashDetailsurl;
    static LogWriter logWriter = null;
    private JRadioButton pc = null;
    private JRadioButton device = null;
    private JRadioButton controller = null;

    /**
     * Replaced on every loadFlashDetails call and set to null before the fetch.
     */
    public Vector flashDetails = new Vector();
    public Vector allFlashDetails = new Vector();
    public Vector TSBVector;
    /**
     * Zero selects the shorter TSB label and is sent as-is in the VID parameter.
     */
    public long selectedVID = 0;

    /**
     * Sizes each column by rendering the model's longValues sample with the default renderer.
     * headerWidth stays 0, so Math.max always yields the cell width. Example: column 1 gets the
     * width of "DescriptionDescriptionDescription".
     */
    private void initColumnSizes(JTable table, FlashPanel.TSBTableModel model) {
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;
        int cellWidth = 0;
        Object[] longValues = model.longValues;
        for (int i = 0; i < model.getColumnCount(); i++) {
            table.getTableHeader().setFont(new Font("dialog", Font.BOLD, 14));
            column = table.getColumnModel().getColumn(i);
            comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
            cellWidth = comp.getPreferredSize().width;
            column.setPreferredWidth(Math.max(headerWidth, cellWidth));

        }
    }

    class TSBTableModel extends AbstractTableModel {
        /**
         * One sample per column, in column order. Its length must be at least
         * TSBColumnNames.length, or initColumnSizes indexes past its end.
         */
        public final Object[] longValues = {"TSB Number ", "DescriptionDescriptionDescription", "TSB   Date"};

        public int getColumnCount() {
            return TSBColumnNames.length;
        }

        /**
         * The row count comes from TSBVector, but cells come from TSBData, so TSBData must hold at
         * least that many rows.
         */
        public int getRowCount() {
            if (TSBVector != null) {
                return TSBVector.size();
            } else
                return 0;
        }

        public Object getValueAt(int row, int column) {
            return TSBData[row][column];
        }

        public String getColumnName(int column) {
            return TSBColumnNames[column];
        }

        /**
         * Takes a String rather than Object, so it overloads AbstractTableModel.setValueAt. Only
         * direct calls with a String value reach it.
         */
        public void setValueAt(String value, int row, int column) {
            TSBData[row][column] = value;
            fireTableCellUpdated(row, column);
        }

        /**
         * Clears no data. It only makes the table re-read columns and rows from the model.
         */
        public void removeData() {
            fireTableStructureChanged();
        }
    }

    /**
     * Returns true for an empty string because the loop never runs. "ab1" returns false at '1'.
     */
    private boolean isAlpha(String name) {
        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetter(name.charAt(i)) == false) {
                return (false);
            }
        }
        return (true);
    }

    /**
     * True only if the text parses as an int: "12" passes, while " 12", "" and "99999999999" (out
     * of int range) all fail.
     */
    private boolean isNumeric(String name) {
        try {
            Integer d = new Integer(name);
            return (true);
        } catch (NumberFormatException nfe) {
            return (false);
        }
    }

    /**
     * Each key is tested on its own rather than with else-if. HOME behaves like V and moves focus
     * to the VIN field.
     */
    public void keyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            showUpdates.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_P) {
            partNumber.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_T) {
            TSBNumber.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_V || evt.getKeyCode() == KeyEvent.VK_HOME) {
            vin.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_M) {
            modelComboBox.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_E) {
            engineComboBox.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_I) {
            tp.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_R) {
            TSBTable.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F) {
            flashTable.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_Y) {
            yearComboBox.requestFocus();
        }
        if (winFlashExists) {
            // W selects the PC target only when a Windows flash exists and the button is enabled.
            if (evt.getKeyCode() == KeyEvent.VK_W && pc.isEnabled()) {
                pc.setSelected(true);
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_D && device.isEnabled())  {
            device.setSelected(true);
        }
        if (evt.getKeyCode() == KeyEvent.VK_C && controller.isEnabled()) {
            if (!SRTDevice) {
                controller.setSelected(true);
            }
        }
        // The checks run in a fixed priority: controller first, then device, then PC. Each checked
        // exception maps to a message key, and both busy exceptions share DEVICE_BUSY_EXCEPTION.
        if (evt.getKeyCode() == KeyEvent.VK_U) {
            try {
                if (controller.isSelected() && selectedFlashes.length > 0) {
                    runMode = "0";
                    updateController();
                } else if (device.isSelected() && selectedFlashes.length > 0) {
                    runMode = "255";
                    downloadToDevice();
                } else if (winFlashExists && pc.isSelected() && selectedFlashes.length > 0) {
                    downloadCINONFlashes();
                }
            } catch (InvalidParametersException ipe) {
                handleExceptions("INVALID_PARAMETERS_EXCEPTION");
            } catch (InvalidChecksumException ice) {
                handleExceptions("BAD_FLASH_CHECKSUM");
            } catch (DeviceDownloadFailureException e) {
                handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
            } catch (DeviceNotConnectedException e) {
                handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
            } catch (DeviceBusyException e) {
                handleExceptions("DEVICE_BUSY_EXCEPTION");
            } catch (UpdateControllerBusyException e) {
                handleExceptions("DEVICE_BUSY_EXCEPTION");
            } catch (NoActiveDownloadException e) {
                handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
            } catch (MalformedURLException ex) {
            } catch (IOException ioe) {
            }
        }
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }

    /**
     * Builds one request with a flash parameter per element. For example, ["A","B"] yields
     * ...&LOCALE=x&flash=A&flash=B. An empty vector sends no flash parameter. The busy cursor
     * surrounds the whole fetch.
     */
    public void loadAllFlashDetails(Vector allFlashes) {
        setCursorBusy(true);

        // Set to null first, so the old result is gone even before the new one arrives.
        allFlashDetails = null;

        String locality = getLocale(Locale.getDefault().toString());
        getFlashDetailsurl = rootUrl + "SERVICE=getFlashInfo" + "&TABID=FlashApp" + "&LOCALE=" + locality;

        for (int i = 0; i < allFlashes.size(); i++) {
            getFlashDetailsurl = getFlashDetailsurl + "&flash=" + allFlashes.elementAt(i);
        }

        logWriter.write("getFlashDetailsurl in loadAllFlashDetails ==" + getFlashDetailsurl);

        allFlashDetails = getFlashDetails(getFlashDetailsurl);

        setCursorBusy(false);
    }

    /**
     * Rebuilds the text pane and TSB list for one flash. It resets the per-call collections,
     * fetches records, and then renders them in a single pass over flashDetails.
     */
    public void loadFlashDetails(String flash) {
        String prevPartOrTSB = "";
        String prevFlash = "";
        int cnt = 1;
        String desc = "";
        String tsbDate = "";
        vehicleDescriptionList = new Vector();
        TSBVector = new Vector();
        Vector tmpTSB = new Vector();
        int n = 0;
        int c = 0;
        // Counts distinct TSBs added below, so it ends equal to TSBVector.size().
        tsbRowCount = 0;

        flashDetails = null;

        String productURL = "";

        String locality = getLocale(Locale.getDefault().toString());

        // Example: flash " X1 " with selectedVID 42 gives ...&flash=X1&VID=42, because trim
        // removes the spaces.
        getFlashDetailsurl = rootUrl + "SERVICE=getFlashInfo&TABID=FlashApp" + "&LOCALE=" + locality + "&flash=" + flash.trim() + "&VID=" + selectedVID;
        logWriter.write("getFlashDetailsurl in loadFlashDetails ==" + getFlashDetailsurl);
        // get the flash details
        if (AppMode.getAppMode() == 1) {
            flashDetails = getFlashDetails(getFlashDetailsurl);
        } else {
            JSONObject flashDetailsObj = new JSONObject();
            try {
                flashDetailsObj.put("service", "getFlashInfo");
                flashDetailsObj.put("locale", locality);
                flashDetailsObj.put("vciSN", "vciSN");
                flashDetailsObj.put("browser", "SS");
                flashDetailsObj.put("yme", new Long(selectedVID).toString());
                flashDetailsObj.put("flash", flash.trim());
                flashDetailsObj.put("market", "N");
                flashDetailsObj.put("dealerCode", "TADlr");
                flashDetails = getFlashDetailsTA(flashDetailsObj);
            } catch (Exception e) {
            }
        }

        try {
            // The pane is cleared before the result is checked. A null or empty result leaves it
            // empty and keeps the previous labels.
            doc.remove(0, doc.getLength());
            if (flashDetails != null && !flashDetails.isEmpty()) {
                infoLabel.setText(localize("MDS_FLASH_INFORMATION") + " " + localize("MDS_FOR") + " " + flash);
                // With no vehicle selected, the label names only the flash. Otherwise
                // relatedTSBCriteria is appended.
                if (this.selectedVID == 0) {
                    TSBLabel.setText(localize("MDS_RELATED_TSB") + " " + localize("MDS_FOR") + " " + flash);
                } else {
                    TSBLabel.setText(localize("MDS_RELATED_TSB") + " " + localize("MDS_FOR") + " " + flash + " " + localize("MDS_AND") + " " + relatedTSBCriteria);
                }
                for (int i = 0; i < flashDetails.size(); i++) {
                    flashInfoObj = (FlashInfoObject) flashDetails.elementAt(i);

                    String partTsb = "tsb";
                    // Notes and the coordinated-change flag come only from the first record, and
                    // only when that record is not a TSB.
                    if (i < 1) {
                        if (!flashInfoObj.partTSBFlag.equals(partTsb)) {
                            String notesTemp = flashInfoObj.notesOrTSBurl;
                            if (notesTemp != null && notesTemp.length() > 0) {
                                current = (AttributeSet) ht.get("BoldBlack");
                                doc.insertString(doc.getLength(), localize("MDS_NOTES"), current);
                                doc.insertString(doc.getLength(), newLine, current);
                                current = (AttributeSet) ht.get("BoldRed");

                                doc.insertString(doc.getLength(), notesTemp, current);
                                doc.insertString(doc.getLength(), newLine, current);
                                doc.insertString(doc.getLength(), newLine, current);
                            }
                            // Only the exact string "1" counts as a coordinated change.
                            if (flashInfoObj.coordinatedComponentChange.equals("1")) {
                                current = (AttributeSet) ht.get("BoldBlack");
                                doc.insertString(doc.getLength(), localize("MDS_COORDINATED_COMPONENT_CHANGE"), current);
                                current = (AttributeSet) ht.get("BoldRed");
                                doc.insertString(doc.getLength(), localize("MDS_YES"), current);
                                doc.insertString(doc.getLength(), newLine, current);
                                doc.insertString(doc.getLength(), newLine, current);
                            }
                        }
                    }

                    // The new part number is taken from the first record alone, whatever its type.
                    if (i < 1) {
                        current = (AttributeSet) ht.get("BoldBlack");
                        doc.insertString(doc.getLength(), localize("MDS_NEW_PART_NUMBER"), current);
                        current = (AttributeSet) ht.get("BigBlack");
                        doc.insertString(doc.getLength(), flashInfoObj.newPartNumber.trim(), current);
                        current = (AttributeSet) ht.get("BoldBlack");
                        doc.insertString(doc.getLength(), " " + localize("MDS_SUPERSEDES"), current);
                        doc.insertString(doc.getLength(), newLine, current);
                    }

                    if (flashInfoObj.partTSBFlag.equals(partTsb) && partTsb.equals("tsb")) {
                        String temp = "";
                    }
                    // TSB records are deduplicated across the whole list through tmpTSB, so each
                    // TSB number adds one row.
                    if (flashInfoObj.partTSBFlag.equals("tsb")) {
                        if (!tmpTSB.contains(flashInfoObj.oldPartOrTSB)) {
                            tmpTSB.add(flashInfoObj.oldPartOrTSB);
                            TSBListObject tsbObj = new TSBListObject(flashInfoObj.oldPartOrTSB, flashInfoObj.vehicleOrTSBDescription, flashInfoObj.TSBDate,
                                    flashInfoObj.notesOrTSBurl);
                            TSBVector.add(tsbObj);
                            tsbRowCount++;
                        }
                    } else {
                        // Suppresses only consecutive repeats. The sequence A, A, B prints A, B,
                        // but A, B, A prints all three.
                        if (!prevPartOrTSB.equals(flashInfoObj.oldPartOrTSB)) {
                            prevPartOrTSB = flashInfoObj.oldPartOrTSB;
                            current = (AttributeSet) ht.get("NormalBlack");
                            doc.insertString(doc.getLength(), flashInfoObj.oldPartOrTSB, current);
                            doc.insertString(doc.getLength(), newLine, current);
                        }

                        // Keeps the first-seen order without duplicates, so each description is
                        // printed once below.
                        if (!vehicleDescriptionList.contains(flashInfoObj.vehicleOrTSBDescription)) {
                            logWriter.write("Inside vehicleDescriptionList is not null");
                            vehicleDescriptionList.add(flashInfoObj.vehicleOrTSBDescription);
                        }
                    }
                }
                String upperTemp = "";
                String lowertemp = "";

                if (vehicleDescriptionList.size() > 0) {
                    // This blank line uses whatever style was last assigned to current.
                    doc.insertString(doc.getLength(), newLine, current);
                    current = (AttributeSet) ht.get("BoldBlack");
                    doc.insertString(doc.getLength(), localize("MDS_VEHICLE_DESCRIPTION"), current);
                    doc.insertString(doc.getLength(), newLine, current);
                    current = (AttributeSet) ht.get("NormalBlack");

                    for (int i = 0; i < vehicleDescriptionList.size(); i++) {
                        doc.insertString(doc.getLength(), vehicleDescriptionList.elementAt(i).toString(), current);
                        doc.insertString(doc.getLength(), newLine, current);
                    }
                }
                // Called even when no TSBs were found, with an empty vector.
                displayRelatedTSBs(TSBVector);
            }
        } catch (BadLocationException ex) {
            logWriter.write("Exception in loadFlashDetails==" + ex);
        }
        // Scrolls the pane back to the top. This runs even when nothing was loaded.
        tp.setCaretPosition(0);
    }
}
