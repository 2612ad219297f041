/*
 * Stand-in for the vehicle scan device: the native VehicleInterface (GPIB) and SerialInterface
 * libraries built here forward every native method of DeviceNativeInterfaceImpl to the static
 * method of the same name below. It simulates one DRB III, read from vehicle.properties, connected
 * to one vehicle: its version, VIN, mileage and the DRB message feed; what it changes (its file
 * store) lives in the "device" folder of the state folder.
 */
package stubs;

import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceVersionInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIDRBMessageObserver;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Device {

    static final String FILE = "vehicle.properties";
    static final int CONNECT = 109, DONE = 101;

    private static final BlockingQueue<DRBMessages> messages = new LinkedBlockingQueue<>();
    private static Thread feed = null;

    static Properties vehicle() {
        return Settings.load(FILE);
    }

    static File store() {
        File store = Settings.state("device/x").getParentFile();
        store.mkdirs();
        return store;
    }

    /** Queues a DRB message for the feed; the observer gets them in order. */
    static void post(int code, String text) {
        DRBMessages message = new DRBMessages();
        message.setDrbMessageInt(code);
        message.setDrbMessage(text);
        messages.add(message);
    }

    public static boolean JNIInit(int deviceNum) {
        store();
        return true;
    }

    /** Starts the message feed; a connected DRB announces itself first with 109. */
    public static synchronized boolean JNIStartDRBMessages(int deviceNum, final JNIDRBMessageObserver observer, Object data) {
        if (feed != null)
            return true;
        if (Boolean.parseBoolean(vehicle().getProperty("drb.connected", "true")))
            post(CONNECT, "DRB III connected");
        feed = new Thread("DRB messages") {
            public void run() {
                try {
                    Thread.sleep(1000);
                    while (true)
                        observer.sendDRBMessage(messages.take());
                } catch (InterruptedException e) {
                    // the program is ending
                }
            }
        };
        feed.setDaemon(true);
        feed.start();
        return true;
    }

    public static void JNIEnableConnectMsg(int deviceNum, boolean enable) {
    }

    public static boolean JNICheckConnectionStatus(int deviceNum) {
        return Boolean.parseBoolean(vehicle().getProperty("drb.connected", "true"));
    }

    public static boolean JNIGetVersion(int deviceNum, DeviceVersionInfo info) {
        Properties v = vehicle();
        info.version = Float.parseFloat(v.getProperty("drb.version"));
        info.BROMVersion = Float.parseFloat(v.getProperty("drb.brom"));
        info.scardVersion = Float.parseFloat(v.getProperty("drb.scard"));
        info.cardType = Integer.parseInt(v.getProperty("drb.cardType"));
        return true;
    }

    /** Key on is seen only with a vehicle on the cable and its ignition on. */
    public static boolean JNIMeasureKeyOn(int deviceNum) {
        Properties v = vehicle();
        return Boolean.parseBoolean(v.getProperty("vehicle.connected")) && Boolean.parseBoolean(v.getProperty("vehicle.keyOn"));
    }

    /** The VIN, one character for each of the requested VIN data elements. */
    public static String JNIReadVIN(int deviceNum, int[] ids, int size) {
        if (!JNIMeasureKeyOn(deviceNum))
            return "";
        String vin = vehicle().getProperty("vehicle.vin");
        return vin.substring(0, Math.min(size, vin.length()));
    }

    /** The odometer: miles over GPIB, counts of 8.192 miles over the serial bus. */
    public static String JNIReadMileage(int deviceNum, int[] ids, int size) {
        if (!JNIMeasureKeyOn(deviceNum))
            return "";
        long miles = Long.parseLong(vehicle().getProperty("vehicle.mileage"));
        if (!DeviceInit.JNIFindGPIBBoard())
            return String.valueOf(Math.round(miles / 8.192));
        return String.valueOf(miles);
    }

    /** Clears the flash files (the local DAT files) from the DRB's store. */
    public static boolean JNIClearSpace(int deviceNum) {
        for (File f : store().listFiles())
            if (f.isFile() && !f.getName().endsWith(".rec"))
                f.delete();
        return true;
    }

    /** Free bytes: the store's size less what its files take. */
    public static int JNIGetAvailableSpace(int deviceNum) {
        long used = 0;
        for (File f : store().listFiles())
            used += f.length();
        return (int) Math.max(0, Long.parseLong(vehicle().getProperty("drb.space")) - used);
    }
}
