/*
 * Binds a RecyclerView grid over a list of LocalMedia, with an optional camera cell at position 0
 * that moves every picture down one slot. The selection lives in selectImages and is matched by
 * file path, so entries passed to bindSelectImages match grid entries that are different objects.
 * A click on a check box always tries to toggle. A click on a cell opens the preview through the
 * listener when preview is on and a listener is set, and tries to toggle otherwise. The listener
 * gets onChange after each accepted toggle, onTakePhoto from the camera cell, and onPictureClick
 * with the index into images.
 */
package com.garrolor.safe.photos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker grid of SelectPhotosModuleActivity: an optional camera cell first, then the local
 * images, each with a check box. At most maxSelectNum images can be checked; in single mode a new
 * pick replaces the old one. Every change of the selection is reported to the listener.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final boolean showCamera;
    private final int maxSelectNum;
    private final int selectMode;
    private final boolean enablePreview;
    /**
     * The caller's own list is kept, not a copy, so later changes to it show after the next
     * notify.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener imageSelectChangedListener;

    /**
     * The grid shows images only, so enablePreviewVideo, checkedBoxDrawable and checkNumMode
     * change nothing in it.
     */
    public PictureImageGridAdapter(Context context, boolean showCamera, int maxSelectNum, int selectMode,
                                   boolean enablePreview, boolean enablePreviewVideo, int checkedBoxDrawable,
                                   boolean checkNumMode) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
        this.selectMode = selectMode;
        this.enablePreview = enablePreview;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void bindSelectImages(List<LocalMedia> images) {
        // Copied, so toggles here never change the caller's list.
        this.selectImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, the same object that onChange passes out.
     */
    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener imageSelectChangedListener) {
        this.imageSelectChangedListener = imageSelectChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // The camera cell takes one extra slot: 5 images with showCamera give 6 items.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_CAMERA
                ? R.layout.item_picture_camera
                : R.layout.photo_selecter_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageSelectChangedListener != null) {
                        imageSelectChangedListener.onTakePhoto();
                    }
                }
            });
            return;
        }
        // Maps the adapter position to an index in images: with the camera shown, position 3 is
        // image 2.
        final int index = showCamera ? position - 1 : position;
        final LocalMedia image = images.get(index);
        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.photo_selecter_item_iv);
        final CheckBox cb = (CheckBox) holder.itemView.findViewById(R.id.photo_selecter_item_cb);
        Glide.with(context).load(new File(image.getPath())).centerCrop().into(iv);
        // Set on every bind because cells are reused for other images.
        cb.setChecked(isSelected(image));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheckboxState(image);
                // Read back from selectImages instead of trusting the box's own toggle, because a
                // pick refused at the limit must stay unchecked.
                cb.setChecked(isSelected(image));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enablePreview && imageSelectChangedListener != null) {
                    // index is the position in images, not the adapter position.
                    imageSelectChangedListener.onPictureClick(image, index);
                } else {
                    changeCheckboxState(image);
                    cb.setChecked(isSelected(image));
                }
            }
        });
    }

    private boolean isSelected(LocalMedia image) {
        for (LocalMedia media : selectImages) {
            if (media.getPath().equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    private void changeCheckboxState(LocalMedia image) {
        if (isSelected(image)) {
            for (int i = 0; i < selectImages.size(); i++) {
                if (selectImages.get(i).getPath().equals(image.getPath())) {
                    // Removes the first entry with the same path; the break ends the loop once the
                    // list has shifted.
                    selectImages.remove(i);
                    break;
                }
            }
        } else if (selectMode == SelectPhotosModuleActivity.MODE_SINGLE) {
            selectImages.clear();
            selectImages.add(image);
            // Redraws the whole grid so the cell that held the previous single pick loses its
            // tick.
            notifyDataSetChanged();
        } else if (selectImages.size() >= maxSelectNum) {
            ToastUtil.show("最多可选择" + maxSelectNum + "张图片");
            return;
        } else {
            selectImages.add(image);
        }
        if (imageSelectChangedListener != null) {
            // Runs after removals, single-mode swaps and adds alike.
            imageSelectChangedListener.onChange(selectImages);
        }
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }
}
