/*
 * Lists work-group members with an avatar, name and source, and shows a checkbox in modes 106, 107
 * and 109. The checkbox always shows the bean's own checked flag and reacts through a
 * checked-change listener. Only mode 107 mirrors changes into the SelectPersonDao singleton, keyed
 * by the org id string, with a cap of 40 stored ids.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.WorkGroupListBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class UserAdapterGroup extends YBaseAdapter<WorkGroupListBean.UserBean> {
    private Context context;
    private ImageOptions imageOptions;
    /**
     * 控制添加人员和选择人员
     */
    private int fromwhere = -1;

    private SelectPersonDao selectPersonDao;

    public UserAdapterGroup(Context context, int fromwhere) {
        super(context);
        this.context = context;
        this.fromwhere = fromwhere;
        selectPersonDao = SelectPersonDao.getInstance();
        // Avatars are center-cropped, show sidebar001 while loading and the placeholder when
        // loading fails.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).setCrop(true).setFailureDrawableId(R.drawable.placeholder).setLoadingDrawableId(R.drawable.sidebar001).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WorkGroupListBean.UserBean bean = itemList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newmodule_selectmember_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This sets visibility only; outside modes 106, 107 and 109 the box is hidden, but its
        // checked state is still set from the bean below.
        if (this.fromwhere == 107 || this.fromwhere == 106 || this.fromwhere == 109) {
            holder.scb.setVisibility(View.VISIBLE);
        } else {
            holder.scb.setVisibility(View.GONE);
        }
        holder.itemName.setText(bean.getName());
        holder.itemPostion.setText(bean.getPersonSource());
        // The old listener is removed before the state is restored, so setting a recycled checkbox
        // to this bean's flag cannot run the previous row's listener on that row's bean.
        holder.scb.setOnCheckedChangeListener(null);
        holder.scb.setChecked(bean.isChecked());
        String fileurl = CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + bean.getAvatar();
        // Avatars load from the built URL only for a non-empty id; otherwise the placeholder is
        // shown directly.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            x.image().bind(holder.ivImgtouxiang, fileurl, imageOptions);
        } else {
            holder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
        }
        holder.scb.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The bean takes the new state. The dao changes only in mode 107; a new id is not
                // added once 40 ids are stored, and then the toast appears and the box is unchecked.
                bean.setChecked(isChecked);
                if (fromwhere == 107) {
                    String id = bean.getUserOrgId() + "";
                    // The isSelect test lets an id that is already stored pass at the cap; e.g.
                    // with 40 ids stored, an unstored id is refused but a stored one goes on to
                    // addPerson.
                    if (isChecked && selectPersonDao.getIds().length > 39
                            && !selectPersonDao.isSelect(id)) {
                        Toast.makeText(context, "最多选择40人", Toast.LENGTH_SHORT).show();
                        bean.setChecked(false);
                        checkBox.setChecked(false);
                    } else {
                        if (isChecked) {
                            selectPersonDao.addPerson(id);
                        } else {
                            selectPersonDao.removePerson(id);
                        }
                    }
                }
            }
        });

        holder.scb.setChecked(bean.isChecked());

        return convertView;
    }


    /**
     * ButterKnife.bind fills these annotated fields by resource id from the row passed to the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.scb)
        SmoothCheckBox scb;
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
