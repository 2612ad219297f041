package com.beltefen.slsmkt.mds2002.client.tools;

/**
 * Thread that starts the DRB message feed of a DRBMessageModel.
 *
 * 
 */
public class DRBMessageListener extends Thread implements Runnable
{
    
    DRBMessageModel model;
    
    public DRBMessageListener()
    {
        super();
    }
    
    public DRBMessageListener( DRBMessageModel model)
    {
        this.model = model;
    }
    
    public void run()
    {
        model.startDRBMessages();
    }
    
    /**
     * starts the DRB messages in a new maximum priority thread
     *
     */
    public void startDRBMessages()
    {
        // run() executes on a new thread at maximum priority, so the model's startDRBMessages call
        // does not block the caller.
        Thread drbMessageThread = new Thread(this);
        drbMessageThread.setPriority(Thread.MAX_PRIORITY);
        drbMessageThread.start();
    }
    
    /**
     * stops the DRB messages of the model
     *
     */
    public void stopDRBMessages()
    {
        model.stopDRBMessages();
    }
} //end DRBMessageListner
