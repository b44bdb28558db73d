package com.garrolor.safe.view.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView that asks for the next page when it is scrolled to its last row: it shows a
 * "loading" footer and calls MyPullUpListViewCallBack.scrollBottomState() once; the caller ends
 * that with loadingFinish(), after which reaching the bottom asks again.
 */
public class PullUpToMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final View footer;
    private boolean isLoading;
    /** Rows when the last page was asked for at the bottom; -1 once the list has left it. */
    private int askedRows = -1;
    private MyPullUpListViewCallBack callBack;

    public PullUpToMoreListView(Context context) {
        this(context, null);
    }

    public PullUpToMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        footer = layout;
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setMyPullUpListViewCallBack(MyPullUpListViewCallBack callBack) {
        this.callBack = callBack;
    }

    /** Hides the footer; the next arrival at the bottom asks for a page again. */
    public void loadingFinish() {
        isLoading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer; only lists that fill more than the screen page on.
        int rows = totalItemCount - getFooterViewsCount();
        boolean atBottom = rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && visibleItemCount < totalItemCount;
        if (!atBottom && !isLoading) {
            askedRows = -1;
        }
        // Once per arrival: a failed page leaves the rows as they were, so the list asks again
        // only when rows arrive or the user comes back to the bottom.
        if (atBottom && !isLoading && rows != askedRows && callBack != null) {
            isLoading = true;
            askedRows = rows;
            footer.setVisibility(VISIBLE);
            callBack.scrollBottomState();
        }
    }

    public interface MyPullUpListViewCallBack {
        void scrollBottomState();
    }
}
