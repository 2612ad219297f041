/*
 * Holds the state behind the live sensor display and template tools: the available and selected
 * DEID tables, saved templates, DTC data and the frames streamed from the device. startLiveDisplay
 * turns the current template (or a custom list) into an id/class/type array, optionally fetches
 * DTC DEIDs from the server, and has DeviceContext download and validate them. It then tells its
 * observers which DEIDs are valid and starts streaming. DataFrames then arrive in update, get
 * relative time stamps, are kept in a bounded buffer, converted to metric where needed and passed
 * on to this model's own observers. setTemplate must run before startLiveDisplay, buildLiveArray
 * and saveTemplate with a null list, because all of them read the template field. buildLiveArray
 * fills the id map that createDeidAndDTCArray and getValidDeidsFromIds look up.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ToolsRecordingModel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceVersionInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayFrameState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.swing.table.TableColumn;

import litteral.litk.ScopeDisplay;

/**
 * Observes DeviceContext to receive frames and is itself Observable, so controllers added through
 * the one-argument constructor get both the valid DEID list and each converted frame.
 */
public class ToolsModel extends Observable implements Observer, DeviceConstants, Constants
{
	/**
	 * Static and reassigned by every constructor; all instances share the one LogWriter instance.
	 */
	static LogWriter logWriter = null;
	private Color backGoundColor = Color.black;
    private Color foreGroundColor = Color.white;
    private Color plotOneColor = Color.yellow;
    /**
     * Static, so shared by all instances; 0 marks "no frame seen yet" and startLiveDisplay resets
     * it before streaming begins.
     */
    private static double liveFramesStartTime = 0;
	/**
	 * Bounded history of cloned frames; update drops the oldest once it holds dataFramesSize
	 * entries.
	 */
	private LinkedList dataFrames;
	private DeviceContext context;
	/**
	 * Maps Integer DEID id to its JDeidNew, built from the template by createHashMap;
	 * createDeidAndDTCArray and getValidDeidsFromIds look ids up here.
	 */
	private HashMap deidsHashMap = null;
	private HTTPWrapper httpWrapper;
	/**
	 * Default paths and service addresses; the constructor overwrites all four from the
	 * application properties.
	 */
	private String recordingPath = "c:\\mds2002client\\recordings\\";
	private String templatePath = "c:\\mds2002client\\templates\\";
	private String baseDeidInformationURL = "http://test.portal.example/service/mds2002/Dispatcher?SERVICE=getDeidInformation&DEIDLIST=";
	private String baseModuleInformationURL = "http://test.portal.example/service/mds2002/Dispatcher?SERVICE=getModuleInfo&VID=";
	private int selectedIndex = 0;
	private int numofGraphsperPage = 0;
	private int numDTCTrig = 0;
	private int numSwitchTrig = 0;
	private int numSigTrig =0;
	private int secondsTotal = 45;
	private int secondsAfter = 35;
	private int numModules = 1;
	private int servCatgy = 1;
	private int deviceNum = 0;
	private int duration = 45;
	private int triggertimmingforMDS = 45;
	private BasicTableModel selectedDeidTableModel = new BasicTableModel();
	private DEIDAvailableTableModel availDeidTableModel = new DEIDAvailableTableModel(0);
	/**
	 * Each row of a logical DEID array holds three ints: id, class and data type, in that order.
	 */
	private static final int logicalDEIDIndexSize = 3;
	/**
	 * Multiplies the buffer size computed in startLiveDisplay; at 1.0 the buffer holds exactly the
	 * calibrated frame count times the duration.
	 */
	private static final float bufferSaftyFactor = 1.0f;

	private double copilotDBVersion;
	private double copilotDeviceVersion;

	/**
	 * Capacity of dataFrames; stays 0 until startLiveDisplay computes it.
	 */
	private int dataFramesSize = 0;
	private JTemplateObject template = null;
	private JTemplateObject customtemplatetemplate = null;
	/**
	 * DEIDs the device accepted, in the order their values appear in each frame; rebuilt by
	 * getValidDeidsFromIds.
	 */
	private ArrayList validDeids = null;
	/**
	 * Values of the most recent frame after unit conversion, exposed through getDeidValues.
	 */
	private float deidValues[] = null;
	/**
	 * Sent as the CLASSID parameter of the DTC request in buildDTCDeidObjects.
	 */
	private String dtcClassIds = "8,9,164,165";
	private int[] associatedCounters = null;
	private int[] numericConversionSens = null;
		private boolean setToMetric = false;
	/**
	 * Count of valid DEIDs including DTCs; applyUnitsAndConversions converts only the first
	 * deidSize - dtcSize values.
	 */
	private int deidSize = 0;
	private int logicalDEIDSize = 0;
	private JTemplateObject customtemplate = null;
	private String vid = null;
	/**
	 * DTC DEIDs fetched from the server or set through setDTCList; appended after the logical
	 * DEIDs in createDeidAndDTCArray.
	 */
	private List dtcDeids = null;
	private TreeMap dtcTreeMap = null;
	private int dtcSize = 0;
	private int serviceCatg = 1;
	private ArrayList allDeids = null;
	private boolean testController = false;
    private String dtcDatabaseURL = "dtcDatabaseURL";
    /**
     * Both DTC map locations are replaced in the constructor before builDTCTreeMap reads them.
     */
    private String dtcHashMAPLoc = "C:/mds2002client/Templates/DTCHashMap";
    private String dtcHashMapClientLoc = "C://Program Files//DTO//Templates//DTCHashMap";
    private boolean dtcFlag = true;
    private String templateName = "engine.tpl";
    private ScopeDisplay[] scopes = null;
    private List graphStateList = null;
    private double recordingValue = 45.0;
	private String year = "";
	private String model = "";
	private String engine = "";
	private String recordingName = "recording.rec";
	private String userName = null;
	private boolean saveDeidList =  false;
	private int selectedVID = -1;
	private List basetemplateDeidList = null;
	private String VIN = "";
	private SelectedDeidTable selectedDeidTable = null;
	private ToolsRecordingModel toolsrecDataModel = null;
	private SelectedDeidTable selectedGraphDeidTable = null;
	private String derivedtemplateName = null;
	private ArrayList availableDeids = null; // these are created from the base available deids list
	private String dealerCode = "";
	private String liveVid = null;

	/**
	 * Obtains the shared logger, HTTP wrapper and device context, and registers with the context
	 * so frames reach update. It then resolves file locations and service addresses from the
	 * properties and loads the DTC tree map.
	 */
	public ToolsModel()
	{
		logWriter = LogWriter.getInstance();
		httpWrapper = HTTPWrapper.getInstance();
		dataFrames = new LinkedList();
    	context = DeviceContext.getInstance();
    	context.addObserver(this);

		// The server DTC map location must be set here, before builDTCTreeMap runs at the end of
		// the constructor and falls back to it.
		dtcDatabaseURL = Domain.getDomain() + MDSApp.getMDSproperties ().getProperty ("MDS_DTC_DATABASE_URL");
		dtcHashMAPLoc = Domain.getDomain() + MDSApp.getMDSproperties ().getProperty ("MDS_DTC_HASH_MAP_LOC");

		String osInfo = Domain.getOSInfo();

		// On the one OS matched here, paths are rooted at the PC user's folder; otherwise they go
		// under the program files folder, and each gets the same property suffix.
		if( osInfo.equals ("VISTA") )
		{
			recordingPath = Domain.getPCUser() + MDSApp.getMDSproperties ().getProperty ("MDS_RECORDING_DIR_PROPERTY");
			templatePath  = Domain.getPCUser() + MDSApp.getMDSproperties ().getProperty ("MDS_TEMPLATE_DIR_PROPERTY");
			dtcHashMapClientLoc =Domain.getPCUser() + MDSApp.getMDSproperties ().getProperty ("MDS_CLIENT_DTCHASHMAP_LOC");
		}
		else
		{
			recordingPath = "c:\\program files" + MDSApp.getMDSproperties ().getProperty ("MDS_RECORDING_DIR_PROPERTY");
			templatePath = "c:\\program files" + MDSApp.getMDSproperties ().getProperty ("MDS_TEMPLATE_DIR_PROPERTY");
			dtcHashMapClientLoc ="c:\\program files" + MDSApp.getMDSproperties ().getProperty ("MDS_CLIENT_DTCHASHMAP_LOC");

		}

	   baseDeidInformationURL = Domain.getDomain() + MDSApp.getMDSproperties ().getProperty ("MDS_DEID_INFO_URL");
	   baseModuleInformationURL = Domain.getDomain() + MDSApp.getMDSproperties ().getProperty ("MDS_MOD_INFO_URL");

	   // Runs last because buildDTCObject and builDTCTreeMap read dtcHashMapClientLoc and
	   // dtcHashMAPLoc set above.
	   setDTCTreeMap (builDTCTreeMap());

	}
	   public String getDerivedTemplateName()
	   {
		   return derivedtemplateName;
	   }

	   public void setDerivedTemplateName(String derivedtemplateName)
	   {
		   this.derivedtemplateName = derivedtemplateName;
	   }

	   public SelectedDeidTable getSelectedDeidTable()
	   {
		   return selectedDeidTable;
	   }
	   public void setSelectedDeidTable(SelectedDeidTable selectedDeidTable)
	   {
		   this.selectedDeidTable = selectedDeidTable;


	   }
	   /**
	    * Sets fixed widths on the five columns that addSelectedItem produces. The first column is
	    * found by its localized header, so the header text must match MDS_SIGNAL_NAME after
	    * trimming; the others are found by position.
	    */
	   private void setSelectedColumnWidth(SelectedDeidTable selectedTable)
	   {
		   TableColumn column = null;
		   column = selectedTable.getColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim());
		   column.setPreferredWidth(82);
		   column = selectedTable.getColumnModel().getColumn(1);
		   column.setPreferredWidth(30);
		   column = selectedTable.getColumnModel().getColumn(2);
		   column.setPreferredWidth(67);
		   column = selectedTable.getColumnModel().getColumn(3);
		   column.setPreferredWidth(64);
		   // the last column holds the DEID id and is kept hidden
		   column = selectedTable.getColumnModel().getColumn(4);
		   column.setResizable(false);
		   column.setMaxWidth(0);
		   column.setMinWidth(0);
		   column.setWidth(0);


	   }
	   public void setToolsRecDataModel(ToolsRecordingModel toolsrecDataModel)
	   {
		   this.toolsrecDataModel = toolsrecDataModel;
	   }

	   /**
	    * Adds each DEID as a selected-table row through addDeidRow(1, ...) and then resizes
	    * columns, so selectedDeidTable must already be set or the width step fails.
	    */
	   public void addSelectedDeidList(List deidList)
	   {
		   JDeidNew deid = null;
		   for(Object obj : (List<JDeidNew>)deidList)
		   {
			   deid = ((JDeidNew)obj);
			   addDeidRow(1,deid.m_szDeid, deid.m_szServCatgyShrt, deid.m_szDeidGrphblInd,Integer.toString(deid.m_iDeidId));


		   }
		   setSelectedColumnWidth(selectedDeidTable);
	   }

	   public int getNumberOfGrapshPerPage()
	   {
		   return numofGraphsperPage;
	   }

	   public void setNumberOfGrapshPerPage(int numofGraphsperPage)
	   {
		   this.numofGraphsperPage = numofGraphsperPage;
	   }

	    public Color getBackGroundColor()
	    {
	    	return backGoundColor;
	    }

	    public void setGridGroundColor(Color color)
	    {
	    	this.foreGroundColor = color;
	    }

	    public void setBackGroundColor(Color color)
	    {
	    	this.backGoundColor = color;
	    }

	    public Color getForeGroundColor()
	    {
	    	return this.foreGroundColor;
	    }

	    public Color getPlotOneColor()
	    {
	    	return this.plotOneColor;
	    }

	    public void setPlotOneColor(Color color)
	    {
	    	this.plotOneColor = color;
	    }


	   public List getBaseTemplate()
	   {
		   return basetemplateDeidList;
	   }

	   public void setBaseTemplate(List basetemplateDeidList)
	   {
		   this.basetemplateDeidList = basetemplateDeidList;
	   }

	   /**
	    * Marks column 3 of the available table "Y" for each DEID in deidList that also occurs in
	    * deids, and "N" on every other row. The row index is the match's position within deids, so
	    * the available table rows must follow the order of deids. Example: deids ids [10, 20, 30]
	    * and deidList ids [20] give row 1 "Y", rows 0 and 2 "N".
	    */
	   public void checkAvailDeidList(List deids,List deidList)
	   {
		   JDeidNew deid = null;

		   int deidIndx = 0;
		   for(Object obj1 : (List<JDeidNew>)deidList)
		   {
			   // Reset per outer entry so the index always counts positions in deids from the
			   // start.
			   deidIndx = 0;
			   deid = ((JDeidNew)obj1);
			   for(Object obj2 : (List<JDeidNew>)deids)

			   {
				   if(((JDeidNew)obj2).m_iDeidId == deid.m_iDeidId)
				   {
					   availDeidTableModel.setValueAt("Y",deidIndx,3);

						break;
				   }
			   deidIndx++;
			   }

		   }
		   // Second pass fills every row not marked in the first pass, so a row already holding
		   // "Y" keeps it.
		   int avmodsize = availDeidTableModel.getRowCount();
		   for(int i = 0; i < avmodsize; i++)
		   {

			   if(!"Y".equals(availDeidTableModel.getValueAt(i,3)))
			   {
				   availDeidTableModel.setValueAt("N",i,3);
			   }
		   }

	   }


	   /**
	    * Adds each DEID as an available-table row through addDeidRow(0, ...); unlike
	    * addSelectedDeidList it does not touch column widths.
	    */
	   public void addAvailDeidList(List deidList)
	   {
		   JDeidNew deid = null;
		   for(Object obj : (List<JDeidNew>)deidList)
		   {
			   deid = ((JDeidNew)obj);
			   addDeidRow(0,deid.m_szDeid, deid.m_szServCatgyShrt, deid.m_szDeidGrphblInd,Integer.toString(deid.m_iDeidId));


		   }
	   }

	   /**
	    * Table 0 is the available table and 1 the selected table; any other number adds nothing.
	    */
	   public void addDeidRow(int tabelNum,String deid,String servCatg,String grphblInd, String deidId)
	   {
		   if(tabelNum == 0)
		   {
			   addAvailItem(deid,servCatg,grphblInd,deidId);

		   }
		   else if(tabelNum == 1)
		   {
			   addSelectedItem(deid,servCatg,grphblInd,deidId);
		   }

	   }

	   	public void setSelectedVID(int selectedVID)
	   	{
	   		this.selectedVID = selectedVID;
	   	}

	   	public int getSelectedVID()
	   	{
	   		return selectedVID;
	   	}

	public int getNumSwitchTrig()
	{
		return numSwitchTrig;

	}
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setVIN(String VIN)
	{
		this.VIN = VIN;
	}

	public String getVIN()
	{
		return VIN;
	}

	public int getNumDTCTrig()
	{
		return numDTCTrig;

	}
	public void setToTalSeconds(int totalSeconds)
	{
		secondsTotal = 45;

	}
	public int getSecondsTotal()
	{
		return secondsTotal;

	}
	public void setSecondsAfter(int secondsAfter)
	{
		this.secondsAfter = secondsAfter;

	}
	public int getSecondsAfter()
	{
		return secondsAfter;

	}
	public int getNumSigTrig()
	{
		return numSigTrig;

	}

	/**
	 * Removes the selected row by DEID name; matching is left to BasicTableModel.deleteRow.
	 */
	public void deleteSelectRow(String deid)
	{
		selectedDeidTableModel.deleteRow(deid);

	}
	/**
	 * Builds the five-cell row the selected table and getSelectedDeids rely on: name, service
	 * category, graphable Y/N, an empty cell and the DEID id as text. "T" or "true" in any case
	 * gives "Y"; anything else gives "N".
	 */
	public void addSelectedItem(String deid,String servCatGry,String grphblInds,String deidId)
	{
		ArrayList row = new ArrayList();
		row.add(deid);
		row.add(servCatGry);
		if(grphblInds.equals("T") || grphblInds.toUpperCase().equals("TRUE"))
		{
			row.add("Y");

		}
		else
		{
			row.add("N");
		}

		row.add("");
		row.add(deidId);
		selectedDeidTableModel.addRow(row);
	}

	public void  clearSelectedModel()
	{
		selectedDeidTableModel.removeAll();

	}

	public BasicTableModel getSelectedTableModel()
	{
		return selectedDeidTableModel;

	}

	public int getTriggerTimingforMDS()
	{
		return triggertimmingforMDS;

	}

	public void setTriggerTimingforMDS(int timeSecs)
	{
		triggertimmingforMDS = timeSecs;
	}
	public void setAvailableTableModel(DEIDAvailableTableModel model)
	{
		availDeidTableModel = model;

	}

	public void  clearAvailModel()
	{
		availDeidTableModel.clearTable(0);

	}
	public DEIDAvailableTableModel getAvailableTableModel()
	{
		return availDeidTableModel;
	}


	public void setYear(String year)
	{
		this.year = year;
	}


	public void addAvailItem(String deid,String servCatGry,String grphblInds,String deidId)
	{
		availDeidTableModel.addRow(deid,servCatGry,grphblInds,deidId);
	}

	/**
	 * Sets saveDeidList before delegating; the no-argument version then clears the flag and skips
	 * its pre-read branches.
	 */
	public ArrayList getSelectedDeids(boolean saveList)
	{
		this.saveDeidList = true;
		return getSelectedDeids();
	}
	/**
	 * Returns one String[5] per row of the selected table, or null when it has no rows. The branch
	 * chain below only logs and resets saveDeidList; the rows returned always come from the
	 * selectedDeidTableModel.getData call after it.
	 */
	public ArrayList getSelectedDeids()
	{
		ArrayList r = null;
		String[] row = null;


		if(selectedDeidTableModel == null  && availDeidTableModel == null)
		{
			return null;
		}
		logWriter.write("availDeidTableModel.getRowCount()" + availDeidTableModel.getRowCount());

		if(!saveDeidList  && ( selectedDeidTableModel.getRowCount() == 0))
		{
			availDeidTableModel.getData();
			logWriter.write("first sel");

		}
		else  if(saveDeidList  && ( selectedDeidTableModel.getRowCount() > 0))
		{
			saveDeidList = false;

		}
		else  if(saveDeidList  && ( selectedDeidTableModel.getRowCount() == 0))
		{
			saveDeidList = false;
		}
		else if(!saveDeidList)
		{
			selectedDeidTableModel.getData();
			logWriter.write("secon sel");

		}

		ArrayList deids1 = selectedDeidTableModel.getData();

		logWriter.write("selectedDeids.size()" + deids1.size());

		if(deids1 != null && deids1.size()>0)
		{

			    r = new ArrayList();
			    for(Object o : (ArrayList<ArrayList>)deids1)
			    {

			    	// Each cell is converted with toString, so every row needs five non-null
			    	// cells, as addSelectedItem provides.
			    	row = new String[5];
			    	for(int i = 0; i < 5; i++)
			    		row[i]= (String) (((ArrayList) o).get(i).toString());
			 		r.add(row);
			    }
			    logWriter.write("selectedDeids" + r.size());

		}
		else
		{
			logWriter.write("selectedDeids == null");

		}
		return r;


	}

	public double getCopilotDBVersion()
	{
		return copilotDBVersion;
	}

	private void setCopilotDBVersion (double copilotVersion)
	{
		copilotDBVersion = copilotVersion;
	}

	public double getCopilotDeviceVersion()
	{
		return copilotDeviceVersion;
	}

	private void setCopilotDeviceVersion (double copilotVersion)
	{
		copilotDeviceVersion = copilotVersion;
	}

	/**
	 * Returns true when the device's version is at least the database version, comparing integer
	 * parts only. Device 3.7 against database 3.2 gives 3 >= 3, true; 2.9 against 3.0 gives 2 < 3,
	 * false. Any exception, a negative device version, a missing version table or a missing "DRB
	 * Version" entry gives false.
	 */
	public boolean isCopilotVersionOK()
	{
		JDRBVersion deviceVersion = null;
		DeviceVersionInfo deviceVersionInfo = null;

		try
		{
			deviceVersionInfo = context.getDeviceVersionInfo(2);
		}catch(Exception e)
		{
			logWriter.write("The Exception thrown is "+e.toString());
			return false ;
		}

		float copilotVersion = deviceVersionInfo.version;
		// A negative version is rejected before the database lookup, so the stored versions stay
		// unchanged.
		if(copilotVersion < 0)
		{
			return false ;
		}

		Hashtable dbVersions = MDSApp.getDeviceVersionList();

		if(dbVersions!= null)
			deviceVersion = (JDRBVersion) dbVersions.get ("DRB Version");

		if(deviceVersion == null)
		{
			return false ;
		}


		double dbversionofCopilot = deviceVersion.getCopilotVersion ();

		logWriter.write("The databasecopilot version is" + dbversionofCopilot);

		// only the major versions are compared
		int intValueofDev = (int) copilotVersion;
		int intValueofDB = (int)dbversionofCopilot;
		// The versions are cached only once both are known, so the getters return 0 until a call
		// gets this far.
		setCopilotDBVersion (deviceVersion.getCopilotVersion());
		setCopilotDeviceVersion (deviceVersionInfo.version);

		logWriter.write("The integer version of databasecopilotversion is" + intValueofDB);
		logWriter.write("The integer version of devicecopilotversion is" + intValueofDev);


		if(intValueofDev >= intValueofDB)
		{
			return true ;
	    }
		else
		{

			return false ;
	    }
	}

	public String getYear()
	{
		return year;
	}

	public int getNumModules()
	{
		return numModules;
	}


	public void setServCatgy(int ser)
	{
		servCatgy = ser;
	}

	public int getServCatgy()
	{
		return servCatgy;
	}

	public int getDeviceNum()
	{
		return deviceNum;
	}
	public void setLiveDisplayDuration(int duration)
	{
		this.duration = duration;
	}
	public int getLiveDisplayDuration()
	{
	    return duration;
	}
	/**
	 * Appends ".rec" unless present: "trip" becomes "trip.rec", "trip.rec" stays as is.
	 */
	public void setRecordingName(String recordingName)
	{
	    if(!recordingName.endsWith(".rec"))
	    {
	        this.recordingName = recordingName+".rec";
	    }
	    else
	    {
	        this.recordingName = recordingName;
	    }
	}
	public void setGraphSelectedDeidTable(SelectedDeidTable t)
	{
		selectedGraphDeidTable = t;

	}

	public String getRecordingName()
	{
	    return recordingName;
	}

	public void checkInValidDeid(int row)
	{
		selectedDeidTableModel.checkInValidDeid(row);
	}

	public void checkValidDeid(int row)
	{
		selectedDeidTableModel.checkValidDeid(row);
	}

	/**
	 * Finds the template DEID whose id equals the hidden id cell (index 4) of a selected-table row
	 * by scanning availableDeids. Returns null when setTemplate has not run or no id matches.
	 */
	public JDeidNew findDeidElement(String[] rowData)
	{
		String deidId2 = null;
		Iterator deidList = null;

		JDeidNew deidObj = null;
		if(availableDeids != null)
		{
		    deidList = availableDeids.iterator();
		    while (deidList.hasNext())
		    {
		        deidObj = (JDeidNew)deidList.next();

		        deidId2 = Integer.toString(deidObj.m_iDeidId);
		        if(deidId2.equals(rowData[4]))
		        {
		            return deidObj;
		        }
		    }
		}
		return null;
	}
	public void setSelectedIndex(int selectedIndex)
	{
	    this.selectedIndex = selectedIndex;
		logWriter.write("selectedIndex" + selectedIndex);

	}
	public int getSelectedIndex()
	{
	    return selectedIndex;
	}
	public void setRecordingPath(String path)
	{
	    this.recordingPath = path;
	}
	public String getRecordingPath()
	{
	    return this.recordingPath;
	}
	public void setTemplatePath(String path)
	{
	    this.templatePath = path;
	}
	public String getTemplatePath()
	{
	    return this.templatePath;
	}


	/**
	 * Serializes a template for the given DEIDs. With a null list, the DEIDs are taken from the
	 * selected table and matched by id against the current template, and the method returns false
	 * if nothing is selected. Otherwise the given list is stored as is. Both paths stamp the
	 * vehicle, user, VIN, VID and index; only the null-list path also records the derived template
	 * name.
	 */
	public boolean saveTemplate(List deidList,String templatePath, String templateName)
	{
	   	List selectedList = null;
	   	String[] sdeid = null;
		boolean saveOK = true;
	   	String deidId2 = "";
		// This local template is the one written; the template field is stored inside it as its
		// base through getTemplate().
		JTemplateObject template = new JTemplateObject();
		Date timeStamp = null;
		List deids = null;
		List tmpItems = new ArrayList();

		if(deidList == null)
		{
			deids = new ArrayList();
	    	selectedList = getSelectedDeids(true);
	    	if(selectedList!= null && selectedList.size() > 0)
	    	{
	    		logWriter.write("selectedList.size" + selectedList.size());

	    		// Requires setTemplate to have run; the copy is scanned once per selected row, so
	    		// the saved order follows the selected table.
	    		List deidIterator = new ArrayList(this.template.getDeidNewVct());

				for(Object obj : selectedList)
				{
					sdeid = (String[]) obj;
					for(Object obj1 : (ArrayList<JDeidNew>)deidIterator)
					{
						JDeidNew deid = ((JDeidNew)obj1);
						deidId2 = Integer.toString(deid.m_iDeidId);
						if(deidId2.equals(sdeid[4]))
	 					{
							deids.add(deid);
		 				}
					}
				}

		   		logWriter.write("Save deidlist" + deids.size());
				// The device's current VIN is copied into both the model and the saved template.
				String tmpVehicle = context.getVin();

		       setVIN(tmpVehicle);
				logWriter.write("VIN" + tmpVehicle);

		        // Vehicle type is stored as "year,model,engine", for example "2004,Sedan,3.0".
		        template.setVehicleType(getYear() + "," + getModel()+ ","+getEngine());

		        template.setTemplateName(templateName);
				timeStamp = new Date();
		        template.setTimeStamp(timeStamp);
		        template.setDeidNewVct(deids);
		        template.setUserName(getUserName());
		        template.setTemplate(getTemplate());
				template.setVID(getVid());
				template.setVIN(tmpVehicle);

		        template.setDerivedTemplateName(getDerivedTemplateName());
				template.setTemplateIndex(getSelectedIndex());
				// Wrapped in a list because readTemplateSerializedObject expects a List and reads
				// its first element.
				tmpItems.add(template);
	    		saveOK = writeTemplate(tmpItems,templatePath,templateName);

    		}
			else
			{
				saveOK = false;
			}
	    }
		else
		{
			logWriter.write("Save deidlist" + deidList.size());
			String tmpVehicle = context.getVin();

	        template.setVehicleType(getYear() + "," + getModel() +","+ getEngine());

	        template.setTemplateName(templateName);
			timeStamp = new Date();
	        template.setTimeStamp(timeStamp);
	        template.setDeidNewVct(deidList);
	        template.setUserName(getUserName());
	        template.setTemplate(getTemplate());
			setVIN(tmpVehicle);
			template.setVIN(tmpVehicle);

			template.setVID(getVid());
			template.setTemplateIndex(getSelectedIndex());
			tmpItems.add(template);
	        saveOK = writeTemplate(tmpItems,templatePath,templateName);

		}
		return saveOK;
	}

	/**
	 * Joins path and file name with no separator, so path must end with one. Returns false on any
	 * write error. When both are null, nothing is written and true is still returned.
	 */
	private boolean writeTemplate(List template,String path,String fileName)
	{
		try
		  {
			String templateName = null;
			if(path != null || fileName != null)
			{
				templateName = path + fileName;
			}
			if(templateName != null)
			{
				logWriter.write("fileName" + templateName);

				ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(templateName));
				try
				{
					out.writeObject(template);
				}
				finally
				{
					out.close();
				}
			}

		  }
		catch (Exception e)
		  {
		  	logWriter.write( "Error Saving Template"+ e.toString());
		  	return false;
		  }
		return true;
	}
	public void setModel(String model)
	{
	    this.model = model;
	}
	public String getModel()
	{
	    return  model;
	}
	public void setEngine(String engine)
	{
	    this.engine = engine;
	}
	public String getEngine()
	{
	    return engine;
	}

	public void setScopeGraphs(ScopeDisplay[] graphs)
	{
	    this.scopes = graphs;
	}
	public ScopeDisplay[] getScopeGraphs()
	{
	    return this.scopes;
	}
	public String getTemplateName()
	{
	    return  templateName;
	}
	/**
	 * Appends ".tpl" unless present, as setRecordingName does with ".rec".
	 */
	public void setTemplateName(String template)
	{
	    if(!template.endsWith(".tpl"))
	    {
	        this.templateName = template+".tpl";
	    }
	    else
	    {
	      this.templateName = template;
	    }
	}
	public void setDTCSize(int size)
	{
	    this.dtcSize = size;
	}
	public void setDTCState(boolean state)
	{
	    this.dtcFlag = state;
	}
	public String getBaseDeidURL()
	{
		return this.baseDeidInformationURL;
	}
	public String getBaseModuleDeidURL()
	{
		return this.baseModuleInformationURL;
	}
	public boolean isDTCEnabled()
	{
	    return this.dtcFlag;
	}
	public void setContentGraphs(List contentList)
	{
	    this.graphStateList = contentList;
	}
	public List getContentGraphs()
	{
	    return this.graphStateList;
	}
	public int getDTCSize()
	{
	    return this.dtcSize;
	}
	public int getDeidSize()
	{
	    return this.deidSize;
	}
	/**
	 * Reads a file written by writeTemplate: a serialized List whose first element is a
	 * JTemplateObject, whose DEID list is returned. Any read, cast or class failure is logged and
	 * shown as MDS_TEMPLATE_FILE_ERROR, and null is returned.
	 */
	public List readTemplateSerializedObject(String file)
	{
	    ObjectInputStream in = null;
	    List list = null;
		JTemplateObject obj = null;

				try
				{
					in = new ObjectInputStream(new FileInputStream(file));
					obj = (JTemplateObject)((List)in.readObject()).get(0);

					list = obj.getDeidNewVct();
				}
				catch (IOException ioe)
				{
					logWriter.write(ioe.toString());
	      		    handleExceptions("MDS_TEMPLATE_FILE_ERROR");
				}
				catch (Exception cn)
				{
					logWriter.write(cn.toString());
		      		handleExceptions("MDS_TEMPLATE_FILE_ERROR");

	 			}
				finally
				{
					try
					{
						if(in != null)
						{
							in.close();
						}
					}
					catch (IOException e){}
				}
		return list;
	}
	public int getLogicalDeidSize()
	{
	    return this.logicalDEIDSize;
	}
	/**
	 * Loads the DTC tree map from the client file first and, only if that gives null, deserializes
	 * it from the server location through a connection from JLoginDialog. Failures are only
	 * logged, so the result may be null.
	 */
	public TreeMap builDTCTreeMap()
	{
		TreeMap tmpDTCTree  = null;
		ObjectInputStream in = null;
		URL hurl =null;
		HttpURLConnection con = null;
	  	tmpDTCTree = buildDTCObject();
	  	// fall back to the server copy when the client copy cannot be read
	  	if(tmpDTCTree == null)
	  	{
	    	try
	    	{
	    	    hurl = new URL(dtcHashMAPLoc);
				con = JLoginDialog.getConnection(hurl);
				logWriter.write("DTC FileName Loc" + dtcHashMAPLoc);

				in = new ObjectInputStream(con.getInputStream());

	    		tmpDTCTree = (TreeMap)in.readObject();
	    		logWriter.write("dtcTreeMap" + tmpDTCTree.size());

	    	}
	    	catch (IOException ioe)
	    	{
				logWriter.write("DTC TreeMap Failed to load" + ioe.toString());
			}
	    			catch (Exception cn)
	    	{
	    	    logWriter.write("DTC TreeMap Failed to load 2" + cn.toString());
	   		 }
	   		 finally
	   		 {
	    		try
				{
				    if(in != null)
				    {
				        in.close();
				    }
				}
				catch (Exception e){}
	    	}
	  	}
		return tmpDTCTree;
	}
	/**
	 * Deserializes the tree map from dtcHashMapClientLoc; any failure is logged and null returned,
	 * which makes builDTCTreeMap try the server.
	 */
	private TreeMap buildDTCObject()
	{
		ObjectInputStream in = null;
		TreeMap tmpDTCTree  = null;
		try
		{
	        in = new ObjectInputStream(new FileInputStream(dtcHashMapClientLoc));
	        tmpDTCTree = (TreeMap)in.readObject();
		}
		catch (Exception e)
		{
		    logWriter.write("Exception occured when loading the DTCHashMap from the Client:" + e.toString());
		}
		finally
		{
		    try
		    {
		        if(in != null)
		        {
		            in.close();
		        }
		    }
		    catch (Exception e){}
		}
		if(tmpDTCTree != null)
		{
			logWriter.write("The dtcObject returns the size:" + tmpDTCTree.size());
		}

		return tmpDTCTree;
	}
    public void setDTCTreeMap(TreeMap map)
    {
        this.dtcTreeMap = map;
    }
    public TreeMap getDTCTreeMap()
    {
        return this.dtcTreeMap;
    }
    public void setSVCTG(int catg)
    {
        this.serviceCatg = catg;

    }
	/**
	 * Always returns 1; this is the SERVICECATG value sent with the DTC request.
	 */
	public int getSVCTG()
        {
            return 1;
        }
	public String getClassIDs()
        {
            return this.dtcClassIds;
        }


		/**
		 * Synchronized fetch of the DTC DEID list for the live VID, skipped when DTCs are
		 * disabled, the live VID is null or it is "0". The request is dtcDatabaseURL plus the VID,
		 * SERVICECATG and CLASSID. The reply is a serialized List that replaces dtcDeids and sets
		 * dtcSize. On any failure the previous list and size stay in place.
		 */
		private synchronized void buildDTCDeidObjects()
	{
		context.getOldVin();
	    context.getVin();

		if ( isDTCEnabled () && getLiveVid () != null && !"0".equals(getLiveVid ()))
	    {
	        String urlString = null;
	        // Passed to the HTTP wrapper so its error text can be put into the exception below.
	        byte[] errorBuffer = new byte[25];
			ObjectInputStream ois = null;
			byte[] serverDTC = null;

			urlString =  dtcDatabaseURL + getLiveVid () +
						 "&SERVICECATG=" + getSVCTG() + "&CLASSID=" + getClassIDs();

			logWriter.write("DTC URL" + urlString);

  		  try
	       {

	       	   	  if ( (serverDTC = httpWrapper.getDataFromServer (urlString, Domain.getDCCookies(), errorBuffer)) == null)
	           {
	               logWriter.write( "Didnt get HTTP OK Response");
	               handleException ("DEVICE_NOT_CONNECTED_EXCEPTION");
	               // Thrown into this method's own catch, so a missing response ends in a log
	               // entry, not an exception to the caller.
	               throw new Exception(new String(errorBuffer));
	           }

			   ois = new ObjectInputStream (new ByteArrayInputStream (serverDTC, 0, serverDTC.length));
				List tmpList = (List)ois.readObject();
				dtcDeids = tmpList;

			logWriter.write("read dtcDeids from server Size" + dtcDeids.size());
			setDTCSize(dtcDeids.size());

	       }
  		  catch(Exception e)
	       {
	       	logWriter.write(" GetDTCS failed e" + e.toString());
	       }
		}
	}

	public void setRecordingValue(Double value)
	{
	    recordingValue = value.doubleValue();
	}
	public double getRecordingValue()
	{
	    return recordingValue;
	}

	public String getVid()
	{
		return vid;
	}
	public void setVid(String vid)
	{
		this.vid = vid;
	}
	public void setDTCList(List deids)
	{
		this.dtcDeids = deids;
	}

	public float[] getDeidValues()
	{
		return deidValues;
	}

    public List getDTCList()
    {
    	return dtcDeids;

    }

	/**
	 * Runs the default constructor, so device registration and DTC loading happen first, then adds
	 * the controller as an observer of this model.
	 */
	public ToolsModel(Observer toolsController)
	{
	    this();
    	dataFrames = new LinkedList();
    	addObserver(toolsController);

	}

	/**
	 * Converts the frame's values in place for metric display and writes them back with
	 * setDeidValues; the converted array is also kept in deidValues. A value is converted as
	 * multiplier times raw plus offset only when metric is on, the DEID class is 6 and its data
	 * type is not 2. For example, multiplier 1.8, offset 32 and raw 100 give 212.
	 */
	private DataFrame applyUnitsAndConversions(DataFrame frame)
	{
		JDeidNew deidObject = null;
		deidValues = frame.getDeidValues();
		// the frame's values follow validDeids, which leaves out the DEIDs the device marked
		// invalid and ends with the DTCs, as the DEID table reads them
		for(int i = 0; i < deidSize - dtcSize; i++)
		{
			deidObject = (JDeidNew)validDeids.get(i);
				if (isSetToMetric() && (deidObject.m_iDeidCls == 6 ) && deidObject.m_iDeidDataTyp != 2)
				{
						float value = deidObject.m_dDeidMetMult * deidValues[i] + deidObject.m_dDeidMetOffset;
	        			deidValues[i]=  value;
	    			}
	        		else
	        		{
	        			// Values that do not meet the condition pass through unchanged.
	        			deidValues[i]=  deidValues[i];
	        		}
		}

		frame.setDeidValues(deidValues);
		return frame;

	}

    /**
     * Builds the id/class/type array that startLiveDisplay downloads first. With no custom list
     * there is one row per template DEID; with a custom list the rows come from
     * filterLogicalDeidArray and logicalDEIDSize becomes the custom list's size. Returns null when
     * no template is set.
     */
    public int[][] createLogicalDEIDArray(ArrayList customtemplate)
    {
        ArrayList baseDeids = null;
	    int[][] logicalDEIDs = null;
	    JDeidNew deidObj = null;
	    int deidListSize = 0;

	    if(template != null)
	    {
			baseDeids = new ArrayList(template.getDeidNewVct());
		   	deidListSize = baseDeids.size();

	   	
			if(customtemplate == null)
	    	{
	    	logWriter.write("customtemplate" + deidListSize);

	    		logicalDEIDs = new int[deidListSize][logicalDEIDIndexSize];

				for(int i = 0; i < deidListSize; i++)
				{
					deidObj = (JDeidNew) baseDeids.get(i);
					logicalDEIDs[i][0] = deidObj.m_iDeidId;
					logicalDEIDs[i][1] = deidObj.m_iDeidCls;
					logicalDEIDs[i][2] = deidObj.m_iDeidDataTyp;

	    			}

	    	}
	    	else
	    	{
		    	logWriter.write("customtemplate == null" + deidListSize);

	    		logicalDEIDs = filterLogicalDeidArray(customtemplate,baseDeids);
	    		logicalDEIDSize = customtemplate.size();
	    	}
   			return logicalDEIDs;
	    }
	    else
	    {
	    	return null;
	    }

	}

    /**
     * Combines the ids the device accepted with the DTC DEIDs into one download array of
     * array.length + dtcSize rows. Ids missing from deidsHashMap still take a row, left as zeros,
     * so positions stay aligned. Example: 3 accepted ids and dtcSize 2 give 5 rows with the DTCs
     * in rows 3 and 4. Returns null when either input is null; startLiveDisplay treats that as a
     * communication error.
     */
    public int[][] createDeidAndDTCArray(int[] array)
    {

        int deidArrayIndex = 0;
        JDeidNew deidObj = null;
        int[][] logicalDEIDs = null;


        if(array != null  && dtcDeids != null)
    	{
    		logicalDEIDs = new int[array.length + dtcSize][logicalDEIDIndexSize];
    		logicalDEIDSize = array.length;
    		for(int i= 0; i < logicalDEIDSize; i++, deidArrayIndex++)
    		{
				// deidsHashMap must have been filled by buildLiveArray before this call.
				deidObj = (JDeidNew) deidsHashMap.get(new Integer(array[i]));
				if(deidObj == null)
				{
					continue;
				}
				logicalDEIDs[deidArrayIndex][0] = deidObj.m_iDeidId;
				logicalDEIDs[deidArrayIndex][1] = deidObj.m_iDeidCls;
				logicalDEIDs[deidArrayIndex][2] = deidObj.m_iDeidDataTyp;

    		}

    		// the DTC entries follow the logical DEIDs
    		for(int i= 0; i < dtcSize; i++, deidArrayIndex++)
			{
				deidObj = (JDeidNew) dtcDeids.get(i);

				logicalDEIDs[logicalDEIDSize + i][0] = deidObj.m_iDeidId;
				logicalDEIDs[logicalDEIDSize + i][1] = deidObj.m_iDeidCls;
				logicalDEIDs[logicalDEIDSize + i][2] = deidObj.m_iDeidDataTyp;

			}
    		logWriter.write("logicalDEIDs" + logicalDEIDs.length);
    	}

        return logicalDEIDs;

	}

	/**
	 * Gives one row per custom entry, matching its first cell against each DEID name. Only DEIDs
	 * with a positive id are copied, a later match overwrites an earlier one, and unmatched
	 * entries stay all zeros.
	 */
	public int[][] filterLogicalDeidArray(ArrayList customtemplate,ArrayList deids)
	{
		int[][] logicaldeids  = null;
	     JDeidNew deidObj = null;
		String[] customDeid = null;
		logicaldeids = new int[customtemplate.size()][3];
    	logWriter.write("customtemplate.size()" + customtemplate.size());
		logWriter.write("deids.size" + deids.size());


		if(customtemplate.size()>0)
    	{
			for(int i = 0; i < customtemplate.size(); i++)
			{

				customDeid = (String[])customtemplate.get(i);

				for(int j = 0; j < deids.size();j++)
				{
					deidObj = (JDeidNew) deids.get(j);
					if((customDeid[0].equals(deidObj.m_szDeid)))
					{
						if(deidObj.m_iDeidId >0)
						{
							logicaldeids[i][0] = deidObj.m_iDeidId;
							logicaldeids[i][1] = deidObj.m_iDeidCls;
							logicaldeids[i][2] = deidObj.m_iDeidDataTyp;
					 	}
					}
				}
			}
		}
   return logicaldeids;
	}


	public boolean isSetToMetric()
	{
		return setToMetric;
	}

	/**
	 * Records the template positions of class-623 DEIDs in associatedCounters, and of class-6
	 * DEIDs with data type 1 in numericConversionSens. For example, entries [class 6 type 1, class
	 * 623, class 5, class 623] give associatedCounters [1, 3] and numericConversionSens [0].
	 */
	private void setAssociatedAndNumericCounters(JTemplateObject template)
	{
		ArrayList logicalDeids = new ArrayList(template.getDeidNewVct());
		int logicalDEIDsSize = logicalDeids.size();
		associatedCounters = new int[logicalDEIDsSize];
		numericConversionSens = new int[logicalDEIDsSize];
		JDeidNew deidObj = null;
		int numAssocCounters = 0;
		int numConversionSens = 0;
		for(int i = 0; i < logicalDEIDsSize; i++)
		{
			deidObj = (JDeidNew) logicalDeids.get(i);
			if((deidObj.m_iDeidCls == 623))
			{
				associatedCounters[numAssocCounters++] = i;
			}

			if((deidObj.m_iDeidDataTyp == 1) && (deidObj.m_iDeidCls == 6))
			{
				numericConversionSens[numConversionSens++] = i;
			}

		}

		// shrink both arrays to the number of entries actually found
		int[] arrayOfAssociatedCountersPrePurge = associatedCounters;
		associatedCounters = new int[numAssocCounters];
		for(int i = 0; i < associatedCounters.length; i++)
		{
			associatedCounters[i] = arrayOfAssociatedCountersPrePurge[i];
		}

		int[] arrayOfNumericConvSensPrePurge = numericConversionSens;
		numericConversionSens = new int[numConversionSens];
		for(int i = 0; i < numericConversionSens.length; i++)
		{
			numericConversionSens[i] = arrayOfNumericConvSensPrePurge[i];
		}
	}
	public boolean getMetric()
	{
		return setToMetric;
	}
	public void setToMetric(boolean metricOn)
	{
		this.setToMetric = metricOn;
	}
	/**
	 * A null template is logged and ignored, keeping the previous template and availableDeids.
	 */
	public void setTemplate(JTemplateObject t)
	{
		if(t != null)
		{
			template = t;
			availableDeids = new ArrayList(template.getDeidNewVct());
			logWriter.write("deids.size()" + availableDeids.size());
		}
		else
		{
			logWriter.write("tmplt == null");
		}
	}
	public JTemplateObject getTemplate()
	{
		return template;
	}

	public JTemplateObject getcustomTemplate()
	{
		return customtemplatetemplate;
	}
	public void setcustomtemplate(JTemplateObject t)
	{
		customtemplatetemplate = t;
	}
public boolean startLiveDisplay()
	{
		return startLiveDisplay(null);
	}
	/**
	 * Runs the live-display start sequence in this order, since each step needs the one before. It
	 * builds the logical array, fetches DTCs, downloads and validates the DEIDs alone, and then,
	 * if any remain, builds the id map. With DTCs on, it downloads again with the DTCs appended,
	 * then switches the device state, tells observers the valid DEIDs, sizes and clears the frame
	 * buffer and starts streaming. Device exceptions give false after a fatal status; no
	 * applicable sensors is reported but still returns true.
	 */
	public boolean startLiveDisplay(ArrayList customtemplate)
	{
		int[][] logicalDEIDs = createLogicalDEIDArray(customtemplate);

		try
		{

			if(isDTCEnabled())
			{
				buildDTCDeidObjects();
			}



		    context.setUpdateStatus(Localizer.localizeString("MDS_CALIBRATING_DRB"));

		    int[] deidReadArray = context.downloadAndValidateDEIDs(deviceNum, duration, logicalDEIDs, logicalDEIDs.length);
		    // From here logicalDEIDSize counts the ids the device returned, not the template size.
		    logicalDEIDSize = deidReadArray.length;

			if((deidReadArray.length > 0))
			{

				buildLiveArray();
				// with DTCs enabled, download the DEIDs again together with the DTCs
				if(isDTCEnabled())
				{
					int[][] deidAndDTCArray = createDeidAndDTCArray(deidReadArray);
					if(deidAndDTCArray == null )
					{

						handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");

						return false;

					}
					deidReadArray = context.downloadAndValidateDEIDs(deviceNum, duration, deidAndDTCArray, deidAndDTCArray.length);
					// The DTC count is whatever the second download returned beyond the first: 20
					// DEIDs then 23 entries give dtcSize 3.
					setDTCSize(deidReadArray.length -  logicalDEIDSize);

				}
				else
				{
					setDTCSize(0);
				}

				context.changeState(LiveDisplayFrameState.getInstance());

				setChanged();
		        notifyObservers(getValidDeidsFromIds(deidReadArray));//sensor list matches the ones returned in the deidread Array.

				// Buffer capacity is the calibrated frame count times the duration times the
				// safety factor, for example 10 * 45 * 1.0 = 450 frames.
				dataFramesSize = (int)(context.calibrateFrame( deviceNum )*duration*bufferSaftyFactor);
				liveFramesStartTime = 0;
				dataFrames.clear();
				context.startLiveDisplay(deviceNum, new DataFrame());

			}
			else
			{
				handleExceptions("MDS_NO_APPLICABLE_SENSORS");
			}
	   	}
		catch (DeviceNotConnectedException e)
	    {
			handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");
			return false;
		}
	    catch (LiveDisplayBusyException e)
		{

			handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");
			return false;
	    }
	    catch (DeviceNotActiveException e)
		{
			handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");
			return false;
	    }
	    catch (ReadPartNumBusyException e)
	    {

			handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");
			return false;
		}
		catch (UpdateControllerBusyException e)
		{
			handleExceptions("MDS_CANNOT_COMMUNICATE_WITH_DRB");
			return false;
		}
		return true;
	}
	/**
	 * Requires a template; rebuilds deidsHashMap from all of its DEIDs for later id lookups.
	 */
	public void buildLiveArray()
	{

	    allDeids = new ArrayList(template.getDeidNewVct());

	    deidsHashMap = createHashMap( allDeids );

	}
	/**
	 * Handles only DataFrame notifications; other objects are ignored. Time stamps become seconds
	 * since the first frame: first at 5000 gives 0.0, next at 5250 gives 0.25. The clone is
	 * buffered before applyUnitsAndConversions changes the frame, and any exception is only
	 * logged.
	 */
	@Override
	public void update(Observable observable, Object obj)
	{
		if( obj instanceof DataFrame)
		{
        	try
        	{
				double tmp = ((DataFrame)obj).getTimeStamp();
	           if(liveFramesStartTime == 0.0)
			   {
				 liveFramesStartTime = ((DataFrame)obj).getTimeStamp();
			   }
			   // time stamps are made relative to the first frame and converted to seconds
			   ((DataFrame)obj).setTimeStamp((tmp - liveFramesStartTime)/1000.0);
	           if (dataFrames.size() == dataFramesSize)
	               dataFrames.removeFirst();

	            dataFrames.add(((DataFrame)obj).clone());

				setChanged();
		        notifyObservers(applyUnitsAndConversions((DataFrame)obj));

	        }
			catch(Exception e)
			{
				logWriter.write(e.toString());
			}
		}
	}

		/**
		 * Also replaces the deidsHashMap field; if two DEIDs share an id, the later one wins.
		 */
		public HashMap createHashMap( ArrayList array )
		{
			int deidListSize = array.size();

			deidsHashMap = new HashMap(deidListSize);
			JDeidNew obj = null;

			for (int i = 0; i < deidListSize; i++)
			{
				obj = (JDeidNew)array.get(i);
				deidsHashMap.put (new Integer (obj.m_iDeidId), obj);
			}
			return deidsHashMap;
		}


    public ArrayList getValidDeids()
    {
        return validDeids;
    }
    public HashMap getDeidHashMap()
    {
        return this.deidsHashMap;
    }

    /**
     * Positive ids are looked up in deidsHashMap and kept in their original order; deidSize
     * becomes their count. For example, [12, -4, 9] gives two entries and deidSize 2. An id absent
     * from the map adds a null entry.
     */
    public ArrayList getValidDeidsFromIds(int[] deids)
    {
    	//now get the filtered ArrayList of valid DEIDs from the DeidListHashMap
		deidSize = deids.length;

		validDeids = new ArrayList(deidSize);

		int cnt = 0;
		for (int i = 0; i < deidSize; i++)
		{
			//if the id is positive, then this DEID is valid for the vehicle
            if(deids[i] > 0)
            {
            	validDeids.add(cnt, deidsHashMap.get (new Integer (deids[i])));
            	cnt++;
			}
		}
		deidSize = cnt;
		validDeids.trimToSize ();
    	return validDeids;
    	}

    // adds a "retry" message to the progress status.
    private void addRetrytoUpdate()
    {
    	context.addRetrytoUpdate();
	}

    /**
     * Logs the message key and shows its localized text as a fatal progress status on the device
     * context; handleException below only logs.
     */
    public void handleExceptions(String message)
    {
		logWriter.write(message);

		context.fatalErrorProgressStatus(0, Localizer.localizeString(message));
	}

    public void handleException(String message)
    {
		logWriter.write(message);
    }

    /**
     * Returns true once the context restarts the device; each device exception is mapped to a
     * message key, logged only, and gives false.
     */
    public boolean restartDevice()
	{
		try{
          context.restartDevice(deviceNum);
		  	return true;


	    }
	    catch(DeviceNotConnectedException e)
	    {
		  handleException ("DEVICE_NOT_CONNECTED_EXCEPTION");
		  return false;
		}
	    catch(DeviceNotActiveException e)
	    {
		   handleException("MDS_DEVICE_NOT_ACTIVE_EXCEPTION");
		   return false;
	    }
	    catch(LiveDisplayNotActiveException e)
	    {
		   handleException("MDS_LIVEDISPAY_NOT_ACTIVE_EXCEPTION");
		   return false;
	    }
	    catch(ReadPartNumBusyException e)
	    {
		   handleException("DEVICE_BUSY_EXCEPTION");
		   return false;
	    }
	    catch(UpdateControllerBusyException e)
	    {
		   handleException("MDS_UDATE_BUSY_EXCEPTION");
		 return false;
	    }
	    catch(DeviceBusyException e)
	    {
		   handleException("MDS_UDATE_BUSY_EXCEPTION");
		 return false;
	    }
	}
	/**
	 * Same exception mapping as restartDevice, but each failure also posts a fatal progress status
	 * through handleExceptions.
	 */
	public boolean stopLiveDisplay()
	{

		try
		{
		    context.stopLiveDisplay(deviceNum);
		}
		catch(DeviceNotConnectedException e)
		{
			handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
			return false;

		}
		catch(DeviceNotActiveException e)
		{
			handleExceptions("MDS_DEVICE_NOT_ACTIVE_EXCEPTION");
			return false;
		}
		catch(LiveDisplayNotActiveException e)
		{
			handleExceptions("MDS_LIVEDISPAY_NOT_ACTIVE_EXCEPTION");
			return false;
		}
		catch(ReadPartNumBusyException e)
		{
			handleExceptions("DEVICE_BUSY_EXCEPTION");
			return false;
		}
		catch(UpdateControllerBusyException e)
		{
			handleExceptions("MDS_UDATE_BUSY_EXCEPTION");
			return false;
		}
		return true;

	}
	/**
	 * Sends the given list straight to this model's observers, logging any exception they throw.
	 */
	public void testTable(ArrayList list)
	{
		try
		{
		   setChanged();
		   notifyObservers(list);
		   clearChanged();
		}
		catch(Exception e)
		{
			logWriter.write(e.toString());
		}
	}

	public void setDealerCode(String dealerCode)
	{
		this.dealerCode = dealerCode;

	}

	public String getDealerCode()
	{
		return this.dealerCode;
	}

	/**
	 * The live VID decides whether buildDTCDeidObjects fetches anything: null or "0" skips the DTC
	 * request.
	 */
	public void setLiveVid(String vid)
	{
		this.liveVid = vid;
	}
	public String getLiveVid()
	{
		return this.liveVid;
	}

}
