/*
 * Shows a modal dialog that asks the user to pick a data recorder for template validation from a
 * fixed two-item list. Pressing OK passes the chosen name to the RecordingListener given at
 * construction, clears the canceled flag and disposes the dialog. Disposing returns control to the
 * caller blocked in show, which can then check getActionStatus.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectDataRecorder extends JDialog implements Constants {

    private JComboBox dataRecorderList = null;
    private JLabel dataRecorderLabel = null;
    private RecordingListener recordingListener = null;
    private UIFButton okButton = null;
    private UIFButton cancelButton = null;
    /**
     * True until OK is pressed; show sets it back to true, so each showing starts out as canceled.
     */
    private boolean actionCanceled = true;
    private LogWriter logWriter = null;

    public SelectDataRecorder(RecordingListener recordingListener) {
	        setTitle("Select Data Recorder for Template validation");
        this.recordingListener = recordingListener;
        logWriter = LogWriter.getInstance();
        setModal(true);
        Container container = getContentPane();
        container.setLayout(new GridLayout(2,1));
        container.setBackground(new java.awt.Color(255, 255, 255));

	JPanel listPanel = new JPanel();
	listPanel.setLayout(new FlowLayout(FlowLayout.LEFT,20,40));
	listPanel.setBackground(new java.awt.Color(255, 255, 255));
        dataRecorderLabel = new JLabel("Select Data Recorder:");
	dataRecorderList = new JComboBox();
        dataRecorderList.setBackground(new java.awt.Color(255, 255, 255));
        // The selected string goes to the listener unchanged, so these two labels are exactly the
        // values setDataRecorder can receive.
        dataRecorderList.addItem("DRB");
        dataRecorderList.addItem("Copilot");
	listPanel.add(dataRecorderLabel);
	listPanel.add (dataRecorderList);
	
	JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	buttonPanel.setBackground(new java.awt.Color(255, 255, 255));
        okButton = new UIFButton("OK");
        okButton.addActionListener(new ButtonHandler());
        cancelButton = new UIFButton("Cancel");
        cancelButton.addActionListener(new ButtonHandler());
        // The Cancel button is hidden and its handler only returns.
        cancelButton.setVisible(false);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
	container.add(listPanel);
	container.add(buttonPanel);
        setLocation(300, 250);
        setSize(330, 200);
        // Because closing the window does nothing and Cancel is hidden, OK is the only way to
        // dismiss the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    /**
     * The dialog is modal, so super.show blocks until OK disposes it, and getActionStatus called
     * afterwards reflects this showing.
     */
    public void show() {
        actionCanceled = true;
        super.show();
    }

    public void dispose() {
        super.dispose();
    }

    /**
     * Returns true when the dialog counts as canceled, that is, when OK was not pressed during the
     * latest showing.
     */
    public boolean getActionStatus()  {
        return actionCanceled;
    }

    class ButtonHandler implements ActionListener {
        public void actionPerformed(ActionEvent event) {
             if (event.getSource() == okButton) {
                   // The listener is told the choice before the flag is cleared and the dialog is
                   // disposed, which releases the blocked show call.
                   recordingListener.setDataRecorder((String)dataRecorderList.getSelectedItem());
		   actionCanceled = false;
		   dispose();
             }
             if (event.getSource() == cancelButton) {
		   return;
	     }
        }//actionPerformed()
    }//ButtonHandler
}
