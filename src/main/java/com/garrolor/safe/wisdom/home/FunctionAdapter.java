/*
 * Binds each FunctionBean group to one row: its title, an edit link visible only on the first row,
 * and a four-column grid whose adapter gets the group's sub-items and the latest CountBean. update
 * stores a new CountBean and redraws every row, so every grid is rebuilt with it; before the first
 * update the grids receive null. The edit link's listener is set once per holder when it is
 * created, and its visibility is reset on each bind because holders move between positions.
 */
package com.garrolor.safe.wisdom.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.MyFunctionActivity;
import com.garrolor.safe.newmodulemodel.CountBean;

import java.util.List;

/**
 * The function list grouped: each row is a group title over a grid of its functions, the grid
 * drawn by FunctionCustomAdapter (icon, pending count and the screen each tile opens). The first
 * group, 常用功能, offers 编辑: the editor of the usual functions.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.GroupHolder> {
    private Context context;
    /**
     * Raw FunctionBean; each group's sub-items are cast to FuctionBean at bind time. A null list
     * gives zero rows.
     */
    private List<FunctionBean> list;
    /**
     * Null until update is first called; passed as it is to every new grid adapter.
     */
    private CountBean countBean;

    public FunctionAdapter(Context context, List<FunctionBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * New pending counts: every grid is rebuilt with them.
     */
    public void update(CountBean countBean) {
        this.countBean = countBean;
        notifyDataSetChanged();
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupHolder holder = new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_function_group, parent, false));
        // Set here rather than in bind, so one listener serves the holder for its life; it would
        // open MyFunctionActivity from any row, but only row 0 shows the link.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyFunctionActivity.class));
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(GroupHolder holder, int position) {
        FunctionBean group = list.get(position);
        // String.valueOf turns a null title into the text "null" instead of failing.
        holder.tvGroup.setText(String.valueOf(group.getGroupItem()));
        // Set both ways because a holder first bound at row 0 and reused elsewhere would otherwise
        // keep the link showing.
        holder.tvEdit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The cast is not checked at run time, so items of another type surface as a
        // ClassCastException only where an element is used as a FuctionBean.
        List<FuctionBean> items = (List<FuctionBean>) group.getSubItems();
        // A new grid adapter on every bind, so each grid takes the countBean current at that
        // moment.
        holder.reFunction.setAdapter(new FunctionCustomAdapter(context, items, countBean));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView tvGroup;
        TextView tvEdit;
        RecyclerView reFunction;

        GroupHolder(View view) {
            super(view);
            tvGroup = (TextView) view.findViewById(R.id.tv_group);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            reFunction = (RecyclerView) view.findViewById(R.id.re_function);
            // Four tiles per grid row; the layout manager is set once per holder and kept across
            // the adapters set in each bind.
            reFunction.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            // Nested scrolling off so the inner grid does not take over the outer list's scroll.
            reFunction.setNestedScrollingEnabled(false);
        }
    }
}
