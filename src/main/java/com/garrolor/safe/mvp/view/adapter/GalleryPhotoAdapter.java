/*
 * Feeds a Gallery with one square ImageView per URL in the list, loading each image through xUtils
 * with one shared set of options. The item marked by setSelectItem is drawn at the larger size and
 * plays a scale animation, while every other item is drawn at the smaller size. Changing the
 * selection triggers a full rebind, so the sizes swap between the old and new item.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garrolor.safe.R;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GalleryPhotoAdapter extends BaseAdapter {
    private List<String> urlList;
    private Context context;
    /**
     * Position drawn as selected. As an int field it starts at 0, so the first item is enlarged
     * until setSelectItem says otherwise.
     */
    private int selectItem;
    private ImageOptions imageOptions;

    public GalleryPhotoAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
        imageOptions = new ImageOptions.Builder()//xUtils加载图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//控件大小一致
                .setIgnoreGif(false)//gif.
                .setCrop(true)
                // 设置加载失败的图片
                .setFailureDrawableId(R.drawable.placeholder)
                // 设置加载过程中的图片
                .setLoadingDrawableId(R.drawable.sidebar001)
                .build();

    }
    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on each call and convertView is not reused, so every rebind restarts
        // the animation of the selected item.
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        if (selectItem == position) {
            Animation animation = AnimationUtils.loadAnimation(context,
                    R.anim.image_scale);
            iv.setLayoutParams(new Gallery.LayoutParams(
                    (int) context.getResources().getDimension(R.dimen.layout_size_100),//单页选中项宽度
                    (int) context.getResources().getDimension(R.dimen.layout_size_100)));//单页选中项高度

            iv.startAnimation(animation);
        } else {
            iv.setLayoutParams(new Gallery.LayoutParams((int) context.getResources().getDimension(R.dimen.layout_size_80),//未被选中的宽度
                    (int) context.getResources().getDimension(R.dimen.layout_size_80)));//未被选中的高度
        }
        x.image().bind(iv,urlList.get(position),imageOptions);
        return iv;
    }
    // 选取item
    public void setSelectItem(int selectItem) {
        // Rebinding only on a real change stops repeated calls with the same position from
        // restarting the selection animation.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }
}
