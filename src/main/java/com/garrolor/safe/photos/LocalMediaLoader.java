/*
 * Queries the media store through a support CursorLoader for JPEG and PNG pictures, newest first,
 * and hands the grouped folders to a listener. loadAllImage registers the loader under the id
 * type. When the cursor arrives, group walks it once, drops rows whose file is gone, and files
 * each picture under its parent folder. Rows come newest first and the map keeps insertion order,
 * so both the folder list and each folder's pictures stay newest first.
 */
package com.garrolor.safe.photos;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's JPEG and PNG pictures from the media store and groups them by folder. The
 * folders come in the order of their newest picture, so the folder used last comes first.
 */
public class LocalMediaLoader {

    public static final int TYPE_IMAGE = 1;
    /**
     * Order matters here, because group reads the path as entry 0 and the date added as entry 2.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    private final FragmentActivity activity;
    private final int type;

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    public LocalMediaLoader(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void loadAllImage(final LocalMediaLoadListener imageLoadListener) {
        // A CursorLoader watches the media store and loads again when it changes, so one call here
        // can call loadComplete more than once.
        activity.getSupportLoaderManager().initLoader(type, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                imageLoadListener.loadComplete(group(data));
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    private static List<LocalMediaFolder> group(Cursor data) {
        Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        if (data != null && data.moveToFirst()) {
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                // Rows without a path, whose file is no longer on disk, or that have no parent
                // folder are skipped and create no folder entry.
                if (!file.exists() || file.getParentFile() == null) {
                    continue;
                }
                long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                File dir = file.getParentFile();
                LocalMediaFolder folder = folders.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    folder.setName(dir.getName());
                    folder.setPath(dir.getAbsolutePath());
                    // The first row seen for a folder is its newest picture, so that picture
                    // becomes the folder's first image.
                    folder.setFirstImagePath(path);
                    folders.put(dir.getAbsolutePath(), folder);
                }
                folder.getImages().add(new LocalMedia(path, dateTime, 0));
            } while (data.moveToNext());
        }
        // Copies the folders out in insertion order; a null or empty cursor gives an empty list.
        return new ArrayList<>(folders.values());
    }
}
