/*
 * A non-touchable popup that holds one TextView, styled by the IGoodView constants. show measures
 * the text, makes the window tall enough for the text plus its rise, and places the window just
 * above the anchor view. It then animates the text upward while it fades, and dismisses the popup
 * once the animation ends.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Little "+1" that floats up from a view and fades out (after a like), then goes away.
 */
public class GoodView extends PopupWindow implements IGoodView {
    private final Context context;
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TEXT_SIZE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(TEXT);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes no touches, so taps go to the views beneath it.
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Shows the text just above v, rising DISTANCE dip while it fades. */
    public void show(View v) {
        // DISTANCE is in dip, so at density 2.0 a value of 40 becomes 80 px.
        int distance = (int) (DISTANCE * context.getResources().getDisplayMetrics().density);
        // Measured with no size limit to get the text's natural size before the window is shown.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The window leaves room for the rise, and the text sits at its bottom so it starts just
        // above v.
        setHeight(textView.getMeasuredHeight() + distance);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Centres the text over v: if v is 200 px wide and the text 60 px, x is 70.
        int x = (v.getWidth() - textView.getMeasuredWidth()) / 2;
        // showAsDropDown places the window below v's bottom-left corner. An offset of minus (v's
        // height plus the window's height) moves the window's bottom up to v's top; with 100 and
        // 120, the offset is -220.
        showAsDropDown(v, x, -v.getHeight() - getHeight());

        AnimationSet set = new AnimationSet(true);
        // Moves the text up by distance inside the window, which was made tall enough to hold the
        // whole rise.
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -distance));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        // Keeps the faded end state until dismiss, so the text does not reappear for a frame.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted, so the popup is removed after the draw pass that delivers
                // onAnimationEnd, not during it.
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
        textView.startAnimation(set);
    }
}
