/*
 * Binds check points from the list the caller passes in. That list replaces YBaseAdapter's own, so
 * the caller's later edits show after a notify. Each row reuses the work position layout with the
 * standard line shown and the next and select markers hidden.
 */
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
 * The check points of one category: name and inspection standard. Shows the caller's list
 * itself, so the caller's filtering shows after notifyDataSetChanged.
 */
public class CheckPointSonAdapter extends YBaseAdapter<CheckPointBean> {

    public CheckPointSonAdapter(Context context, List<CheckPointBean> list) {
        super(context);
        // itemList is now the caller's own object, so calling setItems or clearItems would empty
        // the caller's list as well.
        itemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_work_position, parent, false);
        }
        CheckPointBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        TextView tvStandard = (TextView) convertView.findViewById(R.id.tv_content);
        tvStandard.setText(bean.getStandard());
        // Visibility is set on every bind, so a recycled view ends up in the same state as a
        // freshly inflated one.
        tvStandard.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_next).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_select).setVisibility(View.GONE);
        return convertView;
    }
}
