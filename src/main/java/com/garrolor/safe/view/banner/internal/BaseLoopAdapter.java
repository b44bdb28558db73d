package com.garrolor.safe.view.banner.internal;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for a looping banner: with more than one item it reports many pages and maps
 * each page to item (page % item count), so the pager can keep scrolling in one direction.
 * Subclasses build the view of one item from its image url.
 */
public abstract class BaseLoopAdapter extends PagerAdapter {
    /** Pages per item when looping; the pager starts in the middle. */
    static final int LOOP_FACTOR = 200;

    protected Context mContext;
    protected LoopData mLoopData;
    protected ViewPager mViewPager;
    protected int defaultImgId;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * @param position     index of the item in the LoopData
         * @param realPosition page index in the pager
         */
        void onItemClick(PagerAdapter parent, View view, int position, int realPosition);
    }

    public BaseLoopAdapter(Context context, LoopData loopData, ViewPager viewPager) {
        mContext = context;
        mLoopData = loopData;
        mViewPager = viewPager;
    }

    public abstract View instantiateItemView(String url, int position);

    public void setLoopData(LoopData loopData) {
        mLoopData = loopData;
        notifyDataSetChanged();
    }

    public void setDefaultImgId(int defaultImgId) {
        this.defaultImgId = defaultImgId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Number of items in the LoopData. */
    public int getDataCount() {
        return mLoopData == null || mLoopData.items == null ? 0 : mLoopData.items.size();
    }

    @Override
    public int getCount() {
        int n = getDataCount();
        return n > 1 ? n * LOOP_FACTOR : n;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int realPosition) {
        final int position = realPosition % getDataCount();
        final View view = instantiateItemView(mLoopData.items.get(position).imgUrl, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseLoopAdapter.this, view, position, realPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
