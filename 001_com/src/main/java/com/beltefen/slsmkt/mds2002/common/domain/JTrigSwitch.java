/*
 * Holds the same fields as JTrigFault except m_szSecdyInd and m_szAnyFaultInd, all private; unlike
 * JTrigFault, this class is Serializable, so its serialVersionUID governs stored forms.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JTrigSwitch implements Serializable 
{
	 static final  long serialVersionUID = 4070409649129120458L;
	 private int m_iToolTmplt;
	 private String szTmpDeidId;
	 private int m_iState;
     private String m_szVhclMil;       
     private String m_szVhclSae;       
     private String m_szVhclEcod;
     private String m_szState;
     private String m_szStateTyp;
	 private String m_szStateAbrv;
	 private String m_szStateAbrv2;
	 
	 private String m_szVhclMilDsc;
     private String m_szVhclSaeDsc;
     private String m_szVhclEcodDsc;


}
