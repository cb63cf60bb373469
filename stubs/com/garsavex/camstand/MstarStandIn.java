// Stands in for an MStar dashcam: HTTP GET /cgi-bin/Config.cgi?action=...&property=... answered in plain "0\nOK\n" text.
package com.garsavex.camstand;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tree has no CameraCommand, so the URL form is the MStar CGI convention noted in
 * map-sunplus-mstar-factory.md; the replies are what CameraFactory and the Mstar view models parse,
 * lines ending in '\n'. action=get answers "0\nOK\n" and every property line whose key starts with
 * the asked property (a trailing '*' is ignored): Camera.Preview.RTSP.av=1 (CameraFactory's
 * detection, stream liveRTSP/av1), the record state and mode, and the front camera id.
 * action=set&property=Video&value=record toggles the record state; every other action answers
 * "0\nOK\n". Other paths get 404.
 */
public class MstarStandIn extends CameraStandIn {
    private final Map<String, String> properties = new LinkedHashMap<>();

    public MstarStandIn() {
        properties.put("Camera.Preview.RTSP.av", "1");
        properties.put("Camera.Preview.MJPEG.status.record", "Standby");
        properties.put("Camera.Preview.MJPEG.status.mode", "Videomode");
        properties.put("Camera.Preview.Source.1.Camid", "front");
    }

    @Override
    protected void listen(InetAddress address) throws IOException {
        http(address, httpPort, "text/plain", this::answer);
    }

    private synchronized String answer(String path, Map<String, String> query) {
        if (!"/cgi-bin/Config.cgi".equals(path)) return null;
        String property = query.getOrDefault("property", "");
        StringBuilder reply = new StringBuilder("0\nOK\n");
        if ("get".equals(query.get("action"))) {
            String prefix = property.endsWith("*") ? property.substring(0, property.length() - 1) : property;
            for (Map.Entry<String, String> e : properties.entrySet()) {
                if (e.getKey().startsWith(prefix)) reply.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        } else if ("set".equals(query.get("action")) && "Video".equals(property) && "record".equals(query.get("value"))) {
            String key = "Camera.Preview.MJPEG.status.record";
            properties.put(key, "Recording".equals(properties.get(key)) ? "Standby" : "Recording");
        }
        return reply.toString();
    }
}
