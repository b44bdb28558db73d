package com.garrolor.safe.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrolor.safe.mvp.view.fragment.MyTabFragmentBean;

import java.util.List;

/**
 * Pages of a tab screen, each with its tab title, taken from the list as it stands when the
 * pager asks (callers may fill the list after handing it over).
 */
public class MyTabAdapter extends FragmentPagerAdapter {
    private final List<MyTabFragmentBean> fragments;

    public MyTabAdapter(FragmentManager fm, List<MyTabFragmentBean> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
