package litteral.litk;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import litteral.litk.border.BorderFactory;

/**  A circular display:<br>
 *      values between some rotated minimum and maximum values,<br>
 *      drawn as an arc with major and minor ticks and a needle.<br>
**/
public class CircularDisplay extends CoreAngularInstrument implements Serializable {
   /** This is a JavaBean. CircularDisplay must have a readObject method */
   static final long serialVersionUID = 492605027573928552L;

   public CircularDisplay() {
      super();
      super.setOrientation(0);
      super.setGlassColor(Color.lightGray);
      super.setBorder(BorderFactory.MakeBorder(BorderFactory.SHADOW_BORDER_IN_2));
      super.setNeedleColor(Color.orange);
      super.setExteriorTicks(false);
      super.setExteriorValues(true);
      super.setNeedleStyle(2);
   	  super.setMajorTickFont(new Font("Helvetica", Font.BOLD, 11));
      super.setLegendPosition(1);
      super.setUnitLabel("RPM");
   }

   private double firstAngle = 225;
   private double lastAngle  = -45;
   /** the angle in degrees where the value "firstValue" will be printed, counted counterclockwise from the 'East' direction. */
   public double getFirstAngle() {return firstAngle;}
   /** the angle in degrees where the value "firstValue" will be printed, counted counterclockwise from the 'East' direction. */
   public void   setFirstAngle(double a) {if (firstAngle != a) {firstAngle = a;reLayout();}}

   /** the angle in degrees where the value "lastValue" will be printed, counted counterclockwise from the 'East' direction. */
   public double getLastAngle() {return lastAngle;}
   /** the angle in degrees where the value "lastValue" will be printed, counted counterclockwise from the 'East' direction. */
   public void   setLastAngle(double a) {if (lastAngle != a) {lastAngle = a; reLayout();}}

   private transient double Wx,Wy,radius;
   private transient double alpha, delta;

   // private buffer Image for painting instrument in background:
   private transient Image backImage = null;

	/**
	 * The cached background is rebuilt on the next paint.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		 in.defaultReadObject();
		 backImage = null;
   }
	protected void finalize() throws Throwable {
		 freeBackImage();
		 super.finalize();
	}

	/**
	 * Builds the background (glass, arc and ticks) once and caches it. This also sets Wx, Wy,
	 * radius, alpha and delta, which the needle drawing reads.
	 */
	private Image getBackImage() {
		 if (backImage == null) {

				Rectangle cr = getComponentRectangle();
				int w = cr.width;
				int h = cr.height;
				// Keeps the image size at least 2 by 2 pixels.
				if (w < 2) w = 2;
				if (h < 2) h = 2;

				backImage = createImage(w,h);
				Graphics g = backImage.getGraphics();

				doLayout(g);

				g.setColor(getGlassColor());
				g.fillRect(0,0,w, h);
				g.setColor(getForeground());
				// Shifts drawing so the component rectangle's corner maps to the image origin.
				g.translate(-cr.x, -cr.y);

            drawArc(g,Wx,Wy,radius,(int)alpha,(int)delta);
            drawTicks(g,Wx,Wy,radius,(int)alpha,(int)delta,true);
            drawTicks(g,Wx,Wy,radius,(int)alpha,(int)delta,false);
            g.dispose();
		 }
		 return backImage;
   }

	private void freeBackImage() {
      if (backImage != null) {backImage.flush(); backImage = null;}
	}

   private void doLayout(Graphics g) {

		 // assumes component rectangle was determined
		 // out: Wx, Wy, radius, alpha, delta

      // bad idea if major+minor ticks length are different
		 int tick = Math.max(getMajorTickSize(), getMinorTickSize());

      // Reduces both angles into [-180, 180]. The default 225 becomes -135.
      double AngMin = Math.IEEEremainder(firstAngle, 360);
      double AngMax = Math.IEEEremainder(lastAngle,  360);

      Rectangle box = new Rectangle(getComponentRectangle());

      if (isExteriorValues()) {
         Dimension strSize = getMajorTickStringDimension(g.getFontMetrics(getMajorTickFont()));
         box.x	+= strSize.width  + getMajorTickGap();
         box.y	+= strSize.height + getMajorTickGap();

         box.width  -= 2 * (strSize.width  + getMajorTickGap());
         box.height -= 2 * (strSize.height + getMajorTickGap());
      }

		double X = box.x;		// upperLeft corner
		double Y = box.y;
		double W = box.width;	// width
		double H = box.height;	// Height

      // maintain direction:
      while (AngMin <= AngMax) AngMin += 360;
      // After the loop AngMin is above AngMax by at most 360. With the defaults it goes from -135
      // to 225, a sweep of -270. The bounds take the lower angle first.
      double[] arcBounds = getArcBounds(AngMax, AngMin);

		if (isExteriorTicks()) {
			X += tick; Y += tick;
			W -= 2*tick; H -= 2*tick;
		}

		// Keeps at least 10 pixels in each direction.
		if (W <  10) W = 10;
		if (H <  10) H = 10;
      // X,Y,W,H indicates where to put minX,minY,maxX,maxY

		if ((W/H) > ((arcBounds[1]-arcBounds[0]) / (arcBounds[3]-arcBounds[2]))) {
			// make scaleY = H:
         double _scale = Math.abs(H*(arcBounds[1]-arcBounds[0]) / (arcBounds[3]-arcBounds[2]));
			// Keeps the box's aspect equal to the arc's bounding box and centers it on the other
			// axis.
			X += (W - _scale) / 2; // adjust X,W:
			W  = _scale;
		} else {
			// make scaleX = W:
         double _scale = Math.abs(W/(arcBounds[1]-arcBounds[0]) * (arcBounds[3]-arcBounds[2]));
			Y += (H - _scale) / 2; // adjust Y,H:
			H  = _scale;
		}

      // Maps the arc's extent in unit-circle coordinates onto the box. The full circle diameter is
      // scaleX.
      double scaleX = 2*W / (arcBounds[1]-arcBounds[0]);
      double scaleY = 2*H / (arcBounds[3]-arcBounds[2]);
      double x0     = X - scaleX / 2 * (1 + arcBounds[0]) + 1;
      double y0     = Y - scaleY / 2 * (1 - arcBounds[3]) + 1;

      Wx	    = x0 + scaleX / 2;
      Wy	    = y0 + scaleY / 2;
      radius  = scaleX / 2;
      radius -= 3; // 3-pixel border, inside border
      // The radius never drops below 20, even in tiny components.
      if (radius < 20) radius = 20;

      alpha   = AngMin;
      // Delta is negative, so the arc sweeps clockwise from firstAngle to lastAngle.
      delta   = AngMax - AngMin;
      if (delta < -360) delta = -360;
   }

   private double[] getArcBounds(double AngMin, double AngMax) {
      double[] val = new double[4];
      double I = Math.PI / 180.0; // degrees to radians
      double maxX,minX,maxY,minY;

      // If some multiple of 360 lies in [AngMin, AngMax], the arc crosses East, so the extreme is
      // 1. Otherwise it is the larger endpoint cosine. The other three tests do the same for West,
      // North and South.
      if ( Math.ceil(AngMin / 360) <= Math.floor(AngMax / 360)) maxX = 1;
      else                                                      maxX = Math.max(Math.cos(AngMin*I),Math.cos(AngMax*I));

      if ( Math.ceil((AngMin - 180) / 360) <= Math.floor((AngMax - 180) / 360)) minX = -1;
      else                                                                      minX = Math.min(Math.cos(AngMin*I),Math.cos(AngMax*I));

      if ( Math.ceil((AngMin - 90) / 360) <= Math.floor((AngMax - 90) / 360)) maxY = 1;
      else                                                                    maxY = Math.max(Math.sin(AngMin*I),Math.sin(AngMax*I));

      if ( Math.ceil((AngMin - 270) / 360) <= Math.floor((AngMax - 270) / 360)) minY = -1;
      else                                                                      minY = Math.min(Math.sin(AngMin*I),Math.sin(AngMax*I));

      val[0] = minX; val[1] = maxX; val[2] = minY; val[3] = maxY;
      return val;
   }

   protected void paintComponent(Graphics g, boolean repaintAll) {
		if (repaintAll) freeBackImage();

		Rectangle cr = getComponentRectangle();
		g.drawImage(getBackImage(), cr.x, cr.y, this);

      // Must follow getBackImage, which computes the layout values the needle uses.
      drawNeedle(g,Wx,Wy,radius,(int)alpha, (int) delta);
   }
   /**
    * Any layout change discards the cache so the geometry is recomputed.
    */
   public void layoutComponent() { freeBackImage(); }

}
