package litteral.litk.border;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

/**Implements a 3D border around one or more <code>GUIControl</code>s.*/
public class ShadowBorder extends CoreBorder implements Serializable
{
	static final long serialVersionUID= -7418552737654913994L;
	/**Style of a border that looks raised (out).*/
	public static int RAISED=0;
	/**Style of a border that looks lowered (in).*/
	public static int LOWERED=1;
	
	/**The style of the border (in or out)*/
	private int style=LOWERED;

	/**Creates a new 3D border (with default thickness of 1 and default background to lightGray).*/
	public ShadowBorder()
	{
		super();
		super.setThickness(1);
		super.setBackground(Color.lightGray);
	}
	
	/**
	 * The top and left sides take one color and the bottom and right the other. When s equals
	 * RAISED, the top shadow color goes on top and left; any other value swaps them.
	 */
	protected void drawShadow(Graphics g, Rectangle r, int th, int s)
	{
		// p1 is a right triangle with legs th that fills the top-right and bottom-left corners in
		// the first color. p2, with legs th+1, fills the same corners in the second color,
		// splitting each corner diagonally.
		Polygon p1=new Polygon();
		p1.addPoint(0, 0);
		p1.addPoint(th, 0);
		p1.addPoint(0, th);
		Polygon p2=new Polygon();
		p2.addPoint(0, 0);
		p2.addPoint(0, -th-1);
		p2.addPoint(-th-1, 0);

		Color cStore=g.getColor();
		
		//FIRST: TOP AND LEFT SIDES
		if(s==RAISED) g.setColor(getTopShadow());
		else g.setColor(getBottomShadow());
		//TOP
		g.fillRect(r.x, r.y, r.width-th, th);
		// Each triangle is translated into place and back, so the same polygon can be reused at
		// the next corner.
		p1.translate(r.x+r.width-th, r.y);
		g.fillPolygon(p1);
		p1.translate(-(r.x+r.width-th), -r.y);
		//LEFT
		g.fillRect(r.x, r.y+th, th, r.height-(th<<1));
		p1.translate(r.x, r.y+r.height-th);
		g.fillPolygon(p1);
		p1.translate(-r.x, -(r.y+r.height-th));
		//SECOND: BOTTOM AND RIGHT SIDES
		if(s==RAISED) g.setColor(getBottomShadow());
		else g.setColor(getTopShadow());
		//BOTTOM-LEFT CORNER
		p2.translate(r.x+th, r.y+r.height);
		g.fillPolygon(p2);
		p2.translate(-(r.x+th), -(r.y+r.height));
		//BOTTOM
		g.fillRect(r.x+th, r.y+r.height-th, r.width-th, +th);
		p2.translate(r.x+r.width, r.y+th);
		g.fillPolygon(p2);
		p2.translate(-(r.x+r.width), -(r.y+th));
		//RIGHT
		g.fillRect(r.x+r.width-th, r.y+th, th, r.height-th);
		
		g.setColor(cStore);
	}
	
	public void paintInnerBorder(Graphics g, Rectangle r)
	{
		drawShadow(g, r, getThickness(), style);
	}
	
	public boolean sameBorder(CoreBorder b)
	{
		if(!(b instanceof ShadowBorder)) return false;
		ShadowBorder b1=(ShadowBorder)b;
		// Colors are not compared. An EtchedBorder passes the instanceof check, so a shadow border
		// can match an etched one of equal style and thickness.
		return b1.style==style && b1.getThickness()==getThickness();
	}
	
	/**Returns the style of the border.
	@return the style*/
	public int getStyle()
	{
		return style;
	}
	
	/**Sets the style of the border.
	@param i the new style.*/
	public void setStyle(int i)
	{
		style=i;
	}
	
}
