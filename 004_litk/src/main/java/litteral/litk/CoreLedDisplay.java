/*
 * Draws a row of LED-style digits by stamping one digit bitmap, picked by size from a fixed list
 * of image resources, through an ImageMask once per position. Each position's bit mask is held in
 * digitsValue. Subclasses set those masks through setBitMask, normally inside reloadDigits, which
 * the count, precision and padding setters call before a relayout or repaint. Construction and
 * deserialization rebuild the transient state in the same order: the mask array, then the
 * ImageMask and its colors, then the resource name, then the image load.
 */
package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;

import litteral.litk.border.BorderFactory;
import litteral.litk.util.ImageMask;

public abstract class CoreLedDisplay extends CoreInstrument implements java.io.Serializable {
	static final long serialVersionUID = 6915850576042976309L;
	/**
	 * The final variable MASK_POINT is used on images processing
	 */
	protected static final int MASK_POINT = 0x200;
	/**
	 * Static final array of integer is used to store information on images processing
	 */
	protected static final int MASK[] = { 0x7E, 0x0C, 0xB6, 0x9E, 0xCC, 0xDA, 0xFA, 0x4E, 0xFE, 0xDE, 0xEE, 0xF8, 0x72, 0xBC, 0xF2, 0xE2, 0x80, 0x00 };
	private static final String IMG_DEFAULT_NAME = "images/LedDigit";
	private static final String IMG_EXTENSION = ".gif";
	/**
	 * Sizes are listed in ascending order, and findImgResource relies on that order when it stops
	 * at the first entry larger than the request.
	 */
	private static final int[] SIZE_LIST = { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19, 21, 23, 25, 26, 28, 30, 32, 34, 35, 39, 43, 48, 54, 60 };

	// Dynamic attributes
	private int digitSize = 21;
	private int ledSpacing = 0;
	private int numDigit = 6;
	private Color offColor = Color.darkGray;
	private Color onColor = Color.orange;
	private int precision = 2;
	private boolean zeroPadded = true;

	/**
	 * These fields are not serialized; the constructor and readObject rebuild them.
	 */
	private transient String imgResource = null;
	private transient Image imageDigit = null;
	private transient int imageWidth = -1;
	private transient int imageHeight = -1;
	private transient ImageMask drawDigit = null;
	/**
	 * One mask per digit; index 0 is drawn in the rightmost position (see paintDigit).
	 */
	private transient int digitsValue[] = null;

	/**
	 * Default Constructor
	 */
	public CoreLedDisplay() {
		digitsValue = new int[numDigit];
		drawDigit = new ImageMask(this);
		drawDigit.setOffColor(offColor);
		drawDigit.setOnColor(onColor);
		drawDigit.setBackground(getGlassColor());
		imgResource = findImgResource(digitSize);
		loadImage();
		super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
	}

	// ------------------------------------------------------------------------
	// java.io.Serializable methods

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		// After the default fields are restored, every transient field is recreated here.
		// digitsValue comes back all zero, which is why IntegerLedDisplay reloads its digits in
		// its own readObject.
		in.defaultReadObject();
		digitsValue = new int[numDigit];
		drawDigit = new ImageMask(this);
		drawDigit.setOffColor(offColor);
		drawDigit.setOnColor(onColor);
		drawDigit.setBackground(getGlassColor());
		// Cleared so that, if the load fails, the guard in paintComponent (image non-null, width
		// >= 0) stays false.
		imageDigit = null;
		imageWidth = -1;
		imageHeight = -1;
		imgResource = findImgResource(digitSize);
		loadImage();
	}

	// ------------------------------------------------------------------------
	// CoreInstrument methods

	protected int autoBorderLayout() {
		return 2;
	}

	protected void paintComponent(Graphics g) {
		Color savedColor = g.getColor();

		// Painting is skipped until an image has loaded and reported its width; a width of -1
		// means the width is unknown.
		if ((drawDigit != null) && (imageDigit != null) && (imageWidth >= 0)) {
			for (int i = numDigit - 1; i >= 0; i--) {
				paintDigit(g, i);
			}
		}
		g.setColor(savedColor);
	}

	private void paintDigit(Graphics g, int digit) {
		Rectangle cr = getComponentRectangle();
		// Positions run right to left: with 6 digits, image width 14 and spacing 2, digit 0 lands
		// at cr.x + 80 and digit 5 at cr.x.
		int x = cr.x + (numDigit - 1 - digit) * (imageWidth + ledSpacing);
		int y = cr.y;

		drawDigit.setDigitMask(digitsValue[digit]);
		drawDigit.draw(g, x, y);
	}

	protected Dimension getComponentPreferredSize() {
		Dimension d;
		d = new Dimension(100, 50);

		// Width is the digits plus the gaps between them: 6 digits of width 14 with spacing 2 give
		// 84 + 10 = 94. Until an image size is known, digitSize stands in for both width and
		// height.
		if (imageWidth > 0)
			d.width = (imageWidth * numDigit) + (ledSpacing * (numDigit - 1));
		else
			d.width = (getDigitSize() * numDigit) + (ledSpacing * (numDigit - 1));

		if (imageHeight > 0)
			d.height = imageHeight;
		else
			d.height = getDigitSize();
		return d;
	}

	// ------------------------------------------------------------------------
	// Private methods

	private boolean loadImage() {

		if (imgResource != null) {
			java.io.InputStream inStream = null;
			try {
				// The resource is read with a single read call into a 10000-byte buffer, and only
				// the bytes returned by that call become the image.
				inStream = CoreLedDisplay.class.getResourceAsStream(imgResource);
				java.io.BufferedInputStream bufInstream = new java.io.BufferedInputStream(inStream);
				byte imgData[] = new byte[10000]; // Maximum image size.
				int length = bufInstream.read(imgData, 0, 10000);
				imageDigit = Toolkit.getDefaultToolkit().createImage(imgData, 0, length);

				MediaTracker mediaTracker = new MediaTracker(this);
				mediaTracker.addImage(imageDigit, 0);
				// Waiting on the tracker lets the width and height reads below get the image size.
				mediaTracker.waitForAll();
			} catch (Exception e) {
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (java.io.IOException e) {
					}
				}
			}
			// If the toolkit has not got the size, width and height come back as -1, and
			// paintComponent then draws nothing.
			imageWidth = imageDigit.getWidth(this);
			imageHeight = imageDigit.getHeight(this);
			drawDigit.setImage(imageDigit);
		}
		return imageDigit != null;
	}

	private String findImgResource(int size) {
		int index;
		int sizeOk = -1;
		String res = null;

		// For example, a request of 22 keeps 21 and stops at 23. A request of 5 is below every
		// entry, so the first larger one, 7, is taken. A request of 99 runs through the whole list
		// and keeps 60.
		for (index = 0; index < SIZE_LIST.length; index++) {
			if (SIZE_LIST[index] <= size) {
				sizeOk = SIZE_LIST[index];
			} else {
				if ((SIZE_LIST[index] > size) && (sizeOk == -1))
					sizeOk = SIZE_LIST[index];
				break;
			}
		}
		res = IMG_DEFAULT_NAME + (String.valueOf(sizeOk)) + IMG_EXTENSION;
		return res;
	}

	// ------------------------------------------------------------------------
	// Protected methods

	protected void reloadDigits() {
		// Subclasses override this to refresh the digit masks
	}

	// ------------------------------------------------------------------------
	// Public methods

	public int getNumDigit() {
		return numDigit;
	}

	public void setNumDigit(int i) {
		// Non-positive or unchanged counts are ignored. The new array drops every existing mask,
		// so reloadDigits must refill them. Precision is clamped so it still indexes a digit.
		if ((i <= 0) || (i == this.numDigit)) {
			return;
		}
		this.numDigit = i;
		digitsValue = new int[this.numDigit];
		if (precision >= this.numDigit)
			precision = this.numDigit - 1;
		reloadDigits();
		// reLayout is needed because the preferred width depends on the digit count.
		reLayout();
	}

	protected int getBitMask(int digit) {
		if (digit < 0 || digit >= numDigit)
			return 0;
		return digitsValue[digit];
	}

	protected void setBitMask(int digit, int mask) {
		if (digit < 0 || digit >= numDigit)
			return;
		// This method does not repaint; callers such as setPrecision and
		// IntegerLedDisplay.setValue repaint after they update the masks.
		if (mask != digitsValue[digit])
			digitsValue[digit] = mask;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int i) {
		// Precision is clamped to the range -1 through numDigit - 1, where -1 leaves no digit with
		// the point bit.
		if (i < -1)
			i = -1;
		else if (i >= numDigit)
			i = numDigit - 1;
		if (i == precision)
			return;
		precision = i;
		int digit;

		for (digit = 0; digit < numDigit; digit++) {
			// & 0xFF strips MASK_POINT and any higher bit from every digit; then only the digit at
			// the precision index gets the bit back. For example, precision 2 sets 0x200 on
			// digitsValue[2] alone.
			digitsValue[digit] &= 0xFF;
		}
		if (precision != -1) {
			digitsValue[precision] |= MASK_POINT;
		}
		reloadDigits();
		repaintIf(false);
	}

	public int getLedSpacing() {
		return ledSpacing;
	}

	public void setLedSpacing(int i) {
		if (i < 0)
			i = 0;
		if (i == ledSpacing)
			return;
		ledSpacing = i;
		reLayout();
	}

	public Color getOnColor() {
		return onColor;
	}

	public void setOnColor(Color c) {
		if (c == null || c.equals(onColor))
			return;
		this.onColor = c;
		if (drawDigit != null)
			drawDigit.setOnColor(onColor);
		repaintIf(false);
	}

	public Color getOffColor() {
		return offColor;
	}

	public void setOffColor(Color c) {
		if (c == null || c.equals(offColor))
			return;
		this.offColor = c;
		if (drawDigit != null)
			drawDigit.setOffColor(offColor);
		repaintIf(false);
	}

	public void setGlassColor(Color c) {
		if (c == null || c.equals(getGlassColor()))
			return;
		// The ImageMask holds its own background setting, which the constructor sets, so it is
		// updated alongside the superclass value.
		drawDigit.setBackground(c);
		super.setGlassColor(c);
	}

	public int getDigitSize() {
		return digitSize;
	}

	public void setDigitSize(int i) {
		// Only sizes from 1 to 99 are accepted, and findImgResource then rounds the size down to a
		// listed one.
		if ((i >= 100) || (i <= 0))
			return;
		if (i == digitSize)
			return;
		String resource = findImgResource(i);
		if (resource == null)
			return;
		digitSize = i;
		imgResource = resource;
		if (imageDigit != null) {
			// The old image is flushed and dropped before the image for the new size is loaded;
			// reLayout then picks up its dimensions.
			imageDigit.flush();
			imageDigit = null;
		}
		loadImage();
		reLayout();
	}

	public boolean isZeroPadded() {
		return zeroPadded;
	}

	public void setZeroPadded(boolean b) {
		if (this.zeroPadded == b)
			return;
		this.zeroPadded = b;
		reloadDigits();
		repaintIf(false);
	}
}
