/*
 * Read-only table model for chosen signals, with signal name, type, graphable, validated and an
 * unnamed deid column, kept in an Object array that is replaced by a resized copy on each add or
 * delete. addRow appends a row unless the same signal name object is present, and deleteRow
 * removes rows by matching text against the deid column. checkValidDeid marks a row as validated.
 * The row counter mirrors the array length and sets the size of the copy that addRow builds.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * DEID Selected Table Model
 */
public class DEIDSelectedTableModel extends AbstractTableModel
	implements Constants
{
	protected TableModel model;

	private String trueString = "T";
	private int row = 0;

	final String[] columnNames =
	{
		(Localizer.localizeString("MDS_SIGNAL_NAME")).trim(),
		(Localizer.localizeString("MDS_TYPE")).trim(),
		(Localizer.localizeString("MDS_GRAPHABLE")).trim(),
		(Localizer.localizeString("MDS_VALIDATED")).trim(),
		""
	};

	private Object[][] data = (Object[][])null;
	
	public DEIDSelectedTableModel(int row)
	{
		super();

		this.initData(row);
	}

	public DEIDSelectedTableModel()
	{
		super();

		this.initData(55);
	}


	/**
	 * Compares the trimmed text of column 4 with signalName, and exactly one row should match.
	 * With no match the copy runs past the shorter array. With several matches all of them are
	 * dropped while the array shrinks by only one, leaving a trailing row of nulls.
	 */
	public void deleteRow(String signalName)
	{
		int j = 0;
		int delRow = 0;
		Object[][] tempData = new Object[data.length - 1][5];

		for(int i = 0; i < data.length; i++)
		{
			if(data[i][4] == null || !data[i][4].toString().trim().equals(signalName.trim()))
			{
				for(int k = 0; k < 5; k++)
				{
					tempData[j][k] = this.data[i][k];
				}

				j++;
			}
			else if(data[i][4].toString().trim().equals(signalName.trim()))
				delRow = j;

		}

		// delRow is the match's index among the kept rows, which equals its old index when no
		// earlier row matched. The removal is announced before the data changes, and the structure
		// change that follows makes views reread everything.
		this.fireTableRowsDeleted(delRow, delRow);

		this.row--;
		this.data = tempData;
		this.fireTableStructureChanged();

	}

	/**
	 * The duplicate check uses == on the signal name and returns -1 with no change in that case.
	 * Otherwise it returns 1 after appending a row whose validated cell is empty.
	 */
	public int addRow(Object signalName, Object type, Object metric,
		Object deid)
	{
		int isOK = 1;

		Object[][] tmpData = new Object[this.row + 1][5];

		for(int i = 0; i < this.row; i++)
		{
			for(int j = 0; j < 5; j++)
			{
				if( (j == 0) && (signalName == this.data[i][j]))
				{
					isOK = -1;

					break;
				}
				else
				{
					tmpData[i][j] = this.data[i][j];
				}
			}
		}

		if(isOK > 0)
		{
			tmpData[this.row][0] = signalName;
			tmpData[this.row][1] = type;

			if(metric.toString().equals("true") ||
				metric.toString().equals("T"))
				tmpData[this.row][2] = "Y";
			else
				tmpData[this.row][2] = "N";

			tmpData[this.row][3] = "";
			tmpData[this.row][4] = deid;

			this.data = tmpData;

			// Fired before the counter moves, so the index is the new last row.
			this.fireTableRowsInserted(this.row, this.row);

			this.row++;
		}

		return isOK;
	}

	/**
	 * Only columns 0 to 3 are filled, so column 4 stays null until addRow sets a deid. deleteRow
	 * skips such rows and getColumnClass(4) reports Object for them.
	 */
	public void initData(int row)
	{
		this.data = new Object[row][5];

		for(int i = row - 1; i >= 0; i--)
			for(int j = 0; j < 4; j++)
			{
				if(j == 0)
					data[i][j] = new String();
				else if(j == 1)
					data[i][j] = new String();
				else
					data[i][j] = "";
			}

		this.row = row;

		this.fireTableStructureChanged();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	public String getColumnName(int columnIndex)
	{
		return columnNames[columnIndex];
	}

	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}

	public Class getColumnClass(int columnIndex)
	{
		Object value = getValueAt(0, columnIndex);
		return (value == null) ? Object.class : value.getClass();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// You can make any cell editable by changing this method
		return false;
	}

	public void setValueAt(Object value, int row, int col)
	{
		// Integer conversion applies only when row 0 holds an Integer in that column. A failed
		// parse is ignored and the cell is left as it was.
		if(data[0][col] instanceof Integer &&!(value instanceof Integer))
		{
			try
			{
				data[row][col] = new Integer(value.toString());
				fireTableCellUpdated(row, col);
			}
			catch(NumberFormatException e)
			{}
		}
		else
		{
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}
	}

	/**
	 * Sets the validated mark without firing an update, so listeners are not told until some other
	 * change fires an event.
	 */
	public void checkValidDeid(int row)
	{
		data[row][3] = "X";
	}

	public Object[][] getData()
	{
		return this.data;
	}

	/**
	 * Announces each row's removal from last to first, then rebuilds row blank rows.
	 */
	public void clearTable(int row)
	{
		for(int i = data.length - 1; i >= 0; i--)
		{
			fireTableRowsDeleted(i, i);
		}

		this.initData(row);
	}
}
