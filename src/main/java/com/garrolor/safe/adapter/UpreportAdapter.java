/*
 * Shows a list of plain strings, one per row, each in the tv_orgnization text view of the
 * item_least_easy layout, and reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseAdapter;

import java.util.ArrayList;

public class UpreportAdapter extends YBaseAdapter<String> {
	public UpreportAdapter(Context context) {
		super(context);
	}

	public UpreportAdapter(Context context, ArrayList<String> itemlist) {
		super(context);
		// Takes the caller's list object itself as the item list rather than a copy, so the caller
		// and the adapter share it.
		this.itemList = itemlist;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_least_easy, parent,
					false);
			holder = new ViewHolder();
			holder.tv_orgnization = (TextView) convertView
					.findViewById(R.id.tv_orgnization);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_orgnization.setText(itemList.get(position));

		return convertView;
	}

	static class ViewHolder {
		TextView tv_orgnization;
	}
}
