/*
 * Stand-in for the program's server (part of MDSServer): the files it serves. Flash files are
 * computed from the catalog (their bytes follow from the part number, their size from
 * flashes.csv); everything else comes from stubs/data/content.
 */
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.stream.Stream;

import stubs.Settings;

public class Content {

    /** A file's bytes seeded by its name, starting with the header's line where one is given. */
    static byte[] seeded(String name, int size, String header) {
        byte[] bytes = new byte[size];
        new Random(name.hashCode()).nextBytes(bytes);
        if (header != null) {
            byte[] line = (header + "\r\n").getBytes();
            System.arraycopy(line, 0, bytes, 0, line.length);
        }
        return bytes;
    }

    /** The flash file of a part: its catalog size in bytes, seeded by the part number. */
    public static byte[] flashFile(String part) {
        return seeded(part, Integer.parseInt(Catalog.row("flashes.csv", 0, part)[6]), null);
    }

    /** The part file that goes with a flash file: its part number, module and calibration. */
    public static byte[] flashPartFile(String part) {
        String[] row = Catalog.row("flashes.csv", 0, part);
        return ("PART=" + row[0] + "\r\nMODULE=" + row[5] + "\r\nCALIBRATION=" + row[3] + "\r\n").getBytes();
    }

    /** A flash folder file: PART.flbin, PART.flpart, or MODULE.fms (the module's description). */
    public static byte[] flash(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0)
            return null;
        String base = name.substring(0, dot), type = name.substring(dot + 1);
        if (type.equals("fms")) {
            for (String[] f : Catalog.rows("flashes.csv"))
                if (f[5].equals(base))
                    return ("MODULE=" + base + "\r\n").getBytes();
            return null;
        }
        if (Catalog.row("flashes.csv", 0, base) == null)
            return null;
        if (type.equals("flbin"))
            return flashFile(base);
        if (type.equals("flpart"))
            return flashPartFile(base);
        return null;
    }

    /** The update groups of versions.properties: the DRB's own and the flash card software's. */
    static final String[] UPDATES = {"drb", "xfir", "sprt", "mut", "scrd1", "scrd2", "recovery"};

    /**
     * A device update file: a parameter file, or a loader or an image, seeded by its name; the
     * Co-pilot's image and the DRB's first image start with their version ("VERSION=2.40"), a
     * card's first image with its card type and version.
     */
    public static byte[] drb(String name) {
        java.util.Properties v = Catalog.versions();
        if (name.equals(v.getProperty("copilot.image")))
            return seeded(name, 8192, "VERSION=" + v.getProperty("copilot.version"));
        for (String group : UPDATES)
            if (name.equals(v.getProperty(group + ".param")))
                return param(v, group);
        for (String group : UPDATES)
            for (String file : (v.getProperty(group + ".loader") + "|" + v.getProperty(group + ".images")).split("\\|")) {
                String[] f = file.split("~");
                if (f[0].equals(name))
                    return seeded(name, Integer.parseInt(f[1]), v.getProperty(group + ".images").startsWith(name + "~") ? header(v, group) : null);
            }
        return null;
    }

    /** The line an update group's first image starts with: a card's type and version, the DRB's version; none for the others. */
    static String header(java.util.Properties v, String group) {
        if (v.getProperty(group + ".card") != null)
            return "CARD=" + v.getProperty(group + ".card") + ";VERSION=" + v.getProperty(group + ".version");
        return group.equals("drb") ? "VERSION=" + v.getProperty("drb.version") : null;
    }

    /** An update's parameter file, as the update windows' parseParam reads it. */
    static byte[] param(java.util.Properties v, String group) {
        String[] loader = v.getProperty(group + ".loader").split("~");
        byte[] loaderFile = drb(loader[0]);
        String sum = Integer.toHexString(checksum(loaderFile));
        StringBuilder param = new StringBuilder(loader[0] + "~" + loaderFile.length + "~" + sum + "~" + loader[2] + "~" + sum);
        String[] images = v.getProperty(group + ".images").split("\\|");
        param.append("~").append(images.length);
        for (String image : images) {
            String[] f = image.split("~");
            String fileSum = Integer.toHexString(checksum(drb(f[0])));
            param.append("~").append(f[0]).append("~").append(f[1]).append("~").append(f[2]).append("~").append(fileSum)
                .append("~").append(f[3]).append("~none~").append(f[0]).append("~").append(f[1]).append("~").append(fileSum);
        }
        return param.toString().getBytes();
    }

    /** Sum of the bytes (unsigned) modulo 65536, as the download window checks it. */
    public static int checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes)
            sum = (sum + (b & 0xff)) & 0xffff;
        return sum;
    }

    /**
     * The pcsync.cfg of a content folder: each file under it by its path from the folder ("/a/b.jar")
     * with its date and size, as PCSyncFile writes them.
     */
    public static Hashtable pcsyncConfig(String folder) throws IOException {
        Path root = Settings.data("content" + folder).toPath();
        Hashtable config = new Hashtable();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator)
                config.put("/" + root.relativize(p), DateFormat.getDateInstance(DateFormat.SHORT)
                    .format(new Date(p.toFile().lastModified())) + " " + p.toFile().length());
        }
        return config;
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
