package com.beltefen.slsmkt.mds2002.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <P>This class extends java.util.Hashtable and provides a way to create PCSync DATFiles
 *    and or read in a PCSync DATFile and modify it.</P>
 */
public class PCSyncFile extends Hashtable
{
    // used for Hashtable serialization
    final static long serialVersionUID = 12345678901234567L;
    final static String rootDrive = "c:";
    /**
     * Real data lives in h, not in the inherited Hashtable, which stays empty. Keys are paths
     * relative to c:/pcsync, such as "/lib/a.jar". Values are a short date, optionally followed by
     * a space and the file size.
     */
    private Hashtable h = null;

    /**
     * Creates a PCSyncFile.
     * @param pcsyncCfgPath the full path name of the config file, including drive letter.
     * @throws Exception when the configuration file can not be obtained.
     */
    public PCSyncFile (String pcsyncCfgPath) throws Exception
    {
		deserializeTheHashtable(makeURL(pcsyncCfgPath));
    }

    /**
     * Creates a PCSyncFile.
     * @param configURL the URL where the Serialized hashtable object is located.
     * @throws Exception when the configuration file can not be obtained.
     */
    public PCSyncFile (URL configURL) throws Exception
    {
        try
        {
		    deserializeTheHashtable(configURL);
        }
        catch (Exception e)
        {
            // Only https failures get here, because deserializeTheHashtable turns any other read
            // failure into an empty h without throwing.
            throw new Exception("Error occured while downloading the pcsync.cfg file\nError :" + e.toString() + "\n");
        }
    }

    /**
     * Use this constructor to convert from serialized to ASCII, or ASCII to Serialized
     * @param sourceFile The full path name of the 'source'
     * @param targetFile The full path name of the 'target'
     * @param option -a create ascii file -s create serialized file. Any other value creates a
     *               dat file named targetFile and is the name of the ascii file that is
     *               written afterwards.
     * @throws Exception when the configuration file can not be obtained.
     */
    public PCSyncFile (String sourceFile, String targetFile, String option) throws Exception
    {
        // The option is matched case-insensitively. Any value other than -a or -s is taken as the
        // path of the ASCII file to write.
        if (option.equalsIgnoreCase("-A"))
        {
            // read in serialized file and write out an ascii file.
            deserializeTheHashtable(makeURL(sourceFile));
		    writeASCIIFile(targetFile);
            
        }
        else if (option.equalsIgnoreCase("-S"))
        {
            // read in an ascii file and write out a serialized file.
		    readASCIIFile(sourceFile, PCSync.getPath(targetFile));
            serializeTheHashtable(targetFile);
        }
        else // create a dat file. sourceFile is ascii pcsync.cfg file, targetFile is the dat file and option is the ascii file to write
        {
            // read in an ascii file and write out a dat file.
		    readASCIIFile(sourceFile, PCSync.getPath(targetFile));
            // The DAT file is written before its entry is added, so getDefaultTagInfo finds it on
            // disk and records its date and size. The key drops the 9 characters of "c:/pcsync",
            // so "c:/pcsync/mds2002client/techTOOLS.dat" becomes "/mds2002client/techTOOLS.dat".
            writeDATFile(targetFile);
            // add the dat file to h and write out the ascii file
            h.put(targetFile.substring((rootDrive+"/pcsync").length()), getDefaultTagInfo(targetFile,""));
            writeASCIIFile(option);
        }
    }

    private URL makeURL(String fullPathFileName)
    {
        URL u = null;
        try
        {
            u = new File(fullPathFileName).toURI().toURL();
        }
        catch (Exception e)
        {
        }
        return u;
    }

    /**
     * Always replaces h. On any failure, h is left as an empty table. The error is rethrown only
     * for https.
     */
    private void deserializeTheHashtable(URL url) throws Exception
    {
        ObjectInputStream ois = null;
        HttpURLConnection conn = null;
        try
        {
		    // https goes through PCSyncConnection. Other protocols read straight from
		    // url.openStream().
		    if(url.getProtocol().equalsIgnoreCase("https"))
                conn = PCSyncConnection.getConnection(url);

            ois = (conn==null)?openConfigStream(url.openStream()):(openConfigStream(conn.getInputStream()));

            h = (Hashtable)ois.readObject();
        }
        catch (Exception e)
        {
            h = new Hashtable();
		    if (!url.getProtocol().equalsIgnoreCase("https"))
			    return;
		    else
                throw new Exception(e.toString());
        }
        finally
        {
            // ois or conn may still be null here. Any exception from cleanup is swallowed.
            try
            {
                if (ois != null)
                    ois.close();
                if (conn != null)
                    conn.disconnect();
            }
            catch(Exception ee) {;} // do nothing if an error is thrown here.
        }
    }

    /**
     * Deserialization accepts only Hashtable and String. Any other class raises
     * InvalidClassException, which the caller's catch turns into an empty table.
     */
    private static ObjectInputStream openConfigStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in)
        {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                if (!name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName()))
                    throw new InvalidClassException(name, "unexpected class in config");
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Writes a Serialized PCSyncFile to a file.
     * @param fullPathFileName This is the path name of the file to write to.
     */
    public void serializeTheHashtable(String fullPathFileName)
    {
        // Failures are only printed, so the caller cannot tell whether the file was written.
        try
        {
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fullPathFileName));
            oos.writeObject(h);
            oos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes an ASCII PCSyncFile file to a file.
     * @param fullPathFileName This is the path name of the file to write to.
     */
    public void writeASCIIFile(String fullPathFileName)
    {
        FileWriter fw = null;
        try
        {
            fw = new FileWriter(fullPathFileName);
            Enumeration e = h.keys();
            while (e.hasMoreElements())
            {
                // Lines come out in Hashtable order as "key, value". The lookup uses the converted
                // key, matching how readASCIIFile stores keys.
                String key = PCSync.getUnixPath((String)e.nextElement());
                String val = (String)h.get(key);
                fw.write(key.trim()+", "+val.trim()+"\n");
            }
            fw.flush();
            fw.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fw != null)
                    fw.close();
            }
            catch (IOException ex) {;}
        }
    }

    /**
     * Reads in an ASCII PCSyncFile file.
     * @param pcsyncCfgPath This is the path name of the config file.
     * @param path This path is only shown in the message printed for entries that are not
     *             files.  If the ASCII file already contains a date timestamp and size info,
     *             this parameter is not required.
     */
    public void readASCIIFile(String pcsyncCfgPath, String path)
    {
        // h is replaced before the file is opened, so an unreadable file leaves an empty table.
        h = new Hashtable();
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(pcsyncCfgPath));
            String record;
            while ((record = br.readLine()) != null)
            {
                if (!record.trim().equals(""))
                {
                    String key;
                    String value;
                    // A line with no comma, or one starting with a comma, is taken whole as the
                    // key.
                    int index = record.indexOf(",");
                    if (index > 0)
                    {
                        key = PCSync.getUnixPath(record.substring(0,index)).trim();

                        // see if asc file entry contains date and file size
                        value = record.substring(index+1);
                        // A line ending in a comma has an empty value, so date and size are taken
                        // from the file on disk.
                        if (value==null || value.equals(""))
                            value = getDefaultTagInfo(key,path);
                    }
                    else
                    {
                        key = PCSync.getUnixPath(record).trim();
                        value = getDefaultTagInfo(key,path);
                    }
                    // This match is case-sensitive.
                    if ((key.indexOf("WS_FTP.LOG")==-1) && (key.indexOf("pcsync.ascii")==-1)) // skip ws_ftp.log and pcsync.ascii files.
                    {
                        // The prefix test ignores case. The cut always removes the first 9
                        // characters, so "c:/pcsync/lib/a.jar" becomes "/lib/a.jar".
                        if (key.toLowerCase().indexOf((rootDrive+"/pcsync/").toLowerCase())!=-1)
                            key = key.substring((rootDrive+"/pcsync").length());
                        h.put(key,value.trim());
                    }
                }

            }
            br.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (br != null)
                    br.close();
            }
            catch (IOException ex) {;}
        }
    }

    /**
     * Writes a PCSync DAT file that contains the 'CLASSPATH=..' info.
     * @param pcsyncDatPath This is the path name of the DAT file.
     */
    public void writeDATFile(String pcsyncDatPath)
    {
        // Each key containing ".jar" past position 0 adds ";c:" plus the key. For example,
        // "/lib/a.jar" adds ";c:/lib/a.jar", and substring(1) drops the leading ";". With no such
        // keys, substring(1) throws inside the try, the trace is printed, and the DAT file is left
        // as opened, empty.
        StringBuffer sb = new StringBuffer();
        Enumeration e = h.keys();
        while (e.hasMoreElements())
        {
            String key = PCSync.getUnixPath((String)e.nextElement());

            // handle classpath elements
            if ((key.indexOf(".jar")>0))
                sb.append(";"+rootDrive+key);
        }
        try
        {
            FileWriter fw = new FileWriter(pcsyncDatPath);
            fw.write("CLASSPATH="+sb.toString().substring(1)+"\n");
            fw.write("ViewConsoleWindow=true");
            System.err.println("CLASSPATH="+sb.toString().substring(1)+"\n"+"ViewConsoleWindow=true");
            fw.flush();
            fw.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * A leading '/' is removed, so the key resolves against the working directory. An empty key
     * throws at charAt(0). Non-files get only today's date and no size.
     */
    private String getDefaultTagInfo(String key, String path)
    {
        // build un-initialzed data from correct path...
        if (key.charAt(0) == '/')
            key = key.substring(1);
        File f = new File(key);
        if (f.isFile())
        	return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(f.lastModified()))+" "+f.length();
        else
        {
            System.out.println("NOT_A_FILE:  path+key="+path+key);
            return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date());
        }
    }


    /**
     * This returns a reference to a Hashtable object.
     * @return h
     */
    public Hashtable getHashtable()
    {
        // This is the live table, so changes through it affect later writes.
        return h;
    }

    /**
     * Prints the command line usage.
     */
    public static void showUsage()
    {
        System.out.println("\nPCSyncFile <sourceFileName> <targetFilename>, <command>");
        System.out.println("     where command is either\n");
        System.out.println("     '-a' :create an (A)SCII file named <targetFilename> ");
        System.out.println("           from the serialized PCSyncFile <sourceFileName>\n");
        System.out.println("     '-s' :create a (S)erialized PCSync file named <targetFilename>");
        System.out.println("           from the ASCII file named (A)SCII file named <sourceFileName>\n");
    }

    /**
     * Converts the pcsync files under c:/pcsync and exits.
     */
    public static void main(String args[]) throws Exception
    {
        // Order matters. The first call rewrites pcsync.ascii with the DAT entry, the second
        // serializes that file to pcsync.cfg, and the third dumps pcsync.cfg to text.
        PCSyncFile psf = new PCSyncFile("c:/pcsync/pcsync.ascii","c:/pcsync/mds2002client/techTOOLS.dat","c:/pcsync/pcsync.ascii");
        psf = new PCSyncFile("c:/pcsync/pcsync.ascii","c:/pcsync/pcsync.cfg","-s");
        psf = new PCSyncFile("c:/pcsync/pcsync.cfg","c:/pcsync/pcsync.txt","-a");

        System.exit(0);
        if (args.length==3 && (args[2].charAt(0)=='-'))
        {
            // args[0] is the original, args[1] the target and args[2] the command
            psf = new PCSyncFile(args[0],args[1],args[2]);
            System.exit(0);
        }
        PCSyncFile.showUsage();
        System.exit(0);
    }
}
