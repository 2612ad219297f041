/*
 * Draws strings at quarter-turn angles. The five-argument drawString renders the text black on
 * white into an off-screen image made by the target component, grabs its pixels, and maps pure
 * black to the current graphics color and every other pixel to 0, which is transparent in the
 * default RGB model. It then rearranges the pixel array for the angle and draws it. The rectangle
 * overload turns alignment into an anchor point and delegates to it. The updated flag, set by
 * imageUpdate, makes each drawImage call repeat while updates keep arriving.
 */
package litteral.litk.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * This class draws strings rotated by 90, 180 or 270 degrees.
 * The string is drawn into an off-screen image, its pixels are grabbed
 * and rotated, and the resulting image is drawn using the image
 * observer principle.
 */
public class ImageText implements ImageObserver {


   public ImageText(Component target)
      {
      this.target = target;
      }

   // ----------------------------------------------------------------------------------------------------
   // M E T H O D S
   // ----------------------------------------------------------------------------------------------------
   public void drawString(Graphics g,int dx,int dy,String string,int angle)
      {
      if(string==null || string.length()==0) return;
      // Unrotated text needs no image and is drawn straight onto g.
      if(angle==STRING_LEFT_TO_RIGHT) g.drawString(string ,dx,dy);
      else
         {
         FontMetrics fm = g.getFontMetrics();
         int w = fm.stringWidth(string);
         // The image spans ascent plus descent, and the baseline sits at row ascent, so no glyph
         // part is clipped.
         int h = fm.getAscent()+fm.getDescent();
         Image img = target.createImage(w,h);
         Graphics g2 = img.getGraphics();
         g2.setColor(Color.white);
         g2.fillRect(0,0,w,h);
         g2.setColor(Color.black);
         g2.setFont(g.getFont());
         g2.drawString(string,0,fm.getAscent());
         int[] pix = new int[w*h];
         PixelGrabber pg = new PixelGrabber(img,0,0,w,h,pix,0,w);
         try {pg.grabPixels();}
         catch(InterruptedException ie) {return;}
         g2.dispose();
         img.flush();
         int black = Color.black.getRGB();
         int igc = g.getColor().getRGB();
         int x,y;
         for(x=0 ; x<pix.length ; x++) {
            // Only exactly black pixels survive; antialiased grey edge pixels become transparent.
            if(pix[x] == black)
               pix[x] = igc;
            else
               pix[x] = 0;
            }          
   
         int[] pix2 = new int[w*h];
         int w2,h2;
         switch(angle) {
            case STRING_BOTTOM_TO_TOP:
               // Output row x, column y takes source row y, column w-x-1, so the string's end
               // lands at the top. For w=3, output row 0 holds source column 2.
               for(y=0 ; y<h ; y++)
                  for(x=0 ; x<w ; x++)
                     pix2[x*h+y] =  pix[y*w+(w-x-1)];
               w2=h;h2=w;
               img = target.createImage(new MemoryImageSource(w2,h2,pix2,0,w2));
               // The baseline ends up at column ascent and the string's first character at the
               // bottom row. These shifts make (dx,dy) the start of the baseline, as in unrotated
               // drawing.
               dx -= fm.getAscent() ;
               dy -= w;
               break;
            case STRING_TOP_TO_BOTTOM:
               // Output column y takes source row h-y-1, turning the text clockwise so it reads
               // downward from dy.
               for(y=0 ; y<h ; y++)
                  for(x=0 ; x<w ; x++)
                     pix2[x*h+y] =  pix[(h-y-1)*w+x];
               w2=h;h2=w;
               img = target.createImage(new MemoryImageSource(w2,h2,pix2,0,w2));
               dx = dx - fm.getDescent() ;
               break;
            case STRING_RIGHT_TO_LEFT:
               // This is a 180 degree turn: pixel (row x, column y) takes source (h-x-1, w-y-1).
               // The string's start moves to the right edge, hence dx -= w.
               for(y=0 ; y<w ; y++)
                  for(x=0 ; x<h ; x++)
                     pix2[x*w+y] = pix[(h-x-1)*w+(w-y-1)];
               w2=w;h2=h;
               img = target.createImage(new MemoryImageSource(w2,h2,pix2,0,w2));
               dx -= w;
               dy -= fm.getDescent();
               break;
            default:
               throw new IllegalArgumentException("Unsupported orientation angle !");
            }
         // drawImage may return before the image is fully produced. The loop redraws as long as
         // imageUpdate reported progress during the last call.
         do {
            updated = false;
            g.drawImage(img,dx,dy,this);
            } while(updated);
         img.flush();
         }
      }

   /**
    * Draw a string at the given angle, aligned inside the given rectangle
    */
   public void drawString(Graphics g,Rectangle r,String string,int angle,int halign,int valign)
      {
      if(string==null || string.length()==0) return;
      FontMetrics fm = g.getFontMetrics();
      int w = fm.stringWidth(string);
      int h = fm.getAscent()+fm.getDescent();
      int x,y,wr,hr;
      // x and y are the anchor the five-argument drawString expects for each angle. wr and hr are
      // the rotated footprint, so rotations by 90 or 270 swap width and height.
      switch(angle) {
         case STRING_LEFT_TO_RIGHT:
            x = r.x;
            y = r.y+fm.getAscent();
            wr = w;
            hr = h;
            break;
         case STRING_BOTTOM_TO_TOP:
            x = r.x+fm.getAscent();
            y = r.y+w;
            wr = h;
            hr = w;
            break;
         case STRING_RIGHT_TO_LEFT:
            x = r.x+w;
            y = r.y+fm.getDescent();
            wr = w;
            hr = h;
            break;
         case STRING_TOP_TO_BOTTOM:
            x = r.x+fm.getDescent();
            y = r.y;
            wr = h;
            hr = w;
            break;
         default:
            throw new IllegalArgumentException("Unsupported orientation angle !");
         }
      // Alignment shifts the anchor by the spare room. For example, r.width 100 and wr 40 with
      // ALIGN_CENTER add 30, and ALIGN_RIGHT adds 60.
      if(halign == ALIGN_CENTER)
         x+=(r.width-wr)/2;
      else if(halign == ALIGN_RIGHT)
         x+=r.width-wr;
      if(valign == ALIGN_CENTER)
         y+=(r.height-hr)/2;
      else if(valign == ALIGN_BOTTOM)
         y+=r.height-hr;
      drawString(g,x,y,string,angle);
      }

   // ----------------------------------------------------------------------------------------------------
   // I M P L E M E N T S     I M A G E      O B S E R V E R    I N T E F A C E
   // ----------------------------------------------------------------------------------------------------
   public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
      updated = true;
      return true;
      }

   // ----------------------------------------------------------------------------------------------------
   // P R I V A T E   D A T A
   // ----------------------------------------------------------------------------------------------------
   private Component target = null;
   private boolean updated = false;
   
   // ----------------------------------------------------------------------------------------------------
   // C L A S S   C O N S T A N T S
   // ----------------------------------------------------------------------------------------------------
   public static final int STRING_LEFT_TO_RIGHT = 0;
   /**
    * Angles are compared by equality, so only these four values are accepted.
    */
   public static final int STRING_BOTTOM_TO_TOP = 90;
   public static final int STRING_RIGHT_TO_LEFT = 180;
   public static final int STRING_TOP_TO_BOTTOM = 270;

   /**
    * Horizontal and vertical constants share values. Any alignment other than 0 or 1 leaves the
    * anchor at the rectangle's left or top.
    */
   public static final int ALIGN_LEFT = -1;
   public static final int ALIGN_TOP = -1;
   public static final int ALIGN_CENTER = 0;
   public static final int ALIGN_RIGHT = 1;
   public static final int ALIGN_BOTTOM = 1;
   }
