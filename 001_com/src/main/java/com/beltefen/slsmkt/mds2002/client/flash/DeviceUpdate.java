/*
 * Compares the software and BROM versions read from a connected device with the versions in a
 * version table, reports in a status area whether an update is needed, and runs the update for the
 * tool picked in a combo box. The combo selection drives most of the flow. DeviceOptionListener
 * answers each selection either by reading the device (getDRBReadVersionInfo,
 * updateDeviceVersionInfo, checkMajorVersionDifference) or by checking the Copilot over its COM
 * port. UpdateListener maps the selection to a device code for updateDeviceVersion, which updates
 * through DeviceSoftwareUpdateController on a worker thread, while public methods such as
 * updateStatus, updateProgress and notifyExitMessage feed the status area and bar. Shared flags
 * (majorUpdate, minorUpdate, initialLoad, progressComplete, the saved deviceState) link these
 * paths, and a pending major update makes dispose lock tab FLASHTAB until notifyExitMessage frees
 * it.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.tools.MessagePanel;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceSoftwareUpdateFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceVersionInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.FatalErrorException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidDeviceVersionException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Allows the user to perform BROM and software updates on the DRB-III, SRT22, Copilot, Super Card 1 & Super Card 2  devices.
 * <p>
 * This class checks if the total versions numbers in BROM and software for the DRB-III device are equal. If they're not equal a popup message
 * is presented allowing the user to update the DRB-III device from the currently running version.
 * It also does device type check and allows the user to update the device accordingly.
 */

public class DeviceUpdate extends JDialog
       implements Runnable, DeviceObserver, DRBMessageConstants, Constants {
	
  private JLabel toolLabel = null;
  private JComboBox langComboBox = null;
  private javax.swing.JTextField currentBROMVersionField = null;
  private javax.swing.JTextField availableBROMVersionField = null;
  private JLabel availableBROMVersionLabel = null;
  private UIFButton closeButton = null;
  private UIFButton updateButton = null;
  private JLabel currentBROMVersionLabel = null;
  private javax.swing.JTextArea statusMessage = null;
  private javax.swing.JProgressBar progressBar = null;
  private javax.swing.JPanel updateDialogContentPane = null;
  private javax.swing.JComboBox toolComboBox = null;
  /**
   * Version info last read from the device by getDRBReadVersionInfo. updateDeviceVersionInfo,
   * getReadVersionDevice and checkMajorVersionDifference all read this field rather than querying
   * again, so it must be set before they run.
   */
  private DeviceVersionInfo deviceActualversioninfo=null;
  private String dbBromversion=null;
  private String dbDeviceversion=null;
  /**
   * Version table given to the second constructor; its "DRB Version" entry supplies
   * databaseDRBversion. The other constructors leave it null, which makes the major-update tests
   * false and skips the version-path setup in initialize.
   */
  private java.util.Hashtable versionHT=null;
  private DeviceUpdate dupate=null;
  /**
   * Database-side versions and file paths. getAvaibleBROMVersionField assigns it, and so does
   * checkCopilotVersion; initialize, the language listener and the per-card comparisons read it.
   */
  private JDRBVersion databaseDRBversion=null;
  private String updateParameters=null;
  private MessagePanel messagePanel = null;
  /**
   * Filled by checkMajorVersionDifference. The major-update tests call floatValue on
   * devicemajorVersion and bromActualMajorVersion, so at least one call of that method must come
   * before them.
   */
  private Double devicemajorVersion;
  private Double databasemajorVersion;
  private Double bromActualMajorVersion;
  /**
   * Database minus device: majorVersion is the difference of the integer parts and minorVersion
   * the full difference. checkMajorVersionDifference has worked numbers.
   */
  private int majorVersion=0;
  private float minorVersion=0;
  private MDSApp mdsApp = null;
  /**
   * Tab index that dispose passes to mdsApp.disableTab when a major update is left pending, and
   * that notifyExitMessage passes again to re-enable the tab.
   */
  private static final int FLASHTAB = 0;
  /**
   * Set when dispose disabled FLASHTAB; notifyExitMessage re-enables the tab and clears this flag.
   */
  private boolean reEnableFlash = false;
  static LogWriter logWriter = LogWriter.getInstance();
  /**
   * Positions in this array act as numeric codes throughout. Index 0 takes the Copilot path, index
   * 1 the DRB path, and indices 2 to 6 are matched against DeviceVersionInfo.cardType. Listeners
   * compare selections with these exact objects by reference, so both the order and the identities
   * must stay fixed.
   */
  private Object[] toolList ={"Co-Pilot","DRB III","Sebring/Stratus 2-Door(ST22)","Super Card 1","Super Card 2","Dodge Sprinter NAFTA","CROSSFIRE"};
  /**
   * Device state saved by show() and by the Copilot update path. It is restored after Copilot work
   * has switched the context into its Copilot state.
   */
  private DeviceState deviceState = null;
  private String drbVersionPath=null;
  private String devicePath=null;
  private double copilotDBVersion;
  private double copilotDeviceVersion;
  /**
   * Shared between the initTimer worker and the update worker: the update path sets it to stop the
   * simulated progress loop, and the loop sets it back to false when it ends so the next run loops
   * again.
   */
  private boolean progressComplete = false;
  private java.text.DecimalFormat availdrbVersion = null;
  private java.text.DecimalFormat availbromVersion = null;
  private boolean copilotNeedsUpdating = false;
  private DeviceOptionListener deviceComboBoxHandler = null;
  /**
   * Value returned by checkVersionUpdate. It starts true; that method's minor, equal and
   * newer-device branches clear it, as does notifyExitMessage, while its major-update branch
   * leaves it.
   */
  private boolean drbNeedsUpdating = true;
  /**
   * majorUpdate also stops DeviceOptionListener from clearing the status area, so the major-update
   * text survives the selection events fired while the dialog is being shown.
   */
  private boolean minorUpdate = false;
  private boolean majorUpdate = false;  
  private String crossFireVersion = "";

  /**
   * Two integer digits and two decimals, e.g. 5.3 renders as "05.30". Card versions are judged
   * equal by comparing these formatted strings, so values that round to the same hundredth count
   * as equal.
   */
  DecimalFormat readdrbVersion = new DecimalFormat("00.00");
  DecimalFormat readbromVersion = new DecimalFormat("00.00");
 
  private UIFButton refreshButton = null;
  private DeviceContext deviceContext = null;
  private DeviceSoftwareUpdateController deviceSoftwareUpdate = null;  
  /**
   * Last percentage given to updateStatus(String,int) or updateProgress; updateProgress ignores a
   * value equal to it.
   */
  private int percentage = 0;
  private java.text.DecimalFormat percentInfo;
  private WinFlash winFlash = null;
  private boolean winFlashExists = false;
  private boolean errorOccurred = false;
  private boolean updateSuccess = true;
  /**
   * True from show() until the next updateDeviceVersionInfo pass returns. It selects that method's
   * scan-all-tools branch instead of the branch for the selected tool only.
   */
  private boolean initialLoad = false;
  /**
   * Set when checkVersionUpdate disposes an already visible dialog in order to reopen it. It
   * suppresses dispose's error popup for that single call.
   */
  private boolean oldWindow = false;
  private boolean isInternationalEnabled=false;
  private boolean bSerialInterface = false;
  private DeviceInit deviceInit = null;
  /**
   * Indexed by the value of getComPortConfig(true) to name the device holding the port in the
   * Copilot message, so that value must lie between 0 and 2. Index 2 is the Copilot itself.
   */
  private String [] devices = {"DRBIII", "SRT", "Co-pilot"}; 
  
      
/**
 * Constructor - Sets properties for the DeviceUpdate dialog.
 */
public DeviceUpdate()
{
    // No-argument form used by main: non-modal and without a version table, so initialize skips
    // the version-path setup.
    percentInfo = new DecimalFormat("###%");
    setModal(false);
    setResizable(false);
    Dimension screenSize = getToolkit().getScreenSize();
	 // Placed at a third of the screen width and a quarter of its height, half as wide as the
	 // screen and as tall as it. For example, on 1920x1080 it sits at (640,270) with size
	 // 960x1080.
	 setLocation((screenSize.width/3),(screenSize.height/4));
	 setSize(screenSize.width/2,screenSize.height/1);
    
	 initialize();
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(WindowEvent e) {
        };
  });
  dupate=this;
}

/**
 * Constructor - Sets properties for the DeviceUpdate dialog
 * @param versionHT The versionHT hashtable
 * @param mdsApp The MDS application
 * @param bSerialInterface Whether the serial interface is used
 */
public DeviceUpdate(Hashtable versionHT, MDSApp mdsApp, boolean bSerialInterface) {
    // bSerialInterface, versionHT and mdsApp must be stored before initialize(). Building the
    // content pane reads versionHT to fill databaseDRBversion, and initialize hands
    // bSerialInterface to the controller.
    this.bSerialInterface = bSerialInterface;
    deviceInit = DeviceInit.getInstance();    
    percentInfo = new DecimalFormat("###%");
    this.versionHT = versionHT;
    this.mdsApp = mdsApp;
    try{
        // The localized title is turned into bytes with the platform charset and decoded as UTF-8;
        // any exception leaves the dialog without a title.
        byte[] temp = Localizer.localizeString("MDS_TOOLS_UPDATE").getBytes();
        String title = "";
        setTitle(new String(temp,"UTF8"));
    }
    catch(Exception ex){}
	 logWriter.write(""+this.getFont());
    setModal(true);
    setResizable(false);
	 Dimension screenSize = getToolkit().getScreenSize();
	 winFlashExists = DeviceContext.getWinFlashInstance().lookupRegistryKey();
	 setLocation((screenSize.width/3),(screenSize.height/4));
	 // Height is the screen height divided by 1.65 and rounded, e.g. 1080 / 1.65 = 654.5 gives
	 // 655, with width 960 on a 1920-wide screen.
	 setSize(screenSize.width/2, (int)Math.round(screenSize.height/1.65));
    initialize();
	 // With the empty windowClosing handler, the title-bar close does nothing. It only closes once
	 // handleException(String), notifyExitMessage or checkCopilotVersion switch to
	 // DISPOSE_ON_CLOSE; until then, Close goes through dispose.
	 setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(WindowEvent e) {
        };
  });
  dupate=this;
}

/**
 * Called by the language listener. Only while entry 1 is selected does it point the controller at
 * that language's version path and show its DRB and BROM numbers, e.g. 5.3 and 2 give "05.30" and
 * "02.00". The formats used are created in getAvaibleBROMVersionField.
 */
private void setAvaibleBROMVersionField(double drb, double brom, String path)
{
    if (toolComboBox.getSelectedItem() == toolList[1])
    {
        //Set DRB Version Path
        deviceSoftwareUpdate.setDRBVersionPath(path);
        String s = Localizer.localizeString("MDS_DRB") + " = " + availdrbVersion.format(drb) + " "
                + Localizer.localizeString("MDS_BROM") + " = " + availbromVersion.format(brom);
        logWriter.write(s);
        availableBROMVersionField.setText(s);
    }
}

/**
 * Read-only field for the version text read from the device; getDRBReadVersionInfo writes it in
 * its finally block, and the Copilot paths write the Copilot version into it.
 */
private javax.swing.JTextField getCurrentBROMVersionField()
{
    if (currentBROMVersionField == null)
    {
        try
        {
            currentBROMVersionField = new javax.swing.JTextField(16);
            currentBROMVersionField.setBackground(Color.white);
            currentBROMVersionField.setName("currentBROMVersionField");
            currentBROMVersionField.setEditable(false);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return currentBROMVersionField;
}

/**
 * This method initializes the availableBROMVersionField
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getAvaibleBROMVersionField()
{
    // The field and its formats are created once, but every call re-reads the "DRB Version" entry
    // and rewrites the text. DeviceOptionListener relies on this to restore the DRB numbers after
    // a Copilot check replaced them. It also assigns databaseDRBversion, which initialize reads
    // right after the content pane is built. A missing entry gives null, which fails inside the
    // try and ends in handleException.
    try
    {
        if (availableBROMVersionField == null)
        {
            availableBROMVersionField = new javax.swing.JTextField(16);
            availableBROMVersionField.setBackground(Color.white);
            availableBROMVersionField.setName("availableBROMVersionField");
            availableBROMVersionField.setEditable(false);
            availdrbVersion = new DecimalFormat("00.00");
            availbromVersion = new DecimalFormat("00.00");
        }
        if (versionHT != null)
        {
            databaseDRBversion = (JDRBVersion)(versionHT.get("DRB Version"));
            String str = Localizer.localizeString("MDS_DRB") + " = " + availdrbVersion.format(
                    databaseDRBversion.getDRBVersion()) + " " + Localizer.localizeString("MDS_BROM") + " = "
                    + availbromVersion.format(databaseDRBversion.getBROMVersion());
            availableBROMVersionField.setText(str);
        }
    }
    catch (java.lang.Throwable ex)
    {
        handleException(ex);
    }
    return availableBROMVersionField;
}
/**
 * This method initializes the availableBROMVersionLabel
 * @return JLabel
 */
private JLabel getAvailableBROMVersionLabel() {
	if (availableBROMVersionLabel == null) {
		try {
			availableBROMVersionLabel = new JLabel();
			availableBROMVersionLabel.setName("availableBROMVersionLabel");
			availableBROMVersionLabel.setText(Localizer.localizeString("MDS_AVAILABLE_VERSION"));
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return availableBROMVersionLabel;
}
/**
 * This method initializes closeButton
 * @return UIFButton
 */
private UIFButton getcloseButton() {
	if (closeButton == null) {
		try {
			closeButton = new UIFButton();
			closeButton.setName("closeButton");
			closeButton.setText(Localizer.localizeString("MDS_CLOSE"));
			closeButton.setMnemonic('C');
			// Close only calls dispose, which decides whether a pending major update locks
			// FLASHTAB.
			closeButton.addActionListener(new closeButtonListener());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return closeButton;
}

/**
 * This method initializes currentBROMVersionLabel
 * @return JLabel
 */
private JLabel getCurrentBROMVersionLabel() {
	if (currentBROMVersionLabel == null) {
		try {
			currentBROMVersionLabel = new JLabel();
			currentBROMVersionLabel.setName("currentBROMVersion");
			currentBROMVersionLabel.setText(Localizer.localizeString("MDS_CURRENT_VERSION"));
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return currentBROMVersionLabel;
}

/**
 * The createTopDialogPanel method is used to set the GUI components of
 * the UpdatePanel
 */
protected void createTopDialogPanel() {

    //Panel to select tools
    
        JPanel pnl = new JPanel();
        pnl.setBackground(Color.white);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        pnl.setLayout(gbl);

        gbc.insets = new Insets(3, 5, 3, 25);

        // Tool Selected
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // RELATIVE places the label before the last cell of the row. The combo, given REMAINDER
        // below, closes that row, so the refresh button starts a new one.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        JLabel toolLabel = getToolLabel();
        gbl.setConstraints(toolLabel, gbc);
        pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder(Localizer.localizeString("MDS_SELECT_TOOL")), BorderFactory
                .createEmptyBorder(5, 5, 5, 5)));
        pnl.add(toolLabel);

        toolComboBox = new JComboBox<>(toolList);
        toolComboBox.setBackground(Color.white);

        deviceComboBoxHandler = new DeviceOptionListener();

        // Index 1 is selected before the listener is attached, so building the dialog triggers no
        // device read. show() later selects it again with the listener in place; setSelectedItem
        // notifies action listeners even when the item is unchanged.
        toolComboBox.setSelectedIndex(1);

        toolComboBox.addActionListener(deviceComboBoxHandler);

        refreshButton = new UIFButton();
        refreshButton.setName("refreshButton");
        refreshButton.setText("Refresh");
        refreshButton.setMnemonic('f');
        refreshButton.addActionListener(new refreshButtonListener());

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(toolComboBox, gbc);
        pnl.add(toolComboBox);
        gbc.insets = new Insets(3, 5, 3, 25);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(refreshButton, gbc);
        // Refresh stays disabled until getReadVersionDevice finds a card missing or getCopilotInfo
        // finishes a Copilot check.
        refreshButton.setEnabled(false);
        pnl.add(refreshButton);

        updateDialogContentPane.add(pnl, java.awt.BorderLayout.NORTH);
    
}

// Simulates progress on the progress bar until progressComplete is set

private void initTimer(){
	logWriter.write("Init Timer 1");
	new SwingWorker()
	{
  
     public Object construct()
     {
        try
        {
            // First stage of progress bar
            int count = 5;

            // Each 1.5 s tick adds 5, so the first value shown is 10 and the bar reads 55 after
            // ten ticks (15 s). The progress model clamps values above its maximum of 100, so from
            // the nineteenth tick the bar stays full until progressComplete is set.
            while(!progressComplete)
           {
              Thread.sleep(1500);
              count += 5;             
              progressBar.setValue(count);           
           }

           // Resetting the flag here lets the next initTimer run loop again, since the update
           // worker sets it to true to end this loop.
           progressComplete = false;
        }
        catch(Exception ex)
        {
            // An interrupted sleep or any other failure also marks progress complete, so a later
            // check of the flag does not wait on a loop that has stopped.
            progressComplete = true;
            logWriter.write(ex.toString());
        }

        return null;
     }
  }.start();	

}

protected void createBottomDialogPanel() {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(Color.white);
    // getupdateButton creates updateButton on this first call, so the field is non-null for the
    // requestFocus that follows.
    buttonPanel.add(getupdateButton());
    updateButton.requestFocus();
    buttonPanel.add(getcloseButton());
    buttonPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white,Color.gray));
    updateDialogContentPane.add(buttonPanel,java.awt.BorderLayout.SOUTH);
}

protected void createMiddleDialogPanel() {
    
    JPanel midPanel = new JPanel();
    midPanel.setBackground(Color.white);
    FlowLayout fl=new FlowLayout();
    fl.setVgap(10);        
    midPanel.setLayout(fl);    
    midPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
        .createTitledBorder(Localizer.localizeString("MDS_SOFTWARE_VERSIONS")), BorderFactory
        .createEmptyBorder(5, 5, 5, 5)));
    JPanel pnl = new JPanel();
    
    pnl.setBackground(Color.white);
    // The grid holds, in order, the language label and combo, then the current and the available
    // version labels and fields.
    pnl.setLayout(new java.awt.GridLayout(3,3,10,10));    
    pnl.add(new JLabel("Current DRB III Language Version"));    
    Vector langVector = new Vector();
    langVector.add("English");
    langVector.add("French");
    langVector.add("Italian");
    langVector.add("German");
    langVector.add("Spanish");
    langComboBox = new JComboBox<Object>(langVector); 
    // The language choice is locked when isInternationalEnabled is true. That field starts false
    // and is not reassigned in this class, so the combo starts enabled.
    if (isInternationalEnabled) 
    {
        langComboBox.setEnabled(false);
    }
    else
    {
        langComboBox.setEnabled(true);
    }
    // The listener is attached here, before initialize creates deviceSoftwareUpdate. That is why
    // DeviceLangListener checks that field for null before using it.
    DeviceLangListener langItemListener = new DeviceLangListener();
    langComboBox.addActionListener(langItemListener);    
    langComboBox.setBackground(Color.white);  
    pnl.add(langComboBox);
    pnl.add(getCurrentBROMVersionLabel());
	 pnl.add(getCurrentBROMVersionLabel());
	 pnl.add(getCurrentBROMVersionField());
	 pnl.add(getAvailableBROMVersionLabel());
	 pnl.add(getAvaibleBROMVersionField());
	 // The status area sits above the progress bar in a 380x115 scroll pane with an always-visible
	 // scrollbar that moves 50 pixels per unit step.
	 JScrollPane scrollPane = new JScrollPane(getStatusField());
    JScrollBar vs = scrollPane.getVerticalScrollBar();
	 vs.setUnitIncrement(50);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	 scrollPane.setPreferredSize(new Dimension(380,115));
	 scrollPane.setVerticalScrollBar(vs);
    midPanel.add(pnl);
    // Progress Bar
    JPanel progressPnl = new JPanel();
    progressPnl.setBackground(Color.white);
    progressPnl.setLayout(new BoxLayout(progressPnl, BoxLayout.Y_AXIS));
    progressPnl.add(scrollPane);
    progressPnl.add(getprogressBar());
    midPanel.add(progressPnl);
    updateDialogContentPane.add(midPanel,java.awt.BorderLayout.CENTER);
}

private javax.swing.JPanel getJDialogContentPane() {
    if (updateDialogContentPane == null) 
    {
        try 
        {
            updateDialogContentPane = new javax.swing.JPanel();
            updateDialogContentPane.setBackground(Color.white);            
            updateDialogContentPane.setName("JDialogContentPane");
            updateDialogContentPane.setLayout(new java.awt.BorderLayout());        
            // Order matters: the middle panel creates progressBar, which is used right after, and
            // the bottom panel creates updateButton.
            createTopDialogPanel();
            createMiddleDialogPanel();
            createBottomDialogPanel();
            progressBar.setValue(0);
            progressBar.setForeground(SystemColor.activeCaption);
            updateStatus("MDS_NULL");
            
        }
        catch (java.lang.Throwable ex)
        {
            handleException(ex);
        }
    }
    else if (progressBar != null)
    {
        // Later calls only reset the bar and append the MDS_NULL entry to the status area; the
        // panels are not rebuilt.
        progressBar.setValue(0);
        progressBar.setForeground(SystemColor.activeCaption);
        updateStatus("MDS_NULL");
    }
    
    return updateDialogContentPane;
}

private javax.swing.JLabel getToolLabel()
{
    if (toolLabel == null)
    {
        try
        {
            toolLabel = new javax.swing.JLabel(Localizer.localizeString("MDS_TOOL_SELECTED"));
        }
        catch (java.lang.Throwable ex)
        {
            handleException(ex);
        }
    }

    return toolLabel;
}

/**
 * This method initializes statusField
 * 
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getStatusField() {
    if (statusMessage == null) {
        try {
            // 15 rows by 95 columns, bold 14-point dialog font (style 1 is Font.BOLD), wrapping at
            // word boundaries.
            statusMessage = new javax.swing.JTextArea("",15,95);
            statusMessage.setFont(new java.awt.Font("dialog", 1, 14));
	       statusMessage.setEditable(false);
	       statusMessage.setLineWrap(true);
	       statusMessage.setWrapStyleWord(true);
        } catch (java.lang.Throwable e) {
            handleException(e);
        }
    }
    return statusMessage;
}

/**
 * This method initializes progressBar
 * 
 * @return javax.swing.JProgressBar
 */
private javax.swing.JProgressBar getprogressBar() {
    if (progressBar == null) {
        try {
            // Range 0 to 100, so the values given to notifyProgressBar and set by initTimer are
            // percentages.
            progressBar = new javax.swing.JProgressBar(0,100);
            progressBar.setBackground(Color.white);
            progressBar.setName("progressBar");
            progressBar.setPreferredSize(new java.awt.Dimension(425,25));
            progressBar.setForeground(SystemColor.activeCaption);
        } catch (java.lang.Throwable e) {
            handleException(e);
        }
    }
    return progressBar;
}

/**
 * This method initializes updateButton
 * 
 * @return UIFButton
 */
private UIFButton getupdateButton() {
    if (updateButton == null) {
        try {
            updateButton = new UIFButton();
            updateButton.setName("updateButton");
            updateButton.setText(Localizer.localizeString("MDS_DEVICE_UPDATE"));
            updateButton.setSelected(true);
            updateButton.setMnemonic('U');
            updateButton.requestFocus();
            updateButton.addActionListener(new UpdateListener());
        } catch (java.lang.Throwable e) {
            handleException(e);
        }
        updateButton.requestFocus();
    }
    return updateButton;
}

/**
 * This method handles the exceptions thrown
 * 
 * @param e the Throwable caught
 */
private void handleException(java.lang.Throwable e) {
  // deviceContext can still be null here: initialize builds the content pane, whose lazy getters
  // send failures to this method, before it fetches the DeviceContext instance. When a context
  // exists, the reprogramming flag is cleared so that notifyDisconnectedState reacts again after a
  // failure.
  if(deviceContext!=null)
  {
    deviceContext.setReProgramDRBstatus(false);
  }
  e.printStackTrace(System.out);
}

/**
 * This method initializes connections
 */
public void initialize() {
    try 
    {
        // Building the content pane first also fills databaseDRBversion through
        // getAvaibleBROMVersionField, and the path setup below reads it.
        getContentPane().add(getJDialogContentPane());
        deviceContext = deviceContext.getInstance();
        deviceContext.addObserver(this);
        //Initialize Device Software Update Object
        deviceSoftwareUpdate = new DeviceSoftwareUpdateController(this,bSerialInterface);
        // Set DRB Version Path
        drbVersionPath = MDSApp.getMDSproperties().getProperty("DRB_VERSION_PATH");
        deviceSoftwareUpdate.setContentLocation(drbVersionPath);
        //Set Device Version Path
        devicePath = MDSApp.getMDSproperties().getProperty("DEVICE_VERSION_PATH");        
        // The per-device file paths are known only with a version table; the first and third
        // constructors leave them unset.
        if (versionHT != null)
        {        
            deviceSoftwareUpdate.setDRBVersionPath(databaseDRBversion.getDRBVersionPath());
            deviceSoftwareUpdate.setCrossFireVersionPath(databaseDRBversion.getXFIRVersionPath());
            deviceSoftwareUpdate.setSprinterVersionPath(databaseDRBversion.getSPRTVersionPath());
            deviceSoftwareUpdate.setSuperCard2VersionPath(databaseDRBversion.getSCRD2VersionPath());
            deviceSoftwareUpdate.setSuperCard1VersionPath(databaseDRBversion.getSCRD1VersionPath());
            deviceSoftwareUpdate.setMutCardVersionPath(databaseDRBversion.getMUTCardVersionPath());

            // Code 0 is the DRB code, matching case 0 in updateDeviceVersion; the result is cached
            // in updateParameters.
            updateParameters=deviceSoftwareUpdate.getDeviceUpdateInfo(0);
            logWriter.write("updateParameters" + updateParameters);
        }
    } 
    catch (java.lang.Exception ex) {
        handleException(ex);
    }
}

// use the originally read Device Version info instead of reading again and again
private String getReadVersionDevice(int comboType, double dbDeviceVer)
{
    // Shared by the card cases of updateDeviceVersionInfo. When the device reports the card type
    // equal to comboType, the database and card versions are compared as "00.00" strings; e.g. 3.1
    // and 3.10 both give "03.10" and count as up to date. Either outcome leaves Update enabled.
    // Otherwise the card is reported missing, Update is disabled and Refresh is enabled for a
    // retry. It returns the card's raw version as text, or "Not Available".
    String readDeviceVersionInfo = null;
    
    if(comboType == deviceActualversioninfo.cardType)
    {
        String readDouble,ver2;
        readDouble=readdrbVersion.format(dbDeviceVer);
        ver2=readbromVersion.format(deviceActualversioninfo.scardVersion);
        readDeviceVersionInfo = ""+deviceActualversioninfo.scardVersion;
        logWriter.write("readDouble"+readDouble);
        logWriter.write("superCardDouble"+ver2);
        if(readDouble.equals(ver2))
        {
            setStatusMessage(""+toolComboBox.getSelectedItem()+" is up to Date");
            updateButton.setEnabled(true);
        }
        else
        {
            setStatusMessage(""+toolComboBox.getSelectedItem()+" needs to be updated. \n Press Update Button.");
            updateButton.setEnabled(true);
        }            
    }
    else
    {
        readDeviceVersionInfo = "Not Available";
        if ((comboType == 3) || (comboType == 4) )//superCard1 or superCard2
        {
            setStatusMessage(""+toolComboBox.getSelectedItem()+" not detected.\n Please insert the "+toolComboBox.getSelectedItem()+"\n and Press the Refresh button.");
        }                
        else
        {
            setStatusMessage(""+toolComboBox.getSelectedItem()+" card not detected.\n Please insert the "+toolComboBox.getSelectedItem()+"\n card and Press the Refresh button.");
        }           
        updateButton.setEnabled(false);
        refreshButton.setEnabled(true);
    }

    return readDeviceVersionInfo;
}

private String updateDeviceVersionInfo()
{
    // Builds the text for the current-version field and sets the status and buttons. With
    // initialLoad set, it checks the DRB for a major or minor update, then scans the card entries
    // for one whose cardType matches and whose version differs. Otherwise it handles only the
    // selected combo index. Every return path clears initialLoad.
    String readDeviceVersionInfo,notVersion,readDouble,defaultString;
    notVersion = Localizer.localizeString("MDS_NOT_VERSION");
    readDeviceVersionInfo=notVersion;
    defaultString="";
    int comboType = 0;
    boolean b = false;
    
    logWriter.write("deviceActualversioninfo.cardType = "+deviceActualversioninfo.cardType+" super ver ="+deviceActualversioninfo.scardVersion);
    readDouble=readdrbVersion.format(deviceActualversioninfo.version);
    if (deviceContext!=null)
    {
        // The formatted device version is also passed to the context and to messagePanel, so
        // setMessagePanel must run before any read.
        deviceContext.setDRBVersion(readDouble);
    }
    messagePanel.setDRBVersion(readDouble);
    
    // Display DRB major version and BROM version in Device Update
    readDeviceVersionInfo = (Localizer.localizeString("MDS_DRB")+ " = "+readdrbVersion.format(deviceActualversioninfo.version)+" "
    										+Localizer.localizeString("MDS_BROM") + " = "+readbromVersion.format(deviceActualversioninfo.BROMVersion));
    //This Refresh button is enabled only when the user checks the Super Card Option.
    //All other cases this button is disabled.
    refreshButton.setEnabled(false);
    double dbDeviceVer = 0.0;
    
    if(initialLoad){
        
        // A major update needs the integer parts to differ by at least one, a version table, and a
        // nonzero device software or BROM version. For example, database 5.03 against device 4.98
        // gives majorVersion 1, and the early return below skips the card scan.
        checkMajorVersionDifference();
		    //Condition to check for Major Update
	        if(majorVersion >= 1 && (versionHT != null) && (((devicemajorVersion.floatValue() != 0) || (bromActualMajorVersion.floatValue() != 0))))
	        {
	            majorUpdate = true;
	            initialLoad = false;
	            return readDeviceVersionInfo;
	        }
	        else if(minorVersion > 0)
	        {
	            // Any positive gap without a major difference is a minor update, e.g. 5.03 against
	            // 5.01 gives 0.02.
	            minorUpdate = true;
	        }
        	//Major and Minor check
	        if(!majorUpdate && !minorUpdate)
	        {
	            statusClear();
	            setStatusMessage("MDS_DRB_UPTODATE");
	            defaultString = readDeviceVersionInfo;
	        	updateButton.setEnabled(true);
	        }
	        else
	        {
	            if(minorUpdate)
	            {
	                statusClear();
	                setStatusMessage("MDS_DRB_MINOR_UPDATE");        	
	                updateButton.setEnabled(true);
	                comboType = 1;
	                toolComboBox.setSelectedIndex(comboType);
	                initialLoad = false;
	                return readDeviceVersionInfo;
	            }
	            else
	            {
	                updateButton.setEnabled(true);
	            }
	        }
	        
	        //Check all other tools but DRB
	        //Get the total number of elements in the combo	       
	        int items = toolComboBox.getItemCount();
	        logWriter.write("Number of Tools available:" + items);	        	
	
	        // Element count starts from 2 in the loop because 0 is used for Co-Pilot and
	        // element 1 for DRB. Rest in the combo order.
	        
	        for(int i = 2; i <= items; i++)
	        {
	            // Only the index equal to the reported cardType enters the switch, which picks
	            // that card's database version. The comparison below then uses the same "00.00"
	            // formatting as getReadVersionDevice.
	            if (i == deviceActualversioninfo.cardType) 
	            {
	                switch (i)
	                {
	                    case 2:
	                    {
	                        logWriter.write("stt22");
	                        comboType = 2;
	                        dbDeviceVer=databaseDRBversion.getMUTCardVersion();
	                        break;
	                    }
	                        
	                    case 3:
	                        logWriter.write("s1");
	                        comboType = 3;
	                        dbDeviceVer=databaseDRBversion.getSCRD1Version();
	                        break;
	                        
	                    case 4:
	                        logWriter.write("s2");
	                        comboType = 4;
	                        dbDeviceVer=databaseDRBversion.getSCRD2Version();
	                        break;
	                        
	                    case 5:
	                        logWriter.write("sprinter");
	                        comboType = 5;
	                        dbDeviceVer=databaseDRBversion.getSPRTVersion();
	                        break;
	                        
	                    case 6:
	                        logWriter.write("crossfire");
	                        comboType = 6;
	                        dbDeviceVer=databaseDRBversion.getXFIRVersion();
	                        break;
	                } 
	                readDouble=readdrbVersion.format(dbDeviceVer);
	                String ver2=readbromVersion.format(deviceActualversioninfo.scardVersion);
	                readDeviceVersionInfo = ""+deviceActualversioninfo.scardVersion;
	                logWriter.write("readDouble"+readDouble);
	                logWriter.write("superCardDouble"+ver2);
	                // On a mismatch, that card is selected in the combo, its database version is
	                // shown as raw text, and b is set so the fallback below is skipped.
	                if(!readDouble.equals(ver2))
	                {
	                     setStatusMessage(""+toolComboBox.getItemAt(i).toString()+" needs to be updated. \n Press Update Button.");
	                     toolComboBox.setSelectedIndex(i);
	                     availableBROMVersionField.setText(""+dbDeviceVer);
	                     updateButton.setEnabled(true);
	                     b=true;
	                }
	            }
	        }
	        // When no card needed updating, the return value falls back to defaultString: the DRB
	        // summary if the DRB was up to date, otherwise an empty string.
	        if(!b)
	        {
	            readDeviceVersionInfo = defaultString;
	        	b=true;
	            comboType=0;
            }
     }
     else
     {
    	 // Outside the initial load only the selected index is handled. Index 0 has no case here
    	 // because the listeners send Copilot selections to getCopilotInfo instead.
    	 comboType=toolComboBox.getSelectedIndex();
     	 logWriter.write("toolSelected"+ comboType);
	     switch (comboType)
	     {
             case 1://DRB Case
		        checkMajorVersionDifference();
		        // In this branch majorUpdate and minorUpdate are only ever set, never cleared;
		        // checkVersionUpdate and notifyExitMessage reset them.
		        if(majorVersion >= 1 && (versionHT != null) && (((devicemajorVersion.floatValue() != 0) || (bromActualMajorVersion.floatValue() != 0))))
		        {
		            majorUpdate = true;
		        }
		        if(minorVersion > 0)
		        {
		            minorUpdate = true;
		        }
		        
		        //Major and Minor check
		        if(!majorUpdate && !minorUpdate)
		        {
		            statusClear();
		            setStatusMessage("MDS_DRB_UPTODATE");
		            updateButton.setEnabled(true);
		        }
		        else
		        {
		            if(majorUpdate)
		            {
		                readDeviceVersionInfo=Localizer.localizeString("MDS_DRB")+ " = "+readdrbVersion.format(deviceActualversioninfo.version)+" "
		                										+Localizer.localizeString("MDS_BROM") + " = "+readbromVersion.format(deviceActualversioninfo.BROMVersion);                    
		                updateButton.setEnabled(true);
		                break;
		            }
		            else
		            {
		                if(minorUpdate)
		                {
		                    statusClear();
		                    setStatusMessage("MDS_DRB_MINOR_UPDATE");
		                    updateButton.setEnabled(true);
		                }
		                else
		                    updateButton.setEnabled(true);
		            }
		        }
		        // Display DRB major version and BROM version in Device Update
		        readDeviceVersionInfo=Localizer.localizeString("MDS_DRB")+ " = "+readdrbVersion.format(deviceActualversioninfo.version)+" "
		        +Localizer.localizeString("MDS_BROM") + " = "+readbromVersion.format(deviceActualversioninfo.BROMVersion);                    
		        refreshButton.setEnabled(false);
		        break;
		               
		    // Each card case shows the database version as plain text, e.g. 3.1 shows as "3.1". It
		    // then lets getReadVersionDevice compare that version with the version the device
		    // reports.
		    case 3://SuperCard1 Case
		        logWriter.write("s1");  
		        String superCardVersion=String.valueOf(databaseDRBversion.getSCRD1Version());
		        availableBROMVersionField.setText(""+superCardVersion);   
		        readDeviceVersionInfo = getReadVersionDevice(comboType, Double.valueOf(superCardVersion).doubleValue());            	       
		        break;
		               
		    case 4://SuperCard2 Case
		        logWriter.write("s2");
		        superCardVersion=String.valueOf(databaseDRBversion.getSCRD2Version());
		        availableBROMVersionField.setText(""+superCardVersion);    
		        readDeviceVersionInfo = getReadVersionDevice(comboType, Double.valueOf(superCardVersion).doubleValue());
		        break;
		               
		    case 5://Sprinter Case
		        logWriter.write("sprinter");
		        superCardVersion=String.valueOf(databaseDRBversion.getSPRTVersion());
		        availableBROMVersionField.setText(""+superCardVersion);    
		        readDeviceVersionInfo = getReadVersionDevice(comboType, Double.valueOf(superCardVersion).doubleValue());
		        break;
		               
		    case 6://Crossfire Case
		        logWriter.write("crossfire");
		        superCardVersion=String.valueOf(databaseDRBversion.getXFIRVersion());
		        availableBROMVersionField.setText(""+superCardVersion);    
		        readDeviceVersionInfo = getReadVersionDevice(comboType, Double.valueOf(superCardVersion).doubleValue());            	       
		        break;
		               
		    case 2://ST22 Case
		        logWriter.write("stt22");
		        superCardVersion=String.valueOf(databaseDRBversion.getMUTCardVersion());
		        availableBROMVersionField.setText(""+superCardVersion);    
		        readDeviceVersionInfo = getReadVersionDevice(comboType, Double.valueOf(superCardVersion).doubleValue());            	      
		        
		        break;
	     }
     }
    initialLoad = false;
    return readDeviceVersionInfo;
}

private void checkMajorVersionDifference()
{
    // majorVersion is the difference of the integer parts and minorVersion the full difference.
    // For example, 5.03 and 4.98 give 1 and about 0.05, while 5.03 and 5.01 give 0 and about 0.02.
    // Without a version table the database side is 0, so a device at 4.98 gives -4 and -4.98. It
    // also stores the device's software and BROM values that the major-update tests read.
    DeviceVersionInfo localDeviceInfo = new DeviceVersionInfo();
    if (dbBromversion != null)
    {
        localDeviceInfo.BROMVersion = Float.parseFloat(dbBromversion);
    }
    if (dbDeviceversion != null)
    {
        localDeviceInfo.version = Float.parseFloat(dbDeviceversion);
    }
    databasemajorVersion = new Double((double)0);
    Double databasebromVersion = new Double((double)0);
    if(versionHT != null)
    {
        databasemajorVersion = new Double(databaseDRBversion.getDRBVersion());
        databasebromVersion = new Double(databaseDRBversion.getBROMVersion());
    }
    devicemajorVersion = new Double(deviceActualversioninfo.version);
    bromActualMajorVersion = new Double(deviceActualversioninfo.BROMVersion);
    majorVersion = databasemajorVersion.intValue() - devicemajorVersion.intValue();
    minorVersion = databasemajorVersion.floatValue() - devicemajorVersion.floatValue();
    return;
}

public boolean getDRBReadVersionInfo() 
{
    // Reads the device version up to three times, stopping at the first non-null result, then
    // refreshes the status and fields through updateDeviceVersionInfo. The flag comes back false
    // only when a read succeeds with version 0, or when an exception other than the two caught
    // here is thrown before a read succeeds. A missing device returns true along with the
    // not-connected message, while checkVersionUpdate treats false as a failed start.
    boolean error = false;
    String readDeviceVersionInfo = Localizer.localizeString("MDS_NOT_VERSION");
    
    try 
    {
    	int retries = 3;
		for (int index = 0; index < retries; index++) {
			deviceActualversioninfo = deviceContext.getDeviceVersionInfo(0);
			if (deviceActualversioninfo != null) {
				error = true;
				break;
			}
		}
		
			if(deviceActualversioninfo != null)
            {
                readDeviceVersionInfo = updateDeviceVersionInfo();
			 // A nonzero version recomputes the major and minor gaps that checkVersionUpdate tests
			 // next; a version of 0 turns the result false.
			 if(deviceActualversioninfo.version != (float)0)
       		checkMajorVersionDifference();
			 else
       		error = false;
            }
       	    else
       	    {
       	        setStatusMessage("DEVICE_NOT_CONNECTED_EXCEPTION");
       	        updateButton.setEnabled(false);
       	        error = true;
       	    }
      	}
        
		catch (DeviceNotConnectedException devnc)
        {
        	logWriter.write("DeviceNotConnectedException");
        	error = true;
            setStatusMessage("DEVICE_NOT_CONNECTED_EXCEPTION");
        }
        catch (InvalidDeviceVersionException ex1)
        {
            logWriter.write(ex1.toString());
            error = true;
            setStatusMessage("DEVICE_NOT_CONNECTED_EXCEPTION");
            
        }
    
    finally
    {
        logWriter.write("finally:getDRBReadVersionInfo"+readDeviceVersionInfo);
        currentBROMVersionField.setText(readDeviceVersionInfo);
        // Returning here also swallows any other exception thrown above
        return error;
    }
}

public void show()
{   
 // Saves the current device state, sets initialLoad and selects entry 1 again. Because
 // setSelectedItem notifies action listeners even without a change, DeviceOptionListener runs the
 // initial-load pass before the dialog appears. On a modal dialog, super.show() blocks until it
 // closes.
 deviceState = deviceContext.getDeviceState();
 logWriter.write("deviceState"+deviceState);
 initialLoad = true;
 toolComboBox.setSelectedItem(toolList[1]);
 if (progressBar != null) progressBar.setValue(0);
 super.show();
}

public void notifyDisconnectedState()
{
	// Reacts only while the dialog is visible, entry 1 is selected and no reprogramming is
	// running. updateDeviceVersion's DRB case holds the reprogram flag, so a disconnect during
	// that update leaves the status alone.
	if (this.isShowing())
	{
	  if ((toolComboBox.getSelectedItem() == toolList[1]) && (!deviceContext.getReProgramDRBstatus()))
	  {
		statusClear();
		updateStatus("DRB is disconnected");
		currentBROMVersionField.setText("Not Available");
		toolComboBox.setEnabled(true);
		closeButton.setEnabled(true);
		updateButton.setEnabled(false);
		langComboBox.setEnabled(false);
	  }
	}
}


public boolean checkVersionUpdate() throws FatalErrorException
{
    logWriter.write("checkVersionUpdate is called");
    // Both flags are reset before reading so that they reflect this read only.
    majorUpdate = false;
    minorUpdate = false;
    toolComboBox.setEnabled(true);
    langComboBox.setEnabled(true);
    closeButton.setEnabled(true);

    // A false result from getDRBReadVersionInfo, e.g. a device reporting version 0, alerts the
    // user and aborts with FatalErrorException instead of returning.
    if (!getDRBReadVersionInfo())
	{
		ExceptionDialog.alertUser("MDS_DRB_INIT_FAILED");
		throw new FatalErrorException();
	}
    logWriter.write("majorVersion"+majorVersion);
    logWriter.write("minorVersion"+minorVersion);
    closeButton.setEnabled(true);
    // In the major case the dialog is shown with Close and both combos locked. majorUpdate stays
    // true while it is shown, so the selection events do not wipe the major-update text. On a
    // modal dialog, show() returns only after the dialog closes; then a new thread runs run() to
    // show the message panel's status window.
    if(majorVersion >= 1 && (versionHT != null) && (((devicemajorVersion.floatValue() != 0) || (bromActualMajorVersion.floatValue() != 0))))
    {
    	logWriter.write("Major update case");
        //if window is already showing, dispose it
        if (this.isShowing())
        {
            // oldWindow suppresses dispose's error popup for this internal close, since the dialog
            // is reopened right below.
            oldWindow = true;
            this.dispose();
        }
        statusClear();
	 	updateStatus("MDS_DRB_MAJOR_UPDATE");
        updateButton.setSelected(true);
	 	closeButton.setEnabled(false);
        majorUpdate = true;
        toolComboBox.setEnabled(false);
        langComboBox.setEnabled(false);
	 	this.show();
	 	toolComboBox.setEnabled(true);
	 	langComboBox.setEnabled(true);
        majorUpdate = false;
        Thread runUpdate = new Thread(this);
        runUpdate.start();
        
    } 
    else if(minorVersion > 0)
    {
        statusClear();
        updateStatus("MDS_DRB_MINOR_UPDATE");
        updateButton.setEnabled(true);
        updateButton.setSelected(true);
        drbNeedsUpdating = false;
        minorUpdate = true;
    }
    else if (majorVersion == 0 && minorVersion == 0)
    {
        drbNeedsUpdating = false;
        minorUpdate = false;
    }
    else if (minorVersion < 0)
    {
        // A device newer than the database (negative gap) is not reported as needing a DRB update
        // but still marks minorUpdate.
        drbNeedsUpdating = false;
        minorUpdate = true;
    }
    logWriter.write("The flag drbNeedsUpdating is:" + drbNeedsUpdating);
    
    return drbNeedsUpdating;
}

/**
 * Body of the thread started by checkVersionUpdate; it shows messagePanel's status window modally
 * on that thread rather than on the caller's.
 */
public void run() {
    messagePanel.statusWindow.setModal(true);
    messagePanel.statusWindow.show();
}

public static void main(java.lang.String[] args) {

	// Stand-alone launcher using the no-argument constructor; closing the window exits the JVM.
	// Because the dialog is made modal, show() returns only after it closes, so the inset-based
	// resize and setVisible run afterwards.
	try {
		DeviceUpdate dupdate = new DeviceUpdate();
		dupdate.setModal(true);
		dupdate.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		dupdate.show();
		java.awt.Insets insets = dupdate.getInsets();
		dupdate.setSize(dupdate.getWidth() + insets.left + insets.right,
			dupdate.getHeight() + insets.top + insets.bottom);
		dupdate.setVisible(true);

	} catch (java.lang.Throwable ivjExc) {

		System.err.println("Exception occurred in main() of javax.swing.JDialog");
		ivjExc.printStackTrace(System.out);
	}
}   

class closeButtonListener implements ActionListener 
{
	public void actionPerformed(ActionEvent e) {
		dispose();
	}
}

public void notifyErrorMsg(String msg)
{
    // Routes to the String overload of handleException. That overload unlocks the dialog, clears
    // the reprogram flag, appends the message and empties the bar.
    handleException(msg);
}

public double getCopilotDBVersion()
{
    return copilotDBVersion;
}

private void setCopilotDBVersion(double version)
{
    copilotDBVersion = version;
    return;
}

public double getCopilotDeviceVersion()
{
    return copilotDeviceVersion;
}

private void setCopilotDeviceVersion(double version)
{
    copilotDeviceVersion = version;
    return;
}

public boolean isCopilotVersionOK()
{
    // Reads the Copilot version (device code 2), stores it and compares it with the database value
    // cached by checkCopilotVersion, so that method must have run first. The database double is
    // narrowed to float so both sides have the same precision; a database 2.1 then equals a device
    // 2.1f. A read failure returns false without touching copilotNeedsUpdating. Before comparing,
    // it gives the controller the Copilot file's local name and download URL.
    float deviceCopilotVersion = 0;
    boolean relogin = false;
    int copilotBromVersion = 0;
    DeviceVersionInfo deviceInfo = null;
    try
    {
        deviceInfo = deviceContext.getDeviceVersionInfo(2);
    }
    catch(Exception e)
    {
        logWriter.write("The Exception thrown is "+e.toString());
        return false;
    }
         
    deviceCopilotVersion = deviceInfo.version;
    setCopilotDeviceVersion(deviceCopilotVersion);
    float databasecopilotversion = (float)getCopilotDBVersion();
    logWriter.write("The float version of devicecopilotversion is"
                      + deviceCopilotVersion);
    logWriter.write("The float version of databasecopilotversion is"
                      + databasecopilotversion);
    //Vista compatibility
    if (Domain.getOSInfo().equals("VISTA"))
    {
    		// On "VISTA" the local file path starts from the folder given by Domain.getPCUser(),
    		// otherwise from a fixed program-files prefix. Both then append the client file
    		// location property and the Copilot version path.
    		deviceSoftwareUpdate.setCopilotFileName(Domain.getPCUser()+
    		MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")
    		+ databaseDRBversion.getCopilotVersionPath());
    }	   		
    else
    {
    	deviceSoftwareUpdate.setCopilotFileName("c:\\program files"+
    	MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION")
    	+ databaseDRBversion.getCopilotVersionPath());
    }	    	
    deviceSoftwareUpdate.setCopilotFileURL(Domain.getDomain() +devicePath
                                                                + databaseDRBversion.getCopilotVersionPath());
    
    //Case where the copilot is not initialized
   
    if (deviceCopilotVersion < 0.0)
    {
        copilotNeedsUpdating = true;
        return false;
    }
    
    
    else
    {
        
        if (deviceCopilotVersion != databasecopilotversion)
        {
            copilotNeedsUpdating = true;
            return false;
        }
        else
        {
            copilotNeedsUpdating = false;
            return true;
        }
    }
}

private boolean checkCopilotVersion()
{
    // Full Copilot check, run on selection, on refresh and after a Copilot update. It refreshes
    // databaseDRBversion and the cached database version, checks the COM port setup, switches the
    // context to its Copilot state, tests the connection, compares versions and fills both version
    // fields. Buttons and window close are locked meanwhile, and the saved state is restored once
    // the check ends. It returns the isCopilotVersionOK result, or false when the port or
    // connection check fails.
    boolean copilotOK = false;
    DecimalFormat thedrbVersion = new DecimalFormat("00.00");
    DecimalFormat thebromVersion = new DecimalFormat("00.00");
    databaseDRBversion = (JDRBVersion)(versionHT.get("DRB Version"));
    setCopilotDBVersion(databaseDRBversion.getCopilotVersion());
    availableBROMVersionField.setText(Localizer
                      .localizeString("MDS_AVAILABLE_VERSION")
                      + " = " + thedrbVersion.format(getCopilotDBVersion()));
    currentBROMVersionField.setText(Localizer
                      .localizeString("MDS_CURRENT_VERSION") + " = 0.0");
    DeviceState savedState = deviceContext.getDeviceState();
    int configComPort = deviceInit.getComPortConfig(true);
    int coPilotComPort = deviceInit.getComPortConfig(false);
    // Any value other than 2, the Copilot's index in devices, means the port belongs to
    // devices[configComPort]. The user is told how to reassign it, and nothing is switched, so
    // there is no state to restore.
    if (configComPort != 2)
    {
    	showInfo("TechTOOLS has been configured to use COM Port " + coPilotComPort  + " for Co-pilot communication." + 
    	       "\nCOM Port " + coPilotComPort + " is currently being used by " + devices[configComPort] + "." +
    	       "\nTo change the settings," +
    	       "\n1.  Go to Device Options ->Select COM Port Settings" +
    	       "\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
    	       "\n3.  Connect Co-pilot to COM Port " + coPilotComPort + " of the PC using its Serial Cable" + 
    	       "\n4.  Restart TechTOOLS Application");
		return false;
    }
    // Locking the buttons and ignoring window close keeps the user from leaving while the context
    // is in its Copilot state.
    buttonEnabler(false);
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);    
    deviceContext.changeToCopilotConnectedState();
        
    try{
        if (!deviceContext.checkConnection(2))
        {
            setStatusMessage("MDS_CANNOT_COMM_WITH_COPILOT");
            currentBROMVersionField.setText(Localizer
                                            .localizeString("MDS_CURRENT_VERSION") + " = 0.0");
            logWriter.write("Cannot communicate with the Copilot");
            buttonEnabler(true);
            updateButton.setEnabled(false);
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);        
            deviceContext.setDeviceState(savedState);
            return false;
        }            
        
        copilotOK = isCopilotVersionOK();
    
        statusClear();
        if(!copilotOK)
        {
            updateStatus("MDS_COPILOT_SOFTWARE_VERSION_MISMATCH");
    	    
        }
    	else
    	{
        	statusClear();
	        setStatusMessage("MDS_COPILOT_UPTODATE");
    	}
        currentBROMVersionField.setText(Localizer
                                        .localizeString("MDS_CURRENT_VERSION")
                                        + " = "
                                        + thebromVersion.format(getCopilotDeviceVersion()));
        
        logWriter.write("Copilot is Connected!");
        availableBROMVersionField.setText(Localizer
                                          .localizeString("MDS_AVAILABLE_VERSION")
                                          + " = " + thedrbVersion.format(getCopilotDBVersion()));
        
    }
    catch(Exception e)
    {
        setStatusMessage("MDS_CANNOT_COMM_WITH_COPILOT");
        logWriter.write("Exception thrown is"+e.toString());
        deviceContext.setDeviceState(savedState);
    }
    buttonEnabler(true);
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);    
    deviceContext.setDeviceState(savedState); 
    return copilotOK;
}


private void buttonEnabler(boolean b)
{
    // refreshButton is not touched; the Copilot and card paths manage it themselves.
    toolComboBox.setEnabled(b);
    updateButton.setEnabled(b);        
    closeButton.setEnabled(b);
    langComboBox.setEnabled(b);    
    return;
}

private void getCopilotInfo()
{
    // Runs checkCopilotVersion on a worker thread so the connection check does not block the event
    // thread. Refresh is disabled during the check and enabled again afterwards, even when the
    // check throws.
    com.beltefen.slsmkt.mds2002.client.framework.SwingWorker coPilotInfo = new com.beltefen.slsmkt.mds2002.client.framework.SwingWorker() 
  {

     public Object construct()
     {
        try
        {
            refreshButton.setEnabled(false);
            checkCopilotVersion();
        }
        catch(Exception ex)
        {
            logWriter.write(ex.toString());
        }
        
        refreshButton.setEnabled(true);
         
        return null;
      }
    };

  coPilotInfo.start();
    
    return;
}


private void updateSuperCardVersion(final int s)
{
    return;
}

private void updateDeviceVersion(final int deviceType)
{
	// Runs the update on a worker thread. deviceType is not the combo index: UpdateListener maps
	// entry 0 to 2, 1 to 0, 2 to 1, 3 to 4, 4 to 5, 5 to 7 and 6 to 8. It is handed to the worker
	// through setValue, and construct switches on getDRBValue(). The listed exceptions are logged
	// and become a status message followed by the close-and-retry hint.
	com.beltefen.slsmkt.mds2002.client.framework.SwingWorker updateVersion = new com.beltefen.slsmkt.mds2002.client.framework.SwingWorker() 
    {
         public Object construct()
         {
            try
            {
                // While updating, buttons are locked and the window ignores close. They are
                // unlocked at the end of construct; handleException(String), notifyExitMessage or
                // checkCopilotVersion set close-on-dispose again.
                buttonEnabler(false);
                setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
                logWriter.write("getDRBValue()"+getDRBValue());
                switch(getDRBValue())
                {                
                    case 0://DRB case
                                updateParameters=deviceSoftwareUpdate.getDeviceUpdateInfo(0);
                                // With no parameters nothing is flashed and only a status line is
                                // added. Otherwise the reprogram flag is held just for the DRB
                                // update and cleared in finally, so notifyDisconnectedState stays
                                // quiet during reprogramming even if the update throws.
                                if (updateParameters != null)
                                {
                                    deviceContext.setReProgramDRBstatus(true);
                                    try
                                    {
                                        deviceSoftwareUpdate.updateDeviceSoftwareVersion(updateParameters);
                                    }
                                    finally
                                    {
                                        deviceContext.setReProgramDRBstatus(false);
                                    }
                                }
                                else
                                    updateStatus("MDS_ENABLE_TO_UPDATE");
                            
                    break;                
                    case 1://ST22
                                updateParameters=deviceSoftwareUpdate.getDeviceUpdateInfo(1);
                                deviceSoftwareUpdate.updateDeviceSoftwareVersion(1,updateParameters);
                    break;                
                    case 2://Copilot
                                logWriter.write("Update Copilot");
                                // copilotState is the state UpdateListener saved before switching
                                // to the Copilot state; it is restored once the update and the
                                // re-check are done.
                                DeviceState copilotState = deviceState;
                                logWriter.write("Update Copilot");
                                updateStatus("MDS_DOWNLOADING_COPILOT_UPDATE");
                            if(deviceSoftwareUpdate.updateCopilotSoftware())
                            {
                                logWriter.write("Update Succesful");
                                updateStatus("MDS_UPDATING_COPILOT_VERSION_COMPLETE");
                                progressBar.setValue(100);
                                // Setting progressComplete ends initTimer's simulated progress
                                // loop. The result is then verified with a fresh
                                // checkCopilotVersion, which also rewrites both version fields.
                                progressComplete = true;
                                if (checkCopilotVersion())
                                {
                                    progressBar.setValue(0);
                                    statusClear();
                                    updateStatus("MDS_COPILOT_UPTODATE");
                                }
                                else
                                {
                                    statusClear();
                                    updateStatus("MDS_COPILOT_SOFTWARE_VERSION_MISMATCH");
                                    progressBar.setValue(0);
                                }
                            }
                            else
                            {
                                //Update not succesful
                                updateStatus("MDS_UPDATING_COPILOT_VERSION_ERROR");
                                progressComplete = true;
                              progressBar.setValue(0);
                            }
                                progressComplete = true;                
                                buttonEnabler(true);
                                deviceContext.setDeviceState(copilotState);
                    break;
                    case 4://SC1
                        logWriter.write("deviceSoftwareUpdate.getDeviceUpdateInfo(4);");
                                                
                                updateParameters=deviceSoftwareUpdate.getDeviceUpdateInfo(4);
                            
                               deviceSoftwareUpdate.updateDeviceSoftwareVersion(4, updateParameters);
                                
                    break;
                    case 5://SC2
                       updateParameters = deviceSoftwareUpdate.getDeviceUpdateInfo(5);
                       logWriter.write("deviceSoftwareUpdate.getDeviceUpdateInfo()"+updateParameters);
                                
                        deviceSoftwareUpdate.updateDeviceSoftwareVersion(5, updateParameters);
                                    
                        break;
                    case 7://SPR
                        
                        updateParameters=deviceSoftwareUpdate.getDeviceUpdateInfo(7);
                        logWriter.write("deviceSoftwareUpdate.getDeviceUpdateInfo()"+updateParameters);
                        
                       deviceSoftwareUpdate.updateDeviceSoftwareVersion(7,updateParameters);
                            
                     break;
                          
                    case 8://CROSSFIRE
                                        
                            updateParameters = deviceSoftwareUpdate.getDeviceUpdateInfo(8);
                            logWriter.write("deviceSoftwareUpdate.getDeviceUpdateInfo()"+updateParameters);
                              
                             deviceSoftwareUpdate.updateDeviceSoftwareVersion(8, updateParameters);
                                    
                      break;
                }
            }
            catch (InvalidParametersException e) 
            {
                logWriter.write(e.toString());
                errorOccurred = true;
                setStatusMessage("MDS_DOWNLOAD_DRB_FILES_ERROR");
            }
            catch ( InvalidChecksumException e) 
            {
                logWriter.write(e.toString());
                setStatusMessage("MDS_DOWNLOAD_DRB_UPDATE_DEVICE_FAILURE");
                errorOccurred = true;
            }
            catch ( DeviceDownloadFailureException e) 
            {
                logWriter.write(e.toString());
                setStatusMessage("MDS_DOWNLOAD_DRB_UPDATE_DEVICE_FAILURE");
                errorOccurred = true;
            }
            catch (DeviceNotConnectedException e) 
            {
                logWriter.write(e.toString());
                setStatusMessage("DEVICE_NOT_CONNECTED_EXCEPTION");
                errorOccurred = true;
            }
            catch (DeviceBusyException e) 
            {
                logWriter.write(e.toString());
                setStatusMessage("DEVICE_BUSY_EXCEPTION");
                errorOccurred = true;
            }
            catch (DeviceSoftwareUpdateFailureException e) 
            {
                logWriter.write(e.toString());
                setStatusMessage("MDS_DOWNLOAD_DRB_UPDATE_DEVICE_FAILURE");
                errorOccurred = true;
            }
            catch (MalformedURLException e)
            {
                logWriter.write(e.toString());
                setStatusMessage("MDS_DOWNLOAD_DRB_FILES_ERROR");
                errorOccurred = true;
            }
            catch (IOException e)
            {
                logWriter.write(e.toString());
                setStatusMessage("MDS_DOWNLOAD_DRB_FILES_ERROR");
                errorOccurred = true;
            }
            catch (UpdateControllerBusyException e)
            {
                logWriter.write(e.toString());
                setStatusMessage("DEVICE_BUSY_EXCEPTION");
                errorOccurred = true;
            }            
            
            // After a failure the Copilot path also stops the simulated progress and restores the
            // saved device state. errorOccurred is cleared so the next run starts clean.
            if (errorOccurred)
            {
                setStatusMessage("MDS_DEVICEUPDATE_CLOSE_RETRY");
                errorOccurred = false;
                if (getDRBValue() == 2)
                {
                    progressComplete = true;
                    deviceContext.setDeviceState(deviceState);
                }
            }            
            buttonEnabler(true);
            // Only the Copilot keeps Update enabled after a run. For other devices it stays
            // disabled until a later version read in updateDeviceVersionInfo or
            // getReadVersionDevice enables it.
            if (getDRBValue() != 2)
            {
            updateButton.setEnabled(false);
            }
            return null;
        }
    
    
    };
    
    updateVersion.setValue(deviceType);
    updateVersion.start();
        
    return;
}

/**
 * Handles the Update button for the selected tool
 */
class UpdateListener implements ActionListener 
  {
      public void actionPerformed(ActionEvent e) {
            
            statusMessage.setText("");
            progressBar.setValue(0);
            // Non-DRB devices download from DEVICE_VERSION_PATH, trimmed. For the DRB, the content
            // location set by initialize or by the language listener stays in force.
            if(toolComboBox.getSelectedItem() != toolList[1])
            {
                //Set Device Version Path
                String devicePath = MDSApp.getMDSproperties().getProperty("DEVICE_VERSION_PATH");
                deviceSoftwareUpdate.setContentLocation(devicePath.trim());
            }
            // For the Copilot, the port setup and connection are checked and the versions compared
            // first. Only a mismatch starts the simulated progress and the update, and each early
            // exit after the state switch restores the saved state and enables the buttons.
            if(toolComboBox.getSelectedItem() == toolList[0])
            {
                // Saved here so that updateDeviceVersion's Copilot case can put it back after the
                // update.
                deviceState = deviceContext.getDeviceState();
                int configComPort = deviceInit.getComPortConfig(true);
                int coPilotComPort = deviceInit.getComPortConfig(false);
                if (configComPort != 2)
                {
                    showInfo("TechTOOLS has been configured to use COM Port " + coPilotComPort  + " for Co-pilot communication." + 
                           "\nCOM Port " + coPilotComPort + " is currently being used by " + devices[configComPort] + "." +
                           "\nTo change the settings," +
                           "\n1.  Go to Device Options ->Select COM Port Settings" +
                           "\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
                           "\n3.  Connect Co-pilot to COM Port " + coPilotComPort + " of the PC using its Serial Cable" + 
                           "\n4.  Restart TechTOOLS Application");                
                }
                else
                {
                    buttonEnabler(false);
                    updateButton.setEnabled(false);
                    deviceContext.changeToCopilotConnectedState();
                    try
                    {
                    if (!deviceContext.checkConnection(2))
                    {
                        updateStatus("MDS_CANNOT_COMM_WITH_COPILOT");
                        currentBROMVersionField.setText(Localizer
                                                        .localizeString("MDS_CURRENT_VERSION") + " = 0.0");
                        logWriter.write("Cannot communicate with the Copilot");
                        buttonEnabler(true);
                        updateButton.setEnabled(true);
                        deviceContext.setDeviceState(deviceState);
                        return;
                    }
                   }
                catch(Exception ex)
                   {
                    logWriter.write("Exception thrown while getting connection to the Copilot"+ex.toString());
                     updateStatus("MDS_CANNOT_COMM_WITH_COPILOT");
                     buttonEnabler(true);
                         updateButton.setEnabled(true);
                         deviceContext.setDeviceState(deviceState); 
                         return;
                    }
                    if(isCopilotVersionOK())
                    {
                        statusClear();
                        updateStatus("MDS_COPILOT_UPTODATE");
                        buttonEnabler(true);
                        updateButton.setEnabled(true);
                        deviceContext.setDeviceState(deviceState); 
                        return;
                    }
                    logWriter.write("CopilotConnectedState()");
                    //Start Dummy Progress bar
                    initTimer();
                                      updateStatus("MDS_UPDATING_COPILOT_VERSION");                    
                    updateDeviceVersion(2);
                }
            }
            
            else if(toolComboBox.getSelectedItem() == toolList[1]) //DRB Tool
            {
                updateDeviceVersion(0);
            }
            
            else if(toolComboBox.getSelectedItem() == toolList[3])
            {
                logWriter.write("Super Card Case 1");
                updateDeviceVersion(4);
            }
            
            else if(toolComboBox.getSelectedItem() == toolList[4])
            {
                logWriter.write("Super Card Case 2");
                updateDeviceVersion(5);
            }
            
            else if(toolComboBox.getSelectedItem() == toolList[5])
            {
                logWriter.write("Sprinter Case");
                updateDeviceVersion(7);
            }
              
            else if(toolComboBox.getSelectedItem() == toolList[6])
            {
                logWriter.write("Sprinter Case");
                updateDeviceVersion(8);
            }
                
            else if(toolComboBox.getSelectedItem() == toolList[2])
            {
            logWriter.write("st22");
            updateDeviceVersion(1);
            }
            
            else if(!drbNeedsUpdating & (toolComboBox.getSelectedItem() == toolList[1]))
            {
                updateStatus("MDS_DRB_UPTODATE");
            }
            
 }
  }

class refreshButtonListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {

        // For entry 0, Refresh repeats the Copilot check on a worker after the same port test as
        // the other Copilot paths. For every other entry it re-reads the device version for the
        // selected index.
        statusClear();
        
        if(toolComboBox.getSelectedItem()==toolList[0])
        {
            int configComPort = deviceInit.getComPortConfig(true);
            int coPilotComPort = deviceInit.getComPortConfig(false);
            if (configComPort != 2)
            {
                    showInfo("TechTOOLS has been configured to use COM Port " + coPilotComPort  + " for Co-pilot communication." + 
                           "\nCOM Port " + coPilotComPort + " is currently being used by " + devices[configComPort] + "." +
                           "\nTo change the settings," +
                           "\n1.  Go to Device Options ->Select COM Port Settings" +
                           "\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
                           "\n3.  Connect Co-pilot to COM Port " + coPilotComPort + " of the PC using its Serial Cable" + 
                           "\n4.  Restart TechTOOLS Application");
            }
else
        {
        updateStatus("MDS_CHECKING_COPILOT");
        getCopilotInfo();
        }
        }
        else
            getDRBReadVersionInfo();
     }
  }

 class DeviceOptionListener implements ActionListener  {   

     public void actionPerformed(ActionEvent e)  {
      
      // Runs on every selection, including the programmatic ones made by show() and
      // updateDeviceVersionInfo.
      JComboBox dropList = (JComboBox)e.getSource();
      // While a major update is pending the status area is kept, so those selections do not wipe
      // its text.
      if (!majorUpdate)
      {
        statusClear();
      }
      progressBar.setValue(0);
      if(dropList.getSelectedItem() == toolList[1])
      {
        // Copilot checks leave the context in other states, so the saved state is restored before
        // reading the DRB. getAvaibleBROMVersionField then restores the DRB numbers that a Copilot
        // check overwrote.
        deviceContext.setDeviceState(deviceState);        
        getAvaibleBROMVersionField();
        getDRBReadVersionInfo();
        // updateSuccess is false after the dialog was closed with a major update pending (see
        // dispose), so the major-update text is shown again.
        if (!updateSuccess)
        {
        	statusClear();
        	updateStatus("MDS_DRB_MAJOR_UPDATE");
        }
      }
      else if (dropList.getSelectedItem() == toolList[0])
      {
        int configComPort = deviceInit.getComPortConfig(true);
            int coPilotComPort = deviceInit.getComPortConfig(false);
            if (configComPort != 2)
            {
                    showInfo("TechTOOLS has been configured to use COM Port " + coPilotComPort  + " for Co-pilot communication." + 
                           "\nCOM Port " + coPilotComPort + " is currently being used by " + devices[configComPort] + "." +
                           "\nTo change the settings," +
                           "\n1.  Go to Device Options ->Select COM Port Settings" +
                           "\n2.  Select Co-pilot from the list of Devices and Click on Update Button." +
                           "\n3.  Connect Co-pilot to COM Port " + coPilotComPort + " of the PC using its Serial Cable" + 
                           "\n4.  Restart TechTOOLS Application");
                return;

            }
            statusClear();
        updateStatus("MDS_CHECKING_COPILOT");
        getCopilotInfo();
      }
      else
      {
        statusClear();
        getDRBReadVersionInfo();
      }
  }
 }
 
 class DeviceLangListener implements ActionListener  
 {
     public void actionPerformed(ActionEvent e)  
     {    	 
	     // Each language picks its own version-path property and its own DRB, BROM and file-path
	     // getters; English uses DEVICE_VERSION_PATH. The trimmed path becomes the controller's
	     // content location. Nothing happens while deviceSoftwareUpdate is null, since the combo
	     // exists before initialize creates it.
	     String itemSelected= (String)langComboBox.getSelectedItem();	     
	     String path = MDSApp.getMDSproperties().getProperty("DEVICE_VERSION_PATH");
	     if(deviceSoftwareUpdate!=null){
	         if (itemSelected.equals("English") )
	         {
			        path = MDSApp.getMDSproperties().getProperty("DEVICE_VERSION_PATH");
		            setAvaibleBROMVersionField(databaseDRBversion.getDRBVersion(),
                          databaseDRBversion.getBROMVersion(),
                          databaseDRBversion.getDRBVersionPath());
		       }
	        else if (itemSelected.equals("Spanish"))
	        {	        
			        path = MDSApp.getMDSproperties().getProperty("DRB_SP_VERSION_PATH");
		            setAvaibleBROMVersionField(databaseDRBversion.getSpDRBVersion(),
	                                         databaseDRBversion.getSpBROMVersion(),
	                                         databaseDRBversion.getSpVersionPath());
		    }
	        else if (itemSelected.equals("French")) 
	        {   
			        path = MDSApp.getMDSproperties().getProperty("DRB_FR_VERSION_PATH");
		            setAvaibleBROMVersionField(databaseDRBversion.getFrDRBVersion(),
	                                         databaseDRBversion.getFrBROMVersion(),
	                                         databaseDRBversion.getFrDRBVersionPath());
		    }
	        else if (itemSelected.equals("Italian"))
	        {
			        path = MDSApp.getMDSproperties().getProperty("DRB_IT_VERSION_PATH");
		            setAvaibleBROMVersionField(databaseDRBversion.getItDRBVersion(),
	                                         databaseDRBversion.getItBROMVersion(),
	                                         databaseDRBversion.getItDRBVersionPath());
            }
	        else if(itemSelected.equals("German")) 
	        {
			        path = MDSApp.getMDSproperties().getProperty("DRB_DE_VERSION_PATH");
		            setAvaibleBROMVersionField(databaseDRBversion.getDeDRBVersion(),
                          databaseDRBversion.getDeBROMVersion(),
                          databaseDRBversion.getDeVersionPath());
            }
	        // The property for the chosen language must exist, because trim is called on the path.
	        logWriter.write(path.trim());
	        deviceSoftwareUpdate.setContentLocation(path.trim());
	     }
    }
};

public DeviceUpdate(DeviceVersionInfo data, DeviceVersionInfo data1)
{
  // Resets the fields to their declared defaults and builds the dialog without a version table, so
  // initialize skips the version-path setup.
  dbBromversion=null;
  dbDeviceversion=null;
  availdrbVersion = null;
  availbromVersion = null;
  copilotNeedsUpdating = false;
  drbNeedsUpdating = true;
  crossFireVersion = "";
  deviceState = null;
  drbVersionPath=null;
  devicePath=null;
  updateButton = null;
  closeButton = null;
  progressComplete = false; 
  readdrbVersion = new DecimalFormat("00.00");
  readbromVersion = new DecimalFormat("00.00");
  toolLabel = null;
  currentBROMVersionField = null;
  availableBROMVersionField = null;
  availableBROMVersionLabel = null;
  currentBROMVersionLabel = null;
  statusMessage = null;
  progressBar = null;
  updateDialogContentPane = null;
  toolComboBox = null;
  deviceActualversioninfo=null;
  dupate=null;
  databaseDRBversion=null;
  updateParameters=null;
  messagePanel = null;
  majorVersion=0;
  minorVersion=0;
  mdsApp = null;
  deviceComboBoxHandler = null;
  refreshButton = null;
  deviceContext = null;
  deviceSoftwareUpdate = null;  
  initialize();
}

/**
 * Shows Info message when the current port differs from the port configured for the Copilot
 */
private void showInfo (String m) 
{
    JOptionPane.showMessageDialog (this,m);
}


public void dispose()
{
    // The reprogram flag is cleared first so that later disconnect notices are shown again.
    deviceContext.setReProgramDRBstatus(false);

    // With a major update still pending (the same test as in checkVersionUpdate), this disables
    // FLASHTAB, marks the DRB version as wrong in messagePanel and sets updateSuccess to false
    // before closing. The alert naming the database version is skipped when checkVersionUpdate is
    // only reopening the dialog.
    if( (versionHT != null) && (majorVersion >= 1) && ((devicemajorVersion.floatValue() != 0) || (bromActualMajorVersion.floatValue() != 0)))
    {
        logWriter.write("Window is attempted to be disposed when there is a major update");
        mdsApp.disableTab(FLASHTAB,true);
        reEnableFlash = true;
        messagePanel.setWrongDRBVersion(true);
        updateSuccess = false;
        super.dispose();
        String alertMessage = Localizer.localizeString(getLocale(),"UPDATE_DRB_TO_AVAIL") + "(" + databasemajorVersion +") " + Localizer.localizeString(getLocale(),"BY_CLICK_ON_UPDATE");
        if (!oldWindow)
        {
       	    UIFUserInfo.showError(this , alertMessage);
        }
    }
    else
    {
     // Otherwise the dialog closes normally and messagePanel's wrong-version mark is cleared.
     updateSuccess = true;
     super.dispose();
     messagePanel.setWrongDRBVersion(false);
    }
    // oldWindow applies to one dispose only.
    oldWindow = false;
}

/**
 * @param localizeKey
 */
public void setStatusMessage(String localizeKey)
{
	// Replaces the status text instead of appending. A key with no bundle entry, or whose lookup
	// fails, is shown as given, so plain sentences can be passed as well. Placing the caret at 1
	// needs text of at least one character.
	String bundleValue = null;
	try
	{
		bundleValue = Localizer.localizeString(getLocale(),localizeKey);
	}catch(Exception ex)
	{
	}
	finally
	{
		if (bundleValue == null)
		{
			bundleValue = localizeKey;
		}
	}
	statusMessage.setText(bundleValue);
	statusMessage.setCaretPosition(1);
}


private void handleException(java.lang.String localizedBundleKey) {
    
    // Error callback: restores close-on-dispose, unlocks the buttons, clears the reprogram flag,
    // appends the message and empties the bar.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);    
    buttonEnabler(true);    
    deviceContext.setReProgramDRBstatus(false);
    updateStatus(localizedBundleKey);
    progressBar.setValue(0);
}

public void setMessagePanel(MessagePanel mp){
  // Must be called before any version read, since updateDeviceVersionInfo, run and dispose all use
  // messagePanel.
  messagePanel = mp;
}

public void notifyExitMessage(String msg) 
{
    // Completion callback: unlocks close and both combos and appends msg. It fills the bar unless
    // the context's current message code is 121, and re-enables FLASHTAB if dispose had locked it.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    closeButton.setEnabled(true);
    closeButton.requestFocus();
    toolComboBox.setEnabled(true);
    langComboBox.setEnabled(true);
    updateStatus(msg);
    if(deviceContext.getCurrentDRBMessage()!=121)
    {
        notifyProgressBar(100);
    }
    if(reEnableFlash)
    {
        mdsApp.disableTab(FLASHTAB,false);
        reEnableFlash = false;
    }    
    
    // Both update flags are cleared so the next read starts fresh.
    drbNeedsUpdating = false;
    
    minorUpdate = false;
    
    // Serial Interface: the DRBIII must be restarted and the tabs are disabled again
    
    if (bSerialInterface && toolComboBox.getSelectedItem() == toolList[1])
    {
        updateStatus("Please restart DRBIII to complete Update Process");
        MDSApp.setTabContext(true);
        MDSApp.setTabContext(false);
        return;
    }
    
    // Outside the serial DRB case the version is read again to show the result. Then the tab
    // context is enabled, and disabled once more on the serial interface.
    getDRBReadVersionInfo();
    MDSApp.setTabContext(true);
    if (bSerialInterface)
    {
        MDSApp.setTabContext(false);
    }
}

public void updateStatus(String localizedBundleKey, int status)
{
		String message = null;
		// Records status as the current percentage so that updateProgress ignores an equal value.
		// A failed lookup returns from the catch, but the finally still runs and appends the key
		// itself, as it does when the lookup yields null. The caret goes to the last character so
		// the newest line scrolls into view.
		percentage = status;
		try
		{
			message = Localizer.localizeString(getLocale(),localizedBundleKey);
		}catch(Exception ex)
		{
			return;
		}
		finally
		{
			if (message == null)
			{
				message = localizedBundleKey;
			}
			statusMessage.append(message+"\n");
			statusMessage.setCaretPosition(statusMessage.getText().length()-1);
		}   
}

public void notifyProgressBar(int status)
{
	progressBar.setValue(status);
}

public void updateProgress(int progress)
{
	// Overwrites the last five characters of the status text with the new percentage and a
	// newline, so progress updates in place; e.g. 10 writes " 10%\n". The text must already hold
	// at least five characters. A value of zero is stored but not written.
	if(progress != percentage)
	{
		percentage = progress;
		if (percentage != 0)
		{
		statusMessage.replaceRange(getDownloadProgress(percentage)+"\n", statusMessage.getText().length()-5, statusMessage.getText().length());
		}
	}
}

private String getDownloadProgress(int progress)
{
	// Formats progress as a whole percent and pads it on the left. The loop bound shrinks as the
	// string grows, so 1- to 3-character results end at length 4 and 4-character results at 5. For
	// example, 5 gives "  5%", 50 gives " 50%" and 100 gives " 100%".
	String retString = ""; 
	retString = percentInfo.format(progress*0.01);
	for(int i=0;i<(5-retString.length());++i)
	{	
		retString = " "+retString;
	}
	return retString;
}

private void statusClear()
{
    statusMessage.setText("");
}

public void updateStatus(String localizedBundleKey)
{
		// Same as the two-argument form except that percentage is not touched. It appends the
		// localized text, or the key itself when the lookup fails or yields nothing, and moves the
		// caret to the end.
		String message = null;
		try
		{
			message = Localizer.localizeString(getLocale(),localizedBundleKey);
		}catch(Exception ex)
		{
			return;
		}
		finally
		{
			if (message == null)
			{
				message = localizedBundleKey;
			}
			statusMessage.append(message+"\n");
			statusMessage.setCaretPosition(statusMessage.getText().length()-1);
		}   
}

}
