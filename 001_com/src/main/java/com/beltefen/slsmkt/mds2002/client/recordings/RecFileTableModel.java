/*
 * Table model that holds recording rows in five columns: name, vehicle, template, date/time and
 * user name. Rows live in a plain array that addRow and deleteRow replace with a copy one row
 * larger or smaller, firing the matching row event. The row counter tracks the count that addRow
 * uses. Change events from a model passed to setModel are forwarded unchanged to this model's
 * listeners.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class RecFileTableModel extends AbstractTableModel implements TableModelListener, Constants {
    protected TableModel model;
    final String[] columnNames =
    {"Recording Name", "Vehicle", "Template", "Date/Time", "User Name"};
    private Object[][] data;


    int row = 0;

    public RecFileTableModel(int row) {
        this.row = row;
        initData(row);
    }

    public RecFileTableModel() {
        row = 0;
        initData(row);
    }

    public Object[][] getData() {
        return data;
    }

    /**
     * Replaces all data with row rows of empty strings and resets the counter; for example,
     * initData(3) gives a 3-by-5 array and fires one structure-changed event.
     */
    public void initData(int row) {
        data = new Object[row][5];
        for (int j = row - 1; j >= 0; j--) {
            for (int k = 0; k < 5; k++) {
                data[j][k] = new String();
            }
        }
        this.row = row;
        fireTableStructureChanged();
    }

    public TableModel getModel() {
        return model;
    }

    public void setModel(TableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    /**
     * Returns 1 after appending, or -1 with nothing changed when name is the very same object as
     * an existing first-column value. The test uses ==, so an equal string held in a different
     * object is still added. Appending to 2 rows builds a 3-row copy, puts the new row at index 2
     * and fires an insert for row 2.
     */
    public int addRow(Object name, Object vehicle, Object template, Object dateTime,
                      Object userName) {
        int error = 1;
        Object[][] dataTmp = new Object[row + 1][5];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < 5; j++) {
                if (j == 0 && name == data[i][j]) {
                    error = -1;
                    break;
                }
                dataTmp[i][j] = data[i][j];
            }
        }
        if (error > 0) {
            dataTmp[row][0] = name;
            dataTmp[row][1] = vehicle;
            dataTmp[row][2] = template;
            dataTmp[row][3] = dateTime;
            dataTmp[row][4] = userName;
            data = dataTmp;
            fireTableRowsInserted(row, row);
            row++;
        }
        return error;
    }

    /**
     * Needs at least one row: with none, the copy would have length -1 and creating the array
     * throws NegativeArraySizeException. The parameter hides the row field, so only this.row is
     * the counter.
     */
    public void deleteRow(int row) {
        int newRow = 0;
        Object[][] dataTmp = new Object[data.length - 1][5];
        for (int i = 0; i < data.length; i++) {
            if (!(row == i)) {
                for (int j = 0; j < 5; j++)
                    dataTmp[newRow][j] = data[i][j];
                newRow++;
            }
        }
        this.row--;
        data = dataTmp;
        fireTableRowsDeleted(row, row);
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    public Class getColumnClass(int c) {
        return super.getColumnClass(c);

    }


    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
        fireTableDataChanged();
    }

    // Tells listeners the table structure changed
    public void removeData() {
        fireTableStructureChanged();
    }

    /**
     * Relays events from the model given to setModel to this model's listeners.
     */
    public void tableChanged(TableModelEvent e) {

        fireTableChanged(e);
    }

    /**
     * Fires one delete event per row, from the last row down, then rebuilds the data with row2
     * empty rows.
     */
    public void removeAll(int row2) {
        for (int i = data.length - 1; i >= 0; i--)
            fireTableRowsDeleted(i, i);
        initData(row2);
    }


    private void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();

        for (int i = 0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j = 0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
        }
    }

}
