package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.util.GeneralFormater;
import litteral.litk.util.ToolsColor;
import litteral.litk.util.VaryingPolygon;

/**
 * Abstract class for an angular instrument: a graduated arc with major and
 * minor ticks, their values, and a needle pointing at the current value.
 */
public abstract class CoreAngularInstrument extends CoreInstrument implements
    Serializable {
  /** The serial version UID. */
  static final long serialVersionUID = -764258413883712282L;
  /**
   * Constant that represents a custom style for the needle.
   */
  public static final int NO_NEEDLE_STYLE = -1;
  /**
   * Constant that represents a standard style for the needle: style neutral,
   * needle without notch, no offset, full length from the center to the edge of
   * the instrument.
   */
  public static final int NEEDLE_STYLE_0 = 0;
  /**
   * Constant that represents a standard style for the needle: style classic,
   * conic needle from the center to the edge of the instrument.
   */
  public static final int NEEDLE_STYLE_1 = 1;
  /**
   * Constant that represents a standard style for the needle: style
   * bi-directional, needle without notch, overflow of 10% past the edge of the
   * instrument, and an offset of 50% on the other side of the center.
   */
  public static final int NEEDLE_STYLE_2 = 2;
  /**
   * Constant that represents a standard style for the needle: style modern,
   * needle with notch.
   */
  public static final int NEEDLE_STYLE_3 = 3;
  /**
   * Maximum number of ticks drawn over the range, and of minor ticks per major
   * tick.
   */
  private static final int MAX_TICKS_COUNT = 50;
  /**
   * Current value.
   */
  private double value = 50;
  /**
   * Initial value.
   */
  private double firstValue = 0;
  /**
   * Final value.
   */
  private double lastValue = 100;
  /**
   * The thickness of the arc.
   */
  private int arcThickness = 3;
  /**
   * The space of the major ticks.
   */
  private double majorTickInterval = 10;
  /**
   * The size of the major ticks.
   */
  private int majorTickSize = 10;
  /**
   * The space between the major ticks and arc.
   */
  private int majorTickGap = 2;
  /**
   * The font used by the major ticks text and to calculate the text's size.
   */
  private Font majorTickFont = null;
  /**
   * The space of the minor ticks.
   */
  private double minorTickInterval = 5;
  /**
   * The size of the minor ticks.
   */
  private int minorTickSize = 5;
  /**
   * If true, draws the ticks on the exterior of the arc.
   */
  private boolean exteriorTicks = true;
  /**
   * If true, draws the ticks values on the exterior of the arc. False means the
   * inside of the arc.
   */
  private boolean exteriorValues = true;
  /**
   * Standard style of needle.
   */
  private int needleStyle = NO_NEEDLE_STYLE;
  /**
   * The thickness of the needle.
   */
  private int needleThickness = 5;
  /**
   * The color of the needle.
   */
  private Color needleColor = Color.red;
  /**
   * A ratio that represent the point on the needle, 0 for no barb (a line), 1
   * for a barb of the length of the needle.
   */
  private double needleRatio = .2;
  /**
   * Amount of concavity in the back of the barb of the needle, relative to the
   * length of the needle.
   */
  private double needleNotch = 0;
  /**
   * Position of the tail of the needle. 0 for the center of the instrument, 1
   * for the arc.
   */
  private double needleBegin = 0;
  /**
   * Position of the tip of the needle. 0 for the center of the instrument, 1
   * for the arc.
   */
  private double needleEnd = 1;
  /**
   * Formater of the tick values.
   */
  private transient GeneralFormater generalFormater =
      new GeneralFormater();
  /**
   * Cached needle polygon, reused to reduce object creation.
   */
  private transient VaryingPolygon needlePolygon = null;
  /**
   * The derived outline color of the needle.
   */
  private transient Color needleOutlineColor = ToolsColor
      .getDarkerColor(needleColor);

  /**
   * Default constructor.
   */
  public CoreAngularInstrument() {
    // do nothing
  } // end of CoreAngularInstrument constructor

  /**
   * Sets default fields.
   * 
   * @param in The object input stream.
   * @throws IOException Thrown if the input stream could not be read.
   * @throws ClassNotFoundException Thrown if the class of a serialized object
   *     could not be found.
   */
  private void readObject(ObjectInputStream in) throws IOException,
      ClassNotFoundException {
    // Transient fields skip their initializers on deserialization, so they are rebuilt here.
    // needleColor has to be read first because the outline color is derived from it.
    in.defaultReadObject();
    generalFormater = new GeneralFormater();
    // Null makes the next drawArrow allocate a fresh polygon.
    needlePolygon = null;
    needleOutlineColor = ToolsColor.getDarkerColor(needleColor);
  } // end of readObject( ObjectInputStream)

  /**
   * The Positions of the circle are counter clockwise. 0 is for East, 90
   * degrees is for North, 180 degrees for West, and 270 degrees for South.
   * 
   * @param g The graphics to use.
   * @param value The text to place.
   * @param pos The position of the text in radians.
   * @param gap The gap between the arc point and the text.
   * @return the offset of the text from the arc point in an array in x,y
   *     format.
   */
  private double[] getTranslationOfStringValue(Graphics g, String value,
      double pos, int gap) {
    // A null g yields null. drawTicks only calls this with a non-null g.
    if (g == null) {
      return null;
    }
    double[] result = null;
    result = new double[2];
    // Measures with the font currently set on g, which drawTicks has already switched to the major
    // tick font.
    FontMetrics metrics = g.getFontMetrics();
    // components aligned with x
    double i = metrics.stringWidth(value);
    // components aligned with y
    double j = metrics.getAscent();
    // get the ellipse axes
    double[] axis = getEllipseAxes(i, j);
    // from the center of the arc, to the exterior of the text
    double r = getEllipseRadius(axis[0], axis[1], pos);
    // The text center lies r + gap beyond the arc point along pos, where r is the radius of the
    // ellipse around the text box in that direction, so labels keep a similar clearance at every
    // angle.
    result[0] = (r + gap) * Math.cos(pos);
    result[1] = (r + gap) * Math.sin(pos);
    // placing the text carefully
    result[0] += -i / 2;
    // Moves from the text center to the left end of the baseline. The caller subtracts result[1]
    // because screen y grows downward, which puts the baseline j/2 below the center and centers
    // the ascent on it.
    result[1] += -j / 2;
    return result;
  } // end of getTranslationOfStringValue(Graphics, String, double, int)

  /**
   * Returns the two parameters of an auxiliary ellipse which works like a rubber
   * mold.
   * 
   * @param i The linear width of the actual text.
   * @param j The linear height of the actual text.
   * @return two parameters of an auxiliary ellipse.
   */
  private double[] getEllipseAxes(double i, double j) {
    // Returns the squared semi-axes of an ellipse through the four corners of an i by j box. For
    // example, i = 40 and j = 10 give 500 and 125, and the corner (20, 5) satisfies 400/500 +
    // 25/125 = 1. The width i is expected to be nonzero, and secult - 1 equals j / i.
    double[] axis = new double[2];
    double secult = 1 + j / i;
    // squared
    axis[0] = secult * (i / 2) * (i / 2);
    // squared
    axis[1] = secult * (j / 2) * (j / 2) / (secult - 1);
    return axis;
  } // end of getEllipseAxes(double, double)

  /**
   * Returns the radius of the ellipse used to fine tune the position of the
   * text around the arc.
   * 
   * @param elipasq The first axis of the ellipse (squared).
   * @param elipbsq The second axis of the ellipse (squared).
   * @param pos The position of the text in radians.
   * @return the radius of the ellipse used to fine tune the position of the
   *     text around the arc.
   */
  private double getEllipseRadius(double elipasq, double elipbsq, double pos) {
    // Polar radius of a centered ellipse, r² = 1 / (cos²/a² + sin²/b²), rewritten as a² / w. With
    // 500 and 125 this gives about 22.4 at pos 0 and about 11.2 at pos π/2.
    double sinsq = Math.sin(pos);
    sinsq *= sinsq;
    double w = 1 + (elipasq / elipbsq - 1) * sinsq;
    double atanasq_static = w / elipasq;
    // radius squared
    double t = 1 / atanasq_static;
    // radius
    t = Math.sqrt(t);
    return t;
  } // end of getEllipseRadius(double, double, double)

  /**
   * Draw the angular ticks of the instrument.
   * 
   * @param g The graphics to draw the ticks to.
   * @param x The center of the arc's x-axis.
   * @param y The center of the arc's y-axis.
   * @param r The radius of the arc.
   * @param pos The position of the start of the arc in degrees.
   * @param ext The extent of the arc in degrees. A negative extent is a
   *     clockwise direction.
   * @param big Use the major values.
   */
  protected void drawTicks(Graphics g, double x, double y, double r,
      double pos, double ext, boolean big) {
    if (g == null) {
      return;
    }
    Font previous_g_font = null;
    // major and minor
    double interval = Math.min(majorTickInterval, minorTickInterval);
    double interval_size = Math.max(majorTickSize, minorTickSize);
    double halftick;
    double _interval;
    int _interval_size;
    // The absolute range makes the step sign follow ext only, so both end orders work. The value
    // setters keep the two ends apart, so the range is nonzero.
    double range = Math.abs(firstValue - lastValue);
    if (big) {
      // The font is swapped before any label is measured or drawn, and it is restored at the end.
      previous_g_font = g.getFont();
      g.setFont(majorTickFont);
      _interval = majorTickInterval;
      _interval_size = majorTickSize;
      // An interval of 0, or more than 50 major ticks, spreads exactly 50 over the range. For
      // example, a range of 1000 with interval 10 becomes an interval of 20.
      if (_interval == 0 || range / _interval > MAX_TICKS_COUNT) {
        _interval = range / MAX_TICKS_COUNT;
      }
    } else {
      _interval = minorTickInterval;
      _interval_size = minorTickSize;
      // Minor ticks are capped at 50 per major interval. With no major interval, 2500 are spread
      // over the whole range.
      if (_interval == 0) {
        if (majorTickInterval == 0) {
          _interval = range / (MAX_TICKS_COUNT * MAX_TICKS_COUNT);
        } else {
          _interval = majorTickInterval / MAX_TICKS_COUNT;
        }
      } else if (majorTickInterval / _interval > MAX_TICKS_COUNT) {
        _interval = majorTickInterval / MAX_TICKS_COUNT;
      }
    }
    // angular step between two ticks in degrees
    halftick = _interval * ext / range;
    // inner ticks start at the inner edge of the arc
    if (!exteriorTicks) {
      // r is a local copy. Inner ticks start at the inner edge of the band so they do not cover
      // it.
      r -= arcThickness;
    }
    // number of ticks to draw = range / ticks
    int tick_count = (int) Math.abs((double) ext / (double) halftick + 1e-08);
    if (ext <= -360 || ext >= 360) {
      // full circle: the last tick would overlap the first one
      tick_count--;
    }
    for (int tick_i = 0; tick_i <= tick_count; tick_i++) {
      double pos_i = (pos + tick_i * halftick) * Math.PI / 180;
      if (!big) {
        // skip the minor ticks that fall on a major tick
        if (_interval < majorTickInterval) {
          // With minor 5 and major 10, tick 2 gives a ratio of 1.0 and is skipped because a major
          // tick is drawn there, while tick 1 gives 0.5 and is kept. The tolerance here is 0.05.
          double ratio = tick_i * _interval / majorTickInterval;
          if (Math.abs(Math.round(ratio) - ratio) < 0.1 * _interval
              / majorTickInterval) {
            continue;
          }
        } else {
          double ratio = tick_i * majorTickInterval / _interval;
          if (Math.abs(Math.round(ratio) - ratio) < 0.1 * majorTickInterval
              / _interval) {
            continue;
          }
        }
      }
      // Angles run counterclockwise while screen y grows downward, so y offsets are subtracted
      // below. Xtick_size and Ytick_size form the unit vector along the tick.
      double Xtick = r * Math.cos(pos_i);
      double Ytick = r * Math.sin(pos_i);
      double r_tick = Math.sqrt(Xtick * Xtick + Ytick * Ytick);
      double Xtick_size = Xtick / r_tick;
      double Ytick_size = Ytick / r_tick;
      int i1;
      int j1;
      int i2;
      int j2;
      // Exterior ticks grow outward from r, interior ticks grow inward.
      if (exteriorTicks) {
        // 1st side
        i1 = (int) (x + Xtick);
        j1 = (int) (y - Ytick);
        // 2nd side
        i2 = (int) (x + Xtick + _interval_size * Xtick_size);
        j2 = (int) (y - (Ytick + _interval_size * Ytick_size));
      } else {
        // 1st side
        i1 = (int) (x + Xtick);
        j1 = (int) (y - Ytick);
        // 2nd side
        i2 = (int) (x + Xtick - _interval_size * Xtick_size);
        j2 = (int) (y - (Ytick - _interval_size * Ytick_size));
      }
      if (big) {
        double centered_pos_i;
        if (!exteriorValues) {
          // Turning the angle by π makes the label offset point toward the center, so values sit
          // inside the arc.
          centered_pos_i = pos_i + Math.PI;
        } else {
          centered_pos_i = pos_i;
        }
        String tic_value;
        // Labels count up from firstValue when it is the smaller end and down otherwise, matching
        // the needle's direction.
        if (firstValue - lastValue < 0) {
          tic_value = generalFormater.format(firstValue + tick_i * _interval);
        } else {
          tic_value = generalFormater.format(firstValue - tick_i * _interval);
        }
        double[] offset = null;
        // When ticks and values are on the same side, the label clears the tick. Otherwise it only
        // clears the arc band.
        if ((exteriorTicks && exteriorValues)
            || (!exteriorTicks && !exteriorValues)) {
          offset =
              getTranslationOfStringValue(g, tic_value, centered_pos_i,
                  (majorTickGap + majorTickSize));
        } else {
          offset =
              getTranslationOfStringValue(g, tic_value, centered_pos_i,
                  (majorTickGap + arcThickness));
        }
        // offset is non-null here because g was checked at entry.
        g.drawString(tic_value, (int) (x + Xtick + offset[0]), (int) (y
            - Ytick - offset[1]));
      }
      g.drawLine(i1, j1, i2, j2);
    }
    // The font was only replaced for major ticks.
    if (big) {
      g.setFont(previous_g_font);
    }
  } // end of drawTicks (Graphics, double, double, double, double, double,
    // boolean)

  /**
   * Draws an arc simulating a bezel that is a portion of a circle's perimeter.
   * 
   * @param g The graphics to draw the arc to.
   * @param x The center of the arc's x-axis.
   * @param y The center of the arc's y-axis.
   * @param r The radius of the arc's circle.
   * @param pos The position of the start of the arc in degrees.
   * @param ext The extent of the arc in degrees. A negative extent is in the
   *     clockwise direction, while the positive extent is in the
   *     counter-clockwise direction.
   */
  protected void drawArc(Graphics g, double x, double y, double r, double pos,
      double ext) {
    // A non-positive radius draws nothing.
    if (g == null) {
      return;
    } else if (r <= 0) {
      // invisible shape
      return;
    }
    // backup
    Color previous = g.getColor();
    double r2 = r;
    // the outer arc.
    if (arcThickness != 0) {
      // Thickness 0 draws nothing and 1 draws a plain outline. Larger values fill the whole wedge
      // in the color g has on entry, then cover its inside with the glass color, leaving a band
      // about arcThickness wide.
      switch (arcThickness) {
        case 1:
          // line only
          g.drawArc((int) (x - r2), (int) (y - r2), (int) (2 * r2),
              (int) (2 * r2), (int) pos, (int) ext);
          break;
        default:
          // fill the outer arc
          g.fillArc((int) (x - r2), (int) (y - r2), (int) (2 * r2),
              (int) (2 * r2), (int) pos, (int) ext);
          // the inner arc
          r2 = r - arcThickness - 1;
          // upper corner
          int i = (int) (x - r2);
          int j = (int) (y - r2);
          // rectangular
          int i2 = (int) (2 * r2);
          int j2 = (int) (2 * r2);
          // start angle
          int pos2;
          // arc angle
          int ext2;
          // GLASS EFFECT
          g.setColor(getGlassColor());
          // The inner wedge overshoots by 5 degrees at each end so it also hides the straight
          // sides of the outer wedge. For example, pos 0 with ext 270 gives -5 and 280, and ext
          // -270 gives 5 and -280.
          if (ext > 0) {
            // counterclockwise
            pos2 = (int) (pos - 5);
            ext2 = (int) (ext + 10);
          } else {
            // clockwise
            pos2 = (int) (pos + 5);
            ext2 = (int) (ext - 10);
          }
          g.fillArc(i, j, i2, j2, pos2, ext2);
          break;
      }
    }
    // restore
    g.setColor(previous);
  } // end of drawArc (Graphics, double, double, double, double, double)

  /**
   * Draw the needle of the angular instrument.
   * 
   * @param g The graphics to draw the needle to.
   * @param x The center of the arc's x-axis.
   * @param y The center of the arc's y-axis.
   * @param r The radius of the arc.
   * @param pos The position of the start of the arc in degrees.
   * @param ext The extent of the arc in degrees. A negative extent is a
   *     clockwise direction.
   */
  protected void drawNeedle(Graphics g, double x, double y, double r,
      double pos, double ext) {
    // principal vector
    double value2 = value;
    // extremal vectors
    double firstValue2 = firstValue;
    // The sorted copies serve only for wrapping and clamping. The angle still uses the unsorted
    // ends, so a reversed range turns the needle the other way. On a full circle with ends 0 and
    // 100, a value of 130 wraps to 30, and 170 gives a remainder of -30 that becomes 70.
    double lastValue2 = lastValue;
    // consistent range
    if (firstValue2 > lastValue2) {
      double _lastValue2 = firstValue2;
      firstValue2 = lastValue2;
      lastValue2 = _lastValue2;
    }
    // quote the principal vector
    if (ext <= -360 || ext >= 360) {
      // over the ordinary range of the modulus
      if ((value2 < firstValue2) || (value2 > lastValue2)) {
        // turn around firstValue
        value2 = value2 - firstValue2;
        // quote the value2 to its range
        value2 =
            Math.IEEEremainder(value2, (lastValue2 - firstValue2));
        // return to the field of values
        if (value2 < 0) {
          // the lower part
          value2 += lastValue2;
        } else {
          // the higher part
          value2 += firstValue2;
        }
      }
    } else {
      // illogical values
      if (value2 < firstValue2) {
        // On a partial arc, out-of-range values are clamped so the needle stays on the arc.
        value2 = firstValue2;
      } else if (value2 > lastValue2) {
        value2 = lastValue2;
      }
    }
    // trigonometrics coefficients
    double modulus =
        (pos + (double) ext * (value2 - firstValue)
            / (lastValue - firstValue)) * (Math.PI / 180);
    // the two extremeties of the needle
    double needle_begin_x =
        x + r * Math.cos(modulus) * this.needleBegin;
    // The tail sits needleBegin × r along the needle's angle, and a negative needleBegin puts it
    // behind the center. With 0..100, pos 225, ext -270 and value 50, the angle is 90 degrees,
    // straight up.
    double needle_begin_y =
        y - r * Math.sin(modulus) * this.needleBegin;
    double needle_thickness = needleThickness;
    // The arc thickness is removed so the tip stays inside the band. For example, r = 100, begin
    // 0, end 1 and thickness 3 give 97; style 2 gives 157.
    double needle_polygon = r * (needleEnd - needleBegin) - arcThickness;
    double needle_barb = needle_polygon * needleRatio;
    // needle_indent is shorter than the barb by needleNotch × length, so the back point moves
    // toward the tip and makes the back concave.
    double needle_indent = needle_polygon * (needleRatio - needleNotch);
    drawArrow(g, needle_begin_x, needle_begin_y, needle_polygon, modulus,
        needle_thickness, needle_barb, needle_indent);
  } // end of drawNeedle(Graphics, double, double, double, double, double)

  /**
   * Draw an arrow (a simple line if the needle ratio is 0).
   * 
   * @param g The graphics to draw the arrow to.
   * @param xbase The x coordinate of the origin point.
   * @param ybase The y coordinate of the origin point.
   * @param arrow_length The length of the needle.
   * @param modulus The angle of the needle in radians.
   * @param needle_thickness The thickness of the needle.
   * @param barb_length The length of the point of the needle.
   * @param needle_indent The length of the indent of the needle. This is the
   *     tool to draw a notch on the needle.
   */
  private void drawArrow(Graphics g, double xbase, double ybase,
      double arrow_length, double modulus, double needle_thickness,
      double barb_length, double needle_indent) {
    if (g == null) {
      return;
    } else if (arrow_length <= 0) {
      return;
    }
    double Xmodulus = Math.cos(modulus);
    double Ymodulus = Math.sin(modulus);
    // tip point(x,y)
    double xtip = xbase + Xmodulus * arrow_length;
    double ytip = ybase - Ymodulus * arrow_length;
    Color previous = g.getColor();
    {
      // draw the center line of the pointer (tail -> tip)
      g.setColor(needleOutlineColor);
      // The center line is always drawn, and it is the only shape when needleRatio is 0.
      g.drawLine((int) xbase, (int) ybase, (int) xtip, (int) ytip);
    }
    if (needleRatio != 0) {
      // the needle has a barb
      {
        // x offset of half the barb thickness
        double Xrthickness = -Ymodulus * needle_thickness / 2;
        // y offset of half the barb thickness
        double Yyrthickness = Xmodulus * needle_thickness / 2;
        // vertices
        int[] x;
        int[] y;
        // After the first call, vertices are written straight into the polygon's own arrays, so
        // nothing is allocated per paint.
        if (needlePolygon != null) {
          // arrays of the polygon's vertices
          x = needlePolygon.xpoints;
          y = needlePolygon.ypoints;
        } else {
          // x-coordinates of the polygon's vertices
          x = new int[4];
          // y-coordinates of the polygon's vertices
          y = new int[4];
        }
        // first side of the base of the barb
        x[0] = (int) (xbase + Xmodulus * (arrow_length - barb_length)
            + Xrthickness);
        // Vertices run base corner, tip, other base corner, back point. The base lies barb_length
        // back from the tip and half the thickness to each side of the center line.
        y[0] = (int) (ybase - Ymodulus * (arrow_length - barb_length)
            - Yyrthickness);
        // the tip of the needle
        x[1] = (int) (xbase + Xmodulus * arrow_length);
        y[1] = (int) (ybase - Ymodulus * arrow_length);
        // other side of the base of the barb
        x[2] = (int) (xbase + Xmodulus * (arrow_length - barb_length)
            - Xrthickness);
        y[2] = (int) (ybase - Ymodulus * (arrow_length - barb_length)
            + Yyrthickness);
        // If there are a notch on the back of the arrow
        if (needleNotch != 0) {
          // there is a point in the "indentation"
          x[3] = (int) (xbase + Xmodulus * (arrow_length - needle_indent));
          y[3] = (int) (ybase - Ymodulus * (arrow_length - needle_indent));
        } else {
          // the arrow is a triangle
          x[3] = x[0];
          // The fourth vertex repeats the first so the polygon stays at four points.
          y[3] = y[0];
        }
        if (needlePolygon == null) {
          // cache the polygon object
          needlePolygon = new VaryingPolygon(x, y, 4);
        } else {
          // the vertices changed in place
          needlePolygon.resetBounds();
        }
        // The fill comes before the outline so the darker edge stays on top.
        g.setColor(needleColor);
        g.fillPolygon(needlePolygon);
        g.setColor(needleOutlineColor);
        g.drawPolygon(needlePolygon);
      }
    }
    g.setColor(previous);
  } // end of drawArrow (Graphics, double, double, double, double, double,
    // double, double)
  
  /**
   * Returns the preferred dimension of this component.
   * 
   * @return the preferred dimension of this component.
   */
  @Override
  protected Dimension getComponentPreferredSize() {
    Dimension result = null;
    // the side of the ruler
    if (exteriorValues) {
      // Exterior labels add their widest size plus the gap once per axis, and exterior ticks add
      // the longest tick on both sides. A 30 by 20 label, gap 2 and tick 10 give 302 by 192.
      result = getMajorTickStringDimension();
      result.width += majorTickGap;
      result.height += majorTickGap;
    } else {
      result = new Dimension(0, 0);
    }
    if (exteriorTicks) {
      int tick = Math.max(majorTickSize, minorTickSize);
      result.width += 2 * tick;
      result.height += 2 * tick;
    }
    result.width += 250;
    result.height += 150;
    return result;
  } // end of getComponentPreferredSize()

  /**
   * Returns the biggest dimension of all the major tick strings, using the
   * specified font metrics. If the metrics is null, return the dimension 0,0.
   * 
   * @param fm The font metrics to use.
   * @return the biggest dimension of all the major tick strings.
   */
  protected Dimension getMajorTickStringDimension(FontMetrics fm) {
    Dimension result = new Dimension(0, 0);
    if (fm == null) {
      return result;
    }
    // The interval loop below ends because the setter only accepts a positive majorTickInterval.
    int i = 0;
    int j = fm.getAscent() + fm.getDescent();
    double firstValue2 = firstValue;
    double lastValue2 = lastValue;
    if (lastValue2 < firstValue2) {
      double test = firstValue2;
      firstValue2 = lastValue2;
      lastValue2 = test;
    }
    for (; firstValue2 <= lastValue2; firstValue2 += majorTickInterval) {
      int length = fm.stringWidth(generalFormater.format(firstValue2));
      if (length > i) {
        i = length;
      }
    }
    double[] axes = getEllipseAxes(i, j);
    double max_i = Math.max(i, axes[0]);
    double max_j = Math.max(j, axes[1]);
    // The result is the full ellipse size. A widest label of 40 with height 10 gives 44 by 22.
    result = new Dimension((int) (2 * Math.sqrt(max_i)), (int) (2 * Math
        .sqrt(max_j)));
    return result;
  } // end of getMajorTickStringDimension(FontMetrics)

  /**
   * Returns the biggest dimension of all the major tick strings, using the
   * font metrics of the major tick font.
   * 
   * @return the biggest dimension of all the major tick strings.
   */
  protected Dimension getMajorTickStringDimension() {
    // Uses the component font when no major tick font is set.
    return getMajorTickStringDimension(getFontMetrics(getMajorTickFont()));
  } // end of getMajorTickStringDimension()

  /**
   * Returns the current value of the instrument.
   * 
   * @return the current value of the instrument.
   */
  public double getValue() {
    return value;
  } // end of getValue()

  /**
   * Sets the current value of the instrument.
   * 
   * @param value The current value of the instrument.
   */
  public void setValue(double value) {
    // Only a real change repaints, and a value change needs no relayout.
    if (value != this.value) {
      this.value = value;
      repaintIf(false);
    }
  } // end of setValue(double)

  /**
   * Returns the initial value of the instrument.
   * 
   * @return the initial value of the instrument.
   */
  public double getFirstValue() {
    return firstValue;
  } // end of getFirstValue()

  /**
   * Sets the initial value of the instrument.
   * 
   * @param firstValue The initial value of the instrument.
   */
  public void setFirstValue(double firstValue) {
    if (firstValue != this.firstValue) {
      this.firstValue = firstValue;
      // Equal ends are pushed 0.1 apart so the range never becomes zero. With last at 100, setting
      // first to 100 moves last to 100.1.
      if (this.firstValue == lastValue) {
        lastValue = this.firstValue + .1;
      }
      reLayout();
    }
  } // end of setFirstValue(double)

  /**
   * Returns the final value of the instrument.
   * 
   * @return the final value of the instrument.
   */
  public double getLastValue() {
    return lastValue;
  } // end of getLastValue()

  /**
   * Sets the final value of the instrument.
   * 
   * @param lastValue The final value of the instrument.
   */
  public void setLastValue(double lastValue) {
    if (lastValue != this.lastValue) {
      this.lastValue = lastValue;
      // Here first is moved above last, so the scale then counts down. With first at 50, setting
      // last to 50 moves first to 50.1.
      if (firstValue == this.lastValue) {
        firstValue = this.lastValue + .1;
      }
      reLayout();
    }
  } // end of setLastValue(double)

  /**
   * Returns the value gap of the major ticks.
   * 
   * @return the value gap of the major ticks.
   */
  public double getMajorTickInterval() {
    return majorTickInterval;
  } // end of getMajorTickInterval()

  /**
   * Sets the value gap of the major ticks.
   * 
   * @param majorTickInterval The value gap of the major ticks.
   */
  public void setMajorTickInterval(double majorTickInterval) {
    // Non-positive intervals are ignored, which keeps the label measuring loop finite.
    if (majorTickInterval <= 0) {
      return;
    }
    if (majorTickInterval != this.majorTickInterval) {
      this.majorTickInterval = majorTickInterval;
      reLayout();
    }
  } // end of setMajorTickInterval(double)

  /**
   * Returns the value gap of the minor ticks.
   * 
   * @return the value gap of the minor ticks.
   */
  public double getMinorTickInterval() {
    return minorTickInterval;
  } // end of getMinorTickInterval()

  /**
   * Sets the value gap of the minor ticks.
   * 
   * @param minorTickInterval The value gap of the minor ticks.
   */
  public void setMinorTickInterval(double minorTickInterval) {
    if (minorTickInterval <= 0) {
      return;
    }
    if (minorTickInterval != this.minorTickInterval) {
      this.minorTickInterval = minorTickInterval;
      reLayout();
    }
  } // end of setMinorTickInterval(double)

  /**
   * Returns the size of the major ticks.
   * 
   * @return the size of the major ticks.
   */
  public int getMajorTickSize() {
    return majorTickSize;
  } // end of getMajorTickSize()

  /**
   * Sets the size of the major ticks.
   * 
   * @param majorTickSize The size of the major ticks.
   */
  public void setMajorTickSize(int majorTickSize) {
    // Negative sizes are ignored, while 0 is accepted.
    if (majorTickSize < 0) {
      return;
    }
    if (majorTickSize != this.majorTickSize) {
      this.majorTickSize = majorTickSize;
      reLayout();
    }
  } // end of setMajorTickSize(int)

  /**
   * Returns the size of the minor ticks.
   * 
   * @return the size of the minor ticks.
   */
  public int getMinorTickSize() {
    return minorTickSize;
  } // end of getMinorTickSize()

  /**
   * Sets the size of the minor ticks.
   * 
   * @param minorTickSize The size of the minor ticks.
   */
  public void setMinorTickSize(int minorTickSize) {
    if (minorTickSize < 0) {
      return;
    }
    if (minorTickSize != this.minorTickSize) {
      this.minorTickSize = minorTickSize;
      reLayout();
    }
  } // end of setMinorTickSize(int)

  /**
   * Returns true if the ticks are drawn on the exterior of the arc.
   * 
   * @return true if the ticks are drawn on the exterior of the arc.
   */
  public boolean isExteriorTicks() {
    return exteriorTicks;
  } // end of isExteriorTicks()

  /**
   * Sets if the ticks are drawn on the exterior of the arc.
   * 
   * @param exteriorTicks true if the ticks are drawn on the exterior of the
   *     arc.
   */
  public void setExteriorTicks(boolean exteriorTicks) {
    if (exteriorTicks != this.exteriorTicks) {
      this.exteriorTicks = exteriorTicks;
      reLayout();
    }
  } // end of setExteriorTicks(boolean)

  /**
   * Returns true if the ticks values are drawn on the exterior of the arc.
   * 
   * @return true if the ticks values are drawn on the exterior of the arc.
   */
  public boolean isExteriorValues() {
    return exteriorValues;
  } // end of isExteriorValues()

  /**
   * Sets if the ticks values are drawn on the exterior of the arc.
   * 
   * @param exteriorValues true if the ticks values are drawn on the exterior of
   *     the arc.
   */
  public void setExteriorValues(boolean exteriorValues) {
    if (exteriorValues != this.exteriorValues) {
      this.exteriorValues = exteriorValues;
      reLayout();
    }
  } // end of setExteriorValues(boolean)

  /**
   * Returns the standard style of needle.
   * 
   * @return the standard style of needle.
   */
  public int getNeedleStyle() {
    return needleStyle;
  } // end of getNeedleStyle()

  /**
   * Sets the standard style of needle. Set a value of <code>
   * NO_NEEDLE_STYLE</code> to use a custom style. The value will be reset to
   * <code>NO_NEEDLE_STYLE</code> when a single value is changed.
   * 
   * @param needleStyle The standard style of needle.
   */
  public void setNeedleStyle(int needleStyle) {
    if (this.needleStyle == needleStyle) {
      return;
    }
    // An unknown style, including NO_NEEDLE_STYLE, is stored but leaves the geometry unchanged.
    // Presets write the fields directly so the style is not reset, and the color is not part of a
    // style.
    this.needleStyle = needleStyle;
    if (this.needleStyle == NEEDLE_STYLE_0) {
      needleThickness = 15;
      needleRatio = 1;
      needleNotch = 0;
      needleBegin = 0;
      needleEnd = 1;
    } else if (this.needleStyle == NEEDLE_STYLE_1) {
      needleThickness = 15;
      needleRatio = 0.1;
      needleNotch = 0;
      needleBegin = 0;
      needleEnd = 1;
    } else if (this.needleStyle == NEEDLE_STYLE_2) {
      needleThickness = 15;
      needleRatio = 1;
      needleNotch = 0;
      needleBegin = -.5;
      needleEnd = 1.1;
    } else if (this.needleStyle == NEEDLE_STYLE_3) {
      needleThickness = 15;
      needleRatio = 1.35;
      needleNotch = 0.15;
      needleBegin = 0;
      needleEnd = 1;
    }
    repaintIf(false);
  } // end of setNeedleStyle(int)

  /**
   * Returns the thickness of the needle.
   * 
   * @return the thickness of the needle.
   */
  public int getNeedleThickness() {
    return needleThickness;
  } // end of getNeedleThickness()

  /**
   * Sets the thickness of the needle.
   * 
   * @param needleThickness The thickness of the needle.
   */
  public void setNeedleThickness(int needleThickness) {
    if (needleThickness != this.needleThickness) {
      this.needleThickness = needleThickness;
      // Any single geometry change no longer matches a preset, so the style reverts to custom.
      needleStyle = NO_NEEDLE_STYLE;
      repaintIf(false);
    }
  } // end of setNeedleThickness(int)

  /**
   * Returns the color of the needle.
   * 
   * @return the color of the needle.
   */
  public Color getNeedleColor() {
    return needleColor;
  } // end of getNeedleColor()

  /**
   * Sets the color of the needle.
   * 
   * @param needleColor The color of the needle.
   */
  public void setNeedleColor(Color needleColor) {
    if (needleColor == null) {
      return;
    } else if (needleColor.equals(this.needleColor)) {
      return;
    }
    this.needleColor = needleColor;
    // The outline color must be re-derived whenever needleColor changes. A null color is ignored.
    needleOutlineColor = ToolsColor.getDarkerColor(this.needleColor);
    repaintIf(false);
  } // end of setNeedleColor(Color)

  /**
   * Returns the ratio that represent the point on the needle.
   * 
   * @return the ratio that represent the point on the needle.
   */
  public double getNeedleRatio() {
    return needleRatio;
  } // end of getNeedleRatio()

  /**
   * Sets the ratio that represent the point on the needle.
   * 
   * @param needleRatio The ratio that represent the point on the needle.
   */
  public void setNeedleRatio(double needleRatio) {
    if (needleRatio != this.needleRatio) {
      this.needleRatio = needleRatio;
      needleStyle = NO_NEEDLE_STYLE;
      repaintIf(false);
    }
  } // end of setNeedleRatio(double)

  /**
   * Returns the amount of concavity in the barb of the needle.
   * 
   * @return the concavity in the barb of the needle.
   */
  public double getNeedleNotch() {
    return needleNotch;
  } // end of getNeedleNotch()

  /**
   * Sets the amount of concavity in the barb of the needle.
   * 
   * @param needleNotch The concavity in the barb of the needle.
   */
  public void setNeedleNotch(double needleNotch) {
    if (needleNotch != this.needleNotch) {
      this.needleNotch = needleNotch;
      needleStyle = NO_NEEDLE_STYLE;
      repaintIf(false);
    }
  } // end of setNeedleNotch(double)

  /**
   * Returns the position of the tail of the needle.
   * 
   * @return the position of the tail of the needle.
   */
  public double getNeedleBegin() {
    return needleBegin;
  } // end of getNeedleBegin()

  /**
   * Sets the position of the tail of the needle.
   * 
   * @param needleBegin The tail of the needle.
   */
  public void setNeedleBegin(double needleBegin) {
    if (needleBegin != this.needleBegin) {
      this.needleBegin = needleBegin;
      needleStyle = NO_NEEDLE_STYLE;
      repaintIf(false);
    }
  } // end of setNeedleBegin(double)

  /**
   * Returns the position of the tip of the needle.
   * 
   * @return the position of the tip of the needle.
   */
  public double getNeedleEnd() {
    return needleEnd;
  } // end of getNeedleEnd()

  /**
   * Sets the position of the tip of the needle.
   * 
   * @param needleEnd The position of the tip of the needle.
   */
  public void setNeedleEnd(double needleEnd) {
    if (needleEnd != this.needleEnd) {
      this.needleEnd = needleEnd;
      needleStyle = NO_NEEDLE_STYLE;
      repaintIf(false);
    }
  } // end of setNeedleEnd(double)

  /**
   * Returns the arc thickness.
   *
   * @return the arc thickness.
   */
  public int getArcThickness() {
    return arcThickness;
  } // end of getArcThickness()

  /**
   * Sets the arc thickness.
   *
   * @param arcThickness The arc thickness.
   */
  public void setArcThickness(int arcThickness) {
    // 0 hides the arc and 1 draws it as a plain outline.
    if (arcThickness < 0) {
      return;
    } else if (arcThickness == this.arcThickness) {
      return;
    }
    this.arcThickness = arcThickness;
    reLayout();
  } // end of setArcThickness(int)

  /**
   * Returns the space between the major ticks and the arc.
   * 
   * @return the space between the major ticks and the arc.
   */
  public int getMajorTickGap() {
    return majorTickGap;
  } // end of getMajorTickGap()

  /**
   * Sets the space between the major ticks and the arc.
   * 
   * @param majorTickGap The space between the major ticks and the arc.
   */
  public void setMajorTickGap(int majorTickGap) {
    if (majorTickGap < 0) {
      return;
    } else if (majorTickGap == this.majorTickGap) {
      return;
    }
    this.majorTickGap = majorTickGap;
    reLayout();
  } // end of setMajorTickGap(int)

  /**
   * Returns the font used by the major ticks text and to calculate the text's
   * size.
   * 
   * @return the font used by the major ticks text and to calculate the text's
   *     size.
   */
  public Font getMajorTickFont() {
    return (majorTickFont == null) ? super.getFont() : majorTickFont;
  } // end of getMajorTickFont()

  /**
   * Sets the font used by the major ticks text and to calculate the text's size.
   * 
   * @param majorTickFont The font used by the major ticks text and to calculate
   *     the text's size.
   */
  public void setMajorTickFont(Font majorTickFont) {
    // Null is accepted and always relayouts, after which getMajorTickFont falls back to the
    // component font.
    if (majorTickFont != null) {
      if (majorTickFont.equals(this.majorTickFont)) {
        return;
      }
    }
    this.majorTickFont = majorTickFont;
    reLayout();
  } // end of setMajorTickFont(Font)

} // end of CoreAngularInstrument
