package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.Wisdom_MemberBean_Fake;

import java.util.List;

/**
 * The sample personnel rows built in code: department, name and the time text as the row holds
 * it (an entry time, or an "in- out" range for people who have left). The list is kept by
 * reference.
 */
public class WindomSiteAdapter_Fake extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Wisdom_MemberBean_Fake> list;

    public WindomSiteAdapter_Fake(List<Wisdom_MemberBean_Fake> list, Context context) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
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
        Wisdom_MemberBean_Fake bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_dept)).setText(bean.getDeptName());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getPName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getIntime());
        return convertView;
    }
}
