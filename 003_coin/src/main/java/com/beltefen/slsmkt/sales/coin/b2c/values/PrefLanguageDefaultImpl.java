/*
 * Holds a preferred language as a cd/value pair that starts at the English default. getAllGenders
 * builds one instance per language through the private constructor. That constructor calls
 * setAllFromValue, which matches the string, sets both fields together and falls back to English
 * for anything else. The public setValue, by contrast, stores its argument as given.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

import java.util.ArrayList;
import java.util.Collection;

public class PrefLanguageDefaultImpl implements PrefLanguage {

	// ------------------------------------------------------------------------------------

	private int cd;

	private String value;

	// ------------------------------------------------------------------------------------

	public PrefLanguageDefaultImpl() {
		setDefaults();
	}

	// ------------------------------------------------------------------------------------
	private PrefLanguageDefaultImpl(String value) {
		try {
			// setAllFromValue resets to defaults rather than throwing, so the catch falls back to
			// the same English pair.
			setAllFromValue(value);
		} catch (Exception ex) {
			setDefaults();
		}
	}

	private void setDefaults() {
		this.cd = PREFLANG_CODE_DEFAULT;
		this.value = PREFLANG_DEFAULT;
	}


	// ------------------------------------------------------------------------------------

	public void setCd(int cd) throws Exception{
		
	}

	

	// ------------------------------------------------------------------------------------
	public int getCd() {
		return 0;
	}

	// ------------------------------------------------------------------------------------
	public void setValue(String value) throws Exception {
		// The string is stored as given, untrimmed and unmatched, and cd is left as it was.
		this.value = value;
	}

	// ------------------------------------------------------------------------------------
	public String getValue() {
		return value;
	}

	

	
	// ------------------------------------------------------------------------------------
	private void setAllFromValue(String val) throws Exception {
		// Null resets to English. Other text is trimmed and must match "010" or "021" exactly, so
		// "10" or "21" also falls back to English.
		if (val == null) {
			setDefaults();
			return;
		}
		val = val.trim();
		if (val.equals(PREFLANG_ENGLISH)) {
			this.cd = PREFLANG_CODE_ENGLISH;
			this.value = val;
		} else if (val.equals(PREFLANG_FRENCH)) {
			this.cd = PREFLANG_CODE_FRENCH;
			this.value = val;
		}else {
			setDefaults();
		}
	}

	// ------------------------------------------------------------------------------------
	private final void setAllFromCd(int cde) throws Exception {
		if (cde == PREFLANG_CODE_ENGLISH) {
			setAllFromValue(PREFLANG_ENGLISH);
		} else if (cde ==PREFLANG_CODE_FRENCH) {
			setAllFromValue(PREFLANG_FRENCH);
		} else {
			setAllFromValue(PREFLANG_ENGLISH);
		}
	}

	// ------------------------------------------------------------------------------------

	/**
	 * Converts this PrefLanguage to String.
	 */
	public String toString() {
		return "<Gender cd=\"" + cd + "\" value=\"" + value + "\"/>";
	}

	// ------------------------------------------------------------------------------------

	/**
	 * Returns Collection of all possible PrefLanguage instances
	 */
	public static Collection getAllGenders() {
		ArrayList list = new ArrayList();

		// Returns two new instances, English then French, each with cd and value set as a matched
		// pair.
		list.add((PrefLanguage)new PrefLanguageDefaultImpl(
				PREFLANG_ENGLISH));
		
		list.add((PrefLanguage)new PrefLanguageDefaultImpl(
				PREFLANG_FRENCH));

		return list;
	}


}
