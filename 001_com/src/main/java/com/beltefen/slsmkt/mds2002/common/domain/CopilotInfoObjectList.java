/*
 * Serializable collector that wraps loose values into CopilotInfoObject records and keeps them in
 * insertion order.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CopilotInfoObjectList implements Serializable {
	public List copilotInfoObjectList = new ArrayList();
	/**
	 * Refers to the most recently added record, or null before the first add.
	 */
	public CopilotInfoObject copilotInfoObject = null;

public void addCopilotObject(int reqLen, String transmitData, String copilotSupport,
					   int offsetLen, int protID, int servCatgy){
	copilotInfoObject = new CopilotInfoObject();	
	copilotInfoObject.reqLen = 	reqLen;
	copilotInfoObject.transmitData = transmitData;
	copilotInfoObject.copilotSupport = copilotSupport;
	copilotInfoObject.offsetLen = offsetLen;
	copilotInfoObject.protID = protID;
	copilotInfoObject.servCatgy = servCatgy;
	
	// Each call appends a new object, so identical arguments still give separate entries.
	copilotInfoObjectList.add(copilotInfoObject);
}	
}
