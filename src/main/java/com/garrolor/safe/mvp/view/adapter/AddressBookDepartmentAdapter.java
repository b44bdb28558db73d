/*
 * Lists departments in a RecyclerView, binding each AddressBookDepartmentBean's name into an
 * SDSimpleSetItemView row with a right arrow. Clicks and long presses are forwarded to an optional
 * OnItemClickLitener together with the row's position.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.AddressBookDepartmentBean;

import java.util.List;

/**
 * 通讯录 - 部门的adapter
 */

public class AddressBookDepartmentAdapter extends RecyclerView.Adapter<AddressBookDepartmentViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Held by reference from the constructor; a null list shows zero rows, and each bind reads the
     * row at its position from it.
     */
    private List<AddressBookDepartmentBean> models;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public AddressBookDepartmentAdapter(Context context, List<AddressBookDepartmentBean> model) {
        this.mContext = context;
        models = model;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public AddressBookDepartmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化自己的Item
        View view = layoutInflater.inflate(R.layout.item_address_book_department, parent, false);
        AddressBookDepartmentViewHolder viewHolder = new AddressBookDepartmentViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(AddressBookDepartmentViewHolder holder, final int position) {
        //加载数据
        if (mOnItemClickLitener != null) {

            // Listeners are attached only if a callback is already set when the row binds; a
            // callback set later reaches existing rows only once they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time rather than the position it
                    // was bound with.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(v, position);
                    // Returning false leaves the long press unconsumed, so the view's click
                    // listener also runs when the press is released.
                    return false;
                }
            });
        }
        holder.abItem.setTitleText(models.get(position).getName());
        holder.abItem.setTitleImageArrowRight(R.drawable.list_arrow);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }
}
