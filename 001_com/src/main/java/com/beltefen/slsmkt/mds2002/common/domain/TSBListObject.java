/*
 * Public record of four strings, built empty or through a constructor; the three-argument
 * constructor leaves Date null, while the four-argument constructor sets every field.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

public class TSBListObject {

	public String TSBNum;
    public String Description;
    public String Date;
    public String URL;
    
    public TSBListObject() {
    	
    }
    
    public TSBListObject(String num, String desc, String link) {
    	this.TSBNum = num;
    	this.Description = desc;
    	this.URL = link;
    	
    }
    
    public TSBListObject(String num, String desc, String date, String link) 
    {
    	this.TSBNum = num;
    	this.Description = desc;
    	this.Date		 = date;
    	this.URL = link;
    	
    }
	
}
