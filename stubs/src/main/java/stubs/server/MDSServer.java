/*
 * Stand-in for the program's own server (the Dispatcher servlet and its content files) and for the
 * sign-in service: one small HTTP server on loopback, its port from stubs/data/server.properties.
 * It serves the sign-in URI, the Dispatcher's SERVICE=... calls, the client cache objects and the
 * static content, all computed from the files in stubs/data. A leading /techauthorityonline,
 * /techauthoritystage, /stage, /test or /devl in the path (the other environments' domains) is
 * dropped.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import stubs.Settings;

public class MDSServer {

    static final String LOGIN = "/dcws/commonauth/LoginService/v1";
    static final String PCSYNC = "/service/mds2002/pcsync/";
    static final String CACHE = PCSYNC + "mds2002client/";
    static final String FLASH = "/service/mds2002/content/flash/";
    static final String DRB = "/service/mds2002/content/drb/";
    static final String COMMON = "/service/mds2002/content/common/";
    static final String DEVICE = "/service/mds2002/content/device/";

    public static int port() {
        return Integer.parseInt(Settings.load("server.properties").getProperty("port"));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 50);
        server.createContext("/", MDSServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("MDS server stand-in listening on 127.0.0.1:" + port());
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null)
            return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null ? null : values.get(0);
    }

    static String path(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        for (String prefix : new String[] {"/techauthorityonline", "/techauthoritystage", "/stage", "/test", "/devl"})
            if (path.startsWith(prefix + "/"))
                return path.substring(prefix.length());
        return path;
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = path(exchange);
            Map<String, List<String>> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals(LOGIN)) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String token = SignIn.login(authorization, first(query, "dealercode"));
                if (token == null) {
                    reply(exchange, 401, "text/plain", "Invalid credentials".getBytes());
                    return;
                }
                exchange.getResponseHeaders().add("Set-Cookie", "SMSESSION=" + token + "; path=/");
                reply(exchange, 200, "application/json", SignIn.json(SignIn.entitlements(authorization)).getBytes());
            } else if (path.endsWith("/Dispatcher") || path.endsWith(".Dispatcher")) {
                if (!SignIn.signedIn(exchange.getRequestHeaders().getFirst("Cookie"))) {
                    reply(exchange, 401, "text/plain", "Not signed in".getBytes());
                    return;
                }
                byte[] reply = Dispatcher.service(query, body);
                if (reply == null)
                    reply(exchange, 404, "text/plain", "Unknown service".getBytes());
                else
                    reply(exchange, 200, "application/octet-stream", reply);
            } else if (path.startsWith("/asdp/")) {
                String jwt = exchange.getRequestHeaders().getFirst("X-App-Jwt");
                if (!Asdp.signedIn(jwt)) {
                    reply(exchange, 401, "text/plain", "Not signed in".getBytes());
                } else if (path.startsWith("/asdp/content/")) {
                    byte[] reply = Content.file(path.substring("/asdp".length()));
                    replyFile(exchange, "application/octet-stream", reply);
                } else {
                    String reply = Asdp.service(path, new String(body, StandardCharsets.UTF_8));
                    replyFile(exchange, "application/json", reply == null ? null : reply.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(FLASH)) {
                byte[] reply = Content.flash(path.substring(FLASH.length()));
                replyFile(exchange, "application/octet-stream", reply);
            } else if (path.startsWith(DRB) || path.startsWith(COMMON) || path.startsWith(DEVICE)) {
                byte[] reply = Content.drb(path.substring(path.lastIndexOf('/') + 1));
                replyFile(exchange, "application/octet-stream", reply);
            } else if (path.equals(PCSYNC + "pcsync.cfg")) {
                reply(exchange, 200, "application/octet-stream", Dispatcher.serialize(Content.pcsyncConfig(PCSYNC)));
            } else if (path.startsWith(CACHE)) {
                byte[] reply = cache(path.substring(CACHE.length()));
                if (reply == null)
                    reply = Content.file(path);
                replyFile(exchange, "application/octet-stream", reply);
            } else {
                byte[] reply = Content.file(path);
                replyFile(exchange, "application/octet-stream", reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", e.toString().getBytes());
        }
    }

    /** The objects the client keeps in its cache, as the server hands them out. */
    static byte[] cache(String name) throws IOException {
        switch (name) {
            case "cache/yme.ser":
                return Dispatcher.serialize(Catalog.yme());
            case "Templates/BaseTemplate":
                return Dispatcher.serialize(Catalog.baseTemplates());
            case "Templates/TemplateNames":
                return Dispatcher.serialize(Catalog.templateNames(), Catalog.versions().getProperty("templates.built"));
            case "Templates/DTCHashMap":
                return Dispatcher.serialize(Catalog.dtcMap());
            case "cache/DRBVersion":
                return Dispatcher.serialize(Catalog.drbVersions());
            default:
                return null;
        }
    }

    /** A file or answer, or 404 (no body) where there is none. */
    static void replyFile(HttpExchange exchange, String type, byte[] body) throws IOException {
        reply(exchange, body == null ? 404 : 200, type, body == null ? new byte[0] : body);
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
