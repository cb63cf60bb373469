/*
 * Turns each camera action into a Config.cgi URL and sends it. Every URL builder goes through url,
 * which first stores the address from WifiUtil in MstarCamera.CAM_IP, so building any command also
 * refreshes the shared IP. sendRequest runs the URL on the calling thread and returns the body,
 * and checkResponse only looks for OK in it; callers such as MstarRepository pair the two.
 */
package com.garsavex.okcam.camera.mstar;

import com.garsavex.okcam.camera.WifiUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MStar CarDV commands: GET http://CAM_IP/cgi-bin/Config.cgi?action=get|set|setcamid|del|dir&property=..&value=..
 * Replies are text lines, "0\nOK\n..." on success or an error code line (703, 709, 718, 723).
 */
public class CameraCommand {
    /** Setting property of each menu id used by the settings screen. */
    static final String[] PROPERTY = {"Videores", "Imageres", "LoopingVideo", "", "", "AWB", "", "MTD",
            "Flicker", "EV", "", "GSensor", "SD0", "PowerSaving", "SoundIndicator", "PowerOffDelay",
            "PlaybackVolume", "VoiceSwitch", "FactoryReset", "LCDPower"};

    private static URL url(String query) {
        MstarCamera.CAM_IP = WifiUtil.getCameraIp();
        try {
            return new URL("http://" + MstarCamera.CAM_IP + "/cgi-bin/Config.cgi?" + query);
        } catch (MalformedURLException e) {
            // A malformed URL gives null, which sendRequest answers with a null reply, the same as
            // no answer.
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the raw value is used.
            return value;
        }
    }

    /** The reply text, or null when the camera did not answer. */
    public static String sendRequest(URL url) {
        if (url == null) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Allows up to 3 s to connect and 5 s per read; a timeout throws and is reported as
            // null.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until end of stream, so the whole reply is buffered before it is decoded as
            // UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, errors included, to release the connection.
            if (connection != null) connection.disconnect();
        }
    }

    public static boolean checkResponse(String response) {
        // Any reply that contains OK anywhere counts as success; null counts as failure.
        return response != null && response.contains("OK");
    }

    public static URL commandQueryAV1Url() {
        return url("action=get&property=Camera.Preview.RTSP.av");
    }

    public static URL commandCameraTimeSettingsUrl() {
        // Uses the phone's local time at the moment of the call, with fields separated by $;
        // Locale.US keeps the digits ASCII.
        return url("action=set&property=TimeSettings&value=" + new SimpleDateFormat("yyyy$MM$dd$HH$mm$ss", Locale.US).format(new Date()));
    }

    public static URL commandExitPlayback() {
        return url("action=set&property=Playback&value=exit");
    }

    public static URL commandEnterPlayback() {
        return url("action=set&property=Playback&value=enter");
    }

    /** Toggles recording. */
    public static URL commandCameraRecordUrl() {
        return url("action=set&property=Video&value=record");
    }

    public static URL commandCameraGetcamidUrl() {
        return url("action=get&property=Camera.Preview.Source.1.Camid");
    }

    public static URL commandCameraSwitchtoFrontUrl() {
        return url("action=setcamid&property=Camera.Preview.Source.1.Camid&value=front");
    }

    public static URL commandCameraSwitchtoRearUrl() {
        return url("action=setcamid&property=Camera.Preview.Source.1.Camid&value=rear");
    }

    public static URL commandCameraSnapshotUrl() {
        return url("action=set&property=Video&value=capture");
    }

    public static URL commandCameraStautsUrl() {
        return url("action=get&property=Camera.Preview.MJPEG.status.*");
    }

    public static URL commandGetFirstCamStatusUrl() {
        return url("action=get&property=Camera.Preview.Source.0.Status");
    }

    public static URL commandGetSecondCamStatusUrl() {
        return url("action=get&property=Camera.Preview.Source.1.Status");
    }

    public static URL commandGetSdcardStatusUrl() {
        return url("action=get&property=Camera.Menu.SD0.Status");
    }

    public static URL commandGetGpsStatusUrl() {
        return url("action=get&property=Camera.Preview.GPS.Status");
    }

    public static URL commandReactivateUrl() {
        return url("action=set&property=Net&value=reset");
    }

    public static URL commandSetdeletesinglefileUrl(String path) {
        // The whole path, slashes included, is URL-encoded as the property.
        return url("action=del&property=" + encode(path));
    }

    public static URL commandSetUrl(int id, String value) {
        // The menu id picks the property name: 7 gives MTD. An id out of range, or one with a
        // blank entry (3, 4, 6, 10), gives an empty property.
        return url("action=set&property=" + (id >= 0 && id < PROPERTY.length ? PROPERTY[id] : "") + "&value=" + encode(value));
    }

    /** A null ssid leaves the name unchanged. */
    public static URL commandUpdateUrl(String ssid, String pwd) {
        String query = "action=set";
        if (ssid != null) query += "&property=Net.WIFI_AP.SSID&value=" + encode(ssid);
        // With an ssid the query carries two property/value pairs, name first and then key; the
        // key pair is sent either way.
        return url(query + "&property=Net.WIFI_AP.CryptoKey&value=" + encode(pwd));
    }

    /** One page of a folder listing: XML of file elements (name, format, size, attr, time). */
    static URL commandDirUrl(String dir, String format, int cam, int from, int count) {
        // dir and format go in unencoded; cam 1 asks for the rear camera, and any other value asks
        // for the front.
        return url("action=dir&property=" + dir + "&format=" + format + "&camid=" + (cam == 1 ? "rear" : "front") + "&count=" + count + "&from=" + from);
    }

    static URL commandGetMenuUrl() {
        return url("action=get&property=Camera.Menu.*");
    }
}
