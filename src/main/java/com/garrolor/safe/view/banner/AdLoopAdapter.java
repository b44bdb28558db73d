/*
 * Supplies the banner pager with one full-size, center-cropped image view per page. Only page
 * creation is defined here; the other adapter duties are inherited from BaseLoopAdapter.
 */
package com.garrolor.safe.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrolor.safe.view.banner.internal.BaseLoopAdapter;
import com.garrolor.safe.view.banner.internal.LoopData;
import com.garrolor.safe.view.banner.loopimage.LoopImageView;

public class AdLoopAdapter extends BaseLoopAdapter {
    public AdLoopAdapter(Context context, LoopData loopData, ViewPager viewPager) {
        super(context, loopData, viewPager);
    }

    @Override
    public View instantiateItemView(String url, final int position) {
        LoopImageView mImageView = new LoopImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//CENTER_CROP可根据具体需求而定
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A null or empty URL leaves the page as a bare image view. Otherwise, defaultImgId is
        // passed for both image arguments.
        if (!TextUtils.isEmpty(url)) {
            mImageView.setImageUrl(url, defaultImgId, defaultImgId);
        }
        return mImageView;
    }

}
