/*
 * List adapter over VideoBean rows whose icon depends only on the type given at construction: 1
 * uses the platform agenda icon, any other value the camera icon; each row shows the bean's name.
 */
package com.garrolor.safe.wisdom.site.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;

import java.util.List;

/**
 * Rows of the video platform's resources: type 1 lists the groups (sites), type 0 the cameras of
 * one group.
 */
public class VideoAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoBean> list;
    /**
     * One type for the whole list, so rows of the two kinds need separate adapters.
     */
    private final int type;

    public VideoAdapter(Context context, List<VideoBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView read the list without a null check.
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
        // Reused rows keep their views; icon and name are reset below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_video_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_video_name);
        icon.setImageResource(type == 1 ? android.R.drawable.ic_menu_agenda : android.R.drawable.ic_menu_camera);
        name.setText(list.get(position).getName());
        return convertView;
    }
}
