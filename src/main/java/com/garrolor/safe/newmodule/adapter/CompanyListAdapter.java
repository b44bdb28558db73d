/*
 * Shows one company per row in the company_item layout through the shared CommonRecycleAdapter,
 * displaying each company's short name.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.CompanyListBean;
import com.garrolor.safe.mvp.view.adapter.CommonRecycleAdapter;
import com.garrolor.safe.mvp.view.adapter.CommonViewHolder;

import java.util.List;

public class CompanyListAdapter extends CommonRecycleAdapter<CompanyListBean> {

    private CommonViewHolder.onItemCommonClickListener commonClickListener;

    public CompanyListAdapter(Context context, List<CompanyListBean> dataList) {
        super(context, dataList, R.layout.company_item);
    }

    public CompanyListAdapter(Context context, List<CompanyListBean> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, R.layout.company_item);
        this.commonClickListener = commonClickListener;
    }

    @Override
    protected void bindData(CommonViewHolder holder, CompanyListBean companyListBean) {
        // Each bind attaches the listener given to the three-argument constructor. With the
        // two-argument constructor the field stays null, and null is what gets passed here.
        holder.setText(R.id.item_tv, companyListBean.getShortName())
                .setCommonClickListener(commonClickListener);

    }

}
