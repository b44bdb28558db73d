/*
 * Shows recent projects as a list in which each row displays a ProjectRecentBean's project name. A
 * row view is inflated only when none is offered for reuse, and the name view is found again on
 * every bind.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.greeenbean.ProjectRecentBean;

public class NewModuleProjectAdapter extends YBaseAdapter<ProjectRecentBean> {

    private Context context;

    public NewModuleProjectAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The bean is read by position from the base adapter's itemList before any view work is
        // done.
        ProjectRecentBean bean = itemList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newmoduel_selectproject_item, null);
        }
        // This lookup runs on each call, for freshly inflated and recycled rows alike.
        TextView tv_projectname = (TextView) convertView.findViewById(R.id.tv_projectname);
        tv_projectname.setText(bean.getProjectName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_imgtouxiang)
        ImageView ivImgtouxiang;
        @BindView(R.id.tv_projectname)
        TextView tvProjectname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
