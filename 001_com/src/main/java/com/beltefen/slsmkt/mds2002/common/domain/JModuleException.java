/*
 * Public record of two integer ids, both zero by default, and basePartNum, which is null by
 * default.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JModuleException implements Serializable
{
	public int m_iVhclYrBdyEng  = 0;
	public int m_iVhclMdulIdent = 0;
	public String basePartNum = null;
}
