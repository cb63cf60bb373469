/*
 * Creates a fragment for a path only when its page is needed. FragmentStatePagerAdapter destroys
 * fragments that leave range and keeps only their saved state, so a long gallery does not hold
 * every picture. Each fragment reads its path from its arguments, which survive recreation, and
 * Glide loads it into a full-screen PhotoView tied to that fragment's lifecycle.
 */
package com.quabetor.imagebrowse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * One page per picture path (a camera URL or a local file), each a full-screen PhotoView.
 */
public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> paths;

    public ImageViewPagerAdapter(FragmentManager fm, ArrayList<String> paths) {
        // With this behavior only the visible page reaches RESUMED; its neighbours stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.paths = paths;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(paths.get(position));
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    public static class ImageFragment extends Fragment {
        private static final String KEY_PATH = "path";

        /**
         * The path travels in arguments, not a constructor parameter, because the framework
         * recreates fragments through the empty constructor.
         */
        static ImageFragment newInstance(String path) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(KEY_PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            PhotoView photoView = new PhotoView(inflater.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide.with(this) ties the load to this fragment, so it is cancelled when the
            // fragment is destroyed.
            Glide.with(this).load(requireArguments().getString(KEY_PATH)).into(photoView);
            return photoView;
        }
    }
}
