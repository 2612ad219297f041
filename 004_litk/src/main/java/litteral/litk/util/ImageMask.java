package litteral.litk.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import litteral.litk.CoreInstrument;

/**
 * This class implements a 'modifiable' image.
 * A 'mask' image digit with an 8-bit indexed color model is initialized;
 * its color entries 1-9 are switched on or off by the digit mask.
 * Foreground and background colors can be modified between two drawings.
 */
public class ImageMask implements ImageObserver {
   /**
    * Set by imageUpdate and polled by the redraw loop in draw.
    */
   private boolean updated = false;
   /**
    * -1 has every bit set, so all nine switchable entries start ON.
    */
   private int digitMask = -1;
   private Image originalImageDigit,imageDigit;
   private int imageWidth=-1,imageHeight=-1;
   private int onRGB,offRGB,backgroundRGB;
   private int imageColormapSize = 256;
   private IndexColorModel inputImageICM = null;
   private IndexColorModel imageICM = null;
   private CoreInstrument component = null;
   private Toolkit toolkit = null;


   private boolean initOK=false;
   private byte[] pixels = null;
   private int pixelsCount=0;

   //=================================================================================
   // CONSTRUCTORS
   //=================================================================================
   public ImageMask(Image digitImage,CoreInstrument component) {
      if(component==null)
         throw new IllegalArgumentException("Invalid component");
      originalImageDigit = digitImage;
      this.component = component;
      toolkit = component.getToolkit();
      backgroundRGB = component.getGlassColor().getRGB();
      onRGB = component.getForeground().getRGB();
      // OFF entries start in the glass color, so switched-off segments blend into the background
      // until setOffColor is called.
      offRGB = backgroundRGB;
      imageDigit = null;
      // Can fail while the image is still loading; createNewImage retries the init on the next
      // draw.
      initOK = initOriginalImageDigit();
      }
   /**
    * Create an essentially emply mask object.
    * To initialize it, use the 'setImage(Image)' method.
    */
   public ImageMask(CoreInstrument component) {
      this(null,component);}

   /**
    * Put a new image. The mask is freed so a new 'current' mask will be
    * recreated from the image provided
    */
   public boolean setImage(Image orientation) {
      freeImage();
      originalImageDigit = orientation;
      initOK = initOriginalImageDigit();
      return initOK;
      }

   //=================================================================================
   // IMAGE OBSERVER METHODS
   //=================================================================================
   public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
      updated = true;
      return true;
      }

   //=================================================================================
   // IMAGE METHODS
   //=================================================================================
   /**
    * Retrieves height/width of image and check that image is 8-bit indexed color model
    */
   private boolean initOriginalImageDigit() {
      if(originalImageDigit==null) return false;
      imageWidth = originalImageDigit.getWidth(component);
      imageHeight = originalImageDigit.getHeight(component);
      // Width or height is -1 while the image is still loading; initOK then stays false.
      if(imageWidth==-1 || imageHeight==-1) return false;
      pixelsCount = imageWidth*imageHeight;
      // forceRGB is false so the image keeps its own color model and its raw index bytes.
      PixelGrabber pg = new PixelGrabber(originalImageDigit,0,0,imageWidth,imageHeight,false);
      try {
         pg.grabPixels();
         }
      catch(Exception e) {return false;}
      ColorModel model = pg.getColorModel();
      // Only an 8-bit IndexColorModel is accepted, because the pixels are cast to byte[] and read
      // as indexes into a new colormap.
      if(model==null || model.getPixelSize()!=8 || !(model instanceof IndexColorModel)) return false;
      inputImageICM = (IndexColorModel)model;
      imageColormapSize = inputImageICM.getMapSize();
      pixels = (byte[]) pg.getPixels();
      return true;
      }

   private IndexColorModel createNewIndexColorModel(int mask) {
      //
      // Create a new IndexColorModel with byte[] map with 256 entries
      //   Entry 0 is the background/unfilled color of the current mask
      //   Entries 1-9 are the 'togglable' colors (off/on)
      //   Entries 10 - 255 are unused and set to the background color
      //   Use mask to determine which of the bits 1-9 are ON (mask(bit)=1) or OFF (mask(bit)=0)
      //
      byte reds[] = new byte[256];
      byte greens[] = new byte[256];
      byte blues[] = new byte[256];
      // First index (background/unfilled) is a constant
      reds[0] = (byte)((backgroundRGB & 0x00FF0000)>>16);
      greens[0] = (byte)((backgroundRGB & 0x0000FF00)>>8);
      blues[0] = (byte)(backgroundRGB & 0x000000FF);
      // Then 9 togglables colors set to ON or OFF depending on mask
      byte onRed=(byte)((onRGB & 0x00FF0000)>>16);
      byte onGreen=(byte)((onRGB & 0x0000FF00)>>8);
      byte onBlue=(byte)(onRGB & 0x000000FF);
      byte offRed=(byte)((offRGB & 0x00FF0000)>>16);
      byte offGreen=(byte)((offRGB & 0x0000FF00)>>8);
      byte offBlue=(byte)(offRGB & 0x000000FF);
      // Bit 0 of the mask is skipped: entry i follows bit i, so mask 0x6 turns on entries 1 and 2
      // and 0x200 drives entry 9.
      int bitMask = 0x00000002;
      for(int i=1 ; i<10 ; i++) {
         if((mask & bitMask) == bitMask) {
            // ON
            reds[i]=onRed;
            greens[i]=onGreen;
            blues[i]=onBlue;
            }
         else {
            // OFF
            reds[i]=offRed;
            greens[i]=offGreen;
            blues[i]=offBlue;
            }
         bitMask <<=1;
         }
      // 'Unused' indexes are initialized to first
      for(int i=10 ; i<256 ; i++) {
         reds[i]=reds[0];
         greens[i]=greens[0];
         blues[i]=blues[0];
         }
      // Only RGB bytes are set, so every entry is opaque. Pixel indexes 10-255 render in the
      // background color.
      return new IndexColorModel(8,256,reds,greens,blues);
      }

   private Image createNewImage(int mask) {
      // A failed constructor-time init is retried here lazily.
      if((!initOK && !initOriginalImageDigit()) || pixels==null)
         {
         System.err.println("createNewImage ERROR : (!initOK && !initOriginalImageDigit()) || pixels == null");
         return null;
         }
      imageICM = createNewIndexColorModel(mask);
      if(imageICM==null) {
         System.err.println("createNewImage ERROR : imageICM == null");
         return null;
         }
      // The same pixel array serves every rebuild; only the colormap changes with the mask and
      // colors.
      return toolkit.createImage(new MemoryImageSource(imageWidth,imageHeight,imageICM,pixels,0,imageWidth));
      }

   private void freeImage() {
      if(imageDigit!=null) {
         imageDigit.flush();
         imageDigit = null;
         }
      }

   public void draw(Graphics g,int x,int y) {
      // The image is rebuilt lazily after a setter or setImage freed it.
      if(imageDigit==null)
         imageDigit = createNewImage(digitMask);
      if(imageDigit!=null) {
         // Redraws while imageUpdate fired during the previous drawImage, so a partly produced
         // image is drawn again.
         do {
            updated = false;
            g.drawImage(imageDigit,x,y,this);
            } while(updated);
         }
      else {
         System.err.println("createNewImage ERROR : imageDigit == null");
         }
      }

   public void setBackground(Color newColor) {
      // Frees the image only on a real change, so repeated calls with the same color cost no
      // rebuild.
      if(newColor!=null && (newColor.getRGB()!=backgroundRGB)) {
         backgroundRGB=newColor.getRGB();
         freeImage();
         }
      }

   public void setOnColor(Color onColor) {
      if(onColor!=null && (onColor.getRGB()!=onRGB)) {
         onRGB = onColor.getRGB();
         freeImage();
         }
      }

   public void setOffColor(Color offColor) {
      if(offColor!=null && (offColor.getRGB()!=offRGB)) {
         offRGB = offColor.getRGB();
         freeImage();
         }
      }

   public int getDigitMask() {
      return digitMask;
      }

   /**
    * Set the current digit mask. The digit mask value is used as
    * a prototype to create a new image updating the corresponding
    * IndexColorModel.
    */
   public void setDigitMask(int digitMask) {
      // Same rule as the color setters: an unchanged mask keeps the current image.
      if(digitMask!=this.digitMask) {
         this.digitMask=digitMask;
         freeImage();
         }
      }
   }
