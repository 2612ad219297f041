/*
 * An abstract main application window: start() asks the subclass for its content panel and
 * surrounds it with a menu bar, a toolbar and a status strip, showing an optional splash screen
 * while it builds. The menu bar and toolbar are assembled from overridable hooks, with Exit always
 * first and help entries last. The date and time fields are refreshed by a one-minute Swing timer.
 * Exit from the menu, the toolbar or the window's close box asks for confirmation, then doStop,
 * before System.exit. setHelp and restart rebuild parts of this layout, and removeCustomization
 * tears it down.
 */
package com.beltefen.dealerconnect.ui.framework;

import com.beltefen.dealerconnect.ui.help.UIFHelp;
import com.beltefen.dealerconnect.ui.i18n.UIFI18N;
import com.beltefen.dealerconnect.ui.util.UIFConfigHelper;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

public abstract class UIFFrame extends JFrame
{
    private boolean         _started     = false;
    private boolean         _inSetVisible = false;
    private JTextField      _timeField;
    private JTextField      _dateField;
    private Timer           _timer;
    private JTextField      _statusArea;
    private UIFAboutDialog  _aboutDialog;
    private UIFHelp         _help;
    private JButton         _helpButton;
    /**
     * Built while the object is being constructed, from a configured image and localized strings;
     * charAt(0) needs a non-empty mnemonic string or construction throws
     * StringIndexOutOfBoundsException.
     */
    private UIFAction       _exitAction = new  ToolbarActionExit(UIFConfigHelper.getProperty("uif.exitimage"),
        UIFI18N.getString("dc.Exit"),
        UIFI18N.getString("dc.exitMnemonic").charAt(0),
        UIFI18N.getString("dc.exitTip"));

    private JMenuItem            _helpAboutItem;
    private JButton              _exitButton;
    private JMenuBar             _menuBar;
    private JMenu                _fileMenu;
    private JToolBar             _toolBar;

    /**
     * Screen size read during construction; by default the frame opens at full screen size, e.g.
     * 1920x1080.
     */
    Dimension monitor = this.getToolkit().getScreenSize();
    private Dimension _initialDimension = new Dimension(monitor.width,monitor.height);

    /**
     * Static, so it is shared by every frame instance.
     */
    private static Window _splash;
    private static UIFFrame frameInstance = null;


    public UIFFrame(String title) 
    {
        this(title,null);
    }


    /**
     * A null dimension, or one with zero width or height, keeps the full-screen default. Window
     * events are enabled so that processWindowEvent sees WINDOW_CLOSING.
     */
    public UIFFrame(String title,Dimension dimension) 
    {
        super(title);

        if (dimension !=null &&
            dimension.getWidth()!=0 && dimension.getHeight()!=0) 
        {
            _initialDimension = dimension;
        }

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }


    /**
     * Uses the current size, so setSize must run first; e.g. a 1280x1024 screen and an 800x600
     * frame give location (240, 212).
     */
    private void _centerLocation() 
    {
        Dimension size = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        setLocation(screenSize.width / 2 - size.width/2,
            screenSize.height / 2 - size.height/2);
    }


    /**
     * Clears the static reference, so a second call does nothing.
     */
    private void _destroySplash() 
    {
        if (_splash != null) 
        {
            _splash.setVisible(false);
            _splash.dispose();

        }
        _splash = null;
    }


    /**
     * The application keeps running when the confirmation returns false or doStop refuses.
     */
    private void _exitPressed() 
    {
        String message =  UIFI18N.getString("dc.exitQuestion");
        int dialogType =  JOptionPane.YES_NO_CANCEL_OPTION;

        if (!UIFUserInfo.showConfirmation(this, message)) 
        {

            return;
        }
        _stop();
    }


    /**
     * Custom items come first and Exit is always last; each element of the returned Vector must be
     * a JMenuItem, or the cast throws ClassCastException.
     */
    private JMenu _setupFileMenu() 
    {
        _fileMenu = new  JMenu(UIFI18N.getString("dc.File"));

        _fileMenu.setMnemonic(UIFI18N.getString("dc.fileMnemonic").charAt(0));

        Vector customItems = doSetupCustomFileMenuItems();

        if (customItems != null) 
        {
            Enumeration items = customItems.elements();

            while (items.hasMoreElements()) 
            {
                _fileMenu.add((JMenuItem)items.nextElement());
            }

        }

        JMenuItem exitItem = new  JMenuItem(UIFI18N.getString("dc.Exit"),
            UIFI18N.getString("dc.exitMnemonic").charAt(0));
        exitItem.addActionListener( 
            new  ActionListener() 
            {
            public void actionPerformed(ActionEvent e) 
            {
                _exitPressed();
            }

        }
        );

        _fileMenu.add(exitItem);

        return _fileMenu;
    }


    /**
     * Order: the help action if set, then the custom items, then About last.
     */
    private JMenu _setupHelpMenu() 
    {
        JMenu helpMenu = new  JMenu(UIFI18N.getString("dc.Help"));

        helpMenu.setMnemonic(UIFI18N.getString("dc.helpMnemonic").charAt(0));

        if (_help != null) 
        {
            helpMenu.add(_help.getAction());
        }

        Vector customItems = doSetupCustomHelpMenuItems();

        if (customItems != null) 
        {
            Enumeration items = customItems.elements();

            while (items.hasMoreElements()) 
            {
                helpMenu.add((JMenuItem)items.nextElement());
            }

        }

        _helpAboutItem = new  JMenuItem(UIFI18N.getString("dc.About"),
            UIFI18N.getString("dc.aboutMnemonic").charAt(0));
        _helpAboutItem.addActionListener( 
            new  ActionListener() 
            {
                public void actionPerformed(ActionEvent e) 
                {
                    _showAboutDialog();
                }
            }
        );

        helpMenu.add(_helpAboutItem);

        return helpMenu;
    }


    /**
     * _menuBar must be assigned before initializeMenubar, which returns early on null.
     */
    private JMenuBar _setupMenuBar() 
    {
        _menuBar = new  JMenuBar();

        initializeMenubar();

        return _menuBar;
    }


    /**
     * The status text fills the centre and the date and time share two equal cells on the east
     * edge.
     */
    private JPanel _setupStatusPanel() 
    {
        JPanel mainPanel = new  JPanel(new  BorderLayout());

        _statusArea = new  JTextField(50);

        _statusArea.setEditable(false);
        _statusArea.setHorizontalAlignment(SwingConstants.LEFT);
        _statusArea.setBackground(SystemColor.control);

        mainPanel.add(_statusArea,BorderLayout.CENTER);

        JPanel dateTimePanel = new  JPanel(new  GridLayout(1,2));
        _dateField = new  JTextField(8);
        dateTimePanel.add(_dateField);
        _timeField = new  JTextField(7);
        dateTimePanel.add(_timeField);
        _dateField.setEditable(false);
        _dateField.setHorizontalAlignment(SwingConstants.CENTER);
        _dateField.setBackground(SystemColor.control);
        _timeField.setEditable(false);
        _timeField.setHorizontalAlignment(SwingConstants.CENTER);
        _timeField.setBackground(SystemColor.control);
        mainPanel.add(dateTimePanel,BorderLayout.EAST);

        return mainPanel;
    }


    /**
     * _toolBar is assigned first for the same reason: initializeToolbar ignores a null toolbar.
     */
    private JToolBar _setupToolbarPanel() 
    {
        _toolBar = new  JToolBar();

        _toolBar.setFloatable(false);
        initializeToolbar();

        return _toolBar;
    }


    /**
     * Created on first use and reused afterwards.
     */
    private void _showAboutDialog() {
        if(_aboutDialog==null) {
            _aboutDialog=new  UIFAboutDialog(this);
        }
        _aboutDialog.setVisible(true);
    }


    /**
     * Splash only when the image property exists; TIMEOUT_INFINITE starts no hide timer, so
     * _destroySplash must remove it.
     */
    private void _showSplash() 
    {
        String imageName = UIFConfigHelper.getProperty("uif.splashimage");

        if (imageName != null) 
        {

            _splash = new  UIFSplash(null,imageName,
                 UIFSplash.TIMEOUT_INFINITE);

            _splash.setVisible(true);
        }
    }


    /**
     * If doStop returns false nothing happens; otherwise the timer is stopped before the JVM
     * exits.
     */
    private void _stop() 
    {
        if (doStop()) 
        {
            if (_timer != null) 
            {
                _timer.stop();
                _timer = null ;
            }

            System.exit(0);
        }
    }


    /**
     * Returns quietly when the status panel has not been built yet. The date uses the default date
     * format and the time uses the SHORT time format, both in the calendar's time zone.
     */
    private void _updateDateTime() 
    {
        if (_dateField == null) 
        {
            return ;
        }

        Calendar calendar = Calendar.getInstance();
        DateFormat df = DateFormat.getDateInstance();

        df.setTimeZone(calendar.getTimeZone());
        _dateField.setText(df.format(calendar.getTime()));

        df = DateFormat.getTimeInstance(DateFormat.SHORT);
        df.setTimeZone(calendar.getTimeZone());
        _timeField.setText(df.format(calendar.getTime()));
    }


    /**
     * Returns null and adds no button when there is no toolbar or the action has no SMALL_ICON, so
     * actions without icons never reach the toolbar. A UIFAction is cloned and its NAME cleared,
     * so the button shows only the icon while the original keeps its name for menus; if cloning
     * fails, the original is used.
     */
    private JButton addToolbarAction(Action action) 
    {
        Action newAction;

        if (_toolBar == null) 
        {
            return null ;
        }

        Object icon = action.getValue(Action.SMALL_ICON);

        if (icon == null) 
        {
            return null ;
        }

        if (action instanceof UIFAction) 
        {
            try 
            {
                newAction = (Action)((UIFAction)action).clone();
                newAction.putValue(Action.NAME, null );    
            } 
            catch (CloneNotSupportedException ex) 
            {
                System.err.println(ex);
                newAction = action;
            }

        } 
        else 
        {
            newAction = action;
        }

        // The help button is taken off and put back, so it stays the rightmost button whatever is
        // added later.
        if (_helpButton != null) 
        {
            _toolBar.remove(_helpButton);
        }

        JButton newButton = _toolBar.add(newAction);
        newButton.setBorderPainted(false);

        // Starts from the button's current insets and widens only left and right to 5 pixels.
        Insets margins = newButton.getInsets();
        margins.left = 5;
        margins.right = 5;

        newButton.setMargin(margins);

        if (_helpButton != null) 
        {
            _toolBar.add(_helpButton);
        }

        return newButton;
    }


    public void clearStatus() 
    {
        showStatus("");
    }


    /**
     * Returning null makes start() remove the splash and return false without showing the frame.
     */
    protected abstract JComponent doSetupContentsPanel();
    

    /**
     * These hooks return null by default, meaning no extra items, menus or actions.
     */
    protected  Vector doSetupCustomFileMenuItems() 
    {
        return null ;
    }


    protected  Vector doSetupCustomHelpMenuItems() 
    {
        return null ;
    }


    protected  Vector doSetupCustomMenus() 
    {
        return null ;
    }


    protected  Vector doSetupCustomToolbarActions() 
    {
        return null ;
    }


    /**
     * Returning false vetoes the exit in _stop.
     */
    protected boolean doStop() 
    {
        return true ;
    }


    public UIFHelp getHelp() 
    {
        return _help;
    }


    /**
     * removeAll lets this run again from setHelp without duplicating menus. Order: File, custom
     * menus, Help.
     */
    private void initializeMenubar() 
    {
        if (_menuBar == null) 
        {
            return ;
        }

        _menuBar.removeAll();

        _menuBar.add(_setupFileMenu());

        Vector customMenus = doSetupCustomMenus();

        if (customMenus != null) 
        {
            Enumeration menus = customMenus.elements();

            while (menus.hasMoreElements()) 
            {
                _menuBar.add((JMenu)menus.nextElement());
            }

        }

        _menuBar.add(_setupHelpMenu());
    }


    private void initializeToolbar() 
    {
        if (_toolBar == null) 
        {
            return ;
        }

        // Cleared before removeAll so that addToolbarAction does not re-add the old help button.
        _helpButton=null;

        _toolBar.removeAll();

        _exitButton = addToolbarAction(_exitAction);

        Vector customActions = doSetupCustomToolbarActions();

        if (customActions != null) 
        {
            Enumeration actions = customActions.elements();

            while (actions.hasMoreElements()) 
            {
                // Each element must be a UIFAction, or the cast throws ClassCastException.
                addToolbarAction((UIFAction)actions.nextElement());
            }

        }

        if (_help != null) 
        {
            _helpButton = addToolbarAction(_help.getAction());   
        }

        repaint();
    }


    /**
     * WINDOW_CLOSING is not passed to the superclass, so the frame's default close operation never
     * runs and closing depends on the confirmation in _exitPressed.
     */
    protected void processWindowEvent(WindowEvent e) 
    {
        if (e.getID() ==WindowEvent.WINDOW_CLOSING) 
        {
            _exitPressed();
        } 
        else 
        {
            super.processWindowEvent(e);
        }
    }


    /**
     * Nulling the timer lets the next start() create a fresh one.
     */
    public void removeCustomization() 
    {
        getContentPane().removeAll();
        setJMenuBar(null );
        if (_timer != null) 
        {
            _timer.stop();
            _timer = null ;
        }
    }


    public boolean restart() 
    {
        removeCustomization();
        return start();
    }


    /**
     * Rebuilds the toolbar and menu bar only when help switches between null and non-null;
     * replacing one help object with another only stores it.
     */
    public void setHelp(UIFHelp help) 
    {
        boolean changed = false;

        if(_help == null && help!=null) {
            changed =true;
        }

        if (_help != null && help ==null) 
        {
            changed = true;
        }

        _help = help;

        if (changed) 
        {
            initializeToolbar();
            initializeMenubar();
        }
    }


    /**
     * Any failure is ignored and the current look and feel stays.
     */
    private void setLookAndFeel() 
    {
        try 
        {
            UIManager.setLookAndFeel("com.beltefen.dealerconnect.ui.framework.DCLookAndFeel");
        }
        catch (Exception e) 
        {
            
        }        
    }
    
    
    /**
     * _exitButton is only set by initializeToolbar and is null when the exit action has no icon,
     * so this needs a started frame whose exit image loaded.
     */
    public void setNavigationEnabled(boolean isEnabled) 
    {
        _exitAction.setEnabled(isEnabled);
        _exitButton.setEnabled(isEnabled);
    }
    
    
    /**
     * invokeAndWait throws an Error when called on the event dispatch thread; the catch then sets
     * the text directly on the current thread.
     */
    public void showStatus(final String message) 
    {
        try 
        {
            SwingUtilities.invokeAndWait(
                new  Runnable() 
                {
                public void run() 
                {
                   _statusArea.setText(message);
                }
            }
            );
        }
        catch (Throwable e) 
        {
            _statusArea.setText(message);
        }
    }


    public boolean start() 
    {
        boolean showSplash = false;

        // The flag is parsed with Boolean, so only "true", in any letter case, turns the splash
        // on; a missing property means false.
        String s = UIFConfigHelper.getProperty("uif.showsplashflag");

        showSplash = (s == null ) ? false : (new  Boolean(s)).booleanValue();

        if (showSplash) 
        {
            _showSplash();
        }

        setLookAndFeel();

        JComponent contentsComponent = doSetupContentsPanel();

        if (contentsComponent == null) 
        {
            if (showSplash) 
            {
                _destroySplash();
            }
            return false ;
        }

        contentsComponent.setBackground(Color.white);

        Container contentPane = getContentPane();

        contentPane.setLayout(new  BorderLayout());
        setJMenuBar(_setupMenuBar());
        contentPane.add(_setupToolbarPanel(),BorderLayout.NORTH);
        contentPane.add(contentsComponent,BorderLayout.CENTER);
        contentPane.add(_setupStatusPanel(),BorderLayout.SOUTH);

        // The timer is created only when none exists, so calling start twice without
        // removeCustomization does not add a second timer. The fields are filled at once and then
        // every 60000 ms.
        if (_timer == null) 
        {
            _updateDateTime();

            _timer= new  Timer(60000,new  TimerListener());
                _timer.start();
        }

        setSize(_initialDimension);
        _centerLocation();

        if (showSplash) 
        {
            _destroySplash();
        }

        // NORMAL restores the frame if it was iconified before it is shown.
        setState(JFrame.NORMAL);
        show();

        return true ;
    }

    class ToolbarActionExit extends ToolBarAction 
    {

        public ToolbarActionExit(String image,String text,char c,String s) 
        {
            super(image,text,c,s);
        }


        public void actionPerformed(ActionEvent e) 
        {
            _exitPressed();
        }
    }

    /**
     * Each tick queues the date and time update on the event dispatch thread through invokeLater.
     */
    class TimerListener implements ActionListener,Runnable 
    {

        public void run() 
        {
            _updateDateTime();
        }

        public final void actionPerformed(ActionEvent e) 
        {
            SwingUtilities.invokeLater(this);
        }
    }
}
