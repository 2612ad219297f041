/*
 * Table cell renderer that draws each row as a combo box of positions 1 to n, where n is the
 * recording's deid count when the renderer was built. The shown item comes from the row index
 * rather than the cell value, so row 0 shows 1 and row 4 shows 5.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ComboBoxRenderer extends JComboBox
	implements TableCellRenderer, Constants
{
	private RecordingListener recordingListener = null;

	private int index = 0;
	private String currentValue = "";
	private String previousValue = null;
	private List deidList = null;
	private int currentRow = 0;
	private LogWriter logWriter = null;

	public ComboBoxRenderer(RecordingListener recordingListener)
	{
		this.recordingListener = recordingListener;
		this.deidList = this.recordingListener.getRecordingList();
		this.logWriter = LogWriter.getInstance();

		this.setFont(new Font("dialog", Font.PLAIN, 11));

		//Fill combo box with number of Deids....
		for(int i = 0; i < this.deidList.size(); i++)
		{
			this.addItem(new Integer(i + 1));
		}
	}

	/**
	 * getTableCellRendererComponent
	 *
	 * @param jTable JTable
	 * @param object Object
	 * @param isSelected boolean
	 * @param hasFocus boolean
	 * @param row int
	 * @param column int
	 * @return Component
	 */
	public Component getTableCellRendererComponent(JTable jTable, Object object,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Selected rows take the table's selection colors so the combo box matches the rest of the
		// highlighted row.
		if(isSelected)
		{
			this.setForeground(jTable.getSelectionForeground());
			super.setBackground(jTable.getSelectionBackground());
		}
		else
		{
			this.setForeground(jTable.getForeground());
			this.setBackground(jTable.getBackground());
		}

		// Index row holds the Integer row + 1, so the displayed number follows the row's position.
		this.setSelectedIndex(row);

		return this;
	}
}
