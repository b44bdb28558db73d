/*
 * Shows each dependency bean's name in a row whose root is a TextView, and makes the whole row
 * open JobResponseWebviewActivity for that bean. The bean travels in the Intent under
 * JobResponseListDetailsActivity's DEPENDENCE_BEAN key, and the opened screen reads it from there.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;

import com.garrolor.safe.mvp.view.activity.JobResponseListDetailsActivity;
import com.garrolor.safe.mvp.view.activity.JobResponseWebviewActivity;

import java.util.List;

/**
 * What a responsibility depends on; a tap opens the dependency's documents.
 */
public class JobResponseDepenceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<JobResponseDependenceBean.JobRespoRefDtosBean> datas;

    public JobResponseDepenceListAdapter(Context context, List<JobResponseDependenceBean.JobRespoRefDtosBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // item_doc_name must have a TextView as its root, because the row view itself is cast
            // to TextView below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doc_name, parent, false);
        }
        final JobResponseDependenceBean.JobRespoRefDtosBean item = datas.get(position);
        ((TextView) convertView).setText(item.getName());
        // A new listener is set on each call, so a recycled row opens the bean now at its
        // position, captured through the final local item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, JobResponseWebviewActivity.class);
                it.putExtra(JobResponseListDetailsActivity.DEPENDENCE_BEAN, item);
                context.startActivity(it);
            }
        });
        return convertView;
    }
}
