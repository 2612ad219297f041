/*
 * Modal dialog that shows an exception's message in a label and a detail line in a read-only
 * field, with an OK button that closes it and a stack trace button that passes the exception on to
 * a StackTraceMsgBox. showMessage must run before the stack trace button is used, because it
 * stores the exception that button reads. For a UIFException that carries a detail exception, the
 * detail field and the trace both use that detail instead of the top exception.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.i18n.UIFI18N;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class DetailMsgBox extends JDialog
{
    public DetailMsgBox( Frame f, String title )
    {
        super( f, title, true );
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add( _setupMessagePanel(), BorderLayout.NORTH );
        getContentPane().add( _setupDetailMessagePanel(), BorderLayout.CENTER );
        getContentPane().add( _setupButtonPanel(), BorderLayout.SOUTH );
        pack();

        // The trace box is built once for each dialog, with the same owner frame and title;
        // _stackTracePressed replaces the title before each showing.
        _msgBoxStackTrace = new StackTraceMsgBox( f, title );
    }

    private final void _okPressed()
    {
        setVisible(false);
        dispose();
    }

    private JPanel _setupButtonPanel()
    {
        JPanel p = new JPanel( new FlowLayout(FlowLayout.CENTER) );
        JPanel p2 = new JPanel( new GridLayout(1,2,5,5) );
        JButton btnOK = new JButton(UIFI18N.getString("dc.Ok"));
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev)
            {
                _okPressed();
            }});
        p2.add(btnOK);
        
        // add stack trace button.
        JButton btnST = new JButton(UIFI18N.getString("dc.ViewStackTrace"));
        btnST.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev)
            {
                _stackTracePressed();
            }});
        p2.add(btnST);
        
        p.add(p2);
        return p;
    }

    private final JPanel _setupDetailMessagePanel()
    {
        JPanel p = new JPanel(new BorderLayout());

        // Create the detail text field
        p.add(_detailField = new JTextField(), BorderLayout.CENTER);
        _detailField.setEditable(false);

        return p;
    }

    private JPanel _setupMessagePanel()
    {
        JPanel p = new JPanel(new BorderLayout());

        // Create the message label
        p.add(_txtMessage = new JLabel(), BorderLayout.CENTER);
        return p;
    }

    private final void _stackTracePressed()
    {
        // This dialog is hidden and disposed before the trace box opens, so only one of the two
        // modal dialogs is on screen at a time.
        setVisible(false);
        dispose();
        UIFException uife = null;
        
        // if top exception is UIFException, get detail ex
        if (_ex instanceof UIFException)
            uife = ((UIFException)_ex);

        // set stack trace msgbox title
        _msgBoxStackTrace.setTitle(uife == null ? _ex.toString() :  uife.getMessage() );
        
        // show stack trace
        Exception e = uife == null ? _ex : uife.getExceptionDetail();
        // Falls back to the top exception when a UIFException has no detail, e.g. a UIFException
        // with a null detail shows its own stack trace.
        _msgBoxStackTrace.showMessage(e == null ? _ex : e);
    }

    public final void showMessage(Exception ex)
    {
        _ex = ex;
        UIFException uife = null;
        
        // if top exception is UIFException, get detail ex
        if (_ex instanceof UIFException)
            uife = ((UIFException)_ex);
        
        // With a UIFException and a non-null detail, the field shows the detail's toString; in
        // every other case it shows the top exception's toString.
        if ( uife != null && uife.getExceptionDetail() != null )
            _detailField.setText( uife.getExceptionDetail().toString() );
        else
            _detailField.setText(_ex.toString());
            
        // The label always shows the top exception's message, even when the field text came from
        // the detail exception.
        _txtMessage.setText(ex.getMessage());
        // Packing after the texts are set resizes the dialog to fit the new message and detail.
        pack();
        setVisible(true);
    }

    private JTextField _detailField;
    private JLabel _txtMessage;
    private StackTraceMsgBox _msgBoxStackTrace;
    private Exception _ex;
}
