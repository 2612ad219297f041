/*
 * Lists saved template files from a chosen directory (the default template folder, drive A: or a
 * browsed folder) in a sortable table and sends the selected one to a server. loadTableData
 * deserializes each .tpl file and fills TemplateTableModel. TemplateTableSorter wraps that model
 * and is what the JTable shows, so view rows must be mapped through it. On send,
 * SendToSTARListener records the selected row and starts two SwingWorkers. One copies the template
 * into TEMPDIR, renames it, zips it, uploads it through HTTPWrapper, reports the result and
 * deletes the temporary files. The other advances the progress bar until the first sets the shared
 * progressComplete flag.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.SwingWorker;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SendTemplateDialog extends JDialog implements Constants {

	/**
	 * This value is replaced in the constructor by a path with a machine-specific prefix, so only
	 * the constructor's value is ever used for sending.
	 */
	private String TEMPDIR = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
	
	/**
	 * Table rows hold template names without this extension, because loadTableData strips the last
	 * four characters, so sendTemplate appends it again to rebuild the file path.
	 */
	public static final String TPL = ".tpl";
	public static final String ZIP = ".zip";

	private MDSApp mdsApp = null;

	public Object[][] templateTableData;

	public String[] columnNames =
	{
			"Template Name", "System", "TechID", "Date / Time",
			"Vehicle  Year Model Engine" };

	// table components
	private UIFButton browseButton = null;
	private JTable templateTable = null;
	private JScrollPane templateTableScrollPane = null;
	private UIFButton sendToSTARBtn = null;
	private UIFButton closeButton = null;
	private JComboBox locationComboBox = null;
	/**
	 * The model keeps rows in the order the files were read, while the sorter holds the displayed
	 * order; JTable row numbers are sorter rows.
	 */
	private TemplateTableModel templateTableModel = null;
	private TemplateTableSorter templateTableSorter = null;
	private TableHandler tableHandler = null;
	private ListSelectionModel rowSM = null;
	private JProgressBar progressBar = null;
	private JLabel statusLabel = null;

	// non-dialog components
	Font mdsFont = new Font( "dialog", Font.BOLD, 12 );
	private static LogWriter logWriter = null;
	private RecordingListener recordingListener = null;
	private ToolsModel toolsDataModel = null;

	/**
	 * After loadTableData runs, the first N entries hold the base names of the N templates that
	 * were read, in the same order as the table model's rows.
	 */
	String[] fileList = null;
	/**
	 * This is joined directly with file names and no separator is added, so every value assigned
	 * here must already end with one, as "A:\\" does.
	 */
	private String templateLoc = null;
	/**
	 * Default template folder, fixed in the constructor; show() and the TechTOOLS combo choice
	 * both reset templateLoc to it.
	 */
	private String templateDir = null;
	/**
	 * Shared by both workers. The send worker sets it true on every exit path, and the timer
	 * worker polls it once a second and then resets it to false.
	 */
	private boolean progressComplete = false;
	/**
	 * Written by the send worker and read by the timer worker after the flag flips, to decide
	 * whether the bar ends at 100.
	 */
	private boolean isSuccessful = false;
	private HTTPWrapper httpWrapper = null;
	/**
	 * This is a view (sorter) row, set by SendToSTARListener before the workers start;
	 * sendTemplate reads the name and tech ID through the sorter with it.
	 */
	int selectedRow = -1;
	/**
	 * Constructor for the SendTemplateDialog.
	 */
	public SendTemplateDialog( RecordingListener listener, ToolsModel model,MDSApp mdsApp )
	{
		super();
		recordingListener = listener;
		toolsDataModel = model;
		this.mdsApp=mdsApp;
		// Template and temp folders get the same prefix, a per-user path on VISTA and a fixed
		// program-files path otherwise; the properties supply only the trailing parts.
		if (Domain.getOSInfo().equals("VISTA"))
		{
			//for VISTA
			templateDir = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_TEMPLATE_DIR_PROPERTY");
			TEMPDIR = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		
		}
		else
		
		{
			//for WINDOWS 2000
			templateDir = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_TEMPLATE_DIR_PROPERTY");
			TEMPDIR = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
		}
		templateLoc = templateDir;
		logWriter = LogWriter.getInstance();
		httpWrapper = HTTPWrapper.getInstance();

		// set the title for the send template dialog
		setTitle( Localizer.localizeString( "MDS_SEND_TEMPLATE" ) );

		// get the content pane
		Container c = getContentPane();

		// setup background and layout
		c.setBackground( new Color( 255, 255, 255 ) );
		c.setLayout( new BorderLayout() );

		// non-resizeable modal dialog
		setModal( true );
		setResizable( false );
		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

		// place the dialog at a fixed position
		Toolkit toolkit = getToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		setLocation( 150, 100 );
		setSize( 800, 520 );

		JPanel northPanel = new JPanel();
		JPanel centerPanel = new JPanel();
		JPanel southPanel = new JPanel();

		// set up the north panel
		northPanel.setBackground( new Color( 255, 255, 255 ) );
		northPanel.setLayout( new GridLayout( 1, 2 ) );

		JPanel locationPanel = new JPanel();
		locationPanel.setBackground( new Color( 255, 255, 255 ) );
		locationPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 20, 40 ) );

		JPanel statusPanel = new JPanel();
		statusPanel.setBackground( new Color( 255, 255, 255 ) );
		// A null layout, so statusLabel and progressBar sit where setBounds puts them, at y=40 and
		// y=65 in the right half of the north panel.
		statusPanel.setLayout( null );

		JLabel templateLabel = new JLabel( Localizer.localizeString( "MDS_TEMPLATE_LOCATION" ) );
		// The floppy entry carries a drive suffix after its localized text, which is why
		// ChangeLocationListener matches both choices by prefix.
		String[] comboChoices = {
				Localizer.localizeString( "MDS_RECORDING_TECHTOOLS" ),
				Localizer.localizeString( "MDS_RECORDING_FLOPPY" ) + "[A:\\]" };
		locationComboBox = new JComboBox( comboChoices );
		locationComboBox.setName( "LocationCombBox" );
		locationComboBox.setBackground( Color.white );
		locationComboBox.setSelectedItem( "TechTOOLS" );
		locationComboBox.setFont( new Font( "dialog", Font.BOLD, 12 ) );
		// The listener is attached after the initial selection, so building the dialog does not
		// trigger a table load.
		locationComboBox.addActionListener( new ChangeLocationListener() );

		browseButton =
			new UIFButton( Localizer.localizeString( "MDS_TEMPLATE_BROWSE" ) );
		browseButton.addActionListener( new BrowseButtonListener() );

		statusLabel = new JLabel( "" );
		statusLabel.setFont( new Font( "dialog", Font.BOLD, 12 ) );
		statusLabel.setBounds( 20, 40, 350, 20 );

		progressBar = new JProgressBar();
		// The timer worker adds 5 each second starting from 5, giving 10 after one second and 20
		// after three.
		progressBar.setMaximum( 100 );
		progressBar.setBounds( 20, 65, 350, 20 );
		progressBar.setVisible( false );

		locationPanel.add( templateLabel );
		locationPanel.add( locationComboBox );
		statusPanel.add( statusLabel );
		statusPanel.add( progressBar );

		northPanel.add( locationPanel );
		northPanel.add( statusPanel );

		// set up the center panel
		centerPanel.setBackground( new Color( 255, 255, 255 ) );
		centerPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 20, 1 ) );

		// template create
		templateTableModel = new TemplateTableModel();
		templateTableSorter = new TemplateTableSorter( templateTableModel );
		templateTable = new JTable( templateTableSorter );
		templateTable.setGridColor( Color.black );
		templateTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		templateTable.requestFocus();

		// A header click sorts by that column, ascending, or descending when Shift is held.
		templateTableSorter.addMouseListenerToHeaderInTable( templateTable );
		templateTable.setFont( mdsFont );

		// Widths are measured from the header texts in columnValues, so this must run after the
		// model exists.
		initColumnSizes( templateTable, templateTableModel );

		templateTable.setPreferredScrollableViewportSize( new Dimension( 700, 250 ) );

		// TableHandler listens on the selection model to enable the send button only while a row
		// is selected.
		rowSM = templateTable.getSelectionModel();
		tableHandler = new TableHandler();
		templateTable.setSelectionModel( rowSM );
		rowSM.addListSelectionListener( tableHandler );

		templateTableScrollPane = new JScrollPane();
		// With horizontal scrolling disabled, the five columns must fit the 700-pixel viewport.
		templateTableScrollPane =
			new JScrollPane(
				templateTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		templateTableScrollPane.getViewport().setBackground( java.awt.Color.white );

		centerPanel.add( templateTableScrollPane );

		// set up the south panel
		southPanel.setBackground( new Color( 255, 255, 255 ) );
		southPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 10, 20 ) );

		sendToSTARBtn =
			new UIFButton(
				Localizer.localizeString( "MDS_RECORDING_SEND_TO_STAR" ) );
		sendToSTARBtn.addActionListener( new SendToSTARListener() );
		// This stays off until TableHandler sees a selection; dispose() and location changes turn
		// it off again.
		sendToSTARBtn.setEnabled( false ); // disable this button

		closeButton =
			new UIFButton( Localizer.localizeString( "MDS_RECORDING_CLOSE" ) );
		closeButton.addActionListener( new CloseButtonListener() );

		southPanel.add( sendToSTARBtn );
		southPanel.add( closeButton );

		// add panels to the container
		c.add( northPanel, "North" );
		c.add( centerPanel, "Center" );
		c.add( southPanel, "South" );
	}

	/**
	 * @see java.awt.Window#show()
	 */
	public void show()
	{
		// Selecting the combo item fires its action event, so ChangeLocationListener reloads the
		// table from templateDir before the modal dialog appears and blocks.
		templateLoc = templateDir;
		locationComboBox.setSelectedItem(
			Localizer.localizeString( "MDS_RECORDING_TECHTOOLS" ) );

		super.show();
	}

	/**
	 * @see java.awt.Window#dispose()
	 */
	public void dispose()
	{
		// Disabled so that a reopened dialog needs a fresh row selection before sending.
		sendToSTARBtn.setEnabled( false );
		super.dispose();
	}

	private String[] getFileList()
	{
		// Returns every entry name in templateLoc, folders included, or null when the location
		// does not exist; loadTableData filters by extension.
		File f = new File( templateLoc );
		if ( f.exists() )
			return f.list();
		else
			return null;
	}

	private void loadTableData()
	{
		// Rebuilds the table from templateLoc. Each .tpl file must hold a serialized List whose
		// first element is a JTemplateObject. Files that fail to open, deserialize or cast are
		// logged and skipped, and the remaining rows keep file order.
		JTemplateObject tmpJTemplateObject = null;
		String system = null, techID = null;
		String timestamp = null, vehicle = null;
		int i;
		List vectDeidNew = null;
		int pcm = 0, tdr = 0,ecm=0;
		List tmpTemplateList = new ArrayList();
		templateTableModel.removeAll();
		fileList = getFileList();

		// A missing floppy is reported as an error, while any other missing or empty location just
		// leaves the table empty.
		if ( fileList == null && templateLoc.startsWith( "A:" ) )
		{
			templateTableModel.removeAll();
			showInfo(
				Localizer.localizeString( "MDS_RECORDING_FLOPPY_ERROR" ),
				true );
			return;
		}

		if ( fileList == null || fileList.length < 1 )
		{
			templateTableModel.removeAll();
		}
		else
		{

			// names of the successfully read templates are packed to the front of fileList
			int arCounter = 0;
			for ( i = 0; i < fileList.length; i++ )
			{
				// The extension test ignores case, so "ABC.TPL" is read and listed as "ABC".
				if ( fileList[i].toLowerCase().endsWith( ".tpl" ) )
				{
					try
					{
						ObjectInputStream tmpOIS =
							new ObjectInputStream(
								new FileInputStream(
									templateLoc + fileList[i] ) );
						tmpTemplateList.add(
							(JTemplateObject) ( (List) tmpOIS.readObject() ).get( 0 ) );
						// Compacts names in place. arCounter never passes i, so only entries
						// already visited are overwritten. For ["a.txt","b.tpl","c.tpl"] the first
						// two entries become "b" and "c", matching the two objects added to
						// tmpTemplateList.
						fileList[arCounter] =
							fileList[i].substring( 0, fileList[i].length() - 4 );
						arCounter++;
						tmpOIS.close();
					}
					catch ( Exception ie )
					{
						logWriter.write(
							"Error while reading the template File" + fileList[i] );
					}

				}
			}
			templateTableData = new String[tmpTemplateList.size()][5];

			int indexCount = 0;
			for ( Iterator eachTemplateIter = tmpTemplateList.iterator();
				eachTemplateIter.hasNext(); )
			{
				tmpJTemplateObject = (JTemplateObject) eachTemplateIter.next();
				vectDeidNew = tmpJTemplateObject.getDeidNewVct();
				// The counters restart per template, and the pre-increment compare (++x == 1)
				// appends each category only once however many entries share it.
				pcm = 0;
				tdr = 0;
				ecm = 0;
				system = "";
				for ( Iterator deidNewIter = vectDeidNew.iterator();
				deidNewIter.hasNext(); )
				{
					JDeidNew jDeidNew = (JDeidNew) deidNewIter.next();
					// For entries PCM, PCM, ECM this gives "PCM", skips the second PCM because the
					// count reaches 2, and then gives "PCM ECM".
					if ( jDeidNew.m_szServCatgyShrt.equals( "PCM" ) && ++pcm == 1 )
					{
						system = "PCM";
					}
					if ( jDeidNew.m_szServCatgyShrt.equals( "TDR" ) && ++tdr == 1 )
					{
						system += " TDR";
					}
					if ( jDeidNew.m_szServCatgyShrt.equals( "ECM" ) && ++ecm == 1 )
					{
						system += " ECM";
					}
				}
				// "NotAvailable" is the shared placeholder for missing values; sendTemplate turns
				// it into "NA" for the tech ID in the upload file name.
				if ( system.equals( "" ) )
					system = "NotAvailable";
				techID = tmpJTemplateObject.getUserName();
				if ( techID == null || techID.equals( "" ) )
					techID = "NotAvailable";

				// Formats the timestamp in the default locale's style, so the displayed text
				// depends on the client machine.
				timestamp = tmpJTemplateObject.getTimeStamp().toLocaleString();
				if ( timestamp == null || timestamp.equals( "" ) )
					timestamp = "NotAvailable";

				vehicle = tmpJTemplateObject.getVehicleType();
				if ( vehicle == null || vehicle.equals( "" ) )
					vehicle = "NotAvailable";

				// fileList[indexCount] pairs with the same template because names and objects were
				// stored together in the first loop.
				templateTableModel.addRow(
					fileList[indexCount],
					system,
					techID,
					timestamp,
					vehicle );
				indexCount++;
			}
			// One full-refresh event after the batch. When the sorter receives it, its
			// tableChanged resets its indexes, so any earlier sort order is dropped.
			templateTableModel.fireTableDataChanged();
		}
	} //end method

	private void initColumnSizes(
		JTable templateTable,
		TemplateTableModel templateTableModel )
	{
		// With maxWidth at 0, Math.max just yields the renderer's preferred width for each header
		// text.
		int maxWidth = 0;
		Object[] longValues = templateTableModel.columnValues;

		// for each column of the model
		for ( int i = 0; i < templateTableModel.getColumnCount(); i++ )
		{
			templateTable.getTableHeader().setFont( new Font( "dialog",Font.BOLD, 12 ) );
			templateTable
				.getColumnModel()
				.getColumn( i )
				.setPreferredWidth(
					Math.max(
						maxWidth,
						templateTable
							.getDefaultRenderer(
								templateTableModel.getColumnClass( i ) )
							.getTableCellRendererComponent(
								templateTable,
								longValues[i],
								false,
								false,
								0,
								i )
							.getPreferredSize().width ) );
		}
	} // End Method

	/**
	 * send template to STAR system
	 */
	private void sendTemplate()
	{

		// Runs the whole send on a worker thread. It copies the template to TEMPDIR, renames it,
		// zips it, uploads it and checks the reply. Each failure sets progressComplete, shows an
		// error, re-enables the UI and returns null, so the timer worker always stops.
		SwingWorker worker = new SwingWorker()
		{

			public Object construct()
			{
				// Closing with the window X is blocked while sending; enableUI restores
				// dispose-on-close.
				setDefaultCloseOperation(
					javax
						.swing
						.WindowConstants		// no close on X
						.DO_NOTHING_ON_CLOSE );

				// Reads through the sorter with the view row, so the name matches the row the user
				// clicked even after sorting.
				String templateName =
					(String) templateTableSorter.getValueAt( selectedRow, 0 );
				String techid =
					(String) templateTableSorter.getValueAt( selectedRow, 2 );
				browseButton.setEnabled( false );
				locationComboBox.setEnabled( false );
				sendToSTARBtn.setEnabled( false );
				closeButton.setEnabled( false );
				progressBar.setVisible( true );
				statusLabel.setText(
					Localizer.localizeString( "MDS_TEMPLATE_SENDING" )
						+ " "
						+ templateName
						+ "..." );

				String tmpTEMPDIR = TEMPDIR;

				File f = new File( tmpTEMPDIR );
				// mkdir creates only the last folder, so the parent of TEMPDIR has to exist
				// already.
				if ( !f.exists() )
				{
					if ( !f.mkdir() )
					{
						showInfo(
							Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
								+ templateName,
							true );
						progressComplete = true;
						logWriter.write(
							"Failed to Create Temp directory" );
						enableUI();
						return null;
					}
				}

				try
				{
					byte[] bt = new byte[2048];
					int count = 0;
					BufferedInputStream tmpTemplateStream =
						new BufferedInputStream(
							new FileInputStream(
								templateLoc + templateName + TPL ) );
					// Copying into TEMPDIR under its original name leaves the source file in
					// templateLoc untouched.
					BufferedOutputStream destinationStream =
						new BufferedOutputStream(
							new FileOutputStream( TEMPDIR + templateName + TPL ));
					while ( ( count =
						tmpTemplateStream.read( bt, 0, bt.length ) )
						!= -1 )
					{
						destinationStream.write( bt, 0, count );

					}
					tmpTemplateStream.close();
					destinationStream.close();

				}
				catch ( Exception ie )
				{
					logWriter.write(
						"Exception occured while reading the template file"
							+ ie.toString() );
					progressComplete = true;
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
							+ templateName,
						true );
					enableUI();
					return null;
				}

				String newfileName = null;
				String zipFileName = null;

				// Maps the table placeholder to a shorter token for the file name.
				if ( techid.equals( "NotAvailable" ) )
					techid = "NA";

				// The name has the form dealer_tech_template_year_month_day_ followed by hour,
				// minute and second run together without padding, so hour 9, minute 5, second 7
				// give "957". One is added to the month because Calendar months start at zero.
				StringBuffer newFileNameBuffer = new StringBuffer();
				newFileNameBuffer.append( toolsDataModel.getDealerCode() );
				newFileNameBuffer.append( "_" );
				newFileNameBuffer.append( techid );
				newFileNameBuffer.append( "_" );
				newFileNameBuffer.append( templateName );
				Calendar calendar = Calendar.getInstance();
				newFileNameBuffer.append(
					"_"
						+ calendar.get( Calendar.YEAR )
						+ "_"
						+ ( calendar.get( Calendar.MONTH ) + 1 )
						+ "_"
						+ calendar.get( Calendar.DAY_OF_MONTH )
						+ "_"
						+ calendar.get( Calendar.HOUR_OF_DAY )
						+ ""
						+ calendar.get( Calendar.MINUTE )
						+ ""
						+ calendar.get( Calendar.SECOND ) );

				// All spaces become underscores, so template "my tpl" appears as "my_tpl" in the
				// uploaded name.
				newfileName = newFileNameBuffer.toString().replace( ' ', '_' );

				zipFileName = TEMPDIR + newfileName + ZIP;
				String tplFileName = TEMPDIR + newfileName + TPL;
				File tmpFile = new File( TEMPDIR + templateName + TPL );
				File tobeFile = new File( tplFileName );
				// On a failed rename both possible copies are deleted so that no stray file stays
				// in TEMPDIR.
				if ( !tmpFile.renameTo( tobeFile ) )
				{
					logWriter.write(
						"Exception occured when renaming the file"
							+ newfileName );
					progressComplete = true;
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
							+ templateName,
						true );
					enableUI();
					if ( tmpFile.exists() )
					{
						boolean success = tmpFile.delete();
					}
					if ( tobeFile.exists() )
					{
						boolean success = tobeFile.delete();
					}
					return null;
				}
				try
				{
					byte[] bt = new byte[2048];
					int count = 0;
					ZipOutputStream zipFile =
						new ZipOutputStream(
							new BufferedOutputStream(
								new FileOutputStream(
									TEMPDIR + newfileName + ZIP )));
					BufferedInputStream tmpTemplateStream =
						new BufferedInputStream(
							new FileInputStream(
								TEMPDIR + newfileName + TPL ) );
					// The archive holds exactly one entry, named like the renamed .tpl file.
					zipFile.putNextEntry( new ZipEntry( newfileName + TPL ) );
					while ( ( count =
						tmpTemplateStream.read( bt, 0, bt.length ) )
						!= -1 )
					{
						zipFile.write( bt, 0, count );
					}
					// Closing the zip stream writes the end of the archive, which has to happen
					// before the upload reads the file back.
					zipFile.close();
					tmpTemplateStream.close();
				}
				catch ( Exception ie )
				{
					System.out.println( "error occured" + ie.toString() );
					isSuccessful = false;
					progressComplete = true;
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
							+ templateName,
						true );
					enableUI();
					// Removes the renamed copy and any partial zip.
					tobeFile.delete();
					new File( zipFileName ).delete();
					return null;
				}
				byte[] bt = new byte[2048];
				int count = 0;
				// File upload with HTTP.
				String resultVal = "1";
				try
				{
					String flashRootURL =
						Domain.getDomain()
							+ MDSApp
								.getMDSproperties()
								.getProperty(
								"MDS_FLASH_ROOT_URL" );
					String flashService = "uploadFile";
					String flashFile = newfileName;
					String flashDirectory = "templates";
					String url = null;
					// The query parameters are appended straight after the configured root URL;
					// the server stores the file as name.zip under the "templates" directory.
					url =
						flashRootURL
							+ "SERVICE="
							+ flashService
							+ "&FILE="
							+ flashFile
							+ ZIP
							+ "&DIRECTORY="
							+ flashDirectory;

					// Read the file and form the byte array
					BufferedInputStream fin =
						new BufferedInputStream(
							new FileInputStream( zipFileName ) );
					// The array size is taken from available() and then filled one byte at a time
					// until end of stream.
					byte[] bFinArray = new byte[fin.available()];
					int i = 0;
					count = 0;
					while ( ( count = fin.read() ) != -1 )
					{
						bFinArray[i++] = (byte) count;
					}
					fin.close();

					// Upload the zip bytes from the HTTPWrapper.
					byte[] uplRetB = null;
					byte[] retBuf = new byte[50];
					// Sends the zip bytes with the session cookies; a non-null reply is expected
					// to be a serialized String status.
					uplRetB =
						httpWrapper.uploadFile(
							url,
							bFinArray,
							Domain.getDCCookies(),
							retBuf );
					if (uplRetB == null)
					{
						resultVal = "1";
					}
					else
					{
						ObjectInputStream in =
							new ObjectInputStream(
								new ByteArrayInputStream(
									uplRetB,
									0,
									uplRetB.length ) );
						resultVal = (String) in.readObject();
						in.close();
					}

				}
				catch ( Exception ie )
				{
					logWriter.write(
						"Exception occured while opening the URL Connection"
							+ ie.toString() );
					progressComplete = true;
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
							+ templateName,
						true );
					enableUI();
					return null;

				}

				if ( resultVal.equals( "0" ) )
				{
					isSuccessful = true;
					progressComplete = true;
					statusLabel.setText(
						Localizer.localizeString( "MDS_TEMPLATE_SENT_SUCCESS" ) );
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_SENT_MSG1" )
							+ templateName
							+ Localizer.localizeString( "MDS_TEMPLATE_SENT_MSG2" ),
						false );
					enableUI();
				}
				else
				{
					isSuccessful = false;
					progressComplete = true;
					showInfo(
						Localizer.localizeString( "MDS_TEMPLATE_ERROR_SEND" )
							+ templateName,
						true );
					enableUI();
				}

				// Delete the file in the temp Folder
				if ( tmpFile.exists() )
				{
					boolean success = tmpFile.delete();
				}
				if ( tobeFile.exists() )
				{
					boolean success = tobeFile.delete();
				}
				File zipstr = new File( zipFileName );
				if ( zipstr.exists() )
				{
					boolean success = zipstr.delete();
				}

				return null;
			} // end method
		}; // end class SwingWorker
		worker.start();
	} // end method sendTemplate

	private void initTimer()
	{
		// Drives the progress bar on a separate worker, 5 more each second until the send worker
		// sets progressComplete. The bar's model clamps values above 100, so a send longer than
		// about 19 seconds just shows a full bar.
		logWriter.write( "Init Timer 1" );

		SwingWorker worker = new SwingWorker()
		{

			public Object construct()
			{
				try
				{
					int cnt = 5;
					while ( !progressComplete )
					{
						Thread.sleep( 1000 );
						cnt += 5;
						progressBar.setValue( cnt );
					}
					// Resets the flag so the next send's timer loops again. If sleeping throws,
					// the catch leaves the flag true instead.
					progressComplete = false;
					if ( isSuccessful )
						progressBar.setValue( 100 );
				}
				catch ( Exception e )
				{
					progressComplete = true;
					logWriter.write( e.toString() );
				}
				return null;
			}
		};

		worker.start();
	}

	private void showInfo( String msg, boolean isError )
	{
		// Errors and notices both use the dialog as parent; isError only chooses the dialog style.
		if ( isError )
			UIFUserInfo.showError( this, msg );
		else
			UIFUserInfo.showInformation( this, msg );
	}

	private void enableUI()
	{
		// Called on every exit from the send worker; it restores the controls, hides and zeroes
		// the bar, clears the status text and allows closing again.
		browseButton.setEnabled( true );
		locationComboBox.setEnabled( true );
		sendToSTARBtn.setEnabled( true );
		closeButton.setEnabled( true );
		progressBar.setValue( 0 );
		progressBar.setVisible( false );
		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		statusLabel.setText( "" );
	}

	class BrowseButtonListener implements ActionListener
	{

		public void actionPerformed( ActionEvent e )
		{
			// Only the directory chosen in the file dialog is used; the selected file name is
			// ignored.
			FileDialog fileDialog =
				new FileDialog(
					new JFrame(),
					"Change Template Location",
					FileDialog.LOAD );
			fileDialog.setFilenameFilter( new SelectionFileFilter() );
			// Starts the file field at ".tpl" and the directory at the default folder.
			fileDialog.setFile( ".tpl" );
			fileDialog.setDirectory( templateDir );
			fileDialog.show();
			String selectedFile = fileDialog.getFile();
			String selectedDirectory = fileDialog.getDirectory();
			// Cancel returns a null directory, and choosing the default folder also returns
			// without reloading.
			if ( selectedDirectory == null || selectedDirectory.equals( templateDir ) )
				return;

			// The location combo is not changed, so it may still show a different choice than the
			// folder being listed.
			templateLoc = selectedDirectory;

			loadTableData();

		} //end method

	} //end class

	class SendToSTARListener implements ActionListener
	{

		public void actionPerformed( ActionEvent e )
		{

			if ( e.getSource() == sendToSTARBtn )
			{
				// The row is stored before the workers start because sendTemplate reads it from
				// its worker thread.
				selectedRow = templateTable.getSelectedRow();
				if ( selectedRow < 0 )
				{
					showInfo(
						Localizer.localizeString( "MDS_NO_TEMPLATE_SELECTED" ),
						false );
					return;

				}
				// The bar is zeroed and the timer started before the send, so the timer is polling
				// when the send worker sets progressComplete.
				progressBar.setValue( 0 );
				initTimer();
				sendTemplate();
			}
		} // end method

	} //end class 

	class CloseButtonListener implements ActionListener
	{

		public void actionPerformed( ActionEvent e )
		{
			dispose();
		} // end method

	} //end class

	class TemplateTableModel extends AbstractTableModel
	{

		/**
		 * Header texts used only to measure column widths in initColumnSizes; the displayed
		 * headers come from the names list.
		 */
		public final Object[] columnValues =
		{
			Localizer.localizeString( "MDS_TEMPLATE_NAME" ),
			Localizer.localizeString( "MDS_TEMPLATE_SYSTEM" ),
			Localizer.localizeString( "MDS_RECORDING_TECH_ID" ),
			Localizer.localizeString( "MDS_RECORDING_DATE_TIME" ),
			Localizer.localizeString( "MDS_VEHICLE_YEAR_MODEL_ENGINE" )};

		/**
		 * Each element is an ArrayList of five Strings in column order; names holds the header
		 * texts.
		 */
		private ArrayList data;
		private ArrayList names;
		
		/**
		 * Each addColumn fires a structure change, which has no effect here because no listener is
		 * attached yet.
		 */
		public TemplateTableModel()
		{
			names = new ArrayList();
			data = new ArrayList();			
			addColumn( Localizer.localizeString( "MDS_TEMPLATE_NAME" ));
			addColumn( Localizer.localizeString( "MDS_TEMPLATE_SYSTEM" ));
			addColumn( Localizer.localizeString( "MDS_RECORDING_TECH_ID" ));
			addColumn( Localizer.localizeString( "MDS_RECORDING_DATE_TIME" ));
			addColumn( Localizer.localizeString( "MDS_VEHICLE_YEAR_MODEL_ENGINE" ));			
		}

		public String getColumnName( int column )
		{
			return (String) names.get( column );
		}
		private int row = 0;
		public void removeAll()
		{
			// Rows are removed from last to first with a deletion event each, so every event's
			// index is still valid when it fires.
			for ( int i = data.size()-1; i >=0 ; i-- )
			{
				data.remove(i);
				this.fireTableRowsDeleted(i,i);
			}
			data.clear();
		}
		
		public int getColumnCount()
		{
			return names.size();
		}

		public int getRowCount()
		{
			return data.size();
		}

		/**
		 * A row shorter than the requested column yields null, which the sorter orders before any
		 * value.
		 */
		public Object getValueAt( int row, int column )
		{
			ArrayList temp = (ArrayList) data.get( row );
			String ret = null;
			// only columns present in the row have data
			if ( column < temp.size() )
			{
				ret = (String) (temp).get( column );
			}
			return ret;
		}

		public ArrayList getData()
		{
			return data;
		}

		public boolean isCellEditable( int row, int column )
		{
			return false;
		}

		/**
		 * Pads a short row with nulls up to the column: a five-element row set at column 7 gets
		 * nulls at 5, 6 and 7, then 7 is replaced.
		 */
		public void setValueAt( Object value, int row, int column )
		{
			ArrayList temp = (ArrayList) data.get( row );
			if  ( column >= temp.size() )
			{
				while ( column >= temp.size() )
					temp.add( null );
			}
			temp.set( column, value );
			fireTableCellUpdated( row, column );
		}

		public void addColumn( String name )
		{
			names.add( name );
			fireTableStructureChanged();
		}
		
		/**
		 * The parameter order fixes the column order and must match the five header names.
		 */
		public void addRow(String templateName,String system, String techId,
										String dateTime,String vehicle )
		{
			ArrayList newRow = new ArrayList();
			newRow.add(templateName);
			newRow.add(system);
			newRow.add(techId);
			newRow.add(dateTime);
			newRow.add(vehicle);					
		    data.add(newRow);
		    this.fireTableRowsInserted(data.size()+1,data.size()+1);
		}
		
		/*
		 * Remove the row at the given index; -1 is ignored.
		 */
		public void deleteRow( int r)
		{
			row = r;
			if ( row == -1 )
				return;
			data.remove( row );
			fireTableRowsDeleted( row, row );
		}
		
		
	}
	//end class
	class SelectionFileFilter implements FilenameFilter
	{

		public SelectionFileFilter()
		{}
		/**
		 * The result depends only on whether the dir argument's name ends in TPL; the name
		 * parameter is not consulted.
		 */
		public boolean accept( File dir, String name )
		{
			boolean retVal = false;
			if ( dir.getName().endsWith( TPL ) )
				retVal = true;
			else
				retVal = false;
			return retVal;
		}

		/**
		 * Applies the same suffix test to a single File.
		 */
		public boolean accept( File dir )
		{
			boolean retVal = false;
			if ( dir.getName().endsWith( TPL ) )
				retVal = true;
			else
				retVal = false;
			return retVal;
		}
	}

	/**
	 * Sorts the view without changing the model. indexes maps each view row to a model row and is
	 * permuted by a merge sort, and any change event from the model resets it to the identity
	 * order.
	 */
	class TemplateTableSorter extends RecordingTableMap
	{
		/**
		 * View row i shows model row indexes[i].
		 */
		int indexes[];
		/**
		 * compare walks these columns in order; sortByColumn keeps exactly one.
		 */
		Vector sortingColumns = new Vector();
		boolean ascending = true;
		int compares;

		public TemplateTableSorter()
		{
			indexes = new int[0]; // for consistency
		}

		public TemplateTableSorter( TableModel model )
		{
			setModel( model );
		}
		/**
		 * Turns single header clicks into sorts. The view column is converted to a model column so
		 * that moved columns still sort by the right data, and -1, a click past the last column,
		 * is ignored.
		 */
		public void addMouseListenerToHeaderInTable( final JTable table )
		{
			final TemplateTableSorter sorter = this;
			final JTable tableView = table;
			tableView.setColumnSelectionAllowed( false );
			MouseAdapter listMouseListener = new MouseAdapter()
			{
				public void mouseClicked( MouseEvent e )
				{
					TableColumnModel columnModel = tableView.getColumnModel();
					int viewColumn = columnModel.getColumnIndexAtX( e.getX() );
					int column = tableView.convertColumnIndexToModel(viewColumn);
					if ( e.getClickCount() == 1 && column != -1 )
					{
						int shiftPressed =
							e.getModifiers() & InputEvent.SHIFT_MASK;
						boolean ascending = ( shiftPressed == 0 );
						sorter.sortByColumn( column, ascending );
					}
				}
			};
			JTableHeader th = tableView.getTableHeader();
			th.addMouseListener( listMouseListener );
		}
		public void checkModel()
		{
			if ( indexes.length != model.getRowCount() )
			{
				;
			}
		}

		/**
		 * The first sort column with a difference decides, and descending order negates it; with
		 * ascending false a -1 becomes 1. compares counts calls since the last sort.
		 */
		public int compare( int row1, int row2 )
		{
			compares++;
			for ( int level = 0; level < sortingColumns.size(); level++ )
			{
				Integer column = (Integer) sortingColumns.elementAt( level );
				int result = compareRowsByColumn( row1, row2, column.intValue() );
				if ( result != 0 )
				{
					return ascending ? result : -result;
				}
			}
			return 0;
		}

		/**
		 * The branch is chosen by the model's column class. TemplateTableModel does not override
		 * getColumnClass, so AbstractTableModel reports Object and its String cells are compared
		 * in the final toString branch.
		 */
		public int compareRowsByColumn( int row1, int row2, int column )
		{
			Class type = model.getColumnClass( column );
			TableModel data = model;

			// Check for nulls

			Object o1 = data.getValueAt( row1, column );
			Object o2 = data.getValueAt( row2, column );

			// If both values are null, return 0

			if ( o1 == null && o2 == null )
			{
				return 0;
			}
			else if ( o1 == null )
			{// Define null less than everything.
				return -1;
			}
			else if ( o2 == null )
			{
				return 1;
			}

			// Matches only classes whose direct superclass is Number, such as Integer or Double,
			// and compares them as doubles.
			if ( type.getSuperclass() == java.lang.Number.class )
			{
				Number n1 = (Number) data.getValueAt( row1, column );
				double d1 = n1.doubleValue();
				Number n2 = (Number) data.getValueAt( row2, column );
				double d2 = n2.doubleValue();
				if ( d1 < d2 )
				{
					return -1;
				}
				else if ( d1 > d2 )
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else if ( type == java.util.Date.class )
			{
				Date d1 = (Date) data.getValueAt( row1, column );
				long n1 = d1.getTime();
				Date d2 = (Date) data.getValueAt( row2, column );
				long n2 = d2.getTime();
				if ( n1 < n2 )
				{
					return -1;
				}
				else if ( n1 > n2 )
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else if ( type == String.class )
			{
				String s1 = (String) data.getValueAt( row1, column );
				String s2 = (String) data.getValueAt( row2, column );
				int result = s1.compareTo( s2 );
				if ( result < 0 )
				{
					return -1;
				}
				else if ( result > 0 )
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else if ( type == Boolean.class )
			{
				Boolean bool1 = (Boolean) data.getValueAt( row1, column );
				boolean b1 = bool1.booleanValue();
				Boolean bool2 = (Boolean) data.getValueAt( row2, column );
				boolean b2 = bool2.booleanValue();

				if ( b1 == b2 )
				{
					return 0;
				}
				else if ( b1 )
				{ // Define false < true
					return 1;
				}
				else
				{
					return -1;
				}
			}
			else
			{
				// String compareTo is case-sensitive and goes by character code, so "Zeta" sorts
				// before "alpha".
				Object v1 = data.getValueAt( row1, column );
				String s1 = v1.toString();
				Object v2 = data.getValueAt( row2, column );
				String s2 = v2.toString();
				int result = s1.compareTo( s2 );

				if ( result < 0 )
				{
					return -1;
				}
				else if ( result > 0 )
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
		}

		public Object getValueAt( int aRow, int aColumn )
		{
			checkModel();
			// Maps the view row to its model row before reading.
			return model.getValueAt( indexes[aRow], aColumn );
		}

		public void n2sort()
		{
			for ( int i = 0; i < getRowCount(); i++ )
			{
				for ( int j = i + 1; j < getRowCount(); j++ )
				{
					if ( compare( indexes[i], indexes[j] ) == -1 )
					{
						swap( i, j );
					}
				}
			}
		}
		public void reallocateIndexes()
		{
			// Builds the identity mapping, so view row n shows model row n, sized to the model's
			// current row count.
			int rowCount = model.getRowCount();

			// Set up a new array of indexes with the right number of elements

			indexes = new int[rowCount];

			// Initialise with the identity mapping.

			for ( int row = 0; row < rowCount; row++ )
			{
				indexes[row] = row;
			}
		}

		public void setModel( TableModel model )
		{
			// Index allocation has to follow the model assignment because it reads the new model's
			// row count.
			super.setModel( model );
			reallocateIndexes();
		}

		public void setValueAt( Object aValue, int aRow, int aColumn )
		{
			checkModel();
			// Writes go to the model row behind the given view row.
			model.setValueAt( aValue, indexes[aRow], aColumn );
		}

		public void shuttlesort( int from[], int to[], int low, int high )
		{
			// Merge sort over [low, high). The recursive calls swap from and to, so each sorted
			// half ends up in from, ready to merge into to. Ranges shorter than 2 are already
			// ordered.
			if ( high - low < 2 )
			{
				return;
			}
			// For low 0 and high 5 the halves are [0,2) and [2,5).
			int middle = ( low + high ) / 2;
			shuttlesort( to, from, low, middle );
			shuttlesort( to, from, middle, high );

			int p = low;
			int q = middle;

			/* This is an optional short-cut; at each recursive call, 
			check to see if the elements in this subset are already 
			ordered.  If so, no further comparisons are needed; the 
			sub-array can just be copied.  The array must be copied 
			rather than assigned otherwise sister calls in the 
			recursion might get out of sinc.  When the number of 
			elements is three they are partitioned so that the first 
			set, [low, mid), has one element and and the second, 
			[mid, high), has two. We skip the optimisation when the 
			number of elements is three or less as the first compare
			in the normal merge will produce the same sequence of 
			steps. This optimisation seems to be worthwhile for 
			partially ordered lists but some analysis is needed to 
			find out how the performance drops to Nlog(N) as the 
			initial order diminishes - it may drop very quickly.  */

			if ( high - low >= 4 && compare( from[middle - 1], from[middle] ) <= 0 )
			{
				for ( int i = low; i < high; i++ )
				{
					to[i] = from[i];
				}
				return;
			}

			// A normal merge. 

			for ( int i = low; i < high; i++ )
			{
				// Taking from the left half on ties keeps equal rows in their previous relative
				// order, so the sort is stable.
				if ( q >= high || ( p < middle && compare( from[p], from[q] ) <= 0 ) )
				{
					to[i] = from[p++];
				}
				else
				{
					to[i] = from[q++];
				}
			}
		}

		public void sort( Object sender )
		{
			checkModel();
			compares = 0;
			// A clone is the source and indexes itself is the destination, so the sorted mapping
			// lands in the field.
			shuttlesort( (int[]) indexes.clone(), indexes, 0, indexes.length );
		}

		public void sortByColumn( int column )
		{
			sortByColumn( column, true );
		}

		public void sortByColumn( int column, boolean ascending )
		{
			// Replaces any earlier sort keys with the single clicked column.
			this.ascending = ascending;
			sortingColumns.removeAllElements();
			sortingColumns.addElement( new Integer( column ) );
			sort( this );
			// Calls the superclass directly, because this class's own tableChanged would reset the
			// indexes and undo the sort just made.
			super.tableChanged( new TableModelEvent( this ) );
		}

		public void swap( int i, int j )
		{
			int tmp = indexes[i];
			indexes[i] = indexes[j];
			indexes[j] = tmp;
		}

		public void tableChanged( TableModelEvent e )
		{
			// Any model change drops the current sort and shows rows in model order again.
			reallocateIndexes();
			super.tableChanged( e );
		}
	}

	class TableHandler implements ListSelectionListener
	{
		public void valueChanged( ListSelectionEvent e )
		{
			// The send button is enabled only when the table has rows and something is selected.
			if ( templateTable.getRowCount() > 0 )
			{
				ListSelectionModel lsm =
					(ListSelectionModel) e.getSource();
				if ( lsm.isSelectionEmpty() )
				{
					sendToSTARBtn.setEnabled( false );
				}
				else
				{
					sendToSTARBtn.setEnabled( true );
				}
			}
			else
				sendToSTARBtn.setEnabled( false );
		} // end method
	} // end class

	class ChangeLocationListener implements ActionListener
	{

		public void actionPerformed( ActionEvent e )
		{
			String comboSelectedItem =
				(String) locationComboBox.getSelectedItem();
			// Loading replaces the rows, so any earlier selection no longer applies and sending is
			// disabled until a new row is picked.
			sendToSTARBtn.setEnabled( false );
			// Matched by prefix because the floppy entry has the drive text appended after its
			// localized label.
			if ( comboSelectedItem.startsWith( Localizer.localizeString( "MDS_RECORDING_FLOPPY" ) ) )
			{
				// Ends with a separator so file names can be appended, and starts with "A:" so
				// loadTableData reports a missing floppy.
				templateLoc = "A:\\";
				loadTableData();
			}
			else if ( comboSelectedItem.startsWith(
				Localizer.localizeString( "MDS_RECORDING_TECHTOOLS" ) ) )
			{
				templateLoc = templateDir;
				loadTableData();
			}
		} // end method
	} // end class

} // end class
