/*
 * Builds a Swing screen for finding controller flash updates. The user identifies a vehicle by VIN
 * or year/model/engine, by part number, or by TSB number. The screen then shows the matching
 * flashes, the related TSBs and the details of the selected flash. The constructor reads file
 * locations and URLs from the MDS properties, builds three criteria panels across the top and a
 * split area below, and wires the combo boxes, text fields, tables and buttons to handler objects.
 * The two inner table models read their cells from arrays held by the outer panel, but take their
 * row counts from separate collections, so the code that fills them must keep the two in step.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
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
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Takes its constants from DRBMessageConstants and Constants. Near the end of the constructor the
 * panel registers itself as its own key listener.
 */
public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener {
	/**
	 * Set once, at the end of the constructor, from the WinFlash registry lookup; while it is
	 * false the pc button is never created and stays null.
	 */
	boolean winFlashExists = false;
	/**
	 * Filled from MDS_CLIENT_WINFLASH_LOCATION, with the literal c:\ccflash\ccdata\ used when that
	 * property is absent.
	 */
	String clientWINFlashLocation = "";
	String clientMDSFlashLocation = "";
	JLabel flashLabel;
	JLabel infoLabel;
	JLabel TSBLabel;
	private MDSApp mdsApp = null;
	private HTTPWrapper httpWrapper = null;
	private TSBViewer tsbViewer = null;
	private String frameworkClientLoc = null;
	boolean bSerialInterface = false;
	private DeviceInit deviceInit = null;
	String dealerCode;
	/**
	 * Style table filled by prepareAllStyles; the message area later takes its "BoldBlack"
	 * attributes from it, so it must be created and filled before that lookup.
	 */
	Hashtable ht;
	/**
	 * doc backs the read-only detail pane tp, and msgDoc backs the selection-count message area.
	 */
	DefaultStyledDocument doc;
	DefaultStyledDocument msgDoc;
	JTextPane tp;
	FlashTableModel flashTableModel;
	TSBTableModel tsbTableModel;
	JPanel flashListPanel;
	JPanel flashDetailsPanel;
	JPanel TSBPanel;
	JTable flashTable;
	JTable TSBTable;
	JScrollPane scrollPane;
	JScrollPane textAreaScrollPane;
	JScrollPane TSBScrollPane;
	JTextPane spaceMessageArea;
	/**
	 * Reassigned during construction: it first holds the flash table's selection model and then
	 * the TSB table's, which it keeps once the constructor returns.
	 */
	ListSelectionModel rowSM;
	/**
	 * Listens to flash-table selection changes; key events on that table go to a different
	 * TableHandler instance.
	 */
	TableHandler tableHandler;
	/**
	 * Domain.getDomain() followed by the MDS_FLASH_ROOT_URL property.
	 */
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
	private DeviceContext deviceContext;
	/**
	 * Static and shared by every FlashPanel; each construction assigns it the LogWriter singleton
	 * again.
	 */
	static LogWriter logWriter = null;
	private JRadioButton pc = null;
	private JRadioButton device = null;
	private JRadioButton controller = null;
	private JRadioButton bluetoothButton = null;
	/**
	 * These three ASDP settings are read from the MDS properties in the constructor.
	 */
	private String asdpProdURL = null;
	private String asdpFlashListPath = null;
	private String asdpFlashInfoPath = null;

	/**
	 * Each array holds one empty string, so every combo box starts with a single blank entry
	 * before loadYME runs.
	 */
	public String[] defaultYear = { "" };
	public String[] defaultModel = { "" };
	public String[] defaultEngine = { "" };

	/**
	 * Supplies flash rows to the sorter-wrapped flash table, reading cells from the outer data
	 * array and headers from columnNames. The row count comes from flashList rather than from
	 * data, so data must have at least as many rows as flashList has entries.
	 */
	class FlashTableModel extends AbstractTableModel {
		/**
		 * Five padded sample strings, one for each flash column (part number, calibration, sales
		 * code, type, size); final fixes only the array reference, not its elements.
		 */
		public final Object[] longValues = { "Part Number ", "CalibrationCalibrationCalibra", "Sales Code", "Type  ", "Size in KB   " };

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			// A null flashList yields zero rows, so the table is empty until a list is loaded.
			if (flashList != null)
				return flashList.size();
			else
				return 0;
		}

		public Object getValueAt(int row, int col) {
			// Reads straight from data with no bounds check; an index past its bounds throws
			// ArrayIndexOutOfBoundsException.
			return data[row][col];
		}

		public String getColumnName(int column) {
			return columnNames[column];
		}

		/**
		 * Takes a String, so it overloads rather than overrides
		 * AbstractTableModel.setValueAt(Object, int, int); only callers passing a value statically
		 * typed as String reach this version.
		 */
		public void setValueAt(String value, int row, int col) {
			data[row][col] = value;
			// Notifies listeners about just this one cell so the table repaints it.
			fireTableCellUpdated(row, col);
		}

		public void removeData() {
			// Leaves data untouched; firing a structure change makes listeners rebuild the columns
			// and query the row count from flashList again.
			fireTableStructureChanged();
		}
	}

	/**
	 * Mirrors FlashTableModel for related TSBs: cells from TSBData, headers from TSBColumnNames,
	 * and rows counted from TSBVector.
	 */
	class TSBTableModel extends AbstractTableModel {
		public final Object[] longValues = { "TSB Number ", "DescriptionDescriptionDescription", "TSB   Date" };

		public int getColumnCount() {
			return TSBColumnNames.length;
		}

		public int getRowCount() {
			// A null TSBVector yields zero rows.
			if (TSBVector != null)
				return TSBVector.size();
			else
				return 0;
		}

		public Object getValueAt(int row, int col) {
			return TSBData[row][col];
		}

		public String getColumnName(int column) {
			return TSBColumnNames[column];
		}

		public void setValueAt(String value, int row, int col) {
			// Same String overload as in the flash model; the cell event lets the TSB table
			// repaint the changed cell.
			TSBData[row][col] = value;
			fireTableCellUpdated(row, col);
		}

		public void removeData() {
			fireTableStructureChanged();
		}
	}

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

}
