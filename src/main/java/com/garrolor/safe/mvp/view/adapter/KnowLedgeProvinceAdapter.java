/*
 * Lists provinces by the value of getNamecn, written into android.R.id.text1 of a caller-supplied
 * layout. Any layout passed in must therefore contain a TextView with that id.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.mvp.model.bean.KnowLedgeProvinceBean;

import java.util.List;

public class KnowLedgeProvinceAdapter extends BaseQuickAdapter<KnowLedgeProvinceBean,BaseViewHolder> {

    public KnowLedgeProvinceAdapter(int layoutResId, @Nullable List<KnowLedgeProvinceBean> data) {
        super(layoutResId, data);
    }

    public KnowLedgeProvinceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowLedgeProvinceBean item) {
        helper.setText(android.R.id.text1,item.getNamecn());
    }
}
