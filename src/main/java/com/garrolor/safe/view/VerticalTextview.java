/*
 * The switcher gets its two TextViews from makeView, styled from the fields below, and
 * setText(size, padding, colour) restyles both. setTextList shows the first line at once without
 * animation. startAutoScroll posts the next runnable on the main thread; it steps to the following
 * line with the slide animations and posts itself again. stopAutoScroll and detaching from the
 * window both remove the pending post. A tap on either TextView reports currentId.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice ticker: shows the lines of setTextList one after another, each sliding up
 * after it has stood for the still time. A tap reports the index of the line shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private float mTextSize = 14;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    /**
     * Both are in milliseconds. After the first change, lines change every stillTime + animTime,
     * for example 3000 + 300 = 3300 ms. The first change comes after stillTime alone.
     */
    private long stillTime = 3000;
    private long animTime = 300;
    private List<String> textList = new ArrayList<>();
    /**
     * Index of the line shown, or -1 when there is none.
     */
    private int currentId = -1;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wraps around the list: with three lines the index goes 0, 1, 2, 0. It keeps posting even
     * while the list is empty, so a list filled later starts moving without a restart.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            handler.postDelayed(this, stillTime + animTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        applyAnimation();
    }

    /** Text size in sp, padding in px and the text colour of every line. */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child comes from makeView, so the cast holds; views made later get the new
            // style inside makeView.
            style((TextView) getChildAt(i));
        }
    }

    public void setAnimTime(long animDuration) {
        animTime = animDuration;
        // Only later switches use the new duration; a post already queued keeps its old delay.
        applyAnimation();
    }

    public void setTextStillTime(long time) {
        // Read when the runnable is next posted, so the current wait is not changed.
        stillTime = time;
    }

    /** Shows the caller's list, which it may refill in place; the first line is shown at once. */
    public void setTextList(ArrayList<String> titles) {
        // titles must not be null: size() is called on it right away.
        textList = titles;
        currentId = -1;
        if (textList.size() > 0) {
            currentId = 0;
            // setCurrentText changes the text without running the slide animations.
            setCurrentText(textList.get(0));
        } else {
            setCurrentText("");
        }
    }

    public void startAutoScroll() {
        // Removing any pending post first means repeated starts never leave two runnables stepping
        // the list together.
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void applyAnimation() {
        // The incoming line slides up from one view height below; the outgoing line slides from
        // its place to one height above. Both take animTime.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private void style(TextView t) {
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        style(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers an empty list, or a list that shrank after currentId was
                // set.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
        return t;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler keeps reposting and holding the view after it has left the
        // window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
