package com.garrolor.safe.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具类: saving, rotating and shrinking photos before upload.
 */
public class BitmapUtils {

    /** Longest side, in pixels, of a photo sent to the server. */
    public static final int UPLOAD_MAX_SIDE = 1280;
    /** JPEG quality of a photo sent to the server. */
    public static final int UPLOAD_QUALITY = 80;

    /** Writes the bitmap as a JPEG (quality 100) to path, creating its folder; returns the file. */
    public static File saveBitmapToFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 先压缩后上传: for each photo that exists, a copy beside it shrunk to at most UPLOAD_MAX_SIDE
     * pixels on its longest side and saved at UPLOAD_QUALITY; returns the copies' paths, in order.
     * The callers upload these and delete them afterwards.
     */
    public static List<String> sendImage(List<String> paths) {
        List<String> out = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < paths.size(); i++) {
            File src = new File(paths.get(i));
            if (!src.exists()) {
                continue;
            }
            Bitmap bitmap = decodeScaled(src.getPath(), UPLOAD_MAX_SIDE);
            if (bitmap == null) {
                continue;
            }
            File copy = new File(src.getParentFile(), "upload_" + stamp + "_" + i + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(copy);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, fos);
                } finally {
                    fos.close();
                }
                out.add(copy.getPath());
            } catch (IOException e) {
                copy.delete();
            } finally {
                bitmap.recycle();
            }
        }
        return out;
    }

    /** Decodes the file so that its longest side is at most maxSide, upright by its EXIF tag. */
    static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        int longest = Math.max(op.outWidth, op.outHeight);
        if (longest <= 0) {
            return null;
        }
        op.inSampleSize = 1;
        while (longest / (op.inSampleSize * 2) >= maxSide) {
            op.inSampleSize *= 2;
        }
        op.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, op);
        if (bitmap == null) {
            return null;
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        int angle = readPictureDegree(path);
        return angle == 0 ? bitmap : rotaingImageView(angle, bitmap);
    }

    /** The rotation (0, 90, 180 or 270) the photo's EXIF orientation asks for. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by angle degrees. */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
