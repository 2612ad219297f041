package litteral.litk.util;

import java.awt.Color;

/**
 * This class implements color manipulation algorithms.
 */
public class ToolsColor {
  
   //=================================================================================
   // STATIC COLOR TOOLS METHODS
   //=================================================================================
   /**
    * Return a lighter color than the given color.
    * The algorithm used is [0.3 + 0.7 * component]
    * @param base the base color
    * @return a lighter color
    */
   public static Color getLighterColor(final Color base)
      {
      if(base==null)
         return null;
      float r0 = base.getRed()/255.0f;
      float g0 = base.getGreen()/255.0f;
      float b0 = base.getBlue()/255.0f;
      // Maps each channel from [0,1] onto [0.3,1]: black becomes (77,77,77) and white stays white.
      return new Color(0.3f+0.7f*r0,0.3f+0.7f*g0,0.3f+0.7f*b0);
      }

   /**
    * Return a darker color than the given color.
    * The algorithm used is [0.7 * component]
    * @param base the base color
    * @return a darker color
    */
   public static Color getDarkerColor(final Color base)
      {
      if(base==null)
         return null;
      float r0 = base.getRed()/255.0f;
      float g0 = base.getGreen()/255.0f;
      float b0 = base.getBlue()/255.0f;
      // Scales each channel by 0.7: white becomes (179,179,179) and black stays black.
      return new Color(0.7f*r0,0.7f*g0,0.7f*b0);
      }
   
   /**
    * Return the grey intensity of a color.
    * The algorithm used is [0.31 * R + 0.5 * G + 0.19 * B]
    * @param base the base color
    * @return the grey componet intensity of a color
    */
   public static float getGreyIntensity(final Color base)
      {
      if(base==null)
         return -1.0f;
      // The weights sum to 100, so dividing by 25500 gives 0..1 (white is 1.0). -1 marks a null
      // color.
      return (31.0f*base.getRed()+50.0f*base.getGreen()+19.0f*base.getBlue())/25500.0f;
      }
   
   /**
    * Derive bottom shadow color (darker color) from specified color.
    * @param base the base color
    * @return the shadow color for 3D effect.
    */
   public static Color getBottomShadow(final Color base) {
      // base must not be null. These weights differ from getGreyIntensity; the result is in 0..1.
      float luminance = ((0.3f * base.getRed()) + (0.59f * base.getGreen()) + (0.11f * base.getBlue()))/255.0f;
      float[]  comps = new float[3];
      Color.RGBtoHSB(base.getRed(),base.getGreen(),base.getBlue(), comps);
      float h = comps[0], s = comps[1], b = comps[2];
      Color shadow;
      // Very dark colors get a brightness of 0.40 to 0.50, very light ones 40% of theirs, and the
      // rest half.
      if (luminance <= 0.15f) {
         // darking
         shadow = Color.getHSBColor(h,0.40f * s,0.40f + (0.10f * b)); 
         }
      else if(luminance >= 0.85f) {
         // fortement clair
         shadow = Color.getHSBColor(h,0.90f * s,0.40f * b); 
         }
      else {
         shadow = Color.getHSBColor(h,0.80f * s,0.50f * b); 
         }
      return shadow;
      }

   /**
    * Derive top shadow color (hilite color) from specified color.
    * @param base the base color
    * @return the shadow color for 3D effect.
    */
   public static Color getTopShadow(final Color base) {
      float luminance = ((0.3f * base.getRed()) + (0.59f * base.getGreen()) + (0.11f * base.getBlue()))/255.0f;
      float[]  comps = new float[3];
      Color.RGBtoHSB(base.getRed(),base.getGreen(),base.getBlue(), comps);
      float h = comps[0], s = comps[1], b = comps[2];
      Color shadow;
      // Very dark colors get a brightness of 0.80 to 1.0, very light ones 75% of theirs, and the
      // rest 0.85 to 1.0 with the saturation cut to 40%.
      if (luminance <= 0.15f) {
         // darking
         shadow = Color.getHSBColor(h,0.50f * s,0.80f + (0.20f * b)); 
         }
      else if(luminance >= 0.85f) {
         // fortement clair
         shadow = Color.getHSBColor(h,0.90f * s,0.75f * b); 
         }
      else {
         shadow = Color.getHSBColor(h,0.40f * s,0.85f + (0.15f * b)); 
         }
      return shadow;
      }
   }
