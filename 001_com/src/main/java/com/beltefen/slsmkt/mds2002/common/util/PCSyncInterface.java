package com.beltefen.slsmkt.mds2002.common.util;

/**
 * This is the interface used to connect to the PCSyncInterface native library. The class defines
 * the functions used in the library.
 */
public class PCSyncInterface
{
    /**
     * Returns false instead of throwing when the library is missing. Until it has returned true,
     * the native methods throw UnsatisfiedLinkError.
     */
    public static synchronized boolean initNativeCode()
    {
        try
        {
            System.out.println("Loading the library");
            System.loadLibrary("PCSyncInterface");
            System.out.println("Library loaded");

            return true;
        }
        catch (UnsatisfiedLinkError ule)
        {
            System.out.println("Failed to load the Dll" + ule);

            return false;
        }
    }

    /**
    * This method updates the files on the client machine.
    *
    * @param files The array containing the names of the files that needs to be updated.
    */
    public boolean updateFiles(String[] files)
    {
        // The result comes straight from the native updateClient.
        return updateClient(files);
    }

    /**
    * This method deletes the already existing temp files.
    *  @param tempFiles The array containing the names of the files.
    */
    public void deleteTempFiles(String[] tempFiles)
    {
        deleteFiles(tempFiles);
    }

    /**
     * This function actually updates the client. This function is native.
     *
     * @param files The list of files that needs to be updated.
     * @return boolean indicating whether the update was successful or not.
     */
    public native boolean updateClient(String[] files);

    /**
     * This function is used to delete the temp files. This function is native.
     *
     * @param tempFiles Array of file names that needs to be deleted.
     */
    public native void deleteFiles(String[] tempFiles);


    /**
     * This function is used only for testing.
     */
    public static void main(String[] args)
    {
        // This only constructs the object and never loads the library.
        PCSyncInterface pcsf = new PCSyncInterface();
    }
}
