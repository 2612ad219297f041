/*
 * Builds a Swing tab that edits a CoreInstrument's orientation, legend position, legend and unit
 * texts, and its four margins, writing edits back through the CoreCustomizer passed to
 * setCustomizer. setCustomizer copies the bean's current values into the widgets. The two combo
 * boxes then write straight to the bean on each selection, while the texts and margins wait for
 * the Apply button. Each write reads the old value first and passes old and new to fireIfChange.
 * Every handler goes through the customizer field, so setCustomizer must be called before the user
 * touches any control.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.CoreInstrument;

public class MarginsSubCustomizer extends JPanel {
  /**
   * Item order is the int code: the bean's orientation and legend position are used directly as
   * indices into this list, so 0 is "Center" and 4 is "West". A bean value outside -1..4 makes
   * JComboBox.setSelectedIndex throw IllegalArgumentException.
   */
  private static final String[] ORIENTS = new String[]{
    "Center", "North", "East", "South", "West"
  };

  /**
   * Null until setCustomizer runs; every handler below dereferences it.
   */
  private CoreCustomizer customizer = null;
  private Border border = null;
  private TitledBorder titledBorder1 = null;
  private TitledBorder titledBorder3 = null;
  private JPanel jPanelOthers = new JPanel();
  private JPanel jPanelLegendEtUnit = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanelWest = new JPanel();
  private JPanel jPanelMargins = new JPanel();
  private JComboBox jComboBoxOrientation = new JComboBox((Object[])ORIENTS);
  private JComboBox jComboBoxPosition = new JComboBox((Object[])ORIENTS);
  private JButton jButtonApply = new JButton();
  private JLabel jLabelOrientation = new JLabel();
  private JLabel jLabelPosition = new JLabel();
  private JLabel jLabelUnit = new JLabel();
  private JLabel jLabelLegend = new JLabel();
  /**
   * The jLabelVide labels are empty and only fill cells of the margins grid, so that the margin
   * fields form a cross; see the add order in jbInit.
   */
  private JLabel jLabelVide12 = new JLabel();
  private JLabel jLabelVide11 = new JLabel();
  private JLabel jLabelVide10 = new JLabel();
  private JLabel jLabelVide9 = new JLabel();
  private JLabel jLabelVide8 = new JLabel();
  private JLabel jLabelVide7 = new JLabel();
  private JLabel jLabelVide6 = new JLabel();
  private JLabel jLabelVide5 = new JLabel();
  private JLabel jLabelVide4 = new JLabel();
  private JLabel jLabelVide3 = new JLabel();
  private JLabel jLabelVide2 = new JLabel();
  private JLabel jLabelVide1 = new JLabel();
  private JLabel jLabelVide17 = new JLabel();
  private JLabel jLabelVide16 = new JLabel();
  private JLabel jLabelVide15 = new JLabel();
  private JLabel jLabelVide14 = new JLabel();
  private JLabel jLabelVide13 = new JLabel();
  private JLabel jLabelRightMargin = new JLabel("", JLabel.CENTER);
  private JLabel jLabelLeftMargin = new JLabel("", JLabel.CENTER);
  private JLabel jLabelTopMargin = new JLabel("", JLabel.CENTER);
  private JLabel jLabelBottomMargin = new JLabel("", JLabel.CENTER);
  private JTextField jTextFieldLegend = new JTextField();
  private JTextField jTextFieldUnit = new JTextField();
  private JTextField jTextFieldLeftMargin = new JTextField();
  private JTextField jTextFieldBottomMargin = new JTextField();
  private JTextField jTextFieldRightMargin = new JTextField();
  private JTextField jTextFieldTopMargin = new JTextField();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout3 = new BorderLayout();
  private FlowLayout flowLayout2 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();
/**
 * MarginsSubCustomizer constructor
 */
  public MarginsSubCustomizer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border, "Margins");
    titledBorder3 = new TitledBorder(border, "Orientation & texts");
    this.setLayout(borderLayout1);
    jPanelOthers.setLayout(flowLayout2);
    jPanelLegendEtUnit.setBorder(titledBorder3);
    jPanelLegendEtUnit.setLayout(gridLayout2);
    jLabelOrientation.setText("Instrument :");
    jLabelPosition.setText("Labels :");
    // Four rows of two columns pair each label with its control, in add order: instrument
    // orientation, labels position, legend, unit.
    gridLayout2.setColumns(2);
    gridLayout2.setRows(4);
    gridLayout2.setVgap(10);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    jButtonApply.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonApply_actionPerformed(e);
      }
    });
    jComboBoxOrientation.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxOrientation_itemStateChanged(e);
      }
    });
    jComboBoxPosition.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxPosition_itemStateChanged(e);
      }
    });
    jButtonApply.setText("Apply");
    jLabelLegend.setText("Legend :  ");
    jTextFieldLegend.setColumns(8);
    jLabelUnit.setText("Unit :         ");
    jTextFieldUnit.setColumns(8);
    jLabelLeftMargin.setText("Left");
    jLabelLeftMargin.setVerticalTextPosition(SwingConstants.TOP);
    jTextFieldLeftMargin.setHorizontalAlignment(SwingConstants.CENTER);
    jTextFieldBottomMargin.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelTopMargin.setText("Top");
    jTextFieldRightMargin.setHorizontalAlignment(SwingConstants.CENTER);
    // The 5 by 5 grid is filled row by row in add order and receives exactly 25 components. Row 1
    // has "Top" in the middle; row 2 has the top field in the middle. Row 3 holds "Left", the left
    // field, a blank, the right field and "Right". Row 4 has the bottom field in the middle; row 5
    // has "Bottom" in the middle. Adding or removing one component shifts every later cell.
    gridLayout1.setColumns(5);
    gridLayout1.setRows(5);
    jPanelMargins.setBorder(titledBorder1);
    jPanelMargins.setLayout(gridLayout1);
    jLabelRightMargin.setText("Right");
    jTextFieldTopMargin.setToolTipText("");
    jTextFieldTopMargin.setHorizontalAlignment(SwingConstants.CENTER);
    jLabelBottomMargin.setText("Bottom");
    jPanelWest.setLayout(borderLayout3);
    // A left-aligned FlowLayout keeps the texts panel at its preferred size instead of stretching
    // it over the whole CENTER area.
    this.add(jPanelOthers, BorderLayout.CENTER);
    jPanelOthers.add(jPanelLegendEtUnit, null);
    jPanelLegendEtUnit.add(jLabelOrientation, null);
    jPanelLegendEtUnit.add(jComboBoxOrientation, null);
    jPanelLegendEtUnit.add(jLabelPosition, null);
    jPanelLegendEtUnit.add(jComboBoxPosition, null);
    jPanelLegendEtUnit.add(jLabelLegend, null);
    jPanelLegendEtUnit.add(jTextFieldLegend, null);
    jPanelLegendEtUnit.add(jLabelUnit, null);
    jPanelLegendEtUnit.add(jTextFieldUnit, null);
    jPanelOthers.add(jPanel1, null);
    this.add(jButtonApply, BorderLayout.SOUTH);
    this.add(jPanelWest, BorderLayout.WEST);
    // Placing the grid NORTH in jPanelWest keeps it at its preferred height rather than stretching
    // it down the west side.
    jPanelWest.add(jPanelMargins, BorderLayout.NORTH);
    jPanelMargins.add(jLabelVide1, null);
    jPanelMargins.add(jLabelVide2, null);
    jPanelMargins.add(jLabelTopMargin, null);
    jPanelMargins.add(jLabelVide3, null);
    jPanelMargins.add(jLabelVide4, null);
    jPanelMargins.add(jLabelVide5, null);
    jPanelMargins.add(jLabelVide6, null);
    jPanelMargins.add(jTextFieldTopMargin, null);
    jPanelMargins.add(jLabelVide7, null);
    jPanelMargins.add(jLabelVide8, null);
    jPanelMargins.add(jLabelLeftMargin, null);
    jPanelMargins.add(jTextFieldLeftMargin, null);
    jPanelMargins.add(jLabelVide9, null);
    jPanelMargins.add(jTextFieldRightMargin, null);
    jPanelMargins.add(jLabelRightMargin, null);
    jPanelMargins.add(jLabelVide10, null);
    jPanelMargins.add(jLabelVide11, null);
    jPanelMargins.add(jTextFieldBottomMargin, null);
    jPanelMargins.add(jLabelVide12, null);
    jPanelMargins.add(jLabelVide13, null);
    jPanelMargins.add(jLabelVide14, null);
    jPanelMargins.add(jLabelVide15, null);
    jPanelMargins.add(jLabelBottomMargin, null);
    jPanelMargins.add(jLabelVide16, null);
    jPanelMargins.add(jLabelVide17, null);
    jPanelWest.add(jPanel2, BorderLayout.SOUTH);
  }
  public void setCustomizer(CoreCustomizer cc) {
    customizer = cc;
    CoreInstrument bean = customizer.getInstrument();

    String legend = bean.getLegendLabel();
    // A null label shows as an empty field, and Apply turns an empty field back into null, so an
    // unset label survives a round trip unchanged.
    if (legend != null)
      jTextFieldLegend.setText(legend);
    else
      jTextFieldLegend.setText("");
    String unit = bean.getUnitLabel();
    if (unit != null)
      jTextFieldUnit.setText(unit);
    else
      jTextFieldUnit.setText("");

    // When the selection actually changes, setting the index fires the item listener. The listener
    // writes the same value back to the bean and calls fireIfChange with equal old and new values.
    // customizer is assigned above, so the handler can run at this point.
    jComboBoxOrientation.setSelectedIndex(bean.getOrientation());
    jComboBoxPosition.setSelectedIndex(bean.getLegendPosition());

    // Concatenating with "" gives plain decimal text, e.g. 12 becomes "12", which parseMargin
    // reads back.
    jTextFieldTopMargin.setText(bean.getTopMargin()+"");
    jTextFieldBottomMargin.setText(bean.getBottomMargin()+"");
    jTextFieldRightMargin.setText(bean.getRightMargin()+"");
    jTextFieldLeftMargin.setText(bean.getLeftMargin()+"");
  }

  private void jComboBoxOrientation_itemStateChanged(ItemEvent e) {
    // JComboBox fires DESELECTED for the old item and SELECTED for the new one; acting only on
    // SELECTED writes the bean once per change.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // The old value is read before setOrientation so that fireIfChange sees the prior state; the
      // new value is the list index, e.g. picking "South" stores 3.
      int oldValue = customizer.getInstrument().getOrientation();
      int newValue = jComboBoxOrientation.getSelectedIndex();
      customizer.getInstrument().setOrientation(newValue);
      customizer.fireIfChange("Orientation", oldValue, newValue);
    }
  }
  private void jComboBoxPosition_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      // Same pattern as orientation, applied to the legend position; picking "West" stores 4.
      int oldValue = customizer.getInstrument().getLegendPosition();
      int newValue = jComboBoxPosition.getSelectedIndex();
      customizer.getInstrument().setLegendPosition(newValue);
      customizer.fireIfChange("LegendPosition", oldValue, newValue);
    }
  }
  /**
   * Every field is written back on each Apply unless a margin is unreadable, in which case no
   * margin is written. fireIfChange gets both old and new values so it
   * can tell whether anything changed.
   */
  private void jButtonApply_actionPerformed(ActionEvent e) {
    CoreInstrument bean = customizer.getInstrument();
    String oldS = bean.getLegendLabel();
    String newS = jTextFieldLegend.getText();
    // An empty field clears the label by storing null, matching how setCustomizer shows null as
    // "". Whitespace-only text has nonzero length and is stored as typed.
    if (newS.length() == 0) newS = null;
    bean.setLegendLabel(newS);
    customizer.fireIfChange("LegendLabel", oldS, newS);

    oldS = bean.getUnitLabel();
    newS = jTextFieldUnit.getText();
    if (newS.length() == 0) newS = null;
    bean.setUnitLabel(newS);
    customizer.fireIfChange("UnitLabel", oldS, newS);

    // Margins go through parseMargin, and none is applied if any of them is unreadable.
    int newTop, newBottom, newRight, newLeft;
    try {
      // Parsing stops at the first bad field. With top "10" and bottom "x", parseMargin shows one
      // dialog for bottom and throws, so right and left are never read. Legend and unit were
      // already written above and stay written.
      newTop = parseMargin(jTextFieldTopMargin);
      newBottom = parseMargin(jTextFieldBottomMargin);
      newRight = parseMargin(jTextFieldRightMargin);
      newLeft = parseMargin(jTextFieldLeftMargin);
    }
    catch (NumberFormatException ex) {
      // parseMargin has already shown the message, so this return only skips the margin writes.
      return;
    }
    // There is no range check here: "-5" parses and is stored as a negative margin.
    int oldI = bean.getTopMargin();
    bean.setTopMargin(newTop);
    customizer.fireIfChange("TopMargin", oldI, newTop);

    oldI = bean.getBottomMargin();
    bean.setBottomMargin(newBottom);
    customizer.fireIfChange("BottomMargin", oldI, newBottom);

    oldI = bean.getRightMargin();
    bean.setRightMargin(newRight);
    customizer.fireIfChange("RightMargin", oldI, newRight);

    oldI = bean.getLeftMargin();
    bean.setLeftMargin(newLeft);
    customizer.fireIfChange("LeftMargin", oldI, newLeft);
  }
  /**
   * The text is trimmed first. For any text Integer.parseInt then rejects, such as "", "2.5" or a
   * value beyond int range, a message is shown and NumberFormatException is thrown.
   */
  private int parseMargin(JTextField jtf) {
    int newI = 0;
    try {
      // Because of trim, " 8 " is read as 8; Integer.parseInt also accepts a leading "+" or "-".
      newI = Integer.parseInt(jtf.getText().trim());
    }
    catch (NumberFormatException ex) {
      JOptionPane.showMessageDialog(this, "Margins must be whole numbers.");
      // Rethrowing the same exception lets the caller abandon the whole margin update after a
      // single dialog.
      throw ex;
    }
    return newI;
  }
}
