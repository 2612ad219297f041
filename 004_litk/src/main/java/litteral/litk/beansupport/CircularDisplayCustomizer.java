/*
 * Builds the tabbed editor for a CircularDisplay bean out of five sub-panels: border, colors,
 * margins, needle-and-ticks and circular-gauge settings. The constructor lays out the tabs.
 * setObject then hands this customizer to every sub-panel, and each one reads the bean's current
 * properties back through it, so the panels only show real values after setObject has run.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.CircularDisplay;

/**
 * The customizer for the CircularDisplay bean
 */
public class CircularDisplayCustomizer extends CoreCustomizer
{
	public CircularDisplayCustomizer()
	{
		// jbInit declares Exception, so a failure is printed and the customizer is still created,
		// possibly with fewer tabs.
		try
		{
			jbInit() ;
		} 
		catch (Exception ex) { ex.printStackTrace() ; }
	}

	public void setObject(Object bean)
	{
		super.setObject(bean) ;
		// The check follows super.setObject and comes before the sub-panel wiring, so a
		// non-CircularDisplay bean is rejected before any sub-panel casts the instrument to
		// CircularDisplay.
		if (!(bean instanceof CircularDisplay))
			throw new IllegalArgumentException("Unsupported bean class (expected: CircularDisplay)");

		borderCustomizerPanel.setCustomizer (this) ;
		marginsCustomizerPanel.setCustomizer (this) ;
		colorsCustomizerPanel.setCustomizer (this) ;
		coreAngularCustomizerPanel.setCustomizer (this) ;
		circularCustomizerPanel.setCustomizer (this) ;
	}

  //-------------------- PRIVATE --------------------

  private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
  private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer() ;
  private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer() ;
  private CoreAngularSubCustomizer coreAngularCustomizerPanel = new CoreAngularSubCustomizer() ;
  private CircularDisplaySubCustomizer circularCustomizerPanel = new CircularDisplaySubCustomizer() ;

  private JTabbedPane jTabbedPane = new JTabbedPane();
	private BorderLayout borderLayout = new BorderLayout();

	private void jbInit() throws Exception
	{
		setLayout(borderLayout) ;

		this.add(jTabbedPane, BorderLayout.NORTH);

		jTabbedPane.addTab ("Border", borderCustomizerPanel) ;
		jTabbedPane.addTab ("Colors", colorsCustomizerPanel) ;
		jTabbedPane.addTab ("Margins & Orientation", marginsCustomizerPanel) ;
    jTabbedPane.addTab ("Needle & Ticks", coreAngularCustomizerPanel) ;
    jTabbedPane.addTab ("Circular gauge", circularCustomizerPanel) ;
  }
}
