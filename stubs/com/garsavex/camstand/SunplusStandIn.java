// Stands in for a Sunplus (iCatch) dashcam: the SDK stand-in's session on port 15740, one text line per request and one per reply, with the camera's state kept between connections.
package com.garsavex.camstand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks the lines of stubs/com/icatch/wificam/customer/ICatchWificamSession, and prints those
 * that act (SET, DO, DELETE, DOWNLOAD) with their reply:
 * PING is answered OK; GET name the value, or an empty line for a name it doesn't know; SET name
 * value OK, or ERR for a value outside the property's allowed list (LIST name gives it, comma
 * separated); DO startrecord, stoprecord, capture, stopstream and stream MODE PARAM OK, or ERR
 * where the camera can't (recording without a card or outside video mode, capturing while
 * recording or outside still mode); EVENT the oldest pending event code, or an empty line;
 * FILES TYPE the files of the type's bits (8 loop videos, 16 urgent videos, 32 photos) as
 * path|size|date entries joined by ';'; DOWNLOAD path the file's bytes in Base64, empty when it
 * is missing; DELETE path OK, or ERR when it is missing.
 * Numbered properties are the iCatch ids the app uses: 55232 is 1 (two cameras, so the app offers
 * PIP), 55077 the loop length in seconds, and SET 55258 0 takes a photo while recording.
 * Stopping a recording adds one video per camera, each with event 10 (file added); a capture adds
 * a photo with event 5 (capture done); taking the card out or putting it back sends 19 or 20, and
 * taking it out stops a recording with event 8 (video off).
 */
public class SunplusStandIn extends CameraStandIn {
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<String>> allowed = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> dates = new HashMap<>();
    private final ArrayDeque<String> events = new ArrayDeque<>();
    private long recordingSince = -1;

    public SunplusStandIn() {
        values.put("support.ICH_MODE_VIDEO", "1");
        values.put("support.ICH_MODE_CAMERA", "1");
        values.put("previewcachetime", "500");
        values.put("codec", "134");
        values.put("audio", "1");
        values.put("streaminfo", "MJPG?W=640&H=360&BR=4000000");
        values.put("videosizeflow", "0");
        values.put("mode", "ICH_VIDEO_PREVIEW_MODE");
        values.put("55232", "1");
        values.put("55077", "60");
        values.put("sdcard", "1");
        values.put("ssid", "OK_CAM");
        values.put("password", "12345678");
        allow("pip", "0", "1");
        allow("videosize", "1920x1080", "1280x720");
        allow("imagesize", "8M", "5M");
        file("/DCIM/norm/20240105_080000_F.MP4", "2024-01-05 08:00:00");
        file("/DCIM/norm/20240105_080100_F.MP4", "2024-01-05 08:01:00");
        file("/DCIM/emr/20240105_080030_F.MP4", "2024-01-05 08:00:30");
        file("/DCIM/photo/20240105_080200.JPG", "2024-01-05 08:02:00");
    }

    private void allow(String name, String... list) {
        allowed.put(name, Arrays.asList(list));
        values.put(name, list[0]);
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        tcp(address, 15740, this::serve);
    }

    private void serve(Socket socket, InputStream in, OutputStream out) throws IOException {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            if (!line.equals("EVENT")) log(line);
            String reply = answer(line);
            if (line.matches("(SET|DO|DELETE|DOWNLOAD) .*")) System.out.println("  sunplus camera: " + line + " -> " + (reply.length() > 8 ? reply.length() + " chars" : reply));
            out.write((reply + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private synchronized String answer(String line) {
        String[] words = line.split(" ", 3);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "PING":
                return "OK";
            case "GET":
                return get(arg);
            case "SET":
                return set(arg, words.length > 2 ? words[2] : "") ? "OK" : "ERR";
            case "LIST":
                return String.join(",", allowed.getOrDefault(arg, Arrays.asList()));
            case "DO":
                return run(arg, words.length > 2 ? words[2] : "") ? "OK" : "ERR";
            case "EVENT":
                return events.isEmpty() ? "" : events.poll();
            case "FILES":
                return list(Integer.parseInt(arg));
            case "DOWNLOAD":
                byte[] data = files.get(line.substring(9));
                return data == null ? "" : Base64.getEncoder().encodeToString(data);
            case "DELETE":
                return files.remove(line.substring(7)) != null ? "OK" : "ERR";
            default:
                return "ERR";
        }
    }

    private String get(String name) {
        boolean card = "1".equals(values.get("sdcard"));
        switch (name) {
            case "recording":
                return recordingSince < 0 ? "0" : "1";
            case "recordingtime":
                return String.valueOf(recordingSince < 0 ? 0 : (System.currentTimeMillis() - recordingSince) / 1000);
            case "remainimages":
                return card ? String.valueOf(500 - files.size()) : "0";
            case "remainrecordtime":
                return card ? "3600" : "0";
            default:
                return values.getOrDefault(name, "");
        }
    }

    private boolean set(String name, String value) {
        if (allowed.containsKey(name) && !allowed.get(name).contains(value)) return false;
        if (name.equals("password") && value.length() < 8) return false;
        if (name.equals("55258")) return recordingSince >= 0 && photo();
        values.put(name, value);
        return true;
    }

    private boolean run(String action, String rest) {
        boolean video = "ICH_VIDEO_PREVIEW_MODE".equals(values.get("mode"));
        switch (action) {
            case "stream":
                values.put("mode", rest.split(" ")[0]);
                values.put("streaming", "1");
                return true;
            case "stopstream":
                values.put("streaming", "0");
                return true;
            case "startrecord":
                if (recordingSince >= 0 || !video || !"1".equals(values.get("sdcard"))) return false;
                recordingSince = System.currentTimeMillis();
                return true;
            case "stoprecord":
                if (recordingSince < 0) return false;
                recordingSince = -1;
                String name = unique("/DCIM/norm/" + stamp("yyyyMMdd_HHmmss"), "_F.MP4");
                file(name + "_F.MP4", stamp("yyyy-MM-dd HH:mm:ss"));
                events.add("10");
                if ("1".equals(values.get("55232"))) {
                    file(name + "_R.MP4", stamp("yyyy-MM-dd HH:mm:ss"));
                    events.add("10");
                }
                return true;
            case "capture":
                if (recordingSince >= 0 || video || !photo()) return false;
                events.add("5");
                return true;
            default:
                return false;
        }
    }

    private boolean photo() {
        if (!"1".equals(values.get("sdcard"))) return false;
        file(unique("/DCIM/photo/" + stamp("yyyyMMdd_HHmmss"), ".JPG") + ".JPG", stamp("yyyy-MM-dd HH:mm:ss"));
        return true;
    }

    private String list(int type) {
        StringBuilder reply = new StringBuilder();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String path = f.getKey();
            int kind = path.endsWith(".JPG") ? 32 : path.contains("/emr/") ? 16 : 8;
            if ((type & kind) == 0) continue;
            reply.append(path).append('|').append(f.getValue().length).append('|').append(dates.get(path)).append(';');
        }
        return reply.toString();
    }

    /** A file of the camera's card: photos hold a small JPEG, videos bytes that name them. */
    private void file(String path, String date) {
        byte[] data = FRAME;
        if (!path.endsWith(".JPG")) {
            StringBuilder video = new StringBuilder();
            while (video.length() < 4096) video.append("camstand video ").append(path).append('\n');
            data = video.toString().getBytes(StandardCharsets.UTF_8);
        }
        files.put(path, data);
        dates.put(path, date);
    }

    /** The name, with _2, _3, ... when a file of that second is already there. */
    private String unique(String name, String suffix) {
        String found = name;
        for (int n = 2; files.containsKey(found + suffix); n++) found = name + "_" + n;
        return found;
    }

    private static String stamp(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** Takes the card out (false) or puts it back (true), as a hand would: the camera sends event 19 or 20. */
    public synchronized void sdCard(boolean in) {
        values.put("sdcard", in ? "1" : "0");
        if (!in && recordingSince >= 0) events.add("8");
        if (!in) recordingSince = -1;
        events.add(in ? "20" : "19");
    }

    /** The camera's value of a property ("ssid", "password", "pip", "recording", ...), as GET answers it. */
    public synchronized String value(String name) {
        return get(name);
    }

    /** The paths on the card, oldest first. */
    public synchronized List<String> files() {
        return Arrays.asList(files.keySet().toArray(new String[0]));
    }
}
