package litteral.litk.beansupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

/**
 * internal component used to display and modify a polygon
 * @see PolygonChooser
 */
public class PolygonViewer extends Component
{
  /**
   * Only MOVE, INSERT, DELETE and INPUT modes react to the mouse; VIEW_ONLY is the starting mode.
   */
  public static final int VIEW_ONLY=-1;
  public static final int MOVE_POINT=0;
  public static final int INSERT_POINT=1;
  public static final int DELETE_POINT=2;
  public static final int INPUT_POINT=3;
  //components listeners
  private Vector listenersInput = new Vector(1);
  private Vector listenersOperation = new Vector(1);
  //polygon
  private Polygon polygon = null;
  private Polygon screen_polygon = null;
  /**
   * Half-extent of the view in polygon units, which sets the scale between polygon and screen
   * coordinates.
   */
  private float DMAX = 0;
  //internal state of viewer
  private int indexMovePoint = -1;
  private int indexInsertPoint = -1;
  private int indexDeletePoint = -1;
  //index of selected point during input mode
  private int indexInputPoint = -1;
  //"selection" distance to a point in pixels
  private int pixelMax = 5;
  //operation mode
  private int operation = VIEW_ONLY;

  /**
   * creates a PolygonViewer object
   */
  public PolygonViewer()
  {
    this.setSize(200, 200);
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * DMAX is 1.25 times the largest absolute coordinate, leaving a 25% margin; points (10,-20) and
   * (5,8) give dmax 20 and DMAX 25.
   */
  private void calculateDMAX()
  {
    int dmax = 0;
    for(int i = 0; i < polygon.npoints; i++)
    {
      int dx = Math.abs(polygon.xpoints[i]);
      int dy = Math.abs(polygon.ypoints[i]);
      if(dmax < dx) dmax = dx;
      if(dmax < dy) dmax = dy;
    }
    DMAX = 1.25f  * dmax;
  }

  private void calculateScreenPolygon()
  {
    calculateDMAX();
    // The Polygon constructor copies the arrays, so writing screen values below leaves polygon
    // unchanged.
    screen_polygon = new Polygon(polygon.xpoints, polygon.ypoints, polygon.npoints);
    Dimension diSize = getSize();
    for(int i = 0; i < polygon.npoints; i++)
    {
      // Origin at the view centre: on a 200x200 view with DMAX 25, x=10 maps to 100 + 10*200/50 =
      // 140.
      screen_polygon.xpoints[i] = Math.round(diSize.width / 2 + polygon.xpoints[i] * diSize.width / (2 * DMAX));
      screen_polygon.ypoints[i] = Math.round(diSize.height / 2 + polygon.ypoints[i] * diSize.height / (2 * DMAX));
    }
  }

  /**
   * Inverse of calculateScreenPolygon: 140 maps back to (140-100)*2*25/200 = 10; it uses the
   * current size and DMAX, so it only round-trips if neither changed since setPolygon.
   */
  private void calculatePolygon()
  {
    polygon = new Polygon(screen_polygon.xpoints, screen_polygon.xpoints, screen_polygon.npoints);
    Dimension diSize = getSize();
    for(int i = 0; i < screen_polygon.npoints; i++)
    {
      polygon.xpoints[i] = Math.round((screen_polygon.xpoints[i] - diSize.width / 2) * 2 * DMAX / diSize.width);
      polygon.ypoints[i] = Math.round((screen_polygon.ypoints[i] - diSize.height / 2) * 2 * DMAX / diSize.height);
    }
  }

  /**
   * Sets the polygon to use.
   *
   * @param p the polygon
   * @see #getPolygon
   */
  protected void setPolygon(Polygon p)
  {
    // p must be non-null; DMAX is recomputed from it, and every later edit is scaled with that
    // DMAX.
    polygon = p;
    // Set DMAX value
    // and create screen coordinates polygon
    calculateScreenPolygon();
    repaint();
  }

  /**
   * Gets the polygon.
   * @return the polygon
   * @see #setPolygon
   */
  protected Polygon getPolygon()
  {
    //calculate polygon before returning
    calculatePolygon();
    // This is a new Polygon rebuilt from the screen points, not the one given to setPolygon.
    return polygon;
  }

  /**
  * Paints the component.
   *
   * @param graphics graphics
   */
  public void paint(Graphics graphics)
  {
    Color old = graphics.getColor();
    // Until setPolygon is called, only an outline in the background color is drawn.
    if(screen_polygon == null)
    {
      Rectangle bounds = getBounds();
      //just paint the backgroung
      graphics.setColor(getBackground());
      graphics.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
    else
    {
      graphics.setColor(Color.black);
      //draw
      graphics.drawPolygon(screen_polygon);
      //draw handles on vertices
      int x[] = screen_polygon.xpoints;
      int y[] = screen_polygon.ypoints;
      for(int i = 0; i < screen_polygon.npoints; i++)
      {
        int x1 = x[i];
        int y1 = y[i];
        graphics.setColor(Color.red);
        // drawString takes a baseline point, so the offset of -2, +7 places the glyph over the
        // vertex.
        graphics.drawString("*", x1 - 2, y1 + 7);
      }
    }
    graphics.setColor(old);
  }

  /**
   * Projects P onto segment P1P2: t is 0 at P1 and 1 at P2, and d2 is the squared distance to the
   * foot; P1=(0,0), P2=(10,0), P=(4,3) give t 0.4 and d2 9. If P1 equals P2, t is NaN and the
   * caller's 0<t<1 test rejects that segment.
   */
  private double[] calculateTandD2(Point P1, Point P2, Point P)
  {
    double t[] = new double[2];
    //
    double mod2 = calculateDistance2(P1, P2);
    double pt2 = calculateDistance2(P1, P);
    double p0t2 = calculateDistance2(P2, P);
    //
    double ti = (pt2 - p0t2) * 0.5 / mod2 + 0.5;
    double d2t = pt2 - ti * ti * mod2;
    //
    t[0] = ti;
    t[1] = d2t;
    return t;
  }

  /**
   * Returns the point at parameter t on the segment, rounded to whole pixels.
   */
  private int[] calculateXY(Point P1, Point P2, double t)
  {
    int xy[] = new int[2];
    //
    int xp = (int) Math.round(P1.x + t * (P2.x - P1.x));
    int yp = (int) Math.round(P1.y + t * (P2.y - P1.y));
    //
    xy[0] = xp;
    xy[1] = yp;
    return xy;
  }

  /**
   * Squared distance, so no square root is needed when comparing.
   */
  private double calculateDistance2(Point P0, Point P1)
  {
    return ((P0.x - P1.x) * (P0.x - P1.x) + (P0.y - P1.y) * (P0.y - P1.y));
  }

  private void jbInit() throws Exception
  {
    addMouseMotionListener(new MouseMotionAdapter()
      {
        public void mouseDragged(MouseEvent e)
        {
          this_mouseDragged(e);
        }
      });
    addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          this_mousePressed(e);
        }

        public void mouseReleased(MouseEvent e)
        {
          this_mouseReleased(e);
        }
      });
  }

  /**
   * screen_polygon must be set. Outside insert mode, a vertex is hit when the press lies strictly
   * within pixelMax (5) in both x and y; the last matching index wins, and any mode other than
   * move or delete records it as the input point.
   */
  private void this_mousePressed(MouseEvent e)
  {
    int xe = e.getX();
    int ye = e.getY();
    //if it is not a insert point operation
    if(operation != INSERT_POINT)
    {
      //selected a vertice ??
      for(int i = 0; i < screen_polygon.npoints; i++)
      {
        int xi = screen_polygon.xpoints[i];
        int yi = screen_polygon.ypoints[i];
        if(xe < xi + pixelMax && xe > xi - pixelMax && ye < yi + pixelMax && ye > yi - pixelMax)
        {
          //ok, vertex i is selected
          if(operation == MOVE_POINT) indexMovePoint = i;
          else if(operation == DELETE_POINT) indexDeletePoint = i;
          else indexInputPoint = i; //input point
        }
      }
    }
    else
    {
    //selected an edge to insert a vertice ??
      if(operation == INSERT_POINT)
      {
        // Start value 10000 means only edges within 100 pixels (squared) of the press are
        // candidates.
        double min_dist2 = 10000;
        int sci1 = -1;
        int sci2 = -1;
        int x[] = screen_polygon.xpoints;
        int y[] = screen_polygon.ypoints;
        int npoints = screen_polygon.npoints;
        for(int i = 0; i < npoints - 1; i++)
        {
          // P1x[i], P1y[i]        P2x[i+1], P2y[i+1]           x0,y0
          double t_d2[] = calculateTandD2(new Point(x[i], y[i]), new Point(x[i + 1], y[i + 1]), new Point(xe, ye));
          //inside segment
          double t = t_d2[0];
          double d2;
          // Only feet strictly inside the segment count, so presses beyond an endpoint are left to
          // the vertices.
          if(t < 1 && t > 0)
          {
            d2 = t_d2[1];
            //best distance to a segment
            if(d2 < min_dist2)
            {
              min_dist2 = d2;
              int xy[] = calculateXY(new Point(x[i], y[i]), new Point(x[i + 1], y[i + 1]), t);
              sci1 = xy[0];
              sci2 = xy[1];
              // The insertion edge is taken only when the nearest point on it lies inside the
              // pixelMax box around the press.
              if(xe < sci1 + pixelMax && xe > sci1 - pixelMax && ye < sci2 + pixelMax && ye > sci2 - pixelMax)
              {
                indexInsertPoint = i;
              }
            }
          }
          //last segment x[n-1],y[n-1] - x[0],y[0]
          t_d2 = calculateTandD2(new Point(x[npoints - 1], y[npoints - 1]), new Point(x[0], y[0]), new Point(xe, ye));
          //inside segment
          t = t_d2[0];
          if(t < 1 && t > 0)
          {
            d2 = t_d2[1];
            //best distance to a segment
            if(d2 < min_dist2)
            {
              min_dist2 = d2;
              int xy[] = calculateXY(new Point(x[npoints - 1], y[npoints - 1]), new Point(x[0], y[0]), t);
              sci1 = xy[0];
              sci2 = xy[1];
              if(xe < sci1 + pixelMax && xe > sci1 - pixelMax && ye < sci2 + pixelMax && ye > sci2 - pixelMax)
              {
                indexInsertPoint = npoints - 1;
              }
            }
          }
        }
        //got a point to insert a new point to polygon
        if(indexInsertPoint != -1)
        {
          // Vertices 0..indexInsertPoint keep their slots, the rest shift up by one, and the new
          // vertex lands at indexInsertPoint+1; when the index is npoints-1, it lands after the
          // last vertex on the closing edge.
          int xnew[] = new int[npoints + 1];
          int ynew[] = new int[npoints + 1];
          //before index insertion
          for(int i = 0; i <= indexInsertPoint; i++)
          {
            xnew[i] = x[i];
            ynew[i] = y[i];
          }
          //after index insertion
          for(int i = indexInsertPoint + 1; i < npoints; i++)
          {
            xnew[i + 1] = x[i];
            ynew[i + 1] = y[i];
          }
          //set new point
          xnew[indexInsertPoint + 1] = sci1;
          ynew[indexInsertPoint + 1] = sci2;
          //set new polygon
          screen_polygon = new Polygon(xnew, ynew, npoints + 1);
          repaint();
        }
      }
    }
  }

  /**
   * In insert mode the vertex just inserted at indexInsertPoint+1 follows the mouse.
   */
  private void this_mouseDragged(MouseEvent e)
  {
    int xe = e.getX();
    int ye = e.getY();
    if(operation == MOVE_POINT)
    {
      if(indexMovePoint != -1)
      {
        screen_polygon.xpoints[indexMovePoint] = xe;
        screen_polygon.ypoints[indexMovePoint] = ye;
        repaint();
      }
    }
    else if(operation == INSERT_POINT)
    {
      if(indexInsertPoint != -1)
      {
        screen_polygon.xpoints[indexInsertPoint + 1] = xe;
        screen_polygon.ypoints[indexInsertPoint + 1] = ye;
        repaint();
      }
    }
  }

  /**
   * A release ends the edit, resets the index to -1 and chooses which listener list to notify.
   */
  private void this_mouseReleased(MouseEvent e)
  {
    Vector listeners = null;
    int xe = e.getX();
    int ye = e.getY();
    if(operation == MOVE_POINT)
    {
      if(indexMovePoint != -1)
      {
        screen_polygon.xpoints[indexMovePoint] = xe;
        screen_polygon.ypoints[indexMovePoint] = ye;
        repaint();
        indexMovePoint = -1;
        listeners = listenersOperation;
      }
    }
    else if(operation == INSERT_POINT)
    {
      if(indexInsertPoint != -1)
      {
        screen_polygon.xpoints[indexInsertPoint + 1] = xe;
        screen_polygon.ypoints[indexInsertPoint + 1] = ye;
        repaint();
        indexInsertPoint = -1;
        listeners = listenersOperation;
      }
    }
    else if(operation == DELETE_POINT)
    {
      int npoints = screen_polygon.npoints;
      // Deletion is refused when 3 or fewer vertices remain, so the polygon keeps at least 3.
      if(indexDeletePoint == -1 || npoints <= 3)
      {
        indexDeletePoint = -1;
        return;
      }
      int x[] = screen_polygon.xpoints;
      int y[] = screen_polygon.ypoints;
      //destroy polygon
      screen_polygon = null;
      //delete point
      for(int i = indexDeletePoint; i < npoints - 1; i++)
      {
        // Shifts later vertices down over the deleted slot; the arrays are reused, and building
        // the polygon with npoints-1 ignores the stale last slot.
        x[i] = x[i + 1];
        y[i] = y[i + 1];
      }
      //recreate polygon
      screen_polygon = new Polygon(x, y, npoints - 1);
      repaint();
      indexDeletePoint = -1;
      listeners = listenersOperation;
    }
    else if(operation == INPUT_POINT)
    {
      // indexInputPoint is kept after release so setPoint, getXreal and getYreal can address the
      // vertex when listeners respond.
      if(indexInputPoint != -1)
      {
        int x = screen_polygon.xpoints[indexInputPoint];
        int y = screen_polygon.ypoints[indexInputPoint];
        listeners = listenersInput;
      }
    }
    //fire event
    if(listeners != null)
    {
      for(int i = 0; i < listeners.size(); i++)
      {
        ActionListener ail = (ActionListener) listeners.elementAt(i);
        // Listeners receive a null event and must read state through this viewer's getters.
        ail.actionPerformed(null);
      }
    }
  }

  /**
   * Sets the point to update during input operation.
   * Values (in real coordinates) are converted to screen coordinates
   *
   * @param P the point
   * @see #setMode
   * @see #getXreal
   * @see #getYreal
   */
  public void setPoint(Point P)
  {
    // Ignored unless a recorded vertex index is in range; uses the same real-to-screen mapping as
    // calculateScreenPolygon.
    if(screen_polygon == null || indexInputPoint < 0 || indexInputPoint >= screen_polygon.npoints) return;
    Dimension diSize = getSize();
    screen_polygon.xpoints[indexInputPoint] = Math.round(diSize.width / 2 + P.x * diSize.width / (2 * DMAX));
    screen_polygon.ypoints[indexInputPoint] = Math.round(diSize.height / 2 + P.y * diSize.height / (2 * DMAX));
    repaint();
  }

  /**
   * Gets the x-coordinate in real world of the point that is
   * being modified during input operation
   *
   * @return x real world coordinate
   * @see #setPoint
   * @see #getYreal
   */
  public int getXreal()
  {
    // Returns 0 when no vertex is selected, which cannot be told apart from a real coordinate of
    // 0.
    if(screen_polygon == null || indexInputPoint < 0 || indexInputPoint >= screen_polygon.npoints) return 0;
    Dimension diSize = getSize();
    return Math.round((screen_polygon.xpoints[indexInputPoint] - diSize.width / 2) * 2 * DMAX / diSize.width);
  }

  /**
   * Gets the y-coordinate in real world of the point that is
   * being modified during input operation
   *
   * @return y real world coordinate
   * @see #setPoint
   * @see #getXreal
   */
  public int getYreal()
  {
    if(screen_polygon == null || indexInputPoint < 0 || indexInputPoint >= screen_polygon.npoints) return 0;
    Dimension diSize = getSize();
    return Math.round((screen_polygon.ypoints[indexInputPoint] - diSize.height / 2) * 2 * DMAX / diSize.height);
  }

  /**
   * Sets the operation mode.
   *
   * @param mode operation mode (<code>VIEW_ONLY</code>, <code>MOVE_POINT</code>,
   *             <code>INSERT_POINT</code>, <code>DELETE_POINT</code> or
   *             <code>INPUT_POINT</code>
   * @see #getMode
   */
  public void setMode(int mode)
  {
    // The mode is not validated, and vertex indexes left from the previous mode are not cleared.
    operation = mode;
  }

  /**
   * Gets the operation mode.
   *
   * @return mode operation mode (<code>VIEW_ONLY</code>, <code>MOVE_POINT</code>,
   *             <code>INSERT_POINT</code>, <code>DELETE_POINT</code> or
   *             <code>INPUT_POINT</code>
   * @see #setMode
   */
  public int getMode()
  {
    return operation;
  }

  /**
   * Adds a listener to track point input events.
   *
   * @param listener the listener
   * @see #addActionListenerOperation
   */
  public void addActionListenerInput(ActionListener listener)
  {
    listenersInput.addElement(listener);
  }

  /**
   * Adds a listener to track polygon modification events
   * (move, insert and delete point operations).
   *
   * @param listener the listener
   * @see #addActionListenerInput
   */
  public void addActionListenerOperation(ActionListener listener)
  {
    listenersOperation.addElement(listener);
  }
}
