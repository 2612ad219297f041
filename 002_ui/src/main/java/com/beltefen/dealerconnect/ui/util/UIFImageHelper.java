/*
 * Loads a classpath resource into a Swing ImageIcon, returning null for a null path or a resource
 * that cannot be loaded.
 */
package com.beltefen.dealerconnect.ui.util;

import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class UIFImageHelper
{
	public UIFImageHelper()
	{
		super();
	}

	public static ImageIcon getImageIcon(String pResourcePath)
	{

		ImageIcon defaultImageIcon = null;

		if (pResourcePath == null)
		{
			return defaultImageIcon;
		}

		try
		{
			// The leading slash resolves the path from the classpath root; a missing resource
			// yields a null URL, which the next call turns into an exception caught below.
			URL imageURL = (new UIFImageHelper()).getClass().getResource(
					"/" + pResourcePath);
			// Fails here if the resource could not be found
			imageURL.toString();

			Toolkit toolkit = Toolkit.getDefaultToolkit();
			defaultImageIcon = new ImageIcon(toolkit.getImage(imageURL));
		}

		catch (Throwable ex)
		{
			System.out.println("Could not load image from " + pResourcePath);
		}

		return defaultImageIcon;

	}
}
