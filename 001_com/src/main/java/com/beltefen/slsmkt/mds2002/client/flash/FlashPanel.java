/*
 * Holds the state behind a Swing panel for choosing flashes. The state covers year, model and
 * engine selection, part numbers read from a device, a flash table and a TSB table. The two inner
 * table models store no rows of their own: they read the panel's data and TSBData arrays, and they
 * take their row counts from flashList and TSBVector. Each array and its vector must therefore be
 * replaced together before the table is told to refresh. Reading part numbers runs on a separate
 * ReadPartNumThread, so that work does not block the caller.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.BTDriverDownloadDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.NoActiveDownloadException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.domain.TSBListObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;
import com.beltefen.slsmkt.mds2002.common.util.PCSync;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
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
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing Observer and KeyListener lets the panel itself be registered as an observer and as
 * a key listener; the two constant interfaces put their constants in scope unqualified.
 */
public class FlashPanel extends javax.swing.JPanel 
  implements Observer, DRBMessageConstants, Constants, java.awt.event.KeyListener
{

   boolean downloadFlag = false;
   boolean DRBIIIEmulatorFlag = false;
   boolean SRTDevice = false;
   boolean bluetoothEnabled = false;
   private Vector PCFlashes = null;
   boolean winFlashExists = false;
   String clientWINFlashLocation = "";
   String clientMDSFlashLocation = "";
   String tsbLocation = "";
   String updatedPartNumber = "";
   boolean updatingController = false;
   String flashListCriteria = "";
   String relatedTSBCriteria = "";
   JLabel flashLabel;
   JLabel infoLabel;
   JLabel TSBLabel;
   String[] durationArray;
   String[] fileSizeArray;
   String[] fileNameArray;

   private MDSApp mdsApp = null;
   /**
    * This flag is static, so every FlashPanel in the JVM shares one value.
    */
   private static boolean dllLoaded = false;
   public static final String MDS_VIN = "MDS_VIN";

   private Vector vehicleFlashList = null;
   private Hashtable validPartsTable = null;
   private HTTPWrapper httpWrapper = null;
   /**
    * Each panel allocates its own fixed 50-byte buffer.
    */
   byte [] lastError = new byte[50];

   private TSBViewer tsbViewer = null;
   private List starSCANFlashInfo = null;

   private char doubleQuote = '"';
   private String frameworkClientLoc = null;
   boolean bSerialInterface = false;
   private DeviceInit deviceInit = null;
   /**
    * The three device labels are kept in a fixed order, so anything that indexes this array
    * depends on that order.
    */
   private String[] devices = {"DRBIII","SRT 8432","Co-pilot"};
   private Vector vehicleDescriptionList = null;
   private boolean bVehicleConnected = false;
   private Properties DRBVehicleInfo = null;
   private Properties StarSCANVehicleInfo = null;
   private String flashResultType = "YME";

   Timer updateControllerTime;
   String dealerCode;
   String search = "";
   SimpleAttributeSet aset;
   Hashtable ht;
   DefaultStyledDocument doc;
   DefaultStyledDocument msgDoc;
   JTextPane tp;
   javax.swing.text.AttributeSet current;
   FlashTableModel flashTableModel;
   TSBTableModel tsbTableModel;
   JPanel flashListPanel;
   JPanel flashDetailsPanel;
   JPanel TSBPanel;
   javax.swing.JTable flashTable;
   javax.swing.JTable TSBTable;
   javax.swing.JScrollPane scrollPane;
   javax.swing.JScrollPane textAreaScrollPane;
   javax.swing.ListSelectionModel listSelectionModel;
   javax.swing.JScrollPane TSBScrollPane;
   javax.swing.JTextPane spaceMessageArea;
   javax.swing.ListSelectionModel rowSM;
   TableHandler tableHandler;

   TSBTableHandler tsbTableHandler;
   FlashListObject flashObj;
   FlashInfoObject flashInfoObj;
   FlashProgressUpdate flashProgressUpdate;
   /**
    * Field initializers run before the constructor body, so localize is called for each header
    * while every panel is being built. "Sales Code" is the only header that is not localized. The
    * five entries set the flash table's column count.
    */
   final String[] columnNames = {localize("MDS_NEW_PART_NUMBER"),localize( "MDS_CALIBRATION"),
           "Sales Code",localize( "MDS_TYPE"),localize( "MDS_SIZE_IN_KB")};
   final String[] TSBColumnNames = {localize("MDS_TSB_NUMBER"),localize("MDS_TSB_DESCRIPTION"),localize("MDS_TSB_DATE")};
   /**
    * This array must have at least flashList.size() rows of five columns each, because getValueAt
    * indexes it directly. If flashList has 3 entries, the table asks for rows 0 to 2, so data
    * needs at least 3 rows.
    */
   Object [][] data ;
   /**
    * The TSB table reads this array the same way: it needs at least TSBVector.size() rows of three
    * columns each.
    */
   Object [][] TSBData;
   int [] selectedFlashes;
   int [] availableFlashes;
   int selectedFlashesSize = 0;
   boolean connectedToDevice;
   boolean connectedToVehicle;
   boolean readingVehicleParts = false;
   String [] vehicleInfo;
   String newPartNumber = "";
   String calibration = "";
   String type = "";
   String path = "";
   String newLine = "\n";
   String tilda = "~";
   String runMode = "";
   int size = 0;
   int checkSum = 0;
   int oldPartCount = 0;
   int newPartCount = 0;
   int unPickedOldPartsCount = 0;
   int tsbRowCount;
   int deviceSpace = 0;

   StringBuffer header;
   StringBuffer tempHeader;
   StringBuffer newPartNumbers;
   String rootUrl = "";
   String contentServerName = "";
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
   private TreeMap yme;
   private TreeMap modelTree;
   private TreeMap engineTree;

   private JLabel drbMessagelabel = null;
   private JLabel readpartNumber = null;
   private Vector flashes = null;
   private Vector CINONFlashes = null;

   /**
    * This vector starts empty rather than null, so it can be used before any part numbers have
    * been read.
    */
   private Vector vehiclePartNumbers = new Vector();

   private String getYMEurl;
   private String getFlashListurl;
   private String getFlashDetailsurl;
   private DeviceContext deviceContext;
   static LogWriter logWriter = null;
   private int deviceNum = 0;

   private JRadioButton pc = null;
   private JRadioButton device = null;
   private JRadioButton controller = null;
   private JRadioButton bluetoothButton = null;

   public Vector year ;
   public Vector model ;
   public Vector engine;

   public Vector flashList = new Vector();
   public Vector flashDetails = new Vector();
   public Vector allFlashDetails = new Vector();
   public Vector TSBVector;
   public String selectedYear = "";
   public String selectedModel = "";
   public String selectedEngine = "";
   String temp = "";
   public long vid;
   public long selectedVID = 0 ;
   public YMEObject ymeObject;

   private String asdpProdURL = null;
   private String asdpFlashListPath = null;
   private String asdpFlashInfoPath = null;

   private String flashHeader = "";

   public String [] defaultYear = {""};
   public String [] defaultModel = {""} ;
   public String [] defaultEngine = {""};
   
    /**
     * The method returns at once. Each call starts a new thread, so two quick calls run two reads
     * at the same time.
     */
    private void readPartNumbers(){
        ReadPartNumThread readPartNumThread = new ReadPartNumThread();
        readPartNumThread.start();
    }
  /**
   * This model backs the flash table from the panel's fields, so changing those fields changes
   * what the table shows.
   */
  class FlashTableModel extends AbstractTableModel {
        /**
         * There is one sample string for each column, in the same order as columnNames.
         */
        public final Object[] longValues = {"Part Number ",
                "CalibrationCalibrationCalibra", "Sales Code", "Type  ",
                "Size in KB   "};

        public int getColumnCount() {
            return FlashPanel.this.columnNames.length;
        }

        public int getRowCount() {
            // A null flashList gives zero rows, so the table shows empty until a list is loaded,
            // and data is not read until then.
            if(FlashPanel.this.flashList != null){
                return FlashPanel.this.flashList.size();
            }
            return 0;
        }

        public Object getValueAt(int row, int col) {
            // There is no bounds check, so this call relies on data matching flashList as
            // described above.
            return FlashPanel.this.data[row][col];
        }

        public String getColumnName(int column){
            return FlashPanel.this.columnNames[column];
        }

        /**
         * The parameter is a String, so this method overloads rather than overrides
         * AbstractTableModel.setValueAt(Object,int,int). Only callers that pass a String reach it;
         * edits made by JTable go through the Object version.
         */
        public void setValueAt(String value, int row, int col) {            
            FlashPanel.this.data[row][col] = value;


            // Only the changed cell is reported, so listeners redraw that one cell and not the
            // whole table.
            fireTableCellUpdated(row, col);
        }        

        /**
         * Nothing is cleared here. The structure-change event makes the JTable rebuild its columns
         * and re-read the row count, so flashList and data must already hold the new contents.
         */
        public void removeData(){            
            fireTableStructureChanged();
        }

    }

  /**
   * This model backs the TSB table with the same pattern, using TSBVector for the row count and
   * TSBData for the cells across three columns.
   */
  class TSBTableModel extends AbstractTableModel {

        public final Object[] longValues = {"TSB Number ",
                "DescriptionDescriptionDescription", "TSB   Date"};

        public int getColumnCount() {
            return FlashPanel.this.TSBColumnNames.length;
        }

        public int getRowCount() {
            // A null TSBVector reports zero rows, so the TSB table stays empty until results are
            // loaded.
            if(FlashPanel.this.TSBVector != null){
                return FlashPanel.this.TSBVector.size();
            }
            return 0;
        }

        public Object getValueAt(int row, int col) {
            return FlashPanel.this.TSBData[row][col];
        }

        public String getColumnName(int column){
            return FlashPanel.this.TSBColumnNames[column];
        }

        /**
         * As in the flash model, the String parameter makes this an overload that only String
         * callers reach.
         */
        public void setValueAt(String value, int row, int col) {            
            FlashPanel.this.TSBData[row][col] = value;
            fireTableCellUpdated(row, col);
        }        

        /**
         * This refresh depends on TSBVector and TSBData having been replaced beforehand.
         */
        public void removeData(){            
            fireTableStructureChanged();
        }

    }

   /*
   * Builds a Swing screen for finding controller flash updates. The user identifies a vehicle by VIN
   * or year/model/engine, by part number, or by TSB number. The screen then shows the matching
   * flashes, the related TSBs and the details of the selected flash. The constructor reads file
   * locations and URLs from the MDS properties, builds three criteria panels across the top and a
   * split area below, and wires the combo boxes, text fields, tables and buttons to handler objects.
   * The two inner table models read their cells from arrays held by the outer panel, but take their
   * row counts from separate collections, so the code that fills them must keep the two in step.
   */


	/*
	 * Constructs a new flash panel.
	 */
	public FlashPanel(String parms[], MDSApp mdsApp, TSBViewer tsbViewer, boolean bSerialInterface) {
		setBackground(Color.white);

		this.mdsApp = mdsApp;
		this.tsbViewer = tsbViewer;
		this.bSerialInterface = bSerialInterface;
		// Caches the logger, HTTP and device singletons for later use by the handlers.
		logWriter = LogWriter.getInstance();
		httpWrapper = HTTPWrapper.getInstance();
		deviceInit = DeviceInit.getInstance();

		// The screen size is used below to place both split-pane dividers.
		Toolkit toolkit = getToolkit();
		Dimension screenSize = toolkit.getScreenSize();

		contentServerName = Domain.getDomain();
		rootUrl = Domain.getDomain() + MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");

		clientWINFlashLocation = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_WINFLASH_LOCATION");
		asdpProdURL = MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_URL");
		asdpFlashListPath = MDSApp.getMDSproperties().getProperty("MDS_ASDP_RELATIVE_PATH_FLASH_LIST");
		asdpFlashInfoPath = MDSApp.getMDSproperties().getProperty("MDS_ASDP_RELATIVE_PATH_FLASH_INFO");


		// On VISTA the framework location is rooted at Domain.getPCUser(); otherwise it gets the
		// fixed prefix C:\PROGRA~1 in front of the same property.
		if(Domain.getOSInfo().equals("VISTA") ){
			frameworkClientLoc = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FRAMEWORK_FILE_LOCATION"); 								
		}else{ 
			frameworkClientLoc = "C:\\PROGRA~1" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FRAMEWORK_FILE_LOCATION"); 
		}				
				
		if (clientWINFlashLocation == null)
			clientWINFlashLocation = "c:\\ccflash\\ccdata\\";

		// The two branches read different properties: MDS_CLIENT_MDSFLASH_LOCATION under the user
		// path on VISTA, and MDS_CLIENT_FILE_LOCATION under "c:\program files" otherwise.
		if(Domain.getOSInfo().equals("VISTA") ){	
			clientMDSFlashLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_MDSFLASH_LOCATION");					
        }else{
        	clientMDSFlashLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");					
        }
		
		if (clientMDSFlashLocation == null)
			if(Domain.getOSInfo().equals("VISTA") ){
					clientMDSFlashLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_MDSFLASH_LOCATION");				
			}else{
					clientMDSFlashLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");			
			}

		dealerCode = this.mdsApp.getDealerCode();

		// ht has to exist before prepareAllStyles runs, and both have to come before the
		// "BoldBlack" lookup for the message area.
		ht = new Hashtable();
		prepareAllStyles();

		setLayout(new BorderLayout());

		JPanel selectPanel = new JPanel();
		selectPanel.setBackground(Color.white);
		selectPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(selectPanel.getBorder(), localize("MDS_CONTROLLER_IDENTIFICATION_METHOD"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("dialog", Font.PLAIN, 12)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		// One row of three equal cells holds the vehicle, parts and TSB criteria panels, which are
		// added later in that order.
		selectPanel.setLayout(new GridLayout(1, 3));

		JLabel yearLabel = new JLabel("   " + localize("MDS_YEAR"));
		yearLabel.setDisplayedMnemonic('Y');
		JLabel modelLabel = new JLabel("   " + localize("MDS_MODEL"));
		modelLabel.setDisplayedMnemonic('M');
		JLabel engineLabel = new JLabel("   " + localize("MDS_ENGINE") + " ");
		engineLabel.setDisplayedMnemonic('E');
		JLabel partNumberLabel = new JLabel(localize("MDS_PART_NUMBER"));
		partNumberLabel.setDisplayedMnemonic('P');
		JLabel TSBNumberLabel = new JLabel(localize("MDS_TSB_NUM"));
		TSBNumberLabel.setDisplayedMnemonic('T');

		JPanel selectionPanel = new JPanel();
		selectionPanel.setBackground(Color.white);

		JPanel yearModelEnginePanel = new JPanel();
		yearModelEnginePanel.setBackground(Color.white);
		yearModelEnginePanel.setLayout(new BoxLayout(yearModelEnginePanel, BoxLayout.Y_AXIS));

		JPanel partsPanel = new JPanel();
		partsPanel.setBackground(Color.white);
		partsPanel.setLayout(new BorderLayout());
		partsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(partsPanel.getBorder(), localize("MDS_PARTS_CRITERIA"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("dialog", Font.PLAIN, 12)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		JPanel tsbCriteriaPanel = new JPanel();
		tsbCriteriaPanel.setBackground(Color.white);
		tsbCriteriaPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(tsbCriteriaPanel.getBorder(), localize("MDS_TSB_CRITERIA"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("dialog", Font.PLAIN, 12)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		// Each combo box starts from its one-blank default array, shows at most 15 rows when
		// opened and asks for 310x22 pixels.
		yearComboBox = new JComboBox(defaultYear);
		yearComboBox.setBackground(Color.white);
		yearComboBox.setMaximumRowCount(15);
		yearComboBox.setPreferredSize(new Dimension(310, 22));
		modelComboBox = new JComboBox(defaultModel);
		modelComboBox.setBackground(Color.white);
		modelComboBox.setMaximumRowCount(15);
		modelComboBox.setPreferredSize(new Dimension(310, 22));
		engineComboBox = new JComboBox(defaultEngine);
		engineComboBox.setBackground(Color.white);
		engineComboBox.setMaximumRowCount(15);
		engineComboBox.setPreferredSize(new Dimension(310, 22));

		// Runs before the listeners below are attached, so any changes loadYME makes to the combo
		// boxes raise no FlashComboBoxHandler events.
		loadYME();

		// A single handler instance takes the action, focus, key and mouse events of all three
		// combo boxes.
		FlashComboBoxHandler flashComboBoxHandler = new FlashComboBoxHandler();
		yearComboBox.addActionListener(flashComboBoxHandler);
		modelComboBox.addActionListener(flashComboBoxHandler);
		engineComboBox.addActionListener(flashComboBoxHandler);
		yearComboBox.addFocusListener(flashComboBoxHandler);
		modelComboBox.addFocusListener(flashComboBoxHandler);
		engineComboBox.addFocusListener(flashComboBoxHandler);
		yearComboBox.addKeyListener(flashComboBoxHandler);
		modelComboBox.addKeyListener(flashComboBoxHandler);
		engineComboBox.addKeyListener(flashComboBoxHandler);
		yearComboBox.addMouseListener(flashComboBoxHandler);
		modelComboBox.addMouseListener(flashComboBoxHandler);
		engineComboBox.addMouseListener(flashComboBoxHandler);
		ButtonHandler buttonHandler = new ButtonHandler();

		// The part-number and TSB fields are 11 columns wide, and they share one TextFieldHandler
		// with the 17-column VIN field.
		partNumber = new JTextField(11);
		TSBNumber = new JTextField(11);

		TextFieldHandler tf = new TextFieldHandler();
		partNumber.addFocusListener(tf);
		partNumber.addKeyListener(tf);
		TSBNumber.addFocusListener(tf);
		TSBNumber.addKeyListener(tf);

		JLabel vinLabel = new JLabel(localize("MDS_VIN"));
		vinLabel.setDisplayedMnemonic('V');
		vin = new JTextField(17);
		vin.addFocusListener(tf);
		vin.addKeyListener(tf);

		// Labels form the WEST column and inputs the CENTER column; the rigid gaps keep each label
		// roughly level with its field.
		JPanel vehicleIdentificationPanel = new JPanel();
		vehicleIdentificationPanel.setBackground(Color.white);
		vehicleIdentificationPanel.setLayout(new BoxLayout(vehicleIdentificationPanel, BoxLayout.Y_AXIS));
		vehicleIdentificationPanel.add(vinLabel);
		vehicleIdentificationPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		vehicleIdentificationPanel.add(yearLabel);
		vehicleIdentificationPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		vehicleIdentificationPanel.add(modelLabel);
		vehicleIdentificationPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		vehicleIdentificationPanel.add(engineLabel);

		yearModelEnginePanel.add(vin);
		yearModelEnginePanel.add(Box.createRigidArea(new Dimension(0, 5)));
		yearModelEnginePanel.add(yearComboBox);
		yearModelEnginePanel.add(modelComboBox);
		yearModelEnginePanel.add(engineComboBox);

		JPanel vehicleInformationPanel = new JPanel();
		vehicleInformationPanel.setBackground(Color.white);
		vehicleInformationPanel.setLayout(new BorderLayout());

		vehicleInformationPanel.add(vehicleIdentificationPanel, BorderLayout.WEST);
		vehicleInformationPanel.add(yearModelEnginePanel, BorderLayout.CENTER);

		JPanel partNumberPanel = new JPanel();
		partNumberPanel.setBackground(Color.white);
		partNumberPanel.add(partNumberLabel);
		partNumberPanel.add(partNumber);

		try {
			// Changes the look and feel for the whole application. Components created before this
			// call keep the UI delegates they already have. Any failure is ignored, so the current
			// look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
		}

		// Both vehicle buttons start disabled, and nothing in the constructor enables them.
		vehiclePartNumberBtn = new UIFButton();
		vehiclePartNumberBtn.setText(localize("MDS_READ_PART_NUMBERS_FROM_VEHICLE"));
		vehiclePartNumberBtn.setEnabled(false);
		vehiclePartNumberBtn.addActionListener(buttonHandler);
		JPanel vehiclePartNumberPanel = new JPanel();
		vehiclePartNumberPanel.setBackground(Color.white);
		vehiclePartNumberPanel.add(vehiclePartNumberBtn);
		partsPanel.add(partNumberPanel, BorderLayout.NORTH);
		partsPanel.add(vehiclePartNumberPanel, BorderLayout.SOUTH);
		tsbCriteriaPanel.add(TSBNumberLabel);
		tsbCriteriaPanel.add(TSBNumber);

		useConnectedVehicleBtn = new UIFButton();
		useConnectedVehicleBtn.setText(localize("MDS_USE_CONNECTED_VEHICLE"));
		useConnectedVehicleBtn.setEnabled(false);
		useConnectedVehicleBtn.addActionListener(buttonHandler);
		JPanel connectedVehiclePanel = new JPanel();
		connectedVehiclePanel.setBackground(Color.white);
		connectedVehiclePanel.add(useConnectedVehicleBtn);
		JPanel topPanel;
		topPanel = new JPanel();
		topPanel.setBackground(Color.white);
		topPanel.setLayout(new BorderLayout());
		topPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(topPanel.getBorder(), localize("MDS_VEHICLE_CRITERIA"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("dialog", Font.PLAIN, 12)), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		topPanel.add(vehicleInformationPanel, BorderLayout.CENTER);
		topPanel.add(connectedVehiclePanel, BorderLayout.SOUTH);
		selectPanel.add(topPanel);
		selectPanel.add(partsPanel);
		selectPanel.add(tsbCriteriaPanel);

		flashListPanel = new JPanel();
		flashListPanel.setBackground(Color.white);
		flashListPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		flashLabel = new JLabel(localize("MDS_AVAILABLE_FLASHES"));
		flashLabel.setFont(new Font("dialog", 0, 14));
		flashLabel.setDisplayedMnemonic('F');
		infoLabel = new JLabel(localize("MDS_FLASH_INFORMATION"));
		infoLabel.setFont(new Font("dialog", 0, 14));
		infoLabel.setDisplayedMnemonic('I');
		TSBLabel = new JLabel(localize("MDS_RELATED_TSB"));
		TSBLabel.setFont(new Font("dialog", 0, 14));
		TSBLabel.setDisplayedMnemonic('R');

		flashDetailsPanel = new JPanel();
		flashDetailsPanel.setBackground(Color.white);
		flashDetailsPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		TSBPanel = new JPanel();
		TSBPanel.setBackground(Color.white);
		TSBPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		// TSB list on top and flash details below. The divider sits at a fifth of the screen
		// height, e.g. 1080 * 1 / 5 = 216 pixels.
		JSplitPane rightSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, TSBPanel, flashDetailsPanel);
		rightSplitPane.setContinuousLayout(true);
		rightSplitPane.setDividerSize(10);
		rightSplitPane.setOneTouchExpandable(true);
		rightSplitPane.setDividerLocation(screenSize.height * 1 / 5);

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, flashListPanel, rightSplitPane);
		splitPane.setContinuousLayout(true);
		splitPane.setDividerSize(10);
		splitPane.setOneTouchExpandable(true);
		// Integer math puts the divider at 4/7 of the screen width, e.g. 1920 * 4 / 7 = 7680 / 7 =
		// 1097 pixels, giving the flash list most of the width.
		splitPane.setDividerLocation(screenSize.width * 4 / 7);

		showUpdates = new UIFButton();
		showUpdates.setText(localize("MDS_SHOW_UPDATES"));
		showUpdates.addActionListener(buttonHandler);

		// Starts disabled and reports to its own UpdateListener rather than to the shared
		// ButtonHandler.
		updateButton = new UIFButton();
		updateButton.setText(localize("MDS_UPDATE"));
		updateButton.setMnemonic('U');
		updateButton.setEnabled(false);
		updateButton.addActionListener(new UpdateListener());

		JPanel updatePanel = new JPanel();
		updatePanel.setBackground(Color.white);
		updatePanel.add(updateButton);

		// JPanel.add returns the component it was given, so the cast yields the same radio button
		// that was just added.
		device = (JRadioButton) updatePanel.add(new JRadioButton(localize("MDS_DRB_III_LABEL")));
		device.setBackground(Color.white);
		device.setMnemonic('D');

		controller = (JRadioButton) updatePanel.add(new JRadioButton(localize("MDS_CONTROLLER_LABEL")));
		controller.setBackground(Color.white);
		controller.setMnemonic('C');

		bluetoothButton = (JRadioButton) updatePanel.add(new JRadioButton(localize("MDS_UCONNECT")));
		bluetoothButton.setBackground(Color.white);
		bluetoothButton.setMnemonic('U');

		// Grouping makes the flash targets mutually exclusive; all three start disabled, and none
		// is selected unless the WinFlash button is added later.
		ButtonGroup group = new ButtonGroup();
		group.add(device);
		group.add(controller);
		group.add(bluetoothButton);

		bluetoothButton.setEnabled(false);
		controller.setEnabled(false);
		device.setEnabled(false);

		Font font = new Font("dialog", Font.PLAIN, 14);

		flashTableModel = new FlashTableModel();

		// The table shows the sorter rather than the model directly, and clicks on the column
		// headers go to the sorter.
		TableSorter flashSorter = new TableSorter(flashTableModel);
		flashTable = new JTable(flashSorter);
		flashTable.getTableHeader().setBackground(Color.decode("#336699"));
		flashTable.getTableHeader().setForeground(Color.white);
		flashSorter.addMouseListenerToHeaderInTable(flashTable);
		flashTable.addKeyListener(new TableHandler());
		flashTable.getTableHeader().setReorderingAllowed(false);
		flashTable.setFont(font);
		initColumnSizes(flashTable, flashTableModel);
		// Puts the table's own selection model back and then attaches tableHandler, so row changes
		// reach it. The flash table keeps JTable's default multiple-interval selection.
		rowSM = flashTable.getSelectionModel();
		tableHandler = new TableHandler();
		flashTable.setSelectionModel(rowSM);
		rowSM.addListSelectionListener(tableHandler);
		// With horizontal scrolling off, the columns are squeezed to fit the viewport width.
		scrollPane = new JScrollPane(flashTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getViewport().setBackground(Color.white);

		tsbTableModel = new TSBTableModel();

		TableSorter tsbSorter = new TableSorter(tsbTableModel);
		TSBTable = new JTable(tsbSorter);
		TSBTable.getTableHeader().setBackground(Color.decode("#336699"));
		TSBTable.getTableHeader().setForeground(Color.white);
		tsbSorter.addMouseListenerToHeaderInTable(TSBTable);
		// Key and mouse events go to one TSBTableHandler, and selection changes go to a second
		// instance, listHandler.
		TSBTableHandler tsbTableHandler = new TSBTableHandler();
		TSBTable.addKeyListener(tsbTableHandler);
		TSBTable.addMouseListener(tsbTableHandler);
		TSBTable.getTableHeader().setReorderingAllowed(false);
		TSBTable.setFont(font);
		initColumnSizes(TSBTable, tsbTableModel);
		rowSM = TSBTable.getSelectionModel();
		TSBTableHandler listHandler = new TSBTableHandler();
		TSBTable.setSelectionModel(rowSM);
		rowSM.addListSelectionListener(listHandler);
		// Unlike the flash table, the TSB table allows only one selected row at a time.
		TSBTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		TSBScrollPane = new JScrollPane(TSBTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		TSBScrollPane.getViewport().setBackground(Color.white);

		TSBPanel.setLayout(new BorderLayout());
		TSBPanel.add(TSBLabel, BorderLayout.NORTH);
		TSBPanel.add(TSBScrollPane, BorderLayout.CENTER);

		// Select All and Deselect All start disabled and report to the shared ButtonHandler.
		selectAllButton = new UIFButton();
		selectAllButton.setText(localize("MDS_SELECT_ALL"));
		selectAllButton.setEnabled(false);
		deSelectAllButton = new UIFButton();
		deSelectAllButton.setText(localize("MDS_DESELECT_ALL"));
		deSelectAllButton.setEnabled(false);
		selectAllButton.addActionListener(buttonHandler);
		deSelectAllButton.addActionListener(buttonHandler);

		JPanel selectionButtonPanel = new JPanel();
		selectionButtonPanel.setBackground(Color.white);
		selectionButtonPanel.add(selectAllButton);
		selectionButtonPanel.add(deSelectAllButton);

		DRBIIIEmulator = new JCheckBox();
		DRBIIIEmulator.setText(localize("MDS_DRBIIIEmulator"));
		DRBIIIEmulator.setBackground(Color.white);
		// Registered as an ItemListener, so ButtonHandler receives item events as well as action
		// events.
		DRBIIIEmulator.addItemListener(buttonHandler);

		JPanel updateEmulationPanel = new JPanel();
		updateEmulationPanel.setBackground(Color.white);
		updateEmulationPanel.add(showUpdates);
		updateEmulationPanel.add(DRBIIIEmulator);

		JPanel listButtonPanel = new JPanel();
		listButtonPanel.setBackground(Color.white);
		listButtonPanel.setLayout(new BorderLayout());
		listButtonPanel.add(flashLabel, BorderLayout.NORTH);
		listButtonPanel.add(updateEmulationPanel, BorderLayout.WEST);
		listButtonPanel.add(selectionButtonPanel, BorderLayout.EAST);

		msgDoc = new DefaultStyledDocument();
		spaceMessageArea = new JTextPane(msgDoc);
		spaceMessageArea.setEditable(false);
		spaceMessageArea.setBackground(Color.white);
		spaceMessageArea.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		// Fetched once and declared final; it styles the initial selection count message.
		final AttributeSet attr = (AttributeSet) ht.get("BoldBlack");
		try {
			// Inserting at the current length of a document is always a valid position, so the
			// empty catch never has to handle anything here.
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION_0_OF_0"), attr);
		} catch (BadLocationException ble) {
		}

		// Stacks the message area above the update button and target radio buttons.
		JPanel activationButton = new JPanel();
		activationButton.setBackground(Color.white);
		activationButton.setLayout(new BorderLayout());
		activationButton.add(spaceMessageArea, BorderLayout.NORTH);
		activationButton.add(updatePanel, BorderLayout.CENTER);

		flashListPanel.setLayout(new BorderLayout());
		flashListPanel.add(listButtonPanel, BorderLayout.NORTH);
		flashListPanel.add(scrollPane, BorderLayout.CENTER);
		flashListPanel.add(activationButton, BorderLayout.SOUTH);

		// The detail pane is read-only, pale yellow (255, 255, 204), and passes key events to
		// TextPaneHandler.
		doc = new DefaultStyledDocument();
		tp = new JTextPane(doc);
		tp.addKeyListener(new TextPaneHandler());
		tp.setEditable(false);
		tp.setBackground(new Color(255, 255, 204));
		textAreaScrollPane = new JScrollPane(tp);
		textAreaScrollPane.setViewportBorder(BorderFactory.createLineBorder(Color.black));

		flashDetailsPanel.setLayout(new BorderLayout());
		flashDetailsPanel.add(infoLabel, BorderLayout.NORTH);
		flashDetailsPanel.add(textAreaScrollPane, BorderLayout.CENTER);

		add(selectPanel, BorderLayout.NORTH);
		add(splitPane, BorderLayout.CENTER);
		// Lets the panel receive its own key events through the KeyListener methods it implements.
		addKeyListener(this);

		// setParms is called only when parms is non-null and has at least two entries; a null or
		// single-entry array is ignored.
		if (parms != null)
			if (parms.length > 1) {
				setParms(parms);
			}
		// Runs after setParms, so pc is still null during that call and is created only when the
		// registry lookup succeeds.
		winFlashExists = DeviceContext.getWinFlashInstance().lookupRegistryKey();
		if (winFlashExists) {
			// Appended as the last target in updatePanel and joined to the same group; it starts
			// disabled but preselected as the default target.
			pc = (JRadioButton) updatePanel.add(new JRadioButton(localize("MDS_WINFLASH_LABEL")));
			pc.setBackground(Color.white);
			pc.setMnemonic('W');
			group.add(pc);
			pc.setEnabled(false);
			pc.setSelected(true);
		}

	}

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
        // the message panel can get here before this panel has seen message 109
        if (deviceContext == null)
        {
            deviceContext = DeviceContext.getInstance();
        }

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
            // to date when the key equals its value, or can be updated to the value. Searches that
            // bring no such table (app mode 2, the DRBIII Emulator) show no pop-up.
            if ((search.equals("part") || search.equals("MDS_VEHICLE")) && validPartsTable != null)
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

   /*
   * Builds lists of Flash descriptors from the rows picked in the flash table and hands each list to
   * FlashProgressUpdate with a target of "PC", "Device" or "SRT". It also fetches TSB documents into
   * a local folder and opens them in the browser, falling back to an en_US copy when the localized
   * one is missing. Most methods share state through fields: selectedFlashes holds table row
   * indices, flashList holds the matching FlashListObject entries, and the flashes vector filled by
   * one method is consumed by downloadFlashesToDevice. emptyFlashTable resets the labels, buttons,
   * tables and space message together, and getEngines fills the engine vector from the
   * year/model/engine tree.
   */




	/**
	 * Uses each selected row index directly as a position in flashList, so it needs the table rows
	 * to be in the same order as flashList.
	 */
	public void downloadFlashesServerToClient() throws java.net.MalformedURLException, java.io.IOException{
		flashes=new Vector();
		for(int i=0;i<selectedFlashes.length;i++){
			Flash flash=new Flash();
			flashObj=(FlashListObject)flashList.elementAt(selectedFlashes[i]);
			flash.url=flashObj.path;
			flash.size=flashObj.size;
			flash.checksum=flashObj.checkSum;
			flashes.add(flash);
		}
		flashProgressUpdate=new FlashProgressUpdate(flashes,"",clientMDSFlashLocation,"PC",dealerCode,DRBIIIEmulatorFlag);
		flashProgressUpdate.startUpdate();

	}



	/**
	 * Clears the device's space record first so verifyDeviceSpace counts only the flashes queued
	 * now. A total equal to deviceSpace is still accepted; for example, 900 KB needed against 900
	 * KB free starts the update.
	 */
	public void downloadFlashesToDevice() throws DeviceDownloadFailureException,
													DeviceNotConnectedException,
													InvalidChecksumException,
													NoActiveDownloadException,
													DeviceBusyException,
													UpdateControllerBusyException{
		deviceContext.clearSpace();
		int spaceNeeded=verifyDeviceSpace();
		if(spaceNeeded<=deviceSpace){
			flashProgressUpdate=new FlashProgressUpdate(flashes,flashHeader,clientMDSFlashLocation,"Device",dealerCode,DRBIIIEmulatorFlag);
			flashProgressUpdate.startUpdate();
		}else{
			handleExceptions("MDS_SELECT_FEWER_FLASHES");
		}
	}

	/**
	 * The flashes field must already be filled, for example by downloadToSRT, before this is
	 * called. A false result from setUp() ends the call quietly, without an exception.
	 */
	public void downloadToDevice() throws InvalidParametersException,
    				InvalidChecksumException,
    				DeviceDownloadFailureException,
    				DeviceNotConnectedException,
    				DeviceBusyException,
    				NoActiveDownloadException,
    				UpdateControllerBusyException, MalformedURLException, IOException{
			
		if(!setUp()) return;
			
		if(flashes==null){
			throw new InvalidParametersException();
		}else if(allFlashDetails!=null){
			downloadFlashesToDevice();
		}
		else{
			throw new InvalidParametersException();
		}
	}

	/**
	 * Accepts any text Integer.parseInt can read, so "-5" or "0" pass as well; the range check is
	 * done by the caller.
	 */
	public boolean isValidYear(String in){
		try{
			int val=Integer.parseInt(in);
			return true;
		}catch(NumberFormatException e){
			return false;
		}

	}
	/**
	 * Stops at the first description whose first word is a year of 1998 or later. For example,
	 * "2004 Ram 1500" sets the flag, while "1997 Neon" or a description starting with a word skips
	 * that entry. The result is the field value, so a true left by an earlier call is returned
	 * even when nothing matches now. A blank description would make nextToken throw
	 * NoSuchElementException.
	 */
	public boolean getFlashFlag()
	{
		logWriter.write("******************Inside getFlashFlag method**************");
		String yearVal="";
		Object vhlOrTSBDescription = null;
		
		int yearLen=0;
		if(flashDetails !=null && !flashDetails.isEmpty())
		{
			for(int i=0;i<flashDetails.size();i++)
			{
				flashInfoObj = (FlashInfoObject)flashDetails.elementAt(i);
				vhlOrTSBDescription = flashInfoObj.vehicleOrTSBDescription.trim();
				logWriter.write("vhlOrTSBDescription is:"+vhlOrTSBDescription);
				StringTokenizer st1 = new StringTokenizer(vhlOrTSBDescription.toString());
				String yeartoken=st1.nextToken();
				logWriter.write("yeartoken is:"+yeartoken);
				if (yeartoken.equals(null))
				{
					logWriter.write("Year is null");
				}
				else
				{
					boolean intFlag = isValidYear(yeartoken);
					logWriter.write("intFlag is"+intFlag);
					if(intFlag)
					{
						int yearVal1=Integer.parseInt(yeartoken.toString());
						logWriter.write("yearVal is"+yearVal1);
						if(yearVal1>=1998)
						{
							logWriter.write("Inside greater than 1997");
							downloadFlag=true;
							break;
						}
					}
				}
			}
		}
		
		return downloadFlag;
	}


	/**
	 * The original flash location is saved here and put back after the update starts, so the
	 * emulator-only path never persists into later calls.
	 */
	public void downloadToPC() throws MalformedURLException, IOException{
		String tempClientMDSFlashLocation=this.clientMDSFlashLocation;
		
		PCFlashes=new Vector();
		Flash flash;
		
		logWriter.write("selectedFlashes.length"+selectedFlashes.length);
		logWriter.write("flashList.size()"+flashList.size());
		logWriter.write("***************Inside downloadToPC method *****************");
		
		if(DRBIIIEmulatorFlag){
			
			// With the emulator active, only one flash may be sent per call.
			if(selectedFlashes.length>1){ 
				logWriter.write("Inside DRBIII Emulator flag and multiple falsh files selection");
				showInfo(Localizer.localizeString("MDS_MULTIPLE_SELECTION_NOT_SUPPORTED"));  
				return;
			}
		}
		
		downloadFlag=getFlashFlag();
		logWriter.write("downloadFlag is :"+downloadFlag);
		// The emulator path is refused unless getFlashFlag found a 1998-or-later vehicle; the
		// plain PC path runs either way.
		if(!downloadFlag && DRBIIIEmulatorFlag)
		{
			showInfo(Localizer.localizeString("MDS_DRBIII_FLASH_VEHICLE_NOT_SUPPORTED"));
			return;
		}
		for(int i=0;i<selectedFlashes.length;i++){
			flash=new Flash();
			for(int n=0;n<flashList.size();n++){
				// Pairs the part number in column 0 of the selected row with the entry in
				// flashList whose newPartNumber matches, after trimming both. A row with no match
				// adds nothing, so PCFlashes can be shorter than selectedFlashes.
				if(((String)flashTable.getValueAt(selectedFlashes[i],0)).trim().equals(((FlashListObject)flashList.elementAt(n)).newPartNumber.trim())){
					flashObj=(FlashListObject)flashList.elementAt(n);
					flash.url=flashObj.path;
					logWriter.write("Flash url is"+flash.url);
					flash.size=flashObj.size;
					logWriter.write("Flash size"+flash.size);
					flash.checksum=flashObj.checkSum;
					logWriter.write(" flash.checksum"+flash.checksum);
					flash.FMS_module=flashObj.FMS_module;
					logWriter.write(" flash.FMS_module"+flash.FMS_module);
					PCFlashes.add(flash);
					logWriter.write("PCFlashes"+PCFlashes);
					break;
				}
			}
		}
		String userProfile=System.getProperty("user.home");
		logWriter.write("userPofile "+userProfile);
		String OSName = System.getProperty("os.name");
		logWriter.write("OSName "+OSName);
		String drbFlashPath = "c:\\DCX2534\\";
		// Folder under the user's home directory used by the emulator on systems other than
		// Windows XP.
		String windowsNTFlashPath= userProfile  +"\\AppData\\Local\\Temp\\Low\\";
		logWriter.write("userProfile "+windowsNTFlashPath);
		
		// With bluetooth enabled the descriptors are still built, but no update is started from
		// here.
		if(!bluetoothEnabled)
		{
			logWriter.write("clientMDSFlashLocation"+clientMDSFlashLocation);
			logWriter.write(" MDS_PCPC");
			logWriter.write("dealerCode"+dealerCode);
			// the emulator reads flashes from an OS dependent location
			if(DRBIIIEmulatorFlag){
				// Only the exact os.name value "Windows XP" selects the fixed folder; every other
				// value uses the home-directory path.
				if(OSName.equals("Windows XP"))
				{
					logWriter.write("OS is Windows XP");
					this.clientMDSFlashLocation = drbFlashPath;
				}else{
					logWriter.write("OS is Windows Vista or Windows 7");
					this.clientMDSFlashLocation = windowsNTFlashPath; 
				}
			}
			flashProgressUpdate=new FlashProgressUpdate(PCFlashes,"",clientMDSFlashLocation,"PC",dealerCode,DRBIIIEmulatorFlag);
			flashProgressUpdate.startUpdate();
			// setting the value back to the original one
			this.clientMDSFlashLocation=tempClientMDSFlashLocation;
		}
		downloadFlag=false;
	}
	
	
	/**
	 * Matches rows to flashList by part number, as downloadToPC does, but fills the shared flashes
	 * field and leaves FMS_module unset.
	 */
	public void downloadToSRT() throws InvalidParametersException,
    InvalidChecksumException,
    DeviceDownloadFailureException,
    DeviceNotConnectedException,
    DeviceBusyException,
    NoActiveDownloadException,
    UpdateControllerBusyException, MalformedURLException, IOException{

					flashes=new Vector();
					Flash flash;
					for(int i=0;i<selectedFlashes.length;i++){
						flash=new Flash();
						for(int n=0;n<flashList.size();n++){
							if(((String)flashTable.getValueAt(selectedFlashes[i],0)).trim().equals(((FlashListObject)flashList.elementAt(n)).newPartNumber.trim())){
								flashObj=(FlashListObject)flashList.elementAt(n);
								flash.url=flashObj.path;
								flash.size=flashObj.size;
								flash.checksum=flashObj.checkSum;
								flashes.add(flash);
								break;
							}
						}
					}
					
					flashProgressUpdate=new FlashProgressUpdate(flashes,"",clientMDSFlashLocation,"SRT",dealerCode,DRBIIIEmulatorFlag);
				    flashProgressUpdate.startUpdate();

}
	
	
	
	/**
	 * In app mode 1 the given url is relative and is prefixed with contentServerName. The local
	 * file is named after the last path segment, so ".../en_US/21-001-05.pdf" becomes
	 * frameworkClientLoc + "21-001-05.pdf". An existing file with that name is opened without
	 * downloading again.
	 */
	public void downloadTSB(String url){
		setCursorBusy(true);
		BufferedOutputStream opStream=null;
    	{
			try
			{
				boolean openMe=true;
				File src=null;
				if(AppMode.getAppMode() == 1)
				{
					url = contentServerName + url.trim();
				}
		        logWriter.write("The TSB Download url is:"+url);
		        String frameworkClientLoc = this.frameworkClientLoc;
				File f = new File(frameworkClientLoc);
				if(! f.isDirectory()) {
					f.mkdirs();
				}
		        // frameworkClientLoc is joined directly to the file name, so it must end with a
		        // path separator.
		        String pdfFilename = frameworkClientLoc + url.substring(url.lastIndexOf('/')+1,url.length());
		        if (!(new File(pdfFilename).exists()))
		        {
			        	if(AppMode.getAppMode() == 2)
					    {
			        		// Failures inside downloadTSBFromASDP are caught and reported there,
			        		// and the browser is asked to open the file only if it was saved.
			        		downloadTSBFromASDP(url,pdfFilename);
			        		openMe = new File(pdfFilename).exists();
					    }
			        	else
			        	{
				        	byte[] sourceData = httpWrapper.getDataFromServer(url, Domain.getDCCookies(), lastError);
				        	System.out.println("Error occuren when downloading TSB:" + new String(lastError));
				        	// A null result means the download failed. A "404" code becomes
				        	// FileNotFoundException and leads to the en_US fallback; any other
				        	// code becomes IOException and shows the server-error message.
				        	if (sourceData == null) 
				        	{
				        		logWriter.write("Error occured when downloading file:"+new String(lastError));
				        		if(new String(lastError).trim().equals("404"))
				        		{
				        			throw new FileNotFoundException();
				        		}
				        		else
				        		{
				        			throw new IOException();
				        		}
				        		
				        	}
				        	
				        	opStream = new BufferedOutputStream(new FileOutputStream( new File(pdfFilename)));
							try {
								opStream.write(sourceData, 0, sourceData.length);
								opStream.flush();
							} finally {
								opStream.close();
							}
			        	}
			}
		       logWriter.write("The pdf filename at the DownloadTSB Method:"+pdfFilename);

	      if(openMe) {
				BrowserLauncher.openURL(pdfFilename);
			}
			}catch(FileNotFoundException e)
		    {
		    	logWriter.write("Exception occured in downloadTSB"+e.toString());
		    	// The fallback opens the English document itself; the no-document message appears
		    	// only if that also fails.
		    	boolean fileExists = downloadDefaultTSB(url);
		    	if(!fileExists)
				{
		    		handleExceptions("MDS_NO_DOC");
				}
		    }
	catch (IOException e)
	{
		logWriter.write("Exception in downloadTSB=="+e.toString());
		handleExceptions("MDS_SERVER_ERROR");
	}
   }
		setCursorBusy(false);
	}
	
	 
	 /**
	 * Downloads the TSB document from ASDP into the given file.
	 */
	private void downloadTSBFromASDP(String url, String pdfFilename) 
	{
        BufferedInputStream binputStream = null;
        BufferedOutputStream boutStream  = null;
        HttpURLConnection urlConn = null;   
        int b = 0;
        boolean failed = false;
       
	    String jwttoken	= Domain.getDCCookies();
	    jwttoken    = jwttoken.substring(10);    	

	    logWriter.write("flasdownloadURL:" + url.toString());
	    String xapikey=MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
	    
		try 
		{
			URL urlData = new URL(url);
			urlConn = (HttpURLConnection)urlData.openConnection();
		    urlConn.setDoInput(true);
		    // Output is enabled on the connection, but no request body is written.
		    urlConn.setDoOutput(true);
		    // Don't use a cached copy.
		    urlConn.setUseCaches(false);
		    urlConn.setRequestProperty ("Content-Type", "application/binary");
		    urlConn.setRequestProperty ("X-asdp-source-name", "TECHTOOLS");
		    urlConn.setRequestProperty ("Accept", "application/json");
		    urlConn.setRequestProperty ("X-Api-Key", xapikey);
		    urlConn.setRequestProperty ("X-App-Jwt", jwttoken);
		    binputStream = new BufferedInputStream(urlConn.getInputStream());
		    boutStream   = new BufferedOutputStream(new FileOutputStream(pdfFilename)); 

		    while ((b = binputStream.read()) > -1) {
		        boutStream.write(b);
		    }
            
		    boutStream.flush();
		    boutStream.close();
		    binputStream.close();
            
		} 
       catch (Exception e) 
       {

          e.printStackTrace();
          failed = true;
       }
       finally
       {
          try { if (boutStream != null) boutStream.close(); } catch (IOException ioe) { }
          try { if (binputStream != null) binputStream.close(); } catch (IOException ioe) { }
          if (urlConn != null) urlConn.disconnect();
       }
       if (failed)
       {
          new File(pdfFilename).delete();
          handleExceptions("MDS_SERVER_ERROR");
       }

	
	}

	/**
	 * Returns true when the en_US document was already cached or was fetched and opened, and false
	 * on a 404 or any other IO failure.
	 */
	private boolean downloadDefaultTSB(String url) 
	{
		setCursorBusy(true);
		BufferedOutputStream opStream=null;
    	{
			try
			{
				boolean openMe=true;
				File src=null;
		        logWriter.write("The TSB Download url is:"+url);
		        int index = url.lastIndexOf('/');
		        String defaultURL=url.substring(0, index);
		        int start = defaultURL.lastIndexOf('/')+1;
		        int end = url.lastIndexOf('/');
		        String localeString=url.substring(start, end);
		        logWriter.write("The localeString:"+localeString);
		        localeString="en_US";  //replacing the url with en_US local.
		        StringBuffer replacedURL = new StringBuffer(url);
		        replacedURL=replacedURL.replace(start, end, localeString);
		        logWriter.write("The default url is:"+replacedURL.toString());
		        url=replacedURL.toString();
		        String frameworkClientLoc = this.frameworkClientLoc;
				File f = new File(frameworkClientLoc);
				if(! f.isDirectory()) {
					f.mkdirs();
				}
		        // Uses the same file name as downloadTSB, so the English copy is cached under the
		        // name the localized document would have used.
		        String pdfFilename = frameworkClientLoc + url.substring(url.lastIndexOf('/')+1,url.length());
		        if (!(new File(pdfFilename).exists())){
			        	
			        	byte[] sourceData = httpWrapper.getDataFromServer(url, Domain.getDCCookies(), lastError);
			        	System.out.println("Error occuren when downloading TSB:" + new String(lastError));
			        	if (sourceData == null) 
			        	{
			        		logWriter.write("Error occured when downloading file:"+new String(lastError));
			        		if(new String(lastError).trim().equals("404"))
			        		{
			        			throw new FileNotFoundException();
			        		}else
			        		{
			        			throw new IOException();
			        		}
			        		
			        	}
			        	
			        	opStream = new BufferedOutputStream(new FileOutputStream( new File(pdfFilename)));
						opStream.write(sourceData, 0, sourceData.length);
						opStream.flush();
						opStream.close();	
			}
	      if(openMe) {
				BrowserLauncher.openURL(pdfFilename);
			}
			}catch(FileNotFoundException e)
		    {
		    	logWriter.write("Exception occured in downloadTSB"+e.toString());
		    	return false;
		    }
			catch (IOException e)
			{
				logWriter.write("Exception in downloadTSB=="+e.toString());
				return false;
			}
		}
		setCursorBusy(false);
		return true;
	}

	/**
	 * Erases name of the vehicle above flash table and
	 * empties the table of data and the selected items
	 * vectors. 
	 */
	public void emptyFlashTable(){
		flashListCriteria="";
		relatedTSBCriteria="";
		flashLabel.setText(localize("MDS_AVAILABLE_FLASHES"));
		infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
		TSBLabel.setText(localize("MDS_RELATED_TSB"));
		
		selectAllButton.setEnabled(false);
		deSelectAllButton.setEnabled(false);
		updateButton.setEnabled(false);

        controller.setEnabled(false);
        device.setEnabled(false);
        // The pc radio button is changed only when winFlashExists is set.
        if(winFlashExists)
        	pc.setEnabled(false);


		flashTableModel.removeData();
		initColumnSizes(flashTable, flashTableModel);
        if(flashList!=null){
        	flashList.removeAllElements();
        }

		tsbTableModel.removeData();
		initColumnSizes(TSBTable, tsbTableModel);
        if(TSBVector!=null){
        	TSBVector.removeAllElements();
        }

	vehiclePartNumbers.removeAllElements();

	/* Set spaceMessageArea panel to default settings */
	try {

		// Insert offsets come from getLength(), so the ignored BadLocationException is not
		// expected here. When a device is connected, the message shows a green background and
		// "space used 0 of deviceSpace KB"; otherwise it shows only the selection count on white.
		msgDoc.remove(0,msgDoc.getLength());
		if (connectedToDevice) {
			spaceMessageArea.setBackground(new Color(0,255,102));
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION_0_OF_0"), (AttributeSet) ht.get("BoldBlack"));
			msgDoc.insertString(msgDoc.getLength(), "       ", (AttributeSet) ht.get("BoldBlack"));
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_DRB_SPACE_USED") + " " + 0 + " " + localize("MDS_OF") + " " + deviceSpace + " KB", (AttributeSet) ht.get("BoldBlack"));
		} else {
			spaceMessageArea.setBackground(Color.white);
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION_0_OF_0"), (AttributeSet) ht.get("BoldBlack"));
		}
	} catch (BadLocationException ble) {}



	}

	/**
	 * Requires both year and model to be keys in the yme tree, which maps year to a model TreeMap
	 * and each model to an engine TreeMap. The result always starts with an empty entry as a blank
	 * choice. With an empty year or model, that entry is the only one.
	 */
	public void getEngines(String year, String model) {
		temp = "";
		engine = new Vector();
		if(!year.equals("") && !model.equals("")) {
			modelTree = (TreeMap) yme.get(year);
			engineTree = (TreeMap) modelTree.get(model);
			Iterator iterator = engineTree.entrySet().iterator();
			engine.add("");
			while(iterator.hasNext()) {
				Map.Entry info  = (Map.Entry) iterator.next();
				// TreeMap keys are unique and come out sorted, so comparing with the previous key
				// only skips a repeat of the same text.
				if(temp.equals(info.getKey().toString())) {
					// nothing
				} else {
					temp = info.getKey().toString();
					engine.add(temp);
				}

			}
		} else engine.add("");
	}



	public Vector getFlashDetails(String key)
    {
		int retryCount			=	0;
		
		Vector flashInfo		=	null;

        byte[]  returncode      =       null;

		// Up to five attempts, pausing after each failed one except the last
		while(retryCount < 5)
		{
	        try
	        {           
	            Timer dbTimer = new Timer();

	            returncode = httpWrapper.getDataFromServer
	                (key, Domain.getDCCookies(),lastError);
	
	
	           if (returncode == null)
	           {
	               logWriter.write("Exception thrown when getting the FlashList:"+new String(lastError));
	               throw new Exception(new String(lastError));
	           }
	           
	           ObjectInputStream ois = createDomainInputStream(returncode);

	           flashInfo = (Vector) ois.readObject();
	           ois.close();
	           
	          
	           dbTimer.stop();
	
	
	           logWriter.write("Getting Flash Details took "+ dbTimer.elapsed());
	           
	            if ((flashInfo!=null) && (flashInfo.isEmpty())) 
	            {
	             	setCursorBusy(false);	
					handleExceptions("MDS_NO_FLASH_INFO");    
	            }
	            else if (flashInfo == null) 
	            {    	
	            	retryCount++;
	            	continue;
	            }
	            break;
	        } 
	        catch(Exception e)
	        {
	            logWriter.write("Exception in getFlashDetails==" + e.toString());
	            if(retryCount < 4)
	            {
	               try{ Thread.sleep(3000); }catch(Exception ee){}   
	            }           
	            retryCount++;
	        }       
		}
        
        if (flashInfo == null)
        {
        	setCursorBusy(false);	
			handleExceptions("MDS_SERVER_ERROR");              
        }
           
        return flashInfo;
    }

	public Vector getFlashList(String key)
    {
		int retryCount		=	0;
		
		Vector flashList	=	null;
		
        byte[] returncode = null;

		// Up to five attempts, pausing after each failed one except the last
		while(retryCount < 5)
		{
	        try
	        {
	            Timer dbTimer = new Timer();

	            returncode = httpWrapper.getDataFromServer
	                (key, Domain.getDCCookies(),lastError);
	
	
	           if (returncode == null)
	           {
	               logWriter.write("Error occured when getting the flashList from server:"+ new String(lastError));           
	               throw new Exception(new String(lastError));
	           }
	           
				ObjectInputStream ois = createDomainInputStream(returncode);

				flashList = (Vector) ois.readObject();
	   
				dbTimer.stop();
	
	
	           logWriter.write("Getting Flash List took "+ dbTimer.elapsed());
	
             
	           if ((flashList != null) && (flashList.isEmpty())) 
	           {
	            	setCursorBusy(false);
	                logWriter.write("MDS_NO_FLASHES");    
	                UIFUserInfo.showInformation(this,localize("MDS_NO_FLASHES"));
	                
				
  				if(search.equals("yme"))
  				{
  				 	yearComboBox.requestFocus();
  				}
  				if(search.equals("part"))
  				{
  					partNumber.requestFocus();
  				}
  				if(search.equals("tsb"))
  				{
                   TSBNumber.requestFocus();
  				}
  				if(search.equals("MDS_VEHICLE"))
  				{	
                   vehiclePartNumberBtn.requestFocus();
  				}
	            
	           }
	           else if (flashList == null)
	           {
	           	retryCount++;
	           	continue;
	           } 	           
	           break;
	        } 
	        catch(Exception e)
	        {
	            logWriter.write("Exception in getFlashList==" + e.toString());
	            if(retryCount < 4)
	            {
	               try{ Thread.sleep(3000); }catch(Exception ee){}   
	            }
	            retryCount++;
	        }
		}
        
		if (flashList == null)
		{
			setCursorBusy(false);	
			handleExceptions("MDS_SERVER_ERROR");              
		}
		        
         return flashList;        
    }
	
	private Vector getFlashListTA(JSONObject jsonRequest)   
	{
		
		Vector vec= null;
  		
  		String cookie=	Domain.getDCCookies();
  		
  		vec = new Vector();
  		
  		String cookie1			=	cookie.substring(10);
  		
  		
  		logWriter.write("FlashListRequest:"+jsonRequest.toString());
  	   
  	    String apiKey				=	MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
  	   
  		try
  		 {
  			logWriter.write(asdpProdURL+ asdpFlashListPath);
  			
  			HttpURLConnection urlConnection = (HttpURLConnection) (new URL(asdpProdURL + asdpFlashListPath)).openConnection();
  			urlConnection.setDoOutput(true);
  			urlConnection.setDoInput(true);
  			urlConnection.setUseCaches(false);
  		    
  			logWriter.write("Lee Step1:");
  			urlConnection.setRequestMethod("POST");
  		    urlConnection.setRequestProperty("Content-Type", "application/json");
  		    urlConnection.setRequestProperty("X-asdp-source-name","TECHTOOLS");
  		    urlConnection.setRequestProperty("Accept", "application/json");
  		    urlConnection.setRequestProperty("X-Api-Key",apiKey );
  		    urlConnection.setRequestProperty("X-App-Jwt",cookie1);
  		    
  		    PrintWriter pw = new PrintWriter(urlConnection.getOutputStream());
  		    pw.print(jsonRequest.toString());
  		    pw.flush();
  		    pw.close();
  		
  		
  		    logWriter.write("Lee Step2");
  		    
  		    logWriter.write("connection.getResponseCode() : " +urlConnection.getResponseCode()); 
  		
  	  	   //This BufferedReader will read the output of the service call.

  	  	  BufferedReader br;

  	  	  br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
  		    
  		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{	
  		    	
  				System.out.println("Inside Response code Dft 1 : "+ urlConnection.getResponseCode()); 
  				
  				logWriter.write("Inside Response code Dft 1 : "+ urlConnection.getResponseCode());
  		    
  		    // Accumulate the server response, line by line.
  		    StringBuffer inBuf = new StringBuffer();
  		    String line=null;
   		    while ((line = br.readLine()) != null)
  				inBuf.append(line);  
  		    

  		    String jsonResponse = inBuf.toString();
  				System.out.println("The JSON respons from the service:"+jsonResponse);
  				logWriter.write("The JSON respons from the service:"+jsonResponse);
  				
  		    JSONObject jsonObj = new JSONObject(jsonResponse);
  		    JSONArray array =jsonObj.getJSONArray("Item");
  		    
  		    for (int k=0;k<array.length();k++)
  		    {
  		    	FlashListObject fo= new FlashListObject();
  		    	
  		    	
  		    	/**
  		    	 * Fields That are used for the MDS-2002 Client
  		    	 * newPartNumber
  		    	 * checkSum
  		    	 * path:  file name
  		    	 * calibration
  		    	 * fmsmodule
  		    	 * type
  		    	 * engSalesCode
  		    	 * 
  		    	 */
  		    	
  		    	
  		    	String newPartNumber				=		array.getJSONObject(k).getString("newPartNumber");
  		    	
  		    	String checkSum						=		array.getJSONObject(k).getString("checkSum");
  		    	
  		    	String path							=		array.getJSONObject(k).getString("path");
  		    	
  		    	String calibration					=		array.getJSONObject(k).getString("calibration");

  		    	String fmsModule					=		array.getJSONObject(k).getString("fmsmodule");
  		    	
  		    	String type							=		array.getJSONObject(k).getString("type");
  		    	
  		    	String engSalesCode					=		array.getJSONObject(k).getString("engSalesCode");
  		    	
  		    	String sizeStr						=		array.getJSONObject(k).getString("size");
  		    	
  		    	String flashClassification			=		array.getJSONObject(k).getString("flashClassification");
  		    	
  		    	
						
						logWriter.write(newPartNumber+" "+ checkSum+" "+ path+" "+ calibration+" "+ fmsModule+" "+ type+" "+ engSalesCode+" "+sizeStr+" "+flashClassification);
						
  		    	FlashListObject flashListObj= new FlashListObject();
  		    	
  		    	flashListObj.setNewPartNumber(newPartNumber);
  		    	
  		    	flashListObj.setCalibration(calibration);
  		    	
  		    	flashListObj.setFlashClassification(flashClassification);
  		    	
  		    	flashListObj.setCheckSum(Integer.parseInt(checkSum));
  		    	
  		    	flashListObj.setEng_Sales_Code(engSalesCode);

  		    	flashListObj.setPath(path);
  		    	
  		    	flashListObj.setCalibration(calibration);
  		    	
  		    	flashListObj.setFMS_module(fmsModule);
  		    	
  		    	flashListObj.setType(type);
  		    	
  		    	flashListObj.setSize(Integer.parseInt(sizeStr));
          		    	
  		    	vec.add(flashListObj);
  		    	
  		    }
  		}
  		 }
  		catch(Exception exc)
  		{
  			System.out.println("The exception is:"+exc.toString());
  			exc.printStackTrace();
  			vec.removeAllElements();
  			handleExceptions("MDS_SERVER_ERROR");
  		}		
		return vec;
	}
	
	private Vector getFlashDetailsTA(JSONObject jsonRequest)    {
		
		Vector vec= null;
  		
  		String cookie=	Domain.getDCCookies();
  		
  		vec = new Vector();
  		
  		String cookie1			=	cookie.substring(10);
  		
  		
  		logWriter.write("FlashInfoRequest:"+jsonRequest.toString());
  	   
  	    String apiKey				=	MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
  	   
  		try
  		 {
  			logWriter.write(asdpProdURL+ asdpFlashInfoPath);
  			
  			HttpURLConnection urlConnection = (HttpURLConnection) (new URL(asdpProdURL + asdpFlashInfoPath)).openConnection();
  			urlConnection.setDoOutput(true);
  			urlConnection.setDoInput(true);
  			urlConnection.setUseCaches(false);
  		    
  			logWriter.write("Lee Step1:");
  			urlConnection.setRequestMethod("POST");
  		    urlConnection.setRequestProperty("Content-Type", "application/json");
  		    urlConnection.setRequestProperty("X-asdp-source-name","TECHTOOLS");
  		    urlConnection.setRequestProperty("Accept", "application/json");
  		    urlConnection.setRequestProperty("X-Api-Key",apiKey );
  		    urlConnection.setRequestProperty("X-App-Jwt",cookie1);
  		    
  		    PrintWriter pw = new PrintWriter(urlConnection.getOutputStream());
  		    pw.print(jsonRequest.toString());
  		    pw.flush();
  		    pw.close();
  		
  		
  		    logWriter.write("Lee Step2");
  		    
  		    logWriter.write("connection.getResponseCode() : " +urlConnection.getResponseCode()); 
  		
  	  	   //This BufferedReader will read the output of the service call.

  	  	  BufferedReader br;

  	  	  br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
  		    
  		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{	
  		    	
  				System.out.println("Inside Response code Dft 1 : "+ urlConnection.getResponseCode()); 
  				
  				logWriter.write("Inside Response code Dft 1 : "+ urlConnection.getResponseCode());
  		    
  		    // Accumulate the server response, line by line.
  		    StringBuffer inBuf = new StringBuffer();
  		    String line=null;
   		    while ((line = br.readLine()) != null)
  				inBuf.append(line);  
  		    

  		    String jsonResponse = inBuf.toString();
  				System.out.println("The JSON respons from the service:"+jsonResponse);
  				logWriter.write("The JSON respons from the service:"+jsonResponse);
  				
  		    JSONObject jsonObj = new JSONObject(jsonResponse);
  		    JSONArray array =jsonObj.getJSONArray("item");
  		    
  		    for (int k=0;k<array.length();k++)
  		    {
  		    	FlashInfoObject flashInfoObject= new FlashInfoObject();
  		    	
  		    	String TSBDate						=		array.getJSONObject(k).getString("tsbDate");
  		    	
  		    	String newPartNumber				=		array.getJSONObject(k).getString("newPartNumber");
  		    	
  		    	String partTSBFlag					=		array.getJSONObject(k).getString("partTSBFlag");
  		    	
  		    	partTSBFlag	=	partTSBFlag.toLowerCase();
  		    	
  		    	String oldPartOrTSB					=		array.getJSONObject(k).getString("oldPartOrTSB");
  		    	
  		    	String coordinatedComponentChange   =		array.getJSONObject(k).getString("coordinatedComponentChange");
  		    	
  		    	String NotesOrTSBurl				=		array.getJSONObject(k).getString("notesOrTSBurl");
  		    	
  		    	String TSBurl						=		array.getJSONObject(k).getString("tsburl");
  		    	
  		    	String vehicleOrTsbDescription		=		array.getJSONObject(k).getString("vehicleOrTSBDescription");
  		    	
  		    	String tsbDescription				=		array.getJSONObject(k).getString("tsbDescription");
						
						logWriter.write(TSBDate+" "+ newPartNumber+" "+ partTSBFlag+" "+ oldPartOrTSB+" "+ coordinatedComponentChange+" "+ NotesOrTSBurl+" "+ TSBurl+" "+
						size+" "+ vehicleOrTsbDescription+" "+ tsbDescription);
  		    	
  		    	flashInfoObject.setCoordinatedComponentChange(coordinatedComponentChange);
  		    	
  		    	flashInfoObject.setNewPartNumber(newPartNumber);
  		    	
  		    	flashInfoObject.setOldPartOrTSB(oldPartOrTSB);
  		    	
  		    	flashInfoObject.setNotesOrTSBurl(NotesOrTSBurl);
  		    	
  		    	flashInfoObject.setTSBDate(TSBDate);
  		    	
  		    	flashInfoObject.setTSBurl(TSBurl);
  		    	
  		    	flashInfoObject.setVehicleOrTSBDescription(vehicleOrTsbDescription);
  		    	
  		    	flashInfoObject.setTSBDescription(tsbDescription);
				
  		    	flashInfoObject.setPartTSBFlag(partTSBFlag);
						
  		    	vec.add(flashInfoObject);
  		    	
  		    }
  		}
  		 }
  		catch(Exception exc)
  		{
  			System.out.println("The exception is:"+exc.toString());
  			exc.printStackTrace();
  		}		
  		
		return vec;
	
	}
	public void getModels(String l_year)
	{
		Iterator value;
		temp="";
		model=new Vector();
		if(!l_year.equals(""))
		{
			modelTree=(TreeMap)yme.get(l_year);
			value=modelTree.entrySet().iterator();
			model.add("");
			while(value.hasNext())
			{
				Map.Entry me = (Map.Entry) value.next();
				if(!temp.equals(me.getKey().toString()))
				{
					temp=me.getKey().toString();
					model.add(temp);
				}           
			}
		}
		else
		{
			model.add("");
		}
	}
	
	public String getPickedItemInfo(String ref1)
	{
		String fileName		=	"";

        int checkSum		=	0;

        String checkSum2	=	"";

        int sizeTemp		=	0;

        String sizeTemp2	=	"";
		
		String calibration	=	"";
		
		String type			=	"";
		
		StringBuffer buf		=	new StringBuffer("");
		
		StringBuffer finalBuf	=	new StringBuffer("");
		
		String oldValue			=	"";
		
		for(int i=0;i<flashList.size();i++)
		{
			flashObj	=	(FlashListObject)flashList.elementAt(i);
			
			if(ref1.trim().equals(flashObj.newPartNumber.trim()))
			{
				fileName	=	flashObj.path.substring((flashObj.path.lastIndexOf('/')+1),flashObj.path.length());
                checkSum = flashObj.checkSum;
                checkSum2 = Integer.toHexString(checkSum);

                sizeTemp = flashObj.size;
                sizeTemp2 = Integer.toString(sizeTemp);
				calibration	=	flashObj.calibration;
				type		=	flashObj.type;
			}
		}
		
		for(int j=0; j<allFlashDetails.size(); j++)
		{
			
			flashInfoObj	=	(FlashInfoObject)allFlashDetails.elementAt(j);
			
			if(ref1.trim().equals(flashInfoObj.newPartNumber.trim()))
			{
				if(!flashInfoObj.partTSBFlag.equals("tsb"))
				{
					if(!oldValue.equals(flashInfoObj.oldPartOrTSB.trim()))
					{
						oldPartCount++;
	                    buf.append(tilda);
	                    buf.append(tilda);		
	                    buf.append(flashInfoObj.oldPartOrTSB.trim());
	                    buf.append(tilda);
	                    buf.append(ref1.trim());
	                    buf.append(tilda);
	                    buf.append(fileName.trim());
	                    buf.append(tilda);
	                    buf.append(checkSum2);
	                    buf.append(tilda);
	                    buf.append(sizeTemp2);
	                    buf.append(tilda);
	                    buf.append(calibration.trim());
	                    buf.append(tilda);
	                    buf.append(type.trim());	                   
	                    buf.append(tilda);
	                    buf.append("");
                        oldValue	=	flashInfoObj.oldPartOrTSB.trim();						
                        
					}
			    }                          
			}
		}
		finalBuf.append(buf.toString());

	    logWriter.write("The header at the getPickedItemInfo:"+finalBuf.toString());
		return finalBuf.toString();
	} 
	
	public String getUnPickedItemInfo(String ref1)
	{
		StringBuffer buf		=	new StringBuffer("");
		
		StringBuffer finalBuf	=	new StringBuffer("");
		
		String oldValue			=	"";
		
		for(int j=0; j<allFlashDetails.size(); j++)
		{	
			flashInfoObj	=	(FlashInfoObject)allFlashDetails.elementAt(j);
			
			if(ref1.trim().equals(flashInfoObj.newPartNumber.trim()))
			{
				if(!flashInfoObj.partTSBFlag.equals("tsb"))
				{
					if(!oldValue.equals(flashInfoObj.oldPartOrTSB.trim()))
					{
						unPickedOldPartsCount++;

						buf.append(tilda);
	                    buf.append(flashInfoObj.oldPartOrTSB.trim());
	                    buf.append(tilda);
	                    buf.append(ref1.trim());
	                    
                        oldValue	=	flashInfoObj.oldPartOrTSB.trim();						                        
					}
			    }                          
			}
		}
		finalBuf.append(buf.toString());
		return finalBuf.toString();
	} 

	public long getVID(String l_year,String l_model,String l_engine)
	{	
		vid	=	0;
		
		if(!l_year.equals("") && !l_model.equals("") && !l_engine.equals(""))
		{	
			modelTree	=	(TreeMap)yme.get(l_year);
			engineTree	=	(TreeMap)modelTree.get(l_model);
			ymeObject	=	(YMEObject)engineTree.get(l_engine);

			if(ymeObject != null)
			{
				vid	=	ymeObject.vid;
			}
			else
			{
				vid	=	0;
			}

		}
		else
		{
			vid	=	0;
		}
		
		selectedVID	=	vid;
		
		return vid;
	}


	public TreeMap getYMETreeMap()
	{
		if(yme == null){

			String ymeLocation	=	null;
			
            {				

				if(Domain.getOSInfo().equals("VISTA"))
				{
					String loc		=	Domain.getPCUser()
									+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_YME_OBJECT_LOC");
	
	                yme = getYMEObject(loc);
				}
				else
				{			
					String loc		=	"c:\\program files"
									   +MDSApp.getMDSproperties().getProperty("MDS_CLIENT_YME_OBJECT_LOC");

	                yme = getYMEObject(loc);
	            }
	                     
	            // Fall back to the server copy when the local file cannot be read
	            if(yme == null){


	                ymeLocation	=	MDSApp.getMDSproperties().getProperty("MDS_YME_LOCATION");

	                String ymeURL	=	Domain.getDomain() + ymeLocation;

	                if(ymeLocation == null){

	                    ymeURL = Domain.getDomain() + 
	                        "/service/mds2002/pcsync/mds2002client/cache/yme.ser";                    
	                }
	
	                try{
	
	                    HttpURLConnection httpConnection = null;
	
	                    URL getYME =	new URL(ymeURL);
	
	                    httpConnection = 
	                                     JLoginDialog.getConnection(getYME);              
	                    ObjectInputStream ois = new ObjectInputStream
	                        (httpConnection.getInputStream());
	
	                    yme = (TreeMap)ois.readObject();
	
	                }catch(Exception e)
	                {
	                	logWriter.write("Exception in getYME==" + e.toString());
	
	                    setCursorBusy(false);
	            	}
	            }
            }
		}   
		return yme;
	}	

	private TreeMap getYMEObject(String filePath)
    {
        ObjectInputStream ois       = null;

        try
        {
            ois = new ObjectInputStream
                (new FileInputStream(filePath));

            yme = (TreeMap)ois.readObject();
        }
        catch(Exception e)
        {
        	logWriter.write("Exception occured when reading the yme.ser file from the client:"+ e.toString());
        }
        finally
        {
            if(ois != null)
            {
                try{ois.close();}catch(Exception e){}
            }
        }

        if(yme != null)
        {
            logWriter.write("The ymeObject returns the size:"+ yme.size());
        }
        return yme;
    }

	public void handleExceptions(String errKey)
	{
		logWriter.write(errKey);

		if (ExceptionDialog.errorPanel == null) 
		{
			ExceptionDialog.errorPanel = this;
		}

		ExceptionDialog.alertUser(errKey);
		setCursorBusy(false);
	}

	private void initColumnSizes(JTable table, FlashTableModel model) 
	{
		TableColumn column = null;
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues	=	model.longValues;
		for (int i = 0; i < model.getColumnCount(); i++) 
		{
			table.getTableHeader().setFont(new Font("dialog",Font.BOLD,14));
		    
			column = table.getColumnModel().getColumn(i);
			comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
			cellWidth = comp.getPreferredSize().width;
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		
		}
	}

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

   /*
   * Searches for flash updates and shows them in a table. The search can run by VIN, by the
   * vid/year-model-engine selection, by part number, by service bulletin number or by a list of
   * vehicle part numbers. loadFlashTable is the central path: it reads the input fields, records the
   * kind of search in `search`, and extends getFlashListurl and a JSON request. It then fetches the
   * list through getFlashList or getFlashListTA, or reuses the list from getVehicleInfo, and
   * rewrites flashLabel, the table and the status line in msgDoc. prepareAllStyles must fill ht
   * before that status line is written. setParms can prefill the fields and start a search, and
   * postFlashMetrics reports timings back to the server.
   */






    /**
     *
     * Fills the flash table with data.
     */

    public void loadFlashTable()
    {
        // Each input field is checked in turn, and invalid input only sets error, so later fields
        // are still parsed. No list is fetched if any check failed or no search kind was chosen,
        // and the status line is rewritten only on that error-free path.
        logWriter.write("The vid for loading the flashTable is:"+vid);
        boolean error = false;

        String locale = this.getLocale(Locale.getDefault().toString());


        // This JSON request is sent only in app mode 2, through getFlashListTA; other modes use
        // the URL. A failing put is swallowed, which leaves that key out.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("service", "getFlashList");
            requestObject.put("locale", locale);
            requestObject.put("vciSN", "vciSN");
            requestObject.put("browser", "SS");
        }catch(Exception e) {

        }

        // If DRBIII emulator is selected
        if(DRBIIIEmulatorFlag) {
            logWriter.write("DRBIII emulator + show updates is enabled");
            getFlashListurl =  rootUrl + "SERVICE=getFlashListTA&TABID=J2534"+"&LOCALE="+ locale+"&BROWSER=TT";
        }else {
            logWriter.write("only show updates is enabled");

            // The MDS_TECHTOOLS_VERSION property is joined directly onto "FlashApp" with no
            // separator, so the two form one TABID value.
            getFlashListurl = rootUrl + "SERVICE=getFlashList&TABID=FlashApp" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_VERSION") + "&LOCALE="+ locale;
        }

        /**
         * Search by VIN when a VIN is entered and no model year is selected
         */
        if (vin.getText().trim().length() > 0 && yearComboBox.getSelectedItem().equals("")) {
            logWriter.write("VIN Number is not equal to null");
            // An 18-character entry drops its first character. For example, a 17-character VIN
            // with one prefix character becomes just the 17 VIN characters.
            if(vin.getText().length() == 18){
                vin.setText(vin.getText().substring(1));
            }
            if (this.validateVIN(vin.getText().trim())) {

                // In app mode 2 a VIN search returns at once, before any URL, criteria or list
                // work.
                if (AppMode.getAppMode() == 2 )
                {
                    JOptionPane.showMessageDialog(this, "VIN based flash search is currently not supported. Please search for flash updates using Year/Model/Engine or Part Number or Service Bulletin Number.");
                    this.setCursorBusy(false);
                    return;
                } else {
                    String vinYME = "";
                    // Layout used here: index 1 holds the YME string, index 2 a note, index 3 the
                    // flash list, and the last element the result type once the size is at least
                    // 5. A null vector is treated like an empty YME.
                    Vector infoVector = this.getVehicleInfo(vin.getText().trim()); /* Sending Call to the Main Frame */
                    if(infoVector ==null)
                    {
                        vinYME = null;
                    }
                    else
                    {
                        vinYME = (String)infoVector.get(1);
                        vinYME = vinYME.trim();
                        logWriter.write("The YME Retrieved from the MainFrame:" + vinYME);

                        vehicleFlashList = (Vector) infoVector.get(3);

                        if(infoVector.size() >= 5) {
                            flashResultType =(String)infoVector.lastElement();
                            logWriter.write("The flashSearchByVIN Result Type:"+flashResultType);
                        }
                    }

                    if (vinYME == null || vinYME.equals("")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_INVALID_VIN");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if (vinYME.indexOf('@')> 0) {
                        this.setYME(vinYME);

                        String vinNote = "";

                        if(infoVector.get(2)!=null)
                            vinNote = ((String) infoVector.get(2)).trim();

                        // The VIN field is replaced by the note, uppercased, with "INVALID VIN "
                        // removed; for example, a note "invalid vin 1abc" leaves "1ABC".
                        String vinMessage = ((String)vinNote).toUpperCase().replaceAll("INVALID VIN ", "").trim();
                        vin.setText(vinMessage);
                        // Built from selectedYear, selectedModel and selectedEngine immediately
                        // after setYME.
                        flashListCriteria = selectedYear + " " + selectedModel + " "+ selectedEngine;
                        search = "MDS_VIN";
                        vin.setText(vin.getText().trim().toUpperCase());

                    } else if (vinYME.equals("1")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_1");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("3")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_3");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("4")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_4");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("5")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_5");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("8")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_8");
                        vin.requestFocus();
                        vin.selectAll();
                    } else {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_GENERAL_ERROR_MESSAGE");
                        vin.requestFocus();
                        vin.selectAll();
                    }
                }

            } else { //VIN is wrong
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_WRONG_VIN");
                vin.requestFocus();
                vin.selectAll();
            }
        }

        // Skipped when the VIN search succeeded. A vid that isStarSCANVehicle accepts shows a
        // message and returns before any fetch.
        if (vid != 0 && !search.equals("MDS_VIN")) {
            if(isStarSCANVehicle(new Long(vid).toString())){
                this.showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
                this.setCursorBusy(false);
                return;
            }else {
                search = "yme";
                // Without a selected year, flashListCriteria keeps whatever text it already had.
                if (!selectedYear.equals("")) {
                    flashListCriteria = selectedYear + " " + selectedModel + " "+ selectedEngine;
                    relatedTSBCriteria = flashListCriteria;
                }
                getFlashListurl = getFlashListurl+ "&VID="+vid;
                try {
                    requestObject.put("yme", new Long(vid).toString());
                }catch(Exception e) {

                }
            }
        }
        //Check the PartNumber text field
        if (partNumber.getText().trim().length() > 0) {

            // validatePartNumber returns the value to send or null. A valid part number overrides
            // any earlier search kind, while the URL keeps the parameters already added, for
            // example both &VID and &enteredPartNumber.
            String partNo = this.validatePartNumber(partNumber.getText().trim());
            if (partNo != null) {
                search = "part";
                flashListCriteria = partNo;
                getFlashListurl = getFlashListurl+ "&enteredPartNumber=" +partNo;
                try {
                    requestObject.put("enteredPartNumber", partNo);
                }catch(Exception e) {

                }
            } else {
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_INVALID_PART_NUMBER");
                partNumber.requestFocus();
                partNumber.selectAll();
            }
        }

        //Check the TSB Number text field
        if (TSBNumber.getText().trim().length() > 0) {
            // Same rule as the part number. Since this check comes later, a valid bulletin number
            // makes the search kind "tsb" even when a part number was also entered.
            String tsbNo = this.validateTSBNumber(TSBNumber.getText().trim());
            if (tsbNo != null) {
                search = "tsb";
                flashListCriteria = tsbNo;
                getFlashListurl = getFlashListurl+ "&enteredTSBNumber=" +tsbNo;
                try {
                    requestObject.put("enteredTSBNumber", tsbNo);
                }catch(Exception e) {

                }
            } else {
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_INVALID_TSB_NUMBER");
                TSBNumber.requestFocus();
                TSBNumber.selectAll();
            }
        }


        // Check all Vehicle Part Numbers
        for(int i=0; i < vehiclePartNumbers.size(); i++) {

            search = "MDS_VEHICLE";
            if (vehiclePartNumbers.elementAt(i)!= null && !vehiclePartNumbers.elementAt(i).equals("")) {
                if (this.validatePartNumber(vehiclePartNumbers.elementAt(i).toString()) != null) {

                    flashListCriteria = flashListCriteria + vehiclePartNumbers.elementAt(i)+ " ";
                    getFlashListurl = getFlashListurl+ "&enteredPartNumber=" +vehiclePartNumbers.elementAt(i);
                    try {
                        requestObject.accumulate("enteredPartNumber", vehiclePartNumbers.elementAt(i));
                    }catch(Exception e) {

                    }
                }

            }
        }


        logWriter.write("getFlashListurl=="+getFlashListurl);

        // Reached with search still "" when no field supplied a criterion.
        if (!(search.equals("MDS_VIN") || search.equals("yme") || search.equals("part") || search.equals("tsb") || search.equals("MDS_VEHICLE"))) {
            error = true;
            this.handleExceptions("MDS_DATA_INTEGRITY_ERROR");
        }

        if (error == false) {

            logWriter.write("The flasList url at loadFlashTable is:"+getFlashListurl);
            if(search.equals("MDS_VIN"))
            {
                logWriter.write("FlashList is loaded by the FlashListByVIN Service");
                flashList = vehicleFlashList;
            }
            else
            {
                logWriter.write("FlashList is loaded by the FlashList Service");
                // App mode 2 sends the JSON request; every other mode sends the accumulated URL.
                if(AppMode.getAppMode() == 2){
                    flashList = getFlashListTA(requestObject);

                }else {
                    flashList = getFlashList(getFlashListurl);
                }

            }
            // For part searches the last element of the list holds the valid parts table
            if (search.equals("part")  || search.equals("MDS_VEHICLE")) {
                validPartsTable = null;
                if (flashList != null && flashList.size() > 0 && !DRBIIIEmulatorFlag && AppMode.getAppMode() == 1) {
                    validPartsTable = (Hashtable) flashList.remove(flashList.size() - 1);
                }
                this.setCursorBusy(false);
            }
            vehicleFlashList = null;
            // A null or empty list leaves the previous label and table as they were, but the
            // status line below is still rebuilt from flashTable's current counts.
            if (flashList != null && !flashList.isEmpty()) { //we have the flashes
                flashLabel.setText(localize("MDS_AVAILABLE_FLASHES") + " " + localize("MDS_FOR") + " " + flashListCriteria);

                this.createFlashLocation();
                this.displayFlashTable();
            }
            try {
                // The status line is cleared and rewritten. When connected, it gets a green
                // background and a used-space figure of 0 out of deviceSpace KB. A
                // BadLocationException is ignored, which leaves the line partly written.
                msgDoc.remove(0, msgDoc.getLength());
                if (connectedToDevice) {
                    spaceMessageArea.setBackground(new Color( 0, 255, 102 ));
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_SELECTION") + " " +flashTable.getSelectedRowCount() + " " +
                                    localize("MDS_OF") + " " +flashTable.getRowCount(),
                            (AttributeSet)ht.get("BoldBlack"));
                    msgDoc.insertString(msgDoc.getLength(),
                            "       ",(AttributeSet)ht.get("BoldBlack"));
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_DRB_SPACE_USED") + " " + "0" + " " + localize("MDS_OF") + " " + deviceSpace + " KB",
                            (AttributeSet)ht.get("BoldBlack"));
                } else {
                    spaceMessageArea.setBackground(Color.white);
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_SELECTION") + " " +flashTable.getSelectedRowCount() + " " +
                                    localize("MDS_OF") + " " + flashTable.getRowCount(),
                            (AttributeSet)ht.get("BoldBlack"));
                }
            } catch (BadLocationException e) {
                //ignored
            }
        } //if no error
        // The reset keeps the next call from inheriting this search kind.
        search = "";
        this.setCursorBusy(false);
    } //loadFlashTable

    public void loadYME() {

        // year is created once and never cleared, so repeated calls append the years again and add
        // them to the combo box again.
        if(year == null) {
            year = new Vector();
        }
        logWriter.write("before YME");
        this.yme = this.getYMETreeMap();
        /* This code adds the years to the year list from the yme list */
        if (yme != null) {

            Set s = yme.entrySet();
            Iterator i= s.iterator();
            Map.Entry me;
            while(i.hasNext()) {
                me = (Map.Entry)i.next();
                // Keys are compared by their toString form, so only consecutive equal strings are
                // collapsed.
                if(!temp.equals(me.getKey().toString())) {
                    temp= me.getKey().toString();
                    year.add(temp);
                }

            }
            // The years are added in reverse, so keys 2001, 2002 and 2003 appear as 2003, 2002,
            // 2001.
            if(yearComboBox !=null) {
                    for (int count=year.size()-1; count >=0;count--)
                        yearComboBox.addItem(year.get(count));
                }
        }

        this.setCursorBusy(false);

    } // loadYME


    /** Returns the localized text for the given key
     * @param localeName
     * @return
     */
    public String localize(String localeName)
    {
        // Delegates to Localizer.localizeString for the given key.
        return Localizer.localizeString(localeName);
    }

    public void postFlashMetrics(String[] durations, String[] fileSizes, String[] fileNames)
    {
        // Makes two independent posts: source 2 to destination 3 with durations[0], then source 3
        // to destination 4 with durations[1]. Both use fileSizes[0] and fileNames[0]. The arrays
        // are indexed before either try block, so fewer than two durations throws to the caller,
        // and a failure in the first post is only logged before the second runs.
        ObjectInputStream objInpStream = null;

        Object response = null;

        String sourceId = "2";
        String destinationId = "3";
        String url = rootUrl + "SERVICE=postFlashMetrics&TABID=FlashApp";
        String urlParams = url+"&dealerCode="+this.dealerCode+"&sourceId="+sourceId+"&destinationId="+destinationId+"&duration="+durations[0];
        urlParams+= "&type=101&fileSize="+fileSizes[0]+"&fileName="+fileNames[0];


        logWriter.write("postFlashMetricsURL="+urlParams);
        try {

            Timer timer = new Timer();
            int errorStringSize=25;
            byte[] errorbuffer= new byte[errorStringSize];
            byte[] bresponse;

            // A null result becomes an exception whose message is the 25-byte error buffer decoded
            // with the platform charset.
            if ((bresponse = this.httpWrapper.getDataFromServer(urlParams, Domain.getDCCookies(), errorbuffer)) == null) {
                throw new Exception(new String(errorbuffer));
            }

            // The reply must deserialize as a String; any other class is rejected by the stream,
            // and the resulting exception is logged.
            objInpStream = createStringInputStream(bresponse);
            response = objInpStream.readObject();
            String returnStr = (String) response;

            timer.stop();

            logWriter.write("Posting Flash metrics took "+ timer.elapsed());

        } catch (Exception e) {
            logWriter.write("Exception in postFlashMetrics=="+e.toString());

        } finally
        {
            // objInpStream is shared by both posts, so each finally block closes whichever stream
            // was opened last.
            try {
                if (objInpStream != null)
                    objInpStream.close();
            } catch (Exception e1) {
            }
        }

        sourceId = "3";
        destinationId = "4";
        url = rootUrl + "SERVICE=postFlashMetrics&TABID=FlashApp";

        urlParams = url+"&dealerCode="+this.dealerCode+"&sourceId="+sourceId+"&destinationId="+destinationId+"&duration="+durations[1];
        urlParams+= "&type=101&fileSize="+fileSizes[0]+"&fileName="+fileNames[0];

        logWriter.write("postFlashMetricsURL="+urlParams);
        try {

            Timer timer = new Timer();
            int errorStringSize=25;
            byte[] errorbuffer= new byte[errorStringSize];
            byte[] bresponse;

            if ((bresponse = this.httpWrapper.getDataFromServer(urlParams, Domain.getDCCookies(), errorbuffer)) == null) {
                throw new Exception(new String(errorbuffer));
            }

            objInpStream = createStringInputStream(bresponse);
            response = objInpStream.readObject();
            String returnStr = (String) response;

            timer.stop();

            logWriter.write("Posting Flash metrics took "+ timer.elapsed());

        } catch (Exception e) {
            logWriter.write("Exception in postFlashMetrics=="+e.toString());

        } finally
        {
            try {
                if (objInpStream != null)
                    objInpStream.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Opens an object stream over the given bytes that only reads String objects.
     * @param data
     */
    private static ObjectInputStream createStringInputStream(byte[] data) throws IOException {
        // Only objects whose class resolves as java.lang.String are accepted; any other class
        // descriptor, and every proxy class, throws InvalidClassException before an instance is
        // built.
        return new ObjectInputStream(new ByteArrayInputStream(data, 0, data.length)) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in response");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in response");
            }
        };
    }

    /**
     * Opens an object stream over the given bytes that only reads classes from java.lang,
     * java.util and the application's common packages, and arrays of those.
     * @param data
     */
    private static ObjectInputStream createDomainInputStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data, 0, data.length)) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (name.startsWith("[")) {
                    name = name.substring(name.lastIndexOf('[') + 1);
                    name = name.startsWith("L") ? name.substring(1, name.length() - 1) : "java.lang.Object";
                }
                String pkg = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
                if (!pkg.equals("java.lang") && !pkg.equals("java.util") && !name.startsWith("com.beltefen.slsmkt.mds2002.common.")) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in response");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in response");
            }
        };
    }

    public void prepareAllStyles() {

        // ht must already exist. aset is replaced before each style so every key gets its own set,
        // and afterwards aset is left holding BoldRed.
        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 16);
        StyleConstants.setBold(aset, true);
        ht.put("BigBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        StyleConstants.setBold(aset, true);
        ht.put("BoldBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        ht.put("NormalBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.red);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        StyleConstants.setBold(aset, true);
        ht.put("BoldRed", aset);
    }


    /**
     * This method asks user to connect his/her device if not aleady connected.
     */
    public void promptUser() {
        // Shows the localized MDS_CHECK_DRB text in an information dialog.
        UIFUserInfo.showInformation(this, localize("MDS_CHECK_DRB"));
    }


    /**
     * This method displays the error message in a JOptionPane
     * @param message
     */
    private void alertUser(String message) {
        JOptionPane.showMessageDialog(this, message);
    } //alertUser

    /**
     * Asks the user to confirm the given message.
     * @param message
     */
    private boolean showWarning(String message)
    {
        // Returns the user's answer from UIFUserInfo.showConfirmation.
        return UIFUserInfo.showConfirmation(this, message);
    }





    /**
     * Depending on the parameter, this method will either
     * change the cursor states to WAIT_CURSOR or DEFAULT_CURSOR
     * @param busy
     */
    public void setCursorBusy(boolean busy) {
        if (busy) {
            setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            // sync flushes pending drawing so the cursor change shows at once, even while the
            // calling thread keeps working.
            Toolkit.getDefaultToolkit().sync();
        }
        else {
            setCursor( Cursor.getDefaultCursor() );
            Toolkit.getDefaultToolkit().sync();
        }




    }



    public void setParms(String[] parms) {



        // Entries missing from parms are treated as null. An entry at index 2 longer than 20 characters
        // gives its characters 4 to 20 to the VIN field; for example, 21 characters yield 17.
        if (parms.length > 2 && parms[2] != null) {

            if (parms[2].length() > 20) {
                vin.setText(parms[2].substring(4,21));
                // Loading here only when parms[3] is missing or shorter than 9 means at most one
                // load occurs. A parms[3] of length 9 to 12 triggers no load at all.
                if (parms.length < 4 || parms[3] == null || parms[3].length() < 9) {
                    this.loadFlashTable();
                }
            }
        }

        if (parms.length > 3 && parms[3] != null) {

            if (parms[3].length() > 12) {
                try {
                    // Text after the first four characters is URL-decoded and passed to setYME.
                    // loadFlashTable runs even if decoding or setYME threw.
                    String yme = parms[3].substring(4,parms[3].length());

                    yme = URLDecoder.decode(yme);


                    this.setYME(yme);
                } catch(Exception e) {
                    logWriter.write("Exception in setting YME=="+e);
                }
                this.loadFlashTable();
            }
        }



    }

    private Vector filterFlashList() {
        // Keeps the first FlashListObject for each distinct trimmed newPartNumber, ordered by part
        // number. For example, objects with part numbers B, A, B in that order give [A, first B].
        TreeSet partNumbers = new TreeSet();
        FlashListObject key;
        Vector temp = new Vector();

        for(int i=0; i< flashList.size(); i++) {
            key = (FlashListObject) flashList.elementAt(i);
            partNumbers.add(key.newPartNumber.trim());
        }

        Iterator it = partNumbers.iterator();
        boolean found = false;

        while(it.hasNext()) {
            found = false;
            String partNo = (String)it.next();
            for(int i=0; i< flashList.size() && found == false; i++) {
                key = (FlashListObject) flashList.elementAt(i);
                if (key.newPartNumber.trim().equals(partNo)) {
                    temp.add(key);
                    found = true;
                }
            }
        }

        return temp;

    }

    /* Filters the selected flash part numbers to avoid duplicates */
    private String[] filterFlashArray() {
        // Column 0 of each selected row is trimmed and placed in a sorted set, so the result is
        // ascending with duplicates removed. For example, "X ", "X" and "A" give ["A", "X"].
        // selectedFlashes must be set, and column 0 must hold Strings.
        TreeSet partNumbers = new TreeSet();

        for(int i=0; i< selectedFlashes.length; i++) {
            partNumbers.add(((String) flashTable.getValueAt(selectedFlashes[i],0)).trim());
        }

        String[] temp = new String[partNumbers.size()];

        Iterator it = partNumbers.iterator();
        int count = 0;

        while(it.hasNext()) {
            temp[count] = (String)it.next();
            count++;
        }

        return temp;
    }


	
	protected boolean setUp() { 
		 		
		Flash flash = null;
		flashes = new Vector();
		Vector newPartNumbers = new Vector();
		logWriter.write("selectedFlashes.length" + selectedFlashes.length);
		logWriter.write("flashList.size()" + flashList.size());
		Vector matchingFlashes = filterFlashList();
		String[] partNumbers = filterFlashArray();

		for (int i = 0; i < partNumbers.length; i++) {
			flash = new Flash();
		  for (int j = 0; j < matchingFlashes.size(); j++) {
				if (partNumbers[i].equals(((FlashListObject) matchingFlashes.elementAt(j)).newPartNumber.trim())) {
					if(runMode.equals("0"))
					updatedPartNumber = partNumbers[i];
					flashObj = ((FlashListObject) matchingFlashes.elementAt(j));
					flash.url = flashObj.path;
					flash.size = flashObj.size;
					flash.checksum = flashObj.checkSum;
					flashes.add(flash);
					break;
				}
			}
		}
		
		for (int i = 0; i < matchingFlashes.size(); i++) {
			newPartNumbers.add(((FlashListObject) matchingFlashes
					.elementAt(i)).newPartNumber.trim());
		}
		
		logWriter.write("The size of the newPartNumbers vector is"+newPartNumbers.size());
		loadAllFlashDetails(newPartNumbers);
		
		if (allFlashDetails != null) {
			System.out.println("The size of allFlashDetails is:"+allFlashDetails.size());

			flashHeader = createFlupdate();
			logWriter.write("flupdate==" + flashHeader);
		}
		return true;
	}

	public Vector getVehicleInfo(String VIN) {
		
		
		String url = "";
		String currLocale = "";
		String currLanguage = "";
		Timer timer = null;

		logWriter.write("getVehicleInfo is called with VIN:" + VIN);

		Vector returnVector;
		currLanguage = Locale.getDefault().toString(); // e.g.
		// en_US
		currLocale = getLocale(currLanguage);

		if (DRBIIIEmulatorFlag) {
			
			logWriter.write("DRBIII emulator + show updates is enabled");
			url = rootUrl +"SERVICE=getVINInfoAndFlashListTA&TABID=J2534" 
					+ "&VIN=" + VIN
					+ "&LOCALE="
					+ currLocale
					+ "&BROWSER=TT";
		} else {
			logWriter.write("only show updates is enabled");
			url = rootUrl  + "SERVICE=getVINInfoAndFlashList&TABID=FlashApp"
					+MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_VERSION")
					+ "&VIN=" + VIN + "&LOCALE=" + currLocale;
		}

		logWriter.write("The url for getVehicleInfo is:" + url);

		ObjectInputStream objectIn;
		byte inBuffer[] = null; // byte array, read in
		try {
			timer = new Timer();

			inBuffer = httpWrapper.getDataFromServer(url, Domain
					.getDCCookies(), lastError);
			if (inBuffer == null) {
				logWriter.write(
						"Exception occured when decoding the VIN from the server:"
								+ new String(lastError));
				throw new Exception();
			}

			// deserializing the Vector sent by the server
			objectIn = createDomainInputStream(inBuffer);

			returnVector = (Vector) objectIn.readObject();

			objectIn.close();
			timer.stop();

			logWriter.write("Getting Vehicle Info took " + timer.elapsed());

			if (returnVector != null && returnVector.size() >= 1) {
				logWriter.write("VID==" + (String) returnVector.get(0));
				logWriter.write("YME==" + (String) returnVector.get(1));
				logWriter.write("Entered VIN==" + (String) returnVector.get(2));
			}
		} catch (Exception ex) {
			logWriter.write("Exception in setVehicleContext==" + ex.toString());
			return null;

		}
		return returnVector;
	}

	public void setYME(String yme) {
		
		
		int i1 = 0;
		int i2 = 0;
		int i3 = 0;
		String s1 = "";
		String s2 = "";
		String s3 = "";

		// year, model and engine are separated by '@'; an engine sales code may follow
		i1 = yme.indexOf('@');
		s1 = yme.substring(0, i1);

		i2 = yme.indexOf('@', i1 + 1);
		s2 = yme.substring(i1 + 1, i2);

		i3 = yme.indexOf('@', i2 + 1);
		s3 = yme.substring(i2 + 1, i3 > 0 ? i3 : yme.length());

		try {
			yearComboBox.setSelectedItem(s1);
			modelComboBox.setSelectedItem(s2);
			engineComboBox.setSelectedItem(s3);

			logWriter.write("AAAA:engine==" + s3);
			logWriter.write("AAAA:after engineCombox.set");

		}
		catch(Exception exp) {
			logWriter.write("Severe Exception in setYME==" + exp);

		}

	}

	public void update(Observable observable, Object obj) {
		if (obj instanceof DRBMessages) {
			displayMessageText((DRBMessages) obj);
		}
	}

	public void updateController() throws InvalidParametersException,
			InvalidChecksumException, DeviceDownloadFailureException,
			DeviceNotConnectedException, DeviceBusyException,
			NoActiveDownloadException, MalformedURLException, IOException {

		if (selectedFlashes.length > 1) {
			throw new InvalidParametersException();
		}

		if (setUp() == false) {
			return;
		}

		if (flashes == null) {

			throw new InvalidParametersException();
		}

		if (allFlashDetails != null)
			updateControllerFlash();
		else
			throw new InvalidParametersException();
	}

	public void updateControllerFlash() throws DeviceDownloadFailureException,
	DeviceNotConnectedException, InvalidChecksumException,
	NoActiveDownloadException, DeviceBusyException {
		
		String path = "";
		durationArray = new String[flashes.size() + 1];
		fileSizeArray = new String[flashes.size()];
		fileNameArray = new String[flashes.size()];
		fileSizeArray[0] = (((Flash) flashes.elementAt(0)).size + "");
		path = ((Flash) flashes.elementAt(0)).url;
		fileNameArray[0] = path.substring(path.lastIndexOf('/') + 1, path
				.length());

		flashProgressUpdate = new FlashProgressUpdate(flashes, flashHeader,
				clientMDSFlashLocation, "Controller", dealerCode,
				DRBIIIEmulatorFlag);
		updateControllerTime = new Timer();
		flashProgressUpdate.startUpdate();

	}

	public String validatePartNumber(String part) {
		String Part1 = part.toUpperCase();
		if (Part1.length() == 11) {
			// looks like R1234567890
			if (Part1.charAt(0) == 'R') {
				// regular part number - R12345678_L
				if (isNumeric(Part1.substring(1, 9))
						&& isAlpha(Part1.substring(9, 11))) {
					return Part1.substring(1, 11);
				}
				// special part number - R1234567S_L
				if (isNumeric(Part1.substring(1, 10))
						&& isAlpha(Part1.substring(10, 11))) {
					return Part1.substring(1, 11);
				}
				if (verifyPart(Part1.substring(1))) {
					return Part1.substring(1, 11);
				}
				else {
					return null;
				}
			} else {
				return null;
			}
		} else if (Part1.length() == 10) {
			// looks like 0987654321
			if (Part1.charAt(0) == 'R') {
				if (Part1.charAt(1) != '0') {
					if (isNumeric(Part1.substring(1, 8))
							&& isAlpha(Part1.substring(8, 10))) {
						return "0" + Part1.substring(1, 10);
					} else {
						return null;
					}
				}

				else {
					return null;
				}

			}
			else {
				if (isNumeric(Part1.substring(0, 8))
						&& isAlpha(Part1.substring(8, 10))) {
					return Part1;

				} else if (isNumeric(Part1.substring(0, 9))
						&& isAlpha(Part1.substring(9, 10))) {
					return Part1;
				}

				else if (verifyPart(Part1.substring(0))) {
					return Part1;
				} else {
					return null;
				}
			}
		} else if (Part1.length() == 9) {
			if (Part1.charAt(0) == 'R') {
				if (isNumeric(Part1.substring(1, 9))) {
					return Part1.substring(1, 9);
				} else {
					return null;
				}
			} else {
				// missing leading zero
				if (Part1.charAt(0) != '0') {
					if (isNumeric(Part1.substring(0, 7))
							&& isAlpha(Part1.substring(7, 9))) {
						return "0" + Part1.substring(0, 9);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		} else if (Part1.length() == 8) {
			// looks like 87654321
			if (isNumeric(Part1)) {
				return Part1;
			} else if ((Part1.charAt(0) == 'R') && (Part1.charAt(1) != '0')) {
				if (isNumeric(Part1.substring(1, 8))) {
					return "0" + Part1.substring(1, 8);
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else if (Part1.length() == 7) {
			// missing leading zero, e.g. 8123456
			if (Part1.charAt(0) != '0') {
				if (isNumeric(Part1)) {
					return "0" + Part1;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String validateTSBNumber(String tsbNumber) {

		String tsbNumber1 = tsbNumber.toUpperCase();
		if (tsbNumber1.length() >= 8 && tsbNumber1.length() <= 20) {
			return tsbNumber1;
		} else {
			return null;
		}

	}

	public boolean validateVIN(String vin) {

		String strVin;
		if (vin.length() == 18) {
			strVin = vin.substring(1);
		} else {
			strVin = vin;
		}
		if (strVin.length() == 17 || strVin.length() == 9
				|| strVin.length() == 8) {
			for (int i = 0; i < strVin.length(); i++) {
				if (!Character.isLetter(strVin.charAt(i))
						&& !Character.isDigit(strVin.charAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public int verifyDeviceSpace() {
		selectedFlashesSize = 0;
		if (selectedFlashes != null && flashList != null) {
			for (int i = 0; i < selectedFlashes.length; i++) {
				String part = ((String) flashTable.getValueAt(selectedFlashes[i], 0)).trim();
				for (int n = 0; n < flashList.size(); n++) {
					if (part.equals(((FlashListObject) flashList.elementAt(n)).newPartNumber.trim())) {
						selectedFlashesSize = selectedFlashesSize
								+ ((FlashListObject) flashList.elementAt(n)).size;
						break;
					}
				}
			}

			selectedFlashesSize = Math.round(selectedFlashesSize / 1024);
		}

		return selectedFlashesSize;

	}

	private boolean verifyPart(String pn) {
		for (int i = 0; i < pn.length(); i++) {
			if (!Character.isLetter(pn.charAt(i))
					&& !Character.isDigit(pn.charAt(i))
					&& pn.charAt(i) != '_') {
				return false;
			}
		}

		return true;
	}

	private boolean verifyTSB(String tsb) {
		for (int i = 0; i < tsb.length(); i++) {
			if (tsb.charAt(i) == 'R' || tsb.charAt(i) == 'C'
					|| Character.isDigit(tsb.charAt(i)) || tsb.charAt(i) == '-') {
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	public void viewTSB(String tsbFilePath) {
		
		
		byte[] inBuffer = null;
		String fullPathStr = contentServerName + tsbFilePath;

		String clientMDSFlashLocation = this.clientMDSFlashLocation;
		File flashFileLoc = new File(clientMDSFlashLocation);
		if (!flashFileLoc.isDirectory())
			flashFileLoc.mkdirs();

		// path to the TSB name on the client machine
		String clientPathStr = clientMDSFlashLocation
				+ fullPathStr.substring(fullPathStr.lastIndexOf('/') + 1,
						fullPathStr.length());

		File clientFilePath = new File(clientPathStr);

		try {

			if (clientFilePath.exists()) {

				logWriter.write("File does not download from the server");
				BufferedInputStream bf = new BufferedInputStream(
						new FileInputStream(clientPathStr));
				int numBytes = bf.available();
				inBuffer = new byte[numBytes];
				int contentLength = 0;
				int read;
				while ((read = bf.read()) != -1) {
					inBuffer[contentLength++] = (byte) read;

				}
				bf.close();
			} else { // get the file from server

				inBuffer = httpWrapper.getDataFromServer(fullPathStr,
						Domain.getDCCookies(), lastError);

				if (inBuffer == null) {
					logWriter.write("Error occured when downloading file:"
							+ new String(lastError));
					if (new String(lastError).trim().equals("404"))
						throw new FileNotFoundException();
					else
						throw new Exception(new String(lastError));
				}

				BufferedOutputStream bof = new BufferedOutputStream(
						new FileOutputStream(clientPathStr));

				bof.write(inBuffer, 0, inBuffer.length);
				bof.close();

			}

			// Creating the substring for the URL
			String prefixTSBPathStr = fullPathStr.substring(0, fullPathStr
					.lastIndexOf("/") + 1);

			// Converting the inBuffer to string
			String contentStr = new String(inBuffer, 0, inBuffer.length);
			// Creating a TreeSet for the image files
			// would not repeted names
			TreeSet imageFilesTreeSet = new TreeSet();
			int indexOfImgFile = 0;
			String imgFileName = null;
			// looping through the contentStr in search of any image files
			while (contentStr.length() > 0) {
				// if any image files are present
				if ((indexOfImgFile = contentStr.indexOf("<IMG SRC=")) < 0) {
					logWriter.write("No ImageFileFound");
					break;
				} else {
					contentStr = contentStr.substring(indexOfImgFile
							+ "<IMG SRC=".length());
					// get the imgFileName from content String
					imgFileName = contentStr
							.substring(0, contentStr.indexOf(' '));
					imgFileName = imgFileName.substring(1, imgFileName.length() - 1);

					imageFilesTreeSet.add(imgFileName);
					logWriter.write("The Image FileName is:" + imgFileName);
				}
			}
			Iterator imageIterator = imageFilesTreeSet.iterator();

			while (imageIterator.hasNext()) {
				imgFileName = (String) imageIterator.next();
				logWriter.write("The image files in the TreeSet:"
						+ imgFileName);
				// download only the images not yet on the client
				File imgFile = new File(this.clientMDSFlashLocation + imgFileName);
				if (!PCSync.isInsideFolder(new File(this.clientMDSFlashLocation), imgFile)) {
					continue;
				}
				if (!imgFile.exists()) {
					logWriter.write("Image file is already on the client");
					String imageUrl = prefixTSBPathStr + imgFileName;

					logWriter.write("The url of the image is:"
							+ imageUrl);
					inBuffer = httpWrapper.getDataFromServer(imageUrl,
							Domain.getDCCookies(), lastError);

					BufferedOutputStream bof = new BufferedOutputStream(
							new FileOutputStream(this.clientMDSFlashLocation
									+ imgFileName));

					bof.write(inBuffer, 0, inBuffer.length);
					bof.close();

				}
			}

		}
		catch(FileNotFoundException e) {
			logWriter.write("Exception thrown when viewing the TSB" + e);
			if(!viewDefaultTSB(fullPathStr)){
				UIFUserInfo.showError(this, Localizer
						 .localizeString("MDS_NO_DOC"));
			}
		}
		catch(Exception e) {
			logWriter.write("Exception thrown when viewing the TSB" + e);
			UIFUserInfo.showError(this, Localizer
					   .localizeString("MDS_SERVER_ERROR"));
		}

			
		
			tsbViewer.setTSBURL(fullPathStr);
			tsbViewer.setTSBData(clientPathStr);

			tsbViewer.setClientLocation(this.clientMDSFlashLocation);

			tsbViewer.show();
	}

	
	private boolean viewDefaultTSB(String fullPathStr){
			
			String prefixTSBPathStr;
			String currentLocale;
			String defaultLocale;
			String defaultPathStr;
			
			byte[] inBuffer = null;
			
			final String clientMDSFlashLocation = this.clientMDSFlashLocation ;
				final File flashFileLoc = new File(clientMDSFlashLocation);
				if (!flashFileLoc.isDirectory())
					flashFileLoc.mkdirs();

				// path to the TSB name on the client machine
				String clientPathStr = clientMDSFlashLocation
						+ fullPathStr.substring(fullPathStr.lastIndexOf('/') + 1,
								fullPathStr.length());

				final File clientFilePath = new File(clientPathStr);
				logWriter.write("The TSB view url is:" + fullPathStr);
				// replace the locale directory of the url with the default locale
				String tempPathStr=fullPathStr.substring(0,fullPathStr.lastIndexOf('/'));
				int index1,index2;
				index2=fullPathStr.lastIndexOf('/');
				index1=tempPathStr.lastIndexOf('/')+1;
				currentLocale=fullPathStr.substring(index1, index2);
				logWriter.write("The localeString:" + currentLocale);
				defaultLocale="en_US";
				StringBuffer tempBuffer=new StringBuffer(fullPathStr);
				tempBuffer.replace(index1, index2, defaultLocale);
				logWriter.write("The default url is:" + tempBuffer.toString());
				defaultPathStr=tempBuffer.toString();
				
				try {

					if (!clientFilePath.exists()) { // get the file from server

						inBuffer = httpWrapper.getDataFromServer(defaultPathStr,
								Domain.getDCCookies(), lastError);

						if (inBuffer == null) {
							logWriter.write("Error occured when downloading file:"
									+ new String(lastError));
							if (new String(lastError).trim().equals("404"))
								throw new FileNotFoundException();
							else
								throw new Exception(new String(lastError));
						}

						BufferedOutputStream bof = new BufferedOutputStream(
								new FileOutputStream(clientPathStr));

						bof.write(inBuffer, 0, inBuffer.length);
						bof.close();

					} else {
						logWriter.write("File does not download from the server");
						BufferedInputStream bf = new BufferedInputStream(
								new FileInputStream(clientPathStr));
						int numBytes = bf.available();
						inBuffer = new byte[numBytes];
						int contentLength = 0;
						int read;
						while ((read = bf.read()) != -1) {
							inBuffer[contentLength++] = (byte) read;

						}
						bf.close();
					}

					// Creating the substring for the URL
					prefixTSBPathStr = defaultPathStr.substring(0, defaultPathStr
							.lastIndexOf("/") + 1);

					// Converting the inBuffer to string
					String contentStr = new String(inBuffer, 0, inBuffer.length);

					// Creating a TreeSet for the image files
					// would not repeted names
					TreeSet imageFilesTreeSet = new TreeSet();
					int indexOfImgFile = 0;
					String imgFileName = null;
					// looping through the contentStr in search of any image files
					while (contentStr.length() > 0) {
						// if any image files are present
						if ((indexOfImgFile = contentStr.indexOf("<IMG SRC=")) < 0) {
							logWriter.write("No ImageFileFound");
							break;
						} else {
							contentStr = contentStr.substring(indexOfImgFile
									+ "<IMG SRC=".length());
							// get the imgFileName from content String
							imgFileName = contentStr
									.substring(0, contentStr.indexOf(' '));
							imgFileName = imgFileName.substring(1, imgFileName.length() - 1);

							imageFilesTreeSet.add(imgFileName);
							logWriter.write("The Image FileName is:" + imgFileName);
						}
					}
					Iterator imageIterator = imageFilesTreeSet.iterator();

					while (imageIterator.hasNext()) {
						imgFileName = (String) imageIterator.next();
						logWriter.write("The image files in the TreeSet:"
								+ imgFileName);
						// download only the images not yet on the client
						final File imgFile = new File(this.clientMDSFlashLocation + imgFileName);
						if (!PCSync.isInsideFolder(new File(this.clientMDSFlashLocation), imgFile)) {
							continue;
						}
						if (!imgFile.exists()) {
							logWriter.write("Image file is already on the client");
							String imageUrl = prefixTSBPathStr + imgFileName;

							logWriter.write("The url of the image is:"
									+ imageUrl);
							inBuffer = httpWrapper.getDataFromServer(imageUrl,
									Domain.getDCCookies(), lastError);

							BufferedOutputStream bof = new BufferedOutputStream(
									new FileOutputStream(this.clientMDSFlashLocation
											+ imgFileName));

							bof.write(inBuffer, 0, inBuffer.length);
							bof.close();

						}
					}

				} 
				catch(FileNotFoundException e) {
					logWriter.write("Exception thrown when viewing the TSB" + e);
					return false;
				}
				catch(Exception e) {
					logWriter.write("Exception thrown when viewing the TSB" + e);
					return false;
				}

			tsbViewer.setTSBURL(defaultPathStr);
			tsbViewer.setTSBData(clientPathStr);

			tsbViewer.setClientLocation(this.clientMDSFlashLocation);

			tsbViewer.show();
			
			return true;
		}
	
	/*
	 * Function to load the STARSCAN flash information to the global variable
	 */

	private void loadSTARSCANFlashInfo() {
		
		
		ObjectInputStream ois = null;

		String cacheFileStr = null;
		if (Domain.getOSInfo().equals("VISTA"))
			cacheFileStr = Domain.getPCUser()
					+ MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_HOME")
					+ "cache\\" + "FlashInfoList";
		else
			cacheFileStr = "c:\\program files" 
					+ MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_HOME")
					+ "cache\\" + "FlashInfoList";

		try {
			// deserialize the cache file
			ois = new ObjectInputStream(new FileInputStream(cacheFileStr));
			starSCANFlashInfo = (List) ois.readObject();

		} catch (Exception ex) {
			System.out.println("Exception occured when reading the STARSCANFlashInfo:"+ex.toString());

		} finally {
			try {
				if (ois != null)
					ois.close();
			} catch (Exception ex1) {
			}
		}

	}

   /*
   * Lets a user pick software flash updates and send them to a vehicle controller, a connected
   * device, an SRT 8432, a Bluetooth link or the PC, and decides from cached config files whether a
   * vehicle is covered by DRBIII or StarSCAN. The nested table model reads rows from the panel's
   * shared flashList and data fields, so the two must be kept in step. UpdateListener chooses a
   * download target from the radio buttons, the SRT flag and the selection count, and turns each
   * device exception into a localized message key. TextFieldHandler keeps the part-number, TSB and
   * VIN search fields mutually exclusive and clears the table whenever one of them gains focus.
   */

   	


	/**
   * Checks whether none of the selected vehicle descriptions is listed
   * as a DRBIII vehicle.
   * @return true if not supported by DRBIII
   */
	
	private boolean isStarSCANSupported(){
	    String vid = null;    //the value of the current vehicle description

// Loads the file at most once; if the file could not be read the cached Properties stays empty,
// and the method then always returns false.
loadDRBVehicleInfo();
if(DRBVehicleInfo.size() <1)
	return false;
	if(vehicleDescriptionList!=null){
			// Returns true when the list is null or when no entry matches any VEHICLEn value.
			for(int i=0; i<vehicleDescriptionList.size();i++){
				vid=(String)vehicleDescriptionList.elementAt(i);			
				//A listed DRBIII vehicle means it is not a StarSCAN-only vehicle
				for(int b=0;b<DRBVehicleInfo.size();b++){
						if(vid.equals(DRBVehicleInfo.getProperty(("VEHICLE"+b)).trim()))
						    return false;
						}
					}
		}

		logWriter.write("The selected vehicle is not Supported by DRBIII");
		return true;
	}
	/**
   * Checks whether the given vehicle description is not listed
   * as a DRBIII vehicle.
   * @return true if not supported by DRBIII
   */
	
	private boolean isStarSCANSupported(String vehicleDescription){
		loadDRBVehicleInfo();
				
		if(DRBVehicleInfo.size() <1)
			return false;

		// A null description skips the search and is reported as not supported by DRBIII, as long
		// as the file has entries.
		if(vehicleDescription!=null){
			for(int i=0;i<DRBVehicleInfo.size();i++){
				if(vehicleDescription.equals(DRBVehicleInfo.getProperty(("VEHICLE"+i)).trim()))
					return false;
			}
		}
		logWriter.write("The selected vehicle is not Supported by DRBIII");		
		return true;
   }

				
	private void loadDRBVehicleInfo(){
		// The first load failure is not retried, because the field is already non-null after that
		// call.
		if(DRBVehicleInfo==null){
			DRBVehicleInfo=new Properties();
		    String path = null;
		    
			// For example, with MDS_TECHTOOLS_HOME set to "\Tools\" on a non-VISTA system, the
			// file read is c:\program files\Tools\cache\DRBVehicleInfo.cfg; on VISTA the PC user
			// string takes the place of the program-files prefix.
			path = Domain.getOSInfo().equals("VISTA") ? Domain.getPCUser()  + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME") : "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME");
			try{
				logWriter.write("The VehicleInfo File is:"+path+"cache\\DRBVehicleInfo.cfg");
				FileInputStream in = new FileInputStream(path+"cache\\DRBVehicleInfo.cfg");
				try {
					DRBVehicleInfo.load(in);
				} finally {
					in.close();
				}
								
			}catch(IOException ioe){
				logWriter.write("Exception occurred when loading DRBVehicleInfo:"+ioe.toString());
			}
		}
	}

	private void loadStarSCANVehicleInfo(){
			if(StarSCANVehicleInfo==null){
			StarSCANVehicleInfo=new Properties();
			String path = null;
			path = Domain.getOSInfo().equals("VISTA") ? Domain.getPCUser()  + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME") : "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME");
			try{
				
				FileInputStream in = new FileInputStream(path+"cache\\StarSCANVehicleInfo.cfg");
				try {
					StarSCANVehicleInfo.load(in);
				} finally {
					in.close();
				}
								
			}catch(IOException ioe){
				logWriter.write("Exception occurred when loading StarSCANVehicleInfo:"+ioe.toString());
			}
		}	

	}
	
	private boolean isStarSCANVehicle(String vid){
	loadStarSCANVehicleInfo();
	logWriter.write("The vid at isStarSCANVehicle:"+vid);
	// The field is always non-null after loadStarSCANVehicleInfo, so a missing file leads to an
	// empty loop and a false result.
	if(StarSCANVehicleInfo!=null){
			// Keys are STARSCAN_0 to STARSCAN_n-1, counted by size() in the same way as the DRBIII
			// keys.
			for(int i=0;i<StarSCANVehicleInfo.size();i++){
			if(vid.equals(StarSCANVehicleInfo.getProperty(("STARSCAN_"+i)).trim()))
				return true;
		}
			}
		return false;	
				
	}
   
	private void showInfo(String msg) {  
	  UIFUserInfo.showInformation(this,msg);  
	}


  
 /**
 	* Updates the bVehicleConnected flag.
 	*/
 	public void setVehicleConnected(boolean bOK) {
    bVehicleConnected = bOK;
 	}

 /**
  * Returns null for a null input; otherwise the input needs at least two characters for
  * substring(0,2).
  */
 private String getLocale(String toolsLocale){
 	String locale = null;
 	logWriter.write("The locale passed from DealerCONNECT:"+toolsLocale);
 	 if(toolsLocale != null){
      String language = toolsLocale.substring(0,2);
      // Exact matches are tested before language-only fallbacks, so "es_MX" stays "es_MX" while
      // "es_AR" becomes "es_ES" and "de_AT" becomes "de_DE"; "ja_JP" and any unlisted language
      // give "en_US".
      if(toolsLocale.equals("de_DE"))
            locale = "de_DE";
      else if(language.equals("de"))
            locale = "de_DE";
      else if(toolsLocale.equals("es_ES"))
            locale ="es_ES";
      else if(toolsLocale.equals("es_MX"))
            locale ="es_MX";
      else if(language.equals("es"))
            locale = "es_ES";
      else if(toolsLocale.equals("fr_CA"))
            locale = "fr_CA";
      else if(toolsLocale.equals("fr_FR"))
            locale = "fr_FR";
      else if(language.equals("fr"))
            locale = "fr_FR";
     	else if(toolsLocale.equals("it_IT"))
            locale = "it_IT";
		else if(toolsLocale.equals("pt_BR"))
            locale = "pt_BR";
		else if(toolsLocale.equals("pt_PT"))
            locale = "pt_PT";
		 else if(language.equals("pt"))
            locale = "pt_PT";
		  else if(toolsLocale.equals("ja_JP"))
            locale = "en_US";
			else if(toolsLocale.equals("nl_NL"))
            locale = "nl_NL";
				else if(language.equals("nl"))
            locale = "nl_NL";
		 else
            locale = "en_US";
  }
	logWriter.write("The locale after applying the rules:"+locale);
  return locale;  

 }
	
//Create Update button listener
	class UpdateListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
		// The finally block resets the cursor on every exit, including the early returns after the
		// COM port check and the SRT confirmation.
		setCursorBusy(true);
			 
			 try {
						// Bluetooth is tried first and does not look at the selection; the
						// controller and device branches need selectedFlashes to be set and
						// non-empty.
						if(bluetoothButton.isSelected() && bluetoothEnabled)
							downloadBluetooth(); 
					  else if(controller.isSelected() && selectedFlashes.length>0) {
						runMode = "0";       //Automatically Download to Controller
							updateController();
					  }	else if(device.isSelected() && selectedFlashes.length>0) {
							if(!SRTDevice){	
							  // A device that is not in any of these three connection states falls
							  // back to saving the flashes on the PC.
							  if (deviceContext.isConnectedState() || deviceContext.isDisConnectedFromVehicle() || deviceContext.isConnectedToVehicleState()) {
			            runMode = "255";        //Manually Download to Device
									downloadToDevice();
							  }	else
								   downloadToPC();
							}else if(SRTDevice){
								// An SRT 8432 takes only one flash per download, so selecting
								// several shows an error and nothing is sent.
								if(selectedFlashes.length>1)
								 handleExceptions("MDS_SRT_MULTI_SELECT_ERROR");
								else{
									// The true argument gives an index into devices for the device
									// that holds the port, and false gives the port number shown
									// in the message.
									int com1 = deviceInit.getComPortConfig(true);
									int com = deviceInit.getComPortConfig(false);
									if(com1 != 1){
										//code to pop-up the COM Port Error.
										alertUser("TechTOOLS has been configured to use COM Port " + com + " for SRT 8432 communication.\nCOM Port " + com + " is currently being used by " + devices[com1] + ".\nTo change the settings,\n1.  Go to Device Options ->Select COM Port Settings\n2.  Select SRT 8432 from the list of Devices and Click on Update Button.\n3.  Connect SRT 8432 to COM Port " + com + " of the PC using its own Serial Cable.\n4.  Restart TechTOOLS Application.");
										return;
									}
									// The download goes ahead only if the user confirms the
									// localized warning.
									if (!showWarning(Localizer.localizeString("SRT_FLASH_DOWNLOAD_CONFORMATION")))
									return;
									downloadToSRT(); 
								}
							}
						} else if(winFlashExists && pc.isSelected() && selectedFlashes.length>0)
		            downloadCINONFlashes();
					  else 
						  downloadToPC();		
				}catch(InvalidParametersException invalid) {
			    // Each caught exception is mapped to a message key; busy device and busy
			    // controller share one key, as do download failure and no active download.
			    handleExceptions("INVALID_PARAMETERS_EXCEPTION");
			} catch(InvalidChecksumException checksum) {
			    handleExceptions("BAD_FLASH_CHECKSUM");
			} catch(DeviceDownloadFailureException download) {
			    handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
			} catch(DeviceNotConnectedException noDevice) {
			    handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
			} catch(DeviceBusyException devbusy) {
			    handleExceptions("DEVICE_BUSY_EXCEPTION");	
			} catch(UpdateControllerBusyException busy) {
			    handleExceptions("DEVICE_BUSY_EXCEPTION");
			} catch(NoActiveDownloadException noActive) {
			    handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
			} catch(MalformedURLException urle){               
			} catch(IOException ioe){               
			} finally {
	  		setCursorBusy(false); 
			}
		}    // End of actionPerformed()
	}    // End of UpdateListener

	class TextFieldHandler implements FocusListener,KeyListener {
        public void keyPressed(KeyEvent fe){
				// Tab and Enter both move focus to the Show Updates button, so entering a value in
				// one field leads straight to the search.
				if(fe.getKeyCode()==KeyEvent.VK_TAB)
              showUpdates.requestFocus();
				if(fe.getKeyCode()==KeyEvent.VK_ENTER)
              showUpdates.requestFocus();
				if(fe.getKeyCode()==KeyEvent.VK_HOME)
				 vin.requestFocus();
				
				}
        public void keyReleased(KeyEvent fe3){
				// Every key release checks all three fields and clears any field whose whole text
				// is the single letter V, P or T, in either case.
				if(vin.getText().toUpperCase().equals("V"))
					vin.setText("");
				if(partNumber.getText().toUpperCase().equals("P"))
					partNumber.setText("");
				if(TSBNumber.getText().toUpperCase().equals("T"))
					TSBNumber.setText("");			
          }
		public void keyTyped(KeyEvent fe2){
          }
		
		public void focusGained(FocusEvent feg){
					// Gaining focus on any search field clears the table and the other two fields,
					// so only one search criterion is active at a time.
					emptyFlashTable();
					if(feg.getSource()== partNumber){
						 TSBNumber.setText("");
						 vin.setText("");
						}
						 else if(feg.getSource()==TSBNumber){
						 partNumber.setText("");
						 vin.setText("");
						}
						 else if(feg.getSource()==vin){
						 TSBNumber.setText("");
						 partNumber.setText("");
						 	
						} 
						// The year selection is reset only once the year/model map yme has been
						// loaded.
						if(yme!= null) {
        			yearComboBox.setSelectedItem("");
    				}

			}
		
		public void focusLost(FocusEvent fb){
			}
		

		
    }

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

   /*
   * Swing panel that lists flash calibrations and decides, from the rows the user selects, which
   * download destination is offered: PC, device, controller or Bluetooth. The inner TableHandler
   * listens for flash-table selection changes and key presses on the table. It reads the shared
   * flags SRTDevice, connectedToDevice and winFlashExists, and stores selectedFlashes, which the
   * U-key download path then reads. So a selection event must happen before a download key press.
   * TSBTableModel shows related TSB rows: it takes the row count from TSBVector and the cell values
   * from TSBData.
   */


	/**
	 * Handles keyboard shortcuts and selection changes for the flash table, and updates the status
	 * text, detail text and destination buttons.
	 */
	class TableHandler implements ListSelectionListener,KeyListener
	{

		public void keyTyped(KeyEvent key)
		{
		}

		public void keyReleased(KeyEvent key)
		{
		}

		/**
		 * Each check is independent, so a key that matches none does nothing; TAB and R both focus
		 * the TSB table, and V and HOME both focus the vin field.
		 */
		public void keyPressed(KeyEvent key)
		{
			if (key.getKeyCode() == key.VK_P) partNumber.requestFocus();
			if (key.getKeyCode() == key.VK_T) TSBNumber.requestFocus();
			if (key.getKeyCode() == key.VK_V  || key.getKeyCode() == key.VK_HOME) vin.requestFocus();
			if (key.getKeyCode() == key.VK_M) modelComboBox.requestFocus();
			if (key.getKeyCode() == key.VK_E) engineComboBox.requestFocus();
			if (key.getKeyCode() == key.VK_I) tp.requestFocus();
			if (key.getKeyCode() ==  key.VK_TAB || key.getKeyCode() == key.VK_R) TSBTable.requestFocus();
			if (key.getKeyCode() == key.VK_Y) yearComboBox.requestFocus();

			//"W" key for flash location selection

			if (winFlashExists && key.getKeyCode() == key.VK_W && pc.isEnabled()) {
				pc.setSelected(true);
			}

			if (key.getKeyCode() == key.VK_D && device.isEnabled()) {
				device.setSelected(true);
			}
			// C never selects the controller for SRT devices, which matches valueChanged disabling
			// it for them.
			if (key.getKeyCode() == key.VK_C && controller.isEnabled() && !SRTDevice) {
				controller.setSelected(true);
			}

			// Destinations are tried in order: controller, then device, then PC; each needs at
			// least one selected flash.
			if (key.getKeyCode() == key.VK_U)
			{

				try
				{
					if (controller.isSelected() && selectedFlashes.length > 0) {
						runMode = "0";
						updateController();
					} else if (device.isSelected() && selectedFlashes.length > 0) {
						if(!SRTDevice){
							// If the device context reports connected, disconnected from vehicle
							// or connected to vehicle, the flash goes straight to the device with
							// runMode "255"; in any other state it is downloaded to the PC
							// instead.
							if(deviceContext.isConnectedState() || deviceContext.isDisConnectedFromVehicle() || deviceContext.isConnectedToVehicleState()){
								runMode = "255";
								downloadToDevice();
							}else{
								downloadToPC();
							}
						}else if(SRTDevice){
							if(!SRTDevice)
								return;
							// SRT takes exactly one flash; selecting two rows, for example, shows
							// the multi-select error and stops.
							if(selectedFlashes.length > 1){
								handleExceptions("MDS_SRT_MULTI_SELECT_ERROR");
								return;
							}
							// Any index other than 1 means the configured COM port belongs to
							// another device; for example, 0 names "DRBIII" in the message and
							// nothing is downloaded.
							int deviceSelected = deviceInit.getComPortConfig(true);
							int comPort = deviceInit.getComPortConfig(false);
							if(deviceSelected != 1){
								alertUser("TechTOOLS has been configured to use COM Port " + comPort + " for SRT 8432 communication.\n" +
								          "COM Port " + comPort + " is currently being used by " + devices[deviceSelected] + "." +
										  "\nTo change the settings,\n" +
										  "1.  Go to Device Options ->Select COM Port Settings\n" +
										  "2.  Select SRT 8432 from the list of Devices and Click on Update Button.\n" +
										  "3.  Connect SRT 8432 to COM Port " + comPort + " of the PC using its own Serial Cable.\n" +
										  "4.  Restart TechTOOLS Application.");
								return;
							}
							// The SRT download runs only when the user confirms the warning.
							if(showWarning(Localizer.localizeString("SRT_FLASH_DOWNLOAD_CONFORMATION")))
								downloadToSRT();
						}
					} else if (winFlashExists && pc.isSelected() && selectedFlashes.length > 0) {
						downloadCINONFlashes();
					}
				}
				catch ( InvalidParametersException e ) { handleExceptions("INVALID_PARAMETERS_EXCEPTION"); }
				catch ( InvalidChecksumException e ) { handleExceptions("BAD_FLASH_CHECKSUM"); }
				catch ( DeviceDownloadFailureException e ) { handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE"); }
				catch ( DeviceNotConnectedException e ) { handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION"); }
				catch ( DeviceBusyException e ) { handleExceptions("DEVICE_BUSY_EXCEPTION"); }
				catch ( UpdateControllerBusyException e ) { handleExceptions("DEVICE_BUSY_EXCEPTION"); }
				catch ( NoActiveDownloadException e ) { handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE"); }
				catch ( MalformedURLException e ) { }
				catch ( IOException e ) { }
			}
		}

		/**
		 * Rebuilds the status line and destination buttons from the current selection, then
		 * applies the HFM and SRT overrides at the end.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			String flashFileType = "";
			// Skips intermediate events while the user drags, so the work runs once per finished
			// selection.
			if (e.getValueIsAdjusting()) return;

			// With an empty table this whole block is skipped and selectedFlashes keeps its old
			// value, but the file-type checks below still run.
			if (flashTable.getRowCount() > 0) {

				selectedFlashes = flashTable.getSelectedRows();
				try
				{
					// Clears the message document first so each event writes a fresh status line.
					msgDoc.remove(0,msgDoc.getLength());

					if( !SRTDevice )
					{
						if (connectedToDevice) {
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
							msgDoc.insertString(msgDoc.getLength(),"       ",(AttributeSet)ht.get("BoldBlack"));
							// verifyDeviceSpace() is compared with deviceSpace: for example, a
							// 1200 KB selection on a 1024 KB device turns the area red, while a
							// total equal to capacity stays green.
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_DRB_SPACE_USED") + " " + verifyDeviceSpace() + " " + localize("MDS_OF") + " " + deviceSpace + " KB",(AttributeSet)ht.get("BoldBlack"));
//							Check to see valid device space. ('Available' shows up in green and red for No Space)
							if (verifyDeviceSpace() > deviceSpace)
								spaceMessageArea.setBackground(Color.red);
							else
								spaceMessageArea.setBackground(new Color(0, 255, 102));
						} else {
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
						}
					}
					else if(SRTDevice){
						// SRT status shows only the selection count, with no space figure, on a
						// white background.
						spaceMessageArea.setBackground(Color.white);
						msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
						controller.setSelected(false);
						controller.setEnabled(false);
						bluetoothButton.setEnabled(false);
						bluetoothEnabled = false;
					}
				}catch (BadLocationException x) { }

				// An empty selection resets the labels, detail text and TSB table, and disables
				// the update button and every destination.
				if (((ListSelectionModel)e.getSource()).isSelectionEmpty())
				{
					infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
					TSBLabel.setText(localize("MDS_RELATED_TSB"));
					try {
						doc.remove(0,doc.getLength());
					}
					catch (BadLocationException x) {}
					tsbTableModel.removeData();
					initColumnSizes(TSBTable, tsbTableModel);
					if (TSBVector != null)
						TSBVector.removeAllElements();
					updateButton.setEnabled(false);
					if (winFlashExists) {
						pc.setEnabled(false);
					}
					device.setEnabled(false);
					controller.setEnabled(false);
					bluetoothButton.setEnabled(false);
					bluetoothEnabled = false;
				}
				else
				{
					// For a multiple selection the StarSCAN check runs first; if it holds, it
					// disables update and returns, skipping the enabling below and the HFM and SRT
					// tail.
					if (flashTable.getSelectedRowCount() > 1)
					{
						if (isStarSCANSupported()){
							updateButton.setEnabled(false);
							showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
							return;
						}
						infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
						TSBLabel.setText(localize("MDS_RELATED_TSB"));
						try {
							doc.remove(0,doc.getLength());
							current = (AttributeSet)ht.get("BoldRed");
							doc.insertString(doc.getLength(),localize("MDS_MULTIPLE_CALIBRATIONS_SELECTED"),current);
						}
						catch (BadLocationException x) {}
						tsbTableModel.removeData();
						initColumnSizes(TSBTable, tsbTableModel);

						if (TSBVector != null)
							TSBVector.removeAllElements();
						// When a device is connected, a multiple selection forces the device
						// destination; an SRT device then overrides this and disables device.
						if( connectedToDevice )
						{
							controller.setEnabled(false);
							device.setEnabled(true);
							device.setSelected(true);
							bluetoothButton.setEnabled(false);
							bluetoothEnabled = false;
						}
						if( SRTDevice )
						{
							device.setEnabled(false);
							device.setSelected(false);
							bluetoothButton.setEnabled(false);
							bluetoothEnabled = false;
						}
					}
					else
					{
						setCursorBusy(true);
						// Loads details for the value in column 0 of the single selected row.
						loadFlashDetails((String)flashTable.getValueAt(flashTable.getSelectedRow(),0));
						if (isStarSCANSupported()) {
							updateButton.setEnabled(false);
							showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
			                return;
						} else {
							if(connectedToDevice) {
								// The controller is offered only when the device context and
								// bVehicleConnected both report a vehicle connection.
								if (deviceContext.isConnectedToVehicleState() && bVehicleConnected){
									controller.setSelected(true);
									controller.setEnabled(true);
								}
								device.setEnabled(true);
								bluetoothButton.setEnabled(false);
								bluetoothEnabled = false;
							}
							if(SRTDevice) {
								controller.setSelected(false);
								device.setSelected(true);
								device.setEnabled(true);
								bluetoothButton.setEnabled(false);
								bluetoothEnabled = false;
							}
						}
					}
					// Reached for both single and multiple selections unless the StarSCAN check
					// returned early.
					updateButton.setEnabled(true);
					if (winFlashExists) {
						pc.setEnabled(true);
					}
				}

			}

			// Column 3 holds the file type and is read only for a single selection; otherwise
			// flashFileType stays empty and the HFM branch is skipped.
			if (flashTable.getSelectedRowCount() == 1) {
				flashFileType = (String)flashTable.getValueAt(flashTable.getSelectedRow(),3);
			}

			// HFM flashes can go only over Bluetooth; if no drivers are found the user is asked,
			// and declining disables Bluetooth and the update button.
			if (flashFileType.equals("HFM")) {
				logWriter.write("HFMFlash" + flashFileType);
				controller.setEnabled(false);
				device.setEnabled(false);
				if( winFlashExists )
					pc.setEnabled(false);
				bluetoothButton.setEnabled(true);
				bluetoothEnabled = true;
				bluetoothButton.setSelected(true);
				if(!deviceInit.findBluetoothDrivers()){
					boolean resp = UIFUserInfo.showConfirmation(mdsApp, Localizer.localizeString("MDS_BLUETOOTH_INSTALLATION_INSTRUCTIONS"));
					if(resp){
						new BTDriverDownloadDialog(mdsApp, "Bluetooth SDK and .NET Framework Software download");
					} else{
						bluetoothButton.setEnabled(false);
						bluetoothEnabled = false;
						bluetoothButton.setSelected(false);
						updateButton.setEnabled(false);
					}
				}
			}
			//Bluetooth and controller updates are not available for SRT
			if(SRTDevice){
				// Runs last, so for SRT it overrides anything enabled above, including the HFM
				// Bluetooth choice.
				bluetoothEnabled = false;
				controller.setSelected(false);
				controller.setEnabled(false);
				bluetoothButton.setEnabled(false);
			}
		}
	}

   /*
   * Gives a panel's TSB table and text pane single-letter keyboard shortcuts that move focus between
   * the panel's fields, combo boxes, tables and text pane, and opens a TSB when a table row is
   * selected. Selection handling reads the number in the selected row's first column and searches
   * TSBVector for a TSBListObject with the same TSBNum. Its URL goes to viewTSB when it ends in
   * "htm" and to downloadTSB otherwise. The table and TSBVector are shared state, and the lookup
   * works only while the table's first column holds strings matching TSBNum values in the vector.
   */


    /**
     * A single handler object can serve as the TSB table's selection, key and mouse listener, but
     * only valueChanged opens anything.
     */
    class TSBTableHandler implements ListSelectionListener, KeyListener,
                MouseListener {

        public void mouseClicked(MouseEvent e) {
            if (TSBTable.getRowCount() > 0) {
                String s = "";
                String TSBNum = (String) TSBTable.getValueAt(TSBTable
                        .getSelectedRow(), 0);
                int i = 0;
                for (i = 0; i < TSBVector.size(); i++) {
                    if (TSBNum
                            .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                        break;
                    }
                }
            }
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == 10) {
                try {
                    String s = "";
                    String TSBNum = (String) TSBTable.getValueAt(TSBTable
                            .getSelectedRow(), 0);
                    int i = 0;
                    for (i = 0; i < TSBVector.size(); i++) {
                        if (TSBNum
                                .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                            break;
                        }
                    }
                } catch (Exception ee) {
                }
            }

            if (e.getKeyCode() == KeyEvent.VK_P) {
                partNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_T) {
                TSBNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_V
                    || e.getKeyCode() == KeyEvent.VK_HOME) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_M) {
                modelComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_E) {
                engineComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_I) {
                tp.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_Y) {
                yearComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_F) {
                flashTable.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                tp.requestFocus();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }

        /**
         * Runs once per settled selection, because the adjusting events fired while a selection is
         * still changing are dropped first.
         */
        public void valueChanged(ListSelectionEvent e) {
            //Ignore extra messages.
            if (e.getValueIsAdjusting()) {
                return;
            }
            // The empty-selection check is needed because getSelectedRow returns -1 when nothing
            // is selected, and getValueAt would then fail.
            if (TSBTable.getRowCount() > 0) {
                String s = "";
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (!lsm.isSelectionEmpty()) {
                    String TSBNum = (String) TSBTable.getValueAt(TSBTable
                            .getSelectedRow(), 0);
                    int i = 0;
                    // A linear search that returns at the first match, so when TSB numbers are
                    // duplicated only the earliest entry is opened. A table number with no match
                    // in the vector does nothing.
                    for (i = 0; i < TSBVector.size(); i++) {
                        if (TSBNum
                                .equals(((TSBListObject) TSBVector.elementAt(i)).TSBNum)) {
                            // The test is case-sensitive and looks only at the last three
                            // characters. For example, "a.htm" goes to viewTSB, but "a.html"
                            // (ending "tml") and "A.HTM" both go to downloadTSB.
                            if (((TSBListObject) TSBVector.elementAt(i)).URL.endsWith("htm")) {
                                viewTSB(((TSBListObject) TSBVector.elementAt(i)).URL);
                            } else {
                                downloadTSB(((TSBListObject) TSBVector.elementAt(i)).URL);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    class TextPaneHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_P) {
                partNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_T) {
                TSBNumber.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_V
                    || e.getKeyCode() == KeyEvent.VK_HOME) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_M) {
                modelComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_E) {
                engineComboBox.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_Y) {
                yearComboBox.requestFocus();
            }
            // Tab moves focus on to vin, so the panel's own Tab key sends focus from the TSB table
            // to tp and from there to vin.
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                vin.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_R) {
                TSBTable.requestFocus();
            }
            if (e.getKeyCode() == KeyEvent.VK_F) {
                flashTable.requestFocus();
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }
}
