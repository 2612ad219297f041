/*
 * Holds a gender as a matched cd/value pair. Every setter funnels into setAllFromValue, and only
 * that method and setDefaults assign the two fields, so they always agree. Input it doesn't
 * recognize resets the pair to none (0, "U") rather than throwing. getAllGenders builds one
 * instance per known gender through the private constructor.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

import java.util.ArrayList;
import java.util.Collection;

public class GenderDefaultImpl implements Gender {

  // ------------------------------------------------------------------------------------

  private int cd;

  private String value;

  // ------------------------------------------------------------------------------------

  public GenderDefaultImpl() {
    setDefaults();
  }

  // ------------------------------------------------------------------------------------
  private GenderDefaultImpl(String value) {
    try {
      // Any exception falls back to defaults, which is the same none pair that setAllFromValue
      // itself gives for unrecognized input.
      setAllFromValue(value);
    } catch (Exception ex) {
      setDefaults();
    }
  }

  // ------------------------------------------------------------------------------------

  public final void setValue(String value) throws Exception {
    setAllFromValue(value);
  }

  // ------------------------------------------------------------------------------------

  public final String getValue() {
    return value;
  }

  // ------------------------------------------------------------------------------------

  public final void setCd(int cd) throws Exception {
    setAllFromCd(cd);
  }

  // ------------------------------------------------------------------------------------

  public final int getCd() {
    return cd;
  }

  // ------------------------------------------------------------------------------------

  private void setDefaults() {
    this.cd = GENDER_CODE_DEFAULT;
    this.value = GENDER_DEFAULT;
  }

  // ------------------------------------------------------------------------------------
  private void setAllFromValue(String val) throws Exception {
    // Null goes straight to defaults. Other input is trimmed and matched case-sensitively, so " M
    // " becomes male while "m" or "X" becomes none (0, "U").
    if (val == null) {
      setDefaults();
      return;
    }
    val = val.trim();
    if (val.equals(GENDER_NONE)) {
      this.cd = GENDER_CODE_NONE;
      this.value = val;
    } else if (val.equals(GENDER_MALE)) {
      this.cd = GENDER_CODE_MALE;
      this.value = val;
    } else if (val.equals(GENDER_FEMALE)) {
      this.cd = GENDER_CODE_FEMALE;
      this.value = val;
    } else {
      setDefaults();
    }
  }

  // ------------------------------------------------------------------------------------
  private final void setAllFromCd(int cde) throws Exception {
    // Each code maps to its letter and goes back through setAllFromValue, so both fields are set
    // in one place. An unknown code such as 7 maps to none.
    if (cde == GENDER_CODE_NONE) {
      setAllFromValue(GENDER_NONE);
    } else if (cde == GENDER_CODE_MALE) {
      setAllFromValue(GENDER_MALE);
    } else if (cde == GENDER_CODE_FEMALE) {
      setAllFromValue(GENDER_FEMALE);
    } else {
      setAllFromValue(GENDER_NONE);
    }
  }

  // ------------------------------------------------------------------------------------

  /**
   * Converts this Gender to String.
   */
  public String toString() {
    return "<Gender cd=\"" + cd + "\" value=\"" + value + "\"/>";
  }

  // ------------------------------------------------------------------------------------

  /**
   * Returns Collection of all possible Gender instances
   */
  public static Collection getAllGenders() {
    // Returns three new instances in the order none, male, female. Each call builds fresh objects,
    // so changing one doesn't affect later lists.
    ArrayList list = new ArrayList();

    list.add((Gender) new GenderDefaultImpl(GENDER_NONE));

    list.add((Gender) new GenderDefaultImpl(GENDER_MALE));

    list.add((Gender) new GenderDefaultImpl(GENDER_FEMALE));

    return list;
  }

  // ------------------------------------------------------------------------------------

}
