/*
 * Lists contacts, showing each one's avatar, name, post and phone, each text prefixed with a label
 * from string resources. getView inflates item2 only when no recycled view is given and keeps the
 * child views in a ButterKnife-bound holder. Each bind then resets the text sizes and contents and
 * rewires the phone icon to open a dialog for this row's contact. Glide loads the avatar from the
 * head-image field.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.circleimage.CircleImageView;

import java.util.List;

/**
 * 单位职务电话
 *
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ContactsChildBean> list;

    public SearchAdapter(Context context, List<ContactsChildBean> list) {
        this.context = context;
        this.list = list;

        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //判断是否缓存
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener created below captures this row's contact; the listener is
        // replaced on every bind, so a recycled view always acts on the current row.
        final ContactsChildBean Info = list.get(position);
        //给各个字段赋值
        holder.itemName.setTextSize(14f);
        holder.itemPostion.setTextSize(14f);
        holder.itemTel.setTextSize(14f);


        holder.itemName.setText(context.getString(R.string.name) + Info.getUsername());
        holder.itemPostion.setText(context.getString(R.string.post) + Info.getPostname());
        holder.itemTel.setText(context.getString(R.string.phone) + Info.getPhone());
        holder.imageTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNumber = Info.getPhone();
                // An empty or null phone number shows a toast instead of opening the dialog.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    MyListDialog.showPhoneDialog(SearchAdapter.this.context, phoneNumber);
                } else {
                    Toast.makeText(context, context.getString(R.string.number_can_not_be_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // With no head-image value, an empty string is loaded in place of a path; otherwise only
        // the first entry that RequestUtils.getImages returns for the field is used. The same
        // drawable serves as both placeholder and error image.
        Glide.with(context).load(TextUtils.isEmpty(Info.getHeadimages()) ? "" : RequestUtils.getImages(Info.getHeadimages()).get(0)).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.ivImgtouxiang);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_imgtouxiang)
        CircleImageView ivImgtouxiang;
        @BindView(R.id.image_telephone)
        ImageView imageTelephone;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_postion)
        TextView itemPostion;
        @BindView(R.id.item_tel)
        TextView itemTel;

        /**
         * This holder extends no view-holder class; ButterKnife.bind fills the annotated fields
         * from the row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
