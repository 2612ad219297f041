package com.beltefen.dealerconnect.ui.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class <code>UIFI18N</code> provides static access to internationalized
 * strings used throughout the UIF.
 */
public class UIFI18N
{
	/**
	 * Loaded for the default locale at class initialisation; a missing bundle makes that
	 * initialisation fail.
	 */
	private static ResourceBundle _bundle = ResourceBundle
			.getBundle("ui.i18n.I18N");

	private static Locale _curLocale = Locale.getDefault();

	protected UIFI18N()
	{
	}

	/**
	 * Gets the resorce bundle used by the ui i18n
	 * 
	 * @return ResourceBundle
	 */
	public static ResourceBundle getBundle()
	{
		return _bundle;
	}

	/**
	 * Gets a localized String based on the supplied key, from the properties
	 * i18N file.
	 * 
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getString(String key)
	{

		// _curLocale is fixed at class load, so once the default locale differs from it, the
		// bundle is looked up again on every call.
		if (!_curLocale.equals(Locale.getDefault()))
		{
			/*
			 * Only worry about switching bundles on new/updated locales
			 */
			_bundle = ResourceBundle.getBundle("ui.i18n.I18N");
		}
		// Throws MissingResourceException for an unknown key.
		return _bundle.getString(key);
	}
}
