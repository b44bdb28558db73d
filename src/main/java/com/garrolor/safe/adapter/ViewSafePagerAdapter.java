package com.garrolor.safe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages a list of fragments. Callers build a new adapter with new fragments on the same fragment
 * manager whenever fresh data arrives; a state adapter never re-attaches a fragment left there by
 * an earlier adapter, so the pager always shows the fragments it was given.
 */
public class ViewSafePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public ViewSafePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
