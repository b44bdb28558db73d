/*
 * Shows one thumbnail per image path, loading each through the xUtils image binder. The background
 * of the row at selectItem is painted with color c1 and every other row's background is
 * transparent. The caller moves the highlight through setSelectItem, which redraws the list only
 * when the index really changes.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrolor.safe.R;

import org.xutils.x;

/**
 * Thumbnails of the progress images in the gallery strip; the selected one is framed.
 */
public class GalleryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] images;
    /**
     * Starts at 0, so the first thumbnail is framed before any selection is made.
     */
    private int selectItem;

    public GalleryAdapter(Context context, String[] images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    public void setSelectItem(int selectItem) {
        // Skipping an equal index avoids a full redraw, and the rebinding of every visible image
        // that comes with it, when the same item is selected again.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_gallery, viewGroup, false);
        }
        ImageView iv_gallery = (ImageView) view.findViewById(R.id.iv_gallery);
        x.image().bind(iv_gallery, images[position]);
        // The background is set on both branches because a recycled row may still carry the frame
        // from the position it showed before.
        view.setBackgroundResource(position == selectItem ? R.color.c1 : android.R.color.transparent);
        return view;
    }
}
