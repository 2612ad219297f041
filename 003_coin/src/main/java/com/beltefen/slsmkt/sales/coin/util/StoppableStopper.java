/*
 * A Runnable, used as a shutdown hook, that asks a Stoppable to stop, interrupts the thread
 * running it and records that it has fired.
 */
package com.beltefen.slsmkt.sales.coin.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoppableStopper
    implements Runnable {

    private static Log log = LogFactory.getLog(StoppableStopper.class);
    private static String CLASS_NAME = StoppableStopper.class.getName();

    private Stoppable target;

    private Thread targetThread;

    private boolean hasFired = false;

    public StoppableStopper ( Stoppable target, Thread targetThread )
        throws Exception
    {
        super();
        // A null target is rejected, but a null thread is allowed, and then run only sets the
        // flags without interrupting anything.
        if ( target == null ) {
            throw new Exception( "null target" );
        } else {
            this.target = target;
            this.targetThread = targetThread;
        }
    }


    public void run ()
    {
        // The stop flag is set before the interrupt, so a thread woken from sleep already sees the
        // stop request.
        this.target.scheduleStop();
        setHasFired( true );

        // If the target thread is not null, try to interrupt it.
        if ( this.targetThread != null ) {
            this.targetThread.interrupt();
        }
    }


    public final synchronized boolean getHasFired ()
    {
        return this.hasFired;
    }

    private final synchronized void setHasFired ( boolean hasFired )
    {
        this.hasFired = hasFired;
    }

}
