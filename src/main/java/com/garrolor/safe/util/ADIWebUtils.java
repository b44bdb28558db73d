package com.garrolor.safe.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

/**
 * List and storage helpers: the pull-to-refresh header and load-more footer of the list screens,
 * and the free space on external storage.
 */
public class ADIWebUtils {

    /** The header shown while a list is pulled down to refresh. */
    public static View setRefreshHead(Context context) {
        SwipeRefreshHeaderLayout header = new SwipeRefreshHeaderLayout(context);
        header.addView(label(context, "正在刷新..."));
        return header;
    }

    /** The footer shown while the next page loads. */
    public static View setLoadMoreFooter(Context context) {
        SwipeLoadMoreFooterLayout footer = new SwipeLoadMoreFooterLayout(context);
        footer.addView(label(context, "正在加载..."));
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

    /** Free space on external storage, in MB. */
    public static long getSDFreeSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024;
    }
}
