/*
 * Serializable record of per-DEID conversion, response and state data held in public fields; init
 * resets part of it.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class DeidInformation implements Serializable{
	static final long serialVersionUID = 4070409649129120458L;
	
	public long PDEid;   /* ParameterDEID*/
	public long LDEid; /*Logical DEID*/
	public long BDSid;
	public long SNEid;
	public long SDSid;
	public long RespLen;
	public double MValue, BValue;
	public char ConvMask[];
	public char ConvOper[]; 
	public short ConvMaskVal;
	public int BoolOn, BoolOff;
	public int CustomConversion;
	public char CoPilotSupport[];
	public boolean RawData;	 
	public float Data[];
	public int m_iDeidCls;
	public int m_iDeidDataTyp;
	//CFResponseItem parameters...
	public int StateId;
	public int CaseValue;
	//CFRItemTestList parameters...
	public int deidStateId;
	public int stateId[];
	public int caseValue[];
	public int NumStates;
	public int DefaultStateId;
	public int ProtID;
	public int ServCatgy;
	public long SCFid;
	public int NotAvail;

	
	/**
	 * Zeroes the numeric fields and gives ConvMask, ConvOper and CoPilotSupport new arrays of 5, 3
	 * and 2 chars whose first element is '\0', so they read as empty C-style strings; PDEid,
	 * RawData, Data, StateId, CaseValue, deidStateId, stateId, caseValue, NumStates and
	 * DefaultStateId keep their values.
	 */
	public void init() {
		LDEid = 0;
		BDSid = 0;
		SNEid = 0;
		SDSid = 0;
		RespLen = 0;
		MValue = 0;
		BValue = 0;
		ConvMask = new char[5];
		ConvMask[0] = '\0';
		ConvOper = new char[3];
		ConvOper[0] = '\0';
		ConvMaskVal = 0;
		BoolOn = 0;
		BoolOff = 0;
		CustomConversion = 0;
		CoPilotSupport = new char[2];
		CoPilotSupport[0] = '\0';
		m_iDeidCls = 0;
		m_iDeidDataTyp = 0;
		ProtID = 0;
		ServCatgy = 0;
		SCFid = 0;
		NotAvail = 0;
	}
}
