// Stand-in for ArcLayout (com.ogaclejapan.arclayout): lays its children out evenly on a quarter
// arc around its bottom-right corner (from left of the corner round to above it). Unless its height
// is exact, it is as high as its children's largest side times their count, so they lie apart on it.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getChildCount() * largestChild(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t, count = getChildCount();
        int largest = largestChild();
        float radius = Math.max(0, Math.min(width, height) - largest / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(count == 1 ? 225 : 180 + 90.0 * i / (count - 1));
            int cx = (int) (width + radius * Math.cos(angle));
            int cy = (int) (height + radius * Math.sin(angle));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int left = Math.max(0, Math.min(width - w, cx - w / 2));
            int top = Math.max(0, Math.min(height - h, cy - h / 2));
            child.layout(left, top, left + w, top + h);
        }
    }

    private int largestChild() {
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            largest = Math.max(largest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        return largest;
    }
}
