package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SpecialTaskManageChartsBean;

/**
 * getView inflates nothing and binds no data. The view passed in by the list is handed back
 * unchanged.
 */
public class ChartsAdapter extends YBaseAdapter<SpecialTaskManageChartsBean> {
    public ChartsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    static class ViewHolder {
        TextView tv_result_num;
        TextView tv_result_type;
    }

}
