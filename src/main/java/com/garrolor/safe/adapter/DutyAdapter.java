/*
 * Renders each DutyBean from the inherited itemList as one numbered line in item_duty_dialog. Rows
 * come from the inherited inflater, and a ViewHolder kept in the row's tag lets a recycled row
 * skip findViewById.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.core.DutyBean;

/**
 * Rows of the job responsibilities list, numbered from 1 ("1.text"), the same format the detail
 * screen uses in its own list.
 */
public class DutyAdapter extends YBaseAdapter<DutyBean> {

    public DutyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_duty_dialog, viewGroup, false);
            holder = new ViewHolder();
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position is zero-based, so one is added for display: a bean at index 2 with
        // responsibilities "Check hoists" reads "3.Check hoists".
        holder.tv.setText((i + 1) + "." + itemList.get(i).getResponsibilities());
        return view;
    }

    static class ViewHolder {
        TextView tv;
    }
}
