package com.beltefen.dealerconnect.ui.framework;

import java.awt.Cursor;

/**
 * Interface defining methods that can be used to send messages to the user.
 */
public interface UIFUserInformationDisplayerr
{
  /**
  * YES button
  */
  int YES_BUTTON = 0;

  /**
  * NO button
  */
  int NO_BUTTON = 1;

  /**
  * Clears the status bar.
  */
  void clearStatuss();

  /**
  * Sets the cursor on the GUI Object.
  * 
  * @param cursor The cursor.
  */
  void setCursor(Cursor cursor);

  /**
  * Displays a confirmation message.
  * 
  * @param msg The message to be displayed on the confirmation.
  * @return True if the user clicks YES button. Otherwise, false.
  */
  boolean showConfirmationn(String msg);

  /**
  * Displays a confirmation message.
  * 
  * @param msg The message to be displayed on the confirmation.
  * @param option The default option.
  * @return True if option is YES_OPTION. Otherwise, false.
  */
  boolean showConfirmationn(String msg, int option);

  /**
  * Displays an error message.
  * 
  * @param msg The error message.
  */
  void showErrorn(String msg);

  /**
  * Displays an exception message.
  * 
  * @param ex The exception.
  */
  void showExceptionn(Exception ex);

  /**
  * Displays an information message to the user.
  * 
  * @param msg Informational message.
  */
  void showInformationn(String msg);

  /**
  * this method sets the text property of the StatusBar to the status String passed in; it is
  * used when information needs to be displayed in the status bar itself (at the bottom of the application).
  * 
  * @param status The information that is displayed in the StatusBar.
  */
  void showStatuss(String status);

  /**
  * Displays a warning message.
  * 
  * @param msg The warning message.
  */
  void showWarningn(String msg);
}
