/*
 * Public record of two integers marked KEYID, m_iToolTmplt and m_iServCatgy, and two name strings;
 * the serialVersionUID value repeats across several classes here.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JServCatg implements Serializable {

	  static final  long serialVersionUID = 4070409649129120458L;
	  public int m_iToolTmplt;     //	--> KEYID
	  public int m_iServCatgy;   //	--> KEYID
	  public String m_szServCatgy;
	  public String m_szServCatgyShrt;
}
