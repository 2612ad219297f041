package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.SwingWorker;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SelectRecordingDialog  extends JDialog implements Constants
{
	private String TEMPDIR=MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
    private MDSApp mdsApp = null;
	/**
	 * Array used as Data for recording table
	 */
	public Object recordingTableData[][];
	/**
	 * Titles for table column names
	 */
	public String columnNames[] = { "Recording Name", "Vehicle  Year Model Engine", "Template", "Date / Time","TechID" };
	/** Used as a browse button for selecting files from floppy and hardisk*/
    private UIFButton     		browseButton		  = null;
    /**
     * JTable to hold recording names and recording details based on user seleted value 
     * in Recording Loaction dropdown box.
     */
    private JTable       		recordingTable		  = null;
    /**
     * Used as scroller for the JTable recordingTable 
     */
    private JScrollPane 		recordingTableScrollPane = null;
    /**
     * JButton which can be used to view the template of the selected recording
     */
    private UIFButton 				viewRecordingBtn	= null;
    /**
     * JButton to trigger the recording send to support site flow.
     */
    private UIFButton 				sendToSTARBtn		= null;//send to STAR
    /**
     * JButton to trigger close flow
     */
    private UIFButton 				closeButton			= null;
    /**
     * JButton to trigger the delete flow.  
     */
    private UIFButton				deleteButton		= null;
    /**
     * DropDownBox which lists the different recording locations
     */
    private JComboBox 				locationComboBox	= null;
    /**
     * TableModel object for the Recording Table
     */
    private RecordingTableModel		recordingTableModel = null;
    /**
     * TableSorter for the Recording Table.
     * This sorts the data in the table.
     */
    private RecordingTableSorter	recordingTableSorter = null;
    /**
     * TableHandler to listen for the Row Selection events in the Table.
     */
    private TableHandler			tableHandler		= null;
    /**
     * ListSelectionModel to manage the table selection events.
     */
    private ListSelectionModel		rowSM				= null;
    /**
     * The Progressbar to show the status of Recording Send.
     */
    private JProgressBar			progressBar			= null;
    /**
     * The label to show the status of Recording Send.
     */
    private JLabel					statusLabel			= null;
    
    
    private DefaultListModel			listModel			= null;
    /**The textlist for selecting the support site for sending the Recording*/
    private JList				supportSiteList			= null;
    /**The scroll pane for the list JList*/
    private JScrollPane listScrollPane	= null;
    
    /**Font for all labels, Table entries and Buttons in this dialog*/
    Font mdsFont=new Font("dialog", Font.BOLD, 12);
    /**LogWriter instance to write log messages*/
    private static LogWriter logWriter 		= null;
    /**RecordingListener instance to load the selectedRecording*/
    private RecordingListener recordingListener= null;
    /**ToolsModel instance to deal with the properties and values for each tools from MC*/
    private ToolsModel toolsDataModel 		= null;
    /**String array to store the filenames of available recordings */
    String[] fileList=null;
    /**String variable to indicate the path for  recordings*/
    private String recordingLoc			= null; 
    /**String variable to indicate the path for "Recordings" Directory in TechTools*/
    private String recordingDir 		= null;
    /**Tells the completion status of the 'Send recording to STAR' function*/
    private boolean progressComplete    = false;
    /**Tells the success status of the 'Send recording to STAR' function*/
    private boolean isSuccessful		= false;

    
    int selectedRow				= -1;
    Object selectedSite			= null;

  /**
    * Constructor- builds the dialog layout and registers its listeners.
    */
    public SelectRecordingDialog(RecordingListener rl,ToolsModel toolsDataModel,MDSApp mdsApp)
	{
		super();
		this.recordingListener	= rl;
		this.toolsDataModel		= toolsDataModel;
		this.mdsApp = mdsApp;
		
		if(Domain.getOSInfo().equals("VISTA")) {		
		recordingDir    	= Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
		TEMPDIR				= Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		}
		else {
		recordingDir    	= "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
		TEMPDIR				= "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		}
		recordingLoc		= recordingDir;
		this.logWriter		= LogWriter.getInstance();
		
		this.setTitle(Localizer.localizeString("MDS_SELECT_RECORDING"));
		Container c=getContentPane();
		c.setBackground(new Color(255, 255, 255));
		c.setLayout(new BorderLayout());
		this.setModal(true);
		this.setResizable(false);
        
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		getToolkit().getScreenSize();
		setLocation(185,125);
		setSize(700,520);

		JPanel topPanel   	= new JPanel();				//Panel to hold the location and support site panels
        JPanel centerPanel 	= new JPanel();				//Panel to hold the recordings table
        JPanel bottomPanel 	= new JPanel();				//Panel to hold the action buttons
        topPanel.setLayout(new GridLayout(2,1,20,5));
        
        JPanel locationPanel=new JPanel();//Panel to hold diff. recording locations,browse button
        JPanel SupportPanel=new JPanel();//Panel to hold the lists of Support Site options and Progressbar
        locationPanel.setLayout(new FlowLayout(FlowLayout.LEFT,68,30));
        SupportPanel.setLayout(null);
        
        JLabel locationLabel = new JLabel(Localizer.localizeString("MDS_RECORDING_LOCATION"));
        String comboBoxItems[]= {Localizer.localizeString("MDS_RECORDING_TECHTOOLS"), Localizer.localizeString("MDS_RECORDING_FLOPPY")+"[A:\\]"};
        locationComboBox  =new JComboBox(comboBoxItems);
        locationComboBox.setName("LocationCombBox");
        locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
        locationComboBox.setFont(mdsFont);
        locationComboBox.addActionListener(new ChangeLocationListener());
		
        browseButton		= new UIFButton(Localizer.localizeString("MDS_RECORDING_BROWSE"));
        browseButton.addActionListener(new BrowseButtonListener());
        
        locationPanel.add(locationLabel);
        locationPanel.add(locationComboBox);
        locationPanel.add(browseButton);
        
        statusLabel			= new JLabel(Localizer.localizeString("MDS_RECORDING_SUPPORT_SITE"));
        statusLabel.setFont(mdsFont);
        statusLabel.setBounds(68,1,510,15);
        
        progressBar = new JProgressBar();
        progressBar.setBounds(68,25,300,20);
        progressBar.setMaximum(100);
        listModel = new DefaultListModel();
        listModel.addElement(Localizer.localizeString("MDS_RECORDING_STAR_CANADA"));
        listModel.addElement(Localizer.localizeString("MDS_RECORDING_STAR_US"));     
        supportSiteList=new JList(listModel);
        supportSiteList.setFont(mdsFont);
        supportSiteList.setBackground(Color.white);        
		listScrollPane=new JScrollPane(supportSiteList);
        listScrollPane.setPreferredSize(new Dimension(280,40));
		listScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		listScrollPane.setBounds(68,25,250,50);
		
		progressBar.setVisible(false);
        listScrollPane.setVisible(true);
        
		SupportPanel.add(statusLabel);
		SupportPanel.add(progressBar);
		SupportPanel.add(listScrollPane);
        
        topPanel.add(locationPanel);
        topPanel.add(SupportPanel);
        
        centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT,68,1));
        
		//Create a table with empty data
        recordingTableModel = new RecordingTableModel( );
        recordingTableSorter = new RecordingTableSorter( recordingTableModel );
		recordingTable = new JTable(recordingTableSorter);
		recordingTable.setGridColor(Color.black);
		recordingTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		recordingTable.requestFocus();
		recordingTableSorter.addMouseListenerToHeaderInTable(recordingTable);
		recordingTable.setFont(mdsFont);
		initColumnSizes(recordingTable,recordingTableModel);
		recordingTable.setPreferredScrollableViewportSize(new Dimension(550, 200));
		rowSM = recordingTable.getSelectionModel();
        tableHandler = new TableHandler();
		recordingTable.setSelectionModel(rowSM);
        rowSM.addListSelectionListener(tableHandler);
		recordingTableScrollPane = new JScrollPane();
        recordingTableScrollPane = new  JScrollPane( recordingTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        recordingTableScrollPane.getViewport().setBackground(Color.white);
        centerPanel.add(recordingTableScrollPane);
        
        bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,20));
        viewRecordingBtn			= new UIFButton(Localizer.localizeString("MDS_VIEW_RECORDING"));
        viewRecordingBtn.addActionListener(new ViewRecordingListener());
        viewRecordingBtn.setEnabled(false);
        
        sendToSTARBtn 				= new UIFButton(Localizer.localizeString("MDS_RECORDING_SEND_TO_STAR"));
        sendToSTARBtn.addActionListener(new SendToSTARListener());
        sendToSTARBtn.setEnabled(false);
        
        deleteButton 		= new UIFButton(Localizer.localizeString("MDS_RECORDING_DELETE"));
        deleteButton.addActionListener(new DeleteListener());
        deleteButton.setEnabled(false);
        
        closeButton 		= new UIFButton(Localizer.localizeString("MDS_RECORDING_CLOSE"));
        closeButton.addActionListener(new CloseButtonListener());
        
        bottomPanel.add(viewRecordingBtn);
        bottomPanel.add(sendToSTARBtn);
        bottomPanel.add(deleteButton);
        bottomPanel.add(closeButton);
        
		c.add(topPanel,BorderLayout.NORTH);
	    	
		c.add(centerPanel,BorderLayout.CENTER);
		c.add(bottomPanel,BorderLayout.SOUTH);
	}
	
	public void show(){
	    	
			recordingLoc		= this.recordingDir;
	    	loadTableData();
	    	super.show();
		}
   
    public void dispose()
    {
        locationComboBox.setSelectedItem(Localizer.localizeString("MDS_RECORDING_TECHTOOLS"));
        recordingTableModel.removeAll();
        viewRecordingBtn.setEnabled(false);
        sendToSTARBtn.setEnabled(false);
        deleteButton.setEnabled(false);
        super.dispose();
    }
	/**
	 * Method to return the array of file names available in the recording location.
	 * If the location does not exist then returns null.
	 */
	private String[] getFileList() {
		String[] r = null;
		
		File dir = new File(recordingLoc);
		if (dir.exists()) {
			return dir.list();
		}
		
		return r;
	}

	/**
	 * Method that loads the Recording table with recording data with recording name, 
	 * vehicle Year, Make, model, engine, template loaded and date/time when recorded and when there are no recordings
	 * just sets the recording table with empty data.
	 */
	private void loadTableData() {
		
		List busjtl=new ArrayList();
		//remove all the rows from the recordings table
		recordingTableModel.removeAll();
		fileList=getFileList();
		if(fileList==null && recordingLoc.startsWith("A:")){
			//empty the table if there is no Floppy Media in the drive
			recordingTableModel.removeAll();
			showInfo(Localizer.localizeString("MDS_RECORDING_FLOPPY_ERROR"),true);
			return;
		} else if ((fileList!=null)&&(fileList.length>=1)) {
		int p=0;
			for(int p1=0;p1<fileList.length;p1++){
					if( fileList[p1].toLowerCase().endsWith(".rec")){
					try{
							ObjectInputStream rec_stream= new ObjectInputStream(new FileInputStream(recordingLoc+fileList[p1]));
							List Recordings=null;
							Recordings=(List)rec_stream.readObject();
							JTemplateObject temp_blank_tp=(JTemplateObject)Recordings.get(0);
							busjtl.add(temp_blank_tp);
							fileList[p]=fileList[p1].substring(0,fileList[p1].length()-4);//Subtract ".rec" from the name of the recording
							p=p+1;
							rec_stream.close();
							rec_stream=null;
						}catch(Exception e){logWriter.write("Error while reading the Recording File"+fileList[p1]);}
					}else{
						continue;//skip files that are not recordings
					}
				}
	recordingTableData = new String[busjtl.size()][5];
	int i=0;
		for (Iterator iter1 = busjtl.iterator(); iter1.hasNext(); ) {
		JTemplateObject tp_vector_model_year_etc = (JTemplateObject) iter1.next();
		String veh_year=(String)tp_vector_model_year_etc.getVehicleType();
			if(veh_year==null||veh_year.equals("")){
				veh_year="NotAvailable";
			}
		String veh_model=(String)tp_vector_model_year_etc.getTemplateName();
			if(veh_model==null||veh_model.equals("")){
				veh_model="NotAvailable";
			}
		String veh_timestamp=(String)tp_vector_model_year_etc.getTimeStamp().toLocaleString();
			if(veh_timestamp==null||veh_timestamp.equals("")){
				veh_timestamp="NotAvailable";
			}
		String veh_techUserName=(String)tp_vector_model_year_etc.getUserName();
			if(veh_techUserName==null||veh_techUserName.equals("")){
				veh_techUserName="NotAvailable";
			}
		recordingTableModel.addRow(fileList[i],veh_year,veh_model,veh_timestamp,veh_techUserName);
		i=i+1;
		}
	
		recordingTableModel.fireTableDataChanged();
	} else {//fileList array less than 1 element
		recordingTableModel.removeAll();
	}
	}
	
	private void initColumnSizes(JTable table, RecordingTableModel model) {
	    RecordingTableModel m = model;
	    TableColumn column = null;
	    Component comp = null;
	    int headerWidth = 0;
	    Object[] longValues = m.columnValues;
	    for (int i = 0; i < m.getColumnCount(); i++) {
			table.getTableHeader().setFont(new Font("dialog", Font.BOLD, 12));
			column = table.getColumnModel().getColumn(i);
			comp = table.getDefaultRenderer(m.getColumnClass(i)).
	getTableCellRendererComponent(table, longValues[i],false, false, 0, i);
			column.setPreferredWidth(Math.max(headerWidth, comp.getPreferredSize().width));
	    }
	}

	/**
	 * THis method is used to send the RecordingFile to STAR support site option selected by user.
	 * This method performs the following steps:
	 * 1.Gets the internal Name of the Recording with TechID and Date/Time.
	 * 2.Makes a local temp copy of the Recording file and sends it to STAR site option selected by user.
	 * 3.Deletes the renamed files.
	 */
    private void sendRecording(){
    	
    	new SwingWorker() {   		 
    		public Object construct(){ 
				setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				
				String selectedRecordingName = "";
				selectedRecordingName = (String)recordingTableSorter.getValueAt(selectedRow, 0);
				String selectedTechID=(String)recordingTableSorter.getValueAt(selectedRow, 4);
				//in case the techid is "NotAvailable" then atleast send the string NA
				if(selectedTechID.equals("NotAvailable")){
					selectedTechID="NA";
				}
				//disable the buttons and the location list
				browseButton.setEnabled(false);
				locationComboBox.setEnabled(false);
				viewRecordingBtn.setEnabled(false);
				sendToSTARBtn.setEnabled(false);
				deleteButton.setEnabled(false);
				closeButton.setEnabled(false);
				//hide the list of Support sites and show the Progressbar
				listScrollPane.setVisible(false);
				progressBar.setVisible(true);
				 //update the text field
				statusLabel.setText(Localizer.localizeString("MDS_SENDING_RECORDING")+" "+selectedRecordingName+"...");
				
				File temp=new File(TEMPDIR);
				if(!temp.exists()){//check if "TEMP" folder exists, if not creates it in the TechTools Folder
					if(!temp.mkdir()){//didn't get a temp folder
						//popup a dialog stating cant send recording.
						showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_SEND")+selectedRecordingName,true);
						progressComplete=true;
						logWriter.write("Failed to Create Temp directory");
						enableUI();
						
					}//temp folder created Successfully
				} 
			   
				 // copy the recording into the temp folder
				byte buf[] = new byte[2048];
				int len = 0;
				try {
					
					//readfrm "Recordings" folder.
					BufferedInputStream fbufro1 = new BufferedInputStream(new FileInputStream(recordingLoc+selectedRecordingName+".rec"));
					//write into the"TEMP" folder
					BufferedOutputStream fbufwr1 = new BufferedOutputStream(new FileOutputStream(TEMPDIR + "\\" + selectedRecordingName+".rec"));

					while ((len = fbufro1.read(buf, 0, buf.length)) != -1)
					{
						fbufwr1.write(buf, 0, len);
					}

					fbufro1.close();fbufro1 = null;
					fbufwr1.close();fbufwr1 = null;
					 
				}catch(Exception e){
						logWriter.write("Exception occured while reading the recording file"+e.toString());
						progressComplete=true;
						showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_SEND")+selectedRecordingName,true);
						enableUI();
						return null;
				}
				//build the internal Recording name
				StringBuffer sb=new StringBuffer();
				sb.append(toolsDataModel.getDealerCode());
				sb.append("_");
				sb.append(selectedTechID);
				sb.append("_");
				sb.append(selectedRecordingName);
				Calendar cl=Calendar.getInstance();
				sb.append("_"+cl.get(Calendar.YEAR)+"_"+(cl.get(Calendar.MONTH)+1)+"_"+cl.get(Calendar.DATE)+"_"+cl.get(Calendar.HOUR_OF_DAY)+""+cl.get(Calendar.MINUTE)+""+cl.get(Calendar.SECOND));
				sb.append("_");
				//suffix for the selected STAR support site
				if((selectedSite.toString()).startsWith("0538")){
					sb.append("CA");
				}else{
					sb.append("US");
				}
				String internalName=sb.toString().replace(' ','_');
				
				String newFileName=TEMPDIR + "\\" + internalName+".rec";
				//rename the recording to internal name
				File oldFile=new File(TEMPDIR + "\\" + selectedRecordingName+".rec");
				File newFile=new File(newFileName);
				if(!oldFile.renameTo(newFile)){//didnot rename it for some reason
		    		logWriter.write("Exception occured when renaming the file"+internalName);
		    		progressComplete=true;
		    		showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_SEND")+selectedRecordingName,true);
		    		enableUI();
		    		if(oldFile.exists()){
		    			oldFile.delete();
		    		}
		    		if(newFile.exists()){
		    			newFile.delete();
		    		}
		    		return null;
				}
				
				
				byte buf3[] = new byte[2048];
				len = 0;
				String returnStr="1";
				//send file.

				try {
					
				URL fileUploadURL = null;
				HttpURLConnection connection = null;
				String drt=Domain.getDomain()+MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
				fileUploadURL = new URL(drt+"SERVICE=uploadFile&FILE="+internalName+".rec");
				
				connection = (HttpURLConnection)fileUploadURL.openConnection();
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setAllowUserInteraction(false);
				connection.setRequestProperty("Content-Type","application/object");
				BufferedOutputStream fbufwr2 =new BufferedOutputStream(connection.getOutputStream());
				BufferedInputStream fbufro2=new BufferedInputStream(new FileInputStream(newFileName));
				while ((len = fbufro2.read(buf3, 0, buf3.length)) != -1){
					fbufwr2.write(buf3, 0, len);
				}
				fbufro2.close();fbufro2 = null;
				fbufwr2.close();fbufwr2 = null;
				
				ObjectInputStream in = new ObjectInputStream(connection.getInputStream());
				returnStr = (String)in.readObject();
				logWriter.write("The response received from the server is"+returnStr);				
				in.close();in=null;
				}catch(Exception e){
					logWriter.write("Exception occured while opening the URL Connection"+e.toString());
					progressComplete=true;
		    		showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_SEND")+selectedRecordingName,true);
		    		enableUI();
					return null;
				}
				
				if(returnStr.equals("0")){
					isSuccessful=true;
					progressComplete=true;
		    		//change the field text to display "Recording Sent Successfully"
				statusLabel.setText(Localizer.localizeString("MDS_RECORDING_SENT_SUCCESS"));
				//show user a dialog stating recording is 'Successfully sent'
				  	showInfo(Localizer.localizeString("MDS_RECORDING_SENT_MSG1")+
					selectedRecordingName+Localizer.localizeString("MDS_RECORDING_SENT_MSG2"),false);
				//re enable the UI, the recording is local and can be sent again
					enableUI();
				}else{//returned failure
					isSuccessful=false;
					progressComplete=true;
					showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_SEND")+selectedRecordingName,true);
					enableUI();
				}
				//delete temp copy and renamed copy
				if(oldFile.exists()){
	    			oldFile.delete();
	    		}
	    		
	    		if(newFile.exists()){
	    			newFile.delete();
	    		}
	    		
	     		return null ;
	    	}
	      }.start();
    }
//timer to update the progress bar
private void initTimer(){
logWriter.write("Init Timer 1");
	new SwingWorker() {
	public Object construct(){
		try{
			int sec_counter=5;
					while(true)
					{
						if(progressComplete){//check for completion status
						break;
						}else{
							Thread.currentThread().sleep(1000);
							sec_counter=sec_counter+5;
							progressBar.setValue(sec_counter);
						}
					}
			//reset the completion flag
			progressComplete=false;
			if(isSuccessful){//completed successfully
			progressBar.setValue(100);
			}
		
		}catch(Exception e){
			progressComplete=true;
			logWriter.write(e.toString());
		}
				
			return null;
		}
		}.start();
		
}
//abstracted method for showing error and information dialogs
private void showInfo(String message,boolean isError){

			if(isError){
			UIFUserInfo.showError(this,message);
		 	}else{
			UIFUserInfo.showInformation(this,message);
		 }
	}
//abstracted method for setting the UI to its original state
private void enableUI(){
	browseButton.setEnabled(true);
	locationComboBox.setEnabled(true);
	viewRecordingBtn.setEnabled(true);
	sendToSTARBtn.setEnabled(true);
	closeButton.setEnabled(true);
	deleteButton.setEnabled(true);
	listScrollPane.setVisible(true);
	progressBar.setValue(0);
	progressBar.setVisible(false);
	this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	statusLabel.setText(Localizer.localizeString("MDS_RECORDING_SUPPORT_SITE"));
}

class SelectionFileFilter implements FilenameFilter { 
        public SelectionFileFilter() { 
        } 
        public boolean accept(File f){ 
            if (f.getName().endsWith(".tpl")) return true; 
            else return false; 
        } 
        public boolean accept(File f, String fileNameCheck) { 
            if (f.getName().endsWith(".tpl")) return true; 
            else return false; 
        }
} 
	/**
		ListSelectionListener for the JTable recordingTable.
	*/
	class TableHandler implements ListSelectionListener
	{
		public TableHandler()
		{
		}
	
		public void valueChanged (ListSelectionEvent e) 
		{
			if(recordingTable.getRowCount()>0){
				ListSelectionModel lsm = (ListSelectionModel)e.getSource(); 
				if (lsm.isSelectionEmpty())
				//no rows are selected 
				{
					viewRecordingBtn.setEnabled(false);
					sendToSTARBtn.setEnabled(false);
					deleteButton.setEnabled(false);
				}else{
					viewRecordingBtn.setEnabled(true);
					sendToSTARBtn.setEnabled(true);
					deleteButton.setEnabled(true);
				} 
			}else{
				viewRecordingBtn.setEnabled(false);
				sendToSTARBtn.setEnabled(false);
				deleteButton.setEnabled(false);
				return;
			}
		}
	  }
	
	  class RecordingTableSorter extends RecordingTableMap {
	    int             indexes[];
	    Vector          sortingColumns = new Vector();
	    boolean         ascending      = true;
	    int             compares;
	
	    public RecordingTableSorter() {
	      indexes = new int[0]; // for consistency
	    }
	
	    public RecordingTableSorter(TableModel model) {
	      setModel(model);
	    }
	
	    // Add a mouse listener to the Table to trigger a table sort 
	    // when a column heading is clicked in the JTable. 
	    public void addMouseListenerToHeaderInTable(JTable table) { 
	      final RecordingTableSorter sorter = this;
	      final JTable tableView = table;
	      tableView.setColumnSelectionAllowed(false);
	      MouseAdapter listMouseListener = new MouseAdapter() {
	        public void mouseClicked(MouseEvent e) {
	          TableColumnModel columnModel = tableView.getColumnModel();
	          int viewColumn = columnModel.getColumnIndexAtX(e.getX());
	          int column = tableView.convertColumnIndexToModel(viewColumn);
	          if(e.getClickCount() == 1 && column != -1) {
	            int shiftPressed = e.getModifiers()&InputEvent.SHIFT_MASK;
	            boolean ascending = (shiftPressed == 0);
	            sorter.sortByColumn(column, ascending);
	          }
	        }
	      };
	      JTableHeader th = tableView.getTableHeader();
	      th.addMouseListener(listMouseListener);
	    }
	
	    public void checkModel() {
	      if (indexes.length != model.getRowCount()) {
	      }
	    }
	
	    public int compare(int row1, int row2) {
	      compares++;
	      for (int level = 0; level < sortingColumns.size(); level++) {
	        Integer column = (Integer)sortingColumns.elementAt(level);
	        int result = compareRowsByColumn(row1, row2, column.intValue());
	        if (result != 0) {
	          return ascending ? result : -result;
	        }
	      }
	      return 0;
	    }
	        
	    public int compareRowsByColumn(int row1, int row2, int column) {
	      Class type = model.getColumnClass(column);
	      TableModel data = model;
	
	      // Check for nulls
	
	      Object o1 = data.getValueAt(row1, column);
	      Object o2 = data.getValueAt(row2, column);
	
	      // If both values are null, return 0
	      if (o1 == null && o2 == null) {
	        return 0; 
	      } else if (o1 == null) { // Define null less than everything. 
	        return -1;
	      } else if (o2 == null) {
	        return 1;
	      }
	
	      if(type.getSuperclass() == java.lang.Number.class) {
	        Number n1 = (Number)data.getValueAt(row1, column);
	        double d1 = n1.doubleValue();
	        Number n2 = (Number)data.getValueAt(row2, column);
	        double d2 = n2.doubleValue();
	   
	        if (d1 < d2)
	          return -1;
	        else if (d1 > d2)
	          return 1;
	        else
	          return 0;
	      } else if (type == java.util.Date.class) {
	        Date d1 = (Date)data.getValueAt(row1, column);
	        long n1 = d1.getTime();
	        Date d2 = (Date)data.getValueAt(row2, column);
	        long n2 = d2.getTime();
	
	        if (n1 < n2)
	          return -1;
	        else if (n1 > n2)
	          return 1;
	        else
	          return 0;
	      } else if (type == String.class) {
	        String s1 = (String)data.getValueAt(row1, column);
	        String s2 = (String)data.getValueAt(row2, column);
	        int result = s1.compareTo(s2);
	
	        if (result < 0)
	          return -1;
	        else if (result > 0)
	          return 1;
	        else
	          return 0;
	      } else if (type == Boolean.class) {
	        Boolean bool1 = (Boolean)data.getValueAt(row1, column);
	        boolean b1 = bool1.booleanValue();
	        Boolean bool2 = (Boolean)data.getValueAt(row2, column);
	        boolean b2 = bool2.booleanValue();
	        
	        if (b1 == b2)
	          return 0;
	        else if (b1) // Define false < true
	          return 1;
	        else
	          return -1;
	      } else {
	        Object v1 = data.getValueAt(row1, column);
	        String s1 = v1.toString();
	        Object v2 = data.getValueAt(row2, column);
	        String s2 = v2.toString();
	        int result = s1.compareTo(s2);
	  
	        if (result < 0)
	          return -1;
	        else if (result > 0)
	          return 1;
	        else
	          return 0;
	      }
	    }
	
	    public Object getValueAt(int aRow, int aColumn) {
	      checkModel();
	      return model.getValueAt(indexes[aRow], aColumn);
	    }
	
	    public void n2sort() {
	      for(int i = 0; i < getRowCount(); i++) {
	        for(int j = i+1; j < getRowCount(); j++) {
	          if(compare(indexes[i], indexes[j]) == -1) {
	            swap(i, j);
	          }
	        }
	      }
	    } 
	
	    public void reallocateIndexes() {
	      int rowCount = model.getRowCount();
	
	      // Set up a new array of indexes with the right number of elements
	      // for the new data model.
	      indexes = new int[rowCount];
	
	      // Initialise with the identity mapping.
	      for(int row = 0; row < rowCount; row++) { 
	        indexes[row] = row;
	      }
	    }
	
	    public void setModel(TableModel model) {
	      super.setModel(model);
	      reallocateIndexes();
	    }
	
	    public void setValueAt(Object aValue, int aRow, int aColumn) {
	      checkModel();
	      model.setValueAt(aValue, indexes[aRow], aColumn);
	    }
	
	    // Stable merge sort shuttling the indexes between the two arrays.
	    public void shuttlesort(int from[], int to[], int low, int high) {
	      if (high - low < 2) {
	        return;
	      }
	      int middle = (low + high)/2;
	      shuttlesort(to, from, low, middle);
	      shuttlesort(to, from, middle, high);
	
	      int p = low;
	      int q = middle;
	
	      // This is an optional short-cut; at each recursive call,
	      // check to see if the elements in this subset are already
	      // ordered.  If so, no further comparisons are needed; the
	      // sub-array can just be copied.  The array must be copied rather
	      // than assigned otherwise sister calls in the recursion might
	      // get out of sinc.  When the number of elements is three they
	      // are partitioned so that the first set, [low, mid), has one
	      // element and and the second, [mid, high), has two. We skip the
	      // optimisation when the number of elements is three or less as
	      // the first compare in the normal merge will produce the same
	      // sequence of steps.
	      if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0) {
	        for (int i = low; i < high; i++) {
	          to[i] = from[i];
	        }
	        return;
	      }
	
	      // A normal merge. 
	      for(int i = low; i < high; i++) {
	        if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
	          to[i] = from[p++];
	        }
	        else {
	          to[i] = from[q++];
	        }
	      }
	    }
	
	    public void sort(Object o) {
	      checkModel();
	      compares = 0;
	      shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
	    }
	    
	    public void sortByColumn(int column) {
	      sortByColumn(column, true);
	    } 
	
	    public void sortByColumn(int column, boolean ascending) {
	      this.ascending = ascending;
	      sortingColumns.removeAllElements();
	      sortingColumns.addElement(new Integer(column));
	      sort(this);
	      super.tableChanged(new TableModelEvent(this));
	    }
	
	    public void swap(int i, int j) {
	      int tmp = indexes[i];
	      indexes[i] = indexes[j];
	      indexes[j] = tmp;
	    }
	
	    // The mapping only affects the contents of the data rows.
	    // Pass all requests to these rows through the mapping array: "indexes".
	    public void tableChanged(TableModelEvent e) {
	      reallocateIndexes();
	      super.tableChanged(e);
	    } 
	
	}

	
	class RecordingTableModel extends AbstractTableModel { 
		
    	//Column titles
    	public final Object[] columnValues = {
			Localizer.localizeString("MDS_RECORDING_NAME"),Localizer.localizeString("MDS_VEHICLE_YEAR_MODEL_ENGINE"),
			Localizer.localizeString("MDS_RECORDING_TEMPLATE"),Localizer.localizeString("MDS_RECORDING_DATE_TIME"),
			Localizer.localizeString("MDS_RECORDING_TECH_ID")
		};
		
   		private ArrayList data;
   	    private ArrayList names;
   	    private int row=0;
   	    public RecordingTableModel(){
	   	  super();
	   	  names=new ArrayList();
	      data=new ArrayList();
	      addColumn(Localizer.localizeString("MDS_RECORDING_NAME"));
	      addColumn(Localizer.localizeString("MDS_VEHICLE_YEAR_MODEL_ENGINE"));
	      addColumn(Localizer.localizeString("MDS_RECORDING_TEMPLATE"));
		  addColumn(Localizer.localizeString("MDS_RECORDING_DATE_TIME"));
		  addColumn(Localizer.localizeString("MDS_RECORDING_TECH_ID"));
	      }
   	      public String getColumnName(int column){
	         return (String)names.get(column);
	      }
   	      public void removeAll(){
	         for(int i= data.size()-1;i>=0;i--){
		        data.remove(i);
		        fireTableRowsDeleted(i,i);
	         }
	         data.clear();
	      }
   	      public int getColumnCount(){
	         return names.size();
	      }
   	      public int getRowCount(){
	         return data.size();
	      }
   	      public Object getValueAt(int row, int column){
	         ArrayList alx=(ArrayList)data.get(row);
	         String rt= null;
	         if(column<(alx.size())) rt= (String)alx.get(column);
	         return rt;
	      }
	      public ArrayList getData(){
	    	  return data;
   	      }
   	      public boolean isCellEditable(int row, int column){
   	       return false;
   	      }
   	      public void setValueAt(Object aValue, int row, int column){
	         ArrayList alx=(ArrayList)data.get(row);
	         if(column >=(alx.size())){
	           while(column >=(alx.size())){
					alx.add(null);
		   		}
	          }
	          alx.set(column,aValue);
	          fireTableCellUpdated(row,column);
			}
	
	            
			public void addColumn(String name){
		 		names.add(name);
		 		fireTableStructureChanged();
			}

   	    	public void addRow(
   	    					String s4_Recording_Name,
							String s4_Veh_model_year,
							String s4_tp_name,
							String s4_last_modified,
							String s4_user_name
							){
	        	ArrayList alx=new ArrayList();
	        	alx.add(0,s4_Recording_Name);
	        	alx.add(1,s4_Veh_model_year);
	        	alx.add(2,s4_tp_name);
	        	alx.add(3,s4_last_modified);
	        	alx.add(4,s4_user_name);
	        	
	        	data.add(alx);
	        	fireTableRowsInserted(data.size()+1,data.size()+1);
	   	     }
			public void deleteRow(int point){
				this.row=point;
					
				if(this.row==-1) return;
				data.remove(row);
	    		  fireTableRowsDeleted(row,row);
				
			}
	    }
		/**
	    * ActionListener for DropDownBox which lists all the recording locations.
	    */
	    class ChangeLocationListener implements ActionListener
	    {
	    	public void actionPerformed(ActionEvent ae)
	    	{
				String selectedItem = (String)locationComboBox.getSelectedItem();
				viewRecordingBtn.setEnabled(false);
	    		sendToSTARBtn.setEnabled(false);
	    		deleteButton.setEnabled(false);
				if( selectedItem.startsWith(Localizer.localizeString("MDS_RECORDING_FLOPPY"))){
					//only one hardcoded
					recordingLoc="A:\\";
					loadTableData();
				}
				else if(selectedItem.startsWith(Localizer.localizeString("MDS_RECORDING_TECHTOOLS")))
				{
					recordingLoc=recordingDir;
					loadTableData();
				}
	    		
	    	}
	    }
	    class CloseButtonListener implements ActionListener
	    {	
	    	public void actionPerformed(ActionEvent ae)
	    	{
	    		dispose();
	    	}
	    }
	    /**
		 * ActionListener for the 'Delete' button in the Select Recording dialog.<br>
		 * checks that the selected recording belongs to the logged-in
	     * Technician, then deletes the recording and updates the dialog with 
	     * the recording deleted
	     */
		class DeleteListener implements ActionListener
		{
			 public void actionPerformed(ActionEvent ae)
			 {
				int selectedRow = -1;
				selectedRow = recordingTable.getSelectedRow();
				if (selectedRow < 0)
				{
					showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
				}
				else
				{
					
					String selectedRecordingName = "";
					selectedRecordingName = (String)recordingTableSorter.getValueAt(selectedRow, 0);
					logWriter.write("The selectedRecording is:"+selectedRecordingName);
					String selectedTechID=(String)recordingTableSorter.getValueAt(selectedRow, 4);
					logWriter.write("The techID is:"+selectedTechID);
					if(!selectedTechID.equals(toolsDataModel.getUserName())){
						showInfo(Localizer.localizeString("MDS_RECORDING_ERROR_OWNER")+selectedRecordingName,true);
						return;
					}
					logWriter.write("The RecFile Path is :"+recordingLoc+selectedRecordingName+".rec");
					File recFile=new File(recordingLoc+selectedRecordingName+".rec");
					if(!recFile.delete()){
						showInfo(Localizer.localizeString("MDS_RECORDING_DELETE_ERROR")+selectedRecordingName,true);
						
						return;
					}
					
					//we have deleted  the file lets delete the entry from the table
					recordingTableModel.deleteRow(recordingTableSorter.indexes[selectedRow]);
					recordingTableModel.fireTableDataChanged();
					
			  	}
			}
		}
		/**
		 * The ActionListener invoked when the 'Send To STAR' button is clicked.<br>
		 * This validates that the Recording has been selected and all the inputs have been provided.
		 * Otherwise it draws an error box indicating the errors. 
		 */ 
		class SendToSTARListener implements ActionListener {
			public void actionPerformed(ActionEvent ae) {
				Object src = ae.getSource();
				
				if (src == sendToSTARBtn) {
					
					
					selectedRow = recordingTable.getSelectedRow();
					if (selectedRow < 0) 
					{
						showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
						return;
					}
					selectedSite = supportSiteList.getSelectedValue();
					if(selectedSite==null){
					showInfo(Localizer.localizeString("MDS_SELECT_SUPPORT_SITE_SEND_RECORDING"),false);
					//selected item is null
					return;
					}
					//selected some recording to Send to STAR
					//start the Progressbar
					initTimer();
					//send the recording to STAR in a background thread
					sendRecording();
					
				}
			}	
			
		}
		class ViewRecordingListener implements ActionListener 
		{
			public void actionPerformed(ActionEvent ae) 
			{
				Object src = ae.getSource();
				
				if (src == viewRecordingBtn) {
					
					int selectedRow = -1;
					selectedRow = recordingTable.getSelectedRow();
					if (selectedRow < 0)
					{
						showInfo(Localizer.localizeString("MDS_RECORDING_NO_SELECTED"),false);
					}else {
						String selectedRecordingName = "";
						selectedRecordingName = (String)recordingTableSorter.getValueAt(selectedRow, 0);
						logWriter.write("The selectedRecordingName is"+recordingLoc+selectedRecordingName);
						
						boolean replaceTemplate=recordingListener.getRecording(recordingLoc, (selectedRecordingName + ".rec"), null);
						if(replaceTemplate)
						{
							dispose();	 
							mdsApp.refreshRecPanel();
					}				
					}
				}				
			}
		}
	    /**
	     * ActionListener for Browse Button which lets the user choose another recording location.
	     */
	    class BrowseButtonListener implements ActionListener
	    {
	    	public void actionPerformed(ActionEvent ae)
	    	{
	    		//	Create a file dialog to choose the recording location
				FileDialog fd = new FileDialog(new JFrame(), "Change Recording Location", FileDialog.LOAD);
				fd.setFilenameFilter(new SelectionFileFilter());
				fd.setFile("*.rec");
				fd.setDirectory(recordingDir);	
				fd.show();
				fd.getFile();
				String newRecordingDir = fd.getDirectory(); // returns dir
	    					
				if(newRecordingDir!=null && !newRecordingDir.equals(recordingDir))
	    		{
	    			
	    			recordingLoc=newRecordingDir;
					loadTableData();
	    		}	
	    	}
	    	
	    }


}
