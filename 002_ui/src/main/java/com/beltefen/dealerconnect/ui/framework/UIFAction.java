/*
 * Abstract base for Swing actions. Its constructors set the name and, as chosen, a small icon
 * loaded by resource path or passed in directly, and a short description. Subclasses supply
 * actionPerformed.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.util.UIFImageHelper;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class UIFAction extends AbstractAction
{
    public UIFAction()
    {}

    public UIFAction( String name )
    {
        super( name );
    }

    /**
     * Creates a new UIFAction instance
     *
     */
    public UIFAction( String name, String iconResources )
    {        
        super( name );
        
        // use the uif image helper to pull an image
        ImageIcon imageIcon = UIFImageHelper.getImageIcon( iconResources );
        
        // If the image helper returns null, no SMALL_ICON is set and the action stays text-only.
        if( imageIcon != null )
        {
            putValue(SMALL_ICON, imageIcon );
        }
    }

    /**
     * Creates a new UIFAction instance
     *
     */
    public UIFAction( String name, String iconResource, char mnemonic, String description )        
    {
        this( name, iconResource );
        // Swing uses SHORT_DESCRIPTION as the tooltip of buttons built from this action.
        putValue( SHORT_DESCRIPTION, description );
    }

    public UIFAction( String name, Icon icon )
    {
        super( name, icon );
    }

    public UIFAction( String name, Icon icon, char mnemonic, String description )
    {
        this( name, icon );
        putValue( SHORT_DESCRIPTION, description );
    }

    /**
     * Makes the protected inherited clone public, so callers outside the class hierarchy can copy
     * an action.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
    
}
