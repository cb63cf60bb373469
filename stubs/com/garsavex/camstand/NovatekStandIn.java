// Stands in for a Novatek dashcam: HTTP commands GET /?custom=1&cmd=N[&par=P][&str=S] answered in <Function> XML, the push port 3333, an MJPEG live view on 8192 and a firmware upload path.
package com.garsavex.camstand;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * A plain camera with state that the commands change. Recording (2001, its time in 2016), mode
 * (3001), audio (2007), PIP (3028), lock (9055, released after lockSeconds with a 9055 push) and the
 * settings of its menu (3031, current values in 3014) are kept; 1001 and 2017 take a photo and a
 * stopped recording leaves a movie, both added to files. The SD card (3024) is ok, none, full or
 * unformatted; 3010 formats it, 3011 restores the menu's defaults. 3003/3004 set the SSID and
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
    private volatile String card = "ok";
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
    }

    private void item(int cmd, String name, int initial, String... options) {
        menu.put(cmd, options);
        names.put(cmd, name);
        defaults.put(cmd, String.valueOf(initial));
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        HttpServer server = http(address, httpPort, "text/xml", this::answer);
        server.createContext("/upload/", exchange -> {
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                synchronized (this) {
                    uploaded = body;
                }
                say("received a firmware upload of " + body.length + " bytes");
            }
            exchange.sendResponseHeaders(post ? 200 : 405, -1);
            exchange.close();
        });
        tcp(address, 3333, (socket, in, out) -> {
            log("PUSH 3333");
            pushClients.add(out);
            if ("unformatted".equals(card)) push(3020, "19");
            if ("full".equals(card)) push(3020, "-7");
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
                    return reply(cmd, 0, "<Value>" + ("none".equals(card) ? 0 : 1) + "</Value>");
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
        return "full".equals(card) ? -12 : "ok".equals(card) ? 0 : -11;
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
            say("recording stopped, " + addFile("MP4") + " saved");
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
        say("photo " + addFile("JPG") + " saved");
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
                card = arg;
                say("SD card " + arg);
                if ("unformatted".equals(arg)) push(3020, "19");
                if ("full".equals(arg)) push(3020, "-7");
        }
    }

    // ---- SD card and files ----

    public String card() {
        return card;
    }

    private int format() {
        if ("none".equals(card)) return -11;
        if (recording) record(false);
        files.clear();
        card = "ok";
        say("SD card formatted");
        return 0;
    }

    /** The files on the card, oldest first, as names yyyy_MMdd_HHmmss_NNN.EXT. */
    public final List<String> files = Collections.synchronizedList(new ArrayList<>());

    protected String addFile(String ext) {
        String name = new SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "_%03d.", files.size() + 1) + ext;
        files.add(name);
        return name;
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
}
