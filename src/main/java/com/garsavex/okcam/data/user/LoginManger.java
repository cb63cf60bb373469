/*
 * Stores login-related values as strings through SpUtils: the selected and previous country, a
 * dial code, the user name and password, and the signed-in user's session. saveUser writes the
 * session to UserRepository in memory and to four prefs keys. logOut blanks those same four keys
 * and drops the token, user and motor from UserRepository. All members are static, and the private
 * constructor blocks instantiation.
 */
package com.garsavex.okcam.data.user;

import android.content.Context;

import com.google.gson.Gson;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.data.UserRepository;
import com.garsavex.okcam.data.bean.LoginResultBean;

public final class LoginManger {

    private static final String KEY_PASSWORD = "key_password";
    private static final String KEY_USERNAME = "key_username";

    private static final String KEY_COUNTRY_CODE = "key_country_code";
    private static final String CURRENT_COUNTRY = "current_country";
    private static final String LAST_COUNTRY = "last_country";

    /**
     * 保存当前选中的国家
     */
    public static void saveCurrentCountry(String string) {
        SpUtils.putString(CURRENT_COUNTRY, string);
    }

    /**
     * Returns an empty string when nothing has been saved, so callers cannot tell an unset country
     * from one saved as empty.
     */
    public static String getCurrentCountry() {
        return SpUtils.getString(CURRENT_COUNTRY, "");
    }

    /**
     * Kept under its own key, so saving the current country never overwrites the last one.
     */
    public static void saveLastCountry(String string) {
        SpUtils.putString(LAST_COUNTRY, string);
    }

    public static String getLastCountry() {
        return SpUtils.getString(LAST_COUNTRY, "");
    }

    public static void saveCountryCode(String code) {
        SpUtils.putString(KEY_COUNTRY_CODE, code);
    }

    public static String getUserName() {
        return SpUtils.getString(KEY_USERNAME, "");
    }

    public static void setUserName(String userName) {
        SpUtils.putString(KEY_USERNAME, userName);
    }

    public static String getPassword() {
        return SpUtils.getString(KEY_PASSWORD, "");
    }

    public static void setPassword(String pwd) {
        SpUtils.putString(KEY_PASSWORD, pwd);
    }


    /**
     * Falls back to "+65" only while no code has been saved; after saveCountryCode the stored
     * value is returned instead.
     */
    public static String getCountryCode() {
        return SpUtils.getString(KEY_COUNTRY_CODE, "+65");
    }


    /**
     * Keeps the signed-in user: token and user in UserRepository, and the prefs that logOut clears
     * (KEY_UID is the device binding's uid, KEY_USE_NAME the nickname MineFragment shows).
     */
    public static void saveUser(LoginResultBean.Data user) {
        UserRepository.setToken(user.access_token);
        UserRepository.setUser(user);
        SpUtils.putString("KEY_TOKEN", user.access_token);
        SpUtils.putString("KEY_USER", new Gson().toJson(user));
        SpUtils.putString("KEY_UID", user.id);
        SpUtils.putString("KEY_USE_NAME", user.nickname);
    }

    /**
     * The stored keys are overwritten with empty strings rather than removed. The user name,
     * password and country keys are not touched, so they outlive the logout.
     */
    public static void logOut(Context context) {
        SpUtils.putString("KEY_USER", "");
        SpUtils.putString("KEY_TOKEN","");
        SpUtils.putString("KEY_UID", "");
        SpUtils.putString("KEY_USE_NAME", "");
        UserRepository.removeToken();
        UserRepository.removeUser();
        UserRepository.removeMotor();
    }

    private LoginManger() {

    }
}
