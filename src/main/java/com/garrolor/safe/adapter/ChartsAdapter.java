/*
 * Fills rows from the SpecialTaskManageChartsBean items held in YBaseAdapter's itemList, using the
 * inherited inflater. Each row's views are found once, when the row is inflated, and kept in a
 * holder stored as the row's tag, so reused rows skip the lookups.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SpecialTaskManageChartsBean;

/**
 * One row a check type: its name and its count.
 */
public class ChartsAdapter extends YBaseAdapter<SpecialTaskManageChartsBean> {
    public ChartsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so a new one is inflated against parent
        // without being attached to it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_charts_result, parent, false);
            holder = new ViewHolder();
            holder.tv_result_type = (TextView) convertView.findViewById(R.id.tv_result_type);
            holder.tv_result_num = (TextView) convertView.findViewById(R.id.tv_result_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SpecialTaskManageChartsBean bean = itemList.get(position);
        holder.tv_result_type.setText(bean.getSpchecktypename());
        // String.valueOf turns the count into text. Passing the int directly would call
        // setText(int), which treats the number as a string resource id.
        holder.tv_result_num.setText(String.valueOf(bean.getNum()));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_result_num;
        TextView tv_result_type;
    }

}
