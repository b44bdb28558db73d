/*
 * Lists reports already acted on, with the same row layout and reporter line as the pending-issues
 * list but a result status. State 2 shows 已上报, state 4 shows 已转整改, and every other state, 3
 * included, falls through to 已处置.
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
 * 上报隐患 处置跟踪列表：描述（无文字时为语音）、上报人和时间、处置结果（2 已上报，3 已处置，4 已转整改）。 The list is kept by reference.
 */
public class IssuesTrackAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ReportBean> list;

    public IssuesTrackAdapter(Context context, List<ReportBean> list) {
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
        // A report with no text is a voice report: duration 15 shows as [语音] 15".
        content.setText(TextUtils.isEmpty(bean.getDescribe()) ? "[语音] " + bean.getDuration() + "\"" : bean.getDescribe());
        // The reporter is shown as 匿名 when the report is flagged anonymous (1) or has no name,
        // whichever applies.
        String user = bean.getIfanonymous() == 1 || TextUtils.isEmpty(bean.getCreatetusername()) ? "匿名" : bean.getCreatetusername();
        time.setText(user + "  " + DateUtils.stampToDate(bean.getCreatetime()));
        // 已处置 is the last branch, so a state outside 2 to 4, such as 0, also shows it.
        state.setText(bean.getState() == 2 ? "已上报" : bean.getState() == 4 ? "已转整改" : "已处置");
        return convertView;
    }
}
