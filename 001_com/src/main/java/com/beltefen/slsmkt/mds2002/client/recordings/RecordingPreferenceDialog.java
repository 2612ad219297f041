/*
 * A modal Swing dialog for graph display preferences: plot colour, plot background and grid
 * background colour, and the number of graphs per page. It also moves signal rows from an
 * available table into a graphed-items table. Each combo box listener writes its choice into the
 * shared ToolsModel as soon as the selection changes, so the model holds the latest choice before
 * the dialog closes. The background and grid combos are kept opposite to each other. The tables
 * are created only by buildAvailPanel and buildtargetPanel, and those must run before any add or
 * remove action. The update button then calls recordingListener.setPreferences, refreshes the
 * application's recording panel and disposes the dialog.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.tools.MultiGraphTableModel;
import com.beltefen.slsmkt.mds2002.client.tools.MultiLineCellRenderer;
import com.beltefen.slsmkt.mds2002.client.tools.SelectedDeidTable;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * 
 * A graph preference dialog box used to set up
 * the MDS user environment for graph presentation
 * 
 * @see Constants
 */
@SuppressWarnings("serial")
public class RecordingPreferenceDialog extends JDialog implements Constants {

	/** This is the default color of the first plot in the graph*/
	private static Color plotOneColor = Color.yellow;
	/** This is the default background color of the graph*/
	private Color backGoundColor = Color.black;
	private Color foreGroundColor = Color.white;
	/** This is the number of graphs per page to display*/
	private static int numofGraphsperPage=3;

	/** This combo box holds all of the possible plot colors*/
	protected JComboBox plotlist = null;
	/** This combo box holds all of the possible background colors*/
	protected JComboBox plotbackgroundlist = null;
	/** This list holds all of the possible grid background colors.*/
	protected JComboBox gridBackGroundlist = null;
	/** This list holds all of the possible plots per page to display for the user*/
	private JComboBox numofGraphs = null;

	/** This is the actual color object for the background.  The values of <b>black</b> and <b>white</b> are the only acceptable ones*/
	private Color[] backGroundColors = {Color.white,Color.black};
	/** This is the actual color object of all possible plot colors*/
	private Color[] plotColors = {Color.black,Color.gray,Color.white,Color.red,Color.blue,
		                          Color.yellow,Color.green,Color.lightGray,Color.pink,Color.cyan,new Color(192,255,192)};

	/** Top level panel containing the color select panel.*/
	protected JPanel configureDialogContentPane = null;
	
	/**
	 * Shared preference model that every combo listener writes to; its getSelectedTableModel also
	 * supplies the rows of the available-signals table.
	 */
	private ToolsModel toolsDataModel = null;
	protected JPanel availListPanel = null;
	protected UIFButton closeButton = null;
	protected UIFButton configureButton = null;
	/** This is the JTable which holds the selected signals to plot*/
	private SelectedDeidTable selectedDeidTable = null;
	/** This is the temporary holding table with all of the selected items in it*/
	private SelectedDeidTable availDeidTable = null;

	/** Definition of deid tables and Models. */
	private MultiGraphTableModel graphSelectedDeidTableModel = null;

	private JRadioButton plotOneGraph = null;
	private JRadioButton plotTwoGraph = null;
	/**
	 * Set by OptionListener; when true, addSelectedPlots pairs consecutive selected rows into one
	 * graphed row instead of adding one row each.
	 */
	private boolean bmultiplePlots = false;

	/**
	 * Used only by the update button listener, to refresh the recording panel after preferences
	 * are pushed.
	 */
	private MDSApp mdsApp = null;
	private RecordingListener recordingListener = null;

	/**
	 * This constructor creates the dialog box for the user
	 * to set the preferences for graph presentation.  It creates a defualt size and
	 * location along with the main panels and the listeners which make up the dialog box.
	 * @param toolsDataModel  {@link com.beltefen.slsmkt.mds2002.client.tools.ToolsModel ToolsModel} that holds the users signal preferances for display
	 * @param mdsApp the main DCX application
	 * @param recordingListener the recording panel from the main application
	 * @see com.beltefen.slsmkt.mds2002.client.tools.ToolsModel
	 */
	public RecordingPreferenceDialog(ToolsModel toolsDataModel, MDSApp mdsApp, RecordingListener recordingListener){
		
		// The model must be assigned before buildGraphPanels runs, because selecting the default
		// graph count there already fires a listener that writes to toolsDataModel.
		this.toolsDataModel = toolsDataModel;
		this.mdsApp = mdsApp;
		this.recordingListener = recordingListener;
		setTitle(Localizer.localizeString("MDS_GRAPH_PREF"));
		setModal(true);
		setResizable(false);

		// Position and size scale with the screen; for example, a 1920x1080 screen gives location
		// (174,180) and size 1670x360 (1920/1.15 = 1669.57, rounded up).
		Dimension screenSize = getToolkit().getScreenSize();
		setLocation( screenSize.width/11, screenSize.height/6);
		setSize((int)Math.round(screenSize.width/1.15),(int)Math.round(screenSize.height/3.0));
		buildGraphPanels();
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		
		// The empty handler adds no behaviour, so closing through the window frame only disposes
		// the dialog, without the setPreferences and refresh that the update button performs.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});
		
		
	}

	/**
	 * Builds the Graphed Items panel around a fresh MultiGraphTableModel wrapped in a TableSorter;
	 * it assigns graphSelectedDeidTableModel and selectedDeidTable, which the add and remove
	 * methods depend on.
	 */
	protected JPanel buildtargetPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(5,0));
		panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Graphed Items"),
				BorderFactory.createEmptyBorder(5,5,5,5)));
		graphSelectedDeidTableModel=new MultiGraphTableModel();
		TableSorter graphSelectedDeidTableSorter=new TableSorter(graphSelectedDeidTableModel);
		selectedDeidTable=new SelectedDeidTable(graphSelectedDeidTableSorter);
		selectedDeidTable.setRowHeight(100,200);
		selectedDeidTable.setRowHeight(100,200);
		// Triples the current row height so the multi-line renderers have room for several lines
		// of text per row.
		selectedDeidTable.setRowHeight(selectedDeidTable.getRowHeight()*3);
		selectedDeidTable.getColumnModel().getColumn(1).setCellRenderer(new MultiLineCellRenderer());
		setSelectedColumnWidth(selectedDeidTable);
		selectedDeidTable.setDefaultRenderer(String.class, new MultiLineCellRenderer());
		selectedDeidTable.getTableHeader().setReorderingAllowed(false);
		// Lets clicks on a column header sort the graphed rows through the sorter rather than
		// reorder columns.
		graphSelectedDeidTableSorter.addMouseListenerToHeaderInTable(selectedDeidTable);

		JScrollPane scrollpane=new JScrollPane(selectedDeidTable);
		panel.setPreferredSize(new Dimension(50,50));
		scrollpane.setBackground( Color.white);
		panel.add( scrollpane, BorderLayout.CENTER);
		// Column widths are applied again after the table is placed in its scroll pane.
		setSelectedColumnWidth(selectedDeidTable);
		return panel;

	}
   /**
	 * This method sets the column widths for the selected deid column under the user
	 * variable signal name
	 */	   
	private void  setSelectedColumnWidth(SelectedDeidTable selectedDeidTable){
		// JTable.getColumn looks the column up by its header value, so the localized
		// MDS_SIGNAL_NAME text must match a header exactly or an IllegalArgumentException is
		// thrown.
		selectedDeidTable.getColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim()).setPreferredWidth(100);
		selectedDeidTable.getColumnModel().getColumn(1).setPreferredWidth(30);

		TableColumn column=null;
		// Columns 2, 3 and 4 are squeezed to zero width and made non-resizable, so they are hidden
		// but still readable; addSelectedPlots and removeSelectedPlots read column 2 for the unit
		// and column 4 for the deid.
		column=selectedDeidTable.getColumnModel().getColumn(2);
		column.sizeWidthToFit();
		column.setResizable( false);
		column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);

		column=null;
		column=selectedDeidTable.getColumnModel().getColumn(3);
		column.sizeWidthToFit();
		column.setResizable(false);
		column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);

		column=null;
		column=selectedDeidTable.getColumnModel().getColumn(4);
		column.sizeWidthToFit();
		column.setResizable( false);
		column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);

	}


	/**
	 * Reads name (column 0), description (1), unit (2) and deid (4) from each selected available
	 * row and adds one graphed row per signal, or per pair in two-signal mode.
	 */
	private void addSelectedPlots() {
		String deid = null;
		String description = null;
		String unit = null;
		String selectedSignals = null;
		String lSelectedSignal = null;
		String lDeid = null;
		
		int[] selectedRows = availDeidTable.getSelectedRows();
		int[] selectedRows1 = selectedDeidTable.getSelectedRows();

		int index = 0;
		int length =  selectedRows.length;

		// In two-signal mode index is also advanced inside the body, so rows are consumed in
		// pairs; for selected rows [3,5,8], row 3 pairs with row 5 as "name3,name5", and row 8 is
		// added alone with lDeid null because index reaches length.
		for(index=0;index<length;index++){
			if(bmultiplePlots) {
				selectedSignals = availDeidTable.getValueAt(selectedRows[index],0).toString();
				description = availDeidTable.getValueAt(selectedRows[index],1).toString();
				unit = availDeidTable.getValueAt(selectedRows[index],2).toString();	
				deid = availDeidTable.getValueAt(selectedRows[index++], 4).toString();
				if (index < length) {					
					selectedSignals += "," + availDeidTable.getValueAt(selectedRows[index],0).toString();
					lDeid =  availDeidTable.getValueAt(selectedRows[index], 4).toString();
				} else {
					lDeid = null;
				}

			} else {
				selectedSignals = availDeidTable.getValueAt(selectedRows[index],0).toString();
				description = availDeidTable.getValueAt(selectedRows[index],1).toString();
				unit = availDeidTable.getValueAt(selectedRows[index],2).toString();	
				deid = availDeidTable.getValueAt(selectedRows[index], 4).toString();
				lDeid = null;
			}

			graphSelectedDeidTableModel.addRow(bmultiplePlots,selectedSignals,description,unit,deid,lDeid);
		}

	}

	/**
	 * Empties the graphed model, then applies the column widths again.
	 */
	private void removeAllPlots() {
		graphSelectedDeidTableModel.removeAll();
		setSelectedColumnWidth(selectedDeidTable);
	}

	public void initialize() {

	}

	/**
	 * This creates the main panels within the dialog box:
	 *  <b>configureDialogContentPane</b> with the color selection panel, and the button panel
	 */
	protected  void buildGraphPanels()
	{
		// The null check makes building happen only once; any Throwable while building is caught
		// and dropped, which leaves the dialog partly built.
		if (configureDialogContentPane == null) 
		{
			try 
			{
				configureDialogContentPane = new JPanel();
				configureDialogContentPane.setBackground(Color.white);
				configureDialogContentPane.setName("configureDialogContentPane");
				configureDialogContentPane.setLayout(new BorderLayout());
				configureDialogContentPane.add(buildColorSelectPanel(),BorderLayout.NORTH);
				Container contentPane = getContentPane();
				contentPane.setBackground(Color.white);
				contentPane.add(configureDialogContentPane,BorderLayout.NORTH);
				contentPane.add(createButtonDialogPanel(),BorderLayout.SOUTH);
			} catch (java.lang.Throwable e) {
			}
		}

	}

	/**
	 * Lazily creates the button labelled with the MDS_RECORDING_UPDATE text; if creation throws,
	 * the error is dropped and the field stays null.
	 */
	private UIFButton getcloseButton() {
		if (closeButton == null) 
		{
			try {
				closeButton = new UIFButton();
				closeButton.setName("closeButton");
				closeButton.setText(Localizer.localizeString("MDS_RECORDING_UPDATE"));
				closeButton.setMnemonic('C');
				closeButton.addActionListener(new closeButtonListener());
			} catch (java.lang.Throwable e) {
			}
		}
		return closeButton;
	}

	/**
	 * This creates the button panel of the dialog box which holds
	 * the close button
	 */
	protected JPanel createButtonDialogPanel() 
	{
		JPanel panel = new JPanel();
		panel.setBackground(Color.white);
		panel.add( getcloseButton());
		panel.setBorder(new EtchedBorder( EtchedBorder.RAISED, Color.white, Color.gray));
		return panel;
	}

	private void removeSelectedPlots() {
		// Deid keys are collected first and deleted in a second pass, because deleting by row
		// position inside the first loop would shift the positions of the remaining selected rows.
		int[] selectedRows = selectedDeidTable.getSelectedRows();
		String[] value = new String[selectedRows.length];
		String key = null;
		int index = 0;
		for(index=0;index<selectedRows.length;index++) {
			key = selectedDeidTable.getValueAt(selectedRows[index],4).toString();
			value[index] = key;
		}

		for(index=0; index<selectedRows.length; index++) {
			key = value[index];
			graphSelectedDeidTableModel.deleteRow(key);
		}
		// Called even when nothing was selected and no row was deleted.
		graphSelectedDeidTableModel.adjustGraphCount();	
	}
	
	/**
	 * This creates the available items panel of the dialog box which includes:
	 * 1.  The table of available signals
	 * 2.  The buttons to move signals over to the graphed items
	 */	
	protected JPanel buildAvailPanel(){
		// Wraps the model's selected-signal table in a TableSorter and assigns availDeidTable,
		// which addSelectedPlots and addAllSelectedPlots read; the move buttons sit on the east
		// side.
		JPanel selectSignalsPanel = null;
		if (selectSignalsPanel == null) 
		{
			selectSignalsPanel = new JPanel();
			selectSignalsPanel.setLayout(new BorderLayout(5,0));
			selectSignalsPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createTitledBorder(Localizer.localizeString("MDS_AVAILABLE_ITEMS")),
					BorderFactory.createEmptyBorder(5,5,5,5)));
			TableSorter availDeidTableSorter = new TableSorter(toolsDataModel.getSelectedTableModel());
			availDeidTable = new SelectedDeidTable(availDeidTableSorter);
			setSelectedColumnWidth(availDeidTable);
			availDeidTable.getTableHeader().setReorderingAllowed(false);
			availDeidTableSorter.addMouseListenerToHeaderInTable(availDeidTable);
			JScrollPane scrollPane = new JScrollPane(availDeidTable);
			scrollPane.setBackground( Color.white);
			setSelectedColumnWidth(availDeidTable);
			scrollPane.setPreferredSize( new Dimension(300, 300));
			selectSignalsPanel.add(scrollPane, BorderLayout.CENTER);
			selectSignalsPanel.add(buildavailButtonPanel(),BorderLayout.EAST);	
		}
		return selectSignalsPanel;

	}

	/**
	 * This creates the panel that holds the main add button and remove button for signal selection as
	 * well as the add all and remove all buttons.
	 */
	protected JPanel buildavailButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		FlowLayout flowlayout = new FlowLayout();
		flowlayout.setVgap(50);
		buttonPanel.setLayout(flowlayout);
		JPanel selectButtonGroupPanel = new JPanel();
		// The four move buttons are stacked in one column, with the 50-pixel vertical gap of the
		// outer FlowLayout pushing the group down.
		GridLayout gridlayout = new GridLayout(4,1,0,0);
		selectButtonGroupPanel.setLayout(gridlayout);

		UIFButton selectButton = new UIFButton(" > ");
		selectButton.setToolTipText(Localizer.localizeString("MDS_ADD"));
		selectButton.addActionListener(new SelectOneListener());
		selectButtonGroupPanel.add(selectButton);

		UIFButton removeSelectedButton = new UIFButton(" < ");
		removeSelectedButton.setToolTipText(Localizer.localizeString("MDS_REMOVE"));
		removeSelectedButton.setMnemonic('R');
		removeSelectedButton.addActionListener(new RemoveSelectedListener());
		selectButtonGroupPanel.add(removeSelectedButton );

		flowlayout.setVgap(50);
		UIFButton selectAllButton = new UIFButton(" >> ");
		selectAllButton.setToolTipText(Localizer.localizeString("MDS_ADD_ALL"));
		selectAllButton.addActionListener(new AddAllListener());
		selectAllButton.setMnemonic('d');
		selectButtonGroupPanel.add(selectAllButton);

		UIFButton removeAllButton = new UIFButton(" << ");
		removeAllButton.setMnemonic('o');
		removeAllButton.addActionListener(new RemoveAllListener());
		removeAllButton.setToolTipText(Localizer.localizeString("MDS_REMOVE_ALL"));
		selectButtonGroupPanel.add(removeAllButton);

		buttonPanel.add(selectButtonGroupPanel);
		return buttonPanel;
	}
	
	/**
	 * This method takes all of the available signals and moves them over to the
	 * selected signals tables.
	 */
	private void addAllSelectedPlots() {

		// Selecting every available row lets addSelectedPlots handle them as one selection; in
		// two-signal mode all rows are paired in order. The selection is then cleared.
		availDeidTable.selectAll();
		addSelectedPlots();
		availDeidTable.clearSelection();
	}

	/**
	 * This method builds the tools color selection panel for the tools dialog box window
	 * which has all of the small dialog boxes for plot color, plot number, and background color
	 * to switch between
	 */
	protected JPanel buildColorSelectPanel()
	{
		JPanel colorSelectPanel = new JPanel();
		colorSelectPanel.setLayout(new FlowLayout(FlowLayout.LEFT,20,10));
		colorSelectPanel.setBackground(Color.white);
		colorSelectPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(Localizer.localizeString("MDS_GRAPH_PREFS")),
				BorderFactory.createEmptyBorder(5,5,5,5)));

		int index;
		// These name arrays must line up index by index with backGroundColors and plotColors,
		// because the listeners map a combo index straight into those colour arrays; for example,
		// plotColorsName[5] "yellow" matches plotColors[5] Color.yellow.
		String[] colorsToName  = {"white","black"};
		String[] plotColorsName= {"black","gray","white","red","blue","yellow","green","lightgray","pink","cyan","lightgreen"};
		ImageIcon[] colorItem = new ImageIcon[colorsToName.length];
		ImageIcon[] plotItem = new ImageIcon[plotColorsName.length];

		for(index=0;index<colorsToName.length;index++) {
			// Each name needs a matching /ui/images/<name>.jpg on the classpath; the description
			// is the text ComboBoxRenderer shows next to the icon.
			colorItem[index] = new ImageIcon(getClass().getResource("/ui/images/"+colorsToName[index]+".jpg"));  
			colorItem[index].setDescription(colorsToName[index]);
		}

		for(index=0;index<plotColorsName.length;index++) {
			plotItem[index] = new ImageIcon(getClass().getResource("/ui/images/"+plotColorsName[index]+".jpg"));  
			plotItem[index].setDescription(plotColorsName[index]);
		}

		JTextArea plotOneLabel = new JTextArea(Localizer.localizeString("MDS_SELECT_PLOT_1_COLOR"));
		plotOneLabel.setBackground(Color.white);
		plotOneLabel.setEditable(false);
		plotOneLabel.setFont(getFont());

		plotlist = new JComboBox(plotItem);
		plotlist.setBackground(Color.white);
		// Index 5 is yellow, matching plotOneColor. The index is set before the listener is
		// attached, so the model is not written during construction.
		plotlist.setSelectedIndex(5);
		// One renderer instance serves all three colour combos; this works because it reconfigures
		// and returns itself on every call.
		ComboBoxRenderer plotOneRenderer = new ComboBoxRenderer();
		plotlist.setRenderer(plotOneRenderer);
		plotlist.addActionListener(new PlotOneListener());

		JTextArea plotBackgroundLabel = new JTextArea(Localizer.localizeString("MDS_PLOT_BACKGROUND_COLOR"));
		plotBackgroundLabel.setBackground(Color.white);
		plotBackgroundLabel.setEditable(false);
		plotBackgroundLabel.setFont(getFont());

		JTextArea gridBackGroundLabel = new JTextArea("Grid BackGround Color");
		gridBackGroundLabel.setBackground(Color.white);
		gridBackGroundLabel.setEditable(false);
		gridBackGroundLabel.setFont(getFont());
		gridBackGroundlist = new JComboBox(colorItem);
		gridBackGroundlist.setBackground(Color.white);
		// Grid defaults to white (0) and plot background to black (1), opposite as the listeners
		// require; both are set before their listeners, so no model write happens here.
		gridBackGroundlist.setSelectedIndex(0);
		gridBackGroundlist.setRenderer(plotOneRenderer);
		gridBackGroundlist.addActionListener(new GridBackGroundListener());

		plotbackgroundlist = new JComboBox(colorItem);
		plotbackgroundlist.setBackground(Color.white);
		plotbackgroundlist.setSelectedIndex(1);
		plotbackgroundlist.setRenderer(plotOneRenderer);
		plotbackgroundlist.addActionListener(new BackGroundListener());

		JTextArea graphCountlabel = new JTextArea(Localizer.localizeString("MDS_NUMBER_OF_VIEWABLE_GRAPHS"));
		graphCountlabel.setBackground(Color.white);
		graphCountlabel.setEditable(false);
		graphCountlabel.setFont(getFont());

		String graphCount[] = {"1","2","3"};
		numofGraphs= new JComboBox(graphCount);
		numofGraphs.setBackground(Color.white);
		numofGraphs.addActionListener(new numofGraphsListener());

		JPanel graphPanel = new JPanel();
		graphPanel.setBackground(Color.white);
		GridBagLayout layout = new GridBagLayout();
		graphPanel.setLayout(layout);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(10,5,5,5);
		// Unlike the colour combos, the listener is already attached, so this selection fires
		// numofGraphsListener and stores 3 graphs per page in the model during construction.
		numofGraphs.setSelectedIndex(2);  // default number of viewable grahs is 3
		gbc.fill =  gbc.HORIZONTAL;
		gbc.gridwidth = 18;
		layout.setConstraints(plotBackgroundLabel,gbc);
		graphPanel.add(plotBackgroundLabel);

		gbc.fill = gbc.HORIZONTAL;
		layout.setConstraints(gridBackGroundLabel,gbc);
		graphPanel.add(gridBackGroundLabel);

		gbc.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(plotOneLabel,gbc);
		graphPanel.add(plotOneLabel);

		// REMAINDER ends the first grid row of labels, so the combo boxes added next start a
		// second row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(graphCountlabel,gbc);
		graphPanel.add(graphCountlabel);

		gbc.fill =  gbc.HORIZONTAL;
		gbc.gridwidth = 18;
		layout.setConstraints(plotlist,gbc);
		graphPanel.add(plotlist);

		gbc.fill = gbc.HORIZONTAL;
		layout.setConstraints(plotbackgroundlist,gbc);
		graphPanel.add(plotbackgroundlist);

		gbc.gridwidth = GridBagConstraints.RELATIVE;
		layout.setConstraints(gridBackGroundlist,gbc);
		graphPanel.add(gridBackGroundlist);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(numofGraphs,gbc);
		graphPanel.add(numofGraphs);

		colorSelectPanel.add(graphPanel);
		colorSelectPanel.add(buildGraphSelectRadioPanel());	

		return colorSelectPanel;
	}

	/**
	 * Builds two exclusive radio buttons with one-signal mode selected. Because the two-signal
	 * button is disabled, only one-signal mode can be chosen from this panel.
	 */
	protected JPanel buildGraphSelectRadioPanel() {          
		JPanel radio = new JPanel(new GridLayout(0,1));
		plotOneGraph = (JRadioButton)radio.add(new JRadioButton("One signal per selection"));
		plotOneGraph.setBackground(Color.white);

		plotTwoGraph = (JRadioButton)radio.add(new JRadioButton("Two signals per selection"));
		plotTwoGraph.setBackground(Color.white);
		plotTwoGraph.setEnabled(false);

		OptionListener listener = new OptionListener();
		ButtonGroup group=new ButtonGroup();
		plotOneGraph.setSelected(true);
		plotOneGraph.addActionListener(listener);
		plotTwoGraph.addActionListener(listener);
		group.add(plotOneGraph);
		group.add(plotTwoGraph);
		return radio;
	}

	class SelectOneListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			RecordingPreferenceDialog.this.addSelectedPlots();
		}
	}

	/**
	 * Shows each combo entry as its colour icon plus the icon's description text; every value
	 * passed in must be an ImageIcon, which holds for all three colour combos.
	 */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		public ComboBoxRenderer() {
			// JLabel is not opaque by default, so this is needed for the selection background
			// colours to paint.
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}

		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			//Set the icon and text.
			ImageIcon icon = (ImageIcon)value;
			String pet = icon.getDescription();
			setText(pet);
			setIcon(icon);
			return this;
		}
	}

	/**
	 * view listener added to the graph per page combo box
	 */	  
	class numofGraphsListener  implements ActionListener {
		public numofGraphsListener(){
		}

		public void actionPerformed(ActionEvent e) {
			String NumofGraphs=RecordingPreferenceDialog.this.numofGraphs.getSelectedItem().toString();
			Integer num = null;
			// Only the values 1, 2 or 3 reach the model; any other text is ignored.
			if(NumofGraphs.trim().equals("1") || NumofGraphs.trim().equals("2") || NumofGraphs.trim().equals("3")){
				num = new Integer(NumofGraphs);
				toolsDataModel.setNumberOfGrapshPerPage(num);
			}

		}
	}

	class GridBackGroundListener  implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// Keeps the plot background opposite to the grid: choosing black grid (1) sets the
			// plot background to white (0), and choosing white grid sets it to black, before the
			// grid colour itself is stored.
			int selectedIndex = gridBackGroundlist.getSelectedIndex();
			if(selectedIndex == 1) {
				toolsDataModel.setBackGroundColor(backGroundColors[0]);
				plotbackgroundlist.setSelectedIndex(0);
			} else if(selectedIndex == 0) {
				toolsDataModel.setBackGroundColor(backGroundColors[1]);
				plotbackgroundlist.setSelectedIndex(1);
			}
			toolsDataModel.setGridGroundColor(backGroundColors[selectedIndex]);
		}
	}

	class BackGroundListener  implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// Mirrors GridBackGroundListener: a black plot background (1) forces a white grid (0),
			// and a white one forces a black grid.
			int selectedIndex = plotbackgroundlist.getSelectedIndex();
			if(selectedIndex == 1) {
				toolsDataModel.setGridGroundColor(backGroundColors[0]);
				gridBackGroundlist.setSelectedIndex(0);
			} else if(selectedIndex == 0) {
				toolsDataModel.setGridGroundColor(backGroundColors[1]);
				gridBackGroundlist.setSelectedIndex(1);
			}
			toolsDataModel.setBackGroundColor(backGroundColors[selectedIndex]);
		}

	}

	class PlotOneListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// A black plot (0) forces a white background and black grid, and a white plot (2)
			// forces a black background and white grid, so the plot never matches its background;
			// other colours leave both backgrounds unchanged.
			int selectedIndex = plotlist.getSelectedIndex();

			if(selectedIndex == 0) {
				toolsDataModel.setGridGroundColor(backGroundColors[1]);
				gridBackGroundlist.setSelectedIndex(1);
				toolsDataModel.setBackGroundColor(backGroundColors[0]);
				plotbackgroundlist.setSelectedIndex(0);
			} else if(selectedIndex == 2) {
				toolsDataModel.setGridGroundColor(backGroundColors[0]);
				gridBackGroundlist.setSelectedIndex(0);
				toolsDataModel.setBackGroundColor(backGroundColors[1]);
				plotbackgroundlist.setSelectedIndex(1);
			}
			toolsDataModel.setPlotOneColor( plotColors[selectedIndex]);

		}
	}

	class closeButtonListener   implements ActionListener {
		public void actionPerformed(ActionEvent e) {

			// Preferences are pushed to the recording listener before the application refreshes
			// its recording panel, and the dialog is disposed only after both.
			recordingListener.setPreferences();
			mdsApp.refreshRecPanel();
			dispose();
		}
	}

	class RemoveSelectedListener   implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			removeSelectedPlots();
		}
	}

	class RemoveAllListener   implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			removeAllPlots();

		}
	}

	class AddAllListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			addAllSelectedPlots();      
		}
	}

	class OptionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The source is compared by identity with the two radio buttons; any other source
			// leaves bmultiplePlots unchanged.
			JComponent jc = (JComponent)e.getSource();
			if (jc == plotOneGraph) {
				bmultiplePlots = false;
			}  else if (jc == plotTwoGraph) {
				bmultiplePlots = true;
			}
		}
	}

}
