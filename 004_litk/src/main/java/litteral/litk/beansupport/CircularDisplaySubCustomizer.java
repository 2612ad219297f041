/*
 * Edits the arc geometry and the value range of a CircularDisplay through text fields.
 * setCustomizer must run first: it stores the customizer and copies the instrument's first, last
 * and current values, arc thickness and first and last angles into the fields. Pressing Apply
 * parses the fields back and writes them to the instrument in three independent groups (values,
 * thickness, angles). After each setter it passes the old and new value to the customizer's
 * fireIfChange. A group whose input does not parse is skipped while the other groups still apply.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.CircularDisplay;

/**
 * A sub-module to the customizer dedicated to CircularDisplay bean
 */
public class CircularDisplaySubCustomizer extends JPanel
{
	public CircularDisplaySubCustomizer()
	{
		try
		{
			jbInit() ;
		} 
		catch (Exception ex) { ex.printStackTrace() ; }
	}

	public void setCustomizer(CoreCustomizer customizer)
	{
		this.customizer = customizer ;
		CircularDisplay cd = (CircularDisplay) customizer.getInstrument() ;
		// Concatenating with an empty string turns each number into text, so a double of 100 shows
		// as "100.0" and the int thickness shows as plain digits.
		jTextFieldFirstValue.setText (cd.getFirstValue()+"") ;
		jTextFieldLastValue.setText (cd.getLastValue()+"") ;
    jTextFieldCurrentValue.setText (cd.getValue()+"") ;
    jTextFieldArcThickness.setText (cd.getArcThickness()+"") ;
    jTextFieldFirstAngle.setText (cd.getFirstAngle()+"") ;
    jTextFieldLastAngle.setText (cd.getLastAngle()+"") ;
  }

  //-------------------- PRIVATE --------------------

  private CoreCustomizer customizer = null ;
	private Border border = null;
	private TitledBorder titledBorder1 = null;
	private TitledBorder titledBorder2 = null;
  
  private JPanel jPanelArc = new JPanel();
  private JPanel jPanelValues = new JPanel();

	private JPanel jPanelWest = new JPanel();
	private JPanel jPanelCenter = new JPanel();
	private JButton jButtonApply = new JButton();
  
  private JLabel jLabelArcThickness = new JLabel();
  private JLabel jLabelFirstAngle = new JLabel();
  private JLabel jLabelLastAngle = new JLabel();
  private JLabel jLabelFirstValue = new JLabel();
  private JLabel jLabelLastValue = new JLabel();
  private JLabel jLabelCurrentValue = new JLabel();

  private JTextField jTextFieldFirstValue = new JTextField();
  private JTextField jTextFieldCurrentValue = new JTextField();
  private JTextField jTextFieldLastValue = new JTextField();
  private JTextField jTextFieldArcThickness = new JTextField();
  private JTextField jTextFieldFirstAngle = new JTextField();
  private JTextField jTextFieldLastAngle = new JTextField();
  
  private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
  
  private GridLayout gridLayout1 = new GridLayout();
	private GridLayout gridLayout2 = new GridLayout();
  private FlowLayout flowLayout1 = new FlowLayout();
  

	private void jbInit() throws Exception
	{
		border = new EtchedBorder(EtchedBorder.LOWERED);
		titledBorder1 = new TitledBorder(border,"Arc");
		titledBorder2 = new TitledBorder(border,"Display");
		this.setLayout(borderLayout1);
		jButtonApply.setText("Apply");		
		jPanelWest.setLayout(borderLayout2);
    jPanelCenter.setLayout(flowLayout1);
    
		jPanelArc.setBorder(titledBorder1);
		// Three rows of label and field pairs for thickness, first angle and last angle, in the
		// order they are added below.
		jPanelArc.setLayout(gridLayout1);
		
    gridLayout1.setColumns(2);
		gridLayout1.setRows(3);
		gridLayout1.setHgap(2);
		gridLayout1.setVgap(10);
		
    jLabelArcThickness.setText("Thickness :");
    jLabelFirstAngle.setText("First angle :");
    jLabelLastAngle.setText("Last angle :");

		jPanelValues.setBorder(titledBorder2);		
		jPanelValues.setLayout(gridLayout2);
		
    gridLayout2.setColumns(2);
    flowLayout1.setHgap(0);
    // 0 is FlowLayout.LEFT, so the values box keeps its preferred size and sits at the top left of
    // the centre area instead of being stretched.
    flowLayout1.setAlignment(0);
    flowLayout1.setVgap(0);
		gridLayout2.setRows(3);
		gridLayout2.setHgap(2);
		
		jLabelFirstValue.setText("First value :");
		jLabelLastValue.setText("Last value :");
    jLabelCurrentValue.setText("Current value :");

    
		this.add(jPanelWest, BorderLayout.WEST);
		jPanelWest.add(jPanelArc, BorderLayout.NORTH);
		jPanelArc.add(jLabelArcThickness, null);
		jPanelArc.add(jTextFieldArcThickness, null);
    jPanelArc.add(jLabelFirstAngle, null);
		jPanelArc.add(jTextFieldFirstAngle, null);
    jPanelArc.add(jLabelLastAngle, null);
		jPanelArc.add(jTextFieldLastAngle, null);

		this.add(jPanelCenter, BorderLayout.CENTER);
		jPanelCenter.add(jPanelValues, null);
		jPanelValues.add(jLabelFirstValue, null);
		jPanelValues.add(jTextFieldFirstValue, null);
		jPanelValues.add(jLabelLastValue, null);
		jPanelValues.add(jTextFieldLastValue, null);
		jPanelValues.add(jLabelCurrentValue, null);
		jPanelValues.add(jTextFieldCurrentValue, null);

		this.add(jButtonApply, BorderLayout.SOUTH);
		
		// Matches the 10-pixel row gap of the arc grid so both boxes space their rows alike.
		gridLayout2.setVgap(10);
		jButtonApply.addActionListener(new java.awt.event.ActionListener()
		{ public void actionPerformed(ActionEvent e) { jButtonApply_actionPerformed(e) ; } });
	}

	private void jButtonApply_actionPerformed(ActionEvent e)
	{
    CircularDisplay cd = (CircularDisplay) customizer.getInstrument() ;
    
    // Each old value is captured before any setter runs, so the event for each property carries
    // the value it had before Apply.
    double oldFirstValue = cd.getFirstValue() ;
		double val = parseValue(jTextFieldFirstValue) ;
    double oldLastValue = cd.getLastValue() ;
		double val2 = parseValue(jTextFieldLastValue) ;
    double oldCurrValue = cd.getValue() ;
		double val3 = parseValue(jTextFieldCurrentValue) ;
		
		// All three values must parse or none is applied: typing "abc" in Current value also
		// leaves the first and last values unchanged.
		if ((!Double.isNaN(val3))&&(!Double.isNaN(val))&&(!Double.isNaN(val2)))
		{
			// The setters run in the order first, last, current, and each is followed at once by
			// its own change notification.
			cd.setFirstValue(val) ;
			customizer.fireIfChange("FirstValue",oldFirstValue,val) ;
			cd.setLastValue(val2) ;
			customizer.fireIfChange("LastValue",oldLastValue,val2) ;
      cd.setValue(val3) ;
      customizer.fireIfChange("Value",oldCurrValue,val3) ;
    }
    
		
    try
    {
      int oldVal = cd.getArcThickness() ;
      // Integer.parseInt rejects decimals, so "5.0" or an empty field throws. The catch then
      // leaves the thickness untouched without affecting the angle group below.
      int newVal = Integer.parseInt(jTextFieldArcThickness.getText()) ;
      cd.setArcThickness(newVal) ;
      customizer.fireIfChange("ArcThickness",oldVal,newVal) ;
    }
		catch (Exception ex) {}
    

    double oldFirstAngle = cd.getFirstAngle() ;
	  // val and val2 are reused for the angles, and both angles must parse for either to be
	  // applied.
	  val = parseValue(jTextFieldFirstAngle) ;
    double oldLastAngle = cd.getLastAngle() ;
		val2 = parseValue(jTextFieldLastAngle) ;

		if ((!Double.isNaN(val))&&(!Double.isNaN(val2)))
		{
			cd.setFirstAngle(val) ;
			customizer.fireIfChange("FirstAngle",oldFirstAngle,val) ;
			cd.setLastAngle(val2) ;
			customizer.fireIfChange("LastAngle",oldLastAngle,val2) ;

    }
  }

	private double parseValue(JTextField tf)
	{
		// NaN marks failure. Double.valueOf also accepts the text "NaN" itself, which is therefore
		// treated the same as unparseable input.
		double val = Double.NaN ;
		try { val = Double.valueOf(tf.getText()).doubleValue() ; }
		catch (Exception ex) { val = Double.NaN ;}
		return val ;
	}
}
