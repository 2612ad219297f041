package com.beltefen.slsmkt.mds2002.client.framework;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;

/***
  * This class is used to inform the users that a portion of the app is loading.  It cannot
  * be canceled or have anything happen in the window.
  */
public class StatusWindow extends JDialog implements Constants
{
	JLabel statusMessage = null;
	
	/*
	 * Constructor: Constructs the initial dialog
	 */
	public StatusWindow() {
	
		// Set the Title of the Dialog
		setTitle(Localizer.localizeString("MDS_APPLICATION_STATUS_UPDATE"));

		// Prohibit user from closing this dialog
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// Get the content pane to add elements to
		Container base = getContentPane();
		base.setLayout(null);
		getContentPane().setBackground(new Color(204,204,204));
		
		// Set Modal to false, since this is non-blocking
		setModal(false);

		// This dialog can not be resized
		setResizable(false);
		
		// Initially show the client update message
		statusMessage = new JLabel("Client Update Process to keep the PC is in Sync with the Server");
		statusMessage.setBounds(100,40,420,30);
		statusMessage.setFont(new Font("dialog",Font.BOLD,13));
		statusMessage.setForeground(Color.black);

		// Add the component to the content pane
		base.add(statusMessage);
		
		// Position and size the window
		setLocation(150,225);
		setSize(600,160);

	}   

	public void show() {
		super.show();
	}

	/*
	 * Clean up
	 *
	 */
	public void dispose() {

		// Clean up the rest of the window
		super.dispose();
	}

	/*
	 * Let the user know what is going on by updating the dialog to show this
	 * information.
	 */
	public void setStatusMessage(String message) {

		statusMessage.setText(message);
	}   

	/**
	 * @param millisecond time to sleep in milliseconds
	 */
	public void sleepThread(int millisecond) {

		try {
			Thread.sleep(millisecond);
		}catch (Exception e) {
		}
	}

}
