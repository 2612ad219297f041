/*
 * Contract for a personal title held as a two-digit string code, an int cd and a value word. The
 * ten entries run from "00"/0 to "09"/9, and the none entry is the default. Setters accept any of
 * the three forms and getters return the matching trio.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

public interface Title {

  // ------------------------------------------------------------------------------------

  public String TITLE_CODE_ACTUAL_NONE = "00";
  public int TITLE_CODE_NONE = 0;
  /**
   * Unlike Suffix, whose none value is empty, the none title carries the word "NONE" as its value.
   */
  public String TITLE_NONE = "NONE";

  public String TITLE_CODE_ACTUAL_MR = "01";
  public int TITLE_CODE_MR = 1;
  public String TITLE_MR = "MR";

  public String TITLE_CODE_ACTUAL_MRS = "02";
  public int TITLE_CODE_MRS = 2;
  public String TITLE_MRS = "MRS";

  public String TITLE_CODE_ACTUAL_MISS = "03";
  public int TITLE_CODE_MISS = 3;
  public String TITLE_MISS = "MISS";

  public String TITLE_CODE_ACTUAL_REV = "04";
  public int TITLE_CODE_REV = 4;
  public String TITLE_REV = "REV";

  public String TITLE_CODE_ACTUAL_DR = "05";
  public int TITLE_CODE_DR = 5;
  public String TITLE_DR = "DR";

  public String TITLE_CODE_ACTUAL_BUSINESS = "06";
  public int TITLE_CODE_BUSINESS = 6;
  public String TITLE_BUSINESS = "BUSINESS";

  public String TITLE_CODE_ACTUAL_MS = "07";
  public int TITLE_CODE_MS = 7;
  public String TITLE_MS = "MS";

  public String TITLE_CODE_ACTUAL_MR_MRS = "08";
  public int TITLE_CODE_MR_MRS = 8;
  /**
   * The combined title uses a hyphen, so its single value is "MR-MRS" rather than two separate
   * titles.
   */
  public String TITLE_MR_MRS = "MR-MRS";

  public String TITLE_CODE_ACTUAL_OTHER = "09";
  public int TITLE_CODE_OTHER = 9;
  public String TITLE_OTHER = "OTHER";

  /**
   * The defaults point at the none entry, so a defaulted title reads "00", 0 and "NONE".
   */
  public String TITLE_CODE_ACTUAL_DEFAULT = TITLE_CODE_ACTUAL_NONE;
  public int TITLE_CODE_DEFAULT = TITLE_CODE_NONE;
  public String TITLE_DEFAULT = TITLE_NONE;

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

  /**
   * Converts this Title to String.
   */
  public String toString();

  // ------------------------------------------------------------------------------------

}
