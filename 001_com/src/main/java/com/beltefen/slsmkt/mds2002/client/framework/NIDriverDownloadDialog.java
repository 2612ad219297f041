package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class NIDriverDownloadDialog extends JDialog implements Constants, Runnable {

	JLabel statusMessage = null;
	JProgressBar progressBar = null;
	UIFButton closeButton = null;
	Thread downloadThread = null;

	MDSApp mdsApp = null;
	private HTTPWrapper httpWrapper = null;
	private HttpURLConnection httpUrlConnection = null;


	private DeviceInit deviceInit = null;
	private LogWriter logWriter = null;

	DataCallback callback = null;
	private String niDriversFileName = null;

	/*
	 * Constructs the initial dialog
	 */
	public NIDriverDownloadDialog(MDSApp mdsApp, String title) {
		this(mdsApp, title, Domain.getOSInfo().equals("VISTA")
				? "MDS_NATIONAL_INSTRUMENTS_DRIVER_FILENAME_VISTA" : "MDS_NATIONAL_INSTRUMENTS_DRIVER_FILENAME");
	}

	/*
	 * Constructs the dialog for the installer named by the given property; the download starts at
	 * once.
	 */
	protected NIDriverDownloadDialog(MDSApp mdsApp, String title, String fileNameProperty) {

		// Set the Title of the Dialog
		setTitle(title);

		// Set Modal to true, since this blocks
		setModal(true);

		// This dialog can not be resized
		setResizable(false);

		// Keep reference to outside objects
		this.mdsApp = mdsApp;

		//Get the ni Drivers File name
		niDriversFileName = MDSApp.getMDSproperties().getProperty(fileNameProperty);

		// Initialize HTTP connection
		httpWrapper = HTTPWrapper.getInstance();

		// Get a handle on DeviceInit
		deviceInit = DeviceInit.getInstance();

		// Get a reference to the log writer
		logWriter = LogWriter.getInstance();

		// Prohibit user from closing this dialog without download or exiting entirely
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// Get the content pane to add elements to
		Container base = getContentPane();
		base.setLayout(null);


		// Initially show that the software is being downloaded
		statusMessage = new JLabel(Localizer.localizeString("MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOADING"));
		statusMessage.setBounds(60,40,450,30);
		statusMessage.setFont(new Font("Arial",Font.BOLD,13));
		statusMessage.setForeground(Color.black);

		// Progress Bar for the Status
		progressBar = new JProgressBar();
		progressBar.setBounds(60,80,380,20);
		progressBar.setVisible(true);
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);

		// Close button - This will be initially hidden.
		closeButton = new UIFButton(Localizer.localizeString("MDS_CLOSE"));
		closeButton.setBounds(200,120,100,30);
		closeButton.setVisible(false);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				dispose();
			}
		});

		// Stuff all these components into the frame
		base.add(statusMessage);
		base.add(progressBar);
		base.add(closeButton);

		setLocation(250,225);
		setSize(500,220);

		// Startup the thread that downloads and installs the drivers.

		downloadThread = new Thread(this);		  
		downloadThread.start();

		// show the window
		show();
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

	/*
	 * Let the user know there was an error.
	 */
	public void setErrorMessage(String message) {

		// Set the status message
		statusMessage.setText(message);

		// Now show the close button...
		closeButton.setVisible(true);
	}   

	/*
	 * Let the user know what is going on by updating the progress bar.
	 */
	public void setProgressValue(int value) {

		progressBar.setValue(value);
	}   


	/**
	 * Let the user know that the operation was completed successfully.
	 */
	public void setDownloadComplete() { 

		// Show we are 100% Progress in the completed options
		progressBar.setValue(100);

		// Now show the close button...
		closeButton.setVisible(true);
	}


	/**
	 * Downloads the National Instruments driver setup file (on Vista),
	 * installs it and exits the application.
	 */
	public void run()
	{

		String NIDriverDownloadURL = null;
		String fileName = null;
		byte[] sbErrorCode = new byte[50];

		int size = 0;
		callback = new DataCallback();

		NIDriverDownloadURL = Domain.getDomain() + niDriversFileName;
        if(Domain.getOSInfo().equals("VISTA")){

    		fileName = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")
    		             		+ getInstallerFileName();
        }else{

        	fileName = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")
            		+ "SetupNIDrivers.exe";
        }	             		
   
		logWriter.write("File to download on the client is: " + fileName);
		
		if(Domain.getOSInfo().equals("VISTA")){

			logWriter.write("File Setup_NIDrivers_10.01.exe download from DealerCONNECT : " + NIDriverDownloadURL);
			callback.setFileName(fileName);
			size = 39916840;
			startDownloading();

			if(!httpWrapper.downloadFile(NIDriverDownloadURL,
					fileName,
					size,
					Domain.getDCCookies(),
					callback,
					sbErrorCode)) {

				logWriter.write("File download failed:The error code is:"+new String(sbErrorCode));

				// Inform the user about this problem
				UIFUserInfo.showError(this, Localizer.localizeString("MDS_NATIONAL_INSTRUMENTS_DOWNLOAD_FAILURE"));
				System.exit(0);

			}
		}   	

		logWriter.write("File downloaded successfully");
		try {

			logWriter.write("before installing the software:"+fileName);
			deviceInit.installSoftware(fileName);
		}	catch(Exception e) {

			logWriter.write("Exception occurred when installing the National Instruments Software: " +e.toString());
		}
		System.exit(0);
	}



	/**
	 * The name the downloaded installer is saved under in the client file folder.
	 */
	protected String getInstallerFileName() {
		return "Setup_NIDrivers_10.01.exe";
	}

	private void startDownloading(){

		new com.beltefen.slsmkt.mds2002.client.flash.SwingWorker() {
			public Object construct() {
				int progress = 0;
				int lastProgress = 0;
				int fileSize = 0;
				byte[] data = null;
				long downloadSize = 0;
				BufferedOutputStream flashFileOutputStream = null;

				callback.status = false;
				logWriter.write("FlashFileName at Callback:"+callback.getFileName());
				try {

					flashFileOutputStream = new BufferedOutputStream(new FileOutputStream(callback.getFileName()));

					// If the connection is no more, then delete the file and return
					if(!callback.connectionStatus) {
						flashFileOutputStream.close();
						new File(callback.getFileName()).delete();
						return null;
					}

					while(true) {
						if(!callback.connectionStatus) {
							flashFileOutputStream.close();
							new File(callback.getFileName()).delete();
							break;
						}
						data = callback.getDataArray();
						if(data != null) {
							fileSize = callback.getFileSize();
							flashFileOutputStream.write(data,0,data.length);
							downloadSize += data.length;

							progress = (int)(downloadSize * 100L / fileSize );
							if(progress >= 100)
								progress = 100;
							setProgressValue(progress);
							if(lastProgress != progress)
								lastProgress = progress;
						} else 
							break;
					}
					flashFileOutputStream.close();

				} catch(Exception e) {

					logWriter.write("Exception occured when downloading the file"+e.toString());
					try { if(flashFileOutputStream != null) flashFileOutputStream.close(); } catch(Exception ea) {}
				}				

				// All done
				callback.status = true;
				return null;
			}
		}.start();

	}

	private boolean downloadNIDriversFromAkamai(String fileName){
		InputStream inputStream = null;
		FileOutputStream flashFileOutputStream = null;
		boolean downloadStatus = true; 
		long size = 39916840 ;

		try{
			String NIDriverDownloadURL = MDSApp.getMDSproperties().getProperty("MDS_AKAMAI_NI_DRIVER_DOWNLOAD_URL");

			logWriter.write("downloadNIDriversFromAkamai:downloading file from akamai URL:"+NIDriverDownloadURL);

			// Getting the HttpURLConnection
			URL url = new URL(NIDriverDownloadURL); 
			httpUrlConnection = (HttpURLConnection)url.openConnection();

			// Setting HTTP Request headers
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(false);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setRequestProperty("Pragma", "no-cache");
			httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
			httpUrlConnection.setAllowUserInteraction(true);
			httpUrlConnection.setRequestProperty("Content-Type", "application/binary");

			// Getting the InputStream from HttpURLConnection
			inputStream = httpUrlConnection.getInputStream();
			flashFileOutputStream = new FileOutputStream(fileName);
			long downloadSize = 0;
			int progress=0;      
			int lastProgress=0;
			size = getContentLength(httpUrlConnection,size);
			progress=-1;
			
			byte buf[]=new byte[1024];
            int l = 0;

            while ((l=inputStream.read(buf))!=-1)
            {
            	flashFileOutputStream.write(buf, 0, l);
            	downloadSize +=l;
				progress = (int)(downloadSize * 100L / size);
				if(progress >= 100)
					progress = 100;
				setProgressValue(progress);
				if( lastProgress != progress)
					lastProgress = progress;
            }

			flashFileOutputStream.flush(); 
		}
		catch(Exception e)
		{
			logWriter.write("Akamai file download failed:The error code is:"+e.getMessage());
			downloadStatus = false;

		}
		finally
		{

			try
			{
				if(flashFileOutputStream!=null) flashFileOutputStream.close (); 
				if(inputStream!=null) inputStream.close();   
			}
			catch(Exception ea){}
		}
		return downloadStatus;

	}

	private long getContentLength(HttpURLConnection httpUrlConnection, long size) {
        // Falls back to the given size when no usable content-length header is present
        long flashFileSize = size;
        try {
            String key;
            int i=1;
                for (i = 1; (key = httpUrlConnection.getHeaderFieldKey(i)) != null; i++){                
                        if (key.equalsIgnoreCase("content-length")){
                                flashFileSize = Long.parseLong(httpUrlConnection.getHeaderField(i));
                                break;
                        }
                }
        } catch(Exception e) {
        	flashFileSize = size;
        }
        if(flashFileSize == -1)
        	flashFileSize = size;
        return flashFileSize;
	}
}
