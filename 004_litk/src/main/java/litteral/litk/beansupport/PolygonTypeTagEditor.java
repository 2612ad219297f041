package litteral.litk.beansupport;

import litteral.litk.PolygonLed;

/**
 * A custom property editor for a polygon type that
 * manipulates integers and displays them as names
 * @see PolygonLed
 */
public class PolygonTypeTagEditor extends IntegerTagEditor
{
  /**
   * values, names and codes are parallel arrays: index i of each describes the same type, so they
   * must keep the same length and order.
   */
  private final static int[] values = {PolygonLed.FIXED_POLYGON_TYPE, PolygonLed.SCALED_POLYGON_TYPE};
  private final static String[] names = {"Fixed", "Scaled"};
  private final static String[] codes = {"litteral.litk.PolygonLed.FIXED_POLYGON_TYPE", "litteral.litk.PolygonLed.SCALED_POLYGON_TYPE"};

  /**
   * creates a PolygonTypeTagEditor object
   */
  public PolygonTypeTagEditor()
  {
    super(values, names, codes);
  }
}
