package litteral.litk.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.util.ToolsColor;

/**Implements a graphical border around one or more <code>GUIControl</code>s (a border can also be applied to a <code>Window</code>). First implemented as an abstract generic class providing default methods to be used when no specific border implementation is required. Although these borders provide a default implementation, it is possible to create some other implemented border by subclassing this class and overriding the <code>paintInnerBorder(Graphics, Rectangle)</code> and subclass-relative methods, for example to create a 3D border. The non-default borders provide a mechanism for automatic adaptation of colors with respect to the background colors of the building components.*/
public abstract class CoreBorder implements Serializable
{
	static final long serialVersionUID=5064638828603395344L;
	
	/**The thickness of the border*/
	private int thickness=3;
	/**The base color of the border, used to compute the colors*/
	private Color background=Color.lightGray;
	/**The foreground color of the border*/
	private Color foreground=Color.black;
	/**The color of the upper side of the border (which is generally brighter than the background)*/
	private Color topShadow=null;
	/**The color of the lower side of the border (which is generally darker than the background)*/
	private Color bottomShadow=null;
	/**The top color automatically computed from the background*/
	private transient Color autoTopShadow=ToolsColor.getTopShadow(background);
	/**The bottom color automatically computed from the background*/
	private transient Color autoBottomShadow=ToolsColor.getBottomShadow(background);
	
	/**
	 * The automatic shadow colors are transient, so they are rebuilt from the restored background.
	 * Without this, getTopShadow and getBottomShadow would return null for a deserialized border
	 * with no explicit colors.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		autoTopShadow=ToolsColor.getTopShadow(background);
		autoBottomShadow=ToolsColor.getBottomShadow(background);
	}
	
	/**Paints the borders within the specified <code>rectangle</code>.
	@param g the graphical context used to paint the border
	@param rectangle the rectangle that denotes the layout place to paint the border in.*/
	public abstract void paintInnerBorder(Graphics g, Rectangle rectangle);
	
	/**Paints the borders outside the specified <code>rectangle</code>.
	@param g the graphical context used to paint the border
	@param rectangle the rectangle that denotes the layout place to paint the border around.*/
	public void paintOuterBorder(Graphics g, Rectangle rectangle)
	{
		// Grows the rectangle by the thickness on every side, then paints it as an inner border,
		// so the border lies just outside the given area. A null rectangle paints nothing.
		Rectangle r=getOuterRectangle(rectangle);
		if(r!=null) paintInnerBorder(g, r);
	}
	
	/**Returns the rectangle in which a container play must be added, given the specified <code>rectangle</code> as the total place.
	@param rectangle the rectangle to compute the inner rectangle with.
	@return the inner rectangle*/
	public Rectangle getInnerRectangle(Rectangle rectangle)
	{
		Rectangle r=null;
		// A null rectangle gives null. The result is not clamped: with thickness 3, (0,0,100,50)
		// becomes (3,3,94,44), and anything narrower than twice the thickness gets a negative
		// size.
		if(rectangle!=null)
		{
			r=new Rectangle(rectangle.x+thickness, rectangle.y+thickness,
				 rectangle.width-(thickness<<1), rectangle.height-(thickness<<1));
		}
		return r;
	}
	
	/**Returns the rectangle in which a border container is, given the specified <code>rectangle</code> as the inner place around which the border is laid.
	@param rectangle the rectangle to compute the outer rectangle with.
	@return the outer rectangle*/
	public Rectangle getOuterRectangle(Rectangle rectangle)
	{
		Rectangle r=null;
		if(rectangle!=null)
		{
			// This is the inverse of getInnerRectangle: with thickness 3, (3,3,94,44) becomes
			// (0,0,100,50).
			r=new Rectangle(rectangle.x-thickness, rectangle.y-thickness,
				 rectangle.width+(thickness<<1), rectangle.height+(thickness<<1));
		}
		return r;
	}
	
	/**Tells is the specified <code>b</code> border is of the same type (and parameters) of this. For example, if this is a <code>ShadowBorder</code> and <i>b</i> is an <code>EtchedBorder</code> which shares the same thickness and the same style, then the two borders are considered of being of the same type and therefore <code>sameBorder</code> returns <i>true</i>, <i>false</i> otherwise. 
	@param b the other border to test.
	@return <i>true</i> if the two border share the same parameters and types, <i>false</i> otherwise.*/
	public abstract boolean sameBorder(CoreBorder b);
	
	/**Returns the background color used to compute the automatic colors of the border.
	@return the background color*/
	public Color getBackground()
	{
		return background;
	}
	
	/**Sets the background color to compute the automatic colors of the border. A new color also recomputes the automatic shadow colors.
	@param b the background color.*/
	public void setBackground(Color b)
	{
		// Null is ignored, so the background cannot be cleared. An equal color skips recomputing
		// the automatic shadows.
		if(b!=null && (!b.equals(background)))
		{
			background=b;
			autoTopShadow=ToolsColor.getTopShadow(background);
			autoBottomShadow=ToolsColor.getBottomShadow(background);
		}
	}
	
	/**Returns the foreground color of the border.
	@return the foreground color*/
	public Color getForeground()
	{
		return foreground;
	}
	
	/**Sets the foreground color used by the border.
	@param c a color.*/
	public void setForeground(Color c)
	{
		// Null is ignored, keeping the previous color.
		if(c!=null && (!c.equals(foreground))) foreground=c;
	}
	
	/**Returns the color used to paint the top side of the border.
	@return the top shadow color*/
	public Color getTopShadow()
	{
		// An explicit color wins. Setting it back to null returns to the color computed from the
		// background.
		return (topShadow==null) ? autoTopShadow : topShadow;
	}
	
	/**Sets the color used to paint the top side of the border.
	@param c the new top shadow color.*/
	public void setTopShadow(Color c)
	{
		// Null is accepted here and means the automatic color is used.
		topShadow=c;
	}
	
	/**Returns the color used to paint the bottom side of the border.
	@return the bottom shadow color*/
	public Color getBottomShadow()
	{
		return (bottomShadow==null) ? autoBottomShadow : bottomShadow;
	}
	
	/**Sets the color used to paint the bottom side of the border.
	@param c the new bottom shadow color.*/
	public void setBottomShadow(Color c)
	{
		bottomShadow=c;
	}
	
	/**Returns the thickness of the border.
	@return the thickness.*/
	public int getThickness()
	{
		return thickness;
	}
	
	/**Sets the thickness of the border.
	@param t the new thickness.*/
	public void setThickness(int t)
	{
		// There is no range check here. EtchedBorder overrides this to raise small values, and the
		// factory relies on that override being called.
		thickness=t;
	}
}
