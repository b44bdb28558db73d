/*
 * Lists organisation users as rows showing a name, an org line and a round avatar. getView reuses
 * a recycled row's holder from its tag, fills the text from the bean at that position, and loads
 * the avatar with the shared image options, falling back to a placeholder when the bean has no
 * head-image value.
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
import com.garrolor.safe.newmodulemodel.SelectPerosnBeanNew;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.circleimage.CircleImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class OrgUserAdapter extends YBaseAdapter<SelectPerosnBeanNew.UsersBean> {

    /**
     * Built once in the constructor and shared by every row: center-crop scaling with cropping on,
     * GIFs not ignored, one drawable while loading and the placeholder drawable on failure.
     */
    private ImageOptions imageOptions;

    private Context context;

    public OrgUserAdapter(Context context) {
        super(context);
        this.context = context;
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.placeholder)
                .setLoadingDrawableId(R.drawable.sidebar001)
                .build();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        OrgUserAdapter.ViewHolder viewHolder;

        SelectPerosnBeanNew.UsersBean bean = itemList.get(i);

        // A new row is inflated and its holder stored as the tag; a recycled row brings its holder
        // back through getTag, so the binding below runs the same way in both cases.
        if (view == null) {

            view = inflater.inflate(R.layout.newmodule_selectmember_item, viewGroup, false);
            viewHolder = new OrgUserAdapter.ViewHolder(view);
            view.setTag(viewHolder);

        } else {

            viewHolder = (OrgUserAdapter.ViewHolder) view.getTag();

        }

        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemPostion.setText(bean.getOrg());

        // The head-image value goes through RequestUtils.getImages and only the first resulting
        // URL is loaded; the else branch resets the avatar so a recycled row does not keep the
        // previous user's picture.
        if (!TextUtils.isEmpty(bean.getHeadimages())) {

            x.image().bind(viewHolder.ivImgtouxiang, RequestUtils.getImages(bean.getHeadimages()).get(0), imageOptions);
        } else {
            viewHolder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_imgtouxiang)
        CircleImageView ivImgtouxiang;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_postion)
        TextView itemPostion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
