/*
 * Holds the state of one recording session around a current JTemplateObject. It loads that
 * template from a serialized file, answers most template and vehicle queries by reading it, and
 * writes new recordings built from it. The loaders expect two formats:
 * readTemplateSerializedObject expects a serialized List whose first element is the template, and
 * readCopilotSerializedObject expects a lone JTemplateObject. saveRecording writes the one-element
 * List form, so readTemplateSerializedObject can load its output again. Year, model, engine, the
 * metric flag, scopes and graph panels are only stored and returned, but the template-backed
 * getters need a template to be set or loaded first.
 */
package com.beltefen.slsmkt.mds2002.client.recordings;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.tools.DeviceConstants;
import com.beltefen.slsmkt.mds2002.client.tools.GraphNumericPanel;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsModel;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import litteral.litk.ScopeDisplay;

/**
 * Description: Model for recordings. It reads serialized template and
 *              recording files from the filesystem and saves new
 *              recordings to the specified location.
 */

public class ToolsRecordingModel implements DeviceConstants, Constants {

    private int recSize = 0;
    private ECPEventData ecpEventData = null;
    /**
     * Holds the recordings written by successful saveRecording calls on this instance, in save
     * order. getUploadedRecordingList returns this same list object.
     */
    private List uploadedRecFilelist = new ArrayList();
    /**
     * Only setRecordingList replaces this list; nothing in this class adds to it.
     */
    private List recFilelist = new ArrayList();
    private ScopeDisplay[] scopes = null;
    private List deidList = null;
    private ToolsModel toolsDataModel = null;
    private GraphNumericPanel[]  graphPanels = null;
    private boolean isMetricFlag = false;
    /**
     * The current template; every getter that delegates to it throws NullPointerException while it
     * is null.
     */
    private JTemplateObject templateObject = null;
    private String vid = null;
    private DeidInformation[] deidInfoList = null;

    /**
     * userName, VIN and vid are written by their setters and by readCopilotSerializedObject, but
     * getUserName, getVIN and getVid read the current template instead.
     */
    private String userName;
    private String year;
    private String model;
    private String engine;
    private String VIN = null;
    private String recordingLoc = null;
    private String recordingName = null;


    public ToolsRecordingModel(ToolsModel toolsDataModel) {
      this.toolsDataModel = toolsDataModel;
    }

    /**********************************************************************
     * Sets the user name property.
     **********************************************************************/

    public void setUserName(String user) {
      userName = user;
    }

    public String getUserName() {
	return templateObject.getUserName();
    }

    public void setEngine(String engine) {
      this.engine = engine;
    }

    public String getEngine() {
      return engine;
    }

    public String getTemplateName() {
        return templateObject.getTemplateName();
    }

    /**********************************************************************
     * Retrieves the vehicle type property from the template object
     **********************************************************************/

    public String getVehicleType() {
        return templateObject.getVehicleType();
    }

    public void setModel(String model) {
      this.model = model;
    }

    public String getModel() {
      return model;
    }

    public List getDeidNewVct() {
        return templateObject.getDeidNewVct();
    }

    public void setYear(String year) {
      this.year = year;
    }

    public String getYear() {
      return year;
    }

    public void setVIN(String VIN) {
      this.VIN = VIN;
    }

    public String getVIN() {
      return templateObject.getVIN();
    }

    public DeidInformation[] getRecordingValues(){
       return templateObject.getRecordingValues();
    }

    public ECPEventData getEcpEventData() {
      return ecpEventData;
    }

    public void setEcpEventData(ECPEventData ecpEventData) {
      this.ecpEventData = ecpEventData;
    }

    public void setTemplateObject(JTemplateObject templateObject) {
	this.templateObject = templateObject;
    }

    public JTemplateObject getTemplateObject() {
	return this.templateObject;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
      return templateObject.getVID();
    }


    public void setRecordingList(List list) {
      recFilelist = list;
    }

   public List getUploadedRecordingList() {
	return uploadedRecFilelist;
   }

    public void setGraphDeidList(List deidList) {
      this.deidList = deidList;
    }

    public List getRecordingList() {
	return recFilelist;
    }

    /**
     * Returns the template's deid list, not the list stored by setGraphDeidList.
     */
    public List getGraphDeidList() {
      return templateObject.getDeidNewVct();
    }

    public void setRecSize(int size) {
      this.recSize = size;
    }

    /**********************************************************************
     * @param isMetric the boolean value that specifies the type of system
     * being used to measure *
     **********************************************************************/

    public void setToMetric(boolean isMetric){
        this.isMetricFlag = isMetric;
    }


    /**********************************************************************
     * @return isMetricFlag the boolean value that specifies the type of system
     * being used to measure *
     **********************************************************************/

    public boolean isMetric() {
        return this.isMetricFlag;
    }

    public int getRecSize() {
      return recSize;
    }

    public void setRecScopes(ScopeDisplay[] scopes) {
      this.scopes = scopes;
    }

    /**********************************************************************
     * Sets the graph panels that are to correspond to the scopes.
     * @param graphPanels the graph panels.
     **********************************************************************/

    public void setGraphPanels(GraphNumericPanel[] graphPanels) {
        this.graphPanels = graphPanels;
    }

/**********************************************************************
 * Reads the serialized template list from the given file and takes its
 * first entry as the current template object. Returns the template's
 * parameter list, or null if the file could not be read.
 **********************************************************************/

    public List readTemplateSerializedObject(String url) {
        ObjectInputStream objInp = null;
        List recList = null;
        Object object = null;
        try {
	    // recList is assigned only at the last step. Any IOException, ClassNotFoundException or
	    // ClassCastException below is caught and ends in a null return.
	    objInp = new ObjectInputStream(new FileInputStream(url));
	    List list = (List)objInp.readObject();
	    JTemplateObject templateObject;

	    Iterator recList_Iter = list.iterator();
	    // Only the first list element is used. An empty list returns null, and the finally block
	    // still closes the stream.
	    if (recList_Iter.hasNext()) {
		templateObject  = (JTemplateObject)recList_Iter.next();
		setTemplateObject(templateObject);
		// The event data kept in the model is replaced by that of the loaded template.
		setEcpEventData(templateObject.getEcpEventData());
	    }
	    else
		return null;

	    if(templateObject.getVID() != null) {
	    }
	    setVid(templateObject.getVID());
	    recList = templateObject.getDeidNewVct();
	}
        catch (IOException e) {
            return recList;
        }
        catch (Exception e) {
            return recList;
        }
        finally {
            if (objInp != null) {
                try {
                    objInp.close();
                } catch (IOException e) {
                }
            }
        }

        return recList;
    }

    public List readCopilotSerializedObject(String url) {
	JTemplateObject templateObject = null;
        ObjectInputStream objInp = null;
        Object object = null;
        try {
            // The file must hold a single serialized JTemplateObject rather than a list. Any
            // failure, including a wrong type, returns null without changing the current template.
            objInp = new ObjectInputStream(new FileInputStream(url));
	    object = objInp.readObject();
	    templateObject = (JTemplateObject) object;

	    objInp.close();
        }
        catch (Exception e) {
            return null;
        }
	// Unlike the list-based loader, this one also copies the VIN and user name into the model's
	// fields and leaves the stored event data as it was.
	setTemplateObject(templateObject);
	setVIN(templateObject.getVIN());
	setUserName(templateObject.getUserName());
	setVid(templateObject.getVID());
	return templateObject.getDeidNewVct();
    }

    public JTemplateObject saveRecording(List deidNewVct, ECPEventData
ecpEventData, DeidInformation[] params, String recordingLocation, String recordingName) {
       List recordingList = new ArrayList();
       JTemplateObject template = new JTemplateObject();
       template.setListRecInfo(params);
       // The model's event data is replaced even if the write below later fails.
       setEcpEventData(ecpEventData);
       template.setEcpEventData(ecpEventData);
       template.setDeidNewVct(deidNewVct);

       // These values are read from the current template, so one must be loaded or saved first.
       // The new recording keeps that template as its parent through setTemplate.
       template.setVehicleType(getVehicleType());
       template.setTemplateName(getTemplateName());
       template.setRecordingName(recordingName);
       template.setTimeStamp(new Date());
       template.setDeidNewVct(deidNewVct);
       template.setVIN(getVIN());
       template.setUserName(getUserName());
       template.setTemplate(getTemplateObject());
    // The derived template name and the selected index come from the ToolsModel passed to the
    // constructor.
    template.setDerivedTemplateName(toolsDataModel.getDerivedTemplateName());
    template.setTemplateIndex(toolsDataModel.getSelectedIndex());
     template.setVID(getVid());

       // Wrapping the recording in a one-element list produces the format that
       // readTemplateSerializedObject reads back.
       recordingList.add(template);

       try {
         // The file name comes from toolsDataModel.getRecordingName(), not from the recordingName
         // parameter, which is only stored in the template. The path is built by plain
         // concatenation: for example, "C:/recs/" and "run1" give "C:/recs/run1". Without a
         // trailing separator, the name runs into the folder name.
         String filePath = recordingLocation + toolsDataModel.getRecordingName();
         File recDir = new File(recordingLocation);
         if (!recDir.isDirectory()) {
            // mkdir creates only the last directory level and its result is not checked. A missing
            // parent surfaces as an exception from the FileOutputStream below.
            recDir.mkdir();
         }
         if (filePath != null) {
            ObjectOutputStream output = new ObjectOutputStream(new
FileOutputStream(filePath));

            try {
                output.writeObject(recordingList);
            } finally {
                output.close();
            }
         }
       }
     catch (Exception fnfex) {
        // Any failure returns null before the recording is added to the uploaded list or made
        // current.
        return null;
      }
      // On success the saved recording becomes the current template. The next save therefore
      // records it as its parent and copies its VIN, user name, vid and template name.
      uploadedRecFilelist.add(template);
      setTemplateObject(template);
      return template;
    }

    public GraphNumericPanel[] getGraphPanels() {
       return graphPanels;
    }

    public ScopeDisplay[] getRecScopes() {
       return scopes;
    }

    public void setRecordingLocation(String loc){
      recordingLoc = loc;
    }

    public String getRecordingLocation(){
      return recordingLoc;
    }

    public void setRecordingName(String name){
      recordingName = name;
    }

    public String getRecordingName(){
      return recordingName;
    }
}
