/*
 * Every touch adds to one Path that lives as long as the view, and onDraw strokes the whole Path
 * each time. A down starts a new subpath, each move adds a smoothed curve, and an up draws a line
 * to the lift point and calls sign(). clear() resets the Path, which removes all strokes at once.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes on white. The isSignListener hears each finished
 * stroke; clear() wipes the pad.
 */
public class SignView extends View {

    public interface isSignListener {
        void sign();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private isSignListener listener;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // A 6 dp stroke, converted to pixels with the screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    public void setIsListener(isSignListener listener) {
        this.listener = listener;
    }

    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views, such as a scroll view, from taking over the gesture while a
                // signature is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The curve uses the previous point as its control point and ends at the midpoint.
                // For a last point of (0,0) and a touch at (10,20), the segment ends at (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (listener != null) {
                    listener.sign();
                }
                break;
            default:
                // Any other action is consumed without moving the last point or redrawing.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
