/*
 * An exception whose message comes from a static, process-wide table of code and text pairs that
 * subclasses fill through addCode. The code constructors look up their text when they are built.
 * Another exception can be attached as detail and read back with getExceptionDetail. The string
 * constructor puts "Error: " before the message, uses "None" when the message is null, and leaves
 * the code at 0.
 */
package com.beltefen.dealerconnect.ui.framework;

import java.util.Enumeration;
import java.util.Vector;

public class UIFException extends Exception 
{
    private Exception _exceptionDetail;
    private int       _code;

    private static Vector _exData = new  Vector ();


    public UIFException(int code) 
    {
        super(_getDataMessage(code));
        _code = code;
    }


    public UIFException(int code, Exception e) 
    {
        super(_getDataMessage(code));

        _exceptionDetail = e;
        _code = code;
    }


    public UIFException(String message, Exception e) 
    {
        super((new  String("Error: "))+ (message == null ? "None" : message));

        _exceptionDetail = e;
    }


    /**
     * Scans the table in the order entries were added and returns the first text whose code
     * matches, so a code that was added twice keeps its first text. An unknown code gives "Client
     * Exception".
     */
    private static final String _getDataMessage(int code) 
    {
        Enumeration elements = _exData.elements();

        while (elements.hasMoreElements()) 
        {
            Data data = (Data)elements.nextElement();

            if(data.code== code) 
            {
                return data.text;
            }

        }

        return "Client Exception";
    }


    protected static void addCode(int code,String text) 
    {
        _exData.addElement( new  Data(code,text));
    }


    public final Exception getExceptionDetail() 
    {
        return _exceptionDetail;
    }
}
