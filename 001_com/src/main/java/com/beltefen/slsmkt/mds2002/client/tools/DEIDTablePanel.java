package com.beltefen.slsmkt.mds2002.client.tools;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

/**
 *
 * GUI container for the DTCPanel and DEIDScrollTable JPanels
 *
 * 
 */
public class DEIDTablePanel extends JPanel implements Observer
{
    
    private DTCPanel dtcPane;
    private DEIDScrollTable deidScrollTable;
    
    /**
     * private method to handle program Exceptions
     *
     * 
     */
    private void handleException(Throwable theException)
    {
    }
    
    /**
     * Constructor for attaching the instantiated JPanels created
     *
     * @param dtcPane container for Diagnostic Trouble Codes
     * @param deidScrollTable JPanel for Actual and Nominal DEID's
     */
    public DEIDTablePanel(DTCPanel dtcPane, DEIDScrollTable deidScrollTable)
    {
        // BorderLayout keeps the DTC panel at the top at its preferred height and gives the DEID
        // table all remaining space in the centre.
        super();
        setLayout(new BorderLayout());
        this.dtcPane = dtcPane;
        this.deidScrollTable = deidScrollTable;
        this.add(this.dtcPane, BorderLayout.NORTH);
        this.add(this.deidScrollTable, BorderLayout.CENTER);
    } //end constructor
    
    /*
     * Observer system upadte method call
     * @param o Observable object
     * @param arg Object Temporary parameter to be updated
     */
    public void update(Observable o, Object arg)
    {
        // Every notification goes to both children in this order; each child decides for itself
        // which argument types it reacts to.
        this.dtcPane.update(o, arg);
        this.deidScrollTable.update(o, arg);
    } //end update
} //end DEIDTablePanel
