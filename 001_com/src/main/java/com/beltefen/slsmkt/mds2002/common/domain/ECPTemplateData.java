/*
 * Serializable holder of a template byte buffer and arrays for the reqLen, transmitData,
 * offsetLen, protID and servCatgy values.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class ECPTemplateData implements Serializable{
	static final long serialVersionUID = 4070409649129120458L;
		
	public byte[] templateBuffer;
	public int [] reqLenArray;
	public char[][] transmitDataArray;
	public int [] offsetLenArray;
	public int [] protIDArray;
	public int [] servCatgyArray;

}
