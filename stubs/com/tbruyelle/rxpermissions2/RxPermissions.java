// Stand-in for RxPermissions 2's RxPermissions (the library is not served here): asks the activity through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in order; granted ones at once, the rest after the system dialog. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> request(emitter, permissions)));
    }

    private void request(ObservableEmitter<Permission> emitter, String[] permissions) {
        List<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                emitter.onNext(new Permission(p, true));
            } else {
                ask.add(p);
            }
        }
        if (ask.isEmpty() || activity.isFinishing()) {
            for (String p : ask) emitter.onNext(new Permission(p, false));
            emitter.onComplete();
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.emitter = emitter;
        fragment.names = ask.toArray(new String[0]);
        // Each request adds a new RequestFragment under the same tag, whereas RxPermissions finds
        // its fragment by that tag and reuses the one it already added.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** Headless fragment that owns the system permission request and hands back its result. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        ObservableEmitter<Permission> emitter;
        String[] names;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) { // recreated without a pending request
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) return;
            for (int i = 0; i < names.length; i++) {
                int idx = indexOf(permissions, names[i]);
                boolean granted = idx >= 0 && idx < grantResults.length && grantResults[idx] == PackageManager.PERMISSION_GRANTED;
                // Permission gets only a name and a grant flag, so
                // shouldShowRequestPermissionRationale is never true here, unlike RxPermissions,
                // which asks the fragment for each denied permission's rationale.
                emitter.onNext(new Permission(names[i], granted));
            }
            emitter.onComplete();
            emitter = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private static int indexOf(String[] a, String s) {
            for (int i = 0; i < a.length; i++) if (a[i].equals(s)) return i;
            return -1;
        }
    }
}
