/*
 * A bean customizer for BarGraph, made of four tabbed sub-panels: border, colors, margins with
 * orientation, and bar graph values. The constructor only builds the tabs. setObject must then be
 * called with a BarGraph, which binds each sub-panel to this customizer so that it can load the
 * instrument's current values and report its changes.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.BarGraph;

public class BarGraphCustomizer extends CoreCustomizer
{
   // Private fields

   private BorderSubCustomizer         borderCustomizerPanel =
                                               new BorderSubCustomizer();
   private MarginsSubCustomizer        marginsCustomizerPanel =
                                               new MarginsSubCustomizer();
   private ColorsSubCustomizer         colorsCustomizerPanel =
                                               new ColorsSubCustomizer();
   private BarGraphSubCustomizer       barGraphCustomizerPanel =
                                               new BarGraphSubCustomizer();

   /**
    * Holds the four sub-panels, one tab each, in the order they are added in jbInit.
    */
   private JTabbedPane jTabbedPane1 = new JTabbedPane();
   private BorderLayout borderLayout1 = new BorderLayout();

   // Constructor

   public BarGraphCustomizer()
   {
      try
      {
         // An exception while building the GUI is printed, and the customizer is left with
         // whatever tabs were added before the failure.
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   // *********************************************************************
   // Customizer interface implementation
   // *********************************************************************

   public void setObject(Object bean)
   {
      // The superclass receives the bean before the type check, so a wrong type is stored there
      // even though the exception stops the sub-panels from being bound.
      super.setObject(bean);
      if (!(bean instanceof BarGraph)){
         throw new IllegalArgumentException(
            "Unsupported bean class (expected: BarGraph)"
            );
      }
      // Binding happens only after the check because the sub-panels read the instrument from this
      // customizer; the bar graph panel casts it to BarGraph.
      borderCustomizerPanel.setCustomizer(this);
      marginsCustomizerPanel.setCustomizer(this);
      colorsCustomizerPanel.setCustomizer(this);
      barGraphCustomizerPanel.setCustomizer(this);
   }

   private void jbInit() throws Exception
   {
      //GUI =========================================================
      this.setLayout(borderLayout1);
      // Placed in the north region, so the tabs keep their preferred height instead of stretching
      // to fill the panel.
      this.add(jTabbedPane1, BorderLayout.NORTH);

      jTabbedPane1.addTab("Border", borderCustomizerPanel);
      jTabbedPane1.addTab("Colors", colorsCustomizerPanel);
      jTabbedPane1.addTab("Margins & Orientation", marginsCustomizerPanel);
      jTabbedPane1.addTab("Bargraph", barGraphCustomizerPanel);
   }

}
