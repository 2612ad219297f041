package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**Modal dialog showing the progress of a download*/
public class DownloadProgressDialog extends JDialog implements Constants
{
	/**Status message label*/
	JLabel statusMessage = null;

	/**Progress bar*/
	JProgressBar progressBar = null;

	/**Close Button*/
	UIFButton closeButton = null;

	/**
	*Takes in header of window
	*/
	public DownloadProgressDialog( String head )
	{
		//header for window
		this.setTitle( head );

		//makes dialog modal
		this.setModal( true );

		//make it not resizable
		this.setResizable( false );

		//disable system close
		this.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

		// With a null layout, every component is placed by the absolute bounds below. The 500x220
		// size holds them: the bar spans 60 to 440 and the button 200 to 300.
		Container contentPane = getContentPane();

		//set layout to null
		contentPane.setLayout( null );

		//status message
		statusMessage = new JLabel( "Downloading template" );
		statusMessage.setBounds( 60, 40, 450, 30 );
		statusMessage.setFont( new Font( "Arial", Font.BOLD, 13 ));
		statusMessage.setForeground( Color.black );

		//progress bar
		progressBar = new JProgressBar();
		progressBar.setBounds( 60, 80, 380, 20 );
		progressBar.setVisible( true );

		//close button
		closeButton = new UIFButton( Localizer.localizeString( "MDS_CLOSE" ));
		closeButton.setBounds( 200, 120, 100, 30 );
		// The button stays hidden while downloading and is shown by setErrorMessage or
		// setDownloadComplete. The window close control does nothing, so this button is the
		// dialog's own way to close.
		closeButton.setVisible( false );
		closeButton.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			}
		);

		contentPane.add( statusMessage );
		contentPane.add( progressBar );
		contentPane.add( closeButton );

		//position the panel
		this.setLocation( 250, 225 );
		this.setSize( 500, 220 );

	}//constructor

	/**
	*Shows screen
	*/
	public void show()
	{
		// Because the dialog is modal, show blocks the caller until the dialog is disposed.
		// Progress updates must therefore come from another thread.
		super.show();
	}//show

	/**
	*Disposes the dialog
	*/
	public void dispose()
	{
		super.dispose();
	}//dispose

	/**
	*Sets the status message while downloading
	*/
	public void setStatusMessage( String message )
	{
		statusMessage.setText( message );
	}//setStatusMessage

	/**
	*Sets the error message during downloading
	*/
	public void setErrorMessage( String message )
	{
		statusMessage.setText( message );
		closeButton.setVisible( true );
	}//setErrorMessage

	/**
	*Sets the progress bar while downloading
	*/
	public void setProgressValue( int percentValue )
	{
		// The bar uses the default range 0 to 100, and the model forces out-of-range values into
		// that range.
		progressBar.setValue( percentValue );
	}//setProgressValue

	/**
	*Sets the complete status of download
	*/
	public void setDownloadComplete()
	{
		// 100 is the default maximum, so this fills the bar.
		progressBar.setValue( 100 );
		closeButton.setVisible( true );
	}//setDownloadComplete
}//DownloadProgressDialog
