/*
 * Draws a horizontal bar with three parts: a blue reached segment, the percentage text, and a grey
 * unreached segment. onDraw works out where the reached part ends from currentProgress over
 * maxProgress. It places the text just after that point and starts the grey part after the text.
 * onMeasure makes the view tall enough for the text or the bar, whichever is larger. setProgress
 * is the way progress changes; it triggers a redraw and tells the listener.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal progress bar (web page loading) with the percentage written where the
 * reached part ends.
 */
public class NumberProgressBar extends View {

    private int maxProgress = 100;
    private int currentProgress = 0;
    private final int reachedColor = Color.rgb(66, 145, 241);
    private final int unreachedColor = Color.rgb(204, 204, 204);
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bar is 2dp thick. textOffset (3dp) is the gap on each side of the text.
     */
    private final float barHeight;
    private final float textOffset;
    private OnProgressBarListener listener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(unreachedColor);
        textPaint.setColor(reachedColor);
        textPaint.setTextSize(10 * scaled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the larger of the text height and the bar height, plus vertical
        // padding. resolveSize then lets an exact or at-most height from the parent override it.
        int wanted = (int) (Math.max(textPaint.descent() - textPaint.ascent(), barHeight)
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps the integer percent exact enough. Progress 37 of max
        // 50 gives 3700 / 50 = 74, shown as "74%".
        String text = currentProgress * 100 / maxProgress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Only the track width left after the text and its two gaps is scaled. For a 300px track
        // with 30px text and 6px gaps, (300 - 30 - 12) * 50 / 100 = 129, so at 50% the reached
        // part ends 129px in.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * currentProgress / maxProgress;
        if (currentProgress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        // At zero progress no reached segment is drawn, and the text starts right at the left
        // padding.
        float textStart = currentProgress > 0 ? reachedEnd + textOffset : left;
        // Lifts the baseline by half of (descent + ascent) so the text is centred vertically on
        // the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress, reachedEnd is right - textWidth - 2 * textOffset, so unreachedStart
        // works out to exactly right and the grey part is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }

    public int getProgress() {
        return currentProgress;
    }

    public int getMax() {
        return maxProgress;
    }

    /** Values outside 0..max are ignored. */
    public void setProgress(int progress) {
        // Both ends are inclusive. A rejected value changes nothing, causes no redraw and does not
        // call the listener.
        if (progress <= maxProgress && progress >= 0) {
            currentProgress = progress;
            invalidate();
            if (listener != null) {
                listener.onProgressChange(currentProgress, maxProgress);
            }
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }
}
