// Stands in for a Novatek dashcam: HTTP commands GET /?custom=1&cmd=N[&par=P][&str=S] answered in <Function> XML, the files on its card, the push port 3333, an MJPEG live view on 8192 and a firmware upload path.
package com.garsavex.camstand;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;

/**
 * A plain camera with state that the commands change. Recording (2001, its time in 2016), mode
 * (3001), audio (2007), PIP (3028), lock (9055, released after lockSeconds with a 9055 push) and the
 * settings of its menu (3031, current values in 3014) are kept; 1001 and 2017 take a photo and a
 * stopped recording leaves a movie, both added to the card's files. The SD card (3024) is ok, none,
 * full or unformatted; 3010 formats it (its files gone), 3011 restores the menu's defaults. The
 * card (its section below) holds a few files of each kind: 3015 lists them, a GET of a file's path
 * serves it (Range too), 4001 on that path gives its thumbnail and 4003 deletes it. 3003/3004 set the SSID and
 * passphrase that 3029 reports. 3026 names the upload path: a firmware POSTed there is installed
 * by 3013 (an image here is text whose first line is "CS-NVT VERSION"; the version then shows in
 * 3012 and 8567). Port 3333 tells its clients what happens on the camera itself (event(): 3020
 * 1/2 record, 4/5 audio, 11/12 mode, 19 needs format, -7 full; a card needing format or full is
 * also told on connecting) and, while GPS (9998) is on, sends an 8566 GPS line a second with the
 * speed in km/h. Statuses: 0 done, -1 refused, -11 no usable card, -12 card full. Commands it does
 * not keep answer status 0.
 */
public class NovatekStandIn extends CameraStandIn {
    public volatile String ssid = "NVT_camstand";
    public volatile String passphrase = "12345678";
    public volatile String version = "V1.0.0";
    /** Speed in km/h and position of the GPS lines. */
    public volatile double speed = 72.4, latitude = 22.543100, longitude = 113.941200;
    /** How long a lock (9055) holds before the camera releases it. */
    public volatile int lockSeconds = 10;
    /** ok, none, full or unformatted. */
    private volatile String sdCard = "ok";
    private volatile boolean recording;
    private volatile long recordingSince;
    private volatile int mode = 1;
    private byte[] uploaded;
    private final Map<Integer, String[]> menu = new LinkedHashMap<>();
    private final Map<Integer, String> names = new LinkedHashMap<>();
    private final Map<Integer, String> defaults = new LinkedHashMap<>();
    private final Map<Integer, String> state = new ConcurrentHashMap<>();
    private final List<OutputStream> pushClients = Collections.synchronizedList(new ArrayList<>());
    private ScheduledExecutorService clock;
    private static final Map<String, String> EVENTS = Map.of("record", "on|off", "mode", "[012]", "audio", "on|off",
            "card", "ok|none|full|unformatted");

    public NovatekStandIn() {
        item(2002, "MOVIE_RESOLUTION", 0, "1080P", "720P", "WVGA");
        item(2003, "CYCLIC_REC", 2, "OFF", "1MIN", "3MIN", "5MIN");
        item(2004, "WDR", 1, "OFF", "ON");
        item(2005, "EV", 1, "+1.0", "0.0", "-1.0");
        item(2006, "MOTION_DET", 0, "OFF", "ON");
        item(2007, "MOVIE_AUDIO", 1, "OFF", "ON");
        item(2008, "DATEIMPRINT", 1, "OFF", "ON");
        item(2011, "GSENSOR", 2, "OFF", "LOW", "MED", "HIGH");
        item(1002, "IMAGE_SIZE", 0, "12M", "8M", "5M");
        item(3008, "LANGUAGE", 0, "English", "Deutsch", "Français");
        item(9057, "SPEED_UNIT", 0, "km/h", "mph");
        item(9998, "GPS", 1, "OFF", "ON");
        item(3028, "PIP", 0, "FRONT", "REAR", "PIP");
        defaults.put(9055, "0");
        state.putAll(defaults);
        store("MOVIE", "Front", true);
        addFile("MOVIE", "Rear");
        addFile("MOVIE", "B");
        addFile("EMR", "Front");
        addFile("PARK", "Front");
        addFile("PHOTO", "Front");
        addFile("PHOTO", "Front");
        addFile("PHOTO", "Rear");
    }

    private void item(int cmd, String name, int initial, String... options) {
        menu.put(cmd, options);
        names.put(cmd, name);
        defaults.put(cmd, String.valueOf(initial));
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, httpPort, this::serveHttp);
        tcp(address, 3333, (socket, in, out) -> {
            log("PUSH 3333");
            pushClients.add(out);
            if ("unformatted".equals(sdCard)) push(3020, "19");
            if ("full".equals(sdCard)) push(3020, "-7");
            while (in.read() != -1) {
                // The app's urgent bytes and anything else are dropped.
            }
            pushClients.remove(out);
        });
        mjpeg(address, 8192);
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "NovatekStandIn clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(this::gpsLine, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stop() {
        if (clock != null) clock.shutdownNow();
        clock = null;
        pushClients.clear();
        super.stop();
    }

    private String answer(String path, Map<String, String> query) {
        String cmd = query.get("cmd");
        if (!"/".equals(path) || !"1".equals(query.get("custom")) || cmd == null) return null;
        String par = query.getOrDefault("par", "");
        String str = query.getOrDefault("str", "");
        int n;
        try {
            n = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            return reply(cmd, -1, "");
        }
        synchronized (this) {
            switch (n) {
                case 2001:
                    return reply(cmd, record("1".equals(par)), "");
                case 2016:
                    return reply(cmd, 0, "<Value>" + recordingTime() + "</Value>");
                case 1001:
                case 2017:
                    return reply(cmd, snapshot(n), "");
                case 3001:
                    return reply(cmd, mode(par), "");
                case 9055:
                    return reply(cmd, lock(), "");
                case 3024:
                    return reply(cmd, 0, "<Value>" + ("none".equals(sdCard) ? 0 : 1) + "</Value>");
                case 3010:
                    return reply(cmd, format(), "");
                case 3011:
                    state.putAll(defaults);
                    say("settings reset to their defaults");
                    return reply(cmd, 0, "");
                case 3014:
                    return currentStates();
                case 3031:
                    return menuList();
                case 3003:
                    if (str.isEmpty()) return reply(cmd, -1, "");
                    ssid = str;
                    say("SSID " + ssid);
                    return reply(cmd, 0, "");
                case 3004:
                    if (str.length() < 8) return reply(cmd, -1, "");
                    passphrase = str;
                    say("passphrase changed");
                    return reply(cmd, 0, "");
                case 3029:
                    return reply(cmd, 0, "<SSID>" + ssid + "</SSID><PASSPHRASE>" + passphrase + "</PASSPHRASE>");
                case 8567:
                    return reply(cmd, 0, "<String>camstand;0;DEFAULT;" + factory + ";0;CS-NVT;0;" + version + "</String>");
                case 3012:
                    return reply(cmd, 0, "<String>CS-NVT " + version + "</String>");
                case 3026:
                    return reply(cmd, 0, "<String>" + base() + "/upload/FW96660A.bin</String>");
                case 3013:
                    return reply(cmd, install(), "");
                case 3035:
                case 3036:
                    say(n == 3035 ? "the app is here" : "the app left");
                    return reply(cmd, 0, "");
                case 3015:
                    return fileList();
                case 4003:
                    return reply(cmd, deleteFile(str) ? 0 : -1, "");
                case 2019:
                    String live = "http://" + host + ":8192";
                    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><MovieLiveViewLink>" + live
                            + "</MovieLiveViewLink><PhotoLiveViewLink>" + live + "</PhotoLiveViewLink></LIST>";
                default:
                    if (menu.containsKey(n) && !par.isEmpty()) return reply(cmd, setting(n, par), "");
                    return reply(cmd, 0, "");
            }
        }
    }

    private static String reply(String cmd, int status, String fields) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status>"
                + fields + "</Function>";
    }

    private String base() {
        return "http://" + host + (httpPort == 80 ? "" : ":" + httpPort);
    }

    // ---- recording, photos, mode ----

    /** -11 without a usable card, -12 when it is full, else 0. */
    private int cardStatus() {
        return "full".equals(sdCard) ? -12 : "ok".equals(sdCard) ? 0 : -11;
    }

    private int record(boolean on) {
        if (on == recording) return 0;
        if (on) {
            if (mode != 1) return -1;
            if (cardStatus() != 0) return cardStatus();
            recording = true;
            recordingSince = System.currentTimeMillis();
            say("recording");
        } else {
            recording = false;
            say("recording stopped, " + addFile("MOVIE", "Front") + " saved");
        }
        return 0;
    }

    private long recordingTime() {
        return recording ? (System.currentTimeMillis() - recordingSince) / 1000 : 0;
    }

    /** 1001 a photo in photo mode, 2017 one while recording. */
    private int snapshot(int cmd) {
        if (cmd == 2017 ? !recording : mode != 0) return -1;
        if (cardStatus() != 0) return cardStatus();
        say("photo " + addFile("PHOTO", "Front") + " saved");
        return 0;
    }

    /** 0 photo, 1 movie, 2 playback; leaving movie mode stops a recording. */
    private int mode(String par) {
        if (!par.matches("[012]")) return -1;
        int next = Integer.parseInt(par);
        if (next == mode) return 0;
        if (recording) record(false);
        mode = next;
        say("mode " + next);
        return 0;
    }

    /** Locks the clip being recorded; after lockSeconds the camera releases it and says so on 3333. */
    private int lock() {
        state.put(9055, "1");
        say("clip locked");
        ScheduledExecutorService c = clock;
        if (c != null) {
            c.schedule(() -> {
                state.put(9055, "0");
                say("lock released");
                push(9055, "0");
            }, lockSeconds, TimeUnit.SECONDS);
        }
        return 0;
    }

    // ---- settings ----

    /** A menu setting takes one of its option indexes. */
    private int setting(int cmd, String par) {
        String[] options = menu.get(cmd);
        if (options == null || !par.matches("\\d+") || Integer.parseInt(par) >= options.length) return -1;
        state.put(cmd, String.valueOf(Integer.parseInt(par)));
        say(names.get(cmd) + " " + options[Integer.parseInt(par)]);
        return 0;
    }

    /** The value (option index) of a setting, or null. */
    public String state(int cmd) {
        return state.get(cmd);
    }

    public boolean recording() {
        return recording;
    }

    public int mode() {
        return mode;
    }

    private String menuList() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>");
        for (Map.Entry<Integer, String[]> item : menu.entrySet()) {
            b.append("<Item><Name>").append(names.get(item.getKey())).append("</Name><Cmd>").append(item.getKey()).append("</Cmd><MenuList>");
            String[] options = item.getValue();
            for (int i = 0; i < options.length; i++) {
                b.append("<Option><Index>").append(i).append("</Index><Id>").append(options[i]).append("</Id></Option>");
            }
            b.append("</MenuList></Item>");
        }
        return b.append("</LIST>").toString();
    }

    private String currentStates() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>");
        for (Map.Entry<Integer, String> s : new LinkedHashMap<>(state).entrySet()) {
            b.append("<Cmd>").append(s.getKey()).append("</Cmd><Status>").append(s.getValue()).append("</Status>");
        }
        return b.append("</LIST>").toString();
    }

    // ---- what happens on the camera itself, told on 3333 ----

    /**
     * record on|off, mode 0|1|2, audio on|off (its buttons), card ok|none|full|unformatted (a card
     * change): the camera acts and pushes the 3020 status the app parses. The app's own commands
     * get their replies instead.
     */
    public synchronized void event(String what) {
        String[] w = what.trim().split("\\s+");
        String arg = w.length > 1 ? w[1] : "";
        boolean on = "on".equals(arg);
        if (!arg.matches(EVENTS.getOrDefault(w[0], "-"))) throw new IllegalArgumentException("no camera event " + what);
        switch (w[0]) {
            case "record":
                if (on != recording && record(on) == 0) push(3020, on ? "1" : "2");
                break;
            case "mode":
                int before = mode;
                mode(arg);
                if (mode != before && mode < 2) push(3020, mode == 0 ? "11" : "12");
                break;
            case "audio":
                setting(2007, on ? "1" : "0");
                push(3020, on ? "4" : "5");
                break;
            default:
                sdCard = arg;
                say("SD card " + arg);
                if ("unformatted".equals(arg)) push(3020, "19");
                if ("full".equals(arg)) push(3020, "-7");
        }
    }

    // ---- SD card and files ----

    public String card() {
        return sdCard;
    }

    private int format() {
        if ("none".equals(sdCard)) return -11;
        if (recording) record(false);
        synchronized (card) {
            card.clear();
        }
        sdCard = "ok";
        say("SD card formatted");
        return 0;
    }

    /** The FPATHs of the files on the card, oldest first. */
    public List<String> files() {
        synchronized (card) {
            return new ArrayList<>(card.keySet());
        }
    }

    // ---- firmware ----

    /** 3013: installs the uploaded image, whose first line is "CS-NVT VERSION". */
    private int install() {
        if (uploaded == null) return -1;
        String first = new String(uploaded, StandardCharsets.UTF_8).split("\n", 2)[0].trim();
        uploaded = null;
        if (!first.startsWith("CS-NVT ")) return -1;
        version = first.substring("CS-NVT ".length());
        say("firmware " + version + " installed");
        return 0;
    }

    /** What the camera did, on the run's output (the start shows it between its steps). */
    private static void say(String what) {
        System.out.println("  novatek camera: " + what);
    }

    // ---- push channel (3333) ----

    /** Sends one {@code <Function>} document to every client, one write each, a little apart. */
    public void push(int cmd, String status) {
        push("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>" + cmd + "</Cmd><Status>" + status + "</Status></Function>");
    }

    private void push(String document) {
        byte[] bytes = document.getBytes(StandardCharsets.UTF_8);
        synchronized (pushClients) {
            for (OutputStream out : new ArrayList<>(pushClients)) {
                try {
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    pushClients.remove(out);
                }
            }
            try {
                Thread.sleep(100); // each document in a read of its own
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** 8566: "gps:DATE TIME N:LAT E:LON SPEED ALT COURSE SATS FIX A" while GPS is on. */
    private void gpsLine() {
        if ("0".equals(state.get(9998)) || pushClients.isEmpty()) return;
        String line = String.format(Locale.US, "gps:%s %s:%.6f %s:%.6f %.1f 35.0 90.0 8 1 A",
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()),
                latitude < 0 ? "S" : "N", Math.abs(latitude), longitude < 0 ? "W" : "E", Math.abs(longitude), speed);
        push("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>8566</Cmd><Status>0</Status><String>" + line
                + "</String></Function>");
    }

    // ---- HTTP, read by hand: 4003 names a file by its FPATH with raw backslashes, which the JDK's server refuses ----

    /** One request a connection: a card file's path (with ?custom=1&cmd=4001, its thumbnail), else a command. */
    private void serveHttp(Socket socket, InputStream in, OutputStream out) throws IOException {
        String[] request = line(in).split(" ");
        String range = null;
        int length = 0;
        for (String header; !(header = line(in)).isEmpty(); ) {
            if (header.regionMatches(true, 0, "Range:", 0, 6)) range = header.substring(6).trim();
            if (header.regionMatches(true, 0, "Content-Length:", 0, 15)) length = Integer.parseInt(header.substring(15).trim());
        }
        String target = request.length > 1 ? request[1] : "/";
        log(request[0] + " " + target + (range == null ? "" : " Range: " + range));
        if (target.startsWith("/upload/")) { // 3026's path: a firmware POSTed there waits for 3013
            boolean post = "POST".equals(request[0]);
            if (post) {
                byte[] body = in.readNBytes(length);
                synchronized (this) {
                    uploaded = body;
                }
                say("received a firmware upload of " + body.length + " bytes");
            }
            head(out, post ? "200 OK" : "405 Method Not Allowed", "text/plain", 0, null);
            out.flush();
            return;
        }
        int q = target.indexOf('?');
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
        CardFile file;
        synchronized (card) {
            file = card.get("A:" + path.replace('/', '\\'));
        }
        if (file != null && "4001".equals(query.get("cmd"))) {
            head(out, "200 OK", "image/jpeg", file.thumbnail.length, null);
            out.write(file.thumbnail);
        } else if (file != null) {
            serveFile(out, file, range);
        } else {
            String body = answer(path, query);
            byte[] bytes = (body == null ? "Not Found" : body).getBytes(StandardCharsets.UTF_8);
            head(out, body == null ? "404 Not Found" : "200 OK", "text/xml", bytes.length, null);
            out.write(bytes);
        }
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != -1 && b != '\n'; ) {
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    private static void head(OutputStream out, String status, String type, long length, String extra) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + length
                + (extra == null ? "" : "\r\n" + extra) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** The file, or the part that a "bytes=FROM-[TO]" range asks for (206), in eighths {@link #pace} ms apart. */
    private void serveFile(OutputStream out, CardFile file, String range) throws IOException {
        int from = 0;
        int to = file.data.length - 1;
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            from = Integer.parseInt(fromTo[0].trim());
            if (fromTo.length > 1 && !fromTo[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(fromTo[1].trim()));
        }
        String type = file.fpath.endsWith(".JPG") ? "image/jpeg" : "video/mp2t";
        if (from > to) {
            head(out, "416 Range Not Satisfiable", type, 0, "Content-Range: bytes */" + file.data.length);
            return;
        }
        if (from > 0) System.out.println("  camera: " + file.fpath + " resumed from byte " + from);
        head(out, range == null ? "200 OK" : "206 Partial Content", type, to - from + 1,
                range == null ? null : "Content-Range: bytes " + from + "-" + to + "/" + file.data.length);
        int chunk = Math.max(256, file.data.length / 8);
        for (int at = from; at <= to; at += chunk) {
            out.write(file.data, at, Math.min(chunk, to + 1 - at));
            out.flush();
            try {
                Thread.sleep(pace);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ---- The card: the table that 3015, the file GETs, 4001 and 4003 read ----

    /** A file on the card, as the 3015 list gives it. */
    private static final class CardFile {
        final String fpath;
        final LocalDateTime time;
        final int attr;
        final byte[] data;
        final byte[] thumbnail;

        CardFile(String fpath, LocalDateTime time, int attr, byte[] data, byte[] thumbnail) {
            this.fpath = fpath;
            this.time = time;
            this.attr = attr;
            this.data = data;
            this.thumbnail = thumbnail;
        }
    }

    /** A 2 s H.264 clip, 160x90, in MPEG-TS (zlib, then Base64): each clip on the card is made from it. */
    private static final String CLIP = "eNrVV2lUE1kWrrBFUJpN4Ch6LAa1RSGpJCyCFrui4gIIqGAbK5WCxKwkwRBwAUQURUFa0CiyiCyyCSiCLdqIbGq7oLSCqOACI9ICaouCSOaFnhm7/82Z"
            + "Mz+G+vFy33333vfd9+5XdePtZmQIeQzNg0jXIEhFUkGksZjpK4xJOsuXC8REmO56QrKdixMITb7D86bq/+vxdoMMIahcfwI7RBqCFlZoVaomx+PtC7Br"
            + "lBtPYH8ODUEW6sH0ypqgSYDdHULIvhAUPW2X+ty7ISimTo8G6R+LNYLI7ZhapzukHsPYkF5Jh8ehEcQIgjQhknrQMjCel65e5PR3v6q0AYKOtkp19smy"
            + "viu9HSuq023a4Q6rgcFIuoMdbAvjIgkB04AoYSBO9jALIwg7BAELKyjAgLrGd5m3rR3sHuQJLNkEDhY8RWIFnwiVwXQEYdjSETodKDkymdiZSpXL5d4k"
            + "yIiyncsmRHxMSBFJwqjqnSgcmYAP7ERiGVcklDrDOMbCcJQGS4hQlAGzCRZfhPNQmjPijMCYEOMrpASKRDKckUgajQELCJRDRMLSCBaQHGGxVAFcwciU"
            + "sFEaBQFOYIAF3EiCzVRHpAEPpgQThhEozQHGORKRAGMCVxoskxB8PlcKpMWRi9m4DAh4uABFAASMDbAbR4mEBEqn2dBocCgmlTHFUh5XrLb6I0i4mCkK"
            + "DZUSMtSWDss4EuAlBQnwRSIexgET5r90NFjKB7z+pkBgoWRiH5wrwGRqLFyhjJDwMWAE9Cx+hARTMHGRQIzJwBwHxySTYFwhCAEMJZjaJlSCCQj1fiym"
            + "WAFkLhulAxljY2KA3USdDYvJ4mLq3dhcCTGRn5zghnFkLCCJxISQGSYSg9U/lGLgziMUID5Kt0f+KTIFXCHQS3FCSOARMtQOgScAqE9WQkg5wFuCM/+d"
            + "sXpdgqO4JBQWsMDxqjMDE6CmIHC4Oh8UoTgAUayOO/GLRaIOTkCQyggxagdzAfbpYnBfoDbAdYJ4WDgoBfXFQjGgfon98ZCpavzdkyHrE13Rt8Nj47q1"
            + "L4zXtSfnP/HIclm2u/wm3+HZWEl7TBE+OyHF9/daf2Lmw3NzD16pUGmgobu/BAY+lifuFSCGkVmboqh6h1TJuSN+HV18fsVbTzacVDXWq7Dpyclpsz6a"
            + "xx44ML++b6Q5M/hN0dSbFgscKQXIZRPjQHblroN+H1fhGgfvFmfVvoJJxcLWgRt3KRR3gN3U/gFvsP5mR0Riu3JTyjqR6+pnj9jyEuduX9vWnYyx/imO"
            + "ZcP3Ojsatwnf39r8amvOh+rBhVfXj6wS/5QTX6JZq0+pMI5WWCbpxW+8KBcNP3isQQncFtuh/aFcSrojol5u3bQ+ZaONlaPP4bTohx7O9Y2a7V7Wbsd3"
            + "nwtuCvn0sgjv2zXLY+WhwoRZ5OelI4s86gwPZMx8Ln3mRc13yd4gEJZuvFgWHHzg6TNXHaLi7DUtsn/aui6nNZ1Dt8wBdrNcv9S9Kn+/Mstj7PcNg51n"
            + "1lXqInR88wJWqP/Pw/czM8pCG1bF/JrTnG5pDdfqFhZ+iKq//3GEEWf49tn55fsitt/g+uH3sl2bfbpfvaDZ7+Pa9n96m8dTwl3zqs8N9rfohxyf6jX1"
            + "xYb6mGLlKZV9JF15XFeDfPLHuJqwDo9++dVT6y8V0V41pYqOrCXEm1NenhLT59M/Yl4nT/dcb6vMDX6tnVufUf+G0lPSm3EUulR9OWUxQ9P/y0wUYDe/"
            + "c7Cj7Ez+idfWVoLovJV3lPNjtyk7UC2/UpcjOuNDeTYlo0dLamoM9BIL4L1lI2Mfs1f+4HX6SKbjjdICvSoD6uK3IV9ttzf/TVpsI0pp39I5J+Dkw5vJ"
            + "4Xq3+J9NCt0u1rBPiO1KOzdHpsjH/fVml1QiaZcbSqnZLbQ3jqLo9ASzp9Q51dgLy8aArrjHBadPcr63TIix9fJw1xW8Fs4PSMt4YLZydqriyief/Mey"
            + "7tU+X6x+T4uPHXdZYAuwL14G/S++FArl9p+qRk4ryLUJRPp4UfoMs13j3sg0A2p8/FjYzPApOx0jqnJ7eElO+QN6L+lVrv2/vOM1oSKeqG/aWGO0MqOL"
            + "tG84oHxeXcilWmWFQ+qXezn1q6tiOUJBSKvzpgHPHUmo1Op27qMyZe5icuK5r0Y+17zdjIwmcT9jNIn7GaNJ3M84kUEneX/oL/2M6UWaETTV8d23fsb9"
            + "hBXfnUrKg0h3l8ysffHIfI8lRFrAysyqblPNTVEqhhs/NSduup7Gs3h6u8h0bXFLqGGD3ao2vLME6pv7+fRTF+vmCyVbWuuKXB/ha+OiGBkhdyLeLcUq"
            + "dfk7ZyV9bbFsYPfj8+IysH4S+di+GXtqpuzCyKkH2la9T4K25sTfv9D368CN3PCdrWEOC618aFrtjCVNgKvOjP+Cq32LtH3dzsNrNAvmfHwc/Ruv+Hp1"
            + "6iaN31zc+3zGssejv6KUYw17TwXp2X83tt9srsWPziHDngY9r0co7vq8NwfksRU5b8zvFDxkLA26xGgaNQmMeqk3uq7lu++L6KM719hGd2ar0N4Bplkb"
            + "uVzHTGWXElTQtf9y9DkDibl+xZTWoC1Df99cJQZcNZ7EXDWexFw1nsRcXQK4SlrY9heuGnwCr33wB+RPXM10j4zbvWqF6dLPVlN1XlywqFomfpnCSIA1"
            + "I9r7N1SHcFzNe3MKzw+eu32ncc/Ghb/Uz3Yq++yu4lTk9Uwx/2q4f5FOT7Jiq9Z5TVna2TEXWS25Cdecrpwn3ppBwbun/bB6+Ms02PNLD2988JDFrCWI"
            + "osi2JuvMjLuHUfeoq9UDt1UHdzx6kXXYeev8pnWa3Bs1mM9qJ1DvJpO43k0mcb2bTOJ6X0oF9R5Xs+s/fsv/iRcmQTlGanJ84wUpk7XNnWoW8ns3yX6K"
            + "hS4H18arz8+pf/x+x897e/kVevQtJf7aEY8CD8/STfe5GDC6z5BxeLT8dUvHUF3loeRTQ2nvS2/Js/I9+xz4yVdHukz9VYmFB5YFXPCquh8eHWoUfMPJ"
            + "omVnEjY3sKr7H8HLKCw=";

    /** The card by FPATH (A:\\CARDV\\MOVIE\\Front\\2024_0101_120000_001A.TS), oldest first. */
    private final Map<String, CardFile> card = new LinkedHashMap<>();
    /** Files recorded so far: they number the names and set the times, a minute apart. */
    private int recorded;
    /** Milliseconds between the eighths of a file that a GET sends, so that a download can be stopped half-way. */
    public int pace = 150;

    /**
     * Records a file onto the card, as a snapshot or a recording does, and gives its FPATH. folder:
     * MOVIE (normal), EMR (urgent, ATTR 33), PARK (time-lapse) or PHOTO (a picture); side: Front or
     * Rear as a folder of its own, or A (front) or B (rear) as the last letter of the name alone.
     */
    public String addFile(String folder, String side) {
        return store(folder, side, false);
    }

    private synchronized String store(String folder, String side, boolean gps) {
        int n = ++recorded;
        LocalDateTime time = LocalDateTime.of(2024, 1, 1, 12, 0).plusMinutes(n - 1);
        boolean photo = "PHOTO".equals(folder);
        boolean front = "Front".equals(side) || "A".equals(side);
        String name = time.format(DateTimeFormatter.ofPattern("yyyy_MMdd_HHmmss")) + String.format("_%03d", n)
                + (front ? "A" : "B") + (photo ? ".JPG" : ".TS");
        String fpath = "A:\\CARDV\\" + folder + "\\" + (side.length() > 1 ? side + "\\" : "") + name;
        Color color = Color.getHSBColor(n / 9f, 0.6f, 0.8f);
        CardFile file = new CardFile(fpath, time, "EMR".equals(folder) ? 33 : 32,
                photo ? jpeg(640, 360, color, false) : clip(time, n, gps), jpeg(160, 90, color, !photo));
        synchronized (card) {
            card.put(fpath, file);
        }
        return fpath;
    }

    /** The base clip, n null packets longer so that sizes differ; with gps, a fix a second in packets of their own (PID 0x301). */
    private static byte[] clip(LocalDateTime time, int n, boolean gps) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(CLIP)))) {
            byte[] packet = new byte[188];
            for (int i = 0; in.readNBytes(packet, 0, 188) == 188; i++) {
                ts.write(packet);
                if (gps && i % 8 == 0) {
                    byte[] record = String.format("gps:%s N:22.5%02d E:113.9%02d 60.5 90",
                            time.plusSeconds(i / 8).format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")), i, i)
                            .getBytes(StandardCharsets.US_ASCII);
                    byte[] data = new byte[188];
                    Arrays.fill(data, (byte) 0xFF);
                    data[0] = 0x47;
                    data[1] = 0x43; // payload start, PID 0x301
                    data[2] = 0x01;
                    data[3] = (byte) (0x10 | i / 8 & 0x0F);
                    System.arraycopy(record, 0, data, 4, record.length);
                    data[4 + record.length] = 0;
                    ts.write(data);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] nul = new byte[188];
        nul[0] = 0x47;
        nul[1] = 0x1F;
        nul[2] = (byte) 0xFF;
        nul[3] = 0x10;
        for (int i = 0; i < n; i++) ts.write(nul, 0, 188);
        return ts.toByteArray();
    }

    /** A picture of one colour with a white disc, or a white "play" triangle for a clip's thumbnail. */
    private static byte[] jpeg(int width, int height, Color color, boolean play) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        int d = height / 2;
        if (play) g.fillPolygon(new int[]{width / 2 - d / 3, width / 2 - d / 3, width / 2 + d / 2},
                new int[]{height / 2 - d / 2, height / 2 + d / 2, height / 2}, 3);
        else g.fillOval(width / 2 - d / 2, height / 2 - d / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Whether the card holds that FPATH. */
    public boolean holds(String fpath) {
        synchronized (card) {
            return card.containsKey(fpath);
        }
    }

    /** The bytes that a GET of that FPATH serves, or null. */
    public byte[] data(String fpath) {
        synchronized (card) {
            CardFile file = card.get(fpath);
            return file == null ? null : file.data.clone();
        }
    }

    /** 3015: one File a file, as CameraUtils.getFileList reads it. */
    private String fileList() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>");
        List<CardFile> files;
        synchronized (card) {
            files = new ArrayList<>(card.values());
        }
        for (CardFile f : files) {
            xml.append("<ALLFile><File><NAME>").append(f.fpath.substring(f.fpath.lastIndexOf('\\') + 1))
                    .append("</NAME><FPATH>").append(f.fpath).append("</FPATH><SIZE>").append(f.data.length)
                    .append("</SIZE><TIMECODE>").append(f.time.toEpochSecond(ZoneOffset.UTC))
                    .append("</TIMECODE><TIME>").append(f.time.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")))
                    .append("</TIME><ATTR>").append(f.attr).append("</ATTR></File></ALLFile>");
        }
        return xml.append("</LIST>").toString();
    }

    /** 4003: true when the card held the file. */
    private boolean deleteFile(String fpath) {
        synchronized (card) {
            return fpath != null && card.remove(fpath) != null;
        }
    }
}
