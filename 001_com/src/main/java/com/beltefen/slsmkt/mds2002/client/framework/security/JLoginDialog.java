/*
 * Shows a modal Swing login dialog that signs a user in to one of two server groups: the dealer
 * group (the four MDS_DLR_CONNECT_* values, which take a user id, password and dealer code) and
 * the email group (the MDS_TECH_AUTH_* values, which take an email address and password). The
 * constructor builds the UI through init and makeMidPanel, which read remembered entries from two
 * properties files in the temp directory and an optional server list file. It then blocks in
 * show() until the dialog is disposed or hidden. Enter, the OK button or the key dispatcher run
 * validDateUser, which checks the visible fields, maps the chosen server to an endpoint domain,
 * calls a login client, checks the returned cookie, rewrites the remembered files and disposes on
 * success. Callers then read the outcome through isConnectwithServer, getCookie, getDealerCode and
 * getDfltLocale, whose cookie, dealer code and locale are static and so shared by every instance.
 */
package com.beltefen.slsmkt.mds2002.client.framework.security;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.vo.DCLoginCredentialsVO;
import com.beltefen.slsmkt.mds2002.vo.TALoginCredentialsVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Serves as its own MouseListener and KeyListener; the mouse callbacks are empty, and only
 * keyPressed acts, closing the dialog on Escape when the dialog itself has focus.
 */
public class JLoginDialog extends JDialog implements Constants, MouseListener, KeyListener {
	private static final long serialVersionUID = 1L;
	
	JLabel techName;
	JLabel passName;
	JLabel dealerName;
	JLabel languageLabel;
	UIFButton okButton;
	UIFButton closeButton;
	JLabel serverLabel;

	/**
	 * Order matters: index 0 to 7 here is what changeGUI and validDateUser map to locales (0 is
	 * en_US through 7 pt_BR), and it is the number stored as SELECTED_LANGUAGE_INDEX in the
	 * remembered files.
	 */
	String[] languages = { "English", "Français", "Deutsche", "Español", "italiano", "Nihongo", "Nederlands", "português"  };

	/**
	 * Combo entries used when no server list file was read and the remembered user id doesn't
	 * start with T; makeMidPanel compares index 0 against the dealer values and index 1 against
	 * the email values.
	 */
	String[] defaultServers = { "DealerCONNECT", "TechAuthority" };
	/**
	 * When read from the file it has exactly two slots, [0] from DealerCONNECT_Server and [1] from
	 * TechAuthority_Server; makeMidPanel falls back to defaultServers, so both indices exist for
	 * its comparisons.
	 */
	String[] selectedSrvs = null; //read from the server environment properties file, else the default servers
	/**
	 * Five-entry list shown instead when the remembered dealer user id starts with T or t (see
	 * isTIDUser).
	 */
	String[] tidServers = { "DealerCONNECT", "STAGE DealerCONNECT", "TEST DealerCONNECT", "DEV DealerCONNECT", "TechAuthority"};
	
	//Markers in the TechAuthority login response cookie
	private final CharSequence DC_INVALID_CRED_TECHAUTH = "INVALID";
	/**
	 * validDateUser accepts a response from any server other than MDS_DLR_CONNECT_VAL only if its
	 * text contains this marker and not the INVALID one.
	 */
	private final CharSequence DC_VALID_CRED_TECHAUTH = "SMSESSION=";
	
	protected JList languageList;

	/**
	 * statusMessage shows prompts in black through resetLogin, or errors in red through
	 * displayInvalidLogin.
	 */
	protected JLabel  statusMessage = null, userIdLabel = null;
	protected JTextField  userIdTextField = null, dealerTextField = null ;
	protected JPasswordField  passwordTextField = null;
	protected JPanel logonPanel = null;

	/**
	 * Set to true only in validDateUser, after a login response passes the cookie check;
	 * isConnectwithServer reports it once the blocking constructor returns.
	 */
	private boolean validflag = false ;
	/**
	 * Static, so these values outlive the dialog and are shared by every instance; locale must
	 * have the form ll_CC because the constructor slices it at fixed positions.
	 */
	private static String dealerCode = null;
	private static String locale = null;
	private static String _proxyHost = null;
	private static String _proxyPort = null;
	private static String _proxyUsername = null;
	private static String _proxyPassword = null;
	private static Properties defaultProps = null;

	private String SecurityURL = null;

	private JPanel topPanel = null;

	/**
	 * Static text of the last login response's cookies, set by setCookies and read back by
	 * getCookie and by the email-server marker check.
	 */
	private static String cookie = null;

	/**
	 * The application settings passed to the constructor; every server label, domain key and file
	 * name used in this class is looked up here.
	 */
	private Properties mdsproperties = null;
	/**
	 * Shared static scratch object: init loads all three files into this one instance, so keys
	 * from a later file overwrite the same keys from an earlier one.
	 */
	private static Properties properties = null;
	protected JComboBox serversComboBox;

	/**
	 * Current combo item, refreshed by resetServerUI and changeGUI; validDateUser reads it. It is
	 * first filled when a language selection fires changeGUI, as the initial selection in
	 * makeMidPanel does for the locales it lists.
	 */
	private String serverSelected = null;

	private JCheckBox remCheckbox = null;
	
	private String webServiceDomain;
	private String userId;
	private String dealerCd;
	private LogWriter logWriter = null;
	/**
	 * Passed, trimmed, to the dealer login call in validDateUser.
	 */
	private String mds_TECHCONNECT_APP_ID;
	private String mds_LOGIN_SERVICE_URI;
	/**
	 * True when the constructor got a non-blank locale argument; only then does makeMidPanel
	 * explicitly enable the language list.
	 */
	private boolean isMDSLocale = false;
	
	/**
	 * Email-group counterparts of passwordTextField, userIdTextField and remCheckbox; each pair
	 * shares a grid row, and the switch methods show one member of the pair and hide the other.
	 */
	protected JPasswordField  passwordTextFieldTA = null;
	protected JTextField  emailAddTextFieldTA = null;
	private  JCheckBox remCheckboxTA = null;
	
	/**
	 * Full paths built in init from the java.io.tmpdir value plus the names in MDS_DLR_PROP_FILE
	 * and MDS_TA_PROP_FILE.
	 */
	private String DEALER_CONNECT_PROPERTIES_FILE="";
	private String TECH_AUTHORITY_PROPERTIES_FILE="";

	private File dealerFile=null;
	private File techFile=null;
	
	/**
	 * Reused for whichever remembered file validDateUser rewrites; it is opened and closed within
	 * a single branch.
	 */
	private FileOutputStream fileOutputStream;
	
	/**
	 * Holds the domain chosen from the MDS_DOMAIN_* or
	 * MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_ONLINE/STAGE keys; validDateUser then maps it to the
	 * endpoint domain.
	 */
	private String serverName;
	
	/**
	 * Separate from mdsproperties; the constructor stores its argument in mdsproperties, not here.
	 */
	Properties MDSproperties;
	
	/**
	 * Remembered entries from the two files, null when a file is missing; validDateUser replaces
	 * them when it rewrites a file with its remember box ticked.
	 */
	private DCLoginCredentialsVO dcLoginCredentialsVO = null;
	private TALoginCredentialsVO taLoginCredentialsVO = null;
	
	/**
	 * Joined from MDS_SERVER_ENV_PROP_FOLDER and MDS_SERVER_ENV_PROP_FILE with no separator added,
	 * so the folder value must end with one.
	 */
	private String mdsSrvEnvProptyFile = "";
	private File mdsSrvSlctFile = null;
	
	/**
	 * SERVERSELECTED from the remembered files; when both files exist, the email file's value wins
	 * because init reads that file second.
	 */
	private String preSelServer = null;
	
	/**
	 * Set when the remembered dealer user id starts with T or t; it selects tidServers for the
	 * combo and preselects preSelServer there.
	 */
	private boolean isTIDUser = false;
	
	/**
	 * Called by ServerComboBoxListener on every combo change; the event argument is not read. A
	 * selection matching none of the six configured values leaves the fields as they are, and
	 * exceptions from the switch methods are only printed.
	 */
	public void resetServerUI(ActionEvent e) {
		// The cast relies on the combo holding Strings, which each of the three server lists
		// supplies.
		serverSelected = (String) serversComboBox.getSelectedItem();

		//Switch the input fields to match the selected server
		if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) 
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")) ) {

			try {
				dealerConnectENGUI();
			} catch (Exception lc_ex) {
				lc_ex.printStackTrace();
			}
			
		}  else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL"))
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL"))) {
			try {
				techAuthorityENGUI();
			} catch (Exception lc_ex) {
				lc_ex.printStackTrace();
			}
		
		} 

	}

	
	/**
	 * Shows the email and email-password fields and hides the dealer ones. The remembered email is
	 * refilled only when remCheckboxTA is already ticked and email entries were loaded. Otherwise
	 * both email fields are cleared and the tick removed. The password is never filled from
	 * storage; in the remembered branch the field keeps whatever it holds.
	 */
	public void techAuthorityENGUI() throws FileNotFoundException, IOException{
		/*
		 * Check TA credentials and switch text boxes 
		 */
		if (remCheckboxTA.isSelected()  && null!=taLoginCredentialsVO) {
				userIdTextField.setVisible(false);
				emailAddTextFieldTA.setVisible(true);
				emailAddTextFieldTA.setText(taLoginCredentialsVO.getEmailAddress());
				
				passwordTextField.setVisible(false);
				passwordTextFieldTA.setVisible(true);
				
				remCheckbox.setVisible(false);
				remCheckboxTA.setVisible(true);
				remCheckboxTA.setSelected(true);
		} else {
			userIdTextField.setVisible(false);
			emailAddTextFieldTA.setVisible(true);
			emailAddTextFieldTA.setText("");
			
			passwordTextField.setVisible(false);
			passwordTextFieldTA.setVisible(true);
			passwordTextFieldTA.setText("");
					
			remCheckbox.setVisible(false);
			remCheckboxTA.setVisible(true);
			remCheckboxTA.setSelected(false);
		}
		
		// Relabels the shared first-row label for email login; the dealer row below is hidden
		// rather than relabelled.
		techName.setText(Localizer.localizeString("MDS_TECH_AUTH_TXT_LBL"));
		
		dealerName.setVisible(false);
		dealerTextField.setVisible(false);
		remCheckbox.setText(Localizer.localizeString("MDS_REMEM_LBL"));
		statusMessage.setText(Localizer.localizeString("MDS_ENTER_LOGIN_INFO"));
	}
	
	/**
	 * Mirror of techAuthorityENGUI for the dealer group: the remembered user id and dealer code
	 * come back only when remCheckbox is ticked and dealer entries were loaded; otherwise the user
	 * id, password and dealer code are cleared.
	 */
	public void dealerConnectENGUI() throws FileNotFoundException, IOException{
		/*
		 * Check DC credentials and switch text boxes 
		 */
		if (remCheckbox.isSelected() && null!=dcLoginCredentialsVO) {
			emailAddTextFieldTA.setVisible(false);
			userIdTextField.setVisible(true);
			userIdTextField.setText(dcLoginCredentialsVO.getUserID());
			
			passwordTextFieldTA.setVisible(false);
			passwordTextField.setVisible(true);
			
			// The dealer row's visibility is set after this block, so that row shows in both
			// branches.
			dealerTextField.setText(dcLoginCredentialsVO.getDealercode());
			
			remCheckboxTA.setVisible(false);
			remCheckbox.setVisible(true);
			remCheckbox.setSelected(true);
		} else {			
			emailAddTextFieldTA.setVisible(false);
			userIdTextField.setVisible(true);
			userIdTextField.setText("");
			
			passwordTextFieldTA.setVisible(false);
			passwordTextField.setVisible(true);
			passwordTextField.setText("");
					
			
			dealerTextField.setText("");
			
			remCheckboxTA.setVisible(false);
			remCheckbox.setVisible(true);
			remCheckbox.setSelected(false);
		}		
		
		// techName labels whichever of userIdTextField or emailAddTextFieldTA is visible, so each
		// switch resets it.
		techName.setText(Localizer.localizeString("MDS_USER_ID"));
		dealerName.setText(Localizer.localizeString("MDS_DEALER_CODE"));

		dealerName.setVisible(true);
		dealerTextField.setVisible(true);
		remCheckbox.setText(Localizer.localizeString("MDS_REMEM_LBL"));
		statusMessage.setText(Localizer.localizeString("MDS_ENTER_LOGIN_INFO"));
	}

	/**
	 * Builds and shows the dialog. Because it is modal, show() at the end blocks, and the
	 * constructor returns only after the dialog is disposed or hidden. A blank locale_arg falls
	 * back to the LOCALE application property. Either value must have at least five characters in
	 * ll_CC form; for example, fr_CA gives language fr and country CA for the JVM default locale.
	 */
	public JLoginDialog(String mds_TECHCONNECT_APP_ID, String mds_LOGIN_SERVICE_URI,LogWriter logWriter, 
			String locale_arg, Properties MDSproperties) {
		super();
		setTitle("TechTOOLS");
		setResizable(false);
		setModal(true);
		this.logWriter = logWriter;
		this.mdsproperties = MDSproperties;
		this.setMds_TECHCONNECT_APP_ID(mds_TECHCONNECT_APP_ID);
		this.setMds_LOGIN_SERVICE_URI(mds_LOGIN_SERVICE_URI);
		System.out.println("JLoginDialog Ver 12FEB2018 ");
		logWriter.write("JLoginDialog Ver 12FEB2018 ");
		
		//set the locale value
		if(!locale_arg.trim().equals("")){
			// Writes the static locale, so getDfltLocale and getLocaleValue report this value to
			// other code as well.
			this.locale =locale_arg.trim();
			isMDSLocale = true;
		}else{
			this.locale =MDSApp.getMDSproperties().getProperty("LOCALE");
		}
		String lang = locale.substring(0, 2);
		String country = locale.substring(3, 5);
		Locale.setDefault(new Locale(lang, country));
		
		// Sizes the dialog to half the screen width and half the height plus 80, placed a quarter
		// in; on a 1920x1080 screen this gives a 960x620 window at (480, 190).
		Dimension dimension = getToolkit().getScreenSize();
		int width = (int) dimension.getWidth() / 2;
		int height = ((int) dimension.getHeight() / 2) + 80;

		setLocation(width / 2, ((int) dimension.getHeight() / 4) - 80);
		setSize(width, height);

		// init builds every field before the dispatcher below can route Enter to validDateUser,
		// which reads those fields.
		init();
		// Registered with the global focus manager, so while registered it sees key presses for
		// every window of the application, not only this dialog; returning false lets each event
		// go on to its normal target.
		final KeyEventDispatcher keyDispatcher = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				boolean returnValue = false;

				if (e.getID() == KeyEvent.KEY_PRESSED) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						validDateUser();
					} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						dispose();
					}
				}
				return returnValue;
			}
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);

		addKeyListener(this);
		// windowClosed fires after dispose, and removing the dispatcher there keeps Enter and
		// Escape in other windows from reaching this closed dialog.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}

			public void windowClosed(WindowEvent e) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
			}
		});
		// show() is the deprecated form of setVisible(true); on a modal dialog it returns only
		// once the dialog is closed or hidden.
		show();
	}

	/**
	 * Fired by the language list's selection and mouse listeners. It sets the JVM default locale
	 * from the list index, reads the current combo item into serverSelected, then relabels every
	 * control through Localizer and resets their fonts to 18 point. An index outside 0 to 7, such
	 * as -1 when nothing is selected, leaves the default locale as it was.
	 */
	public void changeGUI() {
		if (languageList.getSelectedIndex() == 0) {
			Locale.setDefault(new Locale("en", "US"));
		} else if (languageList.getSelectedIndex() == 1) {
			Locale.setDefault(new Locale("fr", "CA"));
		} else if (languageList.getSelectedIndex() == 2) {
			Locale.setDefault(new Locale("de", "DE"));
		} else if (languageList.getSelectedIndex() == 3) {
			Locale.setDefault(new Locale("es", "ES"));
		} else if (languageList.getSelectedIndex() == 4) {
			Locale.setDefault(new Locale("it", "IT"));
		} else if (languageList.getSelectedIndex() == 5) {
			Locale.setDefault(new Locale("ja", "JP"));
		} else if (languageList.getSelectedIndex() == 6) {
			Locale.setDefault(new Locale("nl", "BE"));
		} else if (languageList.getSelectedIndex() == 7) {
			Locale.setDefault(new Locale("pt", "BR"));
		}
		// Refreshing serverSelected here as well gives validDateUser a value before the combo is
		// ever touched.
		serverSelected = (String) serversComboBox.getSelectedItem();
		if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) ||
				serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")) ) {
			
			techName.setText(Localizer.localizeString("MDS_USER_ID"));
			dealerName.setText(Localizer.localizeString("MDS_DEALER_CODE"));

		} else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL"))
				|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL"))) {
			// For email servers the dealer row is hidden; for dealer servers this method does not
			// change its visibility.
			techName.setText(Localizer.localizeString("MDS_TECH_AUTH_TXT_LBL"));
			dealerName.setVisible(false);
			dealerTextField.setVisible(false);
		}
		passName.setText(Localizer.localizeString("MDS_PASSWORD"));
		serverLabel.setText(Localizer.localizeString("MDS_SERVER_SELECTION"));
		languageLabel.setText(Localizer.localizeString("MDS_LANGUAGE"));
		okButton.setText(Localizer.localizeString("MDS_OK"));
		closeButton.setText(Localizer.localizeString("MDS_CLOSE"));
		remCheckbox.setText(Localizer.localizeString("MDS_REMEM_LBL"));
		remCheckboxTA.setText(Localizer.localizeString("MDS_REMEM_LBL"));
		statusMessage.setText(Localizer.localizeString("MDS_ENTER_LOGIN_INFO"));
		passName.setFont(new Font("",Font.PLAIN,18));
		serverLabel.setFont(new Font("",Font.PLAIN,18));
		languageLabel.setFont(new Font("",Font.PLAIN,18));
		remCheckbox.setFont(new Font("",Font.PLAIN,18));
		remCheckboxTA.setFont(new Font("",Font.PLAIN,18));
		statusMessage.setFont(new Font("",Font.PLAIN,18));
		techName.setFont(new Font("",Font.PLAIN,18));
		dealerName.setFont(new Font("",Font.PLAIN,18));
	}

	/**
	 * Loads the file into props, adding to or overwriting keys already present rather than
	 * clearing them; the stream is closed even if load throws, and the IOException reaches the
	 * caller.
	 */
	private void loadProperties(Properties props, File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			props.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Shows the message in red; resetLogin is what turns the colour back to black.
	 */
	private void displayInvalidLogin(String lc_statusMsg) {
		statusMessage.setForeground(Color.red);
		statusMessage.setText(lc_statusMsg);

	}

	/**
	 * Opens a connection set for both input and output, with caching off and Content-Type
	 * application/object. Any exception while opening or configuring is swallowed, so the caller
	 * gets null when openConnection itself fails.
	 */
	public static HttpURLConnection getConnection(URL lc_webURL) {

		HttpURLConnection lc_connection = null;

		try {
			lc_connection = (HttpURLConnection) lc_webURL.openConnection();
			lc_connection.setDoInput(true);
			lc_connection.setDoOutput(true);
			lc_connection.setUseCaches(false);
			lc_connection.setAllowUserInteraction(true);
			lc_connection.setRequestProperty("Content-Type", "application/object");
		} catch (Exception lc_ex) {
		}
		return lc_connection;
	}

	/**
	 * Reads the static cookie text, so it reflects the most recent login by any instance; it is
	 * null before any login has returned cookies.
	 */
	public String getCookie() {
		return this.cookie;
	}

	public String getDfltLocale() {
		return this.locale;
	}

	public String getDealerCode() {
		return this.dealerCode;
	}

	/**
	 * Runs once, because the logonPanel null check makes later calls do nothing. It first reads
	 * remembered entries, then builds the buttons and the mid panel, and finally restores the
	 * stored language index. Read failures are only logged; the value objects stay null or partly
	 * filled, and the dialog is still built.
	 */
	protected void init() {
		
		if (logonPanel == null) {
			
			// The java.io.tmpdir value is joined directly with the configured file name, so the
			// resulting path depends on whether the temp path ends with a separator.
			DEALER_CONNECT_PROPERTIES_FILE = System.getProperty("java.io.tmpdir").concat(mdsproperties.getProperty("MDS_DLR_PROP_FILE"));
			System.out.println("DEALER_CONNECT_PROPERTIES_FILE : " + DEALER_CONNECT_PROPERTIES_FILE);
			TECH_AUTHORITY_PROPERTIES_FILE = System.getProperty("java.io.tmpdir").concat(mdsproperties.getProperty("MDS_TA_PROP_FILE"));
			mdsSrvEnvProptyFile = mdsproperties.getProperty("MDS_SERVER_ENV_PROP_FOLDER").concat(mdsproperties.getProperty("MDS_SERVER_ENV_PROP_FILE"));
			// One Properties object serves all three files below. A key missing from a later file
			// keeps the earlier file's value; for example, an email file without
			// SELECTED_LANGUAGE_INDEX reports the dealer file's index.
			properties = new Properties();
			dealerFile = new File(DEALER_CONNECT_PROPERTIES_FILE);
			techFile = new File(TECH_AUTHORITY_PROPERTIES_FILE);
			mdsSrvSlctFile = new File(mdsSrvEnvProptyFile);
			
			System.out.println("File check DEALER_CONNECT_PROPERTIES_FILE : " + dealerFile.exists() + " TECH_AUTHORITY_PROPERTIES_FILE : " + techFile.exists() + " mdsSrvEnvProptyFile : " + mdsSrvSlctFile.exists() );
			logWriter.write("File check DEALER_CONNECT_PROPERTIES_FILE : " + dealerFile.exists() + " TECH_AUTHORITY_PROPERTIES_FILE : " + techFile.exists() + " mdsSrvEnvProptyFile : " + mdsSrvSlctFile.exists() );
		
			try{
				
				if (dealerFile.exists()) {
					dcLoginCredentialsVO = new DCLoginCredentialsVO();

					loadProperties(properties, dealerFile);
					dcLoginCredentialsVO.setUserID(properties.getProperty("USERID"));
					dcLoginCredentialsVO.setPassword(properties.getProperty("PASSWORD"));
					dcLoginCredentialsVO.setDealercode(properties.getProperty("DEALERCODE"));
					// A blank or missing index becomes 0, the first language. A non-numeric value
					// throws, and the catch below logs it and skips the rest of the loading.
					String lc_langIndex = properties.getProperty("SELECTED_LANGUAGE_INDEX");
					if(null != lc_langIndex && !lc_langIndex.trim().equalsIgnoreCase("")){	
						dcLoginCredentialsVO.setSelected_index(Integer.valueOf(lc_langIndex));
					}else{
						dcLoginCredentialsVO.setSelected_index(0);
					}		
					preSelServer = properties.getProperty("SERVERSELECTED");
					// A remembered id starting with T or t, such as T1234, switches the combo to
					// the five-entry tidServers list in makeMidPanel.
					if(dcLoginCredentialsVO.getUserID() != null && !dcLoginCredentialsVO.getUserID().trim().equalsIgnoreCase("") 
								&& (dcLoginCredentialsVO.getUserID().trim().startsWith("T", 0) || dcLoginCredentialsVO.getUserID().trim().startsWith("t", 0))){
						isTIDUser = true;
					}		
				}	
				
				if (techFile.exists()) {
					taLoginCredentialsVO = new TALoginCredentialsVO();

					loadProperties(properties, techFile);
					taLoginCredentialsVO.setEmailAddress(properties.getProperty("EMAILID"));
					taLoginCredentialsVO.setTaPassword(properties.getProperty("PASSWORD"));
					String lc_langIndex = properties.getProperty("SELECTED_LANGUAGE_INDEX");
					if(null != lc_langIndex && !lc_langIndex.trim().equalsIgnoreCase("")){	
						taLoginCredentialsVO.setSelected_index(Integer.valueOf(lc_langIndex));
					}else{
						taLoginCredentialsVO.setSelected_index(0);
					}					
					// This overwrites the dealer file's value, so when both files exist the server
					// comes from this one; validDateUser writes the same SERVERSELECTED into both
					// files, so the two normally agree.
					preSelServer = properties.getProperty("SERVERSELECTED");
				}
				
				if (mdsSrvSlctFile.exists()) {
					loadProperties(properties, mdsSrvSlctFile);
					// Two fixed slots; a key missing from the file leaves its slot null.
					selectedSrvs = new String[2];
					selectedSrvs[0] = properties.getProperty("DealerCONNECT_Server");
					selectedSrvs[1] = properties.getProperty("TechAuthority_Server");
					System.out.println("Selected Srvs Length : " + selectedSrvs.length + " DealerCONNECT : " + selectedSrvs[0] + " TechAuthority : " + selectedSrvs[1]);
					logWriter.write("Selected Srvs Length : " + selectedSrvs.length + " DealerCONNECT : " + selectedSrvs[0] + " TechAuthority : " + selectedSrvs[1]);
				}
				
				
			}catch(Exception lc_ex){
				System.out.println("Exception occured while reading the strored credentials Properties : " + lc_ex.toString());
				logWriter.write("Exception occured while reading the strored credentials Properties : " + lc_ex.toString());
			}
			
			// The content uses BorderLayout, with the field grid in the centre and the OK and
			// Close buttons below.
			logonPanel = new JPanel();
			logonPanel.setLayout(new java.awt.BorderLayout());
			JPanel midPanel = new JPanel();
			midPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.gray));

			// LOWER PANEL (BUTTONS)
			JPanel lowerPanel = new JPanel();
			okButton = new UIFButton(Localizer.localizeString("MDS_OK"));
			okButton.setMnemonic('O');
			okButton.setSelected(true);
			// OK runs the same validDateUser path as the Enter key.
			okButton.addActionListener(new OkButtonListener());

			closeButton = new UIFButton(Localizer.localizeString("MDS_CLOSE"));//CLOSE
			closeButton.setMnemonic('C');
			closeButton.addActionListener(new CloseButtonListener());
			lowerPanel.add(okButton);
			lowerPanel.add(closeButton);

			// makeMidPanel creates languageList and the other fields, so the language restore
			// below must come after this call.
			logonPanel.add(makeMidPanel(), BorderLayout.CENTER);
			logonPanel.add(lowerPanel, BorderLayout.SOUTH);

			getContentPane().add(logonPanel);
			
			// The dealer file's index takes precedence over the email file's. This runs after
			// makeMidPanel's locale-based selection and overrides it, and any change fires
			// changeGUI through the list's selection listener.
			if(null != dcLoginCredentialsVO && dcLoginCredentialsVO.getSelected_index() >= 0){
				languageList.setSelectedIndex(dcLoginCredentialsVO.getSelected_index());
				languageList.ensureIndexIsVisible(dcLoginCredentialsVO.getSelected_index());
			}else if(null != taLoginCredentialsVO && taLoginCredentialsVO.getSelected_index() >= 0){
				languageList.setSelectedIndex(taLoginCredentialsVO.getSelected_index());
				languageList.ensureIndexIsVisible(taLoginCredentialsVO.getSelected_index());
			}
			
		}	
		
	}

	/**
	 * True only once validDateUser has accepted a login; it is read after the constructor returns,
	 * since show() blocks until then.
	 */
	public boolean isConnectwithServer() {
		if (validflag == true) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs only when the dialog itself holds keyboard focus; the key dispatcher in the constructor
	 * already handles Escape whichever component has focus.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			dispose();
		}
	}

	public void keyReleased(KeyEvent e) {

	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Builds the field grid once and caches it in topPanel. Each row pairs a label with gridwidth
	 * RELATIVE and a field that ends the row with REMAINDER. The dealer and email variants of the
	 * user id, password and remember box take the same rows and are toggled by visibility. It also
	 * picks the combo list, restores the remembered server and fills the remembered fields.
	 */
	private JPanel makeMidPanel() {

		if (topPanel == null) {
			topPanel = new JPanel();

			GridBagLayout g = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();

			topPanel.setLayout(g);

			c.anchor = GridBagConstraints.WEST;

			{
				c.insets = new Insets(10, 5, 5, 5);
			}

			passwordTextField = (JPasswordField) new JPasswordField();
			passwordTextField.setPreferredSize(new Dimension(160, 28));
			passwordTextField.setFont(new Font("",Font.PLAIN,18));
			
			passwordTextFieldTA = (JPasswordField) new JPasswordField();
			passwordTextFieldTA.setPreferredSize(new Dimension(160, 28));
			passwordTextFieldTA.setFont(new Font("",Font.PLAIN,18));
			
			passName = new JLabel(Localizer.localizeString("MDS_PASSWORD"));
			dealerName = new JLabel(Localizer.localizeString("MDS_DEALER_CODE"));
			languageLabel = new JLabel(Localizer.localizeString("MDS_LANGUAGE"));
			serverLabel = new JLabel(Localizer.localizeString("MDS_SERVER_SELECTION"));
			remCheckbox = new JCheckBox(Localizer.localizeString("MDS_REMEM_LBL"));
			remCheckboxTA = new JCheckBox(Localizer.localizeString("MDS_REMEM_LBL"));
			
			languageList = new JList(languages);
			languageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Set when the remembered server is neither of the two current entries; the setup
			// further down then forces the dealer layout with any remembered dealer values.
			boolean reenterCred = false;
			
			//Set the fonts 
			passName.setFont(new Font("",Font.PLAIN,18));
			dealerName.setFont(new Font("",Font.PLAIN,18));
			languageLabel.setFont(new Font("",Font.PLAIN,18));
			serverLabel.setFont(new Font("",Font.PLAIN,18));
			remCheckbox.setFont(new Font("",Font.PLAIN,18));
			remCheckboxTA.setFont(new Font("",Font.PLAIN,18));
			languageList.setFont(new Font("",Font.PLAIN,18));
			
			// Priority order: T-prefixed ids get tidServers, then a server list file's entries,
			// then defaultServers.
			if(isTIDUser){
				serversComboBox = new JComboBox(tidServers);
			}else{
				if(null !=selectedSrvs && selectedSrvs.length > 0){
					serversComboBox = new JComboBox(selectedSrvs);
				}else{
					serversComboBox = new JComboBox(defaultServers);
				}
			}
			serversComboBox.setFont(new Font("",Font.PLAIN,18));
			
			// Guarantees that selectedSrvs[0] and selectedSrvs[1] exist for the comparisons below.
			if(null == selectedSrvs){
				selectedSrvs = defaultServers;
			}
			// Chooses the first label and the combo selection from the remembered server. The
			// email branch needs the value to equal selectedSrvs[1], and the dealer branch needs
			// it to equal selectedSrvs[0]. A value matching neither entry, including the empty
			// value written when remember was off, sets reenterCred.
			if(preSelServer == null){
				techName = new JLabel(Localizer.localizeString("MDS_USER_ID"));
			}else if(preSelServer != null && (preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) 
					|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))
					&& preSelServer.trim().equalsIgnoreCase(selectedSrvs[1])){
				serversComboBox.setSelectedItem(preSelServer);
				// The first-row label reads the email prompt when the dialog starts on an email
				// server.
				techName = new JLabel(Localizer.localizeString("MDS_TECH_AUTH_TXT_LBL"));
				
			}else if(preSelServer != null && (preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) 
					|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
					|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
					|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))
					&& preSelServer.trim().equalsIgnoreCase(selectedSrvs[0])){
				serversComboBox.setSelectedItem(preSelServer);
				techName = new JLabel(Localizer.localizeString("MDS_USER_ID"));
			}else if(preSelServer != null && (!preSelServer.trim().equalsIgnoreCase(selectedSrvs[0]) && !preSelServer.trim().equalsIgnoreCase(selectedSrvs[1]))){
				techName = new JLabel(Localizer.localizeString("MDS_USER_ID"));
				reenterCred = true;	
			}
			
			if(null !=techName){
				techName.setFont(new Font("",Font.PLAIN,18));
			}		
			
			// For T-prefixed ids the remembered server is selected from the five-entry list,
			// whichever branch above ran.
			if(isTIDUser){
				serversComboBox.setSelectedItem(preSelServer);
			}
						
			// Added after the setSelectedItem calls above, so those initial selections don't
			// trigger resetServerUI.
			serversComboBox.addActionListener(new ServerComboBoxListener());

			if(isMDSLocale){
				languageList.setEnabled(true);
			}					
			// Both a click and a settled selection change call changeGUI, so a click that also
			// changes the selection relabels the dialog twice.
			MouseAdapter ma = new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					if (e.getSource() == languageList)
						changeGUI();
				}
			};
			ListSelectionListener lsl = new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips intermediate events while a selection is still being adjusted.
					if (e.getValueIsAdjusting())
						return;
					changeGUI();
				}
			};
			languageList.addMouseListener(ma);
			languageList.addListSelectionListener(lsl);
			JScrollPane sp = new JScrollPane(languageList);
			// Only two languages show at once; init uses ensureIndexIsVisible to scroll to the
			// restored one.
			languageList.setVisibleRowCount(2);

			{
				c.fill = GridBagConstraints.HORIZONTAL;
				c.gridwidth = GridBagConstraints.RELATIVE;
	
				g.setConstraints(techName, c);
				topPanel.add(techName);
			}

			{
				// Dealer user id field; it starts from getUserId, which is null on a fresh dialog,
				// and remembered values are applied further down.
				userIdTextField = new JTextField(12);
				c.gridwidth = GridBagConstraints.REMAINDER;
				userIdTextField.setText(this.getUserId());
				userIdTextField.setEditable(true);
				userIdTextField.setPreferredSize(new Dimension(160, 28));
				userIdTextField.setFont(new Font("",Font.PLAIN,18));
				g.setConstraints(userIdTextField, c);
				topPanel.add(userIdTextField);

			}
			
			{
				// Takes the same row position directly below the user id field; the setup below
				// leaves at most one of the two visible.
				emailAddTextFieldTA = new JTextField(12);
				c.gridwidth = GridBagConstraints.REMAINDER;
				emailAddTextFieldTA.setText(this.getUserId());
				emailAddTextFieldTA.setEditable(true);
				emailAddTextFieldTA.setPreferredSize(new Dimension(160, 28));
				emailAddTextFieldTA.setFont(new Font("",Font.PLAIN,18));
				g.setConstraints(emailAddTextFieldTA, c);
				topPanel.add(emailAddTextFieldTA);

			}

			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.RELATIVE;

				g.setConstraints(passName, c);
				topPanel.add(passName);

				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(passwordTextField, c);
				topPanel.add(passwordTextField);
				
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(passwordTextFieldTA, c);
				topPanel.add(passwordTextFieldTA);
				// The email password starts hidden; later branches reveal it for a remembered
				// email server.
				passwordTextFieldTA.setVisible(false);
				
			}

			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.RELATIVE;

				g.setConstraints(dealerName, c);
				topPanel.add(dealerName);
				dealerTextField = new JTextField(12);
				// dealerCode is static and may hold a value from an earlier login, but the setText
				// with getDealerCd two lines down replaces it.
				dealerTextField.setText(dealerCode);
				c.gridwidth = GridBagConstraints.REMAINDER;
				dealerTextField.setText(this.getDealerCd());
				dealerTextField.setEditable(true);
				dealerTextField.setPreferredSize(new Dimension(160, 28));
				dealerTextField.setFont(new Font("",Font.PLAIN,18));
				g.setConstraints(dealerTextField, c);
				topPanel.add(dealerTextField);

			}
			
			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.RELATIVE;

				g.setConstraints(serverLabel, c);
				topPanel.add(serverLabel);
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(serversComboBox, c);
				topPanel.add(serversComboBox);
			}

			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.RELATIVE;

				g.setConstraints(languageLabel, c);
				topPanel.add(languageLabel);
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(sp, c);
				topPanel.add(sp);
			}

			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(remCheckbox, c);
				topPanel.add(remCheckbox);
			}
			
			{
				c.insets = new Insets(5, 5, 5, 5);
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(remCheckboxTA, c);
				topPanel.add(remCheckboxTA);
				
				// With no remembered server the dealer layout is the default, so the email field
				// and the email remember box are hidden.
				if(preSelServer == null || preSelServer.equalsIgnoreCase("")){					
					remCheckbox.setVisible(true);
					remCheckboxTA.setVisible(false);
					emailAddTextFieldTA.setVisible(false);
				}
			}

			{
				// The status row spans the grid width below the remember boxes; changeGUI and the
				// switch methods rewrite its text.
				statusMessage = new JLabel(Localizer.localizeString("MDS_ENTER_LOGIN_INFO"));
				c.gridwidth = GridBagConstraints.REMAINDER;
				g.setConstraints(statusMessage, c);
				topPanel.add(statusMessage);
			}

			// Maps the current locale to a list index, with both regional variants sharing one
			// entry; for example, fr_FR selects index 1 just as fr_CA does. An unlisted locale
			// leaves nothing selected, so changeGUI is not triggered here.
			if (locale.equals("en_US") || locale.equals("en_CA")) {
				languageList.setSelectedIndex(0);
			} else if (locale.equals("fr_CA") || locale.equals("fr_FR")) {
				languageList.setSelectedIndex(1);
			} else if (locale.equals("de_DE") || locale.equals("de_CH")) {
				languageList.setSelectedIndex(2);
			} else if (locale.equals("es_ES") || locale.equals("es_MX")) {
				languageList.setSelectedIndex(3);
			} else if (locale.equals("it_IT")) {
				languageList.setSelectedIndex(4);
			} else if (locale.equals("ja_JP")) {
				languageList.setSelectedIndex(5);
			} else if (locale.equals("nl_BE") || locale.equals("nl_NL")) {
				languageList.setSelectedIndex(6);
			} else if (locale.equals("pt_BR") || locale.equals("pt_PT")) {
				languageList.setSelectedIndex(7);
			}
			
			try{	
				
				// Fills the layout from whichever remembered file matches the remembered server,
				// checking the dealer group first.
				if (dealerFile.exists() && null != dcLoginCredentialsVO && null != preSelServer && (preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) 
						|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
						|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
						|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL"))) ){				
				
					userIdTextField.setText(dcLoginCredentialsVO.getUserID());
					dealerTextField.setText(dcLoginCredentialsVO.getDealercode());
					
					dealerName.setVisible(true);
					dealerTextField.setVisible(true);
					
					userIdTextField.setVisible(true);
					emailAddTextFieldTA.setVisible(false);
					
					passwordTextField.setVisible(true);
					passwordTextFieldTA.setVisible(false);
					
					remCheckboxTA.setVisible(false);

					// A non-empty remembered id ticks the remember box, so the next successful
					// login rewrites the file with the new values.
					if(null != dcLoginCredentialsVO &&  !dcLoginCredentialsVO.getUserID().trim().equalsIgnoreCase("")){					
						remCheckbox.setSelected(true);
					}
					
				}else if(techFile.exists() && null != taLoginCredentialsVO && null != preSelServer && (preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL"))
						|| preSelServer.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))){
							emailAddTextFieldTA.setText(taLoginCredentialsVO.getEmailAddress());
							
							userIdTextField.setVisible(false);
							emailAddTextFieldTA.setVisible(true);
							
							dealerName.setVisible(false);
							dealerTextField.setVisible(false);
							passwordTextField.setVisible(false);
							passwordTextFieldTA.setVisible(true);
							remCheckbox.setVisible(false);
							
							if(null != taLoginCredentialsVO && !taLoginCredentialsVO.getEmailAddress().trim().equalsIgnoreCase("")){					
								remCheckboxTA.setSelected(true);
							}							
				}
				
				// Overrides the layout above: when the remembered server is not in the combo, the
				// dealer fields are shown with any remembered dealer values.
				if(reenterCred){
					
					emailAddTextFieldTA.setVisible(false);
					
					userIdTextField.setVisible(true);
					
					passwordTextField.setVisible(true);
					passwordTextFieldTA.setVisible(false);
					
					dealerName.setVisible(true);
					dealerTextField.setVisible(true);
					remCheckbox.setVisible(true);
					remCheckboxTA.setVisible(false);
					
					if(null != dcLoginCredentialsVO){
						userIdTextField.setText(dcLoginCredentialsVO.getUserID());
						dealerTextField.setText(dcLoginCredentialsVO.getDealercode());
						if(!dcLoginCredentialsVO.getUserID().trim().equalsIgnoreCase("")){					
							remCheckbox.setSelected(true);
						}
					}
					
				}
				
				// Ticks each remember box whenever its group has a non-empty remembered value,
				// whichever layout is showing.
				if(null != dcLoginCredentialsVO &&  !dcLoginCredentialsVO.getUserID().trim().equalsIgnoreCase("")){					
					remCheckbox.setSelected(true);
				}
				
				if(null != taLoginCredentialsVO &&  !taLoginCredentialsVO.getEmailAddress().trim().equalsIgnoreCase("")){					
					remCheckboxTA.setSelected(true);
				}
				
			}catch(Exception lc_ex){
				System.out.println("Exception occured while reading the strored credentials Properties : " + lc_ex.toString());
				logWriter.write("Exception occured while reading the strored credentials Properties : " + lc_ex.toString());
			}
			

		}
		return topPanel;

	}

	/**
	 * Close disposes without setting validflag, so isConnectwithServer stays false.
	 */
	class CloseButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			dispose();
		}
	}

	class ServerComboBoxListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			resetServerUI(event);
		}
	}

	/**
	 * resetLogin restores the prompt text and the black colour.
	 */
	class JTextFieldListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			resetLogin();
		}
	}

	class OkButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			validDateUser();
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	private void resetLogin() {

		statusMessage.setText(Localizer.localizeString("MDS_ENTER_LOGIN_INFO"));
		statusMessage.setForeground(Color.black);

	}

	/**
	 * Keeps only the text form of the cookies, in the static cookie field.
	 */
	private void setCookies(DCCookieMonster cookies) {
		this.cookie = new String(cookies.toStringBuffer());
	}

	/**
	 * sync flushes pending display changes, so the new cursor is sent to the screen right away
	 * rather than after the login call returns.
	 */
	private void setCursorBusy(boolean flag) {

		if (flag) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Toolkit.getDefaultToolkit().sync();
		} else {
			setCursor(Cursor.getDefaultCursor());
			Toolkit.getDefaultToolkit().sync();
		}

	}

	public void setDealerCode(String cvalue) {
		this.dealerCode = cvalue;
	}

	/**
	 * Takes a String, so it overloads Component.setLocale rather than overriding it; it writes the
	 * static locale string, not the component's Locale.
	 */
	public void setLocale(String cvalue) {
		this.locale = cvalue;
	}

	public String getLocaleValue() {
		return locale;
	}

	
	/**
	 * Writes proxySet, proxyHost and proxyPort into the JVM system properties shared by the whole
	 * process; the user name and password are only kept in the static fields.
	 */
	public static void setProxyInfo(String host, String port, String user, String pass) {
		_proxyHost = host;
		_proxyPort = port;
		_proxyUsername = user;
		_proxyPassword = pass;
		System.getProperties().put("proxySet", "true" );
        System.getProperties().put("proxyHost", _proxyHost );
        System.getProperties().put("proxyPort", _proxyPort );
        
        System.getProperties().put("proxySet", "true" );
        System.getProperties().put("proxyHost", _proxyHost );
        System.getProperties().put("proxyPort", _proxyPort );
	}
	
	/**
	 * Reads the fields of both groups, then checks only those of the selected group in a fixed
	 * order: user id, email, password, email password, dealer code. The first empty one gets a red
	 * prompt and focus. Otherwise it resolves the endpoint and logs in. It then records the dealer
	 * code, the locale and the encoded user id and password in the application properties, checks
	 * the cookie, rewrites the remembered files and disposes on success. Any exception shows the
	 * invalid-login message, and the cursor is reset afterwards in every case.
	 */
	private void validDateUser() {
		setCursorBusy(true);
		String uid = "";
		String password = "";
		String pass = "";
		String dCode = "";
		String userid = "";
		String mailAddress;
		String mailPassword;
		// Used when no list entry is selected.
		String lang = "en_US";
		DCCookieMonster cookies = null;

		try {
			password = new String(passwordTextField.getPassword());
			dCode = (String) dealerTextField.getText();
			userid = (String) userIdTextField.getText();
			
			mailAddress = (String) emailAddTextFieldTA.getText();
			mailPassword = new String(passwordTextFieldTA.getPassword());
			
			if (languageList.getSelectedIndex() == 0) {
				lang = "en_US";
			} else if (languageList.getSelectedIndex() == 1) {
				lang = "fr_CA";
			} else if (languageList.getSelectedIndex() == 2) {
				lang = "de_DE";
			} else if (languageList.getSelectedIndex() == 3) {
				lang = "es_ES";
			} else if (languageList.getSelectedIndex() == 4) {
				lang = "it_IT";
			} else if (languageList.getSelectedIndex() == 5) {
				lang = "ja_JP";
			} else if (languageList.getSelectedIndex() == 6) {
				lang = "nl_BE";
			} else if (languageList.getSelectedIndex() == 7) {
				lang = "pt_BR";
			}
			
			// Each check applies only to its group; for example, an empty user id is ignored when
			// an email server is selected.
			if (userid.length() == 0 && (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
					|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))) {
				displayInvalidLogin(Localizer.localizeString("MDS_ENTER_USER_ID"));
				userIdTextField.requestFocusInWindow();
				
			} else if (mailAddress.length() == 0 && (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))) {
				displayInvalidLogin(Localizer.localizeString("MDS_ENTER_EMAIL_ID"));
				emailAddTextFieldTA.requestFocusInWindow(); 
				
			}else if (password.length() == 0 && (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
					|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))) {
				displayInvalidLogin(Localizer.localizeString("MDS_ENTER_PASSWORD"));
				passwordTextField.requestFocusInWindow();
				
			} else if (mailPassword.length() == 0 && (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))) {
				displayInvalidLogin(Localizer.localizeString("MDS_ENTER_PASSWORD"));
				passwordTextFieldTA.requestFocusInWindow();
				
			}else if (dCode.length() == 0 && (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
					|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))) {
				displayInvalidLogin(Localizer.localizeString("MDS_ENTER_DEALER_CODE"));
				dealerTextField.requestFocusInWindow();
							
			} else {
				// First step: the combo value picks a domain key; for example,
				// MDS_DLR_CONNECT_STAGE_VAL selects MDS_DOMAIN_STAG.
				if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DOMAIN_PROD"));
				} else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DOMAIN_STAG"));
				} else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DOMAIN_TEST"));
				} else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DOMAIN_DEVL"));
				}else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_ONLINE"));
				} 
				else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL").trim())) {
					this.setServerName(mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAGE"));
				}
				// Local variable that shadows the serverName field. The second step maps the
				// domain to the web-service endpoint; for example, MDS_DOMAIN_STAG gives
				// MDS_DC_WEBSERVICE_DOMAIN_STAG. If nothing matches, it stays empty.
				String serverName = "";
				//Endpoint domain
				if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DOMAIN_PROD").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_PROD");
				}else if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DOMAIN_STAG").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_STAG");
				}else if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DOMAIN_TEST").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TEST");
				}else if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DOMAIN_DEVL").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_DEVL");
				}else if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_ONLINE").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_PROD");
				}else if(this.getServerName().trim().equals(mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAGE").trim())){
					serverName = mdsproperties.getProperty("MDS_DC_WEBSERVICE_DOMAIN_TECHAUTH_STAG");
				}

				if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
						|| serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")) ) {
					// The dealer login sends the user id, password, dealer code, endpoint, app id
					// and service URI. The dealer code and user id are recorded before the cookie
					// is checked, and AppMode is set to 1 here and to 2 for the email group.
					cookies = LoginServiceClient.loginToDealerCONNECT(userid,
							password, dCode,serverName,this.getMds_TECHCONNECT_APP_ID().trim(),this.getMds_LOGIN_SERVICE_URI().trim(), logWriter);
					this.setDealerCode(dCode);
					this.setUserId(userid);
					AppMode.getInstance();
					AppMode.setAppMode(1);
				
				} 
				else if (serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) || serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL"))) {
					
					// The email address and email password go to a separate client; only the
					// trimmed endpoint domain and the log writer are shared with the dealer call.
					cookies = TechAuthorityClient.loginToDealerConnect(mailAddress, mailPassword, serverName.trim(), logWriter);	
					
					this.setUserId(mailAddress);
					
					AppMode.getInstance();
					AppMode.setAppMode(2);
				}
				//Write dealer code and user id to application properties
				MDSApp.getMDSproperties().setProperty("MDS_CLIENT_DEALER_CODE", dCode);
				this.setLocale(lang);
				MDSApp.getMDSproperties().setProperty("LOCALE",lang);
				// Each character is shifted left by 8 bits and cast back to char, which moves its
				// low byte into the high position; for example, 'a' (0x61) becomes 0x6100. The
				// user id below is encoded the same way. Both are read from the dealer-group
				// fields, even for an email login.
				char cArray[] = new char[password.length()];
				for (int i = 0; i < password.length(); i++) {
					cArray[i] = (char) (password.charAt(i) << 8);
				}
				pass = new String(cArray);
				MDSApp.getMDSproperties().setProperty("MDS_CLIENT_CLIENT_PASSWORD", pass);
				
				char cArrayUid[] = new char[userid.length()];
				for (int i = 0; i < userid.length(); i++) {
					cArrayUid[i] = (char) (userid.charAt(i) << 8);
				}
				uid = new String(cArrayUid);
				MDSApp.getMDSproperties().setProperty("MDS_CLIENT_USER_NAME", uid);
				
				// A null result leaves validflag false and ends in the invalid-login message.
				if (cookies != null) {
					setCookies(cookies);
					
					// Only the exact MDS_DLR_CONNECT_VAL skips the marker check; every other
					// server, including the stage, test and dev dealer values, must pass it.
					if(serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL"))){
						validflag = true;
						
					}else {
						//Special validation for TA Online: invalid credentials still return a cookie
						String lc_CredResponse = getCookie().toString(); 
						
						// The response is rejected when its text contains INVALID, lacks
						// SMSESSION= or is blank; the stored cookie is then replaced with the text
						// of a new DCCookieMonster.
						if(lc_CredResponse.contains(DC_INVALID_CRED_TECHAUTH) || !lc_CredResponse.contains(DC_VALID_CRED_TECHAUTH) || lc_CredResponse.trim().equals("")){
							logWriter.write("Alex Invalid login credentails TA Online");
							setCookies(new DCCookieMonster());
						}else{
							logWriter.write("Alex:Valid login credentials: TA Online");
							validflag = true;
						}						
					}					
				}
				
				// Remember handling has four cases, by group and checkbox. Remembering rewrites
				// the group's own file and copies the server and language index into the other
				// file if it exists. Not remembering blanks the group's file and clears
				// SERVERSELECTED in the other file while keeping its language index. Neither case
				// writes a password key.
				if(validflag){
					
					
					// Fresh File objects for the same paths, so exists() reflects the files'
					// current state.
					dealerFile = new File(DEALER_CONNECT_PROPERTIES_FILE);					
					techFile = new File(TECH_AUTHORITY_PROPERTIES_FILE);						
										
					/**
					 * DealerConnect/Stage/Test/Dev
					 */
					if(remCheckbox.isSelected() && (this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))){
						
						if(dealerFile.exists()){
							dealerFile.delete();
						}
						
						fileOutputStream = new FileOutputStream(dealerFile);
						properties = new Properties();
						// properties1 receives the other group's existing file, so only its server
						// and language keys change before it is stored again.
						Properties properties1 = new Properties();
						
						dcLoginCredentialsVO = new DCLoginCredentialsVO();
						dcLoginCredentialsVO.setUserID(userid);
						dcLoginCredentialsVO.setDealercode(dCode);
						
						properties.setProperty("USERID", userid);
						properties.setProperty("DEALERCODE", dCode);
						properties.setProperty("SERVERSELECTED", this.serverSelected);
						properties.setProperty("SELECTED_LANGUAGE_INDEX", String.valueOf(languageList.getSelectedIndex()));
						
						properties.store(fileOutputStream, "****TechTOOLS:DealerCONNECT.Login_Credentials****");
						
						// Updating the email file too matters because init reads it second, so its
						// SERVERSELECTED would otherwise override the one just written.
						if(techFile.exists()){
							loadProperties(properties1, techFile);
							// Opened only after loadProperties has read the file, since opening it
							// for output truncates it.
							FileOutputStream fOut = new FileOutputStream(techFile);
							properties1.setProperty("EMAILID", properties1.getProperty("EMAILID"));
							properties1.setProperty("SERVERSELECTED", this.serverSelected);
							properties1.setProperty("SELECTED_LANGUAGE_INDEX", String.valueOf(languageList.getSelectedIndex()));
							properties1.store(fOut, "****TechTOOLS:TechAuthority.Login_Credentials****");				
							fOut.close();
						}
							
						fileOutputStream.close();
					
					}else if(remCheckboxTA.isSelected() && (this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))){
							
						
						if(techFile.exists()){
							techFile.delete();
						}
						
						fileOutputStream = new FileOutputStream(techFile);
						
						properties = new Properties();
						Properties properties1 = new Properties();
						
						taLoginCredentialsVO = new TALoginCredentialsVO();
						// Only the email address is recorded; the password of the new value object
						// stays unset.
						taLoginCredentialsVO.setEmailAddress(mailAddress);
						properties.setProperty("EMAILID", mailAddress);						
						properties.setProperty("SERVERSELECTED", this.serverSelected);
						properties.setProperty("SELECTED_LANGUAGE_INDEX", String.valueOf(languageList.getSelectedIndex()));
						
						properties.store(fileOutputStream, "****TechTOOLS:TechAuthority.Login_Credentials****");
						
						if(dealerFile.exists()){
							loadProperties(properties1, dealerFile);
							FileOutputStream fOut = new FileOutputStream(dealerFile);
							properties1.setProperty("USERID", properties1.getProperty("USERID"));
							properties1.setProperty("DEALERCODE", properties1.getProperty("DEALERCODE"));
							properties1.setProperty("SERVERSELECTED", this.serverSelected);
							properties1.setProperty("SELECTED_LANGUAGE_INDEX", String.valueOf(languageList.getSelectedIndex()));
							properties1.store(fOut, "****TechTOOLS:DealerCONNECT.Login_Credentials****");
							
							fOut.close();
						}					
						fileOutputStream.close();
					
					}else if(!remCheckbox.isSelected() && (this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_STAGE_VAL"))
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_TEST_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_DLR_CONNECT_DEV_VAL")))){					
						
						// Blanking SERVERSELECTED makes makeMidPanel on the next start treat the
						// empty value as an unknown server and set reenterCred.
						fileOutputStream = new FileOutputStream(dealerFile);
						properties = new Properties();
						Properties properties1 = new Properties();
						
						properties.setProperty("USERID", "");
						properties.setProperty("DEALERCODE", "");
						properties.setProperty("SERVERSELECTED", "");
						// Index 0 restores the first language next time.
						properties.setProperty("SELECTED_LANGUAGE_INDEX", "0");
						
						properties.store(fileOutputStream, "****TechTOOLS:DealerCONNECT.Login_Credentials****");
						
						if(techFile.exists()){
							loadProperties(properties1, techFile);
							FileOutputStream fOut = new FileOutputStream(techFile);
							properties1.setProperty("EMAILID", properties1.getProperty("EMAILID"));
							properties1.setProperty("SERVERSELECTED", "");
							//Keep the stored language index
							properties1.setProperty("SELECTED_LANGUAGE_INDEX", properties1.getProperty("SELECTED_LANGUAGE_INDEX"));
							properties1.store(fOut, "****TechTOOLS:TechAuthority.Login_Credentials****");
							fOut.close();
						}					
						fileOutputStream.close();
					
					}else if(!remCheckboxTA.isSelected() && (this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_VAL")) 
							|| this.serverSelected.trim().equalsIgnoreCase(mdsproperties.getProperty("MDS_TECH_AUTH_STAGE_VAL")))){
						
						// Same as the dealer case with the roles swapped: the email file is
						// blanked, and the dealer file keeps its id, code and language index with
						// an empty server.
						fileOutputStream = new FileOutputStream(techFile);
						properties = new Properties();
						Properties properties1 = new Properties();
						
						properties.setProperty("EMAILID", "");
						properties.setProperty("SERVERSELECTED", "");
						properties.setProperty("SELECTED_LANGUAGE_INDEX", "0");
						
						properties.store(fileOutputStream, "****TechTOOLS:TechAuthority.Login_Credentials****");
						
						if(dealerFile.exists()){
							loadProperties(properties1, dealerFile);
							FileOutputStream fOut = new FileOutputStream(dealerFile);
							properties1.setProperty("USERID", properties1.getProperty("USERID"));
							properties1.setProperty("DEALERCODE", properties1.getProperty("DEALERCODE"));
							properties1.setProperty("SERVERSELECTED", "");
							properties1.setProperty("SELECTED_LANGUAGE_INDEX", properties1.getProperty("SELECTED_LANGUAGE_INDEX"));
							properties1.store(fOut, "****TechTOOLS:DealerCONNECT.Login_Credentials****");
							fOut.close();
						}					
						fileOutputStream.close();
					
					}
					
					// Disposing releases the blocking show() in the constructor.
					dispose();
				}else{
					displayInvalidLogin(Localizer.localizeString("MDS_INVALID_LOGIN"));
				}

			}

		} catch (Exception lc_ex) {
			System.out.println("Exception in JLoginDialog validDateUser : " + lc_ex.getMessage());
			logWriter.write("Exception in JLoginDialog validDateUser : " + lc_ex.getMessage());
			// Network, file and parsing errors all end here with the generic invalid-login text;
			// the exception message goes only to stdout and the log.
			displayInvalidLogin(Localizer.localizeString("MDS_INVALID_LOGIN"));
		}
		setCursorBusy(false);

	}

	public String getWebServiceDomain() {
		return webServiceDomain;
	}

	public void setWebServiceDomain(String webServiceDomain) {
		this.webServiceDomain = webServiceDomain;
	}

	/**
	 * Holds the id or email that validDateUser passed after its login call; makeMidPanel fills
	 * both user fields from it.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDealerCd() {
		return dealerCd;
	}

	public void setDealerCd(String dealerCd) {
		this.dealerCd = dealerCd;
	}


	public String getMds_TECHCONNECT_APP_ID() {
		return mds_TECHCONNECT_APP_ID;
	}


	public void setMds_TECHCONNECT_APP_ID(String mds_TECHCONNECT_APP_ID) {
		this.mds_TECHCONNECT_APP_ID = mds_TECHCONNECT_APP_ID;
	}


	public String getMds_LOGIN_SERVICE_URI() {
		return mds_LOGIN_SERVICE_URI;
	}


	public void setMds_LOGIN_SERVICE_URI(String mds_LOGIN_SERVICE_URI) {
		this.mds_LOGIN_SERVICE_URI = mds_LOGIN_SERVICE_URI;
	}


	public String getServerName() {
		return serverName;
	}


	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	/**
	 * Get a JRootPane container, and hook up some key bindings that allow
	 * the dialog to get hidden.
	 */
	protected JRootPane createRootPane() {
		// JDialog calls createRootPane while it is being constructed, before this class's
		// constructor body runs. The Escape binding only hides the dialog, which still ends the
		// modal show(); windowClosed does not fire on hide, so the key dispatcher stays registered
		// in that case.
		ActionListener actionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				JLoginDialog.this.setVisible(false);
			}
		};
		JRootPane rootPane = new JRootPane();
		rootPane.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		return rootPane;
	}
}
