/*
 * A tabbed pane that recolours tabs on selection: the selected tab gets a gray background and blue
 * text, and the tab it replaces goes back to blue with white text. Only the no-argument
 * constructor sets the blue foreground and white background; the placement constructor keeps the
 * defaults.
 */
package com.beltefen.dealerconnect.ui.framework;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTabbedPane;

public class UIFTabbedPane extends JTabbedPane {
	
	private static final Color gray =  new Color(204, 204, 204);
	private static final Color blue = new Color(102,153,204);
	private static final Color unselectedTabBackground = blue;
	private static final Color unselectedTabForeground = Color.white;
	private static final Color selectedTabBackground = gray;
	private static final Color selectedTabForeground = blue;
	private static final Color disabledTabBackground = blue;
	private static final Color disabledTabForeground = gray;


	public UIFTabbedPane() {
	    this(JTabbedPane.TOP);

	    setForeground(blue);
	    setBackground(Color.white);
	    
	}
	public UIFTabbedPane(int tabPlacement) {
	    super(tabPlacement);
	    
	}


	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	}



	public void setEnabledAt(int idx, boolean isEnabled) {
		super.setEnabledAt(idx, isEnabled);
	}


	/**
	 * Colours change only when the selection really moved to idx. E.g. going from tab 0 to tab 2
	 * turns tab 0 blue on white and tab 2 gray with blue text; a disabled previous tab keeps its
	 * colours.
	 */
	public void setSelectedIndex(int idx) {
		int old = getSelectedIndex();
		super.setSelectedIndex(idx);

		int now = getSelectedIndex();

		if(now==idx && now!=-1) {
			// Restore the colors of the previously selected tab
			// and highlight the newly selected one.

			if(old!=-1 && isEnabledAt(old)) {
				setBackgroundAt(old, unselectedTabBackground);
				setForegroundAt(old, unselectedTabForeground);
			}
			
			setBackgroundAt(idx, selectedTabBackground);
			setForegroundAt(idx, selectedTabForeground);

		
		}
    	}
}
