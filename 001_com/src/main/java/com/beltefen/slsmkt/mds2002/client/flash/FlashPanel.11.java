/*
 * Swing panel that lists flash calibrations and decides, from the rows the user selects, which
 * download destination is offered: PC, device, controller or Bluetooth. The inner TableHandler
 * listens for flash-table selection changes and key presses on the table. It reads the shared
 * flags SRTDevice, connectedToDevice and winFlashExists, and stores selectedFlashes, which the
 * U-key download path then reads. So a selection event must happen before a download key press.
 * TSBTableModel shows related TSB rows: it takes the row count from TSBVector and the cell values
 * from TSBData.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.BTDriverDownloadDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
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
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class FlashPanel extends JPanel implements Observer, DRBMessageConstants, Constants,KeyListener
{
	/**
	 * When true, every selection change forces the controller and Bluetooth options off, and the U
	 * key takes the single-flash SRT download path.
	 */
	boolean SRTDevice = false;

	/**
	 * Kept in step with bluetoothButton: it is set wherever that button is enabled or disabled.
	 */
	boolean bluetoothEnabled = false;

	/**
	 * Gates every use of the pc radio button; when false, pc is never enabled or selected by this
	 * code.
	 */
	boolean winFlashExists = false;
	
	JLabel infoLabel;
	JLabel TSBLabel;
	private MDSApp mdsApp = null;
	private com.beltefen.slsmkt.mds2002.client.framework.DeviceInit deviceInit = null;
	/**
	 * Indexed by deviceInit.getComPortConfig(true); the U-key check goes on only when that index
	 * is 1, the "SRT 8432" entry.
	 */
	private String devices[] = {"DRBIII", "SRT 8432", "Co-pilot"};
	private boolean bVehicleConnected = false;
	Hashtable ht;
	DefaultStyledDocument doc;
	DefaultStyledDocument msgDoc;
	JTextPane tp;
	AttributeSet current;
	TSBTableModel tsbTableModel;
	JTable flashTable;
	JTable TSBTable;

	JTextPane spaceMessageArea;
	
	/**
	 * Headers are localized once, at construction; getColumnCount uses this length, so each
	 * TSBData row needs three entries.
	 */
	final String TSBColumnNames[] =  { localize("MDS_TSB_NUMBER"), localize("MDS_TSB_DESCRIPTION"), localize("MDS_TSB_DATE") };
	Object TSBData[][];

	/**
	 * Row indices into flashTable, refreshed in valueChanged only when the table has rows.
	 */
	int selectedFlashes[];

	boolean connectedToDevice;
	/**
	 * Set to "0" before a controller update and "255" before a device download; the other paths
	 * leave the previous value in place.
	 */
	String runMode = "";

	int size = 0;
	/**
	 * Capacity in KB that is compared against verifyDeviceSpace() to choose the red or green space
	 * indicator.
	 */
	int deviceSpace = 0;

	JComboBox yearComboBox;
	JComboBox modelComboBox;
	JComboBox engineComboBox;
	JTextField partNumber;
	JTextField TSBNumber;
	JTextField vin;

	UIFButton updateButton;
	private DeviceContext deviceContext; 

	static LogWriter logWriter = null;
	private javax.swing.JRadioButton pc = null;
	private javax.swing.JRadioButton device = null;
	private javax.swing.JRadioButton controller = null;
	private javax.swing.JRadioButton bluetoothButton = null;
	/**
	 * Its size is the TSB table's row count; it is emptied whenever the selection becomes empty or
	 * multiple.
	 */
	public Vector TSBVector;

	/**
	 * Handles keyboard shortcuts and selection changes for the flash table, and updates the status
	 * text, detail text and destination buttons.
	 */
	class TableHandler implements ListSelectionListener,KeyListener
	{

		public void keyTyped(KeyEvent key)
		{
		}

		public void keyReleased(KeyEvent key)
		{
		}

		/**
		 * Each check is independent, so a key that matches none does nothing; TAB and R both focus
		 * the TSB table, and V and HOME both focus the vin field.
		 */
		public void keyPressed(KeyEvent key)
		{
			if (key.getKeyCode() == key.VK_P) partNumber.requestFocus();
			if (key.getKeyCode() == key.VK_T) TSBNumber.requestFocus();
			if (key.getKeyCode() == key.VK_V  || key.getKeyCode() == key.VK_HOME) vin.requestFocus();
			if (key.getKeyCode() == key.VK_M) modelComboBox.requestFocus();
			if (key.getKeyCode() == key.VK_E) engineComboBox.requestFocus();
			if (key.getKeyCode() == key.VK_I) tp.requestFocus();
			if (key.getKeyCode() ==  key.VK_TAB || key.getKeyCode() == key.VK_R) TSBTable.requestFocus();
			if (key.getKeyCode() == key.VK_Y) yearComboBox.requestFocus();

			//"W" key for flash location selection

			if (winFlashExists && key.getKeyCode() == key.VK_W && pc.isEnabled()) {
				pc.setSelected(true);
			}

			if (key.getKeyCode() == key.VK_D && device.isEnabled()) {
				device.setSelected(true);
			}
			// C never selects the controller for SRT devices, which matches valueChanged disabling
			// it for them.
			if (key.getKeyCode() == key.VK_C && controller.isEnabled() && !SRTDevice) {
				controller.setSelected(true);
			}

			// Destinations are tried in order: controller, then device, then PC; each needs at
			// least one selected flash.
			if (key.getKeyCode() == key.VK_U)
			{

				try
				{
					if (controller.isSelected() && selectedFlashes.length > 0) {
						runMode = "0";
						updateController();
					} else if (device.isSelected() && selectedFlashes.length > 0) {
						if(!SRTDevice){
							// If the device context reports connected, disconnected from vehicle
							// or connected to vehicle, the flash goes straight to the device with
							// runMode "255"; in any other state it is downloaded to the PC
							// instead.
							if(deviceContext.isConnectedState() || deviceContext.isDisConnectedFromVehicle() || deviceContext.isConnectedToVehicleState()){
								runMode = "255";
								downloadToDevice();
							}else{
								downloadToPC();
							}
						}else if(SRTDevice){
							if(!SRTDevice)
								return;
							// SRT takes exactly one flash; selecting two rows, for example, shows
							// the multi-select error and stops.
							if(selectedFlashes.length > 1){
								handleExceptions("MDS_SRT_MULTI_SELECT_ERROR");
								return;
							}
							// Any index other than 1 means the configured COM port belongs to
							// another device; for example, 0 names "DRBIII" in the message and
							// nothing is downloaded.
							int deviceSelected = deviceInit.getComPortConfig(true);
							int comPort = deviceInit.getComPortConfig(false);
							if(deviceSelected != 1){
								alertUser("TechTOOLS has been configured to use COM Port " + comPort + " for SRT 8432 communication.\n" +
								          "COM Port " + comPort + " is currently being used by " + devices[deviceSelected] + "." +
										  "\nTo change the settings,\n" +
										  "1.  Go to Device Options ->Select COM Port Settings\n" +
										  "2.  Select SRT 8432 from the list of Devices and Click on Update Button.\n" +
										  "3.  Connect SRT 8432 to COM Port " + comPort + " of the PC using its own Serial Cable.\n" +
										  "4.  Restart TechTOOLS Application.");
								return;
							}
							// The SRT download runs only when the user confirms the warning.
							if(showWarning(Localizer.localizeString("SRT_FLASH_DOWNLOAD_CONFORMATION")))
								downloadToSRT();
						}
					} else if (winFlashExists && pc.isSelected() && selectedFlashes.length > 0) {
						downloadCINONFlashes();
					}
				}
				catch ( InvalidParametersException e ) { handleExceptions("INVALID_PARAMETERS_EXCEPTION"); }
				catch ( InvalidChecksumException e ) { handleExceptions("BAD_FLASH_CHECKSUM"); }
				catch ( DeviceDownloadFailureException e ) { handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE"); }
				catch ( DeviceNotConnectedException e ) { handleExceptions("DEVICE_NOT_CONNECTED_EXCEPTION"); }
				catch ( DeviceBusyException e ) { handleExceptions("DEVICE_BUSY_EXCEPTION"); }
				catch ( UpdateControllerBusyException e ) { handleExceptions("DEVICE_BUSY_EXCEPTION"); }
				catch ( NoActiveDownloadException e ) { handleExceptions("DOWNLOAD_TO_DEVICE_FAILURE"); }
				catch ( MalformedURLException e ) { }
				catch ( IOException e ) { }
			}
		}

		/**
		 * Rebuilds the status line and destination buttons from the current selection, then
		 * applies the HFM and SRT overrides at the end.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			String flashFileType = "";
			// Skips intermediate events while the user drags, so the work runs once per finished
			// selection.
			if (e.getValueIsAdjusting()) return;

			// With an empty table this whole block is skipped and selectedFlashes keeps its old
			// value, but the file-type checks below still run.
			if (flashTable.getRowCount() > 0) {

				selectedFlashes = flashTable.getSelectedRows();
				try
				{
					// Clears the message document first so each event writes a fresh status line.
					msgDoc.remove(0,msgDoc.getLength());

					if( !SRTDevice )
					{
						if (connectedToDevice) {
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
							msgDoc.insertString(msgDoc.getLength(),"       ",(AttributeSet)ht.get("BoldBlack"));
							// verifyDeviceSpace() is compared with deviceSpace: for example, a
							// 1200 KB selection on a 1024 KB device turns the area red, while a
							// total equal to capacity stays green.
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_DRB_SPACE_USED") + " " + verifyDeviceSpace() + " " + localize("MDS_OF") + " " + deviceSpace + " KB",(AttributeSet)ht.get("BoldBlack"));
//							Check to see valid device space. ('Available' shows up in green and red for No Space)
							if (verifyDeviceSpace() > deviceSpace)
								spaceMessageArea.setBackground(Color.red);
							else
								spaceMessageArea.setBackground(new Color(0, 255, 102));
						} else {
							msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
						}
					}
					else if(SRTDevice){
						// SRT status shows only the selection count, with no space figure, on a
						// white background.
						spaceMessageArea.setBackground(Color.white);
						msgDoc.insertString(msgDoc.getLength(),localize("MDS_SELECTION") + " " + flashTable.getSelectedRowCount() + " " + localize("MDS_OF") + " " + flashTable.getRowCount(),(AttributeSet)ht.get("BoldBlack"));
						controller.setSelected(false);
						controller.setEnabled(false);
						bluetoothButton.setEnabled(false);
						bluetoothEnabled = false;
					}
				}catch (BadLocationException x) { }

				// An empty selection resets the labels, detail text and TSB table, and disables
				// the update button and every destination.
				if (((ListSelectionModel)e.getSource()).isSelectionEmpty())
				{
					infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
					TSBLabel.setText(localize("MDS_RELATED_TSB"));
					try {
						doc.remove(0,doc.getLength());
					}
					catch (BadLocationException x) {}
					tsbTableModel.removeData();
					initColumnSizes(TSBTable, tsbTableModel);
					if (TSBVector != null)
						TSBVector.removeAllElements();
					updateButton.setEnabled(false);
					if (winFlashExists) {
						pc.setEnabled(false);
					}
					device.setEnabled(false);
					controller.setEnabled(false);
					bluetoothButton.setEnabled(false);
					bluetoothEnabled = false;
				}
				else
				{
					// For a multiple selection the StarSCAN check runs first; if it holds, it
					// disables update and returns, skipping the enabling below and the HFM and SRT
					// tail.
					if (flashTable.getSelectedRowCount() > 1)
					{
						if (isStarSCANSupported()){
							updateButton.setEnabled(false);
							showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
							return;
						}
						infoLabel.setText(localize("MDS_FLASH_INFORMATION"));
						TSBLabel.setText(localize("MDS_RELATED_TSB"));
						try {
							doc.remove(0,doc.getLength());
							current = (AttributeSet)ht.get("BoldRed");
							doc.insertString(doc.getLength(),localize("MDS_MULTIPLE_CALIBRATIONS_SELECTED"),current);
						}
						catch (BadLocationException x) {}
						tsbTableModel.removeData();
						initColumnSizes(TSBTable, tsbTableModel);

						if (TSBVector != null)
							TSBVector.removeAllElements();
						// When a device is connected, a multiple selection forces the device
						// destination; an SRT device then overrides this and disables device.
						if( connectedToDevice )
						{
							controller.setEnabled(false);
							device.setEnabled(true);
							device.setSelected(true);
							bluetoothButton.setEnabled(false);
							bluetoothEnabled = false;
						}
						if( SRTDevice )
						{
							device.setEnabled(false);
							device.setSelected(false);
							bluetoothButton.setEnabled(false);
							bluetoothEnabled = false;
						}
					}
					else
					{
						setCursorBusy(true);
						// Loads details for the value in column 0 of the single selected row.
						loadFlashDetails((String)flashTable.getValueAt(flashTable.getSelectedRow(),0));
						if (isStarSCANSupported()) {
							updateButton.setEnabled(false);
							showInfo(Localizer.localizeString("MDS_FLASH_VEHICLE_NOT_SUPPORTED"));
			                return;
						} else {
							if(connectedToDevice) {
								// The controller is offered only when the device context and
								// bVehicleConnected both report a vehicle connection.
								if (deviceContext.isConnectedToVehicleState() && bVehicleConnected){
									controller.setSelected(true);
									controller.setEnabled(true);
								}
								device.setEnabled(true);
								bluetoothButton.setEnabled(false);
								bluetoothEnabled = false;
							}
							if(SRTDevice) {
								controller.setSelected(false);
								device.setSelected(true);
								device.setEnabled(true);
								bluetoothButton.setEnabled(false);
								bluetoothEnabled = false;
							}
						}
					}
					// Reached for both single and multiple selections unless the StarSCAN check
					// returned early.
					updateButton.setEnabled(true);
					if (winFlashExists) {
						pc.setEnabled(true);
					}
				}

			}

			// Column 3 holds the file type and is read only for a single selection; otherwise
			// flashFileType stays empty and the HFM branch is skipped.
			if (flashTable.getSelectedRowCount() == 1) {
				flashFileType = (String)flashTable.getValueAt(flashTable.getSelectedRow(),3);
			}

			// HFM flashes can go only over Bluetooth; if no drivers are found the user is asked,
			// and declining disables Bluetooth and the update button.
			if (flashFileType.equals("HFM")) {
				logWriter.write("HFMFlash" + flashFileType);
				controller.setEnabled(false);
				device.setEnabled(false);
				if( winFlashExists )
					pc.setEnabled(false);
				bluetoothButton.setEnabled(true);
				bluetoothEnabled = true;
				bluetoothButton.setSelected(true);
				if(!deviceInit.findBluetoothDrivers()){
					boolean resp = UIFUserInfo.showConfirmation(mdsApp, Localizer.localizeString("MDS_BLUETOOTH_INSTALLATION_INSTRUCTIONS"));
					if(resp){
						new BTDriverDownloadDialog(mdsApp, "Bluetooth SDK and .NET Framework Software download");
					} else{
						bluetoothButton.setEnabled(false);
						bluetoothEnabled = false;
						bluetoothButton.setSelected(false);
						updateButton.setEnabled(false);
					}
				}
			}
			//Bluetooth and controller updates are not available for SRT
			if(SRTDevice){
				// Runs last, so for SRT it overrides anything enabled above, including the HFM
				// Bluetooth choice.
				bluetoothEnabled = false;
				controller.setSelected(false);
				controller.setEnabled(false);
				bluetoothButton.setEnabled(false);
			}
		}
	}

	/**
	 * Table model for the TSBs related to the selected flash; its rows come from TSBVector's size
	 * and its cells from TSBData.
	 */
	class TSBTableModel extends AbstractTableModel
	{
		/**
		 * One sample string per TSB column.
		 */
		public final Object longValues[] = { "TSB Number ", "DescriptionDescriptionDescription", "TSB   Date" };

		public int getColumnCount() { return TSBColumnNames.length; }
		/**
		 * The row count comes from TSBVector while the cells come from TSBData, so TSBData must
		 * have at least TSBVector.size() rows.
		 */
		public int getRowCount() { if(TSBVector != null) return TSBVector.size();else return 0;}
		public Object getValueAt(int row, int col) { return TSBData[row][col]; }

		public String getColumnName(int column) { return TSBColumnNames[column]; }

		/**
		 * Because it takes a String, this is a separate overload of AbstractTableModel's Object
		 * version and must be called directly.
		 */
		public void setValueAt(String value, int row, int col)
		{
			TSBData[row][col] = value;
			fireTableCellUpdated(row, col);
		}

		/**
		 * Only fires a structure-changed event so the JTable re-reads columns and rows; the data
		 * itself lives in TSBVector and TSBData, which callers empty.
		 */
		public void removeData()
		{
			fireTableStructureChanged();
		}
	}
}
