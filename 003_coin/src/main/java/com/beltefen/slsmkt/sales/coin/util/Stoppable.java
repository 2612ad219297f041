/*
 * A Runnable that can be asked to stop, with default first and repeat delays in milliseconds.
 */
package com.beltefen.slsmkt.sales.coin.util;

public interface Stoppable
    extends Runnable {

    public static final int INITIAL_DELAY_DEFAULT = 5000; //ms
    public static final int DELAY_DEFAULT = 300000;       //ms

    public boolean isStopScheduled();
    public void scheduleStop();

}
