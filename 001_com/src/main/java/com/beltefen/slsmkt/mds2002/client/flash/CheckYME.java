/*
 * Loads a serialized, nested TreeMap (year, then model, then engine, with a YMEObject at each
 * leaf) from a fixed local path and prints its keys as an indented tree on standard output. main()
 * creates the instance and calls getYMETreeMap(), which must run first because the other methods
 * read the yme field it fills. getYMETreeMap() walks the years and calls getModels(), which walks
 * that year's models and calls getEngines(), which calls getVID() for each engine. Each level
 * looks its subtree up again from yme by key and stores it in the shared fields modelTree,
 * engineTree, ymeObject and vid, so these hold the values of the last lookup.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class CheckYME 
{

	private TreeMap yme;
	public Vector year, model, engine;
	private TreeMap modelTree, engineTree;
	public YMEObject ymeObject;
	public long vid;

	static LogWriter logWriter = null;
	private static PrintWriter outEtl = null;
	private static StringBuffer buff = null;

	
	public static void main(String args[]) 
	{

		try{
			// If the file cannot be opened, the exception is swallowed and outEtl stays null,
			// which the check after the walk relies on.
			File etlLogPath = new File("C:/DTO/TechTOOLS/cache/YME_Capture.log");
			FileOutputStream outPutStreamEtl = new FileOutputStream(etlLogPath);
			outEtl = new PrintWriter(outPutStreamEtl);
			} 
			catch (FileNotFoundException ex1)
			{
			
			}
		buff = new StringBuffer();
		CheckYME obj = new CheckYME();
		obj.getYMETreeMap();
		if (outEtl != null)
			outEtl.close();

	}
	
	
	public void getYMETreeMap()
	{
		String prevYear = "";
		

		String filePath = "C:/DTO/TechTOOLS/cache/yme.ser";
		ObjectInputStream ois = null;
		try
		{
			// Any failure here (missing file, unknown class, a root that is not a TreeMap) is
			// printed and leaves yme null, so nothing is walked.
			ois = new ObjectInputStream(new FileInputStream(filePath));
			yme = (TreeMap)ois.readObject();
		}
		catch (Exception e)
		{
		  System.out.println("Exception occured when reading the yme.ser file from the client:" + e.toString());
		}
		finally
		{
		  // The stream is closed in all cases; errors from close are ignored.
		  if(ois != null)
			try                                                                                                
			{                                                                                                  
			  ois.close();                                                                                   
			}                                                                                                  
			catch (Exception x) {}        
		}                                                                                     
		
		if (year == null)
			year = new Vector();
		
		
		
		if(yme != null) 
		{
			   
			Iterator i = yme.entrySet().iterator();
			while(i.hasNext()) 
			{
				Map.Entry e = (Map.Entry) i.next();
				
					// TreeMap iteration returns keys in ascending order; a key is printed and
					// expanded when its string form differs from the previous one.
					if (!prevYear.equals(e.getKey().toString())) {
						prevYear = e.getKey().toString();
						System.out.println("YEAR : "+prevYear);
						getModels(prevYear);
						
					}
				
							
				
			}
		}
		
		
	}
	

    public void getModels(String yearTree)
    {
		String prevModel = "";
  		// An empty year key is skipped; otherwise the year must map to a TreeMap, or the cast
  		// throws.
  		if(!yearTree.equals(""))
  		{
  			Iterator i = null;
  			modelTree = (TreeMap)yme.get(yearTree); 
  			   
  			// The iterator keeps walking this map even though getEngines() assigns the modelTree
  			// field again during the loop.
  			i = modelTree.entrySet().iterator();
  			while(i.hasNext()) 
  			{
  				Map.Entry e = (Map.Entry) i.next();
  				
  					if (!prevModel.equals(e.getKey().toString())) {
  						prevModel = e.getKey().toString();
  						System.out.println("\t MODEL : "+prevModel);
  						getEngines(yearTree, prevModel);
  					}
  				
  			}
            
  		}
	}//end of getModels()

	 public void getEngines(String yearTree, String modelTree)
	    {
			String prevEngine = "";
	  		// The parameter modelTree hides the field of the same name, so the field is reached
	  		// through this.
	  		if((!yearTree.equals(""))&&
	  			(!modelTree.equals(""))) 
	  		{
	  			Iterator i = null;
	  			this.modelTree = (TreeMap)this.yme.get(yearTree); 
	  			this.engineTree = (TreeMap)this.modelTree.get(modelTree);
	  			i = engineTree.entrySet().iterator();
	  			while(i.hasNext()) 
	  			{
	  				Map.Entry  e = (Map.Entry) i.next();
	  				
	  					if (!prevEngine.equals(e.getKey().toString())) {
	  						prevEngine = e.getKey().toString();
	  						System.out.println("\t\t ENGINE : "+prevEngine);
							// Passes the engine key on so the leaf can be fetched by the full
							// year, model and engine path.
							getVID(yearTree, modelTree, prevEngine);
	  					}
	  				
	  			}
	            
	  		}
		}//end of getEngines

		public void getVID(String yearTree, String modelTree, String EngKey)
	    {
			// Reset first so a missing leaf or an empty key leaves vid at 0; the value found stays
			// in the field and is not printed.
			vid = 0;
			if((!yearTree.equals(""))&&
				(!modelTree.equals(""))&&
		  		(!EngKey.equals(""))) {
	  			
			
				this.modelTree = (TreeMap)yme.get(yearTree); 
				this.engineTree = (TreeMap)this.modelTree.get(modelTree);
				// The leaf must be a YMEObject, or the cast throws ClassCastException.
				this.ymeObject = (YMEObject)this.engineTree.get(EngKey);
				if (ymeObject != null)
					vid=ymeObject.vid;
				else
					vid = 0;
	  		}else
	  		{
	  			vid=0;
	  		}
			
		}
	
	
}
