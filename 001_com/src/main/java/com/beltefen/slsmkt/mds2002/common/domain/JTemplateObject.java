package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializing this object also writes the lists, the nested template, deidInfoList and
 * ecpEventData, so every element type reached must be Serializable. Otherwise writing fails with
 * NotSerializableException.
 */
public class JTemplateObject implements Serializable{
    static final  long serialVersionUID = 4070409649129120458L;
	private List m_oDeidNewVct;
	private List m_oServiceVct;
	/**
	 * May refer to another template object; Java serialization handles cycles, including a
	 * reference back to this object.
	 */
	private JTemplateObject template;
	/**
	 * Starts at 0 until setTemplateIndex is called.
	 */
	private int index=0;
	private String	recordingName;
	/**
	 * Stays null until setListRecInfo is called.
	 */
	private DeidInformation[] deidInfoList=null;
	private ECPEventData ecpEventData;
	private String vehicleType;
	private String templateName;
	private Date recTimeStamp;
	private String userName;
	private String	vin; // hold vin number read from the vehicle
	private String	vid; // Keeps technician Id
	private String derivedTemplateName; //derived template name for debug recording

	public List getDeidNewVct() { return (m_oDeidNewVct); }
	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setDeidNewVct(List deidVect) {  m_oDeidNewVct = deidVect;   }
	
	public void setVID(String vid ) {  this.vid = vid; }
	public String getVID() {  return vid; }
	
	public void setTimeStamp(Date timeStamp) {  this.recTimeStamp = timeStamp;  }
	public Date getTimeStamp() {  return recTimeStamp; }




	public void setTemplate(JTemplateObject template) {

		this.template=template;
	}

	public JTemplateObject getTemplate() {
		return template;
	}

	public List getServCtgVct() {
		return(m_oServiceVct);
	}

	public void setServCtgVct(List oServiceVct) {
		m_oServiceVct = oServiceVct;
	}

	public void setTemplateIndex(int inIndex){
		index=inIndex;
	}

	public int getTemplateIndex(){
		return(index);
	}

	public void setVehicleType( String vehType )
	{
	    vehicleType = vehType;
	}

	public String getVehicleType()
	{
	    return vehicleType;
	}
	 /**
     * The getEcpEventData method returns the ECPEventData
     *
     * @return the value of ECPEventData
     */
    public ECPEventData getEcpEventData()
    {
    	return ecpEventData;
    }
    /**
     * The getRecordingValues method returns the deidInfoList
     * @return the value of deidInfoList
     */

	public DeidInformation[] getRecordingValues() {
		return deidInfoList;
	}

	/**
	 * set values to variable deidInfoList
	 * @param[in] list
	 *
	 */
	public void setListRecInfo(DeidInformation[] list) {
		this.deidInfoList = list;
	}

	/**
	 * set values to the variable recordingName
	 * @param[in] recordingName
	 *
	 */ 
	public void setRecordingName(String recordingName){
		this.recordingName=recordingName;
	}
	/**
     * The getRecordingName method returns the recordingName
     *
     * @return the value of recordingName
     */
    public String getRecordingName()
    {
    	return recordingName;
    }
	
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	/**
	 * set values to the variable userName
	 * @param[in] userName
	 */ 
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setVIN(String vin) { this.vin = vin; }

	public String getVIN() {  return vin; }

	

	public String getUserName() {
		return userName;
	}
	
	public void setDerivedTemplateName(String derivedTemplateName) {
		this.derivedTemplateName = derivedTemplateName;
	}

	public String getDerivedTemplateName() {
		return derivedTemplateName;
	}
	/**
     * The getTemplateName method returns the templateName
     *
     * @return the value of templateName
     */
    public String getTemplateName()
    {
    	return templateName;
    }
    /**
     *Set values to variable ecpEventData
     * @param[in] inECPEventData
     *
     */
    public void setEcpEventData(ECPEventData inECPEventData){
    	ecpEventData=inECPEventData;
    }
}
