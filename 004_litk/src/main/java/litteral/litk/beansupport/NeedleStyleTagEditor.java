/*
 * Supplies IntegerTagEditor with the five needle-style choices as three parallel arrays.
 */
package litteral.litk.beansupport;

public class NeedleStyleTagEditor extends IntegerTagEditor {
  /**
   * Index i of values, names and codes describes one choice, e.g. -1, "No style" and the
   * NO_NEEDLE_STYLE code. The three arrays must therefore keep the same length and order.
   */
  private static final int[] values = new int[] {-1, 0, 1, 2, 3};
  private static final String[] names = new String[] {
    "No style", "Style 0", "Style 1", "Style 2", "Style 3"
  };
  private static final String[] codes = new String[] {
    "litteral.litk.CoreAngularInstrument.NO_NEEDLE_STYLE",
    "litteral.litk.CoreAngularInstrument.NEEDLE_STYLE_0",
    "litteral.litk.CoreAngularInstrument.NEEDLE_STYLE_1",
    "litteral.litk.CoreAngularInstrument.NEEDLE_STYLE_2",
    "litteral.litk.CoreAngularInstrument.NEEDLE_STYLE_3"
  };

  public NeedleStyleTagEditor() {
    super(values, names, codes);
  }
}
