package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;

/**
 * This is a scrollable pane that displays the recording info.
 *
 */

public class RecInfoPanel extends JPanel implements Constants {
    // list and model for the recordings
    private JList recListInfo = null;
    private DefaultListModel recInfoListModel = null;

    private boolean dtcFlag = true;

    // This panel displays the recording info
    private JScrollPane recInfoPanel = null;

    // Displays the template name
    private JTextArea templateName = null;

    // List of recording info items
    private JList recInfoList = null;

    // Current template chosen by user.
    private JTemplateObject recTemplate = null;

    // Recording listener
    private RecordingListener recListener = null;

    // Reference to the LogWriter
    private static LogWriter logWriter = null;

    //-----------------------------------------------------------------------
    // Creates the panel for the given recording listener.
    //-----------------------------------------------------------------------
    public RecInfoPanel(RecordingListener recListener) {
        super();

        // Save the recording listener.
        this.recListener = recListener;

        new Vector();

        // List for the recordings
        recListInfo = new JList();
        // Shows one entry at a time; further entries need scrolling.
        recListInfo.setVisibleRowCount(1);
        recListInfo.setFont(new Font("dialog", Font.BOLD, 12));

        // Set the panel size
        Dimension d = getToolkit().getScreenSize();
        // Fixed height of 80, with width 11/32 of the screen; a 1024-pixel-wide screen gives 352.
        d.height = 80;
        d.width = d.width * 11 / 32;
        this.setPreferredSize(d);


        // Setup the layout and panel objects
        initialize();
    }


    //-----------------------------------------------------------------------
    // Handles any exceptions that occur in this class by printing them
    // to standard output.
    //-----------------------------------------------------------------------
    private void handleException(Throwable e) {
        System.out.println("---------EXCEPTION ---------" + e.toString());
    }

    //-----------------------------------------------------------------------
    // Builds a new recording info model, hands it to the listener and
    // adds the default "no info" entry.
    //-----------------------------------------------------------------------
    public void buildRecordingInfoList() {
        // Cache the current template.
        recTemplate = recListener.getRecordingTemplate();

        // Create the new model for the recording info
        recInfoListModel = new DefaultListModel();
        if (recInfoListModel != null) {
            recListInfo.setModel(recInfoListModel);
            // Each call makes a fresh model and hands it to the listener, replacing whatever model
            // it held before. The list always restarts with the single no-info entry.
            recListener.setRecordingInfoModel(recInfoListModel);
        } else {
            recInfoListModel.removeAllElements();
        }

        recInfoListModel.addElement(Localizer.localizeString("MDS_NO_REC_INFO"));
    }

    //----------------------------------------------------------------------
    // Builds the recording info list, the title text area and the
    // scroll pane holding the list.
    //----------------------------------------------------------------------
    private void recInfoList() {
        // Create and add items to the list
        buildRecordingInfoList();

        // Setup the template name text area
        templateName = new JTextArea(Localizer.localizeString("MDS_REC_INFO") + " :");
        templateName.setEditable(false);
        templateName.setFont(new Font("dialog", Font.BOLD, 14));
        templateName.setForeground(Color.red);

        recInfoPanel = new JScrollPane(recListInfo);
    }

    private void initialize() {
        // Any failure while building is only printed, so the panel can be left without some or all
        // of its children.
        try {
            setName("recListInfo");

            // Build the components
            recInfoList();

            // Set the layout of this panel.
            this.setLayout(new BorderLayout());

            // Add the template name and the list
            this.add(templateName, BorderLayout.NORTH);
            this.add(recInfoPanel, BorderLayout.CENTER);

        } catch (Throwable ivjExc) {
            // Deal with any exceptions
            handleException(ivjExc);
        }
    }

    // Class to handle cell renderer for display
    class CustomCellRenderer extends JTextArea implements ListCellRenderer {

        private ImageIcon[] image;

        // construct our custom list cell renderer
        public CustomCellRenderer() {
            // create a text area to display the description
            setOpaque(true);
            setColumns(2);
            setRows(1);
            setWrapStyleWord(true);
            setLineWrap(true);
            setForeground(Color.black);
            setBackground(Color.white);
            setFont(new Font("dialog", Font.BOLD, 14));

        }

        // show the value's text in the cell
        public Component getListCellRendererComponent(JList list,     // the list
                                                      Object value,   // value to display
                                                      int index,      // cell index
                                                      boolean isSelected,  // is the cell selected
                                                      boolean cellHasFocus) // does the cell have focus
        {
            // value must be non-null, since toString is called on it directly.
            setText(value.toString());

            return this;
        }
    }
}
