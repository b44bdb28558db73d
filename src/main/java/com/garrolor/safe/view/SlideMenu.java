/*
 * The menu child is laid out at negative x, and opening scrolls this view to a negative scrollX,
 * which brings the menu in and pushes the main screen right. scrollX ranges from -menuWidth (open)
 * to 0 (shut). Drags set scrollX directly in onTouchEvent. Releases and openMenu/closeMenu animate
 * through the Scroller, which computeScroll steps once per frame. Intercepting takes a horizontal
 * drag away from the children, as well as a tap on the uncovered part of the main screen.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Side menu container: its first child is the menu, its second the main screen. The main screen
 * slides right (by drag or openMenu) to uncover the menu on the left, 4/5 of the width. While
 * locked, dragging does nothing and the menu stays shut.
 */
public class SlideMenu extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Set in onMeasure; it is zero before the first measure, so openMenu has nothing to scroll to
     * until then.
     */
    private int menuWidth;
    private boolean locked;
    private boolean dragging;
    /**
     * downX and downY hold the gesture start for the slop test; lastX holds the previous x for
     * step-by-step dragging.
     */
    private float downX, downY, lastX;

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        // For example, a width of 1080 gives a menu 864 wide.
        menuWidth = w * 4 / 5;
        int hSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), hSpec);
        }
        if (getChildCount() > 1) {
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            // The menu sits between x = -menuWidth and 0, off screen until scrollX goes negative.
            getChildAt(0).layout(-menuWidth, 0, 0, b - t);
        }
        if (getChildCount() > 1) {
            getChildAt(1).layout(0, 0, r - l, b - t);
        }
    }

    public boolean isMainScreenShowing() {
        // True when resting at 0 or animating toward 0; false while open, being dragged, or
        // animating open.
        return getScrollX() == 0 && scroller.isFinished() || scroller.getFinalX() == 0 && !scroller.isFinished();
    }

    public void openMenu() {
        if (!locked) {
            smoothScrollTo(-menuWidth);
        }
    }

    public void closeMenu() {
        // Ignores the lock, so a locked menu can always be shut.
        smoothScrollTo(0);
    }

    /** Shuts the menu and stops dragging from opening it. */
    public void lock() {
        locked = true;
        scroller.abortAnimation();
        // Jumps shut without animating.
        scrollTo(0, 0);
    }

    public void unlock() {
        locked = false;
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // Animates from the current scroll to x over 300 ms; invalidate leads to a draw, which
        // calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Asks for another frame each step until the Scroller finishes.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        }
        switch (e.getActionMasked()) {
            // When open at scrollX -864, a down at x greater than 864 lands on the main screen and
            // is taken here, so its up closes the menu.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                dragging = false;
                // a tap on the uncovered part of the main screen closes the menu
                return getScrollX() != 0 && e.getX() > -getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    // Restarting from the current x keeps the first drag step from jumping by the
                    // slop distance.
                    lastX = e.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down makes the following moves and the up arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(e.getX() - downX) > touchSlop;
                if (dragging) {
                    // A finger moving right lowers scrollX, which opens the menu; the result is
                    // clamped to the range -menuWidth to 0. For example, scrollX 0, lastX 100 and
                    // x 160 give -60.
                    int x = (int) (getScrollX() + lastX - e.getX());
                    scrollTo(Math.max(-menuWidth, Math.min(0, x)), 0);
                }
                lastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles on the nearer end. With menuWidth 864, a release at -500 opens and a
                    // release at -400 shuts.
                    smoothScrollTo(getScrollX() < -menuWidth / 2 ? -menuWidth : 0);
                } else {
                    // A tap with no drag, such as one taken on the uncovered main screen, closes
                    // the menu.
                    closeMenu();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(e);
    }
}
