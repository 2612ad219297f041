/*
 * Supplies IntegerTagEditor with parallel arrays pairing the values 1 and 2 with the names Oval
 * and Rectangle and with Led constant expressions.
 */
package litteral.litk.beansupport;

public class ShapeTagEditor extends IntegerTagEditor {
  private static final int[] values = 
    {1, 2};
  private static final String[] names = 
    {"Oval", "Rectangle"};
  private static final String[] codes = 
    {"litteral.litk."+"Led.OVAL_SHAPE", 
     "litteral.litk."+"Led.RECTANGLE_SHAPE"};
  
  public ShapeTagEditor() {
    super(values, names, codes);
  }
  
}
