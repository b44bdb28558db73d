/*
 * Returns the fragment at each index of the constructor's list and reports the list size as the
 * page count. As a FragmentPagerAdapter it keeps fragments it has created in the manager and, by
 * default, keys them by position.
 */
package com.garrolor.safe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, in list order.
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
}
