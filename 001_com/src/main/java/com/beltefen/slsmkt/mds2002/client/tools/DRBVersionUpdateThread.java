/*
 * Runs the vehicle version check and vehicle-information load on its own thread, showing progress
 * in the message panel's status window. run asks the device context whether the version check
 * passes; if not, it opens the status window through a SwingWorker and waits for the vehicle
 * connection. It then loads vehicle information into the panel and disposes the window, whether or
 * not an exception was caught. The statusWindowPending flag coordinates the worker, which blocks
 * in the modal show, with run's final dispose.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.client.flash.SwingWorker;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.FatalErrorException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;

class DRBVersionUpdateThread extends Thread implements Constants {
    DeviceContext deviceContext;	
    int deviceNum = 0;
    String drbVersion = "";
    MessagePanel messagePanel = null;
    private static LogWriter logWriter = null;
    /**
     * Volatile because run's thread sets it and waits on it, while the worker thread clears it.
     */
    private volatile boolean statusWindowPending = false;
	
    DRBVersionUpdateThread(MessagePanel messagePanel,DeviceContext deviceContext,int deviceNum){
        this.messagePanel = messagePanel;
        this.deviceContext = deviceContext;
        this.deviceNum = deviceNum;
        logWriter = LogWriter.getInstance();
    }
	
    private void showStatusWindow()
    {
        SwingWorker worker = new SwingWorker(){
                // The modal show blocks this worker thread until the window is disposed, so the
                // flag is cleared only after the window has been shown and closed.
                public Object construct() {
                    
                    messagePanel.statusWindow.setModal(true);	            	
                    messagePanel.statusWindow.show();
                    statusWindowPending = false;
                    logWriter.write("statusWindow thread is died");
                    return null;
                }
            };
		
        // Set before start so the flag is already true when construct runs; setting it afterwards
        // could overwrite construct's reset and leave run's wait loop spinning after the window
        // has closed.
        statusWindowPending = true;
        worker.start();
		
		
    }
	
    public void run()
    {
        try
        {
            // The status window is opened only on this path; when the check returns true, the
            // messages below go to a window that is never shown, and run disposes it without
            // waiting.
            if(!deviceContext.checkforVersionUpdate(deviceNum)){
                showStatusWindow();
                messagePanel.statusWindow.setStatusMessage(Localizer.localizeString("MDS_CHECKING_VEHICLE_COMMUNICATION"));
                deviceContext.checkforConnectedToVehicleState(deviceNum);
            }
            messagePanel.statusWindow.setStatusMessage(Localizer.localizeString("MDS_LOADING_VEHICLE_INFORMATION"));
            // An exception from any step above skips the remaining steps; the listed device
            // exceptions are ignored and any other is logged.
            messagePanel.setVehicleInfo();
        }
        catch (FatalErrorException fe){}
        catch(ReadPartNumBusyException rpe)
        {
	    }
        catch(DeviceNotActiveException de){
	}
        catch (UpdateControllerBusyException uce){
        }catch (LiveDisplayBusyException lde)
        {
	    }
        catch (DeviceNotConnectedException de){
        }
        catch(Exception ex){
            logWriter.write("Exception occurred during the DRBUpdate or Vehicle Query:"+ex.toString());
        }

        // Reached after normal completion and after any caught exception; disposing the modal
        // window also lets the blocked show() return. A show() still to come is waited for, so
        // the window is not opened after this dispose.
        while (statusWindowPending && !messagePanel.statusWindow.isShowing()) {
            Thread.yield();
        }
        messagePanel.statusWindow.dispose();
    }//end run
}
