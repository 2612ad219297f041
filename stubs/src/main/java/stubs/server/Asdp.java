/*
 * Stand-in for the program's server (part of MDSServer): the ASDP JSON flash services that the
 * program uses when signed in on TechAuthority (app mode 2), from the same catalog as the
 * Dispatcher's calls. The caller's X-App-Jwt must be a session the sign-in handed out.
 */
package stubs.server;

import com.beltefen.slsmkt.mds2002.common.domain.FlashInfoObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Asdp {

    static final String FLASH_LIST = "/asdp/flash/v1/flashList", FLASH_INFO = "/asdp/flash/v1/flashInfo";

    public static boolean signedIn(String jwt) {
        return jwt != null && SignIn.sessions.contains(jwt.trim());
    }

    /** The reply to a POSTed JSON request, or null for an unknown path. */
    public static String service(String path, String request) {
        JSONObject in = new JSONObject(request);
        if (path.equals(FLASH_LIST)) {
            Map<String, List<String>> query = new LinkedHashMap<>();
            // a key given more than once (the part numbers read from a vehicle) holds an array
            for (String key : new String[] {"enteredPartNumber", "enteredTSBNumber"})
                if (in.has(key)) {
                    JSONArray values = in.optJSONArray(key);
                    if (values == null)
                        values = new JSONArray().put(in.getString(key));
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < values.length(); i++)
                        list.add(values.getString(i));
                    query.put(key, list);
                }
            if (in.has("yme"))
                query.put("VID", new ArrayList<>(Arrays.asList(in.getString("yme"))));
            JSONArray items = new JSONArray();
            for (Object o : Dispatcher.flashList(query, false)) {
                FlashListObject f = (FlashListObject) o;
                items.put(new JSONObject().put("newPartNumber", f.newPartNumber).put("checkSum", String.valueOf(f.checkSum))
                    .put("path", Dispatcher.contentRoot() + f.path).put("calibration", f.calibration).put("fmsmodule", f.FMS_module)
                    .put("type", f.type).put("engSalesCode", f.eng_Sales_Code).put("size", String.valueOf(f.size))
                    .put("flashClassification", f.flashClassification));
            }
            return new JSONObject().put("Item", items).toString();
        }
        if (path.equals(FLASH_INFO)) {
            Vector info = Dispatcher.flashInfo(Arrays.asList(in.getString("flash")), in.optString("locale", null));
            JSONArray items = new JSONArray();
            for (Object o : info) {
                FlashInfoObject f = (FlashInfoObject) o;
                boolean tsb = f.partTSBFlag.equals("tsb");
                // the program opens a PDF from ASDP by its whole URL, and a page by its path
                String url = tsb && !f.notesOrTSBurl.endsWith("htm") ? Dispatcher.contentRoot() + f.notesOrTSBurl : f.notesOrTSBurl;
                items.put(new JSONObject().put("tsbDate", f.TSBDate).put("newPartNumber", f.newPartNumber)
                    .put("partTSBFlag", f.partTSBFlag.toUpperCase()).put("oldPartOrTSB", f.oldPartOrTSB)
                    .put("coordinatedComponentChange", f.coordinatedComponentChange).put("notesOrTSBurl", url)
                    .put("tsburl", tsb ? url : "").put("vehicleOrTSBDescription", f.vehicleOrTSBDescription)
                    .put("tsbDescription", tsb ? f.vehicleOrTSBDescription : ""));
            }
            return new JSONObject().put("item", items).toString();
        }
        return null;
    }
}
