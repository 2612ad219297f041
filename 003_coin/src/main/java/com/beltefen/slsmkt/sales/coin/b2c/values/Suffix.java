/*
 * Contract for a name suffix held three ways at once: a two-digit string code, an int cd and a
 * display value. The ten entries run in step from "00"/0 to "09"/9, so each code string is its int
 * padded to two digits. The none entry has an empty value and is also the default. Setters accept
 * any of the three forms.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

public interface Suffix {

  // ------------------------------------------------------------------------------------

  public String SUFFIX_CODE_ACTUAL_NONE = "00";
  public int SUFFIX_CODE_NONE = 0;
  public String SUFFIX_NONE = "";

  public String SUFFIX_CODE_ACTUAL_SR = "01";
  public int SUFFIX_CODE_SR = 1;
  public String SUFFIX_SR = "SR";

  public String SUFFIX_CODE_ACTUAL_JR = "02";
  public int SUFFIX_CODE_JR = 2;
  public String SUFFIX_JR = "JR";

  public String SUFFIX_CODE_ACTUAL_I = "03";
  public int SUFFIX_CODE_I = 3;
  public String SUFFIX_I = "I";

  public String SUFFIX_CODE_ACTUAL_II = "04";
  public int SUFFIX_CODE_II = 4;
  public String SUFFIX_II = "II";

  public String SUFFIX_CODE_ACTUAL_III = "05";
  public int SUFFIX_CODE_III = 5;
  public String SUFFIX_III = "III";

  public String SUFFIX_CODE_ACTUAL_IV = "06";
  public int SUFFIX_CODE_IV = 6;
  public String SUFFIX_IV = "IV";

  public String SUFFIX_CODE_ACTUAL_V = "07";
  public int SUFFIX_CODE_V = 7;
  public String SUFFIX_V = "V";

  public String SUFFIX_CODE_ACTUAL_VI = "08";
  public int SUFFIX_CODE_VI = 8;
  public String SUFFIX_VI = "VI";

  public String SUFFIX_CODE_ACTUAL_VII = "09";
  public int SUFFIX_CODE_VII = 9;
  public String SUFFIX_VII = "VII";

  /**
   * The defaults reuse the none entry, so a defaulted suffix reads "00", 0 and an empty value.
   */
  public String SUFFIX_CODE_ACTUAL_DEFAULT = SUFFIX_CODE_ACTUAL_NONE;
  public int SUFFIX_CODE_DEFAULT = SUFFIX_CODE_NONE;
  public String SUFFIX_DEFAULT = SUFFIX_NONE;

  // ------------------------------------------------------------------------------------

  public void setCode(String code) throws Exception;

  public String getCode();

  // ------------------------------------------------------------------------------------

  public void setCd(int cd) throws Exception;

  public int getCd();

  // ------------------------------------------------------------------------------------

  public void setValue(String value) throws Exception;

  public String getValue();

  // ------------------------------------------------------------------------------------
  
  public String toString();

}
