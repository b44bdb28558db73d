/*
 * Shows one list made of two sections, organisation rows first and then user rows. A position
 * below TopCount maps to groupList at the same index, and a later position maps to childPersonList
 * at position minus TopCount; getCount, getItem, getItemViewType and getView all rely on that
 * split. setTopList and setBottomList replace either list and refresh the view, and setTopList
 * also recomputes TopCount, which has to match groupList's size for the mapping to hold.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.newmodulemodel.SelectPerosnBeanNew;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.circleimage.CircleImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class OrgUserAdapterNew extends BaseAdapter {

    private Context mContext;
    private List<SelectPerosnBeanNew.OrgsBean> groupList;
    private List<SelectPerosnBeanNew.UsersBean> childPersonList;
    private final int TOP_ITEM = 0;
    private final int BOTTOM_ITEM = 1;
    private final int TYPE_COUNT = 2;

    /**
     * Cached size of groupList and the boundary between the sections; example: 3 orgs and 5 users
     * give a count of 8, and position 4 maps to user index 4 - 3 = 1.
     */
    private int TopCount = 0;

    private ImageOptions imageOptions;

    public OrgUserAdapterNew(Context context, List<SelectPerosnBeanNew.OrgsBean> data, List<SelectPerosnBeanNew.UsersBean> data2) {

        this.mContext = context;
        this.groupList = data;
        this.childPersonList = data2;

        TopCount = groupList.size();

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setCrop(true)
                .setFailureDrawableId(R.drawable.placeholder)
                .setLoadingDrawableId(R.drawable.sidebar001)
                .build();

    }

    public void setTopList(List<SelectPerosnBeanNew.OrgsBean> data) {

        this.groupList = data;
        TopCount = groupList.size();

        notifyDataSetChanged();
    }

    public void setBottomList(List<SelectPerosnBeanNew.UsersBean> data2) {
        this.childPersonList = data2;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty; when both lists are null the count stays 0.
        int count = 0;
        if (null != groupList && null != childPersonList)
            count = TopCount + childPersonList.size();
        if (null != groupList && null == childPersonList)
            count = TopCount;
        if (null == groupList && null != childPersonList)
            count = childPersonList.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A negative position returns null; any other position is routed to one of the two lists
        // by the same boundary that getView uses.
        Object object = null;
        if (position >= 0 && position < TopCount)
            object = groupList.get(position);
        else if (position >= TopCount)
            object = childPersonList.get(position - TopCount);
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types give the ListView separate recycle pools, so a convertView passed to getView
     * comes from a row of the same type; the casts of getTag below depend on that.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return position < TopCount ? TOP_ITEM : BOTTOM_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderTop holder0 = null;
        ViewHolderBottom holder1 = null;
        // The row type picks both the layout and the holder class: org rows use the workgroup
        // layout with one text view, and user rows use the member layout with name, org and
        // avatar.
        if (convertView == null) {
            if (getItemViewType(position) == TOP_ITEM) {
                holder0 = new ViewHolderTop();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.workgroup_item, null);
                holder0.tvGroupname = (TextView) convertView.findViewById(R.id.tv_groupname);
                convertView.setTag(holder0);
            } else {
                holder1 = new ViewHolderBottom();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.newmodule_selectmember_item, null);

                holder1.itemName = (TextView) convertView.findViewById(R.id.item_name);
                holder1.ivImgtouxiang = (CircleImageView) convertView.findViewById(R.id.iv_imgtouxiang);
                holder1.itemPostion = (TextView) convertView.findViewById(R.id.item_postion);
                convertView.setTag(holder1);
            }
        } else {
            if (getItemViewType(position) == TOP_ITEM) {
                holder0 = (ViewHolderTop) convertView.getTag();
            } else {
                holder1 = (ViewHolderBottom) convertView.getTag();
            }
        }
        // Uses the same boundary as getItemViewType, so the holder set above is the one
        // dereferenced here.
        if (position < TopCount) {
            holder0.tvGroupname.setText(groupList.get(position).getName());
        } else {
            holder1.itemName.setText(childPersonList.get(position - TopCount).getName());
            holder1.itemPostion.setText(childPersonList.get(position - TopCount).getOrg());
            // With a head-image value, the first URL from RequestUtils.getImages is loaded with
            // the shared options; otherwise the placeholder is set so a reused row drops the old
            // avatar.
            if (!TextUtils.isEmpty(childPersonList.get(position - TopCount).getHeadimages())) {

                x.image().bind(holder1.ivImgtouxiang, RequestUtils.getImages(childPersonList.get(position - TopCount).getHeadimages()).get(0), imageOptions);
            } else {
                holder1.ivImgtouxiang.setImageResource(R.drawable.placeholder);
            }
        }

        return convertView;
    }

    static class ViewHolderTop {
        TextView tvGroupname;
    }

    static class ViewHolderBottom {
        CircleImageView ivImgtouxiang;
        TextView itemName;
        TextView itemPostion;
    }
}
