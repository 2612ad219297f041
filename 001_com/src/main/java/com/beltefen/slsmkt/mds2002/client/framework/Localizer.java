package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is used to set the default locale and to get localized strings back from the localized resource bundle
 */
public class Localizer implements Constants
{

  /**
   * constructor for the localzier class
   */
  public Localizer()
  {
  }

  public Locale getLocale()
  {
    return Locale.getDefault();
  }

	public static void setLocale( String language, String country )
	{
    Locale.setDefault( new Locale( language, country ) );
	}

	/**
	 * Uses the default locale. If no bundle exists for it, the JVM-wide default is switched to
	 * en_US and the lookup repeated. A missing bundle or key then throws MissingResourceException.
	 */
	public static String localizeString( String in ) throws MissingResourceException
	{
		String bname = MDSApp.class.getName();
		ResourceBundle bundle = null;
		try
		{
			bundle = PropertyResourceBundle.getBundle( bname, Locale.getDefault() );
		}
		catch( MissingResourceException mre )
		{
			//Default, in case of no resources file found
			Locale.setDefault( new Locale( "en", "US" ) );
			bundle = PropertyResourceBundle.getBundle( bname, Locale.getDefault() );
		}
		return bundle.getString( in );
	}

	/**
	 * This lookup has no fallback: a missing bundle or key throws, which ExceptionDialog catches.
	 * The bundle base name is MDSApp's full class name.
	 */
	public static String localizeString( Locale locale, String in ) throws MissingResourceException
	{
		String bname = MDSApp.class.getName();
		return PropertyResourceBundle.getBundle( bname, locale ).getString( in );
	}


}
