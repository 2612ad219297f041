/*
 * Example of 002_ui's UIFHttp (README): signs in to the sign-in stand-in for an SMSESSION cookie,
 * GETs the server's yme.ser and lists its years, then POSTs serialized objects to the Dispatcher's
 * uploadFile service, which keeps them in <state>/uploads/examples/uifhttp.ser and answers "0".
 * Both requests carry the cookie as ui/ui.properties names it.
 *   bash stubs/run.sh stubs.examples.UIFHttpExample [user password dealer code]
 */
package stubs.examples;

import com.beltefen.dealerconnect.ui.http.UIFHttp;

import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import stubs.server.MDSServer;

public class UIFHttpExample {

    public static void main(String[] args) throws Exception {
        String server = "http://127.0.0.1:" + MDSServer.port();
        String[] login = args.length == 3 ? args : new String[] {"tech01", "drb3pass", "99970"};
        HttpURLConnection signIn = (HttpURLConnection) new URL(server
            + "/dcws/commonauth/LoginService/v1?appId=APP_ID&dealercode=" + login[2]).openConnection();
        signIn.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((login[0] + ":" + login[1]).getBytes()));
        String cookie = signIn.getHeaderField("Set-Cookie");
        if (signIn.getResponseCode() != 200 || cookie == null) {
            System.out.println("Sign-in refused: " + signIn.getResponseCode());
            return;
        }
        UIFHttp.setSMSessionCookie(cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';')));

        try (ObjectInputStream in = new ObjectInputStream(UIFHttp.sendGetMessage(server + "/service/mds2002/pcsync/mds2002client/cache/yme.ser"))) {
            System.out.println("GET yme.ser, years: " + ((Map) in.readObject()).keySet());
        }
        String dispatcher = server + "/servlet/com.beltefen.slsmkt.mds2002.service.framework.Dispatcher"
            + "?SERVICE=uploadFile&DIRECTORY=examples&FILE=uifhttp.ser";
        try (ObjectInputStream in = new ObjectInputStream(UIFHttp.sendPostMessage(dispatcher, new Object[] {"UIFHttp example", new Date()}))) {
            System.out.println("POST two objects, the server answered: " + in.readObject());
        }
    }
}
