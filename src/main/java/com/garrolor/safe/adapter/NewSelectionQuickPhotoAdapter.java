/*
 * Manages a grid of at most five picked photo paths followed by an add tile. Photo cells work as
 * in NewQuickPhotoAdapter: a long press shows a delete icon, tapping it removes the path from the
 * caller's list and calls upData, and a plain tap opens ImagePagerActivity. The add tile opens a
 * SortPopupWindow offering camera or album. Both choices start work through the host activity, and
 * the camera path is kept in the static picPath for getPicPath. upData must run before photo cells
 * are bound, because it creates mapStatus.
 */
package com.garrolor.safe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.util.TakePhotoUtils;
import com.garrolor.safe.view.SortPopupWindow;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.x;

/**
 * 添加，删除图片
 */
public class NewSelectionQuickPhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<String> list;
	private HashMap<Integer, Boolean> mapStatus;
	/**
	 * Static, so the last path from TakePhotoUtils.take_photo is shared by every instance and
	 * stays until the next capture overwrites it.
	 */
	public static String picPath = "";
	private Activity activity;

	public NewSelectionQuickPhotoAdapter(Context context) {
		super();
		this.context = context;
	}

	public NewSelectionQuickPhotoAdapter(Context context, Activity activity, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		// upData reads list.size(), so this constructor needs a non-null list. It also creates
		// mapStatus with a false entry for each path.
		upData(list);
	}

	public int getCount() {
		// Adds one cell for the add tile until five paths exist. Example: 3 paths give 4 cells,
		// with positions 0 to 2 as photos and 3 as the add tile; 5 paths give 5 cells and no tile;
		// a null list gives 1.
		return list == null ? 1 : list.size() == 5 ? list.size() : list.size() + 1;
	}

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

		// Positions below list.size() are photo cells and get the same long-press, delete and open
		// handlers as in NewQuickPhotoAdapter.
		if (list != null && position < list.size()) {
			Object object = list.get(position);
			String path = (String) object;
			x.image().bind(hoder.images, path);
			hoder.images.setVisibility(View.VISIBLE);
			hoder.images_delete.setVisibility(Boolean.TRUE.equals(mapStatus.get(position)) ? View.VISIBLE : View.GONE);

			hoder.images.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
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
					if (mapStatus.get(position)) {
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
		} else if (position == 5) {
			hoder.images.setVisibility(View.GONE);
		} else {
			// The add tile may reuse a view last shown as a photo, so the delete icon, its click
			// listener and the long-press listener are cleared to keep them off this cell.
			hoder.images.setImageResource(R.drawable.usual_ic_add_photo);
			hoder.images_delete.setVisibility(View.GONE);
			hoder.images_delete.setOnClickListener(null);
			hoder.images.setOnLongClickListener(null);
			hoder.images.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showBotomPopChoice(hoder.images);
				}
			});
		}

		return convertView;
	}

	/**
	 * Builds a two-entry popup anchored at the add tile and titled with the select string. Index 0
	 * of its list means camera and index 1 means album.
	 */
	private void showBotomPopChoice(View iv) {
		List<String> sortTitles = new ArrayList<String>();
		sortTitles.add(context.getString(R.string.take_photos));
		sortTitles.add(context.getString(R.string.album));

		final SortPopupWindow sortPopupWindow = new SortPopupWindow(context, iv, sortTitles);
		sortPopupWindow.changeTitle(context.getString(R.string.select));
		sortPopupWindow.show();

		/**
		 * 动态拍照
		 */
		ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
		lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					// Both choices return without hiding the popup when list already holds five
					// paths.
					if (list.size() >= 5) {
						return;
					}
					// The returned path is kept in picPath, where getPicPath reads it.
					picPath = TakePhotoUtils.take_photo(activity);
				} else if (position == 1) {
					if (list.size() >= 5) {
						return;
					}
					// The album picker is told to allow at most five photos under KEY_MAX_PHOTOS.
					// Its result goes to the host activity's onActivityResult with request code
					// 10011.
					Intent intent = new Intent("com.saferspecal.intent.PHOTO_SELECTER");
					int REQUEST_CODE = 10011;
					int maxPhotos = 5;
					intent.putExtra("KEY_MAX_PHOTOS", maxPhotos);
					activity.startActivityForResult(intent, REQUEST_CODE);
				}
				sortPopupWindow.hide();
			}
		});
	}

	class ViewHoder {
		public ImageView images;
		public ImageView images_delete;
	}

	public String getPicPath() {
		return picPath;
	}
}
