/*
 * Shows each string of the inherited itemList as a one-line text row in the item_list_pop_save
 * layout, using the inflater that YBaseAdapter provides.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;

public class SavePopupAdapter extends YBaseAdapter<String> {

    public SavePopupAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates against the parent with attachToRoot false, so the row gets the parent's layout
     * params while the list attaches it; recycled rows reuse the tagged holder and only the text
     * changes.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            //重用ListView条目view
            view = inflater.inflate(R.layout.item_list_pop_save, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_sort_name = (TextView) view.findViewById(R.id.tv_sort_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String sortPopupBean = itemList.get(i);


        //设置名字
        holder.tv_sort_name.setText(sortPopupBean);
        return view;
    }


    static class ViewHolder {
        TextView tv_sort_name;
    }
}
