/*
 * Keeps a suffix's code, cd and value in step. All three public setters end in setAllFromValue,
 * and only that method and setDefaults assign the fields, each branch setting all three from one
 * table entry. Input that isn't recognized in any form resolves to none ("00", 0) instead of
 * throwing. getAllSuffixes builds the full set of ten through the private constructor.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

import java.util.ArrayList;
import java.util.Collection;

public class SuffixDefaultImpl implements Suffix {

  // ------------------------------------------------------------------------------------

  private String code;

  /**
   * The int form of the code, kept equal to the two-digit code read as a number, from 0 to 9.
   */
  private int cd;

  private String value;

  // ------------------------------------------------------------------------------------

  public SuffixDefaultImpl() {
    setDefaults();
  }

  // ------------------------------------------------------------------------------------
  private SuffixDefaultImpl(String value) {
    try {
      // Any exception falls back to defaults, which is the same none entry that unknown values
      // already map to.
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

  public final void setCode(String code) throws Exception {
    setAllFromCode(code);
  }

  // ------------------------------------------------------------------------------------

  public final String getCode() {
    return code;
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
    this.code = SUFFIX_CODE_ACTUAL_DEFAULT;
    this.cd = SUFFIX_CODE_DEFAULT;
    this.value = SUFFIX_DEFAULT;
  }

  // ------------------------------------------------------------------------------------
  private void setAllFromValue(String val) throws Exception {
    // Null resets to none. Other input is trimmed and compared case-sensitively, so " JR " becomes
    // code "02", cd 2 and value "JR", while "Jr" or "Jr." becomes none.
    if (val == null) {
      setDefaults();
      return;
    }
    val = val.trim();
    if (val.equals(SUFFIX_NONE)) {
      this.code = SUFFIX_CODE_ACTUAL_NONE;
      this.cd = SUFFIX_CODE_NONE;
      this.value = val;
    } else if (val.equals(SUFFIX_SR)) {
      this.code = SUFFIX_CODE_ACTUAL_SR;
      this.cd = SUFFIX_CODE_SR;
      this.value = val;
    } else if (val.equals(SUFFIX_JR)) {
      this.code = SUFFIX_CODE_ACTUAL_JR;
      this.cd = SUFFIX_CODE_JR;
      this.value = val;
    } else if (val.equals(SUFFIX_I)) {
      this.code = SUFFIX_CODE_ACTUAL_I;
      this.cd = SUFFIX_CODE_I;
      this.value = val;
    } else if (val.equals(SUFFIX_II)) {
      this.code = SUFFIX_CODE_ACTUAL_II;
      this.cd = SUFFIX_CODE_II;
      this.value = val;
    } else if (val.equals(SUFFIX_III)) {
      this.code = SUFFIX_CODE_ACTUAL_III;
      this.cd = SUFFIX_CODE_III;
      this.value = val;
    } else if (val.equals(SUFFIX_IV)) {
      this.code = SUFFIX_CODE_ACTUAL_IV;
      this.cd = SUFFIX_CODE_IV;
      this.value = val;
    } else if (val.equals(SUFFIX_V)) {
      this.code = SUFFIX_CODE_ACTUAL_V;
      this.cd = SUFFIX_CODE_V;
      this.value = val;
    } else if (val.equals(SUFFIX_VI)) {
      this.code = SUFFIX_CODE_ACTUAL_VI;
      this.cd = SUFFIX_CODE_VI;
      this.value = val;
    } else if (val.equals(SUFFIX_VII)) {
      this.code = SUFFIX_CODE_ACTUAL_VII;
      this.cd = SUFFIX_CODE_VII;
      this.value = val;
    } else {
      setDefaults();
    }
  }

  // ------------------------------------------------------------------------------------
  private final void setAllFromCd(int cde) throws Exception {
    // Each int maps to its value string and goes back through setAllFromValue, so all three fields
    // are set in one place. An out-of-range cd such as 12 or -1 maps to none.
    if (cde == SUFFIX_CODE_NONE) {
      setAllFromValue(SUFFIX_NONE);
    } else if (cde == SUFFIX_CODE_SR) {
      setAllFromValue(SUFFIX_SR);
    } else if (cde == SUFFIX_CODE_JR) {
      setAllFromValue(SUFFIX_JR);
    } else if (cde == SUFFIX_CODE_I) {
      setAllFromValue(SUFFIX_I);
    } else if (cde == SUFFIX_CODE_II) {
      setAllFromValue(SUFFIX_II);
    } else if (cde == SUFFIX_CODE_III) {
      setAllFromValue(SUFFIX_III);
    } else if (cde == SUFFIX_CODE_IV) {
      setAllFromValue(SUFFIX_IV);
    } else if (cde == SUFFIX_CODE_V) {
      setAllFromValue(SUFFIX_V);
    } else if (cde == SUFFIX_CODE_VI) {
      setAllFromValue(SUFFIX_VI);
    } else if (cde == SUFFIX_CODE_VII) {
      setAllFromValue(SUFFIX_VII);
    } else {
      setAllFromValue(SUFFIX_NONE);
    }
  }

  // ------------------------------------------------------------------------------------
  private final void setAllFromCode(String cde) throws Exception {
    // Null maps to none, the same as an unknown code.
    if (cde == null) {
      setAllFromValue(SUFFIX_NONE);
      return;
    }
    // Codes are trimmed and must match the two-digit form exactly: " 05 " gives III with cd 5, but
    // "5" or "005" gives none.
    cde = cde.trim();
    if (cde.equals(SUFFIX_CODE_ACTUAL_NONE)) {
      setAllFromValue(SUFFIX_NONE);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_SR)) {
      setAllFromValue(SUFFIX_SR);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_JR)) {
      setAllFromValue(SUFFIX_JR);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_I)) {
      setAllFromValue(SUFFIX_I);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_II)) {
      setAllFromValue(SUFFIX_II);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_III)) {
      setAllFromValue(SUFFIX_III);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_IV)) {
      setAllFromValue(SUFFIX_IV);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_V)) {
      setAllFromValue(SUFFIX_V);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_VI)) {
      setAllFromValue(SUFFIX_VI);
    } else if (cde.equals(SUFFIX_CODE_ACTUAL_VII)) {
      setAllFromValue(SUFFIX_VII);
    } else {
      setAllFromValue(SUFFIX_NONE);
    }
  }

  // ------------------------------------------------------------------------------------

  /**
   * Converts this Suffix to String.
   */
  public String toString() {
    // All three fields appear, for example <Suffix code="02" cd="2" value="JR"/>.
    return "<Suffix code=\"" + code + "\" cd=\"" + cd + "\" value=\""
        + value + "\"/>";
  }

  // ------------------------------------------------------------------------------------

  /**
   * Returns Collection of all possible Suffix instances
   */
  public static Collection getAllSuffixes() {
    // Returns ten new instances in code order, none first and VII last, each built from its value
    // string.
    ArrayList list = new ArrayList();

    list.add(new SuffixDefaultImpl(SUFFIX_NONE));

    list.add(new SuffixDefaultImpl(SUFFIX_SR));

    list.add(new SuffixDefaultImpl(SUFFIX_JR));

    list.add(new SuffixDefaultImpl(SUFFIX_I));

    list.add(new SuffixDefaultImpl(SUFFIX_II));

    list.add(new SuffixDefaultImpl(SUFFIX_III));

    list.add(new SuffixDefaultImpl(SUFFIX_IV));

    list.add(new SuffixDefaultImpl(SUFFIX_V));

    list.add(new SuffixDefaultImpl(SUFFIX_VI));

    list.add(new SuffixDefaultImpl(SUFFIX_VII));

    return list;
  }

  // ------------------------------------------------------------------------------------

}
