package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.Wisdom_MemberBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

/**
 * Site personnel from the gate device: department, name and the time of the tab (the exit time
 * for people who have left, else the entry time). Times come as epoch milliseconds in text; any
 * other text is shown as it is. The list is kept by reference.
 */
public class WindomSiteAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Wisdom_MemberBean> list;

    public WindomSiteAdapter(List<Wisdom_MemberBean> list, Context context) {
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
            convertView = mInflater.inflate(R.layout.item_wisdom_site_member, parent, false);
        }
        Wisdom_MemberBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_dept)).setText(bean.getDeptName());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        String time = isTime(bean.getOuttime()) ? bean.getOuttime() : bean.getIntime();
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(showTime(time));
        return convertView;
    }

    /** An unset time arrives as null, "null" or "0". */
    private static boolean isTime(String time) {
        return !TextUtils.isEmpty(time) && !"null".equals(time) && !"0".equals(time);
    }

    private static String showTime(String time) {
        if (!isTime(time)) {
            return "";
        }
        try {
            return DateUtils.getCusFormat(Long.parseLong(time.trim()), "MM/dd HH:mm");
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
