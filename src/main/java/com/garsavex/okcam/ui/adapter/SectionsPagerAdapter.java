/*
 * Keeps fragments and titles in two parallel lists that addFragment fills together, so one
 * position indexes both.
 */
package com.garsavex.okcam.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, each a fragment with its title, in the order they were added.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager fm) {
        // Uses the behaviour where the pager calls setUserVisibleHint on fragments as pages
        // change, instead of capping their lifecycle state.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        // Tells the pager the count grew. If an attached ViewPager sees the count change without
        // this call, it throws.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
