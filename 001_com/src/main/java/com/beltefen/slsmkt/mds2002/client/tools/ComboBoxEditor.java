/*
 * Table cell editor that is itself a combo box of the 1-based positions in the recording's deid
 * list, used to move a row's deid to another position. getTableCellEditorComponent stores the
 * edited row. Picking an item triggers fireEditingStopped, which parses the position, notifies
 * CellEditorListeners, swaps the two deids in a rebuilt list, passes that list to the
 * RecordingListener and asks it to refresh. A row must be stored before a selection is made,
 * because the swap uses the last stored row.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class ComboBoxEditor extends JComboBox
	implements TableCellEditor, Constants
{
	private RecordingListener recordingListener = null;
	protected EventListenerList listenerList = new EventListenerList();
	protected ChangeEvent changeEvent = new ChangeEvent(this);

	private int index = 0;
	private String currentValue = "";
	private String previousValue = null;
	/**
	 * Read once in the constructor, so the item count and the positions used by updateTable come
	 * from this list as it was then.
	 */
	private List deidList = null;
	private int currentRow = 0;
	private LogWriter logWriter = null;

	public ComboBoxEditor(RecordingListener recordingListener)
	{
		this.recordingListener = recordingListener;
		this.deidList = this.recordingListener.getRecordingList();
		this.logWriter = LogWriter.getInstance();

		this.setFont(new Font("dialog", Font.PLAIN, 11));

		//Fill combo box with the order numbers of the Deids....
		for(int i = 0; i < this.deidList.size(); i++)
		{
			// Items are Integers 1 to size, and fireEditingStopped turns them back into a position
			// by parsing their text.
			this.addItem(new Integer(i + 1));
		}

		// Added after the items so that the selection made while filling the list does not start a
		// swap.
		this.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				fireEditingStopped();
			}
		});
	}

	/**
	 * getTableCellEditorComponent
	 *
	 * @param jTable JTable
	 * @param object Object
	 * @param param boolean
	 * @param row int
	 * @param column int
	 * @return Component
	 */
	public Component getTableCellEditorComponent(JTable jTable, Object object,
		boolean param, int row, int column)
	{
		// Zero-based row kept for updateTable, which compares currentRow + 1 against the 1-based
		// positions.
		this.currentRow = row;

		return this;
	}

	/**
	 * Order matters here: index must hold the new position before updateTable runs, and listeners
	 * hear of the stop before the list is rebuilt and the panel refreshed.
	 */
	protected void fireEditingStopped()
	{
		//Set new value based on selected item....
		this.index = Integer.parseInt(this.getSelectedItem().toString());
		this.notifyListener();
		this.updateTable();
		this.setSelectedItem(this.getSelectedItem());
	}

	private void notifyListener()
	{
		// EventListenerList keeps class and listener pairs in one array, so the listener for a
		// match at i sits at i + 1.
		Object[] listeners = this.listenerList.getListenerList();

		for(int i = 0; i < listeners.length; i++)
		{
			if(listeners[i] == CellEditorListener.class)
			{
				((CellEditorListener)listeners[i + 1]).editingStopped(
					this.changeEvent);
			}
		}
	}

	/**
	 * Builds a copy of deidList in which the deid at the edited row and the deid at the chosen
	 * position are exchanged. For [A, B, C, D], edited row 0 and chosen position 3, the first pass
	 * finds C and A, and the second pass yields [C, B, A, D]. When the chosen position equals the
	 * row's own position, the first branch puts back the same deid, so the order is unchanged.
	 */
	private void updateTable()
	{
		int j = 0;
		JDeidNew deidToReplace = null;
		JDeidNew oldDeid = null;
		List updatedDeidList = new ArrayList();

		//Get old value...
		for(Iterator iter = this.deidList.iterator(); iter.hasNext(); )
		{
			j++;

			JDeidNew jdeid = (JDeidNew)iter.next();

			if(j == this.index)
				deidToReplace = jdeid;

			if(j == (this.currentRow + 1))
				oldDeid = jdeid;
		}

		j = 0;

		for(Iterator iter = this.deidList.iterator(); iter.hasNext(); )
		{
			j++;

			// Every branch advances the iterator exactly once, which keeps it in step with j and
			// keeps the new list the same length as the old one.
			if(j == this.index)
			{
				//Replace new Deid with old item location.....
				iter.next();
				updatedDeidList.add((JDeidNew)oldDeid);
			}
			else if(j == (this.currentRow + 1))
			{
				//Put old deid value into old location
				iter.next();
				updatedDeidList.add(deidToReplace);
			}
			else //Add deid to new updated list
			{
				updatedDeidList.add((JDeidNew)iter.next());
			}
		}

		this.logWriter.write("The size of the updatedDeidList is:" +
			updatedDeidList.size());

		//Swap deid values
		this.recordingListener.updateRecording(updatedDeidList);
		this.recordingListener.refreshPanel();
	}

	protected void fireEditingCanceled()
	{
		Object[] listeners = listenerList.getListenerList();

		for(int i = 0; i < listeners.length; i++)
		{
			if(listeners[i] == CellEditorListener.class)
			{
				((CellEditorListener)listeners[i + 1]).editingCanceled(
					changeEvent);
			}
		}
	}

	public Object getCellEditorValue()
	{
		return this.getSelectedItem();
	}

	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}

	public boolean isCellEditable(EventObject e)
	{
		return true;
	}

	/**
	 * Reports success without notifying listeners, because the stop notification comes from the
	 * action listener path.
	 */
	public boolean stopCellEditing()
	{
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}

	public void addCellEditorListener(CellEditorListener l)
	{
		this.listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l)
	{
		this.listenerList.remove(CellEditorListener.class, l);
	}

}
