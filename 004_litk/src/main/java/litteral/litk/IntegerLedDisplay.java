package litteral.litk;

/**
 * <p>
 * The <code>IntegerLedDisplay</code> class is an instrument which represents an integer number using a LED display graphical feature.
 */
public class IntegerLedDisplay extends CoreLedDisplay implements java.io.Serializable {
	static final long serialVersionUID = -3805329774654969850L;
	private int value = 0;
	private int radix = 10;

	/**
	 * Constructor
	 */
	public IntegerLedDisplay() {
		// Four digits with no decimal point by default.
		super.setNumDigit(4);
		super.setPrecision(-1);
		reloadDigits();
	}

	// ------------------------------------------------------------------------
	// java.io.Serializable methods

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		reloadDigits();
	}

	// ------------------------------------------------------------------------
	// CoreLedDisplay methods

	protected void reloadDigits() {
		// Writes value in radix from digit 0 upward, and digits beyond numDigit are dropped. Radix
		// must be 2 to MASK.length, since val % radix indexes MASK.
		int digit;
		int precision = super.getPrecision();
		int numDigit = super.getNumDigit();
		boolean zeroPadded = super.isZeroPadded();
		int val;
		boolean minus = false;

		if (value < 0) {
			val = -value;
			minus = true;
			// A negative value reserves one position for the sign.
			numDigit--;
		} else
			val = value;

		for (digit = 0; digit < numDigit; digit++) {
			int bitMask = MASK[val % radix];
			if (digit == precision)
				bitMask |= MASK_POINT;
			setBitMask(digit, bitMask);
			val /= radix;
			// Without padding, writing stops at the first zero quotient at or past the point, so
			// precision 2 and value 5 still write three digits.
			if (!zeroPadded) {
				if ((val == 0) && (digit >= precision)) {
					digit++;
					break;
				}
			}
		}
		if (minus) {
			// The sign goes just after the last written digit: -42 unpadded on 4 digits gives
			// blank, sign, 4, 2.
			setBitMask(digit++, MASK[16]);
			numDigit++;
		}
		while (digit < numDigit) {
			setBitMask(digit++, 0);
		}
	}

	// ------------------------------------------------------------------------
	// Public methods

	public void setHexDigit(int digit, int val) {
		if ((digit < 0) || (digit >= getNumDigit()))
			return;
		if ((val < 0) || (val >= MASK.length))
			return;
		// Sets one digit directly; value is unchanged, so the next reloadDigits overwrites it.
		setBitMask(digit, MASK[val]);
	}

	/**
	 * Represent an hex number with this instrument
	 * @param value The hex number to represent
	 */
	public void setHexValue(int value) {
		// The radix is set first so the digits are rewritten in base 16 even when the value is
		// unchanged and setValue returns early.
		setRadix(16);
		setValue(value);
	}

	/**
	 * Returns the integer value which this display represents
	 * @return the integer value which this display represents
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets the integer value which this display represents
	 * @param i The integer value which this display represents
	 */
	public void setValue(int i) {
		if (value == i)
			return;
		value = i;
		reloadDigits();
		repaintIf(false);
	}

	/**
	 * Returns the radix which this display uses to represent the value
	 * @return the radix which this display uses to represent the value
	 */
	public int getRadix() {
		return radix;
	}

	/**
	 * Set the radix of this instrument: the default value is 10 (it can be 2, 4, 8 and so on)
	 * @param i the radix which this display uses to represent the value
	 */
	public void setRadix(int i) {
		if (radix == i)
			return;
		radix = i;
		reloadDigits();
		repaintIf(false);
	}
	
}
