/*
 * Shows a grid of image paths loaded through xUtils with shared crop and placeholder options, and
 * opens ImagePagerActivity on a tapped image with the full list and the tapped index. It keeps no
 * per-item state and has no delete badge. The one-argument constructor starts with an empty
 * ArrayList, and upData swaps in a new list and redraws.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ShowPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and reused for every bind: the image is cropped, neither
     * square nor circular, and shows the placeholder both while loading and on failure.
     */
    private ImageOptions imageOptions;

    public ShowPhotoAdapter(Context context) {
        this(context, new ArrayList<String>());
    }

    public ShowPhotoAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageOptions = new ImageOptions.Builder().setSquare(false).setCircular(false).setCrop(true)//是否进行剪切
                .setLoadingDrawableId(R.drawable.placeholder)
                .setFailureDrawableId(R.drawable.placeholder).build();

    }

    public int getCount() {
        return list.size();
    }

    public void upData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        String item = list.get(position);
        final ViewHoder hoder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_view, null);
            hoder = new ViewHoder();
            hoder.images = (ImageView) convertView.findViewById(R.id.item_iv);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        String path = item;
        x.image().bind(hoder.images, path, imageOptions);
        hoder.images.setVisibility(View.VISIBLE);
        hoder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object item = list.get(position);
                int len = list.size();
                if (item instanceof String) {
                    // Copies the list into an array in order; e.g. tapping index 2 of [a,b,c]
                    // sends urls [a,b,c] with image_index 2.
                    String[] urls = new String[list.size()];
                    for (int i = 0; i < len; i++) {
                        String item2 = list.get(i);
                        urls[i] = item2;
                    }
                    Intent intent = new Intent(context, ImagePagerActivity.class);
                    // isFromNet is passed to the pager along with the paths, and
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an
                    // Activity.
                    intent.putExtra("isFromNet", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class ViewHoder {
        public ImageView images;
    }


}
