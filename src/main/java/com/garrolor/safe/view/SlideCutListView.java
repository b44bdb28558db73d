/*
 * onInterceptTouchEvent notes where each gesture starts and which row is under it. A move past the
 * touch slop that is more horizontal than vertical starts a slide, and from then on onTouchEvent
 * handles the gesture. Moves shift the row by the finger's horizontal distance. Up or cancel puts
 * the row back and, if that distance is over a third of the list width, passes the position to the
 * adapter's removeItem. Before a slide starts, ListView gets every event for normal scrolling and
 * clicks.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped sideways to delete them: a row follows the finger, and let go
 * past a third of the width it is removed (the adapter, when it is a RemoveListener, drops that
 * position); otherwise it springs back.
 */
public class SlideCutListView extends ListView {

    /** Implemented by an adapter that can delete the row swiped away. */
    public interface RemoveListener {
        void removeItem(int position);
    }

    private final int touchSlop;
    /**
     * The adapter position under the down point, or INVALID_POSITION when the down hit no row.
     */
    private int position = INVALID_POSITION;
    /**
     * The on-screen child for that position: child index is position minus the first visible
     * position. When it is null, no slide can start.
     */
    private View item;
    private float downX, downY;
    private boolean sliding;

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            position = pointToPosition((int) downX, (int) downY);
            item = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean startSlide(MotionEvent e) {
        float dx = e.getX() - downX;
        // For example, with a slop of 16, dx 20 and dy 10 start a slide, but dx 20 and dy 25 do
        // not.
        if (item != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
            sliding = true;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A move can reach onTouchEvent without passing through intercept, for example when no
        // child took the down, so a slide can also start here.
        if (!sliding && !(e.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(e))) {
            return super.onTouchEvent(e);
        }
        float dx = e.getX() - downX;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                item.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row always returns to its place; a removed row only disappears through the
                // adapter's own data change.
                item.setTranslationX(0);
                sliding = false;
                ListAdapter adapter = getAdapter();
                // For a 900 px wide list, a swipe of more than 300 px in either direction removes
                // the row.
                if (Math.abs(dx) > getWidth() / 3f && adapter instanceof RemoveListener) {
                    ((RemoveListener) adapter).removeItem(position);
                }
                break;
        }
        return true;
    }
}
