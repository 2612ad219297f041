/*
 * Public record of a state id and six strings; StateList creates these, sets only iStateID and
 * szFullStateDescr, and leaves the other strings null.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JStateTableObject implements Serializable {
	 static final  long serialVersionUID = 4070409649129120458L;
	 public int iStateID;
	 public String szAbbrev;
	 public String szAbbrev2;
	 public String szFullStateDescr;
	 public String szMCode;
	 public String szPCode;
	 public String szECode;
	 
}
