/*
 * Stand-in for the native DeviceInit library (PC hardware discovery and driver installs): reports
 * the interface bus, the NI and Bluetooth drivers and the COM ports from deviceinit.properties,
 * keeps the COM-port configuration in the state folder, and records each install it is asked for.
 */
package stubs;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class DeviceInit {

    private static final String FILE = "deviceinit.properties";

    private static boolean flag(String key) {
        return Boolean.parseBoolean(Settings.load(FILE).getProperty(key, "false"));
    }

    public static boolean JNIFindGPIBBoard() {
        return flag("gpibBoard");
    }

    public static boolean JNICheckNIDrivers() {
        return flag("niDrivers");
    }

    public static boolean JNICheckNIDriversVista() {
        return flag("niDrivers");
    }

    public static boolean JNICheckNIVisaVista() {
        return flag("niVisa");
    }

    public static boolean JNIFindBluetoothDrivers() {
        return flag("bluetoothDrivers");
    }

    public static int[] JNIGetAvailableCOMPorts() {
        return Settings.ints(Settings.load(FILE).getProperty("comPorts"));
    }

    /** Pulse mode: the device on the COM port (0 DRBIII, 1 SRT, 2 Co-pilot); else the port. */
    public static int JNIGetComPortConfig(boolean pulseMode) {
        return Integer.parseInt(Settings.load(FILE).getProperty(pulseMode ? "pulseConfig" : "userConfig", "0"));
    }

    public static boolean JNISetComPortConfig(int value, boolean pulseMode) {
        Properties state = Settings.load(FILE);
        state.setProperty(pulseMode ? "pulseConfig" : "userConfig", String.valueOf(value));
        Settings.save(state, FILE);
        return true;
    }

    /**
     * Runs no installer: records the request in installs.log of the state folder; the NI driver
     * installer leaves the NI drivers installed for the next start.
     */
    public static void JNIInstallSoftware(String file) {
        try (FileWriter log = new FileWriter(Settings.state("installs.log"), true)) {
            log.write(file + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (new java.io.File(file).getName().contains("NIDrivers")) {
            Properties state = Settings.load(FILE);
            state.setProperty("niDrivers", "true");
            Settings.save(state, FILE);
        }
    }
}
