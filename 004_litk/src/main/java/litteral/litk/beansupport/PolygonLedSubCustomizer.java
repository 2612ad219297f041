/*
 * A property sheet for a PolygonLed instrument: two combo boxes choose the shape type and the lit
 * state, and two color choosers set the on color and the outline color. setCustomizer copies the
 * instrument's current values into the controls. After that, each control's listener writes its
 * new value straight to the instrument and reports old and new values through the customizer's
 * fireIfChange. setCustomizer must run before the user changes any control, because every handler
 * dereferences the customizer field.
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.PolygonLed;

/**
 * Sub-customizer for PolygonLed instrument only
 * @see PolygonLed
 */
public class PolygonLedSubCustomizer extends JPanel
{
  /**
   * Stays null until setCustomizer is called, and all four change handlers read the instrument
   * through it.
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
  private JComboBox jComboBoxShape = new JComboBox();
  private JComboBox jComboBoxState = new JComboBox();
  private ColorChooser colorChooserOn = new ColorChooser();
  private ColorChooser colorChooserLedOutline = new ColorChooser();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  private GridLayout gridLayout1 = new GridLayout();
  private GridLayout gridLayout2 = new GridLayout();

  /**
   * creates a PolygonLedSubCustomizer object
   */
  public PolygonLedSubCustomizer()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    // One etched border instance sits inside both titled borders, so both groups get the same
    // raised frame.
    border = new EtchedBorder(EtchedBorder.RAISED);
    titledBorder1 = new TitledBorder(border,"Shape & Status");
    titledBorder2 = new TitledBorder(border,"Colors");
    this.setLayout(borderLayout1);
    jPanelCenter.setLayout(flowLayout1);
    // Left alignment with no vertical gap keeps the colors group pinned to the top-left of the
    // center area, beside the west group.
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    jPanelWest.setLayout(borderLayout2);
    jPanelColors.setBorder(titledBorder2);
    jPanelColors.setLayout(gridLayout2);
    jPanelSpecific.setBorder(titledBorder1);
    jPanelSpecific.setLayout(gridLayout1);
    // The 2x2 grid pairs each label with the control to its right, in the order the components are
    // added below.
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
    // Item order is the mapping: index 0 is the fixed polygon type and index 1 the scaled type,
    // both here and in the handlers.
    jComboBoxShape.addItem("Fixed size");
    jComboBoxShape.addItem("Scaled as needed");
    // The listener ignores the event kind, so it can run for both the deselect and select events
    // of one change, and both runs read the new index.
    jComboBoxShape.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          jComboBoxShape_itemStateChanged(e);
        }
      });
    jComboBoxState.addItem("Off (unlit)");
    jComboBoxState.addItem("On (lit)");
    jComboBoxState.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent e)
        {
          jComboBoxState_itemStateChanged(e);
        }
      });
    colorChooserLedOutline.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          colorChooserLedOutline_actionPerformed(e);
        }
      });
    colorChooserOn.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          colorChooserOn_actionPerformed(e);
        }
      });
    // The shape and state group goes north in the west panel, so it keeps its preferred height
    // instead of stretching.
    this.add(jPanelWest, BorderLayout.WEST);
    jPanelWest.add(jPanelSpecific,  BorderLayout.NORTH);
    jPanelSpecific.add(jLabelShape, null);
    jPanelSpecific.add(jComboBoxShape, null);
    jPanelSpecific.add(jLabelState, null);
    jPanelSpecific.add(jComboBoxState, null);
    this.add(jPanelCenter,  BorderLayout.CENTER);
    jPanelCenter.add(jPanelColors, null);
    jPanelColors.add(jLabelOnColor, null);
    jPanelColors.add(colorChooserOn, null);
    jPanelColors.add(jLabelLedOutlineColor, null);
    jPanelColors.add(colorChooserLedOutline, null);
  }

  /**
   * sets customizer
   * @param c customizer
   */
  public void setCustomizer(CoreCustomizer c)
  {
    // The field is assigned before the controls are updated because setSelectedIndex can fire the
    // item listeners, which need the customizer. They then write back the value the instrument
    // already holds.
    customizer = c;
    // The cast throws ClassCastException if the customizer's instrument is not a PolygonLed.
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    colorChooserOn.setColor(obj.getOnColor());
    colorChooserLedOutline.setColor(obj.getLedOutlineColor());
    if(obj.isOn()) jComboBoxState.setSelectedIndex(1);
    else jComboBoxState.setSelectedIndex(0);
    // Any shape value other than the fixed type selects the scaled entry, which keeps the combo in
    // a valid state.
    if(obj.getShape() == PolygonLed.FIXED_POLYGON_TYPE) jComboBoxShape.setSelectedIndex(0);
    else jComboBoxShape.setSelectedIndex(1);
  }

  private void jComboBoxShape_itemStateChanged(ItemEvent e)
  {
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    // The old value is read before setShape so fireIfChange can compare it, for example old fixed
    // against new scaled.
    int old = obj.getShape();
    int nb;
    if(jComboBoxShape.getSelectedIndex() == 0) nb = PolygonLed.FIXED_POLYGON_TYPE;
    else nb = PolygonLed.SCALED_POLYGON_TYPE;
    obj.setShape(nb);
    customizer.fireIfChange("Shape",old,nb);
  }

  private void jComboBoxState_itemStateChanged(ItemEvent e)
  {
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    boolean old =  obj.isOn();
    // Index 1 means lit; any other index, including -1 for no selection, sets the LED off.
    boolean nst = (jComboBoxState.getSelectedIndex() == 1);
    obj.setOn(nst);
    customizer.fireIfChange("On", old, nst);
  }

  private void colorChooserLedOutline_actionPerformed(ActionEvent e)
  {
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    // The old color is taken before the setter runs; if it were taken afterwards, old and new
    // would always match.
    Color old = obj.getLedOutlineColor();
    Color nc = colorChooserLedOutline.getColor();
    obj.setLedOutlineColor(nc);
    customizer.fireIfChange("LedOutlineColor", old, nc);
  }

  private void colorChooserOn_actionPerformed(ActionEvent e)
  {
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    Color old = obj.getOnColor();
    Color nc = colorChooserOn.getColor();
    obj.setOnColor(nc);
    customizer.fireIfChange("OnColor", old, nc);
  }
}
