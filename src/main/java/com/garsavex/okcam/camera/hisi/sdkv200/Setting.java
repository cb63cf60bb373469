/*
 * Static helpers that drive a camera's CGI interface under /cgi-bin/hisnet. Each helper takes the
 * camera's IP, builds a request from fixed and caller-given query fields, and returns the result
 * as a map, boolean, string, int or success code from HttpProxy. Factory reset and Wi-Fi setup
 * instead go through setSocketNoReply, which writes a raw GET over a socket and never reads an
 * answer. No state is shared between calls apart from the log tag. Caller values are put into the
 * query text as given, except in setWifi, which encodes them.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garsavex.okcam.camera.hisi.net.HttpProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

public class Setting {
    private static final String TAG = "Setting";

    /**
     * Returns null when the request fails. Otherwise each field is filled only if its key is in
     * the reply. A capacity outside 0..100, or one that is not a number, is stored as 0: "150"
     * gives 0 and "abc" gives 0.
     */
    public static Common.BatteryInfo getBatteryInfo(String strIP) {
        Map<String, String> params = new TreeMap();
        String url = String.format("http://%s%s/getbatterycapacity.cgi?", strIP, "/cgi-bin/hisnet");
        int ret = HttpProxy.doForMap(url, params);
        // doForMap reports failure as -1; any other result goes on with whatever keys it put into
        // params.
        if (-1 == ret) {
            return null;
        }

        Common.BatteryInfo bi = new Common.BatteryInfo();
        String capacity = params.get("capacity");
        String charge = params.get("charge");
        String ac = params.get("ac");
        try {
            if (charge != null) {
                // Only the exact text "1" counts as true, so "0", "true" or "yes" all give false.
                bi.bCharging = charge.equals("1");
            }

            if (ac != null) {
                bi.bAC = ac.equals("1");
            }

            if (capacity != null) {
                bi.capactiy = Integer.parseInt(capacity);
                if (bi.capactiy > 100 || bi.capactiy < 0) {
                    bi.capactiy = 0;
                }
            }
        } catch (NumberFormatException e) {
            bi.capactiy = 0;
        }
        return bi;
    }

    /**
     * 获取存储卡信息
     */
    public static com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo getSdState(String strIP) {
        Map<String, String> params = new TreeMap();
        String url = String.format("http://%s%s/getsdstatus.cgi?", strIP, "/cgi-bin/hisnet");

        int ret = HttpProxy.doForMap(url, params);
        if (-1 == ret) {
            Log.d(TAG, "FAILURE == ret");
            return null;
        }

        com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo sdCardInfo = new com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo();
        String state = params.get("sdstatus");
        String free = params.get("sdfreespace");
        String total = params.get("sdtotalspace");

        Log.d(TAG, "state = " + state);
        Log.d(TAG, "free = " + free);
        Log.d(TAG, "total = " + total);

        // map the device's status code to the card state; unknown codes give no info
        switch(state == null ? "" : state) {
            case "1":
                sdCardInfo.sdState = Common.SD_STATE_OK;
                break;
            case "0":
                sdCardInfo.sdState = Common.SD_STATE_NONE;
                break;
            case "4":
                sdCardInfo.sdState = Common.SD_STATE_ERROR;
                break;
            default:
                sdCardInfo.sdState = Common.SD_STATE_FULL;
                return null;
        }

        // 所有单位都为MB
        if (total != null) {
            // Strips the " MB" suffix, so "1024 MB" gives 1024. A value that is still not a number
            // throws NumberFormatException out of this method, because nothing here catches it.
            sdCardInfo.total = Integer.parseInt(total.replace(" MB", ""));
        } else {
            sdCardInfo.total = -1;
        }

        if (free != null) {
            sdCardInfo.free = Integer.parseInt(free.replace(" MB", ""));
        } else {
            sdCardInfo.free = -1;
        }


        // Compares the raw reply text, so "0" marks the card full, but "0 MB" does not, even
        // though it parses to free = 0.
        if ("0".equals(free)) {
            sdCardInfo.sdState = Common.SD_STATE_FULL;
        }

        return sdCardInfo;
    }

    /**
     * The caller picks the workmode; the flag comes from doForBoolean on the reply.
     */
    public static Boolean getAudioEncode(String strIP, String strWorkMode) {
        String url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=%s&-type=AUDIO", strIP, "/cgi-bin/hisnet", strWorkMode);
        return HttpProxy.doForBoolean(url);

    }

    public static Boolean getDisEncode(String strIP) {
        // DIS and LDC are always read from the NORM_REC workmode, while their setters take any
        // workmode.
        String url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=DIS", strIP, "/cgi-bin/hisnet");
        return HttpProxy.doForBoolean(url);

    }

    public static Boolean getLdcEncode(String strIP) {
        String url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=LDC", strIP, "/cgi-bin/hisnet");
        return HttpProxy.doForBoolean(url);

    }
    /**
     * Delay time is returned as the raw text of the "value" key, or whatever doForStringByKey
     * gives when that key is absent.
     */
    public static String getDelaycEncode(String strIP) {
        String url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=DLAY_PHOTO&-type=DELAY_TIME", strIP, "/cgi-bin/hisnet");
        return HttpProxy.doForStringByKey(url, "value");

    }

    /**
     * strValue and strWorkMode go into the query unencoded, so they must already be URL-safe. The
     * result is HttpProxy's success code.
     */
    public static int setAudioEncode(String strIP, String strWorkMode, String strValue) {
        String url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=AUDIO&-value=%s", strIP, "/cgi-bin/hisnet", strWorkMode, strValue);
        return HttpProxy.doForSuccess(url);
    }

    public static int setDisEncode(String strIP, String strWorkMode, String strValue) {
        String url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=DIS&-value=%s", strIP, "/cgi-bin/hisnet", strWorkMode, strValue);
        return HttpProxy.doForSuccess(url);
    }

    public static int setLdcEncode(String strIP, String strWorkMode, String strValue) {
        String url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=LDC&-value=%s", strIP, "/cgi-bin/hisnet", strWorkMode, strValue);
        return HttpProxy.doForSuccess(url);
    }


    /**
     * Returns -1 without any request when map is null or the IP is empty. Otherwise doForMap fills
     * the caller's map and its code is returned.
     */
    public static int getDeviceAttr(String strIP, Map<String, String> map) {
        if (map == null || TextUtils.isEmpty(strIP)) {
            return -1;
        }

        String url = String.format("http://%s%s/getdeviceattr.cgi", strIP, "/cgi-bin/hisnet");
        return HttpProxy.doForMap(url, map);
    }

    /**
     * Sends the calendar's local fields as yyyyMMddHHmmss. Calendar.MONTH counts from 0, so
     * January (0) is sent as 01. HOUR_OF_DAY gives 0..23.
     */
    public static int setSystemTime(String strIP, GregorianCalendar calendar) {
        if (calendar == null) {
            return -1;
        }

        String strUrl = String.format("http://%s%s/setsystime.cgi?&-time=%04d%02d%02d%02d%02d%02d",
                strIP,
                "/cgi-bin/hisnet",
                calendar.get(Calendar.YEAR),                //year
                calendar.get(Calendar.MONTH)+1,             //month
                calendar.get(Calendar.DATE),                //day
                calendar.get(Calendar.HOUR_OF_DAY),         //hour
                calendar.get(Calendar.MINUTE),              //minute
                calendar.get(Calendar.SECOND));             //second

        return HttpProxy.doForSuccess(strUrl);
    }

    public static Boolean getTimeOsd(String strIP) {
        String url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=TIME_OSD", strIP, "/cgi-bin/hisnet");

        return HttpProxy.doForBoolean(url);
    }

    /**
     * The flag is sent as "1" or "0".
     */
    public static int setTimeOsd(String strIP, String workmode, boolean bEnabled) {
        String strUrl = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=TIME_OSD&-value=%s",
                strIP, "/cgi-bin/hisnet", workmode, bEnabled?"1":"0");

        return HttpProxy.doForSuccess(strUrl);
    }

    /**
     * Fire and forget: no result is returned, and a failure is only logged inside
     * setSocketNoReply.
     */
    public static void restoreFactorySettings(String strIP) {
        String strUrl = "/reset.cgi?";

        setSocketNoReply(strUrl, strIP);
    }





    /**
     * A null ssid or passwd leaves that field out of the request. Values are URL-encoded, so a
     * space or '&' reaches the camera whole. Only the fact that a password was set is logged,
     * never its value.
     */
    public static void setWifi(String strIP, String ssid, String passwd) {
        StringBuilder sb = new StringBuilder();
        sb.append("/setwifi.cgi?");
        if (ssid != null) {
            sb.append("&-wifissid=");
            sb.append(Uri.encode(ssid));
            Log.d(TAG, "setWifi:ssid = " + ssid);
        }

        if (passwd != null) {
            sb.append("&-wifikey=");
            sb.append(Uri.encode(passwd));
            Log.d(TAG, "setWifi:passwd set");

        }

       // Sent without waiting for a reply, so the caller gets no sign that the camera took the new
       // settings.
       setSocketNoReply(sb.toString(), strIP);
    }

    /**
     * Brightness is read as an int from the reply's "value" key.
     */
    public static int getScreenBrightness(String strIP) {
        String strUrl = String.format("http://%s%s/getcommparam.cgi?&-type=SCREEN_BRIGHTNESS", strIP, "/cgi-bin/hisnet");

        return HttpProxy.doForIntByKey(strUrl, "value");
    }

    public static int setScreenBrightness(String strIP, String strValue) {
        String strUrl = String.format("http://%s%s/setcommparam.cgi?&-type=SCREEN_BRIGHTNESS&-value=%s", strIP, "/cgi-bin/hisnet", strValue);

        return HttpProxy.doForSuccess(strUrl);
    }


    /**
     * Opens TCP port 80 on strIP and writes one GET request whose path is /cgi-bin/hisnet followed
     * by strUrl, so strUrl must start with "/". The socket is closed straight after writing and no
     * response is read. Connection and write errors are logged and swallowed, never passed to the
     * caller.
     */
    private static void setSocketNoReply(String strUrl, String strIP) {
        Socket socket = null;
        OutputStream os = null;
        Log.d(TAG, "strUrl:" + strUrl);
        try {
            socket = new Socket(strIP, 80);
            socket.setSoTimeout(6000);
            os = socket.getOutputStream();
            StringBuilder sb = new StringBuilder();
            sb.append("GET ");
            sb.append("/cgi-bin/hisnet");
            sb.append(strUrl);
            // Each header line ends in CRLF. The empty line after User-Agent ends the headers, and
            // there is no body.
            sb.append(" HTTP/1.1\r\n");

            sb.append("Host: ");
            sb.append(strIP);
            sb.append("\r\n");

            sb.append("Connection: Keep-Alive\r\n");

            sb.append("User-Agent: HiCamera\r\n\r\n");
            // getBytes uses the platform charset, but the URL-encoded values from setWifi are
            // plain ASCII, so they are sent byte for byte.
            os.write(sb.toString().getBytes());

        } catch (UnknownHostException e) {
            Log.d(TAG, "strUrl:UnknownHostException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(TAG, "strUrl:IOException");
            e.printStackTrace();
        } finally {
            // Closing the socket also closes its output stream, so the later os.close() only
            // matters if the socket close did not happen.
            try {
                if (socket != null) {
                    socket.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the current mode from the reply's "workmode" key.
     */
    public static String getWorkMode(String strIP) {
        String strUrl = String.format("http://%s%s/getworkmode.cgi?", strIP, "/cgi-bin/hisnet");

        return HttpProxy.doForStringByKey(strUrl, "workmode");
    }

    public static int setWorkMode(String strIP, String strWorkmode) {
        String strUrl = String.format("http://%s%s/setworkmode.cgi?&-workmode=%s", strIP, "/cgi-bin/hisnet", strWorkmode);

        return HttpProxy.doForSuccess(strUrl);
    }

    /**
     * Common (not per-workmode) capability, read from the "capability" key for the given type.
     */
    public static String getCommCapability(String strIP, String type) {
        String strUrl = String.format("http://%s%s/getcommparamcapability.cgi?&-type=%s", strIP, "/cgi-bin/hisnet", type);

        return HttpProxy.doForStringByKey(strUrl, "capability");
    }


    public static String getCommParameter(String strIP, String type) {
        String strUrl = String.format("http://%s%s/getcommparam.cgi?&-type=%s", strIP, "/cgi-bin/hisnet", type);

        return HttpProxy.doForStringByKey(strUrl, "value");
    }

    public static int setCommParameter(String strIP, String type, String value) {
        String strUrl = String.format("http://%s%s/setcommparam.cgi?&-type=%s&-value=%s", strIP, "/cgi-bin/hisnet",
                 type, value);

        return HttpProxy.doForSuccess(strUrl);
    }

    /**
     * Same as getCommCapability, but scoped to one workmode.
     */
    public static String getCapability(String strIP, String workmode, String type) {
        String strUrl = String.format("http://%s%s/getworkmodeparamcapability.cgi?&-workmode=%s&-type=%s", 
                strIP, "/cgi-bin/hisnet", workmode, type);

        return HttpProxy.doForStringByKey(strUrl, "capability");
    }

    public static String getParameter(String strIP, String workmode, String type) {
        String strUrl = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=%s&-type=%s", 
            strIP, "/cgi-bin/hisnet", workmode, type);

        return HttpProxy.doForStringByKey(strUrl, "value");
    }

    public static int setParameter(String strIP, String workmode, String type, String value) {
        String strUrl = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=%s&-value=%s", 
            strIP, "/cgi-bin/hisnet", workmode, type, value);

        return HttpProxy.doForSuccess(strUrl);
    }

    /**
     * Registers or, below, unregisters the given client address with the camera; the result is
     * HttpProxy's success code.
     */
    public static int registerClient(String strIP, String ip) {
        String strUrl = String.format("http://%s%s/client.cgi?&-operation=register&-ip=%s", strIP, "/cgi-bin/hisnet", ip);

        return HttpProxy.doForSuccess(strUrl);
    }

    public static int unregisterClient(String strIP, String ip) {
        String strUrl = String.format("http://%s%s/client.cgi?&-operation=unregister&-ip=%s", strIP, "/cgi-bin/hisnet", ip);

        return HttpProxy.doForSuccess(strUrl);
    }

    /**
     * Unlike getDeviceAttr, this does no null check first; map is passed straight to doForMap to
     * be filled.
     */
    public static int getworkstate(String strIP, Map<String, String> map) {
        String url = String.format("http://%s%s/getworkstate.cgi?", strIP, "/cgi-bin/hisnet");
        return HttpProxy.doForMap(url, map);
    }

}
