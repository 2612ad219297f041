package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Maps template columns directly as public fields.
 */
public class JTemplateNamesObject implements Serializable{

    static final  long serialVersionUID = 4070409649129120458L;
	public String techId;	
	public String templatename;	
	public int templateid;	
	public String yme;	
	public Date date;	
	public String ELEM_SLCTN_LST;
	public String ELEM_SLCTD_LST;
	public int GRPH_DUR;
	/**
	 * The revision is a float, so it keeps about seven significant digits.
	 */
	public float TMPLT_REV;
	public String TMPLT_COPILOT;
	public String YP_TRIGR; // template recording dialog triggers
	public int HCL_RECDNG_DUR; // template recording dialog duration after trigger
	public int TIME_AFT_TRIGR; // Time after trigger of recording
	public String VHCL_TRIGR_DTC; // DTC as trigger
	public String VHCL_TRIGR_SECDY; // secondary as trigger
	public String DTC_TRIP_1; // Trip 1 Conditions
	public String TOOL_AFT_TRIGR; // actual time before triggering recording
	
	public String DEID_ORDR_RANGE;
	public String DEID_FLT;
	

}
