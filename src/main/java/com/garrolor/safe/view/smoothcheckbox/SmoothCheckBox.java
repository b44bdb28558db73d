/*
 * Draws a custom round check box whose only state is mChecked. onDraw paints a thin ring when
 * unchecked, and a filled circle plus a stroked tick when checked. Every change of state, whether
 * from a tap through toggle() or from code, goes through setChecked(boolean). That method redraws
 * and notifies the listener only when the value actually changes.
 */
package com.garrolor.safe.view.smoothcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: an empty grey ring when unchecked, a filled circle with a white tick when
 * checked. A tap toggles it and tells the OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View implements Checkable {

    /**
     * Fill colour when checked and ring colour when unchecked, fixed for all instances.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#FB4846");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DFDFDF");
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths are in dp: density turns 1 dp for the ring and 2 dp for the tick into
        // pixels.
        float density = context.getResources().getDisplayMetrics().density;
        fillPaint.setColor(CHECKED_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(UNCHECKED_COLOR);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 25 dp square; resolveSize lets an exact or smaller parent limit override it.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The radius leaves one stroke width of room inside the view so the ring isn't clipped: a
        // 50×40 px view at density 2 gives r = 20 - 2 = 18.
        float r = Math.min(w, h) / 2f - ringPaint.getStrokeWidth();
        float cx = w / 2f;
        float cy = h / 2f;
        if (mChecked) {
            canvas.drawCircle(cx, cy, r, fillPaint);
            // The path is reused and rebuilt on each draw so it follows the current size.
            tick.reset();
            // Tick points are fractions of r: it starts half a radius left of centre, dips to 0.4r
            // below, and ends half a radius right and 0.35r above.
            tick.moveTo(cx - r * 0.5f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            canvas.drawPath(tick, tickPaint);
        } else {
            canvas.drawCircle(cx, cy, r, ringPaint);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return without a redraw or callback, so the listener hears only real
        // changes, including ones made from code.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
            if (mListener != null) {
                mListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    /** The state is drawn at once, without an animation. */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.mListener = l;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
