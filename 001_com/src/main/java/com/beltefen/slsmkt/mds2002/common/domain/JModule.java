/*
 * Plain serializable record of four integer ids and five strings held in public fields, which
 * callers read and write directly without checks.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JModule implements Serializable
{
	public int m_iVhclMdulIdent;
	public int m_iServCatgy;    
	public String m_VhclMdul;
	public String m_DtoType;
	public String m_ServCatgy;
	public String m_ServCatgyShrt;
	public int m_iVhclYrBdyEng;
	public int m_iDeid;
	public String m_DeidCopilotSprt;
}
