/*
 * Combo box whose popup list can scroll sideways as well as up and down, so long entries can be
 * reached.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class CustomComboBox extends JComboBox
{
	public CustomComboBox()
	{
		//Set UI...
		this.setUI(new CustomComboBoxUI());
	}

	public class CustomComboBoxUI extends BasicComboBoxUI
	{
		protected ComboPopup createPopup()
		{
			return new BasicComboPopup(comboBox)
			{
				protected JScrollPane createScroller()
				{
					// BasicComboPopup's own scroller never shows a horizontal bar, while this one
					// shows both bars as needed.
					return new JScrollPane(list,
						javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				}
			};
		}

	}
}
