/*
 * Public record for one system entry; SystemList sets iNdx from its running count and narrows the
 * id to short.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class SVCList implements Serializable {
	public int iNdx;
	public short iSystemID;
	public String strSvcName;
	public int preEraseDeid;
	public int eraseDeid;
}
