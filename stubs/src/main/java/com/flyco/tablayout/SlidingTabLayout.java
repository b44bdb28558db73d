// Stand-in for FlycoTabLayout's (com.flyco.tablayout) SlidingTabLayout: one tab per ViewPager
// page, titled from the given titles or the adapter's page titles, each with a MsgView badge; the
// current page's tab is highlighted and underlined, and a tap on a tab turns the pager to it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.parseColor("#1186d7");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mDensity = getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Pages the given fragments in vp, under the given titles. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        mTitles = titles;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp);
    }

    /** Builds the tabs again from the titles or the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no titles and no adapter this gives zero tabs, while the library's setViewPager
        // throws IllegalStateException for a null pager or adapter.
        int count = mTitles != null ? mTitles.length : adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * mDensity);
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = mTitles != null ? mTitles[i] : adapter.getPageTitle(i);
            FrameLayout tab = new FrameLayout(getContext());
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, 0, pad, 0);
            tab.addView(titleView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView msgView = new MsgView(getContext());
            msgView.setVisibility(View.GONE);
            tab.addView(msgView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    public MsgView getMsgView(int position) {
        // An out-of-range position gives null here, so the badge methods below then do nothing;
        // the library moves such a position to the last tab instead.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return null;
        }
        return (MsgView) ((ViewGroup) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** Places the badge right of the tab's centre by leftPadding dp and down by bottomPadding dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msgView.getLayoutParams();
            lp.leftMargin = (int) (leftPadding * mDensity);
            lp.topMargin = (int) (bottomPadding * mDensity);
            msgView.setLayoutParams(lp);
        }
    }

    /** A red dot without a number. */
    public void showDot(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            // The dot is 8 dp here, while the library's unread-message helper makes it 5 dp.
            int size = (int) (8 * mDensity);
            ViewGroup.LayoutParams lp = msgView.getLayoutParams();
            lp.width = size;
            lp.height = size;
            msgView.setLayoutParams(lp);
            msgView.setText("");
            msgView.setVisibility(View.VISIBLE);
        }
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView titleView = (TextView) ((ViewGroup) mTabsContainer.getChildAt(i)).getChildAt(0);
            titleView.setSelected(i == mCurrentTab);
            titleView.setTextColor(i == mCurrentTab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            float height = 2 * mDensity;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
