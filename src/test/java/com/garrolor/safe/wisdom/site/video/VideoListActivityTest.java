package com.garrolor.safe.wisdom.site.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The site camera screen as the site tab opens it (no extras), in a run with no settings of its
 * own: the player stand-in (robolectric.properties) logs in and the camera tab lists the site.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void camerasAndAlbumTabsOpenAndTheCameraTabListsTheSite() {
        TestBackend.login();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("视频", tabs.getTabAt(0).getText().toString());
        assertEquals("相册", tabs.getTabAt(1).getText().toString());

        final ListView cameras = (ListView) activity.findViewById(R.id.lv_video);
        TestBackend.idleUntil(() -> cameras.getAdapter() != null);
        assertEquals(1, cameras.getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }
}
