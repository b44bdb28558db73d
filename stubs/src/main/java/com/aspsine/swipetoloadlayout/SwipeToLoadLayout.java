// Stand-in for SwipeToLoadLayout (com.aspsine): hosts a refresh header (id swipe_refresh_header),
// a scrolling target (swipe_target) and a load-more footer (swipe_load_more_footer). Pulling the
// target down past the header's height, or setRefreshing(true), shows the header and calls the
// OnRefreshListener; pulling it up at its end past the footer's height, or setLoadingMore(true),
// shows the footer and calls the OnLoadMoreListener. setRefreshing(false)/setLoadingMore(false)
// put the target back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /** How far the target is moved: down (> 0) for the header, up (< 0) for the footer. */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int headerId = idOf("swipe_refresh_header");
        int targetId = idOf("swipe_target");
        int footerId = idOf("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == headerId && id != 0) {
                mHeaderView = child;
            } else if (id == footerId && id != 0) {
                mFooterView = child;
            } else if (id == targetId && id != 0) {
                mTargetView = child;
            }
        }
        // Without a swipe_target child, this stub takes the second child as the target (or the
        // only child, if there is just one). The library leaves the target unset in that case.
        if (mTargetView == null && getChildCount() > 0) {
            mTargetView = getChildAt(getChildCount() > 1 ? 1 : 0);
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null) {
            mFooterView.bringToFront();
        }
    }

    /** The three child ids are the app's own resources (values/ids_swipetoloadlayout.xml). */
    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /**
     * Any View is accepted here. The library expects the header to implement its SwipeTrigger and
     * SwipeRefreshTrigger interfaces and calls them during a pull. This stub never calls them, so
     * a custom header gets no prepare, move, release or complete callbacks.
     */
    public void setRefreshHeaderView(View view) {
        if (mHeaderView != null && mHeaderView != view) {
            removeView(mHeaderView);
        }
        mHeaderView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
    }

    /**
     * Any View is accepted here. The library expects a footer implementing SwipeTrigger and
     * SwipeLoadMoreTrigger and drives it through those callbacks, which this stub never calls.
     */
    public void setLoadMoreFooterView(View view) {
        if (mFooterView != null && mFooterView != view) {
            removeView(mFooterView);
        }
        mFooterView = view;
        if (view != null && view.getParent() != this) {
            addView(view);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || (refreshing && mLoadingMore)) {
            return;
        }
        mRefreshing = refreshing;
        moveTo(refreshing ? height(mHeaderView) : 0);
        // The listener is called at once, inside this call. In the library the target first
        // scrolls to the header's height and onRefresh follows.
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && (!mLoadMoreEnabled || mRefreshing))) {
            return;
        }
        mLoadingMore = loadingMore;
        moveTo(loadingMore ? -height(mFooterView) : 0);
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * The target jumps straight to the new offset. The library animates the return with a scroller
     * instead.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            mHeaderView.measure(exactWidth, wrap);
        }
        if (mFooterView != null) {
            mFooterView.measure(exactWidth, wrap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int right = left + (r - l - getPaddingLeft() - getPaddingRight());
        int bottom = top + (b - t - getPaddingTop() - getPaddingBottom());
        if (mTargetView != null) {
            mTargetView.layout(left, top, right, bottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), right, top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, right, bottom + mFooterView.getMeasuredHeight());
        }
    }

    // ---- pull gestures ----

    private boolean canPullDown() {
        return mRefreshListener != null && !mRefreshing && !mLoadingMore
                && mTargetView != null && !mTargetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadMoreEnabled && mLoadMoreListener != null && !mRefreshing && !mLoadingMore
                && mTargetView != null && !mTargetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Half the finger's travel, kept on the side the pull started from.
                    int offset = mOffset + (int) ((ev.getY() - mLastY) / 2);
                    mLastY = ev.getY();
                    moveTo(mDownY < mLastY ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int offset = mOffset;
                    moveTo(0);
                    if (offset > 0 && offset >= height(mHeaderView)) {
                        setRefreshing(true);
                    } else if (offset < 0 && -offset >= height(mFooterView)) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
