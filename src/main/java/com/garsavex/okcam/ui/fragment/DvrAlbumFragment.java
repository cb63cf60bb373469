/*
 * Hosts one of two album pages in its child container, chosen by the static
 * CameraUtils.isSuportCamera flag: suportAlbumFragment when it is true, albumFragment otherwise.
 * onCreateView builds both children and shows one, and each later visible hint re-runs the choice,
 * so a changed flag swaps the page. The fragment field records the shown child, and edit-mode
 * calls and visibility hints are routed to it.
 */
package com.garsavex.okcam.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;

public class DvrAlbumFragment extends BaseFragment {
    String current;
    /**
     * Child now in R.id.container; null until onCreateView runs, which makes the hint handlers
     * skip their work.
     */
    Fragment fragment;

    public static DvrAlbumFragment newInstance() {
        return new DvrAlbumFragment();
    }

    private AlbumFragment albumFragment;
    private SuportAlbumFragment suportAlbumFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // New child instances are made on every view creation, and showCurrentFragment then points
        // the fragment field at one of them.
        albumFragment = new AlbumFragment();
        suportAlbumFragment = new SuportAlbumFragment();
        showCurrentFragment();
        return inflater.inflate(R.layout.fragment_dvr_container, container, false);
    }

    private void showCurrentFragment() {
        if (CameraUtils.isSuportCamera) {
            fragment = suportAlbumFragment;
            // commitNow applies the replace at once, so the child is attached and the fragment
            // field matches it before this method returns.
            getChildFragmentManager().beginTransaction().replace(R.id.container, suportAlbumFragment).commitNow();
        } else {
            fragment = albumFragment;
            getChildFragmentManager().beginTransaction().replace(R.id.container, albumFragment).commitNow();
        }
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
        // Hints that arrive before onCreateView are ignored, since no child exists yet.
        if (fragment == null) {
            return;
        }
        if (isVisibleToUser) {
            // The flag is checked again each time this page becomes visible; a false hint is not
            // forwarded to the child.
            showCurrentFragment();
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * Chooses the child from the fragment field, i.e. the child currently shown in the container.
     */
    public boolean isEditMode() {
        if (fragment == suportAlbumFragment) {
            return suportAlbumFragment.isEditMode();
        }
        // After onCreateView, this is reached when albumFragment is the shown child.
        return albumFragment.isEditMode();
    }

    public void setEditMode(boolean editMode) {
        if (fragment == suportAlbumFragment) {
            suportAlbumFragment.setEditMode(editMode);
        } else {
            albumFragment.setEditMode(editMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragment != null) {
            // Forwards true on every resume, whatever this fragment's own visibility hint is.
            fragment.setUserVisibleHint(true);
        }
    }
}
