package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StateList implements Serializable {
	public List stateList = new ArrayList();
	
	private JStateTableObject state;
	
	
	
	static final  long serialVersionUID = 4070409649129120458L;
		
	/**
	 * 
	 * Constructor
	 */
	public StateList()  {
		state = null;
	}
	/**
	 * Function to initialize
	 * @param unknownStateDescr The description to use for unknown
	 */
	public void init(String unknownStateDescr)	{
		// Adds the unknown entry under id -1, so init should be called once before the real
		// states.
		addState(-1,unknownStateDescr);
	}
	
	
	/**
	 * Function that adds a state to the state list
	 * @param iStateID The associated state id
	 * @param szFullStateDescr The decribing text
	 */
	public void addState(int iStateID,String szFullStateDescr ) {
		// A new object is made on each call, so earlier entries in the list are not changed.
		state = new JStateTableObject();
		state.iStateID = iStateID;
		// A null description leaves the field at its default of null.
		if (szFullStateDescr != null) {
			state.szFullStateDescr = szFullStateDescr;
		}
		stateList.add(state);
		
	}
	
	/**
	 * getStateDescr
	 * @param stateId The state id to look up
	 * @return the full state description
	 */
	public String getStateDescr(int stateId){
	
		JStateTableObject found = getState(stateId);
		return found == null ? null : found.szFullStateDescr;
	}
	
	private JStateTableObject getState(int stateId) {
		// Ids are compared exactly, and the first match in insertion order wins when ids repeat.
		JStateTableObject unknown = null;
		for (int idx = 0; idx < stateList.size(); idx++) {
			JStateTableObject entry = (JStateTableObject) stateList.get(idx);
			if (entry.iStateID == stateId) {
				return entry;
			}
			if (unknown == null && entry.iStateID == -1) {
				unknown = entry;
			}
		}
		return unknown;
	}
	
	/**
	 * Returns the State list
	 * @return
	 */
	public List getStateList(){
	
		return stateList;
	}
}
