/*
 * Contract for a phone number split into an area code and a base number, plus a free-form type and
 * a raw number string. Each numeric part can be set from an int or a string and read as an int or
 * a string.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

/**
 * Structured value for a telephone number
 *  
 */

public interface PhoneNumber {

  public String getType();

  public String getTypeAsString();

  public void setType(String val);

  public String getPNumber();

  public String getPNumberAsString();

  public void setPNumber(String val);

  public int getArea();

  public String getAreaAsString();

  public void setArea(int area);

  public void setArea(String val);

  public int getBase();

  public String getBaseAsString();

  public void setBase(int baseNumber);

  public void setBase(String val);

  /**
   * Converts this phone number to String.
   */
  public String toString();

}
