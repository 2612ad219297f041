/*
 * Modal dialog that shows an exception's full printed stack trace in a scrollable text area of 20
 * rows by 80 columns. OK hides and disposes the dialog, and Copy puts the area's whole text on the
 * system clipboard. showMessage fills the area and then shows the dialog, and since the dialog is
 * modal that call returns only once the user closes it.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.i18n.UIFI18N;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class StackTraceMsgBox extends JDialog
{
    public StackTraceMsgBox( Frame f, String title )
    {
        super( f, title, true );
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add( _setupTracePanel(), BorderLayout.CENTER );
        getContentPane().add( _setupButtonPanel(), BorderLayout.SOUTH );
        pack();
    }

    private void _copyPressed()
    {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection contents = new StringSelection( _traceField.getText() );
        // The StringSelection serves as both the contents and their owner; the whole text is
        // copied, not just a selection.
        clipboard.setContents(contents,contents);
    }

    private final void _okPressed()
    {
        setVisible(false);
        // A disposed dialog becomes displayable again when showMessage calls setVisible, so one
        // instance can be reused.
        dispose();
    }

    private final JPanel _setupButtonPanel()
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

        // add copy button
        JButton btnCopy = new JButton(UIFI18N.getString("dc.Copy"));
        btnCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev)
            {
                _copyPressed();
            }});
        btnCopy.setToolTipText(UIFI18N.getString("dc.ConsoleCopyTip"));
        p2.add(btnCopy);
        
        p.add(p2);
        return p;
    }

    private final JPanel _setupTracePanel()
    {
        JPanel p = new JPanel(new BorderLayout());

        // Create the trace text area
        p.add(new JScrollPane(_traceField = new JTextArea(20,80)), BorderLayout.CENTER);

        return p;
    }

    public final void showMessage(Exception ex)
    {
        // The trace is written into a string buffer, giving the same text printStackTrace would
        // print to the console, cause chain included.
        StringWriter strWriter = new StringWriter();
        PrintWriter pw = new PrintWriter( strWriter );
        ex.printStackTrace( pw );
        _traceField.setText( strWriter.toString() );
        // No pack here: the size stays the one fixed by the 20 by 80 area at construction.
        setVisible(true);
    }

    JTextArea _traceField;
}
