/*
 * Lets the user tick up to a limit of JPEG or PNG images from the device media store and returns
 * the ticked ones to the calling screen. Only images whose containing folder equals the "filePath"
 * intent extra are shown. initView reads the extras and shows a progress dialog, headView wires
 * the toolbar, and initData starts a CursorLoader. The loader's cursor flows into gridView, which
 * reads EXIF GPS and date tags, builds LocalMedia items into listImages and installs
 * photosAdapter. The adapter keeps map_selceted (keyed by path, for checkbox state) and
 * selectImages (the list returned) in step, and the toolbar's enter item sends selectImages back.
 */
package com.garrolor.safe.newmodule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPhotos_hiddenActivity extends AppCompatActivity {

    /**
     * Extra keys: KEY_PHOTOS carries the chosen list back to the caller, and KEY_MAX_PHOTOS is
     * read in initView as the selection limit.
     */
    public static final String KEY_PHOTOS = "KEY_PHOTOS";
    public static final String KEY_MAX_PHOTOS = "KEY_MAX_PHOTOS";
    /**
     * Used as the result code in setResult, so the caller must compare its resultCode against
     * 10011.
     */
    public static final int REQUEST_PHOTOS = 10011;
    /**
     * Selection limit checked against map_selceted.size(); initView overwrites it with the
     * KEY_MAX_PHOTOS extra, falling back to 5.
     */
    private int max = 5;
    private GridView gv;

    private photosAdapter adapter;
    //存储全部图片的List
    private List<LocalMedia> listImages = new ArrayList<>();
    //存储选中的图片的List
    private List<LocalMedia> selectImages = new ArrayList<>();
    //按路径记录选中状态
    private HashMap<String, String> map_selceted = new HashMap<>();

    /**
     * Folder that a row's parent path must equal exactly. initView replaces it with the "filePath"
     * extra; if that extra is absent it becomes null, String.equals(null) is false, and no image
     * is listed.
     */
    private String filePath = "";
    /**
     * gridView reads columns by index into this array (0 path, 1 name, 2 date added), and the
     * loader sorts on index 2, so the order of entries must stay as it is.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,  //显示的名字
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
    };

    /**
     * Shown in initView and dismissed only inside gridView.
     */
    private android.app.ProgressDialog dialog;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tu_ku_gridview);
        // initView must run first because gridView, called from the loader, needs gv, dialog and
        // filePath to be set.
        initView();
        headView();
        initData();
    }

    private void initData() {
        // Loader id 0; initLoader reuses an existing loader with that id, such as after a
        // configuration change, and its cursor arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Keeps rows whose mime_type is image/jpeg or image/png, newest DATE_ADDED first.
                CursorLoader cursorLoader = new CursorLoader(SelectPhotos_hiddenActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_PROJECTION, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                gridView(loader, cursor);
            }

            // Nothing keeps the cursor past gridView; only the LocalMedia objects built from it
            // are held, so there is nothing to release here.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }


    /**
     * Builds one LocalMedia per cursor row whose file exists and whose folder matches filePath,
     * appends them to listImages and installs a new adapter. Any exception dismisses the dialog
     * and shows a failure toast.
     */
    private void gridView(Loader<Cursor> loader, Cursor data) {
        try {
            List<LocalMedia> allImages = new ArrayList<>();
            if (data != null) {
                // These are declared outside the loop. If the EXIF read throws for a row, that row
                // gets null values. A tag that is absent yields null.
                String sLat = "";
                String sLon = "";
                String sLatR = "";
                String sLonR = "";
                String creatDateTime = "";
                // The count check stops the do-while from reading a row when the cursor is empty,
                // and moveToFirst is needed because a fresh cursor sits before its first row.
                int count = data.getCount();
                if (count > 0) {
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        try {
                            // Opening the file for EXIF can throw, for example when it can't be
                            // read; the catch below handles that per row so one bad file does not
                            // stop the loop.
                            ExifInterface mExif = new ExifInterface(path);
                            if (mExif != null) {
                                sLat = mExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                                sLon = mExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                                sLatR = mExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                                sLonR = mExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                                creatDateTime = mExif.getAttribute(ExifInterface.TAG_DATETIME);
                            }
                        } catch (Exception e) {
                            sLat = sLon = sLatR = sLonR = creatDateTime = null;
                        }
                        // Rows with an empty path, or whose file no longer exists on disk, are
                        // skipped.
                        if (!TextUtils.isEmpty(path)) {
                            //如果文件存在
                            if (new File(path).exists()) {

                                // The folder is the path with "/" + display name removed; for
                                // example "/sdcard/DCIM/a.jpg" with name "a.jpg" gives
                                // "/sdcard/DCIM". replace removes every occurrence of that text,
                                // not only the last one.
                                String cFilePath = path.replace("/" + name, "");

                                if (cFilePath.equals(filePath)) {
                                    long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                                    LocalMedia image = new LocalMedia(path, dateTime, 0);
                                    image.setPhotoAlbum(true);
                                    image.setsLat(sLat);
                                    image.setsLon(sLon);
                                    image.setsLatR(sLatR);
                                    image.setsLonR(sLonR);
                                    image.setDateTime(creatDateTime);


                                    allImages.add(image);
                                }

                            }
                        }
                    } while (data.moveToNext());
                }
                // The loading dialog is dismissed here on the non-null cursor path, or on error.
                dialog.dismiss();
                // Appends to the shared list that the adapter reads directly.
                listImages.addAll(allImages);
                adapter = new photosAdapter();
                gv.setAdapter(adapter);
            } else {
                ToastUtil.show("暂时无选择图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            ToastUtil.show("获取信息失败");
        }
    }


    /**
     * Handles only the enter item. With nothing ticked it finishes without calling setResult, so
     * the caller gets the default cancelled result. Every item click returns true.
     */
    private Toolbar.OnMenuItemClickListener click = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.enter:
                    if (map_selceted.size() > 0) {
                        Intent data = new Intent();
                        // selectImages is the ArrayList created at the field, so the cast to
                        // Serializable holds.
                        data.putExtra(KEY_PHOTOS, (Serializable) selectImages);
                        setResult(REQUEST_PHOTOS, data);
                    }
                    finish();
                    break;
            }
            return true;
        }
    };

    /**
     * Reads listImages directly; item id equals position.
     */
    class photosAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listImages.size();
        }

        @Override
        public Object getItem(int position) {
            return listImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses recycled rows and inflates a new one only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPhotos_hiddenActivity.this).inflate(R.layout.photo_selecter_item, null);
            }

            ImageView iv = (ImageView) convertView.findViewById(R.id.photo_selecter_item_iv);
            final CheckBox cb = (CheckBox) convertView.findViewById(R.id.photo_selecter_item_cb);

            LocalMedia media = listImages.get(position);

            Glide.with(SelectPhotos_hiddenActivity.this).load(media.getPath())
                    .placeholder(R.drawable.usual_loading)
                    .error(R.drawable.usual_load_error)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(iv);


            //先清空事件，再设定checkbox的状态
            cb.setOnCheckedChangeListener(null);

            //设定状态前，先看选中状态，比较特殊，他不能通过isSeleted来管理选中状态
            //只能通过这种其他形式来管理
            if (map_selceted.get(listImages.get(position).getPath()) != null) {
                cb.setChecked(true);
                // The LocalMedia flag is reset from map_selceted on every bind, so it always
                // mirrors the map.
                media.setChecked(true);
            } else {
                cb.setChecked(false);
                media.setChecked(false);
            }


            // A fresh listener per bind captures this row's position, and it is set only after the
            // checked state above so the programmatic setChecked calls don't trigger it.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    /**
                     * 这里有两个地方进行操作，一个是map，用来管理选中状态的显示
                     * 二个是list，是用来存储选中的图片
                     */
                    //先判读是选中还是取消操作
                    if (!isChecked) {
                        //取消操作

                        map_selceted.remove(listImages.get(position).getPath());

                        // The break is required because removing from selectImages while its
                        // for-each iterator keeps going would throw
                        // ConcurrentModificationException; only the first entry with that path is
                        // removed.
                        for (LocalMedia localMedia : selectImages) {
                            if (localMedia.getPath().equals(listImages.get(position).getPath())) {

                                selectImages.remove(localMedia);

                                break;
                            }

                        }
                    } else {
                        //选中操作

                        if (map_selceted.size() < max) {
                            // Only whether the key is present is ever read; the stored value is
                            // not used. With max 5, the first five ticks are stored and the sixth
                            // is reverted.
                            map_selceted.put(listImages.get(position).getPath(), "");

                            selectImages.add(listImages.get(position));

                        } else {
                            // Detaching the listener first keeps setChecked(false) from
                            // re-entering this callback; the same listener is then reattached.
                            cb.setOnCheckedChangeListener(null);
                            cb.setChecked(false);
                            cb.setOnCheckedChangeListener(this);


                            ToastUtil.show(getString(R.string.Can_add_up_to_5_pictures));

                        }
                    }
                }
            });


            //点击图片也切换选中状态
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image toggles the checkbox, which runs the listener above, so
                    // the same limit applies.
                    cb.setChecked(!cb.isChecked());
                }
            });

            return convertView;
        }
    }


    /**
     * Sets the toolbar as the support action bar so enter_menu from onCreateOptionsMenu appears
     * there; the navigation icon finishes without setting a result.
     */
    private void headView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setTitle(R.string.photos);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        //确定的操作
        toolbar.setOnMenuItemClickListener(click);
        //返回的操作
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Must run before initData; if KEY_MAX_PHOTOS is missing the limit stays 5.
     */
    private void initView() {
        filePath = getIntent().getStringExtra("filePath");
        max = getIntent().getIntExtra(KEY_MAX_PHOTOS, 5);
        gv = (GridView) findViewById(R.id.photo_selecter_gv);
        dialog = new android.app.ProgressDialog(this);
        dialog.setMessage("正在加载...");
        dialog.setIndeterminate(true);
        // Stays up until gridView dismisses it.
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.enter_menu, menu);
        return true;
    }
}
