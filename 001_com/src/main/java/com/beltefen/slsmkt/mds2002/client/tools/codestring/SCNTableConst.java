package com.beltefen.slsmkt.mds2002.client.tools.codestring;

/**
 * The fixed tables the module-replacement decoder checks its input against: the countries offered
 * (index 1, the USA, is the default and the one whose coding strings differ in CrossFire's part
 * code table), the PCM part numbers of that table, and the TCM part numbers.
 */
public class SCNTableConst
{
	public static final String[] country = {"Canada", "Is USA", "Mexico", "Export"};

	public static final String[] partNumberArray = {
		"1121533279", "1121535379", "1121535779", "1121536579", "1121537679",
		"1121537979", "1121538379", "1121538679", "1121538779", "1121539679"
	};

	public static final String[] partTCMNumberArray = {"0335451132"};
}
