/*
 * Extends JTable so the table can act as its own drag source, drag-gesture listener and drop
 * target. Only the Vector and DEIDTableModel constructors set this up. They create a DropTarget
 * that points back at the table, and they ask the shared default DragSource for two gesture
 * recognizers: one for the action held in dragAction and one for ACTION_MOVE. The other
 * constructors just build a plain JTable. When a gesture is recognized, the table first checks
 * that a cell is selected before it reads that cell.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table of the selected deids while sampling, registered as its own drag source and drop target.
 */
public class SelectedDeidTable extends JTable implements DragGestureListener, DragSourceListener, DropTargetListener {

    /**
     * Only the two drag-enabled constructors set this field; with every other constructor it stays
     * null.
     */
    DropTarget dropTarget = null;
    private DragSource dragSource;
    private DragGestureListener dgListener;
    private DragSourceListener dsListener;
    /**
     * The first gesture recognizer uses this action (copy); the second one always uses
     * ACTION_MOVE.
     */
    private int dragAction = DnDConstants.ACTION_COPY;

    public SelectedDeidTable() {
        super();
    }

    /**
     * Passes the flag straight to JTable's built-in drag support.
     */
    public void setDragEnabled(boolean datransferable) {
        super.setDragEnabled(datransferable);
    }

    public SelectedDeidTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    public SelectedDeidTable(DEIDSelectedTableModel deidselectedtablemodel) {
        super(deidselectedtablemodel);
    }

    public SelectedDeidTable(TableSorter sorter) {
        super(sorter);
    }

    public SelectedDeidTable(int rows, int columns) {
        super(rows, columns);
    }

    public SelectedDeidTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        // Making the table the listener of its own DropTarget sends the drop-target callbacks
        // below to this object.
        this.dropTarget = new DropTarget(this, this);
        this.dragSource = DragSource.getDefaultDragSource();
        this.dragSource.createDefaultDragGestureRecognizer(this, this.dragAction, this.dgListener);
        // This second recognizer, for ACTION_MOVE, reports the gestures it recognizes to this
        // table's dragGestureRecognized.
        this.dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
    }

    public SelectedDeidTable(DEIDTableModel deidtablemodel) {
        super(deidtablemodel);
        this.dropTarget = new DropTarget(this, this);
        this.dragSource = DragSource.getDefaultDragSource();
        this.dragSource.createDefaultDragGestureRecognizer(this, this.dragAction, this.dgListener);
        this.dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
    }

    public SelectedDeidTable(TableModel datamodel, TableColumnModel columnmodel) {
        super(datamodel, columnmodel);
    }

    public SelectedDeidTable(TableModel datamodel, TableColumnModel columnmodel, ListSelectionModel selectionmodel) {
        super(datamodel, columnmodel, selectionmodel);
    }

    public void dragDropEnd(DragSourceDropEvent event) {
    }

    public void dragEnter(DragSourceDragEvent event) {
    }

    /**
     * Finds a column by its identifier through JTable.getColumn, which throws
     * IllegalArgumentException when no column matches.
     */
    protected TableColumn columnModel(Object col1) {
        return super.getColumn(col1);
    }

    public void dragEnter(DropTargetDragEvent event) {
    }

    public void dragExit(DragSourceEvent event) {
    }

    public void dragExit(DropTargetEvent event) {
    }

    public void dragGestureRecognized(DragGestureEvent event) {
        int row = this.getSelectedRow();
        int col = this.getSelectedColumn();
        // getSelectedRow and getSelectedColumn return -1 when nothing is selected, so a gesture
        // with no selection (for example, row -1) stops here.
        if (row < 0 || col < 0) {
            return;
        }
        this.getValueAt(row, col);
    }

    public void dragOver(DragSourceDragEvent dse) {
    }

    public void dragOver(DropTargetDragEvent event) {
    }

    public void drop(DropTargetDropEvent event) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DropTargetDragEvent event) {
    }
}
