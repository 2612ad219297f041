/*
 * Opens a Swing window with a desktop pane, where each New doc click adds an internal frame
 * holding a newly built scope and a thread that streams two curves into it. The desktop pane sits
 * inside an AWT panel in the centre, with the buttons below it. getScope builds and styles each
 * scope and alternates its glass colour through a static counter. The frame-closed listener ends
 * that frame's feed thread, and OK exits the process.
 */
package litteral.litk.tests;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import litteral.litk.ScopeDisplay;
import litteral.litk.border.BorderFactory;

public class Frame4 extends JFrame {
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Panel desktopClip = new Panel();
  JDesktopPane desktop = new JDesktopPane();
  JPanel buttonsPanel = new JPanel();
  JButton okButton = new JButton();
  JButton newButton = new JButton();

  public Frame4() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setBackground(Color.lightGray);
    setSize(new Dimension(551, 410));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    newButton.setText("New doc...");
    newButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        newButton_actionPerformed(e);
      }
    });
    buttonsPanel.add(okButton, null);
    buttonsPanel.add(newButton, null);
    // In outline mode a drag moves only the frame's outline, and the internal frame is repainted
    // once when it is dropped.
    desktop.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
    desktopClip.setLayout(borderLayout2);
    desktopClip.add(desktop, BorderLayout.CENTER);
    this.getContentPane().setLayout(borderLayout1);
    this.getContentPane().add(desktopClip, BorderLayout.CENTER);
    this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
  }

  void okButton_actionPerformed(ActionEvent e) {
    System.exit(0);
  }

  /**
   * Shared by all Frame4 instances, it numbers the internal frame titles, so the first is Scope 0
   * and the next is Scope 1.
   */
  static int nscopes = 0;

  void newButton_actionPerformed(ActionEvent e) {
    // The four true flags make the internal frame resizable, closable, maximizable and
    // iconifiable.
    JInternalFrame newframe = new JInternalFrame("Scope " + nscopes++, true, true, true, true);
    final ScopeDisplay scope = getScope();
    newframe.getContentPane().setLayout(new BorderLayout());
    newframe.getContentPane().add(scope, BorderLayout.CENTER);
    newframe.setSize(300, 200);
    newframe.setVisible(true);
    desktop.add(newframe);
    // Every click starts its own thread. It keeps feeding the scope until the internal frame is
    // closed, which interrupts it.
    final Thread sincurve;
    sincurve = new Thread() {
      double xsin = 0, ysin[] = new double[2];

      public void run() {
        for (; ; ) {
          // Curve 0 is a sine scaled into the range -1 to 0 with a period of 12 in x. At 0.5 per
          // tick, one period takes 24 ticks, about 240 ms.
          ysin[0] = .5 * Math.sin(xsin * Math.PI / 6) - .5;
          // Curve 1 flips between -0.5 and 0 on each tick: starting from 0 it gives -0.5, then 0,
          // then -0.5.
          ysin[1] = (-ysin[1]) - .5;
          scope.addValue(xsin, ysin);
          xsin += .5;
          try {
            sleep(10);
          }
          catch (Exception exc) {
            // An interrupt from closing the frame ends the loop here. If the interrupt arrives
            // outside sleep, the interrupt flag makes the next sleep throw at once.
            return;
          }
        }
      }
    };
    sincurve.start();
    newframe.addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosed(InternalFrameEvent ev) {
        sincurve.interrupt();
      }
    });
  }

  private static int count = 0;

  /**
   * Any Throwable during setup is swallowed. The caller gets the scope as configured up to that
   * point, or null if the constructor itself failed.
   */
  private ScopeDisplay getScope() {
    ScopeDisplay scope = null;
    try {
      scope = new ScopeDisplay();
      scope.setBackground(Color.lightGray);
      scope.setDoubleBuffered(true);
      scope.setName("DEIDGraph1");
      scope.setTopMargin(0);
      scope.setXScale(0.0, 45.0);
      scope.setRightMargin(0);
      scope.setBottomMargin(0);
      scope.setCurveColor(0, Color.red);
      scope.setCurveColor(1, Color.blue);
      scope.setYGridVisible(false);

      scope.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));

      // alternate the glass colour between successive scopes
      if ((count & 0x1) == 0) scope.setGlassColor(Color.white);
      else scope.setGlassColor(Color.lightGray);
      // count is static, so the colour alternation runs across every scope built in this JVM, not
      // per window.
      count++;

      scope.setWrappingAround(false);
      scope.setForeground(Color.black);
      scope.setXGridVisible(false);
      scope.setLeftMargin(0);
      scope.setYDivisions(4);
    }
    catch (Throwable e) {
    }
    return scope;
  }

  public static void main(String[] args) {
    try {
      // If this look-and-feel class cannot be loaded, the error is printed and Swing keeps its
      // default look and feel.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The frame is shown without pack, so it opens at the 551 by 410 size set in jbInit.
    new Frame4().setVisible(true);
  }
}
