/*
 * Declares the operations for growing a table's grid of cell attributes and for reading or setting
 * its size.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.Dimension;

public interface CellAttribute {

    public void addColumn();
    public void addRow();
    public void insertRow(int row);
    public Dimension getSize();
    public void setSize(Dimension size);

}
