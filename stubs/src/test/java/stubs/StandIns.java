package stubs;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;

import java.io.File;
import java.nio.file.Files;

import stubs.server.MDSServer;

/**
 * Test support: lays out a PC-user folder with the installer, starts the server stand-in once,
 * and loads the program's settings as MDSApp.main does, so that tests run the program's own
 * classes against the stand-ins.
 */
public class StandIns {

    private static File home;
    private static File state;

    /** The stand-ins' state folder of this JVM, a fresh one: the device's store and what changed. */
    public static synchronized File state() throws Exception {
        if (state == null) {
            state = Files.createTempDirectory("stubs-state").toFile();
            System.setProperty("stubs.state", state.getPath());
        }
        return state;
    }

    /** Changes a stand-in setting for this JVM (before start): key=value pairs over a data file. */
    public static void set(String file, String... pairs) throws Exception {
        state();
        java.util.Properties p = Settings.load(file);
        for (String pair : pairs)
            p.setProperty(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        Settings.save(p, file);
    }

    public static synchronized File start() throws Exception {
        if (home != null)
            return home;
        state();
        MDSServer.main(new String[0]);
        // the PC-user folder is the working folder, as with the start command: two client
        // settings are relative paths
        home = new File("").getAbsoluteFile();
        if (!home.getName().equals("test-home"))
            throw new IllegalStateException("tests run in target/test-home, not " + home);
        try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(home.toPath())) {
            old.sorted(java.util.Comparator.reverseOrder()).filter(p -> !p.equals(home.toPath()))
                .forEach(p -> p.toFile().delete());
        }
        Install.main(new String[] {home.getPath(), server()});
        Domain.setPCUser(home.getPath());
        Domain.setOSInfo("VISTA");
        Domain.setDomain("127.0.0.1:" + MDSServer.port());
        MDSApp.createAndLoadProperties();
        return home;
    }

    public static String server() {
        return "http://127.0.0.1:" + MDSServer.port();
    }
}
