/*
 * Stand-in support: the settings and data files of the stand-ins (the folder named by the system
 * property stubs.data, stubs/data by default) and the folder where they keep what they change
 * (stubs.state, the device's store among it).
 */
package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class Settings {

    public static File data(String name) {
        return new File(System.getProperty("stubs.data", "stubs/data"), name);
    }

    public static File state(String name) {
        File file = new File(System.getProperty("stubs.state", "target/stubs-state"), name);
        file.getParentFile().mkdirs();
        return file;
    }

    /** A data file's properties, overlaid by the state file of the same name where one was saved. */
    public static Properties load(String name) {
        Properties properties = new Properties();
        read(properties, data(name));
        read(properties, state(name));
        return properties;
    }

    public static void save(Properties properties, String name) {
        try (OutputStream out = new FileOutputStream(state(name))) {
            properties.store(out, name);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void read(Properties properties, File file) {
        if (!file.isFile())
            return;
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int[] ints(String list) {
        String[] parts = list.trim().split("\\s*,\\s*");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Integer.parseInt(parts[i]);
        return values;
    }
}
