package com.garrolor.safe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具。
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG under a new time-stamped name and returns its path, or null if
     * it could not be written. The file goes to the app's own picture folder, or to the shared
     * Pictures folder when album is true.
     */
    public static String getsavePhotoPath(Context context, Bitmap bitmap, boolean album) {
        File dir = album ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
