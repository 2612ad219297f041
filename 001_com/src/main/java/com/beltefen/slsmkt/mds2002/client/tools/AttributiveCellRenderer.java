/*
 * Paints table cells as an opaque label whose text turns red when the row's number lies outside
 * the pass limits of that row's controller-scale object. The constructor picks the data source. A
 * ToolsModel supplies a value array and an item list indexed by row, while a RecordingListener
 * supplies the item list on each paint and the value is parsed from the text in column 2.
 * Selection then swaps the colours.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.common.domain.JControllerScale;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class AttributiveCellRenderer extends JLabel
		implements TableCellRenderer {

	/**
	 * Static, so each new instance replaces the border shared by all of them.
	 */
	protected static Border noFocusBorder;
	private boolean isSelected = false;
	private ToolsModel toolsDataModel = null;
	private List validsIds = null;
	private RecordingListener recListener = null;

	public AttributiveCellRenderer(RecordingListener recListener) {
		this.recListener = recListener;
		noFocusBorder = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(noFocusBorder);
		setBackground(Color.red);
	}

	public AttributiveCellRenderer(ToolsModel dataModel) {
		this.toolsDataModel = dataModel;
		this.validsIds = dataModel.getValidDeids();
		noFocusBorder = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(noFocusBorder);
		setBackground(Color.red);
	}

	/**
	 * Once true, every cell this renderer paints is drawn as selected, whatever the table's own
	 * selection is.
	 */
	public void setTableCellRendererComponent(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public Component getTableCellRendererComponent(
			JTable table,
			Object obj,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		Color fg = null;
		Color bg = null;
		Font font = null;
		int validsize = 0;
		JDeidNew jdeid = null;
		JControllerScale jcntlScale = null;
		float deidval = 0.0f;
		if (toolsDataModel != null) {
			float deidvalue[] = toolsDataModel.getDeidValues();
			validsize = toolsDataModel.getLogicalDeidSize();
			// The item list and value array are indexed by row before the size check below, so
			// each painted row needs an entry in both.
			if (validsIds != null) {
				jdeid = (JDeidNew) validsIds.get(row);
				jcntlScale = jdeid.getJControllerScaleObject();
				deidval = deidvalue[row];
			}
		} else {
			if (column == 2 && obj != null) {
				String object = obj.toString();
				if (object.indexOf(".") > 0) {
					// Cuts to one digit after the point without rounding: "12.37" gives 12.3f.
					deidval = Float.parseFloat(object.substring(0, object.indexOf(".") + 2));
					if (recListener != null) {
						validsIds = recListener.getDeidList();
						jdeid = (JDeidNew) validsIds.get(row);
						jcntlScale = jdeid.getJControllerScaleObject();
						validsize = validsIds.size();
					}
				}
			}
		}
		if (row < validsize) {
			// Red when the value exceeds grphpassmax, which is tested only with an item and two
			// nonzero limits, or when it is below grphpassminm; with limits 1 and 5, the values
			// 6.2 and 0.5 are red and 3.0 is not.
			if ((jdeid != null && (jcntlScale.grphpassmax != 0 && jcntlScale.grphpassminm != 0) && (deidval > jcntlScale.grphpassmax)
					|| deidval < jcntlScale.grphpassminm)) {
				setForeground(Color.red);
				setBackground(table.getForeground());
			} else {
				setForeground((fg != null) ? fg : table.getForeground());
				setBackground((bg != null) ? bg : table.getBackground());
			}
		} else {
			setForeground((fg != null) ? fg : table.getForeground());
			setBackground((bg != null) ? bg : table.getBackground());
		}
		// fg, bg and font are never assigned, so the table's colours and font apply, and selection
		// swaps them even over the red warning.
		if (isSelected || this.isSelected) {
			setForeground(table.getBackground());
			setBackground(table.getForeground());
		}
		setFont((font != null) ? font : table.getFont());
		setValue(obj);
		return this;
	}

	protected void setValue(Object value) {
		setText((value == null) ? "" : value.toString());
	}

}
