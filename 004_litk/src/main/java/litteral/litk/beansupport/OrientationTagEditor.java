package litteral.litk.beansupport;

/**
 * An <i>orientation</i> property editor.
 */
public class OrientationTagEditor extends IntegerTagEditor {
	// Orientation values, in the same order as names and codes
	private static final int values[]={
		1,
		3,
		2,
		4,
		0
	};
	/**
	 * Entries must stay index-aligned with values and codes. For example, index 2 pairs 2 with
	 * "EAST".
	 */
	private static final String names[]={
		"NORTH",
		"SOUTH",
		"EAST",
		"WEST",
		"CENTER"
	};
	private static final String codes[]={
		"litteral.litk.CoreInstrument.NORTH",
		"litteral.litk.CoreInstrument.SOUTH",
		"litteral.litk.CoreInstrument.EAST",
		"litteral.litk.CoreInstrument.WEST",
		"litteral.litk.CoreInstrument.CENTER"
	};
	
	public OrientationTagEditor() {
		super(values, names, codes);
	}
}
