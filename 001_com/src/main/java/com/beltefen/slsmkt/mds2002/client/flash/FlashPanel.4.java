/*
 * Builds lists of Flash descriptors from the rows picked in the flash table and hands each list to
 * FlashProgressUpdate with a target of "PC", "Device" or "SRT". It also fetches TSB documents into
 * a local folder and opens them in the browser, falling back to an en_US copy when the localized
 * one is missing. Most methods share state through fields: selectedFlashes holds table row
 * indices, flashList holds the matching FlashListObject entries, and the flashes vector filled by
 * one method is consumed by downloadFlashesToDevice. emptyFlashTable resets the labels, buttons,
 * tables and space message together, and getEngines fills the engine vector from the
 * year/model/engine tree.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.NoActiveDownloadException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import java.awt.Color;
import java.awt.event.KeyListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener{

	/**
	 * Set by getFlashFlag once any flash description starts with a year of 1998 or later, and
	 * cleared again at the end of downloadToPC.
	 */
	boolean downloadFlag=false;

	boolean DRBIIIEmulatorFlag=false;

	boolean bluetoothEnabled=false;  

	private Vector PCFlashes=null;

	boolean winFlashExists=false;
	String clientMDSFlashLocation="";
	String flashListCriteria="";

	String relatedTSBCriteria="";
	JLabel flashLabel, infoLabel, TSBLabel;
	
	private HTTPWrapper httpWrapper = null;
    /**
     * Error buffer filled by HTTPWrapper.getDataFromServer; the TSB methods read it as text and
     * treat a trimmed value of "404" as a missing document.
     */
    byte[] lastError = new byte[50];
	private String frameworkClientLoc = null;

	
	
	String dealerCode;
	Hashtable ht;
	DefaultStyledDocument msgDoc;
	FlashTableModel flashTableModel;
	TSBTableModel tsbTableModel;
	JTable flashTable;
	JTable TSBTable;
	JTextPane spaceMessageArea;

	FlashListObject flashObj;
	FlashInfoObject flashInfoObj;
	FlashProgressUpdate flashProgressUpdate;

	/**
	 * Row indices into flashTable, not indices into flashList, except in
	 * downloadFlashesServerToClient.
	 */
	int[] selectedFlashes;
	boolean connectedToDevice;  
	/**
	 * Free space reported for the device, compared against verifyDeviceSpace() before a device
	 * download and shown in the space message.
	 */
	int deviceSpace=0;  //KB
	String contentServerName="";

	UIFButton updateButton, selectAllButton, deSelectAllButton;

	private TreeMap yme;
	private TreeMap modelTree;
	private TreeMap engineTree;
	/**
	 * Flash list shared between the SRT path and the device path; downloadToDevice refuses to run
	 * while it is null.
	 */
	private Vector flashes=null;
	private Vector vehiclePartNumbers = new Vector();

	private DeviceContext deviceContext;
	static LogWriter logWriter = null;

	private JRadioButton pc=null;
	private JRadioButton device=null;
	private JRadioButton controller=null;
	public Vector engine;
	public Vector flashList=new Vector();
	public Vector flashDetails=new Vector();
	public Vector allFlashDetails=new Vector();
	public Vector TSBVector;
	/**
	 * Holds the previous engine key while getEngines walks the engine tree.
	 */
	String temp="";
	
	private String flashHeader="";



	/**
	 * Uses each selected row index directly as a position in flashList, so it needs the table rows
	 * to be in the same order as flashList.
	 */
	public void downloadFlashesServerToClient() throws java.net.MalformedURLException, java.io.IOException{
		flashes=new Vector();
		for(int i=0;i<selectedFlashes.length;i++){
			Flash flash=new Flash();
			flashObj=(FlashListObject)flashList.elementAt(selectedFlashes[i]);
			flash.url=flashObj.path;
			flash.size=flashObj.size;
			flash.checksum=flashObj.checkSum;
			flashes.add(flash);
		}
		flashProgressUpdate=new FlashProgressUpdate(flashes,"",clientMDSFlashLocation,"PC",dealerCode,DRBIIIEmulatorFlag);
		flashProgressUpdate.startUpdate();

	}



	/**
	 * Clears the device's space record first so verifyDeviceSpace counts only the flashes queued
	 * now. A total equal to deviceSpace is still accepted; for example, 900 KB needed against 900
	 * KB free starts the update.
	 */
	public void downloadFlashesToDevice() throws DeviceDownloadFailureException,
													DeviceNotConnectedException,
													InvalidChecksumException,
													NoActiveDownloadException,
													DeviceBusyException,
													UpdateControllerBusyException{
		deviceContext.clearSpace();
		int spaceNeeded=verifyDeviceSpace();
		if(spaceNeeded<=deviceSpace){
			flashProgressUpdate=new FlashProgressUpdate(flashes,flashHeader,clientMDSFlashLocation,"Device",dealerCode,DRBIIIEmulatorFlag);
			flashProgressUpdate.startUpdate();
		}else{
			handleExceptions("MDS_SELECT_FEWER_FLASHES");
		}
	}

	/**
	 * The flashes field must already be filled, for example by downloadToSRT, before this is
	 * called. A false result from setUp() ends the call quietly, without an exception.
	 */
	public void downloadToDevice() throws InvalidParametersException,
    				InvalidChecksumException,
    				DeviceDownloadFailureException,
    				DeviceNotConnectedException,
    				DeviceBusyException,
    				NoActiveDownloadException,
    				UpdateControllerBusyException, MalformedURLException, IOException{
			
		if(!setUp()) return;
			
		if(flashes==null){
			throw new InvalidParametersException();
		}else if(allFlashDetails!=null){
			downloadFlashesToDevice();
		}
		else{
			throw new InvalidParametersException();
		}
	}

	/**
	 * Accepts any text Integer.parseInt can read, so "-5" or "0" pass as well; the range check is
	 * done by the caller.
	 */
	public boolean isValidYear(String in){
		try{
			int val=Integer.parseInt(in);
			return true;
		}catch(NumberFormatException e){
			return false;
		}

	}
	/**
	 * Stops at the first description whose first word is a year of 1998 or later. For example,
	 * "2004 Ram 1500" sets the flag, while "1997 Neon" or a description starting with a word skips
	 * that entry. The result is the field value, so a true left by an earlier call is returned
	 * even when nothing matches now. A blank description would make nextToken throw
	 * NoSuchElementException.
	 */
	public boolean getFlashFlag()
	{
		logWriter.write("******************Inside getFlashFlag method**************");
		String yearVal="";
		Object vhlOrTSBDescription = null;
		
		int yearLen=0;
		if(flashDetails !=null && !flashDetails.isEmpty())
		{
			for(int i=0;i<flashDetails.size();i++)
			{
				flashInfoObj = (FlashInfoObject)flashDetails.elementAt(i);
				vhlOrTSBDescription = flashInfoObj.vehicleOrTSBDescription.trim();
				logWriter.write("vhlOrTSBDescription is:"+vhlOrTSBDescription);
				StringTokenizer st1 = new StringTokenizer(vhlOrTSBDescription.toString());
				String yeartoken=st1.nextToken();
				logWriter.write("yeartoken is:"+yeartoken);
				if (yeartoken.equals(null))
				{
					logWriter.write("Year is null");
				}
				else
				{
					boolean intFlag = isValidYear(yeartoken);
					logWriter.write("intFlag is"+intFlag);
					if(intFlag)
					{
						int yearVal1=Integer.parseInt(yeartoken.toString());
						logWriter.write("yearVal is"+yearVal1);
						if(yearVal1>=1998)
						{
							logWriter.write("Inside greater than 1997");
							downloadFlag=true;
							break;
						}
					}
				}
			}
		}
		
		return downloadFlag;
	}


	/**
	 * The original flash location is saved here and put back after the update starts, so the
	 * emulator-only path never persists into later calls.
	 */
	public void downloadToPC() throws MalformedURLException, IOException{
		String tempClientMDSFlashLocation=this.clientMDSFlashLocation;
		
		PCFlashes=new Vector();
		Flash flash;
		
		logWriter.write("selectedFlashes.length"+selectedFlashes.length);
		logWriter.write("flashList.size()"+flashList.size());
		logWriter.write("***************Inside downloadToPC method *****************");
		
		if(DRBIIIEmulatorFlag){
			
			// With the emulator active, only one flash may be sent per call.
			if(selectedFlashes.length>1){ 
				logWriter.write("Inside DRBIII Emulator flag and multiple falsh files selection");
				showInfo(Localizer.localizeString("MDS_MULTIPLE_SELECTION_NOT_SUPPORTED"));  
				return;
			}
		}
		
		downloadFlag=getFlashFlag();
		logWriter.write("downloadFlag is :"+downloadFlag);
		// The emulator path is refused unless getFlashFlag found a 1998-or-later vehicle; the
		// plain PC path runs either way.
		if(!downloadFlag && DRBIIIEmulatorFlag)
		{
			showInfo(Localizer.localizeString("MDS_DRBIII_FLASH_VEHICLE_NOT_SUPPORTED"));
			return;
		}
		for(int i=0;i<selectedFlashes.length;i++){
			flash=new Flash();
			for(int n=0;n<flashList.size();n++){
				// Pairs the part number in column 0 of the selected row with the entry in
				// flashList whose newPartNumber matches, after trimming both. A row with no match
				// adds nothing, so PCFlashes can be shorter than selectedFlashes.
				if(((String)flashTable.getValueAt(selectedFlashes[i],0)).trim().equals(((FlashListObject)flashList.elementAt(n)).newPartNumber.trim())){
					flashObj=(FlashListObject)flashList.elementAt(n);
					flash.url=flashObj.path;
					logWriter.write("Flash url is"+flash.url);
					flash.size=flashObj.size;
					logWriter.write("Flash size"+flash.size);
					flash.checksum=flashObj.checkSum;
					logWriter.write(" flash.checksum"+flash.checksum);
					flash.FMS_module=flashObj.FMS_module;
					logWriter.write(" flash.FMS_module"+flash.FMS_module);
					PCFlashes.add(flash);
					logWriter.write("PCFlashes"+PCFlashes);
					break;
				}
			}
		}
		String userProfile=System.getProperty("user.home");
		logWriter.write("userPofile "+userProfile);
		String OSName = System.getProperty("os.name");
		logWriter.write("OSName "+OSName);
		String drbFlashPath = "c:\\DCX2534\\";
		// Folder under the user's home directory used by the emulator on systems other than
		// Windows XP.
		String windowsNTFlashPath= userProfile  +"\\AppData\\Local\\Temp\\Low\\";
		logWriter.write("userProfile "+windowsNTFlashPath);
		
		// With bluetooth enabled the descriptors are still built, but no update is started from
		// here.
		if(!bluetoothEnabled)
		{
			logWriter.write("clientMDSFlashLocation"+clientMDSFlashLocation);
			logWriter.write(" MDS_PCPC");
			logWriter.write("dealerCode"+dealerCode);
			// the emulator reads flashes from an OS dependent location
			if(DRBIIIEmulatorFlag){
				// Only the exact os.name value "Windows XP" selects the fixed folder; every other
				// value uses the home-directory path.
				if(OSName.equals("Windows XP"))
				{
					logWriter.write("OS is Windows XP");
					this.clientMDSFlashLocation = drbFlashPath;
				}else{
					logWriter.write("OS is Windows Vista or Windows 7");
					this.clientMDSFlashLocation = windowsNTFlashPath; 
				}
			}
			flashProgressUpdate=new FlashProgressUpdate(PCFlashes,"",clientMDSFlashLocation,"PC",dealerCode,DRBIIIEmulatorFlag);
			flashProgressUpdate.startUpdate();
			// setting the value back to the original one
			this.clientMDSFlashLocation=tempClientMDSFlashLocation;
		}
		downloadFlag=false;
	}
	
	
	/**
	 * Matches rows to flashList by part number, as downloadToPC does, but fills the shared flashes
	 * field and leaves FMS_module unset.
	 */
	public void downloadToSRT() throws InvalidParametersException,
    InvalidChecksumException,
    DeviceDownloadFailureException,
    DeviceNotConnectedException,
    DeviceBusyException,
    NoActiveDownloadException,
    UpdateControllerBusyException, MalformedURLException, IOException{

					flashes=new Vector();
					Flash flash;
					for(int i=0;i<selectedFlashes.length;i++){
						flash=new Flash();
						for(int n=0;n<flashList.size();n++){
							if(((String)flashTable.getValueAt(selectedFlashes[i],0)).trim().equals(((FlashListObject)flashList.elementAt(n)).newPartNumber.trim())){
								flashObj=(FlashListObject)flashList.elementAt(n);
								flash.url=flashObj.path;
								flash.size=flashObj.size;
								flash.checksum=flashObj.checkSum;
								flashes.add(flash);
								break;
							}
						}
					}
					
					flashProgressUpdate=new FlashProgressUpdate(flashes,"",clientMDSFlashLocation,"SRT",dealerCode,DRBIIIEmulatorFlag);
				    flashProgressUpdate.startUpdate();

}
	
	
	
	/**
	 * In app mode 1 the given url is relative and is prefixed with contentServerName. The local
	 * file is named after the last path segment, so ".../en_US/21-001-05.pdf" becomes
	 * frameworkClientLoc + "21-001-05.pdf". An existing file with that name is opened without
	 * downloading again.
	 */
	public void downloadTSB(String url){
		setCursorBusy(true);
		BufferedOutputStream opStream=null;
    	{
			try
			{
				boolean openMe=true;
				File src=null;
				if(AppMode.getAppMode() == 1)
				{
					url = contentServerName + url.trim();
				}
		        logWriter.write("The TSB Download url is:"+url);
		        String frameworkClientLoc = this.frameworkClientLoc;
				File f = new File(frameworkClientLoc);
				if(! f.isDirectory()) {
					f.mkdirs();
				}
		        // frameworkClientLoc is joined directly to the file name, so it must end with a
		        // path separator.
		        String pdfFilename = frameworkClientLoc + url.substring(url.lastIndexOf('/')+1,url.length());
		        if (!(new File(pdfFilename).exists()))
		        {
			        	if(AppMode.getAppMode() == 2)
					    {
			        		// Failures inside downloadTSBFromASDP are caught there and do not
			        		// reach the handlers below, so the browser is still asked to open the
			        		// file.
			        		downloadTSBFromASDP(url,pdfFilename);
					    }
			        	else
			        	{
				        	byte[] sourceData = httpWrapper.getDataFromServer(url, Domain.getDCCookies(), lastError);
				        	System.out.println("Error occuren when downloading TSB:" + new String(lastError));
				        	// A null result means the download failed. A "404" code becomes
				        	// FileNotFoundException and leads to the en_US fallback; any other
				        	// code becomes IOException and shows the server-error message.
				        	if (sourceData == null) 
				        	{
				        		logWriter.write("Error occured when downloading file:"+new String(lastError));
				        		if(new String(lastError).trim().equals("404"))
				        		{
				        			throw new FileNotFoundException();
				        		}
				        		else
				        		{
				        			throw new IOException();
				        		}
				        		
				        	}
				        	
				        	opStream = new BufferedOutputStream(new FileOutputStream( new File(pdfFilename)));
							opStream.write(sourceData, 0, sourceData.length);
							opStream.flush();
							opStream.close();	
			        	}
			}
		       logWriter.write("The pdf filename at the DownloadTSB Method:"+pdfFilename);

	      if(openMe) {
				BrowserLauncher.openURL(pdfFilename);
			}
			}catch(FileNotFoundException e)
		    {
		    	logWriter.write("Exception occured in downloadTSB"+e.toString());
		    	// The fallback opens the English document itself; the no-document message appears
		    	// only if that also fails.
		    	boolean fileExists = downloadDefaultTSB(url);
		    	if(!fileExists)
				{
		    		handleExceptions("MDS_NO_DOC");
				}
		    }
	catch (IOException e)
	{
		logWriter.write("Exception in downloadTSB=="+e.toString());
		handleExceptions("MDS_SERVER_ERROR");
	}
   }
		setCursorBusy(false);
	}
	
	 
	 /**
	 * Downloads the TSB document from ASDP into the given file.
	 */
	private void downloadTSBFromASDP(String url, String pdfFilename) 
	{
        BufferedInputStream binputStream = null;
        BufferedOutputStream boutStream  = null;
        HttpURLConnection urlConn = null;   
        int b = 0;
       
	    String jwttoken	= Domain.getDCCookies();
	    jwttoken    = jwttoken.substring(10);    	

	    logWriter.write("flasdownloadURL:" + url.toString());
	    String xapikey=MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
	    
		try 
		{
			URL urlData = new URL(url);
			urlConn = (HttpURLConnection)urlData.openConnection();
		    urlConn.setDoInput(true);
		    // Output is enabled on the connection, but no request body is written.
		    urlConn.setDoOutput(true);
		    // Don't use a cached copy.
		    urlConn.setUseCaches(false);
		    urlConn.setRequestProperty ("Content-Type", "application/binary");
		    urlConn.setRequestProperty ("X-asdp-source-name", "TECHTOOLS");
		    urlConn.setRequestProperty ("Accept", "application/json");
		    urlConn.setRequestProperty ("X-Api-Key", xapikey);
		    urlConn.setRequestProperty ("X-App-Jwt", jwttoken);
		    binputStream = new BufferedInputStream(urlConn.getInputStream());
		    boutStream   = new BufferedOutputStream(new FileOutputStream(pdfFilename)); 

		    while ((b = binputStream.read()) > -1) {
		        boutStream.write(b);
		    }
            
		    boutStream.flush();
		    boutStream.close();
		    binputStream.close();
            
		} 
       catch (Exception e) 
       {

          e.printStackTrace();
       }

	
	}

	/**
	 * Returns true when the en_US document was already cached or was fetched and opened, and false
	 * on a 404 or any other IO failure.
	 */
	private boolean downloadDefaultTSB(String url) 
	{
		setCursorBusy(true);
		BufferedOutputStream opStream=null;
    	{
			try
			{
				boolean openMe=true;
				File src=null;
		        logWriter.write("The TSB Download url is:"+url);
		        int index = url.lastIndexOf('/');
		        String defaultURL=url.substring(0, index);
		        int start = defaultURL.lastIndexOf('/')+1;
		        int end = url.lastIndexOf('/');
		        String localeString=url.substring(start, end);
		        logWriter.write("The localeString:"+localeString);
		        localeString="en_US";  //replacing the url with en_US local.
		        StringBuffer replacedURL = new StringBuffer(url);
		        replacedURL=replacedURL.replace(start, end, localeString);
		        logWriter.write("The default url is:"+replacedURL.toString());
		        url=replacedURL.toString();
		        String frameworkClientLoc = this.frameworkClientLoc;
				File f = new File(frameworkClientLoc);
				if(! f.isDirectory()) {
					f.mkdirs();
				}
		        // Uses the same file name as downloadTSB, so the English copy is cached under the
		        // name the localized document would have used.
		        String pdfFilename = frameworkClientLoc + url.substring(url.lastIndexOf('/')+1,url.length());
		        if (!(new File(pdfFilename).exists())){
			        	
			        	byte[] sourceData = httpWrapper.getDataFromServer(url, Domain.getDCCookies(), lastError);
			        	System.out.println("Error occuren when downloading TSB:" + new String(lastError));
			        	if (sourceData == null) 
			        	{
			        		logWriter.write("Error occured when downloading file:"+new String(lastError));
			        		if(new String(lastError).trim().equals("404"))
			        		{
			        			throw new FileNotFoundException();
			        		}else
			        		{
			        			throw new IOException();
			        		}
			        		
			        	}
			        	
			        	opStream = new BufferedOutputStream(new FileOutputStream( new File(pdfFilename)));
						opStream.write(sourceData, 0, sourceData.length);
						opStream.flush();
						opStream.close();	
			}
	      if(openMe) {
				BrowserLauncher.openURL(pdfFilename);
			}
			}catch(FileNotFoundException e)
		    {
		    	logWriter.write("Exception occured in downloadTSB"+e.toString());
		    	return false;
		    }
			catch (IOException e)
			{
				logWriter.write("Exception in downloadTSB=="+e.toString());
				return false;
			}
		}
		setCursorBusy(false);
		return true;
	}

	/**
	 * Erases name of the vehicle above flash table and
	 * empties the table of data and the selected items
	 * vectors. 
	 */
	public void emptyFlashTable(){
		flashListCriteria="";
		relatedTSBCriteria="";
		flashLabel.setText(localize("MDS_AVAILABLE_FLASHES"));
		infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
		TSBLabel.setText(localize("MDS_RELATED_TSB"));
		
		selectAllButton.setEnabled(false);
		deSelectAllButton.setEnabled(false);
		updateButton.setEnabled(false);

        controller.setEnabled(false);
        device.setEnabled(false);
        // The pc radio button is changed only when winFlashExists is set.
        if(winFlashExists)
        	pc.setEnabled(false);


		flashTableModel.removeData();
		initColumnSizes(flashTable, flashTableModel);
        if(flashList!=null){
        	flashList.removeAllElements();
        }

		tsbTableModel.removeData();
		initColumnSizes(TSBTable, tsbTableModel);
        if(TSBVector!=null){
        	TSBVector.removeAllElements();
        }

	vehiclePartNumbers.removeAllElements();

	/* Set spaceMessageArea panel to default settings */
	try {

		// Insert offsets come from getLength(), so the ignored BadLocationException is not
		// expected here. When a device is connected, the message shows a green background and
		// "space used 0 of deviceSpace KB"; otherwise it shows only the selection count on white.
		msgDoc.remove(0,msgDoc.getLength());
		if (connectedToDevice) {
			spaceMessageArea.setBackground(new Color(0,255,102));
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION_0_OF_0"), (AttributeSet) ht.get("BoldBlack"));
			msgDoc.insertString(msgDoc.getLength(), "       ", (AttributeSet) ht.get("BoldBlack"));
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_DRB_SPACE_USED") + " " + 0 + " " + localize("MDS_OF") + " " + deviceSpace + " KB", (AttributeSet) ht.get("BoldBlack"));
		} else {
			spaceMessageArea.setBackground(Color.white);
			msgDoc.insertString(msgDoc.getLength(), localize("MDS_SELECTION_0_OF_0"), (AttributeSet) ht.get("BoldBlack"));
		}
	} catch (BadLocationException ble) {}



	}

	/**
	 * Requires both year and model to be keys in the yme tree, which maps year to a model TreeMap
	 * and each model to an engine TreeMap. The result always starts with an empty entry as a blank
	 * choice. With an empty year or model, that entry is the only one.
	 */
	public void getEngines(String year, String model) {
		temp = "";
		engine = new Vector();
		if(!year.equals("") && !model.equals("")) {
			modelTree = (TreeMap) yme.get(year);
			engineTree = (TreeMap) modelTree.get(model);
			Iterator iterator = engineTree.entrySet().iterator();
			engine.add("");
			while(iterator.hasNext()) {
				Map.Entry info  = (Map.Entry) iterator.next();
				// TreeMap keys are unique and come out sorted, so comparing with the previous key
				// only skips a repeat of the same text.
				if(temp.equals(info.getKey().toString())) {
					// nothing
				} else {
					temp = info.getKey().toString();
					engine.add(temp);
				}

			}
		} else engine.add("");
	}

} //end class FlashPanel
