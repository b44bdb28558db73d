package com.garrolor.safe.view.slidingtabview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Sizes for the sliding tabs, given in pixels of a 720 px wide design and scaled to this screen.
 */
public class AbViewUtil {

    private static final float UI_WIDTH = 720f;

    /** A design size scaled to this screen's width, at least 1 for any positive value. */
    public static int scale(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int scaled = Math.round(value * dm.widthPixels / UI_WIDTH);
        return value > 0 && scaled < 1 ? 1 : scaled;
    }

    public static void setTextSize(TextView textView, float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(textView.getContext(), size));
    }
}
