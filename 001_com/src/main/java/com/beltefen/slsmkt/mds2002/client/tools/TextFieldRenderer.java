package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

/**
 *
 * This class implements the editing of the posioning index shown in the selcted deid table.Here the editing is done by changing the value
 * of element in the text field by the user.This is implemented by having a call back fro the actionListener added on the item.
 *This class is used in customizing the editing of the sampling and selcted deids name table. 
 */

public class TextFieldRenderer extends JTextField implements TableCellEditor{
  private RecordingListener recordingListener=null;
    protected EventListenerList listenerList = new EventListenerList();
    protected ChangeEvent changeEvent = new ChangeEvent(this);
    private int index=0;
    private String currentValue="";
    private String previousValue=null;
    private List deidList=null;
    private int currentRow=0;
    private LogWriter logWriter=null;
  /**
   * @param recordingListener
   */
  public TextFieldRenderer(RecordingListener recordingListener ) {
   this.recordingListener=recordingListener;
   this.deidList=recordingListener.getRecordingList();
   this.logWriter=LogWriter.getInstance();
   // Pressing Enter in the field fires this action, which validates the entry and, when it is
   // valid, reorders the list.
   this.addActionListener(new ActionListener() {
     

      public void actionPerformed(ActionEvent e) {
            	fireEditingStopped();      
      }   	
    });
  }

//Implements the <code>TableCellEditor</code> interface.
  public Component getTableCellEditorComponent(JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column) {
    
    // The row is kept because fireEditingStopped treats currentRow+1 as the 1-based position being
    // moved. value must not be null, since toString is called on it.
    currentRow=row;
    this.setText(value.toString());
    return this;
  }
  
  

    /**
     * Accepts only an integer from 1 to deidList.size(). On bad input it shows an error, resets
     * the text to the row's own 1-based position and still notifies listeners, so the table leaves
     * edit mode. For example, with 5 deids and an entry of 7, the text goes back to currentRow+1.
     */
    protected void fireEditingStopped() {
      try{
         
         index=Integer.parseInt(this.getText());
      	}catch(NumberFormatException exception){
		UIFUserInfo.showError(this,"Enter a Number");
		this.setText(new Integer(currentRow+1).toString());
		notifyListener();
		return;
      		}
      	if((index<1)||(index>(deidList.size()))){
      	   UIFUserInfo.showError(this,"Enter a Number in between 1 and "+deidList.size());
      	   this.setText(new Integer(currentRow+1).toString());
      	   notifyListener();
      	   return;	
      	} 
      	// Listeners are told that editing stopped before the list is rebuilt and the panel
      	// refreshed.
      	notifyListener();
      	updateTable();
      	this.setText(this.getText());
       
      
      
    }
    
    /**
     * getListenerList returns class and listener pairs, so each listener sits at i+1, right after
     * its class.
     */
    private void notifyListener(){
       Object[] listeners = listenerList.getListenerList();
        // Notify every registered CellEditorListener
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == CellEditorListener.class) {
                ((CellEditorListener) listeners[i+1]).editingStopped(changeEvent);
            }
        }
    }
    
    // Swaps the deid at the edited row with the deid at the entered position
    private void updateTable(){
       int count=0;
       JDeidNew requiredDeid=null,currentDeid=null;
       
       List updatedDeidList=new ArrayList();
       // This iterator is only used by the second pass. The first pass has its own iterator, so
       // this one still starts at the head.
       Iterator iterator=deidList.iterator();
       // The first pass finds the deids at the entered position and at the edited row's position.
       for(Iterator iter=deidList.iterator();iter.hasNext();){
          count=count+1;
          JDeidNew j = (JDeidNew)iter.next();
          if(count==index)
             requiredDeid=j;
          if(count==currentRow+1)
              currentDeid=j;
       }
       count=0;
      // The second pass copies the list with those two deids exchanged. Every other deid keeps its
      // place, and the size stays the same.
      while(iterator.hasNext()){
      count=count+1;
      if(count==index){
         iterator.next();
         updatedDeidList.add(currentDeid);
         }
      else if(count==currentRow+1){
         iterator.next();
         updatedDeidList.add(requiredDeid);
        }
      else
         updatedDeidList.add((JDeidNew)iterator.next());}
      logWriter.write("The size of the updatedDeidList is:"+updatedDeidList.size());
      recordingListener.updateRecording(updatedDeidList);
      recordingListener.refreshPanel();
      
    }
    
    

    protected void fireEditingCanceled() {
       Object[] listeners = listenerList.getListenerList();
        // Notify every registered CellEditorListener
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == CellEditorListener.class) {
                ((CellEditorListener) listeners[i+1]).editingCanceled(changeEvent);
            }
        }
    }


    /**
     * Returns the raw text, not a parsed number.
     */
    public Object getCellEditorValue() {
        return this.getText();
    }

    public void cancelCellEditing() {
     fireEditingCanceled();
    }

    public boolean isCellEditable(EventObject anEvent) {
     return true;
    }

    

    /**
     * Validates and notifies listeners through fireEditingStopped, as on Enter, then returns
     * true.
     */
    public boolean stopCellEditing() {
     fireEditingStopped();
     return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }
    
    
/**
     * Adds a listener to the list that's notified when the editor
     * stops, or cancels editing.
     *
     * @param l the CellEditorListener
     */
    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    /**
     * Removes a listener from the list that's notified
     *
     * @param l the CellEditorListener
     */
    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }
}
