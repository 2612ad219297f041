/*
 * Groups five editing tabs for a NeedleDisplay bean and binds each of them to this customizer once
 * setObject receives the bean. The constructor only builds the tabbed layout. setObject runs the
 * superclass step, checks the bean type, then hands this customizer to every tab so each can load
 * its current values.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.NeedleDisplay;

public class NeedleDisplayCustomizer extends CoreCustomizer {
  private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
  private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
  private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
  private CoreAngularSubCustomizer coreAngularCustomizerPanel = new CoreAngularSubCustomizer();
  private NeedleDisplaySubCustomizer needleCustomizerPanel = new NeedleDisplaySubCustomizer();
  private JTabbedPane jTabbedPane = new JTabbedPane();
  private BorderLayout borderLayout = new BorderLayout();

  public NeedleDisplayCustomizer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setObject(Object bean) {
    super.setObject(bean);

    // The check comes before any tab is bound, so a wrong bean throws IllegalArgumentException and
    // no tab is filled in. NeedleDisplaySubCustomizer casts the instrument to NeedleDisplay when
    // it is bound.
    if (!(bean instanceof NeedleDisplay))
      throw new IllegalArgumentException("Unsupported bean class (expected: NeedleDisplay)");

    borderCustomizerPanel.setCustomizer(this);
    marginsCustomizerPanel.setCustomizer(this);
    colorsCustomizerPanel.setCustomizer(this);
    coreAngularCustomizerPanel.setCustomizer(this);
    needleCustomizerPanel.setCustomizer(this);
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout);
    this.add(jTabbedPane, BorderLayout.NORTH);
    jTabbedPane.addTab("Border", borderCustomizerPanel);
    jTabbedPane.addTab("Colors", colorsCustomizerPanel);
    jTabbedPane.addTab("Margins & Orientation", marginsCustomizerPanel);
    jTabbedPane.addTab("Needle & Ticks", coreAngularCustomizerPanel);
    jTabbedPane.addTab("Gauge", needleCustomizerPanel);
  }
}
