/*
 * Read-only table model with five columns (signal name, type, graphable, available and deid), kept
 * in an Object array that addRow and deleteRow replace with a resized copy. initData fills a given
 * number of blank rows. addRow appends a row unless the same signal name object is already
 * present, and deleteRow drops one row by index. The row counter mirrors the array length and sets
 * the size of the copy that addRow builds.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class DEIDAvailableTableModel extends AbstractTableModel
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
		(Localizer.localizeString("MDS_AVAILABLE")).trim(),
		(Localizer.localizeString("MDS_DEID")).trim()
	};

	private Object[][] data = (Object[][])null;

	private LogWriter logWriter = null;

	public DEIDAvailableTableModel(int row)
	{
		super();
	
		this.initData(row);
		this.logWriter = LogWriter.getInstance();
	}

	public DEIDAvailableTableModel()
	{
		super();

		this.initData(55);
		this.logWriter = LogWriter.getInstance();
	}

	/**
	 * rowIndex must be an existing row, because otherwise no row is skipped and the copy runs past
	 * the shorter array.
	 */
	public void deleteRow(int rowIndex)
	{
		int j = 0;
		int delRow = rowIndex;
		Object[][] tempData = new Object[data.length - 1][5];

		for(int i = 0; i < data.length; i++)
		{
			if(rowIndex != i)
			{
				for(int k = 0; k < 5; k++)
				{
					tempData[j][k] = this.data[i][k];
				}

				j++;
			}
		}

		this.row--;
		this.data = tempData;

		this.fireTableRowsDeleted(delRow, delRow);

	}

	/**
	 * Returns 1 after appending a row. Returns -1 and leaves the data unchanged when a row's
	 * signal name is the very same object, because the check uses == rather than equals. A metric
	 * whose text is "true" or "T" becomes "Y" in the graphable column and anything else becomes
	 * "N"; the available column starts empty.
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

			// Fired before the counter moves, so the reported index is the new last row.
			this.fireTableRowsInserted(this.row, this.row);

			this.row++;
		}

		return isOK;
	}

	public void initData(int row)
	{
		this.data = new Object[row][5];

		// Every cell gets a String, so getColumnClass finds a non-null value in row 0.
		for(int i = row - 1; i >= 0; i--)
		{
			for(int j = 0; j < 5; j++)
				data[i][j] = new String();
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
		return getValueAt(0, columnIndex).getClass();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// You can make any cell editable by changing this method
		return false;
	}

	public void setValueAt(Object value, int row, int col)
	{
		// Text is converted to Integer only when row 0 of that column already holds an Integer. A
		// failed parse is logged and the cell keeps its old value.
		if(data[0][col] instanceof Integer &&!(value instanceof Integer))
		{
			try
			{
				data[row][col] = new Integer(value.toString());
				fireTableCellUpdated(row, col);
			}
			catch(NumberFormatException e)
			{
this.logWriter.write("e" + e);
			}
		}
		else
		{
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}
	}

	public Object[][] getData()
	{
		return this.data;
	}

	/**
	 * Announces each row's removal from last to first, then initData rebuilds row blank rows and
	 * fires a structure change.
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
