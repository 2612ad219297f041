package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sorter for TableModels. The sorter has a model (conforming to TableModel) and
 * itself implements TableModel. DTCTableSorter does not store or copy
 * the data in the TableModel, instead it maintains an array of
 * integers which it keeps the same size as the number of rows in its
 * model. When the model changes it notifies the sorter that something
 * has changed so that its internal array of integers
 * can be reallocated. As requests are made of the sorter (like
 * getValueAt(row, col) it redirects them to its model via the mapping
 * array. That way the DTCTableSorter appears to hold another copy of the table
 * with the rows in a different order. The sorting works by reordering
 * the DTCTableSorter.indexes array.
 */
public class  DTCTableSorter extends DTCTableMap 
{
    /**
     * indexes[i] is the model row shown at view row i; its length must equal the model row count,
     * which reallocateIndexes restores.
     */
    int indexes[];
    /**
     * Columns are compared in order and the first difference decides; sortByColumn always leaves
     * exactly one.
     */
    Vector sortingColumns = new Vector();
    boolean ascending = true;
    int compares;
    
    public  DTCTableSorter() 
    {
        indexes = new int[0]; // for consistency
    }
    
    public  DTCTableSorter(TableModel model) 
    {
        setModel(model);
    }
    
    public void addMouseListenerToHeaderInTable(JTable table) 
    {
         // Captured by the listener so header clicks sort through this sorter.
         DTCTableSorter sorter = this;
        final JTable tableView = table;
        tableView.setColumnSelectionAllowed(false);
        MouseAdapter listMouseListener = new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e) 
            {
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int column = tableView.convertColumnIndexToModel(viewColumn);
                if (e.getClickCount() == 1 && column != -1) 
                {
                    // A plain click sorts ascending, a shift-click descending; clicks outside any
                    // column give -1 and are ignored, as are second and later clicks of a
                    // multi-click.
                    boolean ascending = (e.getModifiers() & InputEvent.SHIFT_MASK) == 0;
                    sorter.sortByColumn(column, ascending);
                }
            }
        };
        
        JTableHeader th = tableView.getTableHeader();
        th.addMouseListener(listMouseListener);
    }
    
    public void checkModel() 
    {
        if (indexes.length != model.getRowCount()) 
        {
        }
    }
    
    /**
     * Returns the first non-zero column result, negated when descending; 0 means the rows tie on
     * every sorting column.
     */
    public int compare(int row1, int row2) 
    {
        compares++;
        for (int level = 0; level < sortingColumns.size(); level++) 
        {
            Integer column = (Integer)sortingColumns.elementAt(level);
            int result = compareRowsByColumn(row1, row2, column.intValue());
            if (result != 0) 
            {
                return ascending ? result : -result;
            }
        }
        return 0;
    }
    
    public int compareRowsByColumn(int row1, int row2, int column) 
    {
        // The branch is chosen from the column class the model declares, not from the runtime
        // class of each value.
        Class type = model.getColumnClass(column);
        TableModel data = model;
        
        // Check for nulls
        
        Object o1 = data.getValueAt(row1, column);
        Object o2 = data.getValueAt(row2, column);
        
        // If both values are null return 0
        if (o1 == null && o2 == null) 
        {
            return 0;
        }
        else if (o1 == null) 
        { // Define null less than everything.
            return -1;
        }
        else if (o2 == null) 
        {
            return 1;
        }
        
        // Only direct subclasses of Number compare numerically; a column declared as Number itself
        // falls through to the toString branch.
        if ( type.getSuperclass() == java.lang.Number.class )        
        {
            // Compared as doubles; NaN is neither less nor greater, so it ties with every value.
            double d1 = ((Number)data.getValueAt(row1, column)).doubleValue();
            double d2 = ((Number)data.getValueAt(row2, column)).doubleValue();
            
            if (d1 < d2) 
            {
                return -1;
            } 
            else if (d1 > d2) 
            {
                return 1;
            } 
            else 
            {
                return 0;
            }
            
        } 
        else if (type == java.util.Date.class) 
        {
            long n1 = ((Date)data.getValueAt(row1, column)).getTime();
            long n2 = ((Date)data.getValueAt(row2, column)).getTime();
            if (n1 < n2) 
            {
                return -1;
            } 
            else if (n1 > n2) 
            {
                return 1;
            }
            else 
            {
                return 0;
            }
        } 
        else if (type == String.class) 
        {
            String s1 = (String)data.getValueAt(row1, column);
            String s2 = (String)data.getValueAt(row2, column);
            int result = s1.compareTo(s2);
            if (result < 0) 
            {
                return -1;
            } 
            else if (result > 0) 
            {
                return 1;
            } 
            else 
            {
                return 0;
            }
        } 
        else if (type == Boolean.class) 
        {
            boolean b1 = ((Boolean)data.getValueAt(row1, column)).booleanValue();
            boolean b2 = ((Boolean)data.getValueAt(row2, column)).booleanValue();
            if (b1 == b2)
            {
                return 0;
            }
            else if (b1) // Define false < true
            {
                return 1;
            } 
            else 
            {
                return -1;
            }
        } 
        else 
        {
            // Any other type compares by toString, so numbers reaching here order as text, e.g.
            // "10" before "9".
            String s1 = data.getValueAt(row1, column).toString();
            String s2 = data.getValueAt(row2, column).toString();
            int result = s1.compareTo(s2);
            
            if (result < 0) 
            {
                return -1;
            } 
            else if (result > 0) 
            {
                return 1;
            } 
            else 
            {
                return 0;
            }
        }
    }
    
    public Object getValueAt(int row, int column) 
    {
        checkModel();
        return model.getValueAt(indexes[row], column);
    }
    
    /**
     * sort() does not use this; it swaps positions i and j whenever compare returns exactly -1.
     */
    public void n2sort() 
    {
        for (int i = 0; i < getRowCount(); i++) 
        {
            for (int j = i+1; j < getRowCount(); j++)
            {
                if (compare(indexes[i], indexes[j]) == -1) 
                {
                    swap(i, j);
                }
            }
        }
    }
    
    // Merge sort shuttling the values between the two arrays. It
    // requires twice the space of an in-place algorithm, but unlike
    // qsort it is stable.
    public void shuttlesort(int from[], int to[], int low, int high) 
    {
        // Ranges of fewer than two elements are already sorted; because the recursion swaps from
        // and to at each level, the merged result always lands in to.
        if (high - low < 2) 
        {
            return;
        }
        // For low 0 and high 5 the halves are [0, 2) and [2, 5).
        int middle = (low + high)/2;
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);
        
        int p = low;
        int q = middle;
        
        /* This is an optional short-cut; at each recursive call,
        check to see if the elements in this subset are already
        ordered.  If so, no further comparisons are needed; the
        sub-array can just be copied.  The array must be copied rather
        than assigned otherwise sister calls in the recursion might
        get out of sinc.  When the number of elements is three they
        are partitioned so that the first set, [low, mid), has one
        element and and the second, [mid, high), has two. We skip the
        optimisation when the number of elements is three or less as
        the first compare in the normal merge will produce the same
        sequence of steps. */
        
        if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0) 
        {
            for (int i = low; i < high; i++)
            {
                to[i] = from[i];
            }
            return;
        }
        
        // A normal merge.
        
        for (int i = low; i < high; i++) 
        {
            // Ties take the left element, so rows that compare equal keep their previous relative
            // order.
            if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) 
            {
                to[i] = from[p++];
            }
            else 
            {
                to[i] = from[q++];
            }
        }
    }
    
    public void sort(Object sorter) { checkModel();
    compares = 0;
    // Both arrays must start with the same contents, since each serves as the source at
    // alternating recursion levels; the final order ends up in indexes.
    int temp[] = (int[])indexes.clone();
    
    shuttlesort(temp, indexes, 0, indexes.length);
    }
    
    public void sortByColumn(int column) 
    {
        sortByColumn(column, true);
    }
    
    public void sortByColumn(int column, boolean ascending) 
    {
        // Any earlier sorting column is replaced, so only one column decides the order.
        this.ascending = ascending;
        sortingColumns.removeAllElements();
        sortingColumns.addElement(new Integer(column));
        sort(this);
        // Sent through super because this class's tableChanged would reset indexes to the identity
        // order and undo the sort.
        super.tableChanged(new TableModelEvent(this));
    }
    
    public void swap(int i, int j) 
    {
        int tmp = indexes[i];
        indexes[i] = indexes[j];
        indexes[j] = tmp;
    }
    
    // The mapping only affects the contents of the data rows.
    // Pass all requests to these rows through the mapping array: "indexes".
    
    public void tableChanged(TableModelEvent e) 
    {
        // Any model change discards the current sort and restores model order before listeners are
        // told.
        reallocateIndexes();
        super.tableChanged(e);
    }
    
    public void reallocateIndexes() 
    {
	int rowCount = model.getRowCount();
        
        // Set up a new array of indexes with the right number of elements
	// for the new data model.
	indexes = new int[rowCount];
	
	// Initialise with the identity mapping.
        for (int row = 0; row < rowCount; row++) 
        {
            indexes[row] = row;
        }
    }
    
    public void setModel( TableModel newModel )
    {
	// The model must be set first because reallocateIndexes reads its row count.
	super.setModel( newModel );
	reallocateIndexes();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
	checkModel();
        // Writes go to the model row that the view row maps to.
        model.setValueAt(aValue, indexes[row], column);
    }
}
