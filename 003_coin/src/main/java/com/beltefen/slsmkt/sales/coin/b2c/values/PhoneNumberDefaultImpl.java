/*
 * Stores a phone number as int area and base parts plus type and pNumber strings. parsePhoneNumber
 * keeps only the digits of its input, throws if fewer than ten remain, and fills type, base and
 * area from the last ten. parseString wraps it and returns an empty instance on failure. The
 * string setters for the numeric parts turn bad input into 0 instead of throwing.
 */
package com.beltefen.slsmkt.sales.coin.b2c.values;

/**
 * Default implementation of structured value for a telephone number
 *  
 */

public class PhoneNumberDefaultImpl implements PhoneNumber {

  // ------------------------------------------------------------------------------------

  protected int area;

  protected int base;
  
  protected String type;
  
  protected String pNumber;

  // ------------------------------------------------------------------------------------

  public int getArea() {
    return this.area;
  }

  // ------------------------------------------------------------------------------------

  public String getAreaAsString() {
    // Pads on the left to three digits by keeping the last three characters: area 5 gives "005",
    // and area 1234 gives "234".
    String temp = "000" + area;
    return temp.substring(temp.length() - 3, temp.length());
  }

  // ------------------------------------------------------------------------------------

  public void setArea(int area) {
    this.area = area;
  }

  // ------------------------------------------------------------------------------------

  public void setArea(String val) {
    try {
      // Null or non-numeric text, including text with surrounding spaces, throws inside parseInt
      // and is caught, which leaves 0.
      this.area = Integer.parseInt(val);
    } catch (Throwable ex) {
      this.area = 0;
    }
  }

  // ------------------------------------------------------------------------------------

  public int getBase() {
    return this.base;
  }

  // ------------------------------------------------------------------------------------

  public String getBaseAsString() {
    // The same padding at seven digits: base 1234 gives "0001234".
    String temp = "0000000" + base;
    return temp.substring(temp.length() - 7, temp.length());
  }

  // ------------------------------------------------------------------------------------

  public void setBase(int baseNumber) {
    this.base = baseNumber;
  }

  // ------------------------------------------------------------------------------------

  public void setBase(String val) {
    try {
      this.base = Integer.parseInt(val);
    } catch (Throwable ex) {
      this.base = 0;
    }
  }

  // ------------------------------------------------------------------------------------

  public static PhoneNumber parseString(String val) {
    try {
      // Any failure, including null, blank input or fewer than ten digits, gives a new instance
      // with area and base 0 and with null type and pNumber.
      return parsePhoneNumber(val);
    } catch (Throwable th) {
    }
    return new PhoneNumberDefaultImpl();
  }

  // ------------------------------------------------------------------------------------

  /**
   * Parse string into phone number: strip all but digits, then take the last 7
   * as base # and the 3 before them as area code
   */
  public static PhoneNumber parsePhoneNumber(String val) throws Exception {
    PhoneNumberDefaultImpl phone = new PhoneNumberDefaultImpl();
    if (val == null) {
      throw new Exception("null phone number string");
    }
    val = val.trim();
    if (val.length() < 1) {
      throw new Exception("empty phone number string");
    }
    StringBuffer sb = new StringBuffer();
    // Only digits survive, so "(416) 555-1234" becomes "4165551234".
    for (int i = 0; i < val.length(); i++) {
      char c = val.charAt(i);
      if (Character.isDigit(c)) {
        sb.append(c);
      }
    }
    String num = sb.toString();
    // Digits before the last ten are ignored, so the leading 1 in "14165551234" has no effect on
    // the result.
    if (num.length() < 10) {
      throw new Exception("invalid phone number string: [" + num + "]");
    }
    // For "4165551234", type is the last digit "4", base is "5551234" and area is "416".
    String type = num.substring(num.length() - 1, num.length());
    phone.setType(type);
    String base = num.substring(num.length() - 7, num.length());
    phone.setBase(Integer.parseInt(base));
    String area = num.substring(num.length() - 10, num.length() - 7);
    phone.setArea(Integer.parseInt(area));
    return phone;
  }

  // ------------------------------------------------------------------------------------

  /**
   * Converts this phone number to String.
   */
  public String toString() {
    // Only area and base appear, as raw ints without padding. Type and pNumber are left out.
    return "<PhoneNumber area=\"" + area + "\" base=\"" + base + "\"/>";
  }
  
  
   public String getPNumber() {
		return this.pNumber;
	}

	

	public String getPNumberAsString() {
		// A null pNumber yields the string "null".
		return "" + pNumber;
	}

	public void setPNumber(String val) {
		try {
		    System.out.println("val"+ val + "*********");
			// Stores the trimmed text. A null argument throws on trim and is caught, which stores
			// "0".
			this.pNumber = val.trim();
			System.out.println("pnumber" + pNumber);
		} catch (Throwable ex) {
			   System.out.println("incatchphone");
			this.pNumber = "0";
		}
	}
	
	  // ------------------------------------------------------------------------------------
	  
	  public String getType() {
	    return this.type;
	  }
	  
	  public String getTypeAsString() {
		    // A null type yields the string "null".
		    String temp = "" + type;
		    return temp;
		  }
	  
	  public void setType(String val) {
	    this.type = val;	      
	      }
	  
	  // ------------------------------------------------------------------------------------

}
