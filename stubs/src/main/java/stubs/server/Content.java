/*
 * Stand-in for the program's server (part of MDSServer): the files it serves. Flash files are
 * computed from the catalog (their bytes follow from the part number, their size from
 * flashes.csv); everything else comes from stubs/data/content.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import stubs.Settings;

public class Content {

    /** The flash file of a part: its catalog size in bytes, seeded by the part number. */
    public static byte[] flashFile(String part) {
        String[] row = Catalog.row("flashes.csv", 0, part);
        byte[] bytes = new byte[Integer.parseInt(row[6])];
        new Random(part.hashCode()).nextBytes(bytes);
        return bytes;
    }

    /** The part file that goes with a flash file: its part number, module and calibration. */
    public static byte[] flashPartFile(String part) {
        String[] row = Catalog.row("flashes.csv", 0, part);
        return ("PART=" + row[0] + "\r\nMODULE=" + row[5] + "\r\nCALIBRATION=" + row[3] + "\r\n").getBytes();
    }

    /** Sum of the bytes (unsigned) modulo 65536, as the download window checks it. */
    public static int checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes)
            sum = (sum + (b & 0xff)) & 0xffff;
        return sum;
    }

    /** A static file of stubs/data/content, or null. */
    public static byte[] file(String path) throws IOException {
        File root = Settings.data("content").getCanonicalFile();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath()) || !file.isFile())
            return null;
        return Files.readAllBytes(file.toPath());
    }
}
