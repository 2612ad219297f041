/*
 * Stand-in for the sign-in service (part of MDSServer): HTTP Basic credentials checked against
 * stubs/data/users.properties. A good login gets 200, an SMSESSION cookie and the user's
 * entitlements as JSON; a bad one 401.
 */
package stubs.server;

import java.util.Base64;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.Settings;

public class SignIn {

    /** The session cookies handed out, and the user of each. */
    static final Set<String> sessions = ConcurrentHashMap.newKeySet();

    /**
     * Checks "Basic base64(user:password)" and, for a DealerCONNECT user, the dealer code. Returns
     * the session token, or null when refused.
     */
    public static String login(String authorization, String dealerCode) {
        if (authorization == null || !authorization.startsWith("Basic "))
            return null;
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()));
        int colon = credentials.indexOf(':');
        if (colon < 0)
            return null;
        String user = credentials.substring(0, colon), password = credentials.substring(colon + 1);
        String entry = users().getProperty(user);
        if (entry == null)
            return null;
        String[] fields = entry.split(",", -1);
        if (!fields[0].equals(password))
            return null;
        if (!fields[1].isEmpty() && !fields[1].equalsIgnoreCase(dealerCode == null ? "" : dealerCode.trim()))
            return null;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.add(token);
        return token;
    }

    /** The user's entitlements, the application ids separated by commas. */
    public static String entitlements(String authorization) {
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()));
        String entry = users().getProperty(credentials.substring(0, credentials.indexOf(':')));
        return entry.split(",", -1)[2].replace(' ', ',');
    }

    public static String json(String entitlements) {
        return "{\"AUTH_MAIN_RESPONSE\":{\"AUTH_RESPONSE\":{\"RESPONSE_TYPE\":\"SUCCESS\",\"RESPONSE_CODE\":\"200\","
            + "\"RESPONSE_INFO\":\"User authenticated\"},\"APP_NAME\":\"TechCONNECT\",\"USER_ENTITLEMENTS\":\""
            + entitlements + "\"}}";
    }

    /** Is the request's Cookie header carrying a session this server handed out. */
    public static boolean signedIn(String cookieHeader) {
        if (cookieHeader == null)
            return false;
        for (String part : cookieHeader.split(";")) {
            part = part.trim();
            if (part.startsWith("SMSESSION=") && sessions.contains(part.substring(10)))
                return true;
        }
        return false;
    }

    static Properties users() {
        return Settings.load("users.properties");
    }
}
