package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.client.tools.DTCTableSorter;

import javax.swing.table.TableModel;

/**
 * The column sorter of the DEID tables: the DTC table's sorter under the name its users import.
 */
public class TableSorter extends DTCTableSorter
{
    public TableSorter(TableModel model)
    {
        super(model);
    }
}
