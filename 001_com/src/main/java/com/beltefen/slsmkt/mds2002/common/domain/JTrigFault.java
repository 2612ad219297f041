/*
 * Public record of a tool template key, an element id, a state number and state strings with their
 * descriptions. Unlike most records here it does not implement Serializable, so its
 * serialVersionUID field has no effect.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

public class JTrigFault {
	 static final  long serialVersionUID = 4070409649129120458L;
	 public int m_iToolTmplt;     //	--> KEYID
	 public String szTmpDeidId;
	 public int m_iState;
	 public String m_szSecdyInd;
	 public String m_szAnyFaultInd;
     public String m_szVhclMil;       
     public String m_szVhclSae;       
     public String m_szVhclEcod;
     public String m_szState;
     public String m_szStateTyp;
	 public String m_szStateAbrv;
	 public String m_szStateAbrv2;
	 public String m_szVhclMilDsc;
     public String m_szVhclSaeDsc;
     public String m_szVhclEcodDsc;

}
