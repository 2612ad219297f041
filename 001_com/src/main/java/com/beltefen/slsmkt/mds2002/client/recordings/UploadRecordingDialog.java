/*
 * Modal Swing dialog that lists the recordings held on either the DRB or the Co-Pilot and lets the
 * user delete one, or hand one to the RecordingListener for upload; a move on the DRB also deletes
 * the recording from the device after the upload starts. The constructor builds three stacked
 * panels through initialize(): radio buttons for the location, a single-selection list of "name -
 * Size(n)" entries, and Delete/Move/Copy/Close buttons. show() and OptionListener refill the
 * shared list model from DeviceContext for the chosen location, and ButtonListener acts on the
 * pair of button and location. Co-Pilot work saves the current DeviceState, switches DeviceContext
 * to its Co-Pilot connected state, and restores the saved state before returning.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * This allows the end user to pick a recording stored on the DRB or the
 * Co-Pilot and delete, move or copy it.
 */
public class UploadRecordingDialog extends JDialog implements Constants {

    /**
     * Static, but assigned in the constructor from LogWriter.getInstance(), so every method that
     * logs relies on at least one dialog having been constructed.
     */
    static LogWriter logWriter = null;
    private javax.swing.JPanel selectDialogContentPane = null;
    /**
     * Default path only; the constructor always replaces it with a value built from the MDS
     * properties.
     */
    private String recordingLocation = "c:\\mds2002client\\recordings\\";
    protected UIFButton deleteButton = null;
    protected UIFButton copyButton = null;
    protected UIFButton moveButton = null;
    protected UIFButton closeButton = null;
    /**
     * Taken from DeviceContext.getInstance() in the constructor; all listing and deleting goes
     * through this object.
     */
    private DeviceContext deviceContext = null;
    /**
     * Device number used for DRB deletes; DRB listing passes the literal 0 and Co-Pilot calls pass
     * the literal 2.
     */
    private int deviceNum = 0;

    /**
     * Current location as a localized label. It starts as the DRB label to match the radio button
     * that createTopDialogPanel selects by default, and show() and ButtonListener compare against
     * it.
     */
    private String toolSource = Localizer.localizeString("MDS_DRB");
    private RecordingListener recordingListener = null;
    private ToolsModel toolsDataModel = null;
    private MDSApp mdsApp = null;
    private File recordingFile = null;

    private File recFile = null;
    private List recFilelist = null;
    private int recListSize = 0;
    /**
     * Seeds the list model in createMidDialogPanel with one empty-string entry before any device
     * listing.
     */
    private String[] recordingEventFiles = {""};
    /**
     * Shared list model: show() and OptionListener clear it, addDRBFiles/addCopilotFiles append to
     * it, and getSelectedRecording removes from it.
     */
    private DefaultListModel recFileModel = null;
    protected JList <String> recList = null;
    private JRadioButton drbRadioButton = null;
    private JRadioButton copilotRadioButton = null;
    /**
     * DeviceState saved before switching to the Co-Pilot, and written back to DeviceContext after
     * Co-Pilot work, after DRB deletes and when the DRB radio button is chosen.
     */
    private DeviceState deviceState = null;

    //converting the file object to a JTemplateObject as expected when saving
    private JTemplateObject getRecordingJTemplate(String fileName) throws IOException {

        // Reads a file written as a serialized List and returns its first element cast to
        // JTemplateObject.
        JTemplateObject jTObj = null;
        List <Object> dataFile = null;

        try {
            // Create Object Stream from full pathname
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));

            // Reads in the saved List
            dataFile = (List <Object>)in.readObject();

            // Object is a JTemplateObject
            jTObj = (JTemplateObject)dataFile.get(0);

            return jTObj;
        } catch (Exception e) {
            // Any failure, such as a missing file, an unknown class, an empty list or a first
            // element of another type, is printed and rethrown as an IOException with one fixed
            // message, so callers cannot tell the causes apart.
            e.printStackTrace();
            throw new IOException("Class is not valid for ObjectStream");
        }
    }

    /**
     * Display the dialog.
     */
    public void show() {

        //Cmt:  get rid of any previous listings (when switching drb to copilot)
        deviceState = deviceContext.getDeviceState();
        // The model is null only if createMidDialogPanel has not run; in the constructed dialog it
        // exists, and clearing it stops entries from the previous location staying in the list.
        if (recFileModel != null) {
            recFileModel.clear();
        }

        // Fills the list for whichever location toolSource holds, so reopening the dialog shows
        // the location last chosen with the radio buttons.
        if (getDestination().equals(Localizer.localizeString("MDS_DRB")))  // checks for the drb file locations
        {
            addDRBFiles();
        } else {
            addCopilotFiles();
        }

        // After a refill there is usually no selection, so this normally disables Delete, Move and
        // Copy until the user clicks an entry.
        if (recList.getSelectedIndex() >= 0) {
            buttonEnabler(true);
        } else {
            buttonEnabler(false);
        }

        // The dialog is modal, so this call blocks until the dialog is disposed by a button or by
        // closing the window.
        super.show();
    }

    /**
     * Opening a dialog from the other code.
     */
    public UploadRecordingDialog(RecordingListener recordingListener, ToolsModel toolsDataModel, MDSApp mdsApp) {

        super();

        // Must run before initialize(), because the panel builders and the listing methods write
        // to logWriter.
        logWriter = LogWriter.getInstance();

        // The recording directory property is appended to the PC user path on Vista and to
        // "c:\program files" on other systems.
        if (Domain.getOSInfo().equals("VISTA")) {
            recordingLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
        } else {
            recordingLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
        }

        this.toolsDataModel = toolsDataModel;
        this.recordingListener = recordingListener;
        this.mdsApp = mdsApp;
        //Cmt: enhancements for getting the names or the list of recording files from DRB or Co-Pilot.
        recFilelist = recordingListener.getRecordingList();

        // Create the dialog
        setModal(true);
        setResizable(false);
        setTitle("Upload Recording");

        // Example: on a 1200x900 screen the dialog is placed at (400, 225) and sized 400x360,
        // since the width uses integer division by 3 and the height is 900 / 2.5.
        Dimension d = getToolkit().getScreenSize();

        // Needed before initialize() and show(), which read device state through this context.
        deviceContext = DeviceContext.getInstance();

        setLocation(d.width / 3, d.height / 4);

        setSize(Math.round(d.width / 3), (int)Math.round(d.height / 2.5));

        initialize();

        //Cmt: put back in to close when asked to.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            }
        });
    }

    protected JPanel createTopDialogPanel() {

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Localizer.localizeString("MDS_SELECT_REC_LOC")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        // add returns the component it was given, so the cast recovers the new radio button and it
        // can be kept in a field.
        drbRadioButton = (JRadioButton)panel.add(new JRadioButton(Localizer.localizeString("MDS_DRB")));
        copilotRadioButton = (JRadioButton)panel.add(new JRadioButton(Localizer.localizeString("MDS_COPILOT")));
        copilotRadioButton.setEnabled(true);

        // One listener serves both radio buttons and tells them apart by comparing the event
        // source with these fields.
        OptionListener optionListener = new OptionListener();
        ButtonGroup channelGroup = new ButtonGroup();
        // Selected before listeners are attached, so this starting choice triggers no listing; it
        // matches the initial value of toolSource.
        drbRadioButton.setSelected(true);
        drbRadioButton.addActionListener(optionListener);
        copilotRadioButton.addActionListener(optionListener);

        channelGroup.add(drbRadioButton);
        channelGroup.add(copilotRadioButton);

        return panel;
    }

    /**
     * Enable or disable the delete, move and copy buttons.
     *
     * This is called when an event is first gotten/added and when one is
     * selected afterwards.
     */
    private void buttonEnabler(boolean isEnabled) {

        // Called with false from createBottomDialogPanel; later calls from show(), the list mouse
        // listener and OptionListener depend on all three buttons existing by then.
        deleteButton.setEnabled(isEnabled);
        moveButton.setEnabled(isEnabled);
        copyButton.setEnabled(isEnabled);
    }

    protected JPanel createBottomDialogPanel() {

        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout(new GridLayout(1, 4));
        try {

            // ButtonListener compares each event's action command with the localized labels set
            // here, so a label change alters which branch a button takes.
            deleteButton = new UIFButton();
            deleteButton.setName("deleteButton");
            deleteButton.setText(Localizer.localizeString("MDS_DELETE"));
            deleteButton.setMnemonic('D');
            deleteButton.addActionListener(new ButtonListener());

            moveButton = new UIFButton();
            moveButton.setName("moveButton");
            moveButton.setText(Localizer.localizeString("MDS_MOVE"));
            moveButton.setMnemonic('M');
            moveButton.addActionListener(new ButtonListener());

            copyButton = new UIFButton();
            copyButton.setName("copyButton");
            copyButton.setText(Localizer.localizeString("MDS_COPY"));
            copyButton.setMnemonic('C');
            copyButton.addActionListener(new ButtonListener());

            closeButton = new UIFButton();
            closeButton.setName("cancelButton");
            closeButton.setText(Localizer.localizeString("MDS_CLOSE"));
            closeButton.setMnemonic('o');
            closeButton.addActionListener(new ButtonListener());

            // All three action buttons start disabled until a list entry is selected.
            buttonEnabler(false);
        } catch (java.lang.Throwable ivjExc) {
        }

        buttonPanel.add(deleteButton);
        buttonPanel.add(moveButton);
        buttonPanel.add(copyButton);
        buttonPanel.add(closeButton);

        return buttonPanel;
    }

    /**
     * Lists the recordings stored on the Co-Pilot.
     */
    private void addCopilotFiles() {

        RecordingListData recFileData = null;

        try {
            // The state is saved before switching so every exit below can put DeviceContext back
            // as it was.
            deviceState = deviceContext.getDeviceState();
            logWriter.write("The current deviceState is" + deviceState.getClass().getName());

            // The connection check, version check and listing below all run against the Co-Pilot
            // state set here.
            deviceContext.changeToCopilotConnectedState();

            try {

                // A false result or an exception both show the same cannot-communicate error,
                // restore the saved state and leave the list empty.
                if (!deviceContext.checkConnection(2)) {
                    UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
                    deviceContext.setDeviceState(deviceState);
                    return;  // just return if CoPilot not connected
                }

            } catch (Exception e) {
                UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
                deviceContext.setDeviceState(deviceState);
                return;  // just return if CoPilot not connected
            }

            // An out-of-date Co-Pilot is reported and nothing is listed.
            if (!toolsDataModel.isCopilotVersionOK()) {
                UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"));  //Out of date version of Co-Pilot, please upgrade
                deviceContext.setDeviceState(deviceState);
                return;  // just return if CoPilot version is out of date
            }

            recFileData = deviceContext.getlistofRecordingFiles(2); //compute list of Recordings
            // A null result, an empty name array or a first file with size 0 or less is shown as
            // the single placeholder entry MDS_NO_EVENT_ERROR_CP, which getSelectedRecording
            // treats as no selection.
            if ((recFileData == null) || (recFileData.fileName.length <= 0) || (recFileData.fileSize[0] <= 0)) {
                recFileModel.addElement(Localizer.localizeString("MDS_NO_EVENT_ERROR_CP"));
            } else {
                for (int i = 0; i < recFileData.fileName.length; i++) {
                    if ((recFileData != null) && (recFileData.fileSize[i] > 0)) {
                        String eventName = new String(recFileData.fileName[i]).trim();
                        // Entries read "name - Size(n)" after trimming the name, for example "EVT
                        // - Size(512)"; indexOf skips an identical entry already in the model, so
                        // a repeated name and size is listed once.
                        if (recFileModel.indexOf(eventName + " - Size(" + Integer.toString(recFileData.fileSize[i]) + ")") < 0) {
                            recFileModel.addElement(eventName + " - Size(" + Integer.toString(recFileData.fileSize[i]) + ")");
                        }
                        logWriter.write(recFileData.fileName[i]);
                    } else {
                        // Files whose size is 0 or less are logged rather than listed.
                        logWriter.write("No Events found on Co-Pilot");
                    }
                } // for loop
            }
        } catch (Exception e) {
            // Any exception from the steps above is logged, reported as a communication error, and
            // the saved state is restored.
            logWriter.write("Exception occured while listing the Recordings from the Copilot" + e.toString());
            UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
            deviceContext.setDeviceState(deviceState);
            logWriter.write(e.toString());
            return;
        } // catch

        // Normal exit also restores the state saved at the start.
        deviceContext.setDeviceState(deviceState);
        return;
    }

    protected JPanel createMidDialogPanel() {

        // Add a scrolling Text List Box to hold all the list of messages

        recFileModel = new DefaultListModel <String>();
        // The new model is cleared and then refilled from recordingEventFiles, so it starts with
        // exactly the seed entries.
        recFileModel.clear();
        for (int i = 0; i < recordingEventFiles.length; i++) {
            recFileModel.addElement(recordingEventFiles[i]);
        }

        recList = new JList <String>(recFileModel);
        // Clicks re-evaluate the selection so the action buttons turn on once an entry is chosen.
        MouseAdapter mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (recList.getSelectedIndex() >= 0) {
                    buttonEnabler(true);
                } else {
                    buttonEnabler(false);
                }
            }
        };
        recList.addMouseListener(mouseListener);

        // Single selection keeps getSelectedValue to one entry, which is what getSelectedRecording
        // and the buttons act on.
        recList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(recList);
        scrollPane.setPreferredSize(new Dimension(280, 120));
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        JPanel midPanel = new JPanel();
        midPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(Localizer.localizeString("MDS_EVENT_FILES")),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        midPanel.add(scrollPane);

        return midPanel;
    }

    /**
     * Set the a destination for the source.
     */
    private void setDestination(String eid) {
        // Stored locally for getDestination and passed to the listener so the upload side knows
        // the source device.
        toolSource = eid;
        recordingListener.setToolDestination(eid);
    }

    private String getDestination() {
        return toolSource;
    }

    /**
     * Delete the recording from the given device.
     */
    private void deleteActionCommands(String destination, String recFileName) {

        if (destination.equals(Localizer.localizeString("MDS_DRB"))) {
            try {
                // The DRB path needs no state switch; it deletes through deviceNum and shows the
                // exception text if that fails.
                logWriter.write("deleting" + recFileName);
                // A failed DRB delete is logged and reported. The entry has already been removed
                // from the list.
                deviceContext.deleteFileOnDevice(deviceNum,
                    recFileName, "");
            } catch (Exception e) {
                logWriter.write("Delete Exception" + e.toString());
                UIFUserInfo.showError(mdsApp, e.toString());
            }
        } else if (destination.equals(Localizer.localizeString("MDS_COPILOT"))) {

            // The Co-Pilot path repeats the save, switch, connection check and version check of
            // addCopilotFiles before deleting, and restores the saved state on each early return.
            deviceState = deviceContext.getDeviceState();
            logWriter.write("The current deviceState is" + deviceState.getClass().getName());

            deviceContext.changeToCopilotConnectedState();

            try {
                if (!deviceContext.checkConnection(2)) {
                    UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
                    deviceContext.setDeviceState(deviceState);
                    return;  // just return if CoPilot not connected
                }
            } catch (Exception e) {
                UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
                deviceContext.setDeviceState(deviceState);
                return;  // just return if CoPilot not connected
            }

            if (!toolsDataModel.isCopilotVersionOK()) { // return if CoPilot version is out of date
                UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"));  //Out of date version of Co-Pilot, please upgrade
                deviceContext.setDeviceState(deviceState);
                return;
            }

            try {
                logWriter.write("deleting" + recFileName);
                deviceContext.deleteFileOnDevice(2,
                    recFileName, "");
            } catch (Exception e) {
                logWriter.write("Delete Exception" + e.toString());
                // A failed Co-Pilot delete shows a fixed localized error instead of the exception
                // text.
                UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_RECORDING_DELETE_ERROR_CP"));
                deviceContext.setDeviceState(deviceState);
                return;
            }
        }

        // Runs after both paths; on the DRB path it writes back whatever deviceState last held, as
        // set by show() or an earlier Co-Pilot call.
        deviceContext.setDeviceState(deviceState);

    }

    private void setSelectedRecordingName(String sName) {
        toolsDataModel.setRecordingName(sName);
    }

    private String getRecFileName() {
        return toolsDataModel.getRecordingName();
    }

    protected void initialize() {

        try {

            // The null guard means a second call to initialize() does not add the panels again.
            if (selectDialogContentPane == null) {
                selectDialogContentPane = new JPanel();
                selectDialogContentPane.setName("selectDialogContentPane");
                selectDialogContentPane.setLayout(new BorderLayout());
                selectDialogContentPane.add(createTopDialogPanel(), BorderLayout.NORTH);
                selectDialogContentPane.add(createMidDialogPanel(), BorderLayout.CENTER);
                selectDialogContentPane.add(createBottomDialogPanel(), BorderLayout.SOUTH);
                getContentPane().add(selectDialogContentPane);
            }

        } catch (Exception e) {
            // An exception while building any panel is only logged, leaving the dialog with
            // whatever was added before it.
            logWriter.write(e.toString());
        }

    }

    public void dispose() {
        super.dispose();
    }

    /**
     * Returns the recording name for the selected entry, or null when nothing is selected or a
     * no-events placeholder is selected; with deleteIt true the entry is also removed from the
     * list model.
     */
    public String getSelectedRecording(boolean deleteIt) {
        String tempFileName = null;
        Object recName = null;

        if (recList != null) {
            recName = recList.getSelectedValue();  // logic to get the names of the recording files listed
        }
        if (recName == null) {  // if no file, then return tempFileName as null
            return null;
        }
        if (recName.equals(Localizer.localizeString("MDS_NO_EVENT_ERROR"))) {

            return null;
        } else if (recName.equals(Localizer.localizeString("MDS_NO_EVENT_ERROR_CP"))) {
            return null;
        }
        //truncate the size listing to return the recording file name

        tempFileName = recName.toString().substring(0, 11);
        logWriter.write("recording" + tempFileName);

        if (deleteIt) {  // remove the file from the list
            recFileModel.removeElement(recName);
        }

        return tempFileName;
    }

    private void addDRBFiles() {

        RecordingListData recFileData;
        String recFileName = null;

        try {
            // Listing uses device 0. A null result or an empty name array becomes the single
            // MDS_NO_EVENT_ERROR placeholder.
            recFileData = deviceContext.getlistofRecordingFiles(0); //compute list of Recordings
            if ((recFileData == null) || (recFileData.fileName.length <= 0)) // if no file then set the list box=0
            {
                recFileModel.addElement(Localizer.localizeString("MDS_NO_EVENT_ERROR"));
            } else {
                for (int i = 0; i < recFileData.fileName.length; i++)  // we must have drb attached
                {
                    // Null names and names that are empty after trimming are skipped. Unlike the
                    // Co-Pilot listing, sizes are not checked, so a size of 0 is still listed.
                    if (recFileData.fileName[i] != null) {
                        recFileName = new String(recFileData.fileName[i]);
                        recFileName = recFileName.trim();
                        if ((recFileName.length() > 0) && (recFileModel.indexOf(recFileName + " - Size(" + Integer.toString(recFileData.fileSize[i]) + ")") < 0)) {
                            recFileModel.addElement(recFileName + " - Size(" + Integer.toString(recFileData.fileSize[i]) + ")");
                        }
                    }
                } // for loop
            }
        } catch (DeviceNotConnectedException e) {
            // A missing connection gets its own alert; the other device exceptions are logged and
            // shown with their text, and the list stays as filled so far.
            ExceptionDialog.alertUser("DEVICE_NOT_CONNECTED_EXCEPTION");
        } catch (LiveDisplayNotActiveException | DeviceNotActiveException | DeviceBusyException | ReadPartNumBusyException | DeviceDownloadFailureException | UpdateControllerBusyException e1) {
            logWriter.write(e1.toString());
            UIFUserInfo.showError(mdsApp, e1.toString());
        }

    }   // addDRBFiles

    /**
     * Acts on the pair of action command and current location, checking the branches in order, so
     * the first match wins.
     */
    class ButtonListener implements ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {

            String recFileName;

            String loc = getDestination();
            String cmd = e.getActionCommand();

            if ((cmd.equals(Localizer.localizeString("MDS_DELETE").trim())) && (loc.equals(Localizer.localizeString("MDS_DRB").trim()))) // will get triggered if user clicks on the delete button
            {
                // A DRB delete removes the entry from the list first and then deletes it on the
                // device.
                if ((recFileName = getSelectedRecording(true)) != null) {
                    deleteActionCommands(loc, recFileName);
                }   // end of if
            } else if ((cmd.equals(Localizer.localizeString("MDS_DELETE").trim())) && (loc.equals(Localizer.localizeString("MDS_COPILOT").trim()))) // will get triggered if user clicks on the delete button
            {
                if ((recFileName = getSelectedRecording(true)) != null) {
                    deleteActionCommands(loc, recFileName);
                }

            } else if ((cmd.equals(Localizer.localizeString("MDS_MOVE").trim())) && (loc.equals(Localizer.localizeString("MDS_DRB").trim()))) // will get triggered if user clicks on the move button
            {
                // A DRB move removes the entry, hands the name to the listener, closes the dialog,
                // starts the upload, and only then deletes the recording from the DRB.
                if ((recFileName = getSelectedRecording(true)) != null) {
                    recordingListener.setSelectedRecording(recFileName);
                    dispose();
                    recordingListener.startUpLoadRecording();
                    deleteActionCommands(loc, recFileName);
                }   // end of if
            } else if ((cmd.equals(Localizer.localizeString("MDS_COPY").trim())) && (loc.equals(Localizer.localizeString("MDS_DRB").trim()))) {
                // A DRB copy leaves the list entry in place and only starts the upload.
                if ((recFileName = getSelectedRecording(false)) != null) {
                    recordingListener.setSelectedRecording(recFileName);
                    dispose();
                    recordingListener.startUpLoadRecording();
                }   // end of if
            } else if (
                ((cmd.equals(Localizer.localizeString("MDS_COPY").trim()))
                    || ((cmd.equals(Localizer.localizeString("MDS_MOVE").trim())) && (loc.equals(Localizer.localizeString("MDS_COPILOT").trim()))))) {
                if ((recFileName = getSelectedRecording(true)) != null) {
                    recordingListener.setSelectedRecording(recFileName);
                    dispose();
                    recordingListener.startUpLoadRecording();
                }   // end of if
            } else if (cmd.equals(Localizer.localizeString("MDS_CLOSE"))) // will get triggered if user clicks on the cancel button
            {
                dispose();
            }
        }
    }

    /**
     * Runs when either radio button is chosen: it records the new location and refills the list
     * from that device.
     */
    class OptionListener implements ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Button state follows the selection as it stands before the list is cleared.
            if (recList.getSelectedIndex() >= 0) {
                buttonEnabler(true);
            } else {
                buttonEnabler(false);
            }

            JComponent button = (JComponent)e.getSource();

            recFileModel.clear();
            if (button == drbRadioButton) {
                setDestination(Localizer.localizeString("MDS_DRB"));
                // Returning to the DRB first writes back the state saved earlier, undoing the
                // Co-Pilot switch before listing device 0.
                deviceContext.setDeviceState(deviceState);
                addDRBFiles();
            }   // end of if

            else if (button == copilotRadioButton) {
                setDestination(Localizer.localizeString("MDS_COPILOT"));
                // The Co-Pilot listing does its own state saving, switching and restoring.
                addCopilotFiles();
            }   // end of else if

        }   // end of actionPerformed
    }

    /**
     * Handles JFileChooser events by their action command: on approval the chosen file's path goes
     * to the listener, the dialog closes and the application refreshes its recordings panel; on
     * cancel the dialog only closes.
     */
    class OpenFileChooser implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            JFileChooser cb = (JFileChooser)e.getSource();
            String cmd = ((ActionEvent)e).getActionCommand();

            logWriter.write("cb.getFileSelectionMode()" + e.getActionCommand() + cb.getFileSelectionMode());

            if (cmd == "ApproveSelection") {
                File aFile = cb.getSelectedFile();
                recordingListener.getRecording(aFile.getPath(), null);
                dispose();
                mdsApp.refreshRecPanel();
            } else if (cmd == "CancelSelection") {
                dispose();
            }
        }
    }
}
