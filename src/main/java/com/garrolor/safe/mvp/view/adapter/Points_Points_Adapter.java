/*
 * Feeds a ranking list view from a list of people and can pad it to a fixed row count. Rows backed
 * by a list entry show rank, avatar, name and monthly points, and rows beyond the list show dash
 * placeholders. getCount picks the row count, and getView inflates or reuses a row and fills it
 * through a cached holder.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.UserPointRankPersonBean;

import java.util.ArrayList;
import java.util.List;

public class Points_Points_Adapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<UserPointRankPersonBean> list = null;

    public Points_Points_Adapter(Context context, List<UserPointRankPersonBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        new ArrayList<>();
    }

    /**
     * Zero means there is no fixed row count, so the list size is used instead.
     */
    private int size = 0;

    public Points_Points_Adapter(Context context, List<UserPointRankPersonBean> list, int size) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        new ArrayList<>();
        this.size = size;
    }

    /**
     * With size 10 and a list of 3 entries, rows 4 to 10 become the placeholder rows built in
     * getView.
     */
    public int getCount() {
        return size != 0 ? size : list.size();
    }

    /**
     * This reads the list directly, so it applies only to positions below list.size().
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private int ranking = 0;
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row caches its four child views in a holder stored as the view's tag. Reused rows
        // fetch that holder instead of searching the layout again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_points, null);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < list.size()) {
            UserPointRankPersonBean rank = list.get(position);
            holder.tv_name.setText(rank.getName());
            holder.tv_point.setText(rank.getCurMonth() +"安豆");
            // The avatar is made visible again because a reused row may have been a placeholder
            // row that hid it.
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(context).load(CommonConstancts.AZB_FILE_UPLOAD+rank.getAvatar()).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.iv_img);
            ranking = position + 1;
            holder.tv_rank.setText(ranking+"");
        }else {
            // INVISIBLE keeps the avatar's space, so placeholder rows line up with filled ones.
            // Every view is overwritten because the row may be reused from a filled one.
            ranking = position + 1;
            holder.tv_rank.setText("--");
            holder.iv_img.setVisibility(View.INVISIBLE);
            holder.tv_name.setText("-  -");
            holder.tv_point.setText("   -  -   ");


        }

        return convertView;
    }

    /**
     * Holds the row's child views so that getView skips the findViewById lookups on reuse.
     */
    class ViewHolder {
        public TextView tv_name;
        public TextView tv_point;
        public TextView tv_rank;
        public ImageView iv_img;
    }


}
