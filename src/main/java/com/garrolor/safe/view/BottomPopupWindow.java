package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrolor.safe.R;

/**
 * Sort menu sliding up from the bottom of the screen: a tap on an option writes it into the sort
 * anchor (when that is a TextView) and closes the menu; Cancel or a tap outside only closes it.
 */
public class BottomPopupWindow extends PopupWindow {
    private static final String[] OPTIONS = {"按时间排序", "按等级排序"};

    private final View parent;
    private final LinearLayout panel;

    public BottomPopupWindow(Context context, final View parent) {
        super(context);
        this.parent = parent;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        for (final String option : OPTIONS) {
            addItem(context, option).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (parent instanceof TextView) {
                        ((TextView) parent).setText(option);
                    }
                    dismiss();
                }
            });
        }
        addItem(context, "取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView addItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        int h = (int) (48 * context.getResources().getDisplayMetrics().density);
        panel.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return item;
    }

    /** Shows the menu at the bottom of the anchor's window with a slide-in. */
    public void show() {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        panel.startAnimation(AnimationUtils.loadAnimation(panel.getContext(), R.anim.push_bottom_in));
    }
}
