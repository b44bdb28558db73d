package com.garrolor.safe.view.slidingtabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The AbSlidingTabView for a fragment: its pages are child fragments of the hosting fragment, so
 * they live and die with it rather than with the activity.
 */
public class AbSlidingTabViewNew extends AbSlidingTabView {

    private final List<Fragment> pages = new ArrayList<>();

    public AbSlidingTabViewNew(Context context, Fragment fragment) {
        super(context);
        getViewPager().setAdapter(new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    @Override
    public void addItemViews(List<String> tabTexts, List<Fragment> fragments) {
        pages.addAll(fragments);
        super.addItemViews(tabTexts, fragments);
    }
}
