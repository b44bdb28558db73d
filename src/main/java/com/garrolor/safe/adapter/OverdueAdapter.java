/*
 * Draws HiddenDetailsBean.ReviewBean entries one per row in item_hidden_record, with the count and
 * items read straight from the list. getView picks which reviewer name to show and formats the
 * review time through DateUtils.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * The review steps of an overdue hazard: who reviewed (or holds the review now), when, and what
 * they wrote. The list is kept by reference.
 */
public class OverdueAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<HiddenDetailsBean.ReviewBean> list;

    public OverdueAdapter(Context context, List<HiddenDetailsBean.ReviewBean> list) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hidden_record, parent, false);
        }
        // Every field is set on each call because a recycled row still holds its last text; a
        // review time of zero or less leaves the time blank instead of formatting it.
        HiddenDetailsBean.ReviewBean bean = list.get(position);
        // The current holder's name wins when present; with an empty current name and a reviewer
        // name set, the reviewer's name is shown.
        String name = TextUtils.isEmpty(bean.getCurrentreviewername()) ? bean.getReviewername() : bean.getCurrentreviewername();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getReviewtime() > 0 ? DateUtils.stampToNewDatePoint(bean.getReviewtime()) : "");
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getExplain());
        return convertView;
    }
}
