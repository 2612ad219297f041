package litteral.litk.beansupport;

/**
 * Curve type editor. The three arrays are parallel: index i pairs a value, its display name and
 * its code text. For example, 2 maps to "Bars". They must keep the same length and order.
 */
public class CurveTypeTagEditor extends IntegerTagEditor
{
    //=========================================================================
    /**
    * The different possible curve type.
    */
    private static final int[] values = { 0,
                                          1,
                                          2 };

    /**
    * The name of the different possible curve type.
    */
    private static final String[] names = { "Lines",
                                            "Points",
                                            "Bars" };

    /**
    * The code of the different possible curve type.
    */
    private static final String[] codes = { "litteral.litk.ScopeDisplay.CURVE_TYPE_LINES",
                                            "litteral.litk.ScopeDisplay.CURVE_TYPE_POINTS",
                                            "litteral.litk.ScopeDisplay.CURVE_TYPE_BARS" };
    //=========================================================================
    /**
    * Constructor (main class).
    */
    public CurveTypeTagEditor()
    {
      super(values,names,codes);
    }
    //=========================================================================
}
