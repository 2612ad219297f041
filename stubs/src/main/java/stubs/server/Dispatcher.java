/*
 * Stand-in for the program's server (part of MDSServer): the Dispatcher servlet's SERVICE=...
 * calls, each answered with a Java-serialized object built with the project's common.domain
 * classes from the catalog.
 */
package stubs.server;

import com.beltefen.slsmkt.mds2002.common.domain.CopilotInfoObjectList;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JModule;
import com.beltefen.slsmkt.mds2002.common.domain.OneDeidStates;
import com.beltefen.slsmkt.mds2002.common.domain.OneDeidStatesList;
import com.beltefen.slsmkt.mds2002.common.domain.StateInfo;
import com.beltefen.slsmkt.mds2002.common.domain.StateList;
import com.beltefen.slsmkt.mds2002.common.domain.SystemList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import stubs.Settings;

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
        if ("getFlashList".equals(service))
            return serialize(flashList(query, true));
        if ("getFlashListTA".equals(service))
            return serialize(flashList(query, false));
        if ("getFlashInfo".equals(service))
            return serialize(flashInfo(query.get("flash"), MDSServer.first(query, "LOCALE")));
        if ("postFlashMetrics".equals(service)) {
            Log.append("flash-metrics.log", query.toString());
            return serialize("0");
        }
        if ("uploadFile".equals(service)) {
            File upload = Settings.state("uploads/" + new File(MDSServer.first(query, "DIRECTORY")).getName() + "/"
                + new File(MDSServer.first(query, "FILE")).getName());
            upload.getParentFile().mkdirs();
            Files.write(upload.toPath(), body);
            return serialize("0");
        }
        if ("getModuleListInfo".equals(service))
            return serialize(moduleList(MDSServer.first(query, "SERVICECATG")));
        if ("getModuleForDeid".equals(service))
            return serialize(moduleDeids(MDSServer.first(query, "DEIDSTRING"), MDSServer.first(query, "MODULESTRING")));
        if ("getCopilotDeidInfo".equals(service))
            return serialize(deidInformation(MDSServer.first(query, "DEIDSTRING")));
        if ("getDTCList".equals(service))
            return serialize(Catalog.deids(Catalog.DTC_CLASS, null));
        if ("getSystemList".equals(service))
            return serialize(systemList());
        return null;
    }

    /** For each asked service category the list of its modules, then the (empty) list of module information. */
    static List moduleList(String categories) {
        List modules = new ArrayList();
        for (String category : categories.split(",")) {
            ArrayList forCategory = new ArrayList();
            String[] system = Catalog.row("systems.csv", 0, category.trim());
            if (system != null) {
                JModule module = new JModule();
                module.m_iServCatgy = Integer.parseInt(system[0]);
                module.m_ServCatgyShrt = system[1];
                module.m_ServCatgy = system[2];
                module.m_iVhclMdulIdent = Integer.parseInt(system[3]);
                module.m_VhclMdul = system[4];
                module.m_DeidCopilotSprt = "Y";
                forCategory.add(module);
            }
            modules.add(forCategory);
        }
        modules.add(new ArrayList());
        return modules;
    }

    /** The asked DEIDs that the module reports, then the Co-pilot information list. */
    static List moduleDeids(String deids, String module) {
        String[] system = Catalog.row("systems.csv", 3, module);
        List<String> asked = Arrays.asList(deids.split(","));
        List found = new ArrayList();
        for (Object o : Catalog.deids(null, Collections.singletonList(system[0])))
            if (asked.contains(Integer.toString(((JDeidNew) o).m_iDeidId)))
                found.add(o);
        found.add(new CopilotInfoObjectList());
        return found;
    }

    /**
     * How the recorder reads each asked DEID (one DeidInformation each, a value scaled 1:1), then
     * the states of the state DEIDs (their case values in hexadecimal text).
     */
    static List deidInformation(String deids) {
        List information = new ArrayList();
        OneDeidStatesList states = new OneDeidStatesList();
        for (String id : deids.split(",")) {
            String[] d = Catalog.row("deids.csv", 0, id.trim());
            if (d == null)
                continue;
            DeidInformation info = new DeidInformation();
            info.LDEid = info.PDEid = Long.parseLong(d[0]);
            info.ServCatgy = Integer.parseInt(Catalog.row("systems.csv", 1, d[2])[0]);
            info.ProtID = 1;
            info.RespLen = 2;
            info.MValue = 1;
            info.CoPilotSupport = "Y".toCharArray();
            information.add(info);
            List<String> codes = Catalog.list(d[12]);
            if (!codes.isEmpty()) {
                OneDeidStates one = new OneDeidStates();
                one.lDeid = info.LDEid;
                one.nNumStates = codes.size();
                one.sInfo = new StateInfo[codes.size()];
                for (int i = 0; i < codes.size(); i++) {
                    one.sInfo[i] = new StateInfo();
                    one.sInfo[i].stateId = Integer.parseInt(codes.get(i).substring(0, codes.get(i).indexOf('=')));
                    one.sInfo[i].caseValue = Integer.toHexString(one.sInfo[i].stateId).toCharArray();
                }
                one.defaultStateId = one.sInfo[0].stateId;
                states.addOneDeidStatesObject(one);
            }
        }
        information.add(states);
        return information;
    }

    /** The systems whose DTCs can be erased, and the answers of their erase state DEIDs. */
    static List systemList() {
        SystemList systems = new SystemList();
        for (String[] s : Catalog.rows("systems.csv"))
            systems.addSystem(Integer.parseInt(s[0]), s[2], Integer.parseInt(s[5]), Integer.parseInt(s[6]));
        StateList states = new StateList();
        for (String[] s : Catalog.rows("states.csv"))
            states.addState(Integer.parseInt(s[0]), s[1]);
        return new ArrayList(Arrays.asList(systems, states));
    }

    /**
     * The flashes for a VID, for the entered part numbers or for an entered TSB. A search by part
     * number ends with the Hashtable of entered part -> the part it updates to (itself when it is
     * the newest) or PART_NUMBER_DOES_NOT_HAVE_UPDATE, when withPartStatus.
     */
    static Vector flashList(Map<String, List<String>> query, boolean withPartStatus) {
        Vector flashes = new Vector();
        List<String> parts = query.get("enteredPartNumber");
        String tsb = MDSServer.first(query, "enteredTSBNumber");
        String vid = MDSServer.first(query, "VID");
        if (parts != null) {
            Hashtable status = new Hashtable();
            for (String part : parts) {
                part = part.trim().toUpperCase();
                status.put(part, "PART_NUMBER_DOES_NOT_HAVE_UPDATE");
                for (String[] f : Catalog.rows("flashes.csv"))
                    if (f[0].equalsIgnoreCase(part)) {
                        status.put(part, f[0]);
                    } else if (Catalog.list(f[2]).contains(part)) {
                        status.put(part, f[0]);
                        flashes.add(Catalog.flash(f, part));
                    }
            }
            if (withPartStatus)
                flashes.add(status);
        } else if (tsb != null) {
            for (String[] f : Catalog.rows("flashes.csv"))
                if (Catalog.list(f[7]).contains(tsb.trim()))
                    flashes.add(Catalog.flash(f, Catalog.list(f[2]).isEmpty() ? "" : Catalog.list(f[2]).get(0)));
        } else if (vid != null) {
            flashes = Catalog.flashesFor(vid);
        }
        return flashes;
    }

    /**
     * For each flash: a "part" row for each part number it supersedes on each vehicle it fits (the
     * first carrying the notes and the coordinated-change flag), then a "tsb" row for each of its
     * TSBs, whose document lies under the caller's locale.
     */
    static Vector flashInfo(List<String> flashes, String locale) {
        Vector info = new Vector();
        if (flashes == null)
            return info;
        for (String part : flashes) {
            String[] f = Catalog.row("flashes.csv", 0, part.trim());
            if (f == null)
                continue;
            boolean first = true;
            for (String old : Catalog.list(f[2]))
                for (String vid : Catalog.list(f[1])) {
                    String[] v = Catalog.row("vehicles.csv", 0, vid);
                    info.add(new FlashInfoObject(f[0], "part", old, v[1] + " " + v[2] + " " + v[3], "",
                        first ? f[10] : "", first ? f[9] : "0"));
                    first = false;
                }
            for (String number : Catalog.list(f[7])) {
                String[] t = Catalog.row("tsbs.csv", 0, number);
                info.add(new FlashInfoObject(f[0], "tsb", t[0], t[2], t[1], Catalog.tsbPath(t, locale), "0"));
            }
        }
        return info;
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
