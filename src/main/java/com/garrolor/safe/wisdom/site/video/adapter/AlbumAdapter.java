/*
 * List adapter over AlbumBean rows: each row loads the file at DATA into a thumbnail with Glide,
 * shows DISPLAY_NAME, and labels the entry 图片 when state is exactly "0" and 视频 otherwise, so a
 * null or unknown state reads as 视频.
 */
package com.garrolor.safe.wisdom.site.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.wisdom.site.video.bean.AlbumBean;

import java.io.File;
import java.util.List;

/**
 * The snapshots and recordings saved from the camera player: a thumbnail of the file and its name;
 * recordings (state other than "0") are marked as video.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlbumBean> list;

    public AlbumAdapter(Context context, List<AlbumBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView read the list directly, relying on being
        // asked only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are kept as given; every view in them is set again below, so no text or
        // image from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        }
        AlbumBean bean = list.get(position);
        ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_album);
        TextView name = (TextView) convertView.findViewById(R.id.tv_album_name);
        TextView kind = (TextView) convertView.findViewById(R.id.tv_album_type);
        // Glide loads from a File; a null DATA would throw in the File constructor before Glide is
        // reached.
        Glide.with(context).load(new File(bean.getDATA())).into(thumb);
        name.setText(bean.getDISPLAY_NAME());
        kind.setText("0".equals(bean.getState()) ? "图片" : "视频");
        return convertView;
    }
}
