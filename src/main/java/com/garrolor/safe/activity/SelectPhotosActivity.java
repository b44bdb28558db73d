/*
 * Lets the user pick images from the device's external image store in a checkbox grid and returns
 * their file paths to the caller. onCreate reads the selection limit and grid view, sets up the
 * toolbar, then loads every image path and binds the adapter. The adapter and the toolbar share
 * map_selceted: the adapter adds and removes paths as boxes are checked, and the toolbar's enter
 * item packs the keys into the result intent before finishing.
 */
package com.garrolor.safe.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrolor.safe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SelectPhotosActivity extends AppCompatActivity {
	public static final String ACTION_GET_PHOTO = "com.saferspecal.intent.PHOTO_SELECTER";
	public static final String KEY_PHOTOS = "KEY_PHOTOS";
	public static final String KEY_MAX_PHOTOS = "KEY_MAX_PHOTOS";
	public static final int REQUEST_PHOTOS = 10011;
	private Toolbar toolbar;
	/**
	 * Default limit of 5, replaced in initView by the KEY_MAX_PHOTOS extra, which also falls back
	 * to 5.
	 */
	private int max = 5;
	private GridView gv;
	private ArrayList<String> list = new ArrayList<>();
	private photosAdapter adapter;
	/**
	 * Used as a set of selected file paths; the values are always empty strings. Re-checking a
	 * path stores it once, and iteration order follows the HashMap, not the grid.
	 */
	private HashMap<String, String> map_selceted = new HashMap<>();
	private Toolbar.OnMenuItemClickListener click  = new Toolbar.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()){
                case R.id.enter:
					// With nothing selected no result is set, so the caller gets the platform
					// default for an activity finished without setResult (RESULT_CANCELED, no
					// data).
					if (map_selceted.size()>0){
						Intent data = new Intent(ACTION_GET_PHOTO);
						ArrayList<String> list = new ArrayList<>();
						Iterator iterator = map_selceted.keySet().iterator();
						while (iterator.hasNext()){
							list.add((String) iterator.next());
						}
						data.putStringArrayListExtra(KEY_PHOTOS,list);
						// REQUEST_PHOTOS (10011) is passed as the result code, so the caller must
						// compare resultCode against it rather than RESULT_OK.
						setResult(REQUEST_PHOTOS,data);
					}
                    finish();
					break;
            }
			return true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tu_ku_gridview);
		// initView must run before gridView, because gridView binds the adapter to gv, which
		// initView assigns.
		initView();
		headView();
		gridView();
	}

	private void headView(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setTitle(R.string.photos);
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		setSupportActionBar(toolbar);
		toolbar.setOnMenuItemClickListener(click);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.enter_menu,menu);
		return true;
	}

	private void initView(){
		max = getIntent().getIntExtra(KEY_MAX_PHOTOS,5);
		gv = (GridView) findViewById(R.id.photo_selecter_gv);
	}

	private void gridView(){
		list = getPhotos();
		adapter = new photosAdapter();
		gv.setAdapter(adapter);
	}

	private ArrayList<String> getPhotos(){
		String[] columns = new String[]{
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DISPLAY_NAME
		};
		// No selection or sort order is given, so the list is the reverse of the provider's
		// default order.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,columns,null,null,null);
		int photoIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		ArrayList<String> photo_list = new ArrayList<>();
		while (cursor.moveToNext()){
			photo_list.add(cursor.getString(photoIndex));
		}
		cursor.close();
		Collections.reverse(photo_list);
		return photo_list;
	}

	class photosAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CheckBox cb;
			ImageView iv;
			// Recycled rows are reused, so the image, checked state and listeners are rebound
			// below on every call.
			if (convertView == null){
				convertView = LayoutInflater.from(SelectPhotosActivity.this).inflate(R.layout.photo_selecter_item,null);
			}
			iv = (ImageView) convertView.findViewById(R.id.photo_selecter_item_iv);
			cb = (CheckBox) convertView.findViewById(R.id.photo_selecter_item_cb);
			ImageOptions imageOptions = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setLoadingDrawableId(R.drawable.usual_loading)
					.setUseMemCache(true)
					.setFailureDrawableId(R.drawable.usual_load_error)
					.build();
			// The callbacks do nothing; loading and failure states come from the drawables set in
			// imageOptions.
			x.image().bind(iv,"file:///" + list.get(position),imageOptions,new Callback.CommonCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable result) {
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {

				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
			// Detaches the old listener, which was bound to the row's previous position, so
			// setting the checked state for this position cannot add or remove the wrong path.
			cb.setOnCheckedChangeListener(null);
			if (map_selceted.get(list.get(position)) != null){
				cb.setChecked(true);
			}else {
				cb.setChecked(false);
			}
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
                        // With max 5 and five paths already selected, a sixth check falls to the
                        // else branch, which unchecks the box and shows the limit toast.
                        if (map_selceted.size() < max){
							map_selceted.put(list.get(position), "");
						}else {
							// The listener is removed while the box is reverted, so the revert
							// does not run this listener again.
							cb.setOnCheckedChangeListener(null);
							cb.setChecked(false);
							cb.setOnCheckedChangeListener(this);
							Toast.makeText(getApplicationContext(), "最多选择" + max + "张图片", Toast.LENGTH_LONG).show();
						}
					} else {
							map_selceted.remove(list.get(position));
					}
				}
			});
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the image toggles the checkbox, so it goes through the same listener
					// and the same limit check.
					cb.setChecked(!cb.isChecked());
				}
			});
			return convertView;
		}
	}
}
