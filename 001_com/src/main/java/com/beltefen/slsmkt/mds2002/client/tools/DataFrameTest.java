package com.beltefen.slsmkt.mds2002.client.tools;

import junit.framework.TestCase;

/**
 * Tests DataFrame.java
 *
 * 
 */
public class DataFrameTest extends TestCase
{
    //DataFrame object
    DataFrame frame = null;
    
    public DataFrameTest(String name)
    {
        super(name);
    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp()
    {
        // Every test starts from a new frame with time stamp 10 and values {1, 2}.
        frame = new DataFrame();
        frame.setTimeStamp(10d);
        float[] values = {1f,2f};
        frame.setDeidValues(values);
    }//end setUp


    /**
     *  Tests getDeidValues()
     */
    public void testGetDeidValues()
    {
        float[] values = frame.getDeidValues();
        float[] test = {1f,2f};
        frame.setDeidValues(test);

        if ( values != null )
        {
            assertTrue(true);
        } //end if
        else
        {
            assertTrue(false);
        } //end else test fails
    } //end testGetDeidValues

    /**
     * Tests getTimeStamp()
     */
    public void testGetTimeStamp()
    {
        // Exact equality holds because 10 is exactly representable as a double.
        if ( frame.getTimeStamp() == 10.0)
        {
            assertTrue(true);
        } //end if
        else
        {
            assertTrue(false);
        } //end else test fails

    }//end testGetTimeStamp

    /**
     * Tests setDeidValues()
     */
    public void testSetDeidValues()
    {
        float[] test = {1f,2f};
        frame.setDeidValues(test);

        // Only the length is checked, not the stored values.
        if ( frame.getDeidValues().length == 2)
        {
            assertTrue(true);
        } //end if
        else
        {
            assertTrue(false);
        } //end else test fails
    } //end testSetDeidValues

    /**
     * Tests setTimeStamp()
     */
    public void testSetTimeStamp()
    {
        // setUp already stored 10, so this checks that setting the same value keeps it unchanged.
        frame.setTimeStamp(10d);

        if ( frame.getTimeStamp() == 10.0)
        {
            assertTrue(true);
        } //end if
        else
        {
            assertTrue(false);
        } //end else test fails
    } //end testSetTimeStamp
   
} //end DataFrameTest
