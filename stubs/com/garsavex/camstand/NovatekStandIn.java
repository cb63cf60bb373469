// Stands in for a Novatek dashcam: HTTP commands GET /?custom=1&cmd=N[&par=P][&str=S] answered in <Function> XML, the push port 3333 and an MJPEG live view on 8192.
package com.garsavex.camstand;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

/**
 * Every command gets {@code <Function><Cmd>N</Cmd><Status>0</Status></Function>}; the ones the
 * detection and the first preview read get their fields too (CameraUtils.parse, DomParseUtils,
 * NovatekRepository): 3024 card present, 2016 not recording, 3029 SSID/PASSPHRASE (the SSID passes
 * CameraUtils.checkSsid), 8567 an eight-field identity, 3012 a version, 2019 the live-view links,
 * 3031 a one-item menu and 3014 its state. Port 3333 keeps the connection open and pushes nothing.
 */
public class NovatekStandIn extends CameraStandIn {
    public String ssid = "NVT_camstand";
    public String passphrase = "12345678";

    @Override
    protected void listen(InetAddress address) throws IOException {
        http(address, httpPort, "text/xml", this::answer);
        tcp(address, 3333, (socket, in, out) -> {
            log("PUSH 3333");
            while (in.read() != -1) {
                // The app's urgent bytes and anything else are dropped.
            }
        });
        mjpeg(address, 8192);
    }

    private String answer(String path, Map<String, String> query) {
        String cmd = query.get("cmd");
        if (!"/".equals(path) || !"1".equals(query.get("custom")) || cmd == null) return null;
        String fields = "";
        switch (cmd) {
            case "3024":
                fields = "<Value>1</Value>";
                break;
            case "2016":
                fields = "<Value>0</Value>";
                break;
            case "3029":
                fields = "<SSID>" + ssid + "</SSID><PASSPHRASE>" + passphrase + "</PASSPHRASE>";
                break;
            case "8567":
                fields = "<String>camstand;0;DEFAULT;" + factory + ";0;CS-NVT;0;V1.0.0</String>";
                break;
            case "3012":
                fields = "<String>CS-NVT V1.0.0</String>";
                break;
            case "2019":
                String live = "http://" + host + ":8192";
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><MovieLiveViewLink>" + live
                        + "</MovieLiveViewLink><PhotoLiveViewLink>" + live + "</PhotoLiveViewLink></LIST>";
            case "3031":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><Item><Name>SPEED_UNIT</Name><Cmd>9057</Cmd>"
                        + "<MenuList><Option><Index>0</Index><Id>km/h</Id></Option><Option><Index>1</Index><Id>mph</Id></Option>"
                        + "</MenuList></Item></LIST>";
            case "3014":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST><Cmd>9057</Cmd><Status>0</Status></LIST>";
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function><Cmd>" + cmd + "</Cmd><Status>0</Status>"
                + fields + "</Function>";
    }
}
