/*
 * Stand-in for the program's server (part of MDSServer): the Dispatcher servlet's SERVICE=...
 * calls, each answered with a Java-serialized object built with the project's common.domain
 * classes from the catalog.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Dispatcher {

    static String contentRoot() {
        return "http://127.0.0.1:" + MDSServer.port();
    }

    public static byte[] serialize(Object... objects) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            for (Object o : objects)
                out.writeObject(o);
        }
        return bytes.toByteArray();
    }

    /** The reply to one call, or null for a service this server does not know. */
    public static byte[] service(Map<String, List<String>> query, byte[] body) throws IOException {
        String service = MDSServer.first(query, "SERVICE");
        if ("getVINInfoAndFlashList".equals(service))
            return serialize(vinInfo(MDSServer.first(query, "VIN")));
        return null;
    }

    /**
     * [vid, "year@model@engine@sales code" or an error code, the VIN, the vehicle's flashes]. An
     * unknown VIN gives code 1 (not in the database), a VIN that is not 17 characters code 3.
     */
    static Vector vinInfo(String vin) {
        Vector info = new Vector();
        vin = vin == null ? "" : vin.trim().toUpperCase();
        String[] known = Catalog.row("vins.csv", 0, vin);
        if (vin.length() != 17 || known == null) {
            info.add("0");
            info.add(vin.length() != 17 ? "3" : "1");
            info.add(vin);
            info.add(new Vector());
            return info;
        }
        String[] vehicle = Catalog.row("vehicles.csv", 0, known[1]);
        info.add(vehicle[0]);
        info.add(Catalog.ymeString(vehicle));
        info.add(vin);
        info.add(Catalog.flashesFor(vehicle[0]));
        return info;
    }
}
