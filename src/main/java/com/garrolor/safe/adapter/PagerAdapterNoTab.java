package com.garrolor.safe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments without tab titles. The callers build a new adapter with new pages on
 * every reload, so pages are never reused from an earlier adapter.
 */
public class PagerAdapterNoTab extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public PagerAdapterNoTab(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
