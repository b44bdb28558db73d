/*
 * Binds each LookBoardNewsBean from the inherited itemList to a title and a formatted time in
 * item_look_board_notes. The stored millisecond string is converted through DateUtils each time a
 * row is bound.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.LookBoardNewsBean;
import com.garrolor.safe.util.DateUtils;

/**
 * Notice rows in item_look_board_notes: the title and the creation time (a millisecond stamp).
 */
public class LookBoardNotesAdapter extends YBaseAdapter<LookBoardNewsBean> {

    public LookBoardNotesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_board_notes, parent, false);
        }
        LookBoardNewsBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        // The time is kept as a string, so it is parsed to long here; an empty or null value shows
        // a blank time, while a non-numeric one makes Long.parseLong throw.
        String createtime = bean.getCreatetime();
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                TextUtils.isEmpty(createtime) ? "" : DateUtils.stampToMyDate(Long.parseLong(createtime)));
        return convertView;
    }
}
