package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.dealerconnect.ui.framework.UIFButton;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class ProgressBarDialog extends JDialog implements Constants {

    private Timer taskTimer = null;
    private SampleTask task = null;
    private ResourceBundle resources = null;

    // Define some constants for the command buttons
    private String CMD_DONE = "cmd.done";
    private String CMD_CANCEL = "cmd.cancel";
    private String CMD_STOP = "cmd.stop";

    private JLabel fileNameLabel = null;

    // Progress & display components instance variables
    private JProgressBar progressBar = null;
    private UIFButton stopButton = null;
    private JLabel timeLabel = null;

    private String timeString = null;
    private long startTime = 0;

    private boolean stoppped = false;
    private String message = null;

    /**
     * Creates a new instance of ProgressBarDialog
     */
    public ProgressBarDialog(String title, Frame parent, boolean modal, String message) {

        super(parent, modal);

        this.message = message;

        // Set the dialog's title.
        setTitle(title);

        // Initialize resources.
        initResources();

        // Prohibit user from closing the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Initialize the dialog's components.
        initComponents();
        pack();

        Dimension dialogSize = getToolkit().getScreenSize();
        this.setLocation(dialogSize.width / 3, dialogSize.height / 4);

        double width = dialogSize.width / 2;
        double height = dialogSize.height / 4.25;

        setSize((int) width, (int) Math.round(height));

        // Set an event listener for when the dialog opens in order
        // to simulate a task being performed.
        addWindowListener(new WindowAdapter() {

            public void windowOpened(WindowEvent event) {
                initTask();
            } // windowOpened

        }); // addWindowListener

    }

    private void initResources() {
        timeString = "Time";
    }

    public void setDownLoadComplete() {
        timeLabel.setText("Download Complete!");
        stoppped = true;
        try {
            if (task != null) {
                task.stop();
            }
        } catch (Exception e) {
        }
    }

    public void setErrorMessageLabel(String msg) {
        timeLabel.setText(msg);
        if (task != null) {
            task.stop();
        }
        stoppped = true;
        setButtonEnabled(true);
    }

    private void initTask() {
        if (task != null) {
            task.stop();
            task = null;
        }

        task = new SampleTask();
        task.start();

        taskTimer = new javax.swing.Timer(1000, new ActionListener() {

            long taskStartTime = System.currentTimeMillis();

            public void actionPerformed(ActionEvent event) {
                int percentdone = task.getPercentDone();
                if (percentdone != progressBar.getValue()) {
                    progressBar.setValue(percentdone);
                }
                long elapsedTime = System.currentTimeMillis() - taskStartTime;

                double percentagedone = (double) percentdone / 100.0;

                long estimatedTimeLeft =
                        (long) (elapsedTime / ((double) percentdone / 100.0))
                        - elapsedTime;
                long secondsRemaining = estimatedTimeLeft / 1000;

                String remaining = null;

                if (percentdone < 10) {
                    // throw away first few unstable outputs
                    remaining = " ";
                } else if (stoppped) {
                    // Do nothing
                } else {
                    timeLabel.setText("Seconds Remaining:   " + String.valueOf(secondsRemaining));
                }

                if (percentdone >= 100) {
                    windowAction(CMD_DONE);
                }
            }

        });
        taskTimer.setInitialDelay(0);
        startTime = System.currentTimeMillis();
        taskTimer.start();

    }

    private void stopTaskAndTimer() {
        if (task != null) {
            task.stop();
            task = null;
        }
        if (taskTimer != null) {
            taskTimer.stop();
            taskTimer = null;
        }

    }

    /**
     * This method is called from within the constructor to initialize
     * the form.
     */
    private void initComponents() {
        // Get the content pane
        Container content = getContentPane();
        // Layout the components
        GridBagLayout gridBagLayout;
        gridBagLayout = new GridBagLayout();
        content.setLayout(gridBagLayout);
        // Add listeners
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent event) {
                windowAction(CMD_CANCEL);
            }

        });

        timeLabel = new AccessibleLabel();
        timeLabel.setFont(new Font("dialog", Font.BOLD, 14));
        timeLabel.setText("Seconds Remaining:   ");
        fileNameLabel = new JLabel();
        fileNameLabel.setText(message);
        fileNameLabel.setFont(new Font("dialog", Font.BOLD, 14));

        // Create text label gridBagConstraints
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;

        content.add(fileNameLabel);
        gridBagLayout.setConstraints(fileNameLabel, gridBagConstraints);

        // Create text label gridBagConstraints
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        content.add(timeLabel);
        gridBagLayout.setConstraints(timeLabel, gridBagConstraints);

        //Create progressBar gridBagConstraints
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;

        progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setValue(progressBar.getMinimum());
        progressBar.setPreferredSize(new Dimension(220, 25));
        content.add(progressBar);
        gridBagLayout.setConstraints(progressBar, gridBagConstraints);

        //Create stop button gridBagConstraints
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 2.0;

        stopButton = new UIFButton();
        content.add(stopButton);
        setButtonEnabled(false);
        gridBagLayout.setConstraints(stopButton, gridBagConstraints);
        stopButton.setText("Close");
        stopButton.setActionCommand(CMD_STOP);
        stopButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent event) {
                windowAction(event);
            }

        });

    }

    public void setButtonEnabled(boolean enabled) {
        stopButton.setEnabled(enabled);
    }

    /**
     * Clean up any residual garbage - stop the timer updating
     */
    public void dispose() {
        stopTaskAndTimer();
        super.dispose();
    }

    private void windowAction(Object source) {
        String action = null;
        if (source != null) {
            if (source instanceof ActionEvent) {
                action = ((ActionEvent) source).getActionCommand();
            } else {
                action = source.toString();
            }
        }

        if (action != null) {
            if (action.equals(CMD_CANCEL)) {
                ;
            } else if (action.equals(CMD_DONE)) {
                stopTaskAndTimer();
            } else if (action.equals(CMD_STOP)) {
                stopTaskAndTimer();
                this.setVisible(false);
                this.dispose();
            }
        }

    }

    // This is just used for debugging the dialog if you
    // run this file on it's own.
    public static void main(String args[]) {
        // Create a frame with it's main task to be the parent of our
        // progress monitor dialog.
        JFrame frame = new JFrame() {

            public Dimension getPreferredSize() {
                return new Dimension(200, 100);
            }

        };
        frame.setTitle("Debugging frame");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(false);

        // Modal dialogs are usually better for monitoring tasks -
        // if you don't want them to be modal, remove the next line.
        final ProgressBarDialog dlg =
                new ProgressBarDialog(null, frame, true, null);
        dlg.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }

            public void windowClosed(WindowEvent e) {
                System.exit(0);
            }

        });
        dlg.pack();
        dlg.setVisible(true);
    }

    /**
     * Class that simulates some task that takes a period of time (this
     * particular one happens to show the elapsed and remaining time for
     * the duration of the task).
     */
    class SampleTask {

        private static final int TOTAL_SECONDS = 50;

        long endTimeMillis = -1;

        /**
         * Starts the task by calculating the time the task will finish.
         */
        public void start() {
            stoppped = false;
            endTimeMillis =
                    System.currentTimeMillis() + (1000 * TOTAL_SECONDS);
        }

        /**
         * Stops the task by resetting the finish time.
         */
        public void stop() {
            endTimeMillis = -1;
        }

        /**
        Calculates the completeness of this simulated task 
        and returns the calculated percent, between 0 to 100
        @return Percent complete - a number between 0 and 100
         */
        public int getPercentDone() {
            if (endTimeMillis < 0) {
                return 100;
            }
            int timeLeft =
                    TOTAL_SECONDS - (int) ((endTimeMillis
                    - System.currentTimeMillis()) / 1000);
            int result = 0;
            if (timeLeft >= TOTAL_SECONDS) {
                result = 100;
            } else {
                result = (int) (100.0 * (1.0 * (double) timeLeft
                        / (double) TOTAL_SECONDS));
            }
            return result;
        }

        public boolean isDone() {
            return endTimeMillis < 0 || getPercentDone() >= 100;
        }

    } // SampleTask class

    // AccessibleLabel notifies accessibility listeners when its text changes
    class AccessibleLabel extends JLabel {

        public void setText(String text) {
            boolean changed = false;
            String oldValue = getText();
            if (text == null) {
                changed = (oldValue != null);
            } else if (!text.equals(oldValue)) {
                changed = true;
            }
            if (changed) {
                super.setText(text);
                firePropertyChange("AccessibleVisibleData", oldValue, // Fire the property change
                        // to notify Accessibility
                        // manager listeners that
                        // full data change has occured
                        text);
            }
        }

    } // End AccessibleLabel
}
