/*
 * Runs the camera video screens under Robolectric against the backend and the JPlayer class. It
 * checks the path from the site list to the camera list to playback and a snapshot, plus failures
 * and exits. Each screen passes the chosen VideoBean on in the "video" extra, so every step builds
 * the next activity from the intent the last one started. Tests that need the video server
 * unreachable repoint the static VIDEO_SERVER and restore it in finally so the change cannot leak
 * into other tests. Logout is checked by reading the activity's private jp field through
 * reflection and watching its resource query return empty text.
 */
package com.garrolor.safe.wisdom.site.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevio.play.jinbase.JPlayer;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.wisdom.site.SiteVideoActivity;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The camera video: site cameras listed, one played and snapped, over the player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoTest {

    /** The message of the latest dialog, or "" while none shows one. */
    private static String message() {
        // Either the dialog or its message view may be missing, and both cases give "", so the
        // waits below can poll this safely.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void aSitesCameraIsListedPlayedAndSnapped() {
        TestBackend.login();
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        ListView sites = screen.findViewById(R.id.lv_video);
        // Polls until the site list arrives and the adapter is set.
        TestBackend.idleUntil(() -> sites.getAdapter() != null);
        assertEquals(1, sites.getAdapter().getCount());
        // A null view is enough here, since the click is identified by its position.
        sites.performItemClick(null, 0, 0);
        Intent pro = shadowOf(screen).getNextStartedActivity();
        assertEquals("滨江花园一期", ((VideoBean) pro.getSerializableExtra("video")).getName());

        VideoProActivity site = Robolectric.buildActivity(VideoProActivity.class, pro).setup().get();
        ListView cameras = site.findViewById(R.id.listview);
        TestBackend.idleUntil(() -> cameras.getAdapter() != null);
        assertEquals(2, cameras.getAdapter().getCount());
        cameras.performItemClick(null, 1, 1);
        Intent play = shadowOf(site).getNextStartedActivity();
        assertEquals("北大门", ((VideoBean) play.getSerializableExtra("video")).getName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        video.findViewById(R.id.button_jieping).performClick();
        // The snapshot finishes after the click, so the test waits for the dialog. The path is
        // whatever follows the label and newline in its message.
        TestBackend.idleUntil(() -> message().startsWith("文件地址"));
        String path = message().substring("文件地址：\n".length());
        // The snapshot must exist as a regular file.
        assertTrue(new File(path).isFile());
    }

    @Test
    public void aVideoServerThatCannotBeReachedIsReported() {
        TestBackend.login();
        String server = CommonConstancts.VIDEO_SERVER;
        // The field is static, so the finally block restores it even when an assertion fails.
        CommonConstancts.VIDEO_SERVER = "127.0.0.2";
        try {
            VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
            TestBackend.idleUntil(() -> "登录时连接服务器失败".equals(message()));
            // A failed login leaves the list without an adapter.
            assertNull(((ListView) screen.findViewById(R.id.lv_video)).getAdapter());
        } finally {
            CommonConstancts.VIDEO_SERVER = server;
        }
    }

    @Test
    public void aLoginErrorAnsweredAfterTheUserLeftShowsNoDialog() {
        TestBackend.login();
        String server = CommonConstancts.VIDEO_SERVER;
        CommonConstancts.VIDEO_SERVER = "127.0.0.2";
        try {
            VideoBean bean = new VideoBean();
            bean.setId("S1");
            bean.setName("滨江花园一期");
            VideoProActivity site = Robolectric.buildActivity(VideoProActivity.class, new Intent().putExtra("video", bean))
                    .create().start().resume().get(); // open, its login not answered yet
            site.onBackPressed();
            assertTrue(site.isFinishing());
            // Waits for the player's log line showing that the login answer arrived after the
            // screen had finished.
            TestBackend.idleUntil(() -> ShadowLog.getLogsForTag("JPlayer").stream().anyMatch(log -> "login ret:-997".equals(log.msg)));
            // A finishing screen shows no dialog for that late answer.
            assertEquals("", message());
        } finally {
            CommonConstancts.VIDEO_SERVER = server;
        }
    }

    @Test
    public void leavingTheSiteVideoScreenLogsItsPlayerOut() {
        TestBackend.login();
        ActivityController<SiteVideoActivity> screen = Robolectric.buildActivity(SiteVideoActivity.class).setup();
        TestBackend.idleUntil(() -> ShadowLog.getLogsForTag("JPlayer").stream().anyMatch(log -> "视频登录返回码：0".equals(log.msg)));
        // jp is the activity's private player, read through reflection.
        JPlayer player = ReflectionHelpers.getField(screen.get(), "jp");
        assertFalse(player.QuerySubResource("", 0).isEmpty()); // logged in: the platform lists its sites

        // After full teardown to destroy, the same query returns empty text, showing the player
        // has logged out.
        screen.pause().stop().destroy();
        assertEquals("", player.QuerySubResource("", 0));
    }

    @Test
    public void aPlayingCameraClosedWithoutBackLogsItsPlayerOut() {
        TestBackend.login();
        VideoBean bean = new VideoBean();
        bean.setId("C12");
        bean.setName("北大门");
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("video", bean)).setup();
        // Same reflective read as above, this time on a screen that plays a single camera.
        JPlayer player = ReflectionHelpers.getField(screen.get(), "jp");
        assertFalse(player.QuerySubResource("", 0).isEmpty());

        screen.pause().stop().destroy(); // finished by the system, not by back
        // Empty text again shows that the player logged out on destroy.
        assertEquals("", player.QuerySubResource("", 0));
    }
}
