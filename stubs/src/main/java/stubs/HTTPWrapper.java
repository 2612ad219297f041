/*
 * Stand-in for the native HTTPWrapper library (a WinInet wrapper on the PC): the JNI library built
 * here forwards each native method of client.framework.HTTPWrapper to the static method of the
 * same name below, which does the HTTP work with java.net. The project's URLs carry no scheme
 * (host:port/path); http is used for them.
 */
package stubs;

import com.beltefen.slsmkt.mds2002.client.framework.DataCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class HTTPWrapper {

    static HttpURLConnection open(String url, String cookies) throws IOException {
        String full = url.contains("://") ? url : "http://" + url;
        HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
        if (cookies != null && cookies.length() > 0)
            connection.setRequestProperty("Cookie", cookies);
        return connection;
    }

    /** Writes the error text (the HTTP status, or the exception) into the caller's buffer. */
    static void error(byte[] buffer, String text) {
        if (buffer == null)
            return;
        Arrays.fill(buffer, (byte) 0);
        byte[] bytes = text.getBytes();
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    /** GET url with the session cookies; the body, or null with the status code in errorBuffer. */
    public static byte[] JNIGetDataFromServer(String url, String cookies, byte[] errorBuffer,
            boolean proxyAuthFlag, String userName, String password) {
        try {
            HttpURLConnection connection = open(url, cookies);
            return body(connection, errorBuffer);
        } catch (IOException e) {
            error(errorBuffer, e.toString());
            return null;
        }
    }

    /**
     * GET url and hand its body to the callback in chunks (each waits until the reader took the
     * last one), then a null chunk, and return once the reader has written the file (its status
     * set); a failure drops the callback's connection status instead.
     */
    public static boolean JNIDownloadFile(String url, String fileName, int size, String cookies,
            DataCallback callback, byte[] errorBuffer, boolean proxyAuthFlag, String userName, String password) {
        try {
            HttpURLConnection connection = open(url, cookies);
            int status = connection.getResponseCode();
            if (status != 200) {
                error(errorBuffer, String.valueOf(status));
                fail(callback);
                return false;
            }
            long length = connection.getContentLengthLong();
            callback.fileSize = length > 0 ? (int) length : size;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    callback.setDataArray(Arrays.copyOf(buffer, n));
            }
            callback.setDataArray(null);
            for (int i = 0; i < 600 && !callback.status; i++)
                Thread.sleep(100);
            return true;
        } catch (IOException | InterruptedException e) {
            error(errorBuffer, e.toString());
            fail(callback);
            return false;
        }
    }

    private static void fail(DataCallback callback) {
        callback.connectionStatus = false;
        callback.setDataArray(null);
    }

    /** The reply's body, or null with the status code in errorBuffer when it is not 200. */
    private static byte[] body(HttpURLConnection connection, byte[] errorBuffer) throws IOException {
        int status = connection.getResponseCode();
        if (status != 200) {
            error(errorBuffer, String.valueOf(status));
            return null;
        }
        return readAll(connection.getInputStream());
    }

    /** POST the file's bytes to url; the reply's body, or null with the status in errorBuffer. */
    public static byte[] JNIUploadFile(String url, byte[] file, String cookies, byte[] errorBuffer,
            boolean proxyAuthFlag, String userName, String password) {
        try {
            HttpURLConnection connection = open(url, cookies);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(file);
            }
            return body(connection, errorBuffer);
        } catch (IOException e) {
            error(errorBuffer, e.toString());
            return null;
        }
    }

    /** The WinInet driver is part of every PC. */
    public static boolean JNIIsDriverInstalled() {
        return true;
    }
}
