/*
 * JButton that paints its own background from three images: a left end, a body stretched to the
 * width, and a right end. It then lets the normal button painting draw the text and icon on top.
 * The images are loaded again on every paint, and the drawing assumes a strip 23 pixels high with
 * ends 7 pixels wide.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.util.UIFImageHelper;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class  UIFButton extends JButton 
{

    public UIFButton()
    {
      super();
    }

    public UIFButton( String text )
    {
        super( text );
    }

    public UIFButton( String text, Icon imgIcon )
    {
        super( text, imgIcon );
    }
    
    public UIFButton( Icon imgIcon )
    {
        super( imgIcon );
    }
	
	public void customProp()
	{
	}
	
    /**
     * Paints the button from a left end, a stretched body and a right end image.
     */
    public void paint(Graphics g)
    {
		ImageIcon leftImage = UIFImageHelper.getImageIcon( "ui/images/button_regular_head.gif" );

		ImageIcon bodyImage = UIFImageHelper.getImageIcon( "ui/images/button_regular_body.gif" );

		ImageIcon rightImage = UIFImageHelper.getImageIcon( "ui/images/button_regular_tail.gif" );	
		
		
		
		// The y offset centers the 23-pixel strip vertically, e.g. a button 31 pixels high draws
		// it at y = 4.
		g.drawImage(leftImage.getImage(), 0, (this.getSize().height - 23   ) / 2, this );
		
		// draw the body
        g.drawImage( bodyImage.getImage(), 7, (this.getSize().height - 23   ) / 2, this.getSize().width - 14, 23, this );
		
		g.drawImage(rightImage.getImage(), this.getSize().width - 7, (this.getSize().height - 23   ) / 2, this );
	

        // The button is made non-opaque with no border before super.paint so that Swing does not
        // paint over the images; these settings are applied again on every paint.
        setOpaque(false);
		setBackground( new Color(204,204,204));
		setForeground( Color.white );
		setBorderPainted(false);
		
		super.paint(g);
    }
  
}
