/*
 * Backs a ListView with a list held from construction. getView reuses the recycled row when it
 * gets one and writes the task name into tv_depart_name. Each item's id is its position.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.SpecialAuditTitleBean;

import java.util.List;

/**
 * The special-inspection tasks that have hazards to audit, one task name per row.
 */
public class SpecialAuditTaskTitleAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Held by reference, so later changes to the caller's list appear after the ListView
     * refreshes. getCount calls size() directly, so the list must not be null.
     */
    private final List<SpecialAuditTitleBean> list;

    public SpecialAuditTaskTitleAdapter(Context context, List<SpecialAuditTitleBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView offers no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_depart, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_depart_name)).setText(list.get(position).getTaskname());
        return convertView;
    }
}
