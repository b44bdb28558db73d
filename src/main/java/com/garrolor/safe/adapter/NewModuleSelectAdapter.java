/*
 * Fills each row of a member list with a round avatar, the member's name and its org text, taken
 * from the SelectorMemberBean items in the inherited itemList. getView inflates
 * newmodule_selectmember_item only when no view is offered for reuse, keeps a ViewHolder in the
 * view's tag, and rebinds all three views on every call. The ViewHolder gets its fields through
 * ButterKnife, which runs the matching ViewHolder_ViewBinding constructor.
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
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.circleimage.CircleImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NewModuleSelectAdapter extends YBaseAdapter<SelectorMemberBean> {
    private Context context;
    private ImageOptions imageOptions;
    public NewModuleSelectAdapter(Context context) {
        super(context);
        this.context = context;
        // Built once and shared by every row: images are center-cropped, sidebar001 shows while
        // loading and placeholder shows when a load fails.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false).setCrop(true).setFailureDrawableId(R.drawable.placeholder)
                .setLoadingDrawableId(R.drawable.sidebar001).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        SelectorMemberBean bean = itemList.get(position);
        // A reused view already carries the holder set in its tag below, so the view lookups
        // happen only once per inflated row.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.newmodule_selectmember_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemName.setText(bean.getName());
        holder.itemPostion.setText(bean.getOrg());
        // A non-empty headimages string loads only the first entry of the list
        // RequestUtils.getImages returns. An empty or null string sets placeholder directly, which
        // also replaces any avatar left in a recycled row.
        if (!TextUtils.isEmpty(bean.getHeadimages())){
            x.image().bind(holder.ivImgtouxiang, RequestUtils.getImages(bean.getHeadimages()).get(0), imageOptions);
        }else {
            holder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
