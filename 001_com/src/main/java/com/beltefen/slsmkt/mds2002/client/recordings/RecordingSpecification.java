/*
 * Holds a recording's specification as public fields: VIN, version, template name, module and DEID
 * arrays with their counts, trigger counts and seconds.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

/**
 * Description of a recording's original specification.
 */
public class RecordingSpecification {
	public char[] VIN;
	public float version;
	public char[] templateName;
	public char numModules;
	public short[] pModuleIDs;
	public int numDEIDs;
	public int[] pDEIDs;
	public char numDTCTrig;
	public char numSigTrig;
	public char numSwitchTrig;
	public char secondsTotal;
	public char secondsAfter;
}
