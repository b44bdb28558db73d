/*
 * Builds one tab in code, a vertical icon-over-title pair in pixel sizes derived from the screen
 * density. Selection is shown only through the overridden setSelected, which tints both parts. The
 * tab holds the position BottomBar gives it so clicks can report it.
 */
package com.garrolor.safe.view.bottomview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the BottomBar: an icon over a title, tinted in the accent colour while selected.
 */
public class BottomBarTab extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#3F8CF6");
    private static final int NORMAL_COLOR = Color.parseColor("#8A8A8A");
    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * Stays -1 until BottomBar.addItem sets it.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels by truncation. At density 2, 4 dp gives 8 px of padding above and
        // below.
        int pad = (int) (4 * density);
        setPadding(0, pad, 0, pad);

        mIcon = new ImageView(context);
        int size = (int) (24 * density);
        mIcon.setLayoutParams(new LayoutParams(size, size));
        mIcon.setImageDrawable(ContextCompat.getDrawable(context, icon));
        addView(mIcon);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setText(title);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        // Called after both children exist, since setSelected tints them. It starts the tab grey.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        // The colour filter tints the whole icon in one colour, whatever its own colours are.
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
