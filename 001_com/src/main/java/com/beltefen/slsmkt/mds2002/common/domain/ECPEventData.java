/*
 * Serializable record of recorded frame data, read only through getters. Its fields are
 * package-private and have no setters, so only code in this package or deserialization fills them.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class ECPEventData  implements	Serializable{

	static final long serialVersionUID = 4070409649129120458L;
	
	//Event Name
	char fileName[];
	long lFrameTime;
	int wFrameSize;
	int wNumOfFrames;
	int wStartingFrame;
	int wEndingFrame;
	int wTriggerFrame;
	int yNumOfDataErrors;
	
	private ECPEventData instance = null;
	public ECPEventData(){
	}
	/**
	 * Creates another ECPEventData and caches it in this object's own field, so repeated calls on
	 * one object return the same instance while different objects return different ones.
	 */
	public ECPEventData getInstance(){
		if(instance == null){
			instance = new ECPEventData();
		}
		return instance;
	}
	public int getYNumOfErrors(){
		return yNumOfDataErrors;
	}
	public int getTriggerFrame(){
		return wTriggerFrame;
	}
	public long getFrameTime(){
		return lFrameTime;
	}
	public int getStartingFrame(){
		return wStartingFrame;
	}
	public int getEndingFrame(){
		return wEndingFrame;
	}
	public int getNumofFrames(){
		return wNumOfFrames;
	}
	public char[] getRecordingName(){
		return fileName;
	}
	public int getFrameSize(){
		return wFrameSize;
	}
	
}
