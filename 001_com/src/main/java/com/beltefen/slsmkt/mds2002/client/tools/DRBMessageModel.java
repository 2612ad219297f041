/*
 * Receives DRB messages from the device layer and turns them into device-context state changes and
 * observer notifications. The constructor registers with the shared DeviceContext and gets the
 * LogWriter. startDRBMessages then hands this object to the context as the callback for device 0,
 * and each message arrives through sendDRBMessage. There setDRBState applies the message to the
 * context before the same message is passed on to this model's own observers, so they see the
 * context already updated.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DisconnectedState;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIDRBMessageObserver;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class DRBMessageModel extends Observable implements Observer, JNIDRBMessageObserver,DRBMessageConstants,Constants
{
    private DeviceContext context = null;
    private boolean alivestate;
    /**
     * Device number passed to every context call in this class, so only device 0 is ever
     * addressed.
     */
    private static final int devicenum = 0;
    private DeviceObserver deviceObserver;
    private DeviceState state;
    static LogWriter logWriter = null;
    private Hashtable versionHT=null;


    public DRBMessageModel()
    {
    	context =  DeviceContext.getInstance();
        context.addObserver( this );
        logWriter = LogWriter.getInstance(); 
    }
    
    public void setActiveState(boolean alivestate){
      this.alivestate = alivestate;
    }
      
     /**
      * Initiates the DRB messages from JNI module
      *
      */
    public void startDRBMessages()
    {
        try
        {
            // Passes this model as the observer whose sendDRBMessage receives each message; any
            // exception from the call is dropped without logging.
            context.startDRBMessages(devicenum,this,new DRBMessages());
        }
        catch ( Exception e )
        {
        }
    }//end startDRBMessages
    
    public void stopDRBMessages()
    {
    }
    /**
     * Called from JNI module when a DRB message is received
     *
     * @param o Object containing the DRBMessages data
     */
    public void sendDRBMessage( Object o )
    {
    	if(o!=null){
			DRBMessages dObj = (DRBMessages)o;
			if ( o instanceof DRBMessages)
			{
				try 
				{
					// The changed flag is set before the state update; if setDRBState throws, the
					// exception is logged and observers are not notified of this message.
					this.setChanged();	
					setDRBState(dObj);
					this.notifyObservers(o);
				}
				catch ( Exception e )
				{
					logWriter.write(e.toString());
				} //end try catch
			}//end if 
    	}
    	else{
    		logWriter.write("null Message Sent");
    	}
    }//end sendDRBMessage
    
    
    public void update(Observable o, Object arg)
    {
        
    }
  
	/**
	 * Codes 0 to 100 only update download progress and the current message, for example 50. Codes
	 * 101 to 122 are stored as the current message and then checked by the switch, so 113 stores
	 * 113 and sets the part number. Any other code, for example 130 or -1, is only logged.
	 */
	private void setDRBState(DRBMessages drbMsg){
		int message = drbMsg.getDrbMessageInt();
		// values 0 to 100 report the file download progress
		if ((message > -1) && (message < 101) ){
			context.notifyFileDownloadProgress(message);
			context.setCurrentDRBMessage(message);
		}
		else{
			logWriter.write(" DRB message = "+message);
			if((message>=101) && (message <= 122)){
				context.setCurrentDRBMessage(message);
			}
			switch (message)
			{
			case 107:
				context.notifyStatusMsg("MDS_REPROGRAM");
			    context.changeState(BusyState.getInstance());
			    
				break;
			case 109:
				try
				{					
					// Pauses the thread that delivered the message for one second before logging,
					// so later messages from that thread wait behind it.
					Thread.sleep(1000);	
				}
				catch(Exception esleep){}
				logWriter.write("connected state");
				break;
			case 110:
				logWriter.write("set dis connected state");
				context.setVIN("");
				try
				 {   
					// If stopLiveDisplay throws, the change to DisconnectedState is skipped and
					// the exception ignored; the VIN has already been cleared.
					context.stopLiveDisplay(devicenum);
					context.changeState(DisconnectedState.getInstance());
				 }
				 catch(Exception edevice){
				}
			  	break;
			case 113:
				// The part number is taken from the message text, not from its integer code.
				context.setPartNum(drbMsg.getDrbMessage());
				break;
			case 119:
				context.notifyStatusMsg("MDS_MESSAGE_DOWNLOAD_COMPLETE");
				break;
			default:
				break;
		  
			}// end switch	
		}
	}
}//end DRBMessageModel
