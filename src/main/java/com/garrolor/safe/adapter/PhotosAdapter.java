/*
 * Shows a grid of photos in which each cell can reveal a delete icon. mapStatus records, per
 * position, whether that icon is shown: upData rebuilds it with every entry false, a long press
 * sets an entry true, and getView reapplies the stored state on each bind so recycled cells show
 * the right icon. Taps on a photo and on its delete icon are passed to the photosLinener given to
 * the constructor.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class PhotosAdapter extends BaseAdapter {

    private List<LocalMedia> list;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Keys are list positions and values say whether the delete icon is visible; upData adds one
     * false entry per photo, so keys run from 0 to size minus one.
     */
    private HashMap<Integer, Boolean> mapStatus;

    private photosLinener linener;

    public PhotosAdapter(){

    }

    public PhotosAdapter(Context context, List<LocalMedia> list, photosLinener linener) {
     this.context=context;
        this.list=list;
        this.linener=linener;

        inflater = LayoutInflater.from(context);
        upData(list);
    }

    /**
     * The map is rebuilt from scratch, so any delete icons shown before are hidden after the
     * refresh; example: a list of 4 photos gives keys 0 to 3, all false.
     */
    public void upData(List<LocalMedia> photo_urls){
        this.list=photo_urls;
        mapStatus=null;
        mapStatus = new HashMap<Integer, Boolean>();
        for (int i=0;i<photo_urls.size();i++) {
            mapStatus.put(i, false);
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHoder {
        public ImageView images,images_delete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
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

        LocalMedia media=list.get(position);
        // Source order is a graffiti path if present, then a compressed path, then the media path;
        // the web-image branch and the final branch both load getPath with the same options.
        if (!TextUtils.isEmpty(media.getGraffitiPath())) {
            Glide.with(context).load(media.getGraffitiPath())
                    .placeholder(R.drawable.usual_loading).error(R.drawable.usual_load_error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(hoder.images);
        }else if (!TextUtils.isEmpty(media.getCompressPath())){
            Glide.with(context).load(media.getCompressPath())
                    .placeholder(R.drawable.usual_loading).error(R.drawable.usual_load_error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(hoder.images);
        }else if (media.isWebImage()){  //是否为网络图
            Glide.with(context).load(media.getPath())
                    .placeholder(R.drawable.usual_loading).error(R.drawable.usual_load_error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(hoder.images);
        }else {
            Glide.with(context).load(media.getPath())
                    .placeholder(R.drawable.usual_loading).error(R.drawable.usual_load_error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(hoder.images);
        }
        // Listeners are set again on every bind so that the position they capture matches the row
        // this recycled view now shows.
        hoder.images.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mapStatus.put(position, true);
                hoder.images_delete.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Hiding the icon here does not change the map entry; the listener receives the position,
        // the media at that position and the clicked view.
        hoder.images_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hoder.images_delete.setVisibility(View.INVISIBLE);
                linener.onPicDeleteLinener(position, list.get(position), v);
            }
        });

        // mapStatus.get returns a Boolean that is unboxed here, so the position needs an entry,
        // which upData supplies for each position of the list it was given.
        if (mapStatus!=null&&mapStatus.size()>0) {

            if (mapStatus.get(position)) {
                hoder.images_delete.setVisibility(View.VISIBLE);
            } else {
                hoder.images_delete.setVisibility(View.INVISIBLE);
                mapStatus.put(position, false);
            }

        }

        hoder.images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linener.onPicLinstenr(position, list.get(position));
            }
        });

        return convertView;

    }



    public void deletePhotos() {
    }

    /**
     * Returns false only when no map exists; otherwise it returns the stored flag, or null for a
     * position that has no entry.
     */
    public Boolean getStatus(int pos) {
        if (mapStatus != null) {
            return mapStatus.get(pos);
        }
        return false;
    }


    /**
     * Hides the delete icon at that position by clearing its flag, then refreshes so getView
     * applies the change; a flag already false is left as it is.
     */
    public void onPhotoClick(final int position) {

        if (mapStatus.get(position)) {
            mapStatus.put(position, false);

        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the two user actions in a cell: tapping the delete icon and tapping the photo.
     */
    public interface photosLinener{
        void onPicDeleteLinener(int position,LocalMedia localMedia,View view);

        void onPicLinstenr(int position,LocalMedia localMedia);
    }

}
