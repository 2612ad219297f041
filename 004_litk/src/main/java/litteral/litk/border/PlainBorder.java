/*
 * Paints a solid frame in the foreground color, th pixels wide along each inner edge of the
 * rectangle, and compares borders by thickness and foreground.
 */
package litteral.litk.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**Implements a plain border around one or more <code>GUIControl</code>s.*/
public class PlainBorder extends CoreBorder implements Serializable
{
	static final long serialVersionUID= -1846641297393399500L;

	/**Creates a new line border (with default thickness of 1).*/
	public PlainBorder()
	{
		super();
		super.setForeground(Color.black);
		super.setThickness(1);
	}
	
	public void paintInnerBorder(Graphics g, Rectangle r)
	{
		// The caller's color is saved and later restored, so painting leaves the Graphics color as
		// it found it.
		Color c=g.getColor();
		int th=getThickness();
		g.setColor(getForeground());
		g.fillRect(r.x, r.y, r.width, th);
		g.fillRect(r.x, r.y, th, r.height);
		g.fillRect(r.x, r.y+r.height-th, r.width, th);
		g.fillRect(r.x+r.width-th, r.y, th, r.height);
		g.setColor(c);
	}
	
	public boolean sameBorder(CoreBorder b)
	{
		if(!(b instanceof PlainBorder)) return false;
		PlainBorder b1=(PlainBorder)b;
		// Foreground is never null here, since it starts black and setForeground ignores null.
		return b1.getThickness()==getThickness() && b1.getForeground().equals(getForeground());
	}
}
