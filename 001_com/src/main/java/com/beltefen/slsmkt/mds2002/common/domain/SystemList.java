package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps systems in insertion order, with a running index.
 */
public class SystemList implements Serializable {


	public List systemList = new ArrayList();
    
	/**
	 * Equals the number of addSystem calls, because nothing removes entries.
	 */
	private int m_iCount = 0;
	private SVCList system;
	
    
	/**
	 * 
	 * Constructor
	 */
	public  SystemList() {
		system = null;
		m_iCount = 0;
	}

	public int getCount() {
		return m_iCount;
	}
	/**
	 * Function that adds a System to the array List
	 * @param syst_id System id
	 * @param strSvcName System Name
	 * @param pre_erase_deid Pre-erase deid
	 * @param erase_deid Erase deid
	 */
	public void addSystem( int syst_id, String strSvcName, int pre_erase_deid, int erase_deid) {
		system = new SVCList ();


		// Indices run 0, 1, 2 in the order systems are added.
		system.iNdx = m_iCount++;
		// Ids outside the short range wrap; for example, 40000 is stored as -25536.
		system.iSystemID = (short)syst_id;
		system.strSvcName = strSvcName;
		system.preEraseDeid = pre_erase_deid;
		system.eraseDeid = erase_deid;

		systemList.add(system);

	}

	
	/**
	 * System Description
	 * @param systemId The system id to look up
	 * @return the system name
	 */
	public String getSystemDescr(int systemId){
	
		SVCList found = getSystem(systemId);
		return found == null ? null : found.strSvcName;
	}
	
	public SVCList getSystem(int systemId) {
		for (int idx = 0; idx < systemList.size(); idx++) {
			// Lookups overwrite the shared system field as they scan.
			system = (SVCList) systemList.get(idx);
			// The lookup id gets the same short cast, so a wrapped id such as 40000 still matches
			// its stored entry.
			if (system.iSystemID == (short)systemId) {
				return system;
			}
		}
		return null;
	}
	
	SVCList getIndex(int index) {
		for (int idx = 0; idx < systemList.size(); idx++) {
			system = (SVCList) systemList.get(idx);
			if (system.iNdx == (int)index) {
				return system;
			}
		}
		return null;
	}

	/**
	 * 
	 * @return
	 */
	List getSystemList() {
		return systemList;
	}
}
