/*
 * Backs a grid of image paths in which a long press on a thumbnail shows its delete badge, a tap
 * on the badge removes that path, and a tap on a thumbnail without a badge opens
 * ImagePagerActivity at that index. getView loads each path with the xUtils image loader and reads
 * the per-position flag map to decide whether the badge shows. The three listeners update that map
 * and the list. upData rebuilds the map from scratch, so every removal hides every badge. getView
 * relies on the inflater and map, and only the two-argument constructor sets them.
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

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class QuickPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;
    /**
     * Maps each list index to whether its delete badge is showing; keys run from 0 to size-1 and
     * are rebuilt by upData.
     */
    private HashMap<Integer, Boolean> mapStatus;

    public QuickPhotoAdapter(Context context) {
        super();
        this.context = context;
    }

    public QuickPhotoAdapter(Context context, List<String> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        upData(list);

    }

    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list and clears every badge flag, then asks the grid to redraw; e.g. a 3-item
     * list yields {0:false, 1:false, 2:false}.
     */
    public void upData(List<String> list) {
        this.list = list;
        mapStatus = null;
        mapStatus = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            mapStatus.put(i, false);
        }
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
            hoder.images_delete = (ImageView) convertView.findViewById(R.id.item_iv_delete);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        String path = item;
        x.image().bind(hoder.images, path);
        hoder.images.setVisibility(View.VISIBLE);
        // Recycled views still carry the previous item's badge state, so visibility is set from
        // the map on every bind; a missing key counts as hidden.
        hoder.images_delete.setVisibility(
                Boolean.TRUE.equals(mapStatus.get(position)) ? View.VISIBLE : View.GONE);
        hoder.images.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Storing the flag as well as showing the badge keeps it visible if this position
                // is rebound; returning true consumes the long press so the plain click does not
                // also fire.
                mapStatus.put(position, true);
                hoder.images_delete.setVisibility(View.VISIBLE);
                return true;
            }
        });
        hoder.images_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object item = list.get(position);
                hoder.images_delete.setVisibility(View.GONE);
                if (item instanceof String) {
                    // Removing an item shifts later items down one index, and upData then rebuilds
                    // the flags for the shorter list; e.g. removing index 1 of [a,b,c] leaves
                    // [a,c] with both badges hidden.
                    list.remove(position);
                    upData(list);
                }
            }
        });
        hoder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the badge shows only hides it and clears the flag; any other tap
                // copies the whole list into an array so the pager can swipe through every image,
                // starting at this position.
                if (mapStatus.get(position).booleanValue()) {
                    hoder.images_delete.setVisibility(View.GONE);
                    mapStatus.put(position, false);
                } else {
                    Object item = list.get(position);
                    int len = list.size();
                    if (item instanceof String) {
                        String[] urls = new String[list.size()];
                        for (int i = 0; i < len; i++) {
                            String item2 = list.get(i);
                            urls[i] = item2;
                        }
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("image_urls", urls);
                        intent.putExtra("image_index", position);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHoder {
        public ImageView images;
        public ImageView images_delete;
    }

}
