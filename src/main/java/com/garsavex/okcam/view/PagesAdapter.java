/*
 * Serves a fixed array of prebuilt views to a ViewPager. A page's view is added to the container
 * when the pager needs it and removed when the page leaves range, so the same view objects are
 * reused and nothing is inflated again. Titles are indexed by the same position and must be at
 * least as long as pages.
 */
package com.garsavex.okcam.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager over views made up front, one a page, each titled for its tab.
 */
public class PagesAdapter extends PagerAdapter {
    private final View[] pages;
    private final CharSequence[] titles;

    public PagesAdapter(View[] pages, CharSequence... titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so this relies on destroyItem having removed it before
        // the page comes back.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
