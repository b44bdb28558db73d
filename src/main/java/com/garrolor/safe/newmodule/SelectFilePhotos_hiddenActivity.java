/*
 * onCreate reads the limit and sets up the toolbar and folder list. It loads at once if read
 * permission is granted, or requests it. A grant loads the folders, and a denial shows the empty
 * text. Loading fills the shared folders list that FolderAdapter and the tap handler both index. A
 * tap starts the picture screen for a result. onActivityResult forwards a result only when both
 * the request code and the result code equal REQUEST_PHOTOS and data is present. Any other return
 * keeps this screen open to choose another folder.
 */
package com.garrolor.safe.newmodule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMediaFolder;
import com.garrolor.safe.photos.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the photo picker: the device's picture folders. A folder opens
 * SelectPhotos_hiddenActivity on its pictures with the same KEY_MAX_PHOTOS limit (5 when none is
 * given); the pictures chosen there come back to the caller unchanged, with result code
 * REQUEST_PHOTOS (10011) and the list under KEY_PHOTOS.
 */
public class SelectFilePhotos_hiddenActivity extends AppCompatActivity {

    /**
     * Taken from SelectPhotos_hiddenActivity, so both screens share the extra keys and the result
     * code.
     */
    public static final String KEY_PHOTOS = SelectPhotos_hiddenActivity.KEY_PHOTOS;
    public static final String KEY_MAX_PHOTOS = SelectPhotos_hiddenActivity.KEY_MAX_PHOTOS;
    public static final int REQUEST_PHOTOS = SelectPhotos_hiddenActivity.REQUEST_PHOTOS;
    /**
     * Request code for the permission prompt only, separate from REQUEST_PHOTOS.
     */
    private static final int READ_EXTERNAL_STORAGE = 1;

    /**
     * Final and refilled in place, so the adapter, which reads this same list, sees the new
     * folders.
     */
    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private FolderAdapter adapter;
    private TextView tvEmpty;
    /**
     * Passed on unchanged to each folder's picture screen.
     */
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file_photos);
        max = getIntent().getIntExtra(KEY_MAX_PHOTOS, 5);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.photos);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        ListView lvFolders = (ListView) findViewById(R.id.lv_folders);
        adapter = new FolderAdapter();
        lvFolders.setAdapter(adapter);
        lvFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectFilePhotos_hiddenActivity.this, SelectPhotos_hiddenActivity.class);
                // position indexes the same list the adapter shows, so the tapped row and its
                // folder match.
                intent.putExtra("filePath", folders.get(position).getPath());
                intent.putExtra(KEY_MAX_PHOTOS, max);
                startActivityForResult(intent, REQUEST_PHOTOS);
            }
        });
        // Already granted means loading starts now. Otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE);
        }
    }

    private void loadFolders() {
        new LocalMediaLoader(this, LocalMediaLoader.TYPE_IMAGE).loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> list) {
                // Clearing first stops a repeated load from listing folders twice.
                folders.clear();
                folders.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty text shows only when the device has no picture folders.
                tvEmpty.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_STORAGE) {
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFolders();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picture screen fails this check, and the folder list stays open.
        if (requestCode == REQUEST_PHOTOS && resultCode == REQUEST_PHOTOS && data != null) {
            // Passes the child's Intent on as it is, so KEY_PHOTOS reaches the caller untouched.
            setResult(REQUEST_PHOTOS, data);
            finish();
        }
    }

    private class FolderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_folder, parent, false);
            }
            LocalMediaFolder folder = folders.get(position);
            ((TextView) convertView.findViewById(R.id.tv_folder_name)).setText(folder.getName());
            ((TextView) convertView.findViewById(R.id.tv_folder_num)).setText("(" + folder.getImageNum() + ")");
            // The folder's first picture serves as its cover, cropped to fill the thumbnail.
            Glide.with(SelectFilePhotos_hiddenActivity.this).load(folder.getFirstImagePath()).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.iv_folder));
            return convertView;
        }
    }
}
