package com.garrolor.safe.view.banner.loopimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner page image that loads itself from a url.
 */
public class LoopImageView extends ImageView {

    public LoopImageView(Context context) {
        super(context);
    }

    public LoopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads url into this view, showing defaultImgId while loading and failImgId if it fails
     * (0 for none).
     */
    public void setImageUrl(String url, int defaultImgId, int failImgId) {
        Glide.with(getContext()).load(url).placeholder(defaultImgId).error(failImgId).into(this);
    }
}
