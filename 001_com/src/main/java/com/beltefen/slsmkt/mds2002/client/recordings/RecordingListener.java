/*
 * Moves recordings between this client and a connected recording device (a "DRB" or a "Copilot")
 * and replays saved recordings on scope and numeric panels. In one direction it sends a recording
 * specification and template to the device; in the other it reads back the template, the
 * specification and the event data, then saves a recording. DEID and module details come from a
 * server as serialized Java lists, and every response read here carries an extra object in its
 * last element, which is removed before use. Downloads and uploads run on inner worker threads
 * that report through progress dialogs, while playback runs on recThread through run() and
 * displayGraph(). Several steps hand data through fields (recSpec, copilotList,
 * filteredModuleList, tempObjectFile, tempState), so one method must run before the one that reads
 * them.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.DownloadProgressDialog;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.ProgressBarDialog;
import com.beltefen.slsmkt.mds2002.client.tools.ChoosePartNumDialog;
import com.beltefen.slsmkt.mds2002.client.tools.DEIDScrollTable;
import com.beltefen.slsmkt.mds2002.client.tools.DataFrame;
import com.beltefen.slsmkt.mds2002.client.tools.DeviceConstants;
import com.beltefen.slsmkt.mds2002.client.tools.GraphNumericPanel;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DataFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.CategoryInfo;
import com.beltefen.slsmkt.mds2002.common.domain.CopilotInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.CopilotInfoObjectList;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;
import com.beltefen.slsmkt.mds2002.common.domain.GraphListContent;
import com.beltefen.slsmkt.mds2002.common.domain.JControllerScale;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JModule;
import com.beltefen.slsmkt.mds2002.common.domain.JServCatg;
import com.beltefen.slsmkt.mds2002.common.domain.JStateObject;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;
import com.beltefen.slsmkt.mds2002.common.domain.OneDeidStates;
import com.beltefen.slsmkt.mds2002.common.domain.OneDeidStatesList;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

import litteral.litk.NumericDisplay;
import litteral.litk.ScopeDisplay;

public class RecordingListener implements Runnable, DeviceConstants, DRBMessageConstants, Constants {
	/**
	 * Localized display names. UploadRecThread compares toolSource against these, while
	 * DownloadRecThread and downloadRecordings compare dataRecorder against the literals "DRB" and
	 * "Copilot".
	 */
	private static final String DRBNAME = Localizer.localizeString("MDS_DRB");
	private static final String COPILOTNAME = Localizer.localizeString("MDS_COPILOT");
    
    /**
     * Text placed in the DEID table instead of a number when a sample is NaN.
     */
    private static final String DATA_NOT_AVAILABLE = "Not Available";
    
	/**
	 * Per-graph GraphListContent entries, indexed like scopes; graphScopeDisplay uses them to map
	 * state-type samples onto a scope's scale.
	 */
	private List graphStateList = null;
	private ScopeRecPanel scopeRecPanel = null;
	/**
	 * Count of graphs taken from toolsRecModel.getRecSize() in displayGraph; every per-graph loop
	 * here runs 0..numOfGraphs-1 over scopes and graphNumericPanels.
	 */
	private int numOfGraphs = 0;
	/**
	 * Shared specification: upLoadDRBEventData and upLoadCopilotEventData pass it to
	 * uploadEventData, and uploadCopilotTemplate replaces it with the one read from the Copilot
	 * before getCopilotDeidInfo reads its module IDs.
	 */
	private RecordingSpecification recSpec = null;
	private Thread recThread = null;
	/**
	 * True while no playback runs; start() clears it and stop() sets it, and displayGraph checks
	 * it each frame to end early.
	 */
	private boolean thread_Death = true;
	private ToolsRecordingModel toolsRecModel = null;
	/**
	 * Scope and numeric panel arrays are cached from toolsRecModel and reloaded lazily whenever
	 * they are nulled, as getRecording and updateRecording do when a recording changes.
	 */
	private ScopeDisplay[] scopes = null;
	private DataFrame[] dataFrames = null;
	private List deidList = null;
	private DecimalFormat numericformater = new DecimalFormat("########.##");
	private DeidInformation[] deidInfoList = null;
	private JTemplateObject templateObject = null;
	private DEIDScrollTable deidScrollTable = null;
	private ECPEventData ecpEventData = null;
	private ToolsModel toolsDataModel = null;
	private DeviceContext deviceContext = null;
	private CategoryInfo moduleInfoObject = null;
	private static LogWriter logWriter = null;
	private List validDeids = null;
	/**
	 * Frame time from the event data, in microseconds; displayGraph turns it into seconds per
	 * frame in framerate.
	 */
	private long frameTime = 0;
	private int numOfFrames = 0;
	private double framerate = 0;
	/**
	 * When false, playback skips the 10 ms pacing sleep and the per-frame time and scrollbar
	 * updates, and displayTriggerValues clears the channels instead of only setting trigger
	 * values.
	 */
	private boolean isRePaintable = true;
	private ProgressBarDialog uploadDialog = null;
	private DownloadProgressDialog downloadDialog = null;
	private GraphNumericPanel[] graphNumericPanels = null;
	private MDSApp mdsApp = null;
	protected NumericDisplay recordingSecs = null;
    /**
     * Visible x-axis range used by zoom, the cursor offset and playback; 0..45 at start, and
     * multiplied by framePerSec it gives the first and last frame played.
     */
    private double x1Axis = 0;
    private double x2Axis = 45;
    private DeidInformation[] deidInfoListtype = null;
	private String selectedRecording = null;
	private JScrollBar recScrollbar = null;
	private RecFileTableModel recFileModel = null;
	/**
	 * These four paths get a prefix chosen in the constructor; the values set here are replaced
	 * there.
	 */
	private String eventDataLoc = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"EventData";
	private String toolSource = "DRB";
	private List moduleListObject = null;
	private List selectedDownloadDeids = null;
	/**
	 * Frames per x-axis unit, set by setScrollBar as frame count divided by 45; e.g. 450 frames
	 * gives 10.
	 */
	private double framePerSec = 0;
	private String templateFileName = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_copilot.tpl";
	private String downloadZipFile_CP = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_downloadCP.zip";
	private String uploadZipFile_CP = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_uploadCP.zip";
	/**
	 * displayDRBRecSpec-style offset base: downloadDRBRecSpec sends secondsAfter as this value
	 * minus the model's secondsAfter.
	 */
	private static int seconds45 = 45;
	/**
	 * Name of the last file entry extracted by unZipTemplateFiles; uploadCopilotTemplate
	 * deserializes and deletes it, so unzip must come first.
	 */
	private String tempObjectFile = null;
	/**
	 * Set as a side effect of every getModuleForDeid query; downloadTemplateToCopilot builds the
	 * ECP template arrays from it, so a module query must run first.
	 */
	private CopilotInfoObjectList copilotList = null;
	private DefaultListModel recInfoListModel = null;
	private List deidsNewList = null;
	/**
	 * True only while run() is replaying on recThread; adjustScrollPosition skips numeric and
	 * table updates while it is set.
	 */
	private boolean playBack = false;
	private double numOfTicks = 0;
	private int last;
	private int first = 0;
	private String measureUnit ="";
	/**
	 * Counts rows whose panels are shown: insertScopePanel adds one per row, removeScopePanel
	 * subtracts one, and getRecording resets it to the recording size.
	 */
	private int rowsdeleted = 0;
	private boolean triggerFlag = false;
	/**
	 * Modules chosen by the getModuleForDeid query; holds at most one module after a match and
	 * supplies recSpec.numModules and pModuleIDs.
	 */
	private List filteredModuleList = new ArrayList();
	/**
	 * String form of Float NaN; sample values are compared against it as text to detect missing
	 * data, since NaN never equals itself numerically.
	 */
	private String NAN = new Float(Float.NaN).toString();
	/**
	 * Device state saved by uploadCopilotTemplate; getCopilotDeidInfo restores it on server
	 * failure and getPreviousDeviceState returns it.
	 */
	private DeviceState tempState = null;
	private List moduleObjectList = null;
	private String dataRecorder = "DRB";
	/**
	 * True from the start of a download until DownloadRecThread finishes; it makes run() re-show
	 * the download dialog and makes filterUnneededModules hide and restore it around the chooser.
	 */
	private boolean downloadMode = false;
	private HTTPWrapper httpWrapper = null;
	/**
	 * Filled by HTTPWrapper.getDataFromServer with error text when a request returns null; the
	 * code logs it as a String.
	 */
	private byte[] lastError = new byte[50];
    List downloadModuleList = null;
    JModule currentModule = null;
	
	/**
	 * Builds a listener bound to one app, recording model and tools model, and chooses file
	 * locations by OS: "VISTA" prefixes the four paths with Domain.getPCUser(), any other value
	 * with a fixed program-files directory. recordingSecs starts at 0 with four digits.
	 */
	public RecordingListener(MDSApp app, ToolsRecordingModel tRModel, ToolsModel modelDesc) {
    	super();
    	mdsApp = app;
        toolsRecModel = tRModel;
        toolsDataModel = modelDesc;
        deviceContext = DeviceContext.getInstance();
		logWriter = LogWriter.getInstance();
        httpWrapper = HTTPWrapper.getInstance();
		
		if (Domain.getOSInfo().equals("VISTA")) {
			eventDataLoc = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"EventData";
			templateFileName = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_copilot.tpl";
			downloadZipFile_CP = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_downloadCP.zip";
			uploadZipFile_CP = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_uploadCP.zip";
		}
		else {
			eventDataLoc = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"EventData";
			templateFileName = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_copilot.tpl";
			downloadZipFile_CP = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_downloadCP.zip";
			uploadZipFile_CP = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template_uploadCP.zip";

		}
		recSpec = new RecordingSpecification();
		recordingSecs = new NumericDisplay();
		recordingSecs.setNumDigit(4);
		recordingSecs.setValue(0);
	}	
    
    public void setModuleObjectList(List moduleObjectList) {
    	this.moduleObjectList = moduleObjectList;
    }
	
    public List getModuleObjectList() {
    	return moduleObjectList;
    }
	
    public void setDownloadModuleList(List downloadModuleList) {
        this.downloadModuleList = downloadModuleList;
    }
    
    public List getUploadedRecordingList() {
    	return toolsRecModel.getUploadedRecordingList();
    }
    
    public void setRecTable(ScopeRecPanel scopeRecPanel) {
    	this.scopeRecPanel = scopeRecPanel;
    }
    
    public List getDeidList() {
        return deidList;
    }
    
    public boolean isPlayBack() {
    	return playBack;
    }
    
    /**
     * Recomputes the scrollbar range from the current zoom. Example: 900 frames / 45 = 20 frames
     * per unit; with x range 5..40 that gives 35 * 20 = 700 ticks, so the bar spans 0..700 with
     * value and extent 0. Needs ecpEventData and scopeRecPanel set.
     */
    private void setScrollBar() {
    	double temp = 45;
		framePerSec = ecpEventData.getNumofFrames()/temp;
    	numOfTicks = (x2Axis-x1Axis)* framePerSec;
    	setFramePerSec(framePerSec);
    	scopeRecPanel.getScrollBar().setValues(0,0,0,(int)numOfTicks);
    	scopeRecPanel.getScrollBar().updateUI();
    }
    
    public void setDeidList(List deidList) {  
        this.deidList = deidList;
    }
    
    public void setNumOfTicks(double tick) {
    	numOfTicks = tick;
    }
    public double getNumOfTicks() {
    	return numOfTicks;
    }
    
    public void setRecordingList(List recList) {
        toolsRecModel.setRecordingList(recList);
    } 
    
    public List getRecordingList() {
        return toolsRecModel.getRecordingList();
    }
    
    /**
     * Records the name and location in the model, then delegates to the two-argument overload with
     * the joined path. A null list is read from that path as a serialized template first; the
     * returned boolean is true only for a ".rec" name.
     */
    public boolean getRecording(String location, String recName, List tempRecList) {
    	logWriter.write("getRecording");
        boolean goodRec = false;

        toolsRecModel.setRecordingName(recName);
        toolsRecModel.setRecordingLocation(location);

        if (tempRecList == null) {
        	tempRecList = toolsRecModel.readTemplateSerializedObject(location+recName);
        }
        setRecordingList(tempRecList);
    	logWriter.write("recordingDeidList.size()" + tempRecList.size());
        goodRec = getRecording(location+recName, tempRecList);
        return goodRec;
    }
    
    /**
     * Shows the panels of the given rows again, preferring a row's numeric panel over its scope
     * when both exist. Only runs while rowsdeleted is below numOfGraphs; each row raises the
     * counter by one even when both entries are null. Example: rows {2,4} with counter 3 of 5 adds
     * two panels and leaves 5.
     */
    public void insertScopePanel(int rowCount,int[] rowRefArray) {
    	JComponent scopeArea = scopeRecPanel.getScopeArea();
    	System.out.println("rowsdeleted"+rowsdeleted);
    	System.out.println("numOfGraphs"+numOfGraphs);
    	if(rowsdeleted < numOfGraphs) {
    	
			if (scopes == null) {
				scopes = toolsRecModel.getRecScopes();
			}
			if (graphNumericPanels == null ) {
				graphNumericPanels = toolsRecModel.getGraphPanels();					
			}
	    	// rowRefArray must hold at least rowCount indexes that are valid in both arrays.
	    	for (int valCount = 0;valCount < rowCount;valCount++) {
	    		if (graphNumericPanels[rowRefArray[valCount]] != null) {
	    			scopeArea.add(graphNumericPanels[rowRefArray[valCount]]);
	    		}
	    		else if (scopes[rowRefArray[valCount]] != null) {
	    			scopeArea.add(scopes[rowRefArray[valCount]]);
	    		}
	    		rowsdeleted = rowsdeleted + 1;
	    	}
			// invalidate, validate, repaint forces the area to lay out again after children
			// change.
			scopeArea.invalidate();
			scopeArea.validate();
			scopeArea.repaint();
    	}
    }
    
	/**
	 * Mirror of insertScopePanel: removes each row's numeric panel, or its scope when no numeric
	 * panel exists, and lowers rowsdeleted once per row. It has no bound check, so the counter can
	 * go below zero.
	 */
	public void removeScopePanel(int rowCount,int[] rowRefArray) {
	    JComponent scopeArea = scopeRecPanel.getScopeArea();	
	    System.out.println("rowsdeleted"+rowsdeleted);
	    System.out.println("numOfGraphs"+numOfGraphs);
			if (scopes == null) {
				scopes = toolsRecModel.getRecScopes();
			}
			if (graphNumericPanels == null ) {
				graphNumericPanels = toolsRecModel.getGraphPanels();					
			}
    		for (int size = 0;size < rowCount;size++) {
        		if (graphNumericPanels[rowRefArray[size]] != null) {
        			scopeArea.remove(graphNumericPanels[rowRefArray[size]]);

        		}
        		else if (scopes[rowRefArray[size]] != null) {
        			scopeArea.remove(scopes[rowRefArray[size]]);        			
        		}
        		rowsdeleted = rowsdeleted - 1;
        	}
			scopeArea.invalidate();
			scopeArea.validate();
			scopeArea.repaint();
	}
    
    public void setToolDestination(java.lang.String devToolName) {
        this.toolSource = devToolName;
    }

    public String getDataRecorder() {
    	return dataRecorder;
    }
	
    public void setDataRecorder(String value) {
    	dataRecorder = value;
    }

    /**
     * Dropping the cached arrays makes the next start or panel call reload them from the model
     * after the new list is applied.
     */
    public void updateRecording(List tempRecList) {
    	scopes = null;
    	graphNumericPanels = null;
    	toolsDataModel.clearSelectedModel();
        setRecordingList(tempRecList);
        deidScrollTable.setValidRecDeids(tempRecList);
    	logWriter.write("updatedRecDeidList.size()" + tempRecList.size());
       	buildScopePanel(tempRecList,toolsRecModel.getEcpEventData());
       	setDeidList(tempRecList);
    }
    
    public void refreshPanel() {
    	mdsApp.refreshRecPanel();
    }
    
    /**
     * Accepts only names ending in ".rec"; anything else, or null, returns false with no state
     * changed. The panel is built before ecpEventData is read back from the model, and rowsdeleted
     * then equals the model's recording size so all rows count as shown.
     */
    public boolean getRecording(String fileName, List tempRecList) {
    	boolean goodRec= false;

    	if (fileName != null) {
    		if (fileName.endsWith(".rec")) {
    			logWriter.write("opening fileName" + fileName);
    	    	scopes = null;
    	    	graphNumericPanels = null;
    	    	toolsDataModel.clearSelectedModel();
    	        deidScrollTable.setValidRecDeids(tempRecList);
    	    	logWriter.write("recordingDeidList.size()" + tempRecList.size());
    	       	buildScopePanel(tempRecList,toolsRecModel.getEcpEventData());
    	       	buildRecInfoList();
    	    	logWriter.write("End GetRecording");
    	    	goodRec = true;
    	        ecpEventData = toolsRecModel.getEcpEventData();
    	    	rowsdeleted = toolsRecModel.getRecSize();
    		}
    	}
    	return goodRec;    
	}
    
	public DEIDScrollTable getDeidScrollTable() {
		return deidScrollTable;
	}

	/**
	 * Reapplies color and layout settings to each graph. Numeric panels are touched only at
	 * indexes whose scope is non-null, and nothing runs until displayGraph has set numOfGraphs
	 * above zero.
	 */
	public void setPreferences() {
		logWriter.write("setPreferences() "+ numOfGraphs);
		if (numOfGraphs > 0) {
	        for (int i = 0; i < numOfGraphs; i++) {
		        if (scopes[i] != null) {
		        	if (graphNumericPanels[i] != null) {
			        	graphNumericPanels[i].setColor();
			        	graphNumericPanels[i].setGraphsPerPage();
		        	}
		        	scopes[i].setRepaintable(true);
		        	scopes[i].setCurveColor(0,toolsDataModel.getPlotOneColor());
		        	scopes[i].setGlassColor(toolsDataModel.getBackGroundColor());
		        	scopes[i].setBackground(toolsDataModel.getBackGroundColor());
		        	scopes[i].setForeground(toolsDataModel.getForeGroundColor());
		        }
	        }
	        scopeRecPanel.getScopeArea().setBackground(toolsDataModel.getBackGroundColor());
		}
	}
	
    /**
     * Appends one row to the file table from the template's name, vehicle type, template name,
     * time stamp and user; setRecordingTableModel must be called first.
     */
    public void addRow(JTemplateObject templateObject) {
    	recFileModel.addRow(templateObject.getRecordingName(),templateObject.getVehicleType(),templateObject.getTemplateName(),
    			templateObject.getTimeStamp(),templateObject.getUserName());
    }
	
	public void setRecordingTableModel(
		RecFileTableModel recFileModel) {
		this.recFileModel = recFileModel;
	}	
    
	public void setSelectedRecording(String recName) {
		this.selectedRecording = recName;
	}
	
	public java.lang.String getSelectedRecording() {
		return selectedRecording;
	}
	
	public void setTemplateObject(JTemplateObject templateObject) {
		this.templateObject = templateObject;
	}
	
	public NumericDisplay getRecSeconds() {
		return recordingSecs;
	}
	
	public void setEcpEventData(ECPEventData ecpEventData) {
		this.ecpEventData = ecpEventData;
	}
	
	public void setToMetric(boolean english) {
		toolsRecModel.setToMetric(english);
	}
	
	/**
	 * Copies in 1 KB chunks until read returns -1, then closes both streams even though the caller
	 * passed them in.
	 */
	public void copyInputStream(InputStream in, OutputStream out) throws IOException {
      byte[] buffer = new byte[1024];
      int len;

      while((len = in.read(buffer)) >= 0)
        out.write(buffer, 0, len);

      in.close();
      out.close();
    }
	
    /**
     * Extracts every entry of the zip to the entry's own name resolved against the working
     * directory. Directories are created with mkdir; each file entry overwrites tempObjectFile, so
     * it ends as the last file entry. Returns false on any IOException, and the zip is closed in
     * all cases.
     */
    private boolean unZipTemplateFiles(String templateZip) {
    	boolean successfulUnzip = true;
        ZipFile zf = null;
		try {
			zf = new ZipFile(templateZip);
			Enumeration e = zf.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (entry.isDirectory()) {
					logWriter.write("Extracting directory: " + entry.getName());
					(new File(entry.getName())).mkdir();
					continue;
				}
				logWriter.write("Extracting file: " + entry.getName());
				tempObjectFile = entry.getName();
				logWriter.write("The templateObject file that is uploaded from the Device is"+tempObjectFile);
				InputStream in = zf.getInputStream(entry);
				OutputStream out = null;
				try {
					out = new BufferedOutputStream(new FileOutputStream(entry.getName()));
					copyInputStream(in, out);
				}
				finally {
					in.close();
					if (out != null) out.close();
				}
			}
		} 
		catch(IOException ioe) {
			successfulUnzip = false;
			logWriter.write("Unhandled exception:" + ioe.toString());
		}
		finally {
			if (zf != null) {
				try {
					zf.close();
				}
				catch (IOException ioe) {
				}
			}
		}
	return successfulUnzip;
    }
    
    /**
     * Fetches "template.zip" from the device into the OS-specific client folder, unzips it, and
     * reads "template.tpl" from the tools model's template path. Returns null when unzipping
     * fails, and turns any other failure into a localized exception.
     */
    public List upLoadDRBTemplate() throws Exception {
    	List recordingDeidList = null;
    	try {
	    	String templatePath = null;
	    	if (Domain.getOSInfo().equals("VISTA")) {
				templatePath = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template.zip";	    		
	    	}
	    	else {
				templatePath = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template.zip";
	    	}
	
	    	if (! deviceContext.getFile(toolsDataModel.getDeviceNum(), templatePath,"template.zip")) {
	    		logWriter.write("getFile failed");
	    		throw new Exception(Localizer.localizeString("MDS_TEMPLATE_UPLOAD_ERROR_DRB"));
	    	}
	    	else {
	    		logWriter.write("getFile works");
	    		if (unZipTemplateFiles(templatePath)) {
		    		recordingDeidList = toolsRecModel.readTemplateSerializedObject(toolsDataModel.getTemplatePath()+"template.tpl");
					logWriter.write("validDeidList.size()" + recordingDeidList.size());
	    		}
	    	}
    	}
    	catch(Exception e) { 
            logWriter.write("Exception"+e.toString());
			throw new Exception(Localizer.localizeString("MDS_TEMPLATE_UPLOAD_ERROR_DRB"));
        }  

    	return recordingDeidList;
    }
	
	/**
	 * Requires deid information, else it fails at once. A non-null recordingName is needed; the
	 * device call receives recFileName with its length, and only a non-null event result is saved.
	 * Every failure, including from saveRecording, is rethrown as the same localized upload error.
	 */
	public void upLoadDRBEventData(List validRecDeidList, String recFileName, 
    String recsFilePath, String recordingName, DeidInformation[] tempDeidInfoList) throws Exception {
		this.deidInfoListtype = tempDeidInfoList;
		
		if(this.deidInfoListtype == null)
		{
			logWriter.write("Could not retrieve the DeidInformation from the Server");
			throw new Exception(Localizer.localizeString("MDS_RECORDING_UPLOAD_FAILURE"));
		}
		
		try {
	    	if (recordingName != null) {
				logWriter.write("recFileName" + recFileName);
				logWriter.write("recFileName length" + recFileName.length());
				ecpEventData = deviceContext.uploadEventData(toolsDataModel.getDeviceNum(), 
				recFileName, eventDataLoc, recSpec,deidInfoListtype,recFileName.length());
				if (ecpEventData != null) {
					logWriter.write("ecpEventData.lFrameTime" + ecpEventData.getFrameTime());
					logWriter.write("ecpEventData.wFrameSize" + ecpEventData.getFrameSize());
					logWriter.write("ecpEventData.wNumOfFrames" + ecpEventData.getNumofFrames());
					logWriter.write("ecpEventData.getTriggerFrame" + ecpEventData.getTriggerFrame());
					saveRecording(deidInfoListtype,validRecDeidList,recsFilePath,recordingName);
				}
	    	}
	    	else {
	    		logWriter.write("Log Error");
	    		throw new Exception(Localizer.localizeString("MDS_RECORDING_UPLOAD_FAILURE"));
	    	}
		}
		catch (Exception e) {
			logWriter.write("Exception"+e.toString());
			throw new Exception(Localizer.localizeString("MDS_RECORDING_UPLOAD_FAILURE"));
		}	
	} 
	
	/**
	 * Walks tempDeidList and deidInfoList in step by index, keeping only entries whose NotAvail is
	 * 0 and giving each kept DEID its Data as recordingDataValues. Example: three DEIDs with
	 * NotAvail 0,1,0 keep the first and third. deidInfoList must be at least as long as the list.
	 */
	private void saveRecording(DeidInformation[] deidInfoList, List tempDeidList, String recFilePath, String recFileName) {
        toolsDataModel.setRecordingPath(recFilePath);
        logWriter.write("saving recording" + recFilePath + recFileName);
        List tempRecList = new ArrayList();
        int i = 0;
        Iterator it = tempDeidList.iterator();
		while(it.hasNext())
		{
			JDeidNew jDeid = (JDeidNew)it.next();
			// The return value is not used; the call is kept for whatever
			// getJControllerScaleObject does on the DEID.
			jDeid.getJControllerScaleObject();
			logWriter.write("deidInfoListtype "+i+"NotAvail"+deidInfoList[i].NotAvail);
		    if (deidInfoList[i].NotAvail == 0) {
				logWriter.write("jDeid.m_iDeidId"+jDeid.m_iDeidId);
				jDeid.recordingDataValues = deidInfoList[i].Data;
				tempRecList.add(jDeid);
			}
		    i++;
		}
		logWriter.write("savedTemplateList" +tempRecList.size());
        toolsDataModel.setRecordingName(recFileName);
        toolsRecModel.saveRecording(tempRecList,ecpEventData,deidInfoList,recFilePath,recFileName);
        // Reads back the model's list after saving only to log its size.
        tempRecList = toolsRecModel.getRecordingList();
        logWriter.write("tempRecList size" + tempRecList.size());
	}
	
	public void clearDownloadDeids() {
		if (selectedDownloadDeids != null) {
			selectedDownloadDeids.clear();
		}
	}
	
	/**
	 * Starts a download of the selected DEIDs after the user confirms. Unless dataRecorder is
	 * "Copilot", the device must be in one of three connection states, else the user is alerted
	 * and nothing starts. The worker thread starts before downloadMode is set and the dialog
	 * shown, and the thread reports progress into that dialog.
	 */
	public void downloadRecordings() {
		selectedDownloadDeids = toolsDataModel.getSelectedDeids(true);	
		if (selectedDownloadDeids != null && selectedDownloadDeids.size() > 0) {
			logWriter.write("start download");
			try {
				int option = 0;
				option = ExceptionDialog.requestDecision("MDS_DELETE_DOWNLOAD");
				logWriter.write("option "+option);
				logWriter.write(" deviceContext "+deviceContext.getDeviceState());
				if (option == JOptionPane.OK_OPTION)
				{
					if (!getDataRecorder().equals("Copilot") && !(deviceContext.isDisConnectedFromVehicle()) && !(deviceContext.isConnectedState()) && !(deviceContext.isConnectedToVehicleState()))
					{
						ExceptionDialog.alertUser("DEVICE_NOT_CONNECTED_EXCEPTION");
					}
					else {
						downloadDialog = new DownloadProgressDialog(Localizer.localizeString("MDS_DOWNLOAD_STATUS"));
						DownloadRecThread thread = new DownloadRecThread();
						thread.start();
						downloadMode = true;
						downloadDialog.show();						
					} 
				}
			}
			catch (Exception ex) {
				logWriter.write("ex.toString()"+ex.toString());
				UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_DOWNLOAD_REC_TO_DRB"));
			}
		}
		else {
        	logWriter.write("No Template Items Selected");
	        UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_NO_TEMPLATE_ITEMS"));
		}
	}
	
	/**
	 * Starts an upload on UploadRecThread and shows its progress dialog. The connection check is
	 * skipped when toolSource equals the localized Copilot name; exceptions are only logged.
	 */
	public void startUpLoadRecording() {
		logWriter.write("start Uploading");
		try {
			logWriter.write("device State"+deviceContext.getDeviceState());
			
			if (!toolSource.equals(COPILOTNAME) && !(deviceContext.isDisConnectedFromVehicle()) && !(deviceContext.isConnectedState()) && !(deviceContext.isConnectedToVehicleState()))
			{
				ExceptionDialog.alertUser("DEVICE_NOT_CONNECTED_EXCEPTION");
			}
			else {
				uploadDialog = new ProgressBarDialog(Localizer.localizeString("MDS_UP_LOAD_STATUS"),null,true,Localizer.localizeString("MDS_UP_LOAD_RECORDING_DATA"));
				UploadRecThread upThread = new UploadRecThread();
				upThread.start();
				uploadDialog.show();
			}
		}
		catch (Exception ex) {
			logWriter.write(ex.toString());
		}
	}
	
	/**
	 * Serializes a template object for the filtered DEIDs, VIN, user and vehicle into
	 * templateFileName, then zips that file into downloadZipFile_CP. The object file is opened in
	 * append mode, so stale content stays until downloadTemplateToCopilot deletes it. On failure
	 * the zip is deleted, so readObjectFromDisk then yields null.
	 */
	private void createCopilotBufferObject(List filteredDeidList) {
		JTemplateObject jTemplateObject = null;
		jTemplateObject = new JTemplateObject();
		jTemplateObject.setDeidNewVct(filteredDeidList);
		jTemplateObject.setTemplateName(toolsDataModel.getTemplateName());
		logWriter.write("The name of the template is"+jTemplateObject.getTemplateName());
		jTemplateObject.setVehicleType(toolsDataModel.getYear()+","+toolsDataModel.getModel()+","+toolsDataModel.getEngine());
		logWriter.write("The VehicleType is for which the template downloaded is"+jTemplateObject.getVehicleType());
		jTemplateObject.setVIN(deviceContext.getVin());
		logWriter.write("the vin selected is"+jTemplateObject.getVIN());
		jTemplateObject.setUserName(toolsDataModel.getUserName());
		logWriter.write("The username who downloaded the template is"+jTemplateObject.getUserName());
		jTemplateObject.setVID(toolsDataModel.getVid());
		logWriter.write("The vid of the downloaded template is"+jTemplateObject.getVID());
		ObjectOutputStream objOutputStream = null;
		ZipOutputStream zipOS = null;
		BufferedInputStream oiBuffer = null;
		
		try {
			
			int BUFFER = 2048;
			objOutputStream = new ObjectOutputStream(new FileOutputStream(templateFileName,true));
			objOutputStream.writeObject(jTemplateObject);
		
			FileOutputStream fos = new FileOutputStream(downloadZipFile_CP);
			zipOS = new ZipOutputStream(new BufferedOutputStream(fos));
			byte data[] = new byte[BUFFER];
			FileInputStream fs1 = new FileInputStream(templateFileName);
			oiBuffer = new BufferedInputStream(fs1,BUFFER);
			// The zip entry is named with the full path, which unZipTemplateFiles later uses as
			// the output path.
			ZipEntry zipEntryObj = new ZipEntry(templateFileName);
			zipOS.putNextEntry(zipEntryObj);
			int count;
			
			while((count = oiBuffer.read(data,0,BUFFER)) != -1) {
				zipOS.write(data,0,count);
			}
				

			objOutputStream.close();
			oiBuffer.close();
			zipOS.close();	
		}
		catch(Exception e) {
			logWriter.write("The Exception thrown is"+e.toString());
			try { if (objOutputStream != null) objOutputStream.close(); } catch (IOException ioe) { }
			try { if (oiBuffer != null) oiBuffer.close(); } catch (IOException ioe) { }
			try { if (zipOS != null) zipOS.close(); } catch (IOException ioe) { }
			new File(downloadZipFile_CP).delete();
		}
		
	}

	/**
	 * Builds and sends a recording specification to the DRB while moving the dialog through 5, 35
	 * and 65 percent. A selected VID above zero wins over the model's VID. Module information
	 * decides the DEIDs and also fills filteredModuleList, which supplies the module IDs. Failures
	 * set a dialog error and end with IOException.
	 */
	public void downloadDRBRecSpec() throws DataFailureException, IOException{
	    String vid = null;
        
        if (toolsDataModel.getSelectedVID() > 0) vid = Integer.toString(toolsDataModel.getSelectedVID());
        else vid = toolsDataModel.getVid();

		logWriter.write("downloading");
        logWriter.write("downloadDRBRecSpec:"+vid);
        logWriter.write("downloadDRBRecSpec:"+validDeids);
		if (vid != ""  && vid != null) {
            char[] templateName = null;
            List selectedDeidList = null;
			logWriter.write("downloadDRBRecSpec:downloadDialog:"+downloadDialog);
	        downloadDialog.setStatusMessage(Localizer.localizeString("MDS_PREPARING_TEMPLATE_DRB"));
	        downloadDialog.setProgressValue(5);
			logWriter.write("downloadDRBRecSpec:downloadDialog:"+downloadDialog);
		    try {
		    	selectedDeidList = getModuleInformation(false, vid, downloadModuleList);
		    }
		    catch (Exception e) {
		    	logWriter.write("Exception occured when getting the module information:"+e.toString());
		    	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_FAILURE_OCCURED_WHEN_PREPARING_TEMPLATE"));
                throw new IOException("Failure occured when downloading the template");
		    }
		    
	        downloadDialog.setStatusMessage(Localizer.localizeString("MDS_PREPARING_RECSPEC"));
	        downloadDialog.setProgressValue(35);
	        if (selectedDeidList != null && selectedDeidList.size() > 0) {
	        	logWriter.write("downloadDeids"+selectedDeidList.size());
	        	// The template is saved before the specification is sent; downloadTemplate later
	        	// zips this same "template.tpl".
	        	toolsDataModel.saveTemplate(selectedDeidList,toolsDataModel.getTemplatePath(),"template.tpl");
	        	String vin = deviceContext.getVin();
	        	// The specification takes the device VIN only when it has exactly 17 characters;
	        	// otherwise a fixed 17-character value is sent.
	        	if (vin.length()==17) {
	        		recSpec.VIN = vin.toCharArray();
	        	}
	        	else {
					logWriter.write("to Vin");
					recSpec.VIN = (new String("1J4FA49S4YP803345")).toCharArray();
	        	}
	        	char[] recTemplate = toolsDataModel.getTemplateName().toCharArray();
		        // The template name is copied into a 61-slot array; slots past the name stay as
		        // the char default, and a name longer than 61 characters throws.
		        templateName = new char[61];
		        for (int templatLength=0; templatLength< recTemplate.length; ++templatLength) {
		        	templateName[templatLength]=recTemplate[templatLength];
		        }
	        		        
		        recSpec.numSwitchTrig = (char)toolsDataModel.getNumSwitchTrig();
		        recSpec.numSigTrig = (char)toolsDataModel.getNumSigTrig();
		        recSpec.numDTCTrig = (char)toolsDataModel.getNumDTCTrig();
				logWriter.write("toolsDataModel.getSecondsTotal()"+toolsDataModel.getSecondsTotal());
		        recSpec.secondsTotal = (char)toolsDataModel.getSecondsTotal();
				logWriter.write("toolsDataModel.getSecondsAfter()"+toolsDataModel.getSecondsAfter());
				// Example: with the model's secondsAfter at 10, the specification gets 45 - 10 =
				// 35.
				int seconds = (seconds45 - toolsDataModel.getSecondsAfter());
		        logWriter.write("recSpec.secondsAfter"+seconds);
		        recSpec.secondsAfter = (char)seconds;
		        recSpec.templateName = templateName;
		        recSpec.numDEIDs = selectedDeidList.size();
		        recSpec.numModules = (char) filteredModuleList.size();
		        recSpec.pDEIDs = new int[selectedDeidList.size()];
		        recSpec.pModuleIDs = new short[filteredModuleList.size()];

		        int deidIndex = 0;
		        Iterator it = selectedDeidList.iterator();
				while(it.hasNext())
				{
			       	JDeidNew jDeidNew = (JDeidNew)it.next();
			       	recSpec.pDEIDs[deidIndex++] = jDeidNew.m_iDeidId;
			    }
		        
		        int modIndx = 0;	        
		        recSpec.pModuleIDs = new short[filteredModuleList.size()];
		        it = filteredModuleList.iterator();
				while(it.hasNext())
				{
					JModule module = (JModule)it.next();
					recSpec.pModuleIDs[modIndx++] = (short) module.m_iVhclMdulIdent;
			    }
                downloadDialog.setStatusMessage(Localizer.localizeString("MDS_DOWNLOADING_RECORDING_SPECIFICATION_TO_DRB"));
        	    downloadDialog.setProgressValue(65);
				try {
					deviceContext.downloadRecSpec(toolsDataModel.getDeviceNum(),recSpec,null);
				}
				catch (Exception ex) {
					logWriter.write("Download Exception"+ex.toString());
					downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_DOWNLOAD_REC_DATA"));
					throw new IOException("Failure occured when downloading RecSpec");
				}
	        }
	        else {
	        	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_DOWNLOAD_REC_DATA"));
                throw new IOException("Failure occured when downloading RecSpec");
	        }
	    } else {
        	logWriter.write("IOException occurred when downloading ");
        	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_FAILURE_OCCURED_WHEN_PREPARING_TEMPLATE"));
            throw new IOException("Failure occured when downloading the template");
        }

	} 
	
	/**
	 * Reads the whole Copilot zip into one array sized by available() and filled with a single
	 * read. Returns null on any failure, which the caller treats as a download error.
	 */
	private byte[] readObjectFromDisk() {
		byte[] dataInBuffer = null;
		try {
			BufferedInputStream oiBuffer = new BufferedInputStream(new FileInputStream(downloadZipFile_CP));
			logWriter.write("The available bytes are"+oiBuffer.available());
			dataInBuffer = new byte[oiBuffer.available()];
			oiBuffer.read(dataInBuffer,0,dataInBuffer.length);			
			oiBuffer.close();
			logWriter.write("The bytes read from the Stream"+dataInBuffer.length);
		}
		catch(Exception e) {
			logWriter.write("Exception thrown while reading the serialized file"+e.toString());
		}
		return dataInBuffer;
	}
	
	/**
	 * Sends a specification plus an ECP template to the Copilot on device number 2, reporting
	 * through downloadDialog. The current device state is saved first and restored on every exit
	 * path after the switch to the Copilot connected state. The steps must stay in order:
	 * connection check, version check, module query (which fills copilotList and
	 * filteredModuleList), template buffer, specification.
	 */
	public void downloadTemplateToCopilot() {
        ECPTemplateData ecpTemplate;
		RecordingSpecification recSpec;
        String vid=null;
		List templateDeidList = null;
        DeviceState currentState = null;
        String sprtTerm = MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
		if(deviceContext != null)
		{
			currentState = deviceContext.getDeviceState();
			logWriter.write("The current deviceState is"+currentState.getClass().getName());
		}

		downloadDialog.setStatusMessage(Localizer.localizeString("MDS_CHECKING_CONNECTION_TO_COPILOT"));
		downloadDialog.setProgressValue(2);

		if(deviceContext != null)
		{
			deviceContext.changeToCopilotConnectedState();
		}
		try {
	        if (!(deviceContext.checkConnection(2))){
		    	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
				deviceContext.setDeviceState(currentState);
		        return;
	        }
	    }
	    catch(Exception ex){
			logWriter.write("Exception thrown is" +ex.toString());
	    	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
			deviceContext.setDeviceState(currentState);
	    	return;
	    }
        
        downloadDialog.setStatusMessage(Localizer.localizeString("MDS_CHECKING_COPILOT_VERSION"));
        downloadDialog.setProgressValue(10);
        if (!toolsDataModel.isCopilotVersionOK())
        {
        	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"));
			deviceContext.setDeviceState(currentState);
               return ;
        }

        downloadDialog.setStatusMessage(Localizer.localizeString("MDS_PREPARING_TEMPLATE_FOR_COPILOT"));
        downloadDialog.setProgressValue(15);
        // A selected VID above zero wins over the model's VID, as in downloadDRBRecSpec.
        if (toolsDataModel.getSelectedVID() > 0)vid = Integer.toString(toolsDataModel.getSelectedVID());
        else vid = toolsDataModel.getVid();
		logWriter.write("downloading");
		if (vid != ""  && vid != null) {
            char[] templateName = null;
            char[] recTemplate = null;
		    try {	
		    	templateDeidList = getModuleInformation(true, vid, downloadModuleList);
		    }
		    catch (Exception e) {
		    	logWriter.write("Exception occured when getting the moduleInformation");
		    	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_PREPARING_TEMPLATE_FAILURE_COPILOT"));
				deviceContext.setDeviceState(currentState);
		    	return;
		    }

    	    downloadDialog.setStatusMessage(Localizer.localizeString("MDS_PREPARING_RECSPEC_AND_ECPTEMPLATE"));
        	downloadDialog.setProgressValue(55);
	    	
    	    logWriter.write("filteredDeidList in");
			// Writes the template object and its zip; the zip is read back below as the template
			// buffer.
			createCopilotBufferObject(templateDeidList);
	    	logWriter.write("filteredDeidList out");
            recSpec = new RecordingSpecification();
            
            recSpec.VIN = deviceContext.getVin().toCharArray();
            
            recTemplate = toolsDataModel.getTemplateName().toCharArray();
            templateName = new char[61];
			for (int templatLength=0; templatLength< recTemplate.length; ++templatLength) 
			{
            	templateName[templatLength]=recTemplate[templatLength];
            }
            recSpec.templateName = templateName;
	        recSpec.numModules = (char) filteredModuleList.size();
	    	logWriter.write("The Number of Modules sent with the RecSpec is"+filteredModuleList.size());
	        recSpec.pModuleIDs = new short[filteredModuleList.size()];
	        int modIndx = 0;
	        Iterator it = filteredModuleList.iterator();
			while(it.hasNext())
			{
				JModule module = (JModule)it.next();
				recSpec.pModuleIDs[modIndx] = (short) module.m_iVhclMdulIdent;
				
		    	logWriter.write("The moduleIDs are"+module.m_iVhclMdulIdent);

				modIndx++;
		    }
	        
	        recSpec.numDEIDs = templateDeidList.size();
	        recSpec.pDEIDs = new int[recSpec.numDEIDs];
	        
	        int size = 0;
	        Iterator it1 = templateDeidList.iterator();
			while(it1.hasNext())
			{
		       	JDeidNew jDeidNew = (JDeidNew)it1.next();
				recSpec.pDEIDs[size++] = jDeidNew.m_iDeidId;
		    }
			logWriter.write("The no of Deids that are sent with the RecSpec are:"+templateDeidList.size());
	        
	        recSpec.secondsTotal = (char)toolsDataModel.getRecordingValue();

            recSpec.numSwitchTrig = (char)toolsDataModel.getNumSwitchTrig();
            recSpec.numSigTrig = (char)toolsDataModel.getNumSigTrig();
            recSpec.numDTCTrig = (char)toolsDataModel.getNumDTCTrig();

            recSpec.secondsTotal = (char)toolsDataModel.getSecondsTotal();
            // secondsAfter is total minus after; e.g. 45 total and 10 after gives 35.
            recSpec.secondsAfter = (char)(toolsDataModel.getSecondsTotal() - toolsDataModel.getSecondsAfter());
	    	logWriter.write("The secondsAfter value is:"+(int)recSpec.secondsAfter);

            ecpTemplate =  new ECPTemplateData();
            // All five arrays are sized by copilotList, which the earlier module query set; each
            // transmit row is then replaced by its string's own char array, so 25 does not bound
            // it.
            ecpTemplate.reqLenArray = new int[copilotList.copilotInfoObjectList.size()];
    	    ecpTemplate.transmitDataArray = new char[copilotList.copilotInfoObjectList.size()][25];
            ecpTemplate.offsetLenArray = new int[copilotList.copilotInfoObjectList.size()];
            ecpTemplate.protIDArray = new int[copilotList.copilotInfoObjectList.size()];
            ecpTemplate.servCatgyArray = new int[copilotList.copilotInfoObjectList.size()];
    	    
    	    logWriter.write("The TransmitData Array length is"+copilotList.copilotInfoObjectList.size());
	        int index = 0;
            CopilotInfoObject currentObject = null;

	        int totalReqLength = 0;
	
            it1 = copilotList.copilotInfoObjectList.iterator();
    	    while(it1.hasNext())
    	    {
       	    	currentObject = (CopilotInfoObject)it1.next();
				
			    ecpTemplate.reqLenArray[index] = currentObject.reqLen;
	    	    totalReqLength = totalReqLength + currentObject.reqLen;

			    ecpTemplate.transmitDataArray[index] = currentObject.transmitData.toCharArray();
			    ecpTemplate.offsetLenArray[index] = currentObject.offsetLen;
			    ecpTemplate.protIDArray[index] = currentObject.protID;
			    ecpTemplate.servCatgyArray[index] = currentObject.servCatgy;
			    
			    index++;
		    }        

		    logWriter.write("The total Requested Length is"+totalReqLength);
			ecpTemplate.templateBuffer = readObjectFromDisk();
			if (ecpTemplate.templateBuffer == null) {
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_ERROR_CP"));
				deviceContext.setDeviceState(currentState);
				return;
			}
			logWriter.write("The size of the Template is"+ecpTemplate.templateBuffer.length);
		    	
			downloadDialog.setStatusMessage(Localizer.localizeString("MDS_DOWNLOADING_RECPSEC_AND_ECPTEMPLATE_TO_COPILOT"));
        	downloadDialog.setProgressValue(65);
            try 
            {
            	if(!deviceContext.downloadRecSpec(2, recSpec, ecpTemplate )){
            		logWriter.write("Template dowload process failed");
	            	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_ERROR_CP"));
					deviceContext.setDeviceState(currentState);
					return;
            	}

	        }
	        catch(Exception ex) {
            	logWriter.write("The Exception thrown while downloading the RecSpec is"+ex.toString());
            	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_ERROR_CP"));
				deviceContext.setDeviceState(currentState);
				return;
	        }
	        // Both temporary files are deleted only on success; a failed delete is logged and the
	        // download still reports success.
	        File downloadCPFile = new File(templateFileName);
	        if (downloadCPFile.exists()) {
	        	if(!downloadCPFile.delete()) {
	        		logWriter.write("Could not delete the temporary object file. File may be in use");
	        	}
	        }
	        downloadCPFile = new File(downloadZipFile_CP);
	        if (downloadCPFile.exists()) {
	        	if(!downloadCPFile.delete()) {
	        		logWriter.write("Could not delete the Zip file. File may be in use");
	        	}
	        }
	        deviceContext.setDeviceState(currentState);
	        downloadDialog.setStatusMessage(Localizer.localizeString("MDS_DOWNLOAD_TEMPLATE_TO_COPILOT_IS_SUCCESSFUL"));
    	    downloadDialog.setDownloadComplete();
	      }
		else
		{
	    	downloadDialog.setErrorMessage(Localizer.localizeString("MDS_PREPARING_TEMPLATE_FAILURE_COPILOT"));
			deviceContext.setDeviceState(currentState);
		}
	}
	
	
	/**
	 * Reads the template back from the Copilot (device 2). Saves the current state in tempState,
	 * switches to the Copilot connected state, checks connection and version, fetches the template
	 * zip, unzips it and reads the recording specification into recSpec. Returns the DEIDs
	 * deserialized from the extracted file, or null when parsing fails. Every other failure
	 * restores the state and throws a localized error; on success the state is not restored here.
	 */
	public List uploadCopilotTemplate() throws Exception {
		DeviceState currentState = null;
		if (deviceContext != null) {
			currentState = deviceContext.getDeviceState();
			tempState = currentState;
			logWriter.write("The current deviceState is" + currentState.getClass().getName());
		}
		if (deviceContext != null) {
			deviceContext.changeToCopilotConnectedState();
		}
		try {
	        if (!(deviceContext.checkConnection(2))){
				deviceContext.setDeviceState(currentState);
                throw new Exception(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
	        }
		 }
		 catch (Exception ex) {
			logWriter.write("Exception thrown is"+ex.toString());
			deviceContext.setDeviceState(currentState);
			throw new Exception(Localizer.localizeString("MDS_CANNOT_COMM_WITH_COPILOT"));
	     }
	   
		if (!toolsDataModel.isCopilotVersionOK()) {
			deviceContext.setDeviceState(currentState);
	    	throw new Exception(Localizer.localizeString("MDS_OUT_OF_COPILOT_VER"));
	    }
		try {
			if (!deviceContext.getFile(2, uploadZipFile_CP,"~~TEMPLATE~~")) {
				deviceContext.setDeviceState(currentState);
				throw new Exception(Localizer.localizeString("MDS_TEMPLATE_UPLOAD_ERROR_CP"));
			}
		}
	    catch (Exception e) {
			logWriter.write("Error occured while uploading the template"+e.toString());
			deviceContext.setDeviceState(currentState);
	    	throw new Exception(Localizer.localizeString("MDS_TEMPLATE_UPLOAD_ERROR_CP"));
		}
		if (!unZipTemplateFiles(uploadZipFile_CP))	
		{
			deviceContext.setDeviceState(currentState);
        	logWriter.write("Failed to uncompress the file");
            throw new Exception(Localizer.localizeString("MDS_TEMPLATE_UPLOAD_ERROR_CP"));
		}
		
		// The zip is deleted right after extraction; the extracted object file is removed only
		// after it has been read.
		File tempFile = new File(uploadZipFile_CP);
		if(tempFile.exists()){
			if (!tempFile.delete()) {
				logWriter.write("Could not delete the zip file. File may be in use");
			}
		}
		try {
		     recSpec = deviceContext.uploadRecSpec(2);
		}
		catch(Exception ex) {
			logWriter.write("The exception thrown is"+ex.toString());
			deviceContext.setDeviceState(currentState);
            throw new Exception(Localizer.localizeString("MDS_RECSPEC_UPLOAD_ERROR_CP"));
		}
		List upLoadList = null;
		try {
			// tempObjectFile was set by unZipTemplateFiles just above.
			upLoadList = toolsRecModel.readCopilotSerializedObject(tempObjectFile);
		}
		catch(Exception e)
		{
			logWriter.write("Exception occured when parsing the template Object"+e.toString());
			return null;
		}
		
		if(tempObjectFile != null) {
			tempFile = new File(tempObjectFile);
			if(tempFile.exists()) {
				if(!tempFile.delete()) {
					logWriter.write("Could not delete the Object file. File may be in use");
				}			
			}
		}
		return upLoadList;
  }
	
  /**
   * Asks the server for details on the given DEIDs, using the module IDs of the recSpec that
   * uploadCopilotTemplate read, so that method must run first. Both comma lists must be non-empty,
   * else the trailing-comma trim throws. A server failure restores tempState and throws a
   * localized error. The result keeps request order, holds only DEIDs the server returned, and
   * carries state IDs and case values for state-type DEIDs.
   */
  public DeidInformation[] getCopilotDeidInfo(List tempDeidList) throws Exception {
  		logWriter.write("getCopilotDeidInfo in");
  		
					Object deidInfoListObject = null;
					List deidInfoList = null;
					
					logWriter.write("The deidNewVct size is"+tempDeidList.size());
					
					String deids = "";
					String modules = "";
					
					JDeidNew deidNew = null;
					
					ObjectInputStream objInputStream = null;
					logWriter.write("The number of Modules in the Uploaded RecSpec are"+recSpec.pModuleIDs.length);
					for (int i=0; i<tempDeidList.size();i++)
					{
						deidNew = (JDeidNew)tempDeidList.get(i);
							deids = deids+(deidNew.m_iDeidId+",");
					}
							
							for(int modIndx=0;modIndx < recSpec.pModuleIDs.length;modIndx++)
							{
								logWriter.write("The moduleIDs in the uploaded RecSpec are"+recSpec.pModuleIDs[modIndx]);
								modules = modules+recSpec.pModuleIDs[modIndx]+",";
							}

					// Drops the trailing comma; e.g. "12,34," becomes "12,34".
					deids = deids.substring(0,deids.length()-1);
					modules = modules.substring(0,modules.length()-1);
					logWriter.write("The DeidString that is sent to the server is"+deids);
					logWriter.write("The module String that is sent to the server is"+modules);
					
					StringBuffer requestParam = new StringBuffer();
					requestParam.append("SERVICE=");
					requestParam.append("getCopilotDeidInfo");
					requestParam.append("&DEIDSTRING=");
					requestParam.append(deids);
					requestParam.append("&MODULESTRING=");
					requestParam.append(modules);
					
					String sprtTerm = Domain.getDomain()+MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");

					String connectURL = sprtTerm+requestParam.toString();

					logWriter.write("The string that is going to be posted is"+connectURL);
					byte[] byteObject = null;
					try
					{
						byteObject = httpWrapper.getDataFromServer(connectURL,Domain.getDCCookies(),lastError);
						if (byteObject != null) {
							BufferedInputStream oiBuffer =  new BufferedInputStream(new ByteArrayInputStream(byteObject,0,byteObject.length));
							objInputStream = new ObjectInputStream(oiBuffer);	     	     	
							deidInfoListObject = objInputStream.readObject();
							deidInfoList = (List)deidInfoListObject;
							objInputStream.close();
						}
						else
						{
							logWriter.write("The following error occured when calling getCopilotDeidInfo Service:"+new String(lastError));
							throw new Exception();
						}
					}
					catch(Exception e)
					{
						logWriter.write("Exception occured while calling the servlet"+e.toString());
						deviceContext.setDeviceState(tempState);
						throw new Exception(Localizer.localizeString("MDS_SERVER_ERROR"));
					}
					
					logWriter.write("The Copilot DeidInfoList Size is"+deidInfoList.size());
					
					// the server appends the state list as the last element
					OneDeidStatesList oneDeidStatesList = (OneDeidStatesList)deidInfoList.get(deidInfoList.size()-1);
					logWriter.write("The size of the OneDeidStatesList is"+oneDeidStatesList.deidStatesList.size());
					deidInfoList.remove(deidInfoList.size()-1);
					
					List tempList = new ArrayList();
					DeidInformation[] tmpDeidInfo = null;
					Iterator it = tempDeidList.iterator();
					
					// For each requested DEID the first server entry with the same LDEid is taken,
					// given the client's data type and class, and kept; DEIDs the server did not
					// return are dropped.
					while(it.hasNext())
					{
						deidNew = (JDeidNew)it.next();
						
						Iterator it1 = deidInfoList.iterator();
						boolean foundDeid = false;
						while(it1.hasNext() && foundDeid == false)
						{
							DeidInformation currentObject = (DeidInformation) it1.next();
							if(deidNew.m_iDeidId == currentObject.LDEid)
							{
								
								currentObject.m_iDeidDataTyp = deidNew.m_iDeidDataTyp;
								currentObject.m_iDeidCls = deidNew.m_iDeidCls;
								foundDeid = true;
								tempList.add(currentObject);
							}
						}
					}
					deidInfoList.clear();
					
					tmpDeidInfo = new DeidInformation[tempList.size()];
					
					it = tempList.iterator();
					int index = 0;
					
					while(it.hasNext())
					{
						tmpDeidInfo[index] = (DeidInformation)it.next();
						logWriter.write("The DeidInfo values are"+tmpDeidInfo[index].LDEid+","+tmpDeidInfo[index].BDSid+","+tmpDeidInfo[index].SNEid+","+tmpDeidInfo[index].SDSid+","+tmpDeidInfo[index].PDEid+","+tmpDeidInfo[index].m_iDeidDataTyp+"Mvalue:"+tmpDeidInfo[index].MValue+"BValue:"+tmpDeidInfo[index].BValue);
						index++;
					}
					
					// For each server state list, tmpDeidInfo is refilled from tempList in the
					// same order, so index still lines up with the array built above, and only the
					// entry whose LDEid matches gets state data.
					it = oneDeidStatesList.deidStatesList.iterator();
					while(it.hasNext())
					{
						index = 0;
							
						OneDeidStates states = (OneDeidStates)it.next();
						
						Iterator it1 = tempList.iterator();
						while(it1.hasNext())
						{
							tmpDeidInfo[index] = (DeidInformation)it1.next();
		
							if(tmpDeidInfo[index].LDEid == states.lDeid)
							{
								tmpDeidInfo[index].DefaultStateId = states.defaultStateId;
								tmpDeidInfo[index].NumStates = states.nNumStates;
								tmpDeidInfo[index].stateId = new int[states.sInfo.length];
								tmpDeidInfo[index].caseValue = new int[states.sInfo.length];
								
								Integer temp = null;
								for(int n=0;n<states.sInfo.length;n++)
								{
									// case values arrive as hexadecimal text
									String value = new String(states.sInfo[n].caseValue);
		
									// Example: "1F" decodes as 0x1F = 31, and "-1F" as -31; a
									// non-hex string makes Integer.decode throw.
									String test = "0x"+value;
									if(value.charAt(0) == '-') {
										temp = Integer.decode("-0x"+value.substring(1));
									}
									else {
										temp = Integer.decode(test);
									}
									tmpDeidInfo[index].caseValue[n] = temp.intValue();
									tmpDeidInfo[index].stateId[n] = states.sInfo[n].stateId;
								}
							}
							index++;
						}
					}
					
				return tmpDeidInfo;
  }
  
  /**
   * Uploads Copilot event data using recSpec from uploadCopilotTemplate, then saves the DEIDs
   * whose NotAvail is 0 under recordingName. A null recordingName skips everything without error;
   * any failure becomes a localized Copilot upload error.
   */
  public void upLoadCopilotEventData(List deidsAvailableFromCopilot, DeidInformation[] tempDeidInfoList,String recFileName, String recsFilePath, String recordingName) throws Exception {
		try {
			if (recordingName != null) {
				logWriter.write("eventFileName"+recFileName);
				logWriter.write("eventFileName length"+recFileName.length());
				logWriter.write("The value of RecSpec is:"+recSpec);
				ecpEventData = deviceContext.uploadEventData(2, recFileName, eventDataLoc, recSpec,tempDeidInfoList,recFileName.length());
				logWriter.write("The ECPEventData structure values are"+ecpEventData.getYNumOfErrors()+","+ecpEventData.getTriggerFrame()+","+ecpEventData.getFrameTime()+","+ecpEventData.getStartingFrame()+","+ecpEventData.getEndingFrame()+","+ecpEventData.getRecordingName());
				logWriter.write("The validCopilotDeidsList is:"+deidsAvailableFromCopilot.size());
		    	if (ecpEventData != null) {
					saveRecording(tempDeidInfoList,deidsAvailableFromCopilot,recsFilePath,recordingName);
					logWriter.write("The Recording name is"+toolsDataModel.getRecordingName());
		    	}
			}		
		}
		catch(Exception e)
		{
			logWriter.write("Exception occured when uploading the event from the Copilot:"+e.toString());
			throw new Exception(Localizer.localizeString("MDS_RECORDING_UPLOAD_ERROR_CP"));
		}
		logWriter.write("upLoadCopilotEventData() out");
	}

  public DeviceState getPreviousDeviceState() {

	  return tempState;
  }
  
  /**
   * Deserializes one template object from the named file and returns it, or null after logging on
   * any failure.
   */
  private JTemplateObject retrieveObjectFromDisk(String recFileName) {
	 JTemplateObject jTemplObject = null;
	  try
	  {
		  logWriter.write("the uncompressed file from the zip file is"+recFileName);
		  
		  ObjectInputStream oiBuffer = new ObjectInputStream(new FileInputStream(recFileName));		 
		  jTemplObject =(JTemplateObject) oiBuffer.readObject();		  
		  oiBuffer.close();
	  }
	  catch(Exception ex) {
		  logWriter.write("The Exception thrown while deserializing the Object"+ex.toString());
	  }
	  return jTemplObject;
  }
  
  /**
   * Lets the user pick modules in ChoosePartNumDialog and returns whatever getModuleObjectList
   * holds afterward. During a download the progress dialog is disposed first, and a new Thread on
   * this object is started after, whose run() shows the dialog again.
   */
  private List filterUnneededModules(List moduleList, List moduleInfoList) {
	  logWriter.write("filterUnneededModules is called");
	if (downloadMode) downloadDialog.dispose();
	new ChoosePartNumDialog(this, moduleList,moduleInfoList);
	if (downloadMode) {
		new Thread(this).start();
	}
	return getModuleObjectList();
}  
  
  /**
   * Stores the DEID list in the deidsNewList field, then delegates; any exception is rethrown as a
   * plain Exception with the same message.
   */
  public List getModuleInformation(boolean forCopilot, String vin, List deidsNewList, List mods) throws Exception {
		this.deidsNewList=deidsNewList;
		try {
			return this.getModuleInformation(forCopilot,vin,mods);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
  }	
	
  /**
   * Finds the first module in mods that supports any of the DEIDs and returns those DEIDs, leaving
   * filteredModuleList holding just that module and copilotList set from the last response. Needs
   * deidsNewList set, normally by the four-argument overload. An empty mods list shows an error
   * and returns null; so does an empty DEID list.
   */
  public List getModuleInformation(boolean forCopilot, String vin, List mods) throws Exception {

		byte[] buffer = null;
		List moduleListObject = null;

	
		List tempDeidList = null;
		String stringFlashDomain=MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
		logWriter.write("getting ModuleInformation"+deidsNewList.size());
		logWriter.write("getting ModuleInformation:moduleListInfo size:"+mods.size());
		if (selectedDownloadDeids != null && selectedDownloadDeids.size() > 0) {
			logWriter.write("SelectedDownloadDeids size is"+selectedDownloadDeids.size());
			tempDeidList = new ArrayList();
			Iterator it = selectedDownloadDeids.iterator();
			while(it.hasNext())
			{
				String[] selectd = (String[])it.next();
				tempDeidList.add(toolsDataModel.findDeidElement(selectd));
			}
			// forces the selected subset to be the dID's used below.
			deidsNewList = tempDeidList;
			logWriter.write("getting ModuleInformation:selectedDeidsList:"+tempDeidList.size());
		}
		// Fetched but not read afterwards in this method.
		JTemplateObject jTemplateObject = (JTemplateObject)(toolsDataModel.getBaseTemplate()).get(toolsDataModel.getSelectedIndex());
		logWriter.write("deidsNewList"+deidsNewList.size());

		List badDeids = new ArrayList();
		List goodDeids = new ArrayList();
		
		if(forCopilot)
		{
			Iterator it = deidsNewList.iterator();
			while(it.hasNext()) {
				JDeidNew deid = (JDeidNew)it.next();
				
				if(deid.m_szDeidCopilotSprt.equals("T") || (deid.m_szDeidCopilotSprt.equals("Y")))
				{
					goodDeids.add(deid);
				}
				else
				{
					badDeids.add(deid);
				}
			}
		}
		
		if (mods.size() < 1) {
			UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_TEMPLATE_CONTAINS_NO_DATARECORDER_COMPATIBLES"));
			return null;
		}
		else {
				String deidags = "";
				logWriter.write("deidsNewList Size = "+deidsNewList.size());

				Iterator it = deidsNewList.iterator();
				while(it.hasNext())
				{
					JDeidNew DeidNew = (JDeidNew)it.next();
					deidags = deidags+DeidNew.m_iDeidId +",";
				}

					if (deidags.length() > 1) {
						deidags = deidags.substring(0,deidags.length()-1);
	
						// One server query per module, stopping at the first that returns any
						// DEID. If none does, moduleListObject holds the last module's empty list
						// and the returned list is empty.
						it = mods.iterator();
						while(it.hasNext())
						{
							currentModule = (JModule)it.next();
							StringBuffer moduleString = new StringBuffer();
							moduleString.append("SERVICE=");
							moduleString.append("getModuleForDeid");
							moduleString.append("&DEIDSTRING=");
							moduleString.append(deidags);
							moduleString.append("&MODULESTRING="+currentModule.m_iVhclMdulIdent);
							moduleString.append("&DATARECORDER=");
							moduleString.append(getDataRecorder());
							logWriter.write("The moduleIDs at getModuleInformation:"+currentModule.m_iVhclMdulIdent);
							
							String deidModuleURL = "http://testserver.example/service/mds2002/Dispatcher?";
							String domainUrl = Domain.getDomain()+stringFlashDomain+moduleString.toString();

								deidModuleURL = domainUrl;
							
							// Up to two attempts per module. A null reply is thrown inside the try
							// so it logs on the same path as other errors, and the loop stops once
							// a list has been read.
							for (int tryNum = 0; tryNum < 2; tryNum++) {
								try{
									logWriter.write("deidModuleURL: "+deidModuleURL);
									logWriter.write("Connection to the Dispatcher servlet is successful");
									buffer = httpWrapper.getDataFromServer(deidModuleURL,Domain.getDCCookies(),lastError);
									if (buffer != null) {
										BufferedInputStream oiBuffer =  new BufferedInputStream(new ByteArrayInputStream(buffer,0,buffer.length));
										ObjectInputStream objInputStream = new ObjectInputStream(oiBuffer);	     	     	
										moduleListObject = (List)objInputStream.readObject();
										objInputStream.close();
									}
									else
									{
										logWriter.write("Exception occured when calling getModuleForDeid, The Error Code:"+new String(lastError));
										throw new Exception();
									}
								}
								catch(Exception e)
								{
									logWriter.write("Exception occured while calling the servlet"+e.toString());
								}
									if (moduleListObject != null) break;
							}
							if (moduleListObject == null) throw new Exception(Localizer.localizeString("MDS_SERVER_ERROR"));
							logWriter.write("The deidModuleListObject size is"+moduleListObject.size());
							goodDeids.clear();
							badDeids.clear();
							
							// the server appends the Copilot info list as the last element
							copilotList = (CopilotInfoObjectList)moduleListObject.get(moduleListObject.size()-1);
							logWriter.write("The siz of the CopilotInfoObjectList is"+copilotList.copilotInfoObjectList.size());
							moduleListObject.remove(moduleListObject.size()-1);
							logWriter.write("The deidModuleListObject size after removing the Copilot Object"+moduleListObject.size());
							if (moduleListObject.size() > 0) {
								filteredModuleList.clear();
								
								filteredModuleList.add(currentModule);
								break;
							}
						}
				    logWriter.write("filteredModuleList Size = "+filteredModuleList.size());
				    // Keeps each requested DEID whose ID appears in the module's list, in request
				    // order; e.g. requested 11,12,13 against a reply of 12,13 returns 12 and 13.
				    it = deidsNewList.iterator();
				    while(it.hasNext())
				    {
				    	JDeidNew deid = (JDeidNew)it.next();
				    	
				    	boolean found = false;
				    	Iterator it1 = moduleListObject.iterator();
				    	while(it1.hasNext() && found == false)
				    	{
				    		JDeidNew deid1 = (JDeidNew)it1.next();
				    		
				    		if(deid.m_iDeidId == deid1.m_iDeidId)
				    		{
				    			goodDeids.add(deid);
				    			found = true;
				    		}
				    	}
				    	if(found == false)
				    		badDeids.add(deid);
				    }
				    logWriter.write("The goodDeidNew list size is="+goodDeids.size()+"badDeidNew list size is="+badDeids.size());
					return goodDeids;
				}
					else {
						logWriter.write("deidString is Null");
					}
		}
		return null;
	}
  
  /**
   * Gets the vehicle's module groups for the given service categories, with each group of more
   * than one module narrowed by the user. Categories are de-duplicated and sorted through a
   * TreeSet; e.g. 5,3,5 becomes "3,5". An empty category list makes the trim throw. Returns null
   * after showing an error when the user aborts or no module remains.
   */
  public List getModuleInformation(String vehicleID, List serviceCatgArray) throws Exception {
	  				
	  byte[] buffer = null;
	  List mList = null;
	  List tmpArray = new ArrayList();
	  String catgString = "";
	  
	  TreeSet catgList = new TreeSet();
	  Iterator it = serviceCatgArray.iterator();
	  while(it.hasNext())
	  {
		  JServCatg serviceCatg = (JServCatg)it.next();
		  catgList.add(new Integer(serviceCatg.m_iServCatgy));
	  }
	  
	  Iterator it1 = catgList.iterator();
	  while(it1.hasNext())
	  {
		  Integer i = (Integer)it1.next();
		  catgString = catgString +(i.intValue())+",";
	  }
	  
	  catgString  = catgString.substring(0,catgString.length()-1);
	  
	  logWriter.write("The serviceCatgString is"+catgString);
  	 
	  String stringFlashDomain=MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
	 	
	  // Up to two attempts; a null reply throws inside the try so it is logged and retried.
	  for (int tryNum = 0; tryNum < 2; tryNum++) {
			String moduleListURL = "";
				 moduleListURL = Domain.getDomain()+stringFlashDomain+"SERVICE=getModuleListInfo&VID="+vehicleID+"&SERVICECATG="+catgString; 
			logWriter.write("The moduleListURL is"+moduleListURL);
			try{
				logWriter.write("JLogonDialog.getConnection() is successful");
				buffer = httpWrapper.getDataFromServer(moduleListURL,Domain.getDCCookies(),lastError);
				if (buffer != null) {
					  BufferedInputStream oiBuffer =  new BufferedInputStream(new ByteArrayInputStream(buffer,0,buffer.length));
					  ObjectInputStream objInputStream = new ObjectInputStream(oiBuffer);	     	     	
					  mList= (List)objInputStream.readObject();
					  objInputStream.close();
				}			
				else {
					logWriter.write("Exception thrown in getModuleInformation:The Error Code:"+new String(lastError));
					throw new Exception();
				}
			}
			catch(Exception e) {
				logWriter.write("Exception"+e.toString());
			}
			if (mList != null) break;
	  }
	  if (mList == null) {
		  logWriter.write("Exception occured when getting the Module Information From the Server");
		  throw new Exception(Localizer.localizeString("MDS_SERVER_ERROR"));
	  }
	  logWriter.write("The size of the moduleList is"+mList.size());
	  List gList = null;
	  // The removed last element is the list passed to the chooser dialog for every group.
	  gList = (List)mList.remove(mList.size()-1);
	  it1 = mList.iterator();
	 
	  while(it1.hasNext())
	  {
		// Assigns the field, not a local, so the last group processed stays in moduleListObject.
		moduleListObject = (ArrayList)it1.next();
		logWriter.write("The size of the moduleListObject is :"+moduleListObject.size());
		// This local shadows the filteredModuleList field, which this method leaves unchanged.
		List filteredModuleList = null;
		if (moduleListObject != null && moduleListObject.size() > 1) {
		 logWriter.write("The size of the moduleListObject is greater than one");
			filteredModuleList = filterUnneededModules(moduleListObject, gList);
		}
		else { 
			filteredModuleList = moduleListObject;
		}
		if (filteredModuleList == null) {
			UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_VALIDATION_OR_DOWNLOAD_PROCESS_ABORTED"));
			return null;
		}
		for (int indx = 0; indx < filteredModuleList.size(); indx++) {
			logWriter.write("The moduleIDs are:"+((JModule)filteredModuleList.get(indx)).m_iVhclMdulIdent);
			JModule mObject = (JModule)filteredModuleList.get(indx);
			if (mObject != null) {
				tmpArray.add(mObject);
			}
		}
	  }
	  if (tmpArray.size() < 1) {
		  UIFUserInfo.showError(mdsApp, Localizer.localizeString("MDS_TEMPLATE_CONTAINS_NO_DATARECORDER_COMPATIBLES"));
		  return null;
	  }
	  else {  
		  return tmpArray;
	  }
  }  
  
  /**
   * Same module-by-module DEID query as getModuleInformation, but over the given modules and
   * DEIDs: the first module with any supported DEID becomes the only entry of filteredModuleList,
   * and the DEIDs it supports are returned in request order. An empty DEID list returns null.
   */
  public List getFilteredDeidList(List moduleListObject, List deidsList) throws Exception {	
		byte[] buffer = null;
		List deidListObject = null;
		List badDeids = new ArrayList();
		List goodDeids = new ArrayList();
		
		JModule mObject = null;
		String stringFlashDomain=MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
  		String deids = "";

		Iterator it = deidsList.iterator();
			while(it.hasNext())
			{
				JDeidNew deid = (JDeidNew)it.next();
				deids = deids+deid.m_iDeidId +",";
			}

  		logWriter.write("deidsList Size at getFilteredDeidList()= "+deidsList.size());
				if (deids.length() > 1) {
									
					 deids = deids.substring(0,deids.length()-1);
					
					for(int indx = 0; indx < moduleListObject.size(); indx++) {
						mObject = (JModule)moduleListObject.get(indx);
							StringBuffer moduleString = new StringBuffer();
							moduleString.append("SERVICE=");
							moduleString.append("getModuleForDeid");
							moduleString.append("&DEIDSTRING=");
						    moduleString.append(deids);
						    moduleString.append("&MODULESTRING="+mObject.m_iVhclMdulIdent);
							moduleString.append("&DATARECORDER=");
							moduleString.append(getDataRecorder());
							
							String deidModuleURL = "http://testserver.example/service/mds2002/Dispatcher?";
							String domainUrl = Domain.getDomain()+stringFlashDomain+moduleString.toString();
	
								deidModuleURL = domainUrl;
							for (int tryNum = 0; tryNum < 2; tryNum++) {
								try{
									logWriter.write("deidModuleURL:"+deidModuleURL);
									buffer = httpWrapper.getDataFromServer(deidModuleURL,Domain.getDCCookies(),lastError);
									if (buffer != null) {
										BufferedInputStream oiBuffer =  new BufferedInputStream(new ByteArrayInputStream(buffer,0,buffer.length));
										ObjectInputStream objInputStream = new ObjectInputStream(oiBuffer);	     	     	
										deidListObject = (List)objInputStream.readObject();
										objInputStream.close();
									}
									else
									{
										logWriter.write("Exception occured when calling getModuleForDeid, The Error Code:"+new String(lastError));
										throw new Exception();
									}
								}
								catch(Exception e)
								{
									logWriter.write("Exception occured while calling the servlet"+e.toString());
								}
								if (deidListObject != null) break;
							}
							if (deidListObject == null) throw new Exception(Localizer.localizeString("MDS_SERVER_ERROR"));
							
							logWriter.write("The deidModuleListObject size is"+deidListObject.size());
							
							goodDeids.clear();
							badDeids.clear();
							
							// the server appends the Copilot info list as the last element
							copilotList = (CopilotInfoObjectList)deidListObject.get(deidListObject.size()-1);
							logWriter.write("The siz of the CopilotInfoObjectList is"+copilotList.copilotInfoObjectList.size());
							deidListObject.remove(deidListObject.size()-1);
							logWriter.write("The deidModuleListObject size after removing the Copilot Object"+deidListObject.size());
							if (deidListObject.size() > 0) {
								filteredModuleList.clear();
								filteredModuleList.add(mObject);
								break;
							}
					}
				
				Iterator it1 = deidsList.iterator();
				while(it1.hasNext())
				{
					JDeidNew deid = (JDeidNew)it1.next();
				    	
			    	boolean found = false;
			    	Iterator it2 = deidListObject.iterator();
			    	while(it2.hasNext() && found == false)
			    	{
			    		JDeidNew deid1 = (JDeidNew)it2.next();
			    		
			    		if(deid.m_iDeidId == deid1.m_iDeidId)
			    		{
			    			goodDeids.add(deid);
			    			found = true;
			    		}
			    	}
			    	if(found == false)
			    		badDeids.add(deid);
				}
			    logWriter.write("The goodDeidNew list size is="+goodDeids.size()+"badDeidNew list size is="+badDeids.size());
				return goodDeids;
			}	
				else {
					logWriter.write("deidString is Null");
				}
		 
	  return null;
	}

	public void setGraphStateList(List list) {
		graphStateList = list;
	}
	
	public JTemplateObject getRecordingTemplate() {
		return templateObject;
	}
	
	public void setRecordingTemplate(JTemplateObject templateObject) {
		this.templateObject = templateObject;
	}

	/**
	 * Holds the per-DEID sample arrays used in playback; displayGraph reloads them from the model.
	 */
	public void setRecordingValues(DeidInformation[] tempDeidInfoList) {
		deidInfoList = tempDeidInfoList;
	}
	
	public void setrecScrollBar(JScrollBar scrollBar) {
		recScrollbar = scrollBar;
	}
	
	public DeidInformation[] getRecordingValues() {
		return deidInfoList;
	}	
	
	private int getRecordingListSize() {
		return deidInfoList.length;		
	}
	
	public void setDeidTable(DEIDScrollTable deidTable) {
		deidScrollTable = deidTable;
	}
	
	public void initRecTableList(List validList) {
		if (deidScrollTable != null) {
			deidScrollTable.setValidRecDeids(validList);
		}
		else {
			logWriter.write("deidScrollTable == null");
		}
	}
	
    /**
     * A null event data is only logged; the panel is built from the DEID list either way.
     */
    public void buildScopePanel(List fileDeidList, ECPEventData ecpEventData) {
    	if (ecpEventData  == null) {
    		logWriter.write("Event Data is null");
    	}
    	scopeRecPanel.setGraphsToDisplay(fileDeidList);
    } 
    
	/**
	 * Narrows the visible range by one unit on each side while at least two units would remain;
	 * e.g. 0..45 becomes 1..44, while 20..23 stays. It then syncs the two-thumb slider and
	 * recomputes the scrollbar.
	 */
	public void zoomIn()
	{
		if(x2Axis - 1 > x1Axis + 1) {
			x1Axis = x1Axis + 1;
			x2Axis = x2Axis - 1;
			setXaxis(x1Axis, x2Axis);
			scopeRecPanel.getSlider().setMinimum((int) x1Axis);
			scopeRecPanel.getSlider().setValueAt((int) x1Axis,0);
			scopeRecPanel.getSlider().setMaximum((int) x2Axis);
			scopeRecPanel.getSlider().setValueAt((int) x2Axis,1);
			scopeRecPanel.getSlider().updateUI();
			setScrollBar();
		}
	}
	
	/**
	 * Widens by one unit per side within limits: x1 drops only when at least 1, so it stops at 0,
	 * and x2 rises only below 179, so it stops at 179. Example: 0..45 becomes 0..46.
	 */
	public void zoomOut()
	{
		if (x1Axis >= 1) {
			x1Axis = x1Axis - 1;
		}
		if (x2Axis < 179) {
			x2Axis = x2Axis + 1;
		}
		setXaxis(x1Axis, x2Axis);
		scopeRecPanel.getSlider().setMinimum((int) x1Axis);
		scopeRecPanel.getSlider().setValueAt((int) x1Axis,0);
		scopeRecPanel.getSlider().setMaximum((int) x2Axis);
		scopeRecPanel.getSlider().setValueAt((int) x2Axis,1);
		scopeRecPanel.getSlider().updateUI();
		setScrollBar();
	}

    /**
     * Changes the range without touching the scopes, unlike setXaxis.
     */
    public void resetXAxis(double parm1, double parm2) {
        x1Axis = parm1;
        x2Axis = parm2;
    }
		
	public void setXaxis(double parm1, double parm2) {
        x1Axis = parm1;
        x2Axis = parm2;
        reduceXAxis(x1Axis,x2Axis);
    }

    /**
     * Sets each scope's x scale in two passes: first the upper bound while keeping the current
     * first value, then the lower bound while keeping the resulting last value, so neither call
     * discards the other bound. Repainting is off during the changes, and the array is stored back
     * into the model.
     */
    public void reduceXAxis(double parm1, double parm2) {
        for (int i = 0; i < numOfGraphs; i++) {
	        if (scopes[i] != null) {
	        	scopes[i].setRepaintable(false);
	        	scopes[i].setTriggerValue(ecpEventData.getTriggerFrame(),ecpEventData.getNumofFrames(), framerate);
	            scopes[i].setTriggerFlag(triggerFlag);
	            scopes[i].setXDivisions(9);
	            scopes[i].setXScale(scopes[i].getXFirstValue(), parm2);
	            scopes[i].setXScale(0, scopes[i].getXFirstValue(), parm2);
	            double lastX = scopes[i].getXLastValue();
	            scopes[i].setXScale(parm1, lastX);
	            scopes[i].setXScale(0, parm1, lastX);
	            scopes[i].layoutComponent();
	            scopes[i].setRepaintable(true);
	        }
        }
        toolsRecModel.setRecScopes(scopes); 
    }
    
	/**
	 * Sets thread_Death so a running displayGraph loop stops at its next check, and clears
	 * recThread so the next start() creates a new thread; any exception here is swallowed.
	 */
	public synchronized void stop() {
        try {

	        thread_Death = true;
	        recThread = null;
	        recThread.join();
        }
        catch (Exception ex){
        }
	}
	
	/**
	 * Returns at once if playback is already running. A new thread is made only when recThread is
	 * null, and the event data is read at that moment. Scopes and panels are loaded if not cached
	 * and the graph DEID list is refreshed before the thread starts.
	 */
	public synchronized void start() {
		logWriter.write("start");
    	if (!thread_Death) return;
	    thread_Death = false;
	    if (recThread == null) {
	        recThread = new Thread(this);
	        ecpEventData = toolsRecModel.getEcpEventData();
        }
	    if (scopes == null) {
		    scopes = toolsRecModel.getRecScopes();
	    }
	    if (graphNumericPanels == null ) {
	    	graphNumericPanels = toolsRecModel.getGraphPanels();
	    }
        deidList = toolsRecModel.getGraphDeidList();
	    recThread.start();
	}
	
    /**
     * Moves cursor 0 of every scope to rawVal plus x1Axis, so the scrollbar value is relative to
     * the visible range. A cursor still at 0 is first given formatters and a box offset. Outside
     * playback, graphs that have a numeric panel also update the seconds display, the table row
     * and the panel value.
     */
    public void adjustScrollPosition (double rawVal) {
        for (int i = 0; i < numOfGraphs; i++) {
        	if (scopes[i] != null) {
	        	if (scopes[i].getCursor(0) == 0) {
				    scopes[i].setXCursorFormater(0, numericformater);
				    scopes[i].setYCursorFormater(0, numericformater);
				    scopes[i].setCursorBoxOffset(0,3);
				    scopes[i].setCursor(0,17);
	        	}
        		scopes[i].setCursorPosition(0,rawVal+x1Axis);
        		scopes[i].setRepaintable(true);
	        	if(graphNumericPanels[i] != null && !playBack) {
	        		recordingSecs.setValue(scopes[i].getCursorPosition(0));
		        	updateDeidTable(scopes[i].getCursorValue(0), i,(JDeidNew)(JDeidNew)(getRecordingList()).get(i));
		        	graphNumericPanels[i].setRepaintable(true);	
		        	graphNumericPanels[i].reset();
		        	graphNumericPanels[i].addValue(scopes[i].getCursorValue(0));
	        	}
        	}
        }		
    }
	
	/**
	 * Writes one table row: NaN becomes the not-available text. Data type 1 is numeric and shows
	 * the value with the abbreviated unit when metric, else the full unit. Other types show a
	 * state label looked up from the rounded value.
	 */
	private void updateDeidTable(double value, int row, JDeidNew recordingDeid) {
    	String strDblNum = new Double(value).toString();
    	String strData=null;
    	if (strDblNum.equals(NAN)) {
    		strData = DATA_NOT_AVAILABLE;
    	}
    	else {
    		strData = strDblNum;
    	}

		recordingDeid.getJControllerScaleObject();
		
		// based on data type set the graph to display either number or states readings.
		if (recordingDeid.m_iDeidDataTyp == 1) {
				if (toolsRecModel.isMetric()) {
					measureUnit = recordingDeid.m_szUnitOfMeasAbbrev;
				}
				else {
					measureUnit=recordingDeid.m_szUnitOfMeas;
				}
				if (strData.equals(DATA_NOT_AVAILABLE)) {
					deidScrollTable.setRecValue(measureUnit, row, strData);
				}				
				else {
					deidScrollTable.setRecValue(measureUnit,row,value);
				}
		}
		else {
			if (strData.equals(DATA_NOT_AVAILABLE)) {
				deidScrollTable.setRecValue(recordingDeid.m_szUnitOfMeas, row, strData);
			}				
			else {
				deidScrollTable.setRecValue(recordingDeid.m_szUnitOfMeas, row, getStateLabel(recordingDeid.getJStateObject(), value));
			}
		}
	}

	public void setPaintable(boolean isRePaintable) {
		this.isRePaintable = isRePaintable;
	}
    
	public boolean isRepaintable() {
		return this.isRePaintable;
	}
    
	public void setTriggerFlag(boolean triggerFlag) {
		this.triggerFlag = triggerFlag;
	}
	
    /**
     * Prepares scopes before playback. When repainting is off, each scope gets cursor 0 reset, the
     * current x range applied and its channels cleared; when on, only trigger values and the
     * trigger flag are set. Numeric panels are reset either way, with repainting matching the
     * mode.
     */
    private void displayTriggerValues() {
    	if (!isRepaintable()) {
    		for (int indx = 0; indx < numOfGraphs; indx++) {
    	    	if (graphNumericPanels[indx] != null) {
    	    		graphNumericPanels[indx].setRepaintable(false);
    	    		graphNumericPanels[indx].reset();
    	    	}
		        if (scopes[indx] != null) {
		        	scopes[indx].setTriggerValue(ecpEventData.getTriggerFrame(),ecpEventData.getNumofFrames(), framerate);
		        	scopes[indx].setRepaintable(false);
					scopes[indx].setCursor(0,0);
		        	scopes[indx].setXScale(x1Axis, x2Axis);
			        scopes[indx].setXScale(0, x1Axis, x2Axis);
			        scopes[indx].setTriggerFlag(triggerFlag);
			        scopes[indx].clearAllChannels();
		        }
    		}
    	}
    	else {
    		for (int indx = 0; indx < numOfGraphs; indx++) {
	    		if (graphNumericPanels[indx] != null) {
	    			graphNumericPanels[indx].setRepaintable(true);
	    			graphNumericPanels[indx].reset();
	    		}
		        if (scopes[indx] != null) {
			        scopes[indx].setTriggerValue(ecpEventData.getTriggerFrame(),ecpEventData.getNumofFrames(), framerate);
			        scopes[indx].setTriggerFlag(triggerFlag);
		        }
    		}
    	}
    }
   
	/**
	 * Sets each numeric graph's y range after playback from its controller scale. Metric applies
	 * multiplier and offset to the rounded limits; e.g. max 100, multiplier 1.8 and offset 32 give
	 * 212. A graph whose rounded min or max is 0 keeps its old scale. Non-numeric graphs are only
	 * laid out again.
	 */
	public void adjustGraphValues() {
    	for (int k = 0; k < numOfGraphs; k++) {
    		JDeidNew recDeid = (JDeidNew)(JDeidNew)deidList.get(k);
    		JControllerScale recScale = recDeid.getJControllerScaleObject();
			if (recDeid.m_iDeidDataTyp == 1) {
    			if (toolsRecModel.isMetric()) {
    				last = Math.round((recDeid.m_dDeidMetMult * Math.round(recScale.grphmax))+recDeid.m_dDeidMetOffset);
    				first = Math.round((recDeid.m_dDeidMetMult * Math.round(recScale.grphminm))+recDeid.m_dDeidMetOffset);
        			measureUnit = recDeid.m_szUnitOfMeasAbbrev;			    				
    			}
    			else {
    				last = Math.round(recScale.grphmax);
    				first = Math.round(recScale.grphminm);
        			measureUnit = recDeid.m_szUnitOfMeas;
    			}
    	        if ((scopes[k] != null) && (first != 0) && (last != 0)) {
    				scopes[k].setYScale(first,last);
    				scopes[k].setYScale(0,first,last);
    				scopes[k].setRepaintable(true);
    				scopes[k].layoutComponent();
    				
    	        }
				if ((graphNumericPanels[k] != null) && (first != 0) && (last != 0)) {
    				graphNumericPanels[k].resetMinValue(first);
    				graphNumericPanels[k].setAdjustedSliderField(last);
    				graphNumericPanels[k].setUnitLabel(measureUnit);
	                graphNumericPanels[k].setRepaintable(true);
				}
			}
			else if (scopes[k] != null) {
	    		scopes[k].setRepaintable(true);
				scopes[k].layoutComponent();
			}
    	}
	}

    /**
     * Replays the visible range frame by frame: with framePerSec 20 and range 5..40 it plays
     * frames 100 to 799. Each frame sleeps 10 ms when repainting, computes its time in seconds,
     * feeds every graph and moves the scrollbar relative to the first frame. Once the loop ends,
     * normally or through stop(), the y scales are adjusted, the thread state is reset and the
     * panel leaves playback.
     */
    public void displayGraph() {
    	logWriter.write("displayGraph() in");
    	Timer timer = new Timer();
    	numOfGraphs = toolsRecModel.getRecSize();
    	frameTime = ecpEventData.getFrameTime();
    	numOfFrames = ecpEventData.getNumofFrames();
		
		logWriter.write("ecpEventData.lFrameTime" + ecpEventData.getFrameTime());
		logWriter.write("ecpEventData.wFrameSize" + ecpEventData.getFrameSize());
		logWriter.write("ecpEventData.wNumOfFrames" + ecpEventData.getNumofFrames());
		logWriter.write("ecpEventData.getTriggerFrame" + ecpEventData.getTriggerFrame());
		logWriter.write("ecpEventData.getYNumOfErrors" + ecpEventData.getYNumOfErrors());
		setScrollBar();
		// Kept disabled during playback; run() enables it again after displayGraph returns.
		recScrollbar.setEnabled(false);
	setRecordingValues(toolsRecModel.getRecordingValues());
	// Example: a 100000 microsecond frame time gives 0.1 seconds per frame.
	framerate = (double)frameTime * 1E-06;
	displayTriggerValues();
	
	int firstFrame = (int)Math.round(x1Axis * framePerSec);
	int lastFrame = (int)Math.round(x2Axis * framePerSec);
	for (int blockCount = firstFrame; blockCount< lastFrame; blockCount++) {
		if (thread_Death) {
    		break;
		}
		
	    if (isRepaintable()) {
	        try {
	        	Thread.sleep(10);
	        }
	        catch(Exception e) {
	        }
	    }
		
		// frame time is in microseconds
		double frameSecs = blockCount * frameTime * 1E-06;
		for (int j = 0; j < numOfGraphs; j++) {
			JDeidNew recDeid = (JDeidNew)(JDeidNew)getRecordingList().get(j);
			if (recDeid != null) {
				graphScopeDisplay(frameSecs, recDeid, blockCount, j);
			}
			if (thread_Death) {
	    		break;
			}	        	
    	}
		if (recScrollbar != null && isRepaintable()) {
			recScrollbar.setValue(blockCount - firstFrame);
		}
	}
	adjustGraphValues();
    	stop();
    	playBack = false;
    	scopeRecPanel.resetPlayback();
    }
    
	public void setFramePerSec(double frames) {
		framePerSec = frames;
	}
    
	private double getFramePerSec() {
    	return framePerSec;
	}
	
	/**
	 * DRB counterpart of getCopilotDeidInfo: reads the specification from device 0, asks the
	 * server for the DEIDs' details and returns them in request order with state data filled in.
	 * The module list is appended once per DEID, so two DEIDs and modules 7,9 send "7,9,7,9". A
	 * null specification or any server failure throws a localized error.
	 */
	public DeidInformation[] getUploadDeidInfo(List filteredUploadDeidList) throws Exception {
		RecordingSpecification recSpec = null;
		try {
	    	recSpec = deviceContext.uploadRecSpec(0);
      	}
      	catch(Exception ex) {
      		logWriter.write("The exception thrown is"+ex.toString());
            throw new Exception(Localizer.localizeString("MDS_RECORDING_SPEC_UPLOAD_ERROR_DRB"));
      	}
  	
		if(recSpec ==  null) {
			logWriter.write("The recSpec is null");
            throw new Exception(Localizer.localizeString("MDS_RECORDING_SPEC_UPLOAD_ERROR_DRB"));
		}
				
		byte[] buffer = null;
		Object deidInfoListObject = null;
		List deidInfoList = null;
		
		String deids = "";
		String modules = "";
		
		JDeidNew deidNew = null;
		
		ObjectInputStream objInputStream = null;
		logWriter.write("The number of Modules in the Uploaded RecSpec are"+recSpec.pModuleIDs.length);
		Iterator iter = filteredUploadDeidList.iterator();
		while(iter.hasNext())
		{
			deidNew = (JDeidNew)iter.next();
			deids = deids+(deidNew.m_iDeidId+",");
			
			for(int modIndx=0;modIndx < recSpec.pModuleIDs.length;modIndx++)
			{
				logWriter.write("The moduleIDs in the uploaded RecSpec are"+recSpec.pModuleIDs[modIndx]);
				modules = modules+recSpec.pModuleIDs[modIndx]+",";
			}
		}

		deids = deids.substring(0,deids.length()-1);
		modules = modules.substring(0,modules.length()-1);
		logWriter.write("The DeidString that is sent to the server is"+deids);
		logWriter.write("The module String that is sent to the server is"+modules);
		
		StringBuffer requestParam = new StringBuffer();
		requestParam.append("SERVICE=");
		requestParam.append("getCopilotDeidInfo");
		requestParam.append("&DEIDSTRING=");
		requestParam.append(deids);
		requestParam.append("&MODULESTRING=");
		requestParam.append(modules);
		String domain = Domain.getDomain()+MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");

		String connectURL = domain+requestParam.toString();

		logWriter.write("The string that is going to be posted is"+connectURL);

		try
		{
			buffer = httpWrapper.getDataFromServer(connectURL,Domain.getDCCookies(),lastError);
			if (buffer != null) {
				BufferedInputStream oiBuffer =  new BufferedInputStream(new ByteArrayInputStream(buffer,0,buffer.length));
				objInputStream = new ObjectInputStream(oiBuffer);	     	     	
				deidInfoListObject = objInputStream.readObject();
				deidInfoList = (List)deidInfoListObject;
				objInputStream.close();
			}
			else
			{
				logWriter.write("Error occured when getting the DeidInformation from the server:"+new String(lastError));
				throw new Exception(new String(lastError));
			}
		}
		catch(Exception e)
		{
			logWriter.write("Exception occured while calling the servlet"+e.toString());
	        throw new Exception(Localizer.localizeString("MDS_SERVER_ERROR"));
		}
		
		logWriter.write("The Copilot DeidInfoList Size is"+deidInfoList.size());
		
		// the server appends the state list as the last element
		OneDeidStatesList oneDeidStatesList = (OneDeidStatesList)deidInfoList.get(deidInfoList.size()-1);
		
		deidInfoList.remove(deidInfoList.size()-1);
		
		List tempList = new ArrayList();
		DeidInformation[] deidInfoArr = null;
		Iterator it = filteredUploadDeidList.iterator();
		
		while(it.hasNext())
		{
			deidNew = (JDeidNew)it.next();
			
			Iterator it1 = deidInfoList.iterator();
			boolean foundDeid = false;
			while(it1.hasNext() && foundDeid == false)
			{
				DeidInformation currentObject = (DeidInformation) it1.next();
				if(deidNew.m_iDeidId == currentObject.LDEid)
				{
					
					currentObject.m_iDeidDataTyp = deidNew.m_iDeidDataTyp;
					currentObject.m_iDeidCls = deidNew.m_iDeidCls;
					foundDeid = true;
					tempList.add(currentObject);
				}
			}
		}
		deidInfoList.clear();
		
		deidInfoArr = new DeidInformation[tempList.size()];
		logWriter.write("oneDeidStatesList.deidStatesList.size()"+oneDeidStatesList.deidStatesList.size());
		
		it = tempList.iterator();
		int index = 0;
		
		while(it.hasNext())
		{
			deidInfoArr[index] = (DeidInformation)it.next();
			logWriter.write("The DeidInfo values are"+deidInfoArr[index].LDEid+","+deidInfoArr[index].BDSid+","+deidInfoArr[index].SNEid+","+deidInfoArr[index].SDSid+","+deidInfoArr[index].PDEid+","+deidInfoArr[index].m_iDeidDataTyp+"Mvalue:"+deidInfoArr[index].MValue+"BValue:"+deidInfoArr[index].BValue);
			index++;
		}
		
		it = oneDeidStatesList.deidStatesList.iterator();
		while(it.hasNext())
		{
			index = 0;
				
			OneDeidStates states = (OneDeidStates)it.next();
			
			Iterator it1 = tempList.iterator();
			while(it1.hasNext())
			{
				deidInfoArr[index] = (DeidInformation)it1.next();

				if(deidInfoArr[index].LDEid == states.lDeid)
				{
					deidInfoArr[index].DefaultStateId = states.defaultStateId;
					deidInfoArr[index].NumStates = states.nNumStates;
					deidInfoArr[index].stateId = new int[states.sInfo.length];
					deidInfoArr[index].caseValue = new int[states.sInfo.length];
					
					Integer temp = null;
					for(int n=0;n<states.sInfo.length;n++)
					{
						// case values arrive as hexadecimal text
						String value = new String(states.sInfo[n].caseValue);

						String test = "0x"+value;
						if(test.charAt(0) == '-') {
							temp = Integer.decode("-0x"+test.substring(1));
						}
						else {
							temp = Integer.decode(test);
						}
						deidInfoArr[index].caseValue[n] = temp.intValue();
						deidInfoArr[index].stateId[n] = states.sInfo[n].stateId;
					}
				}
				index++;
			}
		}
		return deidInfoArr;
	}
	
	/**
	 * Serves two callers. In download mode it only shows the download dialog, for the thread
	 * started by filterUnneededModules. Otherwise it must run on recThread, as start() arranges,
	 * and replays the recording with playBack set.
	 */
	public void run() {

		if (downloadMode) {
			downloadDialog.show();			
		}
		else {
			if (Thread.currentThread() != recThread) {
	            throw new RuntimeException("Can't call run from there!");
			}
			playBack = true;
			displayGraph();
			recScrollbar.setEnabled(true);
		}
	}
	/**
	 * Zips "template.tpl" into "template.zip" in the OS-specific client folder, overwriting it,
	 * and sends it to the DRB at 80 percent, reporting 95 on success. Failures only set a dialog
	 * error and are not rethrown.
	 */
	private void downloadTemplate() {
		downloadDialog.setStatusMessage(Localizer.localizeString("MDS_DOWNLOADING_RECORDING_TEMPLATE_TO_DRB"));
		downloadDialog.setProgressValue(80);
		try {
			int BUFFER = 2048;
			String templatePath = null;
			if (Domain.getOSInfo().equals("VISTA")) {
				templatePath = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template.zip";	    		
			}
			else {
				templatePath = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"template.zip";
			}
			
			FileOutputStream fos = new FileOutputStream(templatePath,false);
			ZipOutputStream zipOS = new ZipOutputStream(new BufferedOutputStream(fos));
			byte data[] = new byte[BUFFER];
			FileInputStream fs = new FileInputStream(toolsDataModel.getTemplatePath()+"template.tpl");
			BufferedInputStream oiBuffer = new BufferedInputStream(fs,BUFFER);
			ZipEntry zipEntry = new ZipEntry(toolsDataModel.getTemplatePath()+"template.tpl");
			zipOS.putNextEntry(zipEntry);
			
			int count;
			while((count = oiBuffer.read(data,0,BUFFER)) != -1) {
				zipOS.write(data,0,count);
			}
			
			oiBuffer.close();			
			zipOS.close();
			
			deviceContext.downloadFiletoDRB(toolsDataModel.getDeviceNum(), templatePath, "template.zip");
			downloadDialog.setStatusMessage(Localizer.localizeString("MDS_RECORDING_TEMPLATE_DOWNLOAD_SUCCESSFUL"));
			downloadDialog.setProgressValue(95);
		}
		catch (Exception e) { 
			downloadDialog.setErrorMessage(Localizer.localizeString("MDS_RECORDING_TEMPLATE_DOWNLOAD_FAILURE"));
			logWriter.write("Exception occured when downloading Template");
		} 
	} 

	
	/**
	 * Fills the info list with name, VIN, date, technician, template name and vehicle from the
	 * model; nothing happens until setRecordingInfoModel is called, and the template object must
	 * be non-null.
	 */
	private void buildRecInfoList() {
		JTemplateObject jTemplObject = toolsRecModel.getTemplateObject();
		if (recInfoListModel != null) {
			logWriter.write("recTemplate");
			recInfoListModel.removeAllElements();
			
			recInfoListModel.addElement(Localizer.localizeString("MDS_NAME")+":  "+
			toolsRecModel.getRecordingName());
			recInfoListModel.addElement(Localizer.localizeString("MDS_VIN")+":  "+
			jTemplObject.getVIN());
			recInfoListModel.addElement(Localizer.localizeString("MDS_DATE")+":  "+
			jTemplObject.getTimeStamp());
			recInfoListModel.addElement(Localizer.localizeString("MDS_TECH_NAME")+":  "+
			jTemplObject.getUserName());
			recInfoListModel.addElement(Localizer.localizeString("MDS_TEMPLATE_NAME")+":  "+
			jTemplObject.getTemplateName());
			recInfoListModel.addElement(Localizer.localizeString("MDS_VEHICLE")+": "+
			jTemplObject.getVehicleType());
		}
	}
	
	public void setRecordingInfoModel(DefaultListModel recInfoListModel) {
		this.recInfoListModel = recInfoListModel;
	}
	
	/**
	 * Accepts names ending in ".rec", the suffix getRecording requires; a null name is rejected.
	 */
	class RecordingFileFilter implements FilenameFilter {		
	    public boolean accept(File dir, String name) {
	    	if (name != null && name.endsWith(".rec")) return true;
	        return false;
	    }
		public boolean accept(File okFile) {
        	if (okFile.getName().endsWith(".rec")) return true;
        	return false;
		}
	}
	
	/**
	 * Returns the abbreviation of the last state whose value equals the rounded sample, or null if
	 * none does; e.g. 2.4 rounds to 2.
	 */
	private String getStateLabel(List deidStates, double data) {

		String label = null;
		Iterator it = deidStates.iterator();
		
		while(it.hasNext())
		{
			JStateObject stateObject = (JStateObject) it.next();
			if(stateObject.cstates == Math.round(data))
			{
				label = stateObject.stateABRV;
			}
		}
		return label;
	}	
	
	/**
	 * Plots one sample of one graph at the given time. The sample comes from recordingDataValues
	 * at the frame index; NaN is plotted as 0 and shown as not available. Numeric data is
	 * converted when metric (multiplier 1.8 and offset 32 turn 100 into 212) and fed to the scope
	 * and numeric panel, while the table gets the unconverted value. State data is mapped through
	 * the graph's GraphListContent and shown as a state label.
	 */
	private void graphScopeDisplay(double value, JDeidNew recordingDeid, int recGraphNum, int graphNumPanel) {
    	double numValue = 0;
    	double rawValue = recordingDeid.recordingDataValues[recGraphNum];
    	String strDblNum = new Double(rawValue).toString();
    	String strData = null;
    	if (strDblNum.equals(NAN)) {
    		numValue = 0;
    		strData = DATA_NOT_AVAILABLE;
    	}
    	else {
			numValue = recordingDeid.recordingDataValues[recGraphNum];
    		strData = strDblNum;
    	}
    	
    	recordingDeid.getJControllerScaleObject();
		if (isRepaintable()) {
		    recordingSecs.setValue(value);
        }
		// based on data type set the graph to display either number or states readings.
		if (recordingDeid.m_iDeidDataTyp == 1) {
    		if (toolsRecModel.isMetric()) {
    			measureUnit = recordingDeid.m_szUnitOfMeasAbbrev;
        		numValue = (recordingDeid.m_dDeidMetMult * numValue)+recordingDeid.m_dDeidMetOffset;
    		}
    		else {
    			measureUnit = recordingDeid.m_szUnitOfMeas;								
    		}
	        if (scopes[graphNumPanel] != null) {
				scopes[graphNumPanel] .addValue(value, numValue);
			}
			if (graphNumericPanels[graphNumPanel] != null) {
        		graphNumericPanels[graphNumPanel].setUnitLabel(measureUnit);
				graphNumericPanels[graphNumPanel].addValue(numValue);
				graphNumericPanels[graphNumPanel].addMinValue(numValue);
				graphNumericPanels[graphNumPanel].addMaxValue(numValue);
				graphNumericPanels[graphNumPanel].addAvgValue(numValue, recGraphNum);
			}
			if (strData.equals(DATA_NOT_AVAILABLE)) {
				deidScrollTable.setRecValue(measureUnit,graphNumPanel, strData);
			}
    		else {
    			deidScrollTable.setRecValue(measureUnit,graphNumPanel, rawValue);
    		}
		}
		else {
			GraphListContent graphStateList = (GraphListContent)this.graphStateList.get(graphNumPanel); 
			if (scopes[graphNumPanel] != null && graphStateList != null) {
				scopes[graphNumPanel].addValue(value, graphStateList.getScaleListItem(numValue));
			}
			if (strData.equals(DATA_NOT_AVAILABLE)) {
				deidScrollTable.setRecValue(recordingDeid.m_szUnitOfMeas, graphNumPanel, strData);
			}				
			else {
				deidScrollTable.setRecValue(recordingDeid.m_szUnitOfMeas, graphNumPanel, getStateLabel(recordingDeid.getJStateObject(), rawValue));
			}
		}
	}
	
	/**
	 * Downloads on its own thread. The "DRB" path mounts a volume, sends the specification, then
	 * the template, then reports completion; the "Copilot" path does its own reporting. The listed
	 * device and I/O exceptions all set the same dialog error.
	 */
	class DownloadRecThread extends Thread {
		
		public DownloadRecThread() {
			super();
		}
		public void run() { 
			try { 
				logWriter.write("The DataRecorder is"+getDataRecorder());
				if(getDataRecorder().equals("DRB"))
				{
					logWriter.write("mountVolume");
					deviceContext.mountVolume(toolsDataModel.getDeviceNum(),"/96Hr");
					downloadDRBRecSpec();
					logWriter.write("Downloading RECSPEC to the DRB III is successful");
					downloadTemplate();
					downloadDialog.setStatusMessage(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_TO_DRB_SUCCESSFUL"));
					downloadDialog.setDownloadComplete();
				}
				else if(getDataRecorder().equals("Copilot")) {
					downloadTemplateToCopilot();
				}
			} catch(IOException e) { 
				logWriter.write(e.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(DataFailureException ex) {
				logWriter.write(ex.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(DeviceNotConnectedException dnc) {
				logWriter.write(dnc.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(LiveDisplayNotActiveException ldna) {
				logWriter.write(ldna.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(DeviceNotActiveException dna) {
				logWriter.write(dna.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(DeviceBusyException bx) {
				logWriter.write(bx.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(ReadPartNumBusyException rbx) {
				logWriter.write(rbx.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(DeviceDownloadFailureException ddfx) {
				logWriter.write(ddfx.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			} catch(UpdateControllerBusyException bucx) {
				logWriter.write(bucx.toString());
				downloadDialog.setErrorMessage(Localizer.localizeString("MDS_NOT_ABLE_REC_DATA"));
			}
			// Runs after normal completion or any listed catch, so later run() calls take the
			// playback path.
			downloadMode = false;
		}
	}
	
	/**
	 * Uploads on its own thread. The DRB path reads the template, then event data with details
	 * from getUploadDeidInfo. The Copilot path must read its template first because that sets
	 * recSpec, which getCopilotDeidInfo reads while the arguments are evaluated. Empty DEID lists
	 * skip the event upload, and every exception is only logged.
	 */
	class UploadRecThread extends Thread {
		
		public UploadRecThread() {
			super();
		}
		
		public void run() {
			try{
				logWriter.write("toolSource"+toolSource);
				if (toolSource.equals(DRBNAME)) {
					List validDeidList = upLoadDRBTemplate();
					if(validDeidList != null)
					{
						logWriter.write("Upload Deids Size"+validDeidList.size());
						if(validDeidList.size() > 0) upLoadDRBEventData(validDeidList,"","","", getUploadDeidInfo(validDeidList));
					}
				}
				else if(toolSource.equals(COPILOTNAME)){
					List copilotDeidList = uploadCopilotTemplate();
					if(copilotDeidList != null && copilotDeidList.size() > 0)
					{
						upLoadCopilotEventData(copilotDeidList,getCopilotDeidInfo(copilotDeidList),"","","");
					}
				}
			}
			catch(Exception ex)
			{
				logWriter.write(ex.toString());
			}
		}
	}
}
