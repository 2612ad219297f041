/*
 * Shows a modal dialog that loads a vehicle's system and state lists from the server, lists the
 * systems in a sortable two-column table, and erases the DTCs of the row the user picks through
 * the DeviceContext. The constructor runs initStrings, which fetches the lists through
 * getSystemStateList using a class-filtered ObjectInputStream. It then runs displayTableData,
 * wraps the model in DTCTableSorter, and either closes at once or shows and blocks. FRAMEWORK is
 * the shared failure flag: a missing vid, missing data or a server error sets it, which leads to a
 * one-row table and an immediate closeDTCDialog. The Erase listener reads a pre-erase value, asks
 * for confirmation, sends the erase and writes the resulting state description into the row.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.common.domain.JStateTableObject;
import com.beltefen.slsmkt.mds2002.common.domain.MeasureDeids;
import com.beltefen.slsmkt.mds2002.common.domain.SVCList;
import com.beltefen.slsmkt.mds2002.common.domain.StateList;
import com.beltefen.slsmkt.mds2002.common.domain.SystemList;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class EraseDTCDialog extends JDialog implements Constants
{
	/**
	 * Number of extra erase attempts made after the first; with 1, the erase call runs at most
	 * twice.
	 */
	public static final int NUMBER_OF_RETRIES = 1;
	
	private JLabel eraseLabel = null;
	private JTable dtcTable = null;
	private UIFButton eraseButton = null;
	private UIFButton closeButton = null;
	
	/**
	 * Four parallel arrays indexed by table row. The Erase listener uses them only for rows at or
	 * beyond m_iNoSVCs.
	 */
	String[] systemNames;
	String [] messages;
	String [] warningMessages;
	String [] erasedMessages;
	/**
	 * Rows by two columns (system, status). It stays null until displayTableData or
	 * displayFrameworkData allocates it, and DTCTableModel reads and writes it directly.
	 */
	public Object [][] dtcTableData;
	public String[] columnNames = {"System", 
									"Status"};
	/**
	 * Count reported by SystemList.getCount(). The Erase listener compares the selected row
	 * against it to choose between server data and the local arrays.
	 */
	public int m_iNoSVCs;

    StateList   stateListInfo = null;
    SystemList systemListInfo = null;
    SVCList systemObject	  = null;
    JStateTableObject stateTableObject = null;
	
    public JScrollPane dtcTableScrollPane;
    DTCTableModel dtcTableModel;
	TableHandler tableHandler;
	ListSelectionModel rowSM;
	
	private			String systemListURL	= null;
	static			LogWriter	logWriter	= null;
	DeviceContext context = null;
	private	ToolsListener toolslistener	= null;
	private ToolsModel dtcToolsModel =null;
	
    MeasureDeids mDeids;
	String rootUrl = null;
	public String vid=null;
	/**
	 * Set by any loading step that finds no usable data. It makes displayTableData show a single
	 * row and makes the constructor close the dialog instead of showing it.
	 */
	private boolean FRAMEWORK=false;
	private	HTTPWrapper httpWrapper	= null;

	
	
	public EraseDTCDialog(ToolsListener listener)
	{
		setTitle(Localizer.localizeString("MDS_ERASE_DTCS"));
	    logWriter = LogWriter.getInstance();
	    context = DeviceContext.getInstance();
	    httpWrapper = HTTPWrapper.getInstance();
	    mDeids = new MeasureDeids();
	    toolslistener = listener;
		rootUrl = MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL");
		
		Container    cp = getContentPane();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints( );
		
		cp.setBackground(new Color(255,255,255));
		cp.setLayout(gb);
		setModal(true);
		setResizable(false);
		setLocation(300,200);
		setSize(500,300);
		Font dFont = new Font("dialog",Font.BOLD,14);
		
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 0.0;
   
	    JLabel label = new JLabel(Localizer.localizeString("MDS_SELECT_SYSTEM_TO_ERASE"));	
		label.setFont(dFont);
		label.setForeground(Color.black);
		gb.setConstraints(label,c);
		cp.add(label);
		
	    // The model exists before its data. initStrings must run first because it fills
	    // systemListInfo and stateListInfo or sets FRAMEWORK. displayTableData must then allocate
	    // dtcTableData before the JTable is built, because getRowCount dereferences that array.
	    dtcTableModel = new DTCTableModel();
	    initStrings();
	    displayTableData();
		
		DTCTableSorter sorter = new DTCTableSorter(dtcTableModel);
		dtcTable = new JTable(sorter);
		dtcTable.setGridColor(Color.black);
		dtcTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		dtcTable.requestFocus();
		sorter.addMouseListenerToHeaderInTable(dtcTable);
		dtcTable.setFont(dFont);
		initColumnSizes(dtcTable, dtcTableModel);
    	dtcTable.setPreferredScrollableViewportSize(new Dimension(275, 80));
        rowSM = dtcTable.getSelectionModel();
       	tableHandler = new TableHandler();
       	dtcTable.setSelectionModel(rowSM);
       	rowSM.addListSelectionListener(tableHandler);

		dtcTableScrollPane = new JScrollPane(dtcTable);
		dtcTableScrollPane = new JScrollPane(dtcTable,
											  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
											  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		dtcTableScrollPane.getViewport().setBackground(Color.white);
		c.gridwidth  = GridBagConstraints.REMAINDER;
		c.insets = new Insets(30,0,10,10);
		gb.setConstraints(dtcTableScrollPane,c);
		cp.add(dtcTableScrollPane);

   		eraseButton = new UIFButton(Localizer.localizeString("MDS_ERASE_DTC_NOW"));
   		// RELATIVE makes the erase button the next-to-last cell in its row, so the close button,
   		// added with REMAINDER, ends the same row. The 100-pixel left inset puts space between
   		// them.
   		c.gridwidth  = GridBagConstraints.RELATIVE;
   		c.insets = new Insets(20,0,10,10);

		gb.setConstraints(eraseButton,c);
		eraseButton.addActionListener(new EraseButtonListener());
		cp.add(eraseButton);
            
   		closeButton = new UIFButton(Localizer.localizeString("MDS_ERASE_DTC_CANCEL"));	
   		c.gridwidth  = GridBagConstraints.REMAINDER;
   		c.insets = new Insets(20,100,10,10);
   		gb.setConstraints(closeButton,c);
		closeButton.addActionListener(new CloseButtonListener());
		cp.add(closeButton);
		
	    addWindowListener(new WindowAdapter( ){
			public void windowClosing(WindowEvent e) {
				closeDTCDialog();
			}
        });

		// FRAMEWORK is true here only after a failure message has already been shown. Otherwise
		// show() on this modal dialog blocks the constructor until dispose() is called from
		// closeDTCDialog.
		if(FRAMEWORK)
		{
			closeDTCDialog();
		}
		else
			show();
	}
	
	/**
	 * Sizes each column to the renderer's preferred width for the sample text in longValues.
	 * headerWidth stays 0, so the Math.max call always yields cellWidth.
	 */
	private void initColumnSizes(JTable table, DTCTableModel myModel) 
	{
		TableColumn column = null;
		Component bComp = null;
		Component hComp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues = myModel.longValues;

		for (int i = 0; i < myModel.getColumnCount(); i++) 
		{
			//set header font
			table.getTableHeader().setFont(new Font("dialog",Font.BOLD,12));

			column = table.getColumnModel().getColumn(i);

			bComp = table.getDefaultRenderer(
				myModel.getColumnClass(i)).
				getTableCellRendererComponent(
					table, longValues[i], false, false, 0, i);
			cellWidth = bComp.getPreferredSize().width;
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));

		
			
		}
	}


	/**
	 * Fills the four row arrays, then reads the vid from the listener's model and requests the
	 * lists. The server reply must hold a SystemList first and a StateList second, as the casts
	 * require. If either is absent, or the vid is empty, FRAMEWORK is set and a message is shown.
	 */
	public void initStrings()
	{
		systemNames = new String[4];
		messages = new String[4];
		warningMessages = new String[4];
		erasedMessages = new String[4];
		systemNames[0]="PMC";
		systemNames[1]="TMC";
		systemNames[2]="BMC";
		systemNames[3]="GMC";
		messages[0] = "This Message should be exactly fifty five characters";
		messages[1] = "Message 2";
		messages[2] = "Message 3";
		messages[3] = "Message 4";
		warningMessages[0] = "Warning Message";
		warningMessages[1] = "Warning 1";
		warningMessages[2] = "Warning 2";
		warningMessages[3] = "Warning 3";
		erasedMessages[0] = "Erased Message";
		erasedMessages[1] = "Erased 1";
		erasedMessages[2] = "Erased 2";
		erasedMessages[3] = "Erased 3";
		
		dtcToolsModel = ((ToolsListener)toolslistener).model;
		vid=dtcToolsModel.getVid();
		if(vid.length() > 0)
		{
			// The query is appended directly to Domain.getDomain() plus the MDS_FLASH_ROOT_URL
			// property, so that property must end where SERVICE= can follow.
			systemListURL = Domain.getDomain()+rootUrl+"SERVICE=getSystemList"+"&VID="+vid;
			List listSystemState = (List) getSystemStateList(systemListURL);
			if(listSystemState != null)
			{
			   Iterator iterator = listSystemState.iterator();
			   if(iterator.hasNext())
			   		systemListInfo = (SystemList)iterator.next();
			   if(iterator.hasNext())
			   {
			    	stateListInfo  = (StateList)iterator.next();
			    }
			    if((systemListInfo==null) || (stateListInfo==null))
			    {
			    	FRAMEWORK=true;
				    UIFUserInfo.showInformation(((JDialog)this),Localizer.localizeString("MDS_NO_SYSTEM_STATE_INFO_AVAILABLE"));
			    	return;
			    }
			}
		}
		else
		{
			FRAMEWORK=true;
			handleExceptions(Localizer.localizeString("MDS_CANNOT_RETRIEVE_YME_FOR_VEHICLE"));
		}
		
	}
	
	/**
	 * Replaces dtcTableData with a single row before writing, because setValueAt writes straight
	 * into that array.
	 */
	private void displayFrameworkData()
	{
			dtcTableData = new String[1][2];
				dtcTableModel.setValueAt("String1",0,0);
				dtcTableModel.setValueAt("Unknown",0,1);
			dtcTableModel.fireTableDataChanged();	

	}
	
	/**
	 * With FRAMEWORK false, this runs only after initStrings obtained both lists. Every failure
	 * path in initStrings and getSystemStateList sets the flag.
	 */
	private void displayTableData()
	{
			if(FRAMEWORK)
			{
				displayFrameworkData();
				return;
			}
			
			if(systemListInfo!=null)
			{
				m_iNoSVCs  = systemListInfo.getCount();
				if(m_iNoSVCs<1)
				{
					FRAMEWORK=true;
					displayFrameworkData();
				    UIFUserInfo.showInformation(((JDialog)this),Localizer.localizeString("MDS_NO_SYSTEM_STATE_INFO_AVAILABLE"));
					return;
				}
		
					// Row count comes from systemList.size(), while m_iNoSVCs comes from
					// getCount(). Each row starts with status Unknown until an erase updates it.
					dtcTableData = new String[(systemListInfo.systemList).size()][2];
		
					for(int kk=0;kk<(systemListInfo.systemList).size();kk++)
					{
							systemObject=(SVCList)(systemListInfo.systemList).get(kk);
							dtcTableModel.setValueAt(systemObject.strSvcName,kk,0);
							dtcTableModel.setValueAt("Unknown",kk,1);
					}
					dtcTableModel.fireTableDataChanged();
			 }
			 
		}


    /**
     * Makes at most five requests (count 0 to 4). A general failure sleeps 3 seconds only when
     * count is below 4, so four failures wait 12 seconds in all before the fifth attempt. An empty
     * list sets FRAMEWORK and ends the loop. A null result after the loop sets FRAMEWORK, shows
     * MDS_SERVER_ERROR and is returned as null.
     */
    public List getSystemStateList(String requestUrl)
    {
        SVCList systemList = null;
    	List listSystemAndState = null;
        ObjectInputStream ois;
        int count = 0;

        // retries only on a null answer or a general error; a corrupted stream ends the attempts
        while(count<5)
        {
            try
            {
                Timer getSystemStateListTimer = new Timer();
                // Passed to getDataFromServer. When that call returns null, this buffer's contents
                // become both the log text and the exception message.
                byte byteResponse[] = new byte[25];
                byte ObjectStream[] = null;
				if ((ObjectStream = httpWrapper.getDataFromServer(requestUrl,Domain.getDCCookies(), byteResponse)) == null)
		  		{
		    			logWriter.write("Error occured when getting the SystemStateList from the server:"+ new String(byteResponse));
		    			throw(new Exception(new String(byteResponse)));
		  		}
                // resolveClass is overridden so every class named in the stream is checked by
                // isSystemStateClass before loading. A rejected name throws InvalidClassException,
                // which the generic catch handles as a retryable failure.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(ObjectStream, 0, ObjectStream.length))
                {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        if (!isSystemStateClass(desc.getName()))
                            throw new InvalidClassException(desc.getName(), "Unexpected class in system state list");
                        return super.resolveClass(desc);
                    }
                };
    
                listSystemAndState = (ArrayList)in.readObject();
                in.close();
                getSystemStateListTimer.stop();
                logWriter.write("Getting System and State List List took "+getSystemStateListTimer.elapsed());
                // An empty list still ends the loop through the break below, and it is returned to
                // initStrings empty.
                if((listSystemAndState != null) && (listSystemAndState.isEmpty()))
                {
                	logWriter.write("No System and StateInformation available");
                	FRAMEWORK=true;
				    UIFUserInfo.showInformation(((JDialog)this),Localizer.localizeString("MDS_NO_SYSTEM_STATE_INFO_AVAILABLE"));
                }
                else if(listSystemAndState == null)
                {
                    count++;
                    continue;
                }
            } 
            catch (StreamCorruptedException ex)
            {
                    // A corrupted stream reaches the break with listSystemAndState still null, so
                    // the check after the loop reports a server error.
                    System.out.println("The Exception is"+ex.toString());
            }
            catch(Exception  genericException)
            {
                logWriter.write("Exception in getSystemStateList=="+genericException.toString());
                // No sleep after the fifth failure, because the loop is about to end.
                if(count<4)
                {
                    try
    	            {
            	    	Thread.sleep(3000);
            		}
            		catch(Exception e){}
                }
                count++;
                continue;
            }
            break;
        }
        
        if(listSystemAndState == null)
        {
        	FRAMEWORK = true;
			handleExceptions(Localizer.localizeString("MDS_SERVER_ERROR"));
        }

        return listSystemAndState;
    }

	/**
	 * Accepts a class name, or an array descriptor, whose element class lies in java.lang,
	 * java.util, java.math or the application's common package. The leading '[' characters are
	 * stripped first. A primitive array such as "[I" is accepted outright. "[[Ljava.lang.String;"
	 * becomes "java.lang.String" after dropping the 'L' and the trailing ';'.
	 */
	private static boolean isSystemStateClass(String name)
	{
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[')
			i++;
		if (i > 0)
		{
			if (i >= name.length() || name.charAt(i) != 'L')
				return true;
			name = name.substring(i + 1, name.length() - 1);
		}
		return name.startsWith("java.lang.")
			|| name.startsWith("java.util.")
			|| name.startsWith("java.math.")
			|| name.startsWith("com.beltefen.slsmkt.mds2002.common.");
	}

	/**
	 * Writes the message to the log and then shows it in an error dialog owned by this dialog.
	 */
	public void handleExceptions(String errormsg)
    {
        logWriter.write(errormsg);
        UIFUserInfo.showError(((JDialog)this),errormsg);
    }
	
	/**
	 * Toolkit.sync() flushes the display so the cursor change appears before any following
	 * blocking work.
	 */
	private void setCursorBusy(boolean inboolBusy)
	{
	    if ( inboolBusy )
	    {
	        setCursor(Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
	        Toolkit.getDefaultToolkit().sync();
	    }
	    else
	    {
	        setCursor(Cursor.getDefaultCursor());
	        Toolkit.getDefaultToolkit().sync();
	    }
	}

	public void setSelectedRow(int selectedRow)
	{
		// -1 is what JTable.getSelectedRow returns when nothing is selected.
		if(selectedRow == -1)
			return;
	
		dtcTable.setRowSelectionInterval(selectedRow,selectedRow);
	}
	
	/**
	 * Returns the user's answer. The Erase listener aborts when this is false.
	 */
	public boolean showWarning(String msg)
	{
			return UIFUserInfo.showConfirmation(((JDialog)this),msg);
	}
	
	public void showInfo(String msg)
	{
			UIFUserInfo.showInformation(((JDialog)this),msg);
	}
	
	public void showErrorInfo(String msg)
	{
		UIFUserInfo.showInformation(((JDialog)this),msg);
	}

    /**
     * Disposes first, then tells the listener, in order, to reset progress, remove the split pane,
     * show the update pane and restart the live display. It is reached from the close button, the
     * window close box, and the constructor's failure path.
     */
    public void closeDTCDialog()
    {
		dispose();
		if(toolslistener != null)
		{
			toolslistener.setProgressStatus(0);
			toolslistener.removeSplitPane();
			toolslistener.displayUpdatePane();
			toolslistener.startLiveDisplay();
		}


    }

	/**
	 * Any value at or above mDeids.NoResponse counts as a failed measurement.
	 */
	private boolean isMeasureOK(long measure)
	{
		if (measure >= mDeids.NoResponse) 
			return false;
		else
			return true;
	}

	class DTCTableModel extends AbstractTableModel
	{
		/**
		 * Sample cell values used only by initColumnSizes to compute column widths.
		 */
		public final Object[] longValues = {"System","Status"};

		public int getColumnCount()
		{
		return columnNames.length;
		}
	
		public int getRowCount()
		{
			return dtcTableData.length;
		}
	
		public Object getValueAt(int row, int col)
		{
			return dtcTableData[row][col];
		}
	
		public String getColumnName(int column)
		{
			return columnNames[column];
		}
	
		/**
		 * Takes a String parameter, so it overloads rather than overrides
		 * AbstractTableModel.setValueAt(Object,int,int). The code here calls it directly, and each
		 * call fires a single-cell update.
		 */
		public void setValueAt(String value, int row, int column)
		{
			dtcTableData[row][column] = value;
			fireTableCellUpdated(row, column);
		}

		/**
		 * Fires a structure change only; dtcTableData is left as it is.
		 */
		public void removeData()
		{
			fireTableStructureChanged();
		}

	}

	/**
	 * Registered on rowSM, but valueChanged takes no action. The selection matters only when the
	 * Erase listener reads it.
	 */
	class TableHandler implements ListSelectionListener { 
		public void valueChanged(ListSelectionEvent e) {
        }
    }

	class CloseButtonListener	implements ActionListener 
	{
			public void actionPerformed(ActionEvent ev)
			{
				closeDTCDialog();
			}
	}
	/**
	 * Reads the selected system's pre-erase value and asks the user to confirm, then sends the
	 * erase and shows the resulting state in that row.
	 */
	class EraseButtonListener	implements ActionListener 
	{
			public void actionPerformed(ActionEvent ev)
			{
			    long iRetValue = 0;
			    int  iRetrys = 0;
	
		    	int selectedRow = dtcTable.getSelectedRow();
		    
		    	if(selectedRow < 0)
		    	{
		    		showInfo(Localizer.localizeString("MDS_NO_SYSTEM_SELECTED"));
					return;
		    	}
		    	// the system of the selected view row; the first update below resets the sort, so
		    	// the model row is also the view row afterwards
		    	selectedRow = ((DTCTableSorter) dtcTable.getModel()).indexes[selectedRow];
		    	
	    		try
			    {
                    // A successful pre-erase read shows its state description as a confirmation,
                    // and declining ends the action. Any exception here is only printed, and the
                    // erase proceeds anyway.
                    iRetValue = context.readEraseDTCDeids(context.getDevice(),((SVCList)(systemListInfo.systemList).get(selectedRow)).preEraseDeid);

                	// Check if Measure is OK        
                	if (isMeasureOK(iRetValue)) 
 						if(!showWarning(stateListInfo.getStateDescr((int)iRetValue)))
                    		return;

			    }
		    	catch (Exception ex){System.out.println("Exception occured while calling the native method with preEraseDeid"+ex);}
		    	
		    	// The do-while repeats only when the result equals NoResponse exactly. With
		    	// NUMBER_OF_RETRIES = 1, a first NoResponse makes ++iRetrys equal 1 and triggers a
		    	// second call. A second NoResponse makes it 2 and stops the loop.
		    	try
		    	{
			    	do
			    	{
			    		// Erase Stored DTC for System_Index_Count =  selectedRow
			    		iRetValue = context.readEraseDTCDeids(context.getDevice(),((SVCList)(systemListInfo.systemList).get(selectedRow)).eraseDeid);
			    	}
			    	// Retry while the ECU gives no response
			    	while( (mDeids.NoResponse == iRetValue) &&  (++iRetrys <= NUMBER_OF_RETRIES)); 
		    	}
		        catch (Exception ex)
		        {
		        	// On failure an error is shown and the row keeps its previous contents.
		        	System.out.println("Exception occured while calling the native method eraseDTCDeids with eraseDeid"+ex );
		        	handleExceptions(Localizer.localizeString("MDS_ERASE_DTCS") + ": " + ex.toString());
		        	return;
		        }
        	    if (!isMeasureOK(iRetValue))
        	    {
                }
		        // Reset selected System
		        dtcTableModel.setValueAt("",selectedRow,0);
		        dtcTableModel.setValueAt("",selectedRow,1);
				
                dtcTableModel.fireTableDataChanged();
                // Rows below m_iNoSVCs show the server's system name and the state description of
                // the erase result. Other rows fall back to systemNames and erasedMessages, which
                // hold four entries each.
                if(selectedRow < m_iNoSVCs) {

						systemObject=(SVCList)(systemListInfo.systemList).get(selectedRow);
                        dtcTableModel.setValueAt(systemObject.strSvcName,selectedRow,0);
                        dtcTableModel.setValueAt(stateListInfo.getStateDescr((int)iRetValue),selectedRow,1);
                }
                else {
                        dtcTableModel.setValueAt(systemNames[selectedRow],selectedRow,0);
                        dtcTableModel.setValueAt(erasedMessages[selectedRow],selectedRow,1);
				}
				dtcTableModel.fireTableDataChanged();
		        // Reselects the row that the data-change events cleared.
		        setSelectedRow(selectedRow);
				return;
			}
	}
	
}
