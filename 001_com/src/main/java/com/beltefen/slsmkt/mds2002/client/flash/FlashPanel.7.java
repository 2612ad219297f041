/*
 * Searches for flash updates and shows them in a table. The search can run by VIN, by the
 * vid/year-model-engine selection, by part number, by service bulletin number or by a list of
 * vehicle part numbers. loadFlashTable is the central path: it reads the input fields, records the
 * kind of search in `search`, and extends getFlashListurl and a JSON request. It then fetches the
 * list through getFlashList or getFlashListTA, or reuses the list from getVehicleInfo, and
 * rewrites flashLabel, the table and the status line in msgDoc. prepareAllStyles must fill ht
 * before that status line is written. setParms can prefill the fields and start a search, and
 * postFlashMetrics reports timings back to the server.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import org.json.JSONObject;

public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener

{

    /**
     * When true, the list URL uses SERVICE=getFlashListTA with TABID=J2534, and part searches keep
     * the last list element instead of splitting off a valid-parts table.
     */
    boolean DRBIIIEmulatorFlag =false;
    /**
     * Text shown after the "available flashes for" label: year, model and engine, a part number or
     * a bulletin number; vehicle part searches append each valid number followed by a space.
     */
    String flashListCriteria = new String();
    String relatedTSBCriteria = new String();
    JLabel flashLabel;
    /**
     * Flash list taken from index 3 of the VIN info vector; it becomes flashList only for an
     * MDS_VIN search and is set back to null after every error-free load.
     */
    private Vector vehicleFlashList = null;

    /**
     * Filled only for part or vehicle-part searches in app mode 1 without the emulator, by
     * removing the last element of the fetched list.
     */
    private Hashtable validPartsTable = null;
    private HTTPWrapper httpWrapper = null;
    /**
     * Stays "YME" unless a VIN lookup returns at least five entries, in which case the last entry
     * replaces it.
     */
    private String flashResultType = "YME";


    String dealerCode;

    /**
     * Search kind chosen by loadFlashTable; each later check overwrites an earlier one, and it is
     * reset to "" at the end of every run that reaches the end.
     */
    String search= "";
    SimpleAttributeSet aset;
    /**
     * Named text styles filled by prepareAllStyles under BigBlack, BoldBlack, NormalBlack and
     * BoldRed; the status line looks up BoldBlack.
     */
    Hashtable ht;
    DefaultStyledDocument msgDoc;
    JTable flashTable;
    JTextPane spaceMessageArea;
    /**
     * Row indexes into flashTable that filterFlashArray reads column 0 from.
     */
    int [] selectedFlashes;
    boolean connectedToDevice;
    String[] vehicleInfo;
    /**
     * Device capacity in KB, shown in the status line only while connectedToDevice is true.
     */
    int deviceSpace = 0;
    /**
     * Every service URL is this value with "SERVICE=..." appended directly, so it must already end
     * with the query separator.
     */
    String rootUrl="";
    JComboBox yearComboBox;
    JTextField partNumber;
    JTextField TSBNumber;
    JTextField vin;
    /**
     * Sorted by key, so loadYME walks the years in ascending key order.
     */
    private TreeMap yme;
    /**
     * Any entry, even an empty one, switches the search kind to MDS_VEHICLE.
     */
    private Vector vehiclePartNumbers = new Vector();
    /**
     * Rebuilt from rootUrl at the start of every loadFlashTable call, then extended with &VID,
     * &enteredPartNumber and &enteredTSBNumber as criteria apply.
     */
    private String getFlashListurl;
    static LogWriter logWriter = null;


    public Vector year;
    public Vector flashList= new Vector();
    public String selectedYear = "";
    public String selectedModel = "";
    public String selectedEngine = "";
    /**
     * Last key added by loadFlashTable's year loop in loadYME; it persists between calls, so a
     * first key equal to the last one seen is skipped.
     */
    String temp="";
    /**
     * A nonzero value adds &VID to the URL and a "yme" entry to the JSON request, unless a VIN
     * search already succeeded.
     */
    public long vid;





    /**
     *
     * Fills the flash table with data.
     */

    public void loadFlashTable()
    {
        // Each input field is checked in turn, and invalid input only sets error, so later fields
        // are still parsed. No list is fetched if any check failed or no search kind was chosen,
        // and the status line is rewritten only on that error-free path.
        logWriter.write("The vid for loading the flashTable is:"+vid);
        boolean error = false;

        String locale = this.getLocale(Locale.getDefault().toString());


        // This JSON request is sent only in app mode 2, through getFlashListTA; other modes use
        // the URL. A failing put is swallowed, which leaves that key out.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("service", "getFlashList");
            requestObject.put("locale", locale);
            requestObject.put("vciSN", "vciSN");
            requestObject.put("browser", "SS");
        }catch(Exception e) {

        }

        // If DRBIII emulator is selected
        if(DRBIIIEmulatorFlag) {
            logWriter.write("DRBIII emulator + show updates is enabled");
            getFlashListurl =  rootUrl + "SERVICE=getFlashListTA&TABID=J2534"+"&LOCALE="+ locale+"&BROWSER=TT";
        }else {
            logWriter.write("only show updates is enabled");

            // The MDS_TECHTOOLS_VERSION property is joined directly onto "FlashApp" with no
            // separator, so the two form one TABID value.
            getFlashListurl = rootUrl + "SERVICE=getFlashList&TABID=FlashApp" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_VERSION") + "&LOCALE="+ locale;
        }

        /**
         * Search by VIN when a VIN is entered and no model year is selected
         */
        if (vin.getText().trim().length() > 0 && yearComboBox.getSelectedItem().equals("")) {
            logWriter.write("VIN Number is not equal to null");
            // An 18-character entry drops its first character. For example, a 17-character VIN
            // with one prefix character becomes just the 17 VIN characters.
            if(vin.getText().length() == 18){
                vin.setText(vin.getText().substring(1));
            }
            if (this.validateVIN(vin.getText().trim())) {

                // In app mode 2 a VIN search returns at once, before any URL, criteria or list
                // work.
                if (AppMode.getAppMode() == 2 )
                {
                    JOptionPane.showMessageDialog(this, "VIN based flash search is currently not supported. Please search for flash updates using Year/Model/Engine or Part Number or Service Bulletin Number.");
                    this.setCursorBusy(false);
                    return;
                } else {
                    String vinYME = "";
                    // Layout used here: index 1 holds the YME string, index 2 a note, index 3 the
                    // flash list, and the last element the result type once the size is at least
                    // 5. A null vector is treated like an empty YME.
                    Vector infoVector = this.getVehicleInfo(vin.getText().trim()); /* Sending Call to the Main Frame */
                    if(infoVector ==null)
                    {
                        vinYME = null;
                    }
                    else
                    {
                        vinYME = (String)infoVector.get(1);
                        vinYME = vinYME.trim();
                        logWriter.write("The YME Retrieved from the MainFrame:" + vinYME);

                        vehicleFlashList = (Vector) infoVector.get(3);

                        if(infoVector.size() >= 5) {
                            flashResultType =(String)infoVector.lastElement();
                            logWriter.write("The flashSearchByVIN Result Type:"+flashResultType);
                        }
                    }

                    if (vinYME == null || vinYME.equals("")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_INVALID_VIN");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if (vinYME.indexOf('@')> 0) {
                        this.setYME(vinYME);

                        String vinNote = "";

                        if(infoVector.get(2)!=null)
                            vinNote = ((String) infoVector.get(2)).trim();

                        // The VIN field is replaced by the note, uppercased, with "INVALID VIN "
                        // removed; for example, a note "invalid vin 1abc" leaves "1ABC".
                        String vinMessage = ((String)vinNote).toUpperCase().replaceAll("INVALID VIN ", "").trim();
                        vin.setText(vinMessage);
                        // Built from selectedYear, selectedModel and selectedEngine immediately
                        // after setYME.
                        flashListCriteria = selectedYear + " " + selectedModel + " "+ selectedEngine;
                        search = "MDS_VIN";
                        vin.setText(vin.getText().trim().toUpperCase());

                    } else if (vinYME.equals("1")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_1");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("3")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_3");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("4")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_4");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("5")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_5");
                        vin.requestFocus();
                        vin.selectAll();
                    } else if(vinYME.equals("8")) {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_ERROR_MESSAGE_8");
                        vin.requestFocus();
                        vin.selectAll();
                    } else {
                        error = true;
                        this.setCursorBusy(false);
                        this.handleExceptions("MDS_VIN_GENERAL_ERROR_MESSAGE");
                        vin.requestFocus();
                        vin.selectAll();
                    }
                }

            } else { //VIN is wrong
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_WRONG_VIN");
                vin.requestFocus();
                vin.selectAll();
            }
        }

        // Skipped when the VIN search succeeded. A vid that isStarSCANVehicle accepts shows a
        // message and returns before any fetch.
        if (vid != 0 && !search.equals("MDS_VIN")) {
            if(isStarSCANVehicle(new Long(vid).toString())){
                this.showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
                this.setCursorBusy(false);
                return;
            }else {
                search = "yme";
                // Without a selected year, flashListCriteria keeps whatever text it already had.
                if (!selectedYear.equals("")) {
                    flashListCriteria = selectedYear + " " + selectedModel + " "+ selectedEngine;
                    relatedTSBCriteria = flashListCriteria;
                }
                getFlashListurl = getFlashListurl+ "&VID="+vid;
                try {
                    requestObject.put("yme", new Long(vid).toString());
                }catch(Exception e) {

                }
            }
        }
        //Check the PartNumber text field
        if (partNumber.getText().trim().length() > 0) {

            // validatePartNumber returns the value to send or null. A valid part number overrides
            // any earlier search kind, while the URL keeps the parameters already added, for
            // example both &VID and &enteredPartNumber.
            String partNo = this.validatePartNumber(partNumber.getText().trim());
            if (partNo != null) {
                search = "part";
                flashListCriteria = partNo;
                getFlashListurl = getFlashListurl+ "&enteredPartNumber=" +partNo;
                try {
                    requestObject.put("enteredPartNumber", partNo);
                }catch(Exception e) {

                }
            } else {
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_INVALID_PART_NUMBER");
                partNumber.requestFocus();
                partNumber.selectAll();
            }
        }

        //Check the TSB Number text field
        if (TSBNumber.getText().trim().length() > 0) {
            // Same rule as the part number. Since this check comes later, a valid bulletin number
            // makes the search kind "tsb" even when a part number was also entered.
            String tsbNo = this.validateTSBNumber(TSBNumber.getText().trim());
            if (tsbNo != null) {
                search = "tsb";
                flashListCriteria = tsbNo;
                getFlashListurl = getFlashListurl+ "&enteredTSBNumber=" +tsbNo;
                try {
                    requestObject.put("enteredTSBNumber", tsbNo);
                }catch(Exception e) {

                }
            } else {
                error = true;
                this.setCursorBusy(false);
                this.handleExceptions("MDS_INVALID_TSB_NUMBER");
                TSBNumber.requestFocus();
                TSBNumber.selectAll();
            }
        }


        // Check all Vehicle Part Numbers
        for(int i=0; i < vehiclePartNumbers.size(); i++) {

            search = "MDS_VEHICLE";
            if (vehiclePartNumbers.elementAt(i)!= null && !vehiclePartNumbers.elementAt(i).equals("")) {
                if (this.validatePartNumber(vehiclePartNumbers.elementAt(i).toString()) != null) {

                    flashListCriteria = flashListCriteria + vehiclePartNumbers.elementAt(i)+ " ";
                    getFlashListurl = getFlashListurl+ "&enteredPartNumber=" +vehiclePartNumbers.elementAt(i);
                }

            }
        }


        logWriter.write("getFlashListurl=="+getFlashListurl);

        // Reached with search still "" when no field supplied a criterion.
        if (!(search.equals("MDS_VIN") || search.equals("yme") || search.equals("part") || search.equals("tsb") || search.equals("MDS_VEHICLE"))) {
            error = true;
            this.handleExceptions("MDS_DATA_INTEGRITY_ERROR");
        }

        if (error == false) {

            logWriter.write("The flasList url at loadFlashTable is:"+getFlashListurl);
            if(search.equals("MDS_VIN"))
            {
                logWriter.write("FlashList is loaded by the FlashListByVIN Service");
                flashList = vehicleFlashList;
            }
            else
            {
                logWriter.write("FlashList is loaded by the FlashList Service");
                // App mode 2 sends the JSON request; every other mode sends the accumulated URL.
                if(AppMode.getAppMode() == 2){
                    flashList = getFlashListTA(requestObject);

                }else {
                    flashList = getFlashList(getFlashListurl);
                }

            }
            // For part searches the last element of the list holds the valid parts table
            if (search.equals("part")  || search.equals("MDS_VEHICLE")) {
                validPartsTable = null;
                if (flashList != null && flashList.size() > 0 && !DRBIIIEmulatorFlag && AppMode.getAppMode() == 1) {
                    validPartsTable = (Hashtable) flashList.remove(flashList.size() - 1);
                }
                this.setCursorBusy(false);
            }
            vehicleFlashList = null;
            // A null or empty list leaves the previous label and table as they were, but the
            // status line below is still rebuilt from flashTable's current counts.
            if (flashList != null && !flashList.isEmpty()) { //we have the flashes
                flashLabel.setText(localize("MDS_AVAILABLE_FLASHES") + " " + localize("MDS_FOR") + " " + flashListCriteria);

                this.createFlashLocation();
                this.displayFlashTable();
            }
            try {
                // The status line is cleared and rewritten. When connected, it gets a green
                // background and a used-space figure of 0 out of deviceSpace KB. A
                // BadLocationException is ignored, which leaves the line partly written.
                msgDoc.remove(0, msgDoc.getLength());
                if (connectedToDevice) {
                    spaceMessageArea.setBackground(new Color( 0, 255, 102 ));
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_SELECTION") + " " +flashTable.getSelectedRowCount() + " " +
                                    localize("MDS_OF") + " " +flashTable.getRowCount(),
                            (AttributeSet)ht.get("BoldBlack"));
                    msgDoc.insertString(msgDoc.getLength(),
                            "       ",(AttributeSet)ht.get("BoldBlack"));
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_DRB_SPACE_USED") + " " + "0" + " " + localize("MDS_OF") + " " + deviceSpace + " KB",
                            (AttributeSet)ht.get("BoldBlack"));
                } else {
                    spaceMessageArea.setBackground(Color.white);
                    msgDoc.insertString(msgDoc.getLength(),
                            localize("MDS_SELECTION") + " " +flashTable.getSelectedRowCount() + " " +
                                    localize("MDS_OF") + " " + flashTable.getRowCount(),
                            (AttributeSet)ht.get("BoldBlack"));
                }
            } catch (BadLocationException e) {
                //ignored
            }
        } //if no error
        // The reset keeps the next call from inheriting this search kind.
        search = "";
        this.setCursorBusy(false);
    } //loadFlashTable

    public void loadYME() {

        // year is created once and never cleared, so repeated calls append the years again and add
        // them to the combo box again.
        if(year == null) {
            year = new Vector();
        }
        logWriter.write("before YME");
        this.yme = this.getYMETreeMap();
        /* This code adds the years to the year list from the yme list */
        if (yme != null) {

            Set s = yme.entrySet();
            Iterator i= s.iterator();
            Map.Entry me;
            while(i.hasNext()) {
                me = (Map.Entry)i.next();
                // Keys are compared by their toString form, so only consecutive equal strings are
                // collapsed.
                if(!temp.equals(me.getKey().toString())) {
                    temp= me.getKey().toString();
                    year.add(temp);
                }

            }
            // The years are added in reverse, so keys 2001, 2002 and 2003 appear as 2003, 2002,
            // 2001.
            if(yearComboBox !=null) {
                    for (int count=year.size()-1; count >=0;count--)
                        yearComboBox.addItem(year.get(count));
                }
        }

        this.setCursorBusy(false);

    } // loadYME


    /** Returns the localized text for the given key
     * @param localeName
     * @return
     */
    public String localize(String localeName)
    {
        // Delegates to Localizer.localizeString for the given key.
        return Localizer.localizeString(localeName);
    }

    public void postFlashMetrics(String[] durations, String[] fileSizes, String[] fileNames)
    {
        // Makes two independent posts: source 2 to destination 3 with durations[0], then source 3
        // to destination 4 with durations[1]. Both use fileSizes[0] and fileNames[0]. The arrays
        // are indexed before either try block, so fewer than two durations throws to the caller,
        // and a failure in the first post is only logged before the second runs.
        ObjectInputStream objInpStream = null;

        Object response = null;

        String sourceId = "2";
        String destinationId = "3";
        String url = rootUrl + "SERVICE=postFlashMetrics&TABID=FlashApp";
        String urlParams = url+"&dealerCode="+this.dealerCode+"&sourceId="+sourceId+"&destinationId="+destinationId+"&duration="+durations[0];
        urlParams+= "&type=101&fileSize="+fileSizes[0]+"&fileName="+fileNames[0];


        logWriter.write("postFlashMetricsURL="+urlParams);
        try {

            Timer timer = new Timer();
            int errorStringSize=25;
            byte[] errorbuffer= new byte[errorStringSize];
            byte[] bresponse;

            // A null result becomes an exception whose message is the 25-byte error buffer decoded
            // with the platform charset.
            if ((bresponse = this.httpWrapper.getDataFromServer(urlParams, Domain.getDCCookies(), errorbuffer)) == null) {
                throw new Exception(new String(errorbuffer));
            }

            // The reply must deserialize as a String; any other class is rejected by the stream,
            // and the resulting exception is logged.
            objInpStream = createStringInputStream(bresponse);
            response = objInpStream.readObject();
            String returnStr = (String) response;

            timer.stop();

            logWriter.write("Posting Flash metrics took "+ timer.elapsed());

        } catch (Exception e) {
            logWriter.write("Exception in postFlashMetrics=="+e.toString());

        } finally
        {
            // objInpStream is shared by both posts, so each finally block closes whichever stream
            // was opened last.
            try {
                if (objInpStream != null)
                    objInpStream.close();
            } catch (Exception e1) {
            }
        }

        sourceId = "3";
        destinationId = "4";
        url = rootUrl + "SERVICE=postFlashMetrics&TABID=FlashApp";

        urlParams = url+"&dealerCode="+this.dealerCode+"&sourceId="+sourceId+"&destinationId="+destinationId+"&duration="+durations[1];
        urlParams+= "&type=101&fileSize="+fileSizes[0]+"&fileName="+fileNames[0];

        logWriter.write("postFlashMetricsURL="+urlParams);
        try {

            Timer timer = new Timer();
            int errorStringSize=25;
            byte[] errorbuffer= new byte[errorStringSize];
            byte[] bresponse;

            if ((bresponse = this.httpWrapper.getDataFromServer(urlParams, Domain.getDCCookies(), errorbuffer)) == null) {
                throw new Exception(new String(errorbuffer));
            }

            objInpStream = createStringInputStream(bresponse);
            response = objInpStream.readObject();
            String returnStr = (String) response;

            timer.stop();

            logWriter.write("Posting Flash metrics took "+ timer.elapsed());

        } catch (Exception e) {
            logWriter.write("Exception in postFlashMetrics=="+e.toString());

        } finally
        {
            try {
                if (objInpStream != null)
                    objInpStream.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Opens an object stream over the given bytes that only reads String objects.
     * @param data
     */
    private static ObjectInputStream createStringInputStream(byte[] data) throws IOException {
        // Only objects whose class resolves as java.lang.String are accepted; any other class
        // descriptor, and every proxy class, throws InvalidClassException before an instance is
        // built.
        return new ObjectInputStream(new ByteArrayInputStream(data, 0, data.length)) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in response");
                }
                return super.resolveClass(desc);
            }

            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unexpected proxy class in response");
            }
        };
    }

    public void prepareAllStyles() {

        // ht must already exist. aset is replaced before each style so every key gets its own set,
        // and afterwards aset is left holding BoldRed.
        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 16);
        StyleConstants.setBold(aset, true);
        ht.put("BigBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        StyleConstants.setBold(aset, true);
        ht.put("BoldBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.black);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        ht.put("NormalBlack", aset);

        aset = new SimpleAttributeSet();
        StyleConstants.setForeground(aset, Color.red);
        StyleConstants.setFontFamily(aset, "dialog");
        StyleConstants.setFontSize(aset, 14);
        StyleConstants.setBold(aset, true);
        ht.put("BoldRed", aset);
    }


    /**
     * This method asks user to connect his/her device if not aleady connected.
     */
    public void promptUser() {
        // Shows the localized MDS_CHECK_DRB text in an information dialog.
        UIFUserInfo.showInformation(this, localize("MDS_CHECK_DRB"));
    }


    /**
     * This method displays the error message in a JOptionPane
     * @param message
     */
    private void alertUser(String message) {
        JOptionPane.showMessageDialog(this, message);
    } //alertUser

    /**
     * Asks the user to confirm the given message.
     * @param message
     */
    private boolean showWarning(String message)
    {
        // Returns the user's answer from UIFUserInfo.showConfirmation.
        return UIFUserInfo.showConfirmation(this, message);
    }





    /**
     * Depending on the parameter, this method will either
     * change the cursor states to WAIT_CURSOR or DEFAULT_CURSOR
     * @param busy
     */
    public void setCursorBusy(boolean busy) {
        if (busy) {
            setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
            // sync flushes pending drawing so the cursor change shows at once, even while the
            // calling thread keeps working.
            Toolkit.getDefaultToolkit().sync();
        }
        else {
            setCursor( Cursor.getDefaultCursor() );
            Toolkit.getDefaultToolkit().sync();
        }




    }



    public void setParms(String[] parms) {



        // parms must have at least four entries. An entry at index 2 longer than 20 characters
        // gives its characters 4 to 20 to the VIN field; for example, 21 characters yield 17.
        if (parms[2] != null) {

            if (parms[2].length() > 20) {
                vin.setText(parms[2].substring(4,21));
                // Loading here only when parms[3] is missing or shorter than 9 means at most one
                // load occurs. A parms[3] of length 9 to 12 triggers no load at all.
                if (parms[3] == null || parms[3].length() < 9) {
                    this.loadFlashTable();
                }
            }
        }

        if (parms[3] != null) {

            if (parms[3].length() > 12) {
                try {
                    // Text after the first four characters is URL-decoded and passed to setYME.
                    // loadFlashTable runs even if decoding or setYME threw.
                    String yme = parms[3].substring(4,parms[3].length());

                    URLDecoder decoder = new URLDecoder();
                    yme = decoder.decode(yme);


                    this.setYME(yme);
                } catch(Exception e) {
                    logWriter.write("Exception in setting YME=="+e);
                }
                this.loadFlashTable();
            }
        }



    }

    private Vector filterFlashList() {
        // Keeps the first FlashListObject for each distinct trimmed newPartNumber, ordered by part
        // number. For example, objects with part numbers B, A, B in that order give [A, first B].
        TreeSet partNumbers = new TreeSet();
        FlashListObject key;
        Vector temp = new Vector();

        for(int i=0; i< flashList.size(); i++) {
            key = (FlashListObject) flashList.elementAt(i);
            partNumbers.add(key.newPartNumber.trim());
        }

        Iterator it = partNumbers.iterator();
        boolean found = false;

        while(it.hasNext()) {
            found = false;
            String partNo = (String)it.next();
            for(int i=0; i< flashList.size() && found == false; i++) {
                key = (FlashListObject) flashList.elementAt(i);
                if (key.newPartNumber.trim().equals(partNo)) {
                    temp.add(key);
                    found = true;
                }
            }
        }

        return temp;

    }

    /* Filters the selected flash part numbers to avoid duplicates */
    private String[] filterFlashArray() {
        // Column 0 of each selected row is trimmed and placed in a sorted set, so the result is
        // ascending with duplicates removed. For example, "X ", "X" and "A" give ["A", "X"].
        // selectedFlashes must be set, and column 0 must hold Strings.
        TreeSet partNumbers = new TreeSet();

        for(int i=0; i< selectedFlashes.length; i++) {
            partNumbers.add(((String) flashTable.getValueAt(selectedFlashes[i],0)).trim());
        }

        String[] temp = new String[partNumbers.size()];

        Iterator it = partNumbers.iterator();
        int count = 0;

        while(it.hasNext()) {
            temp[count] = (String)it.next();
            count++;
        }

        return temp;
    }


}
