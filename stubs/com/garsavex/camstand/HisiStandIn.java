// Stands in for a HiSilicon REV200 dashcam: HTTP GET /cgi-bin/hisnet/<name>.cgi answered in key="value" lines.
package com.garsavex.camstand;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

/**
 * Replies in the form the app's HttpProxy reads, one {@code key="value"} a line. getdeviceattr
 * carries the model (which HisiRev200Camera.getDeviceAttr requires, with name) and the versions;
 * the status reads of the first preview and settings steps (SD card, work mode and state, cameras,
 * Wi-Fi, parameters, file counts) get plain values; every other CGI, i.e. the writes, answers
 * {@code SvrFuncResult="0"} (success). Paths outside /cgi-bin/hisnet/ get 404.
 */
public class HisiStandIn extends CameraStandIn {
    private static final String PREFIX = "/cgi-bin/hisnet/";

    @Override
    protected void listen(InetAddress address) throws IOException {
        http(address, httpPort, "text/plain", this::answer);
    }

    private String answer(String path, Map<String, String> query) {
        if (!path.startsWith(PREFIX) || !path.endsWith(".cgi")) return null;
        String type = query.get("-type");
        switch (path.substring(PREFIX.length(), path.length() - 4)) {
            case "getdeviceattr":
                return pairs("name", "camstand", "model", "CS-HISI", "serialnum", "0000000001", "softversion", "V1.0.0",
                        "hardversion", "V1.0", "type", "DVR", "8567", "camstand;0;CS01;" + factory + ";01;CS-HISI;0;V1.0.0");
            case "getsdstatus":
            case "sdcommand":
                return pairs("sdstatus", "1", "sdtotalspace", "30000 MB", "sdfreespace", "20000 MB");
            case "getworkmode":
                return pairs("workmode", "NORM_REC");
            case "getworkstate":
                return pairs("workmode", "NORM_REC", "running", "false", "time", "0");
            case "getcamnum":
                return pairs("camnum", "1");
            case "getpreviewcamid":
                return pairs("previewcamid", "0");
            case "getcamchnl":
                return pairs("camchnl", "0");
            case "getwifi":
                return pairs("wifissid", "camstand-hisi", "wifikey", "12345678", "wifichannel", "6");
            case "getcommparam":
            case "getcamparam":
                return pairs("value", "MEDIAMODE".equals(type) ? "1080P30" : "0");
            case "getcommparamcapability":
            case "getcamparamcapability":
                return pairs("capability", "MEDIAMODE".equals(type) ? "1080P30" : "0,1");
            case "getdirfilecount":
                return pairs("count", "0");
            case "getdirfilelist":
                return "";
            default:
                return pairs("SvrFuncResult", "0");
        }
    }

    private static String pairs(String... keysAndValues) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.append(keysAndValues[i]).append("=\"").append(keysAndValues[i + 1]).append("\"\n");
        }
        return b.toString();
    }
}
