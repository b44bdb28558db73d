/*
 * Builds a drop-down menu once from its Builder and shows it in a PopupWindow. The constructor
 * makes one TextView row per MyMenuItem. Each row dismisses the popup and then passes its list
 * position to the builder's listener. showAsDropDown darkens the activity window when
 * dimBackground is set, and the dismiss listener brings it back to full brightness however the
 * popup closes. One instance can be shown again after it closes.
 */
package com.garrolor.safe.view.PopupMenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu shown under a title-bar icon: one row per MyMenuItem (optional icon, text in the
 * item's colour); a tap closes the menu and reports the row's position. With dimBackground the
 * window behind is darkened while the menu is open.
 */
public class RightTopMenu {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final boolean dimBackground;

    /**
     * Reads everything from the builder once. Changing the builder after build does not alter this
     * menu, except for the listener, which the rows read from the builder on each tap.
     */
    private RightTopMenu(Builder builder) {
        this.activity = builder.activity;
        this.dimBackground = builder.dimBackground;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < builder.menuItems.size(); i++) {
            MyMenuItem item = builder.menuItems.get(i);
            TextView row = new TextView(activity);
            row.setText(item.getText());
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
            // missing "#", so every item needs a valid colour string like "#333333".
            row.setTextColor(Color.parseColor(item.getColor()));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The right padding is twice the other sides, which leaves room after the text.
            row.setPadding(pad, pad, pad * 2, pad);
            if (item.getIcon() != 0) {
                // The icon is placed to the left of the text.
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also runs the dismiss listener, which restores the window's
                    // brightness before the callback runs.
                    popupWindow.dismiss();
                    if (builder.listener != null) {
                        builder.listener.onMenuItemClick(position);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The last argument makes the popup focusable, so it takes key events such as Back and can
        // close itself.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with outside touchability, so a tap outside the popup
        // closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The animation is applied only when it is both requested and given a non-zero style.
        if (builder.needAnimationStyle && builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a row tap, an outside tap or Back, so the
                // darkening never outlasts the menu.
                setAlpha(1f);
            }
        });
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        if (dimBackground) {
            // Window alpha 0.7 dims the whole activity window while the menu is open.
            setAlpha(0.7f);
        }
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    public static class Builder {
        private final Activity activity;
        private boolean dimBackground;
        private boolean needAnimationStyle;
        private int animationStyle;
        /**
         * Defaults to an empty list, which gives an empty popup. The list passed to menuItems is
         * used as is, and its size is read when build runs.
         */
        private List<MyMenuItem> menuItems = new ArrayList<>();
        private OnMenuItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder dimBackground(boolean dim) {
            this.dimBackground = dim;
            return this;
        }

        public Builder needAnimationStyle(boolean need) {
            this.needAnimationStyle = need;
            return this;
        }

        public Builder animationStyle(int style) {
            this.animationStyle = style;
            return this;
        }

        public Builder menuItems(List<MyMenuItem> items) {
            this.menuItems = items;
            return this;
        }

        public Builder onMenuItemClickListener(OnMenuItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RightTopMenu build() {
            return new RightTopMenu(this);
        }
    }
}
