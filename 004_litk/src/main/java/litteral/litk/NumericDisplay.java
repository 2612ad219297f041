package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;
import litteral.litk.util.FixedFormater;

/**
 * A numeric display.
 * <p>
 * The number is painted in a fixed format with a specified color and font.
 * Both positive and negative numbers are displayed.
 * @see CoreInstrument
 */
public class NumericDisplay extends CoreInstrument implements Serializable {


    static final long serialVersionUID = -8350405648509789997L;


    /**
     * This is serialized. The formatters below are transient and are rebuilt lazily on the next
     * paint.
     */
    private double value;

    // numeric format
    private int numDigit;
    private int precision;
    private boolean zeroPadded;
    private boolean alwaysSigned;

    private Color onColor;
    private Font displayFont;

    /**
     * A null formatter means it must be rebuilt. Every format setter clears both.
     */
    private transient FixedFormater formater;
    private transient FixedFormater sformater;
    

    /**
     * Creates a standard numeric display.
     */
    public NumericDisplay() {

        super();

        super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));

        this.value = 0;
        this.numDigit = 8;
        this.precision = 2;
        this.zeroPadded = true;
        this.alwaysSigned = false;
        this.onColor = Color.green;

        this.displayFont = null;
        this.formater = null;
        this.sformater = null;

    }


    /** The standard read serialization method that reconstructs transient fields. */
    private void readObject(final ObjectInputStream in)
                                                        throws IOException, ClassNotFoundException {

        in.defaultReadObject();

        // The formatters are not serialized and are recreated on first paint.
        formater = null;
        sformater = null;

    }



    // ==========
    // Plottable support
    // ==========

    /**
     * The automatic border layout of numeric displays.
     */
    protected int autoBorderLayout()  {

        return 2;

    }


    /**
     * Paints a string composed of a fixed format number.
     */
    protected void paintComponent(final Graphics g) {

        // save the graphics context
        final Color oldColor = g.getColor();
        final Font oldFont = g.getFont();

        // get a formater.
        final FixedFormater bf;
        // The signed formatter is used for negative values or when the sign is forced. It gives up
        // one position to the sign, so numDigit 8 leaves 7 digits.
        if (value < 0 || alwaysSigned) {
            if (sformater == null)
                sformater = new FixedFormater(numDigit - 1, precision, zeroPadded, alwaysSigned);
            bf = sformater;
        }
        else {
            if (formater == null)
                formater = new FixedFormater(numDigit, precision, zeroPadded, false);
            bf = formater;
        }

        // erase
        final Rectangle rect = getComponentRectangle();
        g.setColor(getGlassColor());
        g.fillRect(rect.x, rect.y, rect.width, rect.height);

        // draw the number (right-justified)
        g.setFont(getDisplayFont());
        g.setColor(onColor);
        final FontMetrics fm = g.getFontMetrics();

        final String s = bf.format(value);
        final int as = fm.getAscent();
        final int sw = fm.stringWidth(s);
        final int sh = fm.getAscent() + fm.getDescent();
        // The text is right-justified with a gap of ascent / 4 and centered vertically. With a
        // height of 30, ascent 12 and descent 3, the baseline is at y + 12 + 7.
        g.drawString(s,
                      rect.x + rect.width - sw - as / 4,
                      rect.y + as + (rect.height - sh) / 2);

        // restore the graphics context
        g.setFont(oldFont);
        g.setColor(oldColor);

    }


    /**
     * The recommended size adds a border of font.ascent/2 to what it
     * can display.
     */
    protected Dimension getComponentPreferredSize() {

        // The preferred size is measured on 0.0 formatted zero-padded and unsigned, so it does not
        // depend on the current value, padding or sign.
        final FixedFormater bf = new FixedFormater(numDigit, precision, true, false);
        final FontMetrics fm = getFontMetrics(getDisplayFont());

        // Half the ascent is added once to each dimension as a margin.
        final int bw = fm.getAscent() / 2;
        final int sw = fm.stringWidth(bf.format(0.0));
        final int sh = fm.getHeight();
        return new Dimension(sw + bw, sh + bw);

    }


    // ==========
    // Properties
    // ==========

    //
    // dynamic properties
    //

    /**
     * Gets the display value.
     * @return displayValue
     */
    public double getValue() {
        return this.value;
    }

    /**
     * Sets the value to display.
     */
    public void setValue(double value) {
        // optimization:
        if (this.value != value) {
            this.value = value;
            repaintIf(false);
        }
    }


    //
    // format properties
    //

    /**
     * @return Returns the numDigit.
     */
    public int getNumDigit() {
        return this.numDigit;
    }

    /**
     * Specifies the maximum number of digits of the diplayed value.
     * <p>
     * The number display adjust automatically its width according
     * to this number of digits and the display font.
     * A signed number uses one of these positions for the sign.
     * @param numDigit The numDigit to set.
     */
    public void setNumDigit(int numDigit) {

        // parametrer check
        if (this.numDigit == numDigit)
            return;

        // value set
        this.numDigit = numDigit;

        // repaint and layout
        sformater = null;
        formater = null;
        reLayout();

    }


    /**
     * @return Returns the precision.
     */
    public int getPrecision() {
        return this.precision;
    }

    /**
     * Specifies the number of positions displayed after the decimal point.
     * <p>
     * The number display adjust automatically its width according
     * to this number of digits and the display font.
     * @param precision The precision to set.
     */
    public void setPrecision(int precision) {

        // parametrer check
        if (this.precision == precision)
            return;

        // value set
        this.precision = precision;

        // repaint and layout
        sformater = null;
        formater = null;
        reLayout();

    }


    /**
     * @return Returns the zeroPadded.
     */
    public boolean isZeroPadded() {
        return this.zeroPadded;
    }

    /**
     * Enables leading zero painting.
     * <p>
     * The number is right-justified to fit the numeric format.
     * @param zeroPadded The zeroPadded to set.
     */
    public void setZeroPadded(boolean zeroPadded) {

        // parametrer check
        if (this.zeroPadded == zeroPadded)
            return;

        // value set
        this.zeroPadded = zeroPadded;

        // repaint
        sformater = null;
        // Padding does not enter the preferred size, so a repaint is enough.
        formater = null;
        repaintIf(false);

    }


    /**
     * Tells whether the sign is always displayed.
     */
    public boolean isAlwaysSigned() {
        return this.alwaysSigned;
    }



    /**
     * Sets the display of a sign.
     * When true, the sign is always displayed and the number uses
     * one digit less to leave room for it.
     * @param alwaysSigned The alwaysSigned to set.
     */
    public void setAlwaysSigned(boolean alwaysSigned) {

        // parametrer check
        if (this.alwaysSigned == alwaysSigned)
            return;

        // value set
        this.alwaysSigned = alwaysSigned;

        // repaint
        sformater = null;
        // The preferred size ignores the sign setting, so only a repaint is needed.
        formater = null;
        repaintIf(false);

    }


    //
    // Painting properties
    //

    /**
     * Gets the color of the displayed number.
     */
    public Color getOnColor() {
        return this.onColor;
    }

    /**
     * Sets the color of the displayed number.
     * @param onColor_ The onColor to set.
     */
    public void setOnColor(Color onColor_) {

        // parameter check
        if (onColor_ == null)
            return;
        if (onColor_.equals(onColor))
            return;

        // value set;
        onColor = onColor_;

        // repaint, no need for relayout
        repaintIf(false);


    }


    /**
     * Gets the font used to paint the digits.
     * If not specifically set, this value returns via the component font.
     */
    public Font getDisplayFont() {
        return (displayFont != null) ? displayFont : getFont();
    }

    /**
     * Sets the display font of the digits.
     * This font setting overrides the component font.
     */
    public void setDisplayFont (Font displayFont) {


        // parameter check
        if (displayFont != null && displayFont.equals(this.displayFont))
            return;

        this.displayFont = displayFont;

        reLayout();


    }


}
