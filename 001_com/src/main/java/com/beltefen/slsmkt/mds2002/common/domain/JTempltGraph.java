/*
 * Public record keyed by m_iToolTmplt and m_iVhclGrph, both marked KEYID, holding four integer
 * settings and four strings; JDeidNew holds one in m_oGraph.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JTempltGraph implements Serializable{

	 static final  long serialVersionUID = 4070409649129120458L;
	 public int m_iToolTmplt;     //	--> KEYID
	 public int m_iVhclGrph;    //	--> KEYID
	 public String m_szVhclGrphOrdnl;
	 public String szTmpDeidId;
	 public int m_iVhclGrphTyp;
	 public int m_iVhclGrphOrdr;
	 public int m_iVhclGrphIncmt;
	 public int m_iVhclGrphSclTyp;
	 public String m_szVhclGrphSclTyp;
     public String m_szVhclGrphTyp;
}
