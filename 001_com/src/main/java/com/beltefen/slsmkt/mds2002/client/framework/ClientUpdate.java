package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.common.util.PCSync;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ClientUpdate extends JDialog implements Constants {
	private MDSApp mdsApp = null;
	private LogWriter logWriter = null;
	/**
	 * String containing the URL for the pcsync.cfg
	 */
	private String pcsyncURL = null;
	private String pcsyncClientLoc = null;
	private String serverPath = null;
	private String tempFileName = null;
	private Hashtable serverHashTable = null;
	private Hashtable clientHashTable = null;
	private String clientPath = null;
	private Vector updateFilesList = null;
	private String[] filesArray = null;
	private Vector errorList = new Vector();
	private Vector successList = new Vector();
	private HttpURLConnection connection = null;
	private JLabel statusMessage = null;
	private JProgressBar progressBar = null;
	private Vector fileSize = null;
	private int[] fileSizeArray = null;

	public ClientUpdate(MDSApp mdsApp) {
		this.mdsApp = mdsApp;
		logWriter = LogWriter.getInstance();
		pcsyncURL = mdsApp.getMDSproperties().getProperty("MDS_PCSYNC_URL");
		pcsyncClientLoc = mdsApp.getMDSproperties().getProperty("MDS_PCSYNC_LOC");
		// the server path is the pcsync URL up to and including its last '/'
		serverPath = pcsyncURL.substring(0, pcsyncURL.lastIndexOf('/') + 1);
		clientPath = pcsyncClientLoc.substring(0, 3);
		setTitle("Client Update");
		setModal(false);
		setResizable(false);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		Container container = this.getContentPane();
		container.setLayout(null);
		container.setBackground(new Color(204, 204, 204));
		statusMessage = new JLabel("Client Update Process to keep the PC is in Sync with the Server");
		statusMessage.setBounds(60, 40, 420, 30);
		statusMessage.setFont(new Font("Arial", Font.BOLD, 13));
		statusMessage.setForeground(Color.black);
		progressBar = new JProgressBar();
		progressBar.setBounds(60, 80, 200, 20);
		progressBar.setVisible(false);
		container.add(statusMessage);
		container.add(progressBar);
		setLocation(250, 225);
		setSize(500, 160);
		show();
	}

	public boolean checkServerUpdates() throws Exception {
		statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_CHECK_SERVER_UPDATE"));
		try {
			serverHashTable = getServerHashTable();
		} catch (Exception ex) {
			logWriter.write("Exception occured when downloading the pcsync.cfg:" + ex.toString());
			statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_FAILURE_CHECKING_UPDATES"));
			sleepThread(1000);
			this.dispose();
			throw new Exception(ex.getMessage());
		}
		clientHashTable = getClientHashTable();
		// Get the files required to download
		updateFilesList = getFilesToDownload(serverHashTable, clientHashTable);
		logWriter.write("The updateFilesList size is:" + updateFilesList.size());
		fileSizeArray = new int[fileSize.size()];
		for (int i = 0; i < fileSize.size(); i++) {
			fileSizeArray[i] = Integer.parseInt((String) fileSize.elementAt(i));
		}
		// Log the sizes of the files to download
		for (int i = 0; i < fileSizeArray.length; i++) {
			logWriter.write("The fileSize is:" + fileSizeArray[i]);
		}

		if (updateFilesList.size() < 1) {
			statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_NOT_NEEDED_UPDATE"));
			sleepThread(1000);
			this.dispose();
			return false;
		} else {
			statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_NEEDED_UPDATE"));
			return true;
		}
	}

	public boolean updateClient() {
		statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATING"));
		String currentFile = null;
		progressBar.setVisible(true);
		for (int i = 0; i < updateFilesList.size(); i++) {
			currentFile = (String) updateFilesList.elementAt(i);
			currentFile = (currentFile.charAt(0) == '/') ? ((String) updateFilesList
					.elementAt(i)).substring(1) : currentFile;
			statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_DOWNLOAD") + " " + currentFile);
			sleepThread(200);
			progressBar.setValue(0);
			// download the File from The server to the Client Use the fileName here
			if (!downloadFile(currentFile, fileSizeArray[i])) {
				statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_FAILURE_OCCURED_DOWNLOAD") +" " + currentFile);
				errorList.add(currentFile);
			} else {
				statusMessage.setText(Localizer
						.localizeString("MDS_CLIENT_UPDATE_FILE_DOWNLOAD_SUCCESS"));
				successList.add(currentFile);
			}
			sleepThread(200);
		}

		progressBar.setVisible(false);
		if (errorList.size() > 0) {
			statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_FAILURE_OCCURED_DOWNLOAD"));
			sleepThread(1000);
			this.dispose();
			return false;
		}

		// No Errors
		logWriter.write("The errorList size is:" + errorList.size());
		if(successList.size() > 0) {
			// procedure to copy the files downloaded to the pcsync path to the system Path folder
			boolean copyError = true;
			for (int i = 0; i < successList.size(); i++) {
				statusMessage.setText(Localizer.localizeString("MDS_CLIENT_COPYING_FILE") +" "+(String) successList.elementAt(i) + " " + Localizer.localizeString("MDS_CLIENT_UPDATE_TO_SYSTEM"));
				String sourceFileName = clientPath + "/pcsync/" + (String) successList.elementAt(i);
				String destinationFileName = clientPath + "/" + (String) successList.elementAt(i);
				String destinDirPath = destinationFileName.substring(0, destinationFileName.lastIndexOf('/'));
				logWriter.write("The destination Dir is:" + destinDirPath);
				File destinDir = new File(destinDirPath);
				if (!destinDir.exists()) {
					logWriter.write("Directory is created");
					destinDir.mkdirs();
				}
				if (!copyFile(sourceFileName, destinationFileName)) {
					// problem occured in copying the File
					logWriter.write("File Copying failed:" + sourceFileName + "," + destinationFileName);
					statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_COPY_FAILURE"));
					sleepThread(1000);
					this.dispose();
					copyError = false;
					break;
				} else {
					// extract the Copied .zip File
					statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_FILE_EXTRACTION") + " "+(String) successList.elementAt(i) + " ...");
					if (!uncompressZipFile(destinationFileName)) {
						// problem in Extraction
						statusMessage.setText(Localizer
								.localizeString("MDS_CLIENT_UPDATE_EXTRACTION_FAILURE"));
						sleepThread(1000);
						this.dispose();
						copyError = false;
						break;
					}
				}
			}
			if(!copyError)
				return false;
		}
		// Now Write the hashtable on to the hard disk as a objectStream
		serializeTheHashtable(pcsyncClientLoc);
		statusMessage.setText(Localizer.localizeString("MDS_CLIENT_UPDATE_SUCCESSFUL"));
		sleepThread(1000);
		this.dispose();
		return true;
	}

	public Vector getErrorList() {
		return errorList;
	}

	/**
	 * This method downloads the pcsync.cfg file from the server and converts it into
	 * the Hashtable
	 * 
	 * @return Hashtable
	 */
	private Hashtable getServerHashTable() throws Exception {
		String urlString = Domain.getDomain() + this.pcsyncURL;
		URL url = null;
		ObjectInputStream objectStream = null;
		Hashtable hashTable = null;

		logWriter.write("urlSTring" + urlString);
		try {
			url = new URL(urlString);
			connection = JLoginDialog.getConnection(url);
			if (connection != null)
			{
				// create objectInputStream for the file
				objectStream = createHashtableInputStream(connection.getInputStream());
				hashTable = (Hashtable) objectStream.readObject();
			}
			else
				throw new Exception("No connection available for " + urlString);
			return hashTable;
		} catch (Exception ex) {
			logWriter.write("Exception" + ex.toString());
			throw new Exception("Failed to Connect to the server for getting the Updates");
		} finally {
			try {
				if (objectStream != null)
					objectStream.close();
			} catch (IOException ignore) {
			}
			if (connection != null)
				connection.disconnect();
		}

	}

	/**
	 * This method reads the Hashtable serialized at pcsyncClientLoc
	 * 
	 * @return Hashtable, or null if the file is missing or cannot be read
	 */
	private Hashtable getClientHashTable() {
		URL url = null;
		ObjectInputStream objectStream = null;
		Hashtable tempTable = null;
		File file = new File(pcsyncClientLoc);
		if (!file.exists()) {
			// Set the hashtable to null
			tempTable = null;
		} else {
			try {
				url = makeURL(pcsyncClientLoc);
				// create objectInputStream for the file
				objectStream = createHashtableInputStream(url.openStream());
				tempTable = (Hashtable) objectStream.readObject();
			} catch (Exception ex) {
				logWriter.write("Exception occured when opening the client serialized object:" + ex.toString());
			} finally {
				try {
					if (objectStream != null)
						objectStream.close();
				} catch (IOException ignore) {
				}
			}
		}
		return tempTable;
	}

	/**
	 * Creates an ObjectInputStream that only reads a Hashtable of Strings
	 */
	private ObjectInputStream createHashtableInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!Hashtable.class.getName().equals(name) && !String.class.getName().equals(name)) {
					throw new InvalidClassException(name, "Unexpected class in the pcsync data");
				}
				return super.resolveClass(desc);
			}
		};
	}

	private URL makeURL(String filePath) {
		try {
			return new URL("file:///" + filePath);
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * This method comapres the serverHashTable and the clientHashTable and returns a Vector,
	 * that contains the list of files that are to be downloaded to the ClientLocation
	 * 
	 * @param serverTable
	 * @param clientTable
	 * @return Vector
	 */
	private Vector getFilesToDownload(Hashtable serverTable, Hashtable clientTable) {
		Vector tempFilesList = new Vector();
		fileSize = new Vector();
		Enumeration enumeration = serverTable.keys();
		String keyValue = null;
		String fileSize = null;
		String value = null;
		String fileName = null;
		String clientFileNameWithPath = null;
		boolean passedTest = false;
		while (enumeration.hasMoreElements()) {
			keyValue = (String) enumeration.nextElement();
			logWriter.write("The key name is:" + keyValue);
			// the file size is the part of the value after the first space
			value = (String) serverTable.get(keyValue);

			if (clientTable == null) {
				tempFilesList.addElement(keyValue);
				// append the fileSize into the fileSize vector
				fileSize = value.substring(value.indexOf(' ') + 1);
				this.fileSize.addElement(fileSize);
			}else
			{
				passedTest = false;

			if(clientTable.containsKey(keyValue))
			{
			
				if(((String)clientTable.get(keyValue)).equalsIgnoreCase(value))
				{
					// This may be a Duplicate File
					// checking the File existence in the Client Location
					fileName = keyValue;
					clientFileNameWithPath = clientPath
					+ ((fileName.charAt(0) == '/') ? (fileName.substring(1)) : fileName);
					File file = new File(clientFileNameWithPath);
					
					// Set the fileExistence flag
					passedTest = file.exists();

				}
				
			}
				

			if (!passedTest) {
				// Not a duplicate file
				tempFilesList.addElement(keyValue);
				// append the fileSize into the fileSize vector
				fileSize = value.substring(value.indexOf(' ') + 1);
				this.fileSize.addElement(fileSize);
			}
			
			}
		}
		return tempFilesList;
	}
	
	

	/**
	 * This method downloads the File specified from fileName. It,s server location is defined
	 * by the Global variable serverPath. The downloaed file is placed in Client location.
	 */
	private boolean downloadFile(String fileName, int size) {
		boolean status = true;
		BufferedOutputStream dataOutput = null;
		BufferedInputStream datainput = null;
		int bytesRead = 0;
		// number of bytes written so far, used for the progress percentage
		int bytesWritten = 0;
		tempFileName = clientPath + "/pcsync/" + fileName;
		logWriter.write("the tempFileName on the Client Location is:" + tempFileName);
		for (int noOfAttempts = 0; noOfAttempts < 2; noOfAttempts++) {
			try {
				status = true;
				bytesWritten = 0;
				// First create the folder Structure that matches the url path in the local
				// filesystem
				File file = new File(getPath(tempFileName));
				file.mkdirs();
				// Destination file in the local pcsync folder
				File tempFileName = new File(this.tempFileName);
				// creat a source url for the desired file
				URL urlSource = new URL(Domain.getDomain() + serverPath + fileName);

				logWriter.write("The urlSource is:" + urlSource.toString());
				// open a datainputstream on the source
				connection = JLoginDialog.getConnection(urlSource);
				if (connection != null)
				{
					datainput = new BufferedInputStream(connection.getInputStream());
					// open a data output stream on the destination
					dataOutput = new BufferedOutputStream(new FileOutputStream(tempFileName));
					// the last percentage shown in the progress bar
					int percent = 0;
					while ((bytesRead = datainput.read()) != -1) {
						dataOutput.write(bytesRead);
						bytesWritten++;
						int newPercent = (int) (((long) bytesWritten * 100) / size);
						int tmpPercent = (newPercent >= 100) ? 100 : newPercent;
						updateProgress(tmpPercent);
						if (tmpPercent != percent)
							percent = tmpPercent;
					}
				}
				else
					throw new IOException("No connection available for " + urlSource);
				break;
			} catch (Exception exception) {
				status = false;
				logWriter.write("Exception thrown when downloading:" + fileName);
			} finally {
				try {
					if (connection != null) {
						connection.disconnect();
					}
					if (datainput != null) {
						datainput.close();
					}
					// Close the stream
					if (dataOutput != null)
						dataOutput.close();
				} catch (Exception ignore) {
				}
			}

			if (status)
				break;
		}

		return status;
	}

	/**
	 * From the fileName copies the content of the file to a i-buffer and then writes it to the
	 * destination
	 * 
	 * @param sourceFile
	 *            String
	 * @param destinationFile
	 *            String
	 * @return boolean
	 */
	private boolean copyFile(String sourceFile, String destinationFile) {
		int i_bytesRead;
		byte[] TempBuffer = new byte[2048];
		boolean status = true;
		BufferedInputStream bufferedInput = null;
		BufferedOutputStream bufferedOutput = null;
		try {
			// open the source file
			bufferedInput = new BufferedInputStream(new FileInputStream(sourceFile));
			bufferedOutput = new BufferedOutputStream(new FileOutputStream(destinationFile));
			// Read from the input stream till the end of data reached
			while ((i_bytesRead = bufferedInput.read(TempBuffer, 0, TempBuffer.length)) != -1) {
				// write from the i-buffer to the output File
				bufferedOutput.write(TempBuffer, 0, i_bytesRead);
			}
		} catch (Exception ee) {
			logWriter.write("Exception occured when Copying fileName:" + sourceFile);
			status = false;
		} finally {
			try {
				bufferedInput.close();
				bufferedOutput.close();
			} catch (Exception ignore) {
			}
		}
		if (status) {
			File f = new File(sourceFile);
			f.delete();
		}
		return status;
	}

	private boolean uncompressZipFile(String fileName) {
		String extractPath = fileName.substring(0, fileName.lastIndexOf('/'));
		boolean status = true;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(fileName);
			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				if (entry.isDirectory()) {
					// Assume Directories are stored parents first then children
					(new File(extractPath + "/" + entry.getName())).mkdir();
					continue;
				}
				// this is a file
				String name = entry.getName();
				if (name == null) {
					// entry without a name
					continue;
				}
				File target = new File(extractPath + "/" + name);
				if (!PCSync.isInsideFolder(new File(extractPath), target)) {
					throw new IOException("Zip entry outside of the extraction folder: " + name);
				}
				copyInputStream(zipFile.getInputStream(entry), new BufferedOutputStream(
						new FileOutputStream(target)));
			}
		} catch (Exception ee) {
			status = false;
			logWriter.write("Exception thrown when Extracting the file " + fileName + ":" + ee.toString());
		} finally {
			try {
				if (zipFile != null)
					zipFile.close();
			} catch (IOException ignore) {
			}
		}
		return status;
	}

	/**
	 * this function copies data from a input ZipStream to a BufferedOutputStream
	 */
	private void copyInputStream(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) >= 0)
			out.write(buffer, 0, len);
		in.close();
		out.close();
	}

	private void serializeTheHashtable(String path) {
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(path));
			objectOutputStream.writeObject(serverHashTable);
			objectOutputStream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String getPath(String path) {
		path = getUnixPath(path);
		int slashpos = path.lastIndexOf("/");
		if (slashpos > 1)
			return path.substring(0, slashpos + 1);
		return path + "/";
	}

	public static String getUnixPath(String p) {
		StringBuffer buf = new StringBuffer(p);
		for (int x = 0; x < buf.length(); x++) {
			if (buf.charAt(x) == '\\') {
				buf.setCharAt(x, '/');
			}
		}
		return buf.toString();
	}

	private void sleepThread(int i_sleepTime) {
		try {
			Thread.sleep(i_sleepTime);
		} catch (InterruptedException ee) {
		}
	}

	
	private void updateProgress(int value) {
		progressBar.setValue(value);
	}
}
