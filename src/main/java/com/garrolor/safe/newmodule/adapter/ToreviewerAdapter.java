/*
 * Shows ToreviewerBean rows in a list adapter built on YBaseAdapter. The row list and the inflater
 * come from that base class, and rows are rebuilt into a recycled view when one is passed in.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.newmodulemodel.ToreviewerBean;
import com.garrolor.safe.util.DateUtils;

/**
 * Join records waiting for review: project, note, time and state (1 saved, 2 submitted, 3 done).
 */
public class ToreviewerAdapter extends YBaseAdapter<ToreviewerBean> {
    /**
     * Indexed by state - 1, so state 1 gives STATES[0].
     */
    private static final String[] STATES = {"暂存", "提交", "完成"};

    public ToreviewerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_toreviewer, parent, false);
        }
        // itemList and inflater are inherited, not declared here.
        ToreviewerBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getProjectteamName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getObject());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.stampToDate(bean.getTime()));
        // State 2 gives STATES[1]. 0, a negative value or 4 and above give an empty label instead
        // of an index error.
        int state = bean.getState();
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(state >= 1 && state <= 3 ? STATES[state - 1] : "");
        return convertView;
    }
}
