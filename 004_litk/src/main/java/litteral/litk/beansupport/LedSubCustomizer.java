/*
 * Panel that edits a Led bean: one combo box for shape, one for on/off state, and color choosers
 * for the on color and the outline. Every control change is written to the bean immediately and
 * reported through fireIfChange, together with the value read before the setter ran. setCustomizer
 * must be called before the user interacts with the panel, because it stores the customizer that
 * every callback dereferences and then syncs the controls from the bean. Shape codes map to combo
 * indices: code 1 is index 0 (oval), and any other code is index 1 (rectangle).
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.Led;

/**
 * A sub-customizer panel for the led bean
 * customizing its shape, state and colors.
 */
public class LedSubCustomizer extends JPanel {
  /**
   * Stays null until setCustomizer runs, and all four callbacks dereference it.
   */
  private CoreCustomizer customizer = null;
  private Border border = null;
  private TitledBorder titledBorder1 = null;
  private TitledBorder titledBorder2 = null;
  private JPanel jPanelWest = new JPanel();
  private JPanel jPanelCenter = new JPanel();
  private JPanel jPanelSpecific = new JPanel();
  private JPanel jPanelColors = new JPanel();
  private JLabel jLabelState = new JLabel();
  private JLabel jLabelShape = new JLabel();
  private JLabel jLabelLedOutlineColor = new JLabel();
  private JLabel jLabelOnColor = new JLabel();

  /**
   * Construct the sub-customizer panel
   */
  public LedSubCustomizer() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border, "Shape & Status");
    titledBorder2 = new TitledBorder(border, "Colors");
    this.setLayout(borderLayout1);
    jPanelCenter.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    jPanelWest.setLayout(borderLayout2);
    jPanelColors.setBorder( titledBorder2);
    jPanelColors.setLayout(gridLayout2);
    jPanelSpecific.setBorder(titledBorder1);
    jPanelSpecific.setLayout(gridLayout1);
    gridLayout1.setColumns(2);
    gridLayout1.setRows(2);
    gridLayout1.setVgap(10);
    gridLayout2.setColumns(2);
    gridLayout2.setRows(2);
    gridLayout2.setVgap(10);
    jLabelState.setText("Led status :");
    jLabelShape.setText("Led shape :");
    jLabelLedOutlineColor.setText("Led outline :");
    jLabelOnColor.setText("On color :");
    // The items are added before the listener is registered. Adding the first item to an empty
    // combo box selects it, and that selection does not reach the callback while the customizer is
    // still null.
    jComboBoxShape.addItem("Oval");
    jComboBoxShape.addItem("Rectangle");
    // A selection change fires a deselect event and a select event, so the callback runs twice.
    // Both runs see the new index, and the second run writes the same shape again.
    jComboBoxShape.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxShape_itemStateChanged(e);
      }
    });
    // Item order matters: index 0 means off and index 1 means on, which the state callback and
    // setCustomizer both rely on.
    jComboBoxState.addItem("Off (unlit)");
    jComboBoxState.addItem("On (lit)");
    jComboBoxState.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        jComboBoxState_itemStateChanged(e);
      }
    });
    colorChooserLedOutline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        colorChooserLedOutline_actionPerformed(e);
      }
    });
    colorChooserOn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        colorChooserOn_actionPerformed(e);
      }
    });
    this.add(jPanelWest, BorderLayout.WEST);
    jPanelWest.add(jPanelSpecific, BorderLayout.NORTH);
    jPanelSpecific.add(jLabelShape, null);
    jPanelSpecific.add(jComboBoxShape, null);
    jPanelSpecific.add(jLabelState, null);
    jPanelSpecific.add(jComboBoxState, null);
    this.add(jPanelCenter, BorderLayout.CENTER);
    jPanelCenter.add(jPanelColors, null);
    jPanelColors.add(jLabelOnColor, null);
    jPanelColors.add(colorChooserOn, null);
    jPanelColors.add(jLabelLedOutlineColor, null);
    jPanelColors.add(colorChooserLedOutline, null);
  }

  /**
   * Set the customizer associated with this panel.
   *
   * @param customizer a <code>CoreCustomizer</code> instance.
   */
  public void setCustomizer(CoreCustomizer customizer) {
    // Stored before the combo boxes are synced below, because setSelectedIndex fires item events
    // when the index changes. The callbacks then read the bean, which already holds the value, and
    // write it back.
    this.customizer = customizer;

    // Retrieve the bean associated with the customizer to initialize
    // the value of the different components
    Led instrument = (Led) customizer.getInstrument();

    colorChooserOn.setColor(instrument.getOnColor());
    colorChooserLedOutline.setColor(instrument.getLedOutlineColor());

    // A lit led selects index 1 ("On (lit)") and an unlit led selects index 0.
    if(instrument.isOn() == true) {
        jComboBoxState.setSelectedIndex(1);
    }
    else {
        jComboBoxState.setSelectedIndex(0);
    }
    // Shape 1 is oval
    if(instrument.getShape() == 1) {
        this.jComboBoxShape.setSelectedIndex(0);
    }
    else {
        jComboBoxShape.setSelectedIndex(1);
    }
  }

  /**
   * Shape combo box change callback
   */
  private void jComboBoxShape_itemStateChanged(ItemEvent e) {
    // Retrieve the bean from the customizer
    Led instrument = (Led) customizer.getInstrument();
    int oldValue = instrument.getShape();
    // Index 0 maps to shape code 1 and index 1 maps to code 2. This is the inverse of the mapping
    // in setCustomizer for codes 1 and 2.
    int shape = 1;
    if(jComboBoxShape.getSelectedIndex() == 0)
        shape = 1; // oval
    else shape = 2; // rectangle

    instrument.setShape(shape);
    customizer.fireIfChange("Shape",oldValue,shape);
  }

  /**
   * State callback
   */
  private void jComboBoxState_itemStateChanged(ItemEvent e) {
    // Retrieve the bean from the customizer
    Led instrument = (Led) customizer.getInstrument();
    boolean oldValue = instrument.isOn();
    // True only for index 1, the "On (lit)" entry.
    boolean newValue = jComboBoxState.getSelectedIndex() == 1;
    instrument.setOn(newValue);
    customizer.fireIfChange("On",oldValue,newValue);
  }


  /**
   * Outline color, callback
   */
  private void colorChooserLedOutline_actionPerformed(ActionEvent e) {
    // Retrieve the bean from the customizer
    Led instrument = (Led) customizer.getInstrument();
    Color oldValue = instrument.getLedOutlineColor();
    Color newValue = colorChooserLedOutline.getColor();
    instrument.setLedOutlineColor(newValue);
    customizer.fireIfChange("LedOutlineColor",oldValue,newValue);
  }

  /**
   * On color callback
   */
  private void colorChooserOn_actionPerformed(ActionEvent e) {
    // Retrieve the bean from the customizer
    Led instrument = (Led) customizer.getInstrument();
    Color oldValue = instrument.getOnColor();
    Color newValue = colorChooserOn.getColor();
    instrument.setOnColor(newValue);
    customizer.fireIfChange("OnColor",oldValue,newValue);
  }

  /**
   * Created at construction, before jbInit runs, even though they are declared after the methods.
   */
  private JComboBox jComboBoxShape = new JComboBox();
  private JComboBox jComboBoxState = new JComboBox();
  private ColorChooser colorChooserOn = new ColorChooser();
  private ColorChooser colorChooserLedOutline = new ColorChooser();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();
}
