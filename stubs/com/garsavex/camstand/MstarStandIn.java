// Stands in for an MStar dashcam: HTTP GET /cgi-bin/Config.cgi?action=...&property=... answered in plain "0\nOK\n" text, and its card's files served by path.
package com.garsavex.camstand;

import java.io.IOException;
import java.net.InetAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A plain device with state, on the MStar CGI convention noted in map-sunplus-mstar-factory.md; the
 * replies are what CameraFactory and the Mstar view models parse, lines ending in '\n': "0\nOK\n"
 * on success, an error code line and "???" otherwise.
 * <ul>
 * <li>get: "0\nOK\n" and every property line whose key starts with the asked property (a trailing
 * '*' is ignored): the stream (RTSP.av=1, CameraFactory's detection), record state and mode, the
 * PIP camera, camera, SD and GPS states, the settings (Camera.Menu.*, with SD0.Status and
 * FWversion).</li>
 * <li>set: Video=record toggles recording, Video=capture adds a front and a rear photo;
 * Playback=enter stops recording; a Camera.Menu setting keeps its value; SD0=format empties the
 * card; FactoryReset=Camera puts the settings back; Net.WIFI_AP.CryptoKey keeps a password of 8
 * to 63 characters (WPA2) and refuses others (709); TimeSettings (yyyy$MM$dd$HH$mm$ss) sets the
 * clock. Other properties get 709.</li>
 * <li>setcamid: Camera.Preview.Source.1.Camid front|rear.</li>
 * <li>dir: property DCIM|Event|Photo, camid front|rear, from, count: that page of the folder,
 * newest first, as XML file elements (name, format, size, attr, time "yyyy/MM/dd HH:mm:ss").</li>
 * <li>del: property is a file's path; removes it and its front/rear partner (/F/..F. and
 * /R/..R.), or 723 when the card has no such file.</li>
 * </ul>
 * Any other path serves that file of the card (its text); others get 404.
 */
public class MstarStandIn extends CameraStandIn {
    private static final String OK = "0\nOK\n";
    private static final String RECORD = "Camera.Preview.MJPEG.status.record";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /** What get answers, and the settings under Camera.Menu. */
    public final Map<String, String> properties = new LinkedHashMap<>();
    /** The card: path to time. */
    public final Map<String, String> files = new TreeMap<>();
    private long clockOffset;
    private int shots;

    public MstarStandIn() {
        properties.put("Camera.Preview.RTSP.av", "1");
        properties.put(RECORD, "Standby");
        properties.put("Camera.Preview.MJPEG.status.mode", "Videomode");
        properties.put("Camera.Preview.Source.1.Camid", "front");
        properties.put("Camera.Preview.Source.0.Status", "Normal");
        properties.put("Camera.Preview.Source.1.Status", "Normal");
        properties.put("Camera.Preview.GPS.Status", "valid");
        properties.put("Camera.Menu.SD0.Status", "READY");
        properties.put("Camera.Menu.FWversion", "MS-V1.0.0");
        properties.put("Net.WIFI_AP.SSID", "OK_CAM");
        properties.put("Net.WIFI_AP.CryptoKey", "12345678");
        resetMenu();
        clip("/SD/Normal/", "FILE240101-080000", "2024/01/01 08:00:00");
        clip("/SD/Normal/", "FILE240101-080300", "2024/01/01 08:03:00");
        clip("/SD/Event/", "FILE240101-080130", "2024/01/01 08:01:30");
    }

    private void resetMenu() {
        String[] menu = {"Videores", "1080P30", "Imageres", "8M", "LoopingVideo", "3MIN", "AWB", "AUTO", "MTD", "OFF",
                "Flicker", "50Hz", "EV", "EV0", "GSensor", "LEVEL2", "PowerSaving", "OFF", "SoundIndicator", "ON",
                "PowerOffDelay", "10SEC", "PlaybackVolume", "5", "VoiceSwitch", "ON", "LCDPower", "ON"};
        for (int i = 0; i < menu.length; i += 2) properties.put("Camera.Menu." + menu[i], menu[i + 1]);
    }

    /** A front and a rear clip (or photo) of the same moment. */
    private void clip(String folder, String name, String time) {
        String ext = folder.contains("Photo") ? ".JPG" : ".MP4";
        files.put(folder + "F/" + name + "F" + ext, time);
        files.put(folder + "R/" + name + "R" + ext, time);
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        http(address, httpPort, "text/plain", this::answer);
    }

    private synchronized String answer(String path, Map<String, String> query) {
        if (!"/cgi-bin/Config.cgi".equals(path)) return files.containsKey(path) ? content(path) : null;
        String property = query.getOrDefault("property", "");
        String value = query.getOrDefault("value", "");
        switch (query.getOrDefault("action", "")) {
            case "get":
                StringBuilder reply = new StringBuilder(OK);
                String prefix = property.endsWith("*") ? property.substring(0, property.length() - 1) : property;
                for (Map.Entry<String, String> e : properties.entrySet()) {
                    if (e.getKey().startsWith(prefix)) reply.append(e.getKey()).append('=').append(e.getValue()).append('\n');
                }
                return reply.toString();
            case "set":
                return set(property, value) ? OK : "709\n???\n";
            case "setcamid":
                if (!"front".equals(value) && !"rear".equals(value)) return "709\n???\n";
                properties.put(property, value);
                return OK;
            case "dir":
                return dir(property, "rear".equals(query.get("camid")) ? "R/" : "F/",
                        Integer.parseInt(query.getOrDefault("from", "0")), Integer.parseInt(query.getOrDefault("count", "32")));
            case "del":
                if (files.remove(property) == null) return "723\n???\n";
                files.remove(property.contains("/F/") ? property.replace("/F/", "/R/").replace("F.", "R.")
                        : property.replace("/R/", "/F/").replace("R.", "F."));
                return OK;
            default:
                return "709\n???\n";
        }
    }

    private boolean set(String property, String value) {
        switch (property) {
            case "Video":
                if ("record".equals(value)) {
                    properties.put(RECORD, "Recording".equals(properties.get(RECORD)) ? "Standby" : "Recording");
                } else if ("capture".equals(value)) {
                    clip("/SD/Photo/", String.format("IMG%03d", ++shots), now());
                } else {
                    return false;
                }
                return true;
            case "Playback":
                if ("enter".equals(value)) properties.put(RECORD, "Standby");
                return true;
            case "SD0":
                if (!"format".equals(value)) return false;
                files.clear();
                return true;
            case "FactoryReset":
                resetMenu();
                return true;
            case "Net.WIFI_AP.CryptoKey":
                if (value.length() < 8 || value.length() > 63) return false;
                properties.put(property, value);
                return true;
            case "TimeSettings":
                LocalDateTime set = LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy$MM$dd$HH$mm$ss"));
                clockOffset = ChronoUnit.SECONDS.between(LocalDateTime.now(), set);
                return true;
            case "Net":
                return "reset".equals(value);
            default:
                return properties.replace("Camera.Menu." + property, value) != null;
        }
    }

    private String now() {
        return LocalDateTime.now().plusSeconds(clockOffset).format(TIME);
    }

    private String dir(String folder, String cam, int from, int count) {
        String base = "DCIM".equals(folder) ? "/SD/Normal/" : "Event".equals(folder) ? "/SD/Event/" : "Photo".equals(folder) ? "/SD/Photo/" : null;
        if (base == null) return "709\n???\n";
        List<String> paths = new ArrayList<>();
        for (String path : files.keySet()) if (path.startsWith(base + cam)) paths.add(path);
        paths.sort((a, b) -> files.get(b).equals(files.get(a)) ? b.compareTo(a) : files.get(b).compareTo(files.get(a)));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + folder + ">\n");
        List<String> page = paths.subList(Math.min(from, paths.size()), Math.min(from + count, paths.size()));
        for (String path : page) {
            xml.append("<file>\n<name>").append(path).append("</name>\n<format>").append(path.endsWith(".JPG") ? "jpeg" : "mov")
                    .append("</format>\n<size>").append(content(path).length()).append("</size>\n<attr>RW</attr>\n<time>")
                    .append(files.get(path)).append("</time>\n</file>\n");
        }
        return xml.append("<amount>").append(page.size()).append("</amount>\n</").append(folder).append(">\n").toString();
    }

    private static String content(String path) {
        return "MStar stand-in file " + path + "\n";
    }
}
