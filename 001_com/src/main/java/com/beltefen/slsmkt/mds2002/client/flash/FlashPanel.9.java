/*
 * Lets a user pick software flash updates and send them to a vehicle controller, a connected
 * device, an SRT 8432, a Bluetooth link or the PC, and decides from cached config files whether a
 * vehicle is covered by DRBIII or StarSCAN. The nested table model reads rows from the panel's
 * shared flashList and data fields, so the two must be kept in step. UpdateListener chooses a
 * download target from the radio buttons, the SRT flag and the selection count, and turns each
 * device exception into a localized message key. TextFieldHandler keeps the part-number, TSB and
 * VIN search fields mutually exclusive and clears the table whenever one of them gains focus.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.NoActiveDownloadException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Observer;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants, KeyListener {

	boolean SRTDevice =false;
	boolean bluetoothEnabled=false;
	boolean winFlashExists =false;
	private DeviceInit deviceInit=null;
	/**
	 * Indexed by the value from deviceInit.getComPortConfig(true): index 1 is the SRT 8432, so any
	 * other value names the device that holds the port.
	 */
	private  String[] devices={"DRBIII","SRT 8432","Co-pilot"};

	private Vector vehicleDescriptionList=null;
	private boolean bVehicleConnected = false;
	private Properties DRBVehicleInfo = null;
	private Properties StarSCANVehicleInfo = null;

	final String[] columnNames = {localize("MDS_NEW_PART_NUMBER"), localize("MDS_CALIBRATION"),"Sales Code", localize("MDS_TYPE"), localize("MDS_SIZE_IN_KB")};
	Object[][] data;

    // columnNames and data are exposed as fields so that we can add & remove
    // values from the table.
    int[] selectedFlashes;
	
	/**
	 * Set to "0" for automatic download to the controller and "255" for manual download to a
	 * device just before the matching download call.
	 */
	String runMode = "";
	int size = 0;
	
 	JComboBox yearComboBox;
 	JTextField partNumber;
 	JTextField TSBNumber;
 	JTextField vin;
 	UIFButton showUpdates;
    private TreeMap yme;
    private DeviceContext deviceContext;
    static LogWriter logWriter = null;
    private JRadioButton pc = null;
    private JRadioButton device = null;
    private JRadioButton controller = null;
    private JRadioButton bluetoothButton =null;
    public Vector flashList = new Vector();
   	


	/**
   * Checks whether none of the selected vehicle descriptions is listed
   * as a DRBIII vehicle.
   * @return true if not supported by DRBIII
   */
	
	private boolean isStarSCANSupported(){
	    String vid = null;    //the value of the current vehicle description

// Loads the file at most once; if the file could not be read the cached Properties stays empty,
// and the method then always returns false.
loadDRBVehicleInfo();
if(DRBVehicleInfo.size() <1)
	return false;
	if(vehicleDescriptionList!=null){
			// Returns true when the list is null or when no entry matches any VEHICLEn value.
			for(int i=0; i<vehicleDescriptionList.size();i++){
				vid=(String)vehicleDescriptionList.elementAt(i);			
				//A listed DRBIII vehicle means it is not a StarSCAN-only vehicle
				for(int b=0;b<DRBVehicleInfo.size();b++){
						if(vid.equals(DRBVehicleInfo.getProperty(("VEHICLE"+b)).trim()))
						    return false;
						}
					}
		}

		logWriter.write("The selected vehicle is not Supported by DRBIII");
		return true;
	}
	/**
   * Checks whether the given vehicle description is not listed
   * as a DRBIII vehicle.
   * @return true if not supported by DRBIII
   */
	
	private boolean isStarSCANSupported(String vehicleDescription){
		loadDRBVehicleInfo();
				
		if(DRBVehicleInfo.size() <1)
			return false;

		// A null description skips the search and is reported as not supported by DRBIII, as long
		// as the file has entries.
		if(vehicleDescription!=null){
			for(int i=0;i<DRBVehicleInfo.size();i++){
				if(vehicleDescription.equals(DRBVehicleInfo.getProperty(("VEHICLE"+i)).trim()))
					return false;
			}
		}
		logWriter.write("The selected vehicle is not Supported by DRBIII");		
		return true;
   }

				
	private void loadDRBVehicleInfo(){
		// The first load failure is not retried, because the field is already non-null after that
		// call.
		if(DRBVehicleInfo==null){
			DRBVehicleInfo=new Properties();
		    String path = null;
		    
			// For example, with MDS_TECHTOOLS_HOME set to "\Tools\" on a non-VISTA system, the
			// file read is c:\program files\Tools\cache\DRBVehicleInfo.cfg; on VISTA the PC user
			// string takes the place of the program-files prefix.
			path = Domain.getOSInfo().equals("VISTA") ? Domain.getPCUser()  + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME") : "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME");
			try{
				logWriter.write("The VehicleInfo File is:"+path+"cache\\DRBVehicleInfo.cfg");
				DRBVehicleInfo.load(new FileInputStream(path+"cache\\DRBVehicleInfo.cfg"));
								
			}catch(IOException ioe){
				logWriter.write("Exception occurred when loading DRBVehicleInfo:"+ioe.toString());
			}
		}
	}

	private void loadStarSCANVehicleInfo(){
			if(StarSCANVehicleInfo==null){
			StarSCANVehicleInfo=new Properties();
			String path = null;
			path = Domain.getOSInfo().equals("VISTA") ? Domain.getPCUser()  + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME") : "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_HOME");
			try{
				
				StarSCANVehicleInfo.load(new FileInputStream(path+"cache\\StarSCANVehicleInfo.cfg"));
								
			}catch(IOException ioe){
				logWriter.write("Exception occurred when loading StarSCANVehicleInfo:"+ioe.toString());
			}
		}	

	}
	
	private boolean isStarSCANVehicle(String vid){
	loadStarSCANVehicleInfo();
	logWriter.write("The vid at isStarSCANVehicle:"+vid);
	// The field is always non-null after loadStarSCANVehicleInfo, so a missing file leads to an
	// empty loop and a false result.
	if(StarSCANVehicleInfo!=null){
			// Keys are STARSCAN_0 to STARSCAN_n-1, counted by size() in the same way as the DRBIII
			// keys.
			for(int i=0;i<StarSCANVehicleInfo.size();i++){
			if(vid.equals(StarSCANVehicleInfo.getProperty(("STARSCAN_"+i)).trim()))
				return true;
		}
			}
		return false;	
				
	}
   
	private void showInfo(String msg) {  
	  UIFUserInfo.showInformation(this,msg);  
	}


  
 /**
 	* Updates the bVehicleConnected flag.
 	*/
 	public void setVehicleConnected(boolean bOK) {
    bVehicleConnected = bOK;
 	}

 /**
  * Returns null for a null input; otherwise the input needs at least two characters for
  * substring(0,2).
  */
 private String getLocale(String toolsLocale){
 	String locale = null;
 	logWriter.write("The locale passed from DealerCONNECT:"+toolsLocale);
 	 if(toolsLocale != null){
      String language = toolsLocale.substring(0,2);
      // Exact matches are tested before language-only fallbacks, so "es_MX" stays "es_MX" while
      // "es_AR" becomes "es_ES" and "de_AT" becomes "de_DE"; "ja_JP" and any unlisted language
      // give "en_US".
      if(toolsLocale.equals("de_DE"))
            locale = "de_DE";
      else if(language.equals("de"))
            locale = "de_DE";
      else if(toolsLocale.equals("es_ES"))
            locale ="es_ES";
      else if(toolsLocale.equals("es_MX"))
            locale ="es_MX";
      else if(language.equals("es"))
            locale = "es_ES";
      else if(toolsLocale.equals("fr_CA"))
            locale = "fr_CA";
      else if(toolsLocale.equals("fr_FR"))
            locale = "fr_FR";
      else if(language.equals("fr"))
            locale = "fr_FR";
     	else if(toolsLocale.equals("it_IT"))
            locale = "it_IT";
		else if(toolsLocale.equals("pt_BR"))
            locale = "pt_BR";
		else if(toolsLocale.equals("pt_PT"))
            locale = "pt_PT";
		 else if(language.equals("pt"))
            locale = "pt_PT";
		  else if(toolsLocale.equals("ja_JP"))
            locale = "en_US";
			else if(toolsLocale.equals("nl_NL"))
            locale = "nl_NL";
				else if(language.equals("nl"))
            locale = "nl_NL";
		 else
            locale = "en_US";
  }
	logWriter.write("The locale after applying the rules:"+locale);
  return locale;  

 }

	class FlashTableModel extends AbstractTableModel {
		public final Object[] longValues = {"Part Number ", "CalibrationCalibrationCalibra", "Sales Code", "Type  ", "Size in KB   "};

		public int getColumnCount() {
			return columnNames.length;
		}

		/**
		 * The row count comes from flashList, but getValueAt reads data, so data must have at
		 * least flashList.size() rows or a table repaint can index past its end.
		 */
		public int getRowCount() {
			if(flashList != null)
				return flashList.size();
			return 0;
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public void setValueAt(String value, int row, int col) {
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}

		/**
		 * Only tells listeners that the structure changed; data and flashList are left as they
		 * are.
		 */
		public void removeData() {
			fireTableStructureChanged();
		}
	}
	
//Create Update button listener
	class UpdateListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
		// The finally block resets the cursor on every exit, including the early returns after the
		// COM port check and the SRT confirmation.
		setCursorBusy(true);
			 
			 try {
						// Bluetooth is tried first and does not look at the selection; the
						// controller and device branches need selectedFlashes to be set and
						// non-empty.
						if(bluetoothButton.isSelected() && bluetoothEnabled)
							downloadBluetooth(); 
					  else if(controller.isSelected() && selectedFlashes.length>0) {
						runMode = "0";       //Automatically Download to Controller
							updateController();
					  }	else if(device.isSelected() && selectedFlashes.length>0) {
							if(!SRTDevice){	
							  // A device that is not in any of these three connection states falls
							  // back to saving the flashes on the PC.
							  if (deviceContext.isConnectedState() || deviceContext.isDisConnectedFromVehicle() || deviceContext.isConnectedToVehicleState()) {
			            runMode = "255";        //Manually Download to Device
									downloadToDevice();
							  }	else
								   downloadToPC();
							}else if(SRTDevice){
								// An SRT 8432 takes only one flash per download, so selecting
								// several shows an error and nothing is sent.
								if(selectedFlashes.length>1)
								 handleExceptions("MDS_SRT_MULTI_SELECT_ERROR");
								else{
									// The true argument gives an index into devices for the device
									// that holds the port, and false gives the port number shown
									// in the message.
									int com1 = deviceInit.getComPortConfig(true);
									int com = deviceInit.getComPortConfig(false);
									if(com1 != 1){
										//code to pop-up the COM Port Error.
										alertUser("TechTOOLS has been configured to use COM Port " + com + " for SRT 8432 communication.\nCOM Port " + com + " is currently being used by " + devices[com1] + ".\nTo change the settings,\n1.  Go to Device Options ->Select COM Port Settings\n2.  Select SRT 8432 from the list of Devices and Click on Update Button.\n3.  Connect SRT 8432 to COM Port " + com + " of the PC using its own Serial Cable.\n4.  Restart TechTOOLS Application.");
										return;
									}
									// The download goes ahead only if the user confirms the
									// localized warning.
									if (!showWarning(Localizer.localizeString("SRT_FLASH_DOWNLOAD_CONFORMATION")))
									return;
									downloadToSRT(); 
								}
							}
						} else if(winFlashExists && pc.isSelected() && selectedFlashes.length>0)
		            downloadCINONFlashes();
					  else 
						  downloadToPC();		
				}catch(InvalidParametersException invalid) {
			    // Each caught exception is mapped to a message key; busy device and busy
			    // controller share one key, as do download failure and no active download.
			    handleExceptions("INVALID_PARAMETERS_EXCEPTION");
			} catch(InvalidChecksumException checksum) {
			    handleExceptions("BAD_FLASH_CHECKSUM");
			} catch(DeviceDownloadFailureException download) {
			    handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
			} catch(DeviceNotConnectedException noDevice) {
			    handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION");
			} catch(DeviceBusyException devbusy) {
			    handleExceptions("DEVICE_BUSY_EXCEPTION");	
			} catch(UpdateControllerBusyException busy) {
			    handleExceptions("DEVICE_BUSY_EXCEPTION");
			} catch(NoActiveDownloadException noActive) {
			    handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE");
			} catch(MalformedURLException urle){               
			} catch(IOException ioe){               
			} finally {
	  		setCursorBusy(false); 
			}
		}    // End of actionPerformed()
	}    // End of UpdateListener

	class TextFieldHandler implements FocusListener,KeyListener {
        public void keyPressed(KeyEvent fe){
				// Tab and Enter both move focus to the Show Updates button, so entering a value in
				// one field leads straight to the search.
				if(fe.getKeyCode()==KeyEvent.VK_TAB)
              showUpdates.requestFocus();
				if(fe.getKeyCode()==KeyEvent.VK_ENTER)
              showUpdates.requestFocus();
				if(fe.getKeyCode()==KeyEvent.VK_HOME)
				 vin.requestFocus();
				
				}
        public void keyReleased(KeyEvent fe3){
				// Every key release checks all three fields and clears any field whose whole text
				// is the single letter V, P or T, in either case.
				if(vin.getText().toUpperCase().equals("V"))
					vin.setText("");
				if(partNumber.getText().toUpperCase().equals("P"))
					partNumber.setText("");
				if(TSBNumber.getText().toUpperCase().equals("T"))
					TSBNumber.setText("");			
          }
		public void keyTyped(KeyEvent fe2){
          }
		
		public void focusGained(FocusEvent feg){
					// Gaining focus on any search field clears the table and the other two fields,
					// so only one search criterion is active at a time.
					emptyFlashTable();
					if(feg.getSource()== partNumber){
						 TSBNumber.setText("");
						 vin.setText("");
						}
						 else if(feg.getSource()==TSBNumber){
						 partNumber.setText("");
						 vin.setText("");
						}
						 else if(feg.getSource()==vin){
						 TSBNumber.setText("");
						 partNumber.setText("");
						 	
						} 
						// The year selection is reset only once the year/model map yme has been
						// loaded.
						if(yme!= null) {
        			yearComboBox.setSelectedItem("");
    				}

			}
		
		public void focusLost(FocusEvent fb){
			}
		

		
    }
}
