/*
 * Keeps a client PC's files in step with a list published on a server and shows progress in a
 * window. main reads settings through PCSyncConnection and calls doSynchronization. That method
 * loads a native helper, compares the server's PCSyncFile table with the client's copy, downloads
 * each new or changed file, asks the helper to apply them, and saves the server table as the
 * client copy. The window stays hidden unless files must be updated or an error occurs. The fields
 * in, out and connection hold the current download so closeStreams and the Close button can
 * release them.
 */
package com.beltefen.slsmkt.mds2002.common.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PCSync extends JFrame {

    /**
     * Readable names for the status flag that getStatus returns.
     */
    public static boolean SUCCESS = true;
    public static boolean FAIL = false;

    private final static byte baseCR = 0x02;

    private final static byte baseLF = 0x03;

    //server & client filenames
    private URL serverURL;
    /**
     * serverPath is the directory part of the server URL's file, ending in a slash, and prefixes
     * every download URL; clientPath is the client root that download targets and existence checks
     * are built on.
     */
    private String serverPath;
    private String clientPath;
    /**
     * Set to FAIL only when every attempt at a file returns false; exception paths abort without
     * touching it.
     */
    private boolean status = SUCCESS;

    /**
     * Static so writeIniFile can read it: slot i holds the local path of the i-th download once it
     * succeeds, and slots of files never downloaded stay null.
     */
    private static Object[] outList = null;
    public static boolean DEBUG = false;
    /**
     * State for writeIniFile; oldext and cnt are static, so they carry over if the method runs
     * more than once.
     */
    private static FileWriter pcsyncini = null;
    private static String oldext = null;
    private static int cnt = 0;

    private JButton closeButton = null;
    private JPanel dialogPanel = null;
    private JScrollPane scrollPane = null;
    private JTextArea statusTextArea = null;
    private JButton printButton = null;
    private JLabel statusLabel = null;
    public String statusMessage = "";
    public PCSyncConnection pcsyncConnection = null;
    private PCSyncInterface pcSyncInterface = null;
    /**
     * Names handed to the native helper, both to apply updates and to delete temporary files after
     * a failed download.
     */
    public String[] filesList;
    /**
     * Write index into filesList, advanced once per successful download.
     */
    int count = 0;
    /**
     * Set by handleException; main reads it to decide whether to exit or leave the window open.
     */
    private static boolean isError = false;
    PrintText printText = null;
    /**
     * Snapshot of the status text taken before the button instructions are appended, so a printout
     * leaves them out.
     */
    public String printString = null;

    /**
     * Fields rather than locals so closeStreams and the Close button listener can reach the
     * current download's streams and connection.
     */
    BufferedInputStream in = null;
    BufferedOutputStream out = null;
    HttpURLConnection connection = null;
    String existingFilename = null;

    /**
     * Creating PCSyncConnection loads the properties file that main reads next.
     * DO_NOTHING_ON_CLOSE means the frame's own close box does nothing, so the process ends only
     * through the Close button or main.
     */
    public PCSync() {
        super();
        setTitle("PCSync");
        this.pcsyncConnection = new PCSyncConnection();
        this.setSize(556, 392);
        this.setResizable(false);
        this.setLocation(200, 200);
        this.setContentPane(getdialogPanel());
        this.setDefaultCloseOperation(this.DO_NOTHING_ON_CLOSE);

        // Adds the frame's border insets so the content area keeps the 556 by 392 design size.
        Insets insets = getInsets();
        setSize(getWidth() + insets.left + insets.right, getHeight() + insets.top + insets.bottom);
        setVisible(false);
    }

    /**
     * Created hidden; handleException makes it visible.
     */
    private JButton getCloseButton() {
        if (null == closeButton) {
            closeButton = new javax.swing.JButton();
            closeButton.setMnemonic('C');
            closeButton.setText("Close");
            closeButton.setBackground(new Color(132, 201, 237));
            closeButton.setForeground(Color.white);
            closeButton.setBounds(74, 323, 85, 25);
            closeButton.setVisible(false);
            this.closeButton.addActionListener(new CloseButtonListener());
        }

        return closeButton;
    }

    /**
     * The null layout means every child places itself with setBounds. The recursive calls to
     * getdialogPanel return at once, because dialogPanel was assigned just above.
     */
    private JPanel getdialogPanel() {
        if (dialogPanel == null) {
            dialogPanel = new JPanel();
            dialogPanel.setName("dialogPanel");
            dialogPanel.setLayout(null);
            dialogPanel.setBackground(Color.white);
            getdialogPanel().add(getStatusLabel(), getStatusLabel().getName());
            getdialogPanel().add(getScrollPane(), getScrollPane().getName());
            getdialogPanel().add(getCloseButton(), getCloseButton().getName());

            getdialogPanel().add(getPrintButton(), getPrintButton().getName());
        }
        return dialogPanel;
    }

    private JScrollPane getScrollPane() {
        if (scrollPane == null) {
            // The vertical bar appears only when the text outgrows the view; lines wrap instead of
            // scrolling sideways.
            scrollPane = new javax.swing.JScrollPane(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setBounds(73, 106, 428, 195);
            getScrollPane().setViewportView(getTextArea());
        }
        return scrollPane;
    }

    private JTextArea getTextArea() {
        if (statusTextArea == null) {
            statusTextArea = new javax.swing.JTextArea(25, 100);
            statusTextArea.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
            statusTextArea.setBounds(0, -3, 426, 202);
            statusTextArea.setEditable(false);
            statusTextArea.setLineWrap(true);
        }
        return statusTextArea;
    }

    private JButton getPrintButton() {

        if (printButton == null) {
            printButton = new javax.swing.JButton();
            printButton.setText("Print");
            printButton.setMnemonic('P');
            printButton.setBackground(new Color(132, 201, 237));
            printButton.setForeground(Color.white);
            printButton.setBounds(214, 324, 85, 25);
            printButton.setVisible(false);
            this.printButton.addActionListener(new PrintButtonListener());
        }

        return printButton;
    }

    private JLabel getStatusLabel() {
        if (statusLabel == null) {
            statusLabel = new javax.swing.JLabel();
            statusLabel.setText("Status Message");
            statusLabel.setBackground(Color.white);
            statusLabel.setBounds(74, 59, 128, 21);
            statusLabel.setForeground(Color.black);

        }
        return statusLabel;
    }

    /**
     * Needs the text area built by the constructor. After appending, the caret moves to the last
     * character so the scroll pane follows the newest line; if the area were still empty, the
     * position would be -1, which setCaretPosition rejects.
     */
    public void setStatusMessage(String statusMessage) {
        statusTextArea.append(statusMessage);

        //Set the cursor position to the last char in the textarea
        statusTextArea.setCaretPosition(statusTextArea.getText().length() - 1);

    }

    /**
     * Shows the window, marks the run as failed and reveals both buttons. Callers return right
     * after, so the Close button becomes the way out of the process.
     */
    public void handleException(String statusMessage){

        this.setVisible(true);
        isError = true;
        statusTextArea.append(statusMessage + "\nPCSync Client Update is not successful\n");
        // Taken before the instructions below are appended.
        printString = statusTextArea.getText();          
        statusTextArea.append("Click on Close button to proceed\nOR \nClick on Print button to generate a report");
        statusTextArea.setCaretPosition(statusTextArea.getText().length() - 1);
        closeButton.setVisible(true);
        printButton.setVisible(true);
    }

    /**
     * Runs one update pass. It stops at the first failure, after reporting it through
     * handleException. The client table is rewritten only when every step before it succeeded.
     */
    public void doSynchronization(String serverFilename, String clientFilename) {
        setVisible(false);
        // The helper must be loaded first, because deleteTempFiles and updateFiles are called on
        // pcSyncInterface later.
        if (!loadDLL()) {
            handleException("Failed to load the native dll\n");
            return;
        }

        this.setStatusMessage("Logging on to the DealerCONNECT \n");
        this.setStatusMessage("Logged on successfully \n");

        //URL objects
        URL server = null;

        String iPath = null;

        //Convert String to URL
        try {
            server = new URL(serverFilename);

        } catch (Exception e) {

            handleException(" Error Occured while updating the Client \n Error :" + e.toString());
            return;
        }
        //Store server URL and path to class variables
        serverURL = server;

        // For a server file "/a/b/pcsync.cfg", getPath gives "/a/b/". The next line keeps only the
        // first three characters of the client filename, so "c:\x\pcsync.cfg" gives "c:\"; a name
        // shorter than three characters throws.
        this.serverPath = getPath(server.getFile());

        //Resolve release level path of client
        this.clientPath = clientFilename.substring(0,3);
       
        //Instantiate handles to file objects & variables
        PCSyncFile serverPCSyncFile = null;
        PCSyncFile clientPCSyncFile = null;

        //Obtain file object handles for server & client HTTP versions of pcsync.cfg
        boolean localFileLoaded = true;
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        this.setStatusMessage("Downloading the pcsync.cfg file from the server\n");
        if (DEBUG) {
            System.out.println("PCSYNC: clientPath=" + this.clientPath + "\n\tserverPath=" + this.serverPath + "\n\tserverURL=" + server);
        }
        try {
            // Without the server table there is nothing to compare, so this failure ends the run.
            serverPCSyncFile = new PCSyncFile(server);
        } catch (Exception fnfExc) {

            handleException(fnfExc.toString());
            return;
        }
        try {
            // A missing or unreadable client table is only printed: clientPCSyncFile stays null,
            // an empty table is compared instead, and every server entry is then downloaded.
            clientPCSyncFile = new PCSyncFile(clientFilename);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        this.setStatusMessage("Checking the pcsync.cfg file for updates \n");

        //Generate list of file subNames to download to client
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        Vector filesToDownload = getFilesToDownload(serverPCSyncFile.getHashtable(),
                clientPCSyncFile == null ? new Hashtable() : clientPCSyncFile.getHashtable());

        //Set up array of file subNames to be updated on client
        this.filesList = new String[filesToDownload.size()];
        // Filled in the same order as the download list; the download loop below rewrites it in
        // that order.
        for (int i = 0; i < filesToDownload.size(); i++) {
            this.filesList[i] = (String) filesToDownload.elementAt(i);
        }
        if (DEBUG) {
            System.out.println("PCSYNC: clientHashtable=" + (clientPCSyncFile == null ? null : clientPCSyncFile.getHashtable())
                    + "\n\tserverHashtable=" + serverPCSyncFile.getHashtable()
                    + "\n\tgetFilesToDownload::" + filesToDownload);
        }

        //If required, get files from server, and replace local files
        if (!filesToDownload.isEmpty()) {

            // The window becomes visible only when at least one file must be fetched.
            this.setVisible(true);
            this.setStatusMessage("Client needs to be updated \n");
            // Sized so that the index i passed to downloadFile fits.
            this.outList = new Object[filesToDownload.size()];
            for (int i = 0; i < filesToDownload.size(); i++) {
                String iFN = (String) filesToDownload.elementAt(i);
                if (DEBUG) {
                    System.out.print("getting::" + iFN);
                }
                // The inner loop runs at most four times: the first attempt plus three retries.
                // The check at its top exits once an attempt succeeds.
                boolean fileStatus = false;
                //up to 3 retry for the same file download request
                for (int tryCnt = 0; tryCnt < 4; tryCnt++) {
                    if (fileStatus) {
                        break;
                    }

                    this.setStatusMessage("Downloading " + iFN + "... ");
                    try {
                        fileStatus = downloadFile(iFN, i);
                    } catch (Exception e) {
                        // An exception on attempts 0 to 2 triggers another try. On the fourth
                        // attempt it deletes the temporary files and ends the run.
                        if (tryCnt < 3) {
                            this.setStatusMessage("\n" + e.toString() + "File download failed ..Retrying ...\n");
                            continue;
                        }
                         if(filesList.length > 0){
                           pcSyncInterface.deleteTempFiles(filesList);
                          }
                        handleException("\n" + e.toString());
                        return;
                    }
                    if (fileStatus) {
                        this.setStatusMessage("Successfull\n");
                    }
                    // A false result means the file came out empty, and it is also retried.
                    if (!fileStatus) {
                        this.setStatusMessage("\nFile download failed ..Retrying ...\n");
                    }
                }
                // Reached only after four attempts all returned false.
                if (!fileStatus) {

                    status = FAIL;

                     if(filesList.length > 0){
                       pcSyncInterface.deleteTempFiles(filesList);
                      }
                    handleException("\nAll attempts of File " + iFN + " download failed ..\n");

                    return;
                }
                // This runs only after a success, and any failure returns early. By the end of the
                // loop, count therefore equals filesList.length and the order is unchanged.
                this.filesList[count++] = iFN;

                if (DEBUG) {
                    System.out.println("  status=SUCCESS");
                }
            }
        }

        // If the native update fails, the run returns before the client table is rewritten, so the
        // client keeps its old values.
        if (this.filesList.length > 0) {
            this.setStatusMessage("Updating the System ...\n");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if (!pcSyncInterface.updateFiles(this.filesList)) {
                handleException("PCSync failed while updating the files\n");
                return;
            }
        }

        //resave update pc sync file @ client
        serverPCSyncFile.serializeTheHashtable(clientFilename);
        // The server table has just been written under the client filename, so the next run's
        // comparison treats these entries as current.
        this.setStatusMessage("Client PC is upto date\n");
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        return;
    }

    /**
     **********************************************************************************
     * Return the path of the specified string, with forward slashes.
     * Example:  "c:\temp\myapp\out.txt" should return "c:/temp/myapp/"
     */
    public static String getPath(String fullPathName) {
        //Init
        String forwardPath = getUnixPath(fullPathName);
        // Only a last slash at index 2 or later is treated as a directory split. Otherwise the
        // whole string gets a slash appended, so "/x" becomes "/x/".
        int pathLen = forwardPath.lastIndexOf("/");
        if (pathLen > 1) {
            return forwardPath.substring(0, pathLen + 1);
        } else {
            //Root directory
            return forwardPath + "/";
        }
    }

    /**
     **********************************************************************************
     * Convert a path to UNIX representation
     * Example:  "c:\temp\myapp\out.txt" should return "c:/temp/myapp/out.txt"
     */
    public static String getUnixPath(String requestPath) {
        //Init
        StringBuffer fullPathName = new StringBuffer(requestPath);

        // Only backslashes change; every other character is copied as is.
        for (int i = 0; i < fullPathName.length(); i++) {
            if (fullPathName.charAt(i) == '\\') {
                fullPathName.setCharAt(i, '/');
            }
        }
        return fullPathName.toString();
    }

    /**
     **********************************************************************************
     * Generate a list of files to download by comparing PCSync.cfg hashtables.
     */
    private Vector getFilesToDownload(Hashtable serverHashtable, Hashtable clientHashtable) {
        //Init
        Vector outList = new Vector();
        // Returns each server key whose entry is missing from the client table, whose value
        // differs ignoring case, or whose local file is absent. Keys are compared exactly. The
        // local outList shadows the static field of the same name.
        Enumeration files = serverHashtable.keys();
        //Loop through Server pcsync.cfg file
        while (files.hasMoreElements()) {
            String key = (String) files.nextElement();
            String value = (String) serverHashtable.get(key);
            if (DEBUG) {
                System.out.println("serverHashtable\tkey=" + key + "\tvalue=" + value);
            }
            boolean exists = false;
            //Check for any new/updated files by calling the clientHashtable containsKey
            if (clientHashtable.containsKey(key)) {
                if (DEBUG) {
                    System.out.println("\t\t\tclientHashtable.containsKey(" + key + ")");
                }
                // Only a matching value leads to the file check; a mismatch leaves exists false
                // and queues the key.
                if (((String) clientHashtable.get(key)).equalsIgnoreCase(value)) {
                    // A leading slash is dropped before joining: with clientPath "c:\", key
                    // "/a/b.dll" is checked at "c:\a/b.dll".
                    String fname = key.charAt(0) == '/' ? clientPath + key.substring(1) : clientPath + key;
                    if (DEBUG) {
                        System.out.println("\t\t\tclientHashtable value matches serverHashtable!!!    fname=" + fname);
                    }
                    File iFile = new File(fname);
                    exists = iFile.exists();
                    if (DEBUG) {
                        System.out.println("\t\t\tClient file exists=" + exists);
                    }
                }
            }
            //If a new file to download, or existing file has been updated, add to download list
            if (!exists) {
                outList.addElement(key);
            }
        }//end while
        return outList;
    }

    /**
     **********************************************************************************
     * Download file from server and saves on client.
     */
    private boolean downloadFile(String fileName, int i) throws Exception {

        //Initialize
        boolean success = true;
        // Every file lands under clientPath + "/pcsync/", keeping the key's subfolders. The server
        // URL keeps the host, port and protocol of serverURL, with serverPath + subName as its
        // file. Returns false only for an empty result file.
        String serverFilename = null;
        
        //Remove leading forward slash from filename (if present)
        String subName = fileName.charAt(0) == '/' ? fileName.substring(1) : fileName;

        existingFilename = clientPath + "/pcsync/" + subName;

        File existingFile;

        //Download file and save
        try {

            // Canonical paths resolve "..", so a key like "../x" throws here. doSynchronization
            // then retries it like any other download exception.
            if (!isInsideFolder(new File(clientPath + "/pcsync/"), new File(existingFilename))) {
                throw new Exception("Invalid file name " + fileName);
            }

            // getPath strips the file name, so this creates any missing parent folders of the
            // target.
            File tmpfile = new File(PCSync.getPath(clientPath + "/pcsync/" + subName));
            boolean b = tmpfile.mkdirs();

            URL fileUrl = new URL(serverURL.getProtocol(), serverURL.getHost(), serverURL.getPort(), serverPath + subName);

            // Only https requests go through getConnection, which adds the cookie and content-type
            // headers. Once set, connection stays non-null for later calls.
            if (fileUrl.getProtocol().equalsIgnoreCase("https")) {
                connection = PCSyncConnection.getConnection(fileUrl);
            }

            existingFile = new File(existingFilename);
            // Plain URLs are read with openStream; https uses the prepared connection.
            this.in = connection == null ? new BufferedInputStream(fileUrl.openStream()) :
                    new BufferedInputStream(connection.getInputStream());
            this.out = new BufferedOutputStream(new FileOutputStream(existingFile));



            // Copies one byte at a time; the buffered streams keep the underlying reads and writes
            // in larger blocks.
            int character = 0;
            while (-1 != (character = this.in.read())) {
                this.out.write(character);
            }

        } catch (Exception e) {
            // On any failure both streams are closed and the error is rethrown with the file name.
            // A partly written target file is left in place.
            int i1 = 0;
            closeStreams();
            throw new Exception("Error occured while downloading " + fileName + "\n" + e.toString() + "\n");
        }

        // The output is flushed before closing so buffered bytes reach the file before its length
        // is checked below.
        try{
            this.in.close();
            this.out.flush();
            this.out.close();
        }catch(Exception e){
            System.out.println("Error occured while closing the Connection");
            closeStreams();
            throw new Exception("Error occured while downloading " + fileName + "\n" + e.toString() + "\n");
        }
        //Finally check to ensure files downloaded
        if (existingFile.exists() && existingFile.length() == 0) {
            // Only an existing file of length zero counts as failure; a missing file passes this
            // check.
            if (DEBUG) {
                System.out.println("...file not created or is zero length...");
            }
            success = false; //failed
        }

        // The path is recorded for writeIniFile only on success.
        if (success) {
            outList[i] = existingFilename;
        } else {
            if (DEBUG) {
                System.out.println("\nFailed to download file <" + subName + "> reverting back to orignal file before download...");
            }
        }
        return success;
    }

    /**
     * Close errors are ignored so that cleanup never hides the original exception.
     */
    private void closeStreams() {
        try { if (this.in != null) this.in.close(); } catch (IOException e) { }
        try { if (this.out != null) this.out.close(); } catch (IOException e) { }
    }

    /**
     * Appending the separator keeps a base of "c:\pcsync" from matching "c:\pcsyncX\a". Canonical
     * paths also resolve "." and "..", so lexical tricks in the name are flattened before the
     * prefix test.
     */
    public static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     **********************************************************************************
     * Load native DLL.
     */
    private boolean loadDLL() {
        // Returns whatever the helper's initNativeCode reports, and keeps the helper for later
        // delete and update calls.
        this.pcSyncInterface = new PCSyncInterface();
        if (!this.pcSyncInterface.initNativeCode()) {
            return false;
        }

        return true;

    }

    public boolean getStatus() {
        return status;
    }

    /**
     * Returns the elements' toString values in natural string order. Every element must be
     * non-null, because toString is called on each.
     */
    private static ArrayList sort(Object[] strArray) {
        Hashtable sortedHashTable = new Hashtable();
        String outstrs[] = new String[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            outstrs[i] = strArray[i].toString();
        }
        List l = Arrays.asList(outstrs);
        ArrayList sorted = new ArrayList(l);
        Collections.sort(sorted);
        return sorted;
    }

    /**
     * Writes the successful download paths, sorted, as an INI-style file with CRLF line ends.
     * Exceptions are printed and swallowed.
     */
    private static void writeIniFile() {
        try {
            if (outList != null) {
                pcsyncini = new FileWriter(new File("c:\\mds2002client\\pcsync.ini"));
                for (Iterator it = sort(outList).iterator(); it.hasNext();) {
                    String fileName = (String) it.next();
                    if (DEBUG) {
                        System.out.println("fileName" + fileName);
                    }
                    // Takes the last four characters and drops a leading dot: "a.dll" gives
                    // ".dll", then "dll"; "a.java" gives "java". Names shorter than four
                    // characters throw, and the catch below ends the write.
                    String extension = fileName.substring(fileName.length() - 4, fileName.length());
                    if (extension.charAt(0) == '.') {
                        extension = fileName.substring(fileName.length() - 3, fileName.length());
                    }
                    // A new "[ext]" header starts whenever the extension differs from the previous
                    // entry's. Sorting is by full path, so one extension can open more than one
                    // section.
                    if (!extension.equals(oldext)) {
                        pcsyncini.write("[" + extension + "]");
                        pcsyncini.write(13);
                        pcsyncini.write(10);
                        oldext = extension;
                        cnt = 0;
                        cnt++;
                    } else {
                        cnt++;
                    }
                    // Entries are numbered F1, F2 and so on, restarting at 1 after each header.
                    pcsyncini.write("F" + cnt + " =");
                    pcsyncini.write(fileName);
                    pcsyncini.write(13);
                    pcsyncini.write(10);
                }
                pcsyncini.flush();
                pcsyncini.close();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return;
    }

    public static void main(String[] args) throws Exception {

        PCSync pcs = new PCSync();
        // Properties come from the static table loaded by the PCSyncConnection constructor. It is
        // null if the file could not be read, and the next lines then throw.
        Properties config = pcs.pcsyncConnection.getProperties();
        String pcsyncServerURL = config.getProperty("MDS_PCSYNC_URL");
        String pcsyncClientFilename = config.getProperty("MDS_PCSYNC_LOC");
        String pcsyncRunFlg = config.getProperty("MDS_PCSYNC_UPDATE");
        String pcsyncDEBUG = config.getProperty("MDS_PCSYNC_DEBUG", " ");

        // Only the first character counts after upper-casing: "true", "1" or "on" turn debugging
        // on. The default " " leaves it off.
        char dbgC = (pcsyncDEBUG.toUpperCase()).charAt(0);
        if (dbgC == 'T' || dbgC == '1' || dbgC == 'O') {
            DEBUG = true;
        }
        if (DEBUG) {
            System.out.println("PCSYNC: pcsyncDEBUG=" + pcsyncDEBUG
                    + "\n\tpcsyncRunFlg=" + pcsyncRunFlg
                    + "\n\tpcsyncServerURL=" + pcsyncServerURL
                    + "\n\tpcsyncClientFilename=" + pcsyncClientFilename);
        }

        System.out.println("The PCSync server URL is" + pcsyncServerURL);
        // MDS_PCSYNC_UPDATE must be present; "false", in any case, ends the program before any
        // sync.
        if (pcsyncRunFlg.equalsIgnoreCase("false")) {
            System.out.println("PCSync Update flag has been set to false");
            System.exit(0);
        }


        pcs.doSynchronization(pcsyncServerURL, pcsyncClientFilename);

        // After an error the method returns without exiting, so the window stays open until Close
        // is pressed.
        if (!isError)
        {
            System.exit(0);
        }          
        return;
    }


   /**
    * Prints the snapshot taken in handleException, not the live text area.
    */
   class PrintButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            printText = new PrintText();
            printText.doPrinting(printString);

        }
    }

    /**
     * Releases the current download's output stream and connection before ending the process;
     * close errors are only printed.
     */
    class CloseButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            try{
             if (out!=null) {             
                 out.flush();
                 out.close();
             }
              if (connection!=null) {
                    connection.disconnect();
              }
            }catch(Exception ex){
              System.out.println("Exception is thrown while closing the connection");
            }
            System.exit(0);
         }
    }

    
}
