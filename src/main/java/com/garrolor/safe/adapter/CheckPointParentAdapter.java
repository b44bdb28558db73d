package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.newmodulemodel.CheckPointBean;

import java.util.List;

/**
 * Check point categories at one level, each opening the level below. Shows the caller's list
 * itself, so the caller's filtering shows after notifyDataSetChanged.
 */
public class CheckPointParentAdapter extends YBaseAdapter<CheckPointBean> {

    public CheckPointParentAdapter(Context context, List<CheckPointBean> list) {
        super(context);
        itemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_position, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(itemList.get(position).getName());
        convertView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        return convertView;
    }
}
