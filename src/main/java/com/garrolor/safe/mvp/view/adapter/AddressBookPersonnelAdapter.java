/*
 * Lists people in a RecyclerView with each person's name, department name and avatar. The avatar
 * is loaded with Glide from a fixed upload prefix joined to the avatar path. The item layout's
 * head background is saved from the first inflated row so it can be restored on rows without an
 * avatar. Clicks and long presses go to an optional OnItemClickLitener.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.bean.DeptAndPersonBean;

import java.util.List;

/**
 * 通讯录 - 人员的adapter
 */

public class AddressBookPersonnelAdapter extends RecyclerView.Adapter<AddressBookPersonnelViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private List<DeptAndPersonBean.PersonsBean> models;
    /**
     * Shared template of the layout's head background; each row gets its own copy through
     * newDrawable, so rows do not share one drawable.
     */
    private Drawable.ConstantState defaultHeadBackground;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public AddressBookPersonnelAdapter(Context context, List<DeptAndPersonBean.PersonsBean> model) {
        this.mContext = context;
        models = model;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public AddressBookPersonnelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化自己的Item
        View view = layoutInflater.inflate(R.layout.item_address_book_personnel, parent, false);
        AddressBookPersonnelViewHolder viewHolder = new AddressBookPersonnelViewHolder(view);
        // Captured once, from the first holder whose head view has a background; later holders
        // reuse the saved state.
        if (defaultHeadBackground == null && viewHolder.imHead.getBackground() != null) {
            defaultHeadBackground = viewHolder.imHead.getBackground().getConstantState();
        }
        return viewHolder;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(AddressBookPersonnelViewHolder holder, final int position) {
        //加载数据
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position at click time; the long-press handler
                    // reports the position captured at bind and returns false, so a click follows
                    // on release.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(v, position);
                    return false;
                }
            });
        }
        holder.tvName.setText(models.get(position).getName());
        holder.tvDept.setText(models.get(position).getDepartmentName());
        // A non-empty avatar clears the background so only the loaded picture shows; a null or
        // empty one restores the default, which also resets recycled rows.
        if (models.get(position).getAvatar() != null && !models.get(position).getAvatar().equals("")) {
            holder.imHead.setBackground(null);
        } else {
            holder.imHead.setBackground(defaultHeadBackground == null ? null : defaultHeadBackground.newDrawable());
        }
        // Runs on every bind, including rows without an avatar, so it replaces any picture a
        // recycled row still showed.
        Glide
                .with(mContext)
                .load( CommonConstancts.AZB_FILE_UPLOAD + models.get(position).getAvatar())
                .into(holder.imHead);

    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }
}
