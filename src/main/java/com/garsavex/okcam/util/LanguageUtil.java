/*
 * Reads the app's current locale and formats it as a language-country tag, such as "en-US".
 */
package com.garsavex.okcam.util;

import android.os.Build;

import com.garsavex.libcommon.global.AppGlobals;

import java.util.Locale;

public class LanguageUtil {

    public static Locale getCurrentLocale(){
        Locale locale ;
        // From Android 7 the configuration holds a locale list, and the first entry is the primary
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = AppGlobals.getApplication().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = AppGlobals.getApplication().getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static String getLanguage(){
        Locale locale = getCurrentLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // A locale with no country leaves a trailing dash, as in "en-".
        return language+"-"+country;
    }

}
