/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists: getItem and getCount use the fragment
 * list, and getPageTitle reads the title at the same index. The title list therefore needs at
 * least as many entries as there are fragments, or asking for a later page's title goes out of
 * range.
 */
package com.garrolor.safe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment with a tab title; titles and fragments are paired by index.
 */
public class PagerAdapter_VT extends FragmentStatePagerAdapter {
    private final List<String> titles;
    /**
     * The wildcard lets callers pass a list of any Fragment subclass.
     */
    private final List<? extends Fragment> fragments;

    public PagerAdapter_VT(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
