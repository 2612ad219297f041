/*
 * Shows a modal Swing dialog where the user picks a vehicle (year, model, engine) from a nested
 * map and a target device (DRB or Co-pilot). Depending on the mode, the dialog then either hands
 * the chosen vehicle to the application or starts a template download through the
 * RecordingListener. setYME fills the year combo, and ComboBoxHandler cascades each choice into
 * the model and engine combos while keeping the selected strings in fields. setSelectVehicle
 * switches between a validate mode (combos enabled, OK/Cancel) and a download mode (combos locked,
 * Download/Close). show() snapshots the device state, which the option buttons later restore or
 * save, and ButtonListener sets actionCanceled, which callers read afterwards through
 * getActionStatus.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *	DownloadRecordingDialog lets the user select a vehicle (year, model, engine) and the
 *	device (DRB or Co-pilot) a template is downloaded to.
 **/

public class DownloadRecordingDialog extends JDialog implements Constants {

	static LogWriter logWriter = null;
	private JPanel
		selectDialogContentPane	= null;
	private String
		recordingLocation	= "c:\\mds2002client\\recordings\\";
	protected UIFButton
		downloadButton		= null,
		closeButton		= null;
	private DeviceContext
		deviceContext		= null;
	private int
		deviceNum		= 0;
	/**
	 * Starts as the DRB label, matching the radio button that createTopDialogPanel selects by
	 * default; OptionListener changes it through setDestination, and ButtonListener compares it
	 * with the localized labels to choose the download branch.
	 */
	private String
		toolSource		= Localizer.localizeString("MDS_DRB");
	private RecordingListener
		recordingListener	= null;
	private ToolsModel
		toolsDataModel		= null;
	private MDSApp
		mdsApp			= null;
	private File
		recordingFile		= null,
		recFile			= null;
	private List
		recFilelist		= null;
	private int
		recListSize		= 0;
	private String[]
		recordingEventFiles	= {""};

	private DefaultListModel
		recFileModel		= null;
	protected JList recList			= null;
	private JRadioButton
		copilotRadioButton	= null,
		drbRadioButton		= null;
	private JComboBox
		yearComboBox		= null,
		modelComboBox		= null,
		engineComboBox		= null;
	private String[]
		defaultYear		= {""},
		defaultModel		= {""},
		defaultEngine		= {""};
	private String
		selectedYear		= "",
		selectedModel		= "",
		selectedEngine		= "";
	/**
	 * Rebuilt on each call to getModels and getEngines; each starts with an empty entry so the
	 * combo can show "nothing selected".
	 */
	private Vector
		model			= null,
		engine			= null;
	/**
	 * Nested maps: year key to a TreeMap of models, model key to a TreeMap of engines, engine key
	 * to a YMEObject that carries the vid.
	 */
	private TreeMap
		yme			= null;
	private DeviceState
		deviceState		= null;
	/**
	 * False means validate mode, where OK stores the vehicle on MDSApp; true means download mode,
	 * where the Download button sends the template to the chosen device.
	 */
	private boolean
		selectVehicle		= false;
	private JLabel
		cpCableTSBLabel		= null;
	private Vector
		year			= null;
	/**
	 * Reset to true in show() and set to false only when ButtonListener gets past the Close/Cancel
	 * and empty-selection checks, so closing the window or pressing Close reports a cancel.
	 */
	private boolean
		actionCanceled		= true;
	private JPanel
		radioButtonPanel	= null;
	private DeviceInit
		deviceInit		= null;
	/**
	 * Indexed by the value of deviceInit.getComPortConfig(true); index 2 is the Co-pilot entry
	 * that the download check requires.
	 */
	private String[]
		devices			= {"DRBIII", "SRT", "Co-pilot"};

	/**
	 * Reads the first object of the serialized list stored in the given file.
	 */
	private JTemplateObject getRecordingJTemplate(String rFile) throws IOException {
		// Expects the file to hold a serialized List whose first element is a JTemplateObject.
		List vec = null;
		Object ret = null;
		FileInputStream fin = null;

		try {
			fin = new FileInputStream(rFile);
			ObjectInputStream in = new ObjectInputStream(fin) {
				// Filters classes before they are loaded: arrays of primitives pass, and other
				// names, including the element class of an object array, must start with "java."
				// or "com.beltefen.". For example, "[I" gives d=1 and element "I", which is
				// allowed; "[Ljava.lang.String;" is reduced to "java.lang.String", which is
				// allowed; any other package throws InvalidClassException.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					int d = 0;
					while (d < name.length() && name.charAt(d) == '[') {
						d++;
					}
					String element = name.substring(d);
					boolean allowed;
					if (d > 0 && !(element.startsWith("L") && element.endsWith(";"))) {
						allowed = true;
					} else {
						if (d > 0) {
							element = element.substring(1, element.length() - 1);
						}
						allowed = element.startsWith("java.") || element.startsWith("com.beltefen.");
					}
					if (!allowed) {
						throw new InvalidClassException(name, "Unexpected class in recording file");
					}
					return super.resolveClass(desc);
				}
			};
			// Any failure here becomes one IOException in the catch below: a rejected class, an
			// empty list (get(0) throws), or a first element of another type (the cast throws).
			vec = (List) (in.readObject());
			ret = vec.get(0);
			return  (JTemplateObject) ret;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException("Class is not valid for ObjectStream");
		} finally {
			// The stream is closed whatever the outcome; an error while closing is ignored so it
			// cannot hide the original exception.
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException ce) {
				}
			}
		}
	}
	public void show() {
		// Records the current device state as the previous one each time the dialog opens, so
		// choosing DRB after Co-pilot can restore it through OptionListener.
		deviceState = deviceContext.getDeviceState();
		deviceContext.setPreviousSate(deviceState);
		cpCableTSBLabel.setVisible(selectVehicle);
		// Reset before the modal super.show() blocks, so the value read after it returns reflects
		// only this showing.
		actionCanceled = true;
		super.show();
	}
	/**
	 *	The public constructor constructs a download recording dialog
	 **/
	public DownloadRecordingDialog(RecordingListener rl, ToolsModel tdm, MDSApp mdsApp)
	{
		logWriter = LogWriter.getInstance();
		deviceInit = DeviceInit.getInstance();

		// The recording folder is built from the MDS property: under the PC user path on "VISTA",
		// otherwise appended to "c:\\program files".
		if (Domain.getOSInfo().equals("VISTA")){
			recordingLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
		}else{
			recordingLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
		}
		toolsDataModel		= tdm;
		recordingListener	= rl;
		this.mdsApp		= mdsApp;
		// The recording list is taken once, at construction time.
		recFilelist = recordingListener.getRecordingList();

		setModal(true);
		setResizable(false);
		setTitle(Localizer.localizeString("MDS_DOWNLOADING") + " " + toolsDataModel.getTemplateName()+ " "+Localizer.localizeString("MDS_TEMPLATE"));
		Dimension screenSize = this.getToolkit().getScreenSize();
		deviceContext = DeviceContext.getInstance();
		// On a 1280x1024 screen the dialog sits at (426, 256) and measures round(1280/2.25)=569 by
		// 512 pixels.
		setLocation(screenSize.width/3, screenSize.height/4);
		setSize((int)Math.round(screenSize.width/2.25),Math.round(screenSize.height/2));
		// Must run after toolsDataModel is set; the listeners built here read it later through
		// setSelectVehicle and setYME.
		initialize();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The closing handler does nothing, so DISPOSE_ON_CLOSE alone closes the window and
		// actionCanceled stays true.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

	}
	/**
	 * Stores the year/model/engine map and adds its years to the year combo through loadYME; a
	 * null map adds no years and is only logged.
	 */
	public void setYME(TreeMap yme) {
		this.yme = yme;
		loadYME();
		if (yme == null) {
			logWriter.write("yme  == null");
		} else {
			logWriter.write(" not ymenull");
		}
	}

	/**
	 * Must be called after construction, because it touches the combos and buttons created in
	 * initialize. The button labels set here are the action commands that ButtonListener later
	 * matches against.
	 */
	public void setSelectVehicle(boolean flg) {
		selectVehicle = flg;
		if (selectVehicle == false) {
			yearComboBox.setEnabled(true);
			modelComboBox.setEnabled(true);
			engineComboBox.setEnabled(true);
			downloadButton.setText(Localizer.localizeString("MDS_OK"));			
			closeButton.setText(Localizer.localizeString("CANCEL"));
			setTitle("Select a Vehicle to validate and download template");
		} else {
			yearComboBox.setEnabled(false);
			modelComboBox.setEnabled(false);
			engineComboBox.setEnabled(false);
			downloadButton.setText(Localizer.localizeString("MDS_DOWNLOAD"));
			closeButton.setText(Localizer.localizeString("MDS_CLOSE"));
			setTitle(Localizer.localizeString("MDS_DOWNLOADING") + " " + toolsDataModel.getTemplateName() + " "+Localizer.localizeString("MDS_TEMPLATE"));
		}
	}
	public TreeMap getYME() {
		return yme;
	}
	public void loadYME() {
		logWriter.write("loadYME");
		// The year list is created once and kept across calls; each call appends the map's
		// distinct keys to it.
		if (year == null) {
			year = new Vector();
		}
		String t = "";
		logWriter.write("before YME");
		if (yme != null) {
			t = "";
			for (Iterator it = yme.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (t.equals(e.getKey().toString()) == false) {
					t = e.getKey().toString();
					year.add(t);
				}
			}
			if (yearComboBox != null) {
				// Years are added from the last to the first, so the highest TreeMap key appears
				// right after the empty default entry.
				for (int f = year.size()-1; f >= 0; f--) {
					yearComboBox.addItem(year.get(f));
				}
			}
		}
	}
	/**
	 *	Creates the top panel of the dialog box
	 *
	 *	@return	JPanel- The top panel with the device options
	 */
	protected JPanel createTopDialogPanel() {
		JPanel topDialogPanel = new JPanel();
		topDialogPanel.setBackground(Color.white);
		topDialogPanel.setLayout(new GridLayout(2,1));
		radioButtonPanel = new JPanel();
		radioButtonPanel.setBackground(Color.white);
		radioButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		JPanel riteLabelPanelPtr = new JPanel();
		riteLabelPanelPtr.setBackground(Color.white);
		riteLabelPanelPtr.setLayout(new FlowLayout( FlowLayout.CENTER,10,20));
		radioButtonPanel.setBorder( BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Localizer.localizeString("MDS_SELECT_REC_LOC")), BorderFactory.createEmptyBorder(1, 1, 1, 1)));
		// The DRB button starts selected, and both buttons share a ButtonGroup so only one
		// destination can be chosen at a time.
		drbRadioButton = (JRadioButton) radioButtonPanel.add(new JRadioButton(Localizer.localizeString("MDS_DRB")));
		drbRadioButton.setOpaque(false);
		drbRadioButton.setBackground(Color.white);
		copilotRadioButton = (JRadioButton) radioButtonPanel.add(new JRadioButton(Localizer.localizeString("MDS_COPILOT")));
		copilotRadioButton.setOpaque(false);
		copilotRadioButton.setBackground(Color.white);
		copilotRadioButton.setEnabled(true);
		OptionListener oListener = new OptionListener();
		ButtonGroup buttongroup = new ButtonGroup();
		drbRadioButton.setSelected(true);
		drbRadioButton.addActionListener(oListener);
		copilotRadioButton.addActionListener(oListener);
		buttongroup.add(drbRadioButton);
		buttongroup.add(copilotRadioButton);
		cpCableTSBLabel = new JLabel(Localizer.localizeString("MDS_CLICK_COPILOT_APP_CHART"));
		// The label acts as a link: TSBDisplayListener opens the chart on click and changes the
		// cursor and color on hover.
		cpCableTSBLabel.addMouseListener(new TSBDisplayListener());
		riteLabelPanelPtr.add(cpCableTSBLabel);
		topDialogPanel.add(radioButtonPanel);
		topDialogPanel.add(riteLabelPanelPtr);
		return  topDialogPanel;
	}
	/**
	 *	Creates the bottom panel of the dialog box
	 *
	 *	@return	JPanel- The bottom panel with the buttons
	 */
	protected JPanel createBottomDialogPanel() {
		JPanel bottomDialogPanel = new JPanel();
		bottomDialogPanel.setBackground(Color.white);
		bottomDialogPanel.setLayout(new FlowLayout());
		// Any Throwable while building the buttons is swallowed, and the adds below then run with
		// whichever buttons were created.
		try{
			downloadButton = new UIFButton();		
			downloadButton.setName("DownloadButton");
			downloadButton.setText(Localizer.localizeString("MDS_DOWNLOAD"));
			// The mnemonic is the first character of the localized label, so an empty localized
			// string would throw here and be swallowed above.
			downloadButton.setMnemonic(Localizer.localizeString("MDS_DOWNLOAD").charAt(0));
			ButtonListener bl1 = new ButtonListener();
			downloadButton.addActionListener(bl1);
			closeButton = new UIFButton();		
			closeButton.setName("cancelButton");
			closeButton.setText(Localizer.localizeString("MDS_CLOSE"));
			closeButton.setMnemonic(Localizer.localizeString("MDS_CLOSE").charAt(0));
			ButtonListener bl2 = new ButtonListener();
			closeButton.addActionListener(bl2);
		}catch (Throwable etrc) {}		
		bottomDialogPanel.add(downloadButton);
		bottomDialogPanel.add(closeButton);
		return bottomDialogPanel;
	}
	
	/**
	 * Selects the items by equality; a value not present in a combo leaves that combo unchanged.
	 */
	public void setYME(String year, String model, String engine) {
		yearComboBox.setSelectedItem(year);
		modelComboBox.setSelectedItem(model);
		engineComboBox.setSelectedItem(engine);
	}
	/**
	 *	Takes a "year@model@engine" string and selects those values.
	 **/
	public void setYME(String alv) {
		String year;
		String model;
		String engine;
		int start = 0;
		int i = -1;
		year = "";
		model = "";
		engine = "";
		// Expects at least two '@' separators: "A@B@C" yields year "A", model "B", engine "C".
		// Everything after the second '@' becomes the engine, so "A@B@C@D" gives engine "C@D".
		// With fewer than two separators, substring throws before any combo is touched.
		i = alv.indexOf('@');
		year = alv.substring(start, i);
		toolsDataModel.setYear(year);
		start = i + 1;
		i = alv.indexOf('@', start);
		model = alv.substring(start, i);
		toolsDataModel.setModel(model);
		start = i + 1;
		i = alv.indexOf('@', start);
		engine = alv.substring(start, alv.length());
		toolsDataModel.setEngine(engine);
		try {
			// Setting the year fires ComboBoxHandler, which rebuilds the model list before the
			// model is selected; the model selection in turn rebuilds the engine list before the
			// engine is selected.
			yearComboBox.setSelectedItem(toolsDataModel.getYear());
			modelComboBox.setSelectedItem(toolsDataModel.getModel());
			engineComboBox.setSelectedItem(toolsDataModel.getEngine());
			logWriter.write("AAAA:engine==" + engine);
			logWriter.write("AAAA:after engineCombox.set");
		} catch (Exception e) {
			logWriter.write("Severe Exception in setYME==" + e);
		}
	}
	/**
	 *	Creates the middle panel of the dialog box
	 *
	 *	@return	JPanel- The middle panel with the year, model and engine selection
	 */
    	protected JPanel createMidDialogPanel() {
		JPanel 	midDialogPanel	= new JPanel();
		midDialogPanel.setBackground(Color.white);
		midDialogPanel.setBorder( BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Localizer.localizeString("MDS_SELECT_YME")), BorderFactory.createEmptyBorder(1,1,1,1)));
		midDialogPanel.setPreferredSize(new Dimension(250, 90));
		JLabel	yearLbl		= new JLabel("   " + Localizer.localizeString("MDS_YEAR"));
		JLabel	modelLbl	= new JLabel("   " + Localizer.localizeString("MDS_MODEL"));
		JLabel	engineLbl	= new JLabel("   " + Localizer.localizeString("MDS_ENGINE"));
	    	GridBagLayout gridbag = new GridBagLayout();
	    	GridBagConstraints c = new GridBagConstraints();
	    	midDialogPanel.setLayout(gridbag);
		ComboBoxHandler  cBoxHndlr	= new ComboBoxHandler();

		// Each combo starts with a single empty entry; loadYME and ComboBoxHandler add the real
		// values.
		yearComboBox	= new JComboBox(defaultYear);
		yearComboBox.setBackground(Color.white);
		yearComboBox.setMaximumRowCount(15);
		yearComboBox.setPreferredSize(new Dimension(275,22));
		modelComboBox	= new JComboBox(defaultModel);
		modelComboBox.setBackground(Color.white);
		modelComboBox.setMaximumRowCount(15);
		modelComboBox.setPreferredSize(new Dimension(275,22));
		engineComboBox	= new JComboBox(defaultEngine);
		engineComboBox.setBackground(Color.white);
		engineComboBox.setMaximumRowCount(15);
		engineComboBox.setPreferredSize(new Dimension(275,22));

	        c.anchor = GridBagConstraints.WEST;
	        c.insets = new Insets(10,5,5,5);
		gridbag.setConstraints( yearLbl, c);
		midDialogPanel.add(yearLbl);	
		// REMAINDER ends the row after each combo, and RELATIVE puts each label next-to-last, so
		// labels and combos form three two-column rows.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints( yearComboBox, c);
		midDialogPanel.add(yearComboBox);
	        c.insets = new Insets(5,5,5,5);
		c.gridwidth = GridBagConstraints.RELATIVE; //next-to-last
		gridbag.setConstraints( modelLbl, c);
		midDialogPanel.add(modelLbl);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints( modelComboBox, c);
		midDialogPanel.add(modelComboBox);
		c.gridwidth = GridBagConstraints.RELATIVE; //next-to-last
		gridbag.setConstraints( engineLbl, c);
		midDialogPanel.add(engineLbl);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints( engineComboBox, c);
		yearComboBox.addActionListener(cBoxHndlr);
		modelComboBox.addActionListener(cBoxHndlr);
		engineComboBox.addActionListener(cBoxHndlr);
		midDialogPanel.add(engineComboBox);
		return  midDialogPanel;
	}
	private void setDestination(String period) {
		// Also forwards the destination label to the RecordingListener, so the listener sees each
		// radio change.
		toolSource = period;
		recordingListener.setToolDestination(period);
		return;
	}
	private String getDestination() {
		return toolSource;
	}
	private void deleteActionCommands(String cmd, String recordingFile) {
		// Deletes on the device only for the DRB destination, using deviceNum; failures are
		// logged, and any other destination does nothing.
		if (cmd.equals(Localizer.localizeString("MDS_DRB"))) {
			try {
				logWriter.write("deleting" + recordingFile);
				deviceContext.deleteFileOnDevice(deviceNum, recordingFile, "");
			} catch (Exception e) {
				logWriter.write("Delete Exception" + e.toString());
			}
		}
		else {
			return;
		}
	}
	private void setSelectedRecordingName(String rFile) {
		this.toolsDataModel.setRecordingName(rFile);

	}
	private String getRecFileName() {
		return this.toolsDataModel.getRecordingName();
	}
	
	/**
	 *	Adds the top, middle and bottom panels to the content pane of the dialog
	 */
    	protected void initialize() {
	        if (selectDialogContentPane == null) {
			try {
				selectDialogContentPane	= new JPanel();
				selectDialogContentPane.setName("selectDialogContentPane");
				selectDialogContentPane.setLayout(new BorderLayout());
				createTopDialogPanel();
				selectDialogContentPane.add(createTopDialogPanel(), "North");
				selectDialogContentPane.add(createMidDialogPanel(), "Center");
				selectDialogContentPane.add(createBottomDialogPanel(), "South");
				getContentPane().add(selectDialogContentPane);
			} catch (Exception e) { logWriter.write(e.toString());}
	        }
    	}
	public void dispose() {
		// After the window is released, the controls are made visible and enabled again, so a
		// dialog shown again starts in the default state until setSelectVehicle locks the combos.
		super.dispose();
		radioButtonPanel.setVisible(true);
		drbRadioButton.setVisible(true);
		copilotRadioButton.setVisible(true);
		yearComboBox.setEnabled(true);
		modelComboBox.setEnabled(true);
		engineComboBox.setEnabled(true);
	}
	/**
	 * Fills the model vector with the distinct model keys for the year, after a leading empty
	 * entry. A non-empty year must be a key of yme; otherwise the cast result is null and
	 * iterator() throws.
	 */
	public void getModels(String syear) {
		Iterator i = null;
		String t = "";
		model = new Vector();
		if (syear.equals("") == false) {
			i = ((TreeMap) yme.get(syear)).entrySet().iterator();
			model.add("");
			while (i.hasNext()) {
				Map.Entry e = (Map.Entry) i.next();
				if (t.equals(e.getKey().toString()) == false) {
					t = e.getKey().toString();
					model.add(t);
				}
			}
		} else {
			model.add("");
		}
	}

	/**
	 * Walks yme year, then model, then engine; returns 0 when any part is empty or the engine
	 * entry is missing. Year and model must exist as keys, or the lookup throws.
	 */
	public long getVID(String syear, String smodel, String sengine) {
		long vid = 0;
		
		if ((syear.equals("") == false) && (smodel.equals("") == false) && (sengine.equals("") == false)) {
			YMEObject yo = (YMEObject) ((TreeMap) ((TreeMap) yme.get(syear)).get(smodel)).get(sengine);
			if (yo != null){
				vid = yo.vid;
				}
			}
		return vid;
		}


	/**
	 * Same as getModels one level deeper: the engine keys under the given year and model, after a
	 * leading empty entry.
	 */
	private void getEngines(String syear, String smodel) {
		Iterator i = null;
		String t = "";
		engine = new Vector();
		if ((syear.equals("") == false) && (smodel.equals("") == false)) {
			i = ((TreeMap) ((TreeMap) yme.get(syear)).get(smodel)).entrySet().iterator();
			engine.add("");
			while (i.hasNext()) {
				Map.Entry e = (Map.Entry) i.next();
				if (t.equals(e.getKey().toString()) == false) {
					t = e.getKey().toString();
					engine.add(t);
				}
			}
		} else {
			engine.add("");
		}
	}
	/**
	 *	Returns the first 11 characters of the selected recording entry,
	 *	optionally removing the entry from the list.
	 **/
	public String getSelectedRecording(boolean rmvElement) {
		String rec		= "";
		Object	selectedValue	= null;
		// Needs a selected entry at least 11 characters long; a null selection or a shorter string
		// throws. The entry is removed before the substring is taken.
		selectedValue = recList.getSelectedValue();
		if (rmvElement)	recFileModel.removeElement(selectedValue);
		rec			= selectedValue.toString().substring(0,11);
		logWriter.write("recording" + rec);
		return rec;
	}
	private void addDRBFiles() {
		RecordingListData rld = null;

		try {
			// Each file becomes an entry such as "name - Size(n)"; names that are null or blank
			// after trimming are skipped, and an entry already in the model is not added again.
			rld = deviceContext.getlistofRecordingFiles(toolsDataModel.getDeviceNum());
			if (rld != null) {
				if (rld.fileName.length > 0) {
					for (int i=0; i < rld.fileName.length; i++) {
						if (rld.fileName[i] != null) {
							String s = new String(rld.fileName[i]);
							s =s.trim();
							if (s.length() > 0) {
								if (recFileModel.indexOf(s + " - Size("+Integer.toString(rld.fileSize[i]) + ")") < 0) {
									recFileModel.addElement(s+ " - Size("+Integer.toString(rld.fileSize[i]) + ")");
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			logWriter.write(e.toString());
			}
	}

	private void showInfo(String s) {
		UIFUserInfo.showInformation(this, s);
	}

	/**
	 *	Opens the Copilot cable application chart in the browser
	 */
	 private void displayTSB() {

		// The chart is read from a fixed folder on the client PC; if the file is missing an error
		// is shown and no browser is opened.
		String applicationHome = "C:\\PROGRA~1\\DTO\\TechTools\\";
		String tsbDocPath = applicationHome + "Cache\\CopilotChart.htm";
		
		// Check if the document exists on the PC - continue if it exists or display error message
		File file = new File(tsbDocPath);
		if (!file.exists()){
		// DISPLAY ERROR MESSAGE :
			UIFUserInfo.showError(this, "Document does not exist on the Client PC");
			return;
		}

		try {
			BrowserLauncher.openURL(tsbDocPath);
			
		} catch (Exception e) {
			
		// DISPLAY ERROR MESSAGE :
			UIFUserInfo.showError(this, "Error occured when displaying the Copilot Cable Application Chart");
			logWriter.write("The Exception is" + e.toString());	
		}
	 }

 	private void setCursorType(int type){

 		// sync() flushes pending drawing so the new cursor appears at once.
 		this.setCursor(Cursor.getPredefinedCursor(type));
 		Toolkit.getDefaultToolkit().sync();
 	}
 	public boolean getActionStatus() {

 		// True unless the last showing ended through a completed OK or Download action.
 		return actionCanceled;
 	}
 	//
	// Action Listeners:
	//
	/**
	 *	BTN LISTENER
	 **/
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e)
		{
			String  cmd	= null;
			String	period	= getDestination();
			// The command is matched against the localized button labels, so the branches follow
			// the mode that setSelectVehicle set.
			cmd	= e.getActionCommand();
			logWriter.write("destination" + period + "buttonactionString" + cmd);
			if (cmd.equals(Localizer.localizeString("MDS_CLOSE"))) {
				dispose();
				return;
			}
			else if (cmd.equals(Localizer.localizeString("CANCEL"))) {
				actionCanceled = true;
				dispose();
				return;
			}
			else if ((selectedYear.trim().equals("") == true) || (selectedModel.trim().equals("") == true) || (selectedEngine.trim().equals("") == true)) {
				showInfo(Localizer.localizeString("MDS_SELECT_YME_TO_VALIDATE_AND_DOWNLOAD_TEMPLATE"));
				return;
			}
			actionCanceled = false;
			// Tells the listener which recorder is used; DRB is the fallback when neither button
			// reports as selected.
			if (drbRadioButton.isSelected() == true) {
				recordingListener.setDataRecorder("DRB");
			} else if (copilotRadioButton.isSelected() == true) {
				recordingListener.setDataRecorder("Copilot");
			} else {
				recordingListener.setDataRecorder("DRB");
			}
			if (selectVehicle == false) {
				// In validate mode the vid from getVID, which is 0 when no engine entry matches,
				// is passed as text along with the names.
				String s = Long.toString(getVID(selectedYear, selectedModel, selectedEngine));
				mdsApp.setTemplateTitle(selectedYear, selectedModel, selectedEngine, s);
				selectVehicle = false;
				dispose();
			} else {
				// The dialog is disposed before the download starts, so the modal show() returns
				// first.
				if (cmd.equals(Localizer.localizeString("MDS_DOWNLOAD")) && period.equals(Localizer.localizeString("MDS_DRB"))){
					logWriter.write("Downloading to DRB");
					dispose();
					recordingListener.downloadRecordings();
				}
				else if (cmd.equals(Localizer.localizeString("MDS_DOWNLOAD")) && period.equals(Localizer.localizeString("MDS_COPILOT"))){
					logWriter.write("Downloading to Copilot");					
					
					// The first call returns an index into devices (the device that owns the
					// port); the second returns the port number that is shown in the message.
					int CPOrDRB = deviceInit.getComPortConfig(true);
					int actualCPNumber = deviceInit.getComPortConfig(false);
					
					// When the port belongs to any device other than Co-pilot (index 2), the user
					// gets setup steps and the dialog stays open without downloading.
					if (CPOrDRB != 2) {
						showInfo("TechTOOLS has been configured to use COM Port " + actualCPNumber + " for Co-pilot communication.\n" +
								 "COM Port " + actualCPNumber + " is currently being used by "  + devices[CPOrDRB] + ".\nTo change the settings," +
								 "\n1.  Go to Device Options ->Select COM Port Settings" +
								 "\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
								 "\n3.  Connect Co-pilot to COM Port " + actualCPNumber + 
								 " of the PC using its Serial Cable" +
								 "\n4.  Restart TechTOOLS Application");
						return;																
					}
					dispose();
					recordingListener.downloadRecordings();						
					}	
			}
		}
	}
	/**
	 *	COMBOBX LISTENER
	 **/
	class ComboBoxHandler implements ActionListener, FocusListener, KeyListener {
		public void keyPressed(KeyEvent e) {
			return;
		}
		public void keyReleased(KeyEvent e) {
			return;
		}
		public void keyTyped(KeyEvent e) {
			return;
		}
		public void focusGained(FocusEvent e) {
			return;
		}
		public void focusLost(FocusEvent e) {
			return;
		}
		public void actionPerformed(ActionEvent e) {
			// All three selections are re-read on every event, so the fields match the combos
			// whichever combo fired.
			selectedYear = (yearComboBox.getSelectedItem() == null ? "" : yearComboBox.getSelectedItem().toString());
			selectedModel = (modelComboBox.getSelectedItem() == null ? "" : modelComboBox.getSelectedItem().toString());
			selectedEngine = (engineComboBox.getSelectedItem() == null ? "" : engineComboBox.getSelectedItem().toString());			
			if( e.getSource() == yearComboBox) {
				try {
					// A year change rebuilds the model list and empties the engines, so an engine
					// from another year cannot remain selected.
					getModels(selectedYear);
					modelComboBox.removeAllItems();
					engineComboBox.removeAllItems();
					for (int a = 0; a < model.size(); a++) {
						modelComboBox.addItem(model.get(a));
					}
				} catch (Exception ie) {
					// Lookup failures, such as a year missing from yme, are logged here and leave
					// the combos as they were cleared.
					logWriter.write("Severe Exception #1 in ComboBoxHandler==" + ie);
				}
			}
			if( e.getSource() == modelComboBox) {
				try {
					getEngines(selectedYear, selectedModel);
					engineComboBox.removeAllItems();
					for (int a = 0; a < engine.size(); a++) {
						engineComboBox.addItem(engine.get(a));
					}
				} catch (Exception ie) {
					logWriter.write("Severe Exception #2 in ComboBoxHandler==" + ie);
				}
			}
			if( e.getSource() == engineComboBox) {
				// The vid is computed here but not stored; ButtonListener computes it again when
				// OK is pressed.
				getVID(selectedYear, selectedModel, selectedEngine);
			}
		}
	}
	/**
	 *	This listener listens for the recording option buttons DRBIII and Co-pilot.
	 **/
	class OptionListener implements ActionListener {
		public void actionPerformed(ActionEvent actionevent) {
			JComponent	component = (JComponent)actionevent.getSource();
			if (component == drbRadioButton) {
				// Choosing DRB restores the state saved in show() or by an earlier Co-pilot
				// choice.
				deviceContext.setDeviceState(deviceContext.getPreviousSate());
				setDestination(Localizer.localizeString("MDS_DRB"));
			}
			else if(component == copilotRadioButton) {
				setDestination(Localizer.localizeString("MDS_COPILOT"));
				// Saves the current device state before the Co-pilot destination is used, so a
				// later DRB choice can restore it.
				deviceContext.setPreviousSate(deviceContext.getDeviceState());
				}
		}
	}

	class OpenFileChooser implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			JFileChooser cb = (JFileChooser)e.getSource();
			String cmd = e.getActionCommand();
			logWriter.write("cb.getFileSelectionMode()" + e.getActionCommand() + cb.getFileSelectionMode());


			// On approve, the chosen file path goes to the RecordingListener; the dialog is then
			// closed and the recordings panel refreshed. On cancel it only closes.
			if (cmd == JFileChooser.APPROVE_SELECTION) {
				File recfile = cb.getSelectedFile();
				logWriter.write("recfile.getPath()" + recfile.getPath());
				logWriter.write("recfile.getName()" + recfile.getName());
				recordingListener.getRecording(recfile.getPath(), null);
				dispose();
				mdsApp.refreshRecPanel();

			} else if (cmd == JFileChooser.CANCEL_SELECTION) {

				dispose();
			}
		}
	}
	/**
	 *	MOUSE LISTENER FOR TSB LINK LABEL
	 **/
	class TSBDisplayListener implements MouseListener {
		
		public void mouseClicked(MouseEvent event){
			displayTSB();
			}
		public void mouseEntered(MouseEvent event){
			// Hover feedback: hand cursor and blue text on enter, default cursor and black text on
			// exit.
			setCursorType(Cursor.HAND_CURSOR);
			cpCableTSBLabel.setForeground(Color.blue);
			}
		public void mouseExited(MouseEvent event){
			setCursorType(Cursor.DEFAULT_CURSOR);
			cpCableTSBLabel.setForeground(Color.black);
			}
		public void mousePressed(MouseEvent event){
			}
		public void mouseReleased(MouseEvent event){
			}

	}
}
