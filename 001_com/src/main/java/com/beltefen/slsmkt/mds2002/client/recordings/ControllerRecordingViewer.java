/*
 * Shows recordings from the local recordings directory, the A: drive, a browsed file or two
 * attached devices in a sortable table, and lets the user view, delete, rename, copy, move or
 * upload them. The location combo box drives everything: its listener sets recordingLoc to a
 * directory path or to the markers "DRB" or "Copilot", rebuilds the columns and refills
 * RecordingTableModel, which the JTable sees through RecordingTableSorter. TableHandler enables
 * buttons for the current selection and location, and each button listener reads the selected rows
 * through the sorter. Device uploads and sends run in SwingWorker instances next to a timer worker
 * that steps the progress bar until they set progressComplete. Records read from local .rec files
 * are cached in techToolsObjectList, which copy, move, rename and delete keep in step with the
 * directory.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.StatusWindow;
import com.beltefen.slsmkt.mds2002.client.framework.SwingWorker;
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
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.JRecordingObject;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This dialog allows the technician to view the list of
 * previously saved recordings from various locations like Local TechTOOLS, Floppy
 *  DRBIII, Co-pilot etc.This dialog also offers operations like renaming a recording,
 *  Deleting a recording, view the recorded data, listing information on all the recordings
 *  from various locations etc.
 */
public class ControllerRecordingViewer extends JDialog implements Constants,Runnable  {

    /**
     * Staging directory for the copy, renamed copy and zip built before an upload. The constructor
     * replaces this value with a prefixed path, and file names are appended to it directly, so the
     * configured value must end with a path separator.
     */
    private String TEMPDIR = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
    /**
     * Every recording file carries this extension. Names shown in the table have it stripped, and
     * it is appended again whenever a path is built, so "trip" in the table means the file
     * "trip.rec".
     */
    public static final String REC = ".rec";
    public static final String ZIP = ".zip";
    private MDSApp mdsApp = null;
    // name of the columns of the "Recording Table"
    public Object[][] recordingTableData;
    public String[] columnNames = { "Recording Name", "Vehicle  Year Model Engine", "Template", "Date / Time", "TechID" };
    /**
     * Indexed by the number getComPortConfig(true) returns, to name the device that currently
     * holds the configured port; the Co-pilot checks treat index 2 as the only acceptable value.
     */
    private String[] devices = { "DRBIII", "SRT", "Co-pilot" };

    private JTable recordingTable = null;
    private JScrollPane recordingTableScrollPane = null;
    private UIFButton viewRecordingBtn = null;
    private UIFButton sendToSTARBtn = null;
    private UIFButton moveButton = null;
    private UIFButton copyButton = null;
    private UIFButton closeButton = null;
    private UIFButton deleteButton = null;
    private UIFButton renameButton = null;
    private JComboBox locationComboBox = null;

    /**
     * Holds rows in insertion order. The JTable is built on the sorter, not on this model, so any
     * row index taken from the table is a view index and must be read through recordingTableSorter
     * to reach the right model row.
     */
    private RecordingTableModel recordingTableModel = null;
    private RecordingTableSorter recordingTableSorter = null;
    private TableHandler tableHandler = null;
    private ListSelectionModel rowSM = null;
    private JProgressBar progressBar = null;
    private JLabel statusLabel = null;
    Font mdsFont = new Font("dialog",Font.BOLD,12);

    private static LogWriter logWriter = null;
    private RecordingListener recordingListener = null;
    private ToolsModel toolsDataModel = null;
    String[] fileList = null;
    /**
     * Either a directory path that file names are appended to, or one of the markers "DRB" and
     * "Copilot" set by ChangeLocationListener. Many methods branch on these exact markers, so a
     * new device location needs a new marker checked in each of them.
     */
    private String recordingLoc = null;
    /**
     * Default local recordings directory, derived in the constructor; recordingLoc equal to this
     * value is what tells copy, move and delete to update techToolsObjectList as well.
     */
    private String recordingDir = null;

    /**
     * Shared between an operation worker and its timer worker: the operation sets progressComplete
     * to stop the timer's loop and isSuccessful to make the timer leave the bar at 100; the timer
     * resets progressComplete to false once it exits.
     */
    private boolean progressComplete = false;
    private boolean isSuccessful = false;
    int selectedRow = -1;
    Object selectedSite = null;
    private DeviceContext deviceContext = null;
    private DeviceState deviceState = null;
    private CopyRecordingDialog copyRecordingDialog = null;
    private RenameDialog renameDialog = null;
    private String[] selectedEventNames = null;
    private String[] eventNames = null;
    private String saveLocation = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
    private String[] recFileNames = null;
    private String saveDirectory = "";
    /**
     * Text of the selected combo box item. It is compared with localized strings by equals for
     * most locations but by startsWith for the floppy entry, whose item text has "[A:\]" appended.
     */
    private String location = Localizer.localizeString("MDS_RECORDING_TECHTOOLS");
    /**
     * Command of the last Copy or Move click; copyFile and updateTable delete the source only when
     * it equals the localized MDS_MOVE text.
     */
    private String actionCommand = Localizer.localizeString("MDS_COPY");
    private boolean buttonClicked = false;
    /**
     * When false, displayTableData rescans recordingDir for the local location, adding files
     * missing from the cache and dropping cached entries whose file is gone; when true it shows
     * the cache as it stands.
     */
    private boolean validated = false;
//  List that store information on recordings stored in Local TechTOOLS and in
    // Floppy. This is used to avoid additional recording read operation done previously.
    List techToolsObjectList = new ArrayList();
    /**
     * Cleared at the start of every loadTableData run, so it only ever holds the last scan of A:.
     */
    List floppyObjectList = new ArrayList();
    private int uploadIndex = 0;

    /**
     * View row indexes captured by the Delete, Send and Copy/Move handlers. The upload loops walk
     * this array and use the same index i into eventNames and recFileNames, so the three arrays
     * must stay parallel.
     */
    private int[] selectedRows = null;
    private boolean overWrite = true;
    /**
     * Result lists filled during one operation and shown to the user afterwards; callers clear
     * them before starting. eventList keeps the device event names that uploaded, so a Move can
     * delete exactly those from the device in updateTable.
     */
    private Vector errorList = new Vector();
    private Vector successList = new Vector();
    private Vector eventList = new Vector();
    private List validDeids = null;
    private List validCPDeids = null;
    private DeidInformation[] deidInfoArray = null;
    /**
     * True when the copy source is a device, passed to CopyRecordingDialog so it can adapt to
     * uploading events instead of copying files.
     */
    private boolean uploadMode = false;

    private StatusWindow statusWindow = null;

    /**
     * Per-step delay factor and bar increment for the timer workers; SendToSTARListener and
     * CopyButtonListener set them before each operation according to how slow the source is.
     */
    private int sleepTime = 300;
    private int increment = 5;
    private HTTPWrapper httpWrapper=null;

    private DeviceInit deviceInit = null;

    /**
     * Stores the collaborators, derives recordingDir and TEMPDIR from the properties, fetches the
     * singleton helpers and builds the layout: location selector and status area on top, the table
     * in the centre and the action buttons below.
     */
    public ControllerRecordingViewer(RecordingListener recordingListener,ToolsModel toolsDataModel,
                                        RenameDialog renameDialog,MDSApp mdsApp,StatusWindow statusWindow) {

		this.recordingListener = recordingListener;
  	    this.toolsDataModel = toolsDataModel;
  	    this.renameDialog = renameDialog;
  	    this.mdsApp = mdsApp;
  	    this.statusWindow = statusWindow;
  	    // On VISTA the paths are rooted at the user path from Domain.getPCUser(); otherwise they
  	    // are rooted at a fixed program-files prefix. Both properties are appended as they are, so
  	    // they must start with a separator.
  	    if(Domain.getOSInfo().equals("VISTA")){
            recordingDir =  Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
            TEMPDIR = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
  	    }
  	    else{
  		   recordingDir = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
  		   TEMPDIR = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
  	    }
        // Browsing and copying both start at the local recordings directory until the user picks
        // another location or destination.
        recordingLoc = recordingDir;
  	    saveDirectory = recordingDir;
        httpWrapper=HTTPWrapper.getInstance();
  	    logWriter = LogWriter.getInstance();

  	    deviceContext = DeviceContext.getInstance();
  		deviceInit = DeviceInit.getInstance();

       	setTitle(Localizer.localizeString("MDS_CONTROLLER_RECORDING_VIEWER"));
        Container contentPane = getContentPane();
        contentPane.setBackground(new Color(255, 255, 255));
        contentPane.setLayout(new BorderLayout());

        // Modal, so show() blocks the caller until the dialog is disposed by the Close button, the
        // window close box or a successful view.
        setModal(true);
        setResizable(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getToolkit().getScreenSize();
        setLocation(120, 100);
        setSize(840,520);

        JPanel topPanel = new JPanel();
        topPanel.setBackground(Color.white);
		JPanel tablePanel = new JPanel();
		tablePanel.setBackground(Color.white);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(Color.white);
		topPanel.setLayout(new GridLayout(1,2));

		JPanel selectorPanel = new JPanel();
		selectorPanel.setBackground(Color.white);
		selectorPanel.setLayout(new GridLayout(2,1));

		JPanel locationPanel = new JPanel();
        locationPanel.setBackground(Color.white);
        locationPanel.setPreferredSize(new Dimension(330,80));
        locationPanel.setLayout(new FlowLayout(FlowLayout.LEFT,20,20));

        JPanel instructionPanel = new JPanel();
        instructionPanel.setBackground(Color.white);
        instructionPanel.setLayout(null);

        JPanel statusPanel = new JPanel();
        statusPanel.setBackground(Color.white);
        statusPanel.setLayout(null);

        JLabel locationLabel = new JLabel(Localizer.localizeString("MDS_RECORDING_LOCATION"));
        locationLabel.setFont(new Font("dialog",Font.BOLD,12));
        String[] locationNames = {Localizer.localizeString("MDS_RECORDING_TECHTOOLS"),Localizer.localizeString("MDS_RECORDING_FLOPPY")+"[A:\\]",
        						  Localizer.localizeString("MDS_DRB"),Localizer.localizeString("MDS_COPILOT"),
        						  Localizer.localizeString("MDS_RECORDING_CUSTOM_LOCATION")};
       	locationComboBox = new JComboBox(locationNames);
       	locationComboBox.setBackground(Color.white);
		locationComboBox.setName("LocationCombBox");
		// The selection is made before the listener is attached at the next lines, so building the
		// dialog loads nothing; show() selects this item again after the listener exists, and that
		// is what loads the first table.
		locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
		locationComboBox.setFont(new Font("dialog",Font.BOLD,12));
        locationComboBox.addActionListener(new ChangeLocationListener());

        statusLabel = new JLabel("");
        statusLabel.setFont(new Font("dialog",Font.BOLD,12));
        statusLabel.setBounds(20, 20, 350, 20);

        progressBar = new JProgressBar();
        progressBar.setBackground(Color.white);
        progressBar.setMaximum(100);
        progressBar.setBounds(20, 45, 350, 20);
        progressBar.setVisible(false);

        JLabel instructionLabel = new JLabel(Localizer.localizeString("MDS_RECORDING_SELECT_INSTRUCTION"));
        instructionLabel.setFont(new Font("dialog",Font.BOLD,12));
		instructionLabel.setBounds(20, 25, 200, 30);

        locationPanel.add(locationLabel);
        locationPanel.add(locationComboBox);
        instructionPanel.add(instructionLabel);
        selectorPanel.add(locationPanel);
        selectorPanel.add(instructionPanel);
        statusPanel.add(statusLabel);
        statusPanel.add(progressBar);

		topPanel.add(selectorPanel);
		topPanel.add(statusPanel);

    	tablePanel.setLayout(new FlowLayout(FlowLayout.LEFT,20,1));

        recordingTableModel = new RecordingTableModel();
        // The sorter wraps the model and is what the JTable displays, so sorting reorders only the
        // sorter's index array and never the model's rows.
        recordingTableSorter = new RecordingTableSorter(recordingTableModel);

    	recordingTable = new JTable(recordingTableSorter);
       	recordingTable.setGridColor(Color.black);
        recordingTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        recordingTable.requestFocus();

        // Header clicks sort by the clicked column, ascending by default or descending with Shift
        // held.
        recordingTableSorter.addMouseListenerToHeaderInTable(recordingTable);
        recordingTable.setFont(mdsFont);

        // Sizes each column from the sample values in RecordingTableModel.columnValues rendered
        // with the table's default renderer for the column class.
        initColumnSizes(recordingTable,recordingTableModel);

        recordingTable.setPreferredScrollableViewportSize(new Dimension(740, 250));
        rowSM = recordingTable.getSelectionModel();
        tableHandler = new TableHandler();
        recordingTable.setSelectionModel(rowSM);
        rowSM.addListSelectionListener(tableHandler);

        recordingTableScrollPane = new JScrollPane();
	    // Horizontal scrolling is turned off, so the columns share the fixed viewport width of 740
	    // set above.
	    recordingTableScrollPane = new JScrollPane(recordingTable,
	                                               JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		                        		  		   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER	);
		recordingTableScrollPane.getViewport().setBackground(Color.white);
        tablePanel.add(recordingTableScrollPane);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,5,20));

        viewRecordingBtn = new UIFButton(Localizer.localizeString("MDS_VIEW_RECORDING"));
        viewRecordingBtn.addActionListener(new ViewRecordingListener());
		// The action buttons start disabled; TableHandler enables them once rows are selected, and
		// only Close is always available.
		viewRecordingBtn.setEnabled(false);

 		sendToSTARBtn = new UIFButton(Localizer.localizeString("MDS_RECORDING_SEND_TO_STAR"));
		sendToSTARBtn.addActionListener(new SendToSTARListener());
		sendToSTARBtn.setEnabled(false);

		moveButton = new UIFButton(Localizer.localizeString("MDS_MOVE"));
		// Move and Copy share one listener class, which tells them apart by the event's action
		// command and stores it in actionCommand.
		moveButton.addActionListener(new CopyButtonListener());
		moveButton.setEnabled(false);

		copyButton = new UIFButton(Localizer.localizeString("MDS_COPY"));
		copyButton.addActionListener(new CopyButtonListener());
		copyButton.setEnabled(false);

  	renameButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_RENAME"));
		renameButton.addActionListener(new RenameListener());
		renameButton.setEnabled(false);

		deleteButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_DELETE"));
		deleteButton.addActionListener(new DeleteListener());
		deleteButton.setEnabled(false);

		closeButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_CLOSE"));
		closeButton.addActionListener(new CloseButtonListener());


        buttonPanel.add(viewRecordingBtn);
        buttonPanel.add(sendToSTARBtn);
        buttonPanel.add(moveButton);
        buttonPanel.add(copyButton);
        buttonPanel.add(renameButton);
        buttonPanel.add(deleteButton);
        buttonPanel.add(closeButton);

		contentPane.add(topPanel,BorderLayout.NORTH);
		contentPane.add(tablePanel,BorderLayout.CENTER);
		contentPane.add(buttonPanel,BorderLayout.SOUTH);
    }
    /*  (non-Javadoc)
     * @see java.awt.Dialog#show()
     */
    public void show(){
        // Each time the dialog opens it returns to the local recordings directory. Selecting the
        // local item fires ChangeLocationListener, which loads the table from the cache or, when
        // the cache is empty, through loadDataRecordings.
        recordingLoc = recordingDir;
        locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
        validated = true;
        super.show();
    }

    /*  (non-Javadoc)
     * @see java.awt.Window#dispose()
     */
    public void dispose(){
        // Buttons that act on a selection are switched off so the next show() starts with nothing
        // actionable until a row is selected again.
        viewRecordingBtn.setEnabled(false);
        sendToSTARBtn.setEnabled(false);
        deleteButton.setEnabled(false);
        super.dispose();
    }

    /**
     * Returns the file list of the current recording location.
     * @return the file names, or null if the location does not exist
     */
    private String[] getFileList(){

        // Lists entry names only, not full paths; callers prepend recordingLoc. A null result
        // means the directory is missing, which loadTableData reports as a floppy error only when
        // recordingLoc starts with "A:".
        File file = new File(recordingLoc);
        if(file.exists()){
            String[] files = file.list();
            return files;
         }
    	return null;
    }

    /**
     * Load all the column headings.
     */
    private void loadColumns(){

        //add the coloumn headings
    	recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_NAME"));
        // The five columns follow the same order as the values addRow stores, so getValueAt(row,
        // 0) is the name and getValueAt(row, 4) the tech ID that ownership checks read.
        recordingTableModel.addColumn(Localizer.localizeString("MDS_VEHICLE_YEAR_MODEL_ENGINE"));
        recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_TEMPLATE"));
		recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_DATE_TIME"));
        recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_TECH_ID"));

    }

    /**
     * Device listings use three columns matching addDeviceRow: event name, file size and a
     * timestamp.
     */
    private void loadDeviceColumns(){
	    recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_EVENT_NAME"));
	    recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_EVENT_FILESIZE"));
		recordingTableModel.addColumn(Localizer.localizeString("MDS_RECORDING_DATE_TIME"));
	}
    /**
     * Load the Table Data from either Floppy or Controller Recordings.
     */
    private void loadTableData(){

		// Reads every .rec file in recordingLoc, builds a JRecordingObject from the template
		// stored in each, adds it to the floppy list when the location is A:\ and to
		// techToolsObjectList otherwise, and then displays the list that matches the selected
		// location.
		System.out.println("loadTableData called");
        JRecordingObject recordingObject = null;
        if(floppyObjectList.size() > 0){
            floppyObjectList.clear();
        }
        int i = 0;

        fileList = getFileList();
        // A missing A: directory clears the rows and reports the floppy error; a missing directory
        // anywhere else falls through to the final else and just clears the rows.
        if((fileList == null)&&(recordingLoc.startsWith("A:"))){
            recordingTableModel.removeAll();
            showInfo(Localizer.localizeString("MDS_RECORDING_FLOPPY_ERROR"),true);
            return;
        }
        if((fileList != null)&&(fileList.length >= 1)){
                JTemplateObject templateObject = null;
                for(int j = 0;j<fileList.length;j++){
                    //Check whether the file is indeed a .rec file.
                    if(fileList[j].toLowerCase().endsWith(REC)){
                        FileInputStream fileStream = null;
                        try{
                            // recordingLoc must end with a separator because the file name is
                            // appended directly, for example "A:\" plus "trip.rec".
                            fileStream = new FileInputStream(recordingLoc+fileList[j]);
                            ObjectInputStream stream = new ObjectInputStream(fileStream);
                            // A recording file is a serialized List whose element 0 is the
                            // JTemplateObject carrying the vehicle, user, time stamp and template
                            // name shown in the table.
                            List templateDataList = (List)stream.readObject();
                            templateObject = (JTemplateObject)templateDataList.get(0);
                            recordingObject = new JRecordingObject();

							// Strip the file extension from the recording name.
							fileList[i] = fileList[j].substring(0,fileList[j].length()-REC.length());
							recordingObject.setRecordingName(fileList[i]);
							recordingObject.setVehicleType(templateObject.getVehicleType());
							recordingObject.setUserName(templateObject.getUserName());
							recordingObject.setTimeStamp(templateObject.getTimeStamp());
							recordingObject.setTemplateName(templateObject.getTemplateName());
                              if(recordingLoc.startsWith("A:\\")){
                                    floppyObjectList.add(recordingObject);
                                }
                              else techToolsObjectList.add(recordingObject);
                                recordingObject = null;
                                i++;
                                stream.close();
                                stream = null;
                                templateDataList = null;
                                templateObject = null;
                        }catch(Exception e){
							logWriter.write("Error while reading the Recording File"+fileList[j]);
                        }finally{
                            try{ if(fileStream != null) fileStream.close(); }catch(Exception e2){}
                        }
                    }
                }
            // The display is chosen by the combo box text, not by recordingLoc. validated is set
            // to true first so displayTableData shows the freshly read list without rescanning the
            // directory.
            if(location.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))){
            validated = true;
            displayTableData(techToolsObjectList);
            }
            else if(location.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
                displayTableData(floppyObjectList);
            }
            else return;
       }
       else recordingTableModel.removeAll();
	}

    /**
     * Display the Table Data
     * @param list the recordings to display
     */
    private void displayTableData(List list){
        // Columns are rebuilt before rows because the table may currently show the three device
        // columns.
        recordingTableModel.removeColumns();
        loadColumns();
        recordingTableModel.removeAll();
        // Rescans only for the local location and only when validated is false, which rename, move
        // and re-selection set after changing files behind the cache.
        if((location.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS")))&&(!validated)){
            JRecordingObject temp = null;
            recordingLoc = recordingDir;
            String[] fileList = null;
            fileList = new File(recordingLoc).list();
            // Adds files the cache lacks: with "a.rec" and "b.rec" on disk and only "a" cached,
            // "b" is read through addToRecordingList and appended. Files without the exact
            // lower-case ".rec" ending are skipped.
            for(int i =0;i<fileList.length;i++){
                String recordingName = null;
                boolean isPresent = false;
                if(!fileList[i].endsWith(REC)){
                    continue;
                }
                else{
					//Remove the ".rec" extension from the file name;
                    recordingName = fileList[i].substring(0,fileList[i].length()-REC.length());
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()){
                        temp = (JRecordingObject)iterator.next();
                        if(recordingName.equals(temp.getRecordingName())){
							isPresent = true;
							break;
						}
                    }
                    if(!isPresent){
                        list = addToRecordingList(list,recordingName);
                        techToolsObjectList = list;
                    }
                }
            }
            /*
            * The files present in the directory have been added to the List. Now drop the entries
            * whose recording files no longer exist in the recordings directory.
            */
            Iterator iterator = list.iterator();
            // Drops cached entries whose file is gone; iterator.remove is used because removing
            // from the list directly while iterating it would break the iteration.
            while(iterator.hasNext()){
                temp = (JRecordingObject)iterator.next();
                File deletedFile = new File(recordingLoc+temp.getRecordingName()+".rec");
                if(!deletedFile.exists()){
                    iterator.remove();
                }
                temp = null;
                deletedFile = null;
            }
            fileList = null;
            this.techToolsObjectList = list;
            temp = null;
        }
    String vehicleType = null;
    String templateName = null;
    String userName = null;
    String timeStamp = null;
    Iterator itr = list.iterator();
    JRecordingObject recordingObject = null;
    while(itr.hasNext()){
        recordingObject = (JRecordingObject)itr.next();
        vehicleType =  recordingObject.getVehicleType();
        // Missing or empty fields show as "NotAvailable". sendRecording relies on this exact text
        // to replace a missing tech ID with "NA".
        if((vehicleType == null)||(vehicleType.equals(""))){
            vehicleType = "NotAvailable";
            }
        templateName = recordingObject.getTemplateName();
        if((templateName == null)||(templateName.equals(""))){
            templateName = "NotAvailable";
            }
        timeStamp = recordingObject.getTimeStamp().toLocaleString();
        if((timeStamp == null)||(timeStamp.equals(""))){
            timeStamp = "NotAvailable";
            }
        userName = recordingObject.getUserName();
        if((userName == null)||(userName.equals(""))){
            userName = "NotAvailable";
            }
        recordingTableModel.addRow(recordingObject.getRecordingName(), vehicleType, templateName, timeStamp, userName);
        recordingObject = null;
    }
    // Signals a full refresh after the individual row insert events, so the sorter and table pick
    // up the final contents.
    recordingTableModel.fireTableDataChanged();
    return;
  }
    //Reads the given recording from the recordings directory and adds its information to the list.
    private List addToRecordingList(List list,String recordingName){
			JTemplateObject templateObject = null;
				ObjectInputStream stream = null;
			try{
			 stream = new ObjectInputStream(new FileInputStream(recordingDir+recordingName+REC));
 			List recordingDataList = (List)stream.readObject();
 			templateObject = (JTemplateObject)recordingDataList.get(0);
			stream.close();
			stream = null;
			recordingDataList = null;
			}catch(Exception e){
				logWriter.write("Exception when reading the Object");
				return list;
			}
		if(templateObject == null)
			    return list;
		else{
		    JRecordingObject recordingObject = new JRecordingObject();
		    recordingObject.setRecordingName(recordingName);
            recordingObject.setVehicleType(templateObject.getVehicleType());
            recordingObject.setUserName(templateObject.getUserName());
            recordingObject.setTimeStamp(templateObject.getTimeStamp());
            recordingObject.setTemplateName(templateObject.getTemplateName());

		    list.add(recordingObject);
		}
        templateObject = null;
        stream = null;
		return list;
	}

    //Load the data into the Table from a Custom Location.
    private void loadCustomLocationData(String dir,String recFileName){
		// Shows the single recording the user picked from an arbitrary directory in a fresh list,
		// without touching either cached list.
		JRecordingObject recordingObject = null;
		List list = new ArrayList();
		recordingTableModel.removeColumns();
		recordingTableModel.removeAll();
        loadColumns();
		try{
            ObjectInputStream stream = new ObjectInputStream(new FileInputStream(dir+recFileName));
                       List recordingDataList = (List)stream.readObject();
            JTemplateObject templateObject = (JTemplateObject)recordingDataList.get(0);
                         stream.close();
                        recordingObject = new JRecordingObject();
                        recordingObject.setRecordingName(recFileName.substring(0,recFileName.length()-REC.length()));
                        recordingObject.setVehicleType(templateObject.getVehicleType());
                        recordingObject.setUserName(templateObject.getUserName());
                        recordingObject.setTimeStamp(templateObject.getTimeStamp());
                        recordingObject.setTemplateName(templateObject.getTemplateName());
                        list.add(recordingObject);
                         stream = null;
                            recordingDataList = null;
                    templateObject = null;
            }catch(Exception e){
							logWriter.write("Error while reading the Recording File"+dir);
            }
        // When the read failed the table keeps its empty five-column layout; the failure is only
        // logged.
        if(list.size() > 0)
            displayTableData(list);
        }


	/*
     * This method is used to initialize the table column width.The width is
	 * set such that to display the entire value in the cell as if it fitting
     * in the column.
     */

    private void initColumnSizes(JTable table,RecordingTableModel model) {

        // Each column's preferred width is the rendered width of its sample value; preferredLength
        // stays 0, so the max only guards against a negative width.
        int preferredLength=0;
        int maxLength = 0;
        Object[] longValues = model.columnValues;

        for (int i = 0; i < model.getColumnCount(); i++) {
            table.getTableHeader().setFont(new Font("dialog",Font.BOLD,12));
            TableCellRenderer headerRenderer = table.getDefaultRenderer(model.getColumnClass(i));
            Component comp = headerRenderer.getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
            maxLength = comp.getPreferredSize().width;
            table.getColumnModel().getColumn(i).setPreferredWidth(Math.max(preferredLength, maxLength));
        }
    }
    /**
     * Opens a File dialog using which the user could browse for a recording that is
     * not stored in the default directory for storing recordings.
     */
    private void browseLocation(){
        // Opens a native open dialog at recordingDir. When it is cancelled getFile returns null,
        // the read in loadCustomLocationData fails inside its try, and the table stays empty.
        FileDialog fileSelectDialog = new FileDialog(new JFrame(),"Change Recording Location",FileDialog.LOAD);
        fileSelectDialog.setFilenameFilter(new SelectionFileFilter());
        fileSelectDialog.setFile("*.rec");
        fileSelectDialog.setDirectory(recordingDir);
		fileSelectDialog.show();
		String recFileName = fileSelectDialog.getFile();
		String dir = fileSelectDialog.getDirectory();
			System.out.println("The dir is"+dir+recFileName);
		// recordingLoc becomes the chosen directory so viewing the row later finds the file under
		// it.
		recordingLoc = dir;
        locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_CUSTOM_LOCATION"));
        loadCustomLocationData(dir,recFileName);
		}

		/*
	Filename filter used by the recording file dialog.
	*/
	class SelectionFileFilter implements FilenameFilter {
		public SelectionFileFilter(){}
		public boolean accept(File file){
				if(file.getName().endsWith(".tpl")) return true;
				else return false;
			}

				/**
				 * Only this two-argument method belongs to FilenameFilter, so it alone decides
				 * what the dialog lists: names ending in .rec in any letter case.
				 */
				public boolean accept(File dir, String name){
				        if(name.toLowerCase().endsWith(REC)) return true;
         		else return false;
			}
	}


	/**
     * Refreshes the entry of the given recording in the list of local TechTOOLS
     * recordings from its file in the recordings directory.
     */
	private void updateRecordingList(String fileName){
        // fileName must include the four-character extension, for example "trip.rec" gives "trip".
        // The file is read before the cache is touched, so a read failure leaves the old entry in
        // place.
        String recordingName = fileName.substring(0,fileName.length()-REC.length());
        JTemplateObject templateObject = null;
                ObjectInputStream stream = null;
                        try{
             stream = new ObjectInputStream(new FileInputStream(recordingDir+fileName));
                        List recordingDataList = (List)stream.readObject();
                        templateObject = (JTemplateObject)recordingDataList.get(0);
                        stream.close();
                        stream = null;
                        recordingDataList = null;
           }catch(Exception e){
                                logWriter.write("Exception when reading the Object");
                                return;
                        }
        Iterator iterator = techToolsObjectList.iterator();
        JRecordingObject object = null;
        while(iterator.hasNext()){
            object = (JRecordingObject)iterator.next();
            // Removing through the list is safe here only because the loop breaks right after,
            // before the iterator is used again.
            if(object.getRecordingName().equals(recordingName)){
                techToolsObjectList.remove(object);
                object = null;
                break;
            }
        }
                // The fresh entry is appended at the end, so the cached order changes, but the
                // sorter governs the display order anyway.
                if(templateObject == null)  return;
		        else{
                    JRecordingObject recordingObject = new JRecordingObject();
                    recordingObject.setRecordingName(recordingName);
       				recordingObject.setVehicleType(templateObject.getVehicleType());
                    recordingObject.setUserName(templateObject.getUserName());
                    recordingObject.setTimeStamp(templateObject.getTimeStamp());
                    recordingObject.setTemplateName(templateObject.getTemplateName());
                    techToolsObjectList.add(recordingObject);
                }
        templateObject = null;
        stream = null;
        return;
	}

	/**
     * This method checks whether the specified recording file exists in
 * the specified location.
     */

	private boolean fileExists(String dir,String fileName){
        File file = null;
        // The extension test ignores case, so "RUN1.REC" is checked as given while "run1" becomes
        // "run1.rec" before the existence check.
        if(fileName.toLowerCase().endsWith(REC)){
         file = new File(dir+fileName);
        }
        else{
            fileName = fileName+REC;
            file = new File(dir+fileName);
        }
        boolean bExists = file.exists();
        return bExists;
	}

	/**
     * Copies a recording from the current recording location to the save directory.
     * When moving, the source file is deleted afterwards.
     * First Parameter    :-The recording name.
     * Second Parameter   :-The recording name the copied recording has to be saved as.
     */
	private boolean copyFile(String sourceName,String destName){
					// Copies recordingLoc plus the source name to saveDirectory plus destName in
					// 2048-byte chunks. The source gets ".rec" added when missing; destName is
					// used as given, since CopyButtonListener has already appended the extension.
					byte[] buffer = new byte[2048];
					int numOfBytes = 0;
					if(!sourceName.endsWith(REC)){
						sourceName+=REC;
					}
					BufferedInputStream source = null;
					BufferedOutputStream destination = null;
					try{
						source = new BufferedInputStream(new FileInputStream(recordingLoc+sourceName));
						destination = new BufferedOutputStream(new FileOutputStream(saveDirectory+destName));
						while((numOfBytes = source.read(buffer,0,buffer.length))!= -1){
	 					            	destination.write(buffer, 0, numOfBytes);
							}
						source.close();
						destination.close();
                        // A plain copy succeeds here. Only a Move, recognised by the localized
                        // MDS_MOVE text, goes on to delete the source.
                        if(!actionCommand.equals(Localizer.localizeString("MDS_MOVE"))){
							return true;
							}
							File deletedFile = new File(recordingLoc+sourceName);
                            String recordingName = sourceName.substring(0,sourceName.length()-REC.length());
							// If the copy was written but the source cannot be deleted, the move
							// is reported as failed, so the caller lists it under errors.
							if(deletedFile.delete()){
								// The cache entry is dropped only when the source was the local
								// recordings directory, the one location techToolsObjectList
								// mirrors.
								if(recordingLoc.equals(recordingDir)){
		                            JRecordingObject recordingObject = null;
		                            Iterator iterator = techToolsObjectList.iterator();
		                            while(iterator.hasNext()){
									   recordingObject = (JRecordingObject)iterator.next();
									   if(recordingObject.getRecordingName().equals(recordingName)){
										 techToolsObjectList.remove(recordingObject);
										 recordingObject = null;
										 break;
									   }
		                      		}
									}
									return true;
							}
						else return false;
					} catch(Exception e){
						// Both streams are closed on failure too; a partly written destination
						// file is left where it is.
						logWriter.write("Exception occured when copying the file"+e.toString());
						try{ if(source != null) source.close(); }catch(Exception e2){}
						try{ if(destination != null) destination.close(); }catch(Exception e2){}
						return false;
					}
	}

	/**
     * This method does the the dirty job of renaming the selected Recordings in the Floppy and
     * local TechTOOLS.
     * First Parameter    :-The old recording name.
     * Second Parameter   :-The new recording name.
     */
	private boolean renameFile(String oldName,String newName){
			// Renames within recordingLoc, adding ".rec" to both names. For the local location the
			// cache is rebuilt as a new list in the same order, with the entry matching oldName
			// carrying newName; other locations change the file only.
			boolean suceessful =  new File(recordingLoc +oldName+REC).renameTo(new File(recordingLoc +newName+REC));
			if(!suceessful)   return false;
			if(location.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))){
                    List list = new ArrayList();
                    JRecordingObject recordingObject = null;
                    Iterator iterator = techToolsObjectList.iterator();
                    while(iterator.hasNext()){
                    recordingObject =  (JRecordingObject)iterator.next();
                       if(recordingObject.getRecordingName().equals(oldName)){
                            recordingObject.setRecordingName(newName);
                            list.add(recordingObject);
                            recordingObject = null;
                        }
                    else{
                        list.add(recordingObject);
                    	}
                }
                techToolsObjectList = list;
                return true;
			}
            return true;
	}

	private void loadDataRecordings(){
        // The loading thread starts before the modal status window is shown, because show() on a
        // modal window blocks this thread until run() disposes the window.
        new Thread(this).start();
        statusWindow.setModal(true);
        statusWindow.show();
	}

    /**
     * Run method.
     */
    public void run(){
        statusWindow.setStatusMessage(Localizer.localizeString("MDS_LOADING_CONTROLLER_RECORDING_VIEWER"));

		// loadTableData runs on the thread started by loadDataRecordings, while the status window
		// blocks the caller of loadDataRecordings.
		loadTableData();
		// loading may end before loadDataRecordings has shown the window; disposed before it
		// shows, the modal window would never close
		while(!statusWindow.isShowing()){
			try { Thread.sleep(50); } catch(InterruptedException e) {}
		}
		statusWindow.dispose();
	}

	/**
     * Adds a DRBIII Floppy Contents to the table.
     */
    private void addDRBFiles(){
        try{
            // Device index 0 lists the DRB event files. Names are trimmed and blank slots skipped,
            // and each row gets the current time rather than a time read from the device.
            RecordingListData recordingListData = deviceContext.getlistofRecordingFiles(0);
            if(recordingListData != null){
                if((recordingListData.fileName.length > 0)){
                    for(int i=0;i<recordingListData.fileName.length;i++){
                        if(recordingListData.fileName[i] != null){
                            String str = new String(recordingListData.fileName[i]);
                            str = str.trim();
                            if(str.length() > 0){
                                recordingTableModel.addDeviceRow(str,Integer.toString(recordingListData.fileSize[i]), new java.util.Date().toLocaleString());
                                recordingTableModel.fireTableDataChanged();
                            }
                        }
                    }
                }
            }
        } catch (DeviceNotConnectedException e) {
            ExceptionDialog.alertUser("DEVICE_NOT_CONNECTED_EXCEPTION");
        }
        catch (LiveDisplayNotActiveException e1) {
        }
        catch (DeviceNotActiveException e2) {
        }
        catch (DeviceBusyException e3) {
        }
        catch (ReadPartNumBusyException e4) {
        }
        catch (DeviceDownloadFailureException e5) {
        }
        catch (UpdateControllerBusyException e6) {
        }
    }

    /**
      * Adds the Contents of an Copilot.
     */
    private void addCopilotFiles(){
        try{
            // The current device state is saved so every exit path below can put it back after
            // forcing the Co-pilot connected state.
            deviceState = deviceContext.getDeviceState();
    	    logWriter.write("The current deviceState is" +(deviceState.getClass()).getName());
			int connectedCopilot = deviceInit.getComPortConfig(true);
            int copilotComPort = deviceInit.getComPortConfig(false);
			// getComPortConfig(true) gives the index into devices of the device on the configured
			// port; any value other than 2 means another device holds the port, and the user is
			// told how to reconfigure it.
			if(connectedCopilot!= 2){
	    	    showInfo("TechTOOLS has been configured to use COM Port "+copilotComPort+" for Co-pilot communication.\n"+"COM Port "+copilotComPort+" is currently being used by "+devices[connectedCopilot]+".\nTo change the settings,\n1.  Go to Device Options ->Select COM Port Settings\n" +"2.  Select Co-pilot from the list of Devices and Click on Update Button.\n"+"3.  Connect Co-pilot to COM Port "+ copilotComPort +" of the PC using its Serial Cable\n"+"4.  Restart TechTOOLS Application",false);
		        return;
                }
			deviceContext.changeToCopilotConnectedState();
			try {
				// Connection is checked on device index 2; a false result and an exception are
				// handled the same way, with an error message and the saved state restored.
				if(!(deviceContext.checkConnection(2))){
						showInfo(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"),true);
						deviceContext.setDeviceState(deviceState);
						return;
					}
				}
				catch(Exception e){
						System.out.println("Exception thrown is"+e.toString());
						showInfo(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"),true);
						deviceContext.setDeviceState(deviceState);
						return;
					}
				if(!(toolsDataModel.isCopilotVersionOK())){
					showInfo(Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"),true);
					deviceContext.setDeviceState(deviceState);
					return;
					}

                RecordingListData recordingListData = deviceContext.getlistofRecordingFiles(2);
                System.out.println("The files size length is"+recordingListData.fileSize.length);
                // The listing is used only when it holds names and the first entry has a positive
                // size; after that each entry with a positive size becomes a row and the others
                // are logged as empty.
                if(recordingListData != null&&(recordingListData.fileName.length > 0)&&(recordingListData.fileSize[0] > 0)){
					for(int i=0;i<recordingListData.fileName.length;i++){
						if((recordingListData != null)&&(recordingListData.fileSize[i] > 0)){
		                    String str = new String(recordingListData.fileName[i]);
							str = str.trim();
//							Add the Copilot event to the Table along with Its FileSize
							recordingTableModel.addDeviceRow(str,Integer.toString(recordingListData.fileSize[i]), new java.util.Date().toLocaleString());
			                recordingTableModel.fireTableDataChanged();
						   logWriter.write(recordingListData.fileName[i]);
						   }
				   else logWriter.write("No Events found on Co-Pilot");
				  }
                }
            }
            catch(Exception e){
				logWriter.write("Exception occured while listing the Recordings from the Copilot"+e.toString());
				deviceContext.setDeviceState(deviceState);
				logWriter.write(e.toString());
				return;
				}
				// Reached after a successful or empty listing, so the device state is restored on
				// this path as well as on every error path above.
				deviceContext.setDeviceState(deviceState);
		return;
        }

	/**
     * Deletes the given event file from the current device (DRBIII or Co-pilot).
     * @param recordingName the event file to delete
     * @return false if the deletion failed
     */
    private boolean deleteActionCommands(String recordingName){
            // DRB events are deleted on device index 0 without further checks; any exception
            // counts as a failed delete.
            if(recordingLoc.equals("DRB")){
                try{
					logWriter.write("deleting"+recordingName);
					deviceContext.deleteFileOnDevice(0,recordingName,"");
                    }
				catch(Exception e){
                    logWriter.write("Delete Exception"+e.toString());
					return false;
                }
            }
			// Co-pilot deletes repeat the port, connection and version checks used for listing,
			// and every exit restores the saved device state.
			if(recordingLoc.equals("Copilot")){
					deviceState = deviceContext.getDeviceState();
    	    		logWriter.write("The current deviceState is" +(deviceState.getClass()).getName());
					int connectedCopilot = deviceInit.getComPortConfig(true);
                    int copilotComPort = deviceInit.getComPortConfig(false);
					if(connectedCopilot!= 2){
	    	    			showInfo("TechTOOLS has been configured to use COM Port "+copilotComPort+" for Co-pilot communication.\n"+"COM Port "+copilotComPort+" is currently being used by "+devices[connectedCopilot]+".\nTo change the settings,\n1.  Go to Device Options ->Select COM Port Settings\n" +"2.  Select Co-pilot from the list of Devices and Click on Update Button.\n"+"3.  Connect Co-pilot to COM Port "+ copilotComPort +" of the PC using its Serial Cable\n"+"4.  Restart TechTOOLS Application",false);
					    	return false;
			                }
					deviceContext.changeToCopilotConnectedState();
					try {
	        			if(!(deviceContext.checkConnection(2))){
	                    	showInfo(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"),true);
							deviceContext.setDeviceState(deviceState);
							return false;
	                    	}
                    	}
	                	catch(Exception e){
							System.out.println("Exception thrown is"+e.toString());
					    	showInfo(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"),true);
							deviceContext.setDeviceState(deviceState);
							return false;
					    }
						//Check the Co_Pilot version
						if(!(toolsDataModel.isCopilotVersionOK())){
							showInfo(Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"),true);
							deviceContext.setDeviceState(deviceState);
							return false;
					        }
							try{
	    						logWriter.write("deleting"+recordingName);
								deviceContext.deleteFileOnDevice(2,recordingName,"");
	        					}
								catch(Exception e){
								logWriter.write("Delete Exception"+e.toString());
								showInfo(Localizer.localizeString("MDS_RECORDING_DELETE_ERROR_CP"),true);
								deviceContext.setDeviceState(deviceState);
    	        		    	return false;
        					}
						deviceContext.setDeviceState(deviceState);
					}
            // Also returned for any recordingLoc that is neither marker, so a call made for a
            // directory location does nothing and reports success.
            return true;
    }

    /**
     * Uploads the selected events from the DRBIII into the save directory.
     */
    private void uploadRecordingFromDRB(){
		System.out.println("uploadRecordingFromDataRecorder is called");
			// The work runs in the worker's construct(): upload the template, fetch the data
			// element information from the server, then upload each selected event to
			// saveDirectory under its chosen file name, recording successes and failures.
			SwingWorker generate = new SwingWorker(){
				public Object construct(){
	                disableUI();
					// The template step runs only when the DRB location is selected and the device
					// is disconnected from the vehicle, or when the device context is in one of
					// its connected states; otherwise no template is uploaded.
					if (((recordingLoc.equals("DRB"))&& deviceContext.isDisConnectedFromVehicle())||deviceContext.isConnectedState()
							||deviceContext.isConnectedToVehicleState()){
						progressBar.setVisible(true);
		                progressBar.setValue(0);
		                progressComplete = false;
		                isSuccessful = false;
						// The timer worker runs alongside this upload and keeps stepping the bar
						// until progressComplete is set below.
						initTimerForUpload();
						try{
						    setCursorBusy(true);
						    statusLabel.setText("Uploading Template from DRBIII...");
						    validDeids  = recordingListener.upLoadDRBTemplate();
						    statusLabel.setText("Retrieving Recording Information from the Server...");
						    deidInfoArray = recordingListener.getUploadDeidInfo(validDeids);
							}catch(Exception e){
						        logWriter.write("Exception occured when uploading the template:"+e.toString());
						        progressComplete = true;
						        statusLabel.setText(e.getMessage());
						        setCursorBusy(false);
						        showInfo(e.getMessage(),true);
						        enableUI();
								return null;
						    }
					}
					setCursorBusy(true);
	                // eventNames[i] and recFileNames[i] belong to the same selected row; a failed
	                // event is recorded and the loop moves on to the next one.
	                for(int i = 0;i<selectedRows.length;i++){
						System.out.println("The recording location is"+recordingLoc);

						if (((recordingLoc.equals("DRB"))&& deviceContext.isDisConnectedFromVehicle())||(deviceContext.isConnectedState())||(deviceContext.isConnectedToVehicleState())){
							try{
							    statusLabel.setText(Localizer.localizeString("MDS_RECORDING_UPLOAD_MSG")+" "+eventNames[i]);
							    if((validDeids != null)&&(validDeids.size() > 0))
							      recordingListener.upLoadDRBEventData(validDeids,eventNames[i],saveDirectory,recFileNames[i],deidInfoArray);
								}catch(Exception e){
									errorList.add(eventNames[i]);
									continue;
								}
								successList.add(recFileNames[i]);
								eventList.add(eventNames[i]);
							}
						}
	                setCursorBusy(false);
	                // Setting progressComplete ends the timer loop; with no errors isSuccessful
	                // makes the timer leave the bar at 100.
	                progressComplete = true;
					if(errorList.size() > 0){
						notifyError();
					}
					else{
		                isSuccessful = true;
		                progressBar.setValue(100);
					}
					// updateTable deletes moved events from the device, refreshes the cache and
					// reselects the destination so the table shows the result.
					updateTable();
					enableUI();
					return null;
					}
				};
				generate.start();
		}

    /**
     * Uploads the selected events from the Co-pilot into the save directory.
     */
    private void uploadRecordingFromCopilot(){
		// Same flow as the DRB upload but without a connection precondition: upload the Co-pilot
		// template, fetch the data element information, then upload each selected event.
		SwingWorker generate = new SwingWorker(){
			public Object construct(){
				disableUI();
				progressBar.setVisible(true);
				progressBar.setValue(0);
				progressComplete = false;
				isSuccessful = false;

				initTimerForUpload();
	            try{
				    setCursorBusy(true);
					statusLabel.setText("Uploading Template from Copilot...");

					validCPDeids  = recordingListener.uploadCopilotTemplate();
					statusLabel.setText("Retrieving Recording Information from the Server...");
					deidInfoArray = recordingListener.getCopilotDeidInfo(validCPDeids);
				}catch(Exception e){
			        logWriter.write("Exception occured when uploading the template:"+e.toString());
			        progressComplete = true;
			        statusLabel.setText(e.getMessage());
			        setCursorBusy(false);
			        showInfo(e.getMessage(),true);
			        enableUI();
					return null;
			      }

				setCursorBusy(true);
				for(int i = 0;i<selectedRows.length;i++){
					try{
						statusLabel.setText(Localizer.localizeString("MDS_RECORDING_UPLOAD_MSG")+" "+eventNames[i]);
	                    recordingListener.upLoadCopilotEventData(validCPDeids,deidInfoArray,eventNames[i],saveDirectory,recFileNames[i]);
					}catch(Exception e){
					errorList.add(eventNames[i]);
					continue;
				}
				successList.add(recFileNames[i]);
				eventList.add(eventNames[i]);
				}
				setCursorBusy(false);
				progressComplete = true;
				if(errorList.size() > 0){
					notifyError();
				}
				else{
					isSuccessful = true;
					progressBar.setValue(100);
				}
			// The device state saved by the listener is restored before updateTable, whose Move
			// path checks the Co-pilot connection again for each delete.
			updateDeviceState();
			updateTable();
			enableUI();
			return null;
			}
		};
	    generate.start();
	}

	/**
	 * Restores the device state that was active before the upload.
	 */
	private void updateDeviceState(){
		// Takes the state from recordingListener, so it is only meaningful after a Co-pilot upload
		// has recorded one there.
		deviceContext.setDeviceState(recordingListener.getPreviousDeviceState());
	}

	private void updateTable(){
        // After a Move each successfully uploaded event is deleted from the device; a failed
        // delete is only logged and the copied file stays.
        if(actionCommand.equals(Localizer.localizeString("MDS_MOVE"))){
            for(int i = 0;i<eventList.size();i++){
                if(!deleteActionCommands((String)eventList.elementAt(i))){
                    logWriter.write("Failed to delete event file "+(String)eventList.elementAt(i)+" from the device");
                }
            }
        }
        // From here the destination is the current location; when it is the local directory each
        // new file is read into the cache, and validated is cleared so the next display rescans
        // too.
        recordingLoc = saveDirectory;
		if(recordingLoc.equals(recordingDir)){
		    for(int i = 0;i< successList.size();i++){
		        updateRecordingList((String)successList.elementAt(i));
			}
		    validated = false;
		}
		// Selecting the destination runs ChangeLocationListener for it, which reloads the table
		// from the place the files were written.
		locationComboBox.setSelectedItem(saveLocation);
	}

	/**
     * Send the selected Recordings to STAR.
     */
    private void sendRecording(){


	// For each selected row the recording is copied into TEMPDIR, renamed to a unique upload name,
	// zipped, posted with the session cookies, and the reply is checked; temporary files are
	// removed afterwards and per-recording results are collected in successList and errorList.
	SwingWorker generate = new SwingWorker(){
			public Object construct(){
                    String recordingName = null;
                    boolean isOK = true;
					disableUI();
            		setCursorBusy(true);
                    String techID = null;
		            progressComplete = false;
					isSuccessful = false;
					progressBar.setVisible(true);
					progressBar.setValue(0);
					initTimer();
                    for(int i = 0;i<selectedRows.length;i++){
                    	recordingName = (String)recordingTableSorter.getValueAt(selectedRows[i],0);
                        techID = (String)recordingTableSorter.getValueAt(selectedRows[i],4);
                        // The placeholder from displayTableData becomes "NA" so the upload name
                        // never contains "NotAvailable".
                        if(techID.equals("NotAvailable"))  techID = "NA";
                        statusLabel.setText(Localizer.localizeString("MDS_SENDING_RECORDING")+" "+recordingName+"...");
                    	File directory = new File(TEMPDIR);
						// Failing to create the staging directory stops the whole loop, not just
						// this recording, and isOK sends the worker to the early exit below.
						if(!directory.exists()){
								if(!directory.mkdir()){
									logWriter.write("Failed to Create Temp directory");
									showInfo("Failure occured when sending the following recording,\n"+recordingName,true);
									isOK = false;
										break;
									}
								}
						byte[] buffer = new byte[2048];
						try{
							BufferedInputStream source = new BufferedInputStream(new FileInputStream(recordingLoc+recordingName+REC));
							BufferedOutputStream destination = new BufferedOutputStream(new FileOutputStream(TEMPDIR+recordingName+REC));
							int i2 = 0;
							while((i2 = source.read(buffer,0,buffer.length))!= -1){
								destination.write(buffer, 0, i2);
								}
							source.close();
							destination.close();
						} catch(Exception e){
							logWriter.write("Exception occured while reading the recording file"+e.toString());
							errorList.add(recordingName);
							continue;
							}
                        StringBuffer fileName = new StringBuffer();
                        fileName.append(toolsDataModel.getDealerCode());
                        fileName.append("_");
                        fileName.append(techID);
                        fileName.append("_");
                        fileName.append(recordingName);
                        Calendar cal = Calendar.getInstance();
                        fileName.append("_");
                        // The upload name is dealer code, tech ID, recording name, then year,
                        // month, day and time joined by underscores, with spaces replaced
                        // afterwards. Month adds 1 to the zero-based Calendar.MONTH, and hour,
                        // minute and second are joined without separators or padding, so 9:05:07
                        // becomes "957".
                        fileName.append(cal.get(Calendar.YEAR)+"_"+(cal.get(Calendar.MONTH)+1)+"_"+cal.get(Calendar.DAY_OF_MONTH)+"_"+cal.get(Calendar.HOUR_OF_DAY)+""+cal.get(Calendar.MINUTE)+""+cal.get(Calendar.SECOND));
                        String uploadName = fileName.toString().replace(' ','_');
                        String fileNameToSend = TEMPDIR+uploadName+REC;
    					File recFile = new File(fileNameToSend);
                    	String zippedFile = TEMPDIR+uploadName+ZIP;
						File tempFile = new File(TEMPDIR+recordingName+REC);
						// A failed rename counts as an error for this recording and both possible
						// copies are removed before moving on.
						if(!(tempFile.renameTo(recFile))){
	                    logWriter.write("Exception occured when renaming the file"+uploadName);
	                    errorList.add(recordingName);
						if(tempFile.exists()){
							tempFile.delete();
							}
						if(recFile.exists()){
		                	recFile.delete();
    	                	}
                    	continue;
						}
                        // The zip holds a single entry named like the renamed .rec file; both
                        // streams are closed on failure before the recording is recorded as an
                        // error.
                        ZipOutputStream zos = null;
                        BufferedInputStream is = null;
                        try{
							//Zip the file before upload.
							byte[] bytes = new byte[2048];
							int bytesRead = 0;
							zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(TEMPDIR+uploadName+ZIP)));
						    is = new BufferedInputStream(new FileInputStream(TEMPDIR+uploadName+REC));
							ZipEntry zipEntry =  new ZipEntry(uploadName+REC);
							zos.putNextEntry(zipEntry);
							while((bytesRead = is.read(bytes,0,bytes.length)) != -1){
								zos.write(bytes,0,bytesRead);
								}
							zos.close();
							is.close();
                    		}catch(Exception e){
                    			logWriter.write("error occured"+e.toString());
                    			try{ if(is != null) is.close(); }catch(Exception e2){}
                    			try{ if(zos != null) zos.close(); }catch(Exception e2){}
	                    		errorList.add(recordingName);
    	                	continue;
        				}
						// Send the zipped recording to STAR.
                    	  buffer = new byte[2048];
                         // Starts as "1" so a null reply leaves the recording counted as failed.
                         String response = "1";


                    	try{
							String url=Domain.getDomain() + MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
	                        String uploadURL = url+"SERVICE=uploadFile&FILE="+uploadName+ZIP+"&DIRECTORY=recordings";
							logWriter.write("the url for file upload is"+uploadURL);
							// The whole zip is read into memory, into an array sized by
							// available() and filled one byte at a time.
							BufferedInputStream fis = new BufferedInputStream(new FileInputStream(zippedFile));
							byte data[] = new byte[fis.available()];
							int i1 = 0;
							int f = 0;
							while((i1 = fis.read()) != -1){
								data[f++] = (byte)i1;
							}
							fis.close();
							byte[] ret = new byte[50];
                            byte[] reply = httpWrapper.uploadFile(uploadURL, data,Domain.getDCCookies(),ret);
							if(reply!=null)
							{
							// The reply body is a serialized String status; the check below counts
							// only "0" as sent.
							ByteArrayInputStream bais = new ByteArrayInputStream(reply,0,reply.length);
							ObjectInputStream ois = new ObjectInputStream(bais);
							response = (String)ois.readObject();
							ois.close();
							}
                            logWriter.write("The response from the server after successful Upload:"+response);
                            }
                            catch(Exception e){
                            logWriter.write("Exception occured while opening the URL Connection"+e.toString());
                            errorList.add(recordingName);
                            continue;
                    		}
                        boolean sent = response.equals("0");
                        if(sent){
							statusLabel.setText(Localizer.localizeString("MDS_RECORDING_SENT_SUCCESS"));
                            successList.add(recordingName);
                            }
                        else  errorList.add(recordingName);
					// Temporary files are removed after each send, successful or not, so TEMPDIR
					// does not grow with repeated sends.
					if(tempFile.exists()){
							tempFile.delete();
							}
					if(recFile.exists()){
		                    	recFile.delete();
		                    }
                    	File zipFile = new File(zippedFile);
						if(zipFile.exists()){
							zipFile.delete();
							}
                        response = null;
					}
                    // Reached only when the staging directory could not be made; the failure was
                    // already shown, so no summary follows.
                    if(isOK == false){
                        setCursorBusy(false);
		            	progressComplete = true;
                        enableUI();
                        recordingTable.clearSelection();
                        return null;
                    }
                    else{
	                	progressComplete = true;
                    	// Failures and successes are reported in separate messages, so a mixed run
                    	// shows both.
                    	if(errorList.size() > 0){
                        	StringBuffer error = new StringBuffer();
							error.append(Localizer.localizeString("MDS_RECORDING_ERROR_SEND"));
							for(int i = 0;i<errorList.size();i++)
								error.append((String)errorList.elementAt(i)+"\n");
	                        showInfo(error.toString(),true);
							}
                    	else{
	                        isSuccessful = true;
							progressBar.setValue(100);
							}
                    	if(successList.size() > 0){
                    	    StringBuffer success = new StringBuffer();
							success.append(Localizer.localizeString("MDS_RECORDING_SENT_MSG1"));
							for(int i = 0;i<successList.size();i++)
								success.append((String)successList.elementAt(i)+"\n");
                        	success.append(Localizer.localizeString("MDS_RECORDING_SENT_MSG2"));
	                        showInfo(success.toString(),false);
							}
                            setCursorBusy(false);
                            enableUI();
                            // get rid of the selected rows
                            recordingTable.clearSelection();
                            return null;
						}
                    }
			};
    	generate.start();
    	}
    /**
     * This method will initialize a timer to periodically refresh the progress bar
     * until the recordings are successfully sent to Star.The timer is sleeping between
     * the intervals specified below.
     */
    private void initTimer(){
       	// Steps the bar by 5 while the send runs. With 3 rows and the sleepTime of 100 set by
       	// SendToSTARListener each step waits 1300 ms; values above 100 are held at the maximum by
       	// the bar's model.
       	logWriter.write("Init Timer 1");
        SwingWorker generate = new SwingWorker(){
            public Object construct(){
				try{
		            int value = 5;
					while(!progressComplete){
						Thread.sleep(1000+(selectedRows.length*sleepTime));
						value = value+5;
						progressBar.setValue(value);
					}

	                progressComplete = false;
		            if(isSuccessful)  progressBar.setValue(100);
				}
	            catch(Exception e){
	                progressComplete = true;
	                logWriter.write(e.toString());
                    }
	            return null;
			}
		};
    generate.start();
	}

    /**
	 * Same as "private void initTimer()" except that the time interval is longer for Upload operations.
	 */
	private void initTimerForUpload(){
		// Sets the bar before sleeping, then adds increment. For a Co-pilot upload of 2 rows
		// (sleepTime 1600, increment 3) it shows 5, then 8 after 5200 ms, then 11; for the DRB
		// (300 and 10) each step waits 2000 ms plus 300 per row.
		logWriter.write("Init Timer 1");
            SwingWorker generate = new SwingWorker(){
            public Object construct(){
				try{
	                int value = 5;
					while(!progressComplete){
						progressBar.setValue(value);
						value += increment;
						Thread.sleep(2000+(selectedRows.length*sleepTime));
						}
					progressComplete = false;
	                if(isSuccessful)  progressBar.setValue(100);
					}
				   catch(Exception e){
	                progressComplete = true;
	                logWriter.write(e.toString());
	                }
			return null;
			}
			};
			generate.start();
	}

    /**
     * Show information or an error to the usres.
     * @param info Info to show
     * @param isError true if you're showing an exception or error.
     */

    private void showInfo(String info, boolean isError)
    {
        if(isError)  {
            // Error and information messages use different UIFUserInfo dialogs, both owned by this
            // dialog so they appear over it.
            UIFUserInfo.showError(this,info);
        }
        else  {
            UIFUserInfo.showInformation(this,info);
        }
    }

    /**
     * returns true if confirmed
     * @param info the question to show
     * @return true if the user confirmed
     */

    private boolean showWarning(String info){
        // Used before deletes and overwrites; a false result makes the caller abandon the whole
        // operation.
        return UIFUserInfo.showConfirmation(this, info);
    }
    /**
     * This method is to show dialogs when an error has occurred during upload of
     * recording from data recorders.
     */
    private void notifyError(){
    	// Lists each failed event on its own line after the localized upload failure heading.
    	StringBuffer error = new StringBuffer();
		error.append(Localizer.localizeString("MDS_RECORDING_UPLOAD_FAILURE"));
		for(int i = 0;i<errorList.size();i++){
			error.append((String)errorList.elementAt(i));
			error.append("\n");
			}
			showInfo(error.toString(),true);
	}

	/**
     * Disables all the UI Elements.
     */
    private void disableUI(){
      locationComboBox.setEnabled(false);
      viewRecordingBtn.setEnabled(false);
      sendToSTARBtn.setEnabled(false);
      moveButton.setEnabled(false);
      copyButton.setEnabled(false);
      renameButton.setEnabled(false);
      deleteButton.setEnabled(false);
      closeButton.setEnabled(false);
      // Closing is blocked while an operation runs, because its workers still update this dialog's
      // controls; enableUI restores dispose-on-close.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      }
        	/**
        	 * Enables all The appropriate UI elements after a Transaction.
     */
    private void enableUI(){
        // Enables every action regardless of the current selection, then turns send, view and
        // rename off again for device locations and send off for the dealer code checked below.
        locationComboBox.setEnabled(true);
        sendToSTARBtn.setEnabled(true);

        // STAR sending is not available for the TADlr dealer code
        if (mdsApp.getDealerCode().equals("TADlr")) {
            sendToSTARBtn.setEnabled(false);
        }

        viewRecordingBtn.setEnabled(true);
        renameButton.setEnabled(true);
        if(recordingLoc.equals("DRB")||recordingLoc.equals("Copilot")){
            viewRecordingBtn.setEnabled(false);
            sendToSTARBtn.setEnabled(false);
            renameButton.setEnabled(false);
        }
		moveButton.setEnabled(true);
		copyButton.setEnabled(true);
        closeButton.setEnabled(true);
        deleteButton.setEnabled(true);
        progressBar.setValue(0);
        progressBar.setVisible(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        statusLabel.setText("");
	}
     private void setCursorBusy(boolean is_busy) {
        if (is_busy)  {
                // sync flushes the toolkit so the cursor change shows before long work starts.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                Toolkit.getDefaultToolkit().sync();
        }
        else  {
                setCursor(Cursor.getDefaultCursor());
             Toolkit.getDefaultToolkit().sync();
            }
    }

	//START Table Handler Stuff

    /**
     * TableHandler
     */
    // Enables the buttons according to the current selection and recording location.

    class TableHandler implements ListSelectionListener {
        /**
         * Sets the buttons from the selection and recordingLoc. Devices allow only move, copy and
         * delete; a browsed custom file allows only viewing a single row; several local or floppy
         * rows allow send, move, copy and delete; a single row allows everything, except send for
         * the dealer code checked here.
         */
        public void valueChanged(ListSelectionEvent e) {
        	if(recordingTable.getRowCount()>0){
	            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
	            if (lsm.isSelectionEmpty()) {
	                viewRecordingBtn.setEnabled(false);
	                sendToSTARBtn.setEnabled(false);
	                moveButton.setEnabled(false);
	                copyButton.setEnabled(false);
	                renameButton.setEnabled(false);
	                deleteButton.setEnabled(false);
	            }
				else{
					int rows = recordingTable.getSelectedRows().length;
					if((recordingLoc.equals("DRB"))||(recordingLoc.equals("Copilot"))){
		                 viewRecordingBtn.setEnabled(false);
	                	 sendToSTARBtn.setEnabled(false);
	                	 renameButton.setEnabled(false);
		                 moveButton.setEnabled(true);
		                 copyButton.setEnabled(true);
		                 deleteButton.setEnabled(true);
					}
		            else  {
                            if(location.equals(Localizer.localizeString("MDS_RECORDING_CUSTOM_LOCATION"))){
		                        if(rows> 1){
		                     		viewRecordingBtn.setEnabled(false);
		                     	}
		                     	else  viewRecordingBtn.setEnabled(true);
		                     	sendToSTARBtn.setEnabled(false);
		                        renameButton.setEnabled(false);
		                     	moveButton.setEnabled(false);
		                     	copyButton.setEnabled(false);
		                     	deleteButton.setEnabled(false);
		            		}
							else if(rows> 1){
		                     	renameButton.setEnabled(false);
		                     	viewRecordingBtn.setEnabled(false);
		                     	sendToSTARBtn.setEnabled(true);
                                // STAR sending is not available for the TADlr dealer code
                                if (mdsApp.getDealerCode().equals("TADlr")) {
                                    sendToSTARBtn.setEnabled(false);
                                }
		                     	moveButton.setEnabled(true);
		                    	copyButton.setEnabled(true);
		                    	deleteButton.setEnabled(true);
		            		}
		            		else  {
		                     	renameButton.setEnabled(true);
		                     	viewRecordingBtn.setEnabled(true);
		                     	sendToSTARBtn.setEnabled(true);

                                // STAR sending is not available for the TADlr dealer code
                                if (mdsApp.getDealerCode().equals("TADlr")) {
                                    sendToSTARBtn.setEnabled(false);
                                }

		                     	moveButton.setEnabled(true);
		                     	copyButton.setEnabled(true);
		                     	deleteButton.setEnabled(true);
							}
					}
				}
	        }
			else{
                // With no rows at all every selection-based action is off, but rename is left
                // enabled.
                viewRecordingBtn.setEnabled(false);
                sendToSTARBtn.setEnabled(false);
                moveButton.setEnabled(false);
                copyButton.setEnabled(false);
                renameButton.setEnabled(true);
                deleteButton.setEnabled(false);
        	}
       }
	}

    /*
     * Table sorter used by the recordings table; sorts the rows by the
     * clicked column header.
     */
    class RecordingTableSorter extends RecordingTableMap {

        /**
         * indexes[viewRow] is the model row shown at that position; reallocateIndexes resets it to
         * the identity order and sorting permutes it.
         */
        int indexes[];
        Vector sortingColumns = new Vector();

        boolean ascending = true;
        int compares;

        public RecordingTableSorter() {
          indexes = new int[0]; // init for model again
        }

        public RecordingTableSorter(TableModel model) {
          setModel(model);
        }

        // Add a mouse listener to the Table to trigger a table sort
        // when a column heading is clicked in the JTable.
        public void addMouseListenerToHeaderInTable(final JTable table) {
          // Only single clicks on a real column sort; holding Shift gives descending order,
          // otherwise ascending.
          final RecordingTableSorter sorter = this;
          final JTable tableView = table;
          tableView.setColumnSelectionAllowed(false);

          MouseAdapter listMouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              TableColumnModel columnModel = tableView.getColumnModel();
              int viewColumn = columnModel.getColumnIndexAtX(e.getX());
              int column = tableView.convertColumnIndexToModel(viewColumn);
              if(e.getClickCount() == 1 && column != -1){
                boolean ascending = (e.getModifiers() & InputEvent.SHIFT_MASK) == 0;
                sorter.sortByColumn(column, ascending);
              }
            }
          };

          tableView.getTableHeader().addMouseListener(listMouseListener);
        }

        public void checkModel() {
          if (indexes.length != model.getRowCount()) {
          }
        }

        public int compare(int row1, int row2) {
          // Compares through each sorting column in turn until one differs; sortByColumn keeps
          // just one column, and descending order is made by negating the result.
          compares++;
          for(int level = 0; level < sortingColumns.size(); level++){
            Integer column = (Integer)sortingColumns.elementAt(level);
            int result = compareRowsByColumn(row1, row2, column.intValue());
            if(result != 0)
              return ascending ? result : -result;
          }
          return 0;
        }

        public int compareRowsByColumn(int row1, int row2, int column) {
          // Nulls sort before any value, then the comparison depends on the model's column class.
          // RecordingTableModel does not override getColumnClass, so AbstractTableModel reports
          // Object.class and its rows use the final toString comparison.
          Class type = model.getColumnClass(column);
          TableModel data = model;

          // Check for nulls

          Object o1 = data.getValueAt(row1, column);
          Object o2 = data.getValueAt(row2, column);

          // If both values are null, return 0
          if (o1 == null && o2 == null) {
            return 0;
          }
          else if (o1 == null) { // Define null less than everything.
            return -1;
          }
          else if (o2 == null) {
            return 1;
          }

          if (type.getSuperclass() == java.lang.Number.class) {
            Double d0 = new Double(((Number) model.
                                    getValueAt(row1, column)).doubleValue());

            Double d1 = new Double(((Number) model.getValueAt(row2, column)).
                                   doubleValue());
            if (d0.doubleValue() < d1.doubleValue()) {
              return -1;
            }
            else if (d0.doubleValue() > d1.doubleValue())
              return 1;
            else
              return 0;
          } else if (type == java.util.Date.class) {
            Long d0 = new Long(((java.util.Date) model.getValueAt(row1, column)).
                               getTime());
            Long d1 = new Long( ( (java.util.Date) model.getValueAt(row2, column)).
                           getTime());
            if (d0.longValue() < d1.longValue()) {
              return -1;
            }
            else if (d0.longValue() > d1.longValue())
              return 1;
            else
              return 0;
          }
          else if (type == String.class) {
            int temp = (((String) model.getValueAt(row1, column)).
                    compareTo((String) model.getValueAt(row2, column)));
            if(temp < 0)  return -1;
            else if(temp > 0) return 1;
            else return 0;
          }
          else if (type == Boolean.class) {
          	Boolean type1 = (Boolean)model.getValueAt(row1,column);
          	Boolean type2 = (Boolean)model.getValueAt(row2,column);
          	boolean r1 =  type1.booleanValue();
          	boolean r2 =  type2.booleanValue();
                if (r1==r2)
                    return (0);
                else if (r1)
                    return (1);
                else
                    return (-1);
          }
          else {
            // Compares the text of the two cells and folds the result to -1, 0 or 1.
            int temp = (model.getValueAt(row1,column).toString()).compareTo(model.getValueAt(row2,column).toString());
            if(temp < 0)  return -1;
            else if(temp > 0) return 1;
            else return 0;
          }
        }

        public Object getValueAt(int aRow, int aColumn) {
          checkModel();
          // Translates the view row through indexes, which is why row numbers from the JTable must
          // go through the sorter to reach model data.
          return model.getValueAt(indexes[aRow], aColumn);
        }

        // Simple O(n^2) sort over the index array.
        public void n2sort() {
          for(int i = 0; i < getRowCount(); i++) {
            for(int j = i+1; j < getRowCount(); j++) {
              if(compare(indexes[i], indexes[j]) == -1) {
                swap(i, j);
              }
            }
          }
        }

        public void reallocateIndexes() {
          // Resets to the identity mapping, which also drops any sort order; tableChanged calls
          // this on every model change.
          int rowCount = model.getRowCount();

          indexes = new int[rowCount];
          for (int row = 0; row < rowCount; row++) {
            indexes[row] = row;
          }
        }

        public void setModel(TableModel model) {
          super.setModel(model);
          reallocateIndexes();
        }

        public void setValueAt(Object aValue, int aRow, int aColumn) {
          checkModel();
          model.setValueAt(aValue, indexes[aRow], aColumn);
        }

        // Merge sort that alternates between the two index arrays.
        public void shuttlesort(int from[], int to[], int low, int high) {
          // A merge sort that alternates between the two index arrays at each level, so no
          // temporary array is allocated per merge. Sorting rows whose keys are [c, a, b] yields
          // indexes [1, 2, 0].
          if(high - low < 2)
            return;
          int middle = (low + high)/2;
          shuttlesort(to, from, low, middle);
          shuttlesort(to, from, middle, high);

          int p = low;
          int q = middle;
		// When the halves already join in order, for example [a, b | c, d], the range is copied
		// unchanged; this only applies to ranges of four or more.
		if((high-low >= 4)&&(compare(from[middle-1], from[middle])) <= 0 ){
            for(int i = low; i<high; i++)
            	to[i] = from[i];
			return;
          }

        for(int i = low; i < high; i++){
                  // Taking from the left half on ties keeps equal rows in their existing relative
                  // order.
                  if(q >= high || (p < middle && compare(from[p], from[q]) <= 0))
                  to[i] = from[p++];
                  else
                  to[i] = from[q++];
              }
         }

          /**
           * sort
           *
           * @param nil Object
           */
          public void sort(Object nil) {
            checkModel();

            compares = 0;
            // The clone is the merge source and indexes receives the result, as shuttlesort writes
            // into its second array.
            shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
          }

          public void sortByColumn(int column) {
            sortByColumn(column, true);
          }

		/**
		 * sortByColumn gets called with two Parameters.This method sorts the table
		 * depending on column and Asecnding /Descending order .
		 */

		public void sortByColumn(int column, boolean ascending) {
			// Replaces any earlier sort column with this one, sorts, then notifies listeners so
			// the table repaints in the new order.
			this.ascending = ascending;
			sortingColumns.removeAllElements();
			sortingColumns.addElement(new Integer(column));
            sort(this);
			super.tableChanged(new TableModelEvent(this));
		}

        public void swap(int firstRecording, int secondRecording) {
	  		// Exchanges two view positions in the index map; the model rows themselves are not
	  		// moved.
	  		int temp = indexes[firstRecording];
          	indexes[firstRecording] = indexes[secondRecording];
          	indexes[secondRecording] = temp;
        }

        public void tableChanged(TableModelEvent e) {
          // Any change in the model resets the order to the identity, so after rows are added or
          // removed the table is shown unsorted until a header is clicked again.
          reallocateIndexes();
          super.tableChanged(e);
        }
    }// end of RecordingTableSorter inner class.


    class RecordingTableModel extends AbstractTableModel{

        // Sample values used to size the columns of the table.

		public final Object[] columnValues = {Localizer.localizeString("MDS_RECORDING_NAME"),Localizer.localizeString("MDS_VEHICLE_YEAR_MODEL_ENGINE"),
												Localizer.localizeString("MDS_RECORDING_TEMPLATE"),Localizer.localizeString("MDS_RECORDING_DATE_TIME"),
												Localizer.localizeString("MDS_RECORDING_TECH_ID")};

        /**
         * Each row is an ArrayList of Strings: five entries for recordings, three for device
         * events. names holds the column titles and its size is the column count.
         */
        private ArrayList data;
        private ArrayList names;
       	private int row = 0;

        public RecordingTableModel() {
        	this.names = new ArrayList();
			this.data = new ArrayList();

        }

        // Returns column name of specified column
        public String getColumnName(int column) {
            return (String)names.get(column);
        }
		// Remove all the rows in the table model
		public void removeAll(){
			// Removes from the last row down, firing a deletion per row so listeners always see
			// valid indexes.
			for(int i=data.size()-1;i >= 0;i--){
				data.remove(i);
				fireTableRowsDeleted(i,i);
				}
			data.clear();
		}
        // Returns number of columns
        public int getColumnCount() {
            return names.size();
        }

        // Returns number of rows
        public int getRowCount() {
			return data.size();
        }

        // Returns value at specified row and column
        public Object getValueAt(int row, int column) {
            // Returns null for a column beyond the row's length, which the sorter orders before
            // any value.
            ArrayList dataList;
            String answer=null;
            dataList = (ArrayList) data.get(row);
			if(column<dataList.size())
			{
            	answer = (String) dataList.get(column);
			}
            return answer;
        }
        public ArrayList getData(){
            return data;
        }



        // Returns true if cell is editable, false otherwise
        public boolean isCellEditable(int row, int column) {
			return false;
        }

        // Sets object at specified row and column
        public void setValueAt(Object value, int row, int column) {
            ArrayList rowList;
            rowList=(ArrayList)data.get(row);
            //if not big enough, grow it and fill with dummy values.
            if(column >= rowList.size())
            {
                while(column >= rowList.size())
                {
                    rowList.add(null);
                }
            }
            rowList.set(column, value);
            fireTableCellUpdated(row, column);
        }
        /*
         * Called when a new column is to be added
         */
        public void addColumn(String colName) {
			// Each added column fires a structure change, so the table rebuilds its columns after
			// every call.
			this.names.add(colName);
            fireTableStructureChanged();
        }

		public void removeColumns(){
		  for(int i=names.size()-1;i>=0;i--){
			names.remove(i);
			}
		   fireTableStructureChanged();
     	}



    /**
     * The argument order fixes the column order that ownership checks and sends read back by
     * index.
     */
    public void addRow(String RecordingName, String VehicleType, String TemplateName, String timeStamp,String userName) {
        ArrayList newRow = new ArrayList();
        newRow.add(RecordingName);
        newRow.add(VehicleType);
        newRow.add(TemplateName);
        newRow.add(timeStamp);
        newRow.add(userName);
        data.add(newRow);
        fireTableRowsInserted(data.size()-1, data.size()-1);
	}

    public void addDeviceRow(String RecordingName, String fileSize, String timeStamp){
           ArrayList newRow = new ArrayList();
           newRow.add(RecordingName);
           newRow.add(fileSize);
           newRow.add(timeStamp);
           data.add(newRow);
           fireTableRowsInserted(data.size()-1, data.size()-1);
    }

 	public void deleteRow(int rowNum) {
            // -1, the value meaning "no selection", is ignored instead of removing a row.
            row = rowNum;
            if (row == -1)  return;
     		data.remove(row);
			fireTableRowsDeleted(row, row);
        	}
			/*
         * This method is used to delete a set of rows in accordance with
         * their positions in the JTable represented by visual view.
 		 */
		public void deleteRows(int[] rowsToDelete){
	        if(rowsToDelete.length < 1){
                return;
	           }
			// Converts view rows to model rows through the sorter, then removes from the highest
			// index down so earlier removals do not shift later ones. View rows [0, 2] mapping to
			// model rows [4, 1] become [1, 4], and row 4 is removed first.
			int[] modelRows = new int[rowsToDelete.length];
			for(int i=0;i<rowsToDelete.length;i++){
				modelRows[i] = recordingTableSorter.indexes[rowsToDelete[i]];
			}
			Arrays.sort(modelRows);
		 	for(int i=modelRows.length - 1;i >= 0;i--){
				data.remove(modelRows[i]);
	        	fireTableRowsDeleted(modelRows[i], modelRows[i]);
				}
		}
	}
	//End of RecordingTableModel

	// Start Listeners

		/**
		 *  ChangeLocationListener gets called when the Location is changed.It
		 *  loads the recordings of the selected location and displays them in the table.
		 */
		class ChangeLocationListener implements ActionListener{
			public void actionPerformed(ActionEvent e){
				// All selection-based buttons are disabled first, because the rows they referred
				// to are about to be replaced.
				location = (String)locationComboBox.getSelectedItem();
				viewRecordingBtn.setEnabled(false);
                sendToSTARBtn.setEnabled(false);
                copyButton.setEnabled(false);
                moveButton.setEnabled(false);
                renameButton.setEnabled(false);
                deleteButton.setEnabled(false);

				// The floppy entry is matched with startsWith because its item text has the drive
				// appended.
				if(location.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
                    recordingLoc = "A:\\";
                    loadTableData();
				}
				else if((location.startsWith(Localizer.localizeString("MDS_RECORDING_TECHTOOLS")))){
                    recordingLoc = recordingDir;
                        // An empty cache is filled by scanning the directory on a loading thread
                        // behind the status window; otherwise the cache is shown after a rescan,
                        // forced by clearing validated.
                        if(techToolsObjectList.size() < 1){
                            loadDataRecordings();
					}
					else{
                        validated = false;
						displayTableData(techToolsObjectList);
					}
		        }
		        else if(location.equals(Localizer.localizeString("MDS_DRB"))){
                    // Device locations switch to the three device columns before listing, and
                    // recordingLoc becomes the marker the delete, copy and button logic branch on.
                    recordingLoc = "DRB";
                    recordingTableModel.removeColumns();
		            loadDeviceColumns();
		            recordingTableModel.removeAll();
                    addDRBFiles();
		        }
                else if(location.equals(Localizer.localizeString("MDS_COPILOT"))){
					recordingLoc = "Copilot";
                    recordingTableModel.removeColumns();
		            loadDeviceColumns();
		            recordingTableModel.removeAll();
                    addCopilotFiles();
                }
		        else if(location.equals(Localizer.localizeString("MDS_RECORDING_CUSTOM_LOCATION"))){
		             // The table is emptied and given the standard columns before the file dialog
		             // opens, so a cancelled browse leaves an empty table.
		             recordingTableModel.removeAll();
		             recordingTableModel.removeColumns();
                     loadColumns();
                     browseLocation();
		    		}
     			}
		}

			class CloseButtonListener implements ActionListener{
				public void actionPerformed(ActionEvent event){
					// Goes through the overridden dispose, which also disables the selection-based
					// buttons.
					dispose();
				}
			}

		/**
		 *	DeleteListener gets called when the "Delete" button is clicked.The fileName
		 * is to be provided for both TechTOOLS and Floppy.Proper checks have been done
		 *  to give proper messages to the user when an incorrect operation is done.
		 */

	class DeleteListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
            // Deletes each selected row after one confirmation. Local and floppy files can only be
            // deleted by the user whose name matches the row's tech ID; device events go through
            // deleteActionCommands.
            if(errorList.size() > 0) errorList.clear();
            selectedRows = recordingTable.getSelectedRows();
			if(selectedRows.length < 1){
             showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
                    return;
				}
            if((recordingLoc.equals("DRB"))||(recordingLoc.equals("Copilot"))){
                if(!(showWarning(Localizer.localizeString("MDS_RECORDING_DEVICE_DELETE_CONFIRMATION")))){
					return;
				}
			}
			else if(!showWarning(Localizer.localizeString("MDS_RECORDING_TECHTOOLS_DELETE_CONFIRMATION"))){
                     return;
				}
            Vector rowsToDelete = new Vector();
            for(int i=0;i<selectedRows.length;i++){
                    String recordingName = (String)recordingTableSorter.getValueAt(selectedRows[i],0);
					logWriter.write("The selectedRecording is:"+recordingName);
                    String techID = (String)recordingTableSorter.getValueAt(selectedRows[i],4);
                    logWriter.write("The techID is:"+techID);
			            if(!((recordingLoc.equals("DRB"))||(recordingLoc.equals("Copilot")))){
                        // A row owned by another user shows an error for that recording only and
                        // the loop continues with the next row.
                        if(!techID.equals(toolsDataModel.getUserName()))
                              showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_OWNER")+recordingName,true);
                            else{
                                    logWriter.write("The RecFile Path is :"+recordingLoc+recordingName+REC);
                                    File deletedFile = new File(recordingLoc+recordingName+REC);
									if(deletedFile.delete()){
	                                    rowsToDelete.add(new Integer(selectedRows[i]));
                                        // The local cache is updated as each file goes, so it
                                        // stays in step with the directory whatever is shown next.
                                        if(recordingLoc.equals(recordingDir)){
                                            JRecordingObject recordingObject = null;
                                            Iterator iterator = techToolsObjectList.iterator();
                                       while(iterator.hasNext()){
									   recordingObject = (JRecordingObject)iterator.next();
                                       if(recordingObject.getRecordingName().equals(recordingName)){
									 	  techToolsObjectList.remove(recordingObject);
									 	  recordingObject = null;
									   	  break;
                                          }
                                       }
										}
									}
									else errorList.add(recordingName);
									deletedFile = null;
                          		}
						    }
            	else{
                    if(deleteActionCommands(recordingName)){
  					   rowsToDelete.add(new Integer(selectedRows[i]));
				}
				}
            }

            // Failures are listed together; otherwise the deleted rows are removed through
            // deleteRows, which maps view rows to model rows.
            if(errorList.size() > 0){
                StringBuffer error = new StringBuffer();
                error.append(Localizer.localizeString("MDS_RECORDING_DELETE_ERROR"));
                for(int i = 0;i < errorList.size();i++){
					error.append((String)errorList.elementAt(i)+"\n");
                 }
                showInfo(error.toString(),true);
            }
            else{
                int rows = 0;
                int[] rowsToRemove = new int[rowsToDelete.size()];
                for(int j = 0;j < rowsToDelete.size();j++){
                    rowsToRemove[rows++] = ((Integer)rowsToDelete.elementAt(j)).intValue();
					}
				recordingTableModel.deleteRows(rowsToRemove);
            }
        }
	}
	//END OF DELETE LISTENER

	class RenameListener implements ActionListener{
        /**
         * Renames the single selected local or floppy recording after checking that the current
         * user owns it, then refreshes the table for that location.
         */
        public void actionPerformed(ActionEvent event){
            int selectedRow = recordingTable.getSelectedRow();
            if(selectedRow < 0){
               showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
              return;
			}
            String recordingName = (String)recordingTableSorter.getValueAt(selectedRow,0);
            String techID = (String)recordingTableSorter.getValueAt(selectedRow,4);
            logWriter.write("The techID is:"+techID);
            if(!(techID.equals(toolsDataModel.getUserName()))){
                showInfo(Localizer.localizeString("MDS_RECORDING_RENAME_OWNER_ERROR")+recordingName,true);
			   return;
			}
            renameDialog.show();
            // The dialog reports its result through static accessors, read right after its modal
            // show() returns.
            boolean actionStatus = RenameDialog.getActionStatus();
            if(!actionStatus) return;
			String newName = RenameDialog.getFileName().trim();
            if((newName.equals(""))||(newName == null)){
               showInfo(Localizer.localizeString("MDS_RECORDING_NO_FILENAME_SPECIFIED"),false);
               return;
			}
			// Names longer than 256 characters are rejected here; the empty case was already
			// handled above.
			if((newName.length() > 256)||(newName.length() < 1)){
               showInfo(Localizer.localizeString("MDS_RECORDING_FILENAME_LENGTH_LIMIT"),true);
               return;
			}
            // A typed ".rec" in any case is dropped because renameFile adds the extension itself.
            if(newName.toLowerCase().endsWith(REC)){
                newName =  newName.substring(0,newName.length()-REC.length());
            }
			// The local location redisplays from the renamed cache with a rescan; the floppy
			// location rereads A: from disk.
			if(location.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))){
                recordingLoc = recordingDir;
			    if(!renameFile(recordingName,newName)){
	                showInfo(Localizer.localizeString("MDS_RECORDING_RENAME_ERROR"),false);
                    return;
                }
                validated = false;
   		        displayTableData(techToolsObjectList);

			}
            else if(location.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
                recordingLoc = "A:\\";
                if(!renameFile(recordingName,newName)){
                    showInfo(Localizer.localizeString("MDS_RECORDING_RENAME_ERROR"),false);
                    return;
			    }
				loadTableData();
			}
    }
}
	//END OF RENAME LISTENER

    // this will show the selected recording file.
    class ViewRecordingListener implements ActionListener {
    /**
     * Hands the selected recording's directory and file name to recordingListener; only when it
     * reports success is this dialog closed and the main recording panel refreshed.
     */
    public void actionPerformed(ActionEvent e) {

        if(e.getSource()==viewRecordingBtn) {
            int selectedRow = recordingTable.getSelectedRow();
            if(selectedRow < 0){
                showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
                return;
            }
            String recordingName = (String)recordingTableSorter.getValueAt(selectedRow, 0);
            logWriter.write("The selectedRecordingName is"+recordingLoc+recordingName);
            if(recordingListener.getRecording(recordingLoc,recordingName+REC,null)){
                    dispose();
                    mdsApp.refreshRecPanel();
                    }
        }
    }
  }

    class SendToSTARListener implements ActionListener{
        public void actionPerformed(ActionEvent e){
            if (e.getSource() == sendToSTARBtn){
                selectedRows = recordingTable.getSelectedRows();
                if (selectedRows.length < 1)  {
                    showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
                    return;
            	}
				if(successList.size() > 0) successList.clear();
				if(errorList.size() > 0) errorList.clear();
				progressBar.setValue(0);
				// A send uses a short step delay of 100 ms per row in initTimer, compared with the
				// upload values set in CopyButtonListener.
				sleepTime = 100;
             	sendRecording();
        	}
        }
    }

    /**
     * CopyButtonListener gets called when the user clicks on either Copy or Move
     * button.It checks for the destination and does the appropriate operations.
     */
    class CopyButtonListener implements ActionListener{
        public void actionPerformed(ActionEvent e){
          	// Handles both Copy and Move: collects the selected names, asks CopyRecordingDialog
          	// for a destination and file names, validates them, then copies files between local
          	// and floppy locations or uploads device events to the destination.
          	actionCommand = e.getActionCommand();
          	overWrite = true;
          	selectedRows = recordingTable.getSelectedRows();
            if(selectedRows.length < 1){
                showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
                return;
            }
			selectedEventNames = new String[selectedRows.length];
			eventNames = new String[selectedRows.length];
			// Both arrays start with the table names; selectedEventNames is handed to the dialog,
			// and eventNames keeps the device event names the uploads read.
			for(int i = 0 ;i < selectedRows.length;i++){
		    	selectedEventNames[i] = (String)recordingTableSorter.getValueAt(selectedRows[i],0);
		    	eventNames[i] = (String)recordingTableSorter.getValueAt(selectedRows[i],0);
		        }
            if((recordingLoc.equals("DRB"))||(recordingLoc.equals("Copilot"))){
				uploadMode = true;
            }
			else uploadMode = false;
            String source = (String)locationComboBox.getSelectedItem();
            // The dialog takes its inputs and returns its results through static members, so they
            // are set before its modal show() and read right after it returns.
            copyRecordingDialog = new CopyRecordingDialog(selectedRows.length,uploadMode);
		        CopyRecordingDialog.setRecFileNames(selectedEventNames);
		        CopyRecordingDialog.setSource(source);
		        CopyRecordingDialog.setActionCommand(actionCommand);
		        copyRecordingDialog.show();
            saveLocation = CopyRecordingDialog.getDestination();
            recFileNames = CopyRecordingDialog.getRecFileNames();
			boolean actionStatus = CopyRecordingDialog.getActionStatus();
            // A true action status from the dialog ends the handler here, before any name is
            // checked or file touched.
            if(actionStatus) return;
			boolean recFilesValid = true;
			// The first empty or over-long name stops the operation with a message, and nothing is
			// copied.
			for(int i = 0;i<recFileNames.length;i++){
              if((recFileNames[i] == null)||(recFileNames[i].equals(""))){
                    showInfo(Localizer.localizeString("MDS_RECORDING_NO_FILENAME_SPECIFIED"),false);
					recFilesValid = false;
                    break;
		      }
			  if((recFileNames[i].length() > 256)||(recFileNames[i].length() < 1)){
                    showInfo(Localizer.localizeString("MDS_RECORDING_FILENAME_LENGTH_LIMIT"),true);
                    recFilesValid = false;
                    break;
              }
            }
			if(!recFilesValid) return;
			for(int i = 0;i< recFileNames.length;i++){
              // Names typed without the extension get ".rec", so "trip" is saved as "trip.rec";
              // names already ending in it in any case are kept.
              if(!recFileNames[i].toLowerCase().endsWith(REC)){
                recFileNames[i] = recFileNames[i]+REC;
		      }
            }
            if((location.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY")))||
                    (location.startsWith(Localizer.localizeString("MDS_RECORDING_TECHTOOLS")))){
               if(saveLocation.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
					if(errorList.size() > 0) errorList.clear();
					if(successList.size() > 0) successList.clear();
					saveDirectory = "A:\\";
					if(!new File("A:\\").exists()){
				    	showInfo(Localizer.localizeString("MDS_RECORDING_FLOPPY_ERROR"),true);
						return;
						}
					// Asks once for every name that already exists at A:; declining any of them
					// cancels the whole operation, and accepting lets it overwrite.
					for(int i = 0 ;i< recFileNames.length;i++){
			   		   if(fileExists("A:\\",recFileNames[i])){
						   if(!showWarning(Localizer.localizeString("MDS_RECORDING_FLOPPY_ALREADY_EXISTS"))){
					   			overWrite = false;
					   			break;
					   			}
						   overWrite = true;
			   			}
					}
					if(!overWrite) return;
					setCursorBusy(true);
					for(int i = 0;i<selectedRows.length;i++){
					   if(!copyFile(selectedEventNames[i],recFileNames[i])){
                            errorList.add(recFileNames[i]);
                       }
					   else successList.add(recFileNames[i]);
            		}
					setCursorBusy(false);
					if(errorList.size() > 0){
						StringBuffer error = new StringBuffer();
						for(int i = 0;i<errorList.size();i++){
							error.append((String)errorList.elementAt(i)+"\n");
							}
						showInfo(Localizer.localizeString("MDS_RECORDING_FLOPPY_COPY_ERROR")+"\n"+error.toString(),true);
                    }
					// After a move to A:, the sources are dropped from the local cache by name and
					// the local list is redisplayed with a rescan.
					if(actionCommand.equals(Localizer.localizeString("MDS_MOVE"))){
                    	recordingLoc = recordingDir;
						JRecordingObject recordingObject = null;
					    for(int i = 0;i< successList.size();i++){
						    String recordingName = ((String)successList.elementAt(i)).substring(0,((String)successList.elementAt(i)).length()-REC.length());
	                        Iterator iterator = techToolsObjectList.iterator();
                            while(iterator.hasNext()){
						    	recordingObject = (JRecordingObject)iterator.next();
	                            if(recordingObject.getRecordingName().equals(recordingName)){
							   		techToolsObjectList.remove(recordingObject);
							   		recordingObject = null;
							   		break;
							    }
							}
						}
						validated = false;
						displayTableData(techToolsObjectList);
					}
                }
            	else if(saveLocation.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))){
						saveDirectory = recordingDir;
						if(errorList.size() > 0) errorList.clear();
						if(successList.size() > 0) successList.clear();
						for(int i = 0 ;i< recFileNames.length;i++){
			   		   		if(fileExists(recordingDir,recFileNames[i])){
								if(!showWarning(Localizer.localizeString("MDS_RECORDING_TECHTOOLS_ALREADY_EXISTS"))){
					   				overWrite = false;
					   				break;
					   				}
						   		overWrite = true;
			   					}
						}
						if(!overWrite) return;
						setCursorBusy(true);
						for(int i = 0;i<selectedRows.length;i++){
							if(!copyFile(selectedEventNames[i],recFileNames[i])){
								errorList.add(recFileNames[i]);
								}
						   	else successList.add(recFileNames[i]);
            				}
						setCursorBusy(false);
						if(errorList.size() > 0){
							StringBuffer error = new StringBuffer();
							for(int i = 0;i<errorList.size();i++){
								error.append((String)errorList.elementAt(i)+"\n");
								}
							showInfo(Localizer.localizeString("MDS_RECORDING_TECHTOOLS_COPY_ERROR")+"\n"+error.toString(),true);
                    		}
						for(int i = 0;i< successList.size();i++){
		        			updateRecordingList((String)successList.elementAt(i));
							}
							// A move into the local directory reloads the A: drive so the moved
							// files disappear from the view.
							if(actionCommand.equals(Localizer.localizeString("MDS_MOVE"))){
								recordingLoc = "A:\\";
								loadTableData();
							}
					}
		}
        // Device sources get the same overwrite checks for either destination before the device
        // upload starts; saveDirectory is set here so the uploads write to it.
        if((recordingLoc.equals("DRB"))||(recordingLoc.equals("Copilot"))){
            if(saveLocation.equals(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"))){
				saveDirectory = recordingDir;
                for(int i = 0 ;i< recFileNames.length;i++){
		   		   if(fileExists(recordingDir,recFileNames[i])){
					   if(!showWarning(Localizer.localizeString("MDS_RECORDING_TECHTOOLS_ALREADY_EXISTS"))){
				   			overWrite = false;
				   			break;
				   			}
					   overWrite = true;
		   			}
                }
                if(!overWrite) return;
			}
			if(saveLocation.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
                saveDirectory = "A:\\";
                if(!new File("A:\\").exists()){
					showInfo(Localizer.localizeString("MDS_RECORDING_FLOPPY_ERROR"),true);
                	return;
                }
				for(int i = 0 ;i< recFileNames.length;i++){
			   		if(fileExists("A:\\",recFileNames[i])){
				   		if(!showWarning(Localizer.localizeString("MDS_RECORDING_FLOPPY_ALREADY_EXISTS"))){
					           overWrite = false;
					   	    	break;
				   			}
				   		overWrite = true;
			   		}
                }
                if(!overWrite) return;
            }

            if(recordingLoc.equals("DRB")){
                errorList.clear();
                successList.clear();
				eventList.clear();
				progressBar.setValue(0);
				// DRB uploads step the bar by 10 with a 300 ms per-row delay factor.
				sleepTime = 300;
				increment = 10;
				uploadRecordingFromDRB();
			}
            if(recordingLoc.equals("Copilot")){
                int connectedCopilot = deviceInit.getComPortConfig(true);
                int copilotComPort = deviceInit.getComPortConfig(false);
				// The Co-pilot port check runs before the upload starts so a wrongly configured
				// port never begins one.
				if(connectedCopilot!= 2){
          		    showInfo("TechTOOLS has been configured to use COM Port "+copilotComPort+" for Co-pilot communication.\n"+"COM Port "+copilotComPort+" is currently being used by "+devices[connectedCopilot]+".\nTo change the settings,\n1.  Go to Device Options ->Select COM Port Settings\n" +"2.  Select Co-pilot from the list of Devices and Click on Update Button.\n"+"3.  Connect Co-pilot to COM Port "+ copilotComPort +" of the PC using its Serial Cable\n"+"4.  Restart TechTOOLS Application",false);
                    return;
                }
                errorList.clear();
                successList.clear();
				eventList.clear();
				progressBar.setValue(0);
				// Co-pilot uploads are the slowest, so the bar moves 3 at a time with a 1600 ms
				// per-row delay factor.
				sleepTime = 1600;
				increment = 3;
                uploadRecordingFromCopilot();
           	}
        }
    }
  }

}
