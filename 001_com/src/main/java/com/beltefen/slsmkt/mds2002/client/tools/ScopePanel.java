/*
 * Shows live data-identifier readings as scope graphs stacked in a scrolling column, under a row
 * of Freeze, Stop/Start, Reset min/max and Erase DTCs buttons. As an Observer it takes two kinds
 * of update. An ArrayList of JDeidNew entries rebuilds the graphs through setGraphsToDisplay. Each
 * DataFrame after that adds a time-stamped sample to the built graphs. Graphs are indexed by
 * position in the entry list, and graphStateList holds one GraphListContent per built graph
 * carrying that index. The reset, ireset, sreset, switched and initd flags are set by the buttons
 * and by rebuilds, and they decide when the next frame re-anchors the time axis and moves the X
 * range.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.common.domain.GraphListContent;
import com.beltefen.slsmkt.mds2002.common.domain.JControllerScale;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JStateObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import litteral.litk.ScopeDisplay;
import litteral.litk.border.BorderFactory;

public class ScopePanel extends JPanel implements Observer, Constants {

	private final static int DEID_DATATYPE_NUMERIC = 1;
	private final static int DEID_DATATYPE_STATE = 2;
	private final static String trueString = "T";
	private final static String falseString = "F";
	private ToolsModel toolsModel = null;
	private ScopeDisplay scopes[] = null;
	/**
	 * Static, so every ScopePanel shares one count. It sets the length of the per-graph arrays and
	 * of the loops over validDeids, and it can be larger than the number of graphs actually built
	 * (totalvalidGraphs).
	 */
	private static int numOfGraphs = 0;
	private List graphStateList = null;
	/**
	 * Static and assigned only when buildGraphScrollPanel first creates the scroller, so
	 * setScrollPosition and the Reset button need a panel to have built its graphs first.
	 */
	private static JScrollBar scrollbar = null;
	/**
	 * Width of the visible time window. Each rebuild replaces it with the model's recording value,
	 * and it drives the X scale, the X divisions and time re-anchoring.
	 */
	private double maxXScale = 45.0D;
	static LogWriter logWriter = null;

	protected JPanel scopeArea = null;
	protected JScrollPane scroller = null;

	protected UIFButton startlive = null;
	private Dimension silderSize = new Dimension(33, 120);
	private ToolsListener toolslistener = null;
	protected JPanel liveControlsPanel = null;
	/**
	 * JDeidNew entries from the last ArrayList update. Position i in this list is graph i in
	 * scopes and graphNumericPanel, and sample i in each DataFrame.
	 */
	private ArrayList validDeids = null;
	private boolean isGraphDisplayed = false;
	protected JPanel buttonPanel = null;

	//panel behind scope to hold scope numerics
	private GraphNumericPanel graphNumericPanel[] = null;
	private float minArray[] = null;
	private float maxArray[] = null;
	private float sumArray[] = null;
	/**
	 * Frames since the last reset. It starts at 1 so the first sample reaches the average with a
	 * count of one, and it is incremented after each frame.
	 */
	private int plotSum = 1;

	/**
	 * Number of graphs actually built, equal to the size of graphStateList. Entries that are null,
	 * not graphable or of an unknown type are not counted.
	 */
	private int totalvalidGraphs = 0;
	private double maxScaleVar = 45.0D;
	private double maxScaleVar2 = 45.0D;

	private UIFButton freeze = null;

	/**
	 * Time-axis flags that update reads and clears. reset asks the next frame to re-anchor, ireset
	 * and switched move the X range, and sreset and initd choose which threshold triggers
	 * switched.
	 */
	private boolean initd = true;
	private boolean reset = false;
	private boolean ireset = true;
	private boolean sreset = false;
	private boolean switched = false;
	/**
	 * Offset added to each frame's timestamp so that, after a reset, time continues from
	 * maxXScale.
	 */
	private double diff = 0.0D;

		public ScopePanel(ToolsListener toolslistener, ToolsModel tm) {
			super();
			setOpaque(true);
			logWriter = LogWriter.getInstance();
			setLayout(new BorderLayout());
			this.toolslistener = toolslistener;
			this.toolsModel = tm;
		}

		public static void setScrollPosition(int pos) {
			scrollbar.setValue(pos);
		}

		/**
		 * Built once. Later rebuilds reuse it, and buildGraphScrollPanel restores the Freeze and
		 * Stop texts instead.
		 */
		protected JPanel gettoolButtonPanel() {
			if (liveControlsPanel == null) {
				liveControlsPanel = new JPanel();
				liveControlsPanel.setLayout(new BorderLayout());

				JPanel toolsButtonsPanel = new JPanel();
				toolsButtonsPanel.setLayout(new FlowLayout());
				//freeze
				freeze = new UIFButton("Freeze");
				freeze.setMnemonic('F');
				FreezeListener freezeListener = new FreezeListener();
				freeze.addActionListener(freezeListener);

				UIFButton startErase = new UIFButton(Localizer.localizeString("MDS_ERASE_DTCS"));
				startErase.setMnemonic('E');
				startErase.addActionListener(new EraseDTCButtonListener());

				// Starts labelled Stop because the graphs are shown while live display runs;
				// ToolButtonControlListener flips this text and branches on it.
				startlive = new UIFButton(Localizer.localizeString("MDS_STOP"));
				startlive.setMnemonic('S');

				UIFButton reset = new UIFButton(Localizer.localizeString("MDS_RESET_MIN_MAX"));
				reset.setMnemonic('R');
				reset.addActionListener(new ResetButtonControlListener());
				ToolButtonControlListener tblistener = new ToolButtonControlListener();
				startlive.addActionListener(tblistener);
				toolsButtonsPanel.add(freeze);
				toolsButtonsPanel.add(startlive);
				toolsButtonsPanel.add(reset);
				toolsButtonsPanel.add(startErase);
				liveControlsPanel.add(toolsButtonsPanel, BorderLayout.CENTER);
			}
			return liveControlsPanel;
		}

		/**
		 * Arrays are allocated only when scopes is null. setGraphsToDisplay makes sure of that
		 * through initializeNewGraphs, so each rebuild gets fresh arrays and an empty
		 * graphStateList sized to the new count. Any Throwable is logged, not rethrown.
		 */
		private void initialize(int numOfGraphs) {
			try {
				logWriter.write("inint");
				setName("LiveDisplayGraphs");
				if (scopes == null) {
					scopes = new ScopeDisplay[numOfGraphs];
					graphNumericPanel = new GraphNumericPanel[numOfGraphs];
					minArray = new float[numOfGraphs];
					maxArray = new float[numOfGraphs];
					sumArray = new float[numOfGraphs];
					graphStateList = new ArrayList();
				}
				initMinMaxAvgArrays(numOfGraphs);
			} catch(Throwable t) {
				logWriter.write(t.toString());
			}
		}

		// reset the min, max and sum arrays to their starting values
		private void initMinMaxAvgArrays(int numOfGraphs) {
			plotSum = 1;
			for (int i = 0; i < numOfGraphs; i++) {
			  minArray[i] = Float.MAX_VALUE;
			  maxArray[i] = Float.MIN_VALUE;
			  sumArray[i] = 0;
			}
		}
		// tracks the running minimum of graph n
		private float calculateMin(float value, int n) {
			float min = 0;
		  // A lower value becomes the stored minimum, so the returned minimum never rises until
		  // initMinMaxAvgArrays resets it.
		  if (value < minArray[n]) {
			minArray[n] = (float)value;
			min = (float)value;
		  } else {
			min = minArray[n];
		  }
		  return min;
		}
		// tracks the running maximum of graph n
		private float calculateMax(float value, int n) {
			float max = 0;
			if (value > maxArray[n]) {
			maxArray[n] = (float)value;
			max = (float)value;
		  }
		  else {
			max = maxArray[n];
		  }
		  return max;
		}

		//Observable's update method
		public void update(Observable observable, Object object) {
			if (object instanceof DataFrame) {
				DataFrame df = (DataFrame) object;
				float[] deidValues = df.getDeidValues();
				double time = df.getTimeStamp();
				// diff is zero until the first reset, so timestamps are used as received.
				double timeScale = time + diff;

				// Re-anchor step: setting diff to maxXScale minus time makes this frame land at
				// maxXScale. Example: a window of 45 and a time of 100 give diff -55 and timeScale
				// 45, and a later frame at time 146 maps to 91.
				if (reset) {
					diff = maxXScale - time;
					timeScale = time + diff;
					ireset = true;
					sreset = true;
					initd = false;
					reset = false;
				}

				// Before any reset, the X range switches once time passes one window.
				if (initd == true) {
					if (timeScale > maxXScale) {
						switched = true;
					}
				}

				// After a reset, time starts at maxXScale, so passing twice the window means one
				// more full window has elapsed. With a window of 45 that is a timeScale above 90.
				if(sreset == true) {
					if(timeScale > maxXScale*2) {
						switched = true;
					}
				}

				// Show the graph panel once the first frame arrives
				displayGraphPanel();

				// Walks only the built graphs. Each GraphListContent's item index selects both the
				// scope and the matching sample in deidValues.
				for (int i = 0; i < totalvalidGraphs; i++) {

					GraphListContent cont = (GraphListContent) graphStateList.get(i);

					// Reset maximum x scale here preserving max y scale
					if (ireset == true) {
						scopes[ cont.getGraphlistItem() ].setXScale(0.0D, maxXScale);
						cont.maxXScaleFlag = false;
					}

					if (switched == true) {
						scopes[ cont.getGraphlistItem() ].setXScale(maxXScale*-1, 0.00);
						cont.maxXScaleFlag = false;
					}

					// discrete graphs
					if(cont.isStateGraph()) {
						// State samples pass through the content's scale list, which
						// buildStateGraphs filled from each state's cstates, before they are
						// plotted.
						scopes[ cont.getGraphlistItem() ].addValue(timeScale, cont.getScaleListItem(deidValues[cont.getGraphlistItem()]));
					}else if(cont.isNumericGraph()) {
						// Numeric samples go to the scope and to the side panel's current, min,
						// max and average readouts; plotSum is the frame count used for the
						// average.
						scopes[ cont.getGraphlistItem() ].addValue(timeScale, deidValues[cont.getGraphlistItem()]);
						graphNumericPanel[cont.getGraphlistItem()].addValue(deidValues[cont.getGraphlistItem()]);
						graphNumericPanel[cont.getGraphlistItem()].addMinValue(deidValues[cont.getGraphlistItem()]);
						graphNumericPanel[cont.getGraphlistItem()].addMaxValue(deidValues[cont.getGraphlistItem()]);
						graphNumericPanel[cont.getGraphlistItem()].addAvgValue(deidValues[cont.getGraphlistItem()], plotSum);
					}
				}

				// Reset the max x scale reset flag
				if (ireset == true) {
					ireset = false;
				}
				// A switch clears both thresholds, so no further switch happens until the next
				// reset sets sreset again.
				if (switched == true) {
					sreset = false;
					switched = false;
					initd = false;
				}
				plotSum++;
			} else if(object instanceof ArrayList) {
				setGraphsToDisplay((ArrayList)object);
			}
		}

		/**
		 * Rescales numeric graphs only. It also restarts the average count and sums and the
		 * panels' min and max.
		 */
		public void scaleGraphs() {
			Object obj = null;
			double maxScale = 0;
			double minScale = 0;
			JControllerScale jcs = null;
			String unit = null;
			JDeidNew eachDeid;

			plotSum = 1;
			for (int i = 0; i < numOfGraphs; i++) {
				sumArray[i] = 0;
			  	eachDeid= (JDeidNew)validDeids.get(i);
				if (eachDeid == null) {
					continue;
				}
				jcs = eachDeid.getJControllerScaleObject();

				if(eachDeid.m_iDeidDataTyp == DEID_DATATYPE_NUMERIC) {
					if(toolsModel.isSetToMetric()) {
						unit = eachDeid.m_szUnitOfMeasAbbrev;
						// Metric mode rounds the stored bound, applies the multiplier and offset,
						// then rounds again. Example: grphmax 100.4 with multiplier 1.609 and
						// offset 0 gives 100 × 1.609 = 160.9, set as 161.
						maxScale = (double)Math.round(((double)Math.round(jcs.grphmax) * (double)eachDeid.m_dDeidMetMult) + (double)eachDeid.m_dDeidMetOffset);
						minScale = (double)Math.round(((double)Math.round(jcs.grphminm) * (double)eachDeid.m_dDeidMetMult) + (double)eachDeid.m_dDeidMetOffset);
					}else {
						unit = eachDeid.m_szUnitOfMeas;
						maxScale = (double)Math.round(jcs.grphmax);
						minScale = (double)Math.round(jcs.grphminm);
					}
					if(graphNumericPanel[i] != null) {
						graphNumericPanel[i].reset();
						graphNumericPanel[i].setUnitLabel(unit);
						graphNumericPanel[i].setAdjustedSliderField(maxScale);
						graphNumericPanel[i].resetMinValue(minScale);
					}
					if(scopes[i] != null) {
						// Repainting is held off while both Y scales and the layout change, then
						// turned back on.
						scopes[i].setRepaintable(false);
						scopes[i].setYScale(minScale, maxScale);
						scopes[i].setYScale(0, minScale, maxScale);
						scopes[i].layoutComponent();
						scopes[i].setRepaintable(true);
					}
				}
			}

		}
		/**
		 * Order matters here. Old graphs are dropped first, and maxXScale is read before any scope
		 * is made so that getScope uses the new window. reset is set so the first frame re-anchors
		 * time to that window.
		 */
		public void setGraphsToDisplay(ArrayList validDeids) {
			this.validDeids = validDeids;
			initializeNewGraphs();
			maxXScale = toolsModel.getRecordingValue();
			// The count comes from the model, not from validDeids.size(), and the loops that
			// follow read validDeids up to this count.
			numOfGraphs = toolsModel.getLogicalDeidSize();
			logWriter.write("numOfGraphs"+numOfGraphs);

			if (scopeArea == null) {
				scopeArea = new JPanel();
			}
			if (numOfGraphs > 0)
				scopeArea.setLayout(new GridLayout(numOfGraphs, 1));
			scopeArea.setBackground(toolsModel.getBackGroundColor());
			if (numOfGraphs > 0) {
				initialize(numOfGraphs);
				reset = true;
				buildGraphScrollPanel();
				// The model gets the same array and list that update fills, so it sees the graphs
				// being plotted.
				toolsModel.setScopeGraphs(scopes);
				toolsModel.setContentGraphs(graphStateList);
			} else {
				setCalibrationErrorStatus();
			}
		}

		private void buildGraphScrollPanel() {
			Object obj = null;
			JScrollBar Varscroller = null;
			double maxScale = 0;
			double minScale = 0;
			if (buttonPanel == null) {
				buttonPanel = gettoolButtonPanel();
				this.add(buttonPanel, BorderLayout.NORTH);
			}else {
				freeze.setVisible(true);
				freeze.setText("Freeze");
				startlive.setText(Localizer.localizeString("MDS_STOP"));
			}

			JDeidNew eachDeid = null;
			// An entry gets a graph only when it is non-null, its graphable indicator is "T", and
			// it is either a state type with at least one state or a numeric type. Other entries
			// leave their slot null and are not counted.
			totalvalidGraphs = 0;
			for (int i = 0; i < numOfGraphs; i++) {
				eachDeid= (JDeidNew)validDeids.get(i);
				if(eachDeid!=null){
					if (eachDeid.m_szDeidGrphblInd.equals(trueString)){
						if((eachDeid.m_iDeidDataTyp == DEID_DATATYPE_STATE) && (eachDeid.getJStateObject().size() > 0)) {
							buildStateGraphs(i, eachDeid);
							totalvalidGraphs++;
						}else if(eachDeid.m_iDeidDataTyp == DEID_DATATYPE_NUMERIC) {
							buildNumericGraphs(i, eachDeid);
							totalvalidGraphs++;
						}else {
							logWriter.write("GRAPH TYPE NOT KNOWN");
						}
					}
				}
			}

			// Marks the new graphs so that the next frame's displayGraphPanel swaps them into
			// view.
			setGraphPanel(true);
			// The scroll pane is made once. Later rebuilds only point it at the new scopeArea that
			// initializeNewGraphs and setGraphsToDisplay created.
			if (scroller == null) {
				scroller = new JScrollPane(scopeArea);
				scrollbar = scroller.getVerticalScrollBar();
				scrollbar.setUnitIncrement(480);
				scroller.setVerticalScrollBar(scrollbar);
				scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				add(scroller, BorderLayout.CENTER);
			} else {
				if (scopeArea != null) {
					scroller.setViewportView(scopeArea);
				}
			}
		}

		private void setGraphPanel(boolean b) {
			isGraphDisplayed = b;
		}
		private boolean getGraphPanelstatus() {
			return isGraphDisplayed;
		}

		/**
		 * Reports a communication failure, offers a retry and stops the live display;
		 * displayGraphPanel and setGraphsToDisplay call it when there are zero graphs.
		 */
		void setCalibrationErrorStatus() {
			toolslistener.setCompleteProgressStatus(0);
			toolslistener.setUpdateStatus("Can't communicate with the DRB III. Check the DRB III Status");
			toolslistener.addRetrytoUpdate();
			toolslistener.stopLiveDisplay();
		}

		/**
		 * Runs on every frame but does its work once per rebuild, because it clears the flag set
		 * by buildGraphScrollPanel. Revalidating the grandparent needs this panel to sit two
		 * container levels deep.
		 */
		private void displayGraphPanel() {
			if(numOfGraphs == 0) {
				setCalibrationErrorStatus();
			}else if (getGraphPanelstatus() && numOfGraphs > 0) {

				if (toolslistener != null) {
					toolslistener.setCompleteProgressStatus(100);
					toolslistener.removeToolsUpdatePanel();
					toolslistener.displayToolsSplitPane();
					this.getParent().getParent().invalidate();
					this.getParent().getParent().validate();
				}
				setGraphPanel(false);
			}
		}

		private void buildStateGraphs(int i, JDeidNew eachDeid) {
			// Create JPanel
			JPanel jp = new JPanel();
			jp.setLayout(new BorderLayout());
			scopes[i] = getScope();
			scopes[i].setLegendLabel(null);
			scopes[i].setAuxXScaleLabel(eachDeid.m_szDeid);
			scopes[i].setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));

			int j = 0;
			// The label array holds a blank at each end with the state abbreviations between.
			// Example: three states give blank, A, B, C, blank; j ends at 4, so the Y scale runs 0
			// to 4 with five divisions.
			String[] strArr = new String[eachDeid.getJStateObject().size()+2];
			j = 0;
			strArr[j++] = "";
			GraphListContent glc = new GraphListContent(eachDeid.getJStateObject().size(), i, eachDeid.m_iDeidDataTyp);
			JStateObject obj = null;
			JStateObject jstObj = null;
			for (Iterator k = eachDeid.getJStateObject().iterator(); k.hasNext();) {
				obj = (JStateObject) k.next();
				jstObj = (JStateObject) obj;
				// The state at position j - 1, counting from 0, is tied to the label at j, one row
				// above the blank bottom row.
				glc.setScaleList(j - 1, jstObj.cstates);
				strArr[j++] = jstObj.stateABRV;
			}
			strArr[j] = "";
			graphStateList.add(glc);
			scopes[i].setYScale(0.0, j);
			scopes[i].setYDivisions(j + 1);
			scopes[i].setYScaleVisible(false);
			scopes[i].setAuxYScaleVisible(true);
			scopes[i].setAuxYDivisionLabels(strArr);

			scopes[i].setLeftMargin(81);
			scopes[i].setRightMargin(58);

			// Add created scope to the scope area
			scopeArea.add(scopes[i]);
		}

		/**
		 * The scope is wrapped in a GraphNumericPanel, and that panel goes into scopeArea rather
		 * than the scope itself. Y bounds are the rounded graph limits with the base unit, which
		 * scaleGraphs may later convert.
		 */
		private void buildNumericGraphs(int i, JDeidNew eachDeid) {
			GraphListContent glc = new GraphListContent(i, eachDeid.m_iDeidDataTyp);
			JControllerScale jcs = eachDeid.getJControllerScaleObject();

			graphStateList.add(glc);
			scopes[i] = getScope();
			scopes[i].setAuxXScaleLabel(eachDeid.m_szDeid);
			scopes[i].setBorder(null);
			scopes[i].setLegendLabel(null);

			scopes[i].setYScale(Math.round(jcs.grphminm), Math.round(jcs.grphmax));
			scopes[i].setYDivisions(4);
			scopes[i].setRightMargin(0);
			scopes[i].setXGridVisible(true);
			scopes[i].setYGridVisible(true);

			graphNumericPanel[i] = new GraphNumericPanel(toolsModel, i, scopes[i], jcs.grphmax, jcs.grphminm, eachDeid.m_szDeid, eachDeid.m_szUnitOfMeas);
			scopeArea.add(graphNumericPanel[i]);
		}

		/**
		 * Builds a separate scroll pane around scopeArea, creating scopeArea if it is absent, and
		 * returns it. The local scroller shadows the field, so neither the field nor the shared
		 * scrollbar changes.
		 */
		private JScrollPane getScopeScrollPane(int numOfGraphs) {
			if (scopeArea == null) {
				scopeArea = new JPanel();
			}
			scopeArea.setLayout(new GridLayout(numOfGraphs, 1));
			scopeArea.setBackground(toolsModel.getBackGroundColor());

			JScrollPane scroller = new JScrollPane(scopeArea);
			JScrollBar Varscroller = scroller.getVerticalScrollBar();
			Varscroller.setUnitIncrement(240);
			scroller.setVerticalScrollBar(Varscroller);
			return scroller;
		}

		/**
		 * Clears channel 0 of each built graph and puts its X range back to 0 through maxXScale.
		 * It also sets reset, so the next frame re-anchors time to the window's right edge.
		 */
		private void removeChannels() {
			GraphListContent cont = null;
			for (int i = 0; i < totalvalidGraphs; i++) {
				cont = (GraphListContent) graphStateList.get(i);
				scopes[ cont.getGraphlistItem() ].clearChannel(0);
				reset = true;
				scopes[ cont.getGraphlistItem() ].setXScale(0.0D, maxXScale);
				cont.maxXScaleFlag = true;
			}
		}

		/**
		 * Makes a scope with the settings shared by both graph kinds, which callers then adjust. X
		 * divisions use integer division after the cast, so a window of 45 gives 9. A failure is
		 * logged, and the result can be null or only partly set up.
		 */
		private ScopeDisplay getScope() {
			ScopeDisplay scopeDisplay = null;
			try {
				scopeDisplay = new ScopeDisplay();
				scopeDisplay.setXGridVisible(false);
				scopeDisplay.setYGridVisible(false);
				scopeDisplay.setYDivisions(5);
				scopeDisplay.setName("DEIDGraph1");
				scopeDisplay.setTopMargin(0);
				scopeDisplay.setXDivisions((int) maxXScale / 5);
				scopeDisplay.setXScale(0.0D, maxXScale);
				scopeDisplay.setRightMargin(0);
				scopeDisplay.setGlassColor(toolsModel.getBackGroundColor());
				scopeDisplay.setBottomMargin(0);
				scopeDisplay.setCurveColor(toolsModel.getPlotOneColor());
				scopeDisplay.setBackground(toolsModel.getBackGroundColor());
				scopeDisplay.setWrappingAround(false);
				scopeDisplay.setForeground(toolsModel.getForeGroundColor());
				scopeDisplay.setLeftMargin(0);
				scopeDisplay.setDoubleBuffered(true);
			} catch(Throwable t) {
				logWriter.write(t.toString());
			}
			return scopeDisplay;
		}

		/**
		 * Emptying and nulling scopeArea and scopes makes setGraphsToDisplay build a new panel and
		 * lets initialize allocate new arrays.
		 */
		private void initializeNewGraphs() {
				if (scopeArea != null) {
					scopeArea.removeAll();
				}
				scopeArea = null;
				scopes = null;
			}

		/**
		 * Compares the action command with the same localized texts this panel writes onto the
		 * button, so that text must stay in step with the live state.
		 */
		class ToolButtonControlListener implements ActionListener {
			public ToolButtonControlListener() {}

			public void actionPerformed(ActionEvent e) {
				String command = e.getActionCommand();
				if (command.equals(Localizer.localizeString("MDS_START"))) {
					if (toolslistener != null) {
						startlive.setText(Localizer.localizeString("MDS_STOP"));
						// Start sets reset and restarts the frame count, so the new run begins a
						// fresh time window and average.
						reset = true;
						plotSum = 1;
						toolslistener.setProgressStatus(0);
						toolslistener.removeSplitPane();
						toolslistener.displayUpdatePane();
						toolslistener.startLiveDisplay();
					}
				} else if (command.equals(Localizer.localizeString("MDS_STOP"))) {
					if (toolslistener != null) {
						startlive.setText(Localizer.localizeString("MDS_START"));
						toolslistener.stopLiveDisplay();
						// Freeze stays hidden while stopped; buildGraphScrollPanel shows it again
						// on the next rebuild.
						freeze.setVisible(false);
					}
				}
			}
		}

		class FreezeListener implements ActionListener {
			public FreezeListener() {}

			/**
			 * Freeze stops incoming frames by removing the observers and sets reset. Resume clears
			 * the plots through removeChannels and adds the observers back, so plotting restarts
			 * on an empty window.
			 */
			public void actionPerformed(ActionEvent e) {
				String command = e.getActionCommand();
				if (command.equals("Freeze")) {
					reset = true;
					freeze.setText("Resume");
					toolslistener.removeToolsObservers();
				} else if (command.equals("Resume")) {
					freeze.setText("Freeze");
					removeChannels();
					toolslistener.addToolsObservers();
				}
			}
		}

		class EraseDTCButtonListener implements ActionListener {
			public EraseDTCButtonListener() {}

			/**
			 * Stops live display and opens the erase dialog, then sets the button back to Stop.
			 * The live display itself is not restarted here.
			 */
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals(Localizer.localizeString("MDS_ERASE_DTCS"))) {
					if (toolslistener != null) {
						startlive.setText(Localizer.localizeString("MDS_START"));
						toolslistener.stopLiveDisplay();
					}
					plotSum = 1;
					new EraseDTCDialog(toolslistener);
					startlive.setText(Localizer.localizeString("MDS_STOP"));
				}
			}
		}

		class ResetButtonControlListener implements ActionListener {
			public ResetButtonControlListener() {
			}
			/**
			 * Scrolls to the top through the shared scrollbar and rescales the numeric graphs,
			 * which also restarts the panels' min, max and average.
			 */
			public void actionPerformed(ActionEvent e) {
				if (e.getActionCommand().equals(Localizer.localizeString("MDS_RESET_MIN_MAX"))) {
					scrollbar.setValue(0);
					scaleGraphs();
				}
			}
		}

}
