/*
 * A horizontal bar whose filled width follows an animated fraction from 0 to 1. The fraction is
 * set by an animator's update callback and read by onDraw. Each start first stops the previous
 * run, so only one animator drives the bar at a time.
 */
package com.garrolor.safe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Recording time bar: startProgress(seconds) fills it from the left over that many seconds;
 * stopProgress() stops and empties it.
 */
public class VideoProgressView extends View {
    /**
     * Fill colour is set once in the constructor and used by every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Share of the width to fill, from 0 (empty) to 1 (full). The update listener writes it and
     * onDraw reads it.
     */
    private float fraction;

    public VideoProgressView(Context context) {
        this(context, null);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2D8CF0);
    }

    public void startProgress(int seconds) {
        // Cancels any running animator and resets the fraction, so a restart always begins from an
        // empty bar.
        stopProgress();
        animator = ValueAnimator.ofFloat(0f, 1f);
        // The multiplication is done in long, so large second counts cannot overflow int. For
        // example, 10 seconds gives a duration of 10000 ms.
        animator.setDuration(seconds * 1000L);
        // A linear curve keeps the filled share proportional to elapsed time. At 2.5 s of a 10 s
        // run the fraction is 0.25.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopProgress() {
        if (animator != null) {
            // Cancelling stops further update callbacks, so the reset fraction below is not
            // overwritten by a late frame.
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is scaled by the fraction. With a width of 400 px and a fraction of 0.25, the
        // rectangle spans 0 to 100 px.
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
