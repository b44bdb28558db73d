package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.util.DateUtils;
import com.garrolor.safe.wisdom.site.bean.CarBean;

import java.util.List;

/**
 * Cars at the site gate, from the device or built in code: driver, plate and the time of the tab
 * (the exit time for state 1, cars that have left, else the entry time), shown "MM-dd HH:mm" from
 * epoch milliseconds. The list is kept by reference.
 */
public class WindomSiteCarAdapter_Fake extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CarBean> list;

    public WindomSiteCarAdapter_Fake(List<CarBean> list, Context context) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wisdom_site_car, parent, false);
        }
        CarBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_carno)).setText(bean.getCarno());
        String time = bean.getState() == 1 ? bean.getOuttime() : bean.getIntime();
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(showTime(time));
        return convertView;
    }

    private static String showTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            return DateUtils.getCusFormat(Long.parseLong(time.trim()), "MM-dd HH:mm");
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
