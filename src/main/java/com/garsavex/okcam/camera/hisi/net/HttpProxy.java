/*
 * Sends blocking GET requests to the camera and reads the replies. doHttpGetForContent fetches
 * status and body, and doForMap pulls the key-value pairs out of that body. The other helpers
 * build on these: doForStringByKey and doForIntByKey pick one key, and doForBoolean reads the key
 * value. Failures come back as -1 or null instead of exceptions, so callers must check return
 * values. Each call runs on the calling thread.
 */
package com.garsavex.okcam.camera.hisi.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP GET to the camera's hisnet CGIs. Replies are lines of {@code key="value"} (a leading
 * {@code var} and a trailing ';' are allowed); a write succeeds when its reply holds
 * {@code Success} or {@code SvrFuncResult="0"}.
 */
public class HttpProxy {
    /**
     * Milliseconds, applied to both connect and read, so a silent camera fails after about three
     * seconds at each stage.
     */
    private static final int TIMEOUT = 3000;
    /**
     * Group 1 is the key (word characters and dots) and group 2 the value up to a quote, semicolon
     * or line end. For var sdstatus="normal"; it yields sdstatus and normal, and value=3 without
     * quotes yields value and 3.
     */
    private static final Pattern PAIR = Pattern.compile("(?:var\\s+)?([\\w.]+)\\s*=\\s*\"?([^\";\\r\\n]*)\"?");

    public static HttpResult doHttpGetForContent(String url) {
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            result.statusCode = connection.getResponseCode();
            // Status 400 and above is read from the error stream, so the body is still kept; a
            // null error stream leaves content empty.
            InputStream in = result.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                in.close();
                result.content = out.toString("UTF-8");
            }
        } catch (Exception e) {
            // Any exception, a timeout included, marks the call as failed even if a status was
            // already read, and content stays empty.
            result.statusCode = -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return result;
    }

    /**
     * Fills map with the reply's pairs; -1 when the camera did not answer with 200.
     */
    public static int doForMap(String url, Map<String, String> map) {
        HttpResult result = doHttpGetForContent(url);
        // Only exactly 200 counts; a redirect or a 204 also gives -1 and leaves map untouched.
        if (result.statusCode != 200) return -1;
        Matcher matcher = PAIR.matcher(result.content);
        while (matcher.find()) {
            // A key that appears again overwrites its earlier value.
            map.put(matcher.group(1), matcher.group(2).trim());
        }
        return 0;
    }

    public static int doForSuccess(String url) {
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode != 200) return -1;
        // Either marker anywhere in the body counts. (?s) lets the match span lines, and \b
        // rejects SvrFuncResult="01" because 0 and 1 have no word boundary between them.
        return result.content.contains("Success") || result.content.matches("(?s).*SvrFuncResult\\s*=\\s*\"?0\\b.*") ? 0 : -1;
    }

    public static String doForStringByKey(String url, String key) {
        Map<String, String> map = new java.util.HashMap<>();
        // A failed request gives null, and so does a reply that lacks the key.
        return doForMap(url, map) == -1 ? null : map.get(key);
    }

    public static int doForIntByKey(String url, String key) {
        try {
            // A null string or a non-number raises a RuntimeException, which the catch turns into
            // -1.
            return Integer.parseInt(doForStringByKey(url, key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * The reply's value: 1/ON/true give true, 0/OFF/false give false, anything else null.
     */
    public static Boolean doForBoolean(String url) {
        String value = doForStringByKey(url, "value");
        if (value == null) return null;
        if (value.equals("1") || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("true")) return true;
        if (value.equals("0") || value.equalsIgnoreCase("off") || value.equalsIgnoreCase("false")) return false;
        return null;
    }
}
