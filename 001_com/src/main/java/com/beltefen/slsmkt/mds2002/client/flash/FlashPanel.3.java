/*
 * Drives the flash-update screen: it fills the flash and related-bulletin tables, builds the
 * tilde-separated header string sent to the device, and reacts to numbered device messages. A
 * typical path starts in checkDeviceContext, which reads the VIN and year-make-engine context from
 * the shared DeviceContext, resets the search fields and loads the flash table; displayFlashTable
 * then copies flashList into the table model and reports per-part status. Downloads go through
 * FlashProgressUpdate windows that are built from the selected FlashListObject entries.
 * displayMessageText keeps the panel's shared flags (connectedToDevice, updatingController,
 * readingVehicleParts) in step with the device's state, so later calls depend on which messages
 * have already arrived.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.domain.TSBListObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

@SuppressWarnings("serial")
public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener
{
    /**
     * When set, displayFlashTable keeps the select-all and deselect-all buttons disabled; it is
     * also passed through to every FlashProgressUpdate this panel creates.
     */
    boolean DRBIIIEmulatorFlag = false;
    boolean SRTDevice = false;
    boolean bluetoothEnabled = false;
    /**
     * Flashes handed to the Bluetooth progress window in downloadBluetooth; this class reads it
     * but never fills it.
     */
    private Vector PCFlashes = null;

    boolean winFlashExists = false;
    String clientWINFlashLocation = "";
    String clientMDSFlashLocation = "";
    String updatedPartNumber = "";
    /**
     * Set by device message 107 and cleared by 110, 117 and 118; while it is set in run mode "0",
     * progress percentages are labelled as update-complete instead of percent-complete.
     */
    boolean updatingController = false;
    /**
     * Message 117 writes the two transfer durations into slots 0 and 1, so the array must hold at
     * least two entries before a controller update finishes.
     */
    String[] durationArray;
    private Vector vehicleFlashList = null;
    /**
     * Maps each requested part number to its newest part number, or to the marker
     * PART_NUMBER_DOES_NOT_HAVE_UPDATE; displayFlashTable reads it for part and vehicle searches.
     */
    private Hashtable validPartsTable = null;
    boolean bSerialInterface = false;
    /**
     * Tells whether the last VIN search matched by "VIN" or fell back to "YME"; displayFlashTable
     * picks the success or failure message from it.
     */
    private String flashResultType = "YME";
    Timer updateControllerTime;
    String dealerCode;
    /**
     * Search kind that displayFlashTable reacts to: "MDS_VIN" adds a VIN message to doc, while
     * "part" and "MDS_VEHICLE" show a status pop-up for each part.
     */
    String search = "";

    /**
     * Style table keyed by name; the code here only reads the "BoldBlack" attribute set from it.
     */
    Hashtable ht;
    DefaultStyledDocument doc;
    DefaultStyledDocument msgDoc;
    AttributeSet current;

    FlashTableModel flashTableModel;
    TSBTableModel tsbTableModel;
    JTable flashTable;
    JTable TSBTable;
    JTextPane spaceMessageArea;
    FlashListObject flashObj;
    FlashProgressUpdate flashProgressUpdate;
    Object[][] data;
    Object[][] TSBData;
    /**
     * Row indexes of the selected flash table rows, read by downloadCINONFlashes; the local String
     * array of the same name in createFlupdate hides this field there.
     */
    int[] selectedFlashes;

    boolean connectedToDevice;

    /**
     * Set while part numbers are being read from the vehicle; message 101 clears it and loads the
     * flash table from the numbers gathered by message 113.
     */
    boolean readingVehicleParts = false;
    /**
     * Field separator used all through the header that createFlupdate builds.
     */
    String tilda = "~";
    /**
     * Either "255" or another value such as "0"; createFlupdate adds removal entries for unpicked
     * parts only in "255" mode.
     */
    String runMode = "";
    int oldPartCount = 0;
    int newPartCount = 0;
    int unPickedOldPartsCount = 0;
    /**
     * Device capacity in KB, compared with verifyDeviceSpace() to colour the space bar red or
     * green.
     */
    int deviceSpace = 0;
    StringBuffer header;
    StringBuffer tempHeader;
    StringBuffer newPartNumbers;
    String contentServerName = "";

    JComboBox yearComboBox;

    JTextField partNumber;
    JTextField TSBNumber;
    JTextField vin;

    UIFButton showUpdates;
    UIFButton selectAllButton;
    UIFButton deSelectAllButton;
    UIFButton vehiclePartNumberBtn;
    UIFButton useConnectedVehicleBtn;

    private TreeMap yme;
    private Vector CINONFlashes = null;
    /**
     * Part numbers reported one by one by message 113 and cleared after message 101 reloads the
     * table.
     */
    private Vector vehiclePartNumbers = new Vector();
    private DeviceContext deviceContext;
    static LogWriter logWriter = null;
    private JRadioButton pc = null;
    private JRadioButton device = null;
    private JRadioButton controller = null;
    public Vector flashList = new Vector();

    /**
     * Returns the VIN text field's current contents, which may be empty or shorter than 17
     * characters.
     */
    public String getVin()
    {
        String s = "";
        return vin.getText();
    }

    /**
     * The VIN counts only when it has exactly 17 characters; any other length, including empty,
     * just moves focus to the VIN field, though the space summary is still redrawn after that.
     */
    public void checkDeviceContext(Vector vehicleFlashList)
    {
        this.vehicleFlashList = vehicleFlashList;

        String vin = deviceContext.getVin();
        logWriter.write("checkDeviceContext:VIN:" + vin);
        if (vin.length() == 17)
        {
            // The tab context is turned on first and then off again for a serial interface, so
            // serial connections always end up with it off.
            MDSApp.setTabContext(true);
            if (bSerialInterface)
            {
                MDSApp.setTabContext(false);
            }
            // Old results and inputs are cleared before the device's year-make-engine context and
            // VIN are copied in, so loadFlashTable searches only on the device's values.
            setCursorBusy(true);
            if (flashList != null && !flashList.isEmpty())
            {
                emptyFlashTable();
            }
            if (yme != null)
            {
                yearComboBox.setSelectedItem("");
            }
            partNumber.setText("");
            TSBNumber.setText("");
            this.vin.setText("");
            showUpdates.requestFocus();
            controller.setSelected(true);
            if (deviceContext != null && deviceContext.getYMEContext() != null && !deviceContext.getYMEContext().equals(""))
            {
                setYME(deviceContext.getYMEContext());
            }
            if (deviceContext != null)
            {
                this.vin.setText(vin);
            }
            // Tells displayFlashTable to add the VIN match message once the table is filled.
            search = "MDS_VIN";
            loadFlashTable();
        }
        else
        {
            this.vin.requestFocus();
        }
        try
        {
            deviceSpace = deviceContext.getDeviceSpace();
            // The summary is rebuilt from empty each time: selected rows over total rows, then
            // space used over device space in KB.
            msgDoc.remove(0, msgDoc.getLength());
            msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),
                    (AttributeSet) ht.get("BoldBlack"));
            msgDoc.insertString(msgDoc.getLength(), "       ", (AttributeSet) ht.get("BoldBlack"));
            msgDoc.insertString(msgDoc.getLength(), localize("MDS_DRB_SPACE_USED") + " " + verifyDeviceSpace() + " " + localize("MDS_OF") + " " + deviceSpace + " KB",
                    (AttributeSet) ht.get("BoldBlack"));
            // verifyDeviceSpace is called a second time here for the colour check; red means the
            // selection needs more KB than the device reports, green means it fits.
            if (verifyDeviceSpace() > deviceSpace)
            {
                spaceMessageArea.setBackground(Color.red);
            }
            else
            {
                spaceMessageArea.setBackground(new Color(0, 255, 102));
            }
        }
        catch (BadLocationException e)
        {
        }
    }

    // Sum of the character codes, modulo 65536, as hex.
    public String computeCheckSum(String s)
    {
        // For example "AB" gives 65 + 66 = 131, which prints as "83"; an empty string gives "0".
        char c;
        int i = 0;
        int j = 0;
        while (j < s.length())
        {
            c = s.charAt(j++);
            i = i + (new Integer(c)).intValue();
        }
        return Integer.toHexString(i % 65536);
    }

    /**
     * Prefixes each entry's path with contentServerName, but only when the app mode is 1; the
     * paths are changed in place, so a second call adds the prefix again.
     */
    public void createFlashLocation()
    {
        if (flashList != null && !flashList.isEmpty())
        {
            for (int i = 0; i < flashList.size(); i++)
            {
                flashObj = (FlashListObject) flashList.elementAt(i);
                if (AppMode.getAppMode() == 1)
                {
                    flashObj.path = contentServerName + flashObj.path;
                }
            }
        }
    }

    /**
     * Builds the device header in this order: runMode~, the picked-part count and picked-part
     * info~, the removal section, ~, every part number followed by ~, then ENABLE_TNG~ and a
     * checksum followed by ~.
     */
    public String createFlupdate()
    {
        header = new StringBuffer("");
        tempHeader = new StringBuffer("");
        newPartNumbers = new StringBuffer("");
        Vector instruments = new Vector();
        StringBuffer removeParts = new StringBuffer("");
        // The counters and buffers are reset on every call so values from an earlier header do not
        // carry over into this one.
        oldPartCount = 0;
        unPickedOldPartsCount = 0;
        newPartCount = 0;

        header.append(runMode);
        header.append(tilda);
        // Picked part numbers come from filterFlashArray; each one adds its info to tempHeader and
        // also goes into instruments, which is used later to spot parts that were not picked.
        String[] selectedFlashes = filterFlashArray();
        logWriter.write("The selectedFlashes length after filteration:" + selectedFlashes.length);
        for (int i = 0; i < selectedFlashes.length; i++)
        {
            String part = selectedFlashes[i];
            tempHeader.append(getPickedItemInfo(part));
            newPartNumbers.append(part);
            newPartNumbers.append(tilda);
            instruments.add(part);
        }

        Vector filteredFlashList = filterFlashList();
        logWriter.write("The flashList size after filteration:" + filteredFlashList.size());
        // In "255" mode every filtered flash whose trimmed part number was not picked gets a
        // removal entry, and its number is added after the picked numbers.
        if (runMode.equals("255"))
        {
            for (int i = 0; i < filteredFlashList.size(); i++)
            {
                if (instruments.contains(((FlashListObject) filteredFlashList.elementAt(i)).newPartNumber.trim()) == false)
                {
                    removeParts.append(getUnPickedItemInfo(((FlashListObject) filteredFlashList.elementAt(i)).newPartNumber.trim()));
                    newPartNumbers.append(((FlashListObject) filteredFlashList.elementAt(i)).newPartNumber.trim());
                    newPartNumbers.append(tilda);
                }
            }
        }

        header.append(oldPartCount);
        header.append(tempHeader.toString().trim());
        header.append(tilda);

        // With runMode "255" the section is unpicked count, removal info, ~, filtered list size;
        // in any other mode it is always the fixed "0~1".
        if (runMode.equals("255"))
        {
            header.append(unPickedOldPartsCount);
            header.append(removeParts.toString());
            header.append(tilda);
            header.append(filteredFlashList.size());
        }
        else
        {
            header.append("0");
            header.append(tilda);
            header.append("1");
        }
        header.append(tilda);
        header.append(newPartNumbers.toString());
        header.append("ENABLE_TNG");
        header.append(tilda);
        // The checksum covers every character before it, including the tilde after ENABLE_TNG; for
        // example a header reading "AB" would get "83~" added.
        header.append(computeCheckSum(header.toString()));
        header.append(tilda);
        return header.toString();
    }

    /**
     * Copies each FlashListObject into row i of the table model, in part number, calibration,
     * sales code, type and KB columns; an empty list only disables the selection buttons.
     */
    public void displayFlashTable()
    {
        logWriter.write("displayFlashTable called" + flashList.size());
        if (flashList != null && !flashList.isEmpty())
        {
            data = new String[flashList.size()][5];
            for (int i = 0; i < flashList.size(); i++)
            {
                flashObj = (FlashListObject) flashList.elementAt(i);
                flashTableModel.setValueAt(flashObj.newPartNumber.trim(), i, 0);
                flashTableModel.setValueAt(flashObj.calibration, i, 1);
                flashTableModel.setValueAt(flashObj.eng_Sales_Code, i, 2);
                flashTableModel.setValueAt(flashObj.type, i, 3);
                // The size is divided by 1024 to show it in KB.
                flashTableModel.setValueAt("" + Math.round(flashObj.size / 1024), i, 4);
            }
            flashTableModel.fireTableDataChanged();
            if (DRBIIIEmulatorFlag == true)
            {
                selectAllButton.setEnabled(false);
                deSelectAllButton.setEnabled(false);
            }
            else
            {
                selectAllButton.setEnabled(true);
                deSelectAllButton.setEnabled(true);
            }
            flashTable.requestFocus();
            logWriter.write("flashTable successfully displayed");
            // For a VIN search, a result type of "VIN" writes the success message followed by the
            // VIN, and "YME" writes the VIN between the two parts of the failure message.
            if (search.equals("MDS_VIN") == true)
            {
                try
                {
                    if (flashResultType != null)
                    {
                        if (flashResultType.equals("VIN") == true)
                        {
                            current = (AttributeSet) ht.get("BoldBlack");
                            doc.insertString(doc.getLength(), localize("MDS_FLASH_VIN_SUCCESS_MESSAGE"), current);
                            doc.insertString(doc.getLength(), vin.getText().trim(), current);
                        }
                        else if (flashResultType.equals("YME") == true)
                        {
                            current = (AttributeSet) ht.get("BoldBlack");
                            doc.insertString(doc.getLength(), localize("MDS_FLASH_VIN_FAILURE_MESSAGE1"), current);
                            doc.insertString(doc.getLength(), vin.getText().trim(), current);
                            doc.insertString(doc.getLength(), localize("MDS_FLASH_VIN_FAILURE_MESSAGE2"), current);
                        }
                    }
                }
                catch (BadLocationException e)
                {
                    logWriter.write("Exception in loadFlashDetails==" + e);
                }
            }
            // Builds one pop-up that covers every part in validPartsTable: no update available, up
            // to date when the key equals its value, or can be updated to the value.
            if (search.equals("part") || search.equals("MDS_VEHICLE"))
            {
                String key = "";
                String value = "";
                StringBuffer partsStatus = new StringBuffer();
                Enumeration enumKeys = validPartsTable.keys();
                while (enumKeys.hasMoreElements())
                {
                    key = (String) enumKeys.nextElement();
                    value = (String) validPartsTable.get(key);

                    logWriter.write("The key name is:" + key + ", The value is:" + value);
                    partsStatus.append("Part Number ");
                    partsStatus.append(key);
                    partsStatus.append(" ");
                    if (value.equals("PART_NUMBER_DOES_NOT_HAVE_UPDATE"))
                    {
                        partsStatus.append(Localizer.localizeString("PART_NUMBER_DOES_NOT_HAVE_UPDATE"));
                    }
                    else if (key.equals(value))
                    {
                        partsStatus.append(Localizer.localizeString("PART_NUMBER_UP_TO_DATE"));
                    }
                    else
                    {
                        partsStatus.append(Localizer.localizeString("PART_NUMBER_CAN_BE_UPDATED_MSG1"));
                        partsStatus.append(" ");
                        partsStatus.append(value);
                        partsStatus.append(" ");
                        partsStatus.append(Localizer.localizeString("PART_NUMBER_CAN_BE_UPDATED_MSG2"));
                    }
                }
                UIFUserInfo.showInformation(this, partsStatus.toString());
            }
        }
        else
        {
            selectAllButton.setEnabled(false);
            deSelectAllButton.setEnabled(false);
        }
    }

    // Codes 0..100 are progress percentages; higher codes are device status messages.
    private void displayMessageText(DRBMessages msg)
    {
        // A code of 0 changes nothing; codes 1 to 99 update the percentage, and 100 or higher also
        // clears the status line and sets firstDownloadMessage again.
        int messagePacketInt = msg.getDrbMessageInt();
        if ((messagePacketInt > -1) && (messagePacketInt < 101))
        {
            if (flashProgressUpdate != null)
            {
                if (messagePacketInt > 0)
                {
                    if (runMode.equals("0") && updatingController)
                    {
                        flashProgressUpdate.updateStatus("MDS_UPDATE_COMPLETE", messagePacketInt);
                    }
                    else
                    {
                        flashProgressUpdate.updateStatus("MDS_PERCENT_COMPLETE", messagePacketInt);
                    }
                    if (messagePacketInt >= 100)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.firstDownloadMessage = true;
                    }
                }
            }
        }
        else
        {
            switch (messagePacketInt)
            {
                // The end of a vehicle part read: the table is loaded before vehiclePartNumbers is
                // cleared, so the load can still use the numbers gathered by message 113, and then
                // the device goes back to the connected state.
                case 101:
                    logWriter.write("Done");
                    if (readingVehicleParts)
                    {
                        logWriter.write("Done in");
                        readingVehicleParts = false;
                        loadFlashTable();
                        vehiclePartNumbers.removeAllElements();
                        flashTable.requestFocus();
                        controller.setSelected(true);
                        setCursorBusy(false);
                        deviceContext.changeToConnectedState();
                    }
                    break;
                case 102:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CHECK_DEVICE_FOR_INSTRUCTIONS");
                    }
                    break;
                case 104:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_TURN_KEY_OFF");
                    }
                    break;
                case 105:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_TURN_KEY_ON");
                    }
                    break;
                case 106:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_ERASE");
                    }
                    break;
                case 107:
                    if (flashProgressUpdate != null)
                    {
                        updatingController = true;
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("START_PROGRAMMING");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CHECK_DEVICE_FOR_INSTRUCTIONS");
                    }
                    break;
                // Device connected: the vehicle buttons are enabled and a DeviceContext is fetched
                // if none is held yet.
                case 109:
                    setCursorBusy(true);
                    vehiclePartNumberBtn.setEnabled(true);
                    useConnectedVehicleBtn.setEnabled(true);
                    if (deviceContext == null)
                    {
                        deviceContext = DeviceContext.getInstance();
                    }
                    device.setSelected(true);
                    connectedToDevice = true;
                    setCursorBusy(false);
                    break;
                // Device disconnected: all progress flags are cleared, the controller option is
                // disabled, and the device option is disabled too unless SRTDevice is set.
                case 110:
                    MDSApp.setTabContext(false);
                    updatingController = false;
                    readingVehicleParts = false;
                    if (winFlashExists)
                    {
                        pc.setSelected(true);
                    }
                    controller.setSelected(false);
                    controller.setEnabled(false);
                    if (SRTDevice == false)
                    {
                        device.setEnabled(false);
                    }
                    connectedToDevice = false;
                    vehiclePartNumberBtn.setEnabled(false);
                    useConnectedVehicleBtn.setEnabled(false);
                    try
                    {
                        // The space part of the summary is dropped and the bar turns white, since
                        // there is no longer any device capacity to compare against.
                        msgDoc.remove(0, msgDoc.getLength());
                        spaceMessageArea.setBackground(Color.white);
                        msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),
                                (AttributeSet) ht.get("BoldBlack"));
                    }
                    catch (BadLocationException ex)
                    {
                    }
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.okButton.setEnabled(true);
                        flashProgressUpdate.okButton.requestFocus();
                    }
                    setCursorBusy(false);
                    break;
                case 111:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_VERIFYING_PARTNUM");
                    }
                    break;
                case 112:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("KEY_ON_OFF_NOT_DETECTED_RETRY");
                    }
                    break;
                // Gathers one trimmed part number for each message during a vehicle read; they are
                // used and cleared when message 101 arrives.
                case 113:
                    vehiclePartNumbers.add(deviceContext.getPartNum().trim());
                    break;
                // Controller update finished: the stopwatches are stopped, both durations are
                // logged and stored in durationArray, and the closing steps are shown with
                // updatedPartNumber in quotes.
                case 117:
                    if (flashProgressUpdate != null)
                    {
                        flashProgressUpdate.statusMessage.setFont(new Font("dialog", Font.BOLD, 14));
                        flashProgressUpdate.updateProgress(100);
                        updateControllerTime.stop();
                        logWriter.write("ControllerUpdateTime==" + updateControllerTime.elapsed());
                        deviceContext.getDRBUpdateTime().stop();
                        logWriter.write("FlashPCToDRBTime==" + deviceContext.getDownloadtoControllerTime().delta());
                        logWriter.write("FlashDRBToControllerTime==" + deviceContext.getDRBUpdateTime().delta());
                        durationArray[0] = "" + deviceContext.getDownloadtoControllerTime().delta();
                        durationArray[1] = "" + deviceContext.getDRBUpdateTime().delta();
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CONTROLLER_UPDATE_DONE");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("*");
                        flashProgressUpdate.updateStatus("MDS_RECORD_PART_NUMBER", "'" + updatedPartNumber + "'", "MDS_SOFTWARE_UPDATE_LABEL");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("*");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CLOSE_WINDOW_MSG");
                        flashProgressUpdate.okButton.setEnabled(true);
                        flashProgressUpdate.okButton.requestFocus();
                        updatingController = false;
                    }
                    break;
                // Controller update failed: the flag is cleared and the failure text is shown,
                // with the OK button enabled so the window can be closed.
                case 118:
                    if (flashProgressUpdate != null)
                    {
                        updatingController = false;
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CONTROLLER_FLASH_UPDATE_FAILURE_EXCEPTION");
                        flashProgressUpdate.updateStatus("");
                        flashProgressUpdate.updateStatus("MDS_CLOSE_WINDOW_MSG");
                        flashProgressUpdate.okButton.setEnabled(true);
                        flashProgressUpdate.okButton.requestFocus();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the bulletin table with number, description and date columns; for a null or empty list
     * it clears the model, resets the column widths and empties the list that was passed in.
     */
    public void displayRelatedTSBs(Vector tsbList)
    {
        if (tsbList != null && !tsbList.isEmpty())
        {
            TSBData = new String[tsbList.size()][3];
            for (int i = 0; i < tsbList.size(); i++)
            {
                TSBListObject TSBListObj = (TSBListObject) tsbList.elementAt(i);
                tsbTableModel.setValueAt(TSBListObj.TSBNum, i, 0);
                tsbTableModel.setValueAt(TSBListObj.Description, i, 1);
                tsbTableModel.setValueAt(TSBListObj.Date, i, 2);
            }
            tsbTableModel.fireTableDataChanged();
        }
        else
        {
            tsbTableModel.removeData();
            initColumnSizes(TSBTable, tsbTableModel);
            if (tsbList != null)
            {
                tsbList.removeAllElements();
            }
        }
        // The busy cursor is always cleared, whether the bulletin table was filled or not.
        setCursorBusy(false);
    }

    private void downloadBluetooth()
    {
        logWriter.write("download Bluetoot");
        String bluetoothFlashLocation = "";
        // On VISTA the location starts with the PC user path; otherwise it starts with c:\program
        // files. In both cases the MDS_CLIENT_FILE_LOCATION property is added after it.
        if (Domain.getOSInfo().equals("VISTA"))
        {
            bluetoothFlashLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
        }
        else
        {
            bluetoothFlashLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
        }
        try
        {
            // downloadToPC runs first; a Bluetooth progress window is started only when
            // bluetoothEnabled is set, and any exception is only logged.
            downloadToPC();
            if (bluetoothEnabled)
            {
                flashProgressUpdate = new FlashProgressUpdate(PCFlashes, "", clientMDSFlashLocation, "MDS_Bluetooth", dealerCode, DRBIIIEmulatorFlag);
                flashProgressUpdate.startUpdate();
            }
        }
        catch (Exception e)
        {
            logWriter.write(e.toString());
        }
    }

    /**
     * Builds CINONFlashes by matching the trimmed part number of each selected row against every
     * flashList entry, so several matching entries are all added, and then starts one progress
     * window that writes to clientWINFlashLocation.
     */
    public void downloadCINONFlashes() throws MalformedURLException, IOException
    {
        int j;
        CINONFlashes = new Vector();
        for (int i = 0; i < selectedFlashes.length; i++)
        {
            for (j = 0; j < flashList.size(); j++)
            {
                if (((String) flashTable.getValueAt(selectedFlashes[i], 0)).trim().equals((((FlashListObject) flashList.elementAt(j)).newPartNumber.trim())))
                {
                    flashObj = (FlashListObject) flashList.elementAt(j);
                    CINONFlashes.add(flashObj);
                }
            }
        }
        flashProgressUpdate = new FlashProgressUpdate(CINONFlashes, "", clientWINFlashLocation, "CINON", dealerCode, DRBIIIEmulatorFlag);
        flashProgressUpdate.startUpdate();
    }

}
