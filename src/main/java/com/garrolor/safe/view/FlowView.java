/*
 * Stripe positions depend on the time since construction, not on a frame count. Each onDraw
 * therefore places the stripes where they should be now, then asks for the next frame while the
 * view is moving and shown.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band of slanted stripes that moves sideways, showing a flow (for example a crane in motion).
 * The speed is in pixels per second.
 */
public class FlowView extends View {
    private static final float STRIPE = 40f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float speed = 100f;
    /**
     * The clock origin for the motion; it is never reset.
     */
    private long startTime = SystemClock.uptimeMillis();

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F51B5"));
        // The lines are 20 px wide and 80 px apart horizontally.
        paint.setStrokeWidth(STRIPE / 2);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // The distance moved, wrapped to one stripe period. For example, at 100 px/s after 1.5 s,
        // 150 mod 80 gives 70. setSpeed rescales the whole elapsed time, so the stripes jump to a
        // new phase. A negative speed gives a negative offset and moves the stripes the other way.
        float offset = (speed * (SystemClock.uptimeMillis() - startTime) / 1000f) % (STRIPE * 2);
        // Each 45° line spans h pixels sideways. Starting at -h-80+offset makes sure the left edge
        // is always covered.
        for (float x = -h - STRIPE * 2 + offset; x < getWidth(); x += STRIPE * 2) {
            canvas.drawLine(x, h, x + h, 0, paint);
        }
        // With speed 0, or when the view is hidden, one still frame is drawn and no further frame
        // is requested.
        if (speed != 0 && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
