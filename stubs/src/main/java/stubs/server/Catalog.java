/*
 * Stand-in for the program's server (part of MDSServer): the server's database, read from the
 * CSV files in stubs/data/catalog, and the serialized objects the client caches that are built
 * from it (year/model/engine tree, base templates, template names, DTC map, DRB versions).
 */
package stubs.server;

import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.domain.JControllerScale;
import com.beltefen.slsmkt.mds2002.common.domain.JDRBVersion;
import com.beltefen.slsmkt.mds2002.common.domain.JDeidNew;
import com.beltefen.slsmkt.mds2002.common.domain.JServCatg;
import com.beltefen.slsmkt.mds2002.common.domain.JStateObject;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateNamesObject;
import com.beltefen.slsmkt.mds2002.common.domain.JTemplateObject;
import com.beltefen.slsmkt.mds2002.common.domain.YMEObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

import stubs.Settings;

public class Catalog {

    /** The rows of a catalog file, comment lines left out; each row's fields, trimmed. */
    public static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(Settings.data("catalog/" + name)))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#"))
                    continue;
                String[] fields = line.split(",", -1);
                for (int i = 0; i < fields.length; i++)
                    fields[i] = fields[i].trim();
                rows.add(fields);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static String[] row(String name, int column, String value) {
        for (String[] row : rows(name))
            if (row[column].equalsIgnoreCase(value))
                return row;
        return null;
    }

    static List<String> list(String field) {
        return field.isEmpty() ? new ArrayList<>() : Arrays.asList(field.split("\\|"));
    }

    /** year -> model -> engine -> YMEObject, as the flash panel's combo boxes read it. */
    public static TreeMap yme() {
        TreeMap years = new TreeMap();
        for (String[] v : rows("vehicles.csv")) {
            TreeMap models = (TreeMap) years.computeIfAbsent(v[1], k -> new TreeMap());
            TreeMap engines = (TreeMap) models.computeIfAbsent(v[2], k -> new TreeMap());
            engines.put(v[3], new YMEObject(v[1], v[2], v[3], Long.parseLong(v[0])));
        }
        return years;
    }

    /** "year@model@engine@sales code" of a vehicle. */
    public static String ymeString(String[] vehicle) {
        return vehicle[1] + "@" + vehicle[2] + "@" + vehicle[3] + "@" + vehicle[4];
    }

    /** The server's path of a TSB document, under the locale's folder (en_US when none is given). */
    public static String tsbPath(String[] tsb, String locale) {
        return "/service/mds2002/content/tsb/" + (locale == null || locale.isEmpty() ? "en_US" : locale) + "/" + tsb[3];
    }

    /** The server's path of a flash file (the program puts its domain in front); its name is the part number. */
    public static String flashPath(String part) {
        return "/service/mds2002/content/flash/" + part + ".flbin";
    }

    public static FlashListObject flash(String[] f, String oldPart) {
        byte[] file = Content.flashFile(f[0]);
        FlashListObject flash = new FlashListObject(salesCodes(f), f[0], f[3], f[4], oldPart, flashPath(f[0]),
            Content.checksum(file), file.length);
        flash.FMS_module = f[5];
        flash.flashClassification = f[8];
        return flash;
    }

    private static String salesCodes(String[] f) {
        StringBuilder codes = new StringBuilder();
        for (String vid : list(f[1])) {
            String code = row("vehicles.csv", 0, vid)[4];
            if (codes.indexOf(code) < 0)
                codes.append(codes.length() > 0 ? " " : "").append(code);
        }
        return codes.toString();
    }

    /** The flashes that apply to a vehicle. */
    public static Vector flashesFor(String vid) {
        Vector flashes = new Vector();
        for (String[] f : rows("flashes.csv"))
            if (list(f[1]).contains(vid))
                flashes.add(flash(f, list(f[2]).isEmpty() ? "" : list(f[2]).get(0)));
        return flashes;
    }

    static JDeidNew deid(String[] d) {
        JDeidNew deid = new JDeidNew();
        deid.m_iDeidId = Integer.parseInt(d[0]);
        deid.m_szDeid = d[1];
        deid.m_szServCatgyShrt = d[2];
        deid.m_iDeidCls = Integer.parseInt(d[3]);
        deid.m_szDeidDataTyp = d[4];
        deid.m_iDeidDataTyp = d[4].equals("STATE") ? 2 : 1;
        deid.m_szUnitOfMeas = d[5];
        deid.m_szUnitOfMeasAbbrev = d[6];
        deid.m_szDeidMetMeas = d[6];
        deid.m_dDeidMetMult = Float.parseFloat(d[7]);
        deid.m_dDeidMetOffset = Float.parseFloat(d[8]);
        deid.m_szDeidGrphblInd = d[9];
        deid.m_szDeidDrbSprt = "Y";
        deid.m_szDeidCopilotSprt = "Y";
        deid.m_szDeidBeaSprt = "N";
        JControllerScale scale = new JControllerScale();
        scale.grphminm = scale.grphabsolminm = scale.grphpassminm = Float.parseFloat(d[10]);
        scale.grphmax = scale.grphabsolmax = scale.grphpassmax = Float.parseFloat(d[11]);
        deid.setDeidScaleObject(scale);
        List states = new ArrayList();
        for (String s : list(d[12])) {
            JStateObject state = new JStateObject();
            state.cdeid = deid.m_iDeidId;
            state.cstates = Integer.parseInt(s.substring(0, s.indexOf('=')));
            state.stateABRV = state.stateABRV2 = state.stateVHCLSAE = s.substring(s.indexOf('=') + 1);
            states.add(state);
        }
        deid.setJStateObject(states);
        return deid;
    }

    /** One base template for each row of templates.csv, holding the DEIDs of its systems. */
    public static List baseTemplates() {
        List templates = new ArrayList();
        for (String[] t : rows("templates.csv")) {
            JTemplateObject template = new JTemplateObject();
            template.setTemplateIndex(Integer.parseInt(t[0]));
            template.setTemplateName(t[1]);
            List services = new ArrayList();
            List deids = new ArrayList();
            for (String system : list(t[2])) {
                String code = system.substring(0, system.indexOf('='));
                JServCatg service = new JServCatg();
                service.m_iToolTmplt = Integer.parseInt(t[0]);
                service.m_iServCatgy = Integer.parseInt(row("systems.csv", 1, code)[0]);
                service.m_szServCatgyShrt = code;
                service.m_szServCatgy = system.substring(system.indexOf('=') + 1);
                services.add(service);
                for (String[] d : rows("deids.csv"))
                    if (d[2].equals(code) && !d[3].equals(DTC_CLASS)) {
                        JDeidNew deid = deid(d);
                        deid.m_iToolTmplt = service.m_iToolTmplt;
                        deid.m_iServCatgy = service.m_iServCatgy;
                        deid.m_szServCatgy = service.m_szServCatgy;
                        deids.add(deid);
                    }
            }
            template.setServCtgVct(services);
            template.setDeidNewVct(deids);
            templates.add(template);
        }
        return templates;
    }

    /** The names of the base templates, in the same order. */
    public static List templateNames() {
        List names = new ArrayList();
        for (String[] t : rows("templates.csv")) {
            JTemplateNamesObject name = new JTemplateNamesObject();
            name.templateid = Integer.parseInt(t[0]);
            name.templatename = t[1];
            names.add(name);
        }
        return names;
    }

    public static Properties versions() {
        return stubs.Settings.load("catalog/versions.properties");
    }

    /** The DEID class of the DTC DEIDs, which the live display downloads after the template's. */
    public static final String DTC_CLASS = "8";

    /** The number the DRB reports for a DTC: its letter in the top two bits (P, C, B, U), then its hex digits. */
    public static int dtcNumber(String code) {
        return ("PCBU".indexOf(code.charAt(0)) << 14) | Integer.parseInt(code.substring(1), 16);
    }

    /** DTC number (decimal) -> {module, code, hex digits, description, "", ""}, as the DTC panel reads it. */
    public static TreeMap dtcMap() {
        TreeMap map = new TreeMap();
        for (String[] d : rows("dtcs.csv"))
            map.put(Integer.toString(dtcNumber(d[0])), new String[] {"", d[0], d[0].substring(1), d[1], "", ""});
        return map;
    }

    /** The DEIDs of the given class and service categories (all when systems is null). */
    public static List deids(String deidClass, List<String> systems) {
        List deids = new ArrayList();
        for (String[] d : rows("deids.csv")) {
            String category = row("systems.csv", 1, d[2])[0];
            if (d[3].equals(deidClass) == (deidClass != null) && (systems == null || systems.contains(category)))
                deids.add(deid(d));
        }
        return deids;
    }

    /** The version table the client keeps at MDS_CLIENT_DRB_VERSION_LOC. */
    public static Hashtable drbVersions() {
        Properties v = versions();
        JDRBVersion drb = new JDRBVersion();
        drb.setDRBVersion(Double.parseDouble(v.getProperty("drb.version")));
        drb.setBROMVersion(Double.parseDouble(v.getProperty("drb.brom")));
        drb.setCopilotVersion(Double.parseDouble(v.getProperty("copilot.version")));
        drb.setCopilotVersionPath(v.getProperty("copilot.image"));
        drb.setDRBVersionPath(v.getProperty("drb.param"));
        drb.setXFIRVersion(Double.parseDouble(v.getProperty("xfir.version")));
        drb.setXFIRVersionPath(v.getProperty("xfir.param"));
        drb.setSPRTVersion(Double.parseDouble(v.getProperty("sprt.version")));
        drb.setSPRTVersionPath(v.getProperty("sprt.param"));
        drb.setMUTCardVersion(Double.parseDouble(v.getProperty("mut.version")));
        drb.setMUTCardVersionPath(v.getProperty("mut.param"));
        drb.setSCRD1Version(Double.parseDouble(v.getProperty("scrd1.version")));
        drb.setSCRD1VersionPath(v.getProperty("scrd1.param"));
        drb.setSCRD2Version(Double.parseDouble(v.getProperty("scrd2.version")));
        drb.setSCRD2VersionPath(v.getProperty("scrd2.param"));
        Hashtable table = new Hashtable();
        table.put("DRB Version", drb);
        return table;
    }
}
