/*
 * Draws PositionBean rows from the inherited itemList, each showing getWbsname in
 * item_search_position. A ViewHolder stored in the row's tag at inflation is read back for
 * recycled rows, so each bind only sets text.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.PositionBean;

/**
 * The WBS positions found by name, one name a row.
 */
public class SearchPositionAdapter extends YBaseAdapter<PositionBean> {

    public SearchPositionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_search_position, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_position_name = (TextView) view.findViewById(R.id.tv_position_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind, because a recycled row still shows the name of the position it held
        // before.
        holder.tv_position_name.setText(itemList.get(i).getWbsname());
        return view;
    }

    static class ViewHolder {
        TextView tv_position_name;
    }
}
