/*
 * Serializable holder for a single public module ID value.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class CategoryInfo implements Serializable{
	public int moduleID;
	
	static final long serialVersionUID = 4070409649129120458L;

}
