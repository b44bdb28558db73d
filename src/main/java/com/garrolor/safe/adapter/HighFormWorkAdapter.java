/*
 * Binds each HighFormBean from the inherited itemList to five text columns in item_high_form_work:
 * number, info, type, observed value and warning value, in that order. HighFormWorkDetailsAdapter
 * reuses this binding unchanged, so changing the columns here changes both screens.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.wisdom.site.bean.HighFormBean;

/**
 * Monitoring points, one row each under the screen's five column headers: number, point, type
 * (or time), measured value and warning value (or inclination).
 */
public class HighFormWorkAdapter extends YBaseAdapter<HighFormBean> {

    public HighFormWorkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_high_form_work, parent, false);
        }
        // String.valueOf turns the number into text for the first column; a bare int passed to
        // setText would be read as a string resource id.
        HighFormBean bean = itemList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_info1)).setText(String.valueOf(bean.getNumber()));
        ((TextView) convertView.findViewById(R.id.tv_info2)).setText(bean.getInfo());
        ((TextView) convertView.findViewById(R.id.tv_info3)).setText(bean.getType());
        ((TextView) convertView.findViewById(R.id.tv_info4)).setText(bean.getObvalue());
        ((TextView) convertView.findViewById(R.id.tv_info5)).setText(bean.getWavalue());
        return convertView;
    }
}
