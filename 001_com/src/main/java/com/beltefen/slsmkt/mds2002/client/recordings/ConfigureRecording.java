/*
 * A modal Swing dialog lets the user name a recording, see the trigger settings and set two timing
 * sliders that feed a shared tools model. The constructor snapshots the model's seconds-after and
 * total-seconds values, then initialize builds the name and trigger-type panel at the top, the
 * slider panel in the centre and the OK/Cancel buttons at the bottom. Each slider's change
 * listener writes its value into the model as it moves, so the model tracks the dialog while it is
 * open. OK also stores the typed name; Cancel writes the snapshot values back. The inner listener
 * classes work directly on the enclosing dialog's model and fields.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ConfigureRecording extends javax.swing.JDialog
	implements Constants{
	static LogWriter           logWriter         = LogWriter.getInstance();
	private JPanel             configureDialogContentPane = null;
	private JTextField		   templateName	   = null;
	private JList triggerlist;
    private JTable table;
	
	private String newline = "\n";
    private javax.swing.ListSelectionModel listSelectionModel;
    private RecordingListener  recordingListener = null;
    private com.beltefen.slsmkt.mds2002.client.tools.ToolsModel toolsDataModel = null;
    

	//	TechTools Set up
    
	private JSlider  mdsDurationSlider = null;   // JSlider for record on demand adjustment
	

//	DRB Set up
	private JSlider  mdsTriggerSlider = null;

	/**
	 * Snapshot of the model values taken before any slider exists, so Cancel can undo whatever the
	 * slider listeners write, including writes made while the sliders are built.
	 */
	private int originalSecondsAfter;
	private int originalSecondsTotal;
    
    /**
     * ConfigureRecording - Main Constructor
     */
    public ConfigureRecording(RecordingListener recordingListener, com.beltefen.slsmkt.mds2002.client.tools.ToolsModel toolsModel) {
        setBackground(java.awt.Color.white);
    	this.recordingListener = recordingListener;
		this.toolsDataModel = toolsModel;
		// These reads must happen before initialize runs, because setting a slider's start value
		// can already fire its listener and overwrite the model.
		this.originalSecondsAfter = toolsModel.getSecondsAfter();
		this.originalSecondsTotal = toolsModel.getSecondsTotal();
		
    	this.setTitle("Configure Recording");
        this.setModal(true);
        this.setResizable(false);
		
		// Places and sizes the dialog relative to the screen: on 1920x1080 it sits at (384, 180)
		// and measures 1280 x 617, since 1080 / 1.75 = 617.14 rounds to 617.
		java.awt.Dimension dim = this.getToolkit().getScreenSize();
		this.setLocation(dim.width / 5, dim.height / 6);
		this.setSize(
			(int)Math.round(dim.width / 1.50),
			(int)Math.round(dim.height / 1.75));
		// Builds all panels and sliders; the model snapshot above is already taken.
		this.initialize();
		
        // Closing through the window frame only disposes the dialog, leaving the model as the
        // sliders set it; just the Cancel button restores the snapshot.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
			 }
		});
    }
    
    /*********************************************************
     **************  Initialize  *******************
     *********************************************************/
    protected void initialize() {   
   		// The null check means the content is built once; if building throws, the error is
   		// swallowed, the pane stays non-null but is not added, and a later call does not retry.
   		if (configureDialogContentPane == null){
			try {
				configureDialogContentPane = new JPanel();
				configureDialogContentPane.setName("configureDialogContentPane");
				configureDialogContentPane.setLayout(new BorderLayout());
				createDialogPanel();
				this.getContentPane().add(configureDialogContentPane);
			} catch (java.lang.Throwable ivjExc) {  }
		}
    }
 
    /*********************************************************
     **************  createDialogPanel  *******************
     *********************************************************/
    protected void createDialogPanel(){    	
    	// Fills the border layout: name and trigger type at the top, the slider panels in the
    	// centre, buttons at the bottom.
    	configureDialogContentPane.add(createTopPanel(), BorderLayout.NORTH);
    	configureDialogContentPane.add(createListPanel(), BorderLayout.CENTER);
           
        configureDialogContentPane.add(createButtonPanel(), BorderLayout.SOUTH);   	
     }

    /*********************************************************
     **************  createTopPanel  *******************
     *********************************************************/

	protected JPanel createTopPanel() {
		
		JPanel templatePanel = new JPanel();
		templatePanel.setBackground(java.awt.Color.white);		
		templatePanel.setLayout(new BorderLayout());
		
		JPanel tPanel = new JPanel();
		tPanel.setBackground(java.awt.Color.white);
		
		// The 17-column width is overridden by the fixed 135x35 preferred size set below.
		templateName = new JTextField(17);
		TextFieldHandler tfh = new TextFieldHandler();		
		templateName.addFocusListener(tfh);
		templateName.addKeyListener(tfh);
		// The prompt is ordinary field text; the empty focus handlers do not clear it, so it is
		// what OK stores unless the user replaces it.
		templateName.setText("Enter Recording Name");
		templateName.setPreferredSize(new Dimension(135,35));
		
		templatePanel.add(templateName, BorderLayout.NORTH);

		tPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Trigger Type"),
            BorderFactory.createEmptyBorder(5,5,5,5)));
        		
		// Only the Manual Only choice is enabled and it is preselected; the button group keeps the
		// three choices mutually exclusive.
		JRadioButton setManuallyOnlyButton = new JRadioButton("Manual Only");
        setManuallyOnlyButton.setBackground(java.awt.Color.white);
		JRadioButton sensorDTCOrSecButton = new JRadioButton("DTC or Secondary Indicator or Manual");
		sensorDTCOrSecButton.setBackground(java.awt.Color.white);
		sensorDTCOrSecButton.setEnabled(false);		
		JRadioButton sensorSwitchButton = new JRadioButton("Sensor or Switch");
		sensorSwitchButton.setBackground(java.awt.Color.white);
		sensorSwitchButton.setEnabled(false);
		
		ButtonGroup triggerTypeGroup = new ButtonGroup();
		setManuallyOnlyButton.setSelected(true);
		
		
		triggerTypeGroup.add(setManuallyOnlyButton);
		triggerTypeGroup.add(sensorDTCOrSecButton);
		triggerTypeGroup.add(sensorSwitchButton);
		
		tPanel.add(setManuallyOnlyButton);
		tPanel.add(sensorDTCOrSecButton);
		tPanel.add(sensorSwitchButton);
		
		templatePanel.add(tPanel);
		
		return templatePanel;
	}	
	

    /*********************************************************
     **************  createListPanel  *******************
     *********************************************************/
	
	protected JPanel createListPanel() {
		
		JPanel triggerPanel = new JPanel();
		triggerPanel.setBackground(java.awt.Color.white);
		triggerPanel.setLayout(new BorderLayout());
				      	
		// A fixed set of ten trigger names; the list's selection model is kept in the
		// listSelectionModel field.
		String[] triggers = {"3-4 SHIFT SOL","A/C REQ INPUT", "A/C Select SW", "ACT GOV PRESS", "ADAPT MEM FAC", "AAT/BAT DEG", "AAT/BAT V", "ASD RELAY SEN", "BARO Pressure", "Brake Switch"};				
		triggerlist = new JList(triggers);
		listSelectionModel = triggerlist.getSelectionModel();		
		
		JScrollPane listScrollPane = new JScrollPane(triggerlist);
		listScrollPane.setBackground(java.awt.Color.white);
		JPanel listPanel = new JPanel();
		listPanel.setBackground(java.awt.Color.white);
		listPanel.setLayout(new BorderLayout());

		JPanel triList = new JPanel();
		triList.setBackground(java.awt.Color.white);		
		       
		triList.setBorder(BorderFactory.createTitledBorder("Possible Triggers"));
		triList.add(listScrollPane);
		triggerPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
		triggerPanel.add(triList, BorderLayout.WEST);
		triggerPanel.add(createTriggerValuePanel());
		
		JPanel myPanel = new JPanel(new BorderLayout());
		myPanel.setBackground(java.awt.Color.white);
		myPanel.add(createBottomPanel(),BorderLayout.NORTH) ;
		myPanel.setPreferredSize(new Dimension(450, 135));
		
		// The panel from this call is the one returned, and mdsDurationSlider refers to the slider
		// created in this call.
		listPanel.add(createBottomPanel(),BorderLayout.SOUTH);
		
		return listPanel;
	}
	
    /*********************************************************
     **************  TriggerValuePanel  *******************
     *********************************************************/
	
	protected JPanel createTriggerValuePanel() {
		
		JPanel tvPanel = new JPanel();
		tvPanel.setBackground(java.awt.Color.white);
		tvPanel.setLayout(new BorderLayout());		
		tvPanel.setBorder(BorderFactory.createTitledBorder("Trigger Values"));
		
		JPanel fieldPanel = new JPanel();
		fieldPanel.setPreferredSize(new Dimension(150,80));
		// The 2x3 grid fills row by row, so the three caption areas form the top row and each text
		// field below lands under its caption.
		fieldPanel.setLayout(new GridLayout(2,3,10,10));
		fieldPanel.add(createTextArea("Trigger Below this Percentage "));
		fieldPanel.add(createTextArea("Trigger Above this Percentage "));
		fieldPanel.add(createTextArea("Trigger When Frame to Frame Change Exceeds (0-100%)"));
		
		// Default values shown in the fields: -40.0 below, 70.0 above, 100.0 for the
		// frame-to-frame change; each field is four columns wide.
		JTextField sensorRBfield = new JTextField("-40.0", 4);
		JTextField sensorRTfield = new JTextField("70.0", 4);
		JTextField sensorRCfield = new JTextField("100.0", 4);
		fieldPanel.add(sensorRBfield);
		fieldPanel.add(sensorRTfield);
		fieldPanel.add(sensorRCfield);
				
		tvPanel.add(fieldPanel, BorderLayout.NORTH);
		tvPanel.add(createComboPanel(), BorderLayout.CENTER);
		
		return tvPanel;
	}
	
    /*********************************************************
     **************  Combo Panel  *******************
     *********************************************************/
	
	protected JPanel createComboPanel() {
		
		JPanel cPanel = new JPanel();
		cPanel.setBackground(java.awt.Color.white);
		cPanel.setLayout(new BorderLayout());
		
		String colorStrings[] = {"white", "black"};				
		JComboBox colorComboBox = new JComboBox(colorStrings);
		
		JPanel ccPanel = new JPanel();
		ccPanel.setBackground(java.awt.Color.white);
		
		ccPanel.add(new JLabel("Trigger with Switch State"));		
		ccPanel.add(colorComboBox);
		
		cPanel.add(new JLabel("Sensor range: -40% - 70.0%"), BorderLayout.WEST);
		cPanel.add(ccPanel, BorderLayout.EAST);
		
		return cPanel;
	}

	
	
	/*********************************************************
     **************  createTextArea *****************************
     *********************************************************/
	
	protected JTextArea createTextArea(String string) {
		
		// A two-row, two-column text area made read-only with word wrapping, so a long caption
		// wraps inside its grid cell like a multi-line label.
		JTextArea ta = new JTextArea(string,2,2);
		ta.setEditable(false);		
		ta.setWrapStyleWord(true);
		ta.setLineWrap(true);
		return ta;
		}


 
    
	/*********************************************************
	 *	
	 * TRIGGER TIMING
	 *	Method to create the slider panel for the trigger timing	
	 *	
	 * @return JPanel
	 *********************************************************/
	protected JPanel createTriggerTimingJSlider( String description,
	                                             int maxValue,
												 int minorTick,
												 int majorTick )
	{
		JPanel theSliderPanel = new JPanel();
		theSliderPanel.setBackground(java.awt.Color.white);
		theSliderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(description));

        // Orientation 0 is horizontal; the range is 0 to maxValue and the slider starts at
        // maxValue, so 0 to 45 starting at 45 for the DRB timing.
        JSlider mdsTriggerSlider = new JSlider(0,0,maxValue,maxValue);
			
		// The listener is attached before the model value is applied, so any value other than 45
		// fires it: a model value of 20 is written back unchanged, while 60 is clamped to 45 and
		// 45 is stored in the model.
		mdsTriggerSlider.addChangeListener(new MDSTriggerTimingforMDSChangerListener());
		
		mdsTriggerSlider.setValue(toolsDataModel.getSecondsAfter()); 
		mdsTriggerSlider.setPreferredSize(new Dimension(200,45));
		mdsTriggerSlider.setBackground(java.awt.Color.white);
		// With spacing 5 over 0-45 there are ticks and labels at 0, 5, ... 45, and snap-to-ticks
		// makes user drags settle on those multiples of five.
		mdsTriggerSlider.setMajorTickSpacing(majorTick);
		mdsTriggerSlider.setMinorTickSpacing(minorTick);
		
		// The extent is 0, so the thumb can reach every value up to the maximum.
		mdsTriggerSlider.setExtent(0);
		mdsTriggerSlider.setSnapToTicks(true);
		mdsTriggerSlider.setPaintTicks(true);
		mdsTriggerSlider.setPaintLabels(true);
        mdsTriggerSlider.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
		
		theSliderPanel.add(new JLabel("Sec"));
		theSliderPanel.add(mdsTriggerSlider);
		
		return theSliderPanel;
	}
	
	
	/*********************************************************
	 *	
	 * MDS DURATION
	 * Method to create the slider panel for the recording duration
	 *	
	 * @return JPanel
	 *********************************************************/
	protected JPanel createRecDurJSlider(String description, int maxValue, int minorTick, int majorTick){
		JPanel theSliderPanel = new JPanel();
		theSliderPanel.setBackground(java.awt.Color.white);
		theSliderPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(description));

        // Same layout as the trigger-timing slider, but the slider is kept in the
        // mdsDurationSlider field and drives the model's total seconds.
        mdsDurationSlider = new JSlider(0,0,maxValue,maxValue);			
		mdsDurationSlider.addChangeListener(new RecordingDuration());
		
		//set value of slider to the total seconds from the tools model
 		mdsDurationSlider.setValue(toolsDataModel.getSecondsTotal()); 
		mdsDurationSlider.setPreferredSize(new Dimension(200,45));
		mdsDurationSlider.setBackground(java.awt.Color.white);
		mdsDurationSlider.setMajorTickSpacing(majorTick);
		mdsDurationSlider.setMinorTickSpacing(minorTick);
		
		mdsDurationSlider.setExtent(0);
		mdsDurationSlider.setSnapToTicks(true);
		mdsDurationSlider.setPaintTicks(true);
		mdsDurationSlider.setPaintLabels(true);
        mdsDurationSlider.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
		
		theSliderPanel.add(new JLabel("Sec"));
		theSliderPanel.add(mdsDurationSlider);
		
		return theSliderPanel;
	}
	
	
	/*********************************************************
	 *	
	 * createButtonPanel
	 *	
	 * @return JPanel
	 *********************************************************/
	protected JPanel createButtonPanel(){
		JPanel thePanel = new JPanel();
		thePanel.setBackground(java.awt.Color.white);
		thePanel.setLayout(new FlowLayout());
		
		// The Cancel button's text comes from the localizer key CANCEL and Alt+C triggers it; OK
		// uses key MDS_OK and Alt+O.
		UIFButton CloseButton = new UIFButton();
		CloseButton.setName("closeButton");
		CloseButton.setText(Localizer.localizeString("CANCEL"));
		CloseButton.setMnemonic('C');
		CloseButton.addActionListener(new closeButtonListener());	
		
		UIFButton okButton = new UIFButton();
		okButton.setName("okButton");
		okButton.setText(Localizer.localizeString("MDS_OK"));
		okButton.setMnemonic('O');
		okButton.addActionListener(new okButtonListener());
		
		// OK is added first, so it sits left of Cancel in the flow layout.
		thePanel.add(okButton);
		thePanel.add(CloseButton);

		return thePanel;
	}
	
	/**
	 * Registered as both the focus and key listener on the name field; only the Enter key has an
	 * effect, and the other handlers are empty.
	 */
	class TextFieldHandler implements FocusListener, KeyListener {
		public void keyPressed(KeyEvent e) {			
			if(e.getKeyCode() == KeyEvent.VK_TAB){
			}
			if(e.getKeyCode() == KeyEvent.VK_ENTER){
				
				// The recording name reaches the model when Enter or OK is pressed. Text typed
				// without either is not stored on focus loss.
				toolsDataModel.setRecordingName(templateName.getText());					
			}
			if (e.getKeyCode() == KeyEvent.VK_HOME){
			}
		}

		public void keyReleased(KeyEvent keyEvent) {
		}

		public void keyTyped(KeyEvent keyEvent) {
		}

		public void focusGained(FocusEvent focusEvent) {
		}

		public void focusLost(FocusEvent focusEvent) {
		}

	}		

	
	/*********************************************************
	 **************  okButtonListener  *******************
	 *********************************************************/
	class okButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {			
			// Slider values were pushed to the model as they changed; OK stores the name and
			// closes the dialog.
			toolsDataModel.setRecordingName(templateName.getText());
			// Only the name is written here, so a name confirmed earlier with Enter is overwritten
			// by the field's current text.
			dispose();
		}
	}
	/*********************************************************
	 **************  closeButtonListener  *******************
	 *********************************************************/
	class closeButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {			
			// The model was updated live by the slider listeners, so Cancel restores the values
			// it held when the dialog opened.
			toolsDataModel.setSecondsAfter(originalSecondsAfter);
			// After the model is restored, the dialog is disposed; because the dialog is modal,
			// the caller's wait on it ends here.
			toolsDataModel.setToTalSeconds(originalSecondsTotal);
			dispose();
		}
	}
 
	/********************************************************************
	 * TechTools Live Display Adjust Slider Value Changed
	 *******************************************************************/
	class TechToolsLiveDisplayChangerListener implements ChangeListener {
		public TechToolsLiveDisplayChangerListener() {
		}

		/**
		 * Copies the source slider's value into the model's live display duration on every change,
		 * including changes made by setValue.
		 */
		public void stateChanged(ChangeEvent evt){
			JSlider sourceSlider = (JSlider)evt.getSource();				
			toolsDataModel.setLiveDisplayDuration(sourceSlider.getValue());
			}
		}
	
	/********************************************************************
	 * MDS SECONDS AFTER Adjust Slider Value Changed
	 *******************************************************************/
	class MDSTriggerTimingforMDSChangerListener implements ChangeListener {
		public MDSTriggerTimingforMDSChangerListener() {
		}

		/**
		 * Writes the DRB trigger-timing slider's value to the model's seconds-after on every
		 * change, including the initial setValue and changes while dragging.
		 */
		public void stateChanged(ChangeEvent evt){
			JSlider sourceSlider = (JSlider)evt.getSource();				
			toolsDataModel.setSecondsAfter(sourceSlider.getValue());
			}
		}
	
	
	/********************************************************************
	 * MDS DURATION Adjust Slider Value Changed
	 *******************************************************************/
	class RecordingDuration implements ChangeListener {
		public RecordingDuration() {
		}

		/**
		 * Writes the duration slider's value to the model's total seconds on every change; Cancel
		 * relies on the snapshot because these writes are not buffered.
		 */
		public void stateChanged(ChangeEvent evt){
			JSlider sourceSlider = (JSlider)evt.getSource();				
			toolsDataModel.setToTalSeconds(sourceSlider.getValue());
			}
		}

	
	/****************************************************************
	 *  				createBottomPanel
	 * 				Creates the panel that will hold 
	 * 				MDS set-up
	 * @return JPanel
	 ****************************************************************/
	protected JPanel createBottomPanel() {
		// Create the bottom panel
		JPanel thePanel = new JPanel();
		thePanel.setBackground(java.awt.Color.white);
		// Two equal columns: TechTools duration on the left, DRB trigger timing on the right.
		thePanel.setLayout(new GridLayout(1,2));
		
		// The TechTools panel has a one-column, two-row grid, so its single slider panel fills the
		// top half and the lower half stays empty.
		JPanel techToolsPanel = new JPanel(new GridLayout(2,1));
		techToolsPanel.setBackground(java.awt.Color.white);
		techToolsPanel.setBorder(BorderFactory.createTitledBorder("TechTools Recordings Only"));
		
		JPanel drbPanel = new JPanel(new BorderLayout(1,2));
		drbPanel.setBackground(java.awt.Color.white);
		drbPanel.setBorder(BorderFactory.createTitledBorder("DRB Only"));
		
		// Both sliders use a 0-45 second range with ticks every 5 seconds.
		techToolsPanel.add(createRecDurJSlider("Set Recording Duration for TechTools", 45, 5, 5 ));		
		drbPanel.add(createTriggerTimingJSlider("Set Trigger Timing for DRB and Copilot", 45, 5, 5 ), BorderLayout.NORTH);

		thePanel.add(techToolsPanel);
		thePanel.add(drbPanel);
		
		return thePanel;
		}
 
}
