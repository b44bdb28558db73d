/*
 * Builds a mixed list of the images and videos that MediaStore records under the mydao folder of
 * external storage, and shows it in a ListView. A background xUtils task runs initImage and then
 * initVideo, which both append to the shared list and tag each row with state "0" for an image or
 * "1" for a video. The task then sorts the list by date added. Back on the UI thread, onSuccess
 * collects the image paths into listPaths in that sorted order. A tap on an image opens
 * ImagePagerActivity at that image, and a tap on a video hands its file to a viewer app.
 */
package com.garrolor.safe.wisdom.site.video.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.ImagePagerActivity;
import com.garrolor.safe.wisdom.site.video.adapter.AlbumAdapter;
import com.garrolor.safe.wisdom.site.video.bean.AlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.common.task.AbsTask;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class AlbumFragment extends SupportFragment {
    @BindView(R.id.lv_album)
    ListView lvAlbum;
    private String path;
    private AlbumBean bean = null;
    /**
     * Written by the background task and read by onSuccess and the click listener; it is also the
     * list the adapter shows.
     */
    private List<AlbumBean> list;
    /**
     * Holds only the image paths, in the same order as list, so the pager gets images alone.
     */
    private List<String> listPaths;
    private AlbumAdapter adapter;

    public static AlbumFragment newInstance() {
        Bundle args = new Bundle();

        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        list = new ArrayList<>();
        listPaths = new ArrayList<>();
        // The queries and the sort run off the main thread; if any exception is thrown,
        // doBackground returns null, and onSuccess then shows an error toast instead of a list.
        x.task().start(new AbsTask<List<AlbumBean>>() {
            @Override
            protected List<AlbumBean> doBackground() throws Throwable {
                try {
                    initImage();
                    initVideo();
                    // DATE_ADDED is compared as an integer, so "200" sorts before "1500", whereas
                    // plain string order would put "1500" first. A non-numeric value makes
                    // Integer.valueOf throw, which reaches the catch. Collections.sort is stable,
                    // so an image and a video with equal dates keep the image first, because
                    // initImage runs first.
                    Collections.sort(list, new Comparator<AlbumBean>() {
                        @Override
                        public int compare(AlbumBean o1, AlbumBean o2) {
                            return Integer.valueOf(o1.getDATE_ADDED()).compareTo(Integer.valueOf(o2.getDATE_ADDED()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return list;
            }

            @Override
            protected void onSuccess(List<AlbumBean> result) {
                if (result != null) {
                    if (adapter == null) {
                        adapter = new AlbumAdapter(getActivity(), list);
                    }
                    // For list = [image A, video V, image B], listPaths becomes [A, B], so image
                    // B, at list position 2, has pager index 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getState().equals("0")) {
                            listPaths.add(list.get(i).getDATA());
                        }

                    }
                    lvAlbum.setAdapter(adapter);
                } else {
                    Toast.makeText(getActivity(), "查询出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {

            }
        });

        lvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // State "0" is the tag that initImage gives image rows; any other row is handled
                // as a video.
                if (list.get(position).getState() == "0") {
                    // position counts videos too; find the image's place among the image paths
                    int index = listPaths.indexOf(list.get(position).getDATA());
                    Object imageUrls = listPaths.get(index);
                    int len = listPaths.size();
                    if (imageUrls instanceof String) { // 本地文件
                        // The pager receives the whole image list as a String array, together with
                        // the start index, so the user can swipe to neighbouring images.
                        String[] str = new String[listPaths.size()];
                        for (int i = 0; i < len; i++) {
                            str[i] = listPaths.get(i);
                        }
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putExtra("isFromNet", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("image_urls", str);
                        intent.putExtra("image_index", index);
                        getActivity().startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String path = list.get(position).getDATA();
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                }
            }
        });

    }

    private void initVideo() {
        // The selection below matches every path that starts with this folder, including files in
        // its subfolders.
        path = Environment.getExternalStorageDirectory() + "/mydao/";
        // The order of this projection fixes the getString indexes below: 0 is _ID, 1 is
        // DISPLAY_NAME, 2 is DATA and 3 is DATE_ADDED.
        String[] str = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED};

        String selection = MediaStore.Video.Media.DATA + " like ?";
        String[] selectionArgs = {path + "%"};

        // The DATE_MODIFIED DESC order only sets the order in which rows are appended, because the
        // caller re-sorts the whole list by date added.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, str, selection, selectionArgs, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        try {
        while (cursor.moveToNext()) {
            // The shared bean field is given a new object for each row and cleared after the add,
            // so each row gets its own AlbumBean.
            bean = new AlbumBean();
            bean.set_ID(cursor.getString(0));
            bean.setDISPLAY_NAME(cursor.getString(1));
            bean.setDATA(cursor.getString(2));
            bean.setDATE_ADDED(cursor.getString(3));
            bean.setState("1");
            LogUtil.e("视频：" + cursor.getString(0));
            LogUtil.e(cursor.getString(1));
            LogUtil.e(cursor.getString(2));
            LogUtil.e(cursor.getString(3));
            list.add(bean);
            bean = null;
        }
        } finally {
            cursor.close();
        }
    }

    private void initImage() {
        path = Environment.getExternalStorageDirectory() + "/mydao/";
        List<String> data = new ArrayList<String>();
        //projection为定义需要检索的列
        String[] str = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED
        };

        String selection = MediaStore.Video.Media.DATA + " like ?";
        String[] selectionArgs = {path + "%"};
        // A null sort order leaves the rows in the provider's default order, which the later sort
        // replaces.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, str, selection, selectionArgs, null);//Cursor为查询结果的行对象
        try {
        while (cursor.moveToNext()) {
            bean = new AlbumBean();
            bean.set_ID(cursor.getString(0));
            bean.setDISPLAY_NAME(cursor.getString(1));
            bean.setDATA(cursor.getString(2));
            bean.setDATE_ADDED(cursor.getString(3));
            // State "0" marks the row as an image; both onSuccess and the click listener branch on
            // this tag.
            bean.setState("0");
            LogUtil.e("图片" + cursor.getString(0));
            LogUtil.e(cursor.getString(1));
            LogUtil.e(cursor.getString(2));
            LogUtil.e(cursor.getString(3));
            list.add(bean);
            bean = null;

        }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }
}
