/*
 * Shows recorded data as scope graphs and drives playback through a RecordingListener. The
 * constructor fills the panel with a DEID table and registers the panel with the listener.
 * setGraphsToDisplay clears the panel and rebuilds it with three parts: a two-row control panel at
 * the top, a scrollable grid of graphs in the centre and a horizontal scrollbar at the bottom.
 * Each list row flagged as graphable becomes either a numeric graph wrapped in a GraphNumericPanel
 * or a state graph with labelled levels, and graphStateList gets one entry per row for the
 * listener. The buttons hand playback, zooming and x-range changes to the listener, and scrollbar
 * moves are scaled by calcPosition to the window set by the two slider thumbs. getButtonPanel must
 * have run before resetPlayback, calcPosition or getSlider, because they use the controls it
 * creates.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.ui.MThumbSlider;
import com.beltefen.slsmkt.mds2002.client.tools.DEIDScrollTable;
import com.beltefen.slsmkt.mds2002.client.tools.GraphNumericPanel;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.GraphListContent;
import com.beltefen.slsmkt.mds2002.common.domain.JControllerScale;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JStateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import litteral.litk.ScopeDisplay;
import litteral.litk.border.BorderFactory;

public class ScopeRecPanel extends javax.swing.JPanel implements Constants {

	/**
	 * Value of a row's graphable indicator that marks the row for drawing; any other value leaves
	 * the row without a graph.
	 */
	private static final String trueString = "T";
	private static final String falseString = "F";
	/**
	 * Compared with a row's m_iDeidDataTyp in buildGraphs to choose between a numeric graph and a
	 * state graph.
	 */
	private static final int DEID_DATATYPE_NUMERIC = 1; //Numeric type
	private static final int DEID_DATATYPE_STATE = 2; //State type
	/**
	 * Holds one entry per list row: a GraphListContent for a drawn state row, null for every other
	 * row. It is replaced on each setGraphsToDisplay and handed to the listener.
	 */
	private List graphStateList = null;
	private ToolsRecordingModel toolsrecDataModel = null;
	private static LogWriter logWriter = null;
	/**
	 * Starts at 45; getScope chooses the grid interval from its current value before overwriting
	 * it with the model's total seconds.
	 */
	private int maxXScale = 45;
	private JPanel scopeArea = null;
	/**
	 * Sized to the full row count and indexed by row, so entries stay null for rows without a
	 * graph. graphNumericPanel is also null at state rows.
	 */
	private ScopeDisplay[] scopes = null;
	private GraphNumericPanel[] graphNumericPanel = null;
	protected JPanel buttonPanel = null;
	private RecordingListener reclistener = null;
	private UIFButton startPlayback = null;
	private ECPEventData ecpEventData = null;
	protected JScrollBar recScrollbar = null;
	private UIFButton selectRecButton = null;
	/**
	 * Shared by both axes of every scope, so 7.5 is shown as 07.50.
	 */
	private DecimalFormat formater =
		new DecimalFormat("00.00");
	protected ChangeScale changeScale = null;
	/**
	 * Stays -1 until the first setGraphsToDisplay, then counts all rows, including rows that get
	 * no graph.
	 */
	private int numOfGraphs = -1;
	protected UIFButton minusScaleButton = null; //zoomout

	protected UIFButton plusScaleButton = null; //zoomin

	protected UIFButton changeScaleButton = null; //submit x scales

	private ToolsModel toolsDataModel = null;
	protected JPanel recScrollPanel = null;
	protected MThumbSlider mSlider = null;
	private double framePerSec;
	private double numOfTicks = 0.0;
	private double difference = 0.0;
	/**
	 * Hold the last range read from the two slider thumbs by ChangeScaleButtonListener.
	 */
	private double x1axis = 0.0;
	private double x2axis = 0.0;
	private ControllerRecordingViewer recordingViewer = null;
	private RecordingPreferenceDialog preferencesDialog = null;
	private UIFButton selectRecordingButton = null;
	private UIFButton preferencesButton = null;

	/**
	 * Builds the panel around a DEID table bound to the recording listener.
	 *
	 * @param toolsDataModel will contain all preferences to be stored
	 * @param toolsrecDataModel will hold a reference to all scopes added on this panel
	 * @param reclistener the recording listener driving the playback
	 * @param recordingViewer viewer shown to select a recording
	 * @param preferencesDialog dialog shown for the recording preferences
	 */
	public ScopeRecPanel(
		ToolsModel toolsDataModel,
		ToolsRecordingModel toolsrecDataModel,
		RecordingListener reclistener,
		ControllerRecordingViewer recordingViewer,
		RecordingPreferenceDialog preferencesDialog) {
		// The cross-platform look and feel is set before any component is built; if that fails,
		// the exception is ignored and the current look and feel stays.
		try {
			UIManager.setLookAndFeel(
				UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) { };
		this.recordingViewer = recordingViewer;
		this.preferencesDialog = preferencesDialog;
		this.toolsDataModel = toolsDataModel;
		this.changeScale = new ChangeScale(reclistener);
		this.toolsrecDataModel = toolsrecDataModel;
		java.awt.Dimension d = getToolkit().getScreenSize();
		this.reclistener = reclistener;
		// Multiplying before dividing keeps integer precision; a 1024x768 screen gives the table
		// 352 by 696 pixels.
		d.height = (d.height * 29 / 32);
		d.width = (d.width * 11 / 32);
		DEIDScrollTable dtable = new DEIDScrollTable(reclistener);
		dtable.setPreferredSize(d);
		reclistener.setRecTable(this);
		this.add(dtable);
	}
	/**
	 * Calls invalidate, validate and repaint to refresh the panel.
	 **/
	private void validateScopes() {
		// The panel is laid out again after its components or slider bounds change, then repainted
		// so the new state is drawn.
		this.invalidate();
		this.validate();
		this.repaint();
	}
	/**
	 * Returns null until getButtonPanel has created the slider.
	 */
	public MThumbSlider getSlider() {
		return mSlider;
	}
	/**
	 * It accepts the number of graph slots and initializes the main
	 * objects on this class like scopes, graphNumericPanel and graphStateList
	 * @param rowsSkiped(int)
	 *
	 **/
	private void initializeNewGraphs(int rowsSkiped) {
		// The arrays are sized to every row, not only graphable ones, so the row index from the
		// list can address them directly.
		scopes = new ScopeDisplay[rowsSkiped];
		graphNumericPanel = new GraphNumericPanel[rowsSkiped];
		this.graphStateList = new ArrayList();
	}
	/**
	 * Accepts an object as a parameter, which handles all Exceptions
	 * @param e Throwable
	 */
	private void handleException(Throwable e) {
		// Failures are only printed, so callers such as getScope go on and may return an
		// incomplete or null result.
		System.out.println("---------EXCEPTION ---------" + e.toString());
	}
	/**
	 * The JPanel where all the graphs are displayed
	 *
	 * @return JPanel - scopeArea
	 */
	public javax.swing.JPanel getScopeArea() {
		return scopeArea;
	}
	/**
	 * Restores the idle control state that the stop branch of PlaybackListener sets, but does not
	 * call reclistener.stop().
	 */
	public void resetPlayback() {
		startPlayback.setText(Localizer.localizeString("MDS_START_PLAY_BACK"));
		mSlider.setEnabled(true);
		selectRecButton.setEnabled(true);
		selectRecButton.setEnabled(true);
		selectRecordingButton.setEnabled(true);
		preferencesButton.setEnabled(true);
		minusScaleButton.setEnabled(true);
		plusScaleButton.setEnabled(true);
		changeScaleButton.setEnabled(true);
	}
	/** receives a parameter, the list of graphs to display, and builds the
	 * panel around them
	 * @param refined_list List
	 */
	public void setGraphsToDisplay(List refined_list) {
		// Removes the DEID table or the previous graphs. The cached button and scrollbar panels
		// are added back as the same instances, keeping their state.
		this.removeAll();
		scopeArea = new JPanel();
		// Must run after scopeArea is created, because it sets that panel's grid layout from the
		// count of graphable rows.
		getNumberofGraphs(refined_list, refined_list.size());
		numOfGraphs = refined_list.size();
		initializeNewGraphs(refined_list.size());
		/**
		 *  The graphs rendered require a BorderLayout.
		 */
		this.setLayout(new BorderLayout());
		// Exceptions from buildGraphs are swallowed, so the panel is still assembled with the
		// graphs added so far, but the model's scope and panel arrays are not updated.
		try {
			buildGraphs(refined_list, numOfGraphs);
		} catch (Exception e2) {
		}
		// The listener and the model get the full list, including rows without graphs, so row
		// indexes match scopes and graphStateList.
		reclistener.setRecordingList(refined_list);
		reclistener.setGraphStateList(this.graphStateList);
		toolsrecDataModel.setRecSize(refined_list.size());
		toolsrecDataModel.setGraphDeidList(refined_list);

		JScrollPane scopePane = new JScrollPane(scopeArea);
		JScrollBar vsb = scopePane.getVerticalScrollBar();
		// Each arrow click on the vertical scrollbar moves the view by 480 pixels.
		vsb.setUnitIncrement(480);
		scopePane.setVerticalScrollBar(vsb);
		scopePane.setVerticalScrollBarPolicy(
			ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		JPanel guestPanel = new JPanel();
		guestPanel.setLayout(new BorderLayout());
		// getButtonPanel and getRecScrollPanel create their panels only on the first call, so
		// rebuilding the graphs keeps the same controls.
		this.add(getButtonPanel(), BorderLayout.NORTH);
		this.add(scopePane, BorderLayout.CENTER);
		this.add(getRecScrollPanel(), BorderLayout.SOUTH);
	}
	protected JPanel getRecScrollPanel() {
		// Lazy creation means the scrollbar, its listener and the listener's setrecScrollBar
		// registration are set up only once.
		if (recScrollPanel == null) {
			recScrollPanel = new JPanel();
			GridBagLayout g = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();
			recScrollPanel.setLayout(g);
			c.weightx = 1.0;
			c.weighty = 0.0;
			// The left and right insets shorten the scrollbar at both ends, while HORIZONTAL fill
			// and weightx 1.0 stretch it over the rest of the width.
			c.insets = new Insets(0, 95, 0, 146);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridwidth = GridBagConstraints.REMAINDER;
			recScrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
			g.setConstraints(recScrollbar, c);
			recScrollbar.addAdjustmentListener(new DataRecScrollListener());
			recScrollPanel.add(recScrollbar);
			reclistener.setrecScrollBar(recScrollbar);
		}
		return recScrollPanel;
	}

	/**
	 * It accepts two parameters , a list containg all graphs which will be
	 * displayed and an integer which tells how many graphs is going to be accepted.
	 *
	 * @param list
	 * @param sizeUsed
	 */
	private void getNumberofGraphs(List list, int sizeUsed) {
		int numberofgraphs = sizeUsed;
		int j = 0;
		for (int i = 0; i < numberofgraphs; i++) {
			JDeidNew jdn = (JDeidNew) list.get(i);
			// Null rows are skipped and not counted. For example, five rows with three flagged "T"
			// give a GridLayout of three rows by one column.
			if (jdn != null && jdn.m_szDeidGrphblInd.equals(trueString)) {
				j++;
			}
		}
		this.scopeArea.setLayout(new GridLayout(j, 1));
	}
	/**
	 * It accepts two parameters: a list of graphs to be parsed and checked if they
	 * are going to be displayed or not and an integer representing the number of
	 * rows containd on the list.
	 * @param list
	 * @param numofgraphs
	 */
	private void buildGraphs(List list, int numofgraphs) {
		// Every row that gets no state graph adds a null placeholder to graphStateList, so
		// entries follow the row order of the list.
		for (int i = 0; i < numofgraphs; i++) {
			JDeidNew jdn = (JDeidNew) list.get(i);
			if (jdn != null && jdn.m_szDeidGrphblInd.equals(trueString)) {

				// A state row with no states, and a graphable row of any other type, gets only a
				// null entry and no scope, yet it still counts as a grid row in getNumberofGraphs.
				if (jdn.m_iDeidDataTyp == DEID_DATATYPE_STATE
					&& jdn.getJStateObject().size() > 0) {
					buildStateGraphs(i, jdn);
				} else if (jdn.m_iDeidDataTyp == DEID_DATATYPE_NUMERIC) {
					buildNumderic(i, jdn);
				} else {
					graphStateList.add(null);
				}
			} else {
				scopes[i] = null;
				graphStateList.add(null);
			}
		}
		// The arrays are published only after every row has been handled.
		toolsrecDataModel.setGraphPanels(graphNumericPanel);
		toolsrecDataModel.setRecScopes(scopes);
	}
	/**
	 * It accepts two parameters: an integer representing a specific row to be
	 * build a numeric graph and a JDeidNew object containing all data elements
	 * of that graph.
	 *
	 * @param i
	 * @param jdn
	 */
	private void buildNumderic(int i, JDeidNew jdn) {
		int j = 0;
		int stateCount = 0;
		JControllerScale jControllerScaleObject =
			jdn.getJControllerScaleObject();
		// The grid requested here is turned off again below by setXGridVisible and
		// setYGridVisible.
		scopes[i] = getScope(true);
		graphStateList.add(null);
		scopes[i].setLegendLabel(null);
		scopes[i].setAuxXScaleLabel(jdn.m_szDeid);
		// The limits are rounded to whole numbers, and 0..0 is treated as no scale. For example, a
		// minimum of 0.4 and a maximum of 0.3 both round to 0, so the range becomes 0..99999.
		int min = Math.round(jControllerScaleObject.grphminm);
		int max = Math.round(jControllerScaleObject.grphmax);
		if (min == 0 && max == 0) {
			min = 0;
			max = 99999;
		}
		scopes[i].setYScale(min, max);
		scopes[i].setYDivisions(4);
		scopes[i].setRightMargin(0);
		scopes[i].setXGridVisible(false);
		scopes[i].setYGridVisible(false);
		// The scope is added to scopeArea inside its GraphNumericPanel, which gets the row index,
		// the limits, the DEID name and the unit.
		graphNumericPanel[i] =
			new GraphNumericPanel(
				toolsDataModel,
				i,
				scopes[i],
				max,
				min,
				jdn.m_szDeid,
				jdn.m_szUnitOfMeas);
		// The area colours are reset from the model for every graph that is built.
		scopeArea.setBackground(toolsDataModel.getBackGroundColor());
		scopeArea.setForeground(toolsDataModel.getPlotOneColor());
		scopeArea.add(graphNumericPanel[i]);
	}
	/**
	 * It accepts two parameters: an integer representing row on the ArrayList to be
	 *     build a state graph and a JDeidNew object holding its states.
	 * @param i
	 * @param jdn
	 */
	private void buildStateGraphs(int i, JDeidNew jdn) {
		scopes[i] = getScope(false);
		scopes[i].setLegendLabel(null);
		scopes[i].setAuxXScaleLabel(jdn.m_szDeid);
		scopes[i].setBorder(
			BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
		int j = 0;
		// The label array holds states + 2 entries: a blank at index 0, the state abbreviations,
		// and a blank at the end. Three states give ["", A, B, C, ""], leave j at 4, and give a Y
		// scale of 0..4 with 5 divisions.
		String[] stateLabels = new String[jdn.getJStateObject().size() + 2];
		stateLabels[j++] = "";
		GraphListContent graphStateList2 =
			new GraphListContent(jdn.getJStateObject().size(), i, jdn.m_iDeidDataTyp);
			
		for (Iterator iter = jdn.getJStateObject().iterator();
			iter.hasNext();
			) {
			JStateObject jStateObject = (JStateObject) iter.next();
			// j has already moved past the leading blank, so the state at position k is stored at
			// scale index k and its label at index k + 1; on the first pass j is 1, giving scale
			// index 0 and label slot 1.
			graphStateList2.setScaleList(j - 1, jStateObject.cstates);
			stateLabels[j++] = jStateObject.stateABRV;
		}
		graphStateList2.setStatelabels(stateLabels);

		// Fills the blank at the top, which the loop left unset.
		stateLabels[j] = "";
		graphStateList.add(graphStateList2);
		// The Y range 0..j gives one whole-number step per label, and the numeric Y scale is
		// hidden so that only the state labels appear.
		scopes[i].setYScale(0.00, j);
		scopes[i].setYDivisions(j + 1);
		scopes[i].setYScaleVisible(false);
		scopes[i].setAuxYScaleVisible(true);
		scopes[i].setAuxYDivisionLabels(stateLabels);
		scopes[i].setLeftMargin(88);
		scopes[i].setRightMargin(65);
		scopeArea.setBackground(toolsDataModel.getBackGroundColor());
		scopeArea.setForeground(toolsDataModel.getPlotOneColor());
		scopeArea.add(scopes[i]);
	}
	protected JPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			// The first row holds the recording and playback buttons; the second holds the seconds
			// display, the zoom buttons, the range slider and the apply button.
			buttonPanel.setLayout(new GridLayout(2, 1));
			JPanel patchPanel = new JPanel();
			patchPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 5));
			selectRecButton =
				new UIFButton(Localizer.localizeString("MDS_DISPLAY_REC"));
			selectRecButton.setText(
				Localizer.localizeString("MDS_DISPLAY_REC"));
			// Alt+R displays the recording and Alt+P starts or stops playback.
			selectRecButton.setMnemonic('R');
			DisplayRecordingListener displayRecordingListener =
				new DisplayRecordingListener();
			selectRecButton.addActionListener(displayRecordingListener);

			patchPanel.add(selectRecButton);
			startPlayback =
				new UIFButton(Localizer.localizeString("MDS_START_PLAY_BACK"));

			startPlayback.setText(
				Localizer.localizeString("MDS_START_PLAY_BACK"));
			startPlayback.setMnemonic('P');
			PlaybackListener pListener = new PlaybackListener();
			startPlayback.addActionListener(pListener);
			patchPanel.add(startPlayback);
			selectRecordingButton =
				new UIFButton(
					Localizer.localizeString("MDS_SELECT_RECORDING"));
			SelectRecordingListener recListener =
				new SelectRecordingListener();
			selectRecordingButton.addActionListener(recListener);
			patchPanel.add(selectRecordingButton);

			preferencesButton =
				new UIFButton(
					Localizer.localizeString("MDS_RECORDING_PREFERENCES"));
			PreferencesListener prefListener =
				new PreferencesListener();
			preferencesButton.addActionListener(prefListener);
			patchPanel.add(preferencesButton);
			JPanel sliderPanel = new JPanel();
			sliderPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 5));
			sliderPanel.add(reclistener.getRecSeconds());
			plusScaleButton = new UIFButton("+");
			ZoomInListener zinl = new ZoomInListener();
			plusScaleButton.addActionListener(zinl);
			sliderPanel.add(plusScaleButton);
			// Thumb 0 marks the start and thumb 1 the end of the x range. Their initial values 0
			// and 45 on a 0..45 track match the axis reset in DisplayRecordingListener.
			mSlider = new MThumbSlider(2); // two thumbs
			ImageIcon icon =
				new ImageIcon(
					getClass().getResource("/ui/images/" + "thumb.gif"));
			mSlider.setThumbRendererAt(icon, 0);
			ImageIcon icon2 =
				new ImageIcon(
					getClass().getResource("/ui/images/" + "thumb2.gif"));
			mSlider.setThumbRendererAt(icon2, 1);
			mSlider.setEnabled(false);
			mSlider.addChangeListener(new XScaleListener());
			// With snapping and a minor spacing of 1, the thumbs land on whole seconds.
			mSlider.setMajorTickSpacing(5);
			mSlider.setMinorTickSpacing(1);
			mSlider.setExtent(5);
			mSlider.setSnapToTicks(true);
			mSlider.setPaintTicks(true);
			mSlider.setInverted(false);
			mSlider.setMinimum(0);
			mSlider.setMaximum(45);
			mSlider.setPaintLabels(false);
			mSlider.setValueAt(0, 0);
			mSlider.setValueAt(45, 1);
			mSlider.setFillColorAt(Color.green, 0);
			mSlider.setFillColorAt(Color.yellow, 1);
			mSlider.setTrackFillColor(Color.red);
			mSlider.putClientProperty("JSlider.isFilled", Boolean.TRUE);
			mSlider.setTrackFillColor(Color.green);
			mSlider.setPreferredSize(new Dimension(350, 35));
			sliderPanel.add(mSlider);
			minusScaleButton = new UIFButton("-");
			sliderPanel.add(minusScaleButton);
			ZoomOutListener zoutl = new ZoomOutListener();
			minusScaleButton.addActionListener(zoutl);
			changeScaleButton =
				new UIFButton(Localizer.localizeString("MDS_RECORDING_ZOOM"));
			ChangeScaleButtonListener changeScaleButtonListener =
				new ChangeScaleButtonListener();
			changeScaleButton.addActionListener(changeScaleButtonListener);
			sliderPanel.add(changeScaleButton);
			buttonPanel.add(patchPanel);
			buttonPanel.add(sliderPanel);
			// The slider and the scale buttons start disabled and are first enabled by
			// DisplayRecordingListener.
			updateScaleButtons(false);
		}
		return buttonPanel;
	}
	/**
	 * Enables or disables the slider and the three scale buttons together.
	 */
	private void updateScaleButtons(boolean set) {
		mSlider.setEnabled(set);
		minusScaleButton.setEnabled(set);
		plusScaleButton.setEnabled(set);
		changeScaleButton.setEnabled(set);
	}
	private ScopeDisplay getScope(boolean gridOn) {
		ScopeDisplay scopeDisplay = null;
		int interval = 5;
		try {
			// The interval comes from maxXScale as it was before it is reloaded, and any value
			// above 180 keeps 5. On the first call the value is 45, giving 5; if the model then
			// reports 90 seconds, integer division gives 18 x divisions.
			if (maxXScale <= 45) {
				interval = 5;
			} else if (maxXScale <= 90) {
				interval = 10;
			} else if (maxXScale <= 180) {
				interval = 15;
			}
			maxXScale = toolsDataModel.getSecondsTotal();
			scopeDisplay = new ScopeDisplay();
			scopeDisplay.setBorder(null);
			scopeDisplay.setXGridVisible(gridOn);
			scopeDisplay.setYGridVisible(gridOn);
			scopeDisplay.setXScaleFormater(formater);
			scopeDisplay.setYScaleFormater(formater);
			scopeDisplay.setYDivisions(5);
			scopeDisplay.setName("DEIDGraph1");
			scopeDisplay.setTopMargin(0);
			scopeDisplay.setXDivisions(maxXScale / interval);
			scopeDisplay.setXScale(0.0, maxXScale);
			scopeDisplay.setRightMargin(0);
			scopeDisplay.setGlassColor(toolsDataModel.getBackGroundColor());
			scopeDisplay.setBottomMargin(0);
			scopeDisplay.setCurveColor(toolsDataModel.getPlotOneColor());
			scopeDisplay.setBackground(toolsDataModel.getBackGroundColor());
			scopeDisplay.setWrappingAround(true);
			scopeDisplay.setForeground(toolsDataModel.getForeGroundColor());
			scopeDisplay.setLeftMargin(0);
			scopeDisplay.setDoubleBuffered(true);
		} catch (Throwable t) {
			handleException(t);
		}
		return scopeDisplay;
	}

	public JScrollBar getScrollBar() {
		return recScrollbar;
	}
	/**
	 * Maps a scrollbar value to an offset inside the slider window; the result is relative to the
	 * start thumb, not an absolute time.
	 */
	public double calcPosition(double location) {
		double value1 = 0;
		double value2 = 0;
		value1 = mSlider.getValueAt(0);
		value2 = (mSlider.getValueAt(1) - value1);
		// With thumbs at 10 and 40 the window is 30, so a value of 50 out of 100 ticks gives 15. A
		// value of 100 gives 30, which the clamp lowers to 29.99 so the offset stays inside the
		// window.
		double newpos = location * value2 / reclistener.getNumOfTicks();
		if (newpos >= value2) {
			newpos = value2 - .01;
		}
		return newpos;
	}
	class DataRecScrollListener implements AdjustmentListener {
		public DataRecScrollListener() {
		}
		public void adjustmentValueChanged(AdjustmentEvent e) {
			double value = e.getValue();
			// Every scrollbar change is passed through calcPosition before the listener moves its
			// view.
			double fraction = calcPosition(value);
			reclistener.adjustScrollPosition(fraction);
		}
	}
	class XScaleListener implements ChangeListener {
		public XScaleListener() {
		}
		public void stateChanged(ChangeEvent e) {
			double thumb1 = 0;
			double thumb2 = 0;
			thumb1 = mSlider.getValueAt(0);
			thumb2 = (mSlider.getValueAt(1));
		}
	}
	class DisplayRecordingListener implements ActionListener {
		public DisplayRecordingListener() {
		}
		public void actionPerformed(ActionEvent e) {
			// Painting is turned off and the axis is reset to 0..45 before the listener starts.
			// The slider disabled here is enabled again by updateScaleButtons(true) below.
			reclistener.setPaintable(false);
			reclistener.resetXAxis(0.00, 45.00);
			reclistener.setTriggerFlag(true);
			mSlider.setEnabled(false);
			reclistener.start();
			reclistener.getRecSeconds().setValue(0.0);
			updateScaleButtons(true);
			// Each bound is set before its thumb, so after an earlier zoom (for example to 10..30)
			// the thumbs can move back to 0 and 45 inside the widened range.
			mSlider.setMinimum(0);
			mSlider.setValueAt(0, 0);
			mSlider.setMaximum(45);
			mSlider.setValueAt(45, 1);
			mSlider.updateUI();
			validateScopes();
		}
	}
	class PlaybackListener implements ActionListener {
		public PlaybackListener() {
		}
		public void actionPerformed(ActionEvent e) {
			// The branch is chosen by comparing the action command with the start label, so the
			// button's current text holds the play/stop state.
			if (e
				.getActionCommand()
				.equals(Localizer.localizeString("MDS_START_PLAY_BACK"))) {
				startPlayback.setText(
					Localizer.localizeString("MDS_STOP_PLAY_BACK"));
				reclistener.setPaintable(true);
				reclistener.setTriggerFlag(true);
				reclistener.start();
				// The scale controls are enabled and then disabled one by one, so every control
				// except the playback button is disabled during playback.
				updateScaleButtons(true);
				mSlider.setEnabled(false);
				selectRecButton.setEnabled(false);
				selectRecordingButton.setEnabled(false);
				preferencesButton.setEnabled(false);
				minusScaleButton.setEnabled(false);
				plusScaleButton.setEnabled(false);
				changeScaleButton.setEnabled(false);
			} else {
				startPlayback.setText(
					Localizer.localizeString("MDS_START_PLAY_BACK"));
				// Stopping the listener comes before the controls are re-enabled.
				reclistener.stop();
				mSlider.setEnabled(true);
				selectRecButton.setEnabled(true);
				selectRecButton.setEnabled(true);
				selectRecordingButton.setEnabled(true);
				preferencesButton.setEnabled(true);
				minusScaleButton.setEnabled(true);
				plusScaleButton.setEnabled(true);
				changeScaleButton.setEnabled(true);
			}
		}
	}
	class ZoomOutListener implements ActionListener {
		public ZoomOutListener() {
		}
		public void actionPerformed(ActionEvent e) {
			// Zooming is handled entirely by the listener; the slider bounds here stay as they
			// are.
			reclistener.zoomOut();
		}
	}
	class ZoomInListener implements ActionListener {
		public ZoomInListener() {
		}
		public void actionPerformed(ActionEvent e) {
			reclistener.zoomIn();
		}
	}
	class ChangeScaleButtonListener implements ActionListener {
		public ChangeScaleButtonListener() {
		}
		public void actionPerformed(ActionEvent e) {
			x1axis = mSlider.getValueAt(0);
			x2axis = mSlider.getValueAt(1);
			// The range is applied only when the start thumb is below the end thumb. Thumbs at 10
			// and 30 set the axis to 10..30 and narrow the slider to the same bounds, so the
			// thumbs sit at its ends. Equal or crossed thumbs show the MDS_XAXIS_FAILED alert and
			// change nothing.
			if (x1axis < x2axis) {
				// The trigger flag is cleared before the new axis is set, unlike the display and
				// playback actions, which set it to true.
				reclistener.setTriggerFlag(false);
				reclistener.setXaxis(x1axis, x2axis);
				mSlider.setMinimum((int) x1axis);
				mSlider.setValueAt((int) x1axis, 0);
				mSlider.setMaximum((int) x2axis);
				mSlider.setValueAt((int) x2axis, 1);
				mSlider.updateUI();
			} else {
				ExceptionDialog.alertUser("MDS_XAXIS_FAILED");
			}
		}
	}
	class SelectRecordingListener implements ActionListener {
		public SelectRecordingListener() {
		}
		public void actionPerformed(ActionEvent e) {
			// Opens the viewer supplied to the constructor, where a recording is chosen.
			recordingViewer.show();
		}
	}
	class PreferencesListener implements ActionListener {
		public PreferencesListener() {
		}
		public void actionPerformed(ActionEvent e) {
			// Opens the preferences dialog supplied to the constructor.
			preferencesDialog.show();
		}
	}
	/**
	 * Initialize the class.
	 * Sets the name and layout and adds an empty DEID table.
	 **/

	private void initialize() {
		// Any failure while setting the name, layout or table is only printed through
		// handleException.
		try {
			this.setName(Localizer.localizeString("MDS_RECORDINGS"));
			this.setLayout(new java.awt.BorderLayout());
			this.add(new DEIDScrollTable(), java.awt.BorderLayout.CENTER);
		} catch (Throwable e) {
			handleException(e);
		}
	}
}
