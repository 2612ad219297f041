package litteral.litk.border;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**Implements a null border around one or more <code>GUIControl</code>s.*/
public class NullBorder extends CoreBorder implements Serializable
{
	static final long serialVersionUID=5242110933025097616L;

	/**Creates a new null border (with default thickness of 10).*/
	public NullBorder()
	{
		super();
		super.setThickness(10);
	}
	
	/**
	 * Paints nothing; the thickness only reserves space around the content.
	 */
	public void paintInnerBorder(Graphics g, Rectangle r)
	{
	}
	
	public boolean sameBorder(CoreBorder b)
	{
		if(!(b instanceof NullBorder)) return false;
		// Only thickness is compared; colors play no part.
		return ((NullBorder)b).getThickness()==getThickness();
	}
}
