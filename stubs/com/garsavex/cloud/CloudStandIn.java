// Stands in for the app's cloud (accounts, vehicle record, warranty form, licence, device binding, firmware, feedback, adverts): one loopback HTTP server with its state in memory.
package com.garsavex.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Answers every path the app calls, with the reply shapes its beans read: {ret, message, data}.
 * Accounts: captcha codes it issues (the last one per e-mail is kept for lastCode), users it
 * registered, tokens it handed out; an unknown token gets ret 401. The licence endpoints always
 * refuse (statusCode "2"). Firmware (none offered until offerFirmware), feedback and device binding answer from what they are sent;
 * adverts are plain. Every request's parameters are kept for received(path).
 * Point the app at it with the system property okcam.cloud = baseUrl() (see net.Cloud).
 */
public class CloudStandIn {
    private static final long CODE_LIFE_MS = 300_000;
    private static final String[] RECORD_FIELDS = {"motorModel", "motorYear", "recorderModel", "recorderId", "buyDate", "installLocation", "buySite"};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(0, "OK");
        MESSAGES.put(401, "Login expired, please log in again");
        MESSAGES.put(10103, "This e-mail is already registered");
        MESSAGES.put(10104, "Wrong password");
        MESSAGES.put(10105, "No such user");
        MESSAGES.put(10107, "This e-mail is not registered");
        MESSAGES.put(10108, "The verification code has expired");
        MESSAGES.put(10109, "Wrong verification code");
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String[]> codes = new HashMap<>();                 // e-mail -> {code, issued ms}
    private final Map<String, Map<String, String>> users = new HashMap<>();      // e-mail -> user fields
    private final Map<String, String> tokens = new HashMap<>();                  // token -> e-mail
    private final Map<String, Map<String, Object>> records = new HashMap<>();    // e-mail -> vehicle record
    private final Map<String, byte[]> avatars = new HashMap<>();                 // user id -> picture
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private int nextId = 1;
    private String firmwareVersion;
    private String firmwareMd5;
    private HttpServer server;

    public synchronized CloudStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last captcha code issued to email, or null. */
    public synchronized String lastCode(String email) {
        String[] code = codes.get(key(email));
        return code == null ? null : code[0];
    }

    /** The parameters of every request received on path, oldest first. */
    public synchronized List<Map<String, String>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parse(ex, p, files);
            String path = ex.getRequestURI().getPath();
            Object reply;
            synchronized (this) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
                reply = answer(path, p, files);
            }
            if (reply == null) {
                send(ex, 404, "application/json", gson.toJson(reply(404, null, "Not found: " + path)).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, path.startsWith("/firmware/") ? "application/octet-stream" : "image/png", (byte[]) reply);
            } else {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", gson.toJson(reply(500, null, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> p, Map<String, byte[]> files) {
        String email = key(p.containsKey("username") ? p.get("username") : p.get("email"));
        Map<String, String> user = users.get(tokens.getOrDefault(String.valueOf(p.get("access_token")), ""));
        switch (path) {
            case "/user/captcha": {
                if (email.isEmpty()) {
                    return reply(10107, null, "E-mail required");
                }
                codes.put(email, new String[]{String.format(Locale.ROOT, "%04d", random.nextInt(10000)), String.valueOf(System.currentTimeMillis())});
                return reply(0, null, null);
            }
            case "/user/checkcaptcha":
                return reply(checkCode(email, p.get("code")), null, null);
            case "/user/registered": {
                int ret = users.containsKey(email) ? 10103 : checkCode(email, p.get("code"));
                if (ret == 0) {
                    codes.remove(email);
                    Map<String, String> u = new HashMap<>();
                    u.put("id", String.valueOf(nextId++));
                    u.put("email", email);
                    u.put("password", p.get("password"));
                    u.put("nickname", p.get("nickname"));
                    u.put("portrait", "");
                    u.put("signature", "");
                    u.put("sex", "");
                    users.put(email, u);
                }
                return reply(ret, null, null);
            }
            case "/user/resetpwd": {
                int ret = users.containsKey(email) ? checkCode(email, p.get("code")) : 10107;
                if (ret == 0) {
                    codes.remove(email);
                    users.get(email).put("password", p.get("password"));
                }
                return reply(ret, null, null);
            }
            case "/user/updatepasswd": {
                Map<String, String> u = users.get(email);
                int ret = u == null ? 10107 : u.get("password").equals(p.get("oldPassword")) ? 0 : 10104;
                if (ret == 0) {
                    u.put("password", p.get("newPassword"));
                }
                return reply(ret, null, null);
            }
            case "/user/login": {
                Map<String, String> u = users.get(email);
                int ret = u == null ? 10105 : u.get("password").equals(p.get("password")) ? 0 : 10104;
                if (ret != 0) {
                    return reply(ret, null, null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, email);
                return reply(0, userData(u, token), null);
            }
            case "/user/update": {
                if (user == null) {
                    return reply(401, null, null);
                }
                for (String field : new String[]{"nickname", "sex", "signature"}) {
                    if (p.get(field) != null) {
                        user.put(field, p.get(field));
                    }
                }
                byte[] image = files.get("image");
                if (image != null && image.length > 0) {
                    avatars.put(user.get("id"), image);
                    user.put("portrait", baseUrl() + "/avatar/" + user.get("id") + "?v=" + System.nanoTime());
                }
                return reply(0, userData(user, p.get("access_token")), null);
            }
            case "/user/logout": {
                if (user == null) {
                    return reply(401, null, null);
                }
                String gone = user.get("email");
                users.remove(gone);
                records.remove(gone);
                avatars.remove(user.get("id"));
                tokens.values().removeIf(gone::equals);
                return reply(0, null, "Account deleted");
            }
            case "/rest/global/query":
                return user == null ? reply(401, null, null) : reply(0, record(user), null);
            case "/rest/global/update": {
                if (user == null) {
                    return reply(401, null, null);
                }
                Map<String, Object> record = record(user);
                for (String field : RECORD_FIELDS) {
                    record.put(field, p.get(field));
                }
                return reply(0, null, null);
            }
            case "/okcar/warranty/v2": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("message", "OK");
                r.put("data", String.valueOf(received.get(path).size()));
                r.put("ret", "0");
                return r;
            }
            case "/rest/camera/authorize2":
            case "/rest/mac/specialAuth":
                return reply(0, mapOf("statusCode", "2"), "Device not authorized");
            case "/user/bindDeviceInfo":
                return user == null ? reply(401, null, null) : reply(0, null, "Bound " + p.get("deviceInfo"));
            case "/rest/firmwareUpdate": {
                String[] info = String.valueOf(p.get("deviceInfo")).split(";");
                if (firmwareVersion == null || info.length < 8 || firmwareVersion.equals(info[7])) {
                    return reply(0, mapOf("if_ota", 0, "cam_version", String.valueOf(p.get("deviceInfo")), "cam_md5", "", "cam_url", ""), "Already the latest version");
                }
                info[7] = firmwareVersion;
                String md5 = firmwareMd5 != null ? firmwareMd5 : md5(firmwareImage(info[5], firmwareVersion));
                return reply(0, mapOf("if_ota", 1, "cam_version", String.join(";", info), "cam_md5", md5,
                        "cam_url", baseUrl() + "/firmware/" + info[5] + "/" + firmwareVersion + ".bin"), "New firmware");
            }
            case "/rest/feedBack":
                return reply(0, null, "Feedback received with " + files.size() + " file(s)");
            case "/advertisement": {
                List<Object> ads = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    int id = 100 * parseInt(p.get("type")) + i;
                    String cover = baseUrl() + "/advertisement/cover/" + id + ".png";
                    ads.add(mapOf("id", id, "title", "Advert " + id, "cover", cover, "link", cover));
                }
                return reply(0, ads, null);
            }
            case "/advertisement/record":
                return reply(0, null, null);
            default:
                String[] firmware = path.split("/");
                if (path.startsWith("/firmware/") && firmware.length == 4) {
                    return firmwareImage(firmware[2], firmware[3].replaceAll("\\.bin$", ""));
                }
                if (path.startsWith("/avatar/")) {
                    return avatars.get(path.substring("/avatar/".length()));
                }
                return path.startsWith("/advertisement/cover/") ? PNG : null;
        }
    }

    /**
     * Offers firmware VERSION to every camera whose identity (8567) names another version; the
     * check then gives its MD5, or md5 when one is given (a wrong one, to try the refusal).
     */
    public synchronized void offerFirmware(String version, String md5) {
        firmwareVersion = version;
        firmwareMd5 = md5;
    }

    /** A model's firmware image: its first line is "MODEL VERSION", the camera stand-ins' rule, then filler. */
    private static byte[] firmwareImage(String model, String version) {
        StringBuilder image = new StringBuilder(model + " " + version + "\n");
        while (image.length() < 100_000) {
            image.append("firmware image of the camera stand-in\n");
        }
        return image.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private int checkCode(String email, String code) {
        String[] issued = codes.get(email);
        if (issued == null || System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFE_MS) {
            return 10108;
        }
        return issued[0].equals(code) ? 0 : 10109;
    }

    private Map<String, Object> record(Map<String, String> user) {
        return records.computeIfAbsent(user.get("email"), k -> mapOf("id", records.size() + 1, "userId", parseInt(user.get("id"))));
    }

    private static Map<String, Object> userData(Map<String, String> user, String token) {
        Map<String, Object> data = new HashMap<>(user);
        data.remove("password");
        data.put("access_token", token);
        return data;
    }

    private static Map<String, Object> reply(int ret, Object data, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ret", ret);
        r.put("message", message != null ? message : MESSAGES.getOrDefault(ret, "Error " + ret));
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Query string, then the body: JSON, multipart form (files apart) or URL-encoded form. */
    private static void parse(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.contains("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(files.containsKey(name) ? name + files.size() : name, value);
                } else {
                    p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private static void form(String encoded, Map<String, String> p) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = Arrays.copyOf(pair.split("=", 2), 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv[1] == null ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Runs the stand-in alone and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new CloudStandIn().start().baseUrl());
    }
}
