/*
 * Holds a tool template key, an element id and three floats named as a low limit, a high limit and
 * a maximum change, all private.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JTrigSensor implements Serializable 
{
	 static final  long serialVersionUID = 4070409649129120458L;
     private int m_iToolTmplt;     //	--> KEYID
	 private String szTmpDeidId;
	 private float m_dLowLmt;
	 private float m_dHiLmt;
     private float m_dMaxChng;        


}
