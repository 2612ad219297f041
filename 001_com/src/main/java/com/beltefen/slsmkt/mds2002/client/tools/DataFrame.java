package com.beltefen.slsmkt.mds2002.client.tools;

/**
 *
 * Data frame object used to store a packet of data to be displayed
 * in LiveDisplay Area.
 *
 * 
 */
public class DataFrame
{
    private double timeStamp;
    private float[] deidValues;
    
    public DataFrame()
    {
        super();
    }
    
    /**
     * Clones this Dataframe object
     *
     * @return Object clone of this DataFrame object
     */
    public Object clone()
    {
        DataFrame dataFrame = new DataFrame();
        dataFrame.setTimeStamp(this.timeStamp);
        // deidValues must be set before cloning; the copy gets its own array, so changing its
        // values leaves this frame unchanged.
        int length = this.deidValues.length;
        float[] dValues = new float[length];
        for (int iValue=0; iValue<length; iValue++)
            dValues[iValue] = this.deidValues[iValue];
        dataFrame.setDeidValues(dValues);
        return dataFrame;
    } //end clone
    
    /**
     * Returns the current DEID values
     *
     * @return float[] the current DEID values
     */
    public float[] getDeidValues()
    {
        // Returns the stored array itself, so changes made through it show in this frame.
        return deidValues;
    } //end getDeidValues
    
    /**
     * Returns the current time stamp
     *
     * @return double current time stamp
     */
    public double getTimeStamp()
    {
        return timeStamp;
    } //end getTimeStamp
    
    /**
     * Sets the current DEID valuse to the (float[]) DeidValues param
     *
     * @param deidValues float[] deidValues param
     */
    public void setDeidValues(float[] deidValues)
    {
        // Keeps the caller's array without copying; later changes by the caller show in this
        // frame.
        this.deidValues = deidValues;
    } //end setDeidValues
    
    /**
     * Sets the current time stamp to the (double) timeStamp param
     *
     * @param timeStamp double timeStamp param
     */
    public void setTimeStamp(double timeStamp)
    {
        this.timeStamp = timeStamp;
    } //end setTimeStamp
    
} //end DataFrame object
