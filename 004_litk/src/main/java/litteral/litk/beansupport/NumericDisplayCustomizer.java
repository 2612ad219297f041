/*
 * Groups four editing tabs for a NumericDisplay bean: border, colors, margins and orientation, and
 * the numeric display settings. The constructor builds the tabs. setObject runs the superclass
 * step, rejects any bean that is not a NumericDisplay, then binds every tab to this customizer so
 * each loads its current values.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.NumericDisplay;

public class NumericDisplayCustomizer extends CoreCustomizer {
  private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
  private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
  private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
  private NumericDisplaySubCustomizer numericCustomizerPanel = new NumericDisplaySubCustomizer();
  private JTabbedPane jTabbedPane = new JTabbedPane();
  private BorderLayout borderLayout = new BorderLayout();
/**
 * NumericDisplayCustomizer constructor
 */
  public NumericDisplayCustomizer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setObject(Object bean) {
    super.setObject(bean);

    // The check comes before binding, so a wrong bean throws IllegalArgumentException before any
    // tab reads from the instrument.
    if (!(bean instanceof NumericDisplay))
      throw new IllegalArgumentException("Unsupported bean class (expected: NumericDisplay)");

    borderCustomizerPanel.setCustomizer(this);
    marginsCustomizerPanel.setCustomizer(this);
    colorsCustomizerPanel.setCustomizer(this);
    numericCustomizerPanel.setCustomizer(this);
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout);
    this.add(jTabbedPane, BorderLayout.NORTH);
    jTabbedPane.addTab("Border", borderCustomizerPanel);
    jTabbedPane.addTab("Colors", colorsCustomizerPanel);
    jTabbedPane.addTab("Margins & Orientation", marginsCustomizerPanel);
    jTabbedPane.addTab("Numeric display", numericCustomizerPanel);
  }
}
