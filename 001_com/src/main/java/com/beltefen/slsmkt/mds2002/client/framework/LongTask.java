package com.beltefen.slsmkt.mds2002.client.framework;

/**
 * A timed task for a progress bar that runs from 0 to 50: once started it advances one step a
 * second on its own thread until it reaches the end or is stopped.
 */
public class LongTask
{
    private static final int LENGTH_OF_TASK = 50;
    private volatile int current = 0;
    private volatile boolean done = false;
    private volatile boolean canceled = false;
    private volatile int generation = 0;

    /**
     * Starts counting again from 0.
     */
    public void go()
    {
        current = 0;
        done = false;
        canceled = false;
        final int gen = ++generation;
        new SwingWorker()
        {
            public Object construct()
            {
                try
                {
                    while (!canceled && gen == generation && current < LENGTH_OF_TASK)
                    {
                        Thread.sleep(1000);
                        if (gen != generation)
                        {
                            break;
                        }
                        current++;
                    }
                }
                catch (InterruptedException e)
                {
                }
                if (gen == generation)
                {
                    done = true;
                }
                return null;
            }
        }.start();
    }

    public void stop()
    {
        canceled = true;
    }

    public boolean done()
    {
        return done;
    }

    public int getCurrent()
    {
        return current;
    }
}
