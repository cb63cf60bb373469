/*
 * Wi-Fi and connectivity helpers for reaching a camera: reading the current SSID, BSSID and
 * network id, keeping a BSSID in SpUtils, probing the camera with an HTTP heartbeat or a TCP
 * connect, and testing internet access with a DNS lookup. On API 23 and up, setDefaultNetwork
 * binds the process to a Wi-Fi network or back to system routing; checkDefaultNetwork picks
 * between the two by comparing the current network id with CameraManager.recordNetworkId.
 * checkAvailableNetwork resets the binding, then clears CameraManager.isCameraBusy after a delay.
 * The instance methods share the wifiManager field, which each query reassigns. A small chained
 * hash map (MyHashMap over Bucket and Pair) is also defined and is exercised by test().
 */
package com.garsavex.okcam.camera.sunplus.tool;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.App;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.okcam.util.httputils.HttpUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * wifi 工具类
 */

public class WifiUtil {
    private static final String TAG = "WifiUtil";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WifiUtil _instance = null;
    /**
     * Reassigned from the application context at the start of each current* query, so it holds the
     * last service looked up.
     */
    private WifiManager wifiManager;

    public static WifiUtil getInstance() {
        if (_instance == null) {
            _instance = new WifiUtil();
        }
        return _instance;
    }

    public static void setBssid(String bssid) {
        SpUtils.putString("BSSID", bssid);
    }

    /**
     * Returns the value saved by setBssid under the key "BSSID", or an empty string if none was
     * saved.
     */
    public static String getBssid() {
        return SpUtils.getString("BSSID", "");
    }

    public void gotoWifiSetting(Context app) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a non-activity context such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * Mutable key/value node; Bucket.put overwrites value in place.
     */
    private static class Pair<K, V> {
        public K key;
        public V value;

        public Pair(K k, V v) {
            this.key = k;
            this.value = v;
        }
    }

    /**
     * Entries whose keys fall on one array index, searched linearly with equals.
     */
    private static class Bucket<K, V> {
        private List<Pair<K, V>> list;

        public Bucket() {
            list = new LinkedList<Pair<K, V>>();
        }

        public V get(K key) {
            for (Pair<K, V> entry : list) {
                if (entry.key.equals(key))
                    return entry.value;
            }
            return null;
        }

        /**
         * Scans the whole list and updates every match, appending a new Pair only when none
         * matched, so each key appears at most once.
         */
        public void put(K k, V v) {
            boolean found = false;
            for (Pair<K, V> entry : list) {
                if (entry.key.equals(k)) {
                    entry.value = v;
                    found = true;
                }
            }

            if (!found) {
                list.add(new Pair<K, V>(k, v));
            }
        }

        /**
         * Leaving the loop right after list.remove keeps the for-each iterator from throwing
         * ConcurrentModificationException.
         */
        public void remove(K key) {
            for (Pair<K, V> entry : list) {
                if (entry.key.equals(key)) {
                    list.remove(entry);
                    break;
                }
            }
        }
    }

    /**
     * Fixed array of 10 buckets that is never resized; a bucket is created only on the first put
     * to its index. Keys must be non-null because hashCode is called on them first.
     */
    public static class MyHashMap<K, V> {
        private static int DEFAULT_BUCKET_SIZE = 10;
        private Bucket<K, V>[] buckets;

        public MyHashMap() {
            buckets = new Bucket[DEFAULT_BUCKET_SIZE];
        }

        public void put(K k, V v) {
            int hash = k.hashCode();
            // mask the sign bit so negative hash codes map to a valid index
            int index = (hash & 0x7fffffff) % buckets.length;
            if (buckets[index] == null) {
                buckets[index] = new Bucket<K, V>();
            }
            buckets[index].put(k, v);
        }

        /**
         * Returns null both for a missing key and for a key mapped to null.
         */
        public V get(K k) {
            int hash = k.hashCode();
            int index = (hash & 0x7fffffff) % buckets.length;
            if (buckets[index] == null) {
                return null;
            }
            return buckets[index].get(k);
        }

        public void remove(K k) {
            int hash = k.hashCode();
            int index = (hash & 0x7fffffff) % buckets.length;
            if (buckets[index] == null) {
                return;
            }
            buckets[index].remove(k);
        }

    }

    /**
     * Keys 80 and 40 both land in bucket 0 (80%10, 40%10), 11 in bucket 1 and 25 in bucket 5, so
     * get(40) walks bucket 0 past 80 and prints D.
     */
    public void test() {
        MyHashMap<Integer, String> map = new MyHashMap<Integer, String>();
        map.put(80, "A");
        map.put(11, "B");
        map.put(40, "D");
        map.put(25, "C");
        System.out.println(map.get(40));
    }

    public static boolean pingNet() {
        boolean result = false;
        try {
            HttpUtil.GetDnsTask getDns = new HttpUtil.GetDnsTask("www.baidu.com");
            Thread netThread = new Thread(getDns);
            netThread.start();
            netThread.join(1000);
            if (getDns.getInetAddress() != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;

    }

    /**
     * tryTime-- > 0 runs the body for 3, 2 and 1, so the heartbeat is tried three times back to
     * back, with no pause, returning on the first success. Each try blocks for up to the 2500 ms
     * client timeouts.
     */
    public static boolean checkNetwork(Context context, int netWorkid){
        int tryTime = 3;
        while (tryTime -- > 0) {
            if(checkNovatek(netWorkid)){
                return true;
            }
        }
        return false;
    }

    /**
     * A new client is built for every call, with 2500 ms connect, read and write timeouts.
     */
    private static OkHttpClient getOkhttpClient(){
        return new OkHttpClient.Builder()
                .readTimeout(2500, TimeUnit.MILLISECONDS)
                .writeTimeout(2500, TimeUnit.MILLISECONDS)
                .connectTimeout(2500, TimeUnit.MILLISECONDS).build();
    }

    /**
     * Sends a GET to Contacts.URL_HEARTBEAT and returns true only for a 2xx status; the response
     * is closed before returning so its connection is released, and an IOException yields false.
     */
    private static boolean checkNovatek(int netWorkid) {
        OkHttpClient client = getOkhttpClient();
        Request request = new Request.Builder().
                get().
                url(Contacts.URL_HEARTBEAT).
        build();

        try {
            Response response = client.newCall(request).execute();
            boolean successful = response.isSuccessful();
            response.close();
            return successful;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void checkAvailableNetwork(Context context) {
        // 重置为系统网络
        WifiUtil.setDefaultNetwork(false);

        // Run 1000 ms after the network binding has been reset.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraManager.isCameraBusy = false;
            }
        }, 1000);
    }

    public static boolean checkAmbaNetwork() {
        Log.e(TAG, "checkAmbaNetwork...");
        Socket socket = new Socket();
        try {
            // A completed TCP connect to port 7878 within 3000 ms counts as reachable; the host
            // comes from CameraConstant.fixedHost given 192.168.42.1.
            socket.connect(new InetSocketAddress(CameraConstant.fixedHost("192.168.42.1"), 7878), 3000);
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return false;
        } finally {
            try {
                // Runs on both the success and the failure path, so the socket is closed either
                // way.
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String currentBssid(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns an empty string while Wi-Fi is off or when no BSSID is reported.
        if (!wifiManager.isWifiEnabled()) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssid = wifiInfo != null ? wifiInfo.getBSSID() : null;
        return bssid != null ? bssid : "";
    }

    /**
     * Tries sources in order: the active network's extra info, then WifiInfo.getSSID, then the
     * SSID of the configured network whose id matches the current one. Surrounding double quotes
     * are stripped, so "\"MyCam\"" becomes MyCam.
     */
    public String currentSSid(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            // With no active network the result is an empty string, even if Wi-Fi is on.
            return "";
        }
        String ssid = info.getExtraInfo();

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            // Without WifiInfo the extra info is returned as is, quotes included.
            return ssid;
        }
        if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
            ssid = wifiInfo.getSSID();
            // <unknown ssid> 和 0x 视为无效
            if (ssid.equals("<unknown ssid>") || ssid.equals("0x")) {
                ssid = "";
            }
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } else {
            int curNetworkId = wifiInfo.getNetworkId();
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null) {
                for (WifiConfiguration configuration : configuredNetworks) {
                    if (configuration.networkId == curNetworkId) {
                        ssid = configuration.SSID;
                        break;
                    }
                }
            } else {
                // When the configured list is not available, the extra info is returned unchanged,
                // quotes included.
                return ssid;
            }
            // <unknown ssid>、0x 和空值视为无效
            if ("<unknown ssid>".equals(ssid) || "0x".equals(ssid) || ssid == null) {
                ssid = "";
            }
            // Null was mapped to an empty string just above, so startsWith is never called on null
            // here.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }
    }

    public int currentNetworkId(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getNetworkId();
    }

    /**
     * 系统默认网络
     */
    public static void setDefaultNetwork(boolean isNovatek) {
        // Acts only on API 23 and up, where bindProcessToNetwork exists, and does nothing below
        // that. With true, each Wi-Fi network found is bound in turn, so the last one in
        // getAllNetworks order stays bound; with false, binding null restores the system default
        // routing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (isNovatek) {
                Network[] networks = cm.getAllNetworks();
                if (networks != null) {
                    for (Network network : networks) {
                        System.out.print(network.describeContents());
                        NetworkInfo networkInfo = cm.getNetworkInfo(network);
                        if (networkInfo != null) {
                            int type = networkInfo.getType();
                            if (type == ConnectivityManager.TYPE_WIFI) {
                                cm.bindProcessToNetwork(network);
                            }
                        }
                    }
                }
            } else {
                cm.bindProcessToNetwork(null);
            }
        }
    }

    public static void checkDefaultNetwork(Context context) {
        // Uses the same API 23 gate as setDefaultNetwork.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Forces Wi-Fi routing only while connected to the network recorded in
            // CameraManager.recordNetworkId; otherwise the binding is cleared.
            if (wifiInfo.getNetworkId() == CameraManager.recordNetworkId) {
                WifiUtil.setDefaultNetwork(true);
            } else {
                WifiUtil.setDefaultNetwork(false);
            }
        }
    }
}
