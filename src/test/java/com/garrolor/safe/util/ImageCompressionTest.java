/*
 * Checks how photos are shrunk before upload, using noisy JPEGs written with javax.imageio into
 * the application cache directory. BitmapUtils.sendImage must skip missing paths, bound the long
 * side and leave the originals in place. The old-form path through TakePhotoUtils.compressPictures
 * and saveBitmapToFile must give a width of 300 px. Luban's asynchronous multi-file compression
 * must keep each output within the size limit inside its cache directory, which is then deleted.
 */
package com.garrolor.safe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.garrolor.safe.util.luban.Luban;
import com.garrolor.safe.util.luban.OnMultiCompressListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Photos are shrunk before upload: BitmapUtils to a bounded size, Luban to a bounded file. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressionTest {

    /** A noisy camera-sized photo (noise keeps the JPEG large), written by the JVM's encoder. */
    private File photo(String name, int w, int h) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The fixed seed produces the same noise on each run, so the file sizes repeat.
        Random random = new Random(1);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(img, "jpg", file);
        return file;
    }

    @Test
    public void uploadCopiesAreBoundedAndOriginalsKept() throws Exception {
        File big = photo("big.jpg", 2000, 1500);
        File small = photo("small.jpg", 400, 300);
        // The missing path in the middle is dropped, and the two results keep the input order.
        List<String> sent = BitmapUtils.sendImage(Arrays.asList(big.getPath(), "/no/such.jpg", small.getPath()));

        assertEquals(2, sent.size());
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sent.get(0), op);
        // The width is capped at UPLOAD_MAX_SIDE, and the height follows the photo's 4:3 shape.
        assertEquals(BitmapUtils.UPLOAD_MAX_SIDE, op.outWidth);
        assertEquals(960, op.outHeight);
        BitmapFactory.decodeFile(sent.get(1), op);
        // A 400 px photo is already under the cap and keeps its width.
        assertEquals(400, op.outWidth);
        // The upload copy is a new file, and the original stays on disk.
        assertNotEquals(big.getPath(), sent.get(0));
        assertTrue(big.exists());
    }

    /** An old form's camera shot (TakePhotoUtils.compressPictures) is shrunk to 300 px wide and saved for upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraShotOfAnOldFormIsShrunkAndSaved() throws Exception {
        // Native graphics mode lets decoding and scaling produce real pixels, whose width is
        // checked below.
        File shot = photo("shot.jpg", 1200, 900);
        File saved = BitmapUtils.saveBitmapToFile(TakePhotoUtils.compressPictures(shot.getPath()), shot.getPath() + ".small");
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), op);
        assertEquals(300, op.outWidth);
    }

    @Test
    public void lubanKeepsEachPhotoWithinMaxSize() throws Exception {
        File a = photo("a.jpg", 1600, 1200);
        File b = photo("b.jpg", 800, 600);
        // Shows that compression has work to do: the larger input starts above the 250 KB limit.
        assertTrue(a.length() > 250 * 1024);
        // A one-element array lets the anonymous listener hand out its result; it stays null until
        // onSuccess runs.
        final List<?>[] result = new List<?>[1];
        Luban.compress(RuntimeEnvironment.getApplication(), Arrays.asList(a, b))
                .setMaxSize(250)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        result[0] = fileList;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
        // Polls up to 600 times at 50 ms, about 30 seconds, idling the main looper each time so
        // that a callback posted there can run.
        for (int i = 0; i < 600 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        assertEquals(2, result[0].size());
        for (Object o : result[0]) {
            File f = (File) o;
            assertTrue(f.getParentFile().equals(Luban.getPhotoCacheDir(RuntimeEnvironment.getApplication())));
            assertTrue(f.length() > 0 && f.length() <= 250 * 1024);
        }
        // Deletes the cache directory itself, not just its files, as the next line checks.
        Luban.deleteFile(Luban.getPhotoCacheDir(RuntimeEnvironment.getApplication()));
        assertTrue(!Luban.getPhotoCacheDir(RuntimeEnvironment.getApplication()).exists());
    }
}
