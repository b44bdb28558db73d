/*
 * Draws ProjectProgressBean rows from the inherited itemList, each showing getPname in
 * item_project_progress. getView inflates a row only when no recycled view is given, and keeps a
 * ViewHolder in the view's tag so later binds skip the view lookup.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.ProjectProgressBean;

/**
 * The projects of the progress screens, one name a row.
 */
public class ProjectProgressAdapter extends YBaseAdapter<ProjectProgressBean> {

    public ProjectProgressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_project_progress, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_project_name = (TextView) view.findViewById(R.id.tv_project_name);
            // The holder is tagged once at inflation; recycled views return with it, and the else
            // branch reads it back.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_project_name.setText(itemList.get(i).getPname());
        return view;
    }

    /**
     * Holds the one text view a row needs, found once per inflated row.
     */
    static class ViewHolder {
        TextView tv_project_name;
    }
}
