/*
 * An AWT test window that lays out litk gauges, LEDs, digit displays and a scope, then drives them
 * from three scrollbars, two clickable LEDs and a background thread. jbInit configures the widgets
 * and places them: the scrollbars and the Exit button in a bottom grid, an LED bar graph on the
 * east, a row of displays across the north in a HorizontalFlowLayout, and the scope in the center.
 * Scrollbar 1 sends one value to most displays and appends a point to the scope. Scrollbar 2 sets
 * the LED bar's LED count and scrollbar 3 its top margin. Clicking the LED starts or stops a
 * thread that streams two sine curves into the scope, and clicking the polygon LED clears one
 * scope channel.
 */
package litteral.litk.tests;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.FieldPosition;

import litteral.litk.BarGraph;
import litteral.litk.BarGraphBeanInfo;
import litteral.litk.CircularDisplay;
import litteral.litk.IntegerLedDisplay;
import litteral.litk.Led;
import litteral.litk.LedBarGraph;
import litteral.litk.NeedleDisplay;
import litteral.litk.NumericDisplay;
import litteral.litk.NumericLedDisplay;
import litteral.litk.PolygonLed;
import litteral.litk.ScopeDisplay;
import litteral.litk.border.BorderFactory;
import litteral.litk.border.EtchedBorder;
import litteral.litk.border.PlainBorder;
import litteral.litk.border.ShadowBorder;

public class Frame1 extends Frame {
   BorderLayout borderLayout1 = new BorderLayout();
   Scrollbar scrollbar1 = new Scrollbar();
   Scrollbar scrollbar2 = new Scrollbar();
   Scrollbar scrollbar3 = new Scrollbar();
   PlainBorder plainBorder = new PlainBorder();
   ShadowBorder shadowBorder = new ShadowBorder();
   Button exitButton1 = new Button();
   BorderLayout borderLayout2 = new BorderLayout();
   Panel panel1 = new Panel();
   GridLayout gridLayout1 = new GridLayout();
  Polygon polygon = new Polygon(new int[]{ -20, 100, 10, 40, 100}, new int[]{ -20, 0, 20, 50, 50}, 5);
  Polygon polygon2 = new Polygon(new int[]{0, 100, 50}, new int[]{0, 0, 100}, 3);
  Polygon polygon3 = new Polygon(new int[]{200, 100, 0, 100}, new int[]{100, 200, 100, 0} , 4);
  Polygon polygon4 = new Polygon(new int[]{0, 100, 100, 0}, new int[]{0, 0, 100, 100} , 4);
   Panel panel2 = new Panel();
   NeedleDisplay circularDisplay = new NeedleDisplay();
   CircularDisplay circularDisplay2 = new CircularDisplay();
   Led led = new Led();
   BorderLayout borderLayout3 = new BorderLayout();
   NumericDisplay numDisplay = new NumericDisplay();
   NumericLedDisplay ledDis = new NumericLedDisplay();
   IntegerLedDisplay ledDigit = new IntegerLedDisplay();
   EtchedBorder etchedBorder = new EtchedBorder();
   Panel panel3 = new Panel();
   LedBarGraph ledBar = new LedBarGraph();
   NumericLedDisplay numericLedDisplay = new NumericLedDisplay();
   HorizontalFlowLayout horizon = new HorizontalFlowLayout();
   NumericDisplay numDisplay1 = new NumericDisplay();
   NumericDisplay numDisplay2 = new NumericDisplay();
   IntegerLedDisplay ledDigit1 = new IntegerLedDisplay();
   IntegerLedDisplay ledDigit2 = new IntegerLedDisplay();
   PolygonLed polygonLed = new PolygonLed();
   BarGraph barGraph1 = new BarGraph();
   ScopeDisplay scope1 = new ScopeDisplay();
   LedBarGraph ledBarGraph1 = new LedBarGraph();

   BarGraphBeanInfo beanInfo = new BarGraphBeanInfo();

  //Construct the frame
  public Frame1() {
    Class bgClass = beanInfo.getBeanClass();
    //Enable events
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    //Call our own Intialization Method
    try  {
      // If jbInit throws partway through, the exception is only printed, so the frame is still
      // built with whatever setup ran before the failure.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component Initialization
  private void jbInit() throws Exception  {
    setBackground(Color.lightGray);
    this.setFont(new Font("Dialog", 0, 12));
    this.setSize(new Dimension(934, 647));
    this.setTitle("Frame Title");
    this.setLayout(borderLayout2);
    scrollbar1.setBlockIncrement(5);
    // With the default minimum of 0 and a visible amount of 5, an AWT scrollbar's value runs from
    // 0 to 110 - 5 = 105; scrollbar2 below gets the same range.
    scrollbar1.setMaximum(110);
    scrollbar1.setVisibleAmount(5);
    scrollbar1.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        scrollbar1_adjustmentValueChanged(e);
      }
    });
    scrollbar2.setBlockIncrement(5);
    scrollbar2.setMaximum(110);
    scrollbar2.setVisibleAmount(5);
    scrollbar2.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        scrollbar2_adjustmentValueChanged(e);
      }
    });
    scrollbar3.setBlockIncrement(5);
    // No maximum is set, so scrollbar3 keeps AWT's default of 100 and its value runs from 0 to 95.
    scrollbar3.setVisibleAmount(5);
    scrollbar3.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        scrollbar3_adjustmentValueChanged(e);
      }
    });
    panel2.setLayout(horizon);
    led.setBottomMargin(10);
    led.setLeftMargin(10);
    led.setOnColor(Color.green);
    led.setLegendPosition(1);
    led.setRightMargin(10);
    led.setTopMargin(10);
    led.setLegendLabel("Click below to start");
    // Each release goes through led_mouseReleased, which starts or stops the scope feed thread.
    led.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        led_mouseReleased(e);
      }
    });
    numDisplay.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_OUT_6));
    numDisplay.setLegendLabel("tttsdfgfff");
    numDisplay.setOrientation(1);
    numDisplay.setUnitLabel("UUU");
    numDisplay.setBackground(Color.red);
    numDisplay.setValue(0);
    numDisplay.setNumDigit(6);
    numDisplay.setZeroPadded(true);
    numDisplay.setAlwaysSigned(true);
    plainBorder.setForeground(Color.gray);
    ledDis.setBorder(null);
    ledDis.setLegendLabel("");
    ledDis.setPrecision(1);
    ledDis.setOffColor(Color.black);
    ledDis.setDigitSize(3);
    ledDis.setValue(213);
    ledDis.setNumDigit(7);
    shadowBorder.setThickness(10);
    shadowBorder.setTopShadow(Color.white);
    shadowBorder.setBottomShadow(Color.darkGray);
    shadowBorder.setStyle(0);
    etchedBorder.setThickness(10);
    borderLayout3.setVgap(10);
    borderLayout2.setHgap(10);
    borderLayout2.setVgap(10);
    circularDisplay.setMaxSectorAngle(150);
    circularDisplay.setBackground(Color.orange);
    circularDisplay2.setFirstAngle(-90.0);
    circularDisplay2.setLastAngle(0.0);
    circularDisplay2.setFirstValue(100.0);
    circularDisplay2.setLastValue(0.0);
    circularDisplay2.setGlassColor(Color.lightGray);
    circularDisplay2.setMajorTickFont(new Font("Dialog", 1, 11));
    circularDisplay2.setArcThickness(3);
    circularDisplay2.setUnitLabel("Rpm x 100");
    circularDisplay2.setLegendPosition(1);
    circularDisplay2.setLegendLabel("Left engine");
    circularDisplay2.setMinorTickInterval(5.0);
    circularDisplay2.setMajorTickGap(2);
    circularDisplay2.setNeedleStyle(3);
    panel3.setLayout(null);
    ledDigit.setPrecision(2);
    ledDigit.setNumDigit(5);
    ledDigit.setDigitSize(25);
    ledDigit.setBackground(Color.blue);
    ledDigit.setOffColor(Color.gray);
    ledDigit.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
    horizon.setAlignment(0);
    horizon.setHomogeneous(true);
    horizon.setNoResize(false);
    horizon.setNumColumns(4);
    numDisplay1.setOnColor(Color.green);
    numDisplay1.setLegendLabel("ggg");
    numDisplay1.setUnitLabel("unit");
    numDisplay1.setValue(12222);
    numDisplay2.setOnColor(Color.green);
    numDisplay2.setDisplayFont(new Font("Dialog", 1, 12));
    numDisplay2.setLegendLabel("k");
    numDisplay2.setUnitLabel("unit");
    numDisplay2.setOrientation(3);
    numDisplay2.setValue(12.35);
    ledDigit1.setOrientation(3);
    ledDigit1.setDigitSize(3);
    ledDigit1.setValue(22);
    ledDigit1.setNumDigit(6);
    ledDigit1.setPrecision(2);
    ledDigit1.setOffColor(Color.black);
    ledDigit1.setUnitLabel("unit");
    ledDigit1.setLegendLabel("toto");
    ledDigit2.setOrientation(3);
    ledDigit2.setDigitSize(20);
    ledDigit2.setPrecision(2);
    ledDigit2.setValue(12345);
    ledDigit2.setNumDigit(2);
    ledDigit2.setOffColor(Color.black);
    ledDigit2.setUnitLabel("unit");
    ledDigit2.setLegendLabel("totodsfqhg");
    ledBar.setGlassMargin(5);
    ledBar.setLedSpacing(5);
    ledBar.setOffColor(Color.red);
    ledBar.setLedOutlineColor(Color.black);
    ledBar.setGlassMargin(10);
    ledBar.setOpaque(true);
    ledBar.setBackground(Color.blue);
    ledBar.setBorder(BorderFactory.MakeBorder(BorderFactory.PLAIN_BORDER_4));
    ledBar.setLeftMargin(10);
    ledBar.setGlassColor(Color.orange);
    polygonLed.setShape(0);
    polygonLed.setPolygon(polygon);
    polygonLed.setOrientation(2);
    polygonLed.setOn(true);
    polygonLed.setOnColor(Color.green);
    polygonLed.setLedOutlineColor(Color.blue);
    polygonLed.setGlassColor(new Color(154,186,139));
    polygonLed.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        polygonLed_mouseReleased(e);
      }
    });
    barGraph1.setOrientation(2);
    scope1.setGlassColor(Color.darkGray);
    scope1.setUnitLabel("Scope unit");
    scope1.setAuxYLastValue(800);
    scope1.setScaleFont(new Font("Helvetica", 1, 11));
    scope1.setAuxYScaleVisible(true);
    scope1.setYScaleLabel("FID (mV)");
    scope1.setAuxYScaleLabel("Temp. (\u00B0C)");
    scope1.setCurveColor(0, Color.yellow);
    scope1.setCurveLabel(0, "Oven temp.");
    scope1.setCurveColor(1, Color.green);
    scope1.setCurveLabel(1, "FID");
    scope1.setCurveColor(2, Color.cyan);
    scope1.setCurveType(2, 1);
    scope1.setPlotSize(2, 2);
    scope1.setPlotOrigin(2, 0.25);
    scope1.setDoubleBuffered(true);
    scope1.setWrappingAround(true);
    scope1.setXScrollAmount(0);
    scope1.setXFirstValue(0);
    // With the formatter below, this x range of 0 to 5400 seconds is labeled from 0:00 to 1:30.
    scope1.setXLastValue(5400);
    scope1.setXDivisions(6);
    scope1.setXScaleLabel("Time (min.)");
    scope1.setXGridVisible(false);
    // Formats x values (seconds) as h:mm
    scope1.setXScaleFormater(new DecimalFormat() {
       // Truncates d to whole seconds, then writes the hours and the minutes padded to two digits;
       // 3725 gives 1 hour and (3725 % 3600) / 60 = 2 minutes, so "1:02". The field position
       // brackets only the text appended here, because sb may already hold characters.
       public StringBuffer format(double d, StringBuffer sb, FieldPosition fp) {
          int td = (int)d;
          int hours = td / 3600;
          int minutes = (td % 3600) / 60;
          fp.setBeginIndex(sb.length());
          sb.append(hours);
          if(minutes < 10) sb.append(":0");
          else sb.append(":");
          sb.append(minutes);
          fp.setEndIndex(sb.length());
          return sb;
       }
    });
    numericLedDisplay.setBackground(Color.pink);
    numericLedDisplay.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_OUT_6));
    numericLedDisplay.setLegendLabel("mm");
    numericLedDisplay.setNumDigit(9);
    numericLedDisplay.setZeroPadded(false);
    numericLedDisplay.setPrecision(2);
    numericLedDisplay.setValue(225);
    ledBarGraph1.setOpaque(true);
    ledBarGraph1.setBackground(Color.yellow);
    ledBarGraph1.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_IN_6));
    this.add(panel1, BorderLayout.SOUTH);
    // GridLayout's default constructor gives one row with a cell per component, so the cells read
    // scrollbar3, scrollbar2, scrollbar1, Exit from left to right. Setting the layout after the
    // first add still works, because cells are assigned only when the panel is laid out.
    panel1.add(scrollbar3, null);
    panel1.setLayout(gridLayout1);
    panel1.add(scrollbar2, null);
    panel1.add(scrollbar1, null);
    panel1.add(exitButton1, null);
    this.add(ledBar, BorderLayout.EAST);
    this.add(panel2, BorderLayout.NORTH);
    panel2.add(barGraph1, null);
    panel2.add(ledDigit, null);
    panel2.add(numericLedDisplay, null);
    panel2.add(numDisplay, null);
    panel2.add(circularDisplay, null);
    panel2.add(led, null);
    panel2.add(polygonLed, null);
    panel2.add(circularDisplay2, null);
    this.add(scope1, BorderLayout.CENTER);
    plainBorder.setThickness(20);
    exitButton1.setLabel("Exit");
    exitButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onExit(e);
      }
    });
    // These replace the orientation 3 given to ledDigit1 and ledDigit2 earlier in this method,
    // because the last setter call wins.
    ledDigit1.setOrientation(1);
    ledDigit2.setOrientation(1);
    ledBar.setOrientation(1);
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // Window events reach this method only because the constructor enabled WINDOW_EVENT_MASK,
    // since no WindowListener is registered. The superclass call keeps normal dispatch running
    // before the close check.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      onExit(null);
    }
  }

  void onExit(ActionEvent e) {
    // Ends the whole JVM, including the scope feed thread if it is running.
    System.exit(0);
  }

  void scrollbar2_adjustmentValueChanged(AdjustmentEvent e) {
    // The LED count follows scrollbar2 directly, from 0 to 105.
    ledBar.setLedCount(e.getValue());
  }
  /**
   * t is both the feed thread and its run flag: the loop keeps going while t still refers to it,
   * and turning the LED off clears it. ysin[0] stays NaN; only entries 1 and 2 change.
   */
  volatile Thread t = null;
  double xsin = 0;
  double ysin[] = { Double.NaN, 0, 0};
  double xscope = 0;
  void led_mouseReleased(MouseEvent e) {
    // The state is flipped first, so the branch below sees the new state: on starts the feed, and
    // off clears t.
    led.setOn(! led.isOn());
    if(led.isOn()) {
      // A thread from an earlier run that is still sleeping ends at its next check, because t no
      // longer refers to it. Only the thread started here keeps feeding.
      if(t == null) {
         t = new Thread() {
             public void run() {
                while(t == this) {
                   // A sine with a period of 12 in x, shifted to run from -1 to 0: at xsin 3 it is
                   // 0 and at xsin 9 it is -1. Since xsin rises by 0.5 each pass with a 10 ms
                   // sleep, one period takes 24 passes.
                   ysin[1] = .5 * Math.sin(xsin * Math.PI / 6 ) - .5;
                   // Mirrors curve 1 about -0.25, so it runs from -0.5 to 0.5: at xsin 3 it is
                   // -0.5 and at xsin 9 it is 0.5.
                   ysin[2] = -ysin[1] - 0.5;
                   scope1.addValue(xsin, ysin);
                   xsin += 0.5;
                   // An interrupt is swallowed, so the loop stops only when t changes.
                   try { sleep(10); } catch(Exception ex) {}
                }
             }
         };
         t.start();
      }
    } else t = null;
  }

  void scrollbar4_adjustmentValueChanged(AdjustmentEvent e) {
  }

  void scrollbar1_adjustmentValueChanged(AdjustmentEvent e) {

    // Scrollbar values 0 to 105 map to -150 to 480 in steps of 6, and results below -100 are then
    // scaled by ten. Value 8 gives -102 and then -1020, while value 9 gives -96 unchanged.
    int i = 3 * (2 * e.getValue() - 50);
    if(i < -100) i *= 10;
    ledDigit.setValue(i);
    // Zero padding is on only for non-negative values.
    ledDigit.setZeroPadded(i >= 0);

    barGraph1.setValue(e.getValue());
    ledBar.setValue(e.getValue());
    // Crosses zero between scrollbar values 45 (-0.47, drawn cyan) and 46 (0.63, drawn orange).
    double temp = 1.1 * e.getValue() - 49.97;
    numDisplay.setValue(temp);
    if(temp < 0) numDisplay.setOnColor(Color.cyan);
    else numDisplay.setOnColor(Color.orange);

    // Integer input never gives exactly zero here: 49 gives -0.99 and 50 gives about 0.01.
    double v = e.getValue() - 49.99;
    numericLedDisplay.setValue(v);

    circularDisplay.setValue(e.getValue());
    circularDisplay2.setValue(e.getValue());
    // Maps the scrollbar to about -1 to 1.1 (0 gives -1, 50 gives 0, 105 gives 1.1). The point is
    // plotted at an x that advances by one per adjustment event, separately from the thread's
    // xsin.
    scope1.addValue(xscope, (e.getValue() - 50) / 50.0);
    xscope += 1.0;
    Runtime r =  Runtime.getRuntime();
  }

  void scrollbar3_adjustmentValueChanged(AdjustmentEvent e) {
    // The top margin follows scrollbar3, from 0 to 95.
    ledBar.setTopMargin(e.getValue());
  }

  void polygonLed_mouseReleased(MouseEvent e) {
    scope1.clearChannel(1);
  }

  //Main method
  public static void main(String[] args) {
    Frame1 frame1 = new Frame1();
    //Pack frames that have useful preferred size info, e.g. from their layout ...and then show them.
    //Packing sets size to preferred size if setSize() is not invoked
    frame1.pack();
    frame1.setVisible(true);
  }
}
