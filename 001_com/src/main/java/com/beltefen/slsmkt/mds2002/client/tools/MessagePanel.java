/*
 * Shows a connected diagnostic device and its vehicle in one Swing panel, with device status and
 * versions on the right and VIN, mileage and controller part numbers on the left. As an Observer
 * it receives DRBMessages, and displayMessageText switches on their integer code to gather part
 * numbers, start the version-update thread or reset every label. setVehicleInfo and setVin read
 * the VIN from the shared DeviceContext singleton. When the VIN differs from the old one, they
 * fetch a serialized Vector from the flash server, and setVehicleContext parses it into year,
 * model and engine fields that later calls reuse.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.FlashPanel;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.StatusWindow;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ConnectedState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class MessagePanel extends JPanel implements Observer, Runnable, DRBMessageConstants, Constants{

	private JTextArea drbMessageLabel=null;
	private JTextArea readpartNumber=null;
	private DeviceContext deviceContext;
	static LogWriter logWriter=null;
	/**
	 * Filled by code 113 messages; the next code 101 message joins these into readpartNumber and
	 * then empties the vector.
	 */
	private Vector vehiclePartNumbers=new Vector();
	private int deviceNum=0;
	/**
	 * Set by a code 113 message so the following code 101 message knows a batch was collected;
	 * cleared once the batch is shown.
	 */
	private boolean readingVehicleParts= false;
	private JLabel deviceLabel =null;
	private JTextArea VinNumbertext =null;
	private JTextArea mileagetext =null;
	private JTextArea currentVersionLabel=null;
	private JTextArea drbVersionLabel=null;
	private JDRBVersion databaseDRBversion =null;
	/**
	 * Both patterns pad to two digits on each side of the point, so 5.3 is shown as 05.30.
	 */
	private DecimalFormat availdrbVersion=new DecimalFormat("00.00");
	private DecimalFormat availbromVersion=new DecimalFormat("00.00");
	private String versionString =null;
	private String rootUrl=null;
	Font titleFont = new Font("Dialog", Font.BOLD, 13);
	private Color background= new Color(102,153,204);
	/**
	 * Kept from the last successful server lookup and reused to rebuild the VIN line when the same
	 * VIN comes back; year and model carry a trailing " , " separator, engine does not.
	 */
	private String model ="";
	private String engine ="";
	private String year ="";
	private String engineSalesCode="";	
	private int vid=0;
	private DRBVersionUpdateThread versionUpdateThread=null;
	 private ToolsModel  toolsdataModel=null;
	 private FlashPanel  flashPanel=null;
	 /**
	  * Fourth element of the server's vehicle Vector; handed to flashPanel.checkDeviceContext at
	  * the end of each setVehicleInfo call, and left as it was when the VIN is unchanged or the
	  * lookup fails.
	  */
	 private Vector vehicleFlashList=null;
	 private Vector vehicleInfo =null;
	 public StatusWindow statusWindow=null;
	 private HTTPWrapper httpWrapper=null;
	 private JTextArea templateVersionLabel=null;
	 private String templateBuildDate=null;
	 /**
	  * When true, setVehicleInfo scales the raw mileage reading before showing it.
	  */
	 private boolean bSerialInterface=false;

	/**
	 * Builds and lays out the labels; modalVersions supplies the available-version line, and
	 * without it that line shows the not-available text instead.
	 */
	public MessagePanel(FlashPanel flashPanel, Hashtable modalVersions, ToolsModel toolsdataModel, StatusWindow statusWindow,String templateBuildDate, boolean bSerialInterface) {
		this.toolsdataModel = toolsdataModel;
		this.flashPanel= flashPanel;
		this.statusWindow= statusWindow;
		httpWrapper = HTTPWrapper.getInstance();
		this.templateBuildDate = templateBuildDate;
		this.bSerialInterface = bSerialInterface;
		setBorder(new BevelBorder(BevelBorder.RAISED));
		setBackground(background);
		setForeground(java.awt.Color.white);

		// A non-null table must hold a JDRBVersion under "DRB Version", because its version is
		// read without a check.
		if(modalVersions != null) {
			databaseDRBversion = (JDRBVersion) modalVersions.get("DRB Version");	
			versionString=Localizer.localizeString("MDS_DRB_AVAILABLE_VERSION")+availdrbVersion.format(databaseDRBversion.getDRBVersion());
		}
		else {
			versionString=Localizer.localizeString("MDS_DRB_AVAILABLE_VERSION")+Localizer.localizeString("MDS_DRB_VERSION_NOT_AVAILABLE");
		}
		
		setLayout(new BorderLayout(0,0));
		
		drbMessageLabel=new JTextArea(Localizer.localizeString("MDS_DEVICE_STATUS")+Localizer.localizeString(Locale.getDefault(), "MDS_DRB_NOT_CONNECTED"));		
		drbMessageLabel.setColumns(25);
		drbMessageLabel.setForeground(java.awt.Color.white);
		drbMessageLabel.setEditable(false);
		drbMessageLabel.setBackground(background);
		drbMessageLabel.setFont(titleFont);

		
		readpartNumber=new JTextArea(Localizer.localizeString("MDS_CONTROLLER_PART_NUMBERS"),2,55);
		readpartNumber.setLineWrap(true);
		readpartNumber.setWrapStyleWord(true);
		readpartNumber.setForeground(java.awt.Color.white);
		readpartNumber.setBackground(background);
		readpartNumber.setEditable(false);
		readpartNumber.setFont(titleFont);		

		currentVersionLabel=new JTextArea(Localizer.localizeString("MDS_DRB_CURRENT_VERSION"));
		currentVersionLabel.setColumns(25);
		currentVersionLabel.setForeground(java.awt.Color.white);
		currentVersionLabel.setEditable(false);
		currentVersionLabel.setBackground(background);
		currentVersionLabel.setFont(titleFont);
		

		drbVersionLabel=new JTextArea(versionString);
		drbVersionLabel.setColumns(25);
		drbVersionLabel.setForeground(java.awt.Color.white);
		drbVersionLabel.setEditable(false);
		drbVersionLabel.setBackground(background);
		drbVersionLabel.setFont(titleFont);

		templateVersionLabel=new JTextArea(Localizer.localizeString("MDS_TEMPLATE_VERSION")+" "+this.templateBuildDate);
		templateVersionLabel.setColumns(25);
		templateVersionLabel.setForeground(java.awt.Color.white);
		templateVersionLabel.setEditable(false);
		templateVersionLabel.setBackground(background);
		templateVersionLabel.setFont(titleFont);

		
		VinNumbertext =new JTextArea(Localizer.localizeString("MDS_VIN_LABEL") );		
		VinNumbertext.setEditable(false);
		VinNumbertext.setForeground(java.awt.Color.white);
		VinNumbertext.setBackground(background);
		VinNumbertext.setFont(titleFont);	
		VinNumbertext.setEditable(false);

		mileagetext =new JTextArea(Localizer.localizeString("MDS_MILEAGE") );
		mileagetext.setForeground(java.awt.Color.white);
		mileagetext.setEditable(false);
		mileagetext.setBackground(background);
		mileagetext.setFont(titleFont);

			
		JPanel pnlContactInfo =new JPanel();
		pnlContactInfo.setBackground(background);
		pnlContactInfo.setLayout( new BoxLayout(pnlContactInfo,BoxLayout.Y_AXIS));
		pnlContactInfo.add(drbMessageLabel);
		pnlContactInfo.add(drbVersionLabel);	
		pnlContactInfo.add(currentVersionLabel);
		pnlContactInfo.add(templateVersionLabel);		
		
		JPanel pnlContactInfo2 =new JPanel();
		pnlContactInfo2.setLayout( new BoxLayout(pnlContactInfo2,BoxLayout.Y_AXIS));
		pnlContactInfo2.setBackground(background);
		pnlContactInfo2.add(VinNumbertext);
		pnlContactInfo2.add(mileagetext);
		pnlContactInfo2.add(readpartNumber);
		
		// BorderLayout by compass name: vehicle details go on the left, device and version details
		// on the right.
		add("West", pnlContactInfo2);
		add("East", pnlContactInfo);

		deviceContext=DeviceContext.getInstance();
	
		logWriter=LogWriter.getInstance();

		// getVehicleInfo appends its query parameters directly onto this base, with no separator
		// added in between.
		rootUrl = Domain.getDomain() + MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
	}
	
	public void setDRBVersion(String versionString) {
		currentVersionLabel.setText(Localizer.localizeString("MDS_DRB_CURRENT_VERSION")+" "+versionString);
	}	
	
	public int getVid() {
		return vid;
	}
	
	/**
	 * Both branches read the version from DeviceContext, not from an argument; true only swaps the
	 * prefix to the wrong-version text.
	 */
	public void setWrongDRBVersion(boolean value) {
		if(value)
			currentVersionLabel.setText(Localizer.localizeString("MDS_DRB_WRONG_VERSION")+deviceContext.getDRBVersion());
		else 
			currentVersionLabel.setText(Localizer.localizeString("MDS_DRB_CURRENT_VERSION")+" "+deviceContext.getDRBVersion());
	}
		 
	public void handleExceptions(String s){
		logWriter.write(s);
	}
	
	/**
	 * Observer callback; arguments that are not DRBMessages are ignored.
	 */
	public void update(Observable observable, Object obj){
          if (obj instanceof DRBMessages) {      	
          	displayMessageText((DRBMessages) obj);
          } 
		
	}
	
	/**
	 * Refreshes the vehicle side from DeviceContext. A 17-character VIN counts as read and marks
	 * the flash panel connected, and any other length marks it disconnected. In both cases the
	 * device-space check runs while the start flag is set, and the flash panel gets the current
	 * flash list.
	 */
	public void setVehicleInfo() {
	
		 String	vin=deviceContext.getVin().trim(); 
		 logWriter.write("the VIN at MessagePanel.setVehicleInfo:"+vin+" and the length is:"+vin.length());
		
		 if(vin!="" && vin!=null &&vin.length()==17) {	
				
				logWriter.write("the VIN at MessagePanel.setVehicleInfo is not equals to null:"+vin);
				VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+vin);
				
				String mileage = deviceContext.getMileage();
				// A serial reading is multiplied by 8.192 and truncated, so 1000 shows as 8192 and
				// 7 as 57 (57.344); a non-numeric reading throws NumberFormatException out of this
				// method.
				if(bSerialInterface) {
					if(mileage != null && mileage.length() > 0) {
						long mile = Long.parseLong(mileage);
						double milage = mile*8.192;
						mile = (new Double(mile * 8.192)).longValue();
						mileage = (new Long(mile)).toString();
					}
				}
				if(mileage != null && mileage.length() > 0 ){
					mileagetext.setText(Localizer.localizeString("MDS_MILEAGE")+" "+mileage);
				}
				// Only a changed VIN triggers the server lookup; an unchanged VIN reuses the
				// cached year, model and engine text.
				if(!deviceContext.getOldVin().equals(vin)) {	
					vehicleInfo = getVehicleInfo(vin);
					// A failed lookup falls back to showing the bare VIN.
					if(vehicleInfo == null){	
						VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+vin);
					} else {
						String vehicleDetails = setVehicleContext(vehicleInfo);
						VinNumbertext.setText(vehicleDetails);
					}
				}
				else {
					VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+vin+" ("+year+model+engine+")");
				}
				changeToConnectedState();
				flashPanel.setVehicleConnected(true);
		 } else {
			 VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+Localizer.localizeString("MDS_CANNOT_READ_VIN"));
			 flashPanel.setVehicleConnected(false);
		 }
		 // The flag is cleared right after the space check so later calls skip it.
		 if(deviceContext.getStartFlag()) {	
			deviceContext.checkdeviceSpace();
			deviceContext.setStartFlag(false);
		 }
		 flashPanel.checkDeviceContext(vehicleFlashList);
	}
	
	/**
	 * Dispatches on the message's integer code; codes not handled here leave the panel unchanged.
	 */
	private void displayMessageText(DRBMessages drbMessage) {
		
		if(drbMessage == null)
			logWriter.write("Message equals null");
		int drbMessageIndex=drbMessage.getDrbMessageInt();
		if(drbMessage.getDrbMessage() == null) {
			logWriter.write("DRB MEssage STring == null");
		} 
		switch(drbMessageIndex) {
			// done: show the collected controller part numbers
			case 101:
				logWriter.write("Done Message from DRBIII");
					if(readingVehicleParts ==true){
						logWriter.write("Done  in Mess");
						readingVehicleParts=false;
						String s="";
						int i=0;
						// Puts " , " between items but not after the last, so parts A, B and C
						// become "A , B , C" and a single part gets no separator.
						Enumeration enumeration=vehiclePartNumbers.elements();
						while(enumeration.hasMoreElements()) {									
							s=s+(String)enumeration.nextElement();	
							i++;
							if(vehiclePartNumbers.size()>1 && i!=vehiclePartNumbers.size())
							 s=s+" , ";
						}
						readpartNumber.setText(Localizer.localizeString("MDS_CONTROLLER_PART_NUMBERS")+" "+s);
						// Emptied so the next batch of code 113 messages starts fresh.
						vehiclePartNumbers.removeAllElements();
					}		
					// Runs on every code 101 message, whether or not part numbers were being read.
					changeToConnectedState();
				
			break;
		
			// a controller part number was read
			case 113:
				readingVehicleParts=true;
				vehiclePartNumbers.add(deviceContext.getPartNum());										
				break;	
			
			// device connected to TechTOOLS
			case 109:	
				logWriter.write("DRB is Connected to TechTOOLS");
				
				(new Thread(this)).start();
				statusWindow.setStatusMessage(Localizer.localizeString("MDS_DRB_CONNECTED_TO_TECHTOOLS"));
				
				statusWindow.sleepThread(500);
				drbMessageLabel.setForeground(java.awt.Color.white);
				drbMessageLabel.setText(Localizer.localizeString("MDS_DEVICE_STATUS")+Localizer.localizeString(Locale.getDefault(),"MDS_DRB_CONNECTED"));
				
				deviceContext.changeState(ConnectedState.getInstance());	 
				// The version check runs only when no reprogramming is in progress; the status
				// window is disposed either way.
				if(!deviceContext.getReProgramDRBstatus()) {
					checkforVersionUpdate(deviceNum);
					statusWindow.dispose();
				} else {
					statusWindow.dispose(); 
				}
			break;	
			
			// device disconnected: reset all labels
			case 110:
				
				drbMessageLabel.setText(Localizer.localizeString("MDS_DEVICE_STATUS")+Localizer.localizeString(Locale.getDefault(),"MDS_DRB_NOT_CONNECTED"));
				readpartNumber.setText(Localizer.localizeString("MDS_CONTROLLER_PART_NUMBERS"));
				VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL"));
				mileagetext.setText(Localizer.localizeString("MDS_MILEAGE"));			
				currentVersionLabel.setText(Localizer.localizeString("MDS_DRB_CURRENT_VERSION"));	
				changeToDisConnectState();
				// DeviceContext.notifyDisconnectedState runs on its own thread, so this handler
				// returns without waiting for it.
				notifyDisconnectedState();	
				
			break;		
			case 114:
					changeToConnectedState();
					
			break;
		}
	}
	
	/**
	 * Builds the URL from rootUrl, the tools-version property, the VIN and the default locale,
	 * then fetches bytes with the DC cookies and reads one Vector through the class-filtering
	 * stream. Any failure, including a null response, is logged and yields null; on success the
	 * result is also stored in the vehicleInfo field.
	 */
	private Vector getVehicleInfo(String vin){
		String vinInfoUrl = rootUrl + "SERVICE=getVINInfoAndFlashList&TABID=FlashApp"+MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_VERSION") +"&VIN="+ vin +"&LOCALE="+Locale.getDefault();
		logWriter.write("The getVehicleInfoAndFlash URL is:"+vinInfoUrl);
		
		ObjectInputStream objectInputStream = null;
		byte[] data = null;
		// Passed to the wrapper and logged as text when no data comes back.
		byte[] httpErrors = new byte[50];
		try{
			data = httpWrapper.getDataFromServer(vinInfoUrl, Domain.getDCCookies(), httpErrors);
			if (data == null) {
				logWriter.write("Exception thrown when Decoding the VIN from the Server:Error" + new String(httpErrors));
				// Thrown only to reach the shared catch, which logs the failure and returns null.
				throw new Exception();
			}
			objectInputStream = createServerObjectStream(data);
			vehicleInfo  = (Vector)objectInputStream.readObject();
			objectInputStream.close(); 			
		}catch(Exception e){
			logWriter.write("Exception in setVehicleContext=="+e.toString());
			return null;
		}
		return vehicleInfo;
	}
	
	/**
	 * Only classes whose element name starts with "java." or "com.beltefen.slsmkt.mds2002." are
	 * resolved from the server data, and any other class throws InvalidClassException.
	 * getVehicleInfo catches that and returns null.
	 */
	private static ObjectInputStream createServerObjectStream(byte[] data) throws IOException {
		return new ObjectInputStream(new ByteArrayInputStream(data, 0, data.length)) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				String element = name;
				// Array names carry one "[" per dimension, so "[[Ljava.lang.String;" reduces to
				// "java.lang.String" after this loop and the L...; strip.
				while (element.startsWith("[")) {
					element = element.substring(1);
				}
				if (element.startsWith("L") && element.endsWith(";")) {
					element = element.substring(1, element.length() - 1);
				} else if (element.length() == 1 && !element.equals(name)) {
					return super.resolveClass(desc);
				}
				if (!element.startsWith("java.") && !element.startsWith("com.beltefen.slsmkt.mds2002.")) {
					throw new InvalidClassException(name, "Unexpected class in server response");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	/**
	 * Expects, in order, the VID, the YME string, the VIN as entered and the flash-list Vector,
	 * and returns the text for the VIN line. The local vid shadows the int field, which this
	 * method leaves unchanged.
	 */
	private String setVehicleContext(Vector vehicleInfo) {
		String vid, yme, enteredVIN, vehicleDetails = "";
		vid = ((String)vehicleInfo.get(0)).trim();
		yme = ((String)vehicleInfo.get(1)).trim();
		enteredVIN = ((String)vehicleInfo.get(2)).trim();
		vehicleFlashList = (Vector)vehicleInfo.get(3);
		toolsdataModel.setVid(vid);
		toolsdataModel.setLiveVid(vid);
		logWriter.write("VID from Server=="+vid);
		logWriter.write("YME from Server=="+yme);
		logWriter.write("enteredVIN=="+enteredVIN);
		if(yme != ""){
			// An '@' after the first character marks a parsed YME: "2005@M@E@C" gives year "2005 ,
			// ", model "M , ", engine "E" and sales code "(C)", so the line ends with "(2005 , M ,
			// E)".
			if(yme.indexOf('@') > 0){
				deviceContext.setNewVin(enteredVIN);
				deviceContext.setYMEContext(yme);
				StringTokenizer st = new StringTokenizer(yme, "@");
				int count=0;
				year = yme.substring(0, yme.indexOf('@'))+" , ";
				// Cleared first so that a YME with fewer tokens doesn't keep values from an
				// earlier vehicle.
				model ="";
				engine ="";
				engineSalesCode="";
				logWriter.write("year=="+year);
				while (st.hasMoreTokens()) {
					String result = st.nextToken();
					switch(count){
						// The first token is skipped because year was already cut from the text
						// before the first '@'.
						case 0:
							break;
						case 1:
							model = result+" , ";
							break;
						case 2:
							engine =result;
							break;
						case 3:
							engineSalesCode="("+result.trim()+")";
							break;
					}						
					count++;
				}
				vehicleDetails = Localizer.localizeString("MDS_VIN_LABEL")+" "+enteredVIN +" ("+ year+ model + engine + ")";
				// The tools model gets the same values with commas turned into spaces, so "2005 ,
				// " is stored as "2005   ".
				toolsdataModel.setYear(year.replace(',',' '));
				toolsdataModel.setModel(model.replace(',',' '));
				toolsdataModel.setEngine(engine.replace(',',' '));

			} else{
				// Without a usable '@', the whole YME string is treated as a status code; 1, 3, 4,
				// 5 and 8 each have their own localized text, and anything else gets the general
				// message.
				String displayMsg= null;
				if (yme.equals("1"))
					displayMsg = Localizer.localizeString("MDS_VIN_ERROR_MESSAGE_1");
				else if (yme.equals("3"))
					displayMsg = Localizer.localizeString("MDS_VIN_ERROR_MESSAGE_3");
				else if (yme.equals("4"))
					displayMsg = Localizer.localizeString("MDS_VIN_ERROR_MESSAGE_4");
				else if (yme.equals("5"))
					displayMsg = Localizer.localizeString("MDS_VIN_ERROR_MESSAGE_5");
				else if (yme.equals("8"))
					displayMsg = Localizer.localizeString("MDS_VIN_ERROR_MESSAGE_8");
				else 
					displayMsg = Localizer.localizeString("MDS_VIN_GENERAL_ERROR_MESSAGE");
				vehicleDetails =  Localizer.localizeString("MDS_VIN_LABEL")+" "+enteredVIN+" ("+displayMsg+")" ;
			}
		}
		return vehicleDetails;	
	}
	
	/**
	 * Unlike setVehicleInfo, this puts no space after the label and applies no scaling.
	 */
	public void setMileage(String mileage) {
		mileagetext.setText(Localizer.localizeString("MDS_MILEAGE")+mileage);
	}
	/**
	 * Same VIN-line logic as setVehicleInfo, but for a VIN passed in, with no length check and no
	 * change to connection state.
	 */
	public void setVin(String vin) {
		if(!deviceContext.getOldVin().equals(vin)) {	
		vehicleInfo = getVehicleInfo(vin);
			if(vehicleInfo == null){	
			VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+vin);
			} else {
			String vehicleDetails = setVehicleContext(vehicleInfo);
			VinNumbertext.setText(vehicleDetails);
			}
		}
		else {
			VinNumbertext.setText(Localizer.localizeString("MDS_VIN_LABEL")+" "+vin+" ("+year+model+engine+")");
		}
	}
	
	public void setVid(int vid) {
		this.vid=vid;
	}

	/**
	 * Toolkit sync pushes the cursor change to the display right away rather than at the next
	 * repaint.
	 */
	public void setCursorBusy(boolean busy) {
		if(busy) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Toolkit.getDefaultToolkit().sync();
		}
		else {
			setCursor(Cursor.getDefaultCursor());
			Toolkit.getDefaultToolkit().sync();
		}
	}

	/**
	 * A new DRBVersionUpdateThread is created on each call but started only while
	 * isDRBUpdateCompleted returns true; otherwise it is left unstarted.
	 */
	public void checkforVersionUpdate(int deviceNum) {	
		logWriter.write("checkforVersionUpdate is called");
		versionUpdateThread=new DRBVersionUpdateThread(this,deviceContext,deviceNum);
		versionUpdateThread.setPriority(Thread.MAX_PRIORITY);
		if(deviceContext.isDRBUpdateCompleted()) {	
			logWriter.write("UpdateThread is started..");
			 try{ 
				versionUpdateThread.start(); 
			 } catch (Exception e) {
			 	logWriter.write(e.toString());
			 }
		}
	}
	
	void changeToDisConnectState() {
		deviceContext.changeToDisConnectedState();
	}
	
	void changeToConnectedState() {
		deviceContext.changeToConnectedState();
	}

	/**
	 * Runs on the thread started for code 109; the modal show returns only once the window is
	 * closed, as by the dispose in displayMessageText.
	 */
	public void run() {
		statusWindow.setModal( true );
    	statusWindow.show();
		logWriter.write("statusWindow thread is died");
	}
	
	private void notifyDisconnectedState() {
		new NotificationThread().start();
	}
	
	class NotificationThread extends Thread {
		public void run() {		
			deviceContext.notifyDisconnectedState();
		}
	}

}
