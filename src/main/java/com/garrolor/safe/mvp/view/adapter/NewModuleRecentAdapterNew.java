/*
 * Lists selectable members in a row layout with a round avatar, a name and an org text, and reuses
 * row views through a tagged ViewHolder. When a member has a headimages value, the avatar is
 * fetched by xUtils from the upload service's file download path with that file id appended.
 * Members without one show the placeholder drawable.
 */
package com.garrolor.safe.mvp.view.adapter;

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
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.view.circleimage.CircleImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class NewModuleRecentAdapterNew extends YBaseAdapter<SelectMemberBean> {
    private Context context;
    private ImageOptions imageOptions;
    public NewModuleRecentAdapterNew(Context context) {
        super(context);
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectMemberBean bean=itemList.get(position);
        ViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered. Otherwise the stored holder is reused, which avoids repeated view lookups.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.newmodule_selectmember_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.itemName.setText(bean.getName());
        holder.itemPostion.setText(bean.getOrg());
        // The URL is built for every row but used only when headimages is non-empty.
        String fileurl= CommonConstancts.AZB_UPLOAD+"/fileupload/file/downFile?fileId="+bean.getHeadimages();
        if (!TextUtils.isEmpty(bean.getHeadimages())){
            x.image().bind(holder.ivImgtouxiang, fileurl, imageOptions);
        }else {
            // Setting the placeholder explicitly also replaces an avatar left on a recycled row.
            holder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
        }
        return convertView;
    }

    static class ViewHolder{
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
