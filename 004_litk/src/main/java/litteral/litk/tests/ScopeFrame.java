/*
 * Runs a demo AWT window that plots two random signals against wall-clock time on a ScopeDisplay.
 * The constructor builds the frame and menus and wires the listeners. It then calls init to set up
 * the axes and channels, and start to launch a worker thread. The worker (run) adds one sample
 * pair every 100 ms until the shared stop flag is set. Closing the window or choosing Exit sets
 * that flag and ends the process, and Open raises both channels' Y ranges.
 */
package litteral.litk.tests;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import litteral.litk.ScopeDisplay;

public class ScopeFrame extends Frame implements Runnable
{
  protected Thread m_thrdMain = null;
  /**
   * Shared between the GUI thread and the worker. It starts true, so nothing runs until start
   * clears it, and run checks it on each 100 ms cycle.
   */
  protected boolean m_blnStop = true;
  /**
   * Time origin in milliseconds since the epoch, set once in init and used as the left edge of the
   * X axis.
   */
  private double dblTime0 = 0.0;

  ScopeDisplay m_clsScope = new ScopeDisplay();
  MenuBar mainMenuBar = new MenuBar();
  Menu menu1 = new Menu();
  MenuItem newMenuItem = new MenuItem();
  MenuItem openMenuItem = new MenuItem();
  MenuItem saveMenuItem = new MenuItem();
  MenuItem saveAsMenuItem = new MenuItem();
  MenuItem separatorMenuItem = new MenuItem();
  MenuItem exitMenuItem = new MenuItem();
  Menu menu2 = new Menu();
  MenuItem cutMenuItem = new MenuItem();
  MenuItem copyMenuItem = new MenuItem();
  MenuItem pasteMenuItem = new MenuItem();
  Menu menu3 = new Menu();
  MenuItem aboutMenuItem = new MenuItem();


  public ScopeFrame()
  {
    //{{INIT_CONTROLS
    setLayout(null);
    setSize(611,289);
    setVisible(false);
    m_clsScope.setYFirstValue(0.0);
    m_clsScope.setYLastValue(1000.0);
    m_clsScope.setYScaleLabel("Temp");
    add(m_clsScope);
    m_clsScope.setBackground(java.awt.Color.lightGray);
    m_clsScope.setForeground(java.awt.Color.lightGray);
    m_clsScope.setFont(new Font("Dialog", Font.PLAIN, 12));
    // With the null layout set above, these absolute bounds alone fix the scope's position and
    // size inside the frame.
    m_clsScope.setBounds(52,56,512,214);
    setTitle("AWT Application");
    //}}

    //{{INIT_MENUS
    menu1.setLabel("File");
    menu1.add(newMenuItem);
    newMenuItem.setEnabled(false);
    newMenuItem.setLabel("New");
    newMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_N, false));
    menu1.add(openMenuItem);
    openMenuItem.setLabel("Open...");
    openMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_O, false));
    menu1.add(saveMenuItem);
    saveMenuItem.setEnabled(false);
    saveMenuItem.setLabel("Save");
    saveMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_S, false));
    menu1.add(saveAsMenuItem);
    saveAsMenuItem.setEnabled(false);
    saveAsMenuItem.setLabel("Save As...");
    menu1.add(separatorMenuItem);
    separatorMenuItem.setLabel("-");
    menu1.add(exitMenuItem);
    exitMenuItem.setLabel("Exit");
    mainMenuBar.add(menu1);
    menu2.setLabel("Edit");
    menu2.add(cutMenuItem);
    cutMenuItem.setEnabled(false);
    cutMenuItem.setLabel("Cut");
    cutMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_X, false));
    menu2.add(copyMenuItem);
    copyMenuItem.setEnabled(false);
    copyMenuItem.setLabel("Copy");
    copyMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_C, false));
    menu2.add(pasteMenuItem);
    pasteMenuItem.setEnabled(false);
    pasteMenuItem.setLabel("Paste");
    pasteMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_V, false));
    mainMenuBar.add(menu2);
    menu3.setLabel("Help");
    menu3.add(aboutMenuItem);
    aboutMenuItem.setLabel("About...");
    mainMenuBar.add(menu3);
    setMenuBar(mainMenuBar);
    //}}

    //{{REGISTER_LISTENERS
    SymWindow aSymWindow = new SymWindow();
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    openMenuItem.addActionListener(lSymAction);
    exitMenuItem.addActionListener(lSymAction);
    aboutMenuItem.addActionListener(lSymAction);
    //}}
    init();
    // Runs before main makes the frame visible, so the worker is already alive when the window
    // appears; its first sample still waits 2 seconds.
    start();
  }

  public ScopeFrame(String sTitle)
  {
    // The no-argument constructor has already started the worker thread, so only the title changes
    // here.
    this();
    setTitle(sTitle);
  }

  public static void main(String args[])
  {
    try
    {
      //Create a new instance of our application's frame, and make it visible.
      (new ScopeFrame()).setVisible(true);
    }
    catch (Throwable t)
    {
      System.err.println(t);
      t.printStackTrace();
      //Ensure the application exits with an error condition.
      System.exit(1);
    }
  }


  void ScopeFrame_WindowClosing(WindowEvent event)
  {
    ScopeFrame_WindowClosing_Interaction1(event);
  }

  void ScopeFrame_WindowClosing_Interaction1(WindowEvent event)
  {
    try {
      // The stop flag is set first so the worker's loop ends; System.exit then terminates the JVM.
      setStop(true);
      this.setVisible(false);
      this.dispose();
      System.exit(0);
    } catch (Exception ex) {
    }
  }

  void openMenuItem_ActionPerformed(ActionEvent event)
  {
    openMenuItem_ActionPerformed_Interaction1(event);
  }

  void openMenuItem_ActionPerformed_Interaction1(ActionEvent event)
  {
    try {
      ScopeDisplay scope = getScope();
      // Doubles the upper bounds set in init (500 to 1000, 1000 to 2000), while run keeps
      // generating values in the original ranges.
      scope.setYLastValue(0, 1000.0);
      scope.setYLastValue(1, 2000.0);
    } catch (Exception ex) {
    }
  }

  void aboutMenuItem_ActionPerformed(ActionEvent event)
  {
    aboutMenuItem_ActionPerformed_Interaction1(event);
  }

  void aboutMenuItem_ActionPerformed_Interaction1(ActionEvent event)
  {
  }

  void exitMenuItem_ActionPerformed(ActionEvent event)
  {
    exitMenuItem_ActionPerformed_Interaction1(event);
  }

  void exitMenuItem_ActionPerformed_Interaction1(ActionEvent event)
  {
    try {
      setStop(true);
      this.setVisible(false);
      this.dispose();
      System.exit(0);
    } catch (Exception ex) {
    }
  }

  protected ScopeDisplay getScope()
  {
    return m_clsScope;
  }

  protected void init()
  {
    try {
      dblTime0 = System.currentTimeMillis();
      getScope().setXFirstValue(dblTime0);
      // The X axis spans 20 seconds from start, and with 8 divisions each one covers 20000 / 8 =
      // 2500 ms.
      getScope().setXLastValue(dblTime0 + 20000.0);
      getScope().setXDivisions(8);
      // X values are epoch milliseconds, so this formatter shows them as clock times.
      getScope().setXScaleFormater(new TimeXFormater());

      getScope().setCurveColor(0, Color.cyan);
      // Each channel's Y range matches the amplitude run generates for it: channel 0 gets values
      // in 0..500 and channel 1 gets values in 0..1000.
      getScope().setYFirstValue(0, 0.0);
      getScope().setYLastValue(0, 500.0);

      getScope().setCurveColor(1, Color.red);
      getScope().setYFirstValue(1, 0.0);
      getScope().setYLastValue(1, 1000.0);

      getScope().setWrappingAround(false);
      getScope().setXScrollAmount(5000.0);
      getScope().setXTrackChannel(0);
      getScope().setAuxXTrackChannel(1);
      getScope().setDoubleBuffered(true);

    } catch (Exception ex) {
    }
  }

  public void run()
  {
    try {
      Random rnd = new Random();
      double [] adblValue = new double[2];
      double dblValue = 0.0;
      Thread.sleep(2000);
      while (!getStop())
      {
        // Uses the same epoch-millisecond units as dblTime0, so the first sample lands about 2000
        // ms into the 20000 ms X window.
        double isMs = System.currentTimeMillis();
        adblValue[0] = 500.0 * rnd.nextDouble();
        adblValue[1] = 1000.0 * rnd.nextDouble();
        getScope().addValue(isMs, adblValue);
        // Ten samples per second. An InterruptedException or any other exception ends the loop
        // silently through the catch below.
        Thread.sleep(100);
      }
    } catch (Exception ex) {
    }
  }

  public void start()
  {
    try {
      setStop(false);
      // A new thread is created and started only if none is running.
      if (m_thrdMain == null || !m_thrdMain.isAlive()) {
        m_thrdMain = new Thread(this);
      }
      if (!m_thrdMain.isAlive()) {
        m_thrdMain.start(); // Start because is not Alive
      }
    } catch (Exception ex) {
    }
  }

  public void stop()
  {
    try {
      setStop(true);
    } catch (Exception ex) {
    }
  }

  public void setStop(boolean m_blnStop)
  {
    this.m_blnStop = m_blnStop;
  }

  protected boolean getStop()
  {
    return m_blnStop;
  }

  class TimeXFormater extends DecimalFormat
  {
    public TimeXFormater()
    {
    }

    public StringBuffer format(double number, StringBuffer result,
                               FieldPosition fieldPosition)
    {
      try {
        // Truncates the double to whole milliseconds and prints hours, minutes and seconds in the
        // default time zone. On any exception, result is returned with nothing appended.
        SimpleDateFormat simpl = new SimpleDateFormat ("HH:mm:ss");
        Date date0 = new Date((long)number);
        result.append(simpl.format(date0));
      } catch(Exception ex) {
      }
      return result;
    }
  }

  class SymWindow extends WindowAdapter
  {
    public void windowClosing(WindowEvent event)
    {
      Object object = event.getSource();
      // Reacts only to events whose source is this frame.
      if (object == ScopeFrame.this)
        ScopeFrame_WindowClosing(event);
    }
  }

  // Actions
  class SymAction implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
      // Dispatches by source identity. New, Save, Save As, Cut, Copy and Paste have no listener,
      // and About's handler is empty.
      if (object == openMenuItem)
        openMenuItem_ActionPerformed(event);
      else if (object == aboutMenuItem)
        aboutMenuItem_ActionPerformed(event);
      else if (object == exitMenuItem)
        exitMenuItem_ActionPerformed(event);
    }
  }


}
