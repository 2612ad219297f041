package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * <p>
 * The <code>Led</code> class is an instrument which implements an indicator.
 * <p>
 * Set the bean property <b>shape</b> to RECTANGLE_SHAPE or OVAL_SHAPE to draw a rectangle or an oval indicator. Modify the color properties to change indicator colors.
 */
public class Led extends CoreLed implements java.io.Serializable {
	static final long serialVersionUID = -721549590865486871L;

	/**
	 * Constant value short code for OVAL and RECTANGLE shapes
	 */
	public static final int OVAL_SHAPE = 1;
	public static final int RECTANGLE_SHAPE = 2;

	private int shape = OVAL_SHAPE;

	/**
	 * Constructor
	 */
	public Led() {
	}

	// ------------------------------------------------------------------------
	// CoreInstrument methods

	protected void paintComponent(Graphics g) {
		Color savedColor = g.getColor();

		Rectangle r = getComponentRectangle();
		// An off LED is filled with the glass color, so it blends into the background.
		if (isOn())
			g.setColor(getOnColor());
		else
			g.setColor(getGlassColor());
		// Any shape value other than RECTANGLE_SHAPE draws an oval.
		if (getShape() == RECTANGLE_SHAPE) {
			// Width and height less one keep the outline, which covers one extra pixel, inside the
			// component rectangle.
			g.fillRect(r.x, r.y, r.width - 1, r.height - 1);
			if (getLedOutlineColor() != null) {
				g.setColor(getLedOutlineColor());
				g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
			}
		} else {
			g.fillOval(r.x, r.y, r.width - 1, r.height - 1);
			if (getLedOutlineColor() != null) {
				g.setColor(getLedOutlineColor());
				g.drawOval(r.x, r.y, r.width - 1, r.height - 1);
			}
		}

		g.setColor(savedColor);
	}

	protected Dimension getComponentPreferredSize() {
		return new Dimension(50, 50);
	}

	// ------------------------------------------------------------------------
	// Public methods

	/**
	 * Returns the indicator shape
	 * @return the indicator shape
	 */
	public int getShape() {
		return shape;
	}

	/**
	 * Set the indicator shape: possible values are {@link #RECTANGLE_SHAPE} or (default) {@link #OVAL_SHAPE}
	 */
	public void setShape(int i) {
		if (shape == i)
			return;
		shape = i;
		reLayout();
	}
}
