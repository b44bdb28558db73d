package com.garrolor.safe.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

/**
 * Helpers of the list screens (refresh header and load-more footer of SwipeToLoadLayout) and of
 * the camera (free space on external storage).
 */
public class ADIWebUtils {

    /** The pull-to-refresh header: one centred line of text. */
    public static SwipeRefreshHeaderLayout setRefreshHead(Context context) {
        SwipeRefreshHeaderLayout header = new SwipeRefreshHeaderLayout(context);
        header.addView(label(context, "下拉刷新"));
        return header;
    }

    /** The load-more footer: one centred line of text. */
    public static SwipeLoadMoreFooterLayout setLoadMoreFooter(Context context) {
        SwipeLoadMoreFooterLayout footer = new SwipeLoadMoreFooterLayout(context);
        footer.addView(label(context, "加载更多"));
        return footer;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** Free space on the external storage in MB. */
    public static long getSDFreeSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / (1024 * 1024);
    }
}
