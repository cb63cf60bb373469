/*
 * Wraps the camera's CGI interface under /cgi-bin/hisnet. Each static method formats one URL on
 * the given host, sends it through an HttpProxy helper, and returns that helper's result as an int
 * status, a Boolean, a String value or a filled Map. getBatteryInfo and getSdState go further:
 * they turn the returned key-value map into a BatteryInfo or SdCardInfo, or return null when the
 * request fails. The class keeps no state between calls. Query values are inserted unencoded,
 * except for the Wi-Fi ssid and password. Commands built from a relative path go through
 * setSocketNoReply, which prefixes the host and base path.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.net.Uri;
import android.util.Log;

import com.garsavex.okcam.camera.hisi.net.HttpProxy;
import com.garsavex.okcam.camera.hisi.sdk.Common.SdCardInfo;
import com.garsavex.okcam.camera.hisi.sdkrev200.Common.BatteryInfo;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class Setting {
    private static final String TAG = "Setting";
    private static final String NET_MODULE_URL = "/cgi-bin/hisnet";
    /**
     * Compared with doForMap's return value to detect a failed request, and returned directly when
     * a required argument is null.
     */
    private static final int FAILURE = -1;

    /**
     * Returns null only when the request itself fails; a reply that lacks some keys still yields a
     * BatteryInfo, with those fields left as constructed.
     */
    public static BatteryInfo getBatteryInfo(String ip) {
        String url;
        Map<String, String> map = new TreeMap<String, String>();
        url = String.format("http://%s%s/getbatterycapacity.cgi?", ip, NET_MODULE_URL);
        if (FAILURE == HttpProxy.doForMap(url, map)) {
            return null;
        }

        BatteryInfo info = new BatteryInfo();
        String capacity = map.get("capacity");
        String charge = map.get("charge");
        String ac = map.get("ac");

        try {
            // charge and ac count as true only for the exact string 1, so 0 or any other text
            // gives false.
            if (charge != null) {
                info.bCharging = charge.equals("1");
            }

            if (ac != null) {
                info.bAC = ac.equals("1");
            }

            // A capacity of 150 or -5 is stored as 0. Text that does not parse, such as full,
            // throws NumberFormatException, and the catch below also sets 0 while keeping the
            // flags already set.
            if (capacity != null) {
                info.capactiy = Integer.parseInt(capacity);
                if (info.capactiy > 100 || info.capactiy < 0)
                    info.capactiy = 0;
            }
        } catch (NumberFormatException e) {
            info.capactiy = 0;
        }

        return info;
    }

    /**
     * Returns null when the request fails or the status code is not recognised; otherwise the
     * SdCardInfo carries the state and the sizes in MB.
     */
    public static SdCardInfo getSdState(String ip) {
        String url;
        Map<String, String> map = new TreeMap<String, String>();
        url = String.format("http://%s%s/getsdstatus.cgi?", ip, NET_MODULE_URL);
        if (FAILURE == HttpProxy.doForMap(url, map)) {
            Log.d(TAG, "FAILURE == ret");
            return null;
        }

        SdCardInfo info = new SdCardInfo();

        String state = map.get("sdstatus");
        String free = map.get("sdfreespace");
        String total = map.get("sdtotalspace");
        Log.d(TAG, "state = " + state);
        Log.d(TAG, "free = " + free);
        Log.d(TAG, "total = " + total);

        // Map the device status code to the local SD card state
        switch (state == null ? "" : state) {
            case "4":
                info.sdState = Common.SD_STATE_ERROR;
                break;
            case "0":
                info.sdState = Common.SD_STATE_NONE;
                break;
            case "1":
                info.sdState = Common.SD_STATE_OK;
                break;
            // Any other code, including a missing sdstatus that the switch sees as the empty
            // string, makes the method return null.
            default:
                info.sdState = Common.SD_STATE_FULL;
                return null;
        }

        // Sizes arrive as text such as 2048 MB; removing the " MB" suffix leaves 2048 for
        // parseInt. A missing value is recorded as -1.
        if (total != null) {
            info.total = Integer.parseInt(total.replace(" MB", ""));
        } else {
            info.total = -1;
        }

        if (free != null) {
            info.free = Integer.parseInt(free.replace(" MB", ""));
        } else {
            info.free = -1;
        }
        // The raw free string is compared, so only the exact reply 0 sets the state to full.
        // Because this runs after the switch, it overrides SD_STATE_OK.
        if ("0".equals(free)) {
            info.sdState = Common.SD_STATE_FULL;
        }
        return info;
    }

    /**
     * Reads the AUDIO switch for the given workmode. getDisEncode, getLdcEncode and getTimeOsd do
     * the same for fixed types under NORM_REC, and getWorkmodeParam takes both the workmode and
     * the type as arguments.
     */
    public static Boolean getAudioEncode(String ip, String workmode) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=%s&-type=" + "AUDIO", ip, NET_MODULE_URL, workmode);
        return HttpProxy.doForBoolean(url);
    }

    public static Boolean getDisEncode(String ip) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=DIS", ip, NET_MODULE_URL);
        return HttpProxy.doForBoolean(url);
    }

    /**
     * 查询指定工作模式参数的开关状态
     */
    public static Boolean getWorkmodeParam(String ip, String workmode, String type) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=%s&-type=%s", ip, NET_MODULE_URL, workmode, type);
        return HttpProxy.doForBoolean(url);
    }

    public static Boolean getLdcEncode(String ip) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=LDC", ip, NET_MODULE_URL);
        return HttpProxy.doForBoolean(url);
    }

    /**
     * Unlike the switch getters, this returns the delay time as the raw string under key value,
     * not as a Boolean.
     */
    public static String getDelaycEncode(String ip) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=DLAY_PHOTO&-type=DELAY_TIME", ip, NET_MODULE_URL);
        return HttpProxy.doForStringByKey(url, "value");
    }

    /**
     * 录音开关设置
     */
    public static int setAudioEncode(String ip, String workmode, String value) {
        String url;
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=AUDIO&-value=%s", ip, NET_MODULE_URL, workmode, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * 电子防抖开关设置
     */
    public static int setDisEncode(String ip, String workmode, String value) {
        String url;
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=DIS&-value=%s", ip, NET_MODULE_URL, workmode, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * value is inserted as given; compare setTimeOsd, which converts its boolean to 1 or 0 first.
     */
    public static int setLdcEncode(String ip, String workmode, String value) {
        String url;
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=LDC&-value=%s", ip, NET_MODULE_URL, workmode, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * A null map returns -1 without sending anything; otherwise the attributes are requested with
     * no query string.
     */
    public static int getDeviceAttr(String ip, Map<String, String> map) {
        String url;
        if (null == map) {
            return FAILURE;
        }
        url = String.format("http://%s%s/getdeviceattr.cgi", ip, NET_MODULE_URL);
        return HttpProxy.doForMap(url, map);

    }

    /**
     * A null calendar returns -1 without a request. The time is sent as a zero-padded 14-digit
     * yyyyMMddHHmmss string. Calendar months start at 0, so the +1 turns January's 0 into 01 and
     * December's 11 into 12, and HOUR_OF_DAY gives the 24-hour clock.
     */
    public static int setSystemTime(String ip, GregorianCalendar c) {
        String url;
        if (null == c) {
            return FAILURE;
        }
        url = String.format("http://%s%s/setsystime.cgi?&-time=%04d%02d%02d%02d%02d%02d",
                ip, NET_MODULE_URL, c.get(GregorianCalendar.YEAR),
                c.get(GregorianCalendar.MONTH) + 1, c.get(GregorianCalendar.DAY_OF_MONTH),
                c.get(GregorianCalendar.HOUR_OF_DAY), c.get(GregorianCalendar.MINUTE),
                c.get(GregorianCalendar.SECOND));
        return HttpProxy.doForSuccess(url);
    }

    public static Boolean getTimeOsd(String ip) {
        String url;
        url = String.format("http://%s%s/getworkmodeparam.cgi?&-workmode=NORM_REC&-type=TIME_OSD", ip, NET_MODULE_URL);
        return HttpProxy.doForBoolean(url);
    }

    public static int setTimeOsd(String ip, String workmode, boolean value) {
        String url;
        String v = value ? "1" : "0";
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=TIME_OSD&-value=%s", ip, NET_MODULE_URL, workmode, v);
        return HttpProxy.doForSuccess(url);

    }

    /**
     * The boolean is formatted with %s, so the value sent is the word true or false rather than
     * the 1 or 0 that setTimeOsd sends.
     */
    public static int setTimeOsdV200Car(String ip, String workmode, boolean value) {
        String url;
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=TIME_OSD&-value=%s", ip, NET_MODULE_URL, workmode, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * Sends /reset.cgi? through setSocketNoReply and discards the returned status, so callers get
     * no result back.
     */
    public static void restoreFactorySettings(String ip) {
        String url;
        url = "/reset.cgi?";
        setSocketNoReply(url, ip);
    }

    /**
     * ssid and channel are added only when non-null. The password is added only when it is not
     * blank, and it is masked in the log. ssid and password are URL-encoded. With no arguments,
     * the bare path is sent.
     */
    public static int setWifi(String ip, String ssid, String passwd, String channel) {
        // Each present field starts with &, giving for example /setwifi.cgi?&-wifissid=name. The
        // channel is appended without encoding.
        StringBuilder urlsb = new StringBuilder("/setwifi.cgi?");
        if (null != ssid) {
            urlsb.append("&-wifissid=").append(Uri.encode(ssid));
            Timber.e("setWifi:ssid = " + ssid);
        }
        if (null != passwd && !"".equals(passwd.trim())) {
            urlsb.append("&-wifikey=").append(Uri.encode(passwd));
            Timber.e("setWifi:passwd = ***");
        }
        if (channel != null){
            urlsb.append("&-wifichannel=").append(channel);
            Timber.e("setWifi:channel = " + channel);
        }
        return setSocketNoReply(urlsb.toString(), ip);
    }

    /**
     * 获取屏幕亮度
     */
    public static int getScreenBrightness(String ip) {
        // The brightness is read back as an integer under key value, while setScreenBrightness
        // below takes it as a string.
        String url;
        url = String.format("http://%s%s/getcommparam.cgi?&-type=SCREEN_BRIGHTNESS", ip, NET_MODULE_URL);
        return HttpProxy.doForIntByKey(url, "value");
    }

    /**
     * 设置屏幕亮度
     */
    public static int setScreenBrightness(String ip, String value) {
        String url;
        url = String.format("http://%s%s/setcommparam.cgi?&-type=SCREEN_BRIGHTNESS&-value=%s", ip, NET_MODULE_URL, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * Concatenates the host and base path with uri, so uri must begin with / and carry its own
     * query. It logs only the relative path and returns doForSuccess's status.
     */
    private static int setSocketNoReply(String uri, String ip) {
        String url;
        Log.d(TAG, "strUrl:" + uri);
        url = String.format("http://%s%s", ip, NET_MODULE_URL) + uri;
        return HttpProxy.doForSuccess(url);
    }

    /**
     * Reads the active mode name from the response key workmode; setWorkMode below writes it back.
     */
    public static String getWorkMode(String ip) {
        String url;
        url = String.format("http://%s%s/getworkmode.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForStringByKey(url, "workmode");
    }

    /**
     * 设置工作模式
     *
     * @param workmode 工作模式名称
     */
    public static int setWorkMode(String ip, String workmode) {
        String url;
        url = String.format("http://%s%s/setworkmode.cgi?&-workmode=%s", ip, NET_MODULE_URL, workmode);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * The comm methods address device-wide types with no workmode, while getCapability,
     * getParameter and the two set methods below also take a workmode.
     */
    public static String getCommCapability(String ip, String type) {
        String url;
        url = String.format("http://%s%s/getcommparamcapability.cgi?&-type=%s", ip, NET_MODULE_URL, type);
        return HttpProxy.doForStringByKey(url, "capability");
    }

    public static String getCommParameter(String ip, String type) {
        String url;
        url = String.format("http://%s%s/getcommparam.cgi?&-type=%s", ip, NET_MODULE_URL, type);
        return HttpProxy.doForStringByKey(url, "value");
    }

    public static int setCommParameter(String ip, String type, String value) {
        String url;
        url = String.format("http://%s%s/setcommparam.cgi?&-type=%s&-value=%s", ip, NET_MODULE_URL, type, value);
        return HttpProxy.doForSuccess(url);
    }

    public static String getCapability(String ip, String workmode, String type) {
        String url;
        url = String.format("http://%s%s/getcamparamcapability.cgi?&-workmode=%s&-type=%s", ip, NET_MODULE_URL,
                workmode, type);
        return HttpProxy.doForStringByKey(url, "capability");
    }

    public static String getParameter(String ip, String workmode, String type) {
        String url;
        url = String.format("http://%s%s/getcamparam.cgi?&-workmode=%s&-type=%s", ip, NET_MODULE_URL, workmode, type);
        return HttpProxy.doForStringByKey(url, "value");
    }

    /**
     * Writes through setworkmodeparam.cgi, the same endpoint the switch setters use, while
     * setParameterV200Car sends the same arguments to setcamparam.cgi.
     */
    public static int setParameter(String ip, String workmode, String type, String value) {
        String url;
        url = String.format("http://%s%s/setworkmodeparam.cgi?&-workmode=%s&-type=%s&-value=%s", ip, NET_MODULE_URL, workmode, type, value);
        return HttpProxy.doForSuccess(url);
    }

    public static int setParameterV200Car(String ip, String workmode, String type, String value) {
        String url;
        url = String.format("http://%s%s/setcamparam.cgi?&-workmode=%s&-type=%s&-value=%s", ip, NET_MODULE_URL, workmode, type, value);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * registerClient and unregisterClient send clientIp to the same client.cgi endpoint, differing
     * only in the operation value.
     */
    public static int registerClient(String ip, String clientIp) {
        String url;
        url = String.format("http://%s%s/client.cgi?&-operation=register&-ip=%s", ip, NET_MODULE_URL, clientIp);
        return HttpProxy.doForSuccess(url);
    }

    public static int unregisterClient(String ip, String clientIp) {
        String url;
        url = String.format("http://%s%s/client.cgi?&-operation=unregister&-ip=%s", ip, NET_MODULE_URL, clientIp);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * Passes map to doForMap without the null check that getDeviceAttr and getWifi perform.
     */
    public static int getworkstate(String ip, Map<String, String> map) {
        String url;
        url = String.format("http://%s%s/getworkstate.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForMap(url, map);
    }

    /**
     * 获取设备支持的模组数量(Get the number of modules supported by the equipment)
     */
    public static String getCamNum(String ip) {
        String url;
        url = String.format("http://%s%s/getcamnum.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForStringByKey(url, "camnum");
    }

    /**
     * 获取预览视频的模组id(Get the module id of the preview video)
     */
    public static String getPreviewCamId(String ip) {
        String url;
        url = String.format("http://%s%s/getpreviewcamid.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForStringByKey(url, "previewcamid");
    }

    /**
     * 切换视频输出的模式
     */
    public static int voswitch(String ip) {
        String url;
        url = String.format("http://%s%s/voswitch.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForSuccess(url);
    }

    public static int getWifi(String ip, Map<String, String> map) {
        String url;
        if (null == map) {
            return FAILURE;
        }
        url = String.format("http://%s%s/getwifi.cgi?", ip, NET_MODULE_URL);
        return HttpProxy.doForMap(url, map);
    }

    public static int setCheckConnect(String ip, String checkip) {
        String url;
        url = String.format("http://%s%s/checkconnect.cgi?&-ip=%s", ip, NET_MODULE_URL, checkip);
        return HttpProxy.doForSuccess(url);
    }

    /**
     * 获取指定模组的通道
     */
    public static String getcamchnl(String ip, int camid) {
        // camid is formatted with %d, so a module id taken from getCamNum or getPreviewCamId,
        // which return strings, has to be parsed to int first.
        String url;
        url = String.format("http://%s%s/getcamchnl.cgi?&-camid=%d", ip, NET_MODULE_URL, camid);
        return HttpProxy.doForStringByKey(url, "camchnl");
    }
}
