package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.dealerconnect.ui.framework.UIFUserInfo;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.ExceptionDialog;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.framework.security.JLoginDialog;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Observer;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlashPanel extends JPanel
	implements Observer, DRBMessageConstants,Constants, KeyListener
{
	
	private HTTPWrapper httpWrapper	=	null;
	
	byte[] lastError =new byte[50];
	
	String search		=	"";
	
	FlashListObject flashObj;
	
	FlashInfoObject flashInfoObj;
	
	String tilda	=	"~";
	
	int size		=	0;
	
	int oldPartCount			=	0;
	
	int unPickedOldPartsCount	=	0;
	
	JComboBox yearComboBox;

	JTextField partNumber;

	JTextField TSBNumber;

	UIFButton vehiclePartNumberBtn;
	private TreeMap yme;
	
	private TreeMap modelTree;
	
	private TreeMap engineTree;
	
	static LogWriter logWriter	=	null;
	
	public Vector model;
	
	public Vector flashList=new Vector();
	
	public Vector allFlashDetails	=	new Vector();
	
	String temp	=	"";

	public long vid;
	
	public long selectedVID	=	0;

	public YMEObject ymeObject;

	private String asdpProdURL	=	null;

	private String asdpFlashListPath	=	null;

	private String asdpFlashInfoPath	=	null;

	class FlashTableModel extends AbstractTableModel 
	{

		public final Object[] longValues = {new String("Part Number "),new String("CalibrationCalibrationCalibra"),new String("Sales Code"), new String("Type  "),new String ("Size in KB   ")};

		public int getColumnCount() 
		{
			return columnNames.length;
		}

		public int getRowCount() 
		{
			if(flashList!=null)
			{
				return flashList.size();
			}
			else
				return 0;

		}

		public Object getValueAt(int row, int col) 
		{
			return data[row][col];
		}


		public String getColumnName(int column) {
			return columnNames[column];
		}

		public void setValueAt(String value, int row, int col) 
		{
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}
		
		public void removeData()
		{
			fireTableStructureChanged();
			
		}

	}

	public Vector getFlashDetails(String key)
    {
		int retryCount			=	0;
		
		Vector flashInfo		=	null;

        byte[]  returncode      =       null;

		// Up to five attempts, pausing after each failed one except the last
		while(retryCount < 5)
		{
	        try
	        {           
	            Timer dbTimer = new Timer();

	            returncode = httpWrapper.getDataFromServer
	                (key, Domain.getDCCookies(),lastError);
	
	
	           if (returncode == null)
	           {
	               logWriter.write("Exception thrown when getting the FlashList:"+new String(lastError));
	               throw new Exception(new String(lastError));
	           }
	           
	           ObjectInputStream ois = new ObjectInputStream(
	                   new ByteArrayInputStream(returncode, 0, returncode.length));

	           flashInfo = (Vector) ois.readObject();
	           ois.close();
	           
	          
	           dbTimer.stop();
	
	
	           logWriter.write("Getting Flash Details took "+ dbTimer.elapsed());
	           
	            if ((flashInfo!=null) && (flashInfo.isEmpty())) 
	            {
	             	setCursorBusy(false);	
					handleExceptions("MDS_NO_FLASH_INFO");    
	            }
	            else if (flashInfo == null) 
	            {    	
	            	retryCount++;
	            	continue;
	            }
	            break;
	        } 
	        catch(Exception e)
	        {
	            logWriter.write("Exception in getFlashDetails==" + e.toString());
	            if(retryCount < 4)
	            {
	               try{ Thread.sleep(3000); }catch(Exception ee){}   
	            }           
	            retryCount++;
	        }       
		}
        
        if (flashInfo == null)
        {
        	setCursorBusy(false);	
			handleExceptions("MDS_SERVER_ERROR");              
        }
           
        return flashInfo;
    }

	public Vector getFlashList(String key)
    {
		int retryCount		=	0;
		
		Vector flashList	=	null;
		
        byte[] returncode = null;

		// Up to five attempts, pausing after each failed one except the last
		while(retryCount < 5)
		{
	        try
	        {
	            Timer dbTimer = new Timer();

	            returncode = httpWrapper.getDataFromServer
	                (key, Domain.getDCCookies(),lastError);
	
	
	           if (returncode == null)
	           {
	               logWriter.write("Error occured when getting the flashList from server:"+ new String(lastError));           
	               throw new Exception(new String(lastError));
	           }
	           
				ObjectInputStream ois = new ObjectInputStream(
				        new ByteArrayInputStream(returncode, 0, returncode.length));

				flashList = (Vector) ois.readObject();
	   
				dbTimer.stop();
	
	
	           logWriter.write("Getting Flash List took "+ dbTimer.elapsed());
	
             
	           if ((flashList != null) && (flashList.isEmpty())) 
	           {
	            	setCursorBusy(false);
	                logWriter.write("MDS_NO_FLASHES");    
	                UIFUserInfo.showInformation(this,localize("MDS_NO_FLASHES"));
	                
				
  				if(search.equals("yme"))
  				{
  				 	yearComboBox.requestFocus();
  				}
  				if(search.equals("part"))
  				{
  					partNumber.requestFocus();
  				}
  				if(search.equals("tsb"))
  				{
                   TSBNumber.requestFocus();
  				}
  				if(search.equals("MDS_VEHICLE"))
  				{	
                   vehiclePartNumberBtn.requestFocus();
  				}
	            
	           }
	           else if (flashList == null)
	           {
	           	retryCount++;
	           	continue;
	           } 	           
	           break;
	        } 
	        catch(Exception e)
	        {
	            logWriter.write("Exception in getFlashList==" + e.toString());
	            if(retryCount < 4)
	            {
	               try{ Thread.sleep(3000); }catch(Exception ee){}   
	            }
	            retryCount++;
	        }
		}
        
		if (flashList == null)
		{
			setCursorBusy(false);	
			handleExceptions("MDS_SERVER_ERROR");              
		}
		        
         return flashList;        
    }
	
	private Vector getFlashListTA(JSONObject jsonRequest)   
	{
		
		Vector vec= null;
  		
  		String cookie=	Domain.getDCCookies();
  		
  		vec = new Vector();
  		
  		String cookie1			=	cookie.substring(10);
  		
  		
  		logWriter.write("FlashListRequest:"+jsonRequest.toString());
  	   
  	    String apiKey				=	MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
  	   
  		try
  		 {
  			logWriter.write(asdpProdURL+ asdpFlashListPath);
  			
  			HttpURLConnection urlConnection = (HttpURLConnection) (new URL(asdpProdURL + asdpFlashListPath)).openConnection();
  			urlConnection.setDoOutput(true);
  			urlConnection.setDoInput(true);
  			urlConnection.setUseCaches(false);
  		    
  			logWriter.write("Lee Step1:");
  			urlConnection.setRequestMethod("POST");
  		    urlConnection.setRequestProperty("Content-Type", "application/json");
  		    urlConnection.setRequestProperty("X-asdp-source-name","TECHTOOLS");
  		    urlConnection.setRequestProperty("Accept", "application/json");
  		    urlConnection.setRequestProperty("X-Api-Key",apiKey );
  		    urlConnection.setRequestProperty("X-App-Jwt",cookie1);
  		    
  		    PrintWriter pw = new PrintWriter(urlConnection.getOutputStream());
  		    pw.print(jsonRequest.toString());
  		    pw.flush();
  		    pw.close();
  		
  		
  		    logWriter.write("Lee Step2");
  		    
  		    logWriter.write("connection.getResponseCode() : " +urlConnection.getResponseCode()); 
  		
  	  	   //This BufferedReader will read the output of the service call.

  	  	  BufferedReader br;

  	  	  br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
  		    
  		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{	
  		    	
  				System.out.println("Inside Response code Dft 1 : "+ urlConnection.getResponseCode()); 
  				
  				logWriter.write("Inside Response code Dft 1 : "+ urlConnection.getResponseCode());
  		    
  		    // Accumulate the server response, line by line.
  		    StringBuffer inBuf = new StringBuffer();
  		    String line=null;
   		    while ((line = br.readLine()) != null)
  				inBuf.append(line);  
  		    

  		    String jsonResponse = inBuf.toString();
  				System.out.println("The JSON respons from the service:"+jsonResponse);
  				logWriter.write("The JSON respons from the service:"+jsonResponse);
  				
  		    JSONObject jsonObj = new JSONObject(jsonResponse);
  		    JSONArray array =jsonObj.getJSONArray("Item");
  		    
  		    for (int k=0;k<array.length();k++)
  		    {
  		    	FlashListObject fo= new FlashListObject();
  		    	
  		    	
  		    	/**
  		    	 * Fields That are used for the MDS-2002 Client
  		    	 * newPartNumber
  		    	 * checkSum
  		    	 * path:  file name
  		    	 * calibration
  		    	 * fmsmodule
  		    	 * type
  		    	 * engSalesCode
  		    	 * 
  		    	 */
  		    	
  		    	
  		    	String newPartNumber				=		array.getJSONObject(k).getString("newPartNumber");
  		    	
  		    	String checkSum						=		array.getJSONObject(k).getString("checkSum");
  		    	
  		    	String path							=		array.getJSONObject(k).getString("path");
  		    	
  		    	String calibration					=		array.getJSONObject(k).getString("calibration");

  		    	String fmsModule					=		array.getJSONObject(k).getString("fmsmodule");
  		    	
  		    	String type							=		array.getJSONObject(k).getString("type");
  		    	
  		    	String engSalesCode					=		array.getJSONObject(k).getString("engSalesCode");
  		    	
  		    	String sizeStr						=		array.getJSONObject(k).getString("size");
  		    	
  		    	String flashClassification			=		array.getJSONObject(k).getString("flashClassification");
  		    	
  		    	
						
						logWriter.write(newPartNumber+" "+ checkSum+" "+ path+" "+ calibration+" "+ fmsModule+" "+ type+" "+ engSalesCode+" "+sizeStr+" "+flashClassification);
						
  		    	FlashListObject flashListObj= new FlashListObject();
  		    	
  		    	flashListObj.setNewPartNumber(newPartNumber);
  		    	
  		    	flashListObj.setCalibration(calibration);
  		    	
  		    	flashListObj.setFlashClassification(flashClassification);
  		    	
  		    	flashListObj.setCheckSum(Integer.parseInt(checkSum));
  		    	
  		    	flashListObj.setEng_Sales_Code(engSalesCode);

  		    	flashListObj.setPath(path);
  		    	
  		    	flashListObj.setCalibration(calibration);
  		    	
  		    	flashListObj.setFMS_module(fmsModule);
  		    	
  		    	flashListObj.setType(type);
  		    	
  		    	flashListObj.setSize(Integer.parseInt(sizeStr));
          		    	
  		    	vec.add(flashListObj);
  		    	
  		    }
  		}
  		 }
  		catch(Exception exc)
  		{
  			System.out.println("The exception is:"+exc.toString());
  			exc.printStackTrace();
  		}		
		return vec;
	}
	
	private Vector getFlashDetailsTA(JSONObject jsonRequest)    {
		
		Vector vec= null;
  		
  		String cookie=	Domain.getDCCookies();
  		
  		vec = new Vector();
  		
  		String cookie1			=	cookie.substring(10);
  		
  		
  		logWriter.write("FlashInfoRequest:"+jsonRequest.toString());
  	   
  	    String apiKey				=	MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");
  	   
  		try
  		 {
  			logWriter.write(asdpProdURL+ asdpFlashInfoPath);
  			
  			HttpURLConnection urlConnection = (HttpURLConnection) (new URL(asdpProdURL + asdpFlashInfoPath)).openConnection();
  			urlConnection.setDoOutput(true);
  			urlConnection.setDoInput(true);
  			urlConnection.setUseCaches(false);
  		    
  			logWriter.write("Lee Step1:");
  			urlConnection.setRequestMethod("POST");
  		    urlConnection.setRequestProperty("Content-Type", "application/json");
  		    urlConnection.setRequestProperty("X-asdp-source-name","TECHTOOLS");
  		    urlConnection.setRequestProperty("Accept", "application/json");
  		    urlConnection.setRequestProperty("X-Api-Key",apiKey );
  		    urlConnection.setRequestProperty("X-App-Jwt",cookie1);
  		    
  		    PrintWriter pw = new PrintWriter(urlConnection.getOutputStream());
  		    pw.print(jsonRequest.toString());
  		    pw.flush();
  		    pw.close();
  		
  		
  		    logWriter.write("Lee Step2");
  		    
  		    logWriter.write("connection.getResponseCode() : " +urlConnection.getResponseCode()); 
  		
  	  	   //This BufferedReader will read the output of the service call.

  	  	  BufferedReader br;

  	  	  br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
  		    
  		    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{	
  		    	
  				System.out.println("Inside Response code Dft 1 : "+ urlConnection.getResponseCode()); 
  				
  				logWriter.write("Inside Response code Dft 1 : "+ urlConnection.getResponseCode());
  		    
  		    // Accumulate the server response, line by line.
  		    StringBuffer inBuf = new StringBuffer();
  		    String line=null;
   		    while ((line = br.readLine()) != null)
  				inBuf.append(line);  
  		    

  		    String jsonResponse = inBuf.toString();
  				System.out.println("The JSON respons from the service:"+jsonResponse);
  				logWriter.write("The JSON respons from the service:"+jsonResponse);
  				
  		    JSONObject jsonObj = new JSONObject(jsonResponse);
  		    JSONArray array =jsonObj.getJSONArray("item");
  		    
  		    for (int k=0;k<array.length();k++)
  		    {
  		    	FlashInfoObject flashInfoObject= new FlashInfoObject();
  		    	
  		    	String TSBDate						=		array.getJSONObject(k).getString("tsbDate");
  		    	
  		    	String newPartNumber				=		array.getJSONObject(k).getString("newPartNumber");
  		    	
  		    	String partTSBFlag					=		array.getJSONObject(k).getString("partTSBFlag");
  		    	
  		    	partTSBFlag	=	partTSBFlag.toLowerCase();
  		    	
  		    	String oldPartOrTSB					=		array.getJSONObject(k).getString("oldPartOrTSB");
  		    	
  		    	String coordinatedComponentChange   =		array.getJSONObject(k).getString("coordinatedComponentChange");
  		    	
  		    	String NotesOrTSBurl				=		array.getJSONObject(k).getString("notesOrTSBurl");
  		    	
  		    	String TSBurl						=		array.getJSONObject(k).getString("tsburl");
  		    	
  		    	String vehicleOrTsbDescription		=		array.getJSONObject(k).getString("vehicleOrTSBDescription");
  		    	
  		    	String tsbDescription				=		array.getJSONObject(k).getString("tsbDescription");
						
						logWriter.write(TSBDate+" "+ newPartNumber+" "+ partTSBFlag+" "+ oldPartOrTSB+" "+ coordinatedComponentChange+" "+ NotesOrTSBurl+" "+ TSBurl+" "+
						size+" "+ vehicleOrTsbDescription+" "+ tsbDescription);
  		    	
  		    	flashInfoObject.setCoordinatedComponentChange(coordinatedComponentChange);
  		    	
  		    	flashInfoObject.setNewPartNumber(newPartNumber);
  		    	
  		    	flashInfoObject.setOldPartOrTSB(oldPartOrTSB);
  		    	
  		    	flashInfoObject.setNotesOrTSBurl(NotesOrTSBurl);
  		    	
  		    	flashInfoObject.setTSBDate(TSBDate);
  		    	
  		    	flashInfoObject.setTSBurl(TSBurl);
  		    	
  		    	flashInfoObject.setVehicleOrTSBDescription(vehicleOrTsbDescription);
  		    	
  		    	flashInfoObject.setTSBDescription(tsbDescription);
				
  		    	flashInfoObject.setPartTSBFlag(partTSBFlag);
						
  		    	vec.add(flashInfoObject);
  		    	
  		    }
  		}
  		 }
  		catch(Exception exc)
  		{
  			System.out.println("The exception is:"+exc.toString());
  			exc.printStackTrace();
  		}		
  		
		return vec;
	
	}
	public void getModels(String l_year)
	{
		Iterator value;
		temp="";
		model=new Vector();
		if(!l_year.equals(""))
		{
			modelTree=(TreeMap)yme.get(l_year);
			value=modelTree.entrySet().iterator();
			model.add("");
			while(value.hasNext())
			{
				Map.Entry me = (Map.Entry) value.next();
				if(!temp.equals(me.getKey().toString()))
				{
					temp=me.getKey().toString();
					model.add(temp);
				}           
			}
		}
		else
		{
			model.add("");
		}
	}
	
	public String getPickedItemInfo(String ref1)
	{
		String fileName		=	"";

        int checkSum		=	0;

        String checkSum2	=	"";

        int sizeTemp		=	0;

        String sizeTemp2	=	"";
		
		String calibration	=	"";
		
		String type			=	"";
		
		StringBuffer buf		=	new StringBuffer("");
		
		StringBuffer finalBuf	=	new StringBuffer("");
		
		String oldValue			=	"";
		
		for(int i=0;i<flashList.size();i++)
		{
			flashObj	=	(FlashListObject)flashList.elementAt(i);
			
			if(ref1.trim().equals(flashObj.newPartNumber.trim()))
			{
				fileName	=	flashObj.path.substring((flashObj.path.lastIndexOf('/')+1),flashObj.path.length());
                checkSum = flashObj.checkSum;
                checkSum2 = Integer.toHexString(checkSum);

                sizeTemp = flashObj.size;
                sizeTemp2 = Integer.toString(sizeTemp);
				calibration	=	flashObj.calibration;
				type		=	flashObj.type;
			}
		}
		
		for(int j=0; j<allFlashDetails.size(); j++)
		{
			
			flashInfoObj	=	(FlashInfoObject)allFlashDetails.elementAt(j);
			
			if(ref1.trim().equals(flashInfoObj.newPartNumber.trim()))
			{
				if(!flashInfoObj.partTSBFlag.equals("tsb"))
				{
					if(!oldValue.equals(flashInfoObj.oldPartOrTSB.trim()))
					{
						oldPartCount++;
	                    buf.append(tilda);
	                    buf.append(tilda);		
	                    buf.append(flashInfoObj.oldPartOrTSB.trim());
	                    buf.append(tilda);
	                    buf.append(ref1.trim());
	                    buf.append(tilda);
	                    buf.append(fileName.trim());
	                    buf.append(tilda);
	                    buf.append(checkSum2);
	                    buf.append(tilda);
	                    buf.append(sizeTemp2);
	                    buf.append(tilda);
	                    buf.append(calibration.trim());
	                    buf.append(tilda);
	                    buf.append(type.trim());	                   
	                    buf.append(tilda);
	                    buf.append("");
                        oldValue	=	flashInfoObj.oldPartOrTSB.trim();						
                        
					}
			    }                          
			}
		}
		finalBuf.append(buf.toString());

	    logWriter.write("The header at the getPickedItemInfo:"+finalBuf.toString());
		return finalBuf.toString();
	} 
	
	public String getUnPickedItemInfo(String ref1)
	{
		StringBuffer buf		=	new StringBuffer("");
		
		StringBuffer finalBuf	=	new StringBuffer("");
		
		String oldValue			=	"";
		
		for(int j=0; j<allFlashDetails.size(); j++)
		{	
			flashInfoObj	=	(FlashInfoObject)allFlashDetails.elementAt(j);
			
			if(ref1.trim().equals(flashInfoObj.newPartNumber.trim()))
			{
				if(!flashInfoObj.partTSBFlag.equals("tsb"))
				{
					if(!oldValue.equals(flashInfoObj.oldPartOrTSB.trim()))
					{
						unPickedOldPartsCount++;

						buf.append(tilda);
	                    buf.append(flashInfoObj.oldPartOrTSB.trim());
	                    buf.append(tilda);
	                    buf.append(ref1.trim());
	                    
                        oldValue	=	flashInfoObj.oldPartOrTSB.trim();						                        
					}
			    }                          
			}
		}
		finalBuf.append(buf.toString());
		return finalBuf.toString();
	} 

	public long getVID(String l_year,String l_model,String l_engine)
	{	
		vid	=	0;
		
		if(!l_year.equals("") && !l_model.equals("") && !l_engine.equals(""))
		{	
			modelTree	=	(TreeMap)yme.get(l_year);
			engineTree	=	(TreeMap)modelTree.get(l_model);
			ymeObject	=	(YMEObject)engineTree.get(l_engine);

			if(ymeObject != null)
			{
				vid	=	ymeObject.vid;
			}
			else
			{
				vid	=	0;
			}

		}
		else
		{
			vid	=	0;
		}
		
		selectedVID	=	vid;
		
		return vid;
	}


	public TreeMap getYMETreeMap()
	{
		if(yme == null){

			String ymeLocation	=	null;
			
            {				

				if(Domain.getOSInfo().equals("VISTA"))
				{
					String loc		=	Domain.getPCUser()
									+MDSApp.getMDSproperties().getProperty("MDS_CLIENT_YME_OBJECT_LOC");
	
	                yme = getYMEObject(loc);
				}
				else
				{			
					String loc		=	"c:\\program files"
									   +MDSApp.getMDSproperties().getProperty("MDS_CLIENT_YME_OBJECT_LOC");

	                yme = getYMEObject(loc);
	            }
	                     
	            // Fall back to the server copy when the local file cannot be read
	            if(yme == null){


	                ymeLocation	=	MDSApp.getMDSproperties().getProperty("MDS_YME_LOCATION");

	                String ymeURL	=	Domain.getDomain() + ymeLocation;

	                if(ymeLocation == null){

	                    ymeURL = Domain.getDomain() + 
	                        "/service/mds2002/pcsync/mds2002client/cache/yme.ser";                    
	                }
	
	                try{
	
	                    HttpURLConnection httpConnection = null;
	
	                    URL getYME =	new URL(ymeURL);
	
	                    httpConnection = 
	                                     JLoginDialog.getConnection(getYME);              
	                    ObjectInputStream ois = new ObjectInputStream
	                        (httpConnection.getInputStream());
	
	                    yme = (TreeMap)ois.readObject();
	
	                }catch(Exception e)
	                {
	                	logWriter.write("Exception in getYME==" + e.toString());
	
	                    setCursorBusy(false);
	            	}
	            }
            }
		}   
		return yme;
	}	

	private TreeMap getYMEObject(String filePath)
    {
        ObjectInputStream ois       = null;

        try
        {
            ois = new ObjectInputStream
                (new FileInputStream(filePath));

            yme = (TreeMap)ois.readObject();
        }
        catch(Exception e)
        {
        	logWriter.write("Exception occured when reading the yme.ser file from the client:"+ e.toString());
        }
        finally
        {
            if(ois != null)
            {
                try{ois.close();}catch(Exception e){}
            }
        }

        if(yme != null)
        {
            logWriter.write("The ymeObject returns the size:"+ yme.size());
        }
        return yme;
    }

	public void handleExceptions(String errKey)
	{
		logWriter.write(errKey);

		if (ExceptionDialog.errorPanel == null) 
		{
			ExceptionDialog.errorPanel = this;
		}

		ExceptionDialog.alertUser(errKey);
		setCursorBusy(false);
	}

	private void initColumnSizes(JTable table, FlashTableModel model) 
	{
		TableColumn column = null;
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		Object[] longValues	=	model.longValues;
		for (int i = 0; i < model.getColumnCount(); i++) 
		{
			table.getTableHeader().setFont(new Font("dialog",Font.BOLD,14));
		    
			column = table.getColumnModel().getColumn(i);
			comp = table.getDefaultRenderer(model.getColumnClass(i)).getTableCellRendererComponent(table, longValues[i], false, false, 0, i);
			cellWidth = comp.getPreferredSize().width;
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		
		}
	}


}
