/*
 * Carries one data element's descriptive values as public fields, together with a list of state
 * objects, a scale object, and display and graph records. The constructor creates an empty
 * ArrayList, so getJStateObject returns a non-null list until setJStateObject replaces it. The
 * class-code tests each compare m_iDeidCls against fixed values, and some codes satisfy more than
 * one test.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JDeidNew implements Serializable, DeidConstants  {

	static final  long serialVersionUID = 4070409649129120458L;
	public JDeidNew () {
		
		jStateList = new ArrayList<JStateObject>();
	}
	 //variable to hold data observatons
    public float[] recordingDataValues;
   public JControllerScale	getJControllerScaleObject() {	return this.jControllerScaleObject;}
   public List getJStateObject(){return jStateList;}
   public void setJStateObject(List jstateVect){jStateList = jstateVect;}
   public  void 	setDeidScaleObject(JControllerScale inputScaleObject) {	this.jControllerScaleObject = inputScaleObject;}
   public JTmpltDeidDsply m_oGraphDsply;
   public JTempltGraph m_oGraph ;
    private List jStateList;
    private	JControllerScale jControllerScaleObject;
	public int m_iToolTmplt;     //	--> KEYID
	public String m_szUnlisted;    //	--> KEYID1
	public int m_iDeidId;
	public int m_iServCatgy;
	public int m_iDeidCls;
	public int m_iUnitOfMeas;
	public String m_szDeid;
	public String m_szDataAbrvElem; 		
	public int m_iDeidDataTyp;
	public int m_iDeidDsplyMntsa;
	public int m_iDeidAltMntsa;	
	public String m_szDeidDrbSprt;
	public String m_szDeidCopilotSprt;
	public String m_szDeidBeaSprt;
	public int m_iDeidRank;	
	public String m_szDeidGrphblInd;
	public int  m_iVhclMdulSclTyp;
	public String m_szServCatgy;
	public String m_szServCatgyShrt;
	public String m_szDeidClsDesc;
	public String m_szDeidDataTyp;
	public String m_szUnitOfMeas;
	public String m_szDeidMetMeas;
	/**
	 * The offset and the multiplier both start at 0.0F and keep that value until a caller sets
	 * them.
	 */
	public float m_dDeidMetOffset = 0.0F;
	public float m_dDeidMetMult   = 0.0F;
	public String m_szUnitOfMeasAbbrev; 
	public String m_szUnitofMeasAbbrevAlt;

	/**
	 * Returns true only when m_iDeidCls is 8, 164 or 471; for example, 471 also makes isTrip1
	 * true, and 8 also makes isDynUiDTC true.
	 */
	public boolean isDTC()
	{
		if( (m_iDeidCls != 8) && (m_iDeidCls != 164) && (m_iDeidCls != 471))
			return false;
		else
			return true;
	}

	//Dynamic UI for Deid Based DTCs
	public boolean isDynUiDTC(){
		if( (m_iDeidCls == 8) || (m_iDeidCls == 420))
			return true;
		else
			return false;
	}
	
	/**
	 * Class 470 is not in the set isDTC checks, so an element for which this returns true gets
	 * false from isDTC.
	 */
	public boolean isSecondary() 
	{
		if (m_iDeidCls == 470)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isTrip1() 
	{
		if (m_iDeidCls == 471)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
