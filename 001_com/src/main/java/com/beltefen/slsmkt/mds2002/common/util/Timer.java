package com.beltefen.slsmkt.mds2002.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** This is the Timer class.
    Create an instance of this class to measure elapsed time.
    If you want a timer to measure something, create an instance
    of the Timer class, at the same time it is created it starts timing.
    When you need to find out how much time has elapsed since creation,
    do a stop() to take a snapshot (which freezes the end of the
    timing period), then to obtain the elapsed time since creation
    do a elapsed() to get the elapsed time since creation as a formatted
    String or delta() to get the elapsed time as a long        */

public class Timer
{
	/**
	 * An endmills of 0 means the timer is still running.
	 */
	private long startmills;
    private long endmills;

    public Timer()
	{
        reset();
    }

    // Passing false creates an already stopped timer with no
    // elapsed time, to which more time can be added.
    public Timer (boolean itsassinglestepprocess)
	{
        reset();
        if (itsassinglestepprocess)
		{
            ;
        }
		else
		{
            // Setting endmills equal to startmills makes delta 0 and counts as stopped, so add()
            // is allowed.
            endmills = startmills;
        }
    }

    // This is a way of the framework hooking into easy ease the
    // ability where the timer begins soon as the framework starts.
	public void frameworkStart()
	{
    }

    public void reset()
	{
        startmills = getMillis();
        endmills = 0;
    }

    // take snapshot, so if when you print the elapsed
    // you always get the same time from that timer.
    public void stop ()
	{
        endmills = getMillis();
    }

    // Return the elapsed time in clock format.  The time is a snapshot
    // of the time the stop() instruction was performed.
	public String elapsed()
	{
        long delta = delta();
        // GMT keeps the local offset out of the result. For example, 3723004 ms prints as 1 hour,
        // 02 mins, 03 secs, 004 ms. H wraps at 24 hours.
        SimpleDateFormat formatter = new SimpleDateFormat("' Hours: ' H ' Mins : ' mm  ' Secs: ' ss ' MilliSecs: ' SSS ");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return (formatter.format(new Date(delta)));
    }

	public void add (Timer more_time)
	{
        if (endmills == 0)
		{
            // This is an Error, so catch blocks written for Exception do not catch it.
            throw new Error ("Can only add to a stopped Timer");
        }
		else
		{
            // more_time.delta() stops more_time if it is still running.
            endmills += more_time.delta();
        }
    }

	// Return the elapsed time in milliseconds
	public long delta()
	{
        // The first call stops a running timer, so later calls return the same value.
        if (endmills == 0)
		{
            stop (); // if still running, stop it.
        }
        return endmills - startmills;
    }

    // System method for getting the mills from JVM.
	public long getMillis()
	{
		return (new Date()).getTime();
    }
}
