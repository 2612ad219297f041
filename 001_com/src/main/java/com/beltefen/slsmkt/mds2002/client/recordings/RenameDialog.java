/*
 * Shows a modal dialog that asks for a new recording name and records whether the user confirmed.
 * Because the dialog is modal, show blocks until a button press, or Enter or Escape in the text
 * field, disposes it. The outcome is left in two static fields, read through getFileName and
 * getActionStatus. Both handlers follow one rule: confirming stores the trimmed text and sets the
 * status true, while cancelling sets it false and leaves the stored name untouched.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameDialog extends JDialog implements Constants {

	private UIFButton renameButton = null;
	private UIFButton cancelButton = null;
	JTextField renameField = null;
	/**
	 * Static, so the name and status are shared by every instance and outlive the dialog. They
	 * hold the result of the most recent confirm or cancel.
	 */
	private static String renamedFileName = null;
	private static boolean actionStatus = false;
	private LogWriter logWriter = null;

	public RenameDialog() {
		logWriter = LogWriter.getInstance();

		setTitle(Localizer.localizeString("MDS_RENAME_RECORDING_DIALOG"));
		setModal(true);
		Container contentPane = getContentPane();
		// Two equal rows: the label and field on top, the buttons below.
		contentPane.setLayout(new GridLayout(2, 1));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.LEFT, 25, 30));

		JLabel label = new JLabel(Localizer.localizeString("MDS_RECORDING_RENAME_TO"));
		renameField = new JTextField(20);

		panel1.add(label);
		panel1.add(renameField);

		JPanel panel2 = new JPanel();
		// Null layout, so the buttons are placed only by the absolute bounds set below.
		panel2.setLayout(null);

		renameButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_RENAME"));
		renameButton.setBounds(120, 5, 120, 30);
		renameButton.setMnemonic(KeyEvent.VK_ENTER);
		renameButton.addActionListener(new ButtonHandler());

		cancelButton = new UIFButton(Localizer.localizeString("MDS_RECORDING_RENAME_CANCEL"));
		cancelButton.setBounds(250, 5, 100, 30);
		cancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
		cancelButton.addActionListener(new ButtonHandler());

		panel2.add(renameButton);
		panel2.add(cancelButton);

		contentPane.add(panel1);
		contentPane.add(panel2);
		addKeyListener(new KeyHandler());
		renameField.addKeyListener(new KeyHandler());

		setSize(400, 200);
		setLocation(300, 300);
	}

	public void show() {
		renameField.setText("");
		// Reset before blocking, so a close that does not pass through a handler still reports
		// false.
		actionStatus = false;
		super.show();
	}

	public void dispose() {
		renameField.setText("");
		super.dispose();
	}

	public static void setFileName(String fname) {
		renamedFileName = fname;
	}

	public static String getFileName() {
		return renamedFileName;
	}

	public static boolean getActionStatus() {
		return actionStatus;
	}

	// INNER CLASES
	class KeyHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				// Trimmed, so "  take1 " is stored as "take1". An empty field yields an empty name
				// with status true.
				renamedFileName = renameField.getText().trim();
				actionStatus = true;
				RenameDialog.this.dispose();
			}
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				// Cancel keeps renamedFileName at its previous value, so only the status tells a
				// cancel apart from a confirm.
				actionStatus = false;
				RenameDialog.this.dispose();
			}
		}

		public void keyTyped(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}
	}

	class ButtonHandler implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == renameButton) {
				renamedFileName = renameField.getText().trim();
				actionStatus = true;
				RenameDialog.this.dispose();
			}
			else {
				// Checked explicitly, so an event from any other source changes nothing.
				if (event.getSource() == cancelButton) {
					actionStatus = false;
					RenameDialog.this.dispose();
				}
			}
		}
	}

}
