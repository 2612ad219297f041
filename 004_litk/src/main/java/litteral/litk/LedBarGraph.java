/*
 * Draws a bar graph as ledCount rectangles laid out in one of four orientations, lighting every
 * LED up to the index the value reaches between the first and last values. Pixels left over after
 * the spacing are spread one at a time over the LEDs, so the row fills the area exactly. When
 * offColor is null, the LEDs past the lit ones are not drawn and the glass shows through;
 * getOffColor then reports the glass color.
 */
package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import litteral.litk.border.BorderFactory;
import litteral.litk.util.ToolsColor;

/**
 * <p>
 * The <code>LedBarGraph</code> class is an instrument which indicates the value of a continuous quantity graphically using an horizontal or vertical bar with a series of "on" LEDs.
 */
public class LedBarGraph extends CoreBarGraph implements java.io.Serializable {
	static final long serialVersionUID = 5388502261301185227L;

	private int ledCount = 10;
	private int ledSpacing = 2;
	/**
	 * Computed once at construction, from the on color at that moment.
	 */
	private Color offColor = ToolsColor.getDarkerColor(getOnColor());
	private Color ledOutlineColor = null;
	private int glassMargin = 2;

	/**
	 * Constructor
	 */
	public LedBarGraph() {
		// vertical orientation
		super.setOrientation(1);
		super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
	}

	// ------------------------------------------------------------------------
	// LedBarGraph methods

	protected void paintComponent(Graphics g, boolean drawGlass) {
		Color savedColor = g.getColor();
		Rectangle r = getComponentRectangle();

		// The background is filled only when drawGlass is true; otherwise the LEDs are drawn over
		// whatever is already there.
		if (drawGlass) {
			g.setColor(getGlassColor());
			g.fillRect(r.x, r.y, r.width, r.height);
		}

		drawLEDs(g, r);
		g.setColor(savedColor);
	}

	private void drawLED(Graphics g, boolean fill, Rectangle r) {
		Color color = fill ? getOnColor() : offColor;

		// With an outline, each LED gets a 1-pixel border, and its fill is inset by one pixel on
		// each side.
		if (ledOutlineColor != null) {
			g.setColor(ledOutlineColor);
			g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
			g.setColor(color);
			g.fillRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
		} else {
			g.setColor(color);
			g.fillRect(r.x, r.y, r.width, r.height);
		}
	}

	private void drawLEDs(Graphics g, Rectangle r) {
		double fVal = getFirstValue();
		double lVal = getLastValue();
		double val = getValue();
		int orientation = getOrientation();
		int ledCount = this.ledCount;
		int ledSpacing = this.ledSpacing;
		int margin = this.glassMargin;

		// valSpan is the value range covered by each LED: 0 to 100 over 10 LEDs gives 10.
		double valSpan = (lVal - fVal) / ledCount;
		Rectangle r1 = new Rectangle();

		int xLed = r.x + margin;
		int yLed = r.y + margin;
		int wLed = r.width - (2 * margin);
		int hLed = r.height - (2 * margin);

		int xAdj = 0;
		int yAdj = 0;

		// orientations 2 and 4 lay the LEDs out horizontally
		int minWidth = (orientation == 2 || orientation == 4) ? ((2 * ledCount) - 1) * ledSpacing : 2 * ledSpacing;
		int minHeight = (orientation == 2 || orientation == 4) ? 2 * ledSpacing : ((2 * ledCount) - 1) * ledSpacing;

		if (wLed < minWidth)
			wLed = minWidth;
		if (hLed < minHeight)
			hLed = minHeight;
		int i;

		// i is the index of the last lit LED. With the span above, a value of 35 gives i = 3 (four
		// LEDs lit). Values at or below the first value give -1 (none lit); values at or above the
		// last give ledCount - 1 (all lit).
		if (((val - fVal) / valSpan) <= 0) // < zero
			i = -1;
		else if (((val - lVal) / valSpan) >= 0) // > maximum
			i = ledCount - 1;
		else
			i = (int) ((val - fVal) / valSpan);

		if (orientation == 2) {
			// horizontal, left to right
			int d = (wLed - (ledSpacing * (ledCount - 1))) / ledCount;
			int m = (wLed - (ledSpacing * (ledCount - 1))) % ledCount;
			int mc = 0;
			int x = 0;
			int l;

			l = 0;
			// When offColor is null, the loop stops after the last lit LED.
			while ((l < ledCount) && ((l <= i) || (offColor != null))) {
				// mc accumulates m and adds one pixel whenever it reaches ledCount, so exactly m
				// extra pixels are spread out; the example above gives widths 10, 11, 11, 11.
				mc += m;
				if (mc >= ledCount) {
					mc -= ledCount;
					xAdj = 1;
				} else
					xAdj = 0;
				r1.setBounds(xLed + x, yLed, d + xAdj, hLed);
				drawLED(g, l <= i, r1);
				x = x + d + xAdj + ledSpacing;
				l++;
			}
		} else if (orientation == 1) {
			// vertical, bottom to top
			int d = (hLed - (ledSpacing * (ledCount - 1))) / ledCount;
			int m = (hLed - (ledSpacing * (ledCount - 1))) % ledCount;
			int mc = 0;
			// Starting at minus the spacing makes the first step land at d + yAdj, so LED 0 sits
			// flush with the bottom edge and later LEDs climb upward.
			int y = -ledSpacing;
			int l;

			l = 0;
			while ((l < ledCount) && ((l <= i) || (offColor != null))) {
				mc += m;
				if (mc >= ledCount) {
					mc -= ledCount;
					yAdj = 1;
				} else
					yAdj = 0;
				y = y + d + yAdj + ledSpacing;
				r1.setBounds(xLed, yLed + hLed - y, wLed, d + yAdj);
				drawLED(g, l <= i, r1);
				l++;
			}
		} else if (orientation == 4) {
			// horizontal, right to left
			int d = (wLed - (ledSpacing * (ledCount - 1))) / ledCount;
			int m = (wLed - (ledSpacing * (ledCount - 1))) % ledCount;
			int mc = 0;
			// Uses the same starting offset as the bottom-to-top case, measured from the right
			// edge, so LED 0 is the rightmost.
			int x = -ledSpacing;
			int l;

			l = 0;
			while ((l < ledCount) && ((l <= i) || (offColor != null))) {
				mc += m;
				if (mc >= ledCount) {
					mc -= ledCount;
					xAdj = 1;
				} else
					xAdj = 0;
				x = x + d + xAdj + ledSpacing;
				r1.setBounds(xLed + wLed - x, yLed, d + xAdj, hLed);
				drawLED(g, l <= i, r1);
				l++;
			}
		} else // vertical, top to bottom
		{
			// Any orientation other than 1, 2 or 4 is drawn top to bottom.
			int d = (hLed - (ledSpacing * (ledCount - 1))) / ledCount;
			int m = (hLed - (ledSpacing * (ledCount - 1))) % ledCount;
			int mc = 0;
			int y = 0;
			int l;

			l = 0;
			while ((l < ledCount) && ((l <= i) || (offColor != null))) {
				mc += m;
				if (mc >= ledCount) {
					mc -= ledCount;
					yAdj = 1;
				} else
					yAdj = 0;
				r1.setBounds(xLed, yLed + y, wLed, d + yAdj);
				drawLED(g, l <= i, r1);
				y = y + d + yAdj + ledSpacing;
				l++;
			}
		}
	}

	protected Dimension getComponentPreferredSize() {
		int orientation = getOrientation();
		int ledCount = this.ledCount;
		int ledSpacing = this.ledSpacing;
		// The margin is doubled to cover both sides. With the defaults (10 LEDs, spacing 2, glass
		// margin 2), a vertical bar prefers 12 by 42 pixels: 4*2 + 4 wide and 19*2 + 4 tall.
		int margin = 2 * glassMargin;

		// orientations 1 and 3 are vertical
		if (orientation == 1 || orientation == 3)
			return new Dimension(4 * ledSpacing + margin, ((2 * ledCount) - 1) * ledSpacing + margin);
		else
			return new Dimension(((2 * ledCount) - 1) * ledSpacing + margin, 4 * ledSpacing + margin);
	}

	// ------------------------------------------------------------------------
	// Public methods

	public int getLedCount() {
		return ledCount;
	}

	public void setLedCount(int i) {
		// ledCount is a divisor in drawLEDs, so it is kept at 1 or more.
		if (i < 1)
			i = 1;
		if (i == ledCount)
			return;
		ledCount = i;
		repaintIf();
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
		repaintIf();
	}

	public Color getOffColor() {
		// A null offColor means unlit LEDs are not drawn, so the glass color is what shows in
		// their place.
		return offColor == null ? getGlassColor() : offColor;
	}

	public void setOffColor(Color c) {
		// Null is accepted here and stops unlit LEDs from being drawn.
		if (c != null && c.equals(offColor))
			return;
		offColor = c;
		repaintIf();
	}

	public Color getLedOutlineColor() {
		return ledOutlineColor;
	}

	public void setLedOutlineColor(Color c) {
		// Null removes the outline, so drawLED fills the full rectangle.
		if ((c != null) && c.equals(ledOutlineColor))
			return;
		ledOutlineColor = c;
		repaintIf();
	}

	public int getGlassMargin() {
		return glassMargin;
	}

	public void setGlassMargin(int i) {
		if (i == glassMargin)
			return;
		glassMargin = i;
		repaintIf();
	}
	
}
