package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (such as "+1") that rises above a view and fades out, shown after a like.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final Context context;
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        textView.setGravity(Gravity.CENTER);
        setContentView(textView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(dp(DISTANCE) + dp(TEXT_SIZE * 2));
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(false);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Shows the text over the given view and lets it rise and fade, then closes itself. */
    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -dp(TO_Y_DELTA)));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        showAsDropDown(anchor, 0, -anchor.getHeight() - getHeight());
        textView.startAnimation(set);
    }
}
