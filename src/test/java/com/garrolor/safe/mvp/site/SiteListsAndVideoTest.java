/*
 * Exercises the 现场 tab of MainActivity under Robolectric. siteTab logs in, picks project 101,
 * keeps the menus, selects the tab and lays out its tile grid. Each test then clicks a tile or
 * button and builds by hand the activity named by the next started intent. Gate records go into
 * the TestBackend store before the tab opens, so the people panel counts them, and the people page
 * is also fetched over HTTP. The camera test registers MediaStandIn under the media authority and
 * writes two files into a mydao folder on external storage for the album tab to list.
 */
package com.garrolor.safe.mvp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.activity.MemberWebViewActivity;
import com.garrolor.safe.mvp.view.fragment.SiteFragment;
import com.garrolor.safe.view.zoom.ImagePagerActivity;
import com.garrolor.safe.wisdom.site.CarListActivity;
import com.garrolor.safe.wisdom.site.CarListOutActivity;
import com.garrolor.safe.wisdom.site.CarsSurveillanceActivity;
import com.garrolor.safe.wisdom.site.MemberListActivity;
import com.garrolor.safe.wisdom.site.MemberListOutActivity;
import com.garrolor.safe.wisdom.site.NeonatesSurveillanceActivity;
import com.garrolor.safe.wisdom.site.video.VideoListActivity;
import com.garrolor.safe.wisdom.site.video.bean.VideoBean;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The 现场 tab of the main shell beyond its monitoring tiles: the car tile's vehicle lists, the
 * people panel and the member lists, and the camera button's video list.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteListsAndVideoTest {

    @Test
    public void theCarTileOpensTheCarsOnSiteAndTheirComingsAndGoings() {
        SiteFragment site = siteTab();
        RecyclerView tiles = site.getView().findViewById(R.id.recycler_view);
        // The first tile is the car tile; the intent it fires carries the title "车辆".
        tiles.getChildAt(0).performClick();
        Intent open = shadowOf(site.getActivity()).getNextStartedActivity();
        assertEquals("车辆", open.getStringExtra("title"));
        CarsSurveillanceActivity cars = Robolectric.buildActivity(CarsSurveillanceActivity.class, open).setup().get();

        cars.findViewById(R.id.ib_nextIn).performClick();
        // list() checks both the screen class and the toolbar title before handing back the member
        // list view.
        ListView in = list(CarListActivity.class, shadowOf(cars).getNextStartedActivity(), "场内车辆");
        assertEquals(8, in.getAdapter().getCount());
        assertEquals("京123457", cell(in, 1, R.id.tv_number));

        // Drains queued main-thread work before the second button is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        cars.findViewById(R.id.ib_nextInOut).performClick();
        ListView inOut = list(CarListOutActivity.class, shadowOf(cars).getNextStartedActivity(), "进出场车辆");
        assertEquals(8, inOut.getAdapter().getCount());
        // Only the end of the time text is checked: the range "09:10-18:12" after whatever date
        // prefix the row shows.
        assertTrue(cell(inOut, 0, R.id.tv_time).endsWith("09:10-18:12"));
    }

    @Test
    public void thePeoplePanelCountsTheDaysGateRecordsAndTheMemberListsListPeople() throws Exception {
        // Three records: one entered now and still on site, one entered and left now, and one
        // entered two days ago and never left. The expected counts are: two entries today (in 2),
        // one of them left (out 1), and one of today's still present (exists 1). The two-day-old
        // open record counts in none of them.
        long now = System.currentTimeMillis();
        gateRecord(now, 0);
        gateRecord(now, now);
        // 2*24*3600 = 172800 stays in int range, and the final 1000L turns the product,
        // 172,800,000 ms, into a long.
        gateRecord(now - 2 * 24 * 3600 * 1000L, 0);
        SiteFragment site = siteTab();
        View panel = site.getView().findViewById(R.id.layout_member);
        TextView exists = site.getView().findViewById(R.id.tv_existsNum);
        // The counts arrive asynchronously, so the test waits for the first one to be filled in
        // before reading all three.
        TestBackend.idleUntil(() -> exists.getText().length() > 0);
        assertEquals("1", exists.getText().toString());
        assertEquals("2", ((TextView) site.getView().findViewById(R.id.tv_inNum)).getText().toString());
        assertEquals("1", ((TextView) site.getView().findViewById(R.id.tv_outNum)).getText().toString());

        panel.performClick();
        Intent open = shadowOf(site.getActivity()).getNextStartedActivity();
        // The panel opens a WebView page whose URL carries project 101 and the session token.
        MemberWebViewActivity page = Robolectric.buildActivity(MemberWebViewActivity.class, open).setup().get();
        String url = ((WebView) page.findViewById(R.id.tecent_webview)).getUrl();
        assertTrue(url, url.contains("h5/userGuard?id=101&token=" + RelationUtils.getSingleTon().getUserToken()));
        // The URL is fetched with a plain OkHttp call to check what it serves; try-with-resources
        // closes the response.
        try (Response people = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = people.body().string();
            assertTrue(html, html.contains("在册人员 4 人") && html.contains("刘检查 安全员"));
        }

        // The people dashboard's own callers (SiteActivity, the wisdom tabs' 人员 cases) are never
        // reached; it is opened as they would, with no extras.
        NeonatesSurveillanceActivity people = Robolectric.buildActivity(NeonatesSurveillanceActivity.class).setup().get();
        // ib_nextIn opens the on-site list (场内人员) and ib_nextInOut opens the comings and goings
        // (进出场人员), as on the car screen.
        people.findViewById(R.id.ib_nextIn).performClick();
        ListView in = list(MemberListActivity.class, shadowOf(people).getNextStartedActivity(), "场内人员");
        assertEquals(39, in.getAdapter().getCount());
        // The list has 39 rows, so row 38 is the last one.
        assertEquals("外来检查", cell(in, 38, R.id.tv_name));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        people.findViewById(R.id.ib_nextInOut).performClick();
        ListView inOut = list(MemberListOutActivity.class, shadowOf(people).getNextStartedActivity(), "进出场人员");
        assertEquals(39, inOut.getAdapter().getCount());
        assertEquals("工程部", cell(inOut, 1, R.id.tv_state));
    }

    @Test
    public void thePeopleDashboardKeepsOneChartACardWhenRotated() {
        ActivityController<NeonatesSurveillanceActivity> people = Robolectric.buildActivity(NeonatesSurveillanceActivity.class).setup();
        // recreate() destroys the activity and rebuilds it from its saved state; afterwards the
        // fragment manager must hold exactly three fragments.
        people.recreate();
        assertEquals(3, people.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theCameraButtonOpensTheVideoListWithThePlatformsSitesAndTheAlbum() throws Exception {
        // MediaStore content URIs use the "media" authority, so the video list's album queries
        // reach MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        // Each name starts with the same millisecond value its modification time is set to. The
        // shot is 100,000 ms (100 s) older than the clip, so it is listed first.
        File clip = saved("1700000100000mydao.mp4", 1_700_000_100_000L);
        File shot = saved("1700000000000mydao.bmp", 1_700_000_000_000L);
        SiteFragment site = siteTab();
        site.getView().findViewById(R.id.fab).performClick();
        Intent open = shadowOf(site.getActivity()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        assertEquals(2, ((TabLayout) videos.findViewById(R.id.tabs)).getTabCount());
        ListView sites = videos.findViewById(R.id.lv_video);
        TestBackend.idleUntil(() -> sites.getAdapter() != null);
        // The platform tab lists sites, and its first entry is the chosen project.
        assertEquals("滨江花园一期", ((VideoBean) sites.getAdapter().getItem(0)).getName());

        // 相册: the snapshot and the recording saved under /mydao/, oldest first, as the media store lists them
        ((TabLayout) videos.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView album = videos.findViewById(R.id.lv_album);
        TestBackend.idleUntil(() -> album.getAdapter() != null);
        assertEquals(2, album.getAdapter().getCount());
        album.performItemClick(null, 0, 0);
        Intent picture = shadowOf(videos).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(shot.getPath(), picture.getStringArrayExtra("image_urls")[0]);
        album.performItemClick(null, 1, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals("video/*", play.getType());
        assertEquals(clip.getPath(), play.getData().getPath());
    }

    /**
     * Stand-in for the device's media store: what its scanner has indexed, here the files of the
     * queried folder (_data like '<folder>%'), videos (.mp4) or pictures by the queried table.
     */
    public static class MediaStandIn extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The queried table is told apart by the URI path: video URIs contain "/video/" and
            // every other table is treated as pictures.
            boolean videos = uri.getPath().contains("/video/");
            // The cursor uses the caller's projection, so each row's four values must match its
            // columns in count and order; MatrixCursor.addRow throws IllegalArgumentException on a
            // length mismatch.
            MatrixCursor rows = new MatrixCursor(projection);
            // args[0] is a LIKE pattern ending in '%', so dropping its last character leaves the
            // folder path, e.g. "<dir>/mydao/%" becomes "<dir>/mydao/".
            File[] files = new File(args[0].substring(0, args[0].length() - 1)).listFiles();
            // listFiles returns null when the folder does not exist, and that case gives an empty
            // cursor.
            for (File f : files == null ? new File[0] : files) {
                // Comparing two booleans keeps .mp4 files for the video table and every other file
                // for the picture table.
                if (f.getName().endsWith(".mp4") == videos) {
                    // The id is the name's hash, and the date is in seconds: 1,700,000,000,000 ms
                    // gives "1700000000".
                    rows.addRow(new Object[]{f.getName().hashCode(), f.getName(), f.getPath(), String.valueOf(f.lastModified() / 1000)});
                }
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The album only queries, so insert, delete and update change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File saved(String name, long at) throws Exception {
        // mkdirs leaves an existing folder as it is, so several calls in one test share the
        // folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "mydao");
        dir.mkdirs();
        File f = new File(dir, name);
        // One byte is written so the file exists with content.
        Files.write(f.toPath(), new byte[]{1});
        // Writing the file sets its modification time to now, so the intended time is set only
        // after the write.
        f.setLastModified(at);
        return f;
    }

    @Test
    public void withNoProjectChosenTheCameraAndPeopleButtonsAskForOne() {
        SiteFragment site = siteTab();
        // With the enterprise flag set, both buttons must ask for a project instead of opening a
        // screen. The flag is set back to false at the end of the test.
        RelationUtils.getSingleTon().setIsEnterprise(true);
        site.getView().findViewById(R.id.fab).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so the toast's work is done before the people panel is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        site.getView().findViewById(R.id.layout_member).performClick();
        // A null result means the panel click started no activity.
        assertNull(shadowOf(site.getActivity()).getNextStartedActivity());
        RelationUtils.getSingleTon().setIsEnterprise(false);
    }

    /** Waits until the stand-in is quiet, so the shell's late answers reach these screens, not the next test's. */
    @After
    public void letTheAnswersArrive() {
        TestBackend.untilQuiet(30, 0);
    }

    /** A gate record of project 101 (siteGateUsers), left at outtime (0: still on site). */
    private static void gateRecord(long intime, long outtime) {
        // Writes into the siteGateUsers collection of the server's store. intime and outtime are
        // epoch milliseconds, as the caller computes them from currentTimeMillis.
        TestBackend.start().store.insert("siteGateUsers", new JSONObject().fluentPut("name", "人员").fluentPut("datasource", "9")
                .fluentPut("projectId", "101").fluentPut("intime", intime).fluentPut("outtime", outtime));
    }

    /** MainActivity after login with the user's menus kept, on its 现场 tab. */
    private static SiteFragment siteTab() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // The menus are kept before MainActivity is built, so the shell starts with the user's
        // menus.
        TestBackend.keepMenus();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bar_bottom);
        // Every bottom-bar item whose combined text contains "现场" is clicked; textOf gathers the
        // text of an item's whole view tree.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (SiteScreensTest.textOf(bar.getChildAt(i)).contains("现场")) {
                bar.getChildAt(i).performClick();
            }
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SiteFragment) {
                RecyclerView tiles = f.getView().findViewById(R.id.recycler_view);
                // Lays out the tile grid so its rows exist as child views for the tests'
                // getChildAt calls.
                tiles.measure(0, 0);
                tiles.layout(0, 0, 1080, 1920);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // Drains every intent the shell started during start-up, so the next
                // getNextStartedActivity returns the tab's own intent.
                while (shadowOf(main).getNextStartedActivity() != null) {
                    // the shell's own start-up requests (permissions) are not the tab's
                }
                return (SiteFragment) f;
            }
        }
        // Reached only when no fragment in the manager is a SiteFragment.
        throw new AssertionError("no 现场 tab");
    }

    /** The list of a list screen opened by intent, after checking the title it was given. */
    private static ListView list(Class<? extends android.app.Activity> screen, Intent open, String title) {
        assertEquals(screen.getName(), open.getComponent().getClassName());
        android.app.Activity a = Robolectric.buildActivity(screen, open).setup().get();
        assertEquals(title, ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        return a.findViewById(R.id.list_member);
    }

    private static String cell(ListView list, int row, int id) {
        // getView with a null convertView inflates a fresh row, so a cell can be read without
        // laying out the list.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
