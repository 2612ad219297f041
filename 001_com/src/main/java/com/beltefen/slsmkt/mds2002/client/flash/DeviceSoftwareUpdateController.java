/*
 * Runs a device software update from a parameter message sent by the server, with fields separated
 * by tildes. parseParam turns the message into a header DeviceImageUpdateInfo, kept in udp, and a
 * Vector of per-file entries. downloadUpdateFiles fetches each flash image into tempLocation and
 * checks its byte-sum checksum. updateDeviceSoftware then hands everything to the DeviceContext
 * singleton. setContentLocation and the version-path setters must be called first, because the URL
 * builders join them onto the domain to form urlLocation, and parseParam puts urlLocation in front
 * of every image name.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DataCallback;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceImageUpdateInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceSoftwareUpdateFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DisconnectedState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class DeviceSoftwareUpdateController implements Constants
{
	/**
	 * Receives the progress, status and error messages, including those sent from the download
	 * worker.
	 */
	DeviceObserver observer;
	private String coPilotFileName = null;;
	private String coPilotFileURL = null;
	// part from msg like "c~area A~"
	static final String critical              = "c";
	// part from msg like "0x"
	static final String hexPrefix             = "0x";
	static final String separator             = "~";
	/**
	 * parseParam rebuilds this according to the operating system that Domain reports, so downloads
	 * made after parsing land under that prefix.
	 */
	private String tempLocation = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");;
	//Location of the version path of the areas to be updated.
	private String urlLocation = null;
	private String contentLocation = null;	
	//URL and location of the superCard1version file
	private String superCard2File = null;
	private String superCard1File = null;
	//writing the log file
	private static LogWriter logWriter = null;
	//DRB Version file name
	private String drbVerFile = null;
	//Sprinter gen1 version
	private String sprinterVersionPath = null;
	//CrossFire version
	private String crossFireVersionPath = null;
	//URL
	private URL paramUrl = null;
	//mut card version file name
	private String mutVersionPath = null;
	private HTTPWrapper httpConnection = null;
	/**
	 * Replaced by each download call before startDownloading is called, and the worker reads it
	 * through this field.
	 */
	DataCallback callback = null;
	private boolean bSerialInterface = false;
	/**
	 * Header entry from the last parseParam call; downloadUpdateFiles fetches its flash URL, size
	 * and checksum before any listed file.
	 */
	DeviceImageUpdateInfo udp;
	/**
	 * Passed unchanged to DeviceContext.updateDeviceSoftware.
	 */
	private int cardSize = 4;
	DeviceContext deviceContext;

	/**
	 * parameters should be in format like shown below
	 *
	 * msg="<name of the Booter binary>~<Bootersize>~<BooterChecksum in hex>~
	 *	<area name 1>~<checksum in hex>~<numFiles in decimal>(~<name>~<size>~<area name>~<checksum in hex>~critical|non-critical~<password>~<channel>~<flashsize>~<flashChecksum in hex>)*"
	 */
	public Vector parseParam(String  params)throws InvalidParametersException
	{
		logWriter.write("Parse Parm");
		// On VISTA the property value is appended to the PC user path, and on other systems to the
		// program files folder.
		if(Domain.getOSInfo().equals("VISTA"))
			tempLocation = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		else
			tempLocation = "c:\\program files"+ MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		Vector parsedParams = new Vector();
		String listSeparator  = "~";    //part in parameter msg like "1" from "1~"
		int fileCount;
		try
		{
			// StringTokenizer merges consecutive separators, so an empty field is skipped rather
			// than read, and every later field shifts by one.
			StringTokenizer st   = new StringTokenizer(params, listSeparator);
			udp = new DeviceImageUpdateInfo();
			udp.flash = new Flash();
			udp.name = st.nextToken();
			udp.flash = new Flash();
			logWriter.write("urlLocation"+urlLocation);
			udp.flash.url = urlLocation + udp.name;

			udp.size = Integer.parseInt(st.nextToken());
			udp.flash.size = udp.size;

			udp.areaChecksum = st.nextToken();
			// Checksums arrive as bare hex, so prefixing "0x" lets Integer.decode read them:
			// "1A2B" becomes 6699.
			udp.flash.checksum = Integer.decode(hexPrefix + udp.areaChecksum);
			udp.areaName = st.nextToken();

			udp.areaChecksum = st.nextToken();

			// A decimal count of repeating groups, each of which must supply nine more tokens; the
			// header entry is not added to the returned Vector.
			fileCount = Integer.parseInt(st.nextToken());

			for (int i = 0; i < fileCount; i++)
			{
				DeviceImageUpdateInfo fileInfo = new DeviceImageUpdateInfo();

				fileInfo.name = st.nextToken();
				fileInfo.size = Integer.parseInt(st.nextToken());

				fileInfo.areaName = st.nextToken();

				fileInfo.areaChecksum = st.nextToken();

				// Only the exact token "c" marks a file critical; any other value, including "C",
				// counts as non-critical.
				fileInfo.critical = (st.nextToken()).equals(critical);

				st.nextToken();//consumes password

				fileInfo.flash = new Flash();
				// The seventh token of the group is taken as the image file name and appended
				// directly to urlLocation, so urlLocation must end with a slash.
				fileInfo.flash.url = urlLocation + st.nextToken();
				fileInfo.flash.size = Integer.parseInt(st.nextToken());
				fileInfo.flash.checksum = Integer.decode(hexPrefix + st.nextToken());

				parsedParams.add(fileInfo);
			}
		}
		catch (Exception e)
		{
			// A missing token (NoSuchElementException) or a bad number (NumberFormatException)
			// both end here; the observer is told before the checked exception is thrown.
			logWriter.write("Invalid Parameters exception");
			observer.notifyErrorMsg("INVALID_PARAMETERS_EXCEPTION");
			e.printStackTrace();
			throw new InvalidParametersException();
		}

		return parsedParams;
	}

	public void setContentLocation(String content)
	{
		contentLocation = content;
	}

	public String getMutCardVersionPath()
	{
		return mutVersionPath;
	}

	public void setMutCardVersionPath(String path)
	{
		mutVersionPath = path;
	}

	public void setSprinterVersionPath(String path)
	{
		sprinterVersionPath = path;
		logWriter.write(sprinterVersionPath);
	}
	
	public void setSuperCard2VersionPath(String path)
	{
		superCard2File = path;
		logWriter.write(superCard2File);
	}

	public void setCrossFireVersionPath(String path)
	{
		crossFireVersionPath = path;
		logWriter.write("this.crossFireVersionPath"+crossFireVersionPath);
	}
	
	public void setSuperCard1VersionPath(String path)
	{
		superCard1File = path;
		logWriter.write(superCard1File);
	}

	public void setDRBVersionPath(String path)
	{
		drbVerFile = path;
	}

	/**
	 * Also assigns the static logWriter, which every other method relies on.
	 */
	public DeviceSoftwareUpdateController(DeviceObserver observer, boolean isSerialInterface)
	{
		bSerialInterface = isSerialInterface;
		this.observer        = observer;
		deviceContext = DeviceContext.getInstance();
		httpConnection = HTTPWrapper.getInstance();
		logWriter = LogWriter.getInstance();
	}

	/**
	 * Downloads urlString to the absolute Windows path fileName without a checksum check;
	 * updateCopilotSoftware uses it for the CoPilot file.
	 */
	public void downloadFileFromServerToClient(String urlString, String fileName)throws IOException,MalformedURLException,InvalidChecksumException
		{
			int port =55376;

			//CoPilot
			String directoryPath = fileName.substring(0,fileName.lastIndexOf('\\'));
			File file = new File(directoryPath);
			if(!file.isDirectory())
			{
				// mkdir creates one directory level only, so a missing parent leaves the directory
				// absent.
				file.mkdir();
			}
		
			File flashFile = new File(fileName);
			logWriter.write("File we are trying to download"+urlString);
			byte
				[] buff = new byte[50];
				callback  = new DataCallback();
				callback.setFileName(fileName);
				// The worker reads the callback through the field, so this call must come after
				// the callback assignment above.
				startDownloading();
				if(httpConnection.downloadFile(urlString,fileName,port,Domain.getDCCookies(),callback,buff)==false)
				{
					logWriter.write("File download failed:The error code is:"+new String(buff));
					throw new IOException();
				}
			// Reports 100 once downloadFile returns, whatever the worker reported last.
			observer.updateProgress(100);
			
	
		}
	/**
	 * Writes chunks from the callback into the callback's file until getDataArray returns null or
	 * connectionStatus becomes false, and deletes the file when the connection is lost. status is
	 * cleared on entry and set on the way out, so callers can poll it.
	 */
	private void startDownloading()
		{
			new SwingWorker()
			{
				public Object construct()
				{
					int count = 0;
					int index=0;
					int tempReadBytes=0;
					BufferedOutputStream bos=null;
					callback.status=false;

					logWriter.write("FlashFileName at Callback:"+callback.getFileName());
					try
					{
						// Opening the stream creates or truncates the file before the connection
						// check, which is why the file is deleted again when the callback is not
						// connected.
						FileOutputStream fos = new FileOutputStream(callback.getFileName());
						bos= new BufferedOutputStream(fos);
						if(callback.connectionStatus == false)
						{
							bos.close();
							new File(callback.getFileName()).delete();
							return null;
						}
						while(true)
						{
							if(callback.connectionStatus == false)
							{
								new File(callback.getFileName()).delete();
								break;
							}
							byte [] dataArray = callback.getDataArray();
							int progress = 0;
							if(dataArray ==null)
							{
								break;
							}
							
							int fileSize=callback.getFileSize();
							// count stays 0, so each chunk is written whole.
							bos.write(dataArray,count,dataArray.length);
							tempReadBytes+=dataArray.length;
							// Percentage of bytes written so far, capped at 100: 512 bytes of a
							// 2048-byte file gives 25.
							progress =(tempReadBytes*100)/ fileSize;
							progress = progress >= 100 ? 100 : progress;
							observer.updateProgress(progress);
							// The observer already got this value above; this check sends it a
							// second time only when the percentage has changed.
							if(index != progress)
							{
								observer.updateProgress(progress);
								index=progress;
							}
						}
						bos.close();
					
					}
					catch(Exception e)
					{
						logWriter.write("Exception occured when downloading the file"+e.toString());
						if(bos != null)
						{
							try
							{
								bos.close();
							}
							catch(IOException ioe)
							{
							}
						}
					}
					// Reached after a normal end, a lost connection or an exception; the early
					// return above leaves status false.
					callback.status=true;

					return null;
				}
			}.start();
		}
	// download file from server to client
	public void downloadFileFromServerToClientAndValidateChecksum(String urlString, String saveLocation,int fileSize, int chksum)throws IOException,MalformedURLException,InvalidChecksumException
	{
		Timer timer = new Timer();
		File file = new File(saveLocation);
		if(!file.isDirectory())
		{
			file.mkdir();
		}

		String downloadName = urlString.substring(urlString.lastIndexOf('/') + 1, urlString.length());
		// Rejects a name that would leave the save directory or refer to it, before anything is
		// written.
		if(!isPlainFileName(downloadName))
		{
			logWriter.write("Invalid file name in download URL:"+urlString);
			throw new IOException("Invalid file name: " + downloadName);
		}
		saveLocation += downloadName;
		timer.reset();

		logWriter.write("File we are trying to download"+urlString);

		byte
			[] buff = new byte[50];
            callback  = new DataCallback();
            callback.setFileName(saveLocation);
            startDownloading();
			if(httpConnection.downloadFile(urlString,saveLocation,fileSize,Domain.getDCCookies(),callback,buff)==false)
			{
				logWriter.write("File download failed:The error code is:"+new String(buff));
				throw new IOException();
			}
		observer.updateProgress(100);

		// A checksum of zero or less skips validation.
		if(chksum > 0)
		{
			validateChecksum(saveLocation,chksum);
		}
	}

	/**
	 * True only when the name has no backslash, slash or platform separator and is neither "." nor
	 * "..". "a.bin" passes; "../a.bin" and "sub/a.bin" fail.
	 */
	private static boolean isPlainFileName(String name)
	{
		return name.indexOf('\\') < 0
			&& name.indexOf('/') < 0
			&& name.indexOf(File.separatorChar) < 0
			&& !name.equals("..")
			&& !name.equals(".");
	}

	/**
	 * Fetches the header image from udp first, then each entry in order, all into tempLocation;
	 * both come from parseParam, which must have run. The first download or checksum failure ends
	 * the loop with an exception and leaves earlier files in place.
	 */
	public void downloadUpdateFiles(Vector parsedParams) throws IOException,MalformedURLException,InvalidChecksumException
	{
		logWriter.write("downloading Files to Client for DRB UPdate");
		logWriter.write("tempLocation"+tempLocation);
		logWriter.write("udp.flash.url"+udp.flash.url);
		logWriter.write("udp.flash.size"+udp.flash.size);
		logWriter.write("udp.flash.checksum"+udp.flash.checksum);
		observer.updateStatus("MDS_DOWNLOADING_UPDATES_CLIENT_TO_SERVER_MSG");
		// The status line shows the part of the URL after its last '/'.
		observer.updateStatus((Localizer.localizeString("MDS_DOWNLOADING")+udp.flash.url.substring(udp.flash.url.lastIndexOf("/")+1,udp.flash.url.length())+" "+Localizer.localizeString("MDS_FROM_SERVER")));
		observer.updateStatus(Localizer.localizeString("MDS_PERCENTAGE")+"     \n",0);
		downloadFileFromServerToClientAndValidateChecksum(udp.flash.url, tempLocation,udp.flash.size,udp.flash.checksum);
		for(int i=0;i<parsedParams.size();i++)
		{
			DeviceImageUpdateInfo fileInfo = (DeviceImageUpdateInfo)parsedParams.elementAt(i);
			observer.updateStatus((Localizer.localizeString("MDS_DOWNLOADING")+fileInfo.flash.url.substring(fileInfo.flash.url.lastIndexOf("/")+1,fileInfo.flash.url.length())+" "+Localizer.localizeString("MDS_FROM_SERVER")));
			observer.updateStatus(Localizer.localizeString("MDS_PERCENTAGE")+"     \n",0);
			downloadFileFromServerToClientAndValidateChecksum(fileInfo.flash.url, tempLocation,fileInfo.flash.size,fileInfo.flash.checksum);
		}
		logWriter.write("downloading Files to Client for DRB UPdate out");
	}

	/**
	 * Joins the domain, contentLocation and the version file path for deviceNum, then keeps
	 * everything up to and including the last '/': ".../drb/ver.txt" becomes ".../drb/". It also
	 * writes the unstripped prefix into urlLocation, which updateDeviceSoftwareVersion then
	 * replaces with this result. Device numbers other than 0, 1, 4, 5, 7 and 8 leave contentPath
	 * unset.
	 */
	private String getDeviceContentPath(int deviceNum)
	{
		String contentPath =null;
			urlLocation = Domain.getDomain() + contentLocation;
			logWriter.write("deviceNum"+deviceNum + "urlLocation"+urlLocation);
		try
		{
			switch(deviceNum)
			{
				case 1: // Mut Card
					contentPath = urlLocation+ getMutCardVersionPath();
					break;
				case 4:
					contentPath = urlLocation +superCard1File;
					break;
				case 5: 
					contentPath = urlLocation +superCard2File;
					break;
				case 7: // Sprinter Gen 1
					contentPath = urlLocation + sprinterVersionPath;
					break;
			    case 8: // CrossFire
					contentPath = urlLocation + crossFireVersionPath;
					break;
				case 0:
					contentPath = urlLocation + drbVerFile;
					break;
					
				default: 
					break;
			}
		}
		catch(Exception e)
		{
		}

		contentPath = contentPath.substring(0,contentPath.lastIndexOf('/',contentPath.length())+1);
		logWriter.write(contentPath);
		return contentPath;
	}
	/**
	 * Builds the URL of the version file with the same device mapping as getDeviceContentPath, but
	 * trims the domain first. For 7 and 8 it also sets urlLocation to the file's directory. A
	 * malformed URL is logged, and null is returned, as for unknown device numbers.
	 */
	private URL getDeviceURL(int deviceNum)
	{
		String paramUrlString =null;
			urlLocation = Domain.getDomain().trim() + contentLocation;
			URL paramURL = null;
			logWriter.write("deviceNum"+deviceNum + "urlLocation"+urlLocation);
			System.out.println("getDeviceURL is called");
		try
		{
			switch(deviceNum)
			{
				case 0:
					paramUrlString = urlLocation + drbVerFile;
					paramURL = new URL(paramUrlString);
					logWriter.write("paramUrl.getDeviceURL is:"+paramURL.toString());
				break;
				case 1: // Mut Card
					paramUrlString = urlLocation+ getMutCardVersionPath();
					paramURL = new URL(paramUrlString);
					break;
				case 4:
					paramUrlString = urlLocation +superCard1File;
					logWriter.write(paramUrlString);
					paramURL = new URL(paramUrlString);
					break;
				case 5: // Super Card Gen 2
					paramUrlString = urlLocation +superCard2File;
					logWriter.write(paramUrlString);
					paramURL = new URL(paramUrlString);
					break;
				case 7: // Sprinter Gen 1
					paramUrlString = urlLocation + sprinterVersionPath;
					logWriter.write("sprinterVersionPath"+paramUrlString);
					urlLocation = paramUrlString.substring(0,paramUrlString.lastIndexOf('/',paramUrlString.length())+1);
					paramURL = new URL(paramUrlString);
					break;
			    case 8: // CrossFire
					paramUrlString = urlLocation + crossFireVersionPath;
					urlLocation = paramUrlString.substring(0,paramUrlString.lastIndexOf('/',paramUrlString.length())+1);
					logWriter.write(paramUrlString);
					paramURL = new URL(paramUrlString);
					break;
				default:
					break;
			}
		}
		catch(Exception e)
		{
			logWriter.write("Exception at getDeviceURL is"+e.toString());
		}
		logWriter.write("returning from getDeviceURL");
		return paramURL;
	}
	/**
	 * Holds the controller's lock while getDeviceURL rewrites urlLocation. A null reply from the
	 * server is logged with its error text and raised as IOException.
	 */
	public synchronized String getDeviceUpdateInfo(int deviceNum) throws MalformedURLException,IOException
	{
		String updateInfoStr = null;
		URL url =null;
		byte [] readBytes=null;
		url = getDeviceURL(deviceNum);
		logWriter.write("The paramUrlString :"+url.toString());
		byte sexceptionBuff[] = new byte[50];
		readBytes = httpConnection.getDataFromServer(url.toString(),Domain.getDCCookies(),sexceptionBuff);
		if(readBytes == null)
		{
			logWriter.write("The exception occured when accessing server:"+new String(sexceptionBuff));
			throw new IOException();
		}
		// Decoded with the platform default charset.
		updateInfoStr = new String(readBytes);
		logWriter.write("The returnString is:"+updateInfoStr);
		return updateInfoStr;
	}

	/**
	 * downloadFileFromServerToClient splits the directory off at the last backslash, so slashes
	 * are converted here.
	 */
	public void setCopilotFileName(String name)
	{
		String temp = name;
		temp = temp.replace('/','\\');
		logWriter.write("fileName"+temp);
		coPilotFileName = temp;
	}

	public void setCopilotFileURL(String url)
	{
		coPilotFileURL = url;
	}

	private String getCopilotUpdateFileName()
	{
		return coPilotFileName;
	}
	private String getCopilotURLUpdateFile()
	{
		return coPilotFileURL;
	}
	/**
	 * Returns false without any download when the CoPilot file name or URL is unset. Otherwise it
	 * downloads the file, then passes 2 and the local path to DeviceContext and returns that
	 * call's result.
	 */
	public boolean updateCopilotSoftware() throws DeviceSoftwareUpdateFailureException,DeviceNotConnectedException,DeviceBusyException, DeviceDownloadFailureException,UpdateControllerBusyException, InvalidChecksumException,IOException
	{

		String copilotURL        = getCopilotURLUpdateFile();
		String copilotFileName   = getCopilotUpdateFileName();
		boolean status = true;

		int deviceNumber =1;
		logWriter.write("copilotFileName"+copilotFileName);
		logWriter.write("copilotURL"+copilotURL);

		if(copilotFileName == null || copilotURL == null)
		{
			status = false;
		}
		else
		{
			//download copilot files
			downloadFileFromServerToClient(copilotURL,copilotFileName);
			status = deviceContext.updateCopilotSoftware(2,copilotFileName);
		}
		return status;


	}
	public void updateDeviceSoftware(int deviceNo,Vector parsedParams) throws DeviceSoftwareUpdateFailureException,DeviceNotConnectedException,DeviceBusyException, DeviceDownloadFailureException,UpdateControllerBusyException
	{
		// Skips the hand-off when there is no context, or when both the header and the list are
		// null; cardSize and the context itself are passed along.
		if(deviceContext!=null&&(udp!=null||parsedParams!=null))
			deviceContext.updateDeviceSoftware(deviceNo,cardSize,parsedParams,udp,deviceContext);

	}

	/**
	 * Refuses when the device is in DisconnectedState, then sets urlLocation to the device's
	 * content directory and parses, downloads and flashes in that order. Each step reads state
	 * that the step before it set.
	 */
	public void updateDeviceSoftwareVersion(int deviceNum,String params) throws
		IOException,MalformedURLException,InvalidChecksumException,DeviceSoftwareUpdateFailureException,DeviceNotConnectedException,DeviceBusyException,InvalidParametersException, DeviceDownloadFailureException,UpdateControllerBusyException
	{
			logWriter.write("Start the Update Process");
			if(deviceContext.getDeviceState() == DisconnectedState.getInstance())
				throw new DeviceNotConnectedException();
			urlLocation = getDeviceContentPath(deviceNum);
			Vector  parsedParams = parseParam(params);
			downloadUpdateFiles(parsedParams);
			updateDeviceSoftware(deviceNum,parsedParams);
	}
	/**
	 * Same sequence for device 0, but no content path is computed here, so it uses whatever
	 * urlLocation an earlier call left.
	 */
	public void updateDeviceSoftwareVersion(String params) throws
		IOException,MalformedURLException,InvalidChecksumException,DeviceSoftwareUpdateFailureException,DeviceNotConnectedException,DeviceBusyException,InvalidParametersException, DeviceDownloadFailureException,UpdateControllerBusyException
	{
			logWriter.write("Start the Update Process");
			if(deviceContext.getDeviceState() == DisconnectedState.getInstance())
				throw new DeviceNotConnectedException();
			Vector  parsedParams = parseParam(params);
			downloadUpdateFiles(parsedParams);
			updateDeviceSoftware(0,parsedParams);//0 for DRB Update Identification
	}

	/**
	 * Adds every byte as an unsigned 0–255 value into a long and compares the sum modulo 65536
	 * with chksum. Bytes 0xFF and 0x01 sum to 256, which matches a chksum of 256.
	 */
	public void validateChecksum(String filePath, int chksum)
			throws InvalidChecksumException, IOException
	{
		long chkSum = 0;
		int b;

		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
		while ((b = bis.read()) != -1)
		{
			chkSum += b;
		}

		bis.close();

		if (chksum != (chkSum % 65536))
		{
			logWriter.write("BAD_FLASH_CHECKSUM");
			throw new InvalidChecksumException();
		}
	}
}
