package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.IntegerLedDisplay;

/**
 * Customizer for an IntegerLedDisplay, built as four tabs that share this customizer.
 */
public class IntegerLedDisplayCustomizer extends CoreCustomizer
{
    //=======================================================================
    /**
    * The border panel customizer.
    */
    private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
    /**
    * The margins panel customizer.
    */
    private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
    /**
    * The colors panel customizer.
    */
    private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
    /**
    * The led display panel customizer.
    */
    private CoreLedDisplaySubCustomizer ledCustomizerPanel = new CoreLedDisplaySubCustomizer();
    /**
    * The JTabbedPane panel.
    */
    private JTabbedPane jTabbedPane = new JTabbedPane();
    //=======================================================================
    /**
    * Layout definitions.
    */
    private BorderLayout borderLayout = new BorderLayout();
    //=======================================================================
    /**
    * Constructor (main class).
    */
    public IntegerLedDisplayCustomizer()
    {
      // Init errors are only printed, and construction still completes.
      try
      {
        //Raises an exception if an error
        jbInit();
      }
      catch (Exception exception)
      {
        //Views the exception's stack
        exception.printStackTrace();
      }
    }
    //=========================================================================
    // Set bean which have to be customized
    public void setObject(Object object)
    {
      // Handle parent object
      super.setObject(object);
      // Check the possibility to put the requested customizer
      if (!(object instanceof IntegerLedDisplay)) throw new IllegalArgumentException("Unsupported bean class (expected: IntegerLedDisplay)");
      // Set the associated customizer
      borderCustomizerPanel.setCustomizer(this);
      // The sub panels read the bean through this customizer, so they are wired only after
      // super.setObject and the type check. A wrong bean throws before any panel is touched.
      marginsCustomizerPanel.setCustomizer(this);
      colorsCustomizerPanel.setCustomizer(this);
      // This panel casts the instrument to CoreLedDisplay when it is set.
      ledCustomizerPanel.setCustomizer(this);
    }
    //=========================================================================
    /**
    * Initialization of the class.
    * @exception Exception if error.
    */
    private void jbInit() throws Exception
    {
      // NORTH keeps the tabbed pane at its preferred height.
      this.setLayout(borderLayout);
      // Add the main JTabbedPane
      this.add(jTabbedPane,BorderLayout.NORTH);
        // Add sub panels to the current JTabbedPane
        jTabbedPane.addTab("Border",borderCustomizerPanel);
        // The addTab order sets the tab order shown: Border, Colors, Margins, Led display.
        jTabbedPane.addTab("Colors",colorsCustomizerPanel);
        jTabbedPane.addTab("Margins & Orientation",marginsCustomizerPanel);
        jTabbedPane.addTab("Led display",ledCustomizerPanel);
    }
    //=========================================================================
}
