/*
 * Builds an AWT test window with a circular gauge, three numeric displays and a label in a
 * scrollable grid, and Edit and Done buttons along the bottom. The constructor lays everything out
 * through jbInit, and main packs and shows the frame. Edit toggles a background thread that bumps
 * the three numeric displays twice a second, and Done ends the process.
 */
package litteral.litk.tests;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import litteral.litk.CircularDisplay;
import litteral.litk.NumericDisplay;

public class Frame3 extends Frame {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel buttons = new Panel();
  Button edit = new Button();
  Button done = new Button();
  CircularDisplay gauge1 = new CircularDisplay();
  NumericDisplay digit1 = new NumericDisplay();
  NumericDisplay digit2 = new NumericDisplay();
  NumericDisplay digit3 = new NumericDisplay();
  JScrollPane jScrollPane1 = new JScrollPane();
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  JLabel jLabel1 = new JLabel();

  /**
   * Any exception from the layout setup is only printed, so the frame is still returned, possibly
   * with some of its components missing.
   */
  public Frame3() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * pack() resizes the frame to its children's preferred sizes, which replaces the 551 by 410 size
   * set in jbInit.
   */
  public static void main(String[] args) {
    Frame3 frame1 = new Frame3();
    frame1.pack();
    frame1.setVisible(true);
  }

  private void jbInit() throws Exception {
    setBackground(Color.lightGray);
    setSize(new Dimension(551, 410));
    borderLayout1.setVgap(6);
    edit.setLabel("Edit...");
    edit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit_actionPerformed(e);
      }
    });
    done.setLabel("Done...");
    digit1.setUnitLabel("end of it");
    digit1.setLegendPosition(1);
    digit1.setLegendLabel("This is the digit 1");
    digit2.setLegendLabel("West legend isn't it");
    digit3.setLegendPosition(SwingConstants.EAST);
    digit3.setLegendLabel("Last but not least");
    gridLayout1.setColumns(4);
    jLabel1.setText("Yet a long long long long long jLabel text");
    // With rows set to 3, GridLayout ignores the column count and derives it from the child count:
    // five children give (5 + 3 - 1) / 3 = 2 columns.
    gridLayout1.setRows(3);
    jPanel1.setLayout(gridLayout1);
    done.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        done_actionPerformed(e);
      }
    });
    buttons.setLayout(borderLayout2);
    // Cells fill row by row in add order, so digit3 comes before the label and digit2 takes the
    // last cell.
    jPanel1.add(gauge1, null);
    jPanel1.add(digit1, null);
    jPanel1.add(digit3, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(digit2, null);
    buttons.add(edit, BorderLayout.WEST);
    buttons.add(done, BorderLayout.EAST);
    this.setLayout(borderLayout1);
    this.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jPanel1, null);
    this.add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Holds the running animation thread, or null when none runs. edit_actionPerformed uses it to
   * tell a start click from a stop click.
   */
  Thread animate = null;

  void edit_actionPerformed(ActionEvent e) {
    if (animate == null) {
      animate = new Thread() {
        volatile boolean stopped = false;

        public void run() {
          // Runs until interrupt() sets the flag. The flag is checked only between ticks, so the
          // thread can run one more step after a stop click.
          for (; stopped == false; ) {
            // digit2 and digit3 read digit1 after its increment, so if digit1 holds v, one tick
            // leaves v + 1, v + 3 and v + 4.
            digit1.setValue(digit1.getValue() + 1);
            digit2.setValue(digit1.getValue() + 2);
            digit3.setValue(digit1.getValue() + 3);
            try {
              sleep(500);
            }
            catch (Exception ignored) {
            }
          }
        }

        // Overrides Thread.interrupt(), so the call in the toggle branch reaches this flag setter
        // through the Thread-typed field.
        public void interrupt() {
          stopped = true;
        }
      };
      animate.start();
    }
    else {
      // Clearing the field right after the stop request lets the next click start a fresh thread.
      // The old thread ends on its own after its current sleep.
      animate.interrupt();
      animate = null;
    }

  }

  /**
   * Exits the JVM directly, without disposing the frame or stopping the animation thread.
   */
  void done_actionPerformed(ActionEvent e) {
    System.exit(0);
  }
}
