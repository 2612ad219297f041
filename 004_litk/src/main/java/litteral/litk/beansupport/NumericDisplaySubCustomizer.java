/*
 * Provides a bean-customizer panel for a NumericDisplay instrument, with text fields for digit
 * count, precision and current value and a color chooser for the on color. The owning
 * CoreCustomizer must be supplied through setCustomizer before either handler runs, because both
 * read the instrument from it. The three text fields reach the instrument only when Apply is
 * pressed. The on color is written as soon as the chooser fires its action. Each change is handed
 * to the customizer's fireIfChange with its property name and old and new values.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.NumericDisplay;

/**
 * Numeric display sub customizer dialog.
 */
public class NumericDisplaySubCustomizer extends JPanel {
	/**
	 * Stays null until setCustomizer is called; both the Apply handler and the color handler
	 * dereference it.
	 */
	private CoreCustomizer customizer=null;
	/**
	 * A single etched border is shared as the frame of both titled borders.
	 */
	private Border border = null;
	private TitledBorder titledBorder1 = null;
	private TitledBorder titledBorder2 = null;
	private JPanel jPanelWest = new JPanel();
	private JPanel jPanelValues = new JPanel();
	private JPanel jPanelColors = new JPanel();
	private JPanel jPanelEast = new JPanel();
	private ColorChooser colorChooserOn = new ColorChooser();
	private JButton jButtonApply = new JButton();
	private JLabel jLabelNumDigit = new JLabel();
	private JLabel jLabelPrecision = new JLabel();
	private JLabel jLabelValue = new JLabel();
	private JLabel jLabelOnColor = new JLabel();
	private JTextField jTextFieldNumDigit = new JTextField();
	private JTextField jTextFieldPrecision = new JTextField();
	private JTextField jTextFieldValue = new JTextField();
	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private GridLayout gridLayout1 = new GridLayout();
	private GridLayout gridLayout2 = new GridLayout();
	private FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Creates new form NumericDisplaySubCustomizer.
	 */
	public NumericDisplaySubCustomizer() {
		// Initialize components
		try {
			// Any exception while building the layout is printed and the panel is left as far as
			// it got.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize all components.
	 */
	private void jbInit() throws Exception {
		border = new EtchedBorder(EtchedBorder.RAISED);
		titledBorder1 = new TitledBorder(border,"Display");
		titledBorder2 = new TitledBorder(border,"Colors");
		this.setLayout(borderLayout1);
		jPanelWest.setLayout(borderLayout2);
		jPanelValues.setBorder(titledBorder1);
		jPanelValues.setLayout(gridLayout1);
		// Three rows of two columns hold label and field pairs in the order they are added below:
		// digits, then precision, then value.
		gridLayout1.setColumns(2);
		gridLayout1.setRows(3);
		gridLayout1.setHgap(2);
		gridLayout1.setVgap(10);
		jLabelNumDigit.setText("Nb. of digits :");
		jLabelPrecision.setText("Precision :");
		jLabelValue.setText("Current value :");
		jButtonApply.setText("Apply");
		jButtonApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonApply_actionPerformed(e);
			}
		});
		jPanelEast.setLayout(flowLayout1);
		jPanelColors.setBorder(titledBorder2);
		jPanelColors.setLayout(gridLayout2);
		// Two columns put the "On color" label beside its chooser.
		gridLayout2.setColumns(2);
		flowLayout1.setHgap(0);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(0);
		jLabelOnColor.setText("On color :");
		colorChooserOn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				colorChooserOn_actionPerformed(e);
			}
		});
		// Values sit on the west, the Apply button spans the south edge, and the colors panel
		// fills the center.
		this.add(jPanelWest, BorderLayout.WEST);
		jPanelWest.add(jPanelValues, BorderLayout.NORTH);
		jPanelValues.add(jLabelNumDigit, null);
		jPanelValues.add(jTextFieldNumDigit, null);
		jPanelValues.add(jLabelPrecision, null);
		jPanelValues.add(jTextFieldPrecision, null);
		jPanelValues.add(jLabelValue, null);
		jPanelValues.add(jTextFieldValue, null);
		this.add(jButtonApply, BorderLayout.SOUTH);
		this.add(jPanelEast, BorderLayout.CENTER);
		jPanelEast.add(jPanelColors, null);
		jPanelColors.add(jLabelOnColor, null);
		jPanelColors.add(colorChooserOn, null);
	}

	/**
	 * Fix the customized object to work on.
	 */
	public void setCustomizer(CoreCustomizer customizer) {
		// Kept so the Apply and color handlers can reach the instrument later; the cast below
		// fails with ClassCastException if the instrument is not a NumericDisplay.
		this.customizer=customizer;
		NumericDisplay me=(NumericDisplay)customizer.getInstrument();
		// Concatenating with an empty string turns each number into its Java text form, so a
		// double value of 3 shows as "3.0".
		jTextFieldNumDigit.setText(me.getNumDigit()+"");
		jTextFieldPrecision.setText(me.getPrecision()+"");
		jTextFieldValue.setText(me.getValue()+"");
		colorChooserOn.setColor(me.getOnColor());
	}

	/**
	 * Apply changes to the customized object.
	 */
	private void jButtonApply_actionPerformed(ActionEvent e) {
		// The instrument is fetched again on every press, so it always follows whatever the
		// customizer currently holds.
		NumericDisplay me=(NumericDisplay)customizer.getInstrument();
		// Value
		try {
			double oldval=me.getValue();
			// For example, "12.5" parses to 12.5. Text that is blank or not a number throws here,
			// so setValue and the notification are both skipped, and the two blocks below still
			// run.
			double newval=Double.valueOf(jTextFieldValue.getText()).doubleValue();
			me.setValue(newval);
			customizer.fireIfChange("Value", oldval, newval);
		} catch(Exception exc) {}
		// NumDigit
		try {
			int oldval=me.getNumDigit();
			// Each property has its own try block, so a bad digit count does not stop the
			// precision from being applied.
			int newval=Integer.parseInt(jTextFieldNumDigit.getText());
			me.setNumDigit(newval);
			customizer.fireIfChange("NumDigit", oldval, newval);
		} catch(Exception exc) {}
		// Precision
		try {
			int oldval=me.getPrecision();
			int newval=Integer.parseInt(jTextFieldPrecision.getText());
			me.setPrecision(newval);
			customizer.fireIfChange("Precision", oldval, newval);
		} catch(Exception exc) {}
	}

	/**
	 * Unlike the text fields, the on color is pushed to the instrument at once, with no need to
	 * press Apply.
	 */
	private void colorChooserOn_actionPerformed(ActionEvent e) {
		NumericDisplay me=(NumericDisplay)customizer.getInstrument();
		Color oldval=me.getOnColor();
		Color newval=colorChooserOn.getColor();
		me.setOnColor(newval);
		customizer.fireIfChange("OnColor", oldval, newval);
	}

}
