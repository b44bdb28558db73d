/*
 * Shows each knowledge entry as its post title plus its update time, formatted to minutes through
 * DateUtils, using the layout id passed in by the caller. The one-argument constructor starts
 * without data.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class KnowLedgeAdapter extends BaseQuickAdapter<KnowLedgeBean.ResultObjectBean,BaseViewHolder> {
    public KnowLedgeAdapter(int layoutResId, @Nullable List<KnowLedgeBean.ResultObjectBean> data) {
        super(layoutResId, data);
    }

    public KnowLedgeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowLedgeBean.ResultObjectBean item) {
        helper.setText(R.id.tv_knowledge_title,item.getPostTitle());
        helper.setText(R.id.tv_knowledge_time, DateUtils.stampToDateMinDetail(item.getUpdateTime()));
    }
}
