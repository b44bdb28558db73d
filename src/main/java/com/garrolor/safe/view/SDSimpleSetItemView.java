package com.garrolor.safe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the title on the left, then a value text, an image (such as an avatar) and an
 * arrow image on the right. The value, image and arrow stay hidden until they are set.
 */
public class SDSimpleSetItemView extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final ImageView ivContent;
    private final ImageView ivArrowRight;

    public SDSimpleSetItemView(Context context) {
        this(context, null);
    }

    public SDSimpleSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        setPadding(pad, dp(12), pad, dp(12));
        tvTitle = new TextView(context);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvContent = new TextView(context);
        tvContent.setVisibility(GONE);
        addView(tvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivContent = new ImageView(context);
        ivContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivContent.setVisibility(GONE);
        addView(ivContent, new LayoutParams(dp(48), dp(48)));
        ivArrowRight = new ImageView(context);
        ivArrowRight.setVisibility(GONE);
        LayoutParams arrow = new LayoutParams(dp(16), dp(16));
        arrow.leftMargin = dp(8);
        addView(ivArrowRight, arrow);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setContentText(String text) {
        tvContent.setText(text);
        tvContent.setVisibility(VISIBLE);
    }

    public void setTitleImageArrowRight(int resId) {
        ivArrowRight.setImageResource(resId);
        ivArrowRight.setVisibility(VISIBLE);
    }

    /**
     * The image slot, shown, for a caller that loads a picture into it.
     */
    public ImageView getContentImageView() {
        ivContent.setVisibility(VISIBLE);
        return ivContent;
    }
}
