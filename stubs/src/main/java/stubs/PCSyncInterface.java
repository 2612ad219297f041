/*
 * Stand-in for the native PCSyncInterface library (PCSync's installer on the PC): the JNI library
 * built here forwards common.util.PCSyncInterface's natives to the static methods below. PCSync
 * downloads each changed file to c:/pcsync/<name>; installing it moves it to c:/<name>. Both are
 * relative to the working folder, as PCSync's own paths are.
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PCSyncInterface {

    /** files: the names of the pcsync.cfg entries PCSync downloaded ("/mds2002client/x.jar"). */
    public static boolean updateClient(String[] files) {
        try {
            for (String name : files) {
                File target = new File("c:/" + name);
                target.getParentFile().mkdirs();
                Files.move(new File("c:/pcsync/" + name).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFiles(String[] tempFiles) {
        for (String name : tempFiles)
            if (name != null)
                new File("c:/pcsync/" + name).delete();
    }
}
