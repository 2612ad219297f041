package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.util.Properties;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;

/** This Class writes to the log file **/
public class LogWriter
{
	/** MDS properties, not used **/
	private Properties mdsproperties = null;
	/** instance of this class **/
	private static LogWriter instance = null;
	/** Parameter for enabling log **/
	private static String debugFlag = null;
	/** initialize the category **/
	private static Category cat = null;
	/** debug filepath **/
	String debugpath = null;

	/** default constructor for this class **/
	public LogWriter()
	{
		mdsproperties = mdsproperties;
		// Domain OS info and the MDSApp properties must be set before the first getInstance. The
		// path is built the same way as the exception log path.
		if(Domain.getOSInfo().equals("VISTA"))
  		debugpath = Domain.getPCUser()+MDSApp.getMDSproperties().getProperty("MDS_DEBUG_PROPERTIES");
  	else
			debugpath = "c:\\program files"+MDSApp.getMDSproperties().getProperty("MDS_DEBUG_PROPERTIES");
		debugFlag = MDSApp.getMDSproperties().getProperty("DEBUG_FLAG");
		// log4j is configured from the file at debugpath each time a LogWriter is constructed.
		PropertyConfigurator.configure(debugpath);
		// The public constructor replaces the shared instance. cat is assigned only in
		// getInstance.
		instance = this;
	}

	/** returns the instance of the class **/
	public static synchronized LogWriter getInstance()
	{
		if( instance == null )
   		{
   			instance = new LogWriter();
   			cat = Category.getInstance("MDSApp");
   		}
		return instance;
	}

	/* Writes to the log file*/
	public void write(String message)
	{
		// Logs only when DEBUG_FLAG is exactly "TRUE", which is case sensitive.
		if(debugFlag.equals("TRUE"))
		cat.info(message);
	}
  /* Writes to the log file at debug level; the priority is not used*/
	public void write(Priority p,String message)
	{
		// Always logs at debug level, whatever priority is passed.
		if(debugFlag.equals("TRUE"))
		cat.debug(message);
	}
}
