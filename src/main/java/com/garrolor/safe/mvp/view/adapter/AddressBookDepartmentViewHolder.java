/*
 * Looks up the department row's SDSimpleSetItemView once per inflated row, so each bind only sets
 * its title and arrow without searching the view tree.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.view.SDSimpleSetItemView;

/**
 * 通讯录 部门 - 的ViewHolder
 */

class AddressBookDepartmentViewHolder extends RecyclerView.ViewHolder {
    SDSimpleSetItemView abItem;

    public AddressBookDepartmentViewHolder(View itemView) {
        super(itemView);
        abItem = (SDSimpleSetItemView) itemView.findViewById(R.id.iv_address_book_item);
    }
}
