package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.NoActiveDownloadException;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.awt.event.KeyListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class FlashPanel extends JPanel implements Observer,
		DRBMessageConstants, Constants, KeyListener {
	boolean DRBIIIEmulatorFlag = false;

	String clientMDSFlashLocation = "";

	String updatedPartNumber = "";

	String[] durationArray;

	String[] fileSizeArray;

	String[] fileNameArray;

	private HTTPWrapper httpWrapper = null;

	byte[] lastError = new byte[50];

	private TSBViewer tsbViewer = null;

	private List starSCANFlashInfo = null;

	Timer updateControllerTime;

	String dealerCode;

	FlashListObject flashObj;

	FlashProgressUpdate flashProgressUpdate;

	int[] selectedFlashes;

	int selectedFlashesSize = 0;

	String runMode = "";

	String rootUrl = "";

	String contentServerName = "";

	JComboBox yearComboBox;

	JComboBox modelComboBox;

	JComboBox engineComboBox;

	private Vector flashes = null;

	static LogWriter logWriter = null;

	public Vector flashList = new Vector();

	public Vector allFlashDetails = new Vector();

	private String flashHeader = "";
	
	protected boolean setUp() { 
		 		
		Flash flash = null;
		flashes = new Vector();
		Vector newPartNumbers = new Vector();
		logWriter.write("selectedFlashes.length" + selectedFlashes.length);
		logWriter.write("flashList.size()" + flashList.size());
		Vector matchingFlashes = filterFlashList();
		String[] partNumbers = filterFlashArray();

		for (int i = 0; i < partNumbers.length; i++) {
			flash = new Flash();
		  for (int j = 0; j < matchingFlashes.size(); j++) {
				if (partNumbers[i].equals(((FlashListObject) matchingFlashes.elementAt(j)).newPartNumber.trim())) {
					if(runMode.equals("0"))
					updatedPartNumber = partNumbers[i];
					flashObj = ((FlashListObject) matchingFlashes.elementAt(j));
					flash.url = flashObj.path;
					flash.size = flashObj.size;
					flash.checksum = flashObj.checkSum;
					flashes.add(flash);
					break;
				}
			}
		}
		
		for (int i = 0; i < matchingFlashes.size(); i++) {
			newPartNumbers.add(((FlashListObject) matchingFlashes
					.elementAt(i)).newPartNumber.trim());
		}
		
		logWriter.write("The size of the newPartNumbers vector is"+newPartNumbers.size());
		loadAllFlashDetails(newPartNumbers);
		
		System.out.println("The size of allFlashDetails is:"+allFlashDetails.size());
		if (allFlashDetails != null) {

			flashHeader = createFlupdate();
			logWriter.write("flupdate==" + flashHeader);
		}
		return true;
	}

	public Vector getVehicleInfo(String VIN) {
		
		
		String url = "";
		String currLocale = "";
		String currLanguage = "";
		Timer timer = null;

		logWriter.write("getVehicleInfo is called with VIN:" + VIN);

		Vector returnVector;
		currLanguage = Locale.getDefault().toString(); // e.g.
		// en_US
		currLocale = getLocale(currLanguage);

		if (DRBIIIEmulatorFlag) {
			
			logWriter.write("DRBIII emulator + show updates is enabled");
			url = rootUrl +"SERVICE=getVINInfoAndFlashListTA&TABID=J2534" 
					+ "&VIN=" + VIN
					+ "&LOCALE="
					+ currLocale
					+ "&BROWSER=TT";
		} else {
			logWriter.write("only show updates is enabled");
			url = rootUrl  + "SERVICE=getVINInfoAndFlashList&TABID=FlashApp"
					+MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_VERSION")
					+ "&VIN=" + VIN + "&LOCALE=" + currLocale;
		}

		logWriter.write("The url for getVehicleInfo is:" + url);

		ObjectInputStream objectIn;
		byte inBuffer[] = null; // byte array, read in
		try {
			timer = new Timer();

			inBuffer = httpWrapper.getDataFromServer(url, Domain
					.getDCCookies(), lastError);
			if (inBuffer == null) {
				logWriter.write(
						"Exception occured when decoding the VIN from the server:"
								+ new String(lastError));
				throw new Exception();
			}

			// deserializing the Vector sent by the server
			objectIn = new ObjectInputStream(new ByteArrayInputStream(inBuffer,
					0, inBuffer.length));

			returnVector = (Vector) objectIn.readObject();

			objectIn.close();
			timer.stop();

			logWriter.write("Getting Vehicle Info took " + timer.elapsed());

			if (returnVector != null && returnVector.size() >= 1) {
				logWriter.write("VID==" + (String) returnVector.get(0));
				logWriter.write("YME==" + (String) returnVector.get(1));
				logWriter.write("Entered VIN==" + (String) returnVector.get(2));
			}
		} catch (Exception ex) {
			logWriter.write("Exception in setVehicleContext==" + ex.toString());
			return null;

		}
		return returnVector;
	}

	public void setYME(String yme) {
		
		
		int i1 = 0;
		int i2 = 0;
		int i3 = 0;
		String s1 = "";
		String s2 = "";
		String s3 = "";

		// year, model and engine are separated by '@'
		i1 = yme.indexOf('@');
		s1 = yme.substring(0, i1);

		i2 = yme.indexOf('@', i1 + 1);
		s2 = yme.substring(i1 + 1, i2);

		i3 = yme.indexOf('@', i2 + 1);
		s3 = yme.substring(i2 + 1, yme.length());

		try {
			yearComboBox.setSelectedItem(s1);
			modelComboBox.setSelectedItem(s2);
			engineComboBox.setSelectedItem(s3);

			logWriter.write("AAAA:engine==" + s3);
			logWriter.write("AAAA:after engineCombox.set");

		}
		catch(Exception exp) {
			logWriter.write("Severe Exception in setYME==" + exp);

		}

	}

	public void update(Observable observable, Object obj) {
		if (obj instanceof DRBMessages) {
			displayMessageText((DRBMessages) obj);
		}
	}

	public void updateController() throws InvalidParametersException,
			InvalidChecksumException, DeviceDownloadFailureException,
			DeviceNotConnectedException, DeviceBusyException,
			NoActiveDownloadException, MalformedURLException, IOException {

		if (selectedFlashes.length > 1) {
			throw new InvalidParametersException();
		}

		if (setUp() == false) {
			return;
		}

		if (flashes == null) {

			throw new InvalidParametersException();
		}

		if (allFlashDetails != null)
			updateControllerFlash();
		else
			throw new InvalidParametersException();
	}

	public void updateControllerFlash() throws DeviceDownloadFailureException,
	DeviceNotConnectedException, InvalidChecksumException,
	NoActiveDownloadException, DeviceBusyException {
		
		String path = "";
		durationArray = new String[flashes.size() + 1];
		fileSizeArray = new String[flashes.size()];
		fileNameArray = new String[flashes.size()];
		fileSizeArray[0] = (((Flash) flashes.elementAt(0)).size + "");
		path = ((Flash) flashes.elementAt(0)).url;
		fileNameArray[0] = path.substring(path.lastIndexOf('/') + 1, path
				.length());

		flashProgressUpdate = new FlashProgressUpdate(flashes, flashHeader,
				clientMDSFlashLocation, "Controller", dealerCode,
				DRBIIIEmulatorFlag);
		updateControllerTime = new Timer();
		flashProgressUpdate.startUpdate();

	}

	public String validatePartNumber(String part) {
		String Part1 = part.toUpperCase();
		if (Part1.length() == 11) {
			// looks like R1234567890
			if (Part1.charAt(0) == 'R') {
				// regular part number - R12345678_L
				if (isNumeric(Part1.substring(1, 9))
						&& isAlpha(Part1.substring(9, 11))) {
					return Part1.substring(1, 11);
				}
				// special part number - R1234567S_L
				if (isNumeric(Part1.substring(1, 10))
						&& isAlpha(Part1.substring(10, 11))) {
					return Part1.substring(1, 11);
				}
				if (verifyPart(Part1.substring(1))) {
					return Part1.substring(1, 11);
				}
				else {
					return null;
				}
			} else {
				return null;
			}
		} else if (Part1.length() == 10) {
			// looks like 0987654321
			if (Part1.charAt(0) == 'R') {
				if (Part1.charAt(1) != '0') {
					if (isNumeric(Part1.substring(1, 8))
							&& isAlpha(Part1.substring(8, 10))) {
						return "0" + Part1.substring(1, 10);
					} else {
						return null;
					}
				}

				else {
					return null;
				}

			}
			else {
				if (isNumeric(Part1.substring(0, 8))
						&& isAlpha(Part1.substring(8, 10))) {
					return Part1;

				} else if (isNumeric(Part1.substring(0, 9))
						&& isAlpha(Part1.substring(9, 10))) {
					return Part1;
				}

				else if (verifyPart(Part1.substring(0))) {
					return Part1;
				} else {
					return null;
				}
			}
		} else if (Part1.length() == 9) {
			if (Part1.charAt(0) == 'R') {
				if (isNumeric(Part1.substring(1, 9))) {
					return Part1.substring(1, 9);
				} else {
					return null;
				}
			} else {
				// missing leading zero
				if (Part1.charAt(0) != '0') {
					if (isNumeric(Part1.substring(0, 7))
							&& isAlpha(Part1.substring(7, 9))) {
						return "0" + Part1.substring(0, 9);
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		} else if (Part1.length() == 8) {
			// looks like 87654321
			if (isNumeric(Part1)) {
				return Part1;
			} else if ((Part1.charAt(0) == 'R') && (Part1.charAt(1) != '0')) {
				if (isNumeric(Part1.substring(1, 8))) {
					return "0" + Part1.substring(1, 8);
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else if (Part1.length() == 7) {
			// missing leading zero, e.g. 8123456
			if (Part1.charAt(0) != '0') {
				if (isNumeric(Part1)) {
					return "0" + Part1;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String validateTSBNumber(String tsbNumber) {

		String tsbNumber1 = tsbNumber.toUpperCase();
		if (tsbNumber1.length() >= 8 && tsbNumber1.length() <= 20) {
			return tsbNumber1;
		} else {
			return null;
		}

	}

	public boolean validateVIN(String vin) {

		String strVin;
		if (vin.length() == 18) {
			strVin = vin.substring(1);
		} else {
			strVin = vin;
		}
		if (strVin.length() == 17 || strVin.length() == 9
				|| strVin.length() == 8) {
			for (int i = 0; i < strVin.length(); i++) {
				if (!Character.isLetter(strVin.charAt(i))
						&& !Character.isDigit(strVin.charAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public int verifyDeviceSpace() {
		selectedFlashesSize = 0;
		if (selectedFlashes != null && flashList != null) {
			for (int i = 0; i < selectedFlashes.length; i++) {
				selectedFlashesSize = selectedFlashesSize
						+ ((FlashListObject) flashList.elementAt(selectedFlashes[i])).size;
			}

			selectedFlashesSize = Math.round(selectedFlashesSize / 1024);
		}

		return selectedFlashesSize;

	}

	private boolean verifyPart(String pn) {
		for (int i = 0; i < pn.length(); i++) {
			if (!Character.isLetter(pn.charAt(i))
					&& !Character.isDigit(pn.charAt(i))
					&& pn.charAt(i) != '_') {
				return false;
			}
		}

		return true;
	}

	private boolean verifyTSB(String tsb) {
		for (int i = 0; i < tsb.length(); i++) {
			if (tsb.charAt(i) == 'R' || tsb.charAt(i) == 'C'
					|| Character.isDigit(tsb.charAt(i)) || tsb.charAt(i) == '-') {
				continue;
			} else {
				return false;
			}
		}

		return true;
	}

	public void viewTSB(String tsbFilePath) {
		
		
		byte[] inBuffer = null;
		String fullPathStr = contentServerName + tsbFilePath;

		String clientMDSFlashLocation = this.clientMDSFlashLocation;
		File flashFileLoc = new File(clientMDSFlashLocation);
		if (!flashFileLoc.isDirectory())
			flashFileLoc.mkdirs();

		// path to the TSB name on the client machine
		String clientPathStr = clientMDSFlashLocation
				+ fullPathStr.substring(fullPathStr.lastIndexOf('/') + 1,
						fullPathStr.length());

		File clientFilePath = new File(clientPathStr);

		try {

			if (clientFilePath.exists()) {

				logWriter.write("File does not download from the server");
				BufferedInputStream bf = new BufferedInputStream(
						new FileInputStream(clientPathStr));
				int numBytes = bf.available();
				inBuffer = new byte[numBytes];
				int contentLength = 0;
				int read;
				while ((read = bf.read()) != -1) {
					inBuffer[contentLength++] = (byte) read;

				}
				bf.close();
			} else { // get the file from server

				inBuffer = httpWrapper.getDataFromServer(fullPathStr,
						Domain.getDCCookies(), lastError);

				if (inBuffer == null) {
					logWriter.write("Error occured when downloading file:"
							+ new String(lastError));
					if (new String(lastError).trim().equals("404"))
						throw new FileNotFoundException();
					else
						throw new Exception(new String(lastError));
				}

				BufferedOutputStream bof = new BufferedOutputStream(
						new FileOutputStream(clientPathStr));

				bof.write(inBuffer, 0, inBuffer.length);
				bof.close();

			}

			// Creating the substring for the URL
			String prefixTSBPathStr = fullPathStr.substring(0, fullPathStr
					.lastIndexOf("/") + 1);

			// Converting the inBuffer to string
			String contentStr = new String(inBuffer, 0, inBuffer.length);
			// Creating a TreeSet for the image files
			// would not repeted names
			TreeSet imageFilesTreeSet = new TreeSet();
			int indexOfImgFile = 0;
			String imgFileName = null;
			// looping through the contentStr in search of any image files
			while (contentStr.length() > 0) {
				// if any image files are present
				if ((indexOfImgFile = contentStr.indexOf("<IMG SRC=")) < 0) {
					logWriter.write("No ImageFileFound");
					break;
				} else {
					contentStr = contentStr.substring(indexOfImgFile
							+ "<IMG SRC=".length());
					// get the imgFileName from content String
					imgFileName = contentStr
							.substring(0, contentStr.indexOf(' '));
					imgFileName = imgFileName.substring(1, imgFileName.length() - 1);

					imageFilesTreeSet.add(imgFileName);
					logWriter.write("The Image FileName is:" + imgFileName);
				}
			}
			Iterator imageIterator = imageFilesTreeSet.iterator();

			while (imageIterator.hasNext()) {
				imgFileName = (String) imageIterator.next();
				logWriter.write("The image files in the TreeSet:"
						+ imgFileName);
				// download only the images not yet on the client
				File imgFile = new File(this.clientMDSFlashLocation + imgFileName);
				if (!imgFile.exists()) {
					logWriter.write("Image file is already on the client");
					String imageUrl = prefixTSBPathStr + imgFileName;

					logWriter.write("The url of the image is:"
							+ imageUrl);
					inBuffer = httpWrapper.getDataFromServer(imageUrl,
							Domain.getDCCookies(), lastError);

					BufferedOutputStream bof = new BufferedOutputStream(
							new FileOutputStream(this.clientMDSFlashLocation
									+ imgFileName));

					bof.write(inBuffer, 0, inBuffer.length);
					bof.close();

				}
			}

		}
		catch(FileNotFoundException e) {
			logWriter.write("Exception thrown when viewing the TSB" + e);
			if(!viewDefaultTSB(fullPathStr)){
				UIFUserInfo.showError(this, Localizer
						 .localizeString("MDS_NO_DOC"));
			}
		}
		catch(Exception e) {
			logWriter.write("Exception thrown when viewing the TSB" + e);
			UIFUserInfo.showError(this, Localizer
					   .localizeString("MDS_SERVER_ERROR"));
		}

			
		
			tsbViewer.setTSBURL(fullPathStr);
			tsbViewer.setTSBData(clientPathStr);

			tsbViewer.setClientLocation(this.clientMDSFlashLocation);

			tsbViewer.show();
	}

	
	private boolean viewDefaultTSB(String fullPathStr){
			
			String prefixTSBPathStr;
			String currentLocale;
			String defaultLocale;
			String defaultPathStr;
			
			byte[] inBuffer = null;
			
			final String clientMDSFlashLocation = this.clientMDSFlashLocation ;
				final File flashFileLoc = new File(clientMDSFlashLocation);
				if (!flashFileLoc.isDirectory())
					flashFileLoc.mkdirs();

				// path to the TSB name on the client machine
				String clientPathStr = clientMDSFlashLocation
						+ fullPathStr.substring(fullPathStr.lastIndexOf('/') + 1,
								fullPathStr.length());

				final File clientFilePath = new File(clientPathStr);
				logWriter.write("The TSB view url is:" + fullPathStr);
				// replace the locale directory of the url with the default locale
				String tempPathStr=fullPathStr.substring(0,fullPathStr.lastIndexOf('/'));
				int index1,index2;
				index2=fullPathStr.lastIndexOf('/');
				index1=tempPathStr.lastIndexOf('/')+1;
				currentLocale=fullPathStr.substring(index1, index2);
				logWriter.write("The localeString:" + currentLocale);
				defaultLocale="en_US";
				StringBuffer tempBuffer=new StringBuffer(fullPathStr);
				tempBuffer.replace(index1, index2, defaultLocale);
				logWriter.write("The default url is:" + tempBuffer.toString());
				defaultPathStr=tempBuffer.toString();
				
				try {

					if (!clientFilePath.exists()) { // get the file from server

						inBuffer = httpWrapper.getDataFromServer(defaultPathStr,
								Domain.getDCCookies(), lastError);

						if (inBuffer == null) {
							logWriter.write("Error occured when downloading file:"
									+ new String(lastError));
							if (new String(lastError).trim().equals("404"))
								throw new FileNotFoundException();
							else
								throw new Exception(new String(lastError));
						}

						BufferedOutputStream bof = new BufferedOutputStream(
								new FileOutputStream(clientPathStr));

						bof.write(inBuffer, 0, inBuffer.length);
						bof.close();

					} else {
						logWriter.write("File does not download from the server");
						BufferedInputStream bf = new BufferedInputStream(
								new FileInputStream(clientPathStr));
						int numBytes = bf.available();
						inBuffer = new byte[numBytes];
						int contentLength = 0;
						int read;
						while ((read = bf.read()) != -1) {
							inBuffer[contentLength++] = (byte) read;

						}
						bf.close();
					}

					// Creating the substring for the URL
					prefixTSBPathStr = defaultPathStr.substring(0, defaultPathStr
							.lastIndexOf("/") + 1);

					// Converting the inBuffer to string
					String contentStr = new String(inBuffer, 0, inBuffer.length);

					// Creating a TreeSet for the image files
					// would not repeted names
					TreeSet imageFilesTreeSet = new TreeSet();
					int indexOfImgFile = 0;
					String imgFileName = null;
					// looping through the contentStr in search of any image files
					while (contentStr.length() > 0) {
						// if any image files are present
						if ((indexOfImgFile = contentStr.indexOf("<IMG SRC=")) < 0) {
							logWriter.write("No ImageFileFound");
							break;
						} else {
							contentStr = contentStr.substring(indexOfImgFile
									+ "<IMG SRC=".length());
							// get the imgFileName from content String
							imgFileName = contentStr
									.substring(0, contentStr.indexOf(' '));
							imgFileName = imgFileName.substring(1, imgFileName.length() - 1);

							imageFilesTreeSet.add(imgFileName);
							logWriter.write("The Image FileName is:" + imgFileName);
						}
					}
					Iterator imageIterator = imageFilesTreeSet.iterator();

					while (imageIterator.hasNext()) {
						imgFileName = (String) imageIterator.next();
						logWriter.write("The image files in the TreeSet:"
								+ imgFileName);
						// download only the images not yet on the client
						final File imgFile = new File(this.clientMDSFlashLocation + imgFileName);
						if (!imgFile.exists()) {
							logWriter.write("Image file is already on the client");
							String imageUrl = prefixTSBPathStr + imgFileName;

							logWriter.write("The url of the image is:"
									+ imageUrl);
							inBuffer = httpWrapper.getDataFromServer(imageUrl,
									Domain.getDCCookies(), lastError);

							BufferedOutputStream bof = new BufferedOutputStream(
									new FileOutputStream(this.clientMDSFlashLocation
											+ imgFileName));

							bof.write(inBuffer, 0, inBuffer.length);
							bof.close();

						}
					}

				} 
				catch(FileNotFoundException e) {
					logWriter.write("Exception thrown when viewing the TSB" + e);
					return false;
				}
				catch(Exception e) {
					logWriter.write("Exception thrown when viewing the TSB" + e);
					return false;
				}

			tsbViewer.setTSBURL(defaultPathStr);
			tsbViewer.setTSBData(clientPathStr);

			tsbViewer.setClientLocation(this.clientMDSFlashLocation);

			tsbViewer.show();
			
			return true;
		}
	
	/*
	 * Function to load the STARSCAN flash information to the global variable
	 */

	private void loadSTARSCANFlashInfo() {
		
		
		ObjectInputStream ois = null;

		String cacheFileStr = null;
		if (Domain.getOSInfo().equals("VISTA"))
			cacheFileStr = Domain.getPCUser()
					+ MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_HOME")
					+ "cache\\" + "FlashInfoList";
		else
			cacheFileStr = "c:\\program files" 
					+ MDSApp.getMDSproperties().
					getProperty("MDS_TECHTOOLS_HOME")
					+ "cache\\" + "FlashInfoList";

		try {
			// deserialize the cache file
			ois = new ObjectInputStream(new FileInputStream(cacheFileStr));
			starSCANFlashInfo = (List) ois.readObject();

		} catch (Exception ex) {
			System.out.println("Exception occured when reading the STARSCANFlashInfo:"+ex.toString());

		} finally {
			try {
				if (ois != null)
					ois.close();
			} catch (Exception ex1) {
			}
		}

	}

}
