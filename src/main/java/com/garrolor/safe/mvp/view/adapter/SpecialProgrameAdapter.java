/*
 * FragmentPagerAdapter asks for pages by index. The fragments list gives both the page and the
 * page count, and the titles list is read at the same index.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrolor.safe.mvp.view.fragment.SpecialProgrameFragment;

import java.util.List;

/**
 * The special-scheme tabs (must read, regular); titles and fragments are paired by index.
 */
public class SpecialProgrameAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<SpecialProgrameFragment> fragments;

    public SpecialProgrameAdapter(FragmentManager fm, List<String> titles, List<SpecialProgrameFragment> fragments) {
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
        // titles needs at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
