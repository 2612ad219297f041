/*
 * Serializable plain record with public fields, filled one at a time by CopilotInfoObjectList.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class CopilotInfoObject implements Serializable {
	public int reqLen;
	public String transmitData;
	public String copilotSupport;
	public int	offsetLen;
	public int	protID;
	public int	servCatgy;
}
