/*
 * Shows a ranked list of people with avatar, name and current-month points. Each row's rank is its
 * adapter position plus one, and the number of rows is capped by the mode chosen at construction.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class PointsRankAdapter extends BaseQuickAdapter<UserPointRankPersonBean,BaseViewHolder> {
    private Context context;
    public PointsRankAdapter(int layoutResId, @Nullable List<UserPointRankPersonBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    /**
     * Caps rows at 10 in project mode and at 20 otherwise. With 35 items only the first 20 show,
     * and with fewer items all of them show.
     */
    @Override
    public int getItemCount() {
        int size;
        if(isProject){
            size = getData().size() > 10 ? 10 : getData().size();
        }else{
            size = getData().size() > 20 ? 20 : getData().size();
        }
        return size;
    }
    /**
     * The three-argument constructor leaves this false.
     */
    private boolean isProject = false;
    public PointsRankAdapter(int layoutResId, @Nullable List<UserPointRankPersonBean> data, Context context,boolean isProject) {
        super(layoutResId, data);
        this.context = context;
        this.isProject = isProject;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPointRankPersonBean item) {
        LogUtil.e(helper.getAdapterPosition()+"");
        // The rank comes from the row's position, so the list must already be in ranking order.
        helper.setText(R.id.tv_rank,String.valueOf(helper.getAdapterPosition()+1));
        ImageView view = helper.getView(R.id.iv_img);
        // The avatar path is appended to the upload base URL, and the placeholder image covers
        // both loading and a failed load.
        Glide.with(context).load(CommonConstancts.AZB_FILE_UPLOAD+item.getAvatar()).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(view);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_point, item.getCurMonth()+"安豆");
    }
}
