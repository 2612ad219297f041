/*
 * Holds two integer ids and five strings as private fields; the class is Serializable but declares
 * no serialVersionUID, so its field layout determines that value.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JDevc implements Serializable
{
	private int    m_iToolTmplt;
	private	String m_szMdsDevcRecdng;
	private	String m_szMdsDevcRecdngDsc;		
	private	String m_szMdsDevcRecdngAbbrv;		
	private	int	   m_iDevc;
	private	String m_szDevc;
	private	String m_szDevcAbrv;
}
