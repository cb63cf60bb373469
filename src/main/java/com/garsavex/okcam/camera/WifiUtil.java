/*
 * Groups the Wi-Fi helpers used to reach a camera. getCameraIp picks the camera host from DHCP
 * data. testDNS, checkAmbaNetwork and checkNetwork probe reachability through a DNS lookup, a TCP
 * connect and an HTTP heartbeat. The SSID, BSSID and network-id readers query WifiManager and
 * store it in a shared field that each call overwrites. setDefaultNetwork binds or unbinds the
 * whole process to Wi-Fi. Two methods pass through to the WifiUtil of the same name in the sunplus
 * tool package. The probes block the calling thread.
 */
package com.garsavex.okcam.camera;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.App;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.util.httputils.OkhttpProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WifiUtil {
    private static final String TAG = "WifiUtil";
    private WifiManager wifiManager;
    private static WifiUtil _instance;

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static WifiUtil getInstance() {
        if (_instance == null)
            _instance = new WifiUtil();
        return _instance;
    }

    public void gotoWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a non-Activity context such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Prefers the DHCP server address and falls back to the gateway when the server is 0.0.0.0.
     * The fixed address is used only when there is no DHCP info at all. The system property
     * okcam.camera.host, when set, names the camera instead (e.g. a test server).
     */
    public static String getCameraIp() {
        String host = System.getProperty("okcam.camera.host");
        if (host != null) return host;
        WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            if (!intToIp(dhcpInfo.serverAddress).isEmpty() && !intToIp(dhcpInfo.serverAddress).equals("0.0.0.0")) {
                return intToIp(dhcpInfo.serverAddress);
            } else {
                return intToIp(dhcpInfo.gateway);
            }
        }
        return CameraConstant.fixedHost("192.168.1.254");
    }

    /**
     * Reads the int low byte first, which is the byte order DhcpInfo uses. For example, 0x0101A8C0
     * gives 192.168.1.1. Masking each byte with 0xFF keeps arithmetic shifts of negative values in
     * the 0 to 255 range.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                ((i >> 24) & 0xFF);
    }

    /**
     * Looks up the name on a separate thread and waits at most 2000 ms for it. If the lookup is
     * still running or failed, the address is still null and the result is false. The thread is
     * not stopped and may finish later.
     */
    public static boolean testDNS(String host) {
        // 在子线程中解析域名，最多等待 2 秒
        try {
            boolean iReachable = false;
            GetDnsTask getDnsTask = new GetDnsTask(host);
            Thread t = new Thread(getDnsTask);
            t.start();
            t.join(2000);
            InetAddress addr = getDnsTask.getInetAddress();
            if (addr != null) {
                iReachable = true;
            }
            return iReachable;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isOpen(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns false when the Wi-Fi service is unavailable as well as when Wi-Fi is off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }


    /**
     * check that ambarella connect is normal
     */
    public static boolean checkAmbaNetwork() {
        Log.e(TAG, "checkAmbaNetwork...");
        // The try-with-resources block closes the socket on every path. Success means only that a
        // TCP connection to port 7878 opened within 3000 ms.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(CameraConstant.fixedHost("192.168.42.1"), 7878), 3 * 1000);
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * check novatek network is connected.
     */
    public static boolean checkNetwork(Context context, int protocol) {
        // Tries up to three times with no delay between tries and stops at the first success.
        for (int i = 0; i < 3; i++) {
            if (checkNovatek(protocol))
                return true;
        }
        return false;
    }



    private static boolean checkNovatek(int protocol) {
        OkHttpClient client = OkhttpProvider.getOkhttpClient();
        Request request = new Request.Builder()
                .get().url(Contacts.URL_HEARTBEAT).build();
        try {
            // execute is synchronous, so this waits on the network.
            Response response = client.newCall(request).execute();
            // Closing releases the connection. isSuccessful only reads the stored status code,
            // where 200 to 299 counts as success, so it can still be checked after the close.
            response.close();
            if (response.isSuccessful()) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }



    public String currentBssid(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String mac = null;
        if (info != null) {
            mac = info.getBSSID();
        }
        // Callers always get a string: "" when there is no connection info or no BSSID.
        if (mac == null)
            mac = "";
        return mac;
    }


    /**
     * 获取当前的wifi名字
     */
    public String currentSSid(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo == null) {
            return "";
        }

        // The first candidate is the active network's extra info. When no WifiInfo is available it
        // is returned as-is, without any cleaning.
        String SSID = networkInfo.getExtraInfo();

        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return SSID;
        }

        if (!TextUtils.isEmpty(info.getSSID())) {
            SSID = info.getSSID();
            // System placeholders for an unknown network become "". Surrounding quotes are then
            // stripped, so "\"OK_CAM\"" becomes OK_CAM.
            if ("<unknown ssid>".equals(SSID)
                    || "0x".equals(SSID)) {
                SSID = "";
            }
            if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
                SSID = SSID.substring(1, SSID.length() - 1);
            }
            return SSID;
        }

        // When WifiInfo has no SSID, the saved network configs are searched for the current
        // network id.
        int wifiId = info.getNetworkId();

        List<WifiConfiguration> wifiConfigs = wifiManager.getConfiguredNetworks();
        if (wifiConfigs == null) {
            return SSID;
        }

        // Only the first config with a matching id is used. If none matches, SSID keeps the
        // extra-info value.
        for (WifiConfiguration wifiConfig : wifiConfigs) {
            if (wifiConfig.networkId == wifiId) {
                SSID = wifiConfig.SSID;
                break;
            }
        }

        if ("<unknown ssid>".equals(SSID)
                || "0x".equals(SSID)
                || SSID == null) {
            SSID = "";
        }
        if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
            SSID = SSID.substring(1, SSID.length() - 1);
        }
        return SSID;
    }

    public int currentNetworkId(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // There is no null check on info here, unlike currentBssid.
        return info.getNetworkId();
    }


    public void checkAvailableNetwork(Context context) {
        com.garsavex.okcam.camera.sunplus.tool.WifiUtil.getInstance().checkAvailableNetwork(context);
    }

    public static void checkDefaultNetwork(Context context) {
        com.garsavex.okcam.camera.sunplus.tool.WifiUtil.checkDefaultNetwork(context);
    }

    public static void setDefaultNetwork(boolean isEnable) {
        // bindProcessToNetwork only exists from API 23, so older versions leave routing untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                AppGlobals.getApplication().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (isEnable) {
            Network[] networks = connectivityManager.getAllNetworks(); //获取当前所有网络
            if (networks != null) {
                // Each Wi-Fi network found is bound in turn, so with more than one, the last one
                // in the array stays bound.
                for (Network network : networks) {
                    System.out.print(network.describeContents());
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            //在获取到WIFI网络时，绑定
                            connectivityManager.bindProcessToNetwork(network);
                        }
                    }
                }
            }
        } else {
            // Passing null removes the binding, so the process uses the system default network
            // again.
            connectivityManager.bindProcessToNetwork(null);
        }
    }


    /**
     * Holds the hostname and the lookup result for testDNS. The result stays null if the lookup
     * throws UnknownHostException or has not finished.
     */
    public static class GetDnsTask implements Runnable {

        private InetAddress mInetAddress;
        private String mHostname;

        public InetAddress getInetAddress() {
            return mInetAddress;
        }

        void setInetAddress(InetAddress e) {
            mInetAddress = e;
        }

        public GetDnsTask(String hostname) {
            mHostname = hostname;
        }

        @Override
        public void run() {
            try {
                setInetAddress(InetAddress.getByName(mHostname));
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
    }

}
