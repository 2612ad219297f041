package com.beltefen.dealerconnect.ui.help;

/**
 * Classes implementing this interface know how to derive the current help
 * context from whatever model or view is in focus.
 */
public interface UIFHelpContextProvider
  {
          /**
           * Returns the current help context available. Default context is the
           * overview help topic.
           * 
           * @return A string which identifies the current help context from
           * 	whatever model or view is in focus.
           */
          String getCurrentHelpContext();
  }
