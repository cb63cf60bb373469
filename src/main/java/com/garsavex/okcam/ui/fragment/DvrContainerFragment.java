/*
 * Hosts either an application page or a camera info page in its child container. onCreateView
 * picks the page from two stored settings, the camera_ssid string and the camera_added flag, and
 * toInfo later switches to the info page. The fragment field tracks the shown child, so visibility
 * hints are forwarded only to the page now on screen.
 */
package com.garsavex.okcam.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;

public class DvrContainerFragment extends BaseFragment {
    String current;
    /**
     * Shown child; null before onCreateView, which makes setUserVisibleHint return early.
     */
    Fragment fragment;

    public static DvrContainerFragment newInstance() {
        return new DvrContainerFragment();
    }

    private SimpleApplicationFragment applicationFragment;
    private DvrInfoFragment infoFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applicationFragment = new SimpleApplicationFragment();
        infoFragment = new DvrInfoFragment();
        // Example: camera_ssid empty and camera_added false gives the application page; a
        // non-empty ssid, or camera_added true, gives the info page.
        current = SpUtils.getString("camera_ssid", "");
        // Without a known or added camera, show the application page instead of the camera info
        if (TextUtils.isEmpty(current) && !SpUtils.getBoolean("camera_added", false)) {
            fragment = applicationFragment;
            getChildFragmentManager().beginTransaction().replace(R.id.container, applicationFragment).commitNow();
        } else {
            fragment = infoFragment;
            // commitNow makes the swap synchronous, so the child is in place when onCreateView
            // returns.
            getChildFragmentManager().beginTransaction().replace(R.id.container, infoFragment).commitNow();
        }
        return inflater.inflate(R.layout.fragment_dvr_container, container, false);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void initData(Bundle arguments) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragment == null) {
            return;
        }
        Log.e("TAG234", "setUserVisibleHint: " + isVisibleToUser);
        // Only a true hint is passed on, and only to the child now shown; hiding this fragment
        // leaves the child's hint as it was.
        if (isVisibleToUser) {
            if (fragment == infoFragment) {
                infoFragment.setUserVisibleHint(isVisibleToUser);
            } else if (fragment == applicationFragment) {
                applicationFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragment == infoFragment) {
            // Unlike setUserVisibleHint, this passes this fragment's current hint, true or false,
            // and only to the info page.
            infoFragment.setUserVisibleHint(getUserVisibleHint());
        }
    }

    /**
     * The fragment field is pointed at the info page, so the hint forwarding in
     * setUserVisibleHint and onResume follows the page now shown.
     */
    public void toInfo() {
        fragment = infoFragment;
        // Needs onCreateView to have run first, since infoFragment is created there.
        getChildFragmentManager().beginTransaction().replace(R.id.container, infoFragment).commitNow();
    }
}
