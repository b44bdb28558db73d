/*
 * Fills one row per department with its name, reusing a recycled row when one is given. The
 * inflater and itemList used here come from YBaseAdapter.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;

/**
 * Department rows of the person picker: one name per row; a tap opens the department's people.
 */
public class DepartMentAdpter extends YBaseAdapter<SelectPersonBeanTs.DataBean.DepartmentBean> {

    public DepartMentAdpter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // attachToRoot is false because the list view adds the row itself.
            view = inflater.inflate(R.layout.item_select_depart, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_depart_name)).setText(itemList.get(i).getName());
        return view;
    }
}
