/*
 * Holds the avatar, name and department views of one personnel row, looked up once when the row is
 * inflated so each bind can set them directly.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.view.circleimage.CircleImageView;

/**
 * 通讯录 人员 - 的ViewHolder
 */

class AddressBookPersonnelViewHolder extends RecyclerView.ViewHolder {
    CircleImageView imHead;// 头像
    TextView tvName;// 姓名
    TextView tvDept;// 部门

    public AddressBookPersonnelViewHolder(View itemView) {
        super(itemView);
        imHead = (CircleImageView) itemView.findViewById(R.id.im_abp_head);
        tvName = (TextView) itemView.findViewById(R.id.tv_abp_name);
        tvDept = (TextView) itemView.findViewById(R.id.tv_abp_department);
    }
}
