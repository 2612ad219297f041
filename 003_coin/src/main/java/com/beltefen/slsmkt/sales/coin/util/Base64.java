package com.beltefen.slsmkt.sales.coin.util;

/**
 * Base64 encoding, as the Basic proxy authorization header needs it.
 */
public class Base64
{
  /**
   * Encodes the bytes in standard Base64 with padding; "u:p" gives "dTpw".
   */
  public static String encodeBytes(byte[] source)
  {
    return java.util.Base64.getEncoder().encodeToString(source);
  }
}
