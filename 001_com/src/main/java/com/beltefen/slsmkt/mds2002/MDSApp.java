/*
 * Starts a Swing desktop application and builds its main window. main copies the launch arguments
 * into the shared Domain settings, loads the properties, runs a login dialog and, only when that
 * dialog yields a non-empty cookie, creates the single MDSApp instance. doSetupContentsPanel then
 * checks the drivers, picks GPIB or serial access and a COM port, creates the shared ToolsModel
 * and its listeners, and places four tabs (flash, templates, live display, recordings) under a
 * message panel. Much of the state is static and shared with the inner listener classes, so the
 * order of setup steps matters throughout. TabListener swaps the menu contents and starts or stops
 * live display as tabs change, and LiveDisplayThread fills the live table off the event thread
 * while a modal status window waits.
 */
package com.beltefen.slsmkt.mds2002;

import com.beltefen.dealerconnect.ui.framework.ToolBarAction;
import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFFrame;
import com.beltefen.dealerconnect.ui.framework.UIFTabbedPane;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.dealerconnect.ui.i18n.UIFI18N;
import com.beltefen.slsmkt.mds2002.client.flash.DeviceUpdate;
import com.beltefen.slsmkt.mds2002.client.flash.FlashPanel;
import com.beltefen.slsmkt.mds2002.client.framework.COMPortSettingsDialog;
import com.beltefen.slsmkt.mds2002.client.framework.ClientUpdate;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.GenericExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.MakeGenericFlashCardDialog;
import com.beltefen.slsmkt.mds2002.client.framework.NIDriverDownloadDialog;
import com.beltefen.slsmkt.mds2002.client.framework.StatusWindow;
import com.beltefen.slsmkt.mds2002.client.framework.TSBViewer;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ConfigureRecording;
import com.beltefen.slsmkt.mds2002.client.recordings.ControllerRecordingViewer;
import com.beltefen.slsmkt.mds2002.client.recordings.DownloadRecordingDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingPanel;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingPreferenceDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.RenameDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ScopeRecPanel;
import com.beltefen.slsmkt.mds2002.client.recordings.SelectDataRecorder;
import com.beltefen.slsmkt.mds2002.client.recordings.SendTemplateDialog;
import com.beltefen.slsmkt.mds2002.client.recordings.ToolsRecordingModel;
import com.beltefen.slsmkt.mds2002.client.recordings.UploadRecordingDialog;
import com.beltefen.slsmkt.mds2002.client.tools.DEIDScrollTable;
import com.beltefen.slsmkt.mds2002.client.tools.DEIDTablePanel;
import com.beltefen.slsmkt.mds2002.client.tools.DRBMessageListener;
import com.beltefen.slsmkt.mds2002.client.tools.DRBMessageModel;
import com.beltefen.slsmkt.mds2002.client.tools.DTCPanel;
import com.beltefen.slsmkt.mds2002.client.tools.GraphPreferenceDialog;
import com.beltefen.slsmkt.mds2002.client.tools.MessagePanel;
import com.beltefen.slsmkt.mds2002.client.tools.ScopePanel;
import com.beltefen.slsmkt.mds2002.client.tools.TemplatePanel;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsListener;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsProgressUpdate;
import com.beltefen.slsmkt.mds2002.client.tools.codestring.CrossFireDecoderDialog;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MDSApp extends UIFFrame implements Printable, Constants {

  private String templateurl = "http://127.0.0.1:8080/servlet/com.beltefen.slsmkt.mds2002.service.framework.Dispatcher?SERVICE=getTEMPLATE&TEMPLATE=100";

  // Main Window Components
  protected JPanel rootpanel = null;
  /**
   * Holds either toolsUpdatePanel or toolsTabsplitter: displayUpdatePane and displayToolsSplitPane
   * each add one, and removeSplitPane and removeToolsUpdatePanel clear both with removeAll, so
   * callers clear the panel before adding the other view.
   */
  protected JPanel toolsPanel = null;
  /**
   * Built on first use by the module replacement menu item and reused afterwards, so the VIN it
   * was created with stays fixed for the rest of the session.
   */
  private CrossFireDecoderDialog crossFireDecoderDialog = null;

  protected ToolsProgressUpdate toolsUpdatePanel = null;

  private static Color dcBlue = new Color(102, 153, 204);

  /**
   * Filled by getDRBVersionList from a serialized Hashtable file and stays null if that read
   * fails; the same table is handed to the message panel, the device update dialog and the flash
   * card dialog, and returned by getDeviceVersionList.
   */
  private static Hashtable versionHT = null;
  protected DEIDTablePanel deidTablePanel = null;
  protected ScopePanel scopePanel = null;

  /**
   * Static so the inner listener classes and static helpers share one model; createToolsDataModel
   * creates it, and every panel and dialog that takes it is built after that call.
   */
  private static ToolsModel toolsDataModel = null;
  /**
   * Created at the end of createToolsDataModel with the static myApp; doSetupToolsPanel and
   * TabListener use it to swap views and start or stop live display.
   */
  private static ToolsListener toolslistener = null;
  private JSplitPane toolsTabsplitter = null;

  protected MessagePanel messagePanel = null;

  private static String basetemplateLoc = "c:\\Users\\Admin\\AppData\\DTO\\TechTools\\Templates\\template";
  /**
   * Replaced in createToolsDataModel by a path chosen from the OS setting, so this starting value
   * only holds until that method runs.
   */
  private static String templateLocation = "c:\\Users\\Admin\\AppData\\DataFiles\\Templates\\";
  private DEIDScrollTable deidsPane = null;
  private DRBMessageListener drbMessageListener = null;

  private static Properties mdsproperties = null;
  private static LogWriter logWriter = null;
  private static JLoginDialog loginDialog = null;

  protected FlashPanel flashPanel = null;
  private DRBMessageModel drbmessageModel = null;
  private DeviceUpdate aDeviceUpdate = null;
  private ConfigureRecording configureRecDialog = null;
  private GraphPreferenceDialog graphPreferenceDialog = null;
  private boolean toolsActive = false;


  protected JRadioButton standardradioButton = null;
  protected JRadioButton metricradioButton = null;

  private static UIFTabbedPane tabbedPane = null;
  /**
   * Not a tab index: TabListener sets it to 1 while the live display tab (index 2) is showing and
   * back to 0 once it has torn live display down on the next tab change.
   */
  private int previousSelectedTab = 0;
  private Component toolsComponent = null;
  private JPanel recordingPanel = null;
  private JPanel flashComponent = null;

  protected TemplatePanel createEditPanel = null;

  private static String databaseVersionURL ="http://mds-server.example/service/mds2002/Dispatcher?SERVICE=getDeviceVersion";
  /**
   * Guards main so that only one window is ever constructed; createToolsDataModel also passes it
   * to ToolsListener, which in the main flow is the same object as this.
   */
  private static MDSApp myApp = null;
  private DeviceContext deviceContext = null;

  /**
   * Handed to FlashPanel when the contents panel is built; setParameters replaces it, and since
   * the field is static the change is visible to every instance.
   */
  private static String [] parms = new String [0];

  private RecordingListener recordingListener = null;
  private JComponent recordingComponent = null;
  private static String locale = null;

  protected UploadRecordingDialog uploadRecordingDialog = null;
  protected DownloadRecordingDialog downloadRecordingDialog = null;
  protected JMenu recordingMenu = null;
  private Vector menus = null;
  protected JMenuItem openItem = null;
  protected JMenuItem graphPreferences = null;
  protected JMenuItem saveItemTemplate = null;
  protected JMenuItem configureRec = null;
  protected JMenuItem downloadToDRB;
  protected JMenuItem selectRecording = null;
  private static JMenuItem uploadRecordings = null;
  private PrinterJob techToolspintJob = null;

  protected JPanel recInstructionPanel = null;
  protected ScopeRecPanel scopeRecPanel = null;
  private ToolsRecordingModel toolsRecordingModel = null;

  protected JMenu option_menu = null;
  protected JMenuItem config_copolit_menu_item = null;
  protected JMenuItem config_srt_menu_item = null;
  protected JMenuItem makeFlashCard_menu_item = null;

  protected JMenuItem sendTmpltToSTAR =null;
  protected JMenuItem changeVehicle = null;
  protected JMenuItem changeDataRecorder = null;

  protected ControllerRecordingViewer recordingViewer = null;
  protected SendTemplateDialog sendTemplateDialog = null;
  protected RenameDialog renameDialog = null;

  private static Properties comportProperties = null;

  private SelectDataRecorder selectDataRecorder = null;
  /**
   * Shared by the startup steps: each fatal path disposes it before showing a dialog,
   * doSetupToolsPanel disposes it after startup, and TabListener reopens it modally during live
   * display loading.
   */
  public static StatusWindow statusWindow = null;
  private String dealerCode = "";
  private String userName = "";
  private static String language = null;
  private static String country = null;

  public HTTPWrapper httpConnection = null;
  private TSBViewer tsbViewer = null;
  /**
   * Filled by setCookiesValue: entries 0 to 4 are server name, user id, dealer code, cookie and
   * locale, and entries 5 to 9 are launch arguments 1 to 5; init reads entries 0 to 5.
   */
  private static String [] cmdLineArgs = null;

  private String templateBuildDate = null;

  /**
   * Starts at "0" so that the first real VID seen by TabListener differs from it and triggers
   * setCurrentYME on the templates panel.
   */
  private String previousVid = "0";
  private String currentVid = null;

  private List moduleInfoList = null;
  private RecordingPreferenceDialog recordingPreferenceDialog = null;
  private NIDriverDownloadDialog driversDownloadDialog = null;
  private DeviceInit deviceInit = null;

  /**
   * Both values are decided in doSetupContentsPanel from the GPIB probe and the stored COM port
   * settings, and are then passed to the flash panel, message panel and dialogs, so they must be
   * final before those are built.
   */
  private boolean bSerialInterface = false;
  private String interfaceBus = "GPIB";
  private COMPortSettingsDialog comPortSettingsDialog = null;
  private MakeGenericFlashCardDialog makeGenericFlashCardDialog = null;
  /**
   * Ports reported by DeviceInit; the COM port selection in doSetupContentsPanel falls back to the
   * first entry, so an empty array makes that selection throw and land in its logging catch block.
   */
  private int [] comPorts = null;

  /**
   * Runs LiveDisplayThread off the event thread so the caller can show the status window modally
   * while the table data is loaded; the thread disposes that window on every exit path, which
   * releases the modal wait.
   */
  private void startLiveDisplayThread()
  {
    LiveDisplayThread displayThrd = new LiveDisplayThread();
    displayThrd.start();
  }

  /**
   *
   * @param sArgs String[]
   */
  public MDSApp(String[] sArgs) {
    // The title reads mdsproperties, so createAndLoadProperties must have run before construction,
    // as main does; the argument array itself is not used here.
    super("TechTOOLS " + MDSApp.getMDSproperties().getProperty("MDS_TECHTOOLS_VERSION"));
  }

  /**
   * Called from getDeidTablePanel once both observers exist; removeToolsObservers undoes it, and
   * calling this twice would register each panel twice if the model's observer list allows
   * duplicates.
   */
  public void addToolsObservers() {
    toolsDataModel.addObserver(deidTablePanel);
    toolsDataModel.addObserver(scopePanel);
  }

  /**
   * On any failure the exception is printed and logged and loginDialog stays null, which makes
   * main skip the whole launch without an error dialog.
   */
  private static void startJLoginDialog( String appId, String loginServiceUri, LogWriter logWriter, String serverName, Properties mdsproperties )
  {
    try
    {
      loginDialog = new JLoginDialog ( appId, loginServiceUri, logWriter, serverName, mdsproperties);
    }
    catch (Exception ex)
    {
      System.out.println("Exception occured in startJLoginDialog " + ex.toString());
      logWriter.write("Exception occured in startJLoginDialog " + ex.toString());
    }
  }

  /**
   *
   * @return JPanel
   */
   protected JPanel buildRadioPanel() {
        // The two buttons share one OptionListener and one ButtonGroup, so exactly one is selected
        // at a time, starting with standard units; the listener pushes the choice into the model,
        // the DEID table and the scope graphs.
        JPanel localPanel = new JPanel();

        standardradioButton = (JRadioButton) localPanel.add(new JRadioButton(Localizer.localizeString("MDS_STANDARD")));
        metricradioButton = (JRadioButton) localPanel.add(new JRadioButton(Localizer.localizeString("MDS_METRIC")));

        OptionListener optionabawt = new OptionListener();
        ButtonGroup group = new ButtonGroup();
        standardradioButton.setSelected(true);
        standardradioButton.addActionListener(optionabawt);
        metricradioButton.addActionListener(optionabawt);
        group.add(standardradioButton);
        group.add(metricradioButton);
        return localPanel;
    }

  /**
   * Loads mds.properties as a class resource next to MDSApp, then the COM port file, whose
   * location depends on Domain's OS setting and on this properties object, so main sets the OS
   * info before calling this.
   */
  public static void createAndLoadProperties() {

    // Create mds.properties file
    try {
      mdsproperties = new Properties();
      mdsproperties.load(MDSApp.class.getResourceAsStream("mds.properties"));
      loadCOMPortProperties();
    } catch (Exception ex) {
      logWriter.write("Exception occured in createAndLoadProperties " + ex.toString());
    }
  }

   /**
    * The template directory is the PC user path on VISTA and a program files prefix otherwise,
    * both followed by the MDS_TEMPLATE_DIR_PROPERTY value; user name and dealer code must already
    * be set on this window, since they are copied into the model here.
    */
   protected void createToolsDataModel() {
     if (Domain.getOSInfo().equals("VISTA"))
       templateLocation = Domain.getPCUser() + mdsproperties.getProperty("MDS_TEMPLATE_DIR_PROPERTY");
     else
       templateLocation = "c:\\program files" + mdsproperties.getProperty("MDS_TEMPLATE_DIR_PROPERTY");

     logWriter.write("The template location:" + templateLocation);

   try
   {
     toolsDataModel = new ToolsModel();
     // The recording model wraps the tools model and is then linked back into it, so each can
     // reach the other; the recording listener and both dialogs below depend on that link.
     toolsRecordingModel = new ToolsRecordingModel(toolsDataModel);

     toolsDataModel.setToolsRecDataModel(toolsRecordingModel);

    toolsDataModel.setUserName(getUserName());
    toolsDataModel.setDealerCode(getDealerCode());

    recordingListener = new RecordingListener(this, toolsRecordingModel, toolsDataModel);
    configureRecDialog = new ConfigureRecording(recordingListener, toolsDataModel);
    graphPreferenceDialog = new GraphPreferenceDialog(toolsDataModel, MDSApp.this);

   }catch(Exception ex)
   {
     logWriter.write("Exception occured when building templatePanel:"+ex.toString());
   }
    // Sits outside the try block, so the listener is created even when building the model failed,
    // in which case it receives whatever toolsDataModel holds.
    toolslistener = new ToolsListener(myApp, toolsDataModel);
  }

   /**
    * Only the disablemodal flag matters here: true hides the flash panel and false shows it again;
    * targetTab is not read.
    */
   public void disableTab(int targetTab, boolean disablemodal) {
    if (disablemodal) {
      flashPanel.setVisible(false);
    } else {
      flashPanel.setVisible(true);
    }
  }

  /**
   * Creates the dialog only if the message panel setup has not already done so; in the normal
   * startup it exists and is reused with its message panel attached.
   */
  private void displayDeviceUpdateDlg() {
    if (aDeviceUpdate == null) {
        aDeviceUpdate = new DeviceUpdate(versionHT, this, bSerialInterface);
    }
    aDeviceUpdate.show();
  }

  /**
   *
   * @param performReload boolean
   * @return boolean
   */
   public boolean displayDownloadDialog(boolean performReload) {

    // Picks the year, model and engine shown in the download dialog: with no VID or VID "0" the
    // model's values are used, with a VID equal to the live VID the device string is used unless
    // empty, and with any other VID the model's values are used. Returns the dialog's action
    // status, which the change vehicle item treats as a cancel when true.
    String yme = deviceContext.getYMEContext();
    System.out.println("The yme at the DeviceContext is:"+ yme);
    logWriter.write("The yme at the DeviceContext is:"+ yme);

    // The tree map is always set first, so the dialog has the full year, model and engine choices
    // before one of the branches below selects a value.
    downloadRecordingDialog.setYME( flashPanel.getYMETreeMap());
    if((toolsDataModel.getVid() == null) || (toolsDataModel.getVid().equals("0")))
      downloadRecordingDialog.setYME(toolsDataModel.getYear(),
                                   toolsDataModel.getModel(),
                                   toolsDataModel.getEngine());
    else{
      if(toolsDataModel.getVid().equals(toolsDataModel.getLiveVid())){
        // An empty device string leaves the previous selection in place rather than setting blank
        // values.
        if(yme.length() != 0){
          downloadRecordingDialog.setYME(yme);
       }
      }
      else{
        downloadRecordingDialog.setYME(toolsDataModel.getYear(),
                                             toolsDataModel.getModel(),
                                             toolsDataModel.getEngine());
      }
    }

    downloadRecordingDialog.setSelectVehicle(performReload);
    downloadRecordingDialog.show();

    return downloadRecordingDialog.getActionStatus();
   }

 public void displayToolsSplitPane() {
   toolsPanel.add(toolsTabsplitter);

   // The split pane is added at run time, so layout must be invalidated, validated and repainted
   // for it to appear; toolsComponent is the same panel that doSetupToolsPanel returned.
   toolsComponent.invalidate();
   toolsComponent.validate();
   toolsComponent.repaint();
 }

  public void displayUpdatePane() {
    // The retry control is hidden whenever the update pane is shown again, so a retry offered
    // during an earlier load does not carry over.
    toolsUpdatePanel.setRetryVisible(false);
    toolsPanel.add(toolsUpdatePanel);

    toolsComponent.invalidate();
    toolsComponent.validate();
    toolsComponent.repaint();

  }

  /**
   * Builds the main content panel with the message panel and the tabs.
   *
   * @return JComponent
   */
  protected JComponent doSetupContentsPanel() {

    try {
      // init must run first: it sets the logger path, obtains the log writer and applies the
      // locale, which every localized status message below relies on.
      init();
      statusWindow.setStatusMessage(Localizer.localizeString("MDS_GETTING_DEVICE_UPDATE"));
      statusWindow.sleepThread(200);
      // Despite its name, the value becomes a local file path: PC user path on VISTA, program
      // files prefix otherwise, then the MDS_CLIENT_DRB_VERSION_LOC property.
      if(Domain.getOSInfo().equals("VISTA"))
        databaseVersionURL = Domain.getPCUser() + mdsproperties.getProperty("MDS_CLIENT_DRB_VERSION_LOC");
      else
        databaseVersionURL = "c:\\program files" + mdsproperties.getProperty("MDS_CLIENT_DRB_VERSION_LOC");

      if(databaseVersionURL!=null){
        getDRBVersionList(databaseVersionURL);
      }

      statusWindow.setStatusMessage(Localizer.localizeString("MDS_LOADING_NATIVE_LIBRARIES"));

      try
      {
         // create Device Init
         deviceInit = DeviceInit.getInitInstance();
         System.out.println("Domain OS Info : " + Domain.getOSInfo());
         System.out.println("checkNIDrivers_Vista : " + deviceInit.checkNIDrivers_Vista());
         System.out.println("checkNIVISADriver_Vista : " + deviceInit.checkNIVISADriver_Vista());
         System.out.println("checkNIDrivers : " + deviceInit.checkNIDrivers());

        logWriter.write("Domain OS Info : " + Domain.getOSInfo());
        logWriter.write("checkNIDrivers_Vista : " + deviceInit.checkNIDrivers_Vista());
        logWriter.write("checkNIVISADriver_Vista : " + deviceInit.checkNIVISADriver_Vista());
        logWriter.write("checkNIDrivers : " + deviceInit.checkNIDrivers());

        // On VISTA a missing 488.2 driver leads either to a download offer, when the VISA driver
        // is present, or to an information message after which startup continues; on other systems
        // a missing driver leads straight to the download offer.
        if(Domain.getOSInfo().equals("VISTA"))
        {
          if(!deviceInit.checkNIDrivers_Vista()) // check NI 488.2 Drivers
          {
            // check NI VISA Drivers
            if(deviceInit.checkNIVISADriver_Vista())
            {
              // offer the driver download
              statusWindow.dispose();
              // The status window is disposed before each prompt so it does not sit over the
              // dialog; declining the confirmation ends the process with exit code 0.
              if(UIFUserInfo.showConfirmationLink(MDSApp.this, Localizer.localizeString("MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS")))
              {
                 // open nidriver downlod dialog
                 driversDownloadDialog = new NIDriverDownloadDialog(MDSApp.this, Localizer.localizeString("MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOAD"));
              }
              else
              {
                logWriter.write("TechTOOLS Application is exiting ...");
                System.exit(0);
              }
            }
            else
            {
              // inform the user that the NI 488.2 drivers are missing
              statusWindow.dispose();
              // This branch does not exit, so the application keeps loading even though device
              // access may not work.
              UIFUserInfo.showInformationLink(MDSApp.this, Localizer.localizeString("MDS_TECHTOOLS_DRIVER_VISTA_LOAD_INSTRUCTIONS_VISA_INSTALLED"));
              logWriter.write("TechTOOLS Application is running without the NI 488.2 Drivers ...");
            }
          }
        }
        else
        {
          // other operating systems
          if(!deviceInit.checkNIDrivers())
          {
            statusWindow.dispose();
             if(UIFUserInfo.showConfirmation(MDSApp.this, Localizer.localizeString("MDS_TECHTOOLS_DRIVER_LOAD_INSTRUCTIONS")))
             {
                // open nidriver downlod dialog
                driversDownloadDialog = new NIDriverDownloadDialog(MDSApp.this, Localizer.localizeString("MDS_NATIONAL_INSTRUMENTS_SOFTWARE_DOWNLOAD"));
             }
             else
             {
               logWriter.write("TechTOOLS Application is exiting ...");
               System.exit(0);
             }
          }

        }
      }
      catch(Exception ex)
      {
        // error happened when create Device Init
        statusWindow.dispose();

        // Any exception while creating or querying DeviceInit is fatal: the user sees a load error
        // and the process exits.
        UIFUserInfo.showError(MDSApp.this,
                                  Localizer.localizeString("MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION")) ;
        //exit
        System.exit(0);
      }

      // The HTTP wrapper is a singleton; failing to create it is treated as fatal, just like the
      // driver step.
      try
      {
        // create http wrapper
        httpConnection = HTTPWrapper.getInitInstance();
      }
      catch(Exception ex)
      {
         statusWindow.dispose();

         UIFUserInfo.showError(MDSApp.this,
                                   Localizer.localizeString("MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION")) ;
         //exit
         System.exit(0);
      }

     // Starts as GPIB and is switched to serial when no GPIB board is found; the serial branch
     // below may switch it back to GPIB, and the final value is shown in the status window.
     String portLoadMessage = "Attempting to connect to the DRB III over GPIB Bus ...";

      try
      {

        // The probe result sets both bSerialInterface and interfaceBus, and interfaceBus later
        // selects which DeviceContext instance is created.
        if(!deviceInit.findGPIBBoard())
        {
          portLoadMessage = "Attempting to connect to the DRB III over Serial Interface Bus ...";
          bSerialInterface = true;
          interfaceBus = "Serial";
        }

         // set the COM Port

        // get the available COM Ports on this machine
        comPorts = deviceInit.getAvailableCOMPorts();

        // Each branch below settles the stored COM port in two steps: first the setting read with
        // the true flag, then the one read with the false flag, which is kept only if it names an
        // available port.
        if(bSerialInterface)
        {
          try
          {
            // get the COM Port the DRB is connected
            int connectedCOMPort = deviceInit.getComPortConfig(true);
            // When the true-flag setting reads 1 or 2 the code switches back to GPIB even though
            // no GPIB board was found, and then validates the false-flag setting against the
            // available ports.
            if((connectedCOMPort == 1) || (connectedCOMPort == 2)) // COMPORT 1 Or 2
            {
                portLoadMessage = "Attempting to connect to the DRB III over GPIB Bus ...";
                bSerialInterface = false;
                interfaceBus = "GPIB";
                // check if the previous setting is still available and use it else
                // we set it to the first one on this machine
                connectedCOMPort = deviceInit.getComPortConfig(false);
                boolean comPortAvailable = false;
                // Example: stored port 3 with available ports {1, 3} matches and 3 is kept; stored
                // port 0 never matches because of the zero check, so the first available port, 1,
                // is written instead.
                for( int iCount = 0; iCount < comPorts.length; iCount++ )
                {
                  if((connectedCOMPort != 0) && (connectedCOMPort == comPorts[iCount]))
                  {
                    comPortAvailable = true;
                    break;
                  }
                }

                // comPorts[0] throws when no ports were found; that exception is caught just below
                // and only logged, leaving the stored setting unchanged.
                if(!comPortAvailable)
                  deviceInit.setComPortConfig(comPorts[0], false);
                else
                  deviceInit.setComPortConfig(connectedCOMPort, false);
            }
            else
            {
              // get user config value & set , default when DEVICE IS NOT PRESENT
              deviceInit.setComPortConfig(0, true); // default init time device is 0

              // The true-flag setting was just reset to 0, so only the false-flag setting is
              // checked against the available ports here.
              connectedCOMPort = deviceInit.getComPortConfig(false);

              boolean comPortAvailable = false;
              for( int iCount = 0; iCount < comPorts.length; iCount++ )
              {
                if((connectedCOMPort != 0) && (connectedCOMPort == comPorts[iCount]))
                {
                  comPortAvailable = true;
                  break;
                }
              }

              if(!comPortAvailable)
                deviceInit.setComPortConfig(comPorts[0], false);
              else
                deviceInit.setComPortConfig(connectedCOMPort, false);
            }
          }
          catch(Exception ex)
          {
            // Failures in COM port selection are logged but not fatal, unlike failures of the GPIB
            // probe or of reading the port list, which reach the outer handler and exit.
            logWriter.write("Exception occurred when setting the Com Port and device:"+ex.toString());
          }
        }
        else
        {
          try
          {
            // get the COM Port the DRB is connected
            if( deviceInit.getComPortConfig(true) == 0 )
              deviceInit.setComPortConfig(2, true); // switch to user config
            // In GPIB mode a true-flag setting of 0 is first changed to 2; the false-flag setting
            // then goes through the same availability check as in the serial branches.
            int connectedCOMPort = deviceInit.getComPortConfig(false);

            boolean comPortAvailable = false;
            for( int iCount = 0; iCount < comPorts.length; iCount++ )
            {
              if((connectedCOMPort != 0) && (connectedCOMPort == comPorts[iCount]))
              {
                comPortAvailable = true;
                break;
              }
            }

            if(!comPortAvailable)
              deviceInit.setComPortConfig(comPorts[0], false);
            else
              deviceInit.setComPortConfig(connectedCOMPort, false);
          }
          catch(Exception ex)
          {
            logWriter.write("Exception occurred when setting the Com Port and device:"+ex.toString());
          }
        }

      }
      catch(Exception ex)
      {
         statusWindow.dispose();

         UIFUserInfo.showError(MDSApp.this,
                                   Localizer.localizeString("MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION")) ;
         //exit
         System.exit(0);
      }

      // The 1500 ms pause keeps the connection message readable before the device instance is
      // created.
      statusWindow.setStatusMessage(portLoadMessage);
      statusWindow.sleepThread(1500);
      // The device context is created with the bus chosen above; a failure here is fatal like the
      // other library steps.
      try
      {
        //Device Instance
        deviceContext = DeviceContext.getDeviceInstance(interfaceBus);
       }catch (Exception ex) {
         statusWindow.dispose();
         UIFUserInfo.showError(MDSApp.this,
                                   Localizer.localizeString("MDS_SEVERE_LOAD_LIBRARIES_EXCEPTION")) ;
         //exit
         System.exit(0);
       }

      statusWindow.setStatusMessage(Localizer.localizeString("MDS_LOADING_APPLICATION_DATA"));
      // Must precede everything below: the flash, template, message, tools and recording panels
      // all take toolsDataModel, recordingListener or toolslistener.
      createToolsDataModel();

    rootpanel = new JPanel(new BorderLayout());
    rootpanel.setBackground(Color.white);

    tsbViewer = new TSBViewer();

    // parms, the tips viewer and the serial flag are fixed at this point; the flash panel also
    // supplies the year, model and engine tree map used by the template and download dialogs.
    flashPanel = new FlashPanel(parms, MDSApp.this, tsbViewer, bSerialInterface);

      flashComponent = flashPanel;

    sendTemplateDialog = new SendTemplateDialog(recordingListener, toolsDataModel,this);

    // selectDataRecorder is created later in doSetupRecordingPanel, so at this point the template
    // panel receives the field's current value.
    createEditPanel = new TemplatePanel(MDSApp.this, toolsDataModel, recordingListener, selectDataRecorder, graphPreferenceDialog, sendTemplateDialog,configureRecDialog);
    createEditPanel.setBackground(Color.white);
    // The base template must be loaded before the panel is built, because the build date read
    // afterwards comes from the built panel and is passed on to the message panel.
    createEditPanel.getBaseJTemplate();

    createEditPanel.setYME(flashPanel.getYMETreeMap());
    createEditPanel.buildCreateTemplatePanel();
    this.templateBuildDate = createEditPanel.getTemplateDate();
    logWriter.write("The templateBuildDate is"+templateBuildDate);
    createEditPanel.loadYME();

    // Must come after the flash panel and the tools model, which it takes, and before
    // doSetupToolsPanel, which starts the DRB message listener created inside it.
    messagePanel = doSetupMessagePanel();

    tabbedPane = new UIFTabbedPane();

    // Tab order fixes the indices used elsewhere: 0 flash, 1 templates, 2 live display, 3
    // recordings; TabListener and setTabContext depend on these numbers.
    tabbedPane.addTab("Flash", flashPanel);

    toolsComponent = doSetupToolsPanel();
    toolsComponent.setBackground(Color.white);

    recordingComponent = doSetupRecordingPanel();
    recordingComponent.setBackground(Color.white);

    tabbedPane.addTab(Localizer.localizeString("MDS_TEMPLATES"), createEditPanel);
    tabbedPane.addTab(Localizer.localizeString("MDS_LIVE_DISPLAY"), toolsComponent);
    tabbedPane.addTab(Localizer.localizeString("MDS_RECORDINGS"), recordingPanel);

    // Indices 0 to 3 cover the four tabs added above; adding or removing a tab means updating
    // these lines as well.
    tabbedPane.setBackgroundAt(0, new Color(102, 153, 204)  );
    tabbedPane.setBackgroundAt(1, new Color(102, 153, 204) );
    tabbedPane.setBackgroundAt(2, new Color(102, 153, 204)  );
    tabbedPane.setBackgroundAt(3, new Color(102, 153, 204) );
    tabbedPane.setForegroundAt(0, Color.white );
    tabbedPane.setForegroundAt(1, Color.white );
    tabbedPane.setForegroundAt(2, Color.white );
    tabbedPane.setForegroundAt(3, Color.white );


    tabbedPane.validate();
    tabbedPane.repaint();

    // the change listener switches the menus and starts the live display
    tabbedPane.addChangeListener(new TabListener());
    // The first added tab is already selected, so this call does not change the selection and the
    // listener does not run for the initial tab.
    tabbedPane.setSelectedIndex(0);

    rootpanel.add(messagePanel, BorderLayout.NORTH);
     rootpanel.add(tabbedPane, BorderLayout.CENTER);


    }
    catch (Exception ex) {
       // Any uncaught failure is logged and shown in the status window, and the method still
       // returns rootpanel, which is null if the failure happened before it was created.
       logWriter.write(ex.toString());
       statusWindow.setStatusMessage(ex.getMessage());
    }
    logWriter.write("out doSetupContentsPanel()");
    return rootpanel;
  }

  protected Vector doSetupCustomFileMenuItems() {

    Vector vector = new Vector();

    // Open and save are built here and later shown or hidden by enableMenuItems and
    // disableMenuItems, but only the page setup and print items are returned in the vector.
    openItem = new JMenuItem(UIFI18N.getString("dc.Open"), null);
    openItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        createEditPanel.openTemplateItems();
      }
    });
    saveItemTemplate = new JMenuItem(Localizer.localizeString("MDS_SAVE_TEMPLATE"), null);
    saveItemTemplate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        createEditPanel.saveTemplateItems();
      }
    });
    // Creates the printer job and binds this frame as its Printable; the print item does nothing
    // until this has run at least once.
    JMenuItem tempspageSetup = new JMenuItem(Localizer.localizeString("MDS_PAGE_SETUP"), null);
    tempspageSetup.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
        techToolspintJob = PrinterJob.getPrinterJob();
        techToolspintJob.setPrintable(MDSApp.this);
        techToolspintJob.pageDialog(techToolspintJob.defaultPage());
        }
        });

    JMenuItem printJobMenu = new JMenuItem(Localizer.localizeString("MDS_PRINT"), null);
    printJobMenu.addActionListener(new ActionListener() {
    public void actionPerformed( ActionEvent e ) {

          // Print failures are swallowed, so a failed print gives the user no message.
          if (techToolspintJob != null){

              if( techToolspintJob.printDialog() ) {
                try {
                        techToolspintJob.print();
                }
                catch (Exception printerException ) { }
              }

         }

      }
    } );

    vector.add(tempspageSetup);
    vector.add(printJobMenu);

    return vector;
  }

  /**
   *
   * @return Vector
   */
  protected Vector doSetupCustomMenus() {
    menus = new Vector();

    // The single-space label keeps the menu in the bar while it has no text; TabListener clears
    // its items and toggles its text between empty and a space on each tab change.
    recordingMenu = new JMenu(" ");
    selectRecording = new JMenuItem(Localizer.localizeString("MDS_RECORDING_VIEWER"),null);
    selectRecording.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        try{

           // The starting path is always replaced by the OS-dependent property path before use;
           // the directory is created if missing so the viewer opens on an existing folder.
           String recordingLocation = "c:\\program files\\DTO\\DataFiles\\Recordings\\";
           if(Domain.getOSInfo().equals("VISTA"))
             recordingLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
           else
             recordingLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");

           logWriter.write("recordingLocation" +recordingLocation );
           File file = new File(recordingLocation);
           if(!file.exists())
               file.mkdirs();

          recordingViewer.show();

        }catch(Exception e1){
        }
  }
    });

    downloadToDRB = new JMenuItem(Localizer.localizeString("MDS_DOWNLOAD_TEMPLATE"), null);
    downloadToDRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Downloading requires a selected vehicle; an empty or null VID only shows a hint, while
        // other values, including "0", open the dialog with reload enabled.
        if ((toolsDataModel.getVid() == null) || (toolsDataModel.getVid().equals(""))){
          UIFUserInfo.showInformation(MDSApp.this, Localizer.localizeString("MDS_SELECT_YME_TO_VALIDATE_AND_DOWNLOAD_TEMPLATE"));
        }else{
          displayDownloadDialog(true);
        }
     }
    });

    uploadRecordings = new JMenuItem(Localizer.localizeString("MDS_UPLOAD_RECORDING"), null);

    uploadRecordings.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        uploadRecordingDialog.show();
      }
    });
    uploadRecordings.setEnabled(true);

    configureRec = new JMenuItem(Localizer.localizeString("MDS_CONFIGURE"), null);
    configureRec.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        configureRecDialog.show();
    }
    });

   // Graphs Preferences Dialog
    graphPreferences = new JMenuItem (Localizer.localizeString("MDS_GRAPH_PREF"), null);
    graphPreferences.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
          graphPreferenceDialog.initialize();
          graphPreferenceDialog.show();

      }
    }
    );

    sendTmpltToSTAR = new JMenuItem(Localizer.localizeString("MDS_TEMPLATE_SEND_TO_STAR"), null);
    sendTmpltToSTAR.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        sendTemplateDialog.show();
      }
    }
      );

    changeVehicle = new JMenuItem(Localizer.localizeString("MDS_CHANGE_VEHICLE"), null);
    changeVehicle.addActionListener(new ActionListener(){
    public void actionPerformed(ActionEvent e){
        // A true result is handled as a cancel: if no vehicle is selected yet, the template items
        // are hidden and this item becomes "select vehicle". A false result shows the template
        // items, restores the label and reloads the available DEIDs.
        if(displayDownloadDialog(false)) {
           logWriter.write("Action Canceled");
           if((toolsDataModel.getVid() == null) || (toolsDataModel.getVid().equals("0")) || (toolsDataModel.getVid().equals("")))
           {
            disableMenuItems();
            changeVehicle.setVisible(true);
            changeVehicle.setText(Localizer.localizeString("MDS_SELECT_VEHICLE"));
          }
         } else {
            enableMenuItems();
            changeVehicle.setText(Localizer.localizeString("MDS_CHANGE_VEHICLE"));
             createEditPanel.getAvailableDeids();
        }
    }
  }
  );

    changeDataRecorder = new JMenuItem(Localizer.localizeString("MDS_CHANGE_DATA_RECORDER"), null);
    changeDataRecorder.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        // The DEID list is reloaded only when the dialog's action status is false, matching the
        // cancel meaning used for the download dialog.
        selectDataRecorder.show();
        if(!selectDataRecorder.getActionStatus())
          createEditPanel.getAvailableDeids();
      }
    }
    );


    menus.add(recordingMenu);

    // Option Menu
    option_menu = new JMenu(Localizer.localizeString("MDS_OPTION"));
    // All four option items share one icon loaded from the classpath; a missing resource would
    // make this line throw while the menus are built.
    ImageIcon drbconfig_image = new ImageIcon(getClass().getResource("/ui/images/empty_image.gif"));


    // COM Port Settings Menu Item
    config_copolit_menu_item = new JMenuItem("COM Port Settings", drbconfig_image);
    config_copolit_menu_item.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent e) {
          try{

            comPortSettingsDialog.show();
          }catch(Exception ex){
          }
       }
    });

    // Make Flash Card for International
    makeFlashCard_menu_item = new JMenuItem("Make International Super Card 94-97", drbconfig_image);
    makeFlashCard_menu_item.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent e) {
          try{

            makeGenericFlashCardDialog.show();

          }catch(Exception ex){

          }
       }
    });

    // Tools Update Menu Item
     JMenuItem tools_update_menu_item = new JMenuItem(Localizer.localizeString("MDS_TOOLS_UPDATE"), drbconfig_image);
    tools_update_menu_item.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent e) {
          try{
             displayDeviceUpdateDlg();
          }catch(Exception ex){

          }
       }
    });

    // Show / hide Module Replacement Dialog Box
    JMenuItem moduleReplacementMenuItem = new JMenuItem(Localizer.localizeString("MDS_MODULE_REPLACEMENT"), drbconfig_image);
    moduleReplacementMenuItem.addActionListener(new  ActionListener() {
        public void actionPerformed(ActionEvent e) {

          try {
            if (crossFireDecoderDialog == null)
            {
              // A blank or missing VIN from the flash panel is replaced by a fixed VIN string so
              // the decoder dialog always gets a value.
              String vehicleVIN = flashPanel.getVin();

              if (vehicleVIN==null || vehicleVIN.trim().equals(""))
                vehicleVIN="1C3AN69L54X000020";

              crossFireDecoderDialog = new CrossFireDecoderDialog(vehicleVIN);
            }

            crossFireDecoderDialog.show();
          }
          catch (Exception ex) {
            System.out.println(ex.toString());
          }
        }
      });

    // The option menu lists tools update, flash card, module replacement and COM port settings, in
    // that order, with separators between them.
    option_menu.add(tools_update_menu_item);
    option_menu.addSeparator();
    option_menu.add(makeFlashCard_menu_item);
    option_menu.addSeparator();
    option_menu.add(moduleReplacementMenuItem);
    option_menu.addSeparator();
    option_menu.add(config_copolit_menu_item);
    menus.add(option_menu);
    // Disables the live display tab until a vehicle context enables it, so this method needs
    // tabbedPane to exist already, that is, doSetupContentsPanel must have run first.
    setTabContext(false);
    return menus;
  }

  protected Vector doSetupCustomHelpMenuItems() {

    Vector vector = new Vector();

    // Each item's mnemonic is the first character of its localized mnemonic string, so an empty
    // string there would throw; only the index item is returned.
    JMenuItem indexItem = new JMenuItem(UIFI18N.getString("dc.Index"),UIFI18N.getString("dc.indexMnemonic").charAt(0));
    JMenuItem searchItem = new JMenuItem(UIFI18N.getString("dc.Search"),UIFI18N.getString("dc.searchMnemonic").charAt(0));

    indexItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      UIFUserInfo.showInformation(MDSApp.this,
            Localizer.localizeString("MDS_REFER_HELP_FROM_TECHCONNECT"));
      }
    });

     searchItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        UIFUserInfo.showInformation(MDSApp.this,
                                  "You have clicked menu Search");
      }
    });

    vector.add(indexItem);

    return vector;
  }

  /**
   *
   * @return MessagePanel
   */
  protected MessagePanel doSetupMessagePanel() {



    // Also creates the COM port and flash card dialogs and the device update dialog, because they
    // need bSerialInterface, comPorts and versionHT, which are known only at this point of the
    // startup.
    drbmessageModel = new DRBMessageModel();

    MessagePanel messagepanel = new MessagePanel(flashPanel, versionHT, toolsDataModel, statusWindow, this.templateBuildDate, bSerialInterface);


     // initialze the comport settings dialog here
     comPortSettingsDialog = new COMPortSettingsDialog(MDSApp.this, bSerialInterface, comPorts);

     // initialize the make generic flash card dialog
     makeGenericFlashCardDialog = new MakeGenericFlashCardDialog(MDSApp.this, versionHT, bSerialInterface);


    // Replaces any earlier device update dialog and links it to the new message panel, so
    // displayDeviceUpdateDlg reuses this instance.
    aDeviceUpdate = new DeviceUpdate(versionHT, this, bSerialInterface);
    aDeviceUpdate.setMessagePanel(messagepanel);

    // Both the flash panel and the message panel observe DRB messages; the listener below feeds
    // the model but is only started later in doSetupToolsPanel.
    drbmessageModel.addObserver(flashPanel);
    drbmessageModel.addObserver(messagepanel);

    drbMessageListener = new DRBMessageListener(drbmessageModel); // drb deamon

    return messagepanel;
}

protected JPanel getRecInstructionPanel() {
    // Shown in the recordings tab until refreshRecPanel removes it and sets the field to null,
    // which is how refreshRecPanel knows the swap is already done.
    recInstructionPanel = new JPanel();
   recInstructionPanel.setBackground(Color.white);
    recInstructionPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,50));
    UIFButton selectRec = new UIFButton(Localizer.localizeString("MDS_SELECT_RECORDING"));
    selectRec.addActionListener(new SelectRecordingListener());
    recInstructionPanel.add(selectRec);

    return recInstructionPanel;
  }


  /**
   * Stores the vehicle in the shared model, so the download, change vehicle and tab logic all read
   * this VID; the template title is the three parts separated by single spaces.
   */
  public void setTemplateTitle(String year, String model, String engine, String vid) {
    toolsDataModel.setYear(year);
    toolsDataModel.setModel(model);
    toolsDataModel.setEngine(engine);
    toolsDataModel.setVid(vid);
    createEditPanel.setAvailTitle(year + " " + model + " " + engine);
  }

  /**
   * doSetupRecordingPanel
   *
   * @return JComponent
   */
  protected JComponent doSetupRecordingPanel()
  {
    // Only the instruction panel goes into the tab at first; the split pane returned here is kept
    // as recordingComponent and put in by refreshRecPanel.
    recordingPanel = new JPanel();
    recordingPanel.setBackground(Color.white);

    recordingPanel.setLayout(new BoxLayout(recordingPanel, BoxLayout.Y_AXIS));
     recordingPanel.add(getRecInstructionPanel());

    // The recording dialogs are created here and not in the constructor because they need
    // recordingListener and the models from createToolsDataModel.
    downloadRecordingDialog = new DownloadRecordingDialog(recordingListener,toolsDataModel, MDSApp.this);
    selectDataRecorder = new SelectDataRecorder(recordingListener);
    uploadRecordingDialog = new UploadRecordingDialog(recordingListener,toolsDataModel, MDSApp.this);
    renameDialog = new RenameDialog();
    recordingViewer = new ControllerRecordingViewer(recordingListener, toolsDataModel, renameDialog, this,statusWindow);

    recordingPreferenceDialog = new RecordingPreferenceDialog(toolsDataModel, this,recordingListener);
    RecordingPanel recordingpanel = new RecordingPanel(toolsRecordingModel,recordingListener, this);
    scopeRecPanel = new ScopeRecPanel(toolsDataModel, toolsRecordingModel, recordingListener, recordingViewer,recordingPreferenceDialog);

    // The fixed preferred size gives the list side of the split pane its starting width.
    recordingpanel.setPreferredSize(new Dimension(330, 480));

    JSplitPane splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,recordingpanel,scopeRecPanel);
    splitpane.setContinuousLayout(true);
    splitpane.setDividerSize(15);
    splitpane.setOneTouchExpandable(true);
    return splitpane;

  }


  /**
   * doSetupToolsPanel
   *
   * @return JPanel
   */
  protected JPanel doSetupToolsPanel() {

    // The panel starts with only the update panel; the DEID table and scope split pane are built
    // here but added later by displayToolsSplitPane.
    toolsPanel = new JPanel();
    toolsPanel.setBackground(Color.white);
    toolsPanel.setLayout(new BoxLayout(toolsPanel, BoxLayout.Y_AXIS));

    toolsUpdatePanel = new ToolsProgressUpdate(toolslistener);
    toolsUpdatePanel.setBackground(Color.white);
    toolslistener.setUpdatePanel(toolsUpdatePanel);
    toolsUpdatePanel.setLayout(new BoxLayout(toolsUpdatePanel, BoxLayout.Y_AXIS));
    scopePanel = new ScopePanel(toolslistener,toolsDataModel);

    scopePanel.setLayout(new BorderLayout());

    // Exception dialogs use this panel as their parent through a static field, so it is set before
    // any live display work can fail.
    ExceptionDialog.errorPanel = toolsPanel;

    toolsTabsplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                      getDeidTablePanel(), scopePanel);

    toolsTabsplitter.setContinuousLayout(true);
    toolsTabsplitter.setDividerSize(15);
   toolsTabsplitter.setOneTouchExpandable(true);

    // Adding the update panel alone matches TabListener, which restores exactly this state after
    // leaving live display.
    toolsPanel.add(toolsUpdatePanel);

    statusWindow.setStatusMessage(Localizer.localizeString("MDS_STARTING_TO_GET_MESSAGE_FROM_DRB"));

    // Starting the DRB message listener is the last startup step; after a five second pause the
    // status window is disposed, ending the startup screen.
    drbMessageListener.startDRBMessages();
    statusWindow.sleepThread(5000);
    statusWindow.dispose();

    return toolsPanel;

  }

  public String getAppName() {
    return "MDS Application";
  }

  /**
   *
   * @return JPanel
   */
  protected JPanel getDeidTablePanel() {
    DTCPanel dtcpanel = new DTCPanel(toolsDataModel);
    // Sizes the DEID table from the screen with integer maths, multiplying before dividing: a 1024
    // by 768 screen gives width 1024*11/32 = 352 and height 768*29/32 = 696.
    Dimension dim =  getToolkit().getScreenSize();
    dim.height = dim.height * 29/32;
    dim.width  = dim.width * 11/32;

    deidsPane = new DEIDScrollTable(toolsDataModel);
    deidsPane.setPreferredSize(dim);

    deidTablePanel = new DEIDTablePanel(dtcpanel, deidsPane);
    deidTablePanel.add(buildRadioPanel(), BorderLayout.SOUTH);
    // Both observers exist by now, since scopePanel is built before this method is called from
    // doSetupToolsPanel.
    addToolsObservers();
    return deidTablePanel;

  }

  public static Hashtable getDeviceVersionList(){
    return versionHT;
  }

  /**
   * Reads a serialized Hashtable from a local file path; on any failure versionHT keeps its
   * previous value, which at startup is null.
   */
  private static void getDRBVersionList(String databaseVersionURL){

    ObjectInputStream ois = null;

    logWriter.write("urlSTring"+databaseVersionURL);

    try {
      ois = new ObjectInputStream(new FileInputStream(databaseVersionURL));
      versionHT = (Hashtable)(ois.readObject());
      ois.close();
      logWriter.write("getDRBVersionList :" + databaseVersionURL);
    } catch (Exception ex) {
      logWriter.write("Exception"+ex.toString());
    }
    finally {
      // Closing again in finally is harmless after the close above; when the stream was never
      // opened, the null reference makes this throw and the empty catch absorbs it.
      try {ois.close();} catch( Exception ex){}
    }
  }

  public static Properties getMDSproperties() {
    return MDSApp.mdsproperties;
  }

  /**
   * Prepares the process: rewrites the logger path, obtains the log writer, deletes a library file
   * and empties a tools directory, logs the arguments and applies the locale. It needs cmdLineArgs
   * with at least six entries and language and country set by setLocaleInfo, which main does
   * before myApp.start().
   */
  private static void init()
  {
    // setting the Logger properties file
    setLoggerPath();
    logWriter = LogWriter.getInstance();
    File file = new File("C:\\MDS2\\ClientClient\\Drb\\ITAPI.dll");
    if(file.exists()){
      file.delete();
    }
    String BEAToolsDirectory = "C:\\MDS2\\ClientClient\\BEATools\\";
    File tempBEADirectory = new File(BEAToolsDirectory);
    if(tempBEADirectory.exists()){
      // Each entry is deleted as a plain file, so subdirectories inside the folder are not removed
      // by this loop.
      String loadListTemp[] = tempBEADirectory.list();
      for(int i=0;i<loadListTemp.length;i++){
       logWriter.write("The filenames are:"+ loadListTemp[i]);
       File deleteFiles = new File(BEAToolsDirectory+loadListTemp[i]);
       deleteFiles.delete();
      }
    }

    //Printing the command Line Arguments from C++
    logWriter.write("The serverName from the C++ code:"+cmdLineArgs[0]);
    // Entry 3, the cookie, is never written out; entries 4 and 5 are the locale and the first
    // launch argument, which main also uses as the proxy authentication flag.
    logWriter.write("The username from the C++ code:"+cmdLineArgs[1]);
    logWriter.write("The dealerCode from the C++ code:"+cmdLineArgs[2]);
    logWriter.write("The cookies from the C++ code:<hidden>");
    logWriter.write("The Language and Country from the C++ code:"+cmdLineArgs[4]);
    logWriter.write("The Proxy AuthFlag from the C++ code:"+cmdLineArgs[5]);

    System.out.println("The serverName from the C++ code:"+cmdLineArgs[0]);
    System.out.println("The username from the C++ code:"+cmdLineArgs[1]);
    System.out.println("The dealerCode from the C++ code:"+cmdLineArgs[2]);
    System.out.println("The cookies from the C++ code:<hidden>");
    System.out.println("The Language and Country from the C++ code:"+cmdLineArgs[4]);
    System.out.println("The Proxy AuthFlag from the C++ code:"+cmdLineArgs[5]);

    //Setting the Language proeprty as per the localeValue information that has been sent.
    setLanguageProperty();
  }

  /**
   * Sets the LoggerPath below the PC user's directory.
   */
  private static void setLoggerPathSA(){

    // Always uses the PC user path, unlike setLoggerPath, and runs from main before the log writer
    // exists, so it reports failures only when a log writer is already available.
    Properties props = new Properties();
    try{
      FileInputStream props1 = null;
      FileOutputStream fos = null;
      String TechTools_HomeLoc  = Domain.getPCUser() + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");
      String LoggerPath = Domain.getPCUser() + mdsproperties.getProperty("MDS_LOGGER_PATH");
      // The log4j file setting is written with forward slashes; backslashes in a properties file
      // are escape characters and would be lost when the file is read back.
      LoggerPath = LoggerPath.replace('\\','/');
      props1 = new FileInputStream(TechTools_HomeLoc + "mds2002debug.prop");
      props.load(props1);
      props.setProperty("log4j.appender.A1.File",LoggerPath);
      props1.close();
      fos = new FileOutputStream(TechTools_HomeLoc + "mds2002debug.prop");
      props.save(fos,"Logger API Properties Info");
      fos.close();
    }catch(Exception ex){
      // main calls this before it obtains logWriter
      if (logWriter != null)
        logWriter.write("Exception occurred when modifying Logger Path:"+ex.toString());
    }
  }


  /**
   * Method to set the LoggerPath
   */
  private static void setLoggerPath(){
    // Same rewrite as setLoggerPathSA, but the base path depends on the OS setting: the PC user
    // path on VISTA and a program files prefix otherwise.
    Properties props = new Properties();
    try{
      FileInputStream props1 = null;
      FileOutputStream fos = null;
      System.out.println(Domain.getOSInfo());
      String TechTools_HomeLoc ;
      String LoggerPath  ;
      if (Domain.getOSInfo().equals("VISTA")) {
        TechTools_HomeLoc  = Domain.getPCUser() + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");
        LoggerPath = Domain.getPCUser() + mdsproperties.getProperty("MDS_LOGGER_PATH");
      }
      else
      {
        TechTools_HomeLoc  = "c:\\program files" + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");
        LoggerPath = "c:\\program files" + mdsproperties.getProperty("MDS_LOGGER_PATH");
      }
      LoggerPath = LoggerPath.replace('\\','/');
      props1 = new FileInputStream(TechTools_HomeLoc + "mds2002debug.prop");
      props.load(props1);
      props.setProperty("log4j.appender.A1.File",LoggerPath);
      props1.close();
      fos = new FileOutputStream(TechTools_HomeLoc + "mds2002debug.prop");
      props.save(fos,"Logger API Properties Info");
      fos.close();
    }catch(Exception ex){
      logWriter.write("Exception occurred when modifying Logger Path:"+ex.toString());
    }
  }

  private static void setLocaleInfo (String localeValue)
  {
    // Splits at the first underscore: "en_US" gives language "en" and country "US", and "de_DE_x"
    // gives "de" and "DE_x". Without an underscore, indexOf returns -1 and substring throws, which
    // main's handler reports as a failed launch.
    language = localeValue.substring(0,localeValue.indexOf('_'));
    System.out.println("The language at setLocaleInfo:"+language);
    country = localeValue.substring(localeValue.indexOf('_')+1);
    System.out.println("The country at setLocaleInfo:"+country);
  }

  /**
   * Method used to determine if the OS User Name has a specific contain Domain
   * Name. If yes, then spliting the Domain Name and User Name
   * @param args Stirng[]
   * @return String[]
   */
  public static String[] getDomainValue(String [] args)
  {
     // Works on the caller's array in place and returns it.
     System.out.println("Initial Arg Values :");
     for(int i = 0; i < args.length; i++)
     {
      System.out.println(args[i]);
     }

     // Example: args[1] "a-b" splits into {"a", "b"}, so args[0] becomes "b" and args[1] becomes
     // "a"; with "a-b-c" the "c" part is dropped, and without a dash nothing changes.
     String uName [] = args[1].split("-");
     System.out.println("domainUser.length " + uName.length);

     if(uName.length > 1)
     {
         args[0] = uName[1]; //set UserId
         args[1] = uName[0]; //set DomainName
      }

       System.out.println("Updated Arg Values :");
        for(int i = 0; i < args.length; i++)
        {
          System.out.println(args[i]);
        }

     return args;
  }

  /**
   * Builds the command line argument array from the login details followed by
   * the main arguments 1 to 5.
   * @param args String[]
   * @param serverName String
   * @param userId String
   * @param dealerCode String
   * @param localeValue String
   * @param cookie String
   * @return String[]
   */
  public static String[] setCookiesValue(String[] args,
                                                  String serverName, String userId, String dealerCode,
                                                  String localeValue, String cookie)
  {
     // Equivalent to assigning each slot directly; it reads args[1] through args[5], so args needs
     // at least six entries, and it throws otherwise.
     String params [] = new String [10];
      for(int i = 0; i < 10; i++)
      {
        if(i == 0)
          params[i] = serverName;
        else if(i == 1)
          params[i] = userId;
        else if(i == 2)
          params[i] = dealerCode;
        else if(i == 3)
          params[i] = cookie;
        else if(i == 4)
          params[i] = localeValue;
        else if(i == 5)
          params[i] = args[1];
        else if(i == 6)
          params[i] = args[2];
        else if(i == 7)
          params[i] = args[3];
        else if(i == 8)
          params[i] = args[4];
        else if(i == 9)
          params[i] = args[5];
      }

    return params;
  }

  /**
   * @param sArgs String[]
   */
  public static void main(String[] sArgs) {
    //Set Proxy based on the optional seventh argument
    Object objXL = null;
    // Order matters below: Domain settings first, then properties, then the logger path and log
    // writer, then login, and only after a successful login are the window and locale set up.
    boolean isProxy = false;
    String proxyDetails = "";
    try{

        System.out.println("Ver 22DEC2017 - MDSApp Init Value Domain : ");

        // The proxy is used only when there are exactly seven arguments and the seventh is
        // non-empty and not "NOPROXY", ignoring case and surrounding spaces; with eight arguments
        // no proxy is set.
        if(sArgs.length == 7 && sArgs[6] != null && !sArgs[6].equals("") && !sArgs[6].trim().equalsIgnoreCase("NOPROXY"))
         {
            isProxy = true;
            proxyDetails = sArgs[6].trim();
         }

        setProxy(isProxy);
        setProxyDetails(proxyDetails);
        System.out.println("MDS is Proxy : " + Domain.isProxy() + " Proxy Details : " + Domain.getProxyDetails());

        // Arguments 4 and 5 give the PC user and OS name; with five or fewer arguments fixed
        // defaults are used, and the OS value decides every VISTA path choice in this class.
        if(sArgs.length > 5){
          setPCUser(sArgs[4]);
          setOSInfo(sArgs[5]);
        }
        else{
          setPCUser("Administrator");
          setOSInfo("WIN2000");
        }

        // create and load mds properties
        createAndLoadProperties();
        // Runs before LogWriter.getInstance(), so the logger configuration file already holds the
        // path when the log writer is first obtained.
        setLoggerPathSA();
        // using for logger
        logWriter = LogWriter.getInstance();
        logWriter.write("Ver 22DEC2017 - MDSApp Init Value Domain : ");
        logWriter.write("MDS is Proxy : " + Domain.isProxy() + " Proxy Details : " + Domain.getProxyDetails());

        String appId = MDSApp.getMDSproperties().getProperty("MDS_TECHCONNECT_APP_ID");
        String loginServiceUri = MDSApp.getMDSproperties().getProperty("MDS_LOGIN_SERVICE_URI");
        // Argument 0 is required; with no arguments this throws and the launch fails through the
        // handler below.
        String serverName = sArgs[0].trim();

        // start the login service thread
        System.out.println("Ver 22DEC2017 - JLoginDialog TechTOOLS Process Started :");
        logWriter.write("Ver 22DEC2017 - JLoginDialog TechTOOLS Process Started :");
        startJLoginDialog(appId, loginServiceUri, logWriter, serverName, MDSApp.getMDSproperties());

        // Without a non-empty cookie the method simply returns: no status window, no window and no
        // error message.
        if ( loginDialog != null && loginDialog.getCookie() != null &&
              !loginDialog.getCookie().equals("") ){

             String dcSecCookie = loginDialog.getCookie();
             System.out.println("dcSecCookie String in MDSApp : <hidden>");
             logWriter.write("dcSecCookie String in MDSApp : <hidden>");

        // Built before the window exists because init, reached during window setup, reads these
        // entries.
        cmdLineArgs = setCookiesValue(sArgs, loginDialog.getServerName(), loginDialog.getUserId(),
                                        loginDialog.getDealerCode(), loginDialog.getLocaleValue(),
                                        dcSecCookie);

        statusWindow = new StatusWindow();
        statusWindow.setStatusMessage("Launching TechTOOLS Application ...");
        statusWindow.show();

        // Name and dealer code are set before start() so createToolsDataModel can copy them into
        // the model.
        if(myApp == null) {

          myApp = new MDSApp(sArgs);
          myApp.setUserName(loginDialog.getUserId());
          if(loginDialog.getDealerCode() != null){
            myApp.setDealerCode(loginDialog.getDealerCode().trim());
          }

          // When the server name contains either of the two listed host fragments, the dealer code
          // from login is replaced by a fixed value.
          if(loginDialog.getServerName() != null && (loginDialog.getServerName().trim().contains("techauthorityonline")
                                                     || loginDialog.getServerName().trim().contains("techauthoritystage"))){
                myApp.setDealerCode("TADlr");
          }

          // Server name, cookie, locale and proxy credentials go into Domain before start(), so
          // later HTTP and localization calls see them; the locale value must contain an
          // underscore.
          setDomain(loginDialog.getServerName().trim());
          setDCCookies(dcSecCookie);

          setLocaleInfo(loginDialog.getLocaleValue().trim());
          setProxyInfo(sArgs[1], sArgs[2],sArgs[3]);
          myApp.start();
        }
      }

    }catch (Exception ex) {
          // Any launch failure closes the status window, if one was opened, and shows a generic
          // exception dialog.
          System.out.println(statusWindow);
          if (statusWindow != null) {
            statusWindow.setStatusMessage("TechTOOLS Application Launch Failed!");
            statusWindow.dispose();
          }
          new GenericExceptionDialog().showException(ex);
          ex.printStackTrace();

    }

  }

  /**
   * Print Method
   * @param gfx Graphics
   * @param pageFmt PageFormat
   * @param page int
   * @return int
   */
  public int print(Graphics gfx, PageFormat pageFmt, int page) {
    // Prints one page only: the content pane is painted with its origin moved to the page's
    // imageable area and without scaling, so a window larger than the page is clipped.
    if (page != 0) //index starts with 0
    return Printable.NO_SUCH_PAGE;

    Graphics2D g2d = (Graphics2D) gfx;
    g2d.translate(pageFmt.getImageableX(), pageFmt.getImageableY());

    getContentPane().paint(g2d);

    return Printable.PAGE_EXISTS;
  }

  /**
   * Sets new parameters and restarts the application.
   * @param parmsIn String[]
   */
  public void refresh(String [] parmsIn) {
    // setState(0) restores the frame to the normal, non-minimized state before the restart.
    setParameters(parmsIn);
    this.setState(0);
    restart();

  }

  public void refreshRecPanel() {

    // The instruction panel is removed only on the first call; later calls skip this and just add
    // the recording split pane again.
    if(recInstructionPanel != null)
    {
      recordingPanel.remove(recInstructionPanel);
      recInstructionPanel = null;
    }

    recordingPanel.add(recordingComponent);
    recordingComponent.invalidate();
    recordingComponent.validate();
    recordingComponent.repaint();
  }

  public void removeSplitPane() {
    // Clears everything in the tools panel, whichever view is currently shown;
    // removeToolsUpdatePanel does the same.
    toolsPanel.removeAll();
  }

    public void removeToolsObservers() {
        toolsDataModel.deleteObserver(deidTablePanel);
        toolsDataModel.deleteObserver(scopePanel);
    }

  public void removeToolsUpdatePanel() {
    toolsPanel.removeAll();
  }

  private static void setDomain(String strDomain){
    Domain.setDomain(strDomain);
  }

  private static void setDCCookies(String strCookies){
    Domain.setDCCookies(strCookies);
  }

  private static void setProxyInfo(String strAuthFlag, String strProxyUserName, String strProxyPassword)
  {
    boolean isAuthRequired = false;
    // Only the exact lowercase string "true" turns authentication on; any other value, including
    // "TRUE", leaves it off.
    if(strAuthFlag.equals("true"))
      isAuthRequired = true;
    Domain.setProxyAuthFlag(isAuthRequired);
    Domain.setProxyUserName(strProxyUserName);
    Domain.setProxyPassword(strProxyPassword);
  }

  private static void setPCUser(String strPCUser){

    Domain.setPCUser(strPCUser);
  }

  private static void setOSInfo(String strOSInfo){

    Domain.setOSInfo(strOSInfo);
  }

  private static void setProxyDetails(String proxyString){

    Domain.setProxyDetails(proxyString);
  }

  private static void setProxy(boolean isProxy){

    Domain.setProxy(isProxy);
  }

  /**
   * Method to set the language property from the language and country
   * taken from the locale value.
   */
  private static void setLanguageProperty()
  {
     // Depends on setLocaleInfo having set language and country; both stay null otherwise.
     Localizer.setLocale(language, country);
  }

  /**
   * @return String
   */
  public String getDealerCode() {
    return dealerCode;
  }

  /**
   * @param string String
   */
  public void setDealerCode(String string) {
    dealerCode = string;
  }

  /**
   * @return String
   */
  private String getUserName() {
    return userName;
  }

  /**
   * @param string String
   */
  public void setUserName(String string) {
    userName = string;
  }

  private static void loadCOMPortProperties()
  {
    // Reads comport.properties from the OS-dependent home directory; on failure the properties
    // object stays empty, so getCOMPortDevice returns its default.
    comportProperties = new Properties();
    String TechTools_HomeLoc = null;
    try
    {
      FileInputStream props = null;
     if (Domain.getOSInfo().equals("VISTA"))
       TechTools_HomeLoc = Domain.getPCUser() + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");
     else
       TechTools_HomeLoc = "c:\\program files" + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");

      props = new FileInputStream(TechTools_HomeLoc + "comport.properties");
      comportProperties.load(props);
      props.close();
    }
    catch(Exception ex)
    {
      System.out.println("Exception occurred in loadCOMPortProperties :" + ex.toString());
      // main loads these before it obtains logWriter
      if (logWriter != null)
        logWriter.write("Exception occurred in loadCOMPortProperties :" + ex.toString());
    }
  }

  public static String getCOMPortDevice()
  {
     // Returns "CP" when the file has no MDS_COMPORT entry; it needs loadCOMPortProperties to have
     // run so the properties object exists.
     String device = comportProperties.getProperty("MDS_COMPORT");
     if(device != null)
      return device;
     else
      return "CP";
  }


  /**
   * @param Device String
   */
  public static void setCOMPortDevice(String Device) {

    // The in-memory value changes first, so a failed file write still leaves the new device in
    // effect until the program ends.
    comportProperties.setProperty("MDS_COMPORT", Device);
    try {
      FileOutputStream fOut = null;
      String TechTools_HomeLoc = null;
       if (Domain.getOSInfo().equals("VISTA"))
         TechTools_HomeLoc = Domain.getPCUser() + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");
       else
         TechTools_HomeLoc = "c:\\program files" + mdsproperties.getProperty("MDS_TECHTOOLS_HOME");

      fOut = new FileOutputStream(TechTools_HomeLoc + "comport.properties");
      comportProperties.store(fOut, "COM Port");
      fOut.close();
    } catch (Exception e) {
      logWriter.write("Exception occured when writing to comport.properties file");
    }
  }

  /**
   * Allows user to access templates menu items
   */
  private void enableMenuItems() {
    // Shows the same seven template and recording items that disableMenuItems hides; the change
    // vehicle item is handled separately by its own action.
    openItem.setVisible(true);
    saveItemTemplate.setVisible(true);
    configureRec.setVisible(true);
    downloadToDRB.setVisible(true);
    graphPreferences.setVisible(true);
    sendTmpltToSTAR.setVisible(true);
    changeDataRecorder.setVisible(true);
  }

  /**
   * Hides the templates menu items
   */
  private void disableMenuItems() {
    openItem.setVisible(false);
    saveItemTemplate.setVisible(false);
    configureRec.setVisible(false);
    downloadToDRB.setVisible(false);
    graphPreferences.setVisible(false);
    sendTmpltToSTAR.setVisible(false);
    changeDataRecorder.setVisible(false);
  }

  /**
   * Sets the parameters handed to the flash panel.
   * @param parmsIn String[]
   */
  public void setParameters(String [] parmsIn) {
    // Writes the static field through this, so the new parameters apply to every instance and to
    // the next flash panel created.
    this.parms = parmsIn;
  }

  /**
   *
   * @param enable boolean
   */
  public static void setTabContext(boolean enable) {
    // Index 2 is the live display tab; tabbedPane is static, so this works from static code but
    // needs the tabs to be built already.
    tabbedPane.setEnabledAt(2, enable);
 }

  private void updateClient() {

    // Updates only when the server reports one; a failed update or any exception shows the same
    // localized failure message.
    ClientUpdate clientUpdate = new ClientUpdate(this);
    try{
      if(clientUpdate.checkServerUpdates()) {
          if (!clientUpdate.updateClient())
                UIFUserInfo.showError(this, Localizer.localizeString("MDS_CLIENT_UPDATE_FAILURE"));
      }
    }catch (Exception e) {
        UIFUserInfo.showError(this, Localizer.localizeString("MDS_CLIENT_UPDATE_FAILURE"));
    }
  }

  // Inner classes //////////////////////////////////////////////////////////

  class SelectionFileFilter implements FilenameFilter {

    public SelectionFileFilter() {
    }

    /**
     * Matches on the file name suffix and is case-sensitive, so ".TPL" is not accepted.
     */
    public boolean accept(File aFile) {
      if (aFile.getName().endsWith(".tpl")) {
        return true;
      }
      else
        return false;
    }

    public boolean accept(File dir, String str) {
      if (dir.getName().endsWith(".tpl")) {
         return true;
      }
      else
        return false;
      }

  }

   class LiveDisplayThread extends Thread {

    public LiveDisplayThread() {
    }

    public void run() {

      // When the model has no selected DEIDs, rows are built from the current template, falling
      // back to the engine template, which is then stored in the model for later use.
      ArrayList selectedDeidsTable = toolsDataModel.getSelectedDeids();

      if (selectedDeidsTable == null)
        selectedDeidsTable = new ArrayList();
      statusWindow.setStatusMessage(Localizer.localizeString("MDS_LOAD_DATA_LIVEDISPLAY"));
      if(selectedDeidsTable.size()<1){
        JTemplateObject templatePanel = toolsDataModel.getTemplate();
        if(templatePanel == null){
           templatePanel = createEditPanel.getEngineJTemplateObject();
           toolsDataModel.setTemplate(templatePanel);
        }
        try{
          // An empty module list is shown as an error and the thread ends early; the status window
          // is disposed first so the modal wait in TabListener ends.
          List moduleInformationList = recordingListener.getModuleInformation(toolsDataModel.getLiveVid(),templatePanel.getServCtgVct());
          if(moduleInformationList.size()<1){
            UIFUserInfo.showError(MDSApp.this,
                                  Localizer.localizeString("MDS_TEMPLATE_CONTAINS_NO_DATARECORDER_COMPATIBLES"));
            statusWindow.dispose();
            return;
          }
          //To filter the Xl DeidList with the static Deid List in the Template Object.
          List deidNewVctList = recordingListener.getFilteredDeidList(moduleInformationList, templatePanel.getDeidNewVct());
          // an empty filtered list falls back to all Deids of the template
          if(deidNewVctList != null && deidNewVctList.size()<1){
            deidNewVctList = templatePanel.getDeidNewVct();
          }
          //Need to populate the table with the list
          Iterator iter = deidNewVctList.iterator();
          String dataTableRow[] = null;
          JDeidNew jdeidNew = null;
          while(iter.hasNext()){
            jdeidNew = (JDeidNew)iter.next();
            // Each row has five columns: the DEID name, three blank columns and the numeric id as
            // text, so a DEID "X" with id 42 becomes {"X", "", "", "", "42"}.
            dataTableRow = new String[5];
            dataTableRow[0] = jdeidNew.m_szDeid;
            dataTableRow[1] = "";
            dataTableRow[2] = "";
            dataTableRow[3] = "";
            dataTableRow[4] = Integer.toString(jdeidNew.m_iDeidId);
            selectedDeidsTable.add(dataTableRow);
          }
        }catch(Exception e){
          logWriter.write("Exception occured when getting the ModuleInformation:"+e.toString());
          UIFUserInfo.showError(MDSApp.this,
                                  Localizer.localizeString("MDS_SERVER_ERROR"));
          statusWindow.dispose();
          return;
        }
      }
      // Reached with either the model's selection or the rows built above; disposing first ends
      // the modal status window before live display starts.
      statusWindow.dispose();
      toolslistener.startLiveDisplay(selectedDeidsTable);
    }
  }

  class OptionListener
      implements ActionListener {

    public OptionListener() {
    }

    public void actionPerformed(ActionEvent event) {

      // Either button sets metric on or off in both the model and the table, clears hex display,
      // and rescales the graphs so they use the new units.
      JRadioButton currentOption = (JRadioButton) event.getSource();

      if (currentOption == metricradioButton) {
        toolsDataModel.setToMetric(true);
        deidsPane.setToMetric(true);
        deidsPane.setHex(false);
        scopePanel.scaleGraphs();
      }
      else if (currentOption == standardradioButton) {
        deidsPane.setHex(false);
        deidsPane.setToMetric(false);
        toolsDataModel.setToMetric(false);
        scopePanel.scaleGraphs();

      }

    }
  }

  class UIThread extends Thread {

    public UIThread() {
    }

    public void run() {
      // Shows the recording viewer from a new thread so the tab change handler returns without
      // waiting for it.
      recordingViewer.show();
    }
  }



  class SelectRecordingListener implements ActionListener {
      public SelectRecordingListener () {
      }
      public void actionPerformed(ActionEvent e) {

           // Does the same as the recording viewer menu item, ensuring the recording directory
           // exists first, but without catching exceptions.
           String recordingLocation = "c:\\program files\\DTO\\DataFiles\\Recordings\\";
           if(Domain.getOSInfo().equals("VISTA"))
             recordingLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");
           else
             recordingLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_RECORDING_DIR_PROPERTY");

           logWriter.write("recordingLocation" +recordingLocation );
           File file = new File(recordingLocation);
           if(!file.exists())
               file.mkdirs();

          recordingViewer.show();
      }
      }

    class TabListener implements ChangeListener {
          public TabListener() {
          }
          public  void  stateChanged(ChangeEvent ce) {

            // Runs on every selection change: it first tears down live display if it was running,
            // then adjusts the menu and state for the newly selected tab.
            UIFTabbedPane tabPane = (UIFTabbedPane)ce.getSource();
            // Resets progress, swaps the split pane back to the update pane and stops the live
            // data feed, in that order, so the tab shows the update view next time it is entered.
            if (previousSelectedTab == 1) {
              previousSelectedTab = 0;
              toolslistener.setProgressStatus(0);
              removeSplitPane();
              displayUpdatePane();
              toolslistener.stopLiveDisplay();
            }
            if (tabPane.getSelectedIndex() ==  1) { // templates
                recordingMenu.removeAll();
                recordingMenu.setText("");

              //check if the Vid has changed, if yes update the availabletree based on the new YME selected.

              if((toolsDataModel.getVid() != null) && !toolsDataModel.getVid().equals("") && !toolsDataModel.getVid().equals("0")) {

                logWriter.write("VID is not null"+toolsDataModel.getVid());
                currentVid = toolsDataModel.getVid();

                // The templates tab refreshes the current year, model and engine only when the VID
                // changed since the last visit; "0", empty and null VIDs are ignored.
                if(!currentVid.equals(previousVid)) {
                  createEditPanel.setCurrentYME();
                }
                previousVid = currentVid;
              }
              createEditPanel.updateCheckBox();

            }

            if (tabPane.getSelectedIndex() == 2) { // live display
               recordingMenu.removeAll();
               recordingMenu.setText(" ");
               previousSelectedTab = 1;

                   startLiveDisplayThread();
                   // Starting the thread before the modal show lets the thread fill the table
                   // while show() blocks; the thread disposes the window when it is done.
                   statusWindow.setModal(true);
                   statusWindow.show();
            }
            else if (tabPane.getSelectedIndex() == 3) { // recordings
              recordingMenu.removeAll();
              recordingMenu.setText(" ");
              // Preferences are applied before the viewer opens on its own thread.
              recordingListener.setPreferences();
              new UIThread().start();
            }
            else if (tabPane.getSelectedIndex() == 0) { // flash
              recordingMenu.removeAll();
              recordingMenu.setText("");
            }
          }
    }

      class ToolbarActionHelp extends ToolBarAction {
        public ToolbarActionHelp(String id, String icon, char menumnemonic, String
                                 tooltip) {
                    super(id, icon, menumnemonic, tooltip);
                }

    /**
     * Only shows an information message pointing the user to the portal help.
     */
    public void actionPerformed(ActionEvent e) {
      UIFUserInfo.showInformation(MDSApp.this,
                                  "Run TechConnect Help From Dealer Connect Portal");
    }
  }

  class ToolbarActionClose extends ToolBarAction {
    public ToolbarActionClose(String id, String icon, char menumnemonic, String tooltip) {
      super(id, icon, menumnemonic, tooltip);
    }

    /**
     *
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
      UIFUserInfo.showInformation(MDSApp.this,
                                  "You have clicked Close Buton");
    }
  }

  class UpdateActionStart extends ToolBarAction {
    public UpdateActionStart(String id, String icon, char menumnemonic, String
                             tooltip) {

      super(id, icon, menumnemonic, tooltip);

    }

    public void actionPerformed(ActionEvent e) {
      // Opens the shared device update dialog, creating it only if startup has not done so
      // already.
      displayDeviceUpdateDlg();
    }
  }


}
