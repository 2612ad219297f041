/*
 * Edits an instrument's background, foreground and glass colors and its opacity. setCustomizer
 * stores the customizer and copies the instrument's current colors and opaque flag into three
 * ColorChooser panels and a checkbox. Each chooser reports an edit through one shared handler.
 * That handler finds the matching property by the event source, writes the new color to the
 * instrument and passes the old and new color to the customizer's fireIfChange; the checkbox does
 * the same for opacity.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import litteral.litk.CoreInstrument;

/**
 * The colors sub-customizer (a standard module)
 */
public class ColorsSubCustomizer extends JPanel
{
	public ColorsSubCustomizer()
	{
		try
		{
			jbInit() ;
		} 
		catch (Exception ex) { ex.printStackTrace() ; }
	}

	public void setCustomizer(CoreCustomizer customizer)
	{
		// Stored before the checkbox is set below, because setSelected fires an item event when
		// the state changes, and the handler then reads the instrument through this field.
		this.customizer = customizer ;
		CoreInstrument ci = customizer.getInstrument() ;
		// ColorChooser.setColor does not notify listeners, so loading the colors sends no change
		// events.
		colorChooserBackground.setColor(ci.getBackground());
		colorChooserForeground.setColor(ci.getForeground());
		colorChooserGlass.setColor(ci.getGlassColor());
    jCheckBoxOpaque.setSelected(ci.isOpaque()) ;
  }

  //-------------------- PRIVATE --------------------

  private CoreCustomizer customizer = null ;
	private Border border1 = null;
	private TitledBorder titledBorder1 = null;
  
  private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();

  private ColorChooser colorChooserBackground = new ColorChooser();
	private ColorChooser colorChooserForeground = new ColorChooser();
	private ColorChooser colorChooserGlass = new ColorChooser();

  private JCheckBox jCheckBoxOpaque = new JCheckBox();

  private JLabel jLabelBackground = new JLabel();
  private JLabel jLabelOpaque = new JLabel();
	private JLabel jLabelForeground = new JLabel();
	private JLabel jLabelGlass = new JLabel();

  private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();

  private GridLayout gridLayout1 = new GridLayout();
  
	private void jbInit() throws Exception
	{
		border1 = new EtchedBorder(EtchedBorder.LOWERED);
		titledBorder1 = new TitledBorder(border1,"Colors");
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);

		jPanel2.setBorder(titledBorder1);
		jPanel2.setLayout(gridLayout1);

		gridLayout1.setColumns(2);
		// Four rows of label and control: background, opacity, foreground, glass.
		gridLayout1.setRows(4);

    jLabelBackground.setText("Background :");
    
    // A single space fills the left cell of the opacity row so the checkbox lands in the right
    // column.
    jLabelOpaque.setText(" ");
    
		jCheckBoxOpaque.setVerticalAlignment(SwingConstants.TOP);
    jCheckBoxOpaque.setText("Opaque");
    jCheckBoxOpaque.setHorizontalAlignment(SwingConstants.CENTER);
    jCheckBoxOpaque.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      { jCheckBoxOpaque_itemStateChanged(e);}
    });

    jLabelForeground.setText("Foreground :");
		jLabelGlass.setText("Glass :");

    colorChooserBackground.addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(ActionEvent e) { colorChooser_actionPerformed(e) ; } });
    colorChooserForeground.addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(ActionEvent e) { colorChooser_actionPerformed(e) ; } });
    colorChooserGlass.addActionListener(new java.awt.event.ActionListener()
  	{ public void actionPerformed(ActionEvent e) { colorChooser_actionPerformed(e) ; } });

    this.add(jPanel1, BorderLayout.WEST);
    jPanel1.add(jPanel2, BorderLayout.NORTH);

    jPanel2.add(jLabelBackground, null);
    jPanel2.add(colorChooserBackground, null);
    jPanel2.add(jLabelOpaque, null);
    jPanel2.add(jCheckBoxOpaque, null) ;
  	jPanel2.add(jLabelForeground, null);
  	jPanel2.add(colorChooserForeground, null);
  	jPanel2.add(jLabelGlass, null);
  	jPanel2.add(colorChooserGlass, null);
  }

	private void colorChooser_actionPerformed(ActionEvent e)
	{
		CoreInstrument ci = customizer.getInstrument() ;
		// The source is always one of the three choosers registered in jbInit, since only they use
		// this handler.
		ColorChooser cc = (ColorChooser) e.getSource() ;
    Color old = null ;
		Color newColor = cc.getColor() ;
		// Sources are compared with equals, which ColorChooser does not override, so this is an
		// identity check.
		if (cc.equals(colorChooserBackground))
		{
			old = ci.getBackground() ;
			ci.setBackground(newColor) ;
      customizer.fireIfChange("Background",old,newColor) ;
    }
		else if (cc.equals(colorChooserForeground))
		{
			old = ci.getForeground() ;
			ci.setForeground(newColor) ;
      customizer.fireIfChange("Foreground",old,newColor) ;
    }
		else
		{
			old = ci.getGlassColor() ;
			ci.setGlassColor (newColor) ;
      customizer.fireIfChange("GlassColor",old,newColor) ;
    }
	}

  void jCheckBoxOpaque_itemStateChanged(ItemEvent e)
  {
    CoreInstrument ci = customizer.getInstrument() ;
    // When setCustomizer triggers this handler, old and new are equal, because the checkbox was
    // just set from the instrument itself.
    boolean old = ci.isOpaque() ;
    boolean newOpaque = jCheckBoxOpaque.isSelected() ;
    ci.setOpaque(newOpaque) ;
    customizer.fireIfChange("Opaque",old,newOpaque) ;
  }
}
