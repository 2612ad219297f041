/*
 * An undecorated window that shows an image from UIFImageHelper, centred on the screen, or a text
 * label naming the file when no image is returned. A positive timeout starts a one-shot Swing
 * timer that hides and disposes the window. Any other value, such as TIMEOUT_INFINITE, leaves it
 * open until the caller hides or disposes it. dispose records that it ran, so the timer does not
 * dispose the window a second time. main shows the splash for 5000 ms.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.util.UIFImageHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

public final class UIFSplash extends JWindow 
{
    // Reported by getIsDisposed(); set when dispose() runs.

    private boolean _isDisposed = false;

    public static final int TIMEOUT_INFINITE = -1;


    public UIFSplash(JFrame parent,String imageName,int timeout) 
    {
        super(parent);

        ImageIcon image = UIFImageHelper.getImageIcon(imageName);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        JPanel panel = new  JPanel(new  BorderLayout());

        JLabel label = (image != null) ? new  JLabel(image) :
            new  JLabel("Could not find image file: "+ imageName);

        panel.add(label,BorderLayout.CENTER);
        panel.setBorder( new  BevelBorder(BevelBorder.RAISED));
        getContentPane().add(panel);
        pack();
        // pack sizes the window first; e.g. a 400x300 window on a 1280x1024 screen gets its
        // top-left corner at (440, 362).
        setBounds((screenSize.width-getSize().width)/2,
            (screenSize.height-getSize().height)/2,
            getSize().width,getSize().height);

        // Zero or negative timeouts start no timer.
        if (timeout > 0) 
        {
            Timer timer = new  Timer(0, new  ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    setVisible(false);

                    // if dispose() has not been invoked

                    if (!_isDisposed) 
                    {

                        // destroy splash screen and its resources

                        dispose();
                    }
                }
            });

            timer.setRepeats(false);
            timer.setInitialDelay(timeout);
            timer.start();
        }
    }


    /**
     * Spins on the calling thread without sleeping until something hides the window, such as the
     * timeout timer.
     */
    public void block() 
    {
        while (isVisible()) 
        {

            // do nothing

        }
    }


    public void dispose() 
    {
        super.dispose();

        _isDisposed = true;
    }


    public final boolean getIsDisposed() 
    {
        return _isDisposed;
    }


    public static void main(String[] args) 
    {
        String imageName = (args.length>0) ? args[0] :
            "ui/images/Junasic.gif";

        new  UIFSplash(null,imageName,5000).show();
    }
}
