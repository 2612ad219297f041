package com.beltefen.slsmkt.mds2002.client.framework;

import java.awt.Component;
import java.util.MissingResourceException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MessageDialog extends JOptionPane implements Constants
{

    public static JPanel messagePanel = null;

    /**
     * Method :requestDecision, This is used to get a response from the User
     *
     *
     */
    public static int requestDecision(Component parent, String details) {
        int response = JOptionPane.NO_OPTION;
        try {
            response = JOptionPane.showConfirmDialog(parent,
                    Localizer.localizeString(parent.getLocale(), details),
                    Localizer.localizeString(parent.getLocale(), "ERROR"),
                    JOptionPane.YES_NO_OPTION);
        } catch (MissingResourceException e) {
            JOptionPane.showMessageDialog(parent,
                    "Unable to find phrases for this country and language.",
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
        return response;
    }

    /**
     * Method :alertUser, This is used to get the localized Strings from the properties file and display
     *					the error message
     *
     *
     */
    public static void alertUser(String details) {

        try {
            JOptionPane.showMessageDialog(messagePanel,
                    Localizer.localizeString(messagePanel.getLocale(), details),
                    Localizer.localizeString(messagePanel.getLocale(), "ERROR"),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (MissingResourceException e) {
            JOptionPane.showMessageDialog(messagePanel,
                    "Unable to find phrases for this country and language.",
                    "Error", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Method :alertUser, This is used to get the localized Strings from the properties file and display
     *					the message
     *
     *
     */
    public static void alertUser(Component parent, String details) {

        try {
            JOptionPane.showMessageDialog(parent,
                    Localizer.localizeString(parent.getLocale(), details),
                    Localizer.localizeString(parent.getLocale(),
                            "MDS_INFO"), JOptionPane.INFORMATION_MESSAGE);
        } catch (MissingResourceException e) {
            JOptionPane.showMessageDialog(parent,
                    "Unable to find phrases for this country and language.",
                    "Error", JOptionPane.ERROR_MESSAGE);

        }
    }
}
