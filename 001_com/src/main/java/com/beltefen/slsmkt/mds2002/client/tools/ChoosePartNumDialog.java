/*
 * Shows a modal dialog in which the user picks one base part number, then reports the matching
 * vehicle module back to a RecordingListener. The constructor builds fixed-position panels through
 * lazy getters. It then fills the list from the exception records whose module identifier belongs
 * to one of the supplied modules, keeping those records in filteredMdulExcepList. On OK, the
 * selected part number leads back through that list to a module identifier and then to the module,
 * which is passed to setModuleObjectList inside a list. Cancel passes null instead, and both
 * buttons dispose the dialog.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListener;
import com.beltefen.slsmkt.mds2002.common.domain.JModule;
import com.beltefen.slsmkt.mds2002.common.domain.JModuleException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ChoosePartNumDialog extends JDialog implements Constants {
	
	private javax.swing.JPanel ChoosePartNumDialogPane = null;
	private javax.swing.JPanel JDialogContentPane = null;
	private JPanel bottomPanel = null;
	private UIFButton cancelButton= null;
	private javax.swing.JLabel SystemLabel = null;
	private javax.swing.JTextArea messageTextArea = null;
	private JPanel middlePanel = null;
	private UIFButton okButton = null;
	private JList partNumbersList = null;
	JScrollPane scrollPane =null;
	private javax.swing.JLabel partNumsLabel = null;
	private javax.swing.JTextField systemField = null;
	private JPanel systemPanel = null;
	private JPanel topPanel = null;
	private DefaultListModel partNumbersListModel = null;
	private List moduleList=null;
	private List moduleExceptionInfo= null;
	private RecordingListener recordingListener=null;
	private JModule module= null;
	private JModuleException moduleException=null;
	/**
	 * Identifiers of moduleList in list order, used to filter the exception records.
	 */
	private int [] moduleIDs= null;
	/**
	 * Exception records in the same order as the entries added to the list model.
	 */
	List filteredMdulExcepList = new ArrayList();
	/**
	 * Stays 0 unless the selected part number matches a record.
	 */
	private int selectedModuleID=0;
	private List filteredModuleList= new ArrayList(); 

	public ChoosePartNumDialog(RecordingListener listener, List module, List exception) {
		this.recordingListener=listener;
		this.moduleList=module;
		this.moduleExceptionInfo=exception;
		this.setName("ChoosePartNumDialog");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setModal(true);
		setResizable(false);
		// Places the dialog a sixth of the screen width and a fifth of its height from the
		// top-left corner: on a 1200 by 1000 screen that is (200, 200).
		Dimension size=getToolkit().getScreenSize();
		setLocation(size.width/6,size.height/5);
		setSize(568, 349);
		setTitle("ChoosePartNumDialog");
		// Building the content pane creates systemField and partNumbersListModel, which loadData
		// writes to, so this call must come first.
		setContentPane(getJDialogContentPane());
		loadData();
		// A modal show() blocks until the dialog is disposed, either by a button after it has
		// called the listener or by closing the window, which calls nothing.
		show();
	}
	
	/*
	 * This method is used populate the Module/ModuleException data
	 */
	private void loadData(){
		moduleIDs=new int[moduleList.size()];
		if( moduleList!=null){
			Iterator iterator=moduleList.iterator();
			int index = 0;
			while (iterator.hasNext()) {
				module = (JModule) iterator.next();
				moduleIDs[index]=module.m_iVhclMdulIdent;
				System.out.println("The serCatg is:"+module.m_ServCatgy);
				// Each module overwrites the field, so it ends up showing the last module's
				// service category.
				systemField.setText(module.m_ServCatgy);
				index++;
			}
		}
		if(moduleExceptionInfo!=null){
			Iterator outerIterator=moduleExceptionInfo.iterator();
			while( outerIterator.hasNext()){
				// moduleExceptionInfo is a list of lists of exception records, and every inner
				// record is checked.
				List innerList =(List)outerIterator.next();
				Iterator innerItr = innerList.iterator();
				while(innerItr.hasNext()){
					 moduleException=(JModuleException)innerItr.next();
					System.out.println("The basePartNumber is:"+moduleException.basePartNum);
					// A record is added once if its identifier matches any loaded module; records
					// that share a base part number appear as separate list entries.
					for(int i=0;i<moduleIDs.length;i++){
						 if(moduleException.m_iVhclMdulIdent==moduleIDs[i]){
							 partNumbersListModel.addElement(moduleException.basePartNum);
							 filteredMdulExcepList.add(moduleException);
							 break;
						 }
					}
				}
			}
		}
	}
	
	
	private JPanel getbottomPanel() {
		if(bottomPanel == null) {
			bottomPanel = new JPanel();
			bottomPanel.setName("bottomPanel");
			// With a null layout here and in the other panels, every child relies on its setBounds
			// values.
			bottomPanel.setLayout(null);
			bottomPanel.setBounds(17, 267, 509, 59);
			// The getter calls inside the block return the field assigned just above, so they
			// create nothing new; the same holds in the other panel getters.
			getbottomPanel().add(getokButton(), getokButton().getName());
			getbottomPanel().add(getcancelButton(), getcancelButton().getName());
		}
		return bottomPanel;
	}
	
	private JButton getcancelButton() {
		if(cancelButton == null) {
			cancelButton = new UIFButton("Cancel");
			cancelButton.setName("cancelButton");
			cancelButton.setText("Cancel");
			cancelButton.setBounds(149, 16, 85, 25);
			// Each button gets its own ButtonHandler, which tells the buttons apart by event
			// source.
			cancelButton.addActionListener(new ButtonHandler());
		}
		return cancelButton;
	}
	
	private javax.swing.JPanel getChoosePartNumDialogPane() {
		if(ChoosePartNumDialogPane == null) {
			ChoosePartNumDialogPane = new javax.swing.JPanel();
			ChoosePartNumDialogPane.setName("ChoosePartNumDialogPane");
			ChoosePartNumDialogPane.setLayout(null);
			getChoosePartNumDialogPane().add(gettopPanel(), gettopPanel().getName());
			getChoosePartNumDialogPane().add(getmiddlePanel(), getmiddlePanel().getName());
			getChoosePartNumDialogPane().add(getsystemPanel(), getsystemPanel().getName());
			getChoosePartNumDialogPane().add(getbottomPanel(), getbottomPanel().getName());
		}
		return ChoosePartNumDialogPane;
	}
	
	private javax.swing.JPanel getJDialogContentPane() {
		if(JDialogContentPane == null) {
			JDialogContentPane = new javax.swing.JPanel();
			JDialogContentPane.setName("JDialogContentPane");
			JDialogContentPane.setLayout(new java.awt.BorderLayout());
			getJDialogContentPane().add(getChoosePartNumDialogPane(), java.awt.BorderLayout.CENTER);
		}
		return JDialogContentPane;
	}
	
	private javax.swing.JLabel getSystemLabel() {
		if(SystemLabel == null) {
			SystemLabel = new javax.swing.JLabel();
			SystemLabel.setName("SystemLabel");
			SystemLabel.setText("System  :");
			SystemLabel.setBounds(26, 22, 73, 21);
			SystemLabel.setForeground(new Color(0,0,0));
		}
		return SystemLabel;
	}
	
	private javax.swing.JTextArea getmessageTextArea() {
		if(messageTextArea == null) {
			messageTextArea = new javax.swing.JTextArea();
			messageTextArea.setName("messageTextArea");
			messageTextArea.setBounds(21, 8, 500, 55);
			messageTextArea.setEditable(false);
			messageTextArea.setText("The vehicle specified on the template can be equipped with several types of\nEngine Controllers. Please Select the Part Number that is appropriate for\nyour vehicle. Clicking Cancel will abort the template validation/download process."); 
			messageTextArea.setFont(new Font("dialog",1, 12));
			messageTextArea.setBackground(new Color(204,204,204));
			messageTextArea.setForeground(Color.black);
		}
		return messageTextArea;
	}
	
	private JPanel getmiddlePanel() {
		if(middlePanel == null) {
			middlePanel = new JPanel();
			middlePanel.setName("middlePanel");
			middlePanel.setLayout(null);
			middlePanel.setBounds(17, 134, 511, 133);
			getmiddlePanel().add(getpartNumsLabel(), getpartNumsLabel().getName());
			getmiddlePanel().add(getpartNumbersScrollPane(), getpartNumbersScrollPane().getName());
		}
		return middlePanel;
	}
	
	private UIFButton getokButton() {
		if(okButton == null) {
			okButton = new UIFButton("OK");
			okButton.setName("okButton");
			okButton.setBounds(32, 16, 85, 25);
			okButton.addActionListener(new ButtonHandler());
		}
		return okButton;
	}
	
	private JScrollPane getpartNumbersScrollPane() {
		// Guarded on the list rather than the pane, since both are created together here and
		// loadData needs the list model.
		if(partNumbersList == null) {
			partNumbersList = new JList();
			partNumbersList.setFont(new Font("dialog",1, 12));
			partNumbersList.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
			partNumbersListModel = new DefaultListModel();
			partNumbersList.setModel(partNumbersListModel);
			scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setName("scrollPane");
			scrollPane.getViewport().setView(partNumbersList);
			scrollPane.setBounds(27, 35, 245, 89);
			}
		return scrollPane;
	}
	
	private javax.swing.JLabel getpartNumsLabel() {
		if(partNumsLabel == null) {
			partNumsLabel = new javax.swing.JLabel();
			partNumsLabel.setName("partNumsLabel");
			partNumsLabel.setText("Part Number(s):");
			partNumsLabel.setBounds(29, 14, 107, 14);
			partNumsLabel.setForeground(new Color(0,0,0));
		}
		return partNumsLabel;
	}
	
	private javax.swing.JTextField getsystemField() {
		if(systemField == null) {
			systemField = new javax.swing.JTextField();
			systemField.setName("systemField");
			systemField.setBounds(119, 22, 146, 27);
		}
		return systemField;
	}
	
	private JPanel getsystemPanel() {
		if(systemPanel == null) {
			systemPanel = new JPanel();
			systemPanel.setName("systemPanel");
			systemPanel.setLayout(null);
			systemPanel.setBounds(17, 70, 510, 64);
			getsystemPanel().add(getSystemLabel(), getSystemLabel().getName());
			getsystemPanel().add(getsystemField(), getsystemField().getName());
		}
		return systemPanel;
	}
	
	private JPanel gettopPanel() {
		if(topPanel == null) {
			topPanel = new JPanel();
			topPanel.setName("topPanel");
			topPanel.setLayout(null);
			topPanel.setBounds(17, 17, 509, 58);
			gettopPanel().add(getmessageTextArea(), getmessageTextArea().getName());
		}
		return topPanel;
	}
	
	private void showInfo(String string) {
		// Uses the dialog as the parent of the information message.
		UIFUserInfo.showInformation(ChoosePartNumDialog.this, string);
	}
	
	class ButtonHandler implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == okButton) {
				// Without a selection the message is shown and the dialog stays open without
				// calling the listener.
				if(partNumbersList.getSelectedIndex()<0){
					showInfo("No PartNumber has been selected");
					return;
				}
				// The selected values are the base part number strings added in loadData.
				String completePartNumber=((String)partNumbersList.getSelectedValue()).trim();
				Iterator iter= filteredMdulExcepList.iterator(); 
				while( iter.hasNext()){
					moduleException=(JModuleException)iter.next();
					// The first record with an equal base part number decides the module, even
					// when several records share that number.
					if(completePartNumber.equals(moduleException.basePartNum)){
						selectedModuleID=moduleException.m_iVhclMdulIdent;
						break;
					}
				}
				// If no record matched, the module list stays empty and an empty list is handed
				// over.
				if(selectedModuleID!=0){
					Iterator iterator=moduleList.iterator();
					while(iterator.hasNext()){
						module=(JModule)iterator.next();
						// Only the first module with that identifier is added.
						if(selectedModuleID== module.m_iVhclMdulIdent){
							filteredModuleList.add(module);
							break;
						}
					}
				}
				recordingListener.setModuleObjectList(filteredModuleList);
				dispose();
			}
			if(e.getSource() == cancelButton) {
				// Null, unlike the possibly empty list sent by OK, marks cancellation to the
				// listener.
				recordingListener.setModuleObjectList(null);
				dispose();
			}
		}
	}
}
