/*
 * Shows the inherited list of strings one per row, keeping each row's text view in a ViewHolder
 * tag, and serves as the SlideCutListView remove callback. removeItem deletes from the same
 * itemList that getView reads, then notifies so the list redraws without the row.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.view.SlideCutListView;

/**
 * The save popup's rows in a SlideCutListView: the same single-line rows as SavePopupAdapter, and
 * a row swiped away is dropped from the list.
 */
public class SavePopupAdapter_SwipeDelete extends YBaseAdapter<String> implements SlideCutListView.RemoveListener {

    public SavePopupAdapter_SwipeDelete(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_pop_save, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_sort_name = (TextView) view.findViewById(R.id.tv_sort_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_sort_name.setText(itemList.get(i));
        return view;
    }

    @Override
    public void removeItem(int position) {
        // The position must be inside itemList; later items shift down, so removing index 1 from
        // a, b, c leaves a, c with c now at index 1.
        itemList.remove(position);
        // Notifying makes the list read the smaller count and rebind the rows that shifted.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv_sort_name;
    }
}
