package com.beltefen.dealerconnect.ui.framework;

/**
 * ToolBarAction is used to create Actions which can be added to toolbars.
 *
 */
public abstract class ToolBarAction extends UIFAction
{

    /**
     * Creates a new ToolBarAction instance
     *
     * @param iconResource
     * @param name
     * @param mnemonic
     * @param description
     */
    public ToolBarAction( String iconResource, String name, char mnemonic, String description )
    {
        // The mnemonic is accepted but not stored. Only name, icon and tooltip description are
        // set.
        super( name,  iconResource );
        putValue( SHORT_DESCRIPTION, description );
    }
}
