/*
 * Fills person rows with a name, source text and avatar, and under three mode codes also with a
 * checkbox for picking people. The mode given to the constructor decides how picking works. With
 * 107 the selection lives in the shared SelectPersonDao, keyed by user org id and checked against
 * an excluded-id list. With 106 or 109 it lives only in each bean's checked flag, and the current
 * user cannot be picked. getView recycles row views through a tagged ViewHolder and re-attaches
 * the click listener on every call.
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
import com.garrolor.safe.mvp.model.bean.PersonUserBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * List is List of User
 */

public class UserAdapterTo extends YBaseAdapter<PersonUserBean.DataBean> {
    private Context context;
    private  int fromwhere = -1;
    SelectPersonDao selectPersonDao;
    private ImageOptions imageOptions;
    public UserAdapterTo(Context context, int fromwhere) {
        super(context);
        this.context = context;
        this.fromwhere = fromwhere;
        selectPersonDao = SelectPersonDao.getInstance();
        // One options object is shared by every row: center-cropped, GIFs not ignored, a
        // placeholder on load failure and a separate drawable while loading.
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP).setIgnoreGif(false).setCrop(true).setFailureDrawableId(R.drawable.placeholder).setLoadingDrawableId(R.drawable.sidebar001).build();
    }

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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final UserAdapterTo.ViewHolder holder;
        final PersonUserBean.DataBean data = itemList.get(position);
        // A null convertView means a fresh row; otherwise the holder stored as the view's tag is
        // reused, so every field set below must be reset for each position.
        if (convertView == null) {
            v = inflater.inflate(R.layout.newmodule_selectmember_item, parent, false);
            holder = new UserAdapterTo.ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (UserAdapterTo.ViewHolder) v.getTag();
        }
        
        
        if (fromwhere != 106 &&
            fromwhere != 107 && 
            fromwhere != 109 ) {
            holder.scb.setVisibility(View.GONE);
        } else {
            holder.scb.setVisibility(View.VISIBLE);
            // In mode 107 the DAO is the source of truth and the bean's flag is overwritten to
            // match it, so the click handler's later read of the flag starts from the saved
            // selection. Other modes just mirror the bean flag onto the box.
            if ( fromwhere  == 107) {
                if (selectPersonDao.isSelect(""+data.getUserOrgId())){
                    holder.scb.setChecked(true);
                    data.setChecked(true);
                }else {
                    holder.scb.setChecked(false);
                    data.setChecked(false);
                }
            }else {
                if (data.isChecked()) {
                    holder.scb.setChecked(true);
                } else {
                    holder.scb.setChecked(false);
                }
            }

        }


        holder.itemName.setText(data.getName());
        holder.itemPostion.setText(data.getPersonSource());
        
        // The URL is built even with no avatar id but only used when one is present; otherwise the
        // placeholder is set directly, so a recycled row does not keep the previous person's
        // picture.
        String fileurl = CommonConstancts.AZB_UPLOAD+"/fileupload/file/downFile?fileId="+data.getAvatar();
        if (!TextUtils.isEmpty(data.getAvatar())) {
            x.image().bind(holder.ivImgtouxiang, fileurl, imageOptions);
        } else {
            holder.ivImgtouxiang.setImageResource(R.drawable.placeholder);
        }
        // A new listener is set on every bind, so a recycled row's checkbox acts on the bean and
        // holder captured here.
        holder.scb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the bean's flag, not from the checkbox view; for
                // example, a bean whose flag is false yields true, which counts as a select
                // attempt.
                final boolean isNowChecked = !data.isChecked();
                //如果要添加抄送人处理
                if ( fromwhere == 107){
                   // Refuses to add once 40 or more ids are held, so at most 40 can be chosen. Users
                   // listed by getContainUserIds cannot be added either.
                   if ( isNowChecked && selectPersonDao.getIds().length >39){
                       Toast.makeText(context,"最多选择40人" ,0).show() ;
                       return;
                   }
                    // This exclusion check runs whether checking or unchecking, so in mode 107 a
                    // listed user's box cannot change at all.
                    int[] containUserIds = selectPersonDao.getContainUserIds();
                   for (int containId :containUserIds){
                       if (containId == data.getId()){
                           Toast.makeText(context,"无法转发此用户" ,0).show() ;
                           return;
                       }
                   }
                }
                // In modes 106 and 109, a row whose org id equals the current user's org id from
                // RelationUtils is rejected and nothing changes; mode 107 skips this test.
                if (( fromwhere == 106 ||
                        fromwhere == 109)
                        && RelationUtils.getSingleTon().getUserOrgId()==data.getUserOrgId()){
                    Toast.makeText(context,"无法选择自己" ,0).show() ;
                }else {
                    // The bean flag, the DAO entry (mode 107 only) and the checkbox are updated
                    // together, so a later rebind of this row shows the same state.
                    data.setChecked(isNowChecked);
                    if (isNowChecked) {
                        if ( fromwhere ==107){
                            selectPersonDao.addPerson(""+data.getUserOrgId());
                        }
                        holder.scb.setChecked(true);
                    }else {
                        if ( fromwhere ==107){
                            selectPersonDao.removePerson(""+data.getUserOrgId());
                        }
                        holder.scb.setChecked(false);
                    }
                }

            }
        });
    
        
        
        return v;
    }
}
