/*
 * Public record of two integer ids and four state strings; JDeidNew keeps instances of this class
 * in its state list.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JStateObject implements Serializable {
	 static final  long serialVersionUID = 4070409649129120458L;
	 public int cstates;
	 public int cdeid;
	 public String stateABRV;
	 public String stateVHCLSAE;
	 public String stateABRV2;
	 public String stateECOD;

	}
