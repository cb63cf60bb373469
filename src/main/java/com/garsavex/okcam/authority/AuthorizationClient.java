package com.garsavex.okcam.authority;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.bean.AuthenticationBean;
import com.garsavex.okcam.data.bean.LicenseBean;
import com.garsavex.okcam.data.db.AuthenticationDao;
import com.garsavex.okcam.net.NetWorkClient4G;

import java.util.List;

/**
 * Camera licence check. The licence server answers per camera BSSID: 0 or 1 authorized, 2 not.
 * Each answer is kept in the authentication table. When the server cannot be asked, the last
 * answer kept for that camera is reported, and 2 when there is none.
 */
public class AuthorizationClient {

    public interface AuthorizationCallback {
        void callback(int code);
    }

    public static void authorize(String bssid, AuthorizationCallback callback) {
        String ssid = WifiUtil.getInstance().currentSSid(AppGlobals.getApplication());
        ask(ssid, bssid, callback);
    }

    /**
     * Asks again, in the background, for every camera whose kept answer is not 1.
     */
    public static void authorizeBg() {
        new Thread(() -> {
            List<AuthenticationBean> beans = new AuthenticationDao().getUnAuthenication();
            if (beans == null) return;
            for (AuthenticationBean bean : beans) {
                ask(bean.SSID, bean.BSSID, null);
            }
        }).start();
    }

    private static void ask(String ssid, String bssid, AuthorizationCallback callback) {
        NetWorkClient4G.getLicense(ssid, bssid, AppGlobals.getApplication().getPackageName(), bean -> {
            AuthenticationDao dao = new AuthenticationDao();
            int code = parse(bean);
            if (code >= 0) {
                dao.insertAuthentication(new AuthenticationBean(ssid, bssid, code));
            } else {
                AuthenticationBean kept = dao.getAuthentication(bssid);
                code = kept == null ? 2 : kept.STATUS;
            }
            if (callback != null) callback.callback(code);
        });
    }

    /**
     * The server's code, or -1 when there is no usable answer.
     */
    private static int parse(LicenseBean bean) {
        if (bean == null || bean.ret != 0 || bean.data == null) return -1;
        try {
            int code = Integer.parseInt(bean.data.statusCode.trim());
            return code >= 0 && code <= 2 ? code : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
