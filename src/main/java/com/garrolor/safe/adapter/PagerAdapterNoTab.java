package com.garrolor.safe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments without page titles (the pagers using it show a dot indicator,
 * not tabs).
 */
public class PagerAdapterNoTab extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public PagerAdapterNoTab(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** One id per fragment, so a new adapter's pages are not taken for the ones the manager already holds. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
