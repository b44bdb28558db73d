/*
 * compress copies the input files and creates one LubanBuilder, which holds the cache folder;
 * setMaxSize and setCompressFormat change that builder. Both launch methods call onStart on the
 * caller's thread, then subscribe to asListObservable. That observable runs compressOne on each
 * file in turn on an I/O thread. The list of results, or the first error, is then passed back to
 * the listener. One failing file fails the whole batch, and no partial list is delivered.
 */
package com.garrolor.safe.util.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩 (Luban): compresses photos into the cache folder so each file stays within maxSize KB.
 * The quality steps down first; when the lowest quality is still too large the picture is halved
 * and tried again. Results come back on the main thread, one file per input, in input order.
 */
public class Luban {

    /**
     * A sub-folder of the app's cache directory that holds every compressed copy;
     * deleteFile(getPhotoCacheDir(context)) clears them.
     */
    private static final String CACHE_DIR = "luban_disk_cache";

    private final List<File> files;
    private final LubanBuilder builder;

    private Luban(Context context, List<File> files) {
        this.files = files;
        // compressOne reads maxSize and compressFormat from this builder when it runs, so set them
        // before launching.
        this.builder = new LubanBuilder(getPhotoCacheDir(context));
    }

    public static Luban compress(Context context, File file) {
        // A one-element immutable list, so a single file goes through the same batch code as a
        // list.
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        // Copied, so later changes to the caller's list do not change which files are compressed.
        return new Luban(context, new ArrayList<>(files));
    }

    /** Upper bound of each result, in KB (0: no bound). */
    public Luban setMaxSize(int maxSize) {
        builder.maxSize = maxSize;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        builder.compressFormat = format;
        return this;
    }

    /** Compresses the single (first) file. */
    public void launch(final OnCompressListener listener) {
        listener.onStart();
        asListObservable().subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> result) {
                // Only the first result is handed on. If the Luban was built from a list, the
                // other files are still compressed but their results are dropped.
                listener.onSuccess(result.get(0));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Receives the first exception from any file, for example an undecodable image or
                // a write error.
                listener.onError(e);
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        asListObservable().subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> result) {
                listener.onSuccess(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                listener.onError(e);
            }
        });
    }

    /** Compresses on an I/O thread and emits the results on the main thread. */
    public Observable<List<File>> asListObservable() {
        // fromCallable does no work until it is subscribed to, and each new subscription
        // compresses every file again.
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> out = new ArrayList<>();
                for (File file : files) {
                    // A throw here stops the loop, so the files after it are not processed.
                    out.add(compressOne(file));
                }
                return out;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    File compressOne(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // maxSize is in KB, so 200 gives 204800 bytes. Zero or a negative value means there is no
        // bound, and quality 90 is used as is.
        long limit = builder.maxSize * 1024L;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (true) {
            // Tries quality 90, 80, ... down to 10 and stops at the first one that fits. If none
            // fits, bytes holds the quality-10 output.
            for (int quality = 90; quality >= 10; quality -= 10) {
                bytes.reset();
                // Bitmap.compress ignores quality for PNG, so for PNG only halving can make the
                // output smaller.
                bitmap.compress(builder.compressFormat, quality, bytes);
                if (limit <= 0 || bytes.size() <= limit) {
                    break;
                }
            }
            // Also stops once a side is under 2 px and cannot be halved. The last output is then
            // kept even if it is over the limit.
            if (limit <= 0 || bytes.size() <= limit || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                break;
            }
            // Each pass halves both sides with integer division, for example 4000x3000 to
            // 2000x1500 to 1000x750.
            Bitmap half = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            // The larger bitmap is freed as soon as its half exists, so at most two bitmaps are
            // held during the scaling step.
            bitmap.recycle();
            bitmap = half;
        }
        // The encoded bytes are already in memory, so the bitmap is no longer needed to write the
        // file.
        bitmap.recycle();
        builder.cacheDir.mkdirs();
        // PNG and JPEG get their own extension; any other format is named .webp.
        String ext = builder.compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : builder.compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        // createTempFile adds a random part between the timestamp and the extension. Two copies
        // made in the same millisecond therefore still get different names.
        File out = File.createTempFile(String.valueOf(System.currentTimeMillis()), ext, builder.cacheDir);
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            // Closed even when writing fails; the exception still reaches the batch and its
            // onError.
            fos.close();
        }
        return out;
    }

    /** The folder the compressed copies go to. */
    public static File getPhotoCacheDir(Context context) {
        // Only builds the path; compressOne creates the folder when it first writes.
        return new File(context.getCacheDir(), CACHE_DIR);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which stops the recursion. A folder is emptied
        // before its own delete, because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
