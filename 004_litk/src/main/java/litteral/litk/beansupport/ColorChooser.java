/*
 * Shows a color swatch next to an "Edit color" button. The button opens the standard Swing color
 * dialog seeded with the current color; when the user picks a different color, the panel stores it
 * and notifies the single registered listener. setColor and getColor go straight to the swatch and
 * fire nothing.
 */
package litteral.litk.beansupport;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;

/**
 * A very basic color chooser panel (designed to be used in different other
 * customizers)
 */
public class ColorChooser extends JPanel
{
	public ColorChooser(Color initialColor) 
	{
		this.add(colorViewer, null);
    this.add(colorButton, null);
		colorButton.setText("Edit color");
		colorButton.addActionListener(new java.awt.event.ActionListener()
	{ public void actionPerformed(ActionEvent e) { onEditColor(e) ; } });
    colorViewer.setColor(initialColor);
  }

	public ColorChooser() { this(Color.white) ; }

	public void setColor(Color color)
	{ colorViewer.setColor(color) ; }

	public Color getColor()
	{ return colorViewer.getColor() ; }

	public void setEnabled(boolean enabled)
	{
		colorViewer.setEnabled(enabled) ;
		colorButton.setEnabled(enabled) ;
		super.setEnabled(enabled) ;
	}

	public void addActionListener(ActionListener listener)
	{ actionListener = listener ; }

  //-------------------- PRIVATE --------------------

	private ColorViewer colorViewer = new ColorViewer();
	private JButton colorButton = new JButton();
  private ActionListener actionListener = null ;

  private void onEditColor(ActionEvent e)
  {
		Color c = JColorChooser.showDialog(this, "Edit color", colorViewer.getColor()) ;
		// showDialog returns null on cancel, and cancelling or picking the same color again
		// changes nothing and sends no event.
		if ((c != null)&&(!c.equals(colorViewer.getColor())))
		{
			colorViewer.setColor(c) ;
      if (actionListener != null)
        actionListener.actionPerformed(new ActionEvent(this,
                                       ActionEvent.ACTION_PERFORMED,"edit")) ;
    }
  }
}
