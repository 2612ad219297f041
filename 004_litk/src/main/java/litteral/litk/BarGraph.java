package litteral.litk;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;

/**
 * A BarGraph instrument for displaying data. This instrument displays a value between a first value and a last value.
 * The bar gets filled by one of its sides, the way you specify it via the Orientation property.
 *
 * First and last values are not required to be ordered.
 *
 * Values outside of the first, last interval will be ranged into that interval.
 */

public class BarGraph extends CoreBarGraph implements Serializable {
   static final long serialVersionUID = 6361851786748389913L;

   public BarGraph() {
      super();
      super.setOrientation(1);
      super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
   }

   /**
    * The value is clamped into the first/last interval whatever their order, then turned into a
    * fill fraction from 0 to 1.
    */
   protected void paintComponent(Graphics g) {
      // value will be ranged between v1 and v2
      double v1 = getFirstValue();
      double v2 = getLastValue();
      double v  = getValue();
      // Clamping covers both orderings. With first=100, last=0, a value of 120 becomes 100 and
      // gives fraction 0.
      if ( v1 < v2) {
         if      ( v < v1) v = v1;
         else if ( v > v2) v = v2;
      } else {
         if      ( v > v1) v = v1;
         else if ( v < v2) v = v2;
      }
      double f = 0;
      // When first equals last, the fraction stays 0 to avoid dividing by zero. Example: first 0,
      // last 100, value 25 gives 0.25.
      if ( v2 != v1) f = (v - v1)/(v2 - v1); // fraction

      Rectangle r = getComponentRectangle();
      int x = r.x;
      int y = r.y;
      int w = r.width;
      int h = r.height;

      Rectangle valueRect; // for painting value
      Rectangle glassRect; // for painting glass

      // Orientation values other than 1, 3 and 4 all fill left to right.
      switch ( getOrientation()) {
         default: { // left to right
            // The fill is truncated, so 0.25 of a 203-pixel width gives 50. The glass rectangle
            // takes the remaining pixels, so the two always cover the whole width.
            int wt = (int)(f * w);
            valueRect = new Rectangle(x,      y, wt,     h);
            glassRect = new Rectangle(x + wt, y, w - wt, h);
            break;
         }
         case 1: { // bottom to top
            int ht = (int)(f * h);
            valueRect = new Rectangle(x, y + h - ht, w,      ht);
            glassRect = new Rectangle(x, y,          w, h - ht);
            break;
         }
         case 4: { // right to left
            int wt = (int)(f * w);
            valueRect = new Rectangle(x + (w - wt), y,  wt,     h);
            glassRect = new Rectangle(x,            y,  w - wt, h);
            break;
         }
         case 3: { // top to bottom
            int ht = (int)(f * h);
            valueRect = new Rectangle(x, y,      w, ht);
            glassRect = new Rectangle(x, y + ht, w,       h - ht);
            break;
         }
      }

      // The caller's color is restored after both fills.
      Color c = g.getColor();
      g.setColor(getOnColor());
      g.fillRect(valueRect.x, valueRect.y, valueRect.width, valueRect.height);

      g.setColor(getGlassColor());
      g.fillRect(glassRect.x, glassRect.y, glassRect.width, glassRect.height);
      g.setColor(c);
   }
}
