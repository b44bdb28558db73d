/*
 * A mutable holder pairing a tab title with its fragment. Both can be replaced after construction,
 * and it holds no other state or behaviour.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.v4.app.Fragment;

/**
 * A pager tab: its title and the fragment it shows.
 */
public class MyTabFragmentBean {

    private String title;
    private Fragment fragment;

    public MyTabFragmentBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
