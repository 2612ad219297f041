/*
 * Shows a read-only, word-wrapped message saying that the DRB can be updated to the available
 * version, taken from the "DRB Version" entry of the vehicle info table. The constructor formats
 * the version before adding the text area, because getStatusArea builds the text only once.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class FlashDisableMessagePanel extends JPanel  implements Constants
{

	private JTextArea statusMessage = null;
	private String drbversionString = "";
	private Locale locale = null;


	public FlashDisableMessagePanel(Hashtable vehicleInfo)
	{
		super();
		// The "00.00" pattern gives at least two integer digits and exactly two decimals: 5.2
		// becomes "05.20".
		DecimalFormat decimalFormat = new DecimalFormat("00.00");
		// Messages are always looked up in en-US, whatever the default locale is.
		locale = new Locale("en", "US");
		FlowLayout flow = new FlowLayout();
		// With a null table, the message shows empty parentheses where the version would be.
		if(vehicleInfo != null)
		{
			JDRBVersion drbVersion = (JDRBVersion)vehicleInfo.get("DRB Version");
			drbversionString = decimalFormat.format(drbVersion.getDRBVersion());
		}
		flow.setVgap(30);
		flow.setHgap(550);
		this.setLayout(flow);
		this.add(getStatusArea(),null);
	}

	public JTextArea getStatusArea() {
		// Created on the first call; later calls return the same area unchanged.
		if(statusMessage == null) {
			try {
				String temp = Localizer.localizeString(locale, "UPDATE_DRB_TO_AVAIL")+"("+ drbversionString +") "+Localizer.localizeString(locale, "BY_CLICK_ON_UPDATE");
				statusMessage = new JTextArea(temp);
				statusMessage.setRows(3);
				statusMessage.setAlignmentX(JLabel.CENTER_ALIGNMENT);
				statusMessage.setFont(new Font("Dialog",Font.BOLD,37));
				statusMessage.setPreferredSize(new Dimension(700,550));
				statusMessage.setName("statusMessage");
				statusMessage.setEditable(false);
				statusMessage.setLineWrap(true);
				statusMessage.setWrapStyleWord(true);
			}
			catch (java.lang.Throwable e) {
				throw new RuntimeException("Could not create status message area", e);
			}

		}
		return statusMessage;
	}

}
