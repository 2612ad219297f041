package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.CoreLedDisplay;
import litteral.litk.IntegerLedDisplay;
import litteral.litk.NumericLedDisplay;

/**
 * Tab panel that edits the LED display settings of the instrument held by the customizer. Each
 * edit is written straight to the bean, and fireIfChange is then called with the old and new
 * values.
 */
public class CoreLedDisplaySubCustomizer extends JPanel
{
    //=========================================================================
    /**
    * The customizer.
    */
    private CoreCustomizer customizer;
    //=========================================================================
    /**
    * The etched border.
    */
    private Border border = null;
    /**
    * The etched titled border.
    */
    private TitledBorder titledBorder1 = null;
    /**
    * The etched titled border.
    */
    private TitledBorder titledBorder2 = null;
    //=========================================================================
    /**
    * Color chooser for color selection.
    */
    private ColorChooser colorChooserOn  = new ColorChooser();
    /**
    * Color chooser for color selection.
    */
    private ColorChooser colorChooserOff = new ColorChooser();
    //=========================================================================
    /**
    * The JPanel which contains the display values panel.
    */
    private JPanel jPanelWest   = new JPanel();
    /**
    * The JPanel.
    */
    private JPanel jPanelValues = new JPanel();
    /**
    * The JPanel.
    */
    private JPanel jPanelEast   = new JPanel();
    /**
    * The JPanel.
    */
    private JPanel jPanelColors = new JPanel();
    /**
    * The JLabel containing the number of digits title.
    */
    private JLabel jLabelNumDigit  = new JLabel();
    /**
    * The JLabel containing the digit size title.
    */
    private JLabel jLabelDigitSize = new JLabel();
    /**
    * The JLabel containing the precision title.
    */
    private JLabel jLabelPrecision = new JLabel();
    /**
    * The JLabel containing the current value title.
    */
    private JLabel jLabelValue = new JLabel();
    /**
    * The JLabel.
    */
    private JLabel jLabelOnColor  = new JLabel();
    /**
    * The JLabel.
    */
    private JLabel jLabelOffColor = new JLabel();
    /**
    * The Button which commits customizer changes.
    */
    private JButton jButtonApply = new JButton();
    //=========================================================================
    /**
    * The JTextField which contains the number of digits.
    */
    private JTextField jTextFieldNumDigit  = new JTextField();
    /**
    * The JTextField which contains the digit size.
    */
    private JTextField jTextFieldDigitSize = new JTextField();
    /**
    * The JTextField which contains the precision.
    */
    private JTextField jTextFieldPrecision = new JTextField();
    /**
    * The JTextField which contains the current value.
    */
    private JTextField jTextFieldValue = new JTextField();
    //=========================================================================
    /**
    * Layout definitions.
    */
    private BorderLayout     borderLayout1 = new BorderLayout();
    /**
    * Layout definitions.
    */
    private BorderLayout     borderLayout2 = new BorderLayout();
    /**
    * Layout definitions.
    */
    private GridLayout       gridLayout1   = new GridLayout();
    /**
    * Layout definitions.
    */
    private GridLayout       gridLayout2   = new GridLayout();
    /**
    * Layout definitions.
    */
    private FlowLayout       flowLayout1   = new FlowLayout();
    //=========================================================================
    /**
    * Constructor (main class).
    */
    public CoreLedDisplaySubCustomizer()
    {
      // Init errors are only printed, so after a failure the panel may be partly built and still
      // be returned.
      try
      {
        //Raises an exception if an error
        jbInit();
      }
      catch (Exception exception)
      {
        //Views the exception's stack
        exception.printStackTrace();
      }
    }
    //=========================================================================
    /**
    * Initialization of the class.
    * @exception Exception if error.
    */
    private void jbInit() throws Exception
    {
      // Border definitions
      border = new EtchedBorder(EtchedBorder.RAISED);
      // Both titled borders wrap the same etched border instance.
      titledBorder1 = new TitledBorder(border,"Display");
      titledBorder2 = new TitledBorder(border,"Colors");
      //Main layout
      this.setLayout(borderLayout1);
      //Sub layouts
      jPanelWest.setLayout(borderLayout2);
      // Top panel
      jPanelValues.setBorder(titledBorder1);
      // Four rows of label and field pairs. With rows set, GridLayout derives the column count
      // from the number of children, so 8 children give 2 columns, but a ninth would make 3.
      jPanelValues.setLayout(gridLayout1);
      gridLayout1.setColumns(2);
      gridLayout1.setRows(4);
      gridLayout1.setHgap(2);
      gridLayout1.setVgap(10);
      // Label field
      jLabelNumDigit.setText("Nb. of digits :");
      // Label field
      jLabelDigitSize.setText("Digit size :");
      // Label field
      jLabelPrecision.setText("Precision :");
      // Label field
      jLabelValue.setText("Current value :");
      // Apply button
      jButtonApply.setText("Apply");
      // setCustomizer must run before Apply can be pressed, because the handler reads customizer.
      jButtonApply.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {jButtonApply_actionPerformed(e);}});
      // Color panel
      jPanelEast.setPreferredSize(new Dimension(245, 10));
      jPanelEast.setLayout(flowLayout1);
      jPanelColors.setBorder(titledBorder2);
      jPanelColors.setLayout(gridLayout2);
      gridLayout2.setColumns(2);
      // Zero gaps and left alignment put the colors box at the top left of the center area.
      flowLayout1.setHgap(0);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      flowLayout1.setVgap(0);
      // Two rows: on label and chooser, then off label and chooser.
      gridLayout2.setRows(2);
      // On color
      jLabelOnColor.setText("On color :");
      // Off color
      jLabelOffColor.setText("Off color :");
      // Colors options
      colorChooserOn.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {colorChooser_actionPerformed(e);}});
      // Colors options
      colorChooserOff.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {colorChooser_actionPerformed(e);}});
      // Top panel
      this.add(jPanelWest,BorderLayout.WEST);
        // NORTH keeps the values grid at its preferred height instead of stretching it.
        jPanelWest.add(jPanelValues,BorderLayout.NORTH);
          // The grid fills row by row, so the add order sets the rows. Each label must come right
          // before its field, and digit size is listed above number of digits.
          jPanelValues.add(jLabelDigitSize, null);
          jPanelValues.add(jTextFieldDigitSize, null);
          jPanelValues.add(jLabelNumDigit, null);
          jPanelValues.add(jTextFieldNumDigit, null);
          jPanelValues.add(jLabelPrecision, null);
          jPanelValues.add(jTextFieldPrecision, null);
          jPanelValues.add(jLabelValue, null);
          jPanelValues.add(jTextFieldValue, null);
      this.add(jButtonApply, BorderLayout.SOUTH);
      this.add(jPanelEast,BorderLayout.CENTER);
        jPanelEast.add(jPanelColors, null);
          jPanelColors.add(jLabelOnColor, null);
          jPanelColors.add(colorChooserOn, null);
          jPanelColors.add(jLabelOffColor, null);
          jPanelColors.add(colorChooserOff, null);
    }
    //=========================================================================
    /**
    * To associate the customizer.
    * @param customizer the customizer object.
    */
    public void setCustomizer(CoreCustomizer customizer)
    {
      this.customizer=customizer;
      // The instrument must be a CoreLedDisplay or the cast throws. Fields are filled from the
      // bean, so this must run after the bean is set.
      CoreLedDisplay object = (CoreLedDisplay)customizer.getInstrument();
      // Numeric values
      jTextFieldNumDigit.setText(object.getNumDigit()+"");
      jTextFieldDigitSize.setText(object.getDigitSize()+"");
      jTextFieldPrecision.setText(object.getPrecision()+"");
      // The value field is filled only for these two subclasses. For any other, it keeps its
      // earlier text.
      if (object instanceof NumericLedDisplay) {
        NumericLedDisplay objectN = (NumericLedDisplay)object;
        jTextFieldValue.setText(objectN.getValue()+"");
      }
      else if(object instanceof IntegerLedDisplay) {
        IntegerLedDisplay objectI = (IntegerLedDisplay)object;
        jTextFieldValue.setText(objectI.getValue()+"");
      }
      // Colors options
      colorChooserOn.setColor(object.getOnColor());
      colorChooserOff.setColor(object.getOffColor());
    }
    //=========================================================================
    /**
    * Called when apply button is selected.
    * @param event action event.
    */
    public void jButtonApply_actionPerformed(ActionEvent event)
    {
      // Current object
      CoreLedDisplay object = (CoreLedDisplay)customizer.getInstrument();

      // Check which object is it
      if (object instanceof NumericLedDisplay) {
        // Current object
        NumericLedDisplay objectN = (NumericLedDisplay)object;
        // Catch errors
        try {
            // Value
            double oldValue = objectN.getValue();
            // Double.valueOf accepts forms such as "1.5e3", giving 1500.0. Empty or bad text
            // throws, and the value stays unchanged.
            double newValue = Double.valueOf(jTextFieldValue.getText()).doubleValue();
            // The bean is changed before fireIfChange, so listeners see the new value. If the
            // setter throws, nothing is fired.
            objectN.setValue(newValue);
            customizer.fireIfChange("Value",oldValue,newValue);
        }
        // Restore the field from the bean and signal the error
        catch(Exception e) {
            jTextFieldValue.setText(objectN.getValue()+"");
            UIManager.getLookAndFeel().provideErrorFeedback(jTextFieldValue);
        }
      }
      else if(object instanceof IntegerLedDisplay) {
        // Current object
        IntegerLedDisplay objectI = (IntegerLedDisplay)object;
        // Catch errors
        try {
            // Value
            int oldValue = objectI.getValue();
            // Integer.parseInt rejects "12.0" and anything outside the int range, which leaves the
            // value unchanged.
            int newValue = Integer.parseInt(jTextFieldValue.getText());
            objectI.setValue(newValue);
            customizer.fireIfChange("Value",oldValue,newValue);
        }
        // Restore the field from the bean and signal the error
        catch(Exception e) {
            jTextFieldValue.setText(objectI.getValue()+"");
            UIManager.getLookAndFeel().provideErrorFeedback(jTextFieldValue);
        }
      }
      // Catch errors
      try {
          // Change the object
          int oldNumDigit = object.getNumDigit();
          // Each property has its own try, so one unparsable field is reset from the bean while the
          // others are still applied, in order: value, digit count, digit size, precision.
          int newNumDigit = Integer.parseInt(jTextFieldNumDigit.getText());
          object.setNumDigit(newNumDigit);
          customizer.fireIfChange("NumDigit",oldNumDigit,newNumDigit);
      }
      // Restore the field from the bean and signal the error
      catch(Exception e) {
          jTextFieldNumDigit.setText(object.getNumDigit()+"");
          UIManager.getLookAndFeel().provideErrorFeedback(jTextFieldNumDigit);
      }
      // Catch errors
      try {
          int oldDigitSize = object.getDigitSize();
          int newDigitSize = Integer.parseInt(jTextFieldDigitSize.getText());
          object.setDigitSize(newDigitSize);
          customizer.fireIfChange("DigitSize",oldDigitSize,newDigitSize);
      }
      // Restore the field from the bean and signal the error
      catch(Exception e) {
          jTextFieldDigitSize.setText(object.getDigitSize()+"");
          UIManager.getLookAndFeel().provideErrorFeedback(jTextFieldDigitSize);
      }
      // Catch errors
      try {
          int oldPrecision = object.getPrecision();
          int newPrecision = Integer.parseInt(jTextFieldPrecision.getText());
          object.setPrecision(Integer.parseInt(jTextFieldPrecision.getText()));
          customizer.fireIfChange("Precision",oldPrecision,newPrecision);
      }
      // Restore the field from the bean and signal the error
      catch(Exception e) {
          jTextFieldPrecision.setText(object.getPrecision()+"");
          UIManager.getLookAndFeel().provideErrorFeedback(jTextFieldPrecision);
      }
    }
    //=========================================================================
    /**
    * Called when a color is selected in one of the color choosers.
    * @param event action event.
    */
    public void colorChooser_actionPerformed(ActionEvent event)
    {
      // The instrument is read again on each event, so it always reflects what the customizer
      // currently holds.
      CoreLedDisplay object = (CoreLedDisplay)customizer.getInstrument();
      // Which button comes from the event
      if (event.getSource().equals(colorChooserOn)) {
        // Color management
        Color oldColor = object.getOnColor();
        Color newColor = colorChooserOn.getColor();
        object.setOnColor(newColor);
        customizer.fireIfChange("OnColor",oldColor,newColor);
      }
      else {
        // Color management
        Color oldColor = object.getOffColor();
        Color newColor = colorChooserOff.getColor();
        object.setOffColor(newColor);
        customizer.fireIfChange("OffColor",oldColor,newColor);
      }
    }
}
