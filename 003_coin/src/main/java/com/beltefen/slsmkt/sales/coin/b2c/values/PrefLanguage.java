/*
 * Contract for a preferred-language value held as an int code and a three-character string:
 * 1/"010" for English and 2/"021" for French. The default is the English pair, and setters take
 * either form.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

public interface PrefLanguage {

	// ------------------------------------------------------------------------------------

	public int PREFLANG_CODE_ENGLISH = 1;
	public String PREFLANG_ENGLISH = "010";


	public int PREFLANG_CODE_FRENCH = 2;
	public String PREFLANG_FRENCH = "021";


	public int PREFLANG_CODE_DEFAULT = 1; // default is english
	public String PREFLANG_DEFAULT = "010";
	
	// ------------------------------------------------------------------------------------

	public void setCd(int cd) throws Exception;

	public int getCd();

	// ------------------------------------------------------------------------------------

	public void setValue(String value) throws Exception;

	public String getValue();

	// ------------------------------------------------------------------------------------

	public String toString();

}
