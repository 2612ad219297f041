/*
 * A smaller AWT demo that arranges litk widgets in a BorderLayout and offers an Edit button that
 * opens a customizer for the circular display. jbInit sets each widget's values and looks, then
 * places them: a digit display to the north, a circular gauge in the center, an LED bar graph to
 * the east and the two buttons to the south. A west panel stacks two LEDs around a bar graph. Edit
 * opens a new Customizer frame for display3, and Done ends the program.
 */
package litteral.litk.tests;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import litteral.litk.BarGraph;
import litteral.litk.CircularDisplay;
import litteral.litk.IntegerLedDisplay;
import litteral.litk.Led;
import litteral.litk.LedBarGraph;
import litteral.litk.NeedleDisplay;
import litteral.litk.NumericDisplay;
import litteral.litk.NumericLedDisplay;
import litteral.litk.PolygonLed;
import litteral.litk.ScopeDisplay;
import litteral.litk.beansupport.CircularDisplayCustomizer;
import litteral.litk.border.BorderFactory;

public class Frame2 extends Frame {
   BorderLayout borderLayout1 = new BorderLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   Panel buttons = new Panel();
   Button edit = new Button();
   Button done = new Button();
   BarGraph bargraph1 = new BarGraph();
   LedBarGraph bargraph2 = new LedBarGraph();
   NumericDisplay display0 = new NumericDisplay();
   NumericLedDisplay display1 = new NumericLedDisplay();
   IntegerLedDisplay display1i = new IntegerLedDisplay();
   NeedleDisplay display2 = new NeedleDisplay();
   CircularDisplay display3 = new CircularDisplay();
   ScopeDisplay scope1 = new ScopeDisplay();
   Led led1 = new Led();
   Led led1h = new Led();
   PolygonLed led2 = new PolygonLed();
   Panel panel1 = new Panel();
   BorderLayout borderLayout3 = new BorderLayout();
   /**Construct the frame*/
   public Frame2() {
      // If jbInit throws, the exception is only printed and the frame is still returned with
      // whatever setup completed.
      try {
         jbInit();
         } catch(Exception e) {
         e.printStackTrace();
        }
      }
   /**Main method*/
   public static void main(String[] args) {
      Frame2 frame = new Frame2();
      //Pack frames that have useful preferred size info, e.g. from their layout ...and then show them.
      //Packing sets size to preferred size if setSize() is not invoked
      frame.pack();
      frame.setVisible(true);
      }
   /**Component initialization*/
   private void jbInit() throws Exception  {
      setBackground(Color.lightGray);
   setSize(new Dimension(551, 410));
   borderLayout1.setVgap(6);
   edit.setLabel("Edit...");
   edit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit_actionPerformed(e);
      }
    });
   done.setLabel("Done...");
   done.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        done_actionPerformed(e);
      }
    });
   bargraph1.setPreferredSize(new Dimension(80, 62));
   bargraph1.setOnColor(new Color(255, 116, 124));
   bargraph1.setValue(25.0D);
   bargraph1.setUnitLabel(" ");
   bargraph1.setLegendLabel("Input buffer flow");
   bargraph1.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_OUT_2));
   bargraph2.setValue(25.0D);
   bargraph2.setLegendPosition(3);
   bargraph2.setLegendLabel("TPM");
   bargraph2.setLedCount(20);
   bargraph2.setFont(new Font("Dialog", 1, 14));
   display1.setLegendLabel("Visits:");
   display1.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
   display2.setNeedleRatio(0.15D);
   display2.setNeedleThickness(11);
   display2.setNeedleEnd(1.05D);
   display3.setValue(67.0D);
   display3.setUnitLabel("CPU usage (%)");
   led1.setOn(true);
   led1.setPreferredSize(new Dimension(80, 40));
   led1.setOnColor(new Color(255, 116, 124));
   led1.setUnitLabel("  ");
   led1.setLegendLabel("Low");
   led1.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
   led1.setOrientation(1);
   led1h.setPreferredSize(new Dimension(80, 40));
   led1h.setUnitLabel("  ");
   led1h.setLegendLabel("High");
   led1h.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
   led1h.setOrientation(1);
   led2.setShape(PolygonLed.FIXED_POLYGON_TYPE);
   panel1.setLayout(borderLayout3);
   led2.setPolygon(new Polygon(new int[] {-41, 27, 87, 82, 24, -32}, new int[] {-17, -45, -20, 32, 70, 42}, 6));

   display1.setUnitLabel("hits");
   display1.setGlassColor(new Color(39, 0, 170));
   display1.setPrecision(-1);
   display1.setValue(15263.0D);
   display1.setDigitSize(21);
   display1.setOffColor(Color.blue);
   display1.setOnColor(Color.green);
   display1.setFont(new Font("SansSerif", 1, 14));
   display1.setLegendPosition(1);

   // Edit sits at the left edge of the bottom strip and Done at the right edge.
   buttons.setLayout(borderLayout2);
   buttons.add(edit, BorderLayout.WEST);
   buttons.add(done, BorderLayout.EAST);
   this.setLayout(borderLayout1);
   this.add(buttons, BorderLayout.SOUTH);
   this.add(bargraph2, BorderLayout.EAST);
   this.add(display1, BorderLayout.NORTH);
   // display3 takes the center, so it gets whatever space the other four regions leave.
   this.add(display3, BorderLayout.CENTER);
   // The west column stacks the High LED above the bar graph and the Low LED below it.
   panel1.add(led1h, BorderLayout.NORTH);
   panel1.add(bargraph1, BorderLayout.CENTER);
   panel1.add(led1, BorderLayout.SOUTH);
   this.add(panel1, BorderLayout.WEST);
      }
   void edit_actionPerformed(ActionEvent e) {
      // Each click builds a new customizer and a new frame, and setObject points the customizer at
      // the display3 shown in this window.
      CircularDisplayCustomizer t = new CircularDisplayCustomizer();
      t.setObject(display3);
      Frame customizeFrame = new Frame("Customizer");
      Panel p = new Panel();
      customizeFrame.add(p);

      p.setLayout(new BorderLayout());
      p.add(t, BorderLayout.CENTER);
      customizeFrame.pack();
      // show is the older AWT form of setVisible(true).
      customizeFrame.show();
      }
   void done_actionPerformed(ActionEvent e) {
      // Exits the JVM, which also closes any customizer frames opened by Edit.
      System.exit(0);
      }
   }
