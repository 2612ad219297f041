package com.beltefen.slsmkt.mds2002.client.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JList;
import javax.swing.JPanel;

/**
 * container for Diagnostic Trouble Codes
 *
 * 
 */
public class DTCScrollPane extends JPanel implements Observer 
{
	
	
	/**
	 * Constructor for DTCScrollPane
	 */
	public DTCScrollPane()
	{
		super();
		initialize();
	} //end constructor
	
	/**
	 * private method to handle program Exceptions
	 *
	 * 
	 */
	private void handleException(Throwable theException) 
	{
		System.out.println("---------EXCEPTION ---------" + theException.toString());
	}
	
	/**
	 * Initializer for the DTCScrollPane
	 *
	 */
	private void initialize()
	{
		try
        {
            setName("DTCScrollTable");
            // Only an empty JList is shown, and update takes no action on DataFrame notifications.
            JList l = new JList();
		    add(l);    
			
		}
		catch (java.lang.Throwable theException)
		{
			handleException(theException);
		}
	} //end initialize
	
	/**
	 * Reads one serialized List from the file; any I/O, class or cast failure returns null, so
	 * callers must handle null.
	 */
	public List buildDTCDeidObjects(String fileName)
    {
        List nomList = null;
        ObjectInputStream oois = null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(fileName);
            oois = new ObjectInputStream(fis);
            nomList = (List)oois.readObject();
        }
        catch (IOException ie)
        {      
        }            
        catch(Exception e)
        {   
        }
        
        finally
        {
            try
            {
                if (oois != null)
                {
                    oois.close();
                }
                else if (fis != null)
                {
                    fis.close();
                }
            }
            catch (IOException ce)
            {
            }
        }
        return nomList;
    }//end buildDTCDeidObjects
	
	/*
	 *  Observer system upadte method call 
	 * @param o Observable object
	 * @param arg Object Temporary parameter to be updated
	 */
	public void update(Observable o, Object arg) 
	{
		if ( arg instanceof DataFrame )
		{
		}
		
	} //end update

} //end DTCScrollPane
