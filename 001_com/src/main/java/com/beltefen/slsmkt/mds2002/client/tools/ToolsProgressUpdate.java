/*
 * Builds the panel shown while vehicle data is sampled: a progress bar, a status text area and a
 * hidden Retry button, laid out once and then reused. A one-second Swing timer polls a LongTask
 * and copies its current count into the bar; when the task reports done, it beeps and resets the
 * bar. The ToolsListener drives the panel through startProgress, stopProgress, updateProgress,
 * updateStatus and setRetryVisible. The Retry button calls back into that listener to restart the
 * live display.
 */
package com.beltefen.slsmkt.mds2002.client.tools;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.LongTask;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.Timer;

public class ToolsProgressUpdate extends JPanel implements Constants
{
  public static final int ONE_SECOND = 1000;
  private int deviceNum = 0;
  private LongTask task = null;
  private Timer timer;
  private JTextArea statusMessage = null;
  private JProgressBar progressBar = null;
  private JPanel dialogPanel = null;
  private ToolsListener toolslistener = null;
  protected UIFButton retryButton = null;

  static LogWriter logWriter = LogWriter.getInstance();

  /**
   * Every child component is built here, so the task, timer, bar, status area and button exist
   * before any public method is called, unless creating one of them threw an exception that was
   * only logged.
   */
  public ToolsProgressUpdate(ToolsListener toollistener)
  {
    toolslistener = toollistener;
    initialize();
  }

  private JPanel getJDialogContentPane()
  {
    Object objectToShow = null;
    // Built lazily: the panel and its children are created on the first call only, and later calls
    // return the same panel.
    if (dialogPanel == null)
      {
        dialogPanel = new JPanel();
        dialogPanel.setBackground(Color.white);
        dialogPanel.setLayout(new BorderLayout());

        JPanel cPanel = new JPanel()
        {
          public Insets getInsets()
          {
            // Adds 100 pixels of padding at the top, 150 on the left, 200 at the bottom and 150 on
            // the right around the stacked components.
            return new Insets(100, 150, 200, 150);
          }
        };
        cPanel.setBackground(Color.white);

        cPanel.setLayout(new BoxLayout(cPanel, BoxLayout.Y_AXIS));

        cPanel.add(getprogressBar());
        JPanel progressPanel = new JPanel();
        progressPanel.setBackground(Color.white);
        // This sets the layout of the outer panel, not of progressPanel; initialize adds the
        // content panel with no constraint, which BorderLayout places in the center.
        setLayout(new BorderLayout());
        progressPanel.add(getStatusArea(), BorderLayout.CENTER);
        cPanel.add(progressPanel);
        retryButton = new UIFButton("Retry");
		retryButton.setMnemonic('R');
		// Stays hidden until the listener calls setRetryVisible(true) through addRetrytoUpdate.
		retryButton.setVisible(false);
        retryButton.addActionListener(new RetryStartLiveButton());
        cPanel.add(retryButton);
		dialogPanel.add(cPanel, BorderLayout.SOUTH);
      }
    return dialogPanel;
  }

  private JProgressBar getprogressBar()
  {
    if (progressBar == null)
      {
        try
        {
          task = new LongTask();
          // The bar's range is 0 to 50; JProgressBar clamps any value outside it, whether it comes
          // from the task or from updateProgress.
          progressBar = new JProgressBar(0, 50);
          progressBar.setBackground(Color.white);
          progressBar.setName("progressBar");
          progressBar.setPreferredSize(new java.awt.Dimension(680,80));
          progressBar.setForeground(SystemColor.activeCaption);
          timer = new Timer(ONE_SECOND,
              new ActionListener()
              {
                public void actionPerformed(ActionEvent evt)
                {
                  progressBar.setValue(task.getCurrent());
                  // Once the task reports done, the timer stops itself and the bar goes back to
                  // its minimum of 0.
                  if (task.done())
                    {
                      Toolkit.getDefaultToolkit().beep();
                      timer.stop();
                      progressBar.setValue(progressBar.getMinimum());
                    }
                }
              }
          );
        }
        catch (Throwable e)
        {
          handleException(e.toString());
        }
      }
    return progressBar;
  }

  public void stopProgress()
  {
    // The task and timer are created in getprogressBar, so this method and startProgress depend on
    // that having run successfully.
    task.stop();
    timer.stop();
  }

  public void startProgress()
  {
    task.go();
    timer.start();
  }

  public JTextArea getStatusArea()
  {
    if (statusMessage == null)
      {
        try
        {
        statusMessage = new JTextArea( "Sampling Vehicle Data ");
        statusMessage.setRows(3);
        statusMessage.setWrapStyleWord(true);
        statusMessage.setAlignmentX(.5f);
        // Style 1 is Font.BOLD, here at 37 points.
        statusMessage.setFont(new java.awt.Font("Dialog", 1, 37));
        statusMessage.setPreferredSize(new java.awt.Dimension(450,80));
        statusMessage.setName("statusMessage");
        statusMessage.setEditable(false);
        statusMessage.setLineWrap(true);

        }
        catch (Throwable e)
        {
          handleException(e.toString());
        }
      }
    return statusMessage;
  }

  public void setRetryVisible(boolean enabled)
  {
    retryButton.setVisible(enabled);
  }

  private void handleException(String msg)
 {
   logWriter.write(msg);
 }

  private void initialize()
  {
    try
    {
      add(getJDialogContentPane());
    }
    catch (Throwable e)
    {
      handleException(e.toString());
    }
  }

  public void updateProgress(int value)
  {
    progressBar.setValue(value);
  }

  public void updateStatus(String message)
  {
    statusMessage.setText(message);
  }

  class RetryStartLiveButton implements ActionListener
  {

    public RetryStartLiveButton()
    {
      super();
    }

    public void actionPerformed(ActionEvent e)
    {
      // Acts only when the event's command string equals "Retry".
      if (e.getActionCommand().equals("Retry"))
      {
        if (toolslistener != null)
        {
          statusMessage.setText("");
          retryButton.setVisible(false);
          // Sets the listener's startup flag and starts a new sampling thread, which hides this
          // button again and restarts the progress.
          toolslistener.restartLiveDisplay();
        }
      }
    }
  }
}
