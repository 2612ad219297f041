/*
 * A panel that edits a PolygonLed's polygon through a PolygonChooser. setCustomizer loads the
 * instrument's polygon into the chooser. Edits stay in the chooser until Apply is pressed, which
 * then writes the polygon to the instrument and reports the change through the customizer.
 */
package litteral.litk.beansupport;

import java.awt.BorderLayout;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import litteral.litk.PolygonLed;

/**
 * Sub-customizer for PolygonLed instrument only
 * @see PolygonLed
 */
public class PolygonSubCustomizer extends JPanel
{
  private CoreCustomizer customizer = null;
  private JPanel jPanelWest = new JPanel();
  private JButton jButtonApply = new JButton();
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private EmptyBorder emptyBorder1 = new EmptyBorder(6, 6, 6, 6);
  /**
   * A 6-pixel empty border around the chooser keeps the drawn polygon away from the panel edges.
   */
  private PolygonChooser polygonChooser = new PolygonChooser();

  /**
   * creates a PolygonSubCustomizer object
   */
  public PolygonSubCustomizer()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    jPanelWest.setLayout(borderLayout2);
    polygonChooser.setBorder(emptyBorder1);
    jButtonApply.setText("Apply");
    jButtonApply.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButtonApply_actionPerformed(e);
        }
      });
    this.add(jPanelWest, BorderLayout.WEST);
    jPanelWest.add(polygonChooser,  BorderLayout.NORTH);
    this.add(jButtonApply,  BorderLayout.SOUTH);
  }

  /**
   * sets customizer
   * @param c customizer
   */
  public void setCustomizer(CoreCustomizer c)
  {
    customizer = c;
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    // setCustomizer must run before Apply can be used, because the Apply handler dereferences
    // customizer.
    polygonChooser.setPolygon(obj.getPolygon());
  }

  private void jButtonApply_actionPerformed(ActionEvent e)
  {
    PolygonLed obj = (PolygonLed) customizer.getInstrument();
    // The current polygon is captured before setPolygon so fireIfChange receives the old and new
    // values under the name "Polygon".
    Polygon old = obj.getPolygon();
    Polygon np = polygonChooser.getPolygon();
    obj.setPolygon(np);
    customizer.fireIfChange("Polygon", old, np);
  }
}
