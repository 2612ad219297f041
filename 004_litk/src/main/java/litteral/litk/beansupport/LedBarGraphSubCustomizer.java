/*
 * Swing panel that edits a LedBarGraph bean reached through a CoreCustomizer: six text fields
 * cover the current value, first and last value, led count, led spacing and glass margin, and
 * three color choosers cover the on, off and outline colors. setCustomizer has to run before the
 * user interacts with the panel, because it stores the customizer that every callback dereferences
 * and it loads the bean's current properties into the controls. A color pick is written to the
 * bean at once and reported through fireIfChange with the value read before the setter ran.
 * Numeric fields only take effect when Apply is pressed.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.LedBarGraph;

/**
 * A sub-customizer panel for the led bar graph bean
 * customizing its values, led layout and colors.
 */
public class LedBarGraphSubCustomizer extends JPanel {
  /**
   * Stays null until setCustomizer is called, and every callback dereferences it, so a color pick
   * or Apply before that point throws NullPointerException.
   */
  private CoreCustomizer customizer = null;
  private Border border = null;
  private TitledBorder titledBorder1 = null;
  private TitledBorder titledBorder2 = null;
  private JPanel jPanelWest = new JPanel();
  private JPanel jPanelValues = new JPanel();
  private JPanel jPanelEast = new JPanel();
  private JPanel jPanelColors = new JPanel();
  private ColorChooser colorChooserOn = new ColorChooser();
  private ColorChooser colorChooserLedOutline = new ColorChooser();
  private ColorChooser colorChooserOff = new ColorChooser();
  private JButton jButtonApply = new JButton();

  /**
   * Construct the sub-customizer panel
   */
  public LedBarGraphSubCustomizer() {
    // jbInit declares Exception, and the constructor only prints it, so a failure part way through
    // leaves a partly built panel instead of failing construction.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The layout and component fields used here are declared at the end of the class, but field
   * initializers run before the constructor body, so they already exist when this runs.
   */
  private void jbInit() throws Exception {
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border, "Display");
    titledBorder2 = new TitledBorder(border, "Colors");
    jButtonApply.setText("Apply");
    jButtonApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonApply_actionPerformed(e);
      }
    });
    setLayout( borderLayout1);
    jPanelWest.setLayout(borderLayout2);
    jPanelValues.setBorder(titledBorder1);
    jPanelValues.setLayout(gridLayout1);
    // Two columns by six rows gives one label and field pair per row, matching the six pairs added
    // below in the same order.
    gridLayout1.setColumns(2);
    gridLayout1.setRows(6);
    gridLayout1.setVgap(10);
    jLabelFirstValue.setText("First value :");
    jLabelLastValue.setText("Last value :");
    jLabelCurrentValue.setText("Current value :");
    jLabelLedCount.setText("Led count :");
    jLabelLedSpacing.setText("Led spacing :");
    jLabelGlassMargin.setText("Glass margin :");
    jPanelEast.setLayout(flowLayout1);
    jPanelColors.setBorder(titledBorder2);
    jPanelColors.setLayout(gridLayout2);
    // Two columns by three rows holds the three label and chooser pairs for the on, off and
    // outline colors.
    gridLayout2.setColumns(2);
    flowLayout1.setHgap(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    gridLayout2.setRows(3);
    jLabelOnColor.setText("On color :");
    jLabelOffColor.setText("Off color :");
    jLabelLedOutlineColor.setText("Led outline :");
    // All three choosers share one callback, which tells them apart by the event source.
    colorChooserOn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        colorChooser_actionPerformed(e);
      }
    });
    colorChooserOff.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        colorChooser_actionPerformed(e);
      }
    });
    colorChooserLedOutline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        colorChooser_actionPerformed(e);
      }
    });
    // The values panel sits at the north of the west panel, so it keeps its preferred height
    // instead of stretching. The colors panel sits inside a left-aligned flow in the center.
    this.add(jButtonApply, BorderLayout.SOUTH);
    this.add(jPanelWest, BorderLayout.WEST);
    jPanelWest.add(jPanelValues, BorderLayout.NORTH);
    jPanelValues.add(jLabelFirstValue, null);
    jPanelValues.add(jTextFieldFirstValue, null);
    jPanelValues.add(jLabelLastValue, null);
    jPanelValues.add(jTextFieldLastValue, null);
    jPanelValues.add(jLabelCurrentValue, null);
    jPanelValues.add(jTextFieldCurrentValue, null);
    jPanelValues.add(jLabelLedCount, null);
    jPanelValues.add(jTextFieldLedCount, null);
    jPanelValues.add(jLabelLedSpacing, null);
    jPanelValues.add(jTextFieldLedSpacing, null);
    jPanelValues.add(jLabelGlassMargin, null);
    jPanelValues.add(jTextFieldGlassMargin, null);
    this.add(jPanelEast, BorderLayout.CENTER);
    jPanelEast.add(jPanelColors, null);
    jPanelColors.add(jLabelOnColor, null);
    jPanelColors.add(colorChooserOn, null);
    jPanelColors.add(jLabelOffColor, null);
    jPanelColors.add(colorChooserOff, null);
    jPanelColors.add(jLabelLedOutlineColor, null);
    jPanelColors.add(colorChooserLedOutline, null);
  }

  /**
   * Set the customizer associated with this panel.
   *
   * @param customizer a <code>CoreCustomizer</code> instance.
   */
  public void setCustomizer(CoreCustomizer customizer) {
    // Stored before the bean is read, so the callbacks can reach it later. The cast below throws
    // ClassCastException if the customizer's instrument is not a LedBarGraph.
    this.customizer = customizer;

    // Retrieve the bean associated with the customizer to initialize
    // the value of the different components
    LedBarGraph instrument = (LedBarGraph) customizer.getInstrument();
    // Concatenating with an empty string turns each number into text, for example a double 5 is
    // shown as "5.0".
    jTextFieldCurrentValue.setText(instrument.getValue() + "");
    jTextFieldFirstValue.setText(instrument.getFirstValue() + "");
    jTextFieldLastValue.setText(instrument.getLastValue() + "");
    jTextFieldLedSpacing.setText(instrument.getLedSpacing() + "");
    jTextFieldLedCount.setText(instrument.getLedCount() + "");
    jTextFieldGlassMargin.setText(instrument.getGlassMargin() + "");

    colorChooserOn.setColor(instrument.getOnColor());
    colorChooserOff.setColor(instrument.getOffColor());
    colorChooserLedOutline.setColor(instrument.getLedOutlineColor());
  }

  /**
   * Color chooser callback.
   */
  private void colorChooser_actionPerformed(ActionEvent e) {
    // Retrieve the bean from the customizer
    LedBarGraph instrument = (LedBarGraph) customizer.getInstrument();
    // The source is always one of the three choosers, since only they were registered with this
    // handler.
    ColorChooser cc = (ColorChooser) e.getSource();
    Color value = cc.getColor();
    Color oldValue = null;
    Color newValue = null;
    // Anything that is not the on or off chooser falls to the final branch and is treated as the
    // outline chooser.
    if (cc.equals(colorChooserOn)) {
        oldValue = instrument.getOnColor();
        instrument.setOnColor(value);
        // The old color is read before the setter runs, so the customizer gets the value before
        // and after the change.
        customizer.fireIfChange("OnColor", oldValue, value);
    }
    else
      if (cc.equals(colorChooserOff)) {
          oldValue = instrument.getOffColor();
          instrument.setOffColor(value);
          customizer.fireIfChange("OffColor", oldValue, value);
      }
      else {
          oldValue = instrument.getLedOutlineColor();
          instrument.setLedOutlineColor(value);
          customizer.fireIfChange("LedOutlineColor", oldValue, value);
      }
  }

  /**
   * Apply button callback
   */
  private void jButtonApply_actionPerformed(ActionEvent e) {
    // Retrieve bean using the customizer
    LedBarGraph instrument = (LedBarGraph) customizer.getInstrument();

    // Old and new values associated with the bean
    double oldValue = 0.D;
    double newValue = 0.D;
    int oldCount=0;
    int newCount = 0;

    // The current value and the range are parsed as doubles, and parseValue returns NaN for bad
    // text.
    oldValue = instrument.getValue();
    newValue = this.parseValue(jTextFieldCurrentValue);
    // Set the value to the bean (note that if the entry is not a number
    // , the value is not modified)
    // The Customizer informs the property change by a generic event
    double oldFirst=0,oldLast=0,newFirst=0,newLast=0;
    oldFirst = instrument.getFirstValue();
    newFirst = parseValue(jTextFieldFirstValue);
    oldLast = instrument.getLastValue();
    newLast = parseValue(jTextFieldLastValue);
    // All or nothing: the value, first and last are applied only when all three parse. For
    // example, value "5", first "0" and last "abc" leaves all three unchanged on the bean.
    if(!Double.isNaN(newValue)  && !Double.isNaN(newFirst) && !Double.isNaN(newLast)){
        instrument.setValue(newValue);
        customizer.fireIfChange("Value",oldValue,newValue);
        instrument.setFirstValue(newFirst);
        customizer.fireIfChange("FirstValue",oldFirst,newFirst);
        instrument.setLastValue(newLast);
        customizer.fireIfChange("LastValue",oldLast,newLast);
    }
    // Each integer property has its own try block, so a bad entry in one field, such as led count
    // "ten", skips only that property while glass margin and spacing are still applied. oldCount
    // and newCount are reused across the three blocks.
    try {
       oldCount = instrument.getGlassMargin();
       newCount = Integer.parseInt(jTextFieldGlassMargin.getText());
       instrument.setGlassMargin(newCount);
       customizer.fireIfChange("GlassMargin",oldCount,newCount);
    }
    catch(Exception ef) {
        // Input is not numeric!
    }
    try {
       oldCount = instrument.getLedCount();
       newCount = Integer.parseInt(jTextFieldLedCount.getText());
       instrument.setLedCount(newCount);
       customizer.fireIfChange("LedCount",oldCount,newCount);
    }
    catch(Exception ef) {
        // Input is not numeric!
    }
    try {
       oldCount = instrument.getLedSpacing();
       newCount = Integer.parseInt(jTextFieldLedSpacing.getText());
       instrument.setLedSpacing(newCount);
       customizer.fireIfChange("LedSpacing",oldCount,newCount);
    }
    catch(Exception ef) {
        // Input is not numeric!
    }
  }
  /**
   * Parse a string value, NaN if it is not a number
   */
  private double parseValue(JTextField tf) {
      // NaN is the "not a number" marker that the Apply handler tests for. An empty field throws
      // inside valueOf and yields NaN, and so does the literal text "NaN". Text like "1e3" parses
      // to 1000.0.
      double newValue = Double.NaN;
      // Parse new entry value
      try {
        newValue = Double.valueOf(tf.getText()).doubleValue();
      }
      catch(Exception ef) {
        // Input is not numeric!
      }
      return newValue;
  }
  /**
   * The labels, fields and layouts below are created when the instance is constructed, before
   * jbInit places them.
   */
  private JLabel jLabelFirstValue = new JLabel();
  private JLabel jLabelLastValue = new JLabel();
  private JLabel jLabelCurrentValue = new JLabel();
  private JLabel jLabelLedCount = new JLabel();
  private JLabel jLabelLedSpacing = new JLabel();
  private JLabel jLabelGlassMargin = new JLabel();
  private JTextField jTextFieldLastValue = new JTextField();
  private JTextField jTextFieldFirstValue = new JTextField();
  private JTextField jTextFieldCurrentValue = new JTextField();
  private JTextField jTextFieldLedCount = new JTextField();
  private JTextField jTextFieldLedSpacing = new JTextField();
  private JTextField jTextFieldGlassMargin = new JTextField();
  private JLabel jLabelOnColor = new JLabel();
  private JLabel jLabelOffColor = new JLabel();
  private JLabel jLabelLedOutlineColor = new JLabel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
}
