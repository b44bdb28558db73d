/*
 * Builds a vertical layout with a horizontally scrolling tab strip above a ViewPager that fills
 * the remaining height. Pages come from pagerItemList through a FragmentPagerAdapter, which is set
 * only when the context is a FragmentActivity. Tabs live in tabItemList, and tab i is tied to page
 * i by position. Taps and page swipes both end in selectTab, which updates selectedIndex,
 * recolours every tab and scrolls the strip toward the selected one. Styling setters store their
 * value so that tabs added later get it, and they also apply it to tabs already present.
 */
package com.garrolor.safe.view.slidingtabview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable strip of text tabs over a ViewPager of fragments: a tap on a tab shows its page,
 * a swipe selects the page's tab. The selected tab gets the select colour, the others the text
 * colour.
 */
public class AbSlidingTabView extends LinearLayout {

    private final HorizontalScrollView mTabScrollView;
    private final LinearLayout mTabLayout;
    private final ViewPager mViewPager;
    private final List<Fragment> pagerItemList = new ArrayList<>();
    private final List<AbTabItemView> tabItemList = new ArrayList<>();
    private int tabTextColor = Color.BLACK;
    private int tabSelectColor = Color.BLACK;
    /**
     * -1 means no background resource has been set, so tabs keep their own.
     */
    private int tabBackgroundResource = -1;
    /**
     * Null until setTabPadding is called; the order is left, top, right, bottom.
     */
    private int[] tabPadding;
    private boolean isTwoTitle;
    /**
     * Remembered so the colour setters can repaint with the current selection.
     */
    private int selectedIndex;

    public AbSlidingTabView(Context context) {
        this(context, null);
    }

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabScrollView = new HorizontalScrollView(context);
        mTabScrollView.setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabScrollView.addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTabScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(context);
        // A ViewPager that hosts fragments needs an id for them to attach to, so one is generated
        // here.
        mViewPager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take whatever height the tab strip leaves.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Outside a FragmentActivity no adapter is set here, and addItemViews then skips the
        // adapter refresh.
        if (context instanceof FragmentActivity) {
            mViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pagerItemList.get(position);
                }

                @Override
                public int getCount() {
                    return pagerItemList.size();
                }
            });
        }
    }

    /** Adds one tab per title and one page per fragment, in the same order. */
    public void addItemViews(List<String> tabTexts, List<Fragment> fragments) {
        // Fragments and titles are appended, not replaced, and their counts aren't checked against
        // each other.
        pagerItemList.addAll(fragments);
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i));
        }
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        // Highlights the tab of the page on screen, which is page 0 the first time.
        selectTab(mViewPager.getCurrentItem());
    }

    private void addTab(String text) {
        // Fixed at creation as the tab's position in the list, which is also its page number.
        final int index = tabItemList.size();
        AbTabItemView tab = isTwoTitle ? new AbTabItemView(getContext(), true) : new AbTabItemView(getContext());
        tab.init(index, text);
        tab.setTabTextColor(tabTextColor);
        if (tabBackgroundResource != -1) {
            tab.setTabBackgroundResource(tabBackgroundResource);
        }
        if (tabPadding != null) {
            tab.setPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
                // Selected directly as well, because the pager reports no page change when the
                // tapped page is already current.
                selectTab(index);
            }
        });
        tabItemList.add(tab);
        mTabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabItemList.size(); i++) {
            AbTabItemView tab = tabItemList.get(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTabTextColor(selected ? tabSelectColor : tabTextColor);
            if (selected) {
                // Scrolls so one tab width of space is left before the selected tab, clamped at 0.
                // A tab at left 300 px and 100 px wide gives scroll 200, and one at left 50 gives
                // 0; before layout both values are 0, so the scroll is 0.
                mTabScrollView.smoothScrollTo(Math.max(0, tab.getLeft() - tab.getWidth()), 0);
            }
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Two-title tabs take "first,second" texts; set before addItemViews. */
    public void setIsTwoTitle(boolean isTwoTitle) {
        this.isTwoTitle = isTwoTitle;
    }

    public void setTabTextColor(int tabColor) {
        tabTextColor = tabColor;
        // Re-running selectTab recolours the existing tabs with the new text colour.
        selectTab(selectedIndex);
    }

    public void setTabSelectColor(int tabColor) {
        tabSelectColor = tabColor;
        selectTab(selectedIndex);
    }

    public void setTabBackgroundResource(int resid) {
        tabBackgroundResource = resid;
        // Applied to existing tabs now; the stored value covers tabs added later.
        for (AbTabItemView tab : tabItemList) {
            tab.setTabBackgroundResource(resid);
        }
    }

    public void setTabLayoutBackgroundResource(int resid) {
        // Sets the background of the strip behind all tabs, not of each tab.
        mTabLayout.setBackgroundResource(resid);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        tabPadding = new int[]{left, top, right, bottom};
        for (AbTabItemView tab : tabItemList) {
            tab.setPadding(left, top, right, bottom);
        }
    }
}
