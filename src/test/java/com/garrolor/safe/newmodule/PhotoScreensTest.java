/*
 * Drives the two picture viewers with hand-built intents and reads their widgets directly. The
 * preview test tracks the "position/total" title as the pager moves, checks that the draw action
 * shows only for pictures not flagged as web images, and checks what the drawing screen is started
 * with. The pager test checks only that its indicator starts at the given index.
 */
package com.garrolor.safe.newmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.view.zoom.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The picture screens the forms open: where they start and what they offer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /**
     * Sets the web flag that decides whether the preview offers the draw action for this picture.
     */
    private static LocalMedia media(String path, boolean web) {
        LocalMedia m = new LocalMedia(path);
        m.setWebImage(web);
        return m;
    }

    @Test
    public void previewOpensAtTheTappedPictureAndDrawsOnlyOnDevicePictures() {
        List<LocalMedia> images = new ArrayList<>();
        images.add(media("/sdcard/DCIM/a.jpg", false));
        images.add(media("http://127.0.0.1/file/2", true));
        images.add(media("/sdcard/DCIM/c.jpg", false));
        // pic_position is zero-based, so 1 opens the second of three pictures. That is the web
        // image, which gives the title "2/3" and a hidden draw action.
        Intent intent = new Intent().putExtra("EXTRA_PREVIEW_SELECT_LIST", (Serializable) images).putExtra("pic_position", 1);
        PictureExternalPreviewActivity preview = Robolectric.buildActivity(PictureExternalPreviewActivity.class, intent).setup().get();

        assertEquals("2/3", preview.tv_title.getText().toString());
        assertEquals(View.GONE, preview.tv_right.getVisibility());
        // Index 2 is the third picture, a device path, so the title becomes "3/3" and the draw
        // action appears.
        preview.viewPager.setCurrentItem(2);
        assertEquals("3/3", preview.tv_title.getText().toString());
        assertEquals(View.VISIBLE, preview.tv_right.getVisibility());

        // The drawing screen gets the current index, 2, and the whole list of three, not only the
        // picture on screen.
        preview.tv_right.performClick();
        Intent draw = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.garrolor.safe.newmodule.PictureGraffitiActivity", draw.getComponent().getClassName());
        assertEquals(2, draw.getIntExtra("img_position", -1));
        assertEquals(3, ((List<?>) draw.getSerializableExtra("EXTRA_PREVIEW_SELECT_GRALIST")).size());
    }

    @Test
    public void pagerOpensAtTheGivenIndex() {
        // With two URLs and image_index 1, the indicator must read "2/2". isFromNet is set because
        // both entries are http URLs.
        Intent intent = new Intent().putExtra("image_urls", new String[]{"http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg"})
                .putExtra("image_index", 1).putExtra("isFromNet", true);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
    }
}
