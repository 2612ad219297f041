package com.beltefen.slsmkt.mds2002.common.domain;

public class GraphListContent {
	private static final  int DEID_DATATYPE_NUMERIC = 1;
	private static final  int DEID_DATATYPE_STATE  = 2;

	private int graphlistItem ;
	private int[] scaleList = null;
	private int deidDataType = 0;
	private String[] labels = null;
	private int size = 0;
	public boolean maxXScaleFlag = true;
	
	/**
	 * Constructor without a scale list
	 */
	public GraphListContent(int glItem,int dataType){
		// No scale list is created here. scaleList stays null and size 0, so getScaleListItem
		// always returns 0 and setScaleList throws NullPointerException.
		graphlistItem =  glItem;
		deidDataType = dataType;
	}
	
	public void setStatelabels(String[] stateLabels){
		labels = stateLabels;
	}
	public String[] getStatelabels(){
		return  labels;
	}
	/**
	 * 
	 * @param s no of states
	 * @param glItem deid constant
	 */
	public GraphListContent(int s,int glItem,int dataType){
		// Fixes the list length. Entries start at 0 until setScaleList fills them.
		size = s;
		scaleList = new int[size];
		graphlistItem = glItem;
		deidDataType = dataType;
	}
	
	public boolean isStateGraph(){
		if(deidDataType == DEID_DATATYPE_STATE){
			return true;
		}
		return false;
	}
	
	public boolean isNumericGraph(){
		if(deidDataType == DEID_DATATYPE_NUMERIC){
			return true;
		}
		return false;
	}
	/**
	 * finds the position of given scaleItem value from scaleList
	 * @param val
	 * @return 1-based index of the matching entry, or 0 if none matches
	 */
	
	public int getScaleListItem(double val){
		
		// val is rounded half up before comparing, e.g. 2.5 becomes 3. The first matching entry
		// wins. Returning i+1 keeps 0 free to mean no match.
		for( int i = 0 ; i < size ;i++){
			if(scaleList[i] == Math.round(val))
					return i+1;
		}
		return 0;
	}
	public int getGraphlistItem(){
		return graphlistItem ;
	}
	public int getGraphType(){
		return deidDataType;
	}
	public void setScaleList(int i,int value){
		// i must be between 0 and size-1, otherwise ArrayIndexOutOfBoundsException is thrown.
		scaleList[i] = value;	
	}
}
