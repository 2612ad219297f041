package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.Component;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Custom Cell Renderer class for the table to display the results. The values
 * are displayed in two lines
 */
public class MultiLineCellRenderer extends JPanel implements TableCellRenderer {
	private JTextArea label1 = new JTextArea();
	private JTextArea label2 = new JTextArea();
	/**
	 * Constructor
	 */
	public MultiLineCellRenderer() {
		// Zero margins keep the two text areas tight so both lines fit in the row height.
		label1.setMargin(new Insets(0, 0, 0, 0));
		label2.setMargin(new Insets(0, 0, 0, 0));
		add(label1);
		add(label2);
	}
	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		setFont(table.getFont());
		if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			// Only focused cells that the table reports as editable take the focus colours, which
			// override the selection colours set above.
			if (table.isCellEditable(row, column)) {
				setForeground(UIManager.getColor("Table.focusCellForeground"));
				setBackground(UIManager.getColor("Table.focusCellBackground"));
			}
		} else {
			setBorder(new EmptyBorder(1, 2, 1, 2));
		}
		// Single-token values go to label1 unchanged, while a two-token value such as "12.5,km/h"
		// is split into "12.5" and "km/h". StringTokenizer skips empty tokens, so "a,,b" also
		// counts as two.
		StringTokenizer stk = new StringTokenizer(value.toString(), ",");
		// A value that yields no token or more than two is shown whole in label1, with label2
		// cleared. With one token, label1 gets the whole original string, so ",a" is shown
		// as ",a".
		if(stk.countTokens() == 1) {
			label1.setText(value.toString());
			label2.setText("");
		}else if(stk.countTokens() == 2) {
			label1.setText(stk.nextToken());
			label2.setText(stk.nextToken());
		}else {
			label1.setText(value.toString());
			label2.setText("");
		}
		return this;
	}
}
