/*
 * Tabbed customizer for the Led bean that shows four sub-panels, one per tab: border, colors,
 * margins and orientation, and led specifics. setObject hands the bean to the superclass, checks
 * that it is a Led, and then gives this customizer to every sub-panel so each one can load the
 * bean's values.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.Led;

public class LedCustomizer extends CoreCustomizer {
  private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
  private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
  private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
  private LedSubCustomizer ledCustomizerPanel = new LedSubCustomizer();  
  private JTabbedPane jTabbedPane = new JTabbedPane();

  /**
   * Construct Led bean customizer
   */
  public LedCustomizer() {
     try {
       jbInit();
     } catch(Exception e) {
       e.printStackTrace();
     }
  }

  /**
   * Pass associated bean to all subcustomizers.
   */
  public void setObject(Object object) {
      // The superclass receives the object before the type check, so an unsupported object has
      // already been passed up when the exception is thrown.
      super.setObject(object);
      // Has to be a Led bean!
      if(!(object instanceof Led)) {
         throw new IllegalArgumentException("Unsupported bean class (expected: " +
             "Led" + ")");
      }
      // Set this customizer on all sub-panels
      this.borderCustomizerPanel.setCustomizer(this);
      this.marginsCustomizerPanel.setCustomizer(this);
      this.colorsCustomizerPanel.setCustomizer(this);
      this.ledCustomizerPanel.setCustomizer(this);
  }

  private void jbInit() throws Exception {
    this.setLayout(borderLayout);
    // Placing the tabs at the north keeps them at their preferred height.
    this.add(jTabbedPane,  BorderLayout.NORTH);
    jTabbedPane.addTab("Border",borderCustomizerPanel);
    jTabbedPane.addTab("Colors",colorsCustomizerPanel);
    jTabbedPane.addTab("Margins & Orientation",marginsCustomizerPanel);
    jTabbedPane.addTab("Led",ledCustomizerPanel);
  }

  private BorderLayout borderLayout = new BorderLayout();
}
