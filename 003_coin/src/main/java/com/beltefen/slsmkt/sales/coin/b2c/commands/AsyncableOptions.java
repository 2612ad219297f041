package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * Class AsyncableOptions is a base interface that defines the basic behaviors for being able to queue a command for asynchronous callback processing.
 *
 */
public interface AsyncableOptions {
    /**
     * Option for queuing - do not queue.<p>
     * 
     */
    public final static int QUEUING_OPTION_DO_NOT_QUEUE        = 0;
    /**
     * Option for queuing - queue command for callback notification.<p>
     * 
     */
    public final static int QUEUING_OPTION_QUEUE_WITH_CALLBACK = 1;
    /**
     * Option for queuing - queue command for explicit retrieval.<p>
     * 
     */
    public final static int QUEUING_OPTION_QUEUE_WITH_CLIENT_CHECK = 2;
    /**
     * Option for queuing - queue command with no notification.<p>
     * 
     */
    public final static int QUEUING_OPTION_QUEUE_WITH_NO_NOTIFICATION = 3;
    /**
     * Default for queuing - do not queue.<p>
     * 
     */
    public final static int QUEUING_OPTION_DEFAULT = QUEUING_OPTION_DO_NOT_QUEUE;

    /**
     * Set the specification for whether the transaction may be processed asynchronously (queued to run 
     * in background).
     * <pre>
     * <code>
     * none - AsyncableOptions.QUEUING_OPTION_DO_NOT_QUEUE
     * callback - AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_CALLBACK
     * client - AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_CLIENT_CHECK
     * no notification - AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_NO_NOTIFICATION
     * </code>
     * </pre>
     * 
     */
    public void setCOptQueuing(int val);
    /**
     * Get the specification for whether the transaction may be processed asynchronously (queued to run 
     * in background).
     * @return int - one of the AsyncableOptions.QUEUING_OPTION_* values.
     * 
     */
    public int getCOptQueuing();
    /**
     * Set the callback URL for a queued request.
     * 
     */
    public void setCOptQueueCallbackUrl(String val);
    /**
     * Get the callback URL for a queued request.
     * 
     */
    public String getCOptQueueCallbackUrl();
}
