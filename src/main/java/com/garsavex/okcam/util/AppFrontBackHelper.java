/*
 * Tracks started activities in a set fed by lifecycle callbacks. The set becoming empty triggers
 * onBack, and the next start after that triggers onFront. The singleton registers itself with the
 * App on the first getInstance call. Listeners are called over a copy of the list, so one may
 * unregister during its own callback.
 */
package com.garsavex.okcam.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garsavex.okcam.App;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells listeners when the whole app goes to the background (its last started activity stops)
 * and when it comes back. onFront only follows an onBack.
 */
public class AppFrontBackHelper implements Application.ActivityLifecycleCallbacks {
    private static AppFrontBackHelper sInstance;
    private final Set<Activity> mStarted = new HashSet<>();
    private final List<OnAppStatusListener> mListeners = new ArrayList<>();
    private boolean mInBackground;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public static synchronized AppFrontBackHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AppFrontBackHelper();
            App.getInstance().registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public void registerOnAppStatusListener(OnAppStatusListener listener) {
        // Duplicates are ignored, so each listener is called once per change.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unregisterOnAppStatusListener(OnAppStatusListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A set, so this add and the one on resume count an activity once.
        mStarted.add(activity);
        if (mInBackground) {
            mInBackground = false;
            for (OnAppStatusListener l : new ArrayList<>(mListeners)) l.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted.remove(activity);
        // A stop during a configuration change such as rotation does not count as going to the
        // background, because the activity is recreated at once.
        if (mStarted.isEmpty() && !activity.isChangingConfigurations()) {
            mInBackground = true;
            for (OnAppStatusListener l : new ArrayList<>(mListeners)) l.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mStarted.add(activity); // also the one that started before the first getInstance
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Dropped here too, so an activity destroyed while still in the set does not keep the app
        // counted as in front.
        mStarted.remove(activity);
    }
}
