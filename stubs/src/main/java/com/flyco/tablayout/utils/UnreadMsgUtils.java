// Stand-in for FlycoTabLayout's (com.flyco.tablayout) UnreadMsgUtils: puts a count on a MsgView.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** Shows num (99+ above 99) on the badge; a count of 0 or less hides it. */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        msgView.setPadding(pad, 0, pad, 0);
        msgView.setMinWidth((int) (16 * density));
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = (int) (16 * density);
            msgView.setLayoutParams(lp);
        }
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setVisibility(View.VISIBLE);
    }
}
