/*
 * Runs a modal Swing dialog where the user picks a PCM or TCM module and enters a VIN, a module
 * part number, the transmission type, a country and two-character coding boxes. Those inputs go
 * into one shared CrossFire object, crossfireModule, which computes the values shown back in the
 * SCN, checksum, coding and VIN-code fields. Each listener follows the same order: push field
 * values into crossfireModule, call calculateCheckSum_PCM or calculateCheckSum_TCM, then refill
 * the display through addSCNValues, addCheckSumValues and addCodingStringValues. Which path runs
 * depends on actionString, enginePCMFlag and arraySize; calculateAction changes all three when the
 * module choice changes and swaps the 16-box PCM grid for the 42-box PCM+TCM view. The dialog also
 * implements Printable so it can draw itself onto one printed page.
 */
package com.beltefen.slsmkt.mds2002.client.tools.codestring;

import com.beltefen.slsmkt.mds2002.client.framework.FixedNumericDocument;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Implements Printable so printScreen can pass the dialog itself to a PrinterJob, whose print
 * callback paints the whole window.
 */
public class CrossFireDecoderDialog extends JDialog implements Printable{

	/**
	 * Coding boxes, two characters each, filled at indices 0-41. buildPCMPanel creates 0-15 and
	 * buildTCMPanel creates 16-41. Box index k is shown under the label k+1.
	 */
	protected JTextField []codestrings = new JTextField[43];
	/**
	 * Four read-only boxes that together show eight checksum characters, two per box.
	 */
	protected JTextField []chkTextField = new JTextField[4];

	private JPanel radioPanel;
	private JPanel middlePanel = null;
	private JTextField vinField;
	private JTextField partNumberField;
	private JTextField stringTextField;

	private JTextField scnTextField = null;
	/**
	 * The five SCN groups hold 3, 3, 4, 2 and 4 characters, 16 in all. Only groups 3 to 5 are
	 * editable and read back into the module.
	 */
	private JTextField scnTextField1 = null;
	private JTextField scnTextField2 = null;
	private JTextField scnTextField3 = null;
	private JTextField scnTextField4 = null;
	private JTextField scnTextField5 = null;

	private GridBagLayout gridBagLout = null;
	private GridBagConstraints constraints = null;

	protected JRadioButton manualRadioButton = null;
	protected JRadioButton automaticRadioButton = null;
	protected JRadioButton srtRadioButton = null;

	protected JComboBox pcmCombo = null;

	protected JPanel enginePanel = null;
	/**
	 * 0 selects the PCM layout and calculation, 1 selects TCM. It is passed to CrossFire and read
	 * by getControlPanel.
	 */
	protected int enginePCMFlag = 0;
	protected JPanel tcmSubPanel = null;
	protected JPanel pcmSubPanel = null;
	protected TitledBorder engineTitleBorder = null;

	private CrossFire crossfireModule = null;

	/**
	 * 1 means manual and 0 means automatic. The starting 1 matches the Manual radio button being
	 * selected in buildtopPanel.
	 */
	private int isAutoMatic = 1;
	protected JPanel topPanel = null;

	private DecodeListener decodeHandler = null;

	private String codingString = "";

	private JTextField focusedTextField = null;

	private JButton decodeButton = null;

	private JLabel versionLabel = null;
	private JLabel airCondLabel = null;
	private JPanel checkBoxPanel = null;
	private JCheckBox versionJBox = null;
	private JCheckBox acJBox = null;
	private JLabel dataCodes = null;

	/**
	 * Current module name, "PCM" or "TCM", copied from pcmCombo. Listeners use it to pick the TCM
	 * or PCM checksum call.
	 */
	private String actionString = "PCM";

	private RadioListener radioHandler = null;

	private JCheckBox isUSACheckButton = null;

	/**
	 * Number of coding boxes CodingListener reads into the coding string: 16 for PCM, 42 for TCM.
	 */
	private int arraySize = 16;

	private JComboBox countryComboBox = null;

	private JTextArea instructions = null;

	private static final String INSTRUCTIONS_MESSAGE =
		"Fill the following information clearly. Use with DRB III for PCM or TCM replacement\n" +
		" on the CROSSFIRE and SPRINTER vehicles. Follow on-screen directions on DRB III.";

	/**
	 * Starts as the same default PCM part number put into partNumberField. It is overwritten with
	 * the entered number on every calculate that passes validation.
	 */
	private String previousPartNum = "1121535779";
	/**
	 * Set to true only by ScnListener after an SCN key release has been pushed into the module.
	 */
	private boolean bSCNChanged = false;

	private String vin = "";

	//Constructor
	public CrossFireDecoderDialog(String vin) {
		this.vin = vin;
		setTitle("Engine Module Replacement");
		setModal(true);
		Container container = getContentPane();
		BorderLayout layout = new BorderLayout();
		container.setLayout(layout);
		// The panels must be built before crossfireModule is created, because its constructor
		// reads vinField and partNumberField and the later calls write into fields created by
		// buildmidPanel.
		topPanel = buildtopPanel();
		JPanel midPanel = buildmidPanel();
		JPanel botPanel = buildBottomPanel();

		container.add(topPanel, "North");
		container.add(midPanel, "Center");
		container.add(botPanel, "South");

		Dimension screensize = getToolkit().getScreenSize();
		// The size scales with the screen. For example, 1920x1080 gives round(1037.8)=1038 wide
		// and round(995.4)=995 high, and the location becomes (640, 43).
		setSize((int)Math.round(screensize.width/1.85), (int)Math.round(screensize.height/1.085));        //Sets the size of the dialog
		setLocation(screensize.width/3, screensize.height/25);
		// The initial module uses the preset VIN, the default part number, PCM (flag 0) and manual
		// (1). The first display is then filled from its PCM result.
		crossfireModule =
			new CrossFire(vinField.getText(), partNumberField.getText(), enginePCMFlag, isAutoMatic);
		crossfireModule.calculateCheckSum_PCM();
		addCodingStringValues(0, 16);
		addSCNValues();
		addCheckSumValues();
		this.dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));
	} // end of Constructor

	/**
	 * Runs when the PCM/TCM combo changes. It validates the VIN and part number lengths, loads
	 * that module's default part number, switches the visible option panel and box count,
	 * recalculates, and then rebuilds the engine panel.
	 */
	private void calculateAction() {
		if (vinField.getText().trim().length() != 17) {
			showError("A 17 digit Vin Number must be entered. Please try again!");
			return;
		}
		if (partNumberField.getText().trim().length() != 10) {
			showError("A 10 digit Part Number must be entered. Please try again!");
			return;
		}

		// If either length check fails, it returns before this line, so actionString and the
		// layout keep the previous module.
		actionString = pcmCombo.getSelectedItem().toString();

		String selectedCountry = (String)countryComboBox.getSelectedItem();
		crossfireModule.setCountry(selectedCountry);

		// PCM shows the transmission radio panel and hides the TCM check boxes. It also resets the
		// module to the default PCM part number, even if another number was typed.
		if( actionString.equals("PCM") )
		{

		    setEnabledTCM(true);
			partNumberField.setText("1121535779");
			enginePCMFlag = 0;
			crossfireModule.setCalculatePCM(true);
			crossfireModule.ValidatePartNumber("1121535779");
			radioPanel.setVisible(true);
			checkBoxPanel.setVisible(false);
		}
		else if( actionString.equals("TCM") )
		{
		    setEnabledTCM(true);
			partNumberField.setText("0335451132");
			enginePCMFlag = 1;
			radioPanel.setVisible(false);
			checkBoxPanel.setVisible(true);
		}


		// partNumberField was just replaced above, so the module receives the default number for
		// the chosen module, not what the user typed.
		crossfireModule.setVin(vinField.getText().trim());
		crossfireModule.setPartNumber(partNumberField.getText().trim());

		crossfireModule.setPCM(enginePCMFlag);

		// arraySize must change together with the module, because CodingListener uses it to decide
		// how many boxes make up the coding string.
		if( actionString.equals("TCM") )
		{
			arraySize = 42;
			crossfireModule.calculateCheckSum_TCM();
			addCodingStringValues(0, 42);
		}
		else
		{
			arraySize = 16;
			crossfireModule.calculateCheckSum_PCM();
			addCodingStringValues(0, 16);
		}

		addSCNValues();
		addCheckSumValues();

		dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));

		if( crossfireModule.isACVersionEnabled() ) // AC is supported.
		{
		}

		// Called with enginePanel already built, so it takes the branch that adds or removes
		// tcmSubPanel according to the enginePCMFlag set above.
		getControlPanel();
	}

	/** Prints the screen to a printer.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
    throws PrinterException {

        // Only page index 0 exists. Any higher index tells the printer job that printing is done.
        if (pageIndex >= 1) { // We only print 1 page
            return NO_SUCH_PAGE;
        }

        // Get a Graphics2d from the Graphics context
        Graphics2D g2 = (Graphics2D)g;

        // Translate to imageable point of origin for drawing.
        g2.translate(pf.getImageableX()*1./2., pf.getImageableY());
        g2.setColor(Color.black);

        // paint draws the dialog with the origin already moved by half the imageable X and the
        // full imageable Y. For example, an imageable X of 72 points shifts the drawing right by
        // 36.
        paint(g2);

        return PAGE_EXISTS;
    }

	/**
	 * Splits the module's checksum characters into pairs, one per box. With 8 characters, box 0
	 * gets chars 0-1 and box 3 gets chars 6-7. A checksum longer than 8 characters would index
	 * past the 4 boxes.
	 */
	private void addCheckSumValues()
	{
		String chkSum = new String(crossfireModule.getChecksum());
		for(int k=0;k<(crossfireModule.getChecksum().length)/2;k++)
			chkTextField[k].setText(chkSum.substring(k*2, k*2+2));
	}

	/**
	 * Splits the module's SCN into groups at offsets 0-3, 3-6, 6-10, 10-12 and 12-16. The SCN must
	 * have at least 16 characters or substring throws.
	 */
	private void addSCNValues()
	{
		System.out.println("addSCNValues");
		String currScn = new String(crossfireModule.getSCN());
		scnTextField1.setText(currScn.substring(0,3));
		scnTextField2.setText(currScn.substring(3,6));
		scnTextField3.setText(currScn.substring(6,10));
		scnTextField4.setText(currScn.substring(10,12));
		scnTextField5.setText(currScn.substring(12,16));
	}

	/**
	 * Used by the Print button from a separate thread. It recalculates first, so the page shows
	 * values computed from the current fields.
	 */
	public void printScreen()
	{
		PrinterJob pjob = PrinterJob.getPrinterJob();

        pjob.setPrintable(this);

        System.out.println("in printscreen");

        calculate();

		repaint();

        if (pjob.printDialog()) {
            try {
            	System.out.println("print job called");
                pjob.print();
            } catch (Exception PrintException) { }
        }
        System.out.println("out printscreen");
	}

	/**
	 * Rebuilds the coding string from boxes start to end-1, recalculates for the current module
	 * and refreshes the SCN and checksum. It does not rewrite the coding boxes, so text being
	 * typed is not overwritten.
	 */
	private void getCodingStringValues(int start, int end) throws Exception
	{
		String inVal = "";
		StringBuffer temp = new StringBuffer();
		for(int k=start;k<end;k++)
		{
			// Each box adds its trimmed, upper-cased text, so "1a" and "2B" give "1A2B". An empty
			// box adds nothing, and later boxes then move two places earlier in the combined
			// string.
			temp.append(codestrings[k].getText().trim().toUpperCase());
		}

		crossfireModule.setCodingString(temp.toString());

		// Only the TCM path refreshes the VIN code label here.
		if(actionString.equals("TCM"))
		{
			crossfireModule.calculateCheckSum_TCM();
			dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));
		}
		else
		{
			crossfireModule.calculateCheckSum_PCM();
		}

		addSCNValues();
		addCheckSumValues();
	}

	/**
	 * Same concatenation as getCodingStringValues, but it only stores the string. The caller must
	 * run the checksum calculation and refresh the display.
	 */
	private void setCodingString(int start, int end)
	{
		String inVal = "";
		StringBuffer temp = new StringBuffer();
		for(int k=start;k<end;k++)
		{
			temp.append(codestrings[k].getText().trim().toUpperCase());
		}

		crossfireModule.setCodingString(temp.toString());
	}
	/**
	 * Copies the module's coding string back into boxes start to end-1, reading two characters per
	 * box.
	 */
	private void addCodingStringValues(int start, int end)
	{
		int k = start;
		StringBuffer codingString = crossfireModule.getCodingString();

		// coding string bytes start at offset 27, two characters per box
		int step = 27;
		StringBuffer temp = new StringBuffer();
		// The guard compares the length with the box count only. Filling end boxes from offset 27
		// needs at least 27 + 2*(end-start) characters, for example 59 for 16 boxes, or substring
		// throws.
		if(codingString.length() > end)
		{
			for(k=start;k<end;k++)
			{
				// Box 0 gets chars 27-28, box 1 gets 29-30, and box 15 gets 57-58.
				codestrings[k].setText(codingString.substring(step, step+2));
				temp.append(codingString.substring(step, step+2));
				step+=2;
			}
		}
	}

	/**
	 * Builds the module combo, the transmission radio buttons, the country combo and the
	 * instruction text. It must run before calculate can be used, because calculate reads and
	 * rewrites these components.
	 */
	private JPanel buildtopPanel()
	{
		JPanel panel = new JPanel();
		Vector engineList = new Vector();
		engineList.add("PCM");
		engineList.add("TCM");

		panel.setLayout(new BorderLayout(2, 2));		        //Sets the layout manager
		pcmCombo = new JComboBox(engineList);

		radioHandler = new RadioListener();
		decodeHandler = new DecodeListener();
		// Changing the module runs DecodeListener, which calls calculateAction.
		pcmCombo.addActionListener(decodeHandler);

		JLabel l1 = new JLabel ("Select Module:");
		JLabel l2 = new JLabel ("Transmission Type:");

		JPanel subPanel1 = new JPanel();
		subPanel1.add(l1);
		subPanel1.add(pcmCombo);

		radioPanel = new JPanel();
		radioPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
		JPanel radioPanel1 = new JPanel();

		manualRadioButton = new JRadioButton("Manual");
		manualRadioButton.addActionListener(radioHandler);

		automaticRadioButton = new JRadioButton("Automatic");
		automaticRadioButton.addActionListener(radioHandler);

		String[] list = SCNTableConst.country;
		countryComboBox = new JComboBox(list);
		// The second entry of SCNTableConst.country is the default. The selection is set before
		// the listener is attached, so no handler runs while crossfireModule is still null.
		countryComboBox.setSelectedItem(list[1]);
		countryComboBox.addActionListener(new CountryComboHandler());

		radioPanel.add(l2);
		radioPanel.add(manualRadioButton);
		radioPanel.add(automaticRadioButton);
		radioPanel.add(countryComboBox);

		// setSelected does not fire an ActionEvent, so this default does not trigger calculate
		// during construction.
		manualRadioButton.setSelected(true);

		instructions = new JTextArea(INSTRUCTIONS_MESSAGE);
		instructions.setEditable(false);
		instructions.setBackground(new Color(204, 204, 204));
		instructions.setForeground(Color.black);
		instructions.setFont(new Font("Dialog", Font.BOLD, 11));

		radioPanel1.add(instructions);

		panel.add(subPanel1, BorderLayout.NORTH);
		panel.add(radioPanel, BorderLayout.CENTER);
		panel.add(radioPanel1, BorderLayout.SOUTH);

		ButtonGroup group = new ButtonGroup();
		group.add(manualRadioButton);
		group.add(automaticRadioButton);
		group.add(srtRadioButton);

		return panel;
	}

	/**
	 * Calculate, Print and Close buttons. Calculate shares EventHandler with the VIN and part
	 * number fields, so pressing Enter in those fields has the same effect.
	 */
	private JPanel buildBottomPanel()
	{
		JPanel panel = new JPanel();
		EventHandler calculateHandler = new EventHandler();
		decodeButton = new JButton("Calculate");
		decodeButton.setMnemonic('a');
		decodeButton.addActionListener(calculateHandler);

		JButton printButton = new JButton("Print");
		printButton.setMnemonic('P');
		printButton.addActionListener(new PrintButtonListener());

		JButton exitButton = new JButton("Close");
		exitButton.setMnemonic('C');
		exitButton.addActionListener(new CloseButtonListener());

		panel.add(decodeButton);
		panel.add(printButton);
		panel.add(exitButton);

		return panel;
	}

	/**
	 * Builds the centre form once and caches it in middlePanel. Later calls return the same panel.
	 */
	private JPanel buildmidPanel()
	{
		if(middlePanel == null)
		{
			// middlePanel must be assigned before getControlPanel is called below, because
			// getControlPanel always invalidates and repaints middlePanel.
			middlePanel = new JPanel();

			gridBagLout = new GridBagLayout();
			middlePanel.setLayout(gridBagLout);

			JLabel vinLabel = new JLabel (  "Enter VIN             : (17 Digits)");
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.gridwidth = GridBagConstraints.RELATIVE;
			gridBagLout.setConstraints(vinLabel, constraints);
			middlePanel.add(vinLabel);
			EventHandler handler = new EventHandler();

			// Assigns the VIN passed to the constructor. FixedNumericDocument is built with a
			// limit of 17, matching the length that calculate checks.
			vinField = new JTextField(new FixedNumericDocument(17,false), "", 20);
			vinField.addActionListener(handler);
			vinField.setText(vin);
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(vinField, constraints);
			middlePanel.add(vinField);

			JLabel p1 = new JLabel ("Module Number : (10 Digits)");
			constraints.gridwidth = GridBagConstraints.RELATIVE;
			gridBagLout.setConstraints(p1, constraints);
			middlePanel.add(p1);

			partNumberField = new JTextField(new FixedNumericDocument(10,false), "", 20);
			// The default PCM part number, the same one calculateAction restores when PCM is
			// selected.
			partNumberField.setText("1121535779");
			partNumberField.addActionListener(handler);
			partNumberField.addFocusListener(handler);
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(partNumberField, constraints);
			middlePanel.add(partNumberField);

			JLabel c1 = new JLabel ("Coding String:");
			c1.setBackground(Color.decode("#C0C0C0"));
			c1.setForeground(Color.black);
			constraints.insets = new Insets(5, 5, 5, 5);
			constraints.gridwidth = GridBagConstraints.RELATIVE;
			gridBagLout.setConstraints(c1, constraints);
			middlePanel.add(c1);

			JTextArea codingHelp = new JTextArea("Two characters per box. Numbers 0-9 or letters A-F.\n 16 boxes used for PCM, 42 boxes for TCM.");
			codingHelp.setEditable(false);
			codingHelp.setBackground(Color.decode("#C0C0C0"));
			codingHelp.setForeground(Color.black);
			codingHelp.setFont(new Font("Dialog", Font.BOLD, 10));
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(codingHelp, constraints);
			middlePanel.add(codingHelp);

			//PCM panel
			enginePanel = getControlPanel();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(enginePanel, constraints);
			middlePanel.add(enginePanel);

			checkBoxPanel = buildCheckBoxPanel();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(checkBoxPanel, constraints);
			middlePanel.add(checkBoxPanel);

			JPanel scnPanel = buildSCNPanel();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(scnPanel, constraints);
			middlePanel.add(scnPanel);

			JPanel chkPanel = buildCheckSumPanel();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagLout.setConstraints(chkPanel, constraints);
			middlePanel.add(chkPanel);
		}
		return middlePanel;
	}

	/**
	 * Holds the axle version and AC check boxes and the VIN code label. It starts hidden, and
	 * calculateAction shows it only for TCM.
	 */
	private JPanel buildCheckBoxPanel()
	{
		JPanel subContainer = new JPanel();
		subContainer.setVisible(false);

		subContainer.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 0));

		subContainer.add(versionJBox = new JCheckBox(new String("3.727"), true));
		versionJBox.addActionListener(new Version_CheckBoxListener());
		subContainer.add(acJBox = new JCheckBox(new String("Has AC"), true));
		acJBox.addActionListener(new AC_CheckBoxListener());

		JLabel lable = new JLabel ("Vin Code: ");
		// Placeholder text until the constructor writes the module's VIN code as hex.
		dataCodes = new JLabel("00000000");

		subContainer.add(lable);
		subContainer.add(dataCodes);


		return subContainer;
	}
	//Gets the control panel
	private JPanel getControlPanel(){

		// On the first call it builds the titled panel and both box grids and shows only the PCM
		// grid. Later calls show or hide the TCM grid and retitle the panel according to
		// enginePCMFlag.
		if( enginePanel == null )
		{
			enginePanel = new JPanel();
			enginePanel.setLayout(new BoxLayout(enginePanel, BoxLayout.Y_AXIS));

			engineTitleBorder = BorderFactory.createTitledBorder
				(enginePanel.getBorder(), "PCM", TitledBorder.DEFAULT_JUSTIFICATION,
				 TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10));
			enginePanel.setBorder(BorderFactory.createCompoundBorder
						(engineTitleBorder, BorderFactory.createEmptyBorder(2,2,2,2)));

			pcmSubPanel = buildPCMPanel();
			tcmSubPanel = buildTCMPanel();
			enginePanel.add(pcmSubPanel);
		}
		else
		{
			// Re-adding pcmSubPanel moves it to the end of the container, because Container.add
			// first removes a component from its current parent. The TCM grid is then removed.
			if( enginePCMFlag == 0 )
			{
				enginePanel.add(pcmSubPanel);
				enginePanel.remove(tcmSubPanel);
				engineTitleBorder.setTitle("PCM");
			}
			else
			{
				engineTitleBorder.setTitle("TCM");
				// Adding PCM and then TCM keeps the PCM grid above the TCM grid, so TCM mode shows
				// all 42 boxes.
				enginePanel.add(pcmSubPanel);
				enginePanel.add(tcmSubPanel);
			}
		}
		// Forces a new layout and repaint after sub-panels are swapped. Without it the old grid
		// stays on screen.
		middlePanel.invalidate();
		middlePanel.validate();
		middlePanel.repaint();

		return enginePanel;
	}

	/**
	 * Builds the row of four read-only checksum boxes under a caption. It uses constraints and
	 * gridBagLout, so it must run after buildmidPanel has created them.
	 */
	private JPanel buildCheckSumPanel()
	{
		JPanel subContainer = new JPanel();

		subContainer.setLayout(new BoxLayout(subContainer, BoxLayout.Y_AXIS));
		JPanel chkPanel = new JPanel();

		chkPanel.add(new JLabel("CheckSum : "));
		chkPanel.add(new JLabel(" 8 digits, can be numbers 0-9 or letters A-F."));

		scnTextField = new JTextField(17);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagLout.setConstraints(scnTextField, constraints);

		subContainer.add(chkPanel);

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.X_AXIS));

		// Four boxes of two characters each hold the 8 checksum characters written by
		// addCheckSumValues.
		for(int k=0; k<4; k++)
		{
			chkTextField[k] = new JTextField(new FixedNumericDocument(2,false), "", 2);
			chkTextField[k].setEditable(false);
			subPanel.add(chkTextField[k]);
		}
		subContainer.add(subPanel);

		return subContainer;
	}

	/**
	 * Builds the SCN row of five group fields with a row of size captions below it.
	 */
	private JPanel buildSCNPanel()
	{
		JPanel subContainer = new JPanel();

		// With 2 rows and 12 components, GridLayout works out 6 columns: ceil(12/2)=6. The 8 given
		// as the column count does not apply.
		subContainer.setLayout(new GridLayout(2, 8, 2, 2));

		subContainer.add(new JLabel("Scn:"));

		scnTextField1 = new JTextField(new FixedNumericDocument(3,false), "", 3);
		scnTextField1.setEditable(false);
		subContainer.add(scnTextField1);

		scnTextField2 = new JTextField(new FixedNumericDocument(3,false), "", 3);
		scnTextField2.setEditable(false);
		subContainer.add(scnTextField2);

		scnTextField3 = new JTextField(new FixedNumericDocument(4,false), "", 4);
		scnTextField3.addActionListener(new ScnListener());
		scnTextField3.addKeyListener(new ScnListener());
		scnTextField3.setEditable(true);
		subContainer.add(scnTextField3);

		scnTextField4 = new JTextField(new FixedNumericDocument(2,false), "", 2);
		scnTextField4.addActionListener(new ScnListener());
		scnTextField4.addKeyListener(new ScnListener());
		scnTextField4.setEditable(true);
		subContainer.add(scnTextField4);

		scnTextField5 = new JTextField(new FixedNumericDocument(4,false), "", 4);
		scnTextField5.addActionListener(new ScnListener());
		scnTextField5.addKeyListener(new ScnListener());
		scnTextField5.setEditable(true);
		subContainer.add(scnTextField5);

		subContainer.add(new JLabel(""));
		subContainer.add(new JLabel("3 Digits",SwingConstants.CENTER));
		subContainer.add(new JLabel("3 Digits",SwingConstants.CENTER));
		subContainer.add(new JLabel("4 Digits",SwingConstants.CENTER));
		subContainer.add(new JLabel("2 Digits",SwingConstants.CENTER));
		subContainer.add(new JLabel("4 Digits",SwingConstants.CENTER));

		return subContainer;
	}

	/**
	 * Both loops together set indices 0-15, the PCM boxes only. TCM boxes 16-41 keep their own
	 * editable state.
	 */
	private void setEnabledTCM(boolean flag)
	{
		for(int i=1; i<9; i++)
			codestrings[i-1].setEditable(flag);

		for(int i=9; i<17; i++)
			codestrings[i-1].setEditable(flag);
	}
	//Builds panel
	private JPanel buildPCMPanel(){

		// Built once. Each of the two 2x8 sub-grids holds a row of labels and, below it, the
		// matching row of 8 boxes.
		if( pcmSubPanel == null )
		{
			pcmSubPanel = new JPanel();
			pcmSubPanel.setLayout(new GridLayout(2,2));

			JPanel subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 5, 5));

			// The labels run 1-8 while the array indices run 0-7, so the label number is always
			// one more than the index.
			for(int i=1; i<9; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			// Boxes are added after all labels so that GridLayout fills the second row with them.
			for(int i=1; i<9; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			pcmSubPanel.add(subContainer);

			subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 5, 5));

			for(int i=9; i<17; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			for(int i=9; i<17; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			pcmSubPanel.add(subContainer);
		}

		return pcmSubPanel;
	}

	//Builds panel
	private JPanel buildTCMPanel(){

		// Built once. It holds four 2x8 sub-grids for boxes 17-42: three full rows of 8 and a last
		// grid with 2.
		if( tcmSubPanel == null )
		{
			tcmSubPanel = new JPanel();
			tcmSubPanel.setLayout(new GridLayout(4,2,2,2));

			JPanel subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 2,2));

			for(int i=17; i<25; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			for(int i=17; i<25; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			tcmSubPanel.add(subContainer);

			subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 2, 2));

			for(int i=25; i<33; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			for(int i=25; i<33; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			tcmSubPanel.add(subContainer);

			subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 2, 2));

			for(int i=33; i<41; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			for(int i=33; i<41; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			tcmSubPanel.add(subContainer);

			subContainer = new JPanel();
			subContainer.setLayout(new GridLayout(2, 8, 2,2));

			for(int i=41; i<43; i++)
			{
				codestrings[i-1] = new JTextField(new FixedNumericDocument(2,false), "", 2);
				codestrings[i-1].setEditable(true);
				codestrings[i-1].addKeyListener(new CodingListener());
				codestrings[i-1].addActionListener(new CodingListener());
				subContainer.add(new JLabel(Integer.toString(i), SwingConstants.CENTER));
			}

			// Six blank labels after labels 41 and 42 complete the first row of 8. The same
			// padding after the boxes completes the second row.
			for(int i=42; i<48; i++)
			{
				subContainer.add(new JLabel(""));
			}

			for(int i=41; i<43; i++)
			{
				subContainer.add(codestrings[i-1]);
			}

			for(int i=42; i<48; i++)
			{
				subContainer.add(new JLabel(""));
			}

			tcmSubPanel.add(subContainer);
		}
		return tcmSubPanel;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
	}

	public void show() {
		super.show();
	}


	public void dispose() {
		super.dispose();
	}


	/**
	 * Shows a warning dialog with a single "ok" button. It has no parent window, so it is not
	 * centred on this dialog.
	 */
	private void showError(String message){

		Object[] options = {"ok"};
		JOptionPane.showOptionDialog(null, message, "Warning",
		                            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		                            null, options, options[0]);
	}

	/**
	 * Action handler for the Calculate button and for Enter in the VIN and part number fields. Its
	 * key, mouse and focus methods do nothing.
	 */
	class EventHandler implements ActionListener, FocusListener, KeyListener, MouseListener
	{
		public EventHandler(){}

		public void keyPressed(KeyEvent e){
			if(e.getKeyCode()==KeyEvent.VK_P){

			}

			if(e.getKeyCode()==KeyEvent.VK_T){

			}

			if(e.getKeyCode()==KeyEvent.VK_V){


			}

			if(e.getKeyCode()==KeyEvent.VK_M){


			}

			if(e.getKeyCode()==KeyEvent.VK_E){


			}
		}

		public void keyReleased(KeyEvent e){}

		public void keyTyped(KeyEvent e){}

		public void focusGained(FocusEvent e){}

		public void mouseReleased(MouseEvent e){}
		public void mousePressed(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
		public void mouseClicked(MouseEvent e){}
		public void mouseEntered(MouseEvent e){}

		public void focusLost(FocusEvent e){}

		/**
		 * Every action event leads to a full recalculation from the current fields.
		 */
		public void actionPerformed(ActionEvent e){
			calculate();
		}

	}

	/**
	 * Validates the VIN and part number, pushes every input into crossfireModule, recalculates for
	 * the selected module and refreshes all output fields. It is reached from the Calculate
	 * button, Enter in the VIN and part fields, the radio buttons and printScreen.
	 */
	private void calculate()
	{
		instructions.setText(INSTRUCTIONS_MESSAGE);
			instructions.setForeground(Color.black);
			instructions.setFont(new Font("Dialog", Font.BOLD, 11));

		// A failed length check below returns before anything is sent to the module, but
		// actionString has already been updated from the combo.
		actionString = pcmCombo.getSelectedItem().toString();

		if (vinField.getText().trim().length() != 17) {
			showError("A 17 digit Vin Number must be entered. Please try again!");
			return;
		}
		if (partNumberField.getText().trim().length() != 10) {
			showError("A 10 digit Part Number must be entered. Please try again!");
			return;
		}
		crossfireModule.setVin(vinField.getText().trim());


		crossfireModule.setPartNumber(partNumberField.getText().trim());
		previousPartNum = partNumberField.getText().trim();

        // If neither radio button is selected, isAutoMatic keeps its previous value.
        if( manualRadioButton.isSelected() )
        {
			isAutoMatic = 1;
        }
        else if( automaticRadioButton.isSelected() )
        {
			isAutoMatic = 0;
		}

		crossfireModule.setAutomatic(isAutoMatic);

		String selectedCountry = (String)countryComboBox.getSelectedItem();
		crossfireModule.setCountry(selectedCountry);

		// For PCM, an unrecognized part number still produces an SCN and checksum but shows a red
		// warning. Only a recognized number also rewrites the coding boxes from the module.
		if( actionString.equals("PCM") )
		{
	       // ValidatePartNumber is called here for its boolean result. Both branches then push the
	       // SCN groups and the 16-box coding string before calculating.
	       if( crossfireModule.ValidatePartNumber(partNumberField.getText().trim()) == false )
			{

						instructions.setEditable(false);
						instructions.setText("The Partnumber you entered is not recognized!");
						instructions.setForeground(Color.red);
						instructions.setFont(new Font("Dialog", Font.BOLD, 13));
				crossfireModule.setSCN(scnTextField3.getText() + scnTextField4.getText() + scnTextField5.getText());

				setCodingString(0, 16);
				crossfireModule.setCalculatePCM(true);
				crossfireModule.calculateCheckSum_PCM();
				addSCNValues();
				addCheckSumValues();
			}
			else
			{
				instructions.setText(INSTRUCTIONS_MESSAGE);
				instructions.setForeground(Color.black);
				instructions.setFont(new Font("Dialog", Font.BOLD, 11));

				crossfireModule.setSCN(scnTextField3.getText() + scnTextField4.getText() + scnTextField5.getText());
				setCodingString(0, 16);
				crossfireModule.setCalculatePCM(true);
				crossfireModule.calculateCheckSum_PCM();
				addSCNValues();
				addCheckSumValues();

				// Writing the boxes back after the calculation shows the coding string the module
				// now holds.
				addCodingStringValues(0, 16);
			}
		}

		if( actionString.equals("TCM") )
		{
	       // For an unrecognized TCM part number, the SCN fields are not sent to the module before
	       // the checksum is calculated.
	       if( crossfireModule.ValidateTCMPartNumber(partNumberField.getText().trim()) == false )
			{
				instructions.setText("The Partnumber you entered is not recognized!");
				instructions.setForeground(Color.red);
				instructions.setFont(new Font("Dialog", Font.BOLD, 11));

				setCodingString(0, 42);
				crossfireModule.calculateCheckSum_TCM();
				addSCNValues();
				addCheckSumValues();
			}
			else
			{
				crossfireModule.setSCN(scnTextField3.getText() + scnTextField4.getText() + scnTextField5.getText());
				setCodingString(0, 42);
				crossfireModule.calculateCheckSum_TCM();
				addSCNValues();
				addCheckSumValues();

				addCodingStringValues(0, 42);
			}
		}

		// Long.toHexString gives lowercase hex without leading zeros. A VIN code of 255 shows as
		// "ff".
		dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));
	}

	/**
	 * Clicking Manual or Automatic recalculates, so the new transmission type takes effect at
	 * once.
	 */
	class RadioListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){
				calculate();
		}
	}

	/**
	 * Attached only to the module combo. It clears any earlier warning and then runs
	 * calculateAction to switch modes.
	 */
	class DecodeListener implements ActionListener, FocusListener, KeyListener, MouseListener
	{
		public DecodeListener(){}

		public void keyPressed(KeyEvent e){
			if(e.getKeyCode()==KeyEvent.VK_P){

			}

			if(e.getKeyCode()==KeyEvent.VK_T){

			}

			if(e.getKeyCode()==KeyEvent.VK_V){

			}

			if(e.getKeyCode()==KeyEvent.VK_M){

			}

			if(e.getKeyCode()==KeyEvent.VK_E){

			}
		}

		public void keyReleased(KeyEvent e){}

		public void keyTyped(KeyEvent e){}

		public void focusGained(FocusEvent e){}

		public void mouseReleased(MouseEvent e){}
		public void mousePressed(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
		public void mouseClicked(MouseEvent e){}
		public void mouseEntered(MouseEvent e){}

		public void focusLost(FocusEvent e){}

		/**
		 * The instruction text is reset before calculateAction, which can itself stop early and
		 * show an error dialog.
		 */
		public void actionPerformed(ActionEvent e){
			instructions.setText(INSTRUCTIONS_MESSAGE);
			instructions.setForeground(Color.black);
			instructions.setFont(new Font("Dialog", Font.BOLD, 11));

			calculateAction();
		}

	}

	/**
	 * Toggles the AC option in the module and relabels the box, then recalculates. The label
	 * strings shown differ from the codes sent to setAC_Code.
	 */
	class AC_CheckBoxListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){
			JCheckBox acCheckBox;
			acCheckBox = (JCheckBox)e.getSource();
			if(acCheckBox.isSelected())
			{
				acCheckBox.setText("AC Available");
				crossfireModule.setAC_Code("Has AC");
			}
			else
			{
				acCheckBox.setText("AC Not Available");
				crossfireModule.setAC_Code("Not AC");
			}

			// The mode decides both the checksum call and how many coding boxes are refilled: 42
			// for TCM, 16 for PCM.
			if(actionString.equals("TCM"))
			{
				crossfireModule.calculateCheckSum_TCM();
				addSCNValues();
				addCheckSumValues();
				addCodingStringValues(0, 42);
			}
			else
			{
				crossfireModule.calculateCheckSum_PCM();
				addSCNValues();
				addCheckSumValues();
				addCodingStringValues(0, 16);
			}


			dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));
			acCheckBox.updateUI();
		}
	}

	/**
	 * Toggles the axle version between the two values sent to set_AXLVersion and shown as the
	 * label, then recalculates for the current mode.
	 */
	class Version_CheckBoxListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){
			JCheckBox versionCheckBox;
			versionCheckBox = (JCheckBox)e.getSource();
			if(versionCheckBox.isSelected()) {
				versionCheckBox.setText("3.727");
				crossfireModule.set_AXLVersion("3.727");
			}
			else {
				versionCheckBox.setText("4.111");
				crossfireModule.set_AXLVersion("4.111");
			}

			if(actionString.equals("TCM"))
			{
				crossfireModule.calculateCheckSum_TCM();
				addSCNValues();
				addCheckSumValues();
				addCodingStringValues(0, 42);
			}
			else
			{
				crossfireModule.calculateCheckSum_PCM();
				addSCNValues();
				addCheckSumValues();
				addCodingStringValues(0, 16);
			}

			dataCodes.setText(Long.toHexString(crossfireModule.getVINCode()));
			versionCheckBox.updateUI();
		}
	}

	/**
	 * Changes only the check box label and does not update the module.
	 */
	class USA_CheckBoxListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){
			JCheckBox versionCheckBox;
			versionCheckBox = (JCheckBox)e.getSource();
			if(versionCheckBox.isSelected()) {
				versionCheckBox.setText("Is USA");
			}
			else {
				versionCheckBox.setText("Not USA");
			}

			versionCheckBox.updateUI();
		}
	}

	/**
	 * Closing disposes the modal dialog, which ends the blocking show() call of whoever opened it.
	 */
	class CloseButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){
				dispose();
		}
	}

	/**
	 * Starts printScreen on a new thread, so the button handler returns before the print dialog
	 * appears.
	 */
	class PrintButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e){

			PrinterJob pjob = null;

			// Each click starts its own thread and print job.
			new Thread(){
				public void run(){printScreen();}
			}.start();
		}
	}

	/**
	 * Attached to every coding box. A key release or Enter rebuilds the coding string from the
	 * first arraySize boxes and recalculates the SCN and checksum.
	 */
	class CodingListener implements ActionListener, FocusListener, KeyListener, MouseListener
	{
		public CodingListener(){}

		public void keyPressed(KeyEvent e){
			if(e.getKeyCode()==KeyEvent.VK_P){

			}

			if(e.getKeyCode()==KeyEvent.VK_T){

			}

			if(e.getKeyCode()==KeyEvent.VK_V){

			}

			if(e.getKeyCode()==KeyEvent.VK_M){

			}

			if(e.getKeyCode()==KeyEvent.VK_E){

			}
		}

		/**
		 * Runs after each key is released, so the box text already includes the typed character
		 * when it is read.
		 */
		public void keyReleased(KeyEvent e){
				try
				{
					getCodingStringValues(0, arraySize);
				}
				catch(Exception ex)
				{
				}
		}

		public void keyTyped(KeyEvent e){}

		public void focusGained(FocusEvent e){}

		public void mouseReleased(MouseEvent e){}
		public void mousePressed(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
		public void mouseClicked(MouseEvent e){}
		public void mouseEntered(MouseEvent e){}

		public void focusLost(FocusEvent e){}

		public void actionPerformed(ActionEvent e){
			try
			{
				getCodingStringValues(0, arraySize);
			}
			catch(Exception ex)
			{
			}
		}

	}

	/**
	 * Attached to the three editable SCN groups. Every edit sends their joined text, 4+2+4 = 10
	 * characters, to the module and refreshes only the checksum.
	 */
	class ScnListener implements ActionListener, KeyListener
	{
		public ScnListener(){}

		public void keyPressed(KeyEvent e){
			if(e.getKeyCode()==KeyEvent.VK_P){

			}

			if(e.getKeyCode()==KeyEvent.VK_T){

			}

			if(e.getKeyCode()==KeyEvent.VK_V){

			}

			if(e.getKeyCode()==KeyEvent.VK_M){

			}

			if(e.getKeyCode()==KeyEvent.VK_E){

			}
		}

		public void keyReleased(KeyEvent e){
			try
			{
				// The read-only first two groups are not included. Only groups 3 to 5 go to
				// setSCN.
				crossfireModule.setSCN(scnTextField3.getText() + scnTextField4.getText() + scnTextField5.getText());

				if(actionString.equals("TCM"))
				{
					crossfireModule.calculateCheckSum_TCM();
					addCheckSumValues();
				}
				else
				{
					// The PCM path here calls calculateChecksum, not calculateCheckSum_PCM, so the
					// SCN fields are not rewritten while the user types.
					crossfireModule.calculateChecksum();
					addCheckSumValues();
				}

				bSCNChanged = true;
			}

			catch(Exception ex)
			{
			}
		}

		public void keyTyped(KeyEvent e){}

		public void actionPerformed(ActionEvent e){
				crossfireModule.setSCN(scnTextField3.getText() + scnTextField4.getText() + scnTextField5.getText());

				if(actionString.equals("TCM"))
				{
					crossfireModule.calculateCheckSum_TCM();
					addCheckSumValues();
				}
				else
				{
					crossfireModule.calculateChecksum();
					addCheckSumValues();
				}
		}

	}

	/**
	 * Reacts to a new country choice. For PCM it first checks the part number, then recalculates
	 * for the current mode with the new country.
	 */
	class CountryComboHandler implements ActionListener
	{
		public CountryComboHandler(){}

		public void actionPerformed(ActionEvent e){
			String selectedCountry = (String)countryComboBox.getSelectedItem();
			System.out.println("The selected country is:"+selectedCountry);

			actionString = pcmCombo.getSelectedItem().toString();
			if( actionString.equals("PCM") )
			{
	       		// An unrecognized PCM part number returns before setCountry, so the module keeps
	       		// its previous country until calculate or calculateAction runs.
	       		if( crossfireModule.ValidatePartNumber(partNumberField.getText().trim()) == false )
				{

					instructions.setEditable(false);
					instructions.setText("The Partnumber you entered is not recognized!");
					instructions.setForeground(Color.red);
					instructions.setFont(new Font("Dialog", Font.BOLD, 13));
					return;
				}
				else
				{
					instructions.setText(INSTRUCTIONS_MESSAGE);
					instructions.setForeground(Color.black);
					instructions.setFont(new Font("Dialog", Font.BOLD, 11));
				}
			}

			// The TCM path skips part number validation and goes straight to the recalculation
			// with the new country.
			crossfireModule.setCountry(selectedCountry);
			if(actionString.equals("TCM"))
				{
					crossfireModule.calculateCheckSum_TCM();
					addSCNValues();
					addCheckSumValues();
					addCodingStringValues(0, 42);
				}
			else
				{
				crossfireModule.setCalculatePCM(true);
				crossfireModule.calculateCheckSum_PCM();
				addSCNValues();
				addCheckSumValues();
				addCodingStringValues(0, 16);
				}
		}
	}

}
