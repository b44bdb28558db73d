package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.newmodulemodel.WorkPositionBean;

import java.util.List;

/**
 * Parts of the works at one level; a part that has parts below it shows the arrow. Shows the
 * caller's list itself, so the caller's filtering shows after notifyDataSetChanged.
 */
public class WorkPositionAdapter extends YBaseAdapter<WorkPositionBean> {

    public WorkPositionAdapter(Context context, List<WorkPositionBean> list) {
        super(context);
        itemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_position, parent, false);
        }
        WorkPositionBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        convertView.findViewById(R.id.tv_next).setVisibility(bean.getIsleaf() == 0 ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        return convertView;
    }
}
