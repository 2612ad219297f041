package litteral.litk;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.border.CoreBorder;
import litteral.litk.util.ImageText;

/**
 * Represents the abstract superclass for all instruments.  It implements the
 * core painting and layout foundations, as well as layout constraints.	
 */
 
public abstract class CoreInstrument extends Component implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the serializable fields keep their
     * form.
     */
    static final long serialVersionUID = 5933655448329066583L;

	public static final int NORTH = 1;
	public static final int EAST = 2;
	public static final int SOUTH = 3;
	public static final int WEST = 4;
	/**
	 * CENTER disables legend drawing in paint and reserves no legend space. In setBounds it leaves
	 * the legend and unit rectangles as they were.
	 */
	public static final int	CENTER = 0;

	/**
	 * Passed to paintComponent(Graphics, boolean) and repaintIf(boolean) to choose a
	 * whole-instrument or an instrument-area-only paint.
	 */
	protected static final boolean PARTIAL = false;
	protected static final boolean FULL = true;

	// Auto-pick values
	protected static final int NO_LEGEND_LAYOUT = 0;
	protected static final int DEFAULT_LEGEND_LAYOUT = 1;
	protected static final int NO_BORDER_LAYOUT = 0;
	protected static final int DEFAULT_BORDER_LAYOUT = 1;
	/**
	 * Makes setBounds shrink the instrument area toward the subclass's preferred proportions and
	 * center it.
	 */
	protected static final int TIGHT_BORDER_LAYOUT = 2; // Keep proportions when redrawing

	/**
	 * Lower bound for the instrument area in setBounds when the subclass gives no minimum size.
	 */
	private static final int MIN_WIDTH = 4;
	private static final int MIN_HEIGHT = 4;

	private static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12); // default font

	// Layout members
	private CoreBorder border;		// User border
	private boolean opaque;			// Soft background fill
	private Color glassColor;		// Glass layer color
	private int topMargin;
	private int bottomMargin;
	private int rightMargin;
	private int	leftMargin;
	private int orientation;
	private int legendPosition;
	private String legendLabel;
	private String unitLabel;
	private Dimension preferredSize;	// Preferred instrument size

	// Internal painting members
	private transient ImageText legendPainter;	// Image and caption painter
	/**
	 * These rectangles are transient and are recomputed by setBounds. readObject recreates them as
	 * empty, so painting uses zero-sized areas until the next setBounds.
	 */
	private transient Rectangle legendRectangle;
	private transient Rectangle componentRectangle;
	private transient Rectangle borderRectangle;
	private transient Rectangle unitRectangle;
	private boolean repaintable;					// Repaint allowed
	private boolean batchPainted;

	/**
	 * Any exception during construction is swallowed. The super setters skip this class's
	 * overrides, so no relayout or repaint runs here.
	 */
	public CoreInstrument() {
		try	{
			border = null;
			opaque = false;
			glassColor = Color.black;		// see through by default
			topMargin = bottomMargin = rightMargin = leftMargin = 3;
			orientation = EAST;
			legendPosition = WEST;
			legendLabel = unitLabel = null;
			preferredSize = null;
			legendPainter = new ImageText(this);
			legendRectangle = new Rectangle(0, 0, 0, 0);
			componentRectangle = new Rectangle(0, 0, 0, 0);
			borderRectangle = new Rectangle(0, 0, 0, 0);
			unitRectangle = new Rectangle(0, 0, 0, 0);
			repaintable = true;
			batchPainted = false;
			// Set the base foundation
			super.setBackground(Color.lightGray);
			super.setForeground(Color.black);
			super.setFont(DEFAULT_FONT);
		} catch (Exception exception) {}
	}

	/**
	 * Read an object instance from a stream.
	 * @param stream the input stream
	 */

	private void readObject(ObjectInputStream stream)
		throws IOException, ClassNotFoundException {
		// The default fields must be read first. The transient painter and rectangles would
		// otherwise be null after deserialization.
		stream.defaultReadObject();
		// Rebuild transient elements
		legendPainter = new ImageText(this);
		legendRectangle = new Rectangle(0, 0, 0, 0);
		componentRectangle = new Rectangle(0, 0, 0, 0);
		borderRectangle = new Rectangle(0, 0, 0, 0);
		unitRectangle = new Rectangle(0, 0, 0, 0);
	}

	/**
	 * Paint the entire component.  Painting is thread-safe, e.g.,
	 * it uses the component tree-lock.
	 * @param graphics the painter's interface to Graphics
	 */

	public void paint(Graphics graphics) {
		// Paint order is background, legend captions, border, then the clipped instrument. Font,
		// color and clip are saved here and restored at the end.
		synchronized(getTreeLock())	{
			Shape clip = graphics.getClip();
			Color color = graphics.getColor();
			Font font = graphics.getFont();
			// Clear the background
			if (opaque)	{
				graphics.setColor(getBackground());
				Dimension size = getSize();
				graphics.fillRect(0, 0, size.width, size.height);
			}
			// Draw the legends
			if (autoLegendLayout() != NO_LEGEND_LAYOUT && (legendPosition != CENTER)) {
				graphics.setColor(getForeground());
				graphics.setFont(getFont());
				FontMetrics metrics = graphics.getFontMetrics();
				int legendAngle;
				// Compute caption angle
				switch (orientation) {
				case NORTH:
				case SOUTH:
					legendAngle = 270;	// 0 is for EAST orientation
					if ((legendPosition == SOUTH) || (legendPosition == WEST))
						legendAngle = 90;
					break;
				default: 
					legendAngle = 0;
					break;				
				}
				// Draw captions
				if (legendLabel != null)
					legendPainter.drawString(graphics, legendRectangle, legendLabel, legendAngle, 0, 0);
				if (unitLabel != null)
					legendPainter.drawString(graphics, unitRectangle, unitLabel, legendAngle, 0, 0);
			}
			// Draw a fancy border, if applicable
			if (autoBorderLayout() != NO_BORDER_LAYOUT && border != null) {
				graphics.setColor(getBackground());
				border.paintOuterBorder(graphics, borderRectangle);
			}
			// Paint the instrument representation
			// Make sure we do not overwrite the border and legend
			graphics.clipRect(componentRectangle.x, componentRectangle.y,
				componentRectangle.width, componentRectangle.height);
			// clipRect intersects with the incoming clip, so the subclass cannot paint over the
			// legend or the border.
			paintComponent(graphics, FULL);
			// Restore to original configuration
			graphics.setFont(font);
			graphics.setColor(color);
			graphics.setClip(clip);
		}
	}

	/**
	 * Paints the component's native representation, using the graphics
	 * interface specified by graphics.	
	 * @param graphics The graphics interface
	 * @param full determines which part of the intrument to paint: FULL
	 *		paints the entire instrument area, PARTIAL paints only the 'visible' part.
	 */
	 
	protected void paintComponent(Graphics graphics, boolean full) {
		// By default the FULL/PARTIAL flag is ignored and everything goes to
		// paintComponent(Graphics).
		paintComponent(graphics);
	}
	
	/**
	 * Paints the Component.	This does nothing at this level and
	 * must be implemented in the inheriting classes.
	 */
	protected void paintComponent(Graphics graphics) {};	// Empty at this level

	/**
	 * Lays out the component's internal structures.	Called everytime the component
	 * gets resized or moved.
	 */
	 
	protected void layoutComponent() {};
	
	/**
	 * Determines if legend auto-layout is enabled.	Default is on.
	 */
	protected int autoLegendLayout() {
		// Subclasses return NO_LEGEND_LAYOUT to reserve no caption space and draw no captions.
		return DEFAULT_LEGEND_LAYOUT;
	}

	/**
	 * Determines if border auto-layout is enabled.	Default is on.
	 */
	protected int autoBorderLayout() {
		// Subclasses return NO_BORDER_LAYOUT to ignore the border's thickness and skip painting
		// it, or TIGHT_BORDER_LAYOUT to keep proportions.
		return DEFAULT_BORDER_LAYOUT;
	}

	/**
	 * Returns the component's preferred size if provided by the inheriting class, and
	 * null otherwise.
	 */
	protected Dimension getComponentPreferredSize() {
		// Used by getPreferredSize and by the TIGHT_BORDER_LAYOUT fitting in setBounds.
		return null;
	}
	
	/**
	 * Returns the component's minimal size if provided.	Otherwise null.
	 */
	protected Dimension getComponentMinimumSize() {
		// Used as the lower bound of the instrument area in setBounds (4 x 4 otherwise) and by
		// getMinimumSize.
		return null;
	}

	/**
	 * Returns the component's maximal size if provided.	Otherwise null.
	 */
	protected Dimension getComponentMaximumSize() {
		return null;
	}
	
	/**
	 * Returns the painter's rectangle used to paint the representation.
	 * The graphics context is clipped by this rectangle before the 
	 * paintComponent method is called. Implemented for convenience.
	 */
	 
	protected Rectangle getComponentRectangle() {
		// This returns the live field, so a caller that changes it changes the area used for
		// clipping and painting.
		return componentRectangle;
	}
	
	/**
	 * Layout the new component's position and size.  This method is invoked
	 * after every layout request.
	 * @param x place where to put the upper-left corner of this component.
	 * @param y place where to put the upper-left corner of this component.
	 * @param width width to assign to this component.
	 * @param height height to assign this component.
	 */

	public void setBounds(int x, int y, int width, int height) {
		// Insets per side are the legend space, plus the border thickness when one is laid out,
		// plus the margins. Example: left legend 40, border 2 and margin 3 give an instrument area
		// starting at x = 45.
		synchronized (getTreeLock())	{
			Insets borderInsets = getLegendInsets();
			// Cloned because the untouched legend insets are needed later to size the legend and
			// unit strips.
			Insets outerInsets = (Insets)borderInsets.clone();
			// Fix border thickness
			if (autoBorderLayout() != NO_BORDER_LAYOUT && border != null) {
				int thickness = border.getThickness();
				outerInsets.top += thickness;
				outerInsets.left += thickness;
				outerInsets.bottom += thickness;
				outerInsets.right += thickness;
			}
			// Fix instrument margins
			outerInsets.top += topMargin;
			outerInsets.left += leftMargin;
			outerInsets.bottom += bottomMargin;
			outerInsets.right += rightMargin;
			// Set the component's other parts
			int mWidth = outerInsets.left + outerInsets.right;
			int mHeight = outerInsets.top + outerInsets.bottom;
			// Add minimum size, and compare component size now
			Dimension minSize = getComponentMinimumSize();
			if (minSize != null) {
				mWidth += minSize.width;
				mHeight += minSize.height;
			} else {
				mWidth += MIN_WIDTH;
				mHeight += MIN_HEIGHT;
			}
			// Select the largest
			if (width > mWidth) {
				mWidth = width;
			}
			if (height > mHeight) {
				mHeight = height;
			}
			// Set the component coordinates, by default
			componentRectangle.setBounds(outerInsets.left, outerInsets.top,
				mWidth - outerInsets.left - outerInsets.right, 
				mHeight - outerInsets.top - outerInsets.bottom);
			// Fix for proportions, if applicable
			if (autoBorderLayout() == TIGHT_BORDER_LAYOUT) {
				Dimension prefSize = getComponentPreferredSize();
				if (prefSize != null) {
					int instrWidth = prefSize.width;
					int instrHeight = prefSize.height;
					int legendWidth = componentRectangle.width;
					int legendHeight = componentRectangle.height;
					// Keep instrument's proportions inside the layout
					if ((instrWidth > legendWidth) || (instrHeight > legendHeight))	{
						// fit into the limits
						if ((instrHeight*legendWidth) < (instrWidth*legendHeight))	{
							instrHeight = (legendWidth*instrHeight)/instrWidth;
							instrWidth = legendWidth;
						} else {
							// Guards the division when the preferred height is zero; the width
							// then takes the available height.
							instrWidth = instrHeight != 0 ? (legendHeight*instrWidth)/instrHeight : legendHeight;
							instrHeight = legendHeight;
						}
					}
					// Now center inside the rectangle
					componentRectangle.setSize(instrWidth, instrHeight);
					componentRectangle.setLocation(
						componentRectangle.x + (legendWidth - instrWidth)/2, 
						componentRectangle.y + (legendHeight - instrHeight)/2);
				}
			} 
			// Fix border's position
			borderRectangle.setBounds(
				componentRectangle.x - leftMargin, componentRectangle.y - topMargin,
				componentRectangle.width + leftMargin + rightMargin,
				componentRectangle.height + topMargin + bottomMargin
				);
			// Fix legend and units positions
			switch (legendPosition) {
			case NORTH:
				legendRectangle.setBounds(
					0, 0, mWidth, borderInsets.top);
				unitRectangle.setBounds(
					0, mHeight - borderInsets.bottom, mWidth, borderInsets.bottom);
				break;
			case SOUTH:
				unitRectangle.setBounds(0, 0, mWidth, borderInsets.top);
				legendRectangle.setBounds(
					0, mHeight - borderInsets.bottom, mWidth, borderInsets.bottom);
				break;
			case EAST:
				unitRectangle.setBounds(0, 0, borderInsets.left, mHeight);
				legendRectangle.setBounds(
					mWidth - borderInsets.right, 0, borderInsets.right, mHeight);
				break;
			case WEST:
				legendRectangle.setBounds(0, 0, borderInsets.left, mHeight);
				unitRectangle.setBounds(
					mWidth - borderInsets.right, 0, borderInsets.right, mHeight);
				break;
			}
			// Layout member components
			layoutComponent();
			// Base
			super.setBounds(x, y, width, height);
		}
	}

	// Returns border thickness metrics, in one of insets
	private Insets getLegendInsets() {
		Insets metrics = new Insets(0, 0, 0, 0);
		// Compute border thickness
		if (autoLegendLayout() != NO_LEGEND_LAYOUT)	{
			// Compute legend and unit layout details
			FontMetrics mf = getFontMetrics(getFont());
			int border = 2 * mf.stringWidth(" ");
			int legendThickness = 0;
			int legendLength = 0;
			int unitThickness = 0;
			int unitLength = 0;
			// Compute for legend string
			if (legendLabel != null && legendLabel.length() > 0) {
				legendThickness = mf.getHeight() + mf.getAscent()/2;
				legendLength = mf.stringWidth(legendLabel) + border;
			}
			// Compute for additional unit string
			if (unitLabel != null && unitLabel.length() > 0) {
				unitThickness = mf.getHeight() + mf.getAscent()/2;
				unitLength = mf.stringWidth(unitLabel) + border;
			}
			// Figure-out the strings orientation
			if (orientation == NORTH || orientation == SOUTH) {
				switch (legendPosition) {
				// Notice how orientation is set to EAST by default
				case NORTH:
					metrics.top += legendLength;
					metrics.bottom += unitLength;
					break;
				case EAST:
					metrics.right += legendThickness;
					metrics.left += unitThickness;
					break;
				case SOUTH:
					metrics.bottom += legendLength;
					metrics.top += unitLength;
					break;
				case WEST:
					metrics.left += legendThickness;
					metrics.right += unitThickness;
					break;
				}
			} else {
				switch (legendPosition) {
				// EAST orientation, default
				case NORTH:
					metrics.top += legendThickness;
					metrics.bottom += unitThickness;
					break;
				case EAST:
					metrics.right += legendLength;
					metrics.left += unitLength;
					break;
				case SOUTH:
					metrics.bottom += legendThickness;
					metrics.top += unitThickness;
					break;
				case WEST:
					metrics.left += legendLength;
					metrics.right += unitLength;
					break;
				}
			}

		}
		return metrics;
	}
	
	// Get the instrument's minmal size, given component width and height
	private Dimension getMinLayoutSize(Dimension minDimension) {
		Dimension minSize = new Dimension(minDimension);
		Insets borderInsets = getLegendInsets();
		// Fix margins
		minSize.width += (borderInsets.left + borderInsets.right);
		minSize.height += (borderInsets.top + borderInsets.bottom);
		// Double the border's thickness
		if (autoBorderLayout() != NO_BORDER_LAYOUT && border != null)	{
			int thickness = 2 * border.getThickness();
			minSize.width += thickness;
			minSize.height += thickness;
		}
		// User requested margins are added in last
		minSize.width += (leftMargin + rightMargin);
		minSize.height += (topMargin + bottomMargin);
		// Done!
		return minSize;
	}	
	
	
	/**
	 * Revalidates the wrapping container to force size calculation or component
	 * update.	This redraws the component.
	 */
	protected void reLayout() {
		// Without a parent nothing happens, and the rectangles keep their old layout until the
		// next setBounds.
		synchronized (getTreeLock())	{
			if (getParent() != null) {
				Rectangle previousBounds = getBounds();
				invalidate();
				getParent().validate();
				Rectangle nextBounds = getBounds();
				// If sizes have changed, everything is already repainted, so we
				// don't have to do anything else here
				if (previousBounds != null && previousBounds.equals(nextBounds)) {
					// Bounds are unchanged, so lay out and repaint explicitly
					setBounds(nextBounds.x, nextBounds.y, nextBounds.width, nextBounds.height);
					repaint();
				}
			}
		}
	}

	/**
	 * Internal method, repaints the component if "repaintable" is true 
	 * and the component is visible.  This method is to be called by the
	 * inheriting classes.
	 * @param full determines how much have to be repainted. See comments
	 *	in paintComponent(Graphics, boolean) method.
	 * @see litteral.litk.CoreInstrument#paintComponent(Graphics, boolean)
	 * @see litteral.litk.CoreInstrument#isRepaintable()
	 */
	protected void repaintIf(boolean full) {
		// With batchPainted set, the update is only queued through repaint, and PARTIAL limits it
		// to the instrument area. Otherwise painting happens synchronously on this thread.
		synchronized (getTreeLock())	{
			if (repaintable && isShowing() && isVisible()) {
				if (batchPainted) {
					if (full) {
						repaint();
					} else {
						Rectangle r = getComponentRectangle();
						repaint(r.x, r.y, r.width, r.height);
					}
				} else {
					Graphics graphics = getGraphics();
					if (graphics != null && componentRectangle != null) {
						if (full) {
							paint(graphics);
						} else {
							// The partial path paints only the instrument area and does not redraw
							// the background, legend or border.
							Shape clip = graphics.getClip();
							graphics.clipRect(componentRectangle.x, componentRectangle.y,
								componentRectangle.width, componentRectangle.height);
							paintComponent(graphics, PARTIAL);
							graphics.setClip(clip);
						}
						graphics.dispose();
					}
				}
			}
		}
	}

	/**
	 * Convenience.  Repaints the component just like paint() if "repaintable"
	 * is true.
	 */
	 
	protected void repaintIf() {
		repaintIf(FULL);
	}
	
	/**
	 * Returns the painter interface to render graphics on the component.
	 * @see java.awt.Graphics
	 */
	 
	public Graphics getGraphics() {
		// Every graphics context handed out here carries the instrument's font.
		Graphics gc = getSafeGC(this);
		if (gc != null) gc.setFont(getFont());
		return gc;
	}
	
	// Returns the safe graphics context, e.g. for lightweight components
	private Graphics getSafeGC(Component comp)	{
		// A lightweight component borrows its parent's context, translated to its own location and
		// clipped to its size, recursively up the tree. Any exception falls back to the
		// component's own getGraphics.
		try {
			if (comp.isLightweight()) {
				Graphics parentGraphics = getSafeGC(comp.getParent());
				Point componentLocation = comp.getLocation();
				Dimension componentSize = comp.getSize();
				parentGraphics.translate(componentLocation.x, componentLocation.y);
				parentGraphics.clipRect(0, 0, componentSize.width, componentSize.height);
				return parentGraphics;
			}
		} catch (Exception exception) {}
		return comp.getGraphics();
	}

	/**
	 * Indicates if the component is allowed to update its visual representation.
	 * This is set to false when 'batch' updates are performed.
	 * See setRepaintable(boolean) method.
	 * @see litteral.litk.CoreInstrument#setRepaintable(boolean)
	 */
	 
	public boolean isRepaintable() {
		return repaintable;
	}

	/**
	 * Sets the repaint flag. This flag is used by the inheriting classes
	 * to repaint the affected (e.g., the changed) rectangle.  True by default,
	 * this flag can be cleared to indicate that the component updates should not
	 * be synchronously performed.  Set this flag to false whenever you want to
	 * perform batch updates to all your components. Resetting this flag to true
	 * updates the entire state of the affected component.
	 * @param doRepaint new repaint flag status (true or false).
	 * @see litteral.litk.CoreInstrument#repaintIf(boolean)
	 */
	 
	public void setRepaintable(boolean doRepaint) {
		// Turning repainting back on triggers a full repaint. Turning it off changes nothing on
		// screen, because repaintIf then does nothing.
		if (doRepaint != repaintable)	{
			repaintable = doRepaint;
			repaintIf();
		}
	}

	/**
	 * Indicates if the component is allowed to update its visual representation
	 * whenever onscreen synchronous repaints are performed, e.g. accelerated
	 * repaints.  See setBatchPainted(boolean) method.
	 * @see litteral.litk.CoreInstrument#setBatchPainted(boolean)
	 */
	 
	public boolean isBatchPainted() {
		return batchPainted;
	}

	/**
	 * Sets the batch-paint flag. This flag is used by the inheriting classes
	 * to restrict updates to the affected area.  False by default, this flag is
	 * preferred to 'repaintable' whenever a batch update is required.
	 * (i.e. turn off direct repaints and still update directly).
	 * @param doRepaint new repaint flag status (true or false).
	 * @see litteral.litk.CoreInstrument#repaint()
	 * @see litteral.litk.CoreInstrument#setRepaintable(boolean)
	 */
	 
	public void setBatchPainted(boolean doRepaint) {
		// Nothing is repainted on change. The flag only affects later repaintIf calls.
		if (doRepaint != batchPainted)	{
			batchPainted = doRepaint;
		}
	}

	/**
	 * Returns the instrument's glass color. An instrument color starts with
	 * its background color than it applies this glass layer on top.  Default
	 * is black, i.e. transparent glass.
	 * @see litteral.litk.CoreInstrument#setGlassColor(Color)
	 */
	 
	public Color getGlassColor() {
		return glassColor;
	}

	/**
	 * Set the instrument's glass color. This method sets the the glass layer
	 * to be used after the internal drawing of the instrument is performed.	
	 * @param color the new glass color.
	 */
	 
	public void setGlassColor(Color color) {
		// A null color is ignored and the previous glass color stays.
		if (color != null && !color.equals(glassColor)) {
			glassColor = color;
			repaintIf();
		}
	}
	
	/**
	 * Sets the new background color.  The default background color is light gray.
	 * @param color the new background color.
	 */
	 
	public void setBackground(Color color)	{
		if (color != null && !color.equals(super.getBackground())) {
			super.setBackground(color);
	        // The border is kept in step with the instrument's colors; setBorder copies them the
	        // same way.
	        if (border != null) border.setBackground(color);
			repaintIf();
		}
	}
	
	/**
	 * Sets the foreground color.  The default foreground color is black.
	 * @param color the new foreground color.
	 */
	 
	public void setForeground(Color color)	{
		if (color != null && !color.equals(super.getForeground()))	{
			super.setForeground(color);
	        if (border != null) border.setForeground(color);
			repaintIf();
		}
	}
	
	/**
	 * Sets the new instrument font.  The font is used to draw the
	 * scale values and other captions.
	 * @param newFont the new font used for the intrument.
	 */
	
	public void setFont(Font newFont) {
		super.setFont(newFont);
		// Always relays out, even for the same font, because the legend space depends on the font
		// metrics.
		reLayout();
	}

	/**
	 * Returns the border used for the instrument. This may be null.
	 * @see litteral.litk.border.CoreBorder
	 */
	 
	public CoreBorder getBorder() {
		return border;
	}
	
	/**
	 * Sets the new border to decorate the instrument.  Remember that border thickness
	 * is only counted at instrument's layout time.
	 * @param border The border object used to decorate this instrument.
	 */
	 
	public void setBorder(CoreBorder border) {
		this.border = border;
        if (border != null) {
            border.setBackground(getBackground());
            border.setForeground(getForeground());
        }
		// Border thickness affects layout, so a new or removed border needs a relayout and not
		// just a repaint.
		reLayout();
	}
	
	/**
	 * Controls the instrument's opaque drawing.	If true (default is false), the instrument is
	 * first filled with background color before it is painted.
	 * @param opaque opacity of the instrument (true or false)
	 */
	 
	public void setOpaque(boolean opaque) {
		if (this.opaque != opaque) {
			this.opaque = opaque;
			if (opaque) {
				repaintIf(FULL);
			} else {
				// Once the instrument stops filling its area, only the parent can redraw the
				// background it used to cover.
				if (repaintable && isShowing() && isVisible()) {
					// Let the visible container repaint the uncovered background
					Container parent = getParent();
					if (parent != null && parent.isVisible())
						parent.repaint();
				}
			}
		}
	}

	/**
	 * Determines if the instrument is to fill the entire bounds rectangle with
	 * the background color.
	 * @return true if the instrument is opaque, or false otherwise
	 */

	public boolean isOpaque() {
		return opaque;
	}

	/**
	 * Sets the instrument margins in pixels. The top margin is the number of pixels
	 * between the top of the instrument and the top of the bounds rectangle. This 
	 * does not affect the border,	if any.
	 * @param topMargin the number of pixels to set as the top margin
	 */
	 
	public void setTopMargin(int topMargin) {
		if (topMargin != this.topMargin) {
			this.topMargin = topMargin;
			reLayout();
		}
	}

	/**
	 * Returns the instrument's topmost point's Y coordinate (pixels from top).
	 * Initially, this value is 3 pixels, e.g. the value for
	 * an instrument component.	It may be reset using setTopMargin(int)
	 * method.
	 * @return the top margin in pixels.
	 * @see litteral.litk.CoreInstrument#setTopMargin(int)
	 */
 
	public int getTopMargin() {
		return topMargin;
	}

	/**
	 * Sets the instrument margins in pixels. The bottom margin is the number of
	 * pixels between the bottom of the instrument and the bottom of the bounds 
	 * rectangle. This does not affect the border, if any.
	 * @param bottomMargin the number of pixels to set as the bottom margin
	 */
	 
	public void setBottomMargin(int bottomMargin) {
		if (bottomMargin != this.bottomMargin) {
			this.bottomMargin = bottomMargin;
			reLayout();
		}
	}

	/**
	 * Returns the instrument's bottommost Y coordinate (pixels from bottom).
	 * Initially, this value is 3 pixels, e.g. the same value as for
	 * an instrument component.	It may be reset using setBottomMargin(int)
	 * method.
	 * @return the bottom margin in pixels.
	 * @see litteral.litk.CoreInstrument#setBottomMargin(int)
	 */
 
	public int getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * Sets the instrument margins in pixels. The right margin is the number of
	 * pixels between the right side of the instrument and the right of the bounds 
	 * rectangle. This does not affect the border, if any.
	 * @param rightMargin the number of pixels to set as the right margin
	 */
	 
	public void setRightMargin(int rightMargin) {
		if (rightMargin != this.rightMargin) {
			this.rightMargin = rightMargin;
			reLayout();
		}
	}

	/**
	 * Returns the instrument's rightmost X coordinate (pixels from the right).
	 * Initially, this value is 3 pixels, e.g. the same value as for
	 * an instrument component.	It may be reset using setRightMargin(int)
	 * method.
	 * @return the right margin in pixels.
	 * @see litteral.litk.CoreInstrument#setRightMargin(int)
	 */
 
	public int getRightMargin() {
		return rightMargin;
	}


	/**
	 * Sets the instrument margins in pixels. The left margin is the number of
	 * pixels between the left side of the instrument and the left of the bounds 
	 * rectangle. This does not affect the border, if any.
	 * @param leftMargin the number of pixels to set as the left margin
	 */
	 
	public void setLeftMargin(int leftMargin) {
		if (leftMargin != this.leftMargin) {
			this.leftMargin = leftMargin;
			reLayout();
		}
	}

	/**
	 * Returns the instrument's leftmost X coordinate (pixels from left).
	 * Initially, this value is 3 pixels, e.g. the same value as for
	 * an instrument component.	It may be reset using setLeftMargin(int)
	 * method.
	 * @return the left margin in pixels.
	 * @see litteral.litk.CoreInstrument#setLeftMargin(int)
	 */
 
	public int getLeftMargin() {
		return leftMargin;
	}


	/**
	 * Sets all four margins at once. This might be faster than setting them one a 
	 * time.
	 * @param topMargin the number of pixels from the top to set as the top margin
	 * @param leftMargin the number of pixels from the left to set as the left margin
	 * @param bottomMargin the number of pixels from the bottom to set as the bottom margin
	 * @param rightMargin the number of pixels from the right side to set as the right margin
	 */

	public void setMargins(int topMargin, int leftMargin, int bottomMargin, int rightMargin) {
		// No change check here. The argument order is top, left, bottom, right, and the call runs
		// a single relayout instead of four.
		this.topMargin = topMargin;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;
		this.bottomMargin = bottomMargin;
		reLayout();
	}



	/**
	 * Sets the instrument's orientation.	This controls where to put the scale, for expample.
	 * @param orientation one of: NORTH, SOUTH, WEST or EAST.
	 */
	 
	public void setOrientation(int orientation) {
		if (this.orientation != orientation)	{
			this.orientation = orientation;
			reLayout();
		}
	}

	/**
	 * Returns the instrument's orientation mode, e.g. CoreInstrument.NORTH etc. 
	 * @see litteral.litk.CoreInstrument#setOrientation
	 */
 
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Sets the position of legend and other captions. This position is per
	 * instrument specific and should be politely ignored when inappropriate. It
	 * might, for example,	be placed opposite to the orientation.	
	 * @param position the new legend position: one of NORTH, SOUTH, EAST or WEST.
	 * @see litteral.litk.CoreInstrument#setOrientation
	 * @see litteral.litk.CoreInstrument#getLegendPosition
	 */
	 
	public void setLegendPosition(int position) {
		if (legendPosition != position)	{
			legendPosition = position;
			reLayout();
		}
	}

	/**
	 * Returns the legend position. Plese note that this only affects non-instrumental
	 * parts of the user interface, such as lenged labels.
	 * @see litteral.litk.CoreInstrument#setLegendPosition
	 */
 
	public int getLegendPosition() {
		return legendPosition;
	}
	
	/**
	 * sets the legend label. The legend is another label to be displayed
	 * somewhere alongside the scale.
	 * @param label the new scale's legend
	 */
	 
	public void setLegendLabel(String label) {
		// Setting null relays out even when the label is already null. An empty label reserves no
		// space.
		if (label != null && label.equals(legendLabel)) return;
		legendLabel = label;
		reLayout();
	}

	/**
	 * Returns the current legend label.
	 * @return the string used for the legend.
	 */
 
	public String getLegendLabel() {
		return legendLabel;
	}

	/**
	 * Sets the units label. This label is different than legend, and usually it is
	 * used to convey the units represented by this scale.
	 * @param label the new name for the value units, e.g. "mV".
	 */
	 
	public void setUnitLabel(String label) {
		if (label != null && label.equals(unitLabel)) return;
		unitLabel = label;
		reLayout();
	}

	/**
	 * Returns the current unit label.
	 * @return the string used for the instrument's units.
	 */
	 
	public String getUnitLabel() {
		return unitLabel;
	}

	/**
	 * Sets the preferred size for the whole instrument. This includes the instrument
	 * itself and the selected border. Layout methods on the enclosing container will
	 * be invoked every time an instrument's size is specified.
	 * @param size dimensions requested for the instrument.
	 */

	public void setPreferredSize(Dimension size) {
		// The given object is stored and returned as is by getPreferredSize. Null reverts to the
		// computed size.
		if (size != null && size.equals(preferredSize)) return;
		preferredSize = size;
		reLayout();
	}

	/**
	 * Returns the "preferred" instrument's size.	This may be either overriden using
	 * the setPreferredSize(Dimension) call,	or it may be returned by the component itself
	 * if it provides an implementation of preferred size. Otherwise, the size of
	 * 80 by 50 pixels is returned, augmented with a border insets.
	 */
	 
	public Dimension getPreferredSize() {
		// An explicit preferred size is returned without legend, border or margins added; a
		// computed one gets them added.
		if (preferredSize != null) return preferredSize;
		Dimension dim = getComponentPreferredSize();
		if (dim == null) dim = new Dimension(80, 50);
		return getMinLayoutSize(dim);
	}

	/**
	 * Returns the instrument minimal size.  If such an value is not
	 * provided by the inheriting component, preferred size is returned.
	 */
	 
	public Dimension getMinimumSize() {
		Dimension dim = getComponentMinimumSize();
		if (dim != null) {
			return getMinLayoutSize(dim);
		}
		// Without a subclass minimum, the minimum equals the preferred size.
		return getPreferredSize();
	}
	
	public Dimension getMaximumSize() {
		Dimension dim = getComponentMaximumSize();
		if (dim != null) {
			return getMinLayoutSize(dim);
		}
		// Without a subclass maximum, the maximum equals the preferred size.
		return getPreferredSize();	
	}

}
