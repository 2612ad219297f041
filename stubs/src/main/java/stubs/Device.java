/*
 * Stand-in for the vehicle scan device: the native VehicleInterface (GPIB) library built here
 * forwards every native method of DeviceNativeInterfaceImpl to the static method of the same name
 * below (SerialInterface to SerialDevice, which keeps them but for the odometer over the serial
 * bus). It simulates one DRB III, read from vehicle.properties, connected
 * to one vehicle: its version, VIN, mileage and the DRB message feed; what it changes (its file
 * store) lives in the "device" folder of the state folder.
 */
package stubs;

import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.client.tools.DataFrame;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessages;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceVersionInfo;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIDRBMessageObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIObserver;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import stubs.server.Catalog;

public class Device {

    static final String FILE = "vehicle.properties";
    static final int CONNECT = 109, DONE = 101, BUSY = 115;

    private static final BlockingQueue<DRBMessages> messages = new LinkedBlockingQueue<>();
    private static Thread feed = null;

    static Properties vehicle() {
        return Settings.load(FILE);
    }

    static File store() {
        return store(0);
    }

    /** The file store of a device: 0 the DRB III, 1 the SRT, 2 the Co-pilot, 3 the hands-free module. */
    static File store(int deviceNum) {
        File store = Settings.state(new String[] {"device", "srt", "copilot", "hfm"}[deviceNum] + "/x").getParentFile();
        store.mkdirs();
        return store;
    }

    /** The FLUPDATE header last put on the DRB: which flashes to check and program. */
    private static String flupdate = "";

    private static long posted = 0, delivered = 0;

    /** Queues a DRB message for the feed; the observer gets them in order. */
    static synchronized void post(int code, String text) {
        DRBMessages message = new DRBMessages();
        message.setDrbMessageInt(code);
        message.setDrbMessage(text);
        messages.add(message);
        posted++;
    }

    /** Waits (a few seconds at most) until the feed has handed over every message posted so far. */
    static void awaitDelivered() {
        long target;
        synchronized (Device.class) {
            target = posted;
        }
        for (int i = 0; i < 100 && feed != null; i++) {
            synchronized (Device.class) {
                if (delivered >= target)
                    return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Queues messages after a delay, as the DRB reports the end of work it does on its own. */
    static void postLater(final int... codes) {
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            for (int code : codes)
                post(code, "");
        });
        later.setDaemon(true);
        later.start();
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
                    while (true) {
                        observer.sendDRBMessage(messages.take());
                        synchronized (Device.class) {
                            delivered++;
                        }
                    }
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
        info.version = Float.parseFloat(v.getProperty(deviceNum == 2 ? "copilot.version" : "drb.version"));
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

    /** The odometer in miles, as the DRB reports it over GPIB (SerialDevice: over the serial bus). */
    public static String JNIReadMileage(int deviceNum, int[] ids, int size) {
        if (!JNIMeasureKeyOn(deviceNum))
            return "";
        return vehicle().getProperty("vehicle.mileage");
    }

    /**
     * Clears the flash files (PART.flbin, PART.flpart, PART.efd, MODULE.fms) from the DRB's store;
     * its recordings, recording specification, template and update images stay.
     */
    public static boolean JNIClearSpace(int deviceNum) {
        for (File f : store().listFiles((dir, name) -> name.matches(".*\\.(flbin|flpart|efd|fms)")))
            f.delete();
        return true;
    }

    /** Copies a file from the PC into the device's store under the destination's name, reporting the progress in percent. */
    public static boolean JNIDownloadFile(int deviceNum, String source, String destination) {
        File from = new File(source);
        if (!from.isFile() || !JNICheckConnectionStatus(deviceNum))
            return false;
        try {
            java.nio.file.Files.copy(from.toPath(), new File(store(deviceNum), new File(destination).getName()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            return false;
        }
        // the progress reaches the program while the copy runs
        post(50, "");
        post(100, "");
        awaitDelivered();
        return true;
    }

    public static boolean JNIPutFLUpdate(int deviceNum, String header) {
        flupdate = header == null ? "" : header;
        return true;
    }

    /** Sum of the bytes modulo 65536, as the flash files' checksums are made. */
    static int checksum(File file) {
        try {
            int sum = 0;
            for (byte b : java.nio.file.Files.readAllBytes(file.toPath()))
                sum = (sum + (b & 0xff)) & 0xffff;
            return sum;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /**
     * Checks each flash file the FLUPDATE header names (file~checksum in hex) against the file in
     * the store; a moment later it reports 116 when all match, 108 when one differs, then 101.
     */
    public static boolean JNIValidateChecksum(int deviceNum) {
        String[] fields = flupdate.split("~");
        boolean good = true;
        for (int i = 0; i + 1 < fields.length; i++) {
            File file = new File(store(deviceNum), fields[i].trim());
            if (!fields[i].trim().isEmpty() && file.isFile()) {
                try {
                    good &= Integer.parseInt(fields[i + 1].trim(), 16) == checksum(file);
                } catch (NumberFormatException e) {
                    good = false;
                }
            }
        }
        postLater(good ? 116 : 108, DONE);
        return good;
    }

    /** The (old part, new part) pairs the FLUPDATE header picks: ~~OLD~NEW~FILE~... */
    static java.util.List<String[]> picked() {
        java.util.List<String[]> parts = new java.util.ArrayList<>();
        String[] fields = flupdate.split("~", -1);
        for (int i = 0; i + 3 < fields.length; i++)
            if (fields[i].isEmpty() && !fields[i + 1].isEmpty() && fields[i + 3].contains("."))
                parts.add(new String[] {fields[i + 1].trim(), fields[i + 2].trim()});
        return parts;
    }

    /**
     * Programs the vehicle's controller that runs a picked old part with the new part: 107, the
     * progress in percent, then 117 and the controller's new part number, or 118 when the key is
     * off or no controller runs the old part.
     */
    public static boolean JNIUpdateControllerFlash(int deviceNum) {
        final Properties v = vehicle();
        String controller = null, part = null;
        for (String[] pair : picked())
            for (String c : v.getProperty("vehicle.controllers").split(","))
                if (v.getProperty("vehicle." + c.trim(), "").equalsIgnoreCase(pair[0])) {
                    controller = c.trim();
                    part = pair[1];
                }
        if (!JNIMeasureKeyOn(deviceNum) || controller == null) {
            post(118, "Controller update failed");
            return false;
        }
        post(107, "Start programming");
        for (int percent = 10; percent <= 100; percent += 10)
            post(percent, "");
        v.setProperty("vehicle." + controller, part);
        Settings.save(v, FILE);
        post(117, "Flash complete");
        return true;
    }

    /** The controllers' part numbers, one 113 message each, then 101. */
    public static boolean JNIReadMultiPartID(int deviceNum) {
        if (!JNIMeasureKeyOn(deviceNum))
            return false;
        Properties v = vehicle();
        for (String c : v.getProperty("vehicle.controllers").split(","))
            post(113, v.getProperty("vehicle." + c.trim()));
        post(DONE, "");
        return true;
    }

    /** The first controller's part number. */
    public static String JNIReadPartID(int deviceNum, int[] ids, int size) {
        if (!JNIMeasureKeyOn(deviceNum))
            return null;
        Properties v = vehicle();
        return v.getProperty("vehicle." + v.getProperty("vehicle.controllers").split(",")[0].trim());
    }

    /** The Bluetooth inquiry: 0 when the vehicle's hands-free module answers, 2 when none does. */
    public static int JNIQueryBluetoothaddr(int deviceNum) {
        return JNIMeasureKeyOn(0) && Boolean.parseBoolean(vehicle().getProperty("vehicle.bluetooth")) ? 0 : 2;
    }

    /** Free bytes: the store's size less what its files take. */
    public static int JNIGetAvailableSpace(int deviceNum) {
        long used = 0;
        for (File f : store().listFiles())
            used += f.length();
        return (int) Math.max(0, Long.parseLong(vehicle().getProperty("drb.space")) - used);
    }

    /** The DEIDs the last download validated, in the order of the live frames' values. */
    private static String[][] liveDeids = new String[0][];
    private static Thread live = null;

    /** The catalog row of a DEID the vehicle reports: its system's module is one of the vehicle's controllers. */
    static String[] supported(int id) {
        String[] deid = Catalog.row("deids.csv", 0, Integer.toString(id));
        if (deid == null)
            return null;
        String module = Catalog.row("systems.csv", 1, deid[2])[4];
        for (String c : vehicle().getProperty("vehicle.controllers").split(","))
            if (c.trim().equals(module))
                return deid;
        return null;
    }

    /** Keeps the DEIDs (id, class, data type) the vehicle reports and answers their ids. */
    public static int[] JNIDownloadAndValidateDEIDs(int deviceNum, int duration, int[][] deids, int count) {
        java.util.List<String[]> valid = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            String[] deid = supported(deids[i][0]);
            if (deid != null)
                valid.add(deid);
        }
        liveDeids = valid.toArray(new String[0][]);
        int[] ids = new int[liveDeids.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = Integer.parseInt(liveDeids[i][0]);
        return ids;
    }

    /** Frames per second the live display sends. */
    public static float JNICalibrateFrame(int deviceNum) {
        return 5f;
    }

    /** One value of a DEID at a time: a numeric one swings between its limits, a state stays, a DTC slot holds a stored code. */
    static float value(String[] deid, long millis, int dtcSlot, String[] dtcs) {
        if (deid[3].equals(Catalog.DTC_CLASS))
            return dtcSlot < dtcs.length ? Catalog.dtcNumber(dtcs[dtcSlot]) : 0;
        String[] range = deid[13].split("~");
        if (range.length == 1)
            return Float.parseFloat(range[0]);
        float min = Float.parseFloat(range[0]), max = Float.parseFloat(range[1]);
        double phase = millis / 4000.0 * 2 * Math.PI + Integer.parseInt(deid[0]);
        return (float) (min + (max - min) * (0.5 + 0.5 * Math.sin(phase)));
    }

    /** Sends a DataFrame of the validated DEIDs' values to the observer five times a second until stopped. */
    public static synchronized boolean JNIStartLiveDisplay(int deviceNum, final JNIObserver observer, Object data) {
        JNIStopDisplay(deviceNum);
        final String[][] deids = liveDeids;
        live = new Thread("live display") {
            public void run() {
                while (live == this) {
                    String list = vehicle().getProperty("vehicle.dtcs", "").trim();
                    String[] dtcs = list.isEmpty() ? new String[0] : list.split(",");
                    long now = System.currentTimeMillis();
                    float[] values = new float[deids.length];
                    for (int i = 0, slot = 0; i < deids.length; i++)
                        values[i] = value(deids[i], now, deids[i][3].equals(Catalog.DTC_CLASS) ? slot++ : 0, dtcs);
                    DataFrame frame = new DataFrame();
                    frame.setTimeStamp(now);
                    frame.setDeidValues(values);
                    observer.getToolsFrame(frame);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        live.setDaemon(true);
        live.start();
        return true;
    }

    public static synchronized boolean JNIStopDisplay(int deviceNum) {
        if (live != null)
            live.interrupt();
        live = null;
        return true;
    }

    public static boolean JNIFreezeDisplay(int deviceNum) {
        return JNIStopDisplay(deviceNum);
    }

    /**
     * Reads a system's erase state DEID: the pre-erase one answers whether DTCs are stored (state
     * 1) or not (0); the erase one clears the vehicle's DTCs and answers 2.
     */
    public static long JNIEraseDTCDeids(int deviceNum, long deid) {
        Properties v = vehicle();
        String[] preErase = Catalog.row("systems.csv", 5, Long.toString(deid));
        if (preErase != null)
            return v.getProperty("vehicle.dtcs", "").trim().isEmpty() ? 0 : 1;
        v.setProperty("vehicle.dtcs", "");
        Settings.save(v, FILE);
        return 2;
    }

    private static String volume = "";

    public static boolean JNIMountVolume(int deviceNum, String name) {
        volume = name;
        return true;
    }

    /** Keeps the recording specification (what the DRB records, and when) in the store's recspec.properties. */
    public static boolean JNIDownloadRecSpec(int deviceNum, RecordingSpecification rec, ECPTemplateData template) {
        Properties spec = new Properties();
        spec.setProperty("volume", volume);
        spec.setProperty("vin", new String(rec.VIN));
        spec.setProperty("template", new String(rec.templateName).trim());
        StringBuilder deids = new StringBuilder(), modules = new StringBuilder();
        for (int i = 0; i < rec.numDEIDs; i++)
            deids.append(i > 0 ? "," : "").append(rec.pDEIDs[i]);
        for (int i = 0; i < rec.numModules; i++)
            modules.append(i > 0 ? "," : "").append(rec.pModuleIDs[i]);
        spec.setProperty("deids", deids.toString());
        spec.setProperty("modules", modules.toString());
        spec.setProperty("secondsTotal", Integer.toString(rec.secondsTotal));
        spec.setProperty("secondsAfter", Integer.toString(rec.secondsAfter));
        spec.setProperty("triggers", (int) rec.numDTCTrig + "," + (int) rec.numSigTrig + "," + (int) rec.numSwitchTrig);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(store(deviceNum), "recspec.properties"))) {
            spec.store(out, "recording specification");
            // with the specification in place the vehicle soon makes a recording: an event that keeps its start time
            java.nio.file.Files.write(new File(store(deviceNum), "EVENT1.evt").toPath(),
                Long.toString(System.currentTimeMillis()).getBytes());
            // the Co-pilot takes the template's zip with its event report template
            if (template != null && template.templateBuffer != null)
                java.nio.file.Files.write(new File(store(deviceNum), "template.zip").toPath(), template.templateBuffer);
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }

    /** Puts the DRB's update loader (Sd.mot) in place; the DRB then takes its images over the serial cable. */
    public static boolean JNILoadDRBUpdateProgram(String fileName) {
        return JNICheckConnectionStatus(0);
    }

    /** Serial update of one image: the loader writes it to the DRB's store, reporting its progress. */
    public static boolean JNIExecuteDRBUpdateProgram(int deviceNum, String source, String volume, int size) {
        return JNIDownloadFile(deviceNum, source, volume) && programmed(deviceNum, source);
    }

    /** GPIB update of one image: it goes to the store, then the DRB reports it done. */
    public static boolean JNIDownloadDeviceUpdate(int deviceNum, String source, String destination) {
        if (!JNIDownloadFile(deviceNum, source, destination) || !programmed(deviceNum, source))
            return false;
        downloaded = new File(store(deviceNum), new File(destination).getName());
        postLater(DONE);
        return true;
    }

    /** An image programmed into the DRB III: it then reports the version the image's first line names, where one does. */
    static boolean programmed(int deviceNum, String image) {
        try {
            String header = firstLine(new File(image));
            if (deviceNum == 0 && header != null && header.startsWith("VERSION="))
                takeVersion("drb.version", header);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The image last downloaded over GPIB, which a check on its area ("s;CHECKSUM;AREA;SIZE;") reads. */
    private static File downloaded = null;

    /**
     * A command to the DRB's update program ("UPDp"): "s;CHECKSUM;NAME;SIZE;" answers 108 when the
     * store's copy of NAME (for an area, the image just downloaded into it) has another checksum
     * (or is missing) and 101 when it matches; the others ("g;AREA;", "g;base;") are done at once
     * (101).
     */
    public static boolean JNIReprogramDevice(int deviceNum, String program, String command) {
        if (deviceNum == 2 && command.isEmpty())
            return updateCopilot(program);
        if (!JNICheckConnectionStatus(deviceNum))
            return false;
        // busy until it answers, so that the program's wait for the answer does not end on the last one
        post(BUSY, "");
        awaitDelivered();
        String[] f = command.split(";");
        if (f[0].equals("s") && f.length > 2) {
            File image = new File(store(deviceNum), f[2]);
            if (!image.isFile() && downloaded != null)
                image = downloaded;
            boolean same = image.isFile() && checksum(image) == Integer.parseInt(f[1], 16);
            postLater(same ? DONE : 108);
        } else {
            postLater(DONE);
        }
        return true;
    }

    /**
     * Writes the flash card in the DRB's slot from the PC's card image (tm.crd): the image and the
     * card's size (2, 4 or 8 MB; 10 for an SRAM card) land in the store's folder "card", and the
     * DRB reports the card software's type and version that the image's first line names.
     */
    public static boolean JNIUpdateFlashCard(String source, String name, int cardSize) {
        if (!JNICheckConnectionStatus(0))
            return false;
        File card = new File(store(0), "card");
        card.mkdirs();
        try {
            java.nio.file.Files.copy(new File(source).toPath(), new File(card, name).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            java.nio.file.Files.write(new File(card, "card.properties").toPath(), ("size=" + cardSize + "\n").getBytes());
            // the DRB III then reports the card's type and version from its first line
            String header = firstLine(new File(source));
            if (header != null && header.startsWith("CARD=")) {
                Properties v = vehicle();
                v.setProperty("drb.cardType", header.substring(5, header.indexOf(';')));
                v.setProperty("drb.scard", header.substring(header.indexOf("VERSION=") + 8));
                Settings.save(v, FILE);
            }
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }

    /** The Co-pilot takes the software image (a PC file): into its store, and its version from the image's first line. */
    static boolean updateCopilot(String image) {
        File from = new File(image);
        try {
            String header = firstLine(from);
            if (header == null || !header.startsWith("VERSION="))
                return false;
            java.nio.file.Files.copy(from.toPath(), new File(store(2), "copilot.bin").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            takeVersion("copilot.version", header);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The device reports from now on the version an image's first line names ("VERSION=2.40"). */
    static void takeVersion(String setting, String header) {
        Properties v = vehicle();
        v.setProperty(setting, header.substring(8));
        Settings.save(v, FILE);
    }

    /** The first line of an update image, where the server names what it is. */
    static String firstLine(File image) throws java.io.IOException {
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.FileReader(image))) {
            return in.readLine();
        }
    }

    /** The loader reports the serial update finished; the DRB restarts with its new images. */
    public static boolean JNISendDoneCommand() {
        return true;
    }

    public static boolean JNIRestartDevice(int deviceNum) {
        return JNICheckConnectionStatus(deviceNum);
    }

    /**
     * Copies a file of the device's store to the PC (fileLocation is the PC's path); the Co-pilot's
     * template (its template.zip) is asked for as "~~TEMPLATE~~".
     */
    public static boolean JNIGetFile(int deviceNum, String fileLocation, String fileName) {
        File from = new File(store(deviceNum), fileName.equals("~~TEMPLATE~~") ? "template.zip" : new File(fileName).getName());
        if (!from.isFile())
            return false;
        try {
            java.nio.file.Files.copy(from.toPath(), new File(fileLocation).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }

    /** Deletes a file of the device's store; a recording is named by its event (EVENT1 is EVENT1.evt). */
    public static boolean JNIDeleteFile(int deviceNum, String fileName, String destination) {
        File file = new File(store(deviceNum), new File(fileName).getName());
        return file.isFile() ? file.delete() : new File(file.getPath() + ".evt").delete();
    }

    /** The recordings (events) in the device's store. */
    public static RecordingListData JNIGetListofRecordingFiles(int deviceNum) {
        File[] events = store(deviceNum).listFiles((dir, name) -> name.endsWith(".evt"));
        java.util.Arrays.sort(events);
        RecordingListData list = new RecordingListData();
        list.fileName = new String[events.length];
        list.fileSize = new int[events.length];
        for (int i = 0; i < events.length; i++) {
            list.fileName[i] = events[i].getName().substring(0, events[i].getName().length() - 4);
            list.fileSize[i] = (int) events[i].length();
        }
        return list;
    }

    /** The recording specification the store keeps, or null. */
    public static RecordingSpecification JNIUploadRecSpec(int deviceNum) {
        File file = new File(store(deviceNum), "recspec.properties");
        if (!file.isFile())
            return null;
        Properties spec = new Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            spec.load(in);
        } catch (java.io.IOException e) {
            return null;
        }
        RecordingSpecification rec = new RecordingSpecification();
        rec.VIN = spec.getProperty("vin").toCharArray();
        rec.templateName = spec.getProperty("template").toCharArray();
        String[] deids = spec.getProperty("deids").split(","), modules = spec.getProperty("modules").split(",");
        rec.numDEIDs = deids.length;
        rec.pDEIDs = new int[deids.length];
        for (int i = 0; i < deids.length; i++)
            rec.pDEIDs[i] = Integer.parseInt(deids[i]);
        rec.numModules = (char) modules.length;
        rec.pModuleIDs = new short[modules.length];
        for (int i = 0; i < modules.length; i++)
            rec.pModuleIDs[i] = Short.parseShort(modules[i]);
        rec.secondsTotal = (char) Integer.parseInt(spec.getProperty("secondsTotal"));
        rec.secondsAfter = (char) Integer.parseInt(spec.getProperty("secondsAfter"));
        return rec;
    }

    /**
     * The event data of a recording: five frames a second over the specification's seconds, each
     * DEID's values computed as the live display computes them from the event's start; a DEID the
     * vehicle does not report is marked not available.
     */
    public static ECPEventData JNIUploadEventData(int deviceNum, String event, String location, RecordingSpecification rec,
            DeidInformation[] deids, int bootSequence) {
        File file = new File(store(deviceNum), event + ".evt");
        if (!file.isFile())
            return null;
        long start;
        try {
            start = Long.parseLong(new String(java.nio.file.Files.readAllBytes(file.toPath())).trim());
        } catch (java.io.IOException e) {
            return null;
        }
        // the DRB records by the specification it holds
        RecordingSpecification held = JNIUploadRecSpec(deviceNum);
        if (held != null)
            rec = held;
        int frames = rec.secondsTotal * 5;
        for (DeidInformation deid : deids) {
            String[] row = supported((int) deid.LDEid);
            deid.NotAvail = row == null ? 1 : 0;
            deid.Data = new float[frames];
            for (int f = 0; row != null && f < frames; f++)
                deid.Data[f] = value(row, start + f * 200L, 0, new String[0]);
        }
        ECPEventData data = new ECPEventData();
        try {
            set(data, "fileName", event.toCharArray());
            set(data, "lFrameTime", 200L);
            set(data, "wFrameSize", deids.length * 4);
            set(data, "wNumOfFrames", frames);
            set(data, "wStartingFrame", 0);
            set(data, "wEndingFrame", frames - 1);
            set(data, "wTriggerFrame", (rec.secondsTotal - rec.secondsAfter) * 5);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return data;
    }

    /** ECPEventData keeps its fields to its package; the native library wrote them directly. */
    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
