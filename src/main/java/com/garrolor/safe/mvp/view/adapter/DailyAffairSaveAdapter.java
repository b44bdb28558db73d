/*
 * Shows each saved daily-affair bean as one row with its topic, its time as a formatted date, and
 * a submitted or not-submitted label chosen by getIsCom. Recycled rows are reused, and all three
 * texts are rewritten on every call, so nothing from an earlier bean stays on screen.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.greeenbean.DailyAffairBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the daily-affair drafts kept offline: topic, save time and whether the draft was sent.
 */
public class DailyAffairSaveAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<DailyAffairBean> list;

    public DailyAffairSaveAdapter(Context context, List<DailyAffairBean> list) {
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
            convertView = inflater.inflate(R.layout.item_daily_affair_save, parent, false);
        }
        // getTime is read as epoch milliseconds. For example, 0 shows as 1970-01-01 with the hour
        // and minute of the device's time zone, because the format sets only the locale.
        DailyAffairBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_topic)).setText(bean.getTask_topic());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getTime())));
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getIsCom() ? "已提交" : "未提交");
        return convertView;
    }
}
