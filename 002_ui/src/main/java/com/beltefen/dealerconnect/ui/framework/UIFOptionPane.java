package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.i18n.UIFI18N;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

/**
 * Option pane that replaces the standard buttons with UIFButton instances labelled through
 * UIFI18N. Clicks are mapped back to JOptionPane result codes.
 */
public class UIFOptionPane extends JOptionPane {
	
    /**
     * Self reference so that the inner listener class can reach this pane.
     */
    UIFOptionPane pane = this;

    /**
     * The no-argument constructor keeps the standard buttons, because changeDefaultButtons is not
     * called.
     */
    public UIFOptionPane() {
        super();
    }
    
    public UIFOptionPane(Object message) {
        super(message);
        
        // Passing -1 falls into the default case below, which shows a single OK button.
        changeDefaultButtons(-1,null,null);
    }
    public UIFOptionPane(Object message, int messageType) {
        super(message,messageType);

        changeDefaultButtons(-1,null,null);
    }
    public UIFOptionPane(Object message, int messageType, int optionType) {
        super(message,messageType,optionType);

        changeDefaultButtons(optionType,null,null);
    }
    public UIFOptionPane(Object message, int messageType, int optionType, Icon icon) {
        super(message,messageType,optionType,icon);

        changeDefaultButtons(optionType,null,null);
    }
    public UIFOptionPane(Object message, int messageType,
                      int optionType, Icon icon,
                      Object[] options) {
        super(message,messageType,optionType,icon,options);

        // The caller's options only choose which button starts selected. setOptions in
        // changeDefaultButtons replaces them with the UIFButtons.
        changeDefaultButtons(optionType,options,null);
    }
    public UIFOptionPane(Object message, int messageType,
                      int optionType, Icon icon,
                      Object[] options, Object initialValue) {
        super(message,messageType,optionType,icon,options,initialValue);

        changeDefaultButtons(optionType,options,initialValue);
    }
    public UIFOptionPane(JEditorPane message, int messageType,
                      int optionType, Icon icon,
                      Object[] options, Object initialValue) {
        super(message,messageType,optionType,icon,options,initialValue);

        changeDefaultButtons(optionType,options,initialValue);
    }


    public void changeDefaultButtons(int optionType,Object[] options,Object initialValue) {
        int cnt = 0;

        // cnt becomes the last index whose option equals initialValue, or 0 when none matches.
        // Example: options {"A","B"} with initialValue "B" gives 1. An index past the button count
        // of the option type (2 or 3) selects the first button, as no match does. Entries of
        // options must not be null.
        if(options!=null && initialValue!=null) {
            for(int i=0; i < options.length; i++){
                if(options[i].equals(initialValue)){
                    cnt = i;
                }
            }
        }
        // The index order is fixed as 0 Yes, 1 No, 2 Ok, 3 Cancel. ButtonActionListener relies on
        // these indices.
        UIFButton defaultButtons[] = new UIFButton[4];

        defaultButtons[0] = new  UIFButton(UIFI18N.getString("dc.Yes"));
        defaultButtons[1] = new  UIFButton(UIFI18N.getString("dc.No"));
        defaultButtons[2] = new  UIFButton(UIFI18N.getString("dc.Ok"));
        defaultButtons[3] = new  UIFButton(UIFI18N.getString("dc.Cancel"));

        Object [] buttonsArray = null;
        //setup the ordering according to JOptionPane API
        switch (optionType) {
            case JOptionPane.YES_NO_OPTION:
                buttonsArray = new Object [] {
                                defaultButtons[0],
                                defaultButtons[1]
                                };
                // The initial selection is the button at the same position as initialValue held in
                // the caller's options.
                setInitialValue(buttonsArray[cnt < buttonsArray.length ? cnt : 0]);
                break;

            case JOptionPane.YES_NO_CANCEL_OPTION:
                buttonsArray = new Object [] {
                                defaultButtons[0],
                                defaultButtons[1],
                                defaultButtons[3]
                                };
                setInitialValue(buttonsArray[cnt < buttonsArray.length ? cnt : 0]);
                break;

            case JOptionPane.OK_CANCEL_OPTION:
                buttonsArray = new Object [] {
                                defaultButtons[2],
                                defaultButtons[3]
                                };
                setInitialValue(buttonsArray[cnt < buttonsArray.length ? cnt : 0]);
                break;

            // DEFAULT_OPTION and any unknown type show only OK, and no initial selection value is
            // set.
            default: buttonsArray = new Object [] {defaultButtons[2]};
        }

        setOptions(buttonsArray);

        // Now, make sure that the listeners are hooked up correctly.
        ActionListener actionListener;

        // All four buttons get a listener, including those not shown for this option type.
        for (int i = 0; i < 4; i++) {
            actionListener = createButtonActionListener(i);
            defaultButtons[i].addActionListener(actionListener);
        }
    }


    /** Factory method for generating the listeners for each button.
     * This way, subclasses can make different choices on how to
     * hook up the listeners.
     *
     * @param subIdx the index of the button (Yes, No, Ok, Cancel)
     */
    protected ActionListener createButtonActionListener(int subIdx) {
            return new  ButtonActionListener(subIdx);
    }


    /**
     * Turns a button click into the pane's value. The value is an Integer result code, never the
     * button object itself.
     */
    public class ButtonActionListener implements ActionListener {

		protected int buttonIndex;
    	
		public ButtonActionListener(int subIndex) {
    		buttonIndex = subIndex;
    	}

    	public void actionPerformed(ActionEvent ae) {
        int optionType = pane.getOptionType();
    	Object [] array = pane.getOptions();
        
    	switch (buttonIndex) {

    		case 0: {
    	            // If it is Yes...
                    pane.setValue(new  Integer(JOptionPane.YES_OPTION));
    	            break;
                }
    		case 1: {
    	            // it is No...
                    pane.setValue(new  Integer(JOptionPane.NO_OPTION));
    	            break;
                }
    		// OK reports YES_OPTION. In JOptionPane this equals OK_OPTION, as both are 0.
    		case 2: {
    	            // it is ok...
                    pane.setValue(new  Integer(JOptionPane.YES_OPTION));
    	            break;
                }
    		case 3: {
    	            // it is cancel...
                    pane.setValue(new  Integer(JOptionPane.CANCEL_OPTION));
    	            break;
                }
    		default: {
    	            ;
                }
        }
    }

}


    /**
     * Defaults to the title "Select an Option" with Yes, No and Cancel buttons.
     */
    public static int showConfirmDialog(Component parentComponent, Object message) {
        return showConfirmDialog(parentComponent, message, "Select an Option",
                                 JOptionPane.YES_NO_CANCEL_OPTION);
    }


    public static int showConfirmDialog(Component parentComponent, Object message,
                                        String title, int optionType) {
        return showConfirmDialog(parentComponent, message, title, optionType,
                                 JOptionPane.QUESTION_MESSAGE);
    }


    public static int showConfirmDialog(Component parentComponent, Object message,
                                        String title, int optionType,
                                        int messageType) {
        return showConfirmDialog(parentComponent, message, title, optionType,
                                 messageType, null);
    }


    public static int showConfirmDialog(Component parentComponent, Object message,
                                        String title, int optionType,
                                        int messageType, Icon icon) {
        return showOptionDialog(parentComponent, message, title, optionType,
                                messageType, icon, null, null);
    }

/**
 * Brings up a dialog with a specified icon, where the initial choice is
 * determined by the <code>initialValue</code> parameter and
 * the number of choices is determined by the <code>optionType</code> parameter.
 * <p>
 * The <code>optionType</code> parameter can be one of the following:
 * <code>JOptionPane.DEFAULT_OPTION</code>,
 * <code>JOptionPane.YES_NO_OPTION</code>,
 * <code>JOptionPane.YES_NO_CANCEL_OPTION</code>, or
 * <code>JOptionPane.OK_CANCEL_OPTION</code>.
 * The <code>messageType</code> parameter is primarily used to specify
 * a default icon if the <code>icon</code> parameter is <code>null</code>.
 * The <code>messageType</code> parameter can be one of the following:
 * <code>JOptionPane.ERROR_MESSAGE</code>,
 * <code>JOptionPane.INFORMATION_MESSAGE</code>,
 * <code>JOptionPane.WARNING_MESSAGE</code>,
 * <code>JOptionPane.QUESTION_MESSAGE</code>,
 * or <code>JOptionPane.PLAIN_MESSAGE</code>.
 *
 * @param parentComponent determines the frame
 *	  in which the dialog is displayed;
 *	  if <code>null</code>, or if the <code>parentComponent</code>
 *	  has no <code>Frame</code>, a default <code>Frame</code> is used
 * @param message	 the <code>Object</code> to display in the dialog;
 *	  a <code>Component</code> object is rendered as a <code>Component</code>;
 *	  a <code>String</code> object is rendered as a string; other objects
 *	  are converted to a <code>String</code> using the <code>toString</code>
 *	  method
 * @param title  the <code>String</code> to display in the
 *	  dialog's title bar
 * @param optionType   an integer designating the options available on
 *	  the dialog: <code>JOptionPane.DEFAULT_OPTION</code>,
 *		  <code>JOptionPane.YES_NO_OPTION</code>,
 *		  <code>JOptionPane.YES_NO_CANCEL_OPTION</code> or
 *		  <code>JOptionPane.OK_CANCEL_OPTION</code>
 * @param messageType an integer designating the kind of message this is,
 *	  primarily used to determine the icon from the pluggable
 *	  Look and Feel: <code>JOptionPane.ERROR_MESSAGE</code>,
 *		  <code>JOptionPane.INFORMATION_MESSAGE</code>,
 *		  <code>JOptionPane.WARNING_MESSAGE</code>,
 *		  <code>JOptionPane.QUESTION_MESSAGE</code>,
 *		  or <code>JOptionPane.PLAIN_MESSAGE</code>
 * @param icon		the icon to display in the dialog
 * @param options		an array of objects indicating the possible choices
 *	  the user can make
 * @param initialValue the object that represents the default selection
 *						for the dialog; only meaningful if
 *						<code>options</code> is used;
 *						can be <code>null</code>
 * @return an integer indicating the
 *		option chosen by the user,
 *		or <code>CLOSED_OPTION</code> if the user closed
 *		the dialog
 */

    public static int showOptionDialog(Component parentComponent,
                                             Object message,
                                             String title,
                                             int optionType,
                                             int messageType,
                                             Icon icon,
                                             Object[] options,
                                             Object initialValue)
                                             {
        UIFOptionPane pane = null;
        
        // Editor-pane messages go through the JEditorPane constructor. Both branches pass the same
        // arguments.
        if(message instanceof JEditorPane) {
            pane=new  UIFOptionPane((JEditorPane) message, 
                                               messageType,
                                               optionType, icon,
                                               options, initialValue);
        } else {
            pane=new  UIFOptionPane(message, 
                                               messageType,
                                               optionType, icon,
                                               options, initialValue);
        }
        
        // The preferred size is padded by 5 pixels in width and 2 in height. Example: 300x120
        // becomes 305x122.
        Dimension size = (Dimension) pane.getPreferredSize();
        
        
        //locate the size of message according to view size and components inside
        size.width+=5;
        size.height+=2;
        pane.setPreferredSize(size);
        
        // The initial button chosen during construction is kept. selectInitialValue then
        // requests focus for it once the dialog exists.
        JDialog dialog = pane.createDialog(parentComponent, title);

        pane.selectInitialValue();
        // createDialog returns a modal dialog, so show() blocks until the dialog closes and the
        // value below is final.
        dialog.show();
        dialog.dispose();

        Object selectedValue = pane.getValue();

        // A null value means the dialog was closed without pressing a button.
        if(selectedValue == null)
            return CLOSED_OPTION;
        // The Integer set by the button listener is returned directly: Yes
        // or Ok gives 0, No gives 1, Cancel gives 2.
        if(options == null || selectedValue instanceof Integer) {
            if(selectedValue instanceof Integer)
                return ((Integer)selectedValue).intValue();
            return CLOSED_OPTION;
        }
        // With caller options, the result is the index of the first option equal to the selected
        // value. Button clicks store Integer codes and are handled above. Otherwise the result
        // is CLOSED_OPTION.
        for(int counter = 0, maxCounter = options.length;
            counter < maxCounter; counter++) {
            if(options[counter].equals(selectedValue))
                return counter;
        }
        return CLOSED_OPTION;
    }


                                             

/**
 * Brings up an information-message dialog titled "Message".
 *
 * @param parentComponent determines the <code>Frame</code>
 *			in which the dialog is displayed; if <code>null</code>,
 *				or if the <code>parentComponent</code> has no
 *				<code>Frame</code>, a
 *	    default <code>Frame</code> is used
 * @param message	 the <code>Object</code> to display
 */
		
	public static void showMessageDialog(Component parentComponent,
                                            Object message)   {
    	// Uses the title "Message" with the information icon.
    	showMessageDialog(parentComponent, message, "Message",
                      JOptionPane.INFORMATION_MESSAGE);
	}


                                            
	/**
	 * Brings up a dialog that displays a message using a default
	 * icon determined by the <code>messageType</code> parameter.
	 *
	 * @param parentComponent determines the <code>Frame</code>
	 *		in which the dialog is displayed; if <code>null</code>,
	 *			or if the <code>parentComponent</code> has no
	 *			<code>Frame</code>, a default
	 *			<code>Frame</code> is used
	 * @param message	  the <code>Object</code> to display
	 * @param title		  the title string for the dialog
	 * @param messageType the type of message to be displayed:
	 *	  <code>JOptionPane.ERROR_MESSAGE</code>,
	 *		  <code>JOptionPane.INFORMATION_MESSAGE</code>,
	 *		  <code>JOptionPane.WARNING_MESSAGE</code>,
	 *		  <code>JOptionPane.QUESTION_MESSAGE</code>,
	 *		  or <code>JOptionPane.PLAIN_MESSAGE</code>
	 */
	public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType) {
        showMessageDialog(parentComponent, message, title, messageType, null);
	}


                                         
	/**
	 * Brings up a dialog displaying a message, specifying all parameters.
	 *
	 * @param parentComponent determines the <code>Frame</code> in which the
	 *			dialog is displayed; if <code>null</code>,
	 *			or if the <code>parentComponent</code> has no
	 *			<code>Frame</code>, a
	 *	    default <code>Frame</code> is used
	 * @param message	  the <code>Object</code> to display
	 * @param title		  the title string for the dialog
	 * @param messageType the type of message to be displayed:
	 *	  <code>JOptionPane.ERROR_MESSAGE</code>,
	 *		  <code>JOptionPane.INFORMATION_MESSAGE</code>,
	 *		  <code>JOptionPane.WARNING_MESSAGE</code>,
	 *		  <code>JOptionPane.QUESTION_MESSAGE</code>,
	 *		  or <code>JOptionPane.PLAIN_MESSAGE</code>
	 * @param icon		 an icon to display in the dialog that helps the user
	 *					 identify the kind of message that is being displayed
	 */
	public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType,
                                         Icon icon) {		

	   // DEFAULT_OPTION shows only OK, and the chosen result is discarded.
	   showOptionDialog(parentComponent,message,title,
                          DEFAULT_OPTION,
                          messageType,icon, null, null);

	}
}
