// Stand-in for SwipeToLoadLayout's (com.aspsine) SwipeLoadMoreFooterLayout: the container for the
// load-more footer that SwipeToLoadLayout shows below its target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        super(context);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
