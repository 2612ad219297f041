package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.i18n.UIFI18N;
import com.beltefen.dealerconnect.ui.print.BrowserLauncher;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Used to display information to the user through a GUI (Graphical User Interface) container.
 */
public class UIFUserInfo
{

  /**
   * The dialog runs inside a Runnable, and its result comes back to the caller through these
   * static fields. Every call overwrites them, so the value returned is whatever the last finished
   * dialog left there.
   */
  private static boolean confirmed = false;
  private static int optionResult;
  private static int defaultOption;
  private static Window _popupWindow;

  /**
   * Hide current popup window display(UIFPopupWindow)
   */
  public static void hidePopupMessage()
  {
    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        // A null window makes repeat calls no-ops. Clearing the field afterwards keeps a later
        // call from disposing the same window twice.
        if (_popupWindow != null)
        {
          _popupWindow.setVisible(false);
          _popupWindow.dispose();
          _popupWindow = null;
        }
      }
    };
    try
    {
      // Blocks until the Runnable finishes. Any Throwable falls back to running the Runnable on
      // the current thread. That includes the Error invokeAndWait raises when it is called on the
      // event dispatch thread.
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }


  /**
   * This is used when we need the question to display a line or two and give the user two options: YES or NO buttons.
   * 
   * @param component The component that this confirmation dialog is being popped up from.
   * @param msg The message on the confirmation dialog.
   * @return The value of confirmed.
   */
  public static boolean showConfirmation(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        // Only YES counts as confirmation. NO, or closing the dialog, gives false.
        confirmed = (UIFOptionPane.showConfirmDialog(component, msg, UIFI18N.getString("dc.Confirm"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
    return confirmed;
  }


  /**
   * This is used to display a confirmation dialog box with a default option.
   * 
   * @param component The component that this confirmation dialog is being popped up from.
   * @param msg The message on the confirmation dialog.
   * @param option The default option.
   * @return True if option is YES_OPTION. Otherwise, false.
   */
  public static boolean showConfirmation(final Component component, final String msg, int option)
  {

    // YES_OPTION is 0 and NO_OPTION is 1, so the option also indexes the button array below. Any
    // other value becomes YES_OPTION. For example, 1 preselects the "No" button and 7 preselects
    // "Yes".
    if (option < JOptionPane.YES_OPTION || option > JOptionPane.NO_OPTION) option = JOptionPane.YES_OPTION;
    defaultOption = option;
    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        Object[] options = { UIFI18N.getString("dc.Yes"), UIFI18N.getString("dc.No") };
        // The result is compared with YES_OPTION, so only 0, the index of the first button, reads
        // as yes.
        optionResult = UIFOptionPane.showOptionDialog(component, msg, UIFI18N.getString("dc.Confirm"),
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[defaultOption]);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
    return (optionResult == JOptionPane.YES_OPTION);
  }


  /**
   * This is used to displays an error message.
   * 
   * @param component The component that this error dialog is being popped up from.
   * @param msg The error message.
   */
  public static void showError(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        UIFOptionPane.showMessageDialog(component, msg, UIFI18N.getString("dc.Error"), JOptionPane.ERROR_MESSAGE);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }


  /**
   * Used to display exceptions to the user through the UIFDlgException dialog pane.
   * 
   * @param component Compoent fires the exceptions.
   * @param ex Exception to be displayed.
   */
  public static void showException(final Component component, final Exception ex)
  {
    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        // Stays null when no component is given or no Frame encloses it, and the dialog then gets
        // a null owner. The search starts at the parent, so a component that is itself a Frame is
        // not chosen.
        Container container = null;
        if (component != null)
        {
          container = component.getParent();
          while (container != null && !(container instanceof Frame))
            container = container.getParent();
        }
        new UIFDlgException((Frame) container, UIFI18N.getString("dc.Exception")).showMessage(ex);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }


  /**
   * This is used to display an information message.
   * 
   * @param component The component that this information dialog is being popped up from.
   * @param msg The information message.
   */
  public static void showInformation(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        UIFOptionPane.showMessageDialog(component, msg, UIFI18N.getString("dc.Information"),
            JOptionPane.INFORMATION_MESSAGE);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }


  /**
   * This is used to display a warning messages.
   * 
   * @param component The component that this warning dialog is being popped up from.
   * @param msg The warning message.
   */
  public static void showWarning(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        UIFOptionPane.showMessageDialog(component, msg, UIFI18N.getString("dc.Warning"), JOptionPane.WARNING_MESSAGE);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }


  /**
   * This is used when we need the question to display a line or two and give the user two options: YES or NO buttons.
   * This often contains a link, this method makes the link clickable.
   * 
   * @param component The component that this confirmation dialog is being popped up from.
   * @param msg The message on the confirmation dialog.
   * @return The value of confirmed.
   */
  public static boolean showConfirmationLink(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        JEditorPane jp = new JEditorPane();
        HyperlinkListener hyperlinkListener = new HyperlinkListener()
        {
          public void hyperlinkUpdate(HyperlinkEvent hle)
          {
            // Only a click (ACTIVATED) opens the browser. Hover ENTERED and EXITED events are
            // ignored, and a failure to open the browser is swallowed.
            if (hle.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
            {
              try
              {
                BrowserLauncher.openURL(hle.getURL().toString());
              }catch (Exception e){
              }
            }
          }
        };
        // The content type has to be set before setText, so the message is parsed as HTML. In the
        // other order the markup would show as plain text.
        jp.setContentType("text/html");
        jp.setText(msg);
        jp.setEditable(false);
        // Not opaque, so the pane takes the dialog's background instead of painting its own.
        jp.setOpaque(false);
        jp.addHyperlinkListener(hyperlinkListener);

        confirmed = (UIFOptionPane.showConfirmDialog(component, jp, UIFI18N.getString("dc.Confirm"),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
    return confirmed;
  }


  /**
   * This is used to display an information message.
   * This method displays messages with links and also makes the link clickable
   * 
   * @param component The component that this information dialog is being popped up from.
   * @param msg The information message.
   */
  public static void showInformationLink(final Component component, final String msg)
  {

    Runnable runDisplay = new Runnable()
    {
      public void run()
      {
        JEditorPane jp = new JEditorPane();
        HyperlinkListener hyperlinkListener = new HyperlinkListener()
        {
          public void hyperlinkUpdate(HyperlinkEvent hle)
          {
            if (hle.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
            {
              try
              {
                BrowserLauncher.openURL(hle.getURL().toString());
              }catch (Exception e){
              }
            }
          }
        };
        // Same order as in showConfirmationLink: the content type goes before the text so the
        // links are parsed.
        jp.setContentType("text/html");
        jp.setText(msg);
        jp.setEditable(false);
        jp.setOpaque(false);
        jp.addHyperlinkListener(hyperlinkListener);

        UIFOptionPane.showMessageDialog(component, jp, UIFI18N.getString("dc.Information"),
            JOptionPane.INFORMATION_MESSAGE);
      }
    };
    try
    {
      SwingUtilities.invokeAndWait(runDisplay);
    }catch (Throwable t){runDisplay.run();}
  }
}
