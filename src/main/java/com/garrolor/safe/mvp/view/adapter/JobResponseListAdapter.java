/*
 * Lists the responsibility beans by name in item_doc_name rows, whose root view is the TextView
 * that takes the name; recycled rows are reused.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.JobResListBean;

import java.util.List;

/**
 * The responsibilities of the user's job, by name.
 */
public class JobResponseListAdapter extends BaseAdapter {
    private final Context context;
    private final List<JobResListBean.ResultObjectBean> datas;

    public JobResponseListAdapter(Context context, List<JobResListBean.ResultObjectBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false, which keeps the row's layout params from item_doc_name while
            // the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_name, parent, false);
        }
        final JobResListBean.ResultObjectBean item = datas.get(position);
        ((TextView) convertView).setText(item.getName());
        return convertView;
    }
}
