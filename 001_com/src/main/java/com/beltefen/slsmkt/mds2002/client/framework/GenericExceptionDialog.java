package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog showing an exception's stack trace. OK closes it and Shutdown ends the JVM.
 */
public class GenericExceptionDialog extends JDialog implements Constants
{
	// labels for header and footer
	JTextArea instructions = null;
	JLabel instructionLabel = null;

	private UIFButton okButton = null;
	private UIFButton closeButton = null;

	public GenericExceptionDialog()
	{
		setTitle( "Exception Dialog" );
		this.setModal( true );
		Container pane = getContentPane();
		pane.setBackground( new Color( 204, 204, 204 ) );
		pane.setLayout( new BorderLayout() );

		// Create Components
		instructionLabel = new JLabel( "Error Details" );
		instructions = new JTextArea();
		instructions.setEditable( false );
		instructions.setBackground( new Color( 204, 204, 204 ) );
		instructions.setForeground( Color.black );

		JScrollPane scrollPane = new JScrollPane( instructions );
		instructions.setFont( new Font( "Dialog", Font.BOLD, 12 ) );

		JPanel bottomPanel = new JPanel();
		bottomPanel.setBackground( new Color( 204, 204, 204 ) );
		bottomPanel.setLayout( new FlowLayout( FlowLayout.CENTER ) );

		// ok button to dispose of the dialog
		okButton = new UIFButton( "OK" );
		// One handler class serves both buttons and tells them apart by event source.
		okButton.addActionListener( new ButtonHandler() );
		// shutdown button to shutdown the application
		closeButton = new UIFButton( "Shutdown" );
		closeButton.addActionListener( new ButtonHandler() );
		// add the buttons to the panel
		bottomPanel.add( okButton );
		bottomPanel.add( closeButton );
		// add label and note pane to the dialog
		pane.add( instructionLabel, BorderLayout.NORTH ); //Add label at the top of the panel
		pane.add( scrollPane, BorderLayout.CENTER ); //Add text area at center of panel
		pane.add( bottomPanel, BorderLayout.SOUTH ); //Add buttons at the bottom of the panel
		// locate and size dialog
		Dimension dimension = getToolkit().getScreenSize();
		setLocation( dimension.width / 3, dimension.height / 4 );
		// Size and position follow the screen. A 1280x1024 screen gives 569x372 at 426,256.
		setSize( (int)Math.round( dimension.width / 2.25 ), (int)Math.round( dimension.height / 2.75 ) );
	}

	/**
	 * The stack trace is written to Exception.log, overwriting it on each call, then read back as
	 * text. Any failure, including OS info not yet set, leaves e.toString() as the text.
	 */
	public void showException( Exception e )
	{
		String str = e.toString();
		try
		{
			Properties mdsproperties = null;

			String logFile;
			// The MDS_CLIENT_FILE_LOCATION value is joined directly to the prefix, so it must
			// carry its own separators.
			if(Domain.getOSInfo().equals("VISTA"))
			logFile = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")+"Exception.log";
			else
			logFile = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION") + "Exception.log";
			PrintStream p = new PrintStream(new FileOutputStream(logFile));
			e.printStackTrace( p );
			p.close();
			// read the stack trace back to show it in the dialog
			BufferedInputStream file = new BufferedInputStream( new FileInputStream( logFile ) );
			int ch;
			byte[] buffer = new byte[file.available()];
			int i = 0;
			while( ( ch = file.read() ) != -1 )
				buffer[i++] = ( byte )ch;
			file.read( buffer, 0, buffer.length );
			file.close();
			str = new String( buffer, 0, buffer.length );
		}
		catch( Exception fige )
		{
			// fall back to the exception text
		}
		instructions.setText( str );
		instructions.append("\nClick on OK to proceed or\nClick on Shutdown to terminate TechTOOLS Application");
		// The dialog is modal, so this blocks until OK or Shutdown is pressed.
		show();
	}
	// button handler class
	class ButtonHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// OK closes the dialog
			if( e.getSource() == okButton )
 			{
 				instructions.setText( "" );
 				dispose();
			}
			// Shutdown exits the application
			if( e.getSource() == closeButton )
    		{
    		    // Ends the JVM with status 0, with no further cleanup here.
    		    System.exit( 0 );   //Shutdown the TechTOOLS app altogether
			}
		}
	}
}
