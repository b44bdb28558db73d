/*
 * Shows a looping image pager with a row of dots under it and turns pages on a timer. Every data
 * entry point ends in setLoopViewPager(LoopData). That method builds a new AdLoopAdapter, jumps to
 * a middle page, rebuilds the dots and starts the timer. The adapter reports 200 pages per item,
 * and each page maps to an item by page % count, so the timer can keep moving forward. It wraps to
 * the middle only at the very end. mLooping records whether looping is wanted, apart from the
 * posted task. This lets a banner detached from its window resume looping when it is attached
 * again.
 */
package com.garrolor.safe.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.garrolor.safe.view.banner.internal.BaseLoopAdapter;
import com.garrolor.safe.view.banner.internal.ILoopView;
import com.garrolor.safe.view.banner.internal.LoopData;
import com.garrolor.safe.view.banner.utils.JsonTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Image banner: a pager of LoopImageViews with a row of dots, scrolling to the next image every
 * interval while it is attached to a window.
 */
public class AdLoopView extends FrameLayout implements ILoopView {
    /**
     * Not final, because setLoopLayout can swap in a pager found inside a custom layout.
     */
    private ViewPager mViewPager;
    private final LinearLayout mDots;
    private AdLoopAdapter mAdapter;
    private LoopData mLoopData;
    private BaseLoopAdapter.OnItemClickListener mItemClickListener;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private long mInterval = 3000;
    private boolean mLooping;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to turn, but the task still reposts itself
            // and checks again after each interval.
            if (mAdapter != null && mAdapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Past the last page it wraps to startPage(), which shows the first item again.
                if (next >= mAdapter.getCount()) {
                    next = startPage();
                }
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AdLoopView(Context context) {
        this(context, null);
    }

    public AdLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Gives the pager an id, since Android saves view state only for views that have one.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The dot row sits 8 dp above the bottom edge, drawn over the pager.
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setOnBannerItemClickListener(BaseLoopAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    @Override
    public void setLoopViewPager(List<Map<String, String>> imgUrls) {
        LoopData data = new LoopData();
        data.items = new ArrayList<LoopData.ItemData>();
        int i = 0;
        for (Map<String, String> map : imgUrls) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                // Each map entry becomes one item. The key is used as the image url and the value
                // as the description text. The id is a running counter across all maps, starting
                // at "0".
                data.items.add(data.new ItemData(String.valueOf(i++), e.getKey(), "", e.getValue(), "ad"));
            }
        }
        setLoopViewPager(data);
    }

    /** Replaces the banner body with layoutId, whose first ViewPager then shows the images. */
    @Override
    public void setLoopLayout(int layoutId) {
        View body = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        ViewPager pager = findPager(body);
        if (pager == null) {
            return;
        }
        View old = mViewPager;
        // Climbs from the current pager to its ancestor that is a direct child of this view, so
        // the whole old body is removed, not just the pager.
        while (old.getParent() != this && old.getParent() instanceof View) {
            old = (View) old.getParent();
        }
        removeView(old);
        // Adding at index 0 keeps the dot row after the body in drawing order, so the dots stay on
        // top.
        addView(body, 0);
        if (pager.getId() == View.NO_ID) {
            pager.setId(View.generateViewId());
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        mViewPager = pager;
        // Data set before the layout change is loaded again into the new pager.
        if (mLoopData != null) {
            setLoopViewPager(mLoopData);
        }
    }

    private static ViewPager findPager(View v) {
        // Depth-first search that returns the first ViewPager met, which may be the root itself.
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager p = findPager(g.getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Sets how long one page change animates, in milliseconds. */
    @Override
    public void setScrollDuration(final long duration) {
        try {
            // Replaces ViewPager's private mScroller by reflection, and only on the pager present
            // now. The override ignores the duration the pager asks for and always uses the given
            // one.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(mViewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, (int) duration);
                }
            });
        } catch (Exception e) {
            // the pager keeps its own scroll speed
        }
    }

    @Override
    public void setInterval(long interval) {
        mInterval = interval;
        // A stopped banner stays stopped. Only an active loop is restarted with the new interval.
        if (mLooping) {
            startAutoLoop();
        }
    }

    @Override
    public void setLoopViewPager(LoopData loopData) {
        mLoopData = loopData;
        // A new adapter is made each time, keeping the current click listener. Auto-looping starts
        // at the end even if it was stopped before.
        mAdapter = new AdLoopAdapter(getContext(), loopData, mViewPager);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mViewPager.setAdapter(mAdapter);
        // The jump happens without animation, so the banner opens on the middle page.
        mViewPager.setCurrentItem(startPage(), false);
        buildDots();
        updateDots(mViewPager.getCurrentItem());
        startAutoLoop();
    }

    private int startPage() {
        int n = mAdapter.getDataCount();
        // Returns the middle page that maps to item 0. With 3 items the count is 600, 600 / 3 / 2
        // = 100, and 3 * 100 = 300, where 300 % 3 = 0. With one item or none it returns 0.
        return n > 1 ? n * (mAdapter.getCount() / n / 2) : 0;
    }

    private void buildDots() {
        mDots.removeAllViews();
        int n = mAdapter.getDataCount();
        // No dots are shown for a single item or an empty banner.
        if (n <= 1) {
            return;
        }
        for (int i = 0; i < n; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
    }

    private void updateDots(int page) {
        // When there are no dots the loop never runs, so page % n is never taken with n equal to
        // 0.
        int n = mDots.getChildCount();
        for (int i = 0; i < n; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // Maps the pager page to a dot. With 3 dots, page 301 highlights dot 1.
            d.setColor(i == page % n ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Adding 0.5 rounds to the nearest pixel. At density 1.5, dp(3) is 4.5 + 0.5, which gives
        // 5.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void startAutoLoop(long interval) {
        mInterval = interval;
        startAutoLoop();
    }

    @Override
    public void startAutoLoop() {
        // Removing first keeps only one pending task, so repeated starts do not speed up the loop.
        removeCallbacks(mLoopTask);
        mLooping = true;
        postDelayed(mLoopTask, mInterval);
    }

    @Override
    public void stopAutoLoop() {
        mLooping = false;
        removeCallbacks(mLoopTask);
    }

    @Override
    public void releaseResources() {
        stopAutoLoop();
        // After release the loop task is stopped, and its null-adapter check would skip any run
        // anyway.
        mViewPager.setAdapter(null);
        mAdapter = null;
    }

    @Override
    public LoopData getLoopData() {
        return mLoopData;
    }

    @Override
    public void refreshData(List<Map<String, String>> imgUrls) {
        setLoopViewPager(imgUrls);
    }

    @Override
    public void refreshData(LoopData loopData) {
        setLoopViewPager(loopData);
    }

    @Override
    public void refreshData(String json) {
        setLoopViewPager(json);
    }

    @Override
    public void setLoopViewPager(String json) {
        // JSON that cannot be read gives null and is ignored, so the current pages stay.
        LoopData data = JsonTool.toBean(json, LoopData.class);
        if (data != null) {
            setLoopViewPager(data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLooping) {
            startAutoLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed. mLooping stays set, so onAttachedToWindow resumes the
        // loop.
        removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }
}
