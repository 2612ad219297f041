/*
 * Builds the recording dashboard panel: an info panel on top, a scrollable table of recorded items
 * in the centre, and a bottom strip with recording buttons and a Standard/Metric radio pair. The
 * constructor builds the table and the info panel around one shared RecordingListener and
 * registers the table back with it. It then builds the bottom strip, which creates the buttons
 * that the two inner listeners compare event sources against. Button actions read the table's
 * selection through the listener and ask it to remove or insert graphs, or to fetch the recording
 * named by the ToolsRecordingModel. Unit changes restart the listener or adjust its graphs,
 * depending on whether it is in playback.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.tools.DEIDScrollTable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dashboard Level Component
 * This dashboard will hold all the recording components and recording controls.
 */
public class RecordingPanel extends JPanel implements Constants, KeyListener {
    private List recordingDeidList = null;
    /**
     * The shared listener through which every button and radio action is routed; the handlers read
     * the table through it rather than through the field below.
     */
    private RecordingListener reclistener = null;

    private DEIDScrollTable deidScrollTable = null;

    // Plain Swing Items
    private JRadioButton standardradioButton = null;
    /**
     * Assigned in buildRadioPanel and matched by reference in OptionListener.
     */
    private JRadioButton metricradioButton   = null;
    private ToolsRecordingModel toolsRecModel = null;
    private MDSApp mdsApp = null;

    // UIF Buttons
    private UIFButton restoreButton = null;
    /**
     * Assigned only in buildRadioPanel; RecButtonHandler matches event sources by reference, so
     * buttons from an earlier build would match none of these fields.
     */
    private UIFButton selectAllButton = null;
    private UIFButton deselectAllButton = null;
    private UIFButton deleteAllButton = null;
    private UIFButton insertAllButton = null;
///////////////////////////////////////////////////////////////////////////////
/**
 * Builds the bottom panel holding the recording buttons and the
 * Standard/Metric radio buttons.
 */
protected JPanel buildRadioPanel () {

    JPanel radioMeasurePanel = new JPanel ();
    GridBagLayout gb = new GridBagLayout ();
    GridBagConstraints gc = new GridBagConstraints ();
    // One handler instance serves all five buttons and decides the action from the event source.
    RecButtonHandler recbuttonListener = new RecButtonHandler();

    // Now Setup Different UIF buttons
    restoreButton = new UIFButton (Localizer.localizeString("MDS_RECORDING_RESTORE"));
    restoreButton.addActionListener(recbuttonListener);

    selectAllButton = new UIFButton (Localizer.localizeString("MDS_RECORDING_SELECT_ALL"));
    selectAllButton.addActionListener(recbuttonListener);

    deselectAllButton = new UIFButton (Localizer.localizeString("MDS_RECORDING_DESELECT_ALL"));
    deselectAllButton.addActionListener(recbuttonListener);

    deleteAllButton = new UIFButton (Localizer.localizeString("MDS_RECORDING_DELETE_GRAPH"));
    deleteAllButton.addActionListener(recbuttonListener);

    insertAllButton = new UIFButton (Localizer.localizeString("MDS_RECORDING_INSERT_GRAPH"));
    insertAllButton.addActionListener(recbuttonListener);

    radioMeasurePanel.setLayout(gb);
    gc.anchor = GridBagConstraints.WEST;
    gc.insets = new Insets (10, 5, 5, 5);

    // Glue the UIF buttons to the panel
    gb.setConstraints(restoreButton,gc);
    radioMeasurePanel.add(restoreButton);

    // Restore keeps the default width of one cell, Select All is next to last and Deselect All
    // ends the first row.
    gc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(selectAllButton,gc);
    radioMeasurePanel.add(selectAllButton);

    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(deselectAllButton,gc);
    radioMeasurePanel.add(deselectAllButton);

    // From here on, cells stretch horizontally; Delete and Insert form the second row.
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(deleteAllButton,gc);
    radioMeasurePanel.add(deleteAllButton);

    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(insertAllButton,gc);
    radioMeasurePanel.add(insertAllButton);

    standardradioButton = new JRadioButton (Localizer.
                                            localizeString ("MDS_STANDARD"));

    gc.fill = GridBagConstraints.HORIZONTAL;
    // Standard and Metric form the third row in the same relative/remainder pattern.
    gc.gridwidth = GridBagConstraints.RELATIVE;

    gb.setConstraints (standardradioButton, gc);
    radioMeasurePanel.add (standardradioButton);

    metricradioButton = new JRadioButton (Localizer.localizeString ("MDS_METRIC"));

    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints (metricradioButton, gc);
    radioMeasurePanel.add (metricradioButton);

    final OptionListener optionlistener = new OptionListener ();
    ButtonGroup bg = new ButtonGroup ();

    // Set Standard Radio Button to Selected
    standardradioButton.setSelected (true);
    standardradioButton.addActionListener (optionlistener);

    metricradioButton.addActionListener (optionlistener);

    // The group makes the two radio buttons mutually exclusive.
    bg.add (standardradioButton);
    bg.add (metricradioButton);

    return radioMeasurePanel;
}

///////////////////////////////////////////////////////////////////////////////
/**
 * Typical Constructor for JPanel.
 *
 * @param toolsRecModel Used for help with storing recording, graph names,
 *                      etc.
 * @param reclistener Used for DDS communication.
 * @param mdsApp Application into every panel.
 */
public RecordingPanel (ToolsRecordingModel toolsRecModel,
                       RecordingListener reclistener, MDSApp mdsApp) {
        // Both child components get the listener before the fields are set.
        this.deidScrollTable = new DEIDScrollTable (reclistener);
        RecInfoPanel recinfoPanel = new RecInfoPanel (reclistener);


        setLayout (new BorderLayout());

	this.reclistener = reclistener;
        this.toolsRecModel = toolsRecModel;
        this.mdsApp = mdsApp;

        // Set the reference from the ScrollTable back to the DDS
        reclistener.setDeidTable (deidScrollTable);

        // Glue time
        add (recinfoPanel, BorderLayout.NORTH);
        add (deidScrollTable, BorderLayout.CENTER);
	// Built last; it creates the button fields that RecButtonHandler compares against.
	add (buildRadioPanel(), BorderLayout.SOUTH);
}

///////////////////////////////////////////////////////////////////////////////
/**
 * RecButtonHandler handles the ActionListener events for Select All,
 * Deselect All, Delete Graph, Insert Graph and Restore.
 */
class RecButtonHandler implements ActionListener {
    /**
     * Each branch re-fetches the table from the listener at event time, so it sees the current
     * selection.
     */
    public void actionPerformed (java.awt.event.ActionEvent e){

        if (e.getSource() == selectAllButton) {
            reclistener.getDeidScrollTable().getDeidsTable().selectAll();
        }

        else if (e.getSource() == deselectAllButton) {
            reclistener.getDeidScrollTable().getDeidsTable().clearSelection();
        }
        else if (e.getSource() == deleteAllButton) {

            // Remove All the Selected Rows
            int[] row = reclistener.getDeidScrollTable().getDeidsTable().
                getSelectedRows();
            // The selected rows and their count are read separately; with nothing selected, the
            // count is 0 and the array is empty.
            int count = reclistener.getDeidScrollTable().getDeidsTable().
                getSelectedRowCount();
            // The listener receives the count and the row indexes.
            reclistener.removeScopePanel (count, row);
        }
        else if (e.getSource() == insertAllButton) {

            // Highlighted Rows
            int[] row = reclistener.getDeidScrollTable().getDeidsTable().
                getSelectedRows();

            // Amount of Selected Rows
            int count = reclistener.getDeidScrollTable().getDeidsTable().
            getSelectedRowCount();

            // First remove the graphs for the selected rows
            reclistener.removeScopePanel (count, row);

            // Now Bring up the Graph
            reclistener.insertScopePanel (count, row);
        }

        // Reload the current recording
        else if (e.getSource() == restoreButton) {
            // Uses the location and name currently held by the model; the third argument is passed
            // as null.
            reclistener.getRecording(toolsRecModel.getRecordingLocation(),
                                     toolsRecModel.getRecordingName(), null);
            // The application refreshes its recording panel after the fetch.
            mdsApp.refreshRecPanel();
        }
    }
}

///////////////////////////////////////////////////////////////////////////////
/**
 * This listener is for the Metric/Standard radio buttons.
 */
class OptionListener implements ActionListener {
    public OptionListener () {
    }

    public void actionPerformed (ActionEvent event) {
        // Both registered sources are JRadioButtons, so the cast holds for events from this panel.
        JComponent comp = (JComponent) event.getSource ();

        if (comp == metricradioButton) {
            reclistener.setToMetric(true);
        }
        else if (comp == standardradioButton) {
            reclistener.setToMetric(false);
        }

        // If the listener is not in playback, the seconds value is reset to 0.0, painting and the
        // trigger flag are cleared, and start is called; during playback, only the graph values
        // are adjusted for the new unit.
        if (!reclistener.isPlayBack()) {
            reclistener.getRecSeconds().setValue(0.0);
            reclistener.setPaintable(false);
            reclistener.setTriggerFlag (false);
            reclistener.start();
        }
        else {
            reclistener.adjustGraphValues();
        }
    }
}

///////////////////////////////////////////////////////////////////////////////

public void keyPressed (KeyEvent event) {
    // A Delete key press is detected but leads to no action; other keys are ignored.
    if (event.getKeyCode() == KeyEvent.VK_DELETE) {

    }
}

/**
 * Required by KeyListener; it does nothing.
 */
public void keyReleased (KeyEvent event) {
}

public void keyTyped (KeyEvent event) {
}

} // public class RecordingPanel ()
