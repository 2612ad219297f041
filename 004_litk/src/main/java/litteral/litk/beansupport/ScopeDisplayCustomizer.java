/*
 * A tabbed customizer for a ScopeDisplay bean with four tabs: border, colors, margins and
 * orientation, and scope-specific settings. setObject checks the bean's type and then hands this
 * customizer to each sub-panel, so each panel can load the bean's values and report its edits
 * through it.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.ScopeDisplay;

/**
 * Customizer panel for the ScopeDisplay customizable bean
 * @see ScopeDisplay
 */
public class ScopeDisplayCustomizer extends CoreCustomizer
{
  private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
  private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
  private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
  private ScopeDisplaySubCustomizer scopeCustomizerPanel = new ScopeDisplaySubCustomizer();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private BorderLayout borderLayout1 = new BorderLayout();

  /**
   * creates a ScopeDisplayCustomizer object
   */
  public ScopeDisplayCustomizer()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * sets bean corresponding to customizer
   * @param bean bean to customize
   */
  public void setObject(Object bean)
  {
    // The base setObject runs before the type check, so it has already run when a wrong bean
    // causes the IllegalArgumentException.
    super.setObject(bean);
    if(!(bean instanceof ScopeDisplay))
    {
      throw new IllegalArgumentException("Unsupported bean class (expected: ScopeDisplay)");
    }
    // The sub-panels are wired only after the check passes, and each one receives this customizer
    // as its route back to the bean.
    borderCustomizerPanel.setCustomizer(this);
    marginsCustomizerPanel.setCustomizer(this);
    colorsCustomizerPanel.setCustomizer(this);
    scopeCustomizerPanel.setCustomizer(this);
  }

  private void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    this.add(jTabbedPane1,  BorderLayout.CENTER);
    // Tabs appear in the order they are added, so Colors comes before Margins even though the
    // fields are declared in another order.
    jTabbedPane1.addTab("Border", borderCustomizerPanel);
    jTabbedPane1.addTab("Colors", colorsCustomizerPanel);
    jTabbedPane1.addTab("Margins & Orientation", marginsCustomizerPanel);
    jTabbedPane1.addTab("Scope display", scopeCustomizerPanel);
  }
}
