/*
 * Shows the name of each bean in the held list in the platform's one-line list row. getCount and
 * getView read the list on every call, so changing that same list and then calling
 * notifyDataSetChanged updates the rows.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.mvp.model.bean.HiddenContetBean;

import java.util.List;

/**
 * One level of the hidden-danger content tree, one name per row; the list is kept by reference so
 * the search box can filter it in place.
 */
public class HiddenContentAdpter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<HiddenContetBean.DataBean> list;

    public HiddenContentAdpter(Context context, List<HiddenContetBean.DataBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 holds a single TextView with id android.R.id.text1, which is the
            // view filled next.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getName());
        return convertView;
    }
}
