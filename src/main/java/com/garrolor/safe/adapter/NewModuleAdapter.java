/*
 * Lists selectable people (SelectPersonBean.ChildPerson) with a name, an organization and a round
 * avatar. Row views are bound through the Butter Knife ViewHolder and reused through the view tag.
 * Avatars are loaded with xUtils, using one ImageOptions instance built in the constructor and
 * shared by every row.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.SelectPersonBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.circleimage.CircleImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NewModuleAdapter extends YBaseAdapter<SelectPersonBean.ChildPerson> {
    private Context context;
    private ImageOptions imageOptions;

    public NewModuleAdapter(Context context) {
        super(context);
        this.context = context;
        // Avatars are center-cropped; sidebar001 shows while loading, and placeholder shows if
        // loading fails.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.placeholder)
                .setLoadingDrawableId(R.drawable.sidebar001)
                .build();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        SelectPersonBean.ChildPerson bean = itemList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newmodule_selectmember_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemName.setText(bean.getPname());
        viewHolder.itemPostion.setText(bean.getOrg());
        // Only the first address that RequestUtils.getImages parses from the head-image string is
        // loaded. An empty head-image string still goes through bind, with an empty string as the
        // address.
        if (!TextUtils.isEmpty(bean.getHeadimages())) {
            x.image().bind(viewHolder.ivImgtouxiang, RequestUtils.getImages(bean.getHeadimages()).get(0), imageOptions);
        } else {
            x.image().bind(viewHolder.ivImgtouxiang, "", imageOptions);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_imgtouxiang)
        CircleImageView ivImgtouxiang;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_postion)
        TextView itemPostion;

        /**
         * Butter Knife fills the annotated fields from this row view through the generated
         * NewModuleAdapter$ViewHolder_ViewBinding. This happens once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
