/*
 * Swing panel that edits the axis scales, scale visibility and default curve color of the
 * ScopeDisplay reached through a CoreCustomizer. setCustomizer must run before the user touches
 * any control, because every handler reads the instrument through the stored customizer. Picking
 * an axis in the axis combo reloads the text fields from that axis. Apply writes the parsed fields
 * back to the selected axis, while the visibility combo and color chooser write at once. Each
 * write reads the old value, calls the setter, then passes the property name with old and new
 * values to customizer.fireIfChange.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.ScopeDisplay;

public class ScopeDisplaySubCustomizer extends JPanel {
  /**
   * Stays null until setCustomizer runs, and every listener dereferences it.
   */
  private CoreCustomizer customizer = null;
  
  private Border border = null;
  private TitledBorder titledBorder1 = null;
  private TitledBorder titledBorder2 = null;
  private EmptyBorder emptyBorder1 = null;
  private JPanel jPanelWest = new JPanel();
  private JPanel jPanelCenter = new JPanel();
  private JPanel jPanelAxis = new JPanel();
  private JPanel jPanelSelectAxis = new JPanel();
  private JPanel jPanelParamsAxis = new JPanel();
  private JLabel jLabelFirstValue = new JLabel();
  private JLabel jLabelSelectAxis = new JLabel();
  private JLabel jLabelLastValue = new JLabel();
  private JLabel jLabelDivision = new JLabel();
  private JLabel jLabelLegend = new JLabel();
  private JLabel jLabelVisible = new JLabel();
  /**
   * Indices 0 to 3 mean Primary X, Primary Y, Auxiliary X and Auxiliary Y, and every handler
   * branches on this index.
   */
  private JComboBox jComboBoxAxis = new JComboBox();
  /**
   * Index 0 is "No" and index 1 is "Yes", and handlers map the index to a boolean by testing for
   * 1.
   */
  private JComboBox jComboBoxVisible = new JComboBox();
  private JTextField jTextFieldFirstValue = new JTextField();
  private JTextField jTextFieldDivision = new JTextField();
  private JTextField jTextFieldLastValue = new JTextField();
  private JTextField jTextFieldLegend = new JTextField();
  private JLabel jLabelDummy = new JLabel();
  private JPanel jPanelColor = new JPanel();
  private JLabel jLabelCurveColor = new JLabel();
  private ColorChooser colorChooserCurve = new ColorChooser();
  private JButton jButtonApply = new JButton();
  private BorderLayout borderLayout1 = new BorderLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();
  private GridLayout gridLayout3 = new GridLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private BorderLayout borderLayout3 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  
  /**
   * If jbInit throws, the trace is printed and the panel is left only partly built.
   */
  public ScopeDisplaySubCustomizer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the layout: a west column with the axis panel (2x2 selection grid above a 4x2 parameter
   * grid), a center color panel and an Apply button along the bottom.
   */
  private void jbInit() throws Exception {
    border = new EtchedBorder(0);
    emptyBorder1 = new EmptyBorder(6, 6, 6, 6);
    titledBorder1 = new TitledBorder(border, "Scale");
    titledBorder2 = new TitledBorder(border, "Colors");
    setLayout(borderLayout1);
    jPanelWest.setLayout(borderLayout2);
    jPanelWest.setBorder(emptyBorder1);
    jPanelCenter.setLayout(flowLayout1);
    jLabelSelectAxis.setText("Select axis :");
    jPanelAxis.setLayout(borderLayout3);
    jPanelAxis.setBorder(titledBorder1);
    jPanelSelectAxis.setLayout(gridLayout1);
    // With 2 columns and 2 rows the grid fills row by row, so the add order further down pairs
    // each label with the control to its right.
    gridLayout1.setColumns(2);
    gridLayout1.setRows(2);
    gridLayout1.setHgap(2);
    gridLayout1.setVgap(5);
    jPanelParamsAxis.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setRows(4);
    gridLayout2.setHgap(2);
    gridLayout2.setVgap(5);
    jPanelColor.setLayout(gridLayout3);
    gridLayout3.setColumns(2);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    gridLayout3.setRows(1);
    jLabelFirstValue.setText("First value :");
    jLabelLastValue.setText("Last value :");
    jLabelDivision.setText("Divisions :");
    jLabelLegend.setText("Legend :");
    jLabelVisible.setText("Visible :");
    jLabelCurveColor.setText(" Default curve color :");
    colorChooserCurve.addActionListener(new java.awt.event.ActionListener() { 
      public void actionPerformed(ActionEvent e) { 
        colorChooserCurve_actionPerformed(e); 
      } 
    });
    jPanelColor.setBorder(titledBorder2);
    jButtonApply.setText("Apply");
    jButtonApply.addActionListener(new java.awt.event.ActionListener() { 
      public void actionPerformed(ActionEvent e) { 
        jButtonApply_actionPerformed(e); 
      } 
    });
    // Items are added before the listener is registered: adding the first item to an empty combo
    // selects it and fires an item event, which would otherwise reach a handler while customizer
    // is still null.
    jComboBoxVisible.addItem("No");
    jComboBoxVisible.addItem("Yes");
    jComboBoxVisible.addItemListener(new java.awt.event.ItemListener() { 
      public void itemStateChanged(ItemEvent e) {
        jComboBoxVisible_itemStateChanged(e);
      }
    });
    // Same ordering as the visibility combo, for the same reason.
    jComboBoxAxis.addItem("Primary X");
    jComboBoxAxis.addItem("Primary Y");
    jComboBoxAxis.addItem("Auxiliary X");
    jComboBoxAxis.addItem("Auxiliary Y");
    jComboBoxAxis.addItemListener(new java.awt.event.ItemListener() { 
      public void itemStateChanged(ItemEvent e) { 
        jComboBoxAxis_itemStateChanged(e); 
      } 
    });
    add(jPanelWest, BorderLayout.WEST);
    add(jPanelCenter, BorderLayout.CENTER);
    jPanelWest.add(jPanelAxis, BorderLayout.NORTH);
    jPanelAxis.add(jPanelSelectAxis, BorderLayout.NORTH);
    jPanelAxis.add(jPanelParamsAxis, BorderLayout.SOUTH);
    jPanelSelectAxis.add(jLabelSelectAxis, null);
    jPanelSelectAxis.add(jComboBoxAxis, null);
    jPanelSelectAxis.add(jLabelVisible, null);
    jPanelSelectAxis.add(jComboBoxVisible, null);
    jPanelParamsAxis.add(jLabelFirstValue, null);
    jPanelParamsAxis.add(jTextFieldFirstValue, null);
    jPanelParamsAxis.add(jLabelLastValue, null);
    jPanelParamsAxis.add(jTextFieldLastValue, null);
    jPanelParamsAxis.add(jLabelDivision, null);
    jPanelParamsAxis.add(jTextFieldDivision, null);
    jPanelParamsAxis.add(jLabelLegend, null);
    jPanelParamsAxis.add(jTextFieldLegend, null);
    jPanelCenter.add(jPanelColor, null);
    jPanelColor.add(jLabelCurveColor, null);
    jPanelColor.add(colorChooserCurve, null);
    add(jButtonApply, BorderLayout.SOUTH);

  }
  
  /**
   * Fills the fields from the primary X axis, which matches the axis combo's initial index 0.
   */
  public void setCustomizer(CoreCustomizer customizer) {
    // Assigned before the visibility combo is set below, because changing its index fires
    // jComboBoxVisible_itemStateChanged, which needs customizer; that call writes back the value
    // just read, so the instrument is unchanged.
    this.customizer = customizer;
    ScopeDisplay instrument = (ScopeDisplay)customizer.getInstrument();
    // String concatenation formats the double, so a last value of 100 appears as "100.0".
    jTextFieldFirstValue.setText(instrument.getXFirstValue()+"");
    jTextFieldLastValue.setText(instrument.getXLastValue()+"");
    jTextFieldDivision.setText(instrument.getXDivisions()+"");
    // A null label is shown as an empty field, and Apply turns an empty field back into null.
    String label = instrument.getXScaleLabel();
    if (label != null)
      jTextFieldLegend.setText(label);
    else
      jTextFieldLegend.setText("");
    if (instrument.isXScaleVisible())
      jComboBoxVisible.setSelectedIndex(1);
    else
      jComboBoxVisible.setSelectedIndex(0);
    colorChooserCurve.setColor(instrument.getCurveColor());
  }
  
  /**
   * Parses all fields once and then updates only the axis chosen in the axis combo. First and last
   * values are written together and only when both parse: with first "abc" and last "50", neither
   * is changed. Divisions are written only for the two primary axes and only when positive, so "0"
   * or "x" leaves them as they were. The label is always written.
   */
  private void jButtonApply_actionPerformed(ActionEvent e) {
    ScopeDisplay instrument = (ScopeDisplay)customizer.getInstrument();
    double firstValue = 0.0;
    double lastValue = 100.0;
    int division = 10;
    double t;
    int n;
    firstValue = parseValue(jTextFieldFirstValue);
    lastValue = parseValue(jTextFieldLastValue);
    division = parseDivisions();
    String format = null;
    String label = jTextFieldLegend.getText();
    if (label.length() == 0)
      label = null;
    if (jComboBoxAxis.getSelectedIndex() == 0) {
      if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue)) {
        t = instrument.getXFirstValue();
        instrument.setXFirstValue(firstValue);
        // The old value t is read before the setter so fireIfChange can compare it with the new
        // one.
        customizer.fireIfChange("XFirstValue", t, firstValue);
        t = instrument.getXLastValue();  
        instrument.setXLastValue(lastValue);
        customizer.fireIfChange("XLastValue", t, lastValue);
      }
      if (division > 0) {
        n = instrument.getXDivisions();
        instrument.setXDivisions(division);
        customizer.fireIfChange("XDivisions", n, division);
      }
      String s = instrument.getXScaleLabel(); 
      instrument.setXScaleLabel(label);
      customizer.fireIfChange("XScaleLabel", s, label);
    }
    else if (jComboBoxAxis.getSelectedIndex() == 1) {
      if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue)) {
        t = instrument.getYFirstValue();
        instrument.setYFirstValue(firstValue);
        customizer.fireIfChange("YFirstValue", t, firstValue);
        t = instrument.getYLastValue();  
        instrument.setYLastValue(lastValue);
        customizer.fireIfChange("YLastValue", t, lastValue);
      }
      if (division > 0) {
        n = instrument.getYDivisions();
        instrument.setYDivisions(division);
        customizer.fireIfChange("YDivisions", n, division);
      }
      String s = instrument.getYScaleLabel(); 
      instrument.setYScaleLabel(label);
      customizer.fireIfChange("YScaleLabel", s, label);
    }
    else if (jComboBoxAxis.getSelectedIndex() == 2) {
      // The auxiliary axes have no divisions branch, which matches the disabled divisions field
      // shown for them.
      if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue)) {
        t = instrument.getAuxXFirstValue();
        instrument.setAuxXFirstValue(firstValue);
        customizer.fireIfChange("AuxXFirstValue", t, firstValue);
        t = instrument.getAuxXLastValue();  
        instrument.setAuxXLastValue(lastValue);
        customizer.fireIfChange("AuxXLastValue", t, lastValue);
      }
      String s = instrument.getAuxXScaleLabel(); 
      instrument.setAuxXScaleLabel(label);
      customizer.fireIfChange("AuxXScaleLabel", s, label);
    }
    else if (jComboBoxAxis.getSelectedIndex() == 3) {
      if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue)) {
        t = instrument.getAuxYFirstValue();
        instrument.setAuxYFirstValue(firstValue);
        customizer.fireIfChange("AuxYFirstValue", t, firstValue);
        t = instrument.getAuxYLastValue();  
        instrument.setAuxYLastValue(lastValue);
        customizer.fireIfChange("AuxYLastValue", t, lastValue);
      }
      String s = instrument.getAuxYScaleLabel(); 
      instrument.setAuxYScaleLabel(label);
      customizer.fireIfChange("AuxYScaleLabel", s, label);
    }
  }
  
  /**
   * Applies visibility to the selected axis as soon as the combo changes. The event's state is not
   * checked, so each event the combo fires for one change writes the same current selection.
   */
  private void jComboBoxVisible_itemStateChanged(ItemEvent e) {
    ScopeDisplay instrument = (ScopeDisplay)customizer.getInstrument();
    boolean visible = (jComboBoxVisible.getSelectedIndex() == 1) ? true : false;
    boolean b;
    if (jComboBoxAxis.getSelectedIndex() == 0) {
      b = instrument.isXScaleVisible();
      instrument.setXScaleVisible(visible);
      // The booleans are boxed because fireIfChange is passed objects here.
      customizer.fireIfChange("XScaleVisible", new Boolean(b), new Boolean(visible));
    }
    else if (jComboBoxAxis.getSelectedIndex() == 1) {
      b = instrument.isYScaleVisible();
      instrument.setYScaleVisible(visible);
      customizer.fireIfChange("YScaleVisible", new Boolean(b), new Boolean(visible));
    }
    else if (jComboBoxAxis.getSelectedIndex() == 2) {
      b = instrument.isAuxXScaleVisible();
      instrument.setAuxXScaleVisible(visible);
      customizer.fireIfChange("AuxXScaleVisible", new Boolean(b), new Boolean(visible));
    }
    else if (jComboBoxAxis.getSelectedIndex() == 3) {
      b = instrument.isAuxYScaleVisible();
      instrument.setAuxYScaleVisible(visible);
      customizer.fireIfChange("AuxYScaleVisible", new Boolean(b), new Boolean(visible));
    }
  }
  
  /**
   * Reloads every field from the newly selected axis so Apply starts from that axis's current
   * settings.
   */
  private void jComboBoxAxis_itemStateChanged(ItemEvent e) {
    ScopeDisplay instrument = (ScopeDisplay)customizer.getInstrument();
    double firstValue = 0.0;
    double lastValue = 100.0;
    int division = 10;
    String label = null;
    boolean visible = false;
    boolean division2Enabled = false;
    if (jComboBoxAxis.getSelectedIndex() == 0) {
      firstValue = instrument.getXFirstValue();
      lastValue = instrument.getXLastValue();
      division = instrument.getXDivisions();
      label = instrument.getXScaleLabel();
      visible = instrument.isXScaleVisible();
      division2Enabled = true;
    }
    else if (jComboBoxAxis.getSelectedIndex() == 1) {
      firstValue = instrument.getYFirstValue();
      lastValue = instrument.getYLastValue();
      division = instrument.getYDivisions();
      label = instrument.getYScaleLabel();
      visible = instrument.isYScaleVisible();
      division2Enabled = true;
    }
    else if (jComboBoxAxis.getSelectedIndex() == 2) {
      firstValue = instrument.getAuxXFirstValue();
      lastValue = instrument.getAuxXLastValue();
      division = instrument.getXDivisions();
      label = instrument.getAuxXScaleLabel();
      visible = instrument.isAuxXScaleVisible();
      division2Enabled = false;
    }
    else if (jComboBoxAxis.getSelectedIndex() == 3) {
      firstValue = instrument.getAuxYFirstValue();
      lastValue = instrument.getAuxYLastValue();
      // Likewise, the auxiliary Y axis shows the primary Y divisions in a disabled field.
      division = instrument.getYDivisions();
      label = instrument.getAuxYScaleLabel();
      visible = instrument.isAuxYScaleVisible();
      division2Enabled = false;
    }
    jTextFieldFirstValue.setText(firstValue+"");
    jTextFieldLastValue.setText(lastValue+"");
    // Enabled only for the primary axes, the same ones whose divisions Apply writes.
    jTextFieldDivision.setEnabled(division2Enabled);
    jTextFieldDivision.setText(division+"");
    if (label != null)
      jTextFieldLegend.setText(label);
    else
      jTextFieldLegend.setText("");
    // Changing the index here fires the visibility handler; the axis combo already holds the new
    // axis, so that handler writes this axis's own value back to it.
    if (visible)
      jComboBoxVisible.setSelectedIndex(1);
    else
      jComboBoxVisible.setSelectedIndex(0);  
  }
  
  /**
   * Writes the color chooser's current color on each action event, reading the old color first for
   * fireIfChange.
   */
  private void colorChooserCurve_actionPerformed(ActionEvent e) {
    ScopeDisplay instrument = (ScopeDisplay)customizer.getInstrument();
    Color c = instrument.getCurveColor();
    Color c2 = colorChooserCurve.getColor();
    instrument.setCurveColor(c2);
    customizer.fireIfChange("CurveColor", c, c2);
  }
  
  // Returns NaN when the field does not hold a number.
  private double parseValue(JTextField jtf) {
    // NaN is the failure sentinel because Apply's isNaN checks skip the update; for example "" or
    // "1,5" makes Double.valueOf throw and leaves NaN.
    double v = Double.NaN;
    try {
      String s = jtf.getText();
      v = Double.valueOf(s).doubleValue();
    }
    catch (Exception e) {
    }    
    return v;
  }
  
  // Returns Integer.MIN_VALUE when the field does not hold an integer.
  private int parseDivisions() {
    // Integer.MIN_VALUE fails Apply's division > 0 test, so bad input such as "12.5" (parseInt
    // throws) leaves divisions unchanged.
    int v = Integer.MIN_VALUE;
    try {
      String s = jTextFieldDivision.getText();
      v = Integer.parseInt(s);
    }
    catch (Exception e) {
    }    
    return v;
  }
  
}
