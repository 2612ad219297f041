/*
 * Callbacks reporting device activity: errors, exit and disconnect notices, progress and status
 * text, plus a version-update check that may throw FatalErrorException.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Observer notified of device activity.
 *
 */

public interface DeviceObserver {

    public void notifyErrorMsg(String errorMsg);

    public boolean checkVersionUpdate() throws FatalErrorException;

    public void notifyExitMessage(String flashName);

    public void updateProgress(int percentCompletion);

    /**
     * Overload of updateStatus that also carries a progress value.
     */
    public void updateStatus(String status ,int progressValue);

    public void notifyProgressBar(int progressValue);

    public void updateStatus(String status);

    public void notifyDisconnectedState();
}
