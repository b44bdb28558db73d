/*
 * Feeds a list one device name per row, inflating each row from item_crane and putting the name in
 * tv_name. The adapter holds the caller's list itself rather than a copy, so the caller changes
 * that list and then calls notifyDataSetChanged to show the change.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;

import java.util.List;

/**
 * The devices of one monitoring kind, one name a row. The list is kept by reference.
 */
public class CraneAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> list;

    public CraneAdapter(Context context, List<String> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so its layout params
            // come from the parent; a recycled row skips this step and only gets new text.
            convertView = mInflater.inflate(R.layout.item_crane, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position));
        return convertView;
    }
}
