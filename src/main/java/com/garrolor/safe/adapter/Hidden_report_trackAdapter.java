/*
 * Lists the user's own reports from ReportBean objects in item_hidden_report_track, one row each.
 * A row shows the text or a voice label, the creation time with an anonymous marker, and a
 * three-way status. The list is read directly on every call, so the caller changes it and then
 * notifies the adapter.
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
import com.garrolor.safe.newmodulemodel.ReportBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * 我的上报列表：描述（无文字时为语音）、上报时间和处理状态。The list is kept by reference.
 */
public class Hidden_report_trackAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ReportBean> list;

    public Hidden_report_trackAdapter(Context context, List<ReportBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_hidden_report_track, parent, false);
        }
        ReportBean bean = list.get(position);
        TextView content = (TextView) convertView.findViewById(R.id.tv_content);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView state = (TextView) convertView.findViewById(R.id.tv_state);
        // An empty description means a voice report: a bean with no text and duration 12 shows
        // [语音] 12" instead.
        content.setText(TextUtils.isEmpty(bean.getDescribe()) ? "[语音] " + bean.getDuration() + "\"" : bean.getDescribe());
        // The anonymous tag is appended only when ifanonymous is exactly 1; any other value leaves
        // the time alone.
        time.setText(DateUtils.stampToDate(bean.getCreatetime()) + (bean.getIfanonymous() == 1 ? "  匿名" : ""));
        // The same states as the report's detail: 0 unclaimed, 1-2 claimed, 3-6 handled.
        state.setText(bean.getState() == 0 ? "未认领" : bean.getState() <= 2 ? "已认领" : "已处置");
        return convertView;
    }
}
