/*
 * Shows localized yes/no questions and error alerts through the static JOptionPane dialogs,
 * looking up both message and title in the application's resource bundle. The locale comes from
 * either the shared errorPanel or a component the caller passes in. If a phrase is missing for
 * that locale, a fixed English error dialog is shown instead. The decision methods store the
 * user's answer in the shared static result and also return it.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

import java.awt.Component;
import java.util.MissingResourceException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class handles displaying the dialog to the user based on the result from the processing just completed
 */

public class ExceptionDialog extends JOptionPane implements Constants
{
  /**
   * Holds the last answer. The methods set it to CLOSED_OPTION when the phrase lookup fails.
   */
  static int result = 0;
  /**
   * Parent and locale source for the overloads without a component. It must be assigned before
   * those overloads are called, since they call its getLocale.
   */
  public static JPanel errorPanel;

  /**
   * This methods should be used to request a user's decision based on an action just completed
   */
  public static int requestDecision( String str )
  {
		try
		{
			// The message key and the MDS_INFO title key both use the panel's locale. The answer
			// is YES_OPTION or NO_OPTION, or CLOSED_OPTION if the window is closed.
			result = showConfirmDialog( errorPanel,
                    	                        Localizer.localizeString( errorPanel.getLocale(), str ),
       	                                        Localizer.localizeString( errorPanel.getLocale(), "MDS_INFO" ), JOptionPane.YES_NO_OPTION );
		}
		catch( MissingResourceException lce )
		{
			// A failed lookup reports the same value as a closed window, so callers cannot tell it
			// from no answer.
			result = CLOSED_OPTION;
			showMessageDialog( errorPanel, "Unable to find phrases for this country and language.", "Error", ERROR_MESSAGE );
		}
        return result;
  }

  public static int requestDecision( Component c, String str )
  {
        try
        {
                        // This works like the panel overload, but the dialog is placed over c and
                        // localized with c's locale.
                        result = showConfirmDialog( c,
                            Localizer.localizeString( c.getLocale(), str ),
                            Localizer.localizeString( c.getLocale(), "MDS_INFO" ), JOptionPane.YES_NO_OPTION );
        }
        catch( MissingResourceException lce )
        {
                result = CLOSED_OPTION;
                showMessageDialog( c, "Unable to find phrases for this country and language.", "Error", ERROR_MESSAGE );
        }
        return result;
  }


  public static void alertUser( String str )
  {
        try
        {
                // The title key here is ERROR rather than MDS_INFO, so both keys must exist in the
                // bundle.
                showMessageDialog( errorPanel,
                                               Localizer.localizeString( errorPanel.getLocale(), str ),
                                               Localizer.localizeString( errorPanel.getLocale(), "ERROR" ), ERROR_MESSAGE );
        }
        catch( MissingResourceException lce )
        {
                showMessageDialog( errorPanel, "Unable to find phrases for this country and language.", "Error", ERROR_MESSAGE );
        }
  }

  public static void alertUser( Component c, String str )
  {
        try
        {
                showMessageDialog( c,
                                               Localizer.localizeString( c.getLocale(), str ),
                                               Localizer.localizeString( c.getLocale(), "ERROR" ), ERROR_MESSAGE );
        }
        catch( MissingResourceException lce )
        {
                showMessageDialog( c, "Unable to find phrases for this country and language.", "Error", ERROR_MESSAGE );
        }
  }



}
