package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garrolor.safe.R;

/**
 * The sort sheet of the hazard lists: it rises from the bottom of the screen over the sort
 * button's window and closes on a tap.
 */
public class BottomPopupWindow extends PopupWindow {

    private final Context mContext;
    private final View parent;
    private final LinearLayout layout;

    public BottomPopupWindow(Context context, View parent) {
        mContext = context;
        this.parent = parent;
        View view = View.inflate(context, R.layout.popwindow_listview, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_popup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));
    }
}
