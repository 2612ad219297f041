/*
 * Serializable record of six public float graph scale bounds, read and written directly without
 * range checks.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

/**
 * Holds Graph Scales
 */
public  class JControllerScale implements Serializable{
	 static final long serialVersionUID = 4070409649129120458L;

	public float grphminm;
	public float grphmax;
	public float grphabsolminm;
	public float grphabsolmax;
	public float grphpassminm;
	public float grphpassmax;
}
