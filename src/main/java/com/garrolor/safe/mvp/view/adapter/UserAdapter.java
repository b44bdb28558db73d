/*
 * Lists users as rows with an avatar, name and source, plus a checkbox that is shown only in modes
 * 106, 107 and 109, set through fromwhere. In mode 107 the selection is kept in the
 * SelectPersonDao singleton, keyed by each user's org id as a string, capped at 40 and refused for
 * users in the dao's contain list. In modes 106 and 109 the signed-in user's own row cannot change
 * state. Each accepted tap flips the bean's checked flag and the checkbox together.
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
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class UserAdapter extends YBaseAdapter<SelectPersonBeanTs.DataBean.UserBean> {
    private Context context;
    private ImageOptions imageOptions;
    private SelectPersonDao selectPersonDao;

    /**
     * 控制添加人员和选择人员
     */
    private int fromwhere = -1;

    public UserAdapter(Context context, int fromwhere) {
        super(context);
        this.context = context;
        this.fromwhere = fromwhere;
        selectPersonDao = SelectPersonDao.getInstance();
        // Avatars are center-cropped, show sidebar001 while loading and the placeholder when
        // loading fails.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).setCrop(true).setFailureDrawableId(R.drawable.placeholder).setLoadingDrawableId(R.drawable.sidebar001).build();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final SelectPersonBeanTs.DataBean.UserBean bean = itemList.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.newmodule_selectmember_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only for 107 does the row's checked state come from SelectPersonDao, keyed by the org id as
        // a string, and it is then copied onto the bean.
        if (this.fromwhere == 107 || this.fromwhere == 106 || this.fromwhere == 109) {
            holder.scb.setVisibility(View.VISIBLE);
            if (this.fromwhere == 107) {
                if (selectPersonDao.isSelect(bean.getUserOrgId() + "")) {
                    holder.scb.setChecked(true);
                    bean.setChecked(true);
                } else {
                    holder.scb.setChecked(false);
                    bean.setChecked(false);
                }
            }
        } else {
            holder.scb.setVisibility(View.GONE);
        }
        holder.itemName.setText(bean.getName());
        holder.itemPostion.setText(bean.getPersonSource());
        // The URL is always built but is loaded only for a non-empty avatar id; e.g. avatar abc
        // gives AZB_UPLOAD followed by /fileupload/file/downFile?fileId=abc.
        String fileurl = CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + bean.getAvatar();
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            x.image().bind(holder.ivImgtouxiang, fileurl, imageOptions);
        } else {
            holder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
        }
        final ViewHolder finalHolder = holder;
        // setOnClickListener replaces the listener from the row's previous bind, so a recycled
        // view acts on the bean bound here.
        holder.scb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNowChecked;
                // The new state is the opposite of the bean's flag, not of the checkbox's, so the
                // bean decides what a tap does.
                if (!bean.isChecked()) {
                    isNowChecked = true;
                } else {
                    isNowChecked = false;
                }
                if (fromwhere == 107) {
                    // More than 39 stored ids means 40 people are already chosen, so a checking
                    // tap is refused.
                    if (isNowChecked && selectPersonDao.getIds().length > 39) {
                        Toast.makeText(context, "最多选择40人", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Checking and unchecking taps both run this loop; the contain list is
                        // matched against getId, while the stored selection uses getUserOrgId.
                        for (int containId : selectPersonDao.getContainUserIds()) {
                            if (containId == bean.getId()) {
                                Toast.makeText(context, "无法转发此用户", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }
                if (fromwhere == 106 || fromwhere == 109) {
                    // Compares the signed-in user's org id with this row's, so in these modes the
                    // current user's own row stays unchanged on any tap.
                    if (RelationUtils.getSingleTon().getUserOrgId() == bean.getUserOrgId()) {
                        //判断当前登录人是我的话，不允许点击选中
                        Toast.makeText(context, "无法选择自己", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The bean flag is written only after every refusal check has passed; the dao
                // changes in mode 107 only, and the checkbox is set to match.
                bean.setChecked(isNowChecked);
                if (isNowChecked) {
                    if (fromwhere == 107) {
                        selectPersonDao.addPerson(bean.getUserOrgId() + "");
                    }
                    finalHolder.scb.setChecked(true);
                } else {
                    if (fromwhere == 107) {
                        selectPersonDao.removePerson(bean.getUserOrgId() + "");
                    }
                    finalHolder.scb.setChecked(false);
                }
            }
        });
        return view;
    }

    /**
     * ButterKnife.bind fills these annotated fields by resource id from the freshly inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_imgtouxiang)
        CircleImageView ivImgtouxiang;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_postion)
        TextView itemPostion;
        @BindView(R.id.scb)
        SmoothCheckBox scb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
