/*
 * Shows a list of image paths in a grid where each cell can be opened full-screen or deleted. A
 * long press marks a cell in mapStatus and shows its delete icon. Tapping that icon removes the
 * path from list and calls upData, which resets every mark and refreshes the grid. A plain tap
 * either clears an existing mark or starts ImagePagerActivity with all paths and the tapped index.
 * Listeners are set again on each getView because a recycled cell can stand for a different
 * position.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class NewQuickPhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<String> list;
	/**
	 * Maps a position to whether its delete icon is shown; a position with no entry counts as
	 * unmarked.
	 */
	private HashMap<Integer, Boolean> mapStatus = new HashMap<Integer, Boolean>();

	public NewQuickPhotoAdapter(Context context) {
		super();
		this.context = context;
		this.list = new ArrayList<String>();
		inflater = LayoutInflater.from(context);
	}

	public NewQuickPhotoAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Keeps the given list object itself and gives each index a false mark. Example: deleting
	 * index 1 of three paths leaves two, and the rebuilt map holds 0 and 1, both false, so no mark
	 * stays on a shifted position.
	 */
	public void upData(List<String> par) {
		list = par;
		mapStatus = null;
		mapStatus = new HashMap<Integer, Boolean>();
		for (int i = 0; i < par.size(); i++) {
			mapStatus.put(i, false);
		}
		notifyDataSetChanged();
	}

	public List<String> getList() {
		return list;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_view, null);
			hoder = new ViewHoder();
			hoder.images = (ImageView) convertView.findViewById(R.id.item_iv);
			hoder.images_delete = (ImageView) convertView.findViewById(R.id.item_iv_delete);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		Object object = list.get(position);
			String path = (String) object;
			x.image().bind(hoder.images, path);
			hoder.images.setVisibility(View.VISIBLE);
			// Boolean.TRUE.equals treats a missing entry as false. This matters after the
			// two-argument constructor, which never fills mapStatus.
			hoder.images_delete.setVisibility(Boolean.TRUE.equals(mapStatus.get(position)) ? View.VISIBLE : View.GONE);

		hoder.images.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Recording the mark keeps the icon visible when this cell is rebound later.
				mapStatus.put(position, true);
				hoder.images_delete.setVisibility(View.VISIBLE);
				return true;
			}
		});
		hoder.images_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object object = list.get(position);
				hoder.images_delete.setVisibility(View.GONE);
				if (object instanceof String) {
					list.remove(position);
					upData(list);
				}
			}
		});
		hoder.images.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the delete icon is showing, a tap only hides it and clears the mark, so the
				// pager opens only from an unmarked cell.
				if (Boolean.TRUE.equals(mapStatus.get(position))) {
					hoder.images_delete.setVisibility(View.GONE);
					mapStatus.put(position, false);
				} else {
					Object object = list.get(position);
					int len = list.size();
					if (object instanceof String) {
						String[] urls = new String[list.size()];
						for (int i = 0; i < len; i++) {
							String url = list.get(i);
							urls[i] = url;
						}
						Intent intent = new Intent(context, ImagePagerActivity.class);
						intent.putExtra("image_urls", urls);
						intent.putExtra("image_index", position);
						context.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	class ViewHoder {
		public ImageView images;
		public ImageView images_delete;
	}
}
