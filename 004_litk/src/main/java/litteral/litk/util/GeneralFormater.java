package litteral.litk.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;

/**
 *  General format DecimalFormat
 */
public class GeneralFormater extends DecimalFormat {
   private int maxPrecision;
   
   /**
    * Creates a GeneralFormater.
    * @param precision the maximum number of fractional digits
    */
   public GeneralFormater(int precision) {
      super();
      maxPrecision = (precision<0)?0:precision;
      DecimalFormatSymbols symbols = getDecimalFormatSymbols();
      // Forces '.' as the separator whatever the default locale supplies.
      symbols.setDecimalSeparator('.');      
      super.setDecimalFormatSymbols(symbols);
      super.setGroupingUsed(false) ;
      }
   
   public GeneralFormater() {
      this(12);}

   public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
      int fd = 0;
      double scale = 1.0;
      double x = number;
      // Finds the fewest fraction digits whose rounding gives back the value, e.g. 2.5 stops at
      // one. With maxPrecision 0 the loop is skipped and no fraction digit is allowed.
      while(fd<maxPrecision) {
         scale *= 10.0;
         x = Math.floor(number*scale + 0.5)/scale;
         if(x==number) break;
         fd++;
         }
      setMaximumFractionDigits(Math.min(fd+1, maxPrecision));
      return super.format(x,toAppendTo,pos);
      }
   }
