/*
 * Drives the flash-update search panel: listeners read the year, model and engine combo boxes, the
 * part number, TSB and VIN fields, and a connected device's context, then load the flash table and
 * enable the update targets. The combo handler cascades year to model to engine, refilling each
 * dependent box from the model and engine vectors, and ends by computing vid and the search
 * criteria string. Choosing a model also switches the shared DeviceContext between its SRT and
 * regular connected states. The button handler checks the criteria before loading, reads part
 * numbers over serial or through the device context, and records the emulator checkbox in
 * DRBIIIEmulatorFlag, which the year handler reads. Fields such as connectedToDevice,
 * bVehicleConnected, yme and doc are shared by both handlers, and doc is cleared at the start of
 * almost every event.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observer;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class FlashPanel extends JPanel implements Observer,DRBMessageConstants, Constants,KeyListener {

    /**
     * Set only by ButtonHandler.itemStateChanged; the year handler keeps the emulator checkbox
     * selected only while this is true and a VIN is entered.
     */
    boolean DRBIIIEmulatorFlag = false;
    /**
     * True while the selected model starts with "ST"; select-all then drops the device target when
     * more than one flash is selected.
     */
    boolean SRTDevice = false;
    boolean winFlashExists = false;
    /**
     * Built by the engine handler as "year model engine"; relatedTSBCriteria is set to the same
     * string.
     */
    String flashListCriteria = "";
    String relatedTSBCriteria = "";
    JLabel infoLabel;
    JLabel TSBLabel;
    private MDSApp mdsApp = null;
    /**
     * Chooses the part-number read path: direct readPartNumbers when true,
     * deviceContext.readPartID otherwise.
     */
    boolean bSerialInterface = false;
    /**
     * Must be true before part numbers can be read, and before the controller target can be
     * enabled.
     */
    private boolean bVehicleConnected = false;
    DefaultStyledDocument doc;
    JTable flashTable;
    /**
     * Read by select-all to count the chosen flashes for the SRT rule.
     */
    int[] selectedFlashes;
    boolean connectedToDevice;
    boolean readingVehicleParts = false;
    int size = 0; 
    JComboBox yearComboBox;
    JComboBox modelComboBox;
    JComboBox engineComboBox;
    JTextField partNumber;
    JTextField TSBNumber;
    JTextField vin;
    JCheckBox DRBIIIEmulator;
    UIFButton showUpdates;
    UIFButton updateButton;
    UIFButton selectAllButton;
    UIFButton deSelectAllButton;
    UIFButton vehiclePartNumberBtn;
    UIFButton useConnectedVehicleBtn;
    /**
     * Null until the year/model/engine data is loaded; the year handler branches on it, and the
     * buttons reset the year box only when it is present.
     */
    private TreeMap yme ;
    /**
     * Emptied before every part-number read so results from an earlier vehicle never mix in.
     */
    private Vector vehiclePartNumbers = new Vector();
    private DeviceContext deviceContext;
    static LogWriter logWriter = null;
    /**
     * Device index passed to readPartID on both the GPIB path and in ReadPartNumThread.
     */
    private int deviceNum = 0;
    private JRadioButton pc = null;
    private JRadioButton device = null;
    private JRadioButton controller = null;
    /**
     * Filled by getModels and getEngines for the current selection, then copied item by item into
     * the model and engine boxes.
     */
    public Vector model, engine;
    public String selectedYear = "", selectedModel = "", selectedEngine = "";
    /**
     * Zero means no vehicle id was found for the selection, in which case the template title is
     * left unchanged.
     */
    public long vid;

    

    /**
     * Listens to the year, model and engine boxes; each source is checked separately, so one event
     * runs only the branch for its own box.
     */
    class FlashComboBoxHandler implements ActionListener, FocusListener, KeyListener, MouseListener {
        public void actionPerformed(ActionEvent e) {
            try {
                // The range 0 to getLength() always covers the whole document, so the ignored
                // BadLocationException is not expected here.
                doc.remove(0, doc.getLength());
            } catch (javax.swing.text.BadLocationException ble) {
            }

            //Now get the user-selected equipment codes from the combo boxes.

            selectedYear = ((yearComboBox.getSelectedItem() == null) ? "" : yearComboBox.getSelectedItem().toString());
            selectedModel = ((modelComboBox.getSelectedItem() == null) ? "" : modelComboBox.getSelectedItem().toString());
            selectedEngine = (engineComboBox.getSelectedItem() == null ? "" : engineComboBox.getSelectedItem().toString());

            // With yme loaded, a year choice enables the dependent controls and reloads models;
            // without it, a blank year triggers loadYME under a busy cursor.
            if (e.getSource() == yearComboBox) {
                if(yme != null) {
                    TSBNumber.setEnabled(true);
                    partNumber.setEnabled(true);
                    modelComboBox.setEnabled(true);
                    engineComboBox.setEnabled(true);
                   
                    // The checkbox stays selected only when the VIN is non-blank and the emulator
                    // flag is set; either one missing clears it.
                    if (vin.getText().trim().equals("") || !DRBIIIEmulatorFlag)
                    	DRBIIIEmulator.setSelected(false);
                    else
                    	DRBIIIEmulator.setSelected(true);

                    try {
                        // Both dependent boxes are emptied before the refill, so the engine box
                        // stays empty until a model is chosen.
                        getModels(selectedYear);
                        modelComboBox.removeAllItems();
                        engineComboBox.removeAllItems();
                        for(int i=0; i < model.size(); i++){
                            modelComboBox.addItem(model.get(i));
                        }
                    }
                    catch (Exception modelExcept) 
                    { logWriter.write("Severe Exception #1 in ComboBoxHandler==" + modelExcept); }
                }
                else {
                    setCursorBusy(true);
                    if(yearComboBox.getSelectedItem().toString().equals("")) 
                        loadYME();
                    setCursorBusy(false);
                }
                // Puts the year captured at the start of the event back into the year box after
                // the reload.
                if (selectedYear != null || selectedYear == "")
                    yearComboBox.setSelectedItem(selectedYear);
            }
            // A model choice reloads the engines for the current year and model, then picks the
            // device mode from the model name.
            if (e.getSource() == modelComboBox) {

                try {
                    getEngines(selectedYear,selectedModel);
                    engineComboBox.removeAllItems();
                    for(int i =0; i < engine.size(); i++){
                        engineComboBox.addItem(engine.get(i));
                    }
                }
                catch (Exception modelExcept) 
                { logWriter.write("Severe Exception #2 in ComboBoxHandler==" + modelExcept); }
                
              //SRT connected
                if( selectedModel.length() > 2 && selectedModel.substring(0,2).equals("ST")) {

                    SRTDevice = true;
                    device.setText("SRT - 8432");
                    device.setMnemonic(KeyEvent.VK_S);
                    
                    // The shared DeviceContext is fetched lazily; SRT uses device index 1, the
                    // regular path index 0.
                    if(deviceContext == null)
	                	deviceContext = DeviceContext.getInstance();
	                deviceContext.setDevice(1);
	                deviceContext.changeToSRTConnectedState();
                	// The controller target is never offered for an SRT device.
                	controller.setSelected(false);
                    controller.setEnabled(false);
              }
              else {
                    SRTDevice = false;
                    
                    device.setText(localize("MDS_DRB_III_LABEL"));
                    device.setMnemonic(KeyEvent.VK_D);
                    if(deviceContext == null)
                    	deviceContext = DeviceContext.getInstance();
                    
                    // Without a device connection, both device and controller targets are cleared
                    // and disabled; the controller also needs the context's vehicle state and
                    // bVehicleConnected.
                    if(connectedToDevice) {
                    	deviceContext.setDevice(0);
                    	device.setSelected(true);
                        device.setEnabled(true);
                        deviceContext.changeToConnectedState();
                        if(deviceContext.isConnectedToVehicleState() && bVehicleConnected) {
                        	controller.setSelected(true);
                        	controller.setEnabled(true);
                        }
                    }
                    else{
                    	device.setSelected(false);
                    	device.setEnabled(false);	
                        controller.setSelected(false);
                        controller.setEnabled(false);
                    }
                }
            }
            if (e.getSource() == engineComboBox) {
                // Computed only for an engine choice, because it needs all three selections.
                vid = getVID(selectedYear,selectedModel,selectedEngine);
                if (vid != 0) {
                    mdsApp.setTemplateTitle(selectedYear,selectedModel,selectedEngine, Long.toString(vid));
                }
                // Criteria are set only once a year is chosen; for example "2004", "STX" and "6.1"
                // give "2004 STX 6.1".
                if (!selectedYear.equals("") ) {
                    flashListCriteria = selectedYear + " " + selectedModel + " " + selectedEngine;
                    relatedTSBCriteria = flashListCriteria;
                }
            }
        }
        /**
         * Entering a combo box clears the flash table and the text criteria, so a
         * year/model/engine search never mixes with an earlier part number, TSB or VIN.
         */
        public void focusGained(FocusEvent e) {
            try {
                doc.remove(0, doc.getLength());
            } catch (javax.swing.text.BadLocationException ble) {
            }
            emptyFlashTable();
            partNumber.setText("");
            TSBNumber.setText("");
            vin.setText("");
        }
        public void focusLost(FocusEvent e) { }
        /**
         * Only the key code is checked, so a plain P, T, V, M or E keypress on a combo box moves
         * focus to the matching control.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_P)
                          partNumber.requestFocus();
            if (e.getKeyCode() == KeyEvent.VK_T) {
                           TSBNumber.requestFocus();
            }
            
            if (e.getKeyCode() == KeyEvent.VK_V) 
                vin.requestFocus();
            
            if (e.getKeyCode() == KeyEvent.VK_M)
                modelComboBox.requestFocus();
            
            if (e.getKeyCode() == KeyEvent.VK_E)
                engineComboBox.requestFocus();
            
            // Enter loads the flash table only once an engine is chosen; focus moves to the
            // show-updates button first, and the cursor is set busy before the load.
            if ((!engineComboBox.getSelectedItem().toString().equals("")) && e.getKeyCode() == KeyEvent.VK_ENTER ) {
                try {
                    doc.remove(0, doc.getLength());
                } catch (javax.swing.text.BadLocationException ble) {
                }
                showUpdates.requestFocus();
                setCursorBusy(true);
                loadFlashTable();
            }
        }
        public void keyReleased(KeyEvent e) {
        }
        public void keyTyped(KeyEvent e) {
        }
        public void mouseReleased(MouseEvent e) {
        }
        public void mousePressed(MouseEvent e) {
        }
        public void mouseExited(MouseEvent e) {
        }
        public void mouseClicked(MouseEvent e) {
        }
        public void mouseEntered(MouseEvent e) {
        }
    } // end of class FlashComboBoxHandler


    /**
     * Runs readPartID on its own thread; a null result means the engine key is not ready, and each
     * exception maps to its own localized message key.
     */
    class ReadPartNumThread extends Thread{
        public void run() {
            try {
                if (deviceContext.readPartID(deviceNum, 1) == null) {
                    setCursorBusy(false);
                    handleExceptions("MDS_ENGINE_KEY_NOT_READY_PLEASE_TURN_ON");
                }
            } catch (DeviceNotConnectedException e) {

                handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
            } catch (ReadPartNumBusyException e) {

                handleExceptions("MDS_DEVICE_READ_PART_EXCEPTION");
            } catch (DeviceNotActiveException e) {

                handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
            } catch (LiveDisplayBusyException e) {

                handleExceptions("MDS_LIVE_DISPLAY_IS_ACTIVE");
            } catch (UpdateControllerBusyException e) {

                handleExceptions("MDS_UDATE_BUSY_EXCEPTION");
            }
        }
    }//end of ReadPartNumThread class

    /**
     * Handles every panel button through source comparisons, plus item changes on the emulator
     * checkbox.
     */
    class ButtonHandler implements ActionListener, ItemListener { 
        public void actionPerformed(ActionEvent e) {
            try {
                doc.remove(0, doc.getLength());
            } catch (javax.swing.text.BadLocationException ble) {
            }

            // Resets all criteria, then loads the table from the device's YME context when
            // present; otherwise it reports the missing VIN or YME.
            if (e.getSource() == useConnectedVehicleBtn) {
                // Load the vehicle equipment controls with the codes read from connected vehicle.

                setCursorBusy(true);
               if(yme != null) 
                   yearComboBox.setSelectedItem("");
                vin.setText("");
                partNumber.setText("");
                TSBNumber.setText("");
                emptyFlashTable();

                //Now we are going to send
                //the YME string to Flash so that the Combo boxes can be
                //loaded

                if(deviceContext != null && deviceContext.getYMEContext()!= null && !deviceContext.getYMEContext().equals("")) { 

                    setYME(deviceContext.getYMEContext());
                    loadFlashTable();
                }
                else  {
                    setCursorBusy(false);
                    if (vin.getText().equals(""))
                        handleExceptions("MDS_NO_VIN");
                    else if (yearComboBox.getSelectedItem().equals(""))
                        handleExceptions("MDS_NO_YME");
                }
                // The VIN is copied from the device only after the load, so loadFlashTable runs
                // while the VIN field is still empty.
                if(deviceContext != null && deviceContext.getVin() != null && !deviceContext.getVin().equals("")) 
                    vin.setText(deviceContext.getVin());
            }
            // Returns early with an information message when no vehicle is connected, before any
            // field is cleared.
            if (e.getSource() == vehiclePartNumberBtn) {
                // Retrieve the part numbers from controller for the connected vehicle

                if(!bVehicleConnected) {
                    showInfo(Localizer.localizeString("MDS_VEHICLE_NOT_CONNECTED_DRB_RETRY"));
                    return;
                }
                setCursorBusy(true);
               if(yme != null)
                yearComboBox.setSelectedItem("");
                partNumber.setText("");
                TSBNumber.setText("");
                vin.setText("");
                emptyFlashTable();

                vehiclePartNumbers.removeAllElements();
                // The vehicle is interrogated-- part numbers are retrieved from controller
                readingVehicleParts = true;


                try {
                    // Serial connection reads the part numbers directly; GPIB goes through the device context.
                    if(bSerialInterface) {
                    	logWriter.write("Connection through Serial Bus for Reading PartNumber..");
                        // The serial path always prompts after reading; the GPIB path prompts only
                        // when readPartID returns non-null.
                        readPartNumbers();
                        promptUser();
                    }
                    else {
                    	logWriter.write("Connection through GPIB Bus for readPartNumber ..");
                        if (deviceContext.readPartID(deviceNum, 1) == null)
                        {
                            setCursorBusy(false); 
                            handleExceptions("MDS_ENGINE_KEY_NOT_READY_PLEASE_TURN_ON");
                        }else
                             promptUser();

                    }

                } catch (DeviceNotConnectedException e2) {
                    // These exception branches mirror ReadPartNumThread, so the same condition
                    // gives the same message on either path.
                    handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
                } catch (ReadPartNumBusyException e2) {
                    handleExceptions("MDS_DEVICE_READ_PART_EXCEPTION");
                }catch (DeviceNotActiveException e3) {
                    handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
                }catch (LiveDisplayBusyException e4) {
                    handleExceptions("MDS_LIVE_DISPLAY_IS_ACTIVE");
                }catch (UpdateControllerBusyException e5) {
                    handleExceptions("MDS_UDATE_BUSY_EXCEPTION");
                }
            } //end of the vehiclePartNumberBtn



            // When a device is connected and every criterion is blank, the YME and VIN are taken
            // from the device context before the checks below.
            if (e.getSource() == showUpdates) {
                // If a device is connected and no criteria have been entered,
                // fill the YME and VIN from the device context.
                if (connectedToDevice && yearComboBox.getSelectedItem().equals("")
                        && partNumber.getText().trim().equals("")
                        && TSBNumber.getText().trim().equals("")
                        && vin.getText().trim().equals("")){

                    if(deviceContext != null && deviceContext.getYMEContext()!= null && !deviceContext.getYMEContext().equals("")) {

                        setYME(deviceContext.getYMEContext());

                    }

                    if(deviceContext != null && deviceContext.getVin() != null && !deviceContext.getVin().equals(""))
                        vin.setText(deviceContext.getVin());
                }
                // user has not selected anything or entered anything in any criteria text fields
                if (yearComboBox.getSelectedItem().equals("")
                        && modelComboBox.getSelectedItem().equals("")
                        && engineComboBox.getSelectedItem().equals("")
                        && partNumber.getText().trim().equals("")
                        && TSBNumber.getText().trim().equals("")
                        && vin.getText().trim().equals("")) {
                    handleExceptions("MDS_SELECT_CRITERIA");
                    vin.requestFocus();
                }
                // user has selected the year but not the other criteria
                else if (!yearComboBox.getSelectedItem().equals("")
                        && modelComboBox.getSelectedItem().equals("")
                        && engineComboBox.getSelectedItem().equals("")) {
                    handleExceptions("MDS_SELECT_MODEL_AND_ENGINE");
                    modelComboBox.requestFocus();
                }
                // user has selected the year and model but not the engine
                else if (!yearComboBox.getSelectedItem().equals("")
                        && !modelComboBox.getSelectedItem().equals("")
                        && engineComboBox.getSelectedItem().equals("")) {
                    handleExceptions("MDS_SELECT_ENGINE");
                    engineComboBox.requestFocus();
                }
                else {
                    setCursorBusy(true);
                    loadFlashTable();
                }
            }

            // Select-all enables the update button and, when winFlashExists, the PC target; the
            // controller is enabled only for at most one selected row, so three rows leave it
            // disabled.
            if (e.getSource() == selectAllButton) {
                flashTable.selectAll();
                updateButton.setEnabled(true);
                if (winFlashExists)
                    pc.setEnabled(true);
                if(connectedToDevice) {
                    // Connected to controller via DRB and connected to vehicle
                	if(deviceContext.isConnectedToVehicleState() && bVehicleConnected && flashTable.getSelectedRowCount()<=1 ) 
	                	controller.setEnabled(true);
					else 
	                	controller.setEnabled (false);
                	device.setEnabled(true);
                }
                // Uses the selectedFlashes array rather than the table's current selection count.
                if (SRTDevice && selectedFlashes.length > 1) {
	        		device.setEnabled (false);
	                device.setSelected (false);
        		}
                flashTable.requestFocus();
            }

            // Restores the default labels and disables every update target along with the update
            // button.
            if (e.getSource() == deSelectAllButton) {
                infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
                TSBLabel.setText(localize("MDS_RELATED_TSB"));
                flashTable.clearSelection();
                updateButton.setEnabled(false);
                if (winFlashExists)
                    pc.setEnabled(false);
                device.setEnabled(false);
                controller.setEnabled(false);
            }
        }
        /**
         * Selecting the emulator checkbox disables select-all and clear-all so that only one flash
         * can be picked; clearing it enables them again.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // Disable the buttons select all and clear all so that user
                // won't select multiple files
                DRBIIIEmulatorFlag = true;
                selectAllButton.setEnabled(false);
                deSelectAllButton.setEnabled(false);
                logWriter.write(" selectAllButton and deSelectAllButton buttons are disabled");
                logWriter.write(" DRBIIIEmulator is enabled");
            } else {
                DRBIIIEmulatorFlag = false;
                selectAllButton.setEnabled(true);
                deSelectAllButton.setEnabled(true);
                logWriter.write(" DRBIIIEmulator is not enabled");
            }
        }
    } // end of class ButtonHandler
} // end of class FlashPanel
