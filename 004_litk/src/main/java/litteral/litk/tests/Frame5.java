/*
 * Assembles a showcase window with one of each display widget, then round-trips the whole frame
 * through Java serialization. jbInit configures nine widgets into a 3 by 3 grid and puts a
 * three-curve scope along the bottom. writeBean stores any object in a file with an
 * ObjectOutputStream, and readBean reads it back. Both print failures instead of throwing them.
 * main writes the configured frame, shows it, then reads the file into a second frame and shows
 * that too, so both windows carry the same setup.
 */
package litteral.litk.tests;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Polygon;
import java.awt.SystemColor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPanel;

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
import litteral.litk.border.BorderFactory;

public class Frame5 extends Frame {
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BarGraph bargraph = new BarGraph();
  LedBarGraph ledbargraph = new LedBarGraph();
  NumericDisplay numericdisplay = new NumericDisplay();
  NumericLedDisplay numericleddisplay = new NumericLedDisplay();
  IntegerLedDisplay integerleddisplay = new IntegerLedDisplay();
  Led led = new Led();
  PolygonLed polygonled = new PolygonLed();
  CircularDisplay circulardisplay = new CircularDisplay();
  NeedleDisplay needledisplay = new NeedleDisplay();
  ScopeDisplay scopedisplay = new ScopeDisplay();
  GridLayout gridLayout1 = new GridLayout();

  public Frame5() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setBackground(Color.lightGray);
    this.setSize(new Dimension(551, 410));
    borderLayout1.setVgap(6);
    // Exactly nine widgets are added below, and they fill the three rows and three columns row by
    // row in add order.
    gridLayout1.setRows(3);
    gridLayout1.setColumns(3);
    panel1.setLayout(gridLayout1);
    numericdisplay.setAlwaysSigned(true);
    numericdisplay.setBackground(Color.darkGray);
    numericdisplay.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_OUT_2));
    numericdisplay.setBottomMargin(5);
    // Font style 1 is Font.BOLD.
    numericdisplay.setDisplayFont(new Font("helvetica", 1, 14));
    numericdisplay.setForeground(Color.cyan);
    numericdisplay.setGlassColor(Color.blue);
    numericdisplay.setLeftMargin(50);
    numericdisplay.setLegendLabel("Numeric Display");
    numericdisplay.setLegendPosition(1);
    numericdisplay.setNumDigit(12);
    numericdisplay.setOnColor(Color.yellow);
    numericdisplay.setPrecision(3);
    numericdisplay.setRightMargin(50);
    numericdisplay.setTopMargin(5);
    numericdisplay.setUnitLabel("mmm");
    numericdisplay.setValue(123.45);
    numericdisplay.setZeroPadded(false);

    bargraph.setTopMargin(5);
    bargraph.setOrientation(2);
    bargraph.setOnColor(new Color(210, 184, 255));
    bargraph.setLegendLabel("V=");
    bargraph.setBottomMargin(5);
    bargraph.setValue((double) 33);
    bargraph.setUnitLabel("mVolts");
    ledbargraph.setLedOutlineColor(Color.yellow);
    ledbargraph.setOffColor(Color.gray);
    ledbargraph.setOrientation(4);
    ledbargraph.setOnColor(Color.orange);
    ledbargraph.setValue((double) 10);
    led.setShape(2);
    led.setOnColor(Color.cyan);
    led.setOn(true);
    // Builds the LED outline from six vertices, and the x and y arrays pair up by index.
    polygonled.setPolygon(new Polygon(new int[]{3,60,105,91,59,26},new int[]{3,53,3,55,-93,55},6));
    polygonled.setGlassColor(SystemColor.desktop);
    circulardisplay.setFirstAngle(270);
    circulardisplay.setLastAngle( 0.0);
    circulardisplay.setLastValue( 65.0);
    circulardisplay.setNeedleThickness(12);
    circulardisplay.setValue( 33.0);
    circulardisplay.setNeedleStyle(3);
    needledisplay.setLastValue( 220.0);
    needledisplay.setLegendLabel("Input");
    needledisplay.setFirstValue( 110.0);
    needledisplay.setValue( 175.0);
    // Font style 0 is Font.PLAIN.
    needledisplay.setMajorTickFont(new Font("Dialog", 0, 8));
    scopedisplay.setXDivisions(6);
    scopedisplay.setXLastValue( 3600.0);
    scopedisplay.setXScaleLabel("Time (s)");
    scopedisplay.setYDivisions(10);
    scopedisplay.setYFirstValue( 0.0);
    scopedisplay.setYLastValue( 10.0);
    scopedisplay.setYScaleLabel("Watt");
    scopedisplay.setLegendPosition(2);
    // Curves are addressed by index, and indices 0 to 2 each get a label and a colour here.
    scopedisplay.setCurveLabel(0,"Label #1");
    scopedisplay.setCurveColor(0,Color.red);
    scopedisplay.setCurveLabel(1,"Label #2");
    scopedisplay.setCurveColor(1,Color.orange);
    scopedisplay.setCurveLabel(2,"Label #3");
    scopedisplay.setCurveColor(2,Color.cyan);

    panel1.add(numericdisplay, null);
    numericleddisplay.setDigitSize(20);
    numericleddisplay.setValue(123.456);
    numericleddisplay.setPrecision(3);
    panel1.add(numericleddisplay, null);
    panel1.add(integerleddisplay, null);
    panel1.add(bargraph, null);
    panel1.add(ledbargraph, null);
    panel1.add(led, null);
    panel1.add(circulardisplay, null);
    panel1.add(polygonled, null);
    panel1.add(needledisplay, null);
    this.setLayout(borderLayout1);
    this.add(panel1, BorderLayout.CENTER);
    // The scope goes outside the grid, in the south region, so it spans the full frame width under
    // the nine widgets.
    this.add(scopedisplay,BorderLayout.SOUTH);
  }

  /**
   * Opens the file first and closes it in the finally block, so the file handle is released even
   * when writing the stream header or the object fails. Closing the object stream flushes buffered
   * data before the file stream is closed again. Failures are only printed, so the caller cannot
   * tell whether the file was written.
   */
  public void writeBean(String fileName,Object bean) {
    try
    {
      FileOutputStream fs = new FileOutputStream(fileName);
      try {
        ObjectOutputStream os = new ObjectOutputStream(fs);
        os.writeObject(bean);
        os.close();
      } finally {
        fs.close();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return;
  }

  /**
   * Returns the deserialized object, or null if the file cannot be opened or the object cannot be
   * read. The file stream is closed in the finally block either way, and the message prints only
   * after a successful read.
   */
  public Object readBean(String fileName)
  {
    Object obj = null;
    try
    {
      FileInputStream fs = new FileInputStream(fileName);
      try {
        ObjectInputStream is = new ObjectInputStream(fs);
        obj = is.readObject();
      } finally {
        fs.close();
      }
      System.out.println(" object read ");
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return obj;
  }

  /**
   * The path is relative, so the file is written to and read from the process's working directory.
   */
  public static void main(String[] args) {
    String fileName="frame5.ser";
    Frame5 f=new Frame5();
    f.setTitle("Original");
    f.setLocation(100,100);
    // The title, location and size are set before writeBean runs, so they are part of the state
    // that gets written to the file.
    f.setSize(800,600);
    // serialize the frame, then show the deserialized copy next to it
    f.writeBean(fileName,f);
    f.setVisible(true);
    // The cast expects readBean to return a Frame5. The copy opens as a separate window, 50 pixels
    // right of and below the original.
    Frame5 f2=(Frame5)f.readBean(fileName);
    f2.setTitle("Copy");
    f2.setLocation(150,150);
    f2.setVisible(true);
  }

}
