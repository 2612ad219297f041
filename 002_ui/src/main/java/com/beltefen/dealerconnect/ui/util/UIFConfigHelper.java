package com.beltefen.dealerconnect.ui.util;

import java.util.ResourceBundle;

import javax.naming.InitialContext;

public class UIFConfigHelper
{
	private static InitialContext _ctx;

	private static ResourceBundle _bundle;

	private static String _getBundleProperty(String propertyName)
	{

		try
		{
			if (_bundle == null)
			{
				// Loaded once on first use; if loading fails, _bundle stays null and the next call
				// tries again.
				_bundle = ResourceBundle.getBundle("ui.ui");
			}
			return _bundle.getString(propertyName);
		}
		catch (Exception e)
		{
			// A missing bundle or key gives null, which the two-argument getProperty turns into
			// its default.
			System.err.println(e);
			return null;
		}
	}

	private static String _getJndiProperty(String propertyName)
	{

		// Dots become path separators, e.g. "a.b.c" looks up "juna:env/a/b/c".
		String jndiName = "juna:env/" + propertyName.replace('.', '/');

		String value = null;
		try
		{
			if (_ctx == null)
			{
				_ctx = new InitialContext();
			}
			value = (String) _ctx.lookup(jndiName);
		}
		catch (Exception e)
		{
			System.out.println("Warning: Could not find UIF Property, "
					+ propertyName);
		}

		return value;
	}

	/**
	 * Get the specified configuration property.
	 * 
	 * @param propertyName
	 *            The name of the property.
	 */
	public static String getProperty(String propertyName)
	{

		String useUnplugFlag = "false";

		// With the flag set to "false", properties come from the ui.ui bundle.
		if (useUnplugFlag != null && !Boolean.valueOf(useUnplugFlag))
		{
			return _getBundleProperty(propertyName);
		}
		else
		{
			return _getJndiProperty(propertyName);
		}
	}

	/**
	 * Gets the configured property value. If non exists, returns the supplied
	 * default value.
	 * 
	 * @param propertyName
	 *            String
	 * @param defaultValue
	 *            String
	 * @return String
	 */
	public static String getProperty(String propertyName, String defaultValue)
	{
		String configuredValue = getProperty(propertyName);
		// Blank or whitespace-only values also fall back to defaultValue.
		if (configuredValue == null || configuredValue.trim().length() == 0)
		{
			configuredValue = defaultValue;
		}
		return configuredValue;
	}
}
