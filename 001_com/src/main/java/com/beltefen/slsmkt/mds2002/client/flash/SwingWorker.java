package com.beltefen.slsmkt.mds2002.client.flash;

/**
 * The framework's worker under the name the flash classes import.
 */
public abstract class SwingWorker extends com.beltefen.slsmkt.mds2002.client.framework.SwingWorker
{
}
