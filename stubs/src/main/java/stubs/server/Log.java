/*
 * Stand-in for the program's server (part of MDSServer): what the server records (flash metrics,
 * uploads) goes to files of the stand-ins' state folder, one line an entry.
 */
package stubs.server;

import java.io.FileWriter;
import java.io.IOException;

import stubs.Settings;

public class Log {

    public static synchronized void append(String file, String line) throws IOException {
        try (FileWriter out = new FileWriter(Settings.state(file), true)) {
            out.write(line + "\n");
        }
    }
}
