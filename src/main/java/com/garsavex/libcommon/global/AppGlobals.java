package com.garsavex.libcommon.global;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garsavex.libcommon.utils.SpUtils;

import java.util.Locale;

/**
 * Reaches the running Application from code that has no context of its own. Nothing has to
 * register it: the framework's current application is looked up on each use.
 */
public class AppGlobals {
    /**
     * The languages of the picker in LanguageActivity, in its order. Index 0 ("auto") follows the
     * system.
     */
    private static final Locale[] LANGUAGES = {
            null,
            Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE,
            Locale.ENGLISH,
            Locale.JAPANESE,
            new Locale("es"),
            new Locale("ru"),
            new Locale("th"),
            Locale.GERMAN};

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Applies the language stored under "LANGUAGE_INDEX" to the application's resources, so
     * strings read after this call use it.
     */
    public static void changeLanguage() {
        int index = SpUtils.getInt("LANGUAGE_INDEX", 0);
        Locale locale = index > 0 && index < LANGUAGES.length ? LANGUAGES[index]
                : Resources.getSystem().getConfiguration().locale;
        Resources resources = getApplication().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        Locale.setDefault(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
