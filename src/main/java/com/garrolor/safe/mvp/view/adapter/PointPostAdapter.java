/*
 * Binds each post bean of the ArrayAdapter to the TextView with the given id inside the given
 * layout. It writes the post's name, or a fixed all-posts label when the item is null.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrolor.safe.mvp.model.bean.PointPostBean;

import java.util.List;

/**
 * Rows of the post picker on the project points screen: each post's name; a null row stands for
 * all posts.
 */
public class PointPostAdapter extends ArrayAdapter<PointPostBean> {
    /**
     * Kept so getView inflates the same layout and fills the same TextView that were handed to the
     * super constructor.
     */
    private final int resource;
    private final int textViewResourceId;

    public PointPostAdapter(Context context, int resource, int textViewResourceId, List<PointPostBean> objects) {
        super(context, resource, textViewResourceId, objects);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        PointPostBean bean = getItem(position);
        ((TextView) view.findViewById(textViewResourceId)).setText(bean == null ? "全部岗位" : bean.getPostName());
        return view;
    }
}
