/*
 * Keeps the tabs in a list whose indexes match the positions stamped on each tab, plus the index
 * of the selected one. A tab's click handler passes its position to select(), which switches the
 * highlight through setCurrentItem. When a listener is set, select() also reports the change.
 */
package com.garrolor.safe.view.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar. Tabs share the width equally; the first one added starts
 * selected. A tap on another tab selects it and reports (new position, previous position).
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the tab's index in the list, so tabs must be added in display order.
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tab.getTabPosition());
            }
        });
        // A width of 0 with weight 1 makes every tab share the row equally.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTabs.add(tab);
        // The first tab matches the initial mCurrentPosition of 0.
        if (mTabs.size() == 1) {
            tab.setSelected(true);
        }
        return this;
    }

    private void select(int position) {
        // Without a listener, a tap only moves the highlight.
        if (mListener == null) {
            setCurrentItem(position);
            return;
        }
        if (mCurrentPosition == position) {
            mListener.onTabReselected(position);
            return;
        }
        int pre = mCurrentPosition;
        setCurrentItem(position);
        // The new tab is reported before the old one. With the current tab at 0, a tap on 2 calls
        // onTabSelected(2, 0) and then onTabUnselected(0).
        mListener.onTabSelected(position, pre);
        mListener.onTabUnselected(pre);
    }

    private void setCurrentItem(int position) {
        // The old tab is cleared first, so selecting the current index leaves it selected.
        mTabs.get(mCurrentPosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
