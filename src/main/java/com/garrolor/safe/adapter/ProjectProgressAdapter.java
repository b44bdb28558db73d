package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ProjectProgressBean;

/**
 * The projects whose progress can be followed, one name a row in item_project_progress.
 */
public class ProjectProgressAdapter extends YBaseAdapter<ProjectProgressBean> {

    public ProjectProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project_progress, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_project_name)).setText(itemList.get(position).getPname());
        return convertView;
    }
}
