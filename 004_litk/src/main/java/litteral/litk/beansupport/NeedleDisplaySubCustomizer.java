/*
 * Builds the gauge tab for a NeedleDisplay: arc thickness and the first, last and current values.
 * setCustomizer copies the bean's values into the text fields. The Apply button parses them and
 * writes them back to the customizer's instrument, calling fireIfChange with each property's old
 * and new value. The three values succeed or fail as a group, while the thickness is handled on
 * its own.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.NeedleDisplay;

public class NeedleDisplaySubCustomizer extends JPanel {
  private CoreCustomizer customizer = null;
  private Border border = null;
  private TitledBorder titledBorder1 = null;
  private TitledBorder titledBorder2 = null;
  private JPanel jPanelWest = new JPanel();
  private JPanel jPanelCenter = new JPanel();
  private JPanel jPanelArc = new JPanel();
  private JPanel jPanelValues = new JPanel();
  private JButton jButtonApply = new JButton();
  private JLabel jLabelArcThickness = new JLabel();
  private JLabel jLabelFirstValue = new JLabel();
  private JLabel jLabelLastValue = new JLabel();
  private JLabel jLabelCurrentValue = new JLabel();
  private JTextField jTextFieldArcThickness = new JTextField();
  private JTextField jTextFieldFirstValue = new JTextField();
  private JTextField jTextFieldCurrentValue = new JTextField();
  private JTextField jTextFieldLastValue = new JTextField();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();
  private FlowLayout flowLayout1 = new FlowLayout();

  public NeedleDisplaySubCustomizer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border, "Arc");
    titledBorder2 = new TitledBorder(border, "Display");
    this.setLayout(borderLayout1);
    jButtonApply.setText("Apply");
    jPanelWest.setLayout(borderLayout2);
    jPanelCenter.setLayout(flowLayout1);
    jPanelArc.setBorder(titledBorder1);
    jPanelArc.setLayout(gridLayout1);
    gridLayout1.setHgap(2);
    gridLayout1.setColumns(2);
    gridLayout1.setVgap(10);
    jLabelArcThickness.setText("Thickness :");
    jPanelValues.setBorder(titledBorder2);
    jPanelValues.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    flowLayout1.setHgap(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    // Three rows of two columns pair each value label with its field, in add order.
    gridLayout2.setRows(3);
    jLabelFirstValue.setText("First value :");
    jLabelLastValue.setText("Last value :");
    jLabelCurrentValue.setText("Current value :");
    this.add(jPanelWest, BorderLayout.WEST);
    jPanelWest.add(jPanelArc, BorderLayout.NORTH);
    jPanelArc.add(jLabelArcThickness, null);
    jPanelArc.add(jTextFieldArcThickness, null);
    this.add(jPanelCenter, BorderLayout.CENTER);
    jPanelCenter.add(jPanelValues, null);
    jPanelValues.add(jLabelFirstValue, null);
    jPanelValues.add(jTextFieldFirstValue, null);
    jPanelValues.add(jLabelLastValue, null);
    jPanelValues.add(jTextFieldLastValue, null);
    jPanelValues.add(jLabelCurrentValue, null);
    jPanelValues.add(jTextFieldCurrentValue, null);
    this.add(jButtonApply, BorderLayout.SOUTH);
    gridLayout2.setVgap(10);
    jButtonApply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonApply_actionPerformed(e);
      }
    });
  }
  public void setCustomizer(CoreCustomizer cc) {
    customizer = cc;
    // The cast requires the instrument to be a NeedleDisplay; NeedleDisplayCustomizer checks the
    // bean type before calling this method.
    NeedleDisplay bean = (NeedleDisplay)customizer.getInstrument();

    // Doubles print in Java's default form, e.g. 100 shows as "100.0", which parseValue reads
    // back.
    jTextFieldFirstValue.setText(bean.getFirstValue()+"");
    jTextFieldLastValue.setText(bean.getLastValue()+"");
    jTextFieldCurrentValue.setText(bean.getValue()+"");
    jTextFieldArcThickness.setText(bean.getArcThickness()+"");
  }

  private void jButtonApply_actionPerformed(ActionEvent e) {
    NeedleDisplay bean = (NeedleDisplay)customizer.getInstrument();

    double oldD = bean.getFirstValue();
    // Every old value is read before any setter runs. A field that fails to parse yields NaN
    // instead of throwing, so all three fields are parsed before anything is decided.
    double newD = parseValue(jTextFieldFirstValue);

    double oldD2 = bean.getLastValue();
    double newD2 = parseValue(jTextFieldLastValue);

    double oldD3 = bean.getValue();
    double newD3 = parseValue(jTextFieldCurrentValue);

    // values are only applied when all three fields parse
    if (!Double.isNaN(newD3) && !Double.isNaN(newD) && !Double.isNaN(newD2)) {
      // The values are written in the order first, last, current, each followed by its
      // fireIfChange. Typing "NaN" parses to NaN and counts as unreadable, so with first "0", last
      // "abc" and current "5", none of the three is written.
      bean.setFirstValue(newD);
      customizer.fireIfChange("FirstValue", oldD, newD);
      bean.setLastValue(newD2);
      customizer.fireIfChange("LastValue", oldD2, newD2);
      bean.setValue(newD3);
      customizer.fireIfChange("Value", oldD3, newD3);
    }

    // Thickness is applied independently of the values, so it still updates when a value field is
    // unreadable. Integer.parseInt does not trim, so " 5" or "5.0" fails. Any exception in this
    // block leaves the thickness as it was, with no message shown.
    try {
      int oldI = bean.getArcThickness();
      int newI = Integer.parseInt(jTextFieldArcThickness.getText());
      bean.setArcThickness(newI);
      customizer.fireIfChange("ArcThickness", oldI, newI);
    }
    catch (Exception ex) { }
  }
  private double parseValue(JTextField jtf) {
    double newD = Double.NaN;
    try {
      // Double.valueOf accepts surrounding whitespace and forms such as "1e3"; a parse failure
      // leaves the NaN default in place.
      newD = Double.valueOf(jtf.getText()).doubleValue();
    }
    catch (Exception ex) { }
    return newD;
  }
}
