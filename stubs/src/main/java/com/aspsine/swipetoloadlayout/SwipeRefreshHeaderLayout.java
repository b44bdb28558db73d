// Stand-in for SwipeToLoadLayout's (com.aspsine) SwipeRefreshHeaderLayout: the container for the
// pull-to-refresh header that SwipeToLoadLayout shows above its target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context) {
        super(context);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
