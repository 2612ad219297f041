/*
 * Contract for a gender value held both as an int code and as a one-letter string: 0/"U" for none,
 * 1/"M" for male and 2/"F" for female, with none as the default. Setters take either form and
 * getters return the matching pair.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

public interface Gender {

  // ------------------------------------------------------------------------------------

  public int GENDER_CODE_NONE = 0;
  public String GENDER_NONE = "U";

  public int GENDER_CODE_MALE = 1;
  public String GENDER_MALE = "M";

  public int GENDER_CODE_FEMALE = 2;
  public String GENDER_FEMALE = "F";

  public int GENDER_CODE_DEFAULT = GENDER_CODE_NONE;
  public String GENDER_DEFAULT = GENDER_NONE;

  // ------------------------------------------------------------------------------------

  public void setCd(int cd) throws Exception;

  public int getCd();

  // ------------------------------------------------------------------------------------

  public void setValue(String value) throws Exception;

  public String getValue();

  // ------------------------------------------------------------------------------------

  public String toString();

}
