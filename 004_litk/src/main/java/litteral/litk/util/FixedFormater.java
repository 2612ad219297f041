package litteral.litk.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 *  Fixed width/precision DecimalFormat
 */
public class FixedFormater extends DecimalFormat {
   private int precision;
   
   /**
    * Creates a FixedFormater.
    * @param intSize the integral part size
    * @param fracSize the fractional part size
    * @param fillIntPart pad to width the integral part of the value by precceding zeroes
    * @param showPlusSign force to show the plus sign
    */
   public FixedFormater(int intSize,int fracSize,boolean fillIntPart,boolean showPlusSign) {
      super();
      // intSize is the whole width including the fraction, so a larger positive fracSize is cut
      // down to it.
      if(fracSize>0 && fracSize > intSize) fracSize = intSize;
      // A negative fracSize is kept here as given, so only an exact 0 makes format append the dot.
      precision = fracSize;
      if(fracSize<0) fracSize = 0;
      super.setMaximumFractionDigits(fracSize);
      super.setMinimumFractionDigits(fracSize);
      // The integer part gets the rest, e.g. (6,2) allows 4 integer digits; DecimalFormat keeps
      // only the lowest ones, so 12345 prints "2345.00".
      super.setMaximumIntegerDigits(intSize-fracSize);      
      if(fillIntPart)
         super.setMinimumIntegerDigits(intSize-fracSize);
      else
         super.setMinimumIntegerDigits(1);
      if(showPlusSign) setPositivePrefix("+");
      setParseIntegerOnly(false);
      setGroupingUsed(false) ;
      }

   /**
    * Creates a FixedFormater. Values won't be preceded by the plus sign
    * @param intSize the integral part size
    * @param fracSize the fractional part size
    */
   public FixedFormater(int intSize,int fracSize) {
      this(intSize,fracSize,true,false);}
  
   public StringBuffer format(double value, StringBuffer result, FieldPosition fieldPosition)
      {
      StringBuffer s = super.format(value,result,fieldPosition);
      // With no fraction digits the value still ends in a dot: 42 becomes "42.".
      if(precision==0) s.append(".");            
      return s;
      }      
   }
