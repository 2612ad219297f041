/*
 * Modal dialog that shows an exception's message in a read-only text field. OK closes it, and
 * Details passes the same exception to a DetailMsgBox, which in turn can open a stack trace box,
 * so three dialogs chain and each one closes before the next opens. showMessage must run before
 * Details is pressed, since it stores the exception.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UIFDlgException extends JDialog
{
    public UIFDlgException( Frame f, String title )
    {
        super( f, title, true );
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add( _setupMessagePanel(), BorderLayout.CENTER );
        getContentPane().add( _setupButtonPanel(), BorderLayout.SOUTH );
        pack();

        // The detail box is built once, with the same owner frame and title as this dialog.
        _msgBoxDetail = new DetailMsgBox( f, title );
    }

    private final void _detailsPressed()
    {
        setVisible(false);
        dispose();
        // The detail box is shown only after this dialog is hidden and disposed, so just one modal
        // dialog is open at a time.
        _msgBoxDetail.showMessage( _ex );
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
        JButton btnDetails = new JButton(UIFI18N.getString("dc.Details"));
        btnDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev)
            {
                _detailsPressed();
            }});
        p2.add(btnDetails);
        p.add(p2);
        return p;
    }

    private JPanel _setupMessagePanel()
    {
        JPanel p = new JPanel(new BorderLayout());
        p.add(_txtMessage = new JTextField(20), BorderLayout.CENTER);
        _txtMessage.setEditable(false);
        return p;
    }

    public final void showMessage(Exception ex)
    {
        _ex = ex;
        String msg = ex.getMessage();
        // A null or blank message falls back to toString, e.g. a NullPointerException with no
        // message shows "java.lang.NullPointerException".
        if ( msg == null || msg.trim().length() == 0 )
            msg = ex.toString();
        _txtMessage.setText(msg);
        // Packing after the text is set lets the dialog resize to fit the message.
        pack();
        setVisible(true);
    }

    private DetailMsgBox _msgBoxDetail;
    private JTextField _txtMessage;
    private Exception _ex;
}
