/*
 * Lists recently saved projects, with each row showing the project name and a project label icon
 * on its left.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.ProjectRecentBean;

import java.util.List;

public class ProjectSaveAdapter extends BaseQuickAdapter<ProjectRecentBean, BaseViewHolder> {
    private Context context;

    public ProjectSaveAdapter(int layoutResId, @Nullable List<ProjectRecentBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProjectRecentBean item) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        // The label is set on every row with bounds taken from its minimum size, because
        // setCompoundDrawables draws only within bounds already set. The other three sides are
        // cleared.
        Drawable image = context.getResources().getDrawable(R.drawable.project_label);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        tv_project_name.setCompoundDrawables(image, null, null, null);
        tv_project_name.setText(item.getProjectName());
    }
}
