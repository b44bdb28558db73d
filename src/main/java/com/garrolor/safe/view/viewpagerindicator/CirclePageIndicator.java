/*
 * Draws one dot per adapter page of a bound ViewPager and fills the dot at mCurrentPage. Binding
 * registers this view as a page-change listener on the pager. onPageSelected moves the fill, and
 * all three callbacks are forwarded to the optional listener from setOnPageChangeListener. The
 * page count is read from the adapter at every measure and draw, so notifyDataSetChanged only has
 * to request both again.
 */
package com.garrolor.safe.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius, 3 dp in pixels; the gap between dots equals one radius.
     */
    private final float radius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.parseColor("#CCCCCC"));
        fillPaint.setColor(Color.WHITE);
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    private int count() {
        // No pager, or a pager without an adapter, counts as zero pages.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // Width is the padding plus n diameters plus n-1 gaps of one radius, plus 1 px: with n = 3
        // and radius 6, that is 36 + 12 + 1 = 49 px before padding.
        int w = (int) (getPaddingLeft() + getPaddingRight() + n * 2 * radius + Math.max(0, n - 1) * radius + 1);
        int h = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        // One step is a diameter plus a one-radius gap, so three radii from centre to centre.
        float step = 3 * radius;
        float total = n * 2 * radius + (n - 1) * radius;
        // Centre of the first dot, with the row centred between the paddings. With width 100, no
        // padding, n = 3 and radius 6: total is 48, left is 26 + 6 = 32, and the centres are 32,
        // 50 and 68.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == mCurrentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    /** Binding again, also to the same pager after it got a new adapter, redraws the dots. */
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager first so that pager no longer moves the fill.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        // Relayout because a new page count can change the wanted width.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Set here as well so the fill moves even when the pager reports no selection, as for the
        // page already shown.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This listener receives every page event the indicator gets from the pager, after the
        // indicator has handled it.
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Call after the adapter's page count changes; count() reads the new value on the next
        // measure and draw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
