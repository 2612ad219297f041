/*
 * Builds a Swing panel in which a year, model and engine choice yields a vehicle ID (VID) and a
 * base template is chosen for that vehicle. The template's signal items are split into an
 * available table and a selected table, which can be saved, opened, downloaded to a data recorder
 * or sent on. Base templates and template names are read as serialized lists from a local file
 * first, and from the server only when that yields nothing. getBaseJTemplate has to fill
 * basetemplateDeidList before buildCreateTemplatePanel runs, because building the available side
 * selects the initial template. ComboBoxHandler cascades year to model to engine, validateTemplate
 * fetches module information and picks a template, and getAvailableDeids reloads both tables in a
 * SwingWorker only when the VID, template name or recorder differs from the last values it stored.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.SwingWorker;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ConfigureRecording;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.client.recordings.SelectDataRecorder;
import com.beltefen.slsmkt.mds2002.client.recordings.SendTemplateDialog;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JModule;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateNamesObject;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

/** 
 * Panel for building recording templates.
 * It has two lists, the available items and the selected items.
 * The user can move items from available to selected; the selected
 * items can then be downloaded to a data recorder or sent on.
 */
public class TemplatePanel extends JPanel implements Constants, KeyListener
{
	protected JPanel availListPanel = null;
	private static LogWriter logWriter = null;	
	protected JPanel availbuttonPanel = null;
	private List deidList = null;
	protected JPanel targetRadioPanel = null;
	protected JPanel availRadioPanel = null;
	protected JPanel targetlistPanel = null;
	protected ToolsModel toolsDataModel = null;
	/**
	 * Default directory for the open and save dialogs. The constructor replaces it with a path
	 * built from the OS check and the MDS_TEMPLATE_DIR_PROPERTY property. addDeidListItems has an
	 * int parameter of the same name that hides this field.
	 */
	private String templateLocation = "c:\\Program Files\\DTO\\DataFiles\\";
	/**
	 * Deid list of the base template last chosen by populateTemplateFromSerializedObject.
	 * buildCreateTemplatePanel and the Restore button refill the available table from it in its
	 * stored order.
	 */
	private List deids = null;
	private JComboBox templateSelectionbox = null;
	/**
	 * Deserialized list of JTemplateObject. Its indexes are used directly with the template combo
	 * box's selected index, so it must be in the same order as the template-names list that fills
	 * that box.
	 */
	private List basetemplateDeidList = null;
	private SelectedDeidTable availDeidTable = null;
	private SelectedDeidTable selectedDeidTable = null;
	/**
	 * Position of the engine template name found by addTemplateInfotoComboBox, or 0 when no name
	 * matches. It preselects both the combo box and the first base template.
	 */
	private int initialSelectedIndex = 0;
	private TableSorter availSorter;
	private TableSorter selectedSorter = null;
	private TemplateFileFilter templateFileFilter = null;
	private RecordingListener recordingListener = null;
	private List templateNamesList = null;
	JCheckBox dtcCheckbox = null;
	
	/**
	 * These flag and last-value pairs let getAvailableDeids reload only on a change. prevVID
	 * starts at "0" and the other two at empty strings, so the first call with a real VID and
	 * non-empty names counts as changed.
	 */
	private boolean templateChanged = false;
	private String oldTemplateName = "";
	
	private boolean vidChanged = false;
	private String prevVID = "0";
	
	private boolean dataRecorderChanged = false;
	private String oldDataRecorder = "";
	
	private boolean firstTime = true;
	
	private MDSApp mdsApp = null;
	
	private String templateDate = null;
	
	private SelectDataRecorder selectDataRecorder = null;
	private GraphPreferenceDialog graphPreferenceDialog = null;
	private SendTemplateDialog sendTemplateDialog = null;
	private ConfigureRecording configureRecording = null;
	
	private UIFButton downloadToDRBButton = null;
	private UIFButton downloadToCopilotButton = null;
	
	/**
	 * Nested TreeMaps keyed by year, then model, then engine, with a YMEObject holding the vid at
	 * the innermost level, as read by getModels, getEngines and getVID. TreeMap keeps each level
	 * in ascending key order.
	 */
	private TreeMap ymeList = null;
	private Vector year = null;
	private Vector model = null;
	private Vector engine = null;
	private JComboBox yearComboBox = null;
	private JComboBox modelComboBox = null;
	private JComboBox engineComboBox = null;
	private JComboBox deviceComboBox = null;
		
	private String selectedYear = null;
	private String selectedModel = null;
	private String selectedEngine = null;
	
	/**
	 * Index into basetemplateDeidList of the engine template, whose service category vector
	 * validateTemplate sends when it asks for module information.
	 */
	private int engineTemplateIndex = 0;
	
	/**
	 * Single empty entries, so each year, model and engine box starts with a blank choice.
	 */
	private String [] defaultYear = {""};
	private String [] defaultModel = {""};
	private String [] defaultEngine = {""};
	
	/**
	 * VID copied from the model at the start of each getAvailableDeids call. addDeidListItems only
	 * takes the VID and vehicle type from an opened template while this is null or "0".
	 */
	private String currentVID = null;
	/**
	 * Set when an opened template names a derived template. validateTemplate then selects
	 * customTemplateName, and the next reload uses customDeidList instead of the base template's
	 * list before clearing the flag.
	 */
	private boolean customTemplateSelected = false;
	private String customTemplateName = null;
	private List customDeidList = null;
	/**
	 * Module list that validateTemplate returns for the current VID. getAvailableDeids does
	 * nothing while it is null, and the download buttons pass it to the recording listener.
	 */
	private List moduleInfoList = null;
	
	private UIFButton   cpChartButton = null;
	private UIFButton   flightRecChartBtn = null;
	
	private DeviceInit deviceInit = null;
	
	/**
	 * Device names indexed by the device type read from DeviceInit; they are used only in the COM
	 * port message in DownloadListener.
	 */
	private String [] devices = { "DRBIII", "SRT", "Co-pilot"};
	
	
	/**
	 * Shows a save dialog preset to the current template name and directory; a cancelled dialog
	 * returns a null file name and nothing is saved. For a chosen name, the model's template name
	 * is updated before saveTemplate writes to the chosen directory, and a false return is
	 * reported with the no-items message.
	 */
	public void saveTemplateItems() 
	{
		
        FileDialog selDlg = new FileDialog(
								new JFrame(),
								Localizer.localizeString("MDS_SAVE_TEMPLATE"),
								FileDialog.SAVE
							 );
		
		selDlg.setFile(toolsDataModel.getTemplateName());
		selDlg.setFilenameFilter(templateFileFilter);
		selDlg.setDirectory(templateLocation);
		selDlg.show();
		
		// FileDialog.show blocks until the dialog closes, so the throwaway owner frame can be
		// released here and getFile still read afterwards.
		selDlg.getOwner().dispose();
		if(selDlg.getFile() != null)
		{
			//Write the template to File
			logWriter.write(selDlg.getDirectory() + selDlg.getFile());
			toolsDataModel.setTemplateName(selDlg.getFile());
			boolean saveStatus = toolsDataModel.saveTemplate(null, selDlg.getDirectory(), toolsDataModel.getTemplateName());
		
			if(!saveStatus)
				handleExceptions("MDS_NO_TEMPLATE_ITEMS_SELECTED");
		}
	}
	
	
	/**
	 * Stores the year/model/engine map by reference; loadYME must run afterwards to fill the year
	 * box.
	 */
	public void setYME(TreeMap inMethodJTreeMap)
	{
		this.ymeList = inMethodJTreeMap;
	}
	
	/**
	 * Collects each year key of ymeList in ascending order, then adds them to the year box from
	 * last to first. For keys 2001, 2002 and 2003 the box ends up as blank, 2003, 2002, 2001. The
	 * box is left alone when ymeList or yearComboBox is still null, so buildAvailPanel must have
	 * created the box first.
	 */
	public void loadYME()
	{
		logWriter.write("loadYME");
		if(this.year == null)
		{
			this.year = new Vector();
		}
		logWriter.write("before YME");
		if(this.ymeList != null)
		{
			String lastYear = "";
			Set entries = this.ymeList.entrySet();
			Iterator it = entries.iterator();
			
			while(it.hasNext())
			{
				Map.Entry entry = (Map.Entry) it.next();
								
				// A key equal to the previous one is skipped, so each year is added once.
				if(!(lastYear.equals( entry.getKey().toString())))
				{
					lastYear =  entry.getKey().toString();
					this.year.add(lastYear);
				}
			}
		
			
			if(this.yearComboBox != null)
			{
				for(int i=this.year.size()-1; i >=0 ;i--)
				{
					this.yearComboBox.addItem(this.year.get(i));
				}
			}
		}
	}
	
	/**
	 * Selects the model's stored year, model and engine in that order. Each selection that changes
	 * a box fires ComboBoxHandler: the year rebuilds the model list before the model is looked up,
	 * and the engine choice ends in validateTemplate. A value that is not in a non-editable box
	 * leaves that box's selection unchanged.
	 */
	public void setCurrentYME()
	{
		this.yearComboBox.setSelectedItem(toolsDataModel.getYear());
		logWriter.write("The year is:" + toolsDataModel.getYear());
		this.modelComboBox.setSelectedItem(toolsDataModel.getModel());
		logWriter.write("The model is:" + toolsDataModel.getModel());
		this.engineComboBox.setSelectedItem(toolsDataModel.getEngine());
		logWriter.write("The engine is:" + toolsDataModel.getEngine());
		
	}
	

	/**
	 * Rebuilds the model Vector from the inner map of the selectedYear field, starting with an
	 * empty entry; with no year selected the Vector holds only that empty entry. The leading empty
	 * entry is what the refilled model box selects first, so the cascade waits until the user
	 * picks a model.
	 */
	private void getModels(String year)
	{
		String lastModel = "";

	    Iterator it1 = null;
	  
		this.model = new Vector();
		if(!this.selectedYear.equals(""))
		{
			it1 = ((TreeMap)(this.ymeList.get(this.selectedYear))).entrySet().iterator();
			this.model.add("");
			
			while(it1.hasNext())
			{
				Map.Entry entry = (Map.Entry) it1.next();
										
				if(!(lastModel.equals( entry.getKey().toString())))
				{
					lastModel = entry.getKey().toString();
					this.model.add(lastModel);
				}
			}		
			
		}
		else
			this.model.add("");
	}
	
	/**
	 * Same pattern one level down: an empty entry followed by each engine key under year and
	 * model, or only the empty entry when either of them is blank.
	 */
	private void getEngines(String year, String model)
	{
		String lastEngine = "";
		Iterator it2 = null;
	    		
		this.engine = new Vector();
		if(!year.equals("") && !model.equals("") )
		{
			it2 = ((TreeMap)((TreeMap)(this.ymeList.get(year))).get(model)).entrySet().iterator();
			this.engine.add("");
			while(it2.hasNext())
			{
				Map.Entry entry = (Map.Entry) it2.next();
										
				if(!(lastEngine.equals( entry.getKey().toString())))
				{
					lastEngine = entry.getKey().toString();
					this.engine.add(lastEngine);
				}
			}	
			
		}
		else
			this.engine.add("");		
	}
	
	/**
	 * Looks up the YMEObject for a complete year, model and engine choice and returns its vid. It
	 * returns 0 when any part is blank or the engine has no entry, and getAvailableDeids treats
	 * "0" as no vehicle. For example, year 2003 with a blank engine yields 0 without touching the
	 * map.
	 */
	public long getVID(String year, String model, String engine)
	{
		YMEObject tmpYME = null;
		long vid = 0;
		
		if(!year.equals("") && !model.equals("") && !engine.equals(""))
		{
			tmpYME = (YMEObject) ((TreeMap)((TreeMap)(this.ymeList.get(year))).get(model)).get(engine);
			if(tmpYME != null)
				vid = tmpYME.vid;
		}
		
		return vid;		
	}
	
	
	/**
	 * Loads the base template list from the client file, and falls back to a server request only
	 * when that returns null. Any failure of the server read is rethrown as IOException. The list
	 * is handed to the tools model and also stays in basetemplateDeidList for the index lookups
	 * made later.
	 */
	public void getBaseJTemplate() throws IOException
	{
		ObjectInputStream ois = null;
		String propValue = null;
		String templateLoc = null;
		
		 
		// The client location is the PC user path on the VISTA branch and a fixed Program Files
		// prefix otherwise, each followed by the MDS_CLIENT_TEMPLATE_LOC property.
		if(Domain.getOSInfo().equals("VISTA"))
		{
			templateLoc = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_TEMPLATE_LOC");
		}
		else
		{
			templateLoc = "c:\\program files" +MDSApp.getMDSproperties().getProperty("MDS_CLIENT_TEMPLATE_LOC");
		}
		

		basetemplateDeidList = getBaseTemplate(templateLoc);
		
		
		if(basetemplateDeidList == null)
		{
			try
			{	
				
				 propValue = Domain.getDomain()  + MDSApp.getMDSproperties().getProperty("MDS_BASE_TEMPLATE");
	            
	            // JLoginDialog supplies the connection, and the response body is read as one
	            // serialized List.
	            HttpURLConnection conn = JLoginDialog.getConnection(new URL(propValue));

	            
	            ois = new ObjectInputStream(conn.getInputStream());
	            basetemplateDeidList= (List) ois.readObject();
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new IOException("Class is not valid for ObjectStream");
			}
			finally
			{
				try
				{
					if(ois != null)
						ois.close();
				} catch (Exception e)
				{
				}
			}
			
		}
		logWriter.write("The baseTemplate size is:" + basetemplateDeidList.size());
		toolsDataModel.setBaseTemplate( (List) basetemplateDeidList );			
		
	}
	
	/**
	 * Reads one serialized List from the given file into basetemplateDeidList and returns that
	 * field. On any read failure it logs the error and returns whatever the field already held,
	 * which is null before the first load.
	 */
	private List getBaseTemplate(String filename)
	{
		ObjectInputStream ois = null;
		try
		{			
			ois =  new ObjectInputStream(new FileInputStream(filename));		
	
			basetemplateDeidList = (List) ois.readObject();
			
		}
		catch (Exception e)
		{	
		
			logWriter.write("Exception occured when loading template from Client:" + e.toString());			
			
		}
		finally
		{
			try
			{
				if(ois != null)
					ois.close();
			} catch (Exception e)
			{			
			}
		}
		if(basetemplateDeidList != null)
			logWriter.write("The size of baseTemplateDeidList from the Client is:" + basetemplateDeidList.size());
		return basetemplateDeidList;
		
		
	}
	
	/**
	 * Uses the index found for the engine template, or 0 when no engine template name was found.
	 */
	public JTemplateObject populateTemplateFromSerializedObject()
	{
		return populateTemplateFromSerializedObject(initialSelectedIndex);
	}
	
	/**
	 * Selects the base template at the given index and makes it the current template.
	 */
	   public JTemplateObject populateTemplateFromSerializedObject(int index)
	{
		// Returns null when no base templates are loaded. An index outside the list throws inside
		// the try; that is logged and null is returned. On success the template becomes the
		// model's current template and its deid list replaces deids.
		JTemplateObject template = null;
		
		if(basetemplateDeidList == null)
			return null;
		
		try
		{
			
			//Look for the TemplateObject
			template = (JTemplateObject) basetemplateDeidList.get(index);
			toolsDataModel.setTemplate(template);
			this.deids = template.getDeidNewVct();
			
		
		}
		catch (Exception e)
		{
			logWriter.write(e.toString());
		}
		return template;
	}
	
	  /**
	   * Reads a saved template file as a List whose first element is the JTemplateObject and makes
	   * that the model's template. It then hands the template to addDeidListItems with location 1,
	   * which takes over the VID, vehicle type and derived-template name. Any failure shows the
	   * template-file error. The list is returned once it has been read, even if a later step
	   * failed, and null is returned when the read itself failed.
	   */
	  public List getCustomTemplateSerializedObject(String templateName)
	{
		List returnObj;
		ObjectInputStream ois = null;
		returnObj = null;
		try
		{			
		    ois = new ObjectInputStream(new FileInputStream(templateName));
			returnObj = (List) ois.readObject();
			
			JTemplateObject template = null;
			template = (JTemplateObject) returnObj.get(0);
			
			List templateDeidList = template.getDeidNewVct();
			
			toolsDataModel.setTemplate(template);
			addDeidListItems(template, templateDeidList, 1);
			
		}
		catch(IOException e)
		{
			logWriter.write(e.toString());
			handleExceptions("MDS_TEMPLATE_FILE_ERROR");
		}
		catch( Exception e ) 
		{
			logWriter.write(e.toString());
			handleExceptions("MDS_TEMPLATE_FILE_ERROR");
		}
		
		finally
		{
			try
			{
				if(ois != null)
					ois.close();
			} catch (Exception e)
			{
			}
		}
		
		return returnObj;
	}
	
	
	/**
	 * Shows a load dialog in the template directory filtered to .tpl files. Cancel returns null
	 * and does nothing, and a name not ending in .tpl shows the template-file error. A valid name
	 * becomes the model's template name before the file is read, and the selected table's column
	 * widths are reapplied afterwards.
	 */
	public void openTemplateItems() 
	{
		
	    FileDialog selDlg = new FileDialog(
							    	  new JFrame(),
							    	  Localizer.localizeString("MDS_SELECT_TEMPLATE"),
							    	  FileDialog.LOAD
							    	);
					    
	    selDlg.setFilenameFilter(templateFileFilter);
		//Set the filter on the file
	    selDlg.setFile("*.tpl");
	    selDlg.setDirectory(templateLocation);
	    
		selDlg.show();
		
		String selectedName = selDlg.getFile();
		selDlg.getOwner().dispose();
				     
	    if (selectedName != null && selectedName.endsWith(".tpl"))
   		{   			
   			toolsDataModel.setTemplateName(selectedName);
   			getCustomTemplateSerializedObject(selDlg.getDirectory() + selectedName);
   			setSelectedColumnWidth(selectedDeidTable);
	    }
   		else if(selectedName != null)
   			handleExceptions("MDS_TEMPLATE_FILE_ERROR");
			
	}
	
	/**
	 * Stores the collaborators and sets the template directory, but builds no child components;
	 * buildCreateTemplatePanel does that later. logWriter is static, so every construction
	 * reassigns the shared field from LogWriter.getInstance().
	 */
	public TemplatePanel(MDSApp mdsApp, ToolsModel toolsDataModel, RecordingListener recordingListener,
			 SelectDataRecorder selectDataRecorder,
			 GraphPreferenceDialog graphPreferenceDialog, SendTemplateDialog sendTemplateDialog, ConfigureRecording configureRecording)
	{
		
		
    	setBackground(Color.white);
		setFont(new Font("dialog",Font.PLAIN,10));
		templateFileFilter = new TemplateFileFilter();		
		
		this.mdsApp = mdsApp;
		this.toolsDataModel = toolsDataModel;		
		this.recordingListener= recordingListener;
		
		deviceInit = DeviceInit.getInstance();
				
		this.selectDataRecorder = selectDataRecorder;
		this.graphPreferenceDialog= graphPreferenceDialog;
		this.sendTemplateDialog = sendTemplateDialog;
		this.configureRecording = configureRecording;
									
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		logWriter = LogWriter.getInstance();
		
		if(Domain.getOSInfo().equals("VISTA"))
		{
			templateLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_TEMPLATE_DIR_PROPERTY");
		}
		else
		{
			templateLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_TEMPLATE_DIR_PROPERTY");
		}
		
		// mkdirs also creates any missing parent directories, so the dialogs have an existing
		// directory to open in.
		File file = new File(templateLocation);
		if(!file.exists())
			file.mkdirs();
		
	}
	
	public void keyTyped(KeyEvent keyEvent)
	{
		
	}
	
	public void keyReleased(KeyEvent keyEvent)
	{
		
	}
	
	/**
	 * Two key codes map to the same actions as the > and < buttons; typed and released key events
	 * are ignored.
	 */
	public void keyPressed(KeyEvent keyEvent)
	{
		if(keyEvent.getKeyCode() == 227)//Right Arrow
		{
			addSelectedPlots();
		}
		else if(keyEvent.getKeyCode() == 226)//Left Arrow
		{
			removeSelectedPlots();
		}				
	}
	
	
	/**
	 * Sets preferred widths for the available table's five columns and collapses column 4 to zero
	 * width. The column stays in the model, and addSelectedPlots still reads the deid id from it.
	 * Column 0 is looked up by its localized header, so the header text must match
	 * MDS_SIGNAL_NAME.
	 */
	private void setAvailColumnWidth(SelectedDeidTable availDeidTable)
	{
		availDeidTable.getColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim()).setPreferredWidth(70);
		availDeidTable.getColumnModel().getColumn(1).setPreferredWidth(5);
		availDeidTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		availDeidTable.getColumnModel().getColumn(3).setPreferredWidth(20);
		
		// Fixing the maximum, minimum and current widths at 0 and turning off resizing stops the
		// user from dragging the hidden column open.
		TableColumn column = availDeidTable.getColumnModel().getColumn(4);
		column.sizeWidthToFit();
	    column.setResizable(false);
	    column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);

	}
		
	/**
	 * Counterpart for the selected table: only the name and column 1 stay visible. Columns 2 to 4
	 * are collapsed but keep their values, including the id that removeSelectedPlots reads from
	 * column 4.
	 */
	private void setSelectedColumnWidth(SelectedDeidTable availDeidTable)
	{
		availDeidTable.getColumn(Localizer.localizeString("MDS_SIGNAL_NAME").trim()).setPreferredWidth(100);
		availDeidTable.getColumnModel().getColumn(1).setPreferredWidth(30);
		
		TableColumn column = availDeidTable.getColumnModel().getColumn(2);
		column.sizeWidthToFit();
        column.setResizable(false);
        column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);

		
		column = availDeidTable.getColumnModel().getColumn(3);
		column.sizeWidthToFit();
        column.setResizable(false);
        column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);
		
		
		column = availDeidTable.getColumnModel().getColumn(4);
		column.sizeWidthToFit();
        column.setResizable(false);
        column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setWidth(0);
		
	}
	
	
	
	
	/**
	 * Builds the selected-items side once and returns the cached panel on later calls, with the
	 * table in the centre and the download and send buttons below it.
	 */
	protected JPanel getTargetListPanel(String title)
	{
		if(targetlistPanel == null) 
		{
			targetlistPanel = new JPanel();
			targetlistPanel.setBackground(Color.white);
			targetlistPanel.setLayout(new BorderLayout(0,0));
			targetlistPanel.setBorder( BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(""),
			   	BorderFactory.createEmptyBorder(1,1,1,1)));
			targetlistPanel.setPreferredSize(new Dimension(325, 350));
			targetlistPanel.add(buildSelectedScrollPane(),BorderLayout.CENTER);
			targetlistPanel.add(buildValidateButtonPanel(),BorderLayout.SOUTH);
		}
		return targetlistPanel;
	}
			
	/**
	 * dtcCheckbox is null until buildValidatePane has run, so this must only be called after the
	 * panel is built.
	 */
	public void updateCheckBox()
	{
		dtcCheckbox.updateUI();
		dtcCheckbox.validate();
		dtcCheckbox.repaint();
	}
		
	/**
	 * Builds the strip above the selected table: the DTC check box, which starts checked and
	 * passes later clicks to the model's DTC state, and two chart buttons. Both chart buttons
	 * share one TSBDisplayListener, which tells them apart by event source.
	 */
	protected JPanel buildValidatePane()
	{
		JPanel returnPanel = new JPanel();
		returnPanel.setBackground(Color.white);
		returnPanel.setFont(new Font("dialog",Font.PLAIN, 10));

		returnPanel.setPreferredSize(new Dimension(10,55));
		
		UIFButton btnValidate = new UIFButton("");
		
		
		dtcCheckbox = new JCheckBox(Localizer.localizeString("MDS_ENABLE_DTCS"), true);
		dtcCheckbox.setBackground(Color.white);
		dtcCheckbox.setBorderPaintedFlat(false);
		
	    //Register a listener for the check boxes.	    
	    dtcCheckbox.addActionListener(new CheckBoxListener());
		dtcCheckbox.setSelected(true);
		
		cpChartButton = new UIFButton(Localizer.localizeString("MDS_CLICK_COPILOT_APP_CHART"));
		cpChartButton.addActionListener(new TSBDisplayListener());
		
		flightRecChartBtn = new UIFButton("Flight Recorder Ref. Chart");
		flightRecChartBtn.addActionListener(new TSBDisplayListener());
		
		returnPanel.add(dtcCheckbox);
		returnPanel.add(cpChartButton);
		returnPanel.add(flightRecChartBtn);
			
		return returnPanel;
	}
			
	/**
	 * Resets the available panel's border to an empty titled border, and does nothing before the
	 * panel exists.
	 */
	public void setAvailTitle(String title)
	{
		if(availListPanel != null)
		{
			availListPanel.setBorder( BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(""),
			BorderFactory.createEmptyBorder(1,1,1,1)));
		}
	}	
		
	/**
	 * Builds the available-items side once. The table sits on a TableSorter over the model's
	 * available table model, so clicking a header sorts the displayed rows. buildAvailPanel,
	 * called here, loads the template names and selects the initial base template, which sets
	 * deids before buildCreateTemplatePanel reads it.
	 */
	protected JPanel getavailableListPanel(String title)
	{
		if(availListPanel == null) 
		{
			availListPanel = new JPanel();
			availListPanel.setBackground(Color.white);
			availListPanel.setPreferredSize(new Dimension(440, 500));
			availListPanel.setBorder( BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(""),
		    	BorderFactory.createEmptyBorder(1,1,1,1)));
			availListPanel.setLayout(new BorderLayout(5,0));
			
			availSorter = new TableSorter(toolsDataModel.getAvailableTableModel());
			availDeidTable = new SelectedDeidTable(availSorter);
			setAvailColumnWidth(availDeidTable);
			availDeidTable.getTableHeader().setReorderingAllowed(false);
			availSorter.addMouseListenerToHeaderInTable(availDeidTable);
			
			JScrollPane scroller = new JScrollPane(availDeidTable);
		    scroller.setPreferredSize(new Dimension(400, 330));
			
		    availListPanel.add(buildavailButtonPanel(),BorderLayout.EAST);
			availListPanel.add(buildAvailPanel(), BorderLayout.NORTH);
			availListPanel.add(buildButtonPanel(),BorderLayout.SOUTH);
			availListPanel.add(scroller, BorderLayout.CENTER);
		}
		
		return availListPanel; 
	}
	
	  /**
	   * Row under the available table with the preferences, configure, open and save buttons. Each
	   * button gets its own listener, which forwards to a dialog or to openTemplateItems or
	   * saveTemplateItems.
	   */
	  private JPanel buildButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.setBackground(Color.white);
		buttonPanel.setFont(new Font("dialog", Font.PLAIN, 10));
		
		UIFButton btnRecPreferences = new UIFButton(Localizer.localizeString("MDS_RECORDING_PREFERENCES"));		
		btnRecPreferences.setToolTipText(Localizer.localizeString("MDS_RECORDING_PREFERENCES"));
		btnRecPreferences.addActionListener(new GraphPreferencesListener());
		
		
		UIFButton btnConfigure = new UIFButton(Localizer.localizeString("MDS_CONFIGURE"));	
		btnConfigure.setToolTipText(Localizer.localizeString("MDS_CONFIGURE"));
		btnConfigure.addActionListener(new ConfigureListener());
		
		
		UIFButton btnOpen = new UIFButton(Localizer.localizeString("MDS_OPEN_TEMPLATE"));
		btnOpen.setToolTipText(Localizer.localizeString("MDS_OPEN_TEMPLATE"));
		btnOpen.addActionListener(new OpenListener());
		
		
		UIFButton btnSave = new UIFButton(Localizer.localizeString("MDS_SAVE_TEMPLATE"));				
		btnSave.setToolTipText(Localizer.localizeString("MDS_SAVE_TEMPLATE"));
		btnSave.addActionListener(new SaveListener());
		
		buttonPanel.add(btnRecPreferences);
		buttonPanel.add(btnConfigure);				    
		buttonPanel.add(btnOpen);
		buttonPanel.add(btnSave);
		
		
		return buttonPanel;	
	}
	
	/**
	 * Wraps the model's selected table model in a TableSorter and registers the resulting table
	 * with the model, so the model can reach the table it feeds. Column widths are applied both
	 * before and after the table is placed in its scroll pane.
	 */
	protected JPanel buildSelectedScrollPane()  
	{
		JPanel returnPanel = new JPanel();
		returnPanel.setBackground(Color.white);
		returnPanel.setLayout(new BorderLayout());
		selectedSorter = new TableSorter(toolsDataModel.getSelectedTableModel());
		selectedDeidTable = new SelectedDeidTable(selectedSorter);
		setSelectedColumnWidth(selectedDeidTable);
		toolsDataModel.setSelectedDeidTable(selectedDeidTable);
		selectedDeidTable.getTableHeader().setReorderingAllowed(false);
		selectedSorter.addMouseListenerToHeaderInTable(selectedDeidTable);
		
		//get an instance of the scroller and set the model
		JScrollPane scroller = new JScrollPane(selectedDeidTable);
		scroller.setBackground(Color.white);
		returnPanel.add(buildValidatePane(),BorderLayout.NORTH);
		
		returnPanel.add(scroller,BorderLayout.CENTER);

		setSelectedColumnWidth(selectedDeidTable);
		
		
		return returnPanel;
	}
	
	 /**
	  * Creates the two download buttons, kept as fields so the shared DownloadListener can compare
	  * event sources, and the send button, which opens the send dialog. The send button is
	  * disabled when the application's dealer code equals one fixed value.
	  */
	 protected JPanel buildValidateButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.white);
		buttonPanel.setFont(new Font("dialog", Font.PLAIN, 10));
		
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JPanel tmpPanel = new JPanel();
		tmpPanel.setBackground(Color.white);
		tmpPanel.setLayout(new BoxLayout(tmpPanel,BoxLayout.X_AXIS));
		
		UIFButton btnConfigure = new UIFButton(Localizer.localizeString("MDS_CONFIGURE"));	
		btnConfigure.setToolTipText(Localizer.localizeString("MDS_CONFIGURE"));
		btnConfigure.addActionListener(new ConfigureListener());
		
					
		downloadToDRBButton = new UIFButton(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_TO_DRB"));		
		downloadToDRBButton.setToolTipText(Localizer.localizeString("MDS_DOWNLOAD"));
		downloadToDRBButton.addActionListener(new DownloadListener());
		
		downloadToCopilotButton = new UIFButton(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_TO_COPILOT"));
		downloadToCopilotButton.setToolTipText(Localizer.localizeString("MDS_TEMPLATE_DOWNLOAD_TO_COPILOT"));
		downloadToCopilotButton.addActionListener(new DownloadListener());
			
		UIFButton btnSendToStar = new UIFButton(Localizer.localizeString("MDS_SEND_TO_STAR"));				
		btnSendToStar.setToolTipText(Localizer.localizeString("MDS_TEMPLATE_SEND_TO_STAR"));
		
			if (mdsApp.getDealerCode().equals("TADlr")) {
				btnSendToStar.setEnabled(false);
			}
			
		btnSendToStar.addActionListener(new SendToSTARListener());
		
		buttonPanel.add(downloadToDRBButton);		
		buttonPanel.add(downloadToCopilotButton);
		buttonPanel.add(btnSendToStar);
		
		return buttonPanel;	
	}
	
	/**
	 * Stacks the Restore, >, <, >> and << buttons in a five-row grid. FlowLayout reads its
	 * vertical gap only when it lays out, so the later setVgap(50) on the same layout object is
	 * the gap in effect, not 80.
	 */
	protected JPanel buildavailButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.white);
		FlowLayout layout = new FlowLayout();
		layout.setVgap(80);
		buttonPanel.setLayout(layout);
		
		JPanel tmpPanel = new JPanel();
		tmpPanel.setBackground(Color.white);
		tmpPanel.setLayout(new GridLayout(5,1,0,0));
				
		UIFButton btnImportanceSort = new UIFButton(Localizer.localizeString("MDS_RESTORE"));	
		btnImportanceSort.setToolTipText(Localizer.localizeString("MDS_TEMPLATE_SORT"));				
		btnImportanceSort.addActionListener(new ImportanceSortListener());
		tmpPanel.add(btnImportanceSort);	
		
		UIFButton btnSelectOne = new UIFButton(" > ");
		btnSelectOne.setToolTipText(Localizer.localizeString("MDS_ADD"));				
		btnSelectOne.addActionListener(new SelectOneListener());
		tmpPanel.add(btnSelectOne);	
	
		UIFButton btnRemoveSelected = new UIFButton(" < ");
		btnRemoveSelected.setToolTipText(Localizer.localizeString("MDS_REMOVE"));				
		btnRemoveSelected.setMnemonic(KeyEvent.VK_R);		
		btnRemoveSelected.addActionListener(new RemoveSelectedListener());
		
		tmpPanel.add(btnRemoveSelected);

		layout.setVgap(50); 
		UIFButton btnSelectAll = new UIFButton(" >> ");
		btnSelectAll.setToolTipText(Localizer.localizeString("MDS_ADD_ALL"));				
		btnSelectAll.addActionListener(new AddAllListener());
		btnSelectAll.setMnemonic(KeyEvent.VK_D);
		tmpPanel.add(btnSelectAll);
		
		UIFButton btnRemoveAll = new UIFButton(" << ");
		btnRemoveAll.setMnemonic(KeyEvent.VK_O);
		btnRemoveAll.addActionListener(new RemoveAllListener());
		btnRemoveAll.setToolTipText(Localizer.localizeString("MDS_REMOVE_ALL"));				
		tmpPanel.add(btnRemoveAll);
		
		buttonPanel.add(tmpPanel);
		
		return buttonPanel;	
	}

	/**
	 * With location 1 the template is an opened custom one, and no rows are added. Its VID and
	 * vehicle type fill the model only when no VID is current, its derived name and deid list are
	 * kept for the next reload, and setCurrentYME then drives the combo boxes. Any other location
	 * adds one row per usable deid with that location code.
	 */
	public void addDeidListItems(JTemplateObject template, List templateDeidList, int templateLocation)
	{
		JDeidNew item = null;
		setAvailColumnWidth(availDeidTable);
		if ( templateLocation == 1 ) {  
			//Customized Template		
			template.getDeidNewVct();
			String derivedName = template.getDerivedTemplateName();
			String vType = template.getVehicleType();

			if(currentVID == null || currentVID.equals("0"))
			{
				toolsDataModel.setVid(template.getVID());
				if(vType != null)
				{
					// The vehicle type must hold three comma-separated tokens in year, model,
					// engine order; "2003,X,Y" sets year 2003, model X and engine Y. Fewer tokens
					// make nextToken throw.
					StringTokenizer st = new StringTokenizer(vType,",");
					toolsDataModel.setYear(st.nextToken());
					toolsDataModel.setModel(st.nextToken());
					toolsDataModel.setEngine(st.nextToken());								
				}
			}
			
			if(derivedName != null)
			{
				customTemplateSelected = true;
				customTemplateName = derivedName;
				customDeidList = templateDeidList;
			}
			
			// Runs even when the VID was already set, so the boxes are always reselected from the
			// model's stored values.
			setCurrentYME();
			
			return;
		}

		Iterator iterator = templateDeidList.iterator();
		while ( iterator.hasNext()  ) {	
			item  = (JDeidNew) iterator.next();
			// Items whose name contains "ENGINE DTC 1" or is blank are skipped; from "RPM",
			// "ENGINE DTC 1" and " " only the RPM row is added. The numeric id is passed as text.
			if ( item.m_szDeid.indexOf("ENGINE DTC 1") < 0  && item.m_szDeid.trim().length() > 0) {
				toolsDataModel.addDeidRow(templateLocation,item.m_szDeid, item.m_szServCatgyShrt,item.m_szDeidGrphblInd,Integer.toString(item.m_iDeidId));
			}
		}				
		
	}

	/**
	 * Backs the Restore button: clears the available model and refills it from deids in the order
	 * in which the base template stores them.
	 */
	private void setImportanceOrder()
	{
		toolsDataModel.clearAvailModel();
		addDeidListItems(null, deids, 0);
		setAvailColumnWidth(availDeidTable);
	}
	
	/**
	 * Toolkit.sync flushes pending drawing so the cursor change shows at once.
	 */
	private void setCursorBusy(boolean bBusy)
	{   
    	if (bBusy)
    	{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
			Toolkit.getDefaultToolkit().sync();
		}	
		else		
		{	
			setCursor(Cursor.getDefaultCursor());
			Toolkit.getDefaultToolkit().sync();
		}
	}
	
	/**
	 * Copies each selected available row whose column 3 equals "Y" into the selected model,
	 * passing columns 0, 1 and 2 and the hidden id in column 4. Rows with any other value in
	 * column 3 are skipped without a message. Row indexes match what is displayed because the
	 * table's model is the sorter itself.
	 */
	private void addSelectedPlots()
	{							
		int[] selected = availDeidTable.getSelectedRows();		
				
		for (int i = 0; i < selected.length; i++)
		{				
			if("Y".equals(availDeidTable.getValueAt(selected[i], 3)))
			{	
				toolsDataModel.addSelectedItem(
				availDeidTable.getValueAt(selected[i], 0).toString(),
				availDeidTable.getValueAt(selected[i], 1).toString(),
				availDeidTable.getValueAt(selected[i], 2).toString(),
				availDeidTable.getValueAt(selected[i], 4).toString()
			                          );
			}
		}						
	
	}
	
	/**
	 * Reads every selected row's id before deleting any row, because each deletion shifts the rows
	 * that remain. With ids 12 and 40 selected, both ids are read first, then deleteSelectRow runs
	 * for 12 and then for 40.
	 */
	private void removeSelectedPlots()
	{											  	
		int[] selected = selectedDeidTable.getSelectedRows();
		
		String[] deidIds = new String[selected.length];
		
		for (int i = 0; i < selected.length; i++)		
			deidIds[i]  = selectedDeidTable.getValueAt(selected[i], 4).toString();
		
		for (int i = 0; i < selected.length; i++)
			toolsDataModel.deleteSelectRow(deidIds[i]);		
	}
 
	/**
	 * Selects every available row and reuses addSelectedPlots, so the same "Y" rule applies, then
	 * clears the selection.
	 */
	private void addAllPlots()		
	{	
		
		availDeidTable.selectAll();	
		addSelectedPlots();
		availDeidTable.clearSelection();
	}
	
	/**
	 * Empties the selected model and reapplies the selected table's column widths so columns 2 to
	 * 4 stay collapsed.
	 */
	private void removeAllPlots()
	{
		toolsDataModel.clearSelectedModel();
		setSelectedColumnWidth(selectedDeidTable);		
	}
	
	/**
	 * Builds the three header rows above the available table once: a label, the year, model and
	 * engine boxes, and the template and recorder boxes.
	 */
	protected JPanel buildAvailPanel()
	{
		
		if(availRadioPanel == null) 
		{
			availRadioPanel = new JPanel();
			availRadioPanel.setBackground(Color.white);
			availRadioPanel.setLayout(new BorderLayout(0,0));
			
			JPanel radioPanel = new JPanel();				
			radioPanel.setLayout(new GridLayout(3, 1));		
			radioPanel.setBackground(Color.white);
			
			JPanel availtoplabelPanel = new JPanel();	
			availtoplabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			availtoplabelPanel.setBackground(Color.white);
			JLabel availLabel = new JLabel(Localizer.localizeString("MDS_AVAILABLE_ITEMS")+ " for:");
			availLabel.setForeground(Color.black);	
			availtoplabelPanel.add(availLabel);
			
			
			JPanel availselectionPanel = new JPanel();	
			availselectionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			availselectionPanel.setBackground(Color.white);
			
			yearComboBox = new JComboBox(defaultYear);
			yearComboBox.setPreferredSize(new Dimension(60, 22));
	    	yearComboBox.setBackground(Color.white);
	    	// Each of the three boxes gets its own ComboBoxHandler, which checks the event source
	    	// to know which level changed.
	    	yearComboBox.addActionListener(new ComboBoxHandler());
			
	    	modelComboBox = new JComboBox(defaultModel);
	    	modelComboBox.setPreferredSize(new Dimension(275, 22));
	    	modelComboBox.setBackground(Color.white);
	    	modelComboBox.addActionListener(new ComboBoxHandler());
	    	
	    	engineComboBox = new JComboBox(defaultEngine);
	    	engineComboBox.setPreferredSize(new Dimension(200, 22));
	    	engineComboBox.setBackground(Color.white);
	    	engineComboBox.addActionListener(new ComboBoxHandler());
	    	
	    	
	    	availselectionPanel.add(yearComboBox);
	    	availselectionPanel.add(modelComboBox);
	    	availselectionPanel.add(engineComboBox);
	    	
	    	
			
			templateSelectionbox = new JComboBox();		
			templateSelectionbox.setBackground(Color.white);					
			// Names are loaded and the initial template is selected before SelectionListener is
			// attached, so this setup selection does not start getAvailableDeids.
			addTemplateNames();
			populateTemplateFromSerializedObject();								
			if(templateSelectionbox.getItemCount() > 0)
				templateSelectionbox.setSelectedIndex(initialSelectedIndex);
			toolsDataModel.setSelectedIndex(initialSelectedIndex);
			templateSelectionbox.addActionListener(new SelectionListener());						
			templateSelectionbox.setPreferredSize(new Dimension(220, 25));			
			
			//Data Recorder Panel						
			JPanel dataRecPanel = new JPanel();	
			dataRecPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			dataRecPanel.setBackground(Color.white);
			JLabel chryTemplLabel = new JLabel(Localizer.localizeString("MDS_CHRYSLER_TEMPLATE"));
			chryTemplLabel.setForeground(Color.black);

			
			JLabel dataRecLabel = new JLabel(Localizer.localizeString("MDS_DATA_RECORDER"));
			dataRecLabel.setForeground(Color.black);
						
			// The two item strings must match the ones DeviceComboBoxHandler compares against. The
			// first item becomes selected before the listener is added, so adding it fires no
			// reload.
			deviceComboBox = new JComboBox();
			deviceComboBox.setBackground(Color.white);
			deviceComboBox.addItem("DRB");
			deviceComboBox.addItem("Copilot");
			deviceComboBox.addActionListener(new DeviceComboBoxHandler());
						
			dataRecPanel.add(chryTemplLabel);
			dataRecPanel.add(templateSelectionbox );
			dataRecPanel.add(dataRecLabel );				
			dataRecPanel.add(deviceComboBox);
			
			
			radioPanel.add(availtoplabelPanel);
			radioPanel.add(availselectionPanel);
			radioPanel.add(dataRecPanel);
			
			radioPanel.setPreferredSize(new Dimension(450, 110));
			JPanel tmpPanel = new JPanel();
			tmpPanel.setBackground(Color.white);
			availRadioPanel.add(radioPanel,BorderLayout.NORTH);
		}						
		return availRadioPanel;
	}
	
	
	

		
	/**
	 * Adds the available side, then the selected side. The available side must be built first
	 * because it sets deids, which then fill the available table with location 0. Without loaded
	 * base templates deids stays null and only a log line is written.
	 */
	public void buildCreateTemplatePanel()
	{		   										   			
	        		
		add(getavailableListPanel(Localizer.localizeString("MDS_AVAILABLE_ITEMS")));
		add(getTargetListPanel(Localizer.localizeString("MDS_SELECTED_ITEMS")));
		
		if(deids != null)
			addDeidListItems(null, deids, 0);
		else
			logWriter.write("deids = null");
		
	}
	
	
	/**
	 * Loads the template names from the serialized file on the client,
	 * or from the server if that fails, and fills the template combo box.
	 */
	public void addTemplateNames()
	{
		String templateNameLoc = null;
		
		if(Domain.getOSInfo().equals("VISTA"))
		{
			templateNameLoc = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_TEMPLATENAMES_LOC");
		}
		else
		{
			templateNameLoc = "C:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_TEMPLATENAMES_LOC");
		}
		templateNamesList = getTemplateNames(templateNameLoc);
		
		// The server is asked only when the client file yielded no list. A null connection leaves
		// the list null, and any exception is logged rather than shown.
		if(templateNamesList ==null)
		{
			try
			{				
				
				String fileName = Domain.getDomain() + MDSApp.getMDSproperties().getProperty("MDS_TEMPLATE_NAMES");
				
				HttpURLConnection conn = JLoginDialog.getConnection(new URL(fileName));

	            if (conn != null)
	            {
	              //Create an object input Stream 
		    	  ObjectInputStream ois = new  ObjectInputStream(conn.getInputStream());    				  
		    	  	
				  try
				  {
				  //Look for the TemplateObject
				  templateNamesList  = (List) ois.readObject();  	  	 	    				  

				  }
				  finally
				  {
				  //Close the input stream
				  ois.close();
				  }
	            }
			}    	
			catch(Exception e)
			{   				   				
		    	logWriter.write("Failed to Load Tempalte Name Object Exception" + e.toString());   				
			}
		}
		
		// The box is filled only when one of the two sources produced a list; otherwise it stays
		// empty and initialSelectedIndex stays 0.
		if(templateNamesList != null)
			addTemplateInfotoComboBox(templateNamesList);
		
	}
	
	  /**
	   * Reads the template-name List and then a build-date String from the same file, in that
	   * order. The list field is assigned before the date is read, so a failure on the date still
	   * returns the list. On any failure the existing field value is returned, which is null
	   * before the first load.
	   */
	  private List getTemplateNames(String filename)
	{
	    ObjectInputStream ois = null;

		try
		{
			ois =  new ObjectInputStream(new FileInputStream(filename) );
		    templateNamesList = (List) ois.readObject();
		    templateDate = (String) ois.readObject();
		    //Only the first 16 characters of the build date are kept.
		    templateDate = templateDate.substring(0,16);
		    logWriter.write("The template build date is:" + templateDate);		    
		}
		catch (Exception e)
		{	
		
			logWriter.write("Exception occured when loading templateNames from Client:" + e.toString());			
		}
		finally
		{
			try
			{
				if(ois != null)
					ois.close();
			} catch (Exception e)
			{			
			}
		}
		return templateNamesList;
	}
	

	/**
	 * This routine finds the value of the combo box item we pass it and
	 * returns its sequence number in the combo box list of all the items.
	 * @param JTempNames
	 * @param cmboBoxItem
	 * @return int
	 */		  
	private int findTemplateInfoComboBoxItem(List JTempNames, String cmboBoxItem)
	{
		// Counts entries until one's name equals the item. With names A, B and C, a search for B
		// returns 1, and a name that is not in the list returns the list size, 3 here.
		Iterator cItem = JTempNames.iterator();
		int searchPos = 0;
		while(cItem.hasNext())
		{
			JTemplateNamesObject tempObject = (JTemplateNamesObject) cItem.next();
						
			if(tempObject.templatename.equals(cmboBoxItem))
			{
				break;
			}
			searchPos++;
		}
		return searchPos;
	}
	  
	 /**
	  * Adds each name to the template box in list order, so box index i refers to list entry i
	  * and, through getAvailableDeids, to base template i. The position of the name that matches
	  * MDS_ENGINE_TEMPLATE becomes both the initial index and the engine template index. With
	  * names X, Engine and Y both become 1; a later duplicate would win, and with no match both
	  * keep their earlier values.
	  */
	 private void addTemplateInfotoComboBox(List JTempNames)
	{
		 int searchPosition = 0;
		 Iterator indx = JTempNames.iterator(); 
		 while(indx.hasNext())
		 {
	    	
			 JTemplateNamesObject next = (JTemplateNamesObject) indx.next();
			
			 if(next.templatename.equals(Localizer.localizeString("MDS_ENGINE_TEMPLATE").trim()))
	    	 {
				 initialSelectedIndex = searchPosition;
				 engineTemplateIndex = initialSelectedIndex;
	    	 }
	    	 
			 searchPosition++;
			 templateSelectionbox.addItem(next.templatename);
		 	}
	}
	    
	/**
	 * Returns the build date read with the client template names, or null when that file was not
	 * read.
	 */
	public String getTemplateDate()
	{
		logWriter.write("The template build date is:" + templateDate);		    
		return templateDate;
	}
	    
	    
	    /**
	     * Logs the given string and passes the same string to ExceptionDialog.alertUser, with this
	     * panel as parent.
	     */
	    public void handleExceptions(String errorString)
	    {
	    	logWriter.write(errorString);
	    	ExceptionDialog.alertUser(this, errorString);
	    }
	    
	    /**
	     * For each index below the given list's size, reads column 3 of that row in the selected
	     * model and asks the model to flag the row when the value is not "Y". The list only bounds
	     * the row count.
	     */
	    private void showNotSelectedDeids(ArrayList deidNotFoundList)
	    {
	    	BasicTableModel selectedTableModel = toolsDataModel.getSelectedTableModel();
	    	for(int i=0; i < deidNotFoundList.size(); i++)
	    	{
	    		String isSelected = selectedTableModel.getValueAt(i, 3).toString();
	    		if(!isSelected.equals("Y"))
	    			toolsDataModel.checkInValidDeid(i);
	    	}
	    }

	   // Selects the given template in the template combo box
		public void setDefaultTemplate(String templateName)
		{
			 // When the name is in the box and differs from the current selection, JComboBox fires
			 // an action event, and SelectionListener clears the selected model and runs
			 // getAvailableDeids. A name not in the non-editable box leaves the selection
			 // unchanged and fires nothing.
			 templateSelectionbox.setSelectedItem(templateName);	
			 logWriter.write("TemplatePanel.setDefaultTemplate is called");		
		}

		/**
		 * This is the main function to determine the deid files that need to be downloaded
		 */
   		public void getAvailableDeids() 
   		{
    		String templateName = templateSelectionbox.getSelectedItem().toString();
    		currentVID = toolsDataModel.getVid();
    		String recorderName = recordingListener.getDataRecorder();
    			
    		// There is no reload without a vehicle. A null or "0" VID, which getVID returns for an
    		// incomplete choice, ends the call, as does a missing module list, which only
    		// validateTemplate fills.
    		if(currentVID == null || currentVID.equals("0"))
    			return;
    		
    		if(moduleInfoList == null)
    		{
    			return;
    		}    			
    		    		
    		// Each of the three comparisons clears both tables when its value changed and stores
    		// the new value, so repeated calls with unchanged inputs do no work. After a reload
    		// for VID 123 with template T, switching only the recorder sets dataRecorderChanged
    		// and reloads, while a second identical call starts no worker.
    		if(!currentVID.equals(prevVID))
    		{
    			vidChanged = true;
    			toolsDataModel.clearAvailModel();
    			toolsDataModel.clearSelectedModel();
    			prevVID = currentVID;
    		}
    		else
    			vidChanged = false;
    		
    		if(!templateName.equals(oldTemplateName))
    		{
    			oldTemplateName =  templateName;
    			templateChanged = true;
    			toolsDataModel.clearAvailModel();
    			toolsDataModel.clearSelectedModel();    			
    		}
    		else
    			templateChanged = false;
    	
    		if(!recorderName.equals(oldDataRecorder))
    		{
    			oldDataRecorder = recorderName;    	
    			dataRecorderChanged = true;
    			toolsDataModel.clearAvailModel();
    			toolsDataModel.clearSelectedModel();    				
    		}
    		else
    			dataRecorderChanged = false;
    		
    		
    		if(templateChanged || vidChanged || dataRecorderChanged)
    		{   
    			logWriter.write("getAvailableDeids()");
    			new SwingWorker()
    			{
    				public Object construct() 
   					{
						try
   						{
   	                    	// The worker disables the five boxes and shows the busy cursor first,
   	                    	// and every exit path below re-enables them.
   	                    	disableUI();
   							setCursorBusy(true); 							
   							List allDeidList = null;
   							
   							// The base template is picked by the template box's index, which
   							// relies on the names list and the base list sharing one order. A
   							// custom template opened earlier overrides the deid list for this one
   							// pass.
   							JTemplateObject template = (JTemplateObject) basetemplateDeidList.get(templateSelectionbox.getSelectedIndex());
   							toolsDataModel.setTemplate(template);
   							allDeidList = (List)template.getDeidNewVct();
   							
   							if(customTemplateSelected)
   								allDeidList = customDeidList;
   							
   							int i=0;         							
   							toolsDataModel.setTemplateName(templateName.trim());
   							                                 							
   							if ( allDeidList == null ) {
   								logWriter.write("null");   								
   							} else {                                                			
   								 
   								//Clear the available model first
   								toolsDataModel.clearAvailModel();               	
   								// The full list fills the available table before validation. The
   								// deids returned by getModuleInformation for the VID and module
   								// list are then passed, together with the full list, to
   								// checkAvailDeidList when the result is non-null.
   								toolsDataModel.addAvailDeidList(allDeidList);
   								setAvailColumnWidth(availDeidTable);
   								setAvailColumnWidth(availDeidTable);
   								recordingListener.clearDownloadDeids();
   								List deidList = null;
   								try
   								{
   									deidList = recordingListener.getModuleInformation(false, currentVID, allDeidList, moduleInfoList);
   								}
   								catch (Exception e) 
   								{
   									logWriter.write("Exception in Validation" + e.toString());
   									customTemplateSelected = false;
   									showError(e.getMessage());
   									setCursorBusy(false);    	  	    	
   									enableUI();    	    	
   	
   									return null;
   								}
   	        					
   								if(deidList != null)
   	        		      		{    								
   									toolsDataModel.checkAvailDeidList(allDeidList, deidList);
   	        		      		}
   								toolsDataModel.setSelectedIndex(templateSelectionbox.getSelectedIndex());
   	   							toolsDataModel.setDerivedTemplateName(templateSelectionbox.getSelectedItem().toString());
   								// Selecting the same template again refreshes deids, so Restore
   								// uses this template's item order.
   								populateTemplateFromSerializedObject(templateSelectionbox.getSelectedIndex());
   								// For a custom template the validated deids are added with
   								// location 1, using the same skip rule as addDeidListItems, so the
   								// opened template's items come back after validation.
   								if(customTemplateSelected && deidList != null){
   									Iterator it = deidList.iterator();
   									JDeidNew item = null;
   									
   									while(it.hasNext())
   									{
   										item = (JDeidNew) it.next();
   										if ( item.m_szDeid.indexOf("ENGINE DTC 1") < 0  && item.m_szDeid.trim().length() > 0) {
   		    								toolsDataModel.addDeidRow(1,item.m_szDeid, item.m_szServCatgyShrt,item.m_szDeidGrphblInd,Integer.toString(item.m_iDeidId));
   		    							}
   	
   									}
   								}
   								// The custom flag is cleared on every path, so customDeidList is
   								// used for one reload only.
   								customTemplateSelected = false;
   							}
   	 					}
   						catch( Exception e ) 
   						{
   							logWriter.write("Exception in Validation" + e.toString());
   							customTemplateSelected = false;
   							showError("Failure occured when validating template");
   							enableUI();
   							setCursorBusy(false);
   							return null;
   						}
   						customTemplateSelected = false;
   						enableUI();
   						setCursorBusy(false);
    					return null;
    				}
    			}.start();
    		}
    	} 
   		
   		/**
   		 * Turns off the five combo boxes while a reload runs, so no selection can start another
   		 * reload part way through.
   		 */
   		public void disableUI()
 		{
   			this.yearComboBox.setEnabled(false);
   			this.modelComboBox.setEnabled(false);
   			this.engineComboBox.setEnabled(false);
   			this.deviceComboBox.setEnabled(false);
   			this.templateSelectionbox.setEnabled(false);
 			
 		}

 		/**
 		 * Reverses disableUI; the reload worker calls it on every exit.
 		 */
 		public void enableUI()
 		{
   			this.yearComboBox.setEnabled(true);
   			this.modelComboBox.setEnabled(true);
   			this.engineComboBox.setEnabled(true);
   			this.deviceComboBox.setEnabled(true);
   			this.templateSelectionbox.setEnabled(true);
 		}
   		

    private void showError(String err)
    {
        UIFUserInfo.showError(this, err);
    }
    
   private void showInfo(String err)
    {
        UIFUserInfo.showInformation(this, err);
    }
   
   		
   /**
    * basetemplateDeidList must already be loaded; when no engine-template name was found, the
    * index is 0.
    */
   public JTemplateObject getEngineJTemplateObject()
	{
		return (JTemplateObject) basetemplateDeidList.get(engineTemplateIndex);
		
	}

  /**
   * Runs when an engine is chosen. It fetches module information for the model's VID with the
   * engine template's service categories, selects a template, then calls getAvailableDeids. A
   * fetch error shows the server-error message and returns before moduleInfoList is assigned, and
   * a null result returns before any template is chosen.
   */
  private void validateTemplate()
  {
	  boolean adaptedNGC = false;
	  boolean adapted960045504140 = false;
	  
	  //Get the module information when select the engine
		
	  toolsDataModel.clearAvailModel();
		
	  try
	  {
	  	moduleInfoList = recordingListener.getModuleInformation(toolsDataModel.getVid(), getEngineJTemplateObject().getServCtgVct());
	  }
	  catch (Exception e) 
	  {
		logWriter.write("Exception thrown when getting the ModuleInformation:" + e.toString());
		UIFUserInfo.showError(this, Localizer.localizeString("MDS_SERVER_ERROR"));
		return;
	  }
  
	  if(moduleInfoList == null)
	    return;
	
	  Iterator iter = moduleInfoList.iterator();
	  JModule module = null;
	  // The scan stops at the first module whose ident equals one of the two fixed values and sets
	  // the matching flag; later modules are not examined.
	  while(iter.hasNext())
	  {
		  module = (JModule) iter.next();
		  logWriter.write("&MODULESTRING=" + module.m_iVhclMdulIdent);
		  if( module.m_iVhclMdulIdent == 4257 )
		  {
			  adaptedNGC = true;
			  break;
		  }
		  if( module.m_iVhclMdulIdent == 4355 )
		  {
			  adapted960045504140 = true;
			  break;
		  }
	  }
	  
	  //A custom template takes precedence, loaded even when its kind is already chosen;
	  //otherwise the engine template is chosen from the vehicle's modules or its model year.
	  if(customTemplateSelected)
	  {
		  // Emptying oldTemplateName makes getAvailableDeids see a template change even when
		  // customTemplateName is already selected.
		  oldTemplateName = "";
		  setDefaultTemplate(customTemplateName);		  
	  }
	  else if( adaptedNGC == true )
	  {
		  setDefaultTemplate(Localizer.localizeString("MDS_ENGINE_NGC_TEMPLATE").trim());
	  }
	  else if( adapted960045504140 == true )
	  {
		  setDefaultTemplate(Localizer.localizeString("MDS_ENGINE_BOSCH_EDC16").trim());
	  }
	  else if( Integer.parseInt( toolsDataModel.getYear() ) > 2000 )
	  {
		  setDefaultTemplate(Localizer.localizeString("MDS_ENGINE_EXC_NGC_01_04").trim());
	  }
	  else if( Integer.parseInt( toolsDataModel.getYear() ) < 2001 )
	  {
		  setDefaultTemplate(Localizer.localizeString("MDS_ENGINE_96_00").trim());
	  }
	  else
		  setDefaultTemplate(Localizer.localizeString("MDS_ENGINE_TEMPLATE").trim());

	  // If setDefaultTemplate changed the selection, SelectionListener has already run
	  // getAvailableDeids and stored the new values, so this call finds nothing changed. Otherwise
	  // this call does the reload, for example when the VID changed but the template stayed the
	  // same.
	  getAvailableDeids();
  }
  
  /**
   * Opens a local document with BrowserLauncher after checking that the file exists. A missing
   * file and a launch error each produce an error dialog rather than an exception.
   */
  private void displayTSB(String appDoc)
  {
	  	File docName  = new File(appDoc);
	  	//Check if the file is present
	  	if(!docName.exists())
	  	{
	  		UIFUserInfo.showError(TemplatePanel.this, "Document does not exist on the Client PC");
	  		return;
	  	}
	  	else
	  	{
	  		try 
			{
	  			BrowserLauncher.openURL(appDoc);
			}
	  		catch(Exception e)
	  		{
	  			UIFUserInfo.showError(this, "Error occured when displaying the Application Charts");
	  			logWriter.write("The Exception is" + e.toString());
	  		}
	  	}
	  }
  
  /**
   * Serves both chart buttons and picks the document by comparing the event source with the two
   * button fields.
   */
  class TSBDisplayListener implements ActionListener
  {
	  public void actionPerformed(ActionEvent e)
	  {
		  if(e.getSource() == cpChartButton)
		  {
			  logWriter.write("Co-pilot cable chart is being displayed");
		  	  displayTSB("C:\\PROGRA~1\\DTO\\TechTools\\Cache\\CopilotChart.pdf");
		  }
		  
		  if(e.getSource() == flightRecChartBtn)
		  {
			  
			  
			  logWriter.write("Flight Recorders reference chart is being displayed");
			  displayTSB("C:\\PROGRA~1\\DTO\\TechTools\\Cache\\VehicleFlightRecorderRefChart.pdf");
		  }
	  }
	  
	  
	  
  }
  
  	/**
  	 * Passes the chosen recorder name to the recording listener before getAvailableDeids, which
  	 * then sees it differ from oldDataRecorder and reloads. Any other item text does nothing.
  	 */
  	class DeviceComboBoxHandler implements ActionListener {
  		
  		public void actionPerformed(ActionEvent e)
  		{
  			if(deviceComboBox.getSelectedItem().toString().equals("DRB"))
  			{
  				recordingListener.setDataRecorder("DRB");
  				getAvailableDeids();
  			}
  			else if(deviceComboBox.getSelectedItem().toString().equals("Copilot"))
  			{
  				recordingListener.setDataRecorder("Copilot");
  				getAvailableDeids();
  			}
  		}
  		
  	}
	
	/**
	 * Reads all three boxes on every event, treating a null selection as empty, and acts only for
	 * the box that fired and only on a non-empty value.
	 */
	class ComboBoxHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{			
			String tmpSelectedYear = yearComboBox.getSelectedItem() == null ? "" : yearComboBox.getSelectedItem().toString();
			String tmpSelectedModel = modelComboBox.getSelectedItem() == null ? "" : modelComboBox.getSelectedItem().toString();
			String tmpSelectedEngine = engineComboBox.getSelectedItem() == null ? "" : engineComboBox.getSelectedItem().toString();
			
			selectedYear = tmpSelectedYear;
			selectedModel = tmpSelectedModel;
			selectedEngine = tmpSelectedEngine;
						
			// A year change refills the model box and empties the engine box. The refilled list
			// starts with an empty entry, so the event fired by the first addItem carries an empty
			// model and is ignored. Events from removeAllItems with no selection read as empty as
			// well.
			if( e.getSource() == yearComboBox && !selectedYear.equals(""))
			{					
				getModels(tmpSelectedYear);						
				modelComboBox.removeAllItems();						
				engineComboBox.removeAllItems();
				
				for(int i = 0 ; i < model.size(); i++)
					modelComboBox.addItem(model.get(i));						
			}
			
			if( e.getSource() == modelComboBox && !selectedModel.equals(""))
			{	
				getEngines(selectedYear, selectedModel);						
				engineComboBox.removeAllItems();						
				for(int i = 0 ; i < engine.size(); i++)
					engineComboBox.addItem(engine.get(i));						
			}
			
			// A complete choice stores the year, model, engine and looked-up VID in the model,
			// then runs validateTemplate. A missing engine entry stores VID "0", which
			// getAvailableDeids ignores.
			if( e.getSource() == engineComboBox && !selectedEngine.equals(""))
			{	
				long vid = getVID(selectedYear, selectedModel, selectedEngine);
				toolsDataModel.setYear(selectedYear);
				toolsDataModel.setModel(selectedModel);
				toolsDataModel.setEngine(selectedEngine);							
				toolsDataModel.setVid( Long.toString(vid) );							
															
				validateTemplate();
			}

			}										
	}
	
	/**
	 * Serves both download buttons and tells them apart by source. Each path gives the recording
	 * listener the recorder name and the current module list before downloadRecordings;
	 * setDataRecorder here does not start getAvailableDeids.
	 */
	class DownloadListener implements ActionListener
	{		
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == downloadToDRBButton)
			{
				recordingListener.setDataRecorder("DRB");
				recordingListener.setDownloadModuleList(moduleInfoList);
				recordingListener.downloadRecordings();
			}
			if(e.getSource() == downloadToCopilotButton)
			{
				
				// The first call returns a device type that indexes devices, and the second
				// returns the COM port number. Index 2 is the last entry of devices; any other
				// type means the port is assigned to another device, so only the message is shown
				// and nothing is downloaded.
				int dt = deviceInit.getComPortConfig(true);
				int com = deviceInit.getComPortConfig(false);
				
				if( dt != 2)
				{
					showInfo("TechTOOLS has been configured to use COM Port " + com + " for Co-pilot communication." +
							"\nCOM Port " + com + " is currently being used by "+devices[dt]+"." +
									"\nTo change the settings," +
									"\n1.  Go to Device Options ->Select COM Port Settings" +
									"\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
									"\n3.  Connect Co-pilot to COM Port "+com+" of the PC using its Serial Cable" +
									"\n4.  Restart TechTOOLS Application");
					return;
				}
				
				recordingListener.setDataRecorder("Copilot");
				recordingListener.setDownloadModuleList(moduleInfoList);
				recordingListener.downloadRecordings();
			}
		}
	}
	
	/**
	 * This listener and the ones that follow hold no state of their own; each forwards a button
	 * press to one dialog's show method or to one panel method.
	 */
	class SendToSTARListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			sendTemplateDialog.show();				
		}
	}
	
	class OpenListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			openTemplateItems();
		}
	}
	
	class SaveListener implements ActionListener
	{
		public SaveListener()
		{
			
		}
		
		public void actionPerformed(ActionEvent e)
		{
			saveTemplateItems();
		}
	}
	
	class ConfigureListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			configureRecording.show();
		}
	}
	
	class GraphPreferencesListener implements ActionListener
	{
	  	public void actionPerformed(ActionEvent e)
	  	{			                	
	  		graphPreferenceDialog.show();
	  	}
	}
		
	/**
	 * Stores the action command as the template name; for a text field that command is the field's
	 * text.
	 */
	class TextFieldListener implements ActionListener
	{			
		public TextFieldListener()
		{
		}
		
		public void actionPerformed(ActionEvent e)
		{      	                		
	        String name = e.getActionCommand(); 
	        toolsDataModel.setTemplateName(name);       	                   
		}
	}
	
	/**
	 * Copies the box's new checked state into the model's DTC state.
	 */
	class CheckBoxListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		//Listen to the check boxes.
		{
			JCheckBox jrd = (JCheckBox) e.getSource();
			boolean selected = jrd.isSelected();
			toolsDataModel.setDTCState(selected);
			jrd.updateUI();
		}
	}
		
	/**
	 * Accepts names ending in .tpl with a case-sensitive check, so a name ending in .TPL is
	 * rejected. FileDialog uses the two-argument form, in which a null name is also rejected.
	 */
	class TemplateFileFilter implements FilenameFilter
	{
		public TemplateFileFilter()
		{
			
		}
		
		public boolean accept(File name)
		{
			if(name.getName().endsWith(".tpl"))
				return true;	
			return false;
		}

		public boolean accept(File name, String file)
		{
			if(file != null && file.endsWith(".tpl"))
				return true;	
			return false;
		}
	}
	
	/**
	 * Clears the selected table before getAvailableDeids, so the selected items are emptied even
	 * when the change check then finds nothing to reload.
	 */
	class SelectionListener implements ActionListener
	{				
		public SelectionListener()
		{				
		}
		
		public void actionPerformed(ActionEvent e)
		{			
			toolsDataModel.clearSelectedModel();
			getAvailableDeids();
		}						
	}	

	class RemoveSelectedListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			removeSelectedPlots();
		}
	}

	class ImportanceSortListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			setImportanceOrder();
		}
	}

	class SelectOneListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			addSelectedPlots();
		}
	}

	class RemoveAllListener implements ActionListener
	{
		public void actionPerformed (ActionEvent e)
		{
			removeAllPlots();
		}
	}

	class AddAllListener implements ActionListener
	{
		public void actionPerformed (ActionEvent e)
		{
			addAllPlots();
		}
	}

	class AvailButtonOneListener implements ActionListener
	{
	  	public void actionPerformed(ActionEvent e)
	  	{
	  		    
		}
	}
	
	
	
	/**
	 * Converts the slider's int value to a Double before storing it as the recording value, so 30
	 * becomes 30.0.
	 */
	class SliderSECListener implements ChangeListener
	{
		public SliderSECListener()
		{				
		}
		
		public void stateChanged(ChangeEvent e)
		{							
		    JSlider source = (JSlider)e.getSource();
		    Double value = new Double((double)source.getValue());
		    toolsDataModel.setRecordingValue(value);
		}
	}


	

}
