package litteral.litk;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class NumericLedDisplay extends CoreLedDisplay implements Serializable {


    static final long serialVersionUID = -3181995665172355751L;


    /**
     * Only the value is serialized here. The digit masks are derived from it by reloadDigits.
     */
    private double value;


    /**
     * Constructs a new <CODE>NumericLedDisplay</CODE> with default attributes.
     */
    public NumericLedDisplay() {

        super();
        value = 0;
        reloadDigits();

    }


    /** The standard read serialization method that reconstructs transient fields. */
    private void readObject(final ObjectInputStream in)
                                                        throws IOException, ClassNotFoundException {

        in.defaultReadObject();
        // This is called after defaultReadObject so the masks match the restored value.
        reloadDigits();

    }


    // ==========
    // Digit
    // ==========


    /**
     * Updates all the digits from the value synchronously without notification.
     */
    protected void reloadDigits() {

        final int precision = super.getPrecision();
        int numDigit = super.getNumDigit();
        final boolean zeroPadded = super.isZeroPadded();

        final double dvalue;
        final int sign;
        if (value < 0) {
            dvalue = -value;
            sign = 1;
            // A negative value gives up one digit position to the sign.
            numDigit--;
        }
        else {
            dvalue = value;
            sign = 0;
        }

        // rounding
        double scaler  = dvalue;
        // Scaling by 10^precision and adding 0.5 rounds the value. 3.14159 at precision 2 becomes
        // 314.659, which floors to 314. At precision 0, 7.6 becomes 8.1, which floors to 8.
        if (precision > 0) {
            for (int e=0; e < precision; e++)
                scaler *= 10;
        }
        scaler += 0.5;

        // create digits from the LS digit
        int x = 0;
        // Positions are filled from the least significant digit, at index 0, upward.
        for (x = 0; x < numDigit; x++) {

            final double whole = Math.floor(scaler);
            // IEEEremainder returns values from -5 to 5, so negatives are shifted by 10. For 317,
            // the remainder is 317 - 320 = -3, which gives 7.
            final int remainder = (int) Math.IEEEremainder(whole, 10);
            final int mod = (remainder >= 0)
                ? remainder
                : remainder + 10;
            int bitMask =  MASK[mod];

            // the digit at the precision position carries the decimal point
            if (x == precision)
                bitMask |= 0x200;

            setBitMask(x, bitMask);

            // pass to the next value
            scaler = whole / 10;

            // are we done with the number?
            if (!zeroPadded && scaler < 1 && x >= precision) {
                x++;
                break;
            }

        }

        // add sign
        if (sign == 1) {
            // The sign goes just above the last written digit. numDigit is restored so the
            // blanking loop covers every position.
            setBitMask(x++, MASK[16]);
            numDigit++;
        }

        // blank the remaining positions
        while (x < numDigit)
            setBitMask(x++, 0);

    }



    // ==========
    // Properties
    // ==========

    /**
     * Gets the display value as a floating point number.
     * @return displayValue
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value to display.
     * <p>
     * This method causes a repaint of the element if the value has changed.
     */
    public void setValue(double value_) {

        // A NaN value never compares equal, so it always reloads and repaints.
        if (value != value_) {

            value = value_;

            // recompute the field masks
            reloadDigits();

            // update display
            repaintIf(false);

        }

    }

}
