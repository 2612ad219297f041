/*
 * A 40 by 20 swatch that fills itself with the stored colour, or light gray while disabled, inside
 * a one-pixel black border; setColor repaints at once.
 */
package litteral.litk.beansupport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The colour swatch shown beside the button of a ColorChooser.
 */
public class ColorViewer extends JComponent
{
  private Color color = Color.white;

  public ColorViewer()
  { setPreferredSize(new Dimension(40, 20)); }

  public void setColor(Color color)
  {
    this.color = color;
    repaint();
  }

  public Color getColor()
  { return color; }

  protected void paintComponent(Graphics g)
  {
    g.setColor(isEnabled() ? color : Color.lightGray);
    // The fill stops one pixel short, and the border's right and bottom edges cover the last
    // column and row.
    g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
    g.setColor(Color.black);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }
}
