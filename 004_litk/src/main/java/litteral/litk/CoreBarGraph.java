package litteral.litk;

import java.awt.Color;
import java.io.Serializable;

/**
 * Abstract class for a bar graph. Similar in appearance to a ruler.
 */
public abstract class CoreBarGraph extends CoreInstrument implements
    Serializable {
  /** The serial version UID. */
  static final long serialVersionUID = -9001602354364848774L;
  /**
   * The color of the bar when turned on.
   */
  private Color onColor = Color.green;
  /**
   * The initial value range of the bar graph.
   */
  private double firstValue = 0;
  /**
   * The final value range of the bar graph.
   */
  private double lastValue = 100;
  /**
   * The current value of the bar graph.
   */
  private double value = 0;

  /**
   * Returns the color of the bar when turned on.
   * 
   * @return the color of the bar when turned on.
   */
  public Color getOnColor() {
    return onColor;
  } // end of getOnColor()

  /**
   * Sets the color of the bar when turned on.
   * 
   * @param onColor The color of the bar when turned on.
   */
  public void setOnColor(Color onColor) {
    // Null is ignored, so a bar graph always has an on color.
    if (onColor == null) {
      return;
    } else if (onColor.equals(this.onColor)) {
      return;
    }
    this.onColor = onColor;
    repaintIf(false);
  } // end of setOnColor(Color)

  /**
   * Returns the initial value range of the bar graph.
   * 
   * @return the initial value range of the bar graph.
   */
  public double getFirstValue() {
    return firstValue;
  } // end of getFirstValue()

  /**
   * Sets the initial value range of the bar graph.
   * 
   * @param firstValue The initial value range of the bar graph.
   */
  public void setFirstValue(double firstValue) {
    // Unlike the angular instrument, equal first and last values are allowed here, and range
    // changes only repaint without a relayout.
    if (firstValue != this.firstValue) {
      this.firstValue = firstValue;
      // Range changes call repaintIf with no argument, while value and color changes pass false.
      repaintIf();
    }
  } // end of setFirstValue(double)

  /**
   * Returns the final value range of the bar graph.
   * 
   * @return the final value range of the bar graph.
   */
  public double getLastValue() {
    return lastValue;
  } // end of getLastValue()

  /**
   * Sets the final value range of the bar graph.
   * 
   * @param lastValue The final value range of the bar graph.
   */
  public void setLastValue(double lastValue) {
    if (lastValue != this.lastValue) {
      this.lastValue = lastValue;
      repaintIf();
    }
  } // end of setLastValue(double)

  /**
   * Returns the current value of the bar graph.
   * 
   * @return the current value of the bar graph.
   */
  public double getValue() {
    return value;
  } // end of getValue()

  /**
   * Sets the current value of the bar graph.
   * 
   * @param value The current value of the bar graph.
   */
  public void setValue(double value) {
    // The value is stored as given, with no clamping to the range, and only a real change
    // repaints.
    if (value != this.value) {
      this.value = value;
      repaintIf(false);
    }
  } // end of setValue(double)

} // end of CoreBarGraph
