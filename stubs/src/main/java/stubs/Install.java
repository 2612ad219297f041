/*
 * Stand-in for the client installer (and the first auto-update): lays out a PC-user folder as a
 * fresh install leaves it: the files of stubs/data/client, the empty work folders, the application
 * charts (stubs/data/charts), the WinFlash
 * data folder when deviceinit.properties says WinFlash is installed, and the cache objects
 * fetched from the server stand-in (yme.ser also in TechTOOLS' cache folder).
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

public class Install {

    static final String[] CACHE = {"cache/yme.ser", "cache/DRBVersion", "Templates/BaseTemplate",
        "Templates/TemplateNames", "Templates/DTCHashMap"};

    /** args: the PC-user folder, the server's base URL. */
    public static void main(String[] args) throws IOException {
        File home = new File(args[0]);
        Path client = Settings.data("client").toPath();
        try (Stream<Path> files = Files.walk(client)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = home.toPath().resolve(client.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        for (String folder : new String[] {"TechTools/logs", "TechTools/Templates", "TechTools/Recordings",
                "mds2002client/temp", "mds2002client/flash", "mds2002client/framework", "tmp"})
            new File(home, folder).mkdirs();
        // the application charts, where the Templates tab opens them: a Windows path, which here
        // names a file of the folder the program runs in
        for (File chart : Settings.data("charts").listFiles())
            Files.copy(chart.toPath(), new File(home, "C:\\PROGRA~1\\DTO\\TechTools\\Cache\\" + chart.getName()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        if (Boolean.parseBoolean(Settings.load("deviceinit.properties").getProperty("winFlash")))
            new File(home, "ccflash/ccdata").mkdirs();
        for (String name : CACHE) {
            File target = new File(home, "mds2002client/" + name);
            target.getParentFile().mkdirs();
            try (InputStream in = new URL(args[1] + "/service/mds2002/pcsync/mds2002client/" + name).openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // TechTOOLS' own cache folder keeps a copy of yme.ser, where CheckYME reads it
        File yme = new File(home, "C:/DTO/TechTOOLS/cache/yme.ser");
        yme.getParentFile().mkdirs();
        Files.copy(new File(home, "mds2002client/cache/yme.ser").toPath(), yme.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
