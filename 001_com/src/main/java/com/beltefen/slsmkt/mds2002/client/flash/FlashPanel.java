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
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.util.Hashtable;
import java.util.List;
import java.util.Observer;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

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

}
