package litteral.litk;

import java.awt.Color;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;

/**
 * Represents the generic LED component.	
 */
 
 
public abstract class CoreLed extends CoreInstrument implements Serializable {

	static final long serialVersionUID = 3304867815617143260L;

	private boolean on;
	private Color onColor;
	private Color ledOutlineColor;

	/**
	 * Creates and initializes the LED.
	 */
	 
	public CoreLed() {
		on = false;
		onColor = Color.red;
		ledOutlineColor = Color.black;
		// Every LED starts with an etched border and gray glass instead of the base class's no
		// border and black glass.
		super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
		super.setGlassColor(Color.gray);
	}

	/**
	 * Returns the default "active" color.
	 * @see litteral.litk.CoreLed#setOnColor
	 */
 
	public Color getOnColor() {
		return onColor;
	}

	/**
	 * Set the new LED state representation color.
	 * @param color the default color for LED ON state.
	 */

	public void setOnColor(Color color) {
		if (color != null && !color.equals(onColor)) {
			onColor = color;
			// On-color and state changes repaint only the instrument area, leaving the border and
			// captions untouched.
			repaintIf(PARTIAL);
		}
	}

	/**
	 * Returns the LED switch status.
	 */

	public boolean isOn() {
		return on;
	}

	/**
	 * Sets the LED switched on/off status.
	 * @param status new on/off state of the indicator
	 */

	public void setOn(boolean status) {
		if (on != status) {
			on = status;
			repaintIf(PARTIAL);
		}
	}

	/**
	 * Returns the LED circle outline color.
	 */
 
	public Color getLedOutlineColor() {
		return ledOutlineColor;
	}

	/**
	 * Sets the new outline color.
	 */
 
	public void setLedOutlineColor(Color newColor) {
		// Unlike setOnColor, null is accepted here. Once the color is null, every call repaints.
		if (ledOutlineColor != null && ledOutlineColor.equals(newColor)) return;
		ledOutlineColor = newColor;
		repaintIf(PARTIAL);
	}

	
}
