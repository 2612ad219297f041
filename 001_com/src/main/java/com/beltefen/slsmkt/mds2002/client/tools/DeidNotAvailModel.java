/*
 * Keeps a two-column grid of signal names and types, rebuilt as a new array on every add or
 * delete, and fires Swing table events for each change. initData fills the grid with blank strings
 * and sets the row counter to its length, so addRow appends after those blank rows.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class DeidNotAvailModel extends AbstractTableModel  {
	

	protected TableModel model;

	private String trueString = "T";
	private int row = 0;
	final String[] columnNames = {"Signal Name", "Type"}; 
	private Object[][] data =	null;

    public DeidNotAvailModel(int rows) {
        initData(rows);
    }
     
    public DeidNotAvailModel() {
        initData(55);
    }
    
    /**
     * del must index an existing row; later rows shift up by one.
     */
    public void deleteRow(int del) {
      int ndx = 0;
		Object[][] dataNew = new Object[data.length-1][2];
		for (int jj = 0; jj < data.length; jj++) {
			if ( 	del != jj){
            for (int i = 0; i < 2; i++) {
                dataNew[ndx][i] = data[jj][i];
            }
            ndx++;
			}
		}
		row -= 1;
		data = dataNew;		
		fireTableRowsDeleted(del, del);		
     }

    /**
     * Returns 1 after appending, or -1 and changes nothing when deid is the same object (compared
     * with ==) as a column-0 value already present. For example, after initData(0), adding A gives
     * one row and returns 1, and adding that same A again returns -1.
     */
    public int addRow(Object deid, Object type) {
    	int result = 1;
		Object[][] dataNew = new Object[row + 1][2];
		for (int jj = 0; jj < row; jj++) {
			for (int i = 0; i < 2; i++) {
				if ( i == 0){
					if ( deid == data[jj][i]){
						result = -1;
						break;
					}
				}	
				dataNew[jj][i] = data[jj][i];
			}
		}
		if ( result > 0){
			dataNew[row][0] = deid;
			dataNew[row][1] = type;
			data = dataNew;
			fireTableRowsInserted(row, row);
		    row++;
		}
		return result;
     }

	
	public void initData(int rows) {
		data =	new Object[rows][2];
        int i;
        for (int j = rows - 1; j >= 0; j--)
            for (i = 0; i < 2; i++){
               data[j][i] = new String();
            }     
       row = rows;
       fireTableStructureChanged();
	}

	
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }


    /**
     * With only two columns, no cell is editable.
     */
    public boolean isCellEditable(int row, int col) {
        if (col < 2) 
      	return false;
        else 
      	return true;
    }


    public void setValueAt(Object value, int row, int col) {
      // Integer columns are detected from row 0; text that does not parse is printed, the cell
      // keeps its old value and no event fires.
      if (data[0][col] instanceof Integer && !(value instanceof Integer)) {
            try {
            	data[row][col] = new Integer(value.toString());
                fireTableCellUpdated(row, col);
            } 
            catch (NumberFormatException e)
            {
            	System.out.println("e"+e);
            }
        } 
        else {
        	data[row][col] = value;
        	fireTableCellUpdated(row, col);
        }
    }

    
    public Object[][] getData() {
		  return data;
	}

	/**
	 * Announces each row's removal from last to first before rebuilding the grid with blank rows.
	 */
	public void clearTable(int rows) {
	    for (int j = data.length-1 ; j >= 0; j--)
	         fireTableRowsDeleted(j, j);
		initData(rows);
	}

}
