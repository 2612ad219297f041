/*
 * Draws an LED whose lit area is an arbitrary polygon, filled with the on color or the glass color
 * and optionally outlined. setPolygon stores the caller's polygon as the property value and keeps
 * a separate copy that layoutComponent reads. layoutComponent turns that copy into
 * drawablePolygon, either moved unchanged into the component rectangle or stretched to fill it,
 * depending on shape. paintComponent only draws drawablePolygon, so nothing appears until a layout
 * has run; setShape and setPolygon request a new layout through reLayout.
 */
package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;

public class PolygonLed extends CoreLed implements Serializable
{
   static final long 	serialVersionUID = -7337886416575091264L;

   /**
    * Values for the shape property: layoutComponent and getComponentPreferredSize check for
    * FIXED_POLYGON_TYPE, and every other value is laid out as scaled.
    */
   public static int FIXED_POLYGON_TYPE = 0;
   public static int SCALED_POLYGON_TYPE = 1;

   /**
    * Default triangle whose bounds span 0 to 100 on both axes, so in fixed mode it asks for a 101
    * x 101 preferred size.
    */
   private static final Polygon DEFAULT_POLYGON =
                                new Polygon(new int[]{0,100,50},new int[]{0,0,100},3);


   // Polygon shape type
   private int     shape = SCALED_POLYGON_TYPE;

   private Polygon polygon = DEFAULT_POLYGON;

   /**
    * Working copy that layout reads; it is transient, so readObject sets it again after
    * deserialization.
    */
   private transient Polygon copyPolygon = DEFAULT_POLYGON;
   /**
    * Polygon in component coordinates, rebuilt by each layout; while it is null paintComponent
    * draws nothing.
    */
   private transient Polygon drawablePolygon = null;


   public PolygonLed()
   {
      super.setBorder(BorderFactory.MakeBorder(BorderFactory.ETCHED_BORDER_IN_1));
   }

   /**
    * reads the state of the PolygonLed
    */
   private void readObject(ObjectInputStream s)
                    throws IOException,ClassNotFoundException
   {
      // The transient fields are not in the stream, so the layout copy is pointed at the restored
      // polygon and the drawable shape is cleared until the next layout.
      s.defaultReadObject();
      // Initializes the buffer copy of the polygon
      copyPolygon = polygon;
      drawablePolygon = null;
   }

   //-------------------- PAINTING AND LAYOUT SUPPORT METHODS -----------------------------

   protected void paintComponent(Graphics g)
   {
      // The caller's color is put back at the end so that later painting with the same Graphics is
      // unaffected.
      Color savedColor = g.getColor();

      if (isOn()){
         g.setColor(getOnColor());
      }else{
         g.setColor(getGlassColor());
      }

      if (drawablePolygon!=null){
         g.fillPolygon(drawablePolygon);
         // The outline is drawn only when an outline color is set, on top of the fill.
         if (getLedOutlineColor()!=null)
         {
            g.setColor(getLedOutlineColor());
            g.drawPolygon(drawablePolygon);
         }
      }

      g.setColor(savedColor);
   }

   /**
    * layoutComponent
    * must control if the drawable polygon is recreated
    */
   public void layoutComponent()
   {
      // Cleared first, so that if there is no copy polygon the LED paints nothing.
      drawablePolygon = null;
      Rectangle compRect;
      if (copyPolygon!=null){
         Rectangle polyRect = copyPolygon.getBounds();
         compRect = getComponentRectangle();
         // Creates the drawable polygon
         if (shape==FIXED_POLYGON_TYPE){
            // The Polygon constructor copies the point arrays, so later changes to drawablePolygon
            // leave the copy polygon alone.
            drawablePolygon = new Polygon(
                                    copyPolygon.xpoints,
                                    copyPolygon.ypoints,
                                    copyPolygon.npoints
                                    );
            // Moves the top left of the polygon's bounds onto the rectangle's origin; bounds at
            // (10,20) and a rectangle at (3,3) give a shift of (-7,-17).
            drawablePolygon.translate((compRect.x-polyRect.x),(compRect.y-polyRect.y));
         }else{
            drawablePolygon = new Polygon(
                                    copyPolygon.xpoints,
                                    copyPolygon.ypoints,
                                    copyPolygon.npoints
                                    );
            // The scale uses width-1 and height-1 so the far edge lands on the last pixel inside;
            // bounds 100 wide in a 51-pixel rectangle give 50/100 = 0.5, so x = 100 maps to 50.
            float scalex = (float)(compRect.width-1) / (float)polyRect.width;
            float scaley = (float)(compRect.height-1) / (float)polyRect.height;

            for (int i=0;i<drawablePolygon.npoints;i++)
            {
               // Each point is first made relative to the bounds origin, then scaled and truncated
               // to an int.
               drawablePolygon.xpoints[i] = (int)((float)(drawablePolygon.xpoints[i]-polyRect.x)*scalex);
               drawablePolygon.ypoints[i] = (int)((float)(drawablePolygon.ypoints[i]-polyRect.y)*scaley);
            }
            // After scaling the shape starts at (0,0), so it is shifted onto the rectangle's
            // origin.
            drawablePolygon.translate(compRect.x,compRect.y);
         }
      }
   }


   //---------------- ABSTRACT IMPLEMENTATION FOR CORELED CLASS ----------------------------

   protected Dimension getComponentPreferredSize()
   {
      if ((shape==FIXED_POLYGON_TYPE)&&(copyPolygon!=null))
      {
         Rectangle r = copyPolygon.getBounds();
         // Bounds 100 wide cover coordinates 0 through 100, which is 101 pixels, hence the +1.
         return new Dimension(r.width+1,r.height+1);
      }else{
         // Scaled shapes, or a missing copy polygon, get a fixed 100 x 100 preference.
         return new Dimension(100,100);
      }
   }

   protected int autoBorderLayout()
   {
      // Returns 1 for scaled shapes and 2 for any other shape value.
      return (shape==SCALED_POLYGON_TYPE)? 1 : 2;
   }

   //---------------- SPECIFIC ACCESSORS -------------------------------------------------

   public int getShape(){
      return shape;
   }

   public void setShape(int shape){
      // Setting the same value again does not trigger a new layout.
      if (this.shape!=shape){
         this.shape = shape;
         reLayout();
      }
   }

   public Polygon getPolygon(){
      return this.polygon;
   }

   public void setPolygon(Polygon polygon){
      // A null polygon is ignored and the current one is kept.
      if (polygon!=null){
         this.polygon = polygon;
         // The caller's polygon is kept as the property value while layout works from this
         // separate copy.
         this.copyPolygon = new Polygon(polygon.xpoints,polygon.ypoints,polygon.npoints);
         reLayout();
      }
   }

}
