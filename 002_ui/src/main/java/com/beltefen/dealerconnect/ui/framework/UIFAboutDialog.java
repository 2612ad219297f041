package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.i18n.UIFI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
    Dialog showing the application name, version and copyright.
*/
public class UIFAboutDialog extends JDialog
{
    public UIFAboutDialog( UIFFrame frm )
    {
        this( frm, false );
    }

    public UIFAboutDialog( UIFFrame frm, boolean modal )
    {
        super( frm, UIFI18N.getString("dc.About"), modal );
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add( _setupMainPanel(), BorderLayout.CENTER);
        getContentPane().add( _setupButtonPanel(), BorderLayout.SOUTH);
        // _setupButtonPanel has already run in the line above, so _okButton is non-null when it
        // becomes the default button.
        getRootPane().setDefaultButton(_okButton);
        pack();

        // we want the dialog a little wider.
        Dimension dim = getSize();
        // Only the width grows, by 80 pixels beyond the packed size; the height stays as pack left
        // it.
        dim.width += 80;
        setSize( dim );
    }

    /**
     * Create the button panel
     **/
    private final JPanel _setupButtonPanel()
    {
        JPanel p = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
        _okButton = new UIFButton( UIFI18N.getString("dc.Ok") );
        p.add( _okButton );

        _okButton.addActionListener(
          new ActionListener()
          {
            public void actionPerformed( ActionEvent e )
            {
                // OK only hides the dialog and does not dispose it, so the same instance can be
                // shown again.
                setVisible(false);
            }
          }
        );
        return p;
    }

    /**
    * Create the main panel
    **/
    private final JPanel _setupMainPanel()
    {
        JPanel p = new JPanel(new GridLayout(3, 1));
        p.add(new JLabel(UIFI18N.getString("dc.app.name"),SwingConstants.CENTER));
        p.add(new JLabel(UIFI18N.getString("dc.app.version"),SwingConstants.CENTER));
        p.add(new JLabel(UIFI18N.getString("dc.app.copyright"),SwingConstants.CENTER));

        // draw the lines around the panel
        p.setBorder( BorderFactory.createEtchedBorder() );
        return p;
    }

    /**
     * Sets the visibility and centers the dialog on the screen.
     **/
    public void setVisible(boolean b)
    {
        if( b )
        {
            Dimension dim = getSize();
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers with the top-left corner at half the screen size minus half the dialog size,
            // e.g. a 1280x1024 screen and a 300x120 dialog give (490, 452).
            setLocation( screen.width/2-dim.width/2, screen.height/2-dim.height/2);
        }
        // When hiding, the location is left unchanged.
        super.setVisible( b );
    }

    private UIFButton _okButton;
}
