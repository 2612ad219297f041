package com.beltefen.slsmkt.mds2002.client.framework;

/**
 * Runs construct() on a thread of its own, so that long work stays off the Swing event thread.
 * A caller may hand the worker one device code before start(); construct reads it back through
 * getDRBValue().
 */
public abstract class SwingWorker
{
    private int drbValue = 0;

    /**
     * The work, run on the worker's thread.
     */
    public abstract Object construct();

    public void setValue(int value)
    {
        drbValue = value;
    }

    public int getDRBValue()
    {
        return drbValue;
    }

    /**
     * Starts a new thread that runs construct().
     */
    public void start()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                construct();
            }
        }).start();
    }
}
