package litteral.litk.util;

import java.awt.Polygon;

/**
 * This class extends Polygon allowing its cached bounds to be reset
 * and its contents to be freed.
 */
public class VaryingPolygon extends Polygon {
   /**
    * Creates a polygon from specified, x and y, arrays with specified
    * number of vertices.
    * @param xpoints  the array of x coordinates
    * @param ypoints  the array of y coordinates
    * @param npoints  the total number of points
    */

   public VaryingPolygon(int[] xpoints, int[] ypoints, int npoints)
      {
      super(xpoints,ypoints,npoints);
      }

   /**
    * Reset inner bounds attribute.
    * This permits redoing calculation on next request.
    */
   public void resetBounds() {
      // Polygon caches its bounds. After editing the point arrays directly, call this so the
      // bounds are computed again.
      bounds = null;
      }

   /**
    * Free all inner resources attached to Polygon instance
    */
   public VaryingPolygon free() {
      // npoints drops to 0 before the arrays go null. The null result lets callers write p =
      // p.free().
      npoints = 0;
      xpoints = null;
      ypoints = null;
      bounds = null;
      return null;
      }
   }
