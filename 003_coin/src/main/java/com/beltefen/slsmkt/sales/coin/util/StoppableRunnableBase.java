/*
 * Runs process() over and over on the calling thread until scheduleStop sets the shared done flag.
 * It sleeps an initial delay before the first pass and a repeat delay between passes. On the first
 * pass run registers a StoppableStopper as a JVM shutdown hook, so shutdown sets the flag and
 * interrupts the sleeping thread, and the hook is removed once the loop ends. Subclasses supply
 * the work by overriding process.
 */
package com.beltefen.slsmkt.sales.coin.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoppableRunnableBase
    implements Stoppable {

    private static Log log = LogFactory.getLog(StoppableRunnableBase.class);
    private static String CLASS_NAME = StoppableRunnableBase.class.getName();

    private int initialDelay = INITIAL_DELAY_DEFAULT; //ms
    private int delay        = DELAY_DEFAULT;         //ms

    /**
     * Written by scheduleStop from other threads, such as the stopper, and read by the loop, so
     * every access goes through synchronized methods.
     */
    private boolean done = false;

    private StoppableStopper stopper = null;
    private Thread stopperThread     = null;

    public StoppableRunnableBase ()
    {
        this( INITIAL_DELAY_DEFAULT, DELAY_DEFAULT );
    }


    public StoppableRunnableBase ( int initialDelay, int delay )
    {
        super();
        // Delays below 100 ms fall back to the defaults rather than being raised to 100: a value
        // of 50 becomes 5000 here and 300000 for delay.
        if ( initialDelay < 100 ) {
            this.initialDelay = INITIAL_DELAY_DEFAULT;
        } else {
            this.initialDelay = initialDelay;
        }
        if ( delay < 100 ) {
            this.delay = DELAY_DEFAULT;
        } else {
            this.delay = delay;
        }
    }



    public final synchronized boolean isStopScheduled ()
    {
        return done;
    }

    public final synchronized void scheduleStop ()
    {
        done = true;
    }


    public final synchronized int getInitialDelay ()
    {
        return this.initialDelay;
    }

    public final synchronized void setInitialDelay ( int initialDelay )
    {
        if ( initialDelay < 100 ) {
            this.initialDelay = INITIAL_DELAY_DEFAULT;
        } else {
            this.initialDelay = initialDelay;
        }
    }


    public final synchronized int getDelay ()
    {
        return this.delay;
    }

    public final synchronized void setDelay ( int delay )
    {
        if ( delay < 100 ) {
            this.delay = DELAY_DEFAULT;
        } else {
            this.delay = delay;
        }
    }


    public final synchronized StoppableStopper getStopper ()
    {
        return this.stopper;
    }

    private final synchronized void setStopper ( StoppableStopper stopper )
    {
        this.stopper = stopper;
    }


    private final synchronized Thread getStopperThread ()
    {
        return this.stopperThread;
    }

    private final synchronized void setStopperThread ( Thread stopperThread )
    {
        this.stopperThread = stopperThread;
    }



    public void run ()
    {
        boolean firstTime = true;
        // If scheduleStop is called before run starts, the loop is skipped, no hook is added and
        // the stopper thread stays null.
        while ( ! isStopScheduled() ) {
            if ( firstTime ) {

                firstTime = false;

                // The stopper is created from the thread running run(),
                // so that it interrupts this thread when stopping.
                try {
                    // If creating the stopper or adding the hook fails, the error is only logged
                    // and the loop runs without a shutdown hook.
                    setStopper( new StoppableStopper(this, Thread.currentThread()) );
                    setStopperThread( new Thread(getStopper()) );
                    Runtime.getRuntime().addShutdownHook(getStopperThread());
                } catch ( Throwable th ) {
                    if ( log.isInfoEnabled() ) {
                        log.info( "\nerror creating stopper:\n" + th );
                    }
                }

                try {
                    // An interrupt from the stopper ends the sleep early, and the loop condition
                    // then sees the flag and exits.
                    Thread.sleep( getInitialDelay() );
                } catch ( InterruptedException intex1 ) {
                    //do nothing
                } catch ( Throwable th ) {

                }
            }

            try {
                // Errors from a pass are logged and do not end the loop, so a failing process is
                // tried again after the delay.
                process();
            } catch ( Throwable th ) {
                if ( log.isInfoEnabled() ) {
                    log.info( "\ncaught throwable: \n" + th );
                }
            }

            if ( ! isStopScheduled() ) {
                try {
                    Thread.sleep( getDelay() );
                } catch ( InterruptedException intex3 ) {
                    //do nothing
                } catch ( Throwable th ) {

                }
            }
        }

        try {
            if ( getStopperThread() != null ) {
                // Unregisters the hook so that a later shutdown does not run a stopper for a
                // finished loop; if shutdown is already under way this call fails and the error is
                // only logged.
                Runtime.getRuntime().removeShutdownHook( getStopperThread() );
            }
        } catch ( Throwable th ) {
            if ( log.isInfoEnabled() ) {
                log.info( "\nerror removing shutdown hook:\n" + th );
            }
        }

        if ( log.isInfoEnabled() ) {
            log.info( "\nend of run" );
        }
    }


    /**
     * Process.
     * @throws Exception thrown by the process
     */
    protected synchronized void process ()
        throws Exception
    {
        // The default pass does no work. While a synchronized process runs it holds this object's
        // monitor, so a scheduleStop from another thread waits until the pass returns.
        boolean finished = false;
        while ( (! finished) && (! isStopScheduled()) )
        {
            finished = true;
        }
    }

}
