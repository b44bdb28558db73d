/*
 * Robolectric tests that drive app screens as a user would, against a local server started through
 * TestBackend, and check what the screens show against that server's stored tables. Most tests log
 * in through loggedInMain, click a bottom tab, and follow each started-activity intent by building
 * the next screen by hand from that intent. State is shared through the RelationUtils singleton,
 * PreferenceUtils, the server store and the handed list that onRecord fills. The helpers walk view
 * trees: laidOut forces a layout pass so RecyclerViews bind their rows, and collect, texts, row,
 * tile and badge find views by type, id or text.
 */
package com.garrolor.safe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.activity.AboutUsActivity;
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
import com.garrolor.safe.activity.NewsCommentActivity;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.interfacew.MJavascriptInterface;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.EventConditionBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.activity.MessageActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.ScanActivity;
import com.garrolor.safe.mvp.view.activity.SelectProjectNewActivity;
import com.garrolor.safe.mvp.view.activity.ShiftRecordActivity;
import com.garrolor.safe.mvp.view.fragment.HomeFragment;
import com.garrolor.safe.newmodule.Hidden_addclassActivity;
import com.garrolor.safe.newmodule.SelectFilePhotos_hiddenActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.receiver.MyReceiver;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.CacheDataManager;
import com.garrolor.safe.util.PreferenceUtils;
import com.garrolor.safe.view.RichEditor;
import com.garrolor.safe.view.VerticalTextview;
import com.garrolor.safe.view.bottomview.BottomBarTab;
import com.garrolor.safe.view.zoom.ImagePagerActivity;
import com.garrolor.safe.wisdom.education.EducationFragment;
import com.garrolor.safe.wisdom.home.GISActivity;
import com.garrolor.safe.wisdom.home.MyFunctionActivity;
import com.garrolor.safe.wisdom.person.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens, views and utils outside activity/, fragment/, adapter/, model/ and mvp/
 * that the live app reaches and no other test ran.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachableSharedPartsTest {
    /**
     * JUnit 4 builds a new instance for each test, so this list starts empty in every test. Only
     * onRecord adds to it, and only while the meeting-record test has this instance registered on
     * the default EventBus.
     */
    private final List<EventConditionBean> handed = new ArrayList<>();

    /** Stands for the team meeting form, which takes the saved record this way. */
    @org.greenrobot.eventbus.Subscribe
    public void onRecord(EventConditionBean bean) {
        // Beans are kept in the order they are posted; the meeting-record test reads element 0,
        // the first bean handed back by saving.
        handed.add(bean);
    }

    /** Home's "更多" (wisdom.home.MyFunctionActivity): every group with its tiles, their to-do counts, and a tile opens its screen. */
    @Test
    public void allFunctionsShowEachGroupWithItsToDoCountsAndOpenTheTappedOne() {
        // The returned server's store is the source of the expected names and counts below.
        StubServer server = TestBackend.start();
        MainActivity main = loggedInMain().get();
        // Index 1 of the tabs, in the depth-first order that tabs() collects them, is the home
        // tab; idling runs the queued fragment work so tv_more exists before the click.
        tabs(main).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_more).performClick();
        // The click starts an intent without launching it, so the test reads the intent and builds
        // the screen from it.
        Intent more = StartLoginShellTest.next();
        assertEquals(MyFunctionActivity.class.getName(), more.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras the app passed.
        MyFunctionActivity screen = Robolectric.buildActivity(MyFunctionActivity.class, more).setup().get();
        RecyclerView groups = screen.findViewById(R.id.function_recycler);

        // The expected headings are the fixed first group followed by every menu whose parent code
        // is menu_m_1_1, in table order; the assert compares order as well as content.
        List<String> expected = new ArrayList<>();
        expected.add("常用功能");
        for (JSONObject menu : server.store.table("menus")) {
            if ("menu_m_1_1".equals(menu.getString("parent"))) {
                expected.add(menu.getString("name"));
            }
        }
        // laidOut runs before texts so the RecyclerView has bound its rows; texts then reads
        // tv_group views depth-first, which is row order.
        assertEquals(expected, texts(laidOut(groups), R.id.tv_group, new ArrayList<>()));
        // inspection tasks (225) and special missions (255) count the open ones of the current project; special audits (256) none
        long open = server.store.select("inspectionTasks", t -> t.getIntValue("projectId") == RelationUtils.getSingleTon().getProjectID()
                && t.getIntValue("userOrgId") == RelationUtils.getSingleTon().getUserOrgId() && t.getIntValue("completionStatus") == 0).size();
        // The counts arrive after the list is shown, so this polls until the badge matches. The
        // list is laid out again on each poll so rebound rows are seen. For example, three open
        // tasks in the current project and role give open = 3, and the wait ends when the badge
        // reads "3".
        TestBackend.idleUntil(() -> String.valueOf(open).equals(badge(laidOut(groups), "检查任务").getText().toString()));
        assertEquals(View.VISIBLE, badge(groups, "检查任务").getVisibility());
        // Unlike inspection tasks, the expected count here is the whole specialMissions table,
        // with no filter.
        assertEquals(String.valueOf(server.store.table("specialMissions").size()), badge(groups, "专项检查任务").getText().toString());
        assertEquals(View.INVISIBLE, badge(groups, "专检审核").getVisibility());

        // The placeholder tile only shows a toast and starts nothing, so the next started intent
        // is still the one from the real tile below.
        tile(groups, "功能开发中").performClick();
        assertEquals("该功能正在开发中...", ShadowToast.getTextOfLatestToast());
        tile(groups, "检查任务").performClick();
        Intent opened = StartLoginShellTest.next();
        assertEquals(CheckTaskActivityNew.class.getName(), opened.getComponent().getClassName());
        // The menu_bean extra carries the tapped menu; its code ties the tile to its row in the
        // menus table.
        assertEquals("menu_m_3_225", ((FuctionBean) opened.getSerializableExtra("menu_bean")).getCode());
    }

    /** 更多 -> 编辑: one usual function dropped, another added; 完成 changes the list, home's tiles and the stand-in's record, kept at the next login. */
    @Test
    public void theUsualFunctionsAreEditedFromTheListAndKeptAtTheNextLogin() {
        StubServer server = TestBackend.start();
        ActivityController<MainActivity> main = loggedInMain();
        tabs(main.get()).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.tv_more).performClick();
        MyFunctionActivity all = Robolectric.buildActivity(MyFunctionActivity.class, StartLoginShellTest.next()).setup().get();
        RecyclerView groups = all.findViewById(R.id.function_recycler);
        // The edit button sits inside the list's first group, so the list is laid out before the
        // button is looked up.
        laidOut(groups).findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(all).getNextStartedActivity();
        // Two classes named MyFunctionActivity exist; the fully qualified name picks the editor in
        // mvp.view.activity rather than the wisdom.home list.
        com.garrolor.safe.mvp.view.activity.MyFunctionActivity editor = Robolectric.buildActivity(
                com.garrolor.safe.mvp.view.activity.MyFunctionActivity.class, edit).setup().get();
        RecyclerView choice = editor.findViewById(R.id.function_recycler);
        // A tap on a tile already in the usual set removes it, and a tap on one outside it adds
        // it. The expected list below shows 隐患快拍 gone and the added one last.
        tile(laidOut(choice), "隐患快拍").performClick();
        // The added menu's name is read from the store by code, so the test follows whatever name
        // the data holds.
        String added = server.store.find("menus", "code", "menu_m_3_225").getString("name");
        tile(laidOut(choice), added).performClick();
        shadowOf(editor).clickMenuItem(R.id.complete);
        // The editor finishes only after the save, so waiting for isFinishing means the server has
        // the new list.
        TestBackend.idleUntil(editor::isFinishing);

        List<String> usual = new ArrayList<>();
        // Maps each saved code on the user row back to its menu name, keeping the saved order.
        for (String code : server.store.find("users", "userName", TestBackend.USER).getJSONArray("usualMenus").toJavaList(String.class)) {
            usual.add(server.store.find("menus", "code", code).getString("name"));
        }
        // The three kept functions stay in their order and the added one is appended after them.
        assertEquals(Arrays.asList("隐患上报", "我的隐患", "隐患跟踪", added), usual);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the all-functions list is the usual group, and after idling it shows the same
        // names.
        assertEquals(usual, texts(laidOut(groups).getChildAt(0), R.id.tv_function, new ArrayList<>()));
        // Pausing and resuming makes the main screen rebuild its home tiles, which the next assert
        // reads.
        main.pause().resume();
        RecyclerView home = main.get().findViewById(R.id.recycler_view);
        assertEquals(usual, texts(laidOut(home), R.id.tv_home_girdview_item, new ArrayList<>()));

        // Clearing the locally kept list makes the final check prove that the next login restores
        // the list from the server and not from the device.
        RelationUtils.getSingleTon().save_usual_function(new ArrayList<>());
        // the permission request the resumed main screen made: the new login starts after it
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        MainActivity again = loggedInMain().get();
        tabs(again).get(1).performClick();
        RecyclerView homeAgain = again.findViewById(R.id.recycler_view);
        // The new home screen fills its tiles after the login's answers arrive, hence the poll
        // rather than a single assert.
        TestBackend.idleUntil(() -> usual.equals(texts(laidOut(homeAgain), R.id.tv_home_girdview_item, new ArrayList<>())));
    }

    /** A push of no known type (综合推送) opens the main screen, which offers the update reminder; its OK opens 关于我们. */
    @Test
    public void aGeneralPushShowsTheReminderWhoseOkOpensAboutUs() {
        // A running main screen is needed so the push's intent can be delivered to it below.
        ActivityController<MainActivity> main = loggedInMain();
        Application app = RuntimeEnvironment.getApplication();
        // The badge is zeroed first, so the assert after the broadcast shows that opening this
        // push leaves it at 0.
        RelationUtils.getSingleTon().setBadgeCount(0);
        // Mimics the JPush broadcast for an opened notification; type 999 matches none of the
        // types the receiver handles.
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"999\",\"content\":\"系统维护通知\"}"));
        assertEquals(0, RelationUtils.getSingleTon().getBadgeCount());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // An unknown type is passed on as "default", with no PushBean2 attached.
        assertEquals("default", open.getStringExtra("type"));
        assertNull(open.getSerializableExtra("PushBean2"));

        // newIntent delivers the intent to the running screen as onNewIntent, and that is what
        // shows the reminder dialog.
        main.newIntent(open);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind.isShowing());
        remind.findViewById(R.id.tv_remind_ok).performClick();
        assertFalse(remind.isShowing());
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** 设置 shows the size of the app's caches; 清除缓存 clears the web, xUtils and Glide caches and shows what remains. */
    @Test
    public void settingsShowTheCacheSizeAndClearingItSucceeds() throws Exception {
        TestBackend.login();
        // image_manager_disk_cache is Glide's default disk-cache folder name. A file of 2 × 1024 ×
        // 1024 = 2,097,152 bytes there gives the settings screen a known total.
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File picture = new File(images, "photo.0");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.cache_memory);
        // Only the file written above is counted, and its 2 MiB shows as "2MB".
        assertEquals("2MB", size.getText().toString());

        settings.findViewById(R.id.cache).performClick();
        TestBackend.idleUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the label is compared with what CacheDataManager now reports, not with a
        // fixed zero, because some caches may still hold data.
        assertEquals(CacheDataManager.getTotalCacheSize(settings), size.getText().toString());
    }

    /** Home's notice strip (view.VerticalTextview) rolls through the latest notices; a tap opens the one it shows. */
    @Test
    public void homeNoticesRollAndATapOpensTheOneShown() {
        MainActivity main = loggedInMain().get();
        tabs(main).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The home fragment is looked up under its class name as its tag.
        View home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
        VerticalTextview strip = home.findViewById(R.id.tv_notion);
        // The strip is visible and its current line has text only once the notices have loaded.
        TestBackend.idleUntil(() -> home.findViewById(R.id.layout_notion).getVisibility() == View.VISIBLE
                && ((TextView) strip.getCurrentView()).getText().length() > 0);
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        // Two rounds: read the shown line, tap it, check the detail screen it opens, then let the
        // strip roll to the next line.
        for (int i = 0; i < 2; i++) {
            TextView line = (TextView) strip.getCurrentView();
            shown.add(line.getText().toString());
            line.performClick();
            // Popping the started intent here also leaves the queue empty for the next round.
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(line.getText().toString(),
                    ((MessageBean.ResultObjectBean) open.getSerializableExtra("messageBean")).getResult().getTitle());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600)); // 3 s still, 0.5 s roll
        }
        // Two different texts show that the strip rolled, so the data must hold at least two
        // notices with different titles.
        assertFalse(shown.get(0).equals(shown.get(1)));
    }

    /**
     * A meeting record (mvp ShiftRecordActivity, as the team meeting form opens it): a picture from the
     * album and a recorded video are uploaded and land in the record's text (view.RichEditor), which
     * saving hands back to the form.
     */
    @Test
    public void aPictureAndAVideoAddedToAMeetingRecordAreUploadedIntoItsText() throws IOException {
        TestBackend.login();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front lets the picker and camera paths run without permission prompts.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        // These extras are the type, starting html and title that the team meeting form passes
        // when it opens the record.
        ShiftRecordActivity record = Robolectric.buildActivity(ShiftRecordActivity.class, new Intent()
                .putExtra("type", 1001).putExtra("html", "<p>班前讲话</p>").putExtra("title", "会议记录")).setup().get();
        RichEditor editor = record.findViewById(R.id.editor);

        record.findViewById(R.id.ib_img).performClick();
        // The image button first shows a chooser dialog; item 1 of its list is the album entry.
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1); // 选图库
        Intent album = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(SelectFilePhotos_hiddenActivity.class.getName(), album.getComponent().getClassName());
        // A real JPEG is written with java.awt so the upload and the later decode work on a true
        // image.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File picture = new File(app.getCacheDir(), "site.jpg");
        javax.imageio.ImageIO.write(img, "jpg", picture);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath()));
        // Feeds the album's result back under the request code and KEY_PHOTOS extra that the
        // record screen reads, as if one picture had been picked.
        shadowOf(record).receiveResult(album, 10011, new Intent().putExtra("KEY_PHOTOS", picked));
        TestBackend.idleUntil(() -> editor.getHtml().contains("<img"));
        // The leading (?s).* is greedy, so the capture is the src of the last <img> in the html;
        // here only one image has been added.
        String src = editor.getHtml().replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        // The src is the upload server's downFile link, not the local path, which shows the
        // picture was uploaded first.
        assertTrue(src, src.startsWith(CommonConstancts.AZB_UPLOAD) && src.contains("downFile?fileId="));
        // Fetching the link and decoding a positive width shows that the server kept the image
        // bytes.
        try (java.io.InputStream in = new java.net.URL(src).openStream()) {
            assertTrue(javax.imageio.ImageIO.read(in).getWidth() > 0);
        }

        // Pending work from the picture step is run before the video button is used.
        shadowOf(Looper.getMainLooper()).idle();
        record.findViewById(R.id.ib_video).performClick();
        Intent camera = shadowOf(record).getNextStartedActivityForResult().intent;
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        // The camera result returns the recorded file's path in the video_dir extra; 4096 zero
        // bytes are enough for the upload.
        shadowOf(record).receiveResult(camera, 132, new Intent().putExtra("video_dir", video.getPath()));
        TestBackend.idleUntil(() -> editor.getHtml().contains("<video"));
        // The starting paragraph stays at the front, so added media is appended rather than
        // replacing the text.
        assertTrue(editor.getHtml(), editor.getHtml().startsWith("<p>班前讲话</p>"));
        assertTrue(editor.getHtml(), editor.getHtml().contains("<video src=\"" + CommonConstancts.AZB_Special));

        // Registration covers only the save click, and the finally block unregisters even if the
        // click throws. Without that, the global default bus would keep this test instance
        // subscribed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            shadowOf(record).clickMenuItem(R.id.save);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // The handed-back bean carries the editor's full html, pictures and video included.
        assertEquals(editor.getHtml(), handed.get(0).getHtmlStr());
        assertTrue(record.isFinishing());
    }

    /** Home's menu "位置" (wisdom.home.GISActivity): waits for a fix, then shows where the main screen's first fix was. */
    @Test
    public void locationShowsTheMainScreensFixOrWaitsForOne() {
        MainActivity main = loggedInMain().get();
        tabs(main).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // iv_more opens a popup menu rather than an activity, so the menu is read from the latest
        // popup window.
        main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView().findViewById(R.id.iv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("正在加载...", ((TextView) menu.findViewById(R.id.tv_location)).getText().toString());
        menu.findViewById(R.id.ll_location).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GISActivity.class.getName(), open.getComponent().getClassName());
        // Nothing about a fix has been saved yet, so this first screen shows the loading text.
        GISActivity waiting = Robolectric.buildActivity(GISActivity.class, open).setup().get();
        assertEquals("正在加载...", ((TextView) waiting.findViewById(R.id.tv_gis_address)).getText().toString());

        // what MainActivity's location listener keeps from its first fix
        PreferenceUtils.put("city", "北京市");
        PreferenceUtils.put("place", "丰台区南四环西路");
        PreferenceUtils.put("lat", "39.83");
        PreferenceUtils.put("lng", "116.28");
        // A second screen built from the same intent reads the saved fix at creation. It shows
        // city and place joined with no separator, then longitude before latitude on two lines.
        GISActivity located = Robolectric.buildActivity(GISActivity.class, open).setup().get();
        assertEquals("北京市丰台区南四环西路", ((TextView) located.findViewById(R.id.tv_gis_address)).getText().toString());
        assertEquals("经度：116.28\n纬度：39.83", ((TextView) located.findViewById(R.id.tv_gis_coordinate)).getText().toString());
    }

    /** The education tab's header: the current project, and scan / project / messages; scan and messages need a project. */
    @Test
    public void educationHeaderShowsTheProjectAndItsButtonsNeedOne() {
        MainActivity main = loggedInMain().get();
        // Index 2 of the collected tabs is the education tab.
        tabs(main).get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(EducationFragment.class.getName()).getView();
        TextView project = tab.findViewById(R.id.tv_project);
        TestBackend.idleUntil(() -> project.getText().toString().trim().length() > 0);
        // The header shows the shortName of the project whose uuid RelationUtils holds as current.
        JSONObject current = TestBackend.start().store.find("projects", "uuid", RelationUtils.getSingleTon().getProjectUUID());
        assertEquals(current.getString("shortName"), project.getText().toString().trim());

        Application app = RuntimeEnvironment.getApplication();
        // Parallel arrays: clicking the i-th button must start the i-th screen.
        String[] opens = {ScanActivity.class.getName(), SelectProjectNewActivity.class.getName(), MessageActivity.class.getName()};
        int[] buttons = {R.id.tv_scan, R.id.tv_project, R.id.iv_message};
        for (int i = 0; i < buttons.length; i++) {
            tab.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opens[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // After switching to enterprise mode, scan refuses with a toast while picking a project
        // still opens its screen.
        RelationUtils.getSingleTon().setIsEnterprise(true);
        tab.findViewById(R.id.tv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        tab.findViewById(R.id.tv_project).performClick();
        assertEquals(SelectProjectNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picking a project where the user holds two roles asks which one (view.SelectUserOrgDialog); the picked role becomes current. */
    @Test
    public void aProjectWithTwoRolesAsksWhichRoleAndSwitchesToThePickedOne() {
        StubServer server = TestBackend.start();
        // Adds a second role for the same user on project 101, so that project has two roles to
        // choose from.
        JSONObject second = new JSONObject();
        second.put("id", 14);
        second.put("uuid", "e5f7a9b1c3d54e6f8a0b2c4d6e8f0a14");
        second.put("userId", 1);
        second.put("projectId", 101);
        second.put("enterpriseId", 1);
        second.put("roleName", "质量总监");
        second.put("defaultAppType", 1);
        server.store.table("userOrgs").add(second);
        TestBackend.login();
        SelectProjectNewActivity screen = Robolectric.buildActivity(SelectProjectNewActivity.class).setup().get();
        RecyclerView projects = screen.findViewById(R.id.re_project);
        // The list holds two projects once loaded; the wait keeps the row lookup from running
        // before the answer arrives.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        String name = server.store.find("projects", "id", 101).getString("shortName");
        // row finds the list row whose tv_project_name text, trimmed, equals the project's
        // shortName.
        row(laidOut(projects), R.id.tv_project_name, name).performClick();

        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's title quotes the tapped project's name.
        assertEquals("系统检测到您有多个角色可对\"" + name + "\"进行管理", ((TextView) ask.findViewById(R.id.tv_project_name)).getText().toString());
        RecyclerView roles = ask.findViewById(R.id.re_org);
        // The two roles are the existing one and the row added above.
        assertEquals(2, roles.getAdapter().getItemCount());
        // cancelling keeps the current role
        ask.findViewById(R.id.bt_miss).performClick();
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());

        // The list was laid out earlier, so its rows can be searched again directly.
        row(projects, R.id.tv_project_name, name).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second dialog is new, so its role list is laid out before its rows are read.
        RecyclerView list = laidOut(again.findViewById(R.id.re_org));
        list.getChildAt(1).performClick();
        // Picking row 1 shows its tick and hides row 0's, so only one role is marked at a time.
        assertEquals(View.VISIBLE, laidOut(list).getChildAt(1).findViewById(R.id.item_iv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_iv).getVisibility());
        again.findViewById(R.id.bt_ok).performClick();
        // Confirming switches the role, and the screen then closes itself.
        TestBackend.idleUntil(screen::isFinishing);
        // The current role is now the added row, by its id 14 and its uuid.
        assertEquals(14, RelationUtils.getSingleTon().getUserOrgId());
        assertEquals("e5f7a9b1c3d54e6f8a0b2c4d6e8f0a14", RelationUtils.getSingleTon().getUserOrgUuid());
    }

    /** An enterprise with sub-companies asks which one (view.SelectProjectDialog); the projects narrow to the picked one's. */
    @Test
    public void anEnterpriseWithSubCompaniesNarrowsTheProjectsToThePickedOne() {
        StubServer server = TestBackend.start();
        // Adds a sub-company under org 1 and moves project 102 into it, so the parent has exactly
        // one branch holding one project.
        JSONObject branch = new JSONObject();
        branch.put("id", 2);
        branch.put("parentId", 1);
        branch.put("shortName", "华建一公司");
        server.store.table("orgs").add(branch);
        server.store.find("projects", "id", 102).put("organizationId", 2);
        TestBackend.login();
        SelectProjectNewActivity screen = Robolectric.buildActivity(SelectProjectNewActivity.class).setup().get();
        RecyclerView projects = screen.findViewById(R.id.re_project);
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        // The parent row in the enterprise list is found by its item_box text.
        row(laidOut(screen.findViewById(R.id.re_enterprise)), R.id.item_box, "华建集团").performClick();
        // the parent's own project lands first: of two answers in flight, the later one fills the list
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 1);

        // Choosing the parent also opens a dialog listing its sub-companies.
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView branches = laidOut(pick.findViewById(R.id.re));
        assertEquals(1, branches.getAdapter().getItemCount());
        row(branches, R.id.item_box, "华建一公司").performClick();
        assertFalse(pick.isShowing());
        // The current selection reads as parent and branch joined by " > ".
        assertEquals("华建集团 > 华建一公司", ((TextView) screen.findViewById(R.id.tv_current_select)).getText().toString());
        // The list must narrow to the single project now under the branch, which is project 102.
        TestBackend.idleUntil(() -> projects.getAdapter().getItemCount() == 1
                && row(laidOut(projects), R.id.tv_project_name, server.store.find("projects", "id", 102).getString("shortName")) != null);
        // The picked branch's id is kept as the current child enterprise.
        assertEquals(2, RelationUtils.getSingleTon().getEnterpriseChildId());
    }

    /** In a news article (push 22), the page hands its html to the bridge; a tapped picture opens the gallery at it. */
    @Test
    public void aPictureTappedInANewsArticleOpensTheGalleryAtIt() {
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        // These extras are the id, origin and like data that a notification open supplies to the
        // news screen.
        Intent push = new Intent().putExtra("id", 1L).putExtra("isfrom", "notifycation").putExtra("islike", 0).putExtra("like", 2);
        LookBoardNewsDetailsActivity news = Robolectric.buildActivity(LookBoardNewsDetailsActivity.class, push).setup().get();
        // Robolectric keeps the objects added to a WebView, so the bridge is fetched by the name
        // it was added under and called directly.
        MJavascriptInterface page = (MJavascriptInterface) shadowOf((android.webkit.WebView) news.findViewById(R.id.webView))
                .getJavascriptInterface("imagelistener");
        String first = "http://127.0.0.1/pic/scaffold.jpg";
        String second = "http://127.0.0.1/pic/fence.png";
        // The two image tags differ in case and quoting, one lowercase in double quotes and one
        // uppercase in single quotes; both must be found in document order.
        page.getSource("<head><p>冬季施工安全须知</p><img class=\"pic\" src=\"" + first + "\"><IMG SRC='" + second + "'/></head>");
        page.openImage(second);
        Intent gallery = shadowOf(news).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), gallery.getComponent().getClassName());
        assertArrayEquals(new String[] {first, second}, gallery.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS));
        // The tapped picture is the second in the list, so the gallery opens at index 1.
        assertEquals(1, gallery.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        // a picture the page did not list opens alone
        page.openImage("http://127.0.0.1/pic/other.jpg");
        assertArrayEquals(new String[] {"http://127.0.0.1/pic/other.jpg"},
                shadowOf(news).getNextStartedActivity().getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS));
    }

    /** The comment field's keyboard Send key (view.SendEditText) posts the comment; a short one is refused. */
    @Test
    public void theKeyboardsSendKeyPostsANewsComment() {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
        NewsCommentActivity comments = Robolectric.buildActivity(NewsCommentActivity.class,
                new Intent().putExtra("id", "1").putExtra("num", 0)).setup().get();
        EditText field = comments.findViewById(R.id.et_comment);
        // The field is set up for the keyboard's Send action, which the calls below trigger.
        assertEquals(EditorInfo.IME_ACTION_SEND, field.getImeOptions());
        field.setText("收到");
        // onEditorAction runs the same path as pressing Send on the keyboard.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // "收到" has two characters, below the five the toast's message names, so nothing is posted.
        assertEquals(comments.getString(R.string.评论不能小于5个字), ShadowToast.getTextOfLatestToast());
        // This comment has thirteen characters, enough to pass the length check.
        field.setText("已组织班组学习冬季施工须知");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the old API's answers arrive 500 ms late (YBaseActivity.requestNet)
        for (int i = 0; i < 100 && field.getText().length() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertEquals("", field.getText().toString());
        // Exactly one stored comment with this text on announcement 1 shows that a single Send
        // posted it once.
        List<JSONObject> stored = server.store.select("comments", c -> "1".equals(c.getString("announcementid"))
                && "已组织班组学习冬季施工须知".equals(c.getString("content")));
        assertEquals(1, stored.size());
    }

    /** The pre-shift education description (view.ContainsEmojiEditText) keeps the text and drops emoji typed or pasted into it. */
    @Test
    public void emojiAreDroppedFromAPreShiftEducationsDescription() {
        TestBackend.login();
        Hidden_addclassActivity add = Robolectric.buildActivity(Hidden_addclassActivity.class).setup().get();
        EditText content = add.findViewById(R.id.text_content);
        // The expected text keeps only the Chinese words and punctuation, so every escaped
        // character in this string must be removed as it is set.
        content.setText("今日班前教育\uD83D\uDE00已完成\u2705，全员到场\uD83D\uDC4D\uD83C\uDFFD");
        assertEquals("今日班前教育已完成，全员到场", content.getText().toString());
        // Inserting through the Editable covers text added after setText, the way typing or
        // pasting adds it.
        content.getText().insert(content.length(), "。\uD83D\uDE80");
        assertEquals("今日班前教育已完成，全员到场。", content.getText().toString());
    }

    /** The main screen keeps asking the stand-in: let its late answers arrive before the next test. */
    @After
    public void letTheAnswersArrive() {
        TestBackend.untilQuiet(30, 0);
    }

    // ---- helpers

    /** Logs in on the login screen as a user does and opens the main screen it goes on to. */
    public static ActivityController<MainActivity> loggedInMain() {
        // The server is started before the login screen is built, so the login request has
        // something to answer it.
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestBackend.USER);
        ((EditText) login.findViewById(R.id.et_userpwd)).setText(TestBackend.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_login_remember)).setChecked(true);
        // Startup work on the login screen runs before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Button) login.findViewById(R.id.btn_login_login)).performClick();
        // Robolectric records the started main-screen intent without launching it, so the test
        // builds MainActivity itself next.
        assertEquals(MainActivity.class.getName(), StartLoginShellTest.next().getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.idleUntil(() -> true);
        return main;
    }

    /**
     * A short real-time pause lets answers handled off the main thread come in while looper time
     * is advanced; an interruption fails the test instead of being ignored.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Tabs are found depth-first in layout order; the tests use index 1 for home and 2 for
     * education.
     */
    public static List<BottomBarTab> tabs(MainActivity main) {
        List<BottomBarTab> found = new ArrayList<>();
        collect(main.findViewById(R.id.bar_bottom), BottomBarTab.class, found);
        return found;
    }

    /**
     * A view that matches the type is added and its children are not searched, so a match nested
     * inside another match is not collected.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * An exact 1080 by 100000 pixel pass gives a RecyclerView room to bind every row of a long
     * list, not only those a screen's height would show.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 100000);
        return view;
    }

    /**
     * Matching TextViews are appended to the given list in depth-first order, and that same list
     * is returned so calls can be nested in asserts.
     */
    private static List<String> texts(View view, int id, List<String> found) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        for (TextView t : views) {
            if (t.getId() == id) {
                found.add(t.getText().toString());
            }
        }
        return found;
    }

    /** The list row (a RecyclerView's item) that shows this text in the view with this id. */
    private static View row(View view, int id, String text) {
        // Only direct children of a RecyclerView count as rows; the id'd text is trimmed before
        // comparing. The first match in depth-first order is returned, or null when none matches.
        if (view.getParent() instanceof RecyclerView) {
            TextView t = view.findViewById(id);
            if (t != null && text.equals(t.getText().toString().trim())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the tile's row by its tv_function text and returns that label view, which takes the
     * click.
     */
    private static TextView tile(View groups, String name) {
        return row(groups, R.id.tv_function, name).findViewById(R.id.tv_function);
    }

    /**
     * Same row lookup as tile, but returns the row's to-do count view.
     */
    private static TextView badge(View groups, String name) {
        return row(groups, R.id.tv_function, name).findViewById(R.id.tv_main_task_num);
    }
}
