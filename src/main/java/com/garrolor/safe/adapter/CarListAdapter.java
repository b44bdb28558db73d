/*
 * Binds each MemberBean in YBaseAdapter's itemList to a row of the shared site-member layout. Each
 * row's four text fields get the bean's name, number, state and time, so setItems and addItems
 * decide what shows.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.wisdom.site.MemberBean;

/**
 * Vehicles on site, one row each: name, licence, state and entry time.
 */
public class CarListAdapter extends YBaseAdapter<MemberBean> {

    public CarListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_site_member_list, parent, false);
        }
        // All four fields are rewritten on every bind, so a recycled row keeps nothing from an
        // earlier vehicle. Each getter's value is trimmed, so all four must be non-null.
        MemberBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName().trim());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(bean.getNumber().trim());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getState().trim());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime().trim());
        return convertView;
    }
}
