/*
 * Modal Swing dialog that writes vehicle tool software onto a memory card: the user picks a
 * software package and a card type, and Update starts a background thread that fetches a parameter
 * string from the server, parses it into a main image plus replacement images, downloads and
 * checksums each file into a local folder, and hands them with the card size to the shared
 * DeviceContext. Progress and status lines reach the text area and progress bar through the
 * DeviceObserver callbacks and the download worker. The fields urlLocation, udp and callback carry
 * state between steps, so getDeviceUpdateInfo runs before updateDeviceSoftwareVersion, and
 * parseParam before downloadUpdateFiles and updateDeviceSoftware.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.InvalidParametersException;
import com.beltefen.slsmkt.mds2002.client.flash.SwingWorker;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceImageUpdateInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceSoftwareUpdateFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DisconnectedState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.FatalErrorException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Registered as a flash card observer of DeviceContext in the constructor, so the device layer
 * calls back into updateProgress, updateStatus and notifyExitMessage.
 */
public class MakeGenericFlashCardDialog extends JDialog   implements Constants,DeviceObserver,DRBMessageConstants
{

	JComboBox softwareComboBox;
	JComboBox cardsComboBox;

	UIFButton updateButton = null;
	UIFButton cancelButton = null;
	JTextArea statusArea = null;
	JProgressBar statusBar = null;
	DeviceContext deviceContext = null;
	LogWriter logWriter = null;
	MDSApp mdsApp = null;
	/**
	 * Static, so each new dialog replaces the table seen by every instance; the constructor reads
	 * its "DRB Version" entry.
	 */
	static private Hashtable versionHT = null;
	private JDRBVersion databaseDeviceVersion = null;
	private boolean bSerialInterface = false;

	/**
	 * Relative server path appended to Domain.getDomain() when device URLs are built.
	 */
	private String contentLocation = null;

	int deviceNum = 0;
	/**
	 * Main firmware image from the latest parseParam call, later read by downloadUpdateFiles and
	 * passed to DeviceContext.
	 */
	DeviceImageUpdateInfo udp;
	/**
	 * Base URL that parseParam puts in front of every file name; getDeviceURL, getDeviceUpdateInfo
	 * and getDeviceContentPath all rewrite it, so its value depends on which of them ran last.
	 */
	String urlLocation = null;
	/**
	 * Replaced for each download; the SwingWorker in startDownloading reads chunks and connection
	 * state from whichever instance is current.
	 */
	DataCallback callback=null;
	private HTTPWrapper httpConnection = null;
	private String updateParameters=null;
	static final String hexPrefix = "0x"; // Prefix for hexadecimal values
    static final String critical = "c";  // critical file designation
    static final String separator = "~"; // separator between fields
	/**
	 * Starting value only; the constructor replaces it with an OS-dependent prefix plus the same
	 * property.
	 */
	private String tempLocation = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
	private int percentage = 0;
	private DecimalFormat percentInfo;

	/**
	 * Label text taken at Update time; UpdateThread matches its prefix to pick a device number.
	 */
	private String selectedSoftware = "Crossfire";


	// By default make flash card used to make 4 MB cards
	private int cardSize = 4;
	/**
	 * Server directory holding the recovery parameter file and its images, used for device 9.
	 */
	private String commonPath = null;


/**
 * Precondition: ht must map "DRB Version" to a JDRBVersion, because the combo box labels call its
 * getters at once and a missing entry fails with NullPointerException.
 */
public MakeGenericFlashCardDialog(MDSApp mds, Hashtable ht,boolean serialInterface)
{

		mdsApp = mds;
		versionHT = ht;
		bSerialInterface = serialInterface;
		// On VISTA the folder sits under the PC user path from Domain, elsewhere under c:\program
		// files; both append the MDS_CLIENT_FILE_LOCATION property.
		if(Domain.getOSInfo().equals("VISTA"))
		tempLocation =  Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		else
		tempLocation =  "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");



		deviceContext = DeviceContext.getInstance();
		// From here on, device progress and messages arrive through the DeviceObserver methods
		// below.
		deviceContext.addFlashCardObserver(this);

		httpConnection = HTTPWrapper.getInstance();
		logWriter = LogWriter.getInstance();
		contentLocation = MDSApp.getMDSproperties().getProperty("DRB_VERSION_PATH");
		commonPath = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_SERVER_COMMON_DIR");
		databaseDeviceVersion  = (JDRBVersion)versionHT.get("DRB Version");
		// The "###%" pattern multiplies by 100, so 0.25 formats as "25%".
		percentInfo = new DecimalFormat("###%");
		setTitle("Make International Super Card 94-97");
		setModal(true);
		Container contentPane = getContentPane();
		contentPane.setBackground(new Color(255,255,255));
		contentPane.setLayout(new GridLayout(3,1));
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new FlowLayout(FlowLayout.CENTER,50,30));
		tempPanel.setBackground(new Color(255,255,255));
		JPanel centerPane = new JPanel();
		centerPane.setLayout(null);
		centerPane.setBackground(new Color(255,255,255));
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER,50,10));
		buttonPane.setBackground(new Color(255,255,255));
		updateButton = new UIFButton("Update");
		updateButton.addActionListener(new ButtonHandler());
		// Each label starts with the word UpdateThread tests with startsWith, so renaming one
		// changes which device number is used.
		String[] software = { "Crossfire V"+databaseDeviceVersion.getXFIRVersion(),
			                   "Sprinter V"+databaseDeviceVersion.getSPRTVersion(),
				               "ST22 V"+databaseDeviceVersion.getMUTCardVersion(),
				               "SuperCard 2 V"+databaseDeviceVersion.getSCRD2Version(),
				               "DRBIII Recovery"
	                       };
	   	softwareComboBox = new JComboBox(software);
	   	softwareComboBox.setName("Available Software");
	   	softwareComboBox.setBackground(Color.white);
	   	softwareComboBox.setFont(new Font("dialog", Font.BOLD, 12));
	   	softwareComboBox.addActionListener(new ChangeLocationListener());
	   	// ButtonHandler parses the first character of a flash label into cardSize, so a new size
	   	// label needs a one-digit prefix; "8MB Flash Card" gives 8.
	   	String[] cards = { "2MB Flash Card",
	   		              "4MB Flash Card",
	   		              "8MB Flash Card",
	   		              "SRAM Card"
	   	                };
	    cardsComboBox = new JComboBox(cards);
	   	cardsComboBox.setName("Flash Cards ComboBox");
		cardsComboBox.setBackground(Color.white);
		// Matches the default cardSize of 4.
		cardsComboBox.setSelectedItem("4MB Flash Card");
    	cardsComboBox.setFont(new Font("dialog", Font.BOLD, 12));
    	cardsComboBox.addActionListener(new ChangeLocationListener());

		tempPanel.add(softwareComboBox);
		tempPanel.add(cardsComboBox);
		// centerPane has a null layout, so the scroll pane and progress bar are placed only by
		// their explicit bounds.
		statusArea = new JTextArea("",10,95);
		statusArea.setFont(new java.awt.Font("dialog", 1, 12));
		statusArea.setLineWrap(true);
		statusArea.setWrapStyleWord(true);
		statusArea.setBounds(100,10,325,50);
		JScrollPane scrollPane = new JScrollPane(statusArea,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(100,10,325,50);
		statusBar = new JProgressBar();
   		statusBar.setBounds(100,62,325,20);
   		statusBar.setVisible(false);
		centerPane.add( scrollPane);
		centerPane.add(statusBar);
		cancelButton = new UIFButton("Close");
		cancelButton.addActionListener(new ButtonHandler());
		buttonPane.add(updateButton);

		buttonPane.add(cancelButton);
		contentPane.add(tempPanel);
		contentPane.add(centerPane);
		contentPane.add(buttonPane);
		this.setLocation(200,100);
		this.setSize(500,250);
	}
/**
 * Clears progress and status text so each opening of the reused dialog starts blank.
 */
public void show()
	   {
			statusBar.setValue(0);
                   	statusBar.setVisible(false);
			statusArea.setText("");
			super.show();

		}
	public void notifyProgressBar(int value)
	{
		statusBar.setValue(value);
	}

	/**
	 * The parameter shadows the deviceNum field; the value is a progress value kept in percentage
	 * and shown on the bar.
	 */
	public void updateProgress(int deviceNum)
	{
		percentage = deviceNum;
		statusBar.setValue(percentage);
	}

	/**
	 * Localizes msg for the dialog locale; if Localizer throws, the return still runs the finally
	 * block, which appends the raw msg because localizedMsg stayed null. The appended newline
	 * keeps the text length at least 1, so the caret position is never negative.
	 */
	public void updateStatus(String msg)
	{
		String localizedMsg = null;
		try
		{
			localizedMsg = Localizer.localizeString(this.getLocale(),msg);
		}
		catch(Exception e)
		{
			return;
		}
		finally
		{
			if(localizedMsg == null)
				localizedMsg = msg;
			statusArea.append(localizedMsg+"\n");
			// Go to the bottom of the status area
			statusArea.setCaretPosition(statusArea.getText().length()-1);
		}
	}
	public void notifyDisconnectedState(){}
	/**
	 * Only records the value; the progress bar is not touched here.
	 */
	public void updateStatus(String statusString, int value)
	{
	   percentage = value;
	}
	public void notifyErrorMsg(String errrMsg){}
	public boolean checkVersionUpdate() throws FatalErrorException{return true;}
	/**
	 * When DeviceContext reports message code 121, a fixed prompt about inserting the card
	 * replaces msg; any other code shows msg as given.
	 */
	public void  notifyExitMessage(String msg)
	   {
		if(deviceContext.getCurrentDRBMessage()==121)
						updateStatus("Card not inserted. Insert the card and try again!!");
                else
        		updateStatus(msg);


 	   }




	/**
	 * Runs the update off the event thread so the modal dialog keeps repainting; ButtonHandler
	 * calls this only after its device state check.
	 */
	public void startUpdate()
	{
			UpdateThread updt = new UpdateThread();
			updt.start();
	}
   /**
    * Fetches the parameter string and runs the whole download-and-write sequence for deviceNo; any
    * exception is logged, reported as "Card update failed." and turned into false, so callers
    * never see it.
    */
   private boolean updateFlashCardSoftware(int deviceNo)
   {

		try
		{
			updateStatus("Getting card update information from the server ...");
			updateParameters= getDeviceUpdateInfo(deviceNo);
			updateDeviceSoftwareVersion(deviceNo,updateParameters);
		}
		catch(Exception e)
		{
		   logWriter.write("Exception occured when updating flash card Software");
		   updateStatus("Card update failed.");
		   return false;
		}

		return true;

   }


    /**
     * Same sequence as updateFlashCardSoftware, fixed to device 9, whose parameters come from the
     * common directory.
     */
    private boolean putDRBSoftwareOnCard()
   {

		try
		{
			updateStatus("Getting card update information from the server ...");
			updateParameters= getDeviceUpdateInfo(9);
			updateDeviceSoftwareVersion(9,updateParameters);
		}
		catch(Exception e)
		{
		   logWriter.write("Exception occured when updating flash card Software");
		   updateStatus("Card update failed.");
		   return false;
		}

		return true;

   }


/**
 * Tokens are split on "~" in a fixed order: name, size, checksum, area name and area checksum of
 * the main image, then a count and nine tokens per replacement object (name, size, area name, area
 * checksum, critical flag, unused location, file name, flash size, checksum). Example:
 * "A.BIN~100~1F~X~2A~0" gives udp with url urlLocation+"A.BIN", checksum 0x1F = 31, areaChecksum
 * "2A", and an empty vector. A missing token or bad number becomes InvalidParametersException.
 */
public Vector parseParam(String param) throws InvalidParametersException {
	logWriter.write("Parse Parm" );
        Vector updateVector = new Vector();
        try {
            StringTokenizer tokenizer = new StringTokenizer(param, separator);
            // parameters for main firmware image
			udp = new DeviceImageUpdateInfo();
			udp.flash = new Flash();
            udp.name = tokenizer.nextToken();
			udp.flash = new Flash();
			 logWriter.write("urlLocation"+urlLocation);
            udp.flash.url = urlLocation + udp.name;
            udp.size = Integer.parseInt(tokenizer.nextToken());
            udp.flash.size = udp.size;
            udp.areaChecksum = tokenizer.nextToken();
            udp.flash.checksum = Integer.decode(hexPrefix + udp.areaChecksum);
            udp.areaName = tokenizer.nextToken();
            // The fifth token overwrites the checksum text stored above; flash.checksum already
            // holds the decoded third token.
            udp.areaChecksum = tokenizer.nextToken();

            // parameters for replacement flash object images
            int objects = Integer.parseInt(tokenizer.nextToken());
            for (int i=0; i<objects; i++){
                DeviceImageUpdateInfo pdState = new DeviceImageUpdateInfo();
                pdState.name = tokenizer.nextToken();
                pdState.size = Integer.parseInt(tokenizer.nextToken());
                pdState.areaName = tokenizer.nextToken();
                pdState.areaChecksum = tokenizer.nextToken();
                // Only the exact token "c" marks an object critical.
                pdState.critical = (tokenizer.nextToken()).equals(critical);
                // location field for Replacement Flash Objects currently unused
                tokenizer.nextToken();
                pdState.flash = new Flash();
				pdState.flash.url =urlLocation + tokenizer.nextToken();
                pdState.flash.size = Integer.parseInt(tokenizer.nextToken());
                // Checksums arrive as hex digits without a prefix, so "1A2B" decodes to 6699.
                pdState.flash.checksum = Integer.decode(hexPrefix + tokenizer.nextToken());
                updateVector.add(pdState);
            }
			return updateVector;
        } catch (Exception e) { // Any problem(s) while parsing structure
            logWriter.write("Invalid Parameters exception");
            updateStatus("INVALID_PARAMETERS_EXCEPTION");
			e.printStackTrace();
            throw new InvalidParametersException();
        }



    }

    // This method downloads the File from Server to Client from the URL to Local Drive File
    public void downloadFileFromServerToClient(String urlName, String localPath) throws IOException, MalformedURLException, InvalidChecksumException
	{
		int retval=0;
		int totalBytesRead = 0;
		// download option flags passed to the HTTP wrapper
		int downloadOption = 55376;
		// localPath must contain a backslash; the text before the last one is the folder, and
		// mkdir creates only its last missing level.
		String tempPath= localPath.substring(0,localPath.lastIndexOf('\\'));
		File f = new File(tempPath);
		if(!f.isDirectory())
			f.mkdir();

		File FlashFile  = new File(localPath);
		logWriter.write("File we are trying to download"+urlName);
		byte[] errorCode = new byte[50];
		callback=new DataCallback();
		callback.setFileName(localPath);
		// The writer worker starts before downloadFile so it is ready to drain the chunks the
		// wrapper puts into callback.
		startDownloading();
		// A false result from the wrapper is logged with its error bytes and thrown as
		// IOException.
		if(!(httpConnection.downloadFile(urlName,localPath,downloadOption,Domain.getDCCookies(), callback,errorCode)))
		{
			logWriter.write("File download failed:The error code is:"+new String(errorCode));
			throw new IOException();

		}


    }
	/**
	 * Background writer: copies each chunk from callback.getDataArray into the file named by the
	 * callback until a null chunk, and deletes the partial file if the connection flag drops.
	 * callback.status is false while it runs and true afterwards, whatever the outcome.
	 */
	private void startDownloading()
	{
		SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{
				int value = 0;
				int totalBytessRead = 0;
				int totalFileSize = 0;
				int temp = 0;
				Object obj = null;
				callback.status = false;
				logWriter.write("FlashFileName at Callback:"+callback.getFileName());

				BufferedOutputStream bos = null;
				try{
					bos = new BufferedOutputStream(new FileOutputStream(callback.getFileName()));
					if(!callback.connectionStatus)
					{
						bos.close();
						File file = new File(callback.getFileName());
						file.delete();
						return null;
					}
					while(true)
					{
						if(!callback.connectionStatus)
						{
							File file = new File(callback.getFileName());
							file.delete();
							break;
						}
						byte[] buffer = callback.getDataArray();
						if(buffer == null)
							break;
						else
						{
							totalFileSize = callback.getFileSize();
							bos.write(buffer,0,buffer.length);
							totalBytessRead += (buffer.length);
							// Percent of the reported size, capped at 100; 524288 of 2097152 bytes
							// gives 25.
							temp = (int)((totalBytessRead*100)/totalFileSize);
							if (temp >= 100)
								temp = 100;
							statusBar.setValue(temp);
							// value remembers the last percent, so this second setValue runs only
							// when the percent changes.
							if(value != temp)
							{
								statusBar.setValue(temp);
								value = temp;
							}
						}
					}
					bos.close();
				}
				catch(Exception e)
				{
					logWriter.write("Exception occured when downloading the file"+e.toString());
				}
				finally
				{
					// Closes again in case the loop left by an exception; an IOException from this
					// close is ignored.
					if(bos != null)
					{
						try { bos.close(); } catch(IOException ioe) {}
					}
				}
				callback.status = true;
				obj=null;
				return obj;
			}
		};
		worker.start();
	}

   /**
    * Here localPath is a folder: the file name after the last '/' of urlName is appended, so the
    * folder string needs its trailing separator. fileSize goes to the wrapper in the slot where
    * the other download method passes its option value. A checksum of 0 or less skips validation.
    */
   public void downloadFileFromServerToClientAndValidateChecksum(String urlName, String localPath,int fileSize,int allocatedChecksum) throws IOException, MalformedURLException, InvalidChecksumException
	{
		Timer _timer = new Timer();
		File f = new File(localPath);
		if(!f.isDirectory())
			f.mkdir();

        String fileName = urlName.substring(urlName.lastIndexOf('/')+1,urlName.length());



		localPath = localPath+fileName;
		// The canonical-path check stops names such as "..\x" from writing outside the folder.
		if(!isInsideFolder(f, new File(localPath)))
		{
			logWriter.write("File name outside the download folder:"+fileName);
			throw new IOException("Invalid file name: "+fileName);
		}
		_timer.reset();
		logWriter.write("File we are trying to download"+urlName);
		byte[] errorCode = new byte[50];
		callback=new DataCallback();
		callback.setFileName(localPath);
		startDownloading();
		if(!(httpConnection.downloadFile(urlName,localPath,fileSize,Domain.getDCCookies(), callback,errorCode)))
		{
			logWriter.write("File download failed:The error code is:"+new String(errorCode));
			throw new IOException();

		}
		// Set to 100 once downloadFile returns, whatever the worker has shown so far.
		statusBar.setValue(100);

        if (allocatedChecksum > 0) {
            validateChecksum(localPath,allocatedChecksum);
        }

    }




	/**
	 * A separator is added before the prefix test so that a sibling such as C:\tmp2 does not count
	 * as inside C:\tmp.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException
	{
		String basePath = base.getCanonicalPath();
		if(!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Needs udp from parseParam: the main image downloads first, then each replacement object in
	 * vector order, all into tempLocation. The first failed download or checksum throws and stops
	 * the rest.
	 */
	public void downloadUpdateFiles(Vector updatePkgs) throws IOException, MalformedURLException,InvalidChecksumException
	{
	   logWriter.write("downloading Files to Client for DRB UPdate");
	   logWriter.write("tempLocation"+tempLocation);
       logWriter.write("udp.flash.url"+udp.flash.url);
       logWriter.write("udp.flash.size"+udp.flash.size);
       logWriter.write("udp.flash.checksum"+udp.flash.checksum);
       updateStatus( "MDS_DOWNLOADING_UPDATES_CLIENT_TO_SERVER_MSG");
       updateStatus(Localizer.localizeString("MDS_DOWNLOADING")+udp.flash.url.substring(udp.flash.url.lastIndexOf("/")+1,udp.flash.url.length())+ " " + Localizer.localizeString("MDS_FROM_SERVER"));
	   this.downloadFileFromServerToClientAndValidateChecksum(udp.flash.url,tempLocation,udp.flash.size,udp.flash.checksum);
	   // Resets the bar between the main image and the replacement files.
	   this.statusBar.setValue(0);

	   for (int i=0; i<updatePkgs.size(); i++)
	   {
		   DeviceImageUpdateInfo pdInfo = (DeviceImageUpdateInfo)updatePkgs.elementAt(i);
		   updateStatus(Localizer.localizeString("MDS_DOWNLOADING")+pdInfo.flash.url.substring(pdInfo.flash.url.lastIndexOf("/")+1,pdInfo.flash.url.length())+ " " + Localizer.localizeString("MDS_FROM_SERVER"));
		   this.downloadFileFromServerToClientAndValidateChecksum(pdInfo.flash.url,tempLocation,pdInfo.flash.size,pdInfo.flash.checksum);
	   }
	   updateStatus("File downloaded successfully");
	   logWriter.write("downloading Files to Client for DRB UPdate out");


	}

	/**
	 * Maps the device number to its version path and cuts it back to the directory, keeping the
	 * trailing '/'; ".../x/UPDPARM.A" gives ".../x/". Devices 0 and 4 use the base location
	 * itself, 9 the common directory; exceptions from the version getters are swallowed.
	 */
	private String getDeviceContentPath(int deviceNum){
		String path = null;
		urlLocation=Domain.getDomain()+contentLocation;
		logWriter.write("deviceNum"+deviceNum+"urlLocation"+urlLocation);

        try {
		switch(deviceNum) {
			case 0:
				path = urlLocation;
				break;
            case 1:
                path = urlLocation + databaseDeviceVersion.getMUTCardVersionPath();
				break;
			case 4:
				path = urlLocation;
				break;
			case 5:
				path = urlLocation + databaseDeviceVersion.getSCRD2VersionPath();
				break;
            case 7:
				path = urlLocation + databaseDeviceVersion.getSPRTVersionPath();
				break;
            case 8:
				path = urlLocation + databaseDeviceVersion.getXFIRVersionPath();
				break;
            case 9:
				path =  Domain.getDomain()+commonPath;
				break;

        }
		} catch(Exception e) {}
		String contentPath = path.substring(0,path.lastIndexOf('/',path.length())+1);
		logWriter.write(contentPath);
		return contentPath;
	}

	/**
	 * Builds the URL of the parameter file for devices 1, 4, 5, 7 and 8; any other number, or a
	 * malformed URL, returns null with only a log line. For 7 and 8 it also sets urlLocation to
	 * that file's directory.
	 */
	private URL getDeviceURL(int deviceNum)
	{
		
		urlLocation=(Domain.getDomain().trim())+contentLocation;
		URL url = null;
		
		logWriter.write("deviceNum"+deviceNum+"urlLocation"+urlLocation);
		System.out.println("getDeviceURL is called");
		try {
			String urlString = null;
		switch(deviceNum)
		{
            case 1:
				urlString = urlLocation+databaseDeviceVersion.getMUTCardVersionPath();
				url = new URL(urlString);
				break;
            case 8:
				urlString = urlLocation +databaseDeviceVersion.getXFIRVersionPath();
				urlLocation = urlString.substring(0,urlString.lastIndexOf('/',urlString.length())+1);
				logWriter.write(urlString);

				url = new URL(urlString);
				break;

            case 7:
				urlString = urlLocation + databaseDeviceVersion.getSPRTVersionPath();
				logWriter.write("sprinterVersionPath"+urlString);
				urlLocation = urlString.substring(0,urlString.lastIndexOf('/',urlString.length())+1);
				url = new URL(urlString);
				break;
			case 5:
				urlString =urlLocation + databaseDeviceVersion.getSCRD2VersionPath();
				logWriter.write(urlString);
				url = new URL(urlString);
				break;
			case 4:
				urlString = urlLocation + "";
				logWriter.write(urlString);
				url = new URL(urlString);
				break;

		}
		}
		catch(Exception e)
		{
			logWriter.write("Exception at getDeviceURL is"+e.toString());

		}
		logWriter.write("returning from getDeviceURL");
        return url;
    }




	 /**
	  * getDeviceURL runs first even for device 9, whose URL is then replaced by the fixed recovery
	  * parameter file while urlLocation becomes the common directory. A null reply from the
	  * wrapper becomes IOException; the bytes are decoded with the platform charset.
	  */
	 public synchronized String getDeviceUpdateInfo(int deviceNum)
	 throws MalformedURLException, IOException
	 {

			String returnString="";
			URL contentPath = getDeviceURL(deviceNum);

			if(deviceNum==9)
            {
                contentPath=new URL(Domain.getDomain()+commonPath+ "UPDPARM.DRBRECOV.1.00");
                urlLocation = Domain.getDomain()+commonPath;
            }
            System.out.println("The paramUrlString :"+contentPath.toString());
            byte[] errorCode = new byte[50];
             byte[]retValue  = httpConnection.getDataFromServer(contentPath.toString(),Domain.getDCCookies(),errorCode);
			 if(retValue==null)
			 {
				 logWriter.write("The exception occured when accessing server:"+new String(errorCode));
				 throw new IOException();

			 }


			returnString = new String(retValue);
			logWriter.write("The returnString is:"+returnString);
			return returnString;

	}

    /**
     * Hands the packages, udp, cardSize and the context itself to DeviceContext; nothing happens
     * when udp and updatePkgs are both null.
     */
    public void updateDeviceSoftware(int updateDevice,Vector updatePkgs) throws DeviceSoftwareUpdateFailureException, DeviceNotConnectedException, DeviceBusyException,DeviceDownloadFailureException,UpdateControllerBusyException
	{
		   if((deviceContext!= null) && ((udp != null) || (updatePkgs != null)))
		   {
			   deviceContext.updateDeviceSoftware(updateDevice,cardSize,updatePkgs,udp,deviceContext);
		   }

    }

     /**
      * Order matters: the disconnect check, then urlLocation set by getDeviceContentPath before
      * parseParam builds file URLs from it, then the downloads, then the device write. Over a
      * serial interface the real device number is passed; otherwise 0.
      */
     public  void updateDeviceSoftwareVersion(int updateDevice, String updateInfo) throws IOException,MalformedURLException, InvalidChecksumException,DeviceSoftwareUpdateFailureException, DeviceNotConnectedException, DeviceBusyException,InvalidParametersException, DeviceDownloadFailureException, UpdateControllerBusyException
	 {
		 logWriter.write("Start the Update Process");
		 if(deviceContext.getDeviceState()==DisconnectedState.getInstance())
		 {
			 throw new DeviceNotConnectedException();
		 }
		 urlLocation =this.getDeviceContentPath(updateDevice);
		 Vector updatePkgs = parseParam(updateInfo);
		 updateStatus("Dowloading update files from the server ..");
		 downloadUpdateFiles(updatePkgs);
		 updateStatus("Files successfully downloaded.");
	 	updateStatus("Downloading updates to the device ...");
		 statusBar.setValue(0);
		 if(bSerialInterface)
		 updateDeviceSoftware(updateDevice,updatePkgs);
		 else
		 updateDeviceSoftware(0,updatePkgs);
		 statusBar.setValue(100);
	 }

	 /**
	  * Skips getDeviceContentPath, so file URLs use urlLocation as the last call left it, and
	  * always writes with device number 0.
	  */
	 public  void updateDeviceSoftwareVersion(String updateParam) throws IOException,MalformedURLException, InvalidChecksumException,DeviceSoftwareUpdateFailureException, DeviceNotConnectedException, DeviceBusyException,InvalidParametersException, DeviceDownloadFailureException, UpdateControllerBusyException
	 {
		 logWriter.write("Start the Update Process");
		 if(deviceContext.getDeviceState()==DisconnectedState.getInstance())
		 {
			 throw new DeviceNotConnectedException();
		 }
		 Vector updatePkgs = parseParam(updateParam);

		downloadUpdateFiles(updatePkgs);

		 updateDeviceSoftware(0,updatePkgs);


	 }

	/**
	 * read returns unsigned values 0 to 255; a file whose bytes total 70000 matches only
	 * allocatedChecksum 4464, since 70000 mod 65536 = 4464.
	 */
	public void validateChecksum(String pathName,int allocatedChecksum)
			throws InvalidChecksumException,IOException {
		// The file's bytes are summed and compared to allocatedChecksum
        long cumulativeChecksum = 0;
        int b;
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(pathName)));
		while((b = bis.read()) != -1){
		    cumulativeChecksum = cumulativeChecksum + b;
		}
		bis.close();

        if ( (allocatedChecksum != cumulativeChecksum%65536L)){
            logWriter.write("BAD_FLASH_CHECKSUM");
            throw new InvalidChecksumException();
        }
    }

	/**
	 * Runs one update: disables the buttons, combo boxes and window closing so no second run
	 * starts and the dialog stays open mid-write, dispatches on the selected label prefix, then
	 * restores everything. The helpers catch their exceptions, so the restore steps are reached
	 * after a failure too.
	 */
	class UpdateThread extends Thread
    {


        public void run()
        {
			statusBar.setVisible(true);
 			statusBar.setValue(0);
			statusArea.setText("");
            updateButton.setEnabled(false);
            cancelButton.setEnabled(false);
            MakeGenericFlashCardDialog.this.setDefaultCloseOperation(MakeGenericFlashCardDialog.DO_NOTHING_ON_CLOSE);
            softwareComboBox.setEnabled(false);
            cardsComboBox.setEnabled(false);
            // The prefix tests fix the mapping: Crossfire 8, Sprinter 7, ST22 1, SuperCard 5,
            // anything else the recovery path.
            if(selectedSoftware.startsWith("Crossfire"))
            updateFlashCardSoftware(8);
			else if(selectedSoftware.startsWith("Sprinter"))
            updateFlashCardSoftware(7);
            else if(selectedSoftware.startsWith("ST22"))
            updateFlashCardSoftware(1);
            else if(selectedSoftware.startsWith("SuperCard"))
            updateFlashCardSoftware(5);
            else
			putDRBSoftwareOnCard();
            MakeGenericFlashCardDialog.this.setDefaultCloseOperation(MakeGenericFlashCardDialog.DISPOSE_ON_CLOSE);
            updateButton.setEnabled(true);
            cancelButton.setEnabled(true);
            softwareComboBox.setEnabled(true);
            cardsComboBox.setEnabled(true);

        }

    }






	class ButtonHandler implements ActionListener
	{

		public void actionPerformed(ActionEvent evt)
		{

			if(evt.getSource() == updateButton)
			{
				selectedSoftware = (String)softwareComboBox.getSelectedItem();
				String cardSelected = (String)cardsComboBox.getSelectedItem();
			    // An SRAM card is passed as size 10; flash cards take the leading digit of their
			    // label.
			    if(cardSelected.equals("SRAM Card"))
			    {
					cardSize = 10;
				}
				else
				{
					// This is done to get the card size as integer out of strings like "2MB Flash Card" or "4MB Flash Card" etc
			        cardSize = Integer.parseInt(cardSelected.substring(0,1));
		        }
 		        logWriter.write("The card Size is:"+cardSize);
				// An update starts in any of these three device states; otherwise an error dialog
				// shows and nothing runs.
				if(deviceContext.isDisConnectedFromVehicle() || deviceContext.isConnectedState() || deviceContext.isConnectedToVehicleState())
				{
					startUpdate();
				}
				else
				{
					UIFUserInfo.showError(mdsApp,"Device Not Connected");
				}

			}
			if(evt.getSource() == cancelButton)
			{
			  dispose();

			}
 		}

	}

	/**
	 * Registered on both combo boxes but does nothing; selections are read only when Update is
	 * pressed.
	 */
	class ChangeLocationListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{


		}

	}
}
