/*
 * Drives the hazard snapshot screen, HiddenQuickTakePhotoActivityNew, through Robolectric. Each
 * test logs in and enters a project, then opens the screen with a freshly written JPEG. It fills
 * the form as its pickers would, either by posting EventBus events or by answering started screens
 * with results. It then taps commit or save and waits on the server's tables or on the greenDAO
 * draft table. The helpers are static so that HiddenTroubleReportTest can reuse the login, photo
 * and position steps. Assertions compare a table's size against a count taken just before the
 * action, so rows already in the store don't matter.
 */
package com.garrolor.safe.newmodule.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.greeenbean.HiddenPhotoBean;
import com.garrolor.safe.greeenbean.SelectMemberBean;
import com.garrolor.safe.greendao.gen.HiddenPhotoBeanDao;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.UserBeanDB;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.adapter.HomeFunctionAdapter;
import com.garrolor.safe.mvp.view.activity.HiddenContentActivity;
import com.garrolor.safe.newmodule.PictureExternalPreviewActivity;
import com.garrolor.safe.newmodule.PictureGraffitiActivity;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.GreenDaoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 隐患快拍 (tiles menu_m_3_221 / menu_m_3_285): hazards submitted from the form, drafts kept in
 * greenDAO and batch-submitted from the draft list, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenQuickTakePhotoTest {
    /**
     * PROJECT_UUID is put into RelationUtils at login. The other two are part uuids handed to
     * pickPosition, and the stored rows are checked by the part names that go with them.
     */
    static final String PROJECT_UUID = "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01";
    static final String MAIN_STRUCTURE = "0a1b2c3d4e5f40718293a4b5c6d7e802";
    static final String GARAGE = "0a1b2c3d4e5f40718293a4b5c6d7e804";

    /**
     * Reassigned before every test by login(). Its store exposes the "dangers", "snapshotRecords"
     * and "reports" tables plus the uploaded file bytes that the tests read back.
     */
    private StubServer server;

    @Before
    public void login() {
        // Runs before each test, so every test starts logged in and inside the same project.
        server = loginToProject();
    }

    /**
     * Ends with the looper idle, so the click debouncing (one flag for all views) is re-enabled
     * for the next test.
     */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
        // Clears sticky events, such as the photo list read back in the doodle test, so that a
        // screen built in a later test can't receive a leftover list.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Logs in, keeps the menus as LoginPresenter does (the pickers read menu ids from them) and
     * enters the project 滨江花园一期.
     */
    static StubServer loginToProject() {
        // The server must be running before TestBackend.login, which talks to it.
        StubServer server = TestBackend.start();
        TestBackend.login();
        UserBeanDB user = new UserBeanDB();
        // The menu list is fetched synchronously through TestBackend.await and stored on the user
        // row, the place where the pickers look up menu ids.
        user.set_function(TestBackend.await(TestBackend.service().get_function()).getData());
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        user.set_userId(RelationUtils.getSingleTon().getUserID());
        // Uses insertOrReplace rather than insert, so a row that conflicts with an earlier test's
        // login is replaced instead of making greenDAO throw.
        GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);
        // The project is chosen by setting its uuid and id directly, with no project list screen
        // involved.
        RelationUtils.getSingleTon().setProjectUUID(PROJECT_UUID);
        RelationUtils.getSingleTon().setProjectID(101);
        return server;
    }

    /** A small JPEG as the camera leaves it. */
    static String photo(String name) throws IOException {
        // Written into the app's cache directory. Reusing a name overwrites the file, which the
        // retry test relies on to restore a valid image at the same path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 64 by 48 bitmap compressed as JPEG at quality 90, so the photo decodes
            // wherever the submit path reads it.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The photo list as the preview posts it back to the form. */
    static void photos(String path) {
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(path));
        // A plain post, not a sticky one, so it only reaches screens that are already created and
        // registered with EventBus.
        EventBus.getDefault().post(list);
    }

    /** What the position picker posts. */
    static void pickPosition(String uuid, String name) {
        CheckPositionBean.DataBean part = new CheckPositionBean.DataBean();
        part.setUuid(uuid);
        part.setName(name);
        EventBean event = new EventBean();
        // The "position" flag plus the part as the common bean is the shape that position
        // subscribers receive. Uuid and name are both set because the form later sends the name as
        // wbsname.
        event.setFlag("position");
        event.setCommonBean(part);
        EventBus.getDefault().post(event);
    }

    /** Taps the view and answers the screen it opened for a result. */
    static void answer(Activity activity, Runnable tap, int resultCode, Intent data) {
        // Idling first lets any pending main-thread work finish before the tap, so the tap is not
        // swallowed.
        shadowOf(getMainLooper()).idle();
        tap.run();
        // The tap must have started a screen for result. Passing that screen's intent back through
        // receiveResult lets onActivityResult see the request code the activity itself used.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    static Intent text(String content) {
        // Screens that return free text put it under the "content" extra.
        return new Intent().putExtra("content", content);
    }

    static Intent person(String uuid, String name, int userOrgId) {
        SelectMemberBean bean = new SelectMemberBean();
        bean.setUuid(uuid);
        bean.setName(name);
        bean.setUserOrgId(userOrgId);
        // selectid carries the same value as userOrgId.
        bean.setSelectid(userOrgId);
        return new Intent().putExtra("selectbean", bean);
    }

    /**
     * The tile's code chooses the screen's mode: menu_m_3_221 gives plain hazards and menu_m_3_285
     * gives quality (azh) hazards. The path extra supplies the first photo, and setup() runs the
     * screen through create, start and resume.
     */
    private HiddenQuickTakePhotoActivityNew open(String code, String photo) {
        FuctionBean tile = new FuctionBean();
        tile.setCode(code);
        tile.setName("隐患快拍");
        Intent intent = new Intent().putExtra("menu_bean", tile).putExtra("menuname", tile.getName()).putExtra("path", photo);
        return Robolectric.buildActivity(HiddenQuickTakePhotoActivityNew.class, intent).setup().get();
    }

    /** Fills the hazard part of the form as a user does through its pickers. */
    private void fillHazard(HiddenQuickTakePhotoActivityNew a, String part, String partName, String description) {
        pickPosition(part, partName);
        answer(a, () -> a.tvYhmsClick.performClick(), 600, text(description));
        // A rating of 3 comes back from the server as level "3" in the first test.
        a.quickRatingbar.setRating(3);
        answer(a, () -> a.tvZgr.performClick(), 223, person("1000000003", "王强", 31));
        answer(a, () -> a.gvShr.performItemClick(null, 0, 0), 223, person("1000000002", "刘检查", 21));
        answer(a, () -> a.tvZgyqClick.performClick(), 600, text("立即整改"));
        // The deadline as the date picker sets it: tomorrow.
        a.tvZgsj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));
    }

    private void commit(HiddenQuickTakePhotoActivityNew a) {
        shadowOf(getMainLooper()).idle();
        // Idles before the tap for the same reason as answer().
        a.tvCommit.performClick();
    }

    @Test
    public void twoHazardsAreStoredAndAFormWithoutPositionIsRefused() throws IOException {
        // currentNum reads "1" for the single photo passed in the intent.
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_221", photo("a.jpg"));
        assertEquals("1", a.currentNum.getText().toString());

        commit(a);
        // A commit with no part picked is refused with a toast and stores nothing.
        assertEquals("请选择隐患部位", ShadowToast.getTextOfLatestToast());

        // Counting before filling makes the later waits independent of rows left by other tests.
        int before = server.store.table("dangers").size();
        fillHazard(a, MAIN_STRUCTURE, "1#住宅楼-主体结构", "临边防护缺失");
        commit(a);
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        // Waiting for the form to reset to "0" photos ensures the second hazard starts from an
        // empty form and not from the first one's values.
        TestBackend.idleUntil(() -> "0".equals(a.currentNum.getText().toString()));

        // The reset form no longer holds a photo, so a new list is posted the way the preview
        // posts one back.
        photos(photo("b.jpg"));
        fillHazard(a, GARAGE, "地下车库", "消防通道堵塞");
        commit(a);
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 2);

        List<JSONObject> dangers = server.store.table("dangers");
        // Rows are appended in submit order, so the first hazard of this test sits at index
        // before.
        JSONObject first = dangers.get(before);
        assertEquals("临边防护缺失", first.getString("remark"));
        assertEquals("1#住宅楼-主体结构", first.getString("wbsname"));
        // The reviewer is stored by uuid, not by name: here it is the person answered for the
        // reviewer grid.
        assertEquals("1000000002", first.getString("reviewer"));
        assertEquals("3", first.getString("level"));
        // azh is false for the plain tile menu_m_3_221, in contrast to the quality tile tests
        // below.
        assertFalse(first.getBooleanValue("azh"));
        assertEquals("消防通道堵塞", dangers.get(before + 1).getString("remark"));
        assertEquals("地下车库", dangers.get(before + 1).getString("wbsname"));
    }

    @Test
    public void draftsAreKeptOfflineAndOnlyCompleteOnesAreBatchSubmitted() throws IOException {
        HiddenPhotoBeanDao dao = GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao();
        // Emptying the draft table makes the counts of two drafts and one complete draft exact.
        dao.deleteAll();
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_221", photo("c.jpg"));
        // This first draft has only a position, so it is saved with IsCom false.
        pickPosition(GARAGE, "地下车库");
        shadowOf(getMainLooper()).idle();
        a.tvSave.performClick();
        // An incomplete draft is still saved, and the success toast confirms it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Save_the_success), ShadowToast.getTextOfLatestToast());

        photos(photo("d.jpg"));
        fillHazard(a, MAIN_STRUCTURE, "1#住宅楼-主体结构", "脚手架连墙件不足");
        shadowOf(getMainLooper()).idle();
        a.tvSave.performClick();
        List<HiddenPhotoBean> drafts = dao.loadAll();
        assertEquals(2, drafts.size());
        // Only the fully filled second draft is flagged complete.
        assertEquals(1, dao.queryBuilder().where(HiddenPhotoBeanDao.Properties.IsCom.eq(true)).count());

        // The draft button opens the drafts of the current mode.
        a.fab.performClick();
        Intent listIntent = shadowOf(a).getNextStartedActivity();
        // The draft list for this mode is opened with ispass "1".
        assertEquals("1", listIntent.getStringExtra("ispass"));
        HiddenQuickTakePhotoListActivity list = Robolectric.buildActivity(HiddenQuickTakePhotoListActivity.class, listIntent).setup().get();
        // The list shows every draft, complete or not.
        assertEquals(2, list.listview.getAdapter().getCount());

        int before = server.store.table("dangers").size();
        TextView submitAll = list.toolbar.findViewById(R.id.submit_all);
        assertEquals("批量提交", submitAll.getText().toString());
        // Submitting the batch sends only complete drafts. Exactly one danger row is added, the
        // incomplete draft stays in the table, and the list screen finishes.
        submitAll.performClick();
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        TestBackend.idleUntil(() -> dao.loadAll().size() == 1);
        assertEquals("脚手架连墙件不足", server.store.table("dangers").get(before).getString("remark"));
        assertFalse(dao.loadAll().get(0).getIsCom());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aBatchSentAgainAfterAPhotoFailedToCompressIsStored() throws IOException {
        GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao().deleteAll();
        String path = photo("g.jpg");
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_221", path);
        fillHazard(a, GARAGE, "地下车库", "配电箱未上锁");
        shadowOf(getMainLooper()).idle();
        a.tvSave.performClick();
        a.fab.performClick();
        HiddenQuickTakePhotoListActivity list = Robolectric.buildActivity(HiddenQuickTakePhotoListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Replacing the JPEG with a single byte makes the draft's photo undecodable, so the first
        // batch fails before anything is stored.
        Files.write(new File(path).toPath(), new byte[]{1});
        shadowOf(list).clickMenuItem(R.id.submit_all);
        // The progress dialog is taken right after the tap; once it stops showing, the failed
        // attempt has finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestBackend.idleUntil(() -> !progress.isShowing());

        // Rewrites a valid image at the same path the draft still points to.
        photo("g.jpg");
        int before = server.store.table("dangers").size();
        shadowOf(list).clickMenuItem(R.id.submit_all);
        // The second batch stores the row, which shows the draft survived the failed attempt
        // unchanged.
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        assertEquals("配电箱未上锁", server.store.table("dangers").get(before).getString("remark"));
    }

    @Test
    public void aQualityDraftSentFromItsListIsStoredAsAQualityHazard() throws IOException {
        GreenDaoUtils.getSingleTon().getmDaoSession().getHiddenPhotoBeanDao().deleteAll();
        // menu_m_3_285 is the quality tile, so the saved draft carries the azh mode into the list.
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_285", photo("h.jpg"));
        fillHazard(a, GARAGE, "地下车库", "墙面抹灰空鼓");
        shadowOf(getMainLooper()).idle();
        a.tvSave.performClick();
        a.fab.performClick();
        HiddenQuickTakePhotoListActivity list = Robolectric.buildActivity(HiddenQuickTakePhotoListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        int before = server.store.table("dangers").size();
        shadowOf(list).clickMenuItem(R.id.submit_all);
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        JSONObject danger = server.store.table("dangers").get(before);
        assertEquals("墙面抹灰空鼓", danger.getString("remark"));
        // The azh flag travels from the draft through batch submit to the stored row.
        assertTrue(danger.getBooleanValue("azh"));
    }

    @Test
    public void passRecordsOfTheQualityTileGoToTheQualitySnapshots() throws IOException {
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_285", photo("e.jpg"));
        // Switches the form to the pass record mode, which hides the hazard commit block checked
        // on the next line.
        a.llpassCore.performClick();
        assertEquals(View.GONE, a.llCommit.getVisibility());
        pickPosition(GARAGE, "地下车库");
        // In pass mode only a position and a pass message are filled. The record goes to
        // snapshotRecords, not to dangers.
        answer(a, () -> a.tvPassMessage.performClick(), 600, text("排水沟已清理"));
        int before = server.store.table("snapshotRecords").size();
        commit(a);
        TestBackend.idleUntil(() -> server.store.table("snapshotRecords").size() == before + 1);
        JSONObject record = server.store.table("snapshotRecords").get(before);
        assertTrue(record.getBooleanValue("azh"));
        assertEquals("排水沟已清理", record.getString("remark"));
    }

    /** The list of the picker's current level, once loaded with count rows, laid out to be tapped. */
    static RecyclerView level(AppCompatActivity picker, int count) {
        // The last fragment in the manager is taken as the level now on screen.
        List<Fragment> fragments = picker.getSupportFragmentManager().getFragments();
        RecyclerView list = fragments.get(fragments.size() - 1).getView().findViewById(R.id.swipe_target);
        // Levels load asynchronously, so this waits until the adapter exists and holds exactly
        // count rows.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 480 by 800 measure and layout makes the RecyclerView bind its visible rows.
        // Without it, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void positionAndCheckItemComeFromTheirPickersAndCopiesAreSent() throws IOException {
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_221", photo("f.jpg"));

        // 作业部位: the top level of the project's parts; "选择" on 地下车库.
        shadowOf(getMainLooper()).idle();
        a.tvZybw.performClick();
        AppCompatActivity parts = Robolectric.buildActivity(CheckPositionActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Adapter position 1 of the two top-level rows is the garage. Its text2 view is the button
        // that picks the row.
        level(parts, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text2).performClick();
        // Picking a part finishes the picker and fills the form's part field.
        assertTrue(parts.isFinishing());
        assertEquals("地下车库", a.tv_zybw_detail.getText().toString());

        // 检查内容: category 高处作业, then its item 临边防护栏杆缺失 fills description, level and requirement.
        shadowOf(getMainLooper()).idle();
        a.layout_jcd.performClick();
        AppCompatActivity items = Robolectric.buildActivity(HiddenContentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The first tap on row 0 opens the category's items as a new level. After an idle, the
        // second tap on row 0 of that level picks the item.
        level(items, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        level(items, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(items.isFinishing());
        assertEquals("临边防护栏杆缺失", a.tvYhms.getText().toString());
        // Picking the item also sets the rating to 4, which is sent as level "4".
        assertEquals(4, (int) a.quickRatingbar.getRating());
        assertEquals("临边设置1.2m防护栏杆并挂密目网", a.tvZgyq.getText().toString());

        answer(a, () -> a.tvZgr.performClick(), 223, person("1000000003", "王强", 31));
        answer(a, () -> a.gvShr.performItemClick(null, 0, 0), 223, person("1000000002", "刘检查", 21));
        // The same reviewer twice is refused.
        answer(a, () -> a.gvShr.performItemClick(null, 1, 1), 223, person("1000000002", "刘检查", 21));
        assertEquals(a.getString(R.string.reviewer_already_exist), ShadowToast.getTextOfLatestToast());
        // The refused duplicate leaves the reviewer grid's count unchanged.
        assertEquals(2, a.gvShr.getAdapter().getCount());
        // The copy grid is answered with the same person as the rectifier, so that person's uuid
        // is what the copy field carries.
        answer(a, () -> a.gvCsr.performItemClick(null, 0, 0), 223, person("1000000003", "王强", 31));
        a.tvZgsj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 86400000L)));

        int before = server.store.table("dangers").size();
        commit(a);
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        JSONObject danger = server.store.table("dangers").get(before);
        assertEquals("地下车库", danger.getString("wbsname"));
        // checkPointList is set by the check item picked from the item picker.
        assertEquals("11", danger.getString("checkPointList"));
        assertEquals("4", danger.getString("level"));
        assertEquals("1000000002", danger.getString("reviewer"));
        assertEquals("1000000003", danger.getString("copy"));
    }

    /** The intent as the started screen gets it on a device: its extras copied, not shared. */
    static Intent parcelled(Intent intent) {
        // Round-trips the intent through a Parcel. setDataPosition(0) rewinds to the start so
        // createFromParcel reads what was written, and the parcel is recycled only after the copy
        // is made.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void aDoodledPhotoIsSentBesideTheOriginal() throws IOException {
        HiddenQuickTakePhotoActivityNew a = open("menu_m_3_221", photo("g.jpg"));
        shadowOf(getMainLooper()).idle();
        // getView builds a fresh item view for position 0. Tapping its image starts the preview
        // screen for result.
        a.gridView.getAdapter().getView(0, null, a.gridView).findViewById(R.id.item_iv).performClick();
        PictureExternalPreviewActivity preview = Robolectric.buildActivity(PictureExternalPreviewActivity.class,
                parcelled(shadowOf(a).getNextStartedActivityForResult().intent)).setup().get();
        // tv_right on the preview opens the doodle screen, again with a parcelled intent.
        preview.findViewById(R.id.tv_right).performClick();
        PictureGraffitiActivity doodle = Robolectric.buildActivity(PictureGraffitiActivity.class,
                parcelled(shadowOf(preview).getNextStartedActivity())).setup().get();

        // A stroke across the picture, then 完成.
        View canvas = ((ViewGroup) doodle.findViewById(R.id.graffiti_frame)).getChildAt(0);
        // The drawing view is measured and laid out at 640 by 480 so that touch coordinates land
        // inside it.
        canvas.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        canvas.layout(0, 0, 640, 480);
        // DOWN, MOVE and UP draw one stroke from (100, 100) to (500, 380).
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, 380, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500, 380, 0));
        doodle.findViewById(R.id.graffiti_btn_complete).performClick();
        // Completing finishes the screen asynchronously, so the test waits for isFinishing before
        // filling the form.
        TestBackend.idleUntil(doodle::isFinishing);

        fillHazard(a, GARAGE, "地下车库", "配电箱未上锁");
        int before = server.store.table("dangers").size();
        commit(a);
        TestBackend.idleUntil(() -> server.store.table("dangers").size() == before + 1);
        JSONObject danger = server.store.table("dangers").get(before);
        String original = danger.getString("originalimage"), doodled = danger.getString("graffitiimage");
        // The original and the doodled image are uploaded as separate files.
        assertFalse(original.equals(doodled));
        // The drawn copy is the file the doodle screen wrote.
        List<LocalMedia> drawn = EventBus.getDefault().getStickyEvent(ArrayList.class);
        assertTrue(Arrays.equals(Files.readAllBytes(new File(drawn.get(0).getGraffitiPath()).toPath()),
                server.store.fileBytes(doodled)));
    }

    /** Taps the home tile of the code, as the home grid binds it, and returns what it started. */
    public static Intent tapTile(String code, String name) {
        FuctionBean tile = new FuctionBean();
        tile.setCode(code);
        tile.setName(name);
        List<FuctionBean> tiles = new ArrayList<>();
        tiles.add(tile);
        // A bare Activity hosts the adapter so the started intent can be read from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFunctionAdapter grid = new HomeFunctionAdapter(home, tiles);
        // The holder is created with a throwaway FrameLayout parent and view type 0, then bound to
        // the single tile.
        RecyclerView.ViewHolder holder = grid.onCreateViewHolder(new FrameLayout(home), 0);
        grid.onBindViewHolder(holder, 0);
        // Clicking layout_item starts the tile's screen. The method returns that intent, which
        // carries the extras the tile put on it.
        holder.itemView.findViewById(R.id.layout_item).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void thePartsTilesOpenTheirScreens() {
        String[][] tiles = {{"menu_m_3_221", "隐患快拍"}, {"menu_m_3_285", "质量隐患快拍"}, {"menu_m_3_222", "隐患上报"}, {"menu_m_3_266", "处罚单"}};
        // Indexed in parallel with tiles: each code's started class must be the screen at the same
        // index.
        Class<?>[] screens = {HiddenQuickTakePhotoActivityNew.class, HiddenQuickTakePhotoActivityNew.class, HiddenTroubleReportActivity.class, PunishmentActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent opened = tapTile(tiles[i][0], tiles[i][1]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], opened).setup().get();
            // The tile code is the failure message. A screen that is not finishing right after
            // setup accepted the intent it was given.
            assertFalse(tiles[i][0], screen.isFinishing());
        }
        // The quality tile opens the snapshot in its quality (AZH) mode: its drafts list is the AZH one.
        HiddenQuickTakePhotoActivityNew quality = Robolectric.buildActivity(HiddenQuickTakePhotoActivityNew.class,
                tapTile("menu_m_3_285", "质量隐患快拍")).setup().get();
        shadowOf(getMainLooper()).idle();
        quality.fab.performClick();
        // The quality tile's intent makes the draft button open its list with isAzh true.
        assertTrue(shadowOf(quality).getNextStartedActivity().getBooleanExtra("isAzh", false));
    }
}
