/*
 * Sends HTTP GET and POST requests over a cellular network that is requested while Wi-Fi with
 * internet is up. registerWifiListener watches such Wi-Fi networks: each Wi-Fi onAvailable calls
 * init4GNet, which asks ConnectivityManager for a cellular network with internet, and Wi-Fi onLost
 * drops that request. Network4GCallback stores the granted Network in the static mNetwork, passes
 * it to OkhttpProvider and tells each NetStatusListener on the main thread. The static request
 * methods open their connections through mNetwork, or through a plain connection when Cloud.base()
 * is non-null. They do the I/O on the IO executor and post the result or error to the main thread,
 * and the typed overloads parse it into a BasePageBean subclass with Gson.
 */
package com.garsavex.okcam.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import com.google.gson.Gson;
import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.BasePageBean;
import com.garsavex.okcam.data.bean.LicenseBean;
import com.garsavex.okcam.data.bean.param.BindDeviceInfoParam;
import com.garsavex.okcam.data.bean.param.GetLicenseParam;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.httputils.OkhttpProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentLinkedQueue;

import timber.log.Timber;

public class NetWorkClient4G {

    /**
     * Shared instance that holds the listener queue and callback4G, while mNetwork is static and
     * read by the static request methods.
     */
    public static final NetWorkClient4G instance = new NetWorkClient4G();
    /**
     * Null until the cellular callback's onAvailable and again after its onLost; the request
     * methods fail at once while it is null, unless Cloud points them at a stand-in.
     */
    private static Network mNetwork;
    /**
     * Concurrent queue, so the main-thread loop in Network4GCallback.onAvailable can iterate it
     * while listeners are added or removed.
     */
    private final ConcurrentLinkedQueue<NetStatusListener> mNetStatusListeners = new ConcurrentLinkedQueue<>();
    /**
     * Holds the pending cellular request from init4GNet until Wi-Fi onLost unregisters it; while
     * it is non-null, init4GNet does nothing.
     */
    private Network4GCallback callback4G;

    public static NetWorkClient4G getInstance() {
        return instance;
    }

    /**
     * The contains check runs under the lock, so a listener already queued (by equals) is not
     * added twice and gets one event per onAvailable.
     */
    public synchronized void addWifiStatusListener(NetStatusListener listener) {
        if (mNetStatusListeners.contains(listener)) {
            return;
        }
        mNetStatusListeners.add(listener);
    }

    public synchronized void removeWifiStatusListener(NetStatusListener listener) {
        mNetStatusListeners.remove(listener);
    }

    /**
     * Reports only whether a cellular Network is held and ignores Cloud.base().
     */
    public static boolean is4GAvailable() {
        return mNetwork != null;
    }

    /**
     * get方式请求网络
     */
    public static void requestGet(String method, Object params, RequestCallback callback) {
        // This failure is delivered synchronously on the caller's thread, unlike every other
        // outcome, which is posted to the main thread. A cloud stand-in (Cloud) needs no cellular.
        if (mNetwork == null && Cloud.base() == null) {
            if (null != callback) {
                callback.onFailed(new IllegalStateException("4g is not available"));
            }
            return;
        }

        // Everything below runs on the IO executor, and the outcome, success or failure, is posted
        // back to the main thread.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            java.net.URL url;
            URLConnection connection = null;
            BufferedReader reader = null;
            try {
                StringBuilder builder = new StringBuilder();
                builder.append("?");
                if (null != params) {
                    //反射获取子类参数属性
                    Class aClass = params.getClass();
                    // getFields returns every public field, inherited ones included, in no fixed
                    // order, and String.valueOf turns a null value into "null"; for example ssid
                    // "a b" and mac "c" give "?ssid=a+b&mac=c&", ending in "&", while null params
                    // leave just "?".
                    Field[] fields = aClass.getFields();
                    for (Field f : fields) {
                        try {
                            builder.append(f.getName()).append("=")
                                    .append(URLEncoder.encode(String.valueOf(f.get(params)), "UTF-8")).append("&");
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Timber.e("url = " + method + builder.toString());
                url = new java.net.URL(Cloud.url(method) + builder.toString());

                // Network.openConnection sends the request out through the cellular network even
                // when Wi-Fi is the default route.
                connection = Cloud.base() == null ? mNetwork.openConnection(url) : url.openConnection();

                // For HTTP, a status of 400 or higher makes getInputStream throw, so such replies
                // land in the catch block and reach onFailed.
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                StringBuilder build = new StringBuilder();
                String tempStr;

                // readLine strips line breaks, so a body of several lines reaches the callback
                // joined with nothing between them.
                while ((tempStr = reader.readLine()) != null) {
                    build.append(tempStr);
                }

                if (null != callback) {
                    String finalResult = build.toString();
                    ArchTaskExecutor.getMainThreadExecutor().execute(() -> callback.onSuccess(finalResult));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Exception exception = e;
                ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                    if (null != callback) {
                        callback.onFailed(exception);
                    }
                });
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求网络
     */
    public static <T extends BasePageBean> void requestGet(String method, Object params, Class<T> type, Callback<T> callback) {
        requestGet(method, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != callback) {
                    // For an empty body, Gson returns null, and that null is passed on to
                    // callback.
                    T data = new Gson().fromJson(result, type);
                    callback.onCallback(data);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (null != callback) {
                    try {
                        // Any failure, whatever its cause, turns into a new T with ret -1 and the
                        // network_timeout text; T needs an accessible no-arg constructor, or the
                        // error is only printed and callback is never called.
                        T data = type.newInstance();
                        data.ret = -1;
                        data.message = AppGlobals.getApplication().getString(R.string.network_timeout);
                        callback.onCallback(data);
                    } catch (IllegalAccessException | InstantiationException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 请求网络
     */
    public static <T extends BasePageBean> void requestPost(String method, String params, Class<T> type, Callback<T> callback) {
        // Same mapping as the GET overload: Gson parses the success text, and a failure becomes a
        // new T with ret -1.
        requestPost(method, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (null != callback) {
                    T data = new Gson().fromJson(result, type);
                    callback.onCallback(data);
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (null != callback) {
                    try {
                        T data = type.newInstance();
                        data.ret = -1;
                        data.message = AppGlobals.getApplication().getString(R.string.network_timeout);
                        callback.onCallback(data);
                    } catch (IllegalAccessException | InstantiationException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends params as the raw JSON request body; it fails synchronously, as requestGet does, when
     * there is no cellular Network and Cloud.base() is null.
     */
    public static void requestPost(String url, String params, RequestCallback callback) {
        if (mNetwork == null && Cloud.base() == null) {
            if (null != callback) {
                callback.onFailed(new IllegalStateException("4g is not available"));
            }
            return;
        }

        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            HttpURLConnection con = null;
            BufferedReader buffer = null;
            OutputStream out = null;
            try {
                java.net.URL requestUrl = new java.net.URL(Cloud.url(url));
                // The cast assumes an http or https address, and the connection is bound to the
                // cellular Network only while Cloud.base() is null.
                con = (HttpURLConnection) (Cloud.base() == null ? mNetwork.openConnection(requestUrl) : requestUrl.openConnection());
                con.setRequestMethod("POST");
                con.setRequestProperty("Connection", "keep-Alive");
                con.setRequestProperty("Content-Type", "application/json");
                con.setDoOutput(true);
                con.setDoInput(true);
                con.connect();

                out = con.getOutputStream();
                // String.getBytes uses the platform default charset for the body.
                out.write(params.getBytes());
                out.flush();

                buffer = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line;
                while ((line = buffer.readLine()) != null) {
                    strBuilder.append(line);
                }

                if (null != callback) {
                    ArchTaskExecutor.getMainThreadExecutor().execute(() -> callback.onSuccess(strBuilder.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Exception exception = e;
                ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                    if (null != callback) {
                        callback.onFailed(exception);
                    }
                });
            } finally {
                try {
                    if (null != buffer) {
                        buffer.close();
                    }
                    if (null != out) {
                        out.close();
                    }
                    if (null != con) {
                        con.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The three values go out as query parameters through GetLicenseParam's public fields, and
     * App.isTestMode picks the special authorization endpoint instead of the normal one.
     */
    public static void getLicense(String ssid, String mac, String packageName, Callback<LicenseBean> callback) { // url?ssid=xxx&mac=xxx&packageName=xxx
        GetLicenseParam getLicenseParam = new GetLicenseParam();
        getLicenseParam.ssid = ssid;
        getLicenseParam.mac = mac;
        getLicenseParam.packageName = packageName;
        String method;
        if (App.isTestMode) {
            method = URL.URL_GET_LICENSE_SPECIAL;
        } else {
            method = URL.URL_GET_LICENSE;
        }
        NetWorkClient4G.requestGet(method, getLicenseParam, LicenseBean.class, callback);
    }

    /**
     * Sends the token and uid stored under KEY_TOKEN and KEY_UID, each defaulting to an empty
     * string, together with a fixed package name as a JSON POST.
     */
    public static void uploadDeviceInfo(String deviceInfo, Callback<BasePageBean> callback) {
        BindDeviceInfoParam bindDeviceInfoParam = new BindDeviceInfoParam();
        bindDeviceInfoParam.access_token = SpUtils.getString("KEY_TOKEN", "");
        bindDeviceInfoParam.deviceInfo = deviceInfo;
        bindDeviceInfoParam.packageName = "com.ok.aokcar";
        bindDeviceInfoParam.uid = SpUtils.getString("KEY_UID", "");

        Log.e("TAG114", "url: " + URL.URL_POST_UPLOAD_DEVICE_INFO);

        NetWorkClient4G.requestPost(URL.URL_POST_UPLOAD_DEVICE_INFO, new Gson().toJson(bindDeviceInfoParam), BasePageBean.class, callback);
    }

    /**
     * Each call registers one more Wi-Fi callback, and nothing in this class unregisters it, so
     * calling this once keeps init4GNet from being requested twice per Wi-Fi event.
     */
    public void registerWifiListener() {
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        request.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkRequest build = request.build();
        ConnectivityManager.NetworkCallback wifiNet = new ConnectivityManager.NetworkCallback() {
            /**
             * 当建立网络连接时回调
             */

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Each Wi-Fi network that comes up triggers a cellular request, and init4GNet
                // ignores the call while one is already pending.
                init4GNet();
                Timber.e(NetWorkClient4G.class.getSimpleName() + ",wifiNet==>onAvailable");
            }

            /**
             * 在网络正在断开时回调
             */

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                Timber.e(NetWorkClient4G.class.getSimpleName() + ",wifiNet==>onLosing");
            }

            /**
             * 在网络断开时回调
             */

            @Override
            public void onLost(Network network) {
                Timber.e("wifiNet==>onLost");
                // Unregistering releases the cellular request, and setting the field to null lets
                // the next Wi-Fi onAvailable ask again.
                if (null != callback4G) {
                    ((ConnectivityManager) AppGlobals.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                            .unregisterNetworkCallback(callback4G);
                    callback4G = null;
                }
            }

            /**
             * 当网络连接尝试失败时回调
             */

            @Override
            public void onUnavailable() {
                Timber.e(NetWorkClient4G.class.getSimpleName() + ",wifiNet==>onUnavailable");
            }

            /**
             * 当网络的网络功能更改时回调此方法。例如，当无线进入更严格的网络可见性时
             */
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }

            /**
             * 当网络的链接属性更改时回调此方法。例如，没有更改或更改域名服务器。
             */
            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
            }
        };
        ConnectivityManager instance = (ConnectivityManager) AppGlobals.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        instance.registerNetworkCallback(build, wifiNet);
    }

    /**
     * Must run after the application is set in AppGlobals, since it looks up ConnectivityManager
     * through it.
     */
    public void init4GNet() {
        // A request already held is kept until Wi-Fi loss sets callback4G to null.
        if (callback4G != null) {
            return;
        }
        callback4G = new Network4GCallback();
        NetworkRequest.Builder request = new NetworkRequest.Builder();
        request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        request.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        NetworkRequest build = request.build();
        ConnectivityManager instance = (ConnectivityManager) AppGlobals.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // requestNetwork keeps the cellular link requested until callback4G is unregistered, and
        // reports to Network4GCallback on a system callback thread.
        instance.requestNetwork(build, callback4G);
    }

    /**
     * Tracks the granted cellular network: onAvailable publishes it, and onLost clears it.
     */
    private class Network4GCallback extends ConnectivityManager.NetworkCallback {
        /**
         * 当建立网络连接时回调
         */

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // mNetwork is set before listeners are told, so a listener that starts a request from
            // onEvent finds 4G available.
            mNetwork = network;
            OkhttpProvider.setOkHttp4G(network);

            // Listeners are called on the main thread, not on the ConnectivityManager callback
            // thread that runs onAvailable.
            ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (NetStatusListener listener : mNetStatusListeners) {
                        listener.onEvent(ConnectStatus.AVAILABLE, network);
                    }
                }
            });
            Timber.e(NetWorkClient4G.class.getSimpleName() + ",4GNet==>onAvailable,netId = " + mNetwork.toString());
        }

        /**
         * 在网络正在断开时回调
         */

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            Timber.e(NetWorkClient4G.class.getSimpleName() + ",4GNet==>onLosing");
        }

        /**
         * 在网络断开时回调
         */

        @Override
        public void onLost(Network network) {
            // Only the field is cleared here; listeners get no event when the network is lost.
            mNetwork = null;
            Timber.e(NetWorkClient4G.class.getSimpleName() + ",4GNet==>onLost");

        }

        /**
         * 当网络连接尝试失败时回调
         */

        @Override
        public void onUnavailable() {
            Timber.e(NetWorkClient4G.class.getSimpleName() + ",4GNet==>onUnavailable");
        }

        /**
         * 当网络的网络功能更改时回调此方法。例如，当无线进入更严格的网络可见性时
         */
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        /**
         * 当网络的链接属性更改时回调此方法。例如，没有更改或更改域名服务器。
         */
        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    }
}
