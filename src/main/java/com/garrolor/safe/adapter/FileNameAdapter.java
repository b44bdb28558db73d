/*
 * Shows a list of plain strings, one per row of item_file_name, by setting each string as the text
 * of the row's single TextView. A recycled row gets its holder back from the view tag instead of
 * looking the view up again.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;

public class FileNameAdapter extends YBaseAdapter<String> {



    public FileNameAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_name, parent, false);
            holder = new ViewHolder();
            holder.tv_sort_name = (TextView) convertView.findViewById(R.id.tv_sort_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string at this position is shown exactly as stored.
        String sortPopupBean = itemList.get(position);
        holder.tv_sort_name.setText(sortPopupBean);
        return convertView;
    }
    static class ViewHolder {
        TextView tv_sort_name;
    }

}
