/*
 * Binds each daily progress record to a row: work part, formatted update time, cumulative
 * completion percentage with a label, reporter name, and the first of its images loaded with
 * Glide.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.VisualDateProgressBean;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.util.RequestUtils;

import java.util.List;

/**
 * Describe: (可视度日进度)
 */
public class VisualDateAdapter extends BaseQuickAdapter<VisualDateProgressBean.HistoryMapBean.ResultObjectBean, BaseViewHolder> {

    private Context context ;
    public VisualDateAdapter(int layoutResId, @Nullable List<VisualDateProgressBean.HistoryMapBean.ResultObjectBean> data,Context context) {
        super(layoutResId, data);
        this.context = context ;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisualDateProgressBean.HistoryMapBean.ResultObjectBean item) {
        TextView tv_wbs = helper.getView(R.id.tv_wbs) ;
        TextView tv_time = helper.getView(R.id.tv_time) ;
        TextView tv_work = helper.getView(R.id.tv_work) ;
        TextView tv_name = helper.getView(R.id.tv_name) ;
        ImageView image = helper.getView(R.id.iv_jilv);
        tv_wbs.setText(item.getOperationPart());
        tv_time.setText(DateUtils.stampToNewDate(item.getUpdateTime()));
        // The rate is appended raw before a percent sign; for example, 42.5 gives the label
        // followed by 42.5%.
        tv_work.setText("开累完工比:"+item.getFinishedRate()+"%");
        tv_name.setText(item.getReportName());
        // get(0) takes only the first entry of the list RequestUtils builds from the image field,
        // and the same placeholder is used while loading and on error.
        Glide.with(context).load(RequestUtils.getImages(item.getImage()).get(0)).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(image);
    }
}
