/*
 * Reads SelectPersonBean rows from the inherited itemList and inflates through the inherited
 * inflater, showing each entry's getPname in the workgroup_item layout.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SelectPersonBean;

/**
 * Work group rows: the name of each group.
 */
public class NewModule_Workgroup_EasyAdapter extends YBaseAdapter<SelectPersonBean> {

    public NewModule_Workgroup_EasyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled; the name is set every time, so a
        // reused row never keeps another group's name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.workgroup_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_groupname)).setText(itemList.get(position).getPname());
        return convertView;
    }
}
