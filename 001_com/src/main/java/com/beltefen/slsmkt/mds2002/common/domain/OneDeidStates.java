/*
 * Public record of a state count, a StateInfo array that is null by default, a default state id
 * and an element id; nothing keeps nNumStates equal to the array's length.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class OneDeidStates implements Serializable {
	
	public int nNumStates;
	public StateInfo []sInfo=null;
	public int defaultStateId;
	public long lDeid;
}
