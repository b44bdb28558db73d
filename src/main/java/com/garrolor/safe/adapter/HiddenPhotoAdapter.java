/*
 * Turns a list of photo URLs into square grid cells built in code, each loaded with xUtils using
 * center-crop and a placeholder while loading or on failure. Tapping a cell passes the whole URL
 * list, the tapped index and a network-source flag to ImagePagerActivity, so the viewer can page
 * through every photo starting at the tapped one.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

/**
 * Read-only grid of the photos of a record (download URLs); a tap opens them full screen at that
 * photo.
 */
public class HiddenPhotoAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;
    /**
     * Built once per adapter and shared by every cell, so each bind gets the same crop and
     * placeholder settings.
     */
    private final ImageOptions options = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setFailureDrawableId(R.drawable.placeholder).setLoadingDrawableId(R.drawable.placeholder).build();

    public HiddenPhotoAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is cast straight to ImageView because the only cells this adapter hands
        // out are the plain ImageViews created below; no layout is inflated.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // 80 dp converted to pixels: on a screen with density 2.0 this gives 160 px per side.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        x.image().bind(image, urls.get(position), options);
        // A new listener is set on every bind, so a recycled cell opens at its current position,
        // not at the position it was created for.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                // The array is built from the list at tap time, so the viewer gets the URLs as
                // they are at that moment.
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls.toArray(new String[0]));
                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
                intent.putExtra(ImagePagerActivity.EXTRA_IS_FROM_NET, true);
                context.startActivity(intent);
            }
        });
        return image;
    }
}
