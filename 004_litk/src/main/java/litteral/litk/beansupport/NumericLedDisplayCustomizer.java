/*
 * Builds a tabbed customizer for a NumericLedDisplay bean out of four sub-panels: border, colors,
 * margins and orientation, and led display. setObject hands this customizer to every sub-panel.
 * The sub-panels then read and write the bean through it.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import litteral.litk.NumericLedDisplay;

/**
 * A Numeric led customizer dialog using tabs.
 */
public class NumericLedDisplayCustomizer extends CoreCustomizer {
	private BorderSubCustomizer borderCustomizerPanel = new BorderSubCustomizer();
	private MarginsSubCustomizer marginsCustomizerPanel = new MarginsSubCustomizer();
	private ColorsSubCustomizer colorsCustomizerPanel = new ColorsSubCustomizer();
	private CoreLedDisplaySubCustomizer ledCustomizerPanel = new CoreLedDisplaySubCustomizer();
	private JTabbedPane jTabbedPane = new JTabbedPane();
	private BorderLayout borderLayout = new BorderLayout();
	
	/**
	 * Creates new form NumericLedDisplayCustomizer.
	 */
	public NumericLedDisplayCustomizer() {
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
		// The base class records the bean first. This check then rejects any other bean class
		// before any sub-panel is bound to it.
		if(!(bean instanceof NumericLedDisplay)) throw new IllegalArgumentException("Unsupported bean class (expected: NumericLedDisplay)");
		borderCustomizerPanel.setCustomizer(this);
		marginsCustomizerPanel.setCustomizer(this);
		colorsCustomizerPanel.setCustomizer(this);
		ledCustomizerPanel.setCustomizer(this);
	}
	
    /**
     * Initialize all components.
     */
    private void jbInit() throws Exception {
		this.setLayout(borderLayout);
        // The tab pane is placed at NORTH, so it keeps its preferred height rather than stretching
        // to fill the customizer.
        this.add(jTabbedPane,  BorderLayout.NORTH);
		jTabbedPane.addTab("Border", borderCustomizerPanel);
		jTabbedPane.addTab("Colors", colorsCustomizerPanel);
		jTabbedPane.addTab("Margins & Orientation", marginsCustomizerPanel);
		jTabbedPane.addTab("Led display", ledCustomizerPanel);
    }
}
