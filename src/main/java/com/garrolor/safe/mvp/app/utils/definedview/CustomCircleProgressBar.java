/*
 * setProgress clamps the value and asks for a redraw. onDraw then fits a square ring into the
 * padded area and draws the full grey track first, then the blue arc over it.
 */
package com.garrolor.safe.mvp.app.utils.definedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress bar: a grey ring with a coloured arc from twelve o'clock, clockwise, covering
 * progress percent (0 to 100) of it.
 */
public class CustomCircleProgressBar extends View {
    private static final float MAX = 100f;
    /**
     * A single Paint is reused and onDraw resets its width and colour each time, so the track has
     * to be drawn before the arc.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps to the range 0 to 100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the side of the largest square that fits the padded area. A side of zero or less
        // leaves no room, so nothing is drawn.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side and is centred on its path, so the oval is inset by
        // half a stroke to keep the ring inside the square: a side of 100 gives a stroke of 10 and
        // an oval 90 wide that starts 5 in.
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        // This term centres the square along the longer axis: with 200 by 100 of padded space the
        // side is 100, so left gains 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF2D8CF0);
        // The sweep is progress × 3.6 degrees, so 25 draws a quarter turn. The start angle of -90
        // is twelve o'clock, and positive sweeps run clockwise.
        canvas.drawArc(oval, -90, progress * 360 / MAX, false, paint);
    }
}
