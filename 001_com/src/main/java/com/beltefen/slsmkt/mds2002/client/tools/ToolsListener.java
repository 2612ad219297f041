/*
 * Coordinates a live sampling session between the tools model, the application window and the
 * shared device context, and drives a progress panel while it runs. Each call to startLiveDisplay
 * runs run on a new thread. That thread starts the progress timer, shows the sampling status,
 * hides Retry and starts the model's live display. Unless the context is in its disconnected
 * state, it also registers observers and marks the context connected. The progress panel must be
 * given through setUpdatePanel first, because every progress and status method goes straight to
 * it.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;

import java.util.ArrayList;

public class ToolsListener implements Runnable, DeviceConstants,
                                         DRBMessageConstants, Constants
{
  ToolsModel model;
  static LogWriter logWriter = LogWriter.getInstance();
  MDSApp mdsApp;
  DeviceContext context;
  /**
   * restartLiveDisplay sets this flag so that run takes the branch that registers observers, even
   * when the context is not in its connected state; run then clears it.
   */
  private boolean intializeStartup = false;
  private boolean resumeDisplay = false;
  private int deviceNum = 0;
  private ToolsProgressUpdate updatePanel = null;
  private ArrayList deidlist = null;
  
  /**
   * Leaves model, app and context null; only the two-argument constructor prepares them for run.
   */
  public ToolsListener()
  {
  }
    
  public void addToolsObservers()
  {
    mdsApp.addToolsObservers();
  }

  public void removeToolsObservers()
  {
    mdsApp.removeToolsObservers();
  }

  public ToolsListener(MDSApp app,ToolsModel model)
  {
    this.model = model;
    this.mdsApp = app;
    this.context = DeviceContext.getInstance();
  }

  public void run()
  {
    updatePanel.startProgress();
    setUpdateStatus(Localizer.localizeString("MDS_SAMPLING_VEHICLE_DATA"));
    disableRetrytoUpdate();
    // The disconnected state is tested first, so it takes priority over intializeStartup: the
    // model starts without observers, and the flag stays set.
    if (context.isDisConnectedFromState())
      {
        model.startLiveDisplay(deidlist);
      }
    else if (intializeStartup || context.isConnectedToVehicleState())
      {
        addToolsObservers();
        model.startLiveDisplay(deidlist);
        intializeStartup = false;
        context.changeToConnectedState();
      }
  }

  public void handleExceptions(String msg)
  {
    logWriter.write(msg);
    // The error is logged first, then reported to the context as fatal with a progress value of 0.
    context.fatalErrorProgressStatus(0,
                                "Can't communicate with the DRB III. Check the DRB III Status");
  }

  public boolean isSetToMetric()
  {
    return model.isSetToMetric();
  }

  public void setCompleteProgressStatus(int value)
  {
    // The task and timer are stopped first so that the panel's one-second timer does not overwrite
    // the final value with the task's current count.
    updatePanel.stopProgress();
    updatePanel.updateProgress(value);
  }
  public void setProgressStatus(int value)
  {
    updatePanel.updateProgress(value);
  }

  public void addRetrytoUpdate()
  {
    updatePanel.setRetryVisible(true);
  }
  public void disableRetrytoUpdate()
  {
    updatePanel.setRetryVisible(false);
  }
  public void setUpdateStatus(String updatemsg)
  {
    updatePanel.updateStatus(updatemsg);
  }
  public void setUpdatePanel(ToolsProgressUpdate pane)
  {
    updatePanel = pane;
    // The same panel is also handed to the DeviceContext, so both objects update one display.
    context.setUpdatePanel(pane);
  }
  public void removeSplitPane()
  {
    mdsApp.removeSplitPane();
  }

  public void removeToolsUpdatePanel()
  {
    mdsApp.removeToolsUpdatePanel();
  }

  public void displayUpdatePane()
  {
    mdsApp.displayUpdatePane();
  }

  public void displayToolsSplitPane()
  {
    mdsApp.displayToolsSplitPane();
  }

  public boolean startLiveDisplay()
  {
    new Thread(this).start();
    // The flag is read right after the thread starts, without waiting for run to clear it.
    return intializeStartup;
  }
  public boolean startLiveDisplay(ArrayList deidlist)
  {
    this.deidlist = deidlist;
    new Thread(this).start();
    return intializeStartup;
  }

  public void restartLiveDisplay()
  {
    intializeStartup = true;
    startLiveDisplay();
  }
  public synchronized void stopLiveDisplay()
  {
    // Observers are removed before the model stops, so that no updates reach the tools view while
    // it shuts down.
    removeToolsObservers();
    model.stopLiveDisplay();
  }
}
