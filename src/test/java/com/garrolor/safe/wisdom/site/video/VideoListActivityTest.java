package com.garrolor.safe.wisdom.site.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The site camera screen as the site tab opens it (no extras). The native player library is not
 * in this build, so the camera login fails and the list stays empty, without leaving the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void camerasAndAlbumTabsOpenAndAFailedPlayerLoginLeavesTheListEmpty() {
        TestBackend.login();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("相册", tabs.getTabAt(1).getText().toString());

        final ListView cameras = (ListView) activity.findViewById(R.id.lv_video);
        // The camera tab's loading dialog closes once the player's login has failed.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(cameras.getAdapter());
        assertFalse(activity.isFinishing());
    }
}
