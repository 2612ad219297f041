package com.beltefen.slsmkt.mds2002.client.framework;

import java.io.File;

// Checks for the setup flag file and runs the system update executable when it is missing
public class SetUp
{

	public SetUp()
	{
	}
	
	public boolean status(){

		File file = null;
		String fileName = "C:\\Program Files\\SysUtility.dat";

		file = new File(fileName);

		if(file.exists()){
			System.out.println("SetUp Flag File exists");
			return true;
		}

		else{

			System.out.println("SetUp Flag File does not exist");

			try{
				Runtime r = Runtime.getRuntime();
				r.exec("c:\\Program Files\\DTO\\TechTools\\cache\\SystemUpdate.exe");

			}catch(Exception e){
				System.out.println("Exception in SetUp="+e.toString());
			}
			return false;
		}

	}

}
