/*
 * Builds a tabbed customizer for a PolygonLed bean from five sub-panels: border, colors, margins
 * and orientation, polygon, and led. setObject passes this customizer to each of them. The
 * sub-panels then read and edit the bean through it.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.PolygonLed;

/**
 * A Polygon led customizer dialog using tabs.
 */
public class PolygonLedCustomizer extends CoreCustomizer {
	private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
	private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
	private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
	private PolygonSubCustomizer polygonPanel = new PolygonSubCustomizer();
	private PolygonLedSubCustomizer polygonLedCustomizerPanel = new PolygonLedSubCustomizer();
	private JTabbedPane jTabbedPane = new JTabbedPane();
	private BorderLayout borderLayout = new BorderLayout();
	
	/**
	 * Creates new form PolygonLedCustomizer.
	 */
	public PolygonLedCustomizer() {
		// Initialize components
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Set the bean to be customized.
	 */
	public void setObject(Object bean) {
		super.setObject(bean);
		// The bean is recorded by the base class before this check. Any class other than
		// PolygonLed is rejected before a sub-panel is given the customizer.
		if(!(bean instanceof PolygonLed)) throw new IllegalArgumentException("Unsupported bean class (expected: PolygonLed)");
		borderCustomizerPanel.setCustomizer(this);
		marginsCustomizerPanel.setCustomizer(this);
		colorsCustomizerPanel.setCustomizer(this);
		polygonPanel.setCustomizer(this);
		polygonLedCustomizerPanel.setCustomizer(this);
	}
	
    /**
     * Initialize all components.
     */
    private void jbInit() throws Exception {
		this.setLayout(borderLayout);
        this.add(jTabbedPane,  BorderLayout.NORTH);
		jTabbedPane.addTab("Border", borderCustomizerPanel);
		jTabbedPane.addTab("Colors", colorsCustomizerPanel);
		jTabbedPane.addTab("Margins & Orientation", marginsCustomizerPanel);
		// The polygon tab comes before the led-specific tab, and each tab shows its own sub-panel
		// in the shared tab pane.
		jTabbedPane.addTab("Polygon", polygonPanel);
		jTabbedPane.addTab("Led", polygonLedCustomizerPanel);
    }
}
