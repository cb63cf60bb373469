// Stands in for a HiSilicon dashcam: HTTP GET /cgi-bin/hisnet/<name>.cgi answered in key="value" lines, its files under /, the RTSP port, and events pushed to the registered phone.
package com.garsavex.camstand;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One camera with state, in the reply form the app's HttpProxy reads (one {@code key="value"} a
 * line; writes answer {@code SvrFuncResult="0"}, or "-1" when refused). It keeps the work mode,
 * the recording and its time, the common parameters (getcommparam) and the work-mode parameters
 * (getcamparam of the rev200 objects and getworkmodeparam of the v200-style ones: one store), their
 * capability lists, the Wi-Fi, the preview camera of its two, the SD card and the files of six
 * folders, each with a .THM thumbnail. Recording stops add a video per camera, photos a picture per
 * camera; format empties the card; reset restores the settings. Files are served at /PATH, file
 * lists both per folder (getdirfilecount/getdirfilelist) and over the card (getfilecount/
 * getfilelist). executecommand takes the presenters' codes (2 and 3 photos; other even codes start,
 * odd codes stop) and answers returncode and errorcode. After client.cgi registers a phone, each
 * event is one connection to the phone's port 9876 carrying one JSON line, with the keys the rev200
 * objects read (eventid, arg1, arg2, result, payload) and those the sdk objects read (mode, state,
 * event, pasttime). The RTSP port accepts connections (no video). Other paths get 404.
 */
public class HisiStandIn extends CameraStandIn {
    private static final String PREFIX = "/cgi-bin/hisnet/";
    private static final int EVENT_PORT = 9876;
    private static final List<String> VIDEO_MODES = Arrays.asList("NORM_REC", "LOOP_REC", "LPSE_REC", "RECSNAP", "SLOW_REC");
    private static final List<String> PHOTO_MODES = Arrays.asList("SING_PHOTO", "PHOTO", "DLAY_PHOTO", "LPSE_PHOTO");
    private static final String[] DIRS = {"front_norm", "front_emr", "back_norm", "back_emr", "front_photo", "back_photo"};
    private static final String ERR_NO_SD = "0xA3018000", ERR_SD_FULL = "0xA3018001", ERR_CHANNEL_BUSY = "0xA3018007",
            ERR_START_CHANNEL_FAIL = "0xA3018008", ERR_STOP_CHANNEL_FAIL = "0xA3018009";
    /** Capability lists by parameter type; MEDIAMODE differs for photo modes. */
    private static final Map<String, String> CAPABILITY = new HashMap<>();

    static {
        String[] caps = {"OSD", "0,1", "KEYTONE", "0,1", "AUDIO", "0,1", "TIME_OSD", "0,1", "DIS", "0,1", "LDC", "0,1",
                "FLIP", "ON,OFF", "VOLUME", "0,1,2,3", "SCREEN_DORMANT", "0,30,60,180,300", "GSR_SENSITIVITY", "OFF,LOW,MIDDLE,HIGH",
                "GSR_PARKING", "OFF,ON", "FH_LAPESE", "OFF,1FPS,2FPS", "MEDIAMODE", "1080P30,720P30", "ENC_PAYLOAD_TYPE", "H264,H265",
                "Rec_Split_Time", "1min,3min,5min", "LOOP_TYPE", "1,3,5", "SCREEN_BRIGHTNESS", "10,50,100",
                "SYS_DORMANT", "0,60", "POWERON_ACTION", "NORM_REC,SING_PHOTO"};
        for (int i = 0; i < caps.length; i += 2) CAPABILITY.put(caps[i], caps[i + 1]);
    }

    private final Map<String, String> comm = new HashMap<>();
    /** Work-mode parameters under "MODE/TYPE"; a type not set in a mode has its default. */
    private final Map<String, String> modeParams = new HashMap<>();
    private final Map<String, List<String>> folders = new LinkedHashMap<>();
    private final Map<String, Long> created = new HashMap<>();
    private String ssid, key, channel, mode;
    private int previewCam;
    private long recordingSince = -1;
    private long clockOffset;
    private int cardMb = 30000;
    private int fileNumber;
    private String phone;

    public HisiStandIn() {
        restoreSettings();
        for (String dir : DIRS) folders.put(dir, new ArrayList<>());
        addFile("front_norm", ".MP4");
        addFile("front_emr", ".MP4");
        addFile("front_photo", ".JPG");
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        http(address, httpPort, "text/plain", this::answer);
        // The RTSP listener reads and throws away every byte and never writes anything back, so a
        // client that sends an RTSP request such as OPTIONS or DESCRIBE gets no reply at all,
        // whereas an RTSP server answers each request with a status line.
        tcp(address, 554, (socket, in, out) -> {
            log("RTSP 554");
            while (in.read() != -1) {
                // The app's player only checks that the stream's port answers.
            }
        });
    }

    /** The camera's own record button: starts or stops recording in a video mode. */
    public synchronized void pressRecord() {
        if (recordingSince >= 0) stopRecording();
        else if (VIDEO_MODES.contains(mode)) startRecording();
    }

    /** Takes the card out; the phone hears of it. */
    public synchronized void takeCardOut() {
        card = false;
        push("STORAGEMNG_DEV_UNPLUGED", "", "", 5);
    }

    /** Shrinks the card to what its files hold, so that no space is left. */
    public synchronized void fillCard() {
        cardMb = usedMb();
    }

    private void restoreSettings() {
        comm.clear();
        modeParams.clear();
        String[] defaults = {"OSD", "1", "FLIP", "OFF", "KEYTONE", "1", "AUDIO", "1", "VOLUME", "2", "SCREEN_DORMANT", "60",
                "GSR_SENSITIVITY", "MIDDLE", "GSR_PARKING", "OFF", "FH_LAPESE", "OFF", "SCREEN_BRIGHTNESS", "50",
                "SYS_DORMANT", "0", "POWERON_ACTION", "NORM_REC"};
        for (int i = 0; i < defaults.length; i += 2) comm.put(defaults[i], defaults[i + 1]);
        ssid = "HISI_CAM";
        key = "12345678";
        channel = "6";
        mode = "NORM_REC";
        previewCam = 0;
    }

    private static String modeDefault(String workmode, String type) {
        switch (String.valueOf(type)) {
            case "MEDIAMODE":
                return PHOTO_MODES.contains(workmode) ? "12M" : "1080P30";
            case "ENC_PAYLOAD_TYPE":
                return "H264";
            case "Rec_Split_Time":
                return "3min";
            case "FLIP":
                return "OFF";
            case "LOOP_TYPE":
                return "3";
            case "DELAY_TIME":
            case "LAPSE_INTERVAL":
                return "5S";
            case "TIME_OSD":
            case "OSD":
            case "AUDIO":
                return "1";
            case "DIS":
            case "LDC":
                return "0";
            default:
                return null;
        }
    }

    private static String capability(String workmode, String type) {
        if ("MEDIAMODE".equals(type) && PHOTO_MODES.contains(workmode)) return "12M,8M,5M";
        return CAPABILITY.get(type);
    }

    private static boolean allowed(String workmode, String type, String value) {
        String capability = capability(workmode, type);
        return value != null && !value.isEmpty() && (capability == null || Arrays.asList(capability.split(",")).contains(value));
    }

    private synchronized Object answer(String path, Map<String, String> query) {
        if (!path.startsWith(PREFIX)) return file(path.substring(1));
        if (!path.endsWith(".cgi")) return null;
        String type = query.get("-type");
        String workmode = query.get("-workmode");
        switch (path.substring(PREFIX.length(), path.length() - 4)) {
            case "getdeviceattr":
                return pairs("name", "camstand", "model", "CS-HISI", "serialnum", "0000000001", "softversion", "V1.0.0",
                        "hardversion", "V1.0", "type", "DVR", "8567", "camstand;0;CS01;" + factory + ";01;CS-HISI;0;V1.0.0");
            case "getsdstatus":
                return sdStatus();
            case "sdcommand":
                if (!card || !query.containsKey("-format")) return sdStatus();
                for (List<String> files : folders.values()) files.clear();
                return sdStatus();
            case "getworkmode":
                return pairs("workmode", mode);
            case "setworkmode":
                if (recordingSince >= 0 || !(VIDEO_MODES.contains(workmode) || PHOTO_MODES.contains(workmode))) return result(false);
                mode = workmode;
                push("STATEMNG_SWITCH_WORKMODE", "", "", 0);
                return result(true);
            case "getworkstate":
                return pairs("workmode", mode, "running", String.valueOf(recordingSince >= 0), "time", String.valueOf(elapsedMs()));
            case "executecommand":
                return command(Integer.parseInt(query.getOrDefault("-cmd", "-1")));
            case "getcommparam":
                return value(comm.get(type));
            case "setcommparam":
                if (!comm.containsKey(type) || !allowed("", type, query.get("-value"))) return result(false);
                comm.put(type, query.get("-value"));
                return result(true);
            case "getcamparam":
            case "getworkmodeparam":
                String kept = modeParams.get(workmode + "/" + type);
                return value(kept != null ? kept : modeDefault(workmode, type));
            case "setcamparam":
            case "setworkmodeparam":
                if (modeDefault(workmode, type) == null || !allowed(workmode, type, query.get("-value"))) return result(false);
                modeParams.put(workmode + "/" + type, query.get("-value"));
                if ("MEDIAMODE".equals(type)) push("STATEMNG_SETTING", "MEDIAMODE", query.get("-value"), 0);
                return result(true);
            case "getcommparamcapability":
            case "getcamparamcapability":
            case "getworkmodeparamcapability":
                String capability = capability(workmode, type);
                return capability == null ? result(false) : pairs("capability", capability);
            case "getwifi":
                return pairs("wifissid", ssid, "wifikey", key, "wifichannel", channel);
            case "setwifi":
                return setWifi(query.get("-wifissid"), query.get("-wifikey"), query.get("-wifichannel"));
            case "getcamnum":
                return pairs("camnum", "2");
            case "getpreviewcamid":
                return pairs("previewcamid", String.valueOf(previewCam));
            case "getcamchnl":
                String camid = query.get("-camid");
                return "0".equals(camid) || "1".equals(camid) ? pairs("camchnl", camid) : result(false);
            case "voswitch":
                previewCam = 1 - previewCam;
                return result(true);
            case "setsystime":
                try {
                    clockOffset = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(query.get("-time")).getTime()
                            - System.currentTimeMillis();
                    return result(true);
                } catch (ParseException | RuntimeException e) {
                    return result(false);
                }
            case "client":
                String operation = query.get("-operation");
                if ("register".equals(operation)) phone = query.get("-ip");
                else if ("unregister".equals(operation)) phone = null;
                return result("register".equals(operation) || "unregister".equals(operation));
            case "reset":
                restoreSettings();
                return result(true);
            case "getbatterycapacity":
                return pairs("capacity", "100", "charge", "0", "ac", "1");
            case "checkconnect":
                return result(true);
            case "getdirfilecount":
                List<String> dir = folders.get(query.get("-dir"));
                return dir == null ? result(false) : pairs("count", String.valueOf(dir.size()));
            case "getdirfilelist":
                return list(folders.get(query.get("-dir")), query);
            case "getfilecount":
                return pairs("count", String.valueOf(all().size()));
            case "getfilelist":
                return list(all(), query);
            case "getfileinfo":
                byte[] content = content(query.getOrDefault("-name", ""));
                Long time = created.get(query.get("-name"));
                return content == null || time == null ? result(false) : pairs("size", String.valueOf(content.length),
                        "create", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(time));
            case "deletefile":
                String name = query.getOrDefault("-name", "");
                for (List<String> files : folders.values()) {
                    if (files.remove(name)) return result(true);
                }
                return result(false);
            default:
                return null;
        }
    }

    private Object command(int cmd) {
        if (!card) return pairs("returncode", "-1", "errorcode", ERR_NO_SD);
        if (cmd == 2 || cmd == 3) {
            if (cardMb - usedMb() <= 0) return pairs("returncode", "-1", "errorcode", ERR_SD_FULL);
            addFile("front_photo", ".JPG");
            addFile("back_photo", ".JPG");
            return pairs("returncode", "0", "errorcode", "0");
        }
        String refused = null;
        if (cmd < 0 || cmd > 19) {
            refused = ERR_START_CHANNEL_FAIL;
        } else if (cmd % 2 == 1) {
            if (recordingSince < 0) refused = ERR_STOP_CHANNEL_FAIL;
        } else if (recordingSince >= 0) {
            refused = ERR_CHANNEL_BUSY;
        } else if ("SING_PHOTO".equals(mode) || "PHOTO".equals(mode)) {
            refused = ERR_START_CHANNEL_FAIL; // no video in the single photo modes
        } else if (cardMb - usedMb() <= 0) {
            refused = ERR_SD_FULL;
        }
        if (refused != null) return pairs("returncode", "-1", "errorcode", refused);
        if (cmd % 2 == 1) stopRecording(); else startRecording();
        return pairs("returncode", "0", "errorcode", "0");
    }

    private void startRecording() {
        recordingSince = System.currentTimeMillis();
        push("STATEMNG_START", "", "", 0);
    }

    private void stopRecording() {
        recordingSince = -1;
        if (VIDEO_MODES.contains(mode)) {
            addFile("front_norm", ".MP4");
            addFile("back_norm", ".MP4");
        }
        push("STATEMNG_STOP", "", "", 0);
    }

    private long elapsedMs() {
        return recordingSince < 0 ? 0 : System.currentTimeMillis() - recordingSince;
    }

    private String setWifi(String newSsid, String newKey, String newChannel) {
        boolean ok = newSsid == null || !newSsid.trim().isEmpty();
        ok &= newKey == null || newKey.length() >= 8;
        try {
            ok &= newChannel == null || Integer.parseInt(newChannel) >= 1 && Integer.parseInt(newChannel) <= 13;
        } catch (NumberFormatException e) {
            ok = false;
        }
        if (!ok) return result(false);
        if (newSsid != null) ssid = newSsid.trim();
        if (newChannel != null) channel = newChannel;
        if (newKey != null) {
            key = newKey;
            push("STATEMNG_SETTING", "WIFI_AP", key, 0);
        }
        return result(true);
    }

    /** Sizes in MB; without a card, only its absence. */
    private String sdStatus() {
        return !card ? pairs("sdstatus", "0") : pairs("sdstatus", "1", "sdtotalspace", String.valueOf(cardMb),
                "sdfreespace", String.valueOf(Math.max(0, cardMb - usedMb())));
    }

    private List<String> all() {
        List<String> all = new ArrayList<>();
        for (List<String> files : folders.values()) all.addAll(files);
        return all;
    }

    /** Paths from -start up to (not including) -end, one a line. */
    private Object list(List<String> files, Map<String, String> query) {
        if (files == null) return null;
        try {
            int start = Math.max(0, Integer.parseInt(query.get("-start")));
            int end = Math.min(files.size(), Integer.parseInt(query.get("-end")));
            return start >= end ? "" : String.join("\n", files.subList(start, end)) + "\n";
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A file of the card or its .THM thumbnail; null when there is none. */
    private byte[] content(String path) {
        String base = path.endsWith(".THM") ? path.substring(0, path.length() - 3) : null;
        for (List<String> files : folders.values()) {
            for (String file : files) {
                // A video file is served as 2048 zero bytes, whatever its length of recording, and
                // every picture is the same shared frame, while a real camera serves the bytes it
                // recorded.
                if (file.equals(path)) return file.endsWith(".JPG") ? FRAME : new byte[2048];
                if (base != null && file.startsWith(base) && file.length() == base.length() + 3) return FRAME;
            }
        }
        return null;
    }

    private Object file(String path) {
        return card ? content(path) : null;
    }

    private int usedMb() {
        // Used space is counted from the number of files rather than their bytes: each started
        // block of 1024 files counts as 1 MB. An empty card uses 0 MB, and 1 to 1024 files use 1
        // MB. On a real card, used space grows with the bytes the files hold.
        return (all().size() + 1023) / 1024;
    }

    private void addFile(String dir, String extension) {
        long now = System.currentTimeMillis() + clockOffset;
        String path = dir + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(now)
                + String.format(Locale.ROOT, "_%04d", ++fileNumber) + extension;
        folders.get(dir).add(path);
        created.put(path, now);
    }

    /** Tells the registered phone of an event: one connection, one JSON line. */
    private void push(String eventid, String arg1, String payload, int event) {
        if (phone == null) return;
        boolean running = recordingSince >= 0;
        int state = !running ? 4 : "LOOP_REC".equals(mode) ? 0 : "LPSE_REC".equals(mode) ? 8
                : "LPSE_PHOTO".equals(mode) ? 2 : "DLAY_PHOTO".equals(mode) ? 3 : 1;
        String line = String.format(Locale.ROOT, "{\"eventid\":\"%s\",\"arg1\":\"%s\",\"arg2\":\"%s\",\"result\":\"SUCCESS\","
                        + "\"payload\":\"%s\",\"mode\":%d,\"state\":%d,\"event\":%d,\"pasttime\":%d}\n",
                eventid, arg1, mode, payload.replace("\\", "\\\\").replace("\"", "\\\""), sdkMode(mode), state, event, elapsedMs() / 1000);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(phone, EVENT_PORT), 1000);
            OutputStream out = socket.getOutputStream();
            out.write(line.getBytes(StandardCharsets.UTF_8));
            out.flush();
            log("EVENT " + eventid + " to " + phone);
        } catch (IOException e) {
            log("EVENT " + eventid + " not delivered: " + e.getMessage());
        }
    }

    /** The work mode as the sdk objects number it (state 4: idle, which they read as such). */
    private static int sdkMode(String workmode) {
        int index = Arrays.asList("SING_PHOTO", "DLAY_PHOTO").indexOf(workmode);
        if (index >= 0) return index;
        index = Arrays.asList("PHOTO", "LPSE_PHOTO").indexOf(workmode);
        if (index >= 0) return 10 + index;
        return 20 + Math.max(0, Arrays.asList("NORM_REC", "LOOP_REC", "LPSE_REC", "RECSNAP", "SLOW_REC").indexOf(workmode));
    }

    private static String value(String value) {
        return value == null ? result(false) : pairs("value", value);
    }

    private static String result(boolean ok) {
        return pairs("SvrFuncResult", ok ? "0" : "-1");
    }

    private static String pairs(String... keysAndValues) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.append(keysAndValues[i]).append("=\"").append(keysAndValues[i + 1]).append("\"\n");
        }
        return b.toString();
    }
}
