/*
 * Draws an etched edge as two one-pixel shadow lines in opposite styles with a background-colored
 * band between them, reusing ShadowBorder's drawShadow, style and thickness.
 */
package litteral.litk.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**Implements an etched border around one or more <code>GUIComponent</code>s.*/
public class EtchedBorder extends ShadowBorder implements Serializable
{
	static final long serialVersionUID=2285970868117150691L;
	private static final int SHADOW_THICKNESS=1;

	/**Creates a new etched border (with default thickness of 3 and default background to lightGray).*/
	public EtchedBorder()
	{
		super();
		super.setStyle(LOWERED);//leave default
		super.setThickness(3);
		super.setBackground(Color.lightGray);
	}
	
	public void paintInnerBorder(Graphics g, Rectangle r)
	{
		int th=getThickness();
		// The copy is inset one pixel to leave room for the outer shadow, then a band th-2 wide is
		// filled inside it. With th 3 and r at 0,0,20,20, the band sits at pixel 1 and r0 ends as
		// 2,2,16,16.
		Rectangle r0=new Rectangle(r);
		r0.x++;
		r0.y++;
		r0.width-=2;
		r0.height-=2;
		Color c1=g.getColor();
		g.setColor(getBackground());
		g.fillRect(r0.x, r0.y, r0.width, th-(SHADOW_THICKNESS<<1));
		g.fillRect(r0.x, r0.y, th-(SHADOW_THICKNESS<<1), r0.height);
		g.fillRect(r0.x, r0.y+r0.height-(th-(SHADOW_THICKNESS<<1)), r0.width, th-(SHADOW_THICKNESS<<1));
		g.fillRect(r0.x+r0.width-(th-(SHADOW_THICKNESS<<1)), r0.y, th-(SHADOW_THICKNESS<<1), r0.height);
		g.setColor(c1);
		r0.x+=th-(SHADOW_THICKNESS<<1);
		r0.y+=th-(SHADOW_THICKNESS<<1);
		r0.width-=(th-(SHADOW_THICKNESS<<1))<<1;
		r0.height-=(th-(SHADOW_THICKNESS<<1))<<1;
		drawShadow(g, r, SHADOW_THICKNESS, (getStyle()==RAISED) ? RAISED : LOWERED);
		// The inner line takes the opposite style, so its light and dark sides are swapped
		// relative to the outer line.
		drawShadow(g, r0, SHADOW_THICKNESS, (getStyle()==RAISED) ? LOWERED : RAISED);
	}
	
	public boolean sameBorder(CoreBorder b)
	{
		if(!(b instanceof EtchedBorder)) return false;
		return super.sameBorder(b);
	}
	
	public void setThickness(int t)
	{
		// Values of 2 or less would leave no band between the two lines, so they become 3.
		if(t<=(SHADOW_THICKNESS<<1)) t=3;
		super.setThickness(t);
	}
}
