package com.beltefen.dealerconnect.ui.util;

import java.applet.Applet;
import java.net.URL;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The SECRuntimeEnvironment class encapsulates access to attributes and
 * resources that exist in the application. This class is responsible for
 * providing information about the current application.
 * 
 */
public final class SECRuntimeEnvironment
{
	public static final String CODEBASE_MACRO = "$codebase$";
	public static final String DOCUMENTBASE_MACRO = "$documentbase$";
	public static final String DOCUMENTHOST_MACRO = "$documenthost$";
	public static final String CODEHOST_MACRO = "$codehost$";

	public static final int APPLICATION = 1;
	public static final int APPLET = 4;

	/**
	 * Static, so shared by all instances; set through setApplet, and null means running as an
	 * application.
	 */
	public static Applet myApplet;

	InitialContext ctx;


	/**
	 * Creates a new runtime environment and sets up the JNDI context.
	 */
	public SECRuntimeEnvironment()
	{
		// On failure ctx stays null; exit then fails its lookup inside the catch-all and still
		// exits.
		try
		{
			this.ctx = new InitialContext();
		}
		catch (NamingException ne)
		{
			System.out.println("SECRuntimeEnvironment failed to set up JNDI");
		}
	}

	/**
	 * When running as an application, stops and destroys the managing applet
	 * looked up through JNDI, then calls System.exit
	 */
	public void exit()
	{

		// Only an application run exits the JVM; under an applet this does nothing.
		if (getEnvironmentType() == APPLICATION)
		{
			try
			{
				Applet managingApplet = (Applet) ctx
						.lookup("dealerconnect:env/session/managingapplet");
				managingApplet.stop();
				managingApplet.destroy();
				System.out.println("Applet destroyed");
			}
			catch (Exception e)
			{ // Do nothing
			}
			System.exit(0);

		}
	}


	/**
	 * Returns the runtime applet, if any.
	 * 
	 * @return java.applet.Applet
	 */
	public Applet getApplet()
	{
		// Logs both bases on every call, including the calls made by getEnvironmentType and
		// resolveMacros.
		if (myApplet != null)
		{
			System.out.println("codebase = "
					+ myApplet.getCodeBase().toString() + "\n");
			System.out.println("documentbase = "
					+ myApplet.getDocumentBase().toString() + "\n");
		}
		return myApplet;
	}

	/**
	 * Returns the type of environment in which DealerConnect is currently
	 * running: APPLICATION or APPLET.
	 * 
	 * @return int
	 */
	public int getEnvironmentType()
	{
		String appletInfo;
		Applet managingApplet = getApplet();

		// Assume it's not an applet...
		if (managingApplet == null)
		{
			appletInfo = "DealerConnect Application";

		}
		else
		{
			// Check info string
			appletInfo = managingApplet.getAppletInfo();
		}

		// An applet that supplies no info string counts as an applet; only the exact info text
		// marks an application.
		if (appletInfo == null)
		{
			return APPLET;
		}
		else if (appletInfo.equals("DealerConnect Application"))
		{
			return APPLICATION;
		}
		else
		{
			return APPLET;
		}
	}

	/**
	 * Replaces any $codebase$, $documentbase$, $codehost$ or $documenthost$
	 * macros in genericURL with the approriate values using the current applet
	 * (if any);
	 * 
	 * @param genericURL
	 *            java.lang.String
	 * @return java.lang.String
	 */
	public String resolveMacros(String genericURL)
	{
		// Get the applet (if any). If null then we're running as
		// an application.
		Applet managingApplet = getApplet();
		if (managingApplet == null)
		{
			// Application... do nothing
			return genericURL;
		}

		// Applet...do macro replacement using applet's codebase, documentbase
		int ndx = -1;

		// Define a couple of arrays to do processing easily
		String[] macroList =
		{ CODEBASE_MACRO, DOCUMENTBASE_MACRO, CODEHOST_MACRO,
				DOCUMENTHOST_MACRO };
		String codebase = null;
		String documentbase = null;
		String codehost = null;
		String documenthost = null;
		URL codeURL = managingApplet.getCodeBase();
		if (codeURL != null)
		{
			codebase = codeURL.toString();
			codehost = codeURL.getHost();
		}
		URL documentURL = managingApplet.getDocumentBase();
		if (documentURL != null)
		{
			documentbase = documentURL.toString();
			documenthost = documentURL.getHost();
		}

		// Order must match macroList, so value i replaces macro i.
		String[] macroValue =
		{ codebase, documentbase, codehost, documenthost };

		boolean doit = true;
		// Each pass replaces only the first match of each macro, so passes repeat until one finds
		// none; this covers a macro used more than once.
		while (doit)
		{
			doit = false;
			for (int i = 0; i < macroList.length; i++)
			{
				ndx = genericURL.indexOf(macroList[i]);
				if (ndx >= 0)
				{
					doit = true;
					// E.g. "$codehost$:80" with a code base host of h becomes "h:80".
					genericURL = genericURL.substring(0, ndx) + macroValue[i]
							+ genericURL.substring(ndx + macroList[i].length());
				}
			}
		}

		return genericURL;
	}

	/**
	 * Set the applet if we detect it.
	 * 
	 * @param myApplet
	 *            The applet to set
	 */
	public static void setApplet(Applet myApplet)
	{
		SECRuntimeEnvironment.myApplet = myApplet;
	}
}
