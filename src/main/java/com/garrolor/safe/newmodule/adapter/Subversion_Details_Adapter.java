/*
 * Shows SubversionBean records in a ListView, one inflated row per record, reusing any row view
 * the list hands back. Each row gets the operator name with an action word, the formatted
 * operation time and the explanation.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.SubversionBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * The supervision history of a hazard: who supervised (type 1, 督办) or closed it out (type 2,
 * 销号), when, and the explanation. The list is kept by reference.
 */
public class Subversion_Details_Adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SubversionBean> list;

    public Subversion_Details_Adapter(Context context, List<SubversionBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has the layout, so only a fresh call inflates. The three text
        // fields are then overwritten every time.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hidden_record, parent, false);
        }
        // Type 2 appends the close-out word. Every other type, including 0 and unknown values, is
        // labelled as supervision.
        SubversionBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getPerateuname() + (bean.getType() == 2 ? "  销号" : "  督办"));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.stampToNewDatePoint(bean.getPeratetime()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getExplain());
        return convertView;
    }
}
