/*
 * Provides a table that allows several separate row ranges to be selected and whose key handler
 * turns the Delete and Insert keys into calls that remove or insert scope panels for the selected
 * rows. Every constructor except the no-argument and sorter-only ones builds a DEIDTableHandler
 * bound to the table and registers it as key and mouse listener. The handler forwards nothing
 * unless it holds a RecordingListener, which only the sorter-and-listener constructor supplies at
 * construction time.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.flash.TableSorter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class DeidTable extends JTable {

	private DEIDTableHandler deidhandler = null;

	/**
	 * No handler is attached here, so the Delete and Insert keys have no effect on this table.
	 */
	public DeidTable() {
		super();
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(TableSorter sort){
		super(sort);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}	
	public DeidTable(Object[][] rowData, Object[] columnNames){
		super(rowData,columnNames);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(int numRows, int numColumns){
		super(numRows,numColumns);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	/**
	 * numRows and numColumns are unused; the row and column counts come from the sorter model.
	 */
	public DeidTable(TableSorter sort,int numRows, int numColumns,RecordingListener recordingListener ){
		super(sort);
		deidhandler = new DEIDTableHandler(this,recordingListener);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(Vector rowData, Vector columnNames){
		super(rowData,columnNames);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(DEIDTableModel dm){
		super(dm);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(TableModel dm, TableColumnModel cm){
		super(dm,cm);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	public DeidTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm){
		super(dm,cm,sm);
		deidhandler = new DEIDTableHandler(this);
		addKeyListener(deidhandler);
		addMouseListener(deidhandler);
		this.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	
	/**
	 * Looks up a column by identifier through JTable.getColumn, which throws
	 * IllegalArgumentException when no column matches.
	 */
	protected TableColumn columnModel(Object identifier ){
		return super.getColumn(identifier);
	}  

	public class DEIDTableHandler implements ListSelectionListener, KeyListener,
	MouseListener  {

		/**
		 * Target of Delete and Insert forwarding; it is null unless set through the two-argument
		 * constructor or setRecordingListener, and while it is null those keys are ignored.
		 */
		private RecordingListener recordingListener;
	
		/**
		 * Table whose current selection is read on each key press.
		 */
		private DeidTable deidtable;
		int deid = 0;

		

		
		public void setRecordingListener(RecordingListener recordingListener)
		{
			this.recordingListener = recordingListener;
		}
		public DEIDTableHandler(DeidTable deidtable, RecordingListener recordingListener) {
			this.deidtable = deidtable;
			this.recordingListener = recordingListener;

		}

		public DEIDTableHandler(DeidTable deidtable) {
			this.deidtable = deidtable;

		}

		public void mouseClicked(MouseEvent e) {		
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void valueChanged(ListSelectionEvent arg0) {
		}



		/**
		 * Only Delete and Insert act; the other tested keys have empty bodies.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_P) {   }
			if (e.getKeyCode() == KeyEvent.VK_T) {   }
			if (e.getKeyCode() == KeyEvent.VK_V) {
			}
			if (e.getKeyCode() == KeyEvent.VK_HOME) { }
			if (e.getKeyCode() == KeyEvent.VK_M) {   }
			if (e.getKeyCode() == KeyEvent.VK_E) {   } 
			// Passes the selected row count and the selected view row indices as JTable reports
			// them, without converting them to model rows; with nothing selected this sends zero
			// and an empty array.
			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
			    int[] rowsSelected =  deidtable.getSelectedRows();
		        int numrows = deidtable.getSelectedRowCount();
				if (recordingListener != null)
					 recordingListener.removeScopePanel(numrows,rowsSelected );
			}     
		    // Sends the same selection data as Delete, but to insertScopePanel.
		    if (e.getKeyCode() == KeyEvent.VK_INSERT) {
		          int[] rowsSelected =  deidtable.getSelectedRows();
		          int numrows = deidtable.getSelectedRowCount();
		          if (recordingListener != null)
	                  recordingListener.insertScopePanel(numrows,rowsSelected );
		    }
			if (e.getKeyCode() == KeyEvent.VK_Y) {   }
			if (e.getKeyCode() == KeyEvent.VK_TAB) {}
			if (e.getKeyCode() == KeyEvent.VK_R) {}
			if (e.getKeyCode() == KeyEvent.VK_F) {}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

	}
}
