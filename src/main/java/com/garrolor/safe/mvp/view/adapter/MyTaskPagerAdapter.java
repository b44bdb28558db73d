package com.garrolor.safe.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrolor.safe.mvp.view.fragment.MyTaskFragment;

import java.util.List;

/**
 * One inspection-task page per operation part; titles and fragments are paired by index. The
 * pages are rebuilt whenever the period changes, so state is not kept for pages left behind.
 */
public class MyTaskPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<MyTaskFragment> fragments;

    public MyTaskPagerAdapter(FragmentManager fm, List<String> titles, List<MyTaskFragment> fragments) {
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
