/*
 * The "Bargraph" tab of the bar graph customizer, with text fields for the current, first and last
 * values and a color chooser for the on color. setCustomizer must run before any user action: it
 * stores the customizer and fills the fields from the instrument. A color change is applied as
 * soon as the chooser fires. The three numbers are applied only when Apply is pressed, and then
 * only if all three parse. Each change is written to the BarGraph and reported through the
 * customizer's fireIfChange with its property name and old and new values.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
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

import litteral.litk.BarGraph;

public class BarGraphSubCustomizer extends JPanel
{
   // Private attributes

   private CoreCustomizer customizer =  null;

   //GUI components
   private Border border = null;
   private TitledBorder titledBorder1 = null;
   private TitledBorder titledBorder2 = null;
   private JPanel jPanelColors = new JPanel();
   private JPanel jPanelEast = new JPanel();
   private JPanel jPanelWest = new JPanel();
   private JPanel jPanelValues = new JPanel();
   private ColorChooser colorChooserOn = new ColorChooser();
   private JButton jButtonApply = new JButton();
   private JLabel jLabelFirstValue = new JLabel();
   private JLabel jLabelLastValue = new JLabel();
   private JLabel jLabelCurrentValue = new JLabel();
   private JLabel jLabelOnColor = new JLabel();
   private JTextField jTextFieldLastValue = new JTextField();
   private JTextField jTextFieldFirstValue = new JTextField();
   private JTextField jTextFieldCurrentValue = new JTextField();
   private BorderLayout borderLayout1 = new BorderLayout();
   private BorderLayout borderLayout2 = new BorderLayout();
   private GridLayout gridLayout1 = new GridLayout();
   private GridLayout gridLayout2 = new GridLayout();
   private FlowLayout flowLayout1 = new FlowLayout();


   /**
    * Constructor
    */
   public BarGraphSubCustomizer()
   {
      // A failure while building the components is printed, and the panel may be left partly
      // built.
      try
      {
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }


   // Initializes the graphical components
   private void jbInit() throws Exception
   {
      // Panels border
      border = new EtchedBorder(EtchedBorder.RAISED);
      // Both titles share one raised etched border.
      titledBorder1 = new TitledBorder(border, "Display");
      titledBorder2 = new TitledBorder(border, "Colors");

      // Apply button
      jButtonApply.setText("Apply");
      jButtonApply.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               jButtonApply_actionPerformed(e);
            }
         });

      // This panel
      this.setLayout(borderLayout1);

      // West panel
      jPanelWest.setLayout(borderLayout2);
        // Values panel
      jPanelValues.setBorder(titledBorder1);
      jPanelValues.setLayout(gridLayout1);
      // Three rows of two cells, filled left to right by the label and field pairs added below.
      gridLayout1.setColumns(2);
      gridLayout1.setRows(3);
      gridLayout1.setVgap(10);
      jLabelFirstValue.setText("First value :");
      jLabelLastValue.setText("Last value :");
      jLabelCurrentValue.setText("Current value :");

      // East panel
      jPanelEast.setLayout(flowLayout1);
        // Colors panel
      jPanelColors.setBorder(titledBorder2);
      jPanelColors.setLayout(gridLayout2);
      gridLayout2.setColumns(2);
      flowLayout1.setAlignment(FlowLayout.LEFT);
      flowLayout1.setVgap(0);
      jLabelOnColor.setText("On color :");
      // The on color takes effect at once, with no need for Apply.
      colorChooserOn.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               colorChooserOn_actionPerformed(e);
            }
         });

      // Adds the components
      this.add(jButtonApply, BorderLayout.SOUTH);
      this.add(jPanelWest, BorderLayout.WEST);
      jPanelWest.add(jPanelValues, BorderLayout.NORTH);
      // The add order sets the grid cells: first value, then last value, then current value, each
      // label next to its field.
      jPanelValues.add(jLabelFirstValue, null);
      jPanelValues.add(jTextFieldFirstValue, null);
      jPanelValues.add(jLabelLastValue, null);
      jPanelValues.add(jTextFieldLastValue, null);
      jPanelValues.add(jLabelCurrentValue, null);
      jPanelValues.add(jTextFieldCurrentValue, null);
      this.add(jPanelEast, BorderLayout.CENTER);
      jPanelEast.add(jPanelColors, null);
      jPanelColors.add(jLabelOnColor, null);
      jPanelColors.add(colorChooserOn, null);
   }

   // Public methods

   /**
    * Sets the customizer that controls this object
    */
   public void setCustomizer(CoreCustomizer customizer)
   {
      this.customizer = customizer;

      // The cast assumes the customizer's instrument is a BarGraph; BarGraphCustomizer checks this
      // before binding.
      BarGraph instrument = (BarGraph)customizer.getInstrument();

      // Doubles are shown in Java's default text form, so 5 appears as "5.0".
      jTextFieldCurrentValue.setText(instrument.getValue()+"");
      jTextFieldFirstValue.setText(instrument.getFirstValue()+"");
      jTextFieldLastValue.setText(instrument.getLastValue()+"");

      // Sets the chooser to the instrument's current color.
      colorChooserOn.setColor(instrument.getOnColor());
   }

   // Event management

   private void colorChooserOn_actionPerformed(ActionEvent e)
   {
      BarGraph instrument = (BarGraph)customizer.getInstrument();

      // The old color is captured before the setter so fireIfChange can compare old and new.
      Color old = instrument.getOnColor();
      Color newc = colorChooserOn.getColor();

      // Changes the property value

      instrument.setOnColor(newc);

      customizer.fireIfChange("OnColor",old,newc);
   }


   private void jButtonApply_actionPerformed(ActionEvent e)
   {
      BarGraph instrument = (BarGraph)customizer.getInstrument();

      double old = instrument.getValue();
      // All three fields are parsed before anything changes; a NaN marks a field that did not
      // parse.
      double newd = parseValue(jTextFieldCurrentValue);
      double oldFirst = instrument.getFirstValue();
      double newFirst = parseValue(jTextFieldFirstValue);
      double oldLast = instrument.getLastValue();
      double newLast = parseValue(jTextFieldLastValue);
      // Changes the properties only if all values are correctly parsed
      if (!Double.isNaN(newd) && !Double.isNaN(newFirst) && !Double.isNaN(newLast))
      {
         // The properties are set in the order value, first, last, each followed by its own change
         // event.
         instrument.setValue(newd);
         customizer.fireIfChange("Value",old,newd);
         instrument.setFirstValue(newFirst);
         customizer.fireIfChange("FirstValue",oldFirst,newFirst);
         instrument.setLastValue(newLast);
         customizer.fireIfChange("LastValue",oldLast,newLast);
      }

   }


   // Private methods
   // Parses the text in a JTextField and returns the parsed value or if text
   // value is unparsable returns NaN
   private double parseValue(JTextField field)
   {
      // NaN is the result when parsing fails, so a field containing the text "NaN" is treated as
      // invalid too.
      double value = Double.NaN;
      try {
         // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3" or
         // "Infinity"; input such as "abc" throws and leaves the NaN.
         value = (Double.valueOf(field.getText())).doubleValue();
      }
      catch (Exception e){
         // Do nothing
      }
      return value;
   }
}
