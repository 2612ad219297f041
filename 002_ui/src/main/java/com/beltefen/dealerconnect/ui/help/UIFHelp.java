package com.beltefen.dealerconnect.ui.help;

import com.beltefen.dealerconnect.ui.framework.UIFAction;
import com.beltefen.dealerconnect.ui.i18n.UIFI18N;

import java.awt.event.ActionEvent;

/**
 * This class is the abstract base for implementing help access mechanisms.
 */
public abstract class UIFHelp
  {
        private boolean _initCalled = false;
        private String _helpsetName;
        /**
         * The mnemonic is the first character of the localized string, so that string must not be
         * empty. The icon path is a compile-time constant and is already available when this field
         * initializer runs.
         */
        private UIFAction _action =
          new UIFAction(UIFI18N.getString("dc.Detail"),
                        ICON_FILE_NAME,
                        UIFI18N.getString("dc.detailHelpMnemonic").charAt(0),
                        UIFI18N.getString("dc.helpTip"))
          {
                public void actionPerformed(ActionEvent e)
                  {
                        _displayHelp();
                  }
          };

        private static final String ICON_FILE_NAME = "ui/images/q_mark.gif";

        private UIFHelpContextProvider _ctxProvider;

        /**
         * Creates an instance of UIFHelp.
         */
        protected UIFHelp(){}

        /**
         * Creates an instance of UIFHelp.
         * 
         * @param helpsetName The helpset (class path)
         */
        protected UIFHelp(String helpsetName)
          {
                this(helpsetName, null);
          }

        /**
         * Creates an instance of UIFHelp.
         * 
         * @param helpsetName The helpset(class path)
         * @param provider The help context provider, to find the help context for the enclosing component model
         */
        protected UIFHelp(String helpsetName, UIFHelpContextProvider provider)
          {
                // The no-arg constructor is empty. This call only keeps the field initializers in
                // one chain.
                this();

                _helpsetName = helpsetName;
                _ctxProvider = provider;
          }
        /**
         * Does nothing when no context provider is set, so the action only works once one is
         * supplied.
         */
        private void _displayHelp()
          {
                if (_ctxProvider != null)
                  {
                        // Whatever the provider returns, including null, is passed straight to the
                        // subclass.
                        displayHelpForContext(_ctxProvider.getCurrentHelpContext());
                  }
          }

        /**
         * A true result from doInitialize is remembered and never asked again. A false result
         * leaves the flag false, so the next display request retries the initialization.
         */
        private final boolean _initialize()
          {
                if (_initCalled)
                  {
                        return _initCalled;
                  }

                _initCalled = doInitialize();

                return _initCalled;
          }

        /**
         * Displays help for a context. Subclasses are responsible for implementing
         * this method using the given context identifier. If a specific context is unavailable, subclasses
         * should display a default overview help topic.
         * 
         * @param context The appropriate context for the help topic(help's jump)
         */
        public final void displayHelpForContext(String context)
          {
                // Help is displayed only after initialization has succeeded. Otherwise the request
                // is dropped silently.
                if (_initialize())
                  {
                	doDisplayHelpForContext(context);
                  }
          }

        /**
        * Displays help for a context. Subclasses are responsible for implementing
        * this method using the given context identifier. If a specific context is unavailable, subclasses
        * should display a default overview help topic. <p>
        */
        protected abstract void doDisplayHelpForContext(String context);

        /**
        * Subclasses should implement this method for any necessary initialization.
        */
        protected abstract boolean doInitialize();
        /**
        * Gets an action that is usually associated with a button to display help.
        * 
        * @return The action.
        */
        public UIFAction getAction()
          {
                return _action;
          }

        /**
         * this method returns the name of the helpset assigned to this instance.
         * 
         * @return The helpset name.
         */
        protected String getHelpsetName()
          {
                return _helpsetName;
          }

        /**
         * Sets an interface that knows how to provide the context identifier for the enclosing component or model
         * being dealt with.
         * 
         * @param provider The instance of the context provider.
         */
        public void setContextProvider(UIFHelpContextProvider provider)
          {
                _ctxProvider = provider;
          }

        /**
         * this method sets the name of the helpset assigned to this instance.
         * 
         * @param helpsetName The helpset name.
         */
        public void setHelpsetName(String helpsetName)
          {
                _helpsetName = helpsetName;
          }
  }
