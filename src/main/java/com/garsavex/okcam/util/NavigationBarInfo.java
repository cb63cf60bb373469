package com.garsavex.okcam.util;

import android.app.Activity;
import android.content.res.Resources;

public class NavigationBarInfo {
    /** Height in pixels of the system navigation bar, 0 if the platform names none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
