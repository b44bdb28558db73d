/*
 * Drives the person picker, daily affairs and their drafts, inspection tasks and records, special
 * hazards and hazard reports through their Robolectric screens. They run against a StubServer
 * started for each test, and what the screens send is checked by reading the server's store
 * tables. Screens are chained by hand: a click records the next intent, the test builds that
 * activity from it, and answers come back through receiveResult, newIntent or the EventBus.
 * Helpers add photos as the gallery would, save drafts as the create screen would, and raise
 * hazards straight through AzbService. The picker's selection lives in the shared SelectPersonDao
 * singleton.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.greeenbean.DailyAffairBean;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.mvp.model.entity.SelectPersonBeanTs;
import com.garrolor.safe.mvp.model.bean.CheckPositionBean;
import com.garrolor.safe.mvp.model.bean.EventBean;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.InspectionRecordBean;
import com.garrolor.safe.photos.LocalMedia;
import com.garrolor.safe.mvp.view.activity.CheckPositionActivity;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.mvp.view.activity.Daily_affairsActivity;
import com.garrolor.safe.mvp.view.activity.HazardAnalysisActivity;
import com.garrolor.safe.mvp.view.activity.HazardSelectActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsCreateActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsDetailActivity;
import com.garrolor.safe.mvp.view.activity.Daily_affairsListActivity;
import com.garrolor.safe.mvp.view.activity.TaskTailAfterIssueActivity;
import com.garrolor.safe.mvp.view.fragment.TaskIssueFragment;
import com.garrolor.safe.newmodule.activity.CreateTaskActivity;
import com.garrolor.safe.newmodulemodel.SelectorMemberBean;
import com.garrolor.safe.newmodule.activity.InspectionRecordActivity;
import com.garrolor.safe.newmodule.activity.InspectionRecordDetailActivity;
import com.garrolor.safe.newmodule.activity.MytaskPassCorrectActivity;
import com.garrolor.safe.mvp.view.fragment.TaskReceptionFragment;
import com.garrolor.safe.mvp.view.activity.SelectPersonActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonDepartdActivity;
import com.garrolor.safe.mvp.view.activity.SelectPersonSecondActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectDetailsActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectListActivityNew;
import com.garrolor.safe.mvp.view.activity.SpecialCorrection_HandleActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.util.luban.Luban;
import com.linearlistview.LinearListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Person picker, daily affairs, inspections, special inspections and hazard analysis through their screens. */
@RunWith(RobolectricTestRunner.class)
public class DailyAffairsAndInspectionsTest {
    /**
     * The server of the current test. Tests register handlers on it with rest and read what was
     * sent from its store.
     */
    private StubServer server;

    @Before
    public void logIn() {
        // A new server is started for each test before the login that goes to it, so the tables
        // begin from their seeded state.
        server = TestBackend.start();
        TestBackend.login();
        // Project 101 is the project the picker, drafts and task lists below work in; one test
        // sets 0 to start with no project.
        RelationUtils.getSingleTon().setProjectID(101);
    }

    /**
     * Looks in the newest fragment of the department screen, which is the level now shown. It
     * returns null while that fragment's view is not yet created, which is what the idle waits
     * poll for.
     */
    private static LinearListView topList(SelectPersonDepartdActivity screen, int id) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        View view = fragments.get(fragments.size() - 1).getView();
        return view == null ? null : (LinearListView) view.findViewById(id);
    }

    @Test
    public void pickerRefusesTheUserHimselfAndHandsTwoPeopleToTheNewDailyAffair() {
        // Mode 106 with isbelong daily_affairs opens the picker whose result goes to
        // Daily_affairsCreateActivity.
        Intent start = new Intent().putExtra("fromwhere", 106).putExtra("menucode", "1").putExtra("isbelong", "daily_affairs");
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, start).setup().get();
        // The company name is filled once the picker's first list has loaded.
        TestBackend.idleUntil(() -> ((TextView) picker.findViewById(R.id.tv_company)).getText().length() > 0);
        picker.findViewById(R.id.ll_organization).performClick();
        SelectPersonDepartdActivity project = Robolectric.buildActivity(SelectPersonDepartdActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        // Waits until the project level lists its departments.
        TestBackend.idleUntil(() -> topList(project, R.id.lv_depart) != null && topList(project, R.id.lv_depart).getChildCount() > 0);

        LinearListView users = topList(project, R.id.lv_user_selector);
        assertEquals("admin is at the project level", 1, users.getChildCount());
        // Picking the logged-in user himself is refused with a toast.
        users.getChildAt(0).performClick();
        assertEquals("无法选择自己", ShadowToast.getTextOfLatestToast());

        topList(project, R.id.lv_depart).getChildAt(0).performClick();
        // The wait also checks that the list is a different object from the project-level one, so
        // the old list is not taken for the department's.
        TestBackend.idleUntil(() -> { LinearListView l = topList(project, R.id.lv_user_selector); return l != null && l != users && l.getChildCount() == 2; });
        LinearListView dept = topList(project, R.id.lv_user_selector);
        dept.getChildAt(0).performClick();
        dept.getChildAt(1).performClick();
        // tv_tracking hands the picks on, and idling lets the start of the create screen run.
        project.findViewById(R.id.tv_tracking).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent back = shadowOf(project).getNextStartedActivity();
        assertEquals(Daily_affairsCreateActivity.class.getName(), back.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SelectPersonBeanTs.DataBean.UserBean> picked = (List<SelectPersonBeanTs.DataBean.UserBean>) back.getSerializableExtra("personBean");
        // Both department members come back in click order: 21, then 31.
        assertEquals(2, picked.size());
        assertEquals(21, picked.get(0).getUserOrgId());
        assertEquals(31, picked.get(1).getUserOrgId());
    }

    @Test
    public void aRefusedPeopleListClosesThePickersLoadingDialog() {
        // Every getTaskUser request fails with a 400 and that message. This is registered before
        // the picker opens, so its very first list fails.
        server.rest("POST", "business/v1/AppUser/getTaskUser", r -> { throw new StubServer.Fail(400, "项目不存在"); });
        Intent start = new Intent().putExtra("fromwhere", 106).putExtra("menucode", "1").putExtra("isbelong", "daily_affairs");
        Robolectric.buildActivity(SelectPersonActivity.class, start).setup();
        TestBackend.idleUntil(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With the error toast shown and the looper idle, the loading dialog must no longer be
        // showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The enterprise level of the meeting picker whose list could not be had: its organisation row opens nothing. */
    @Test
    public void anEnterpriseLevelWithoutItsListIgnoresTheOrganisationRow() {
        RelationUtils.getSingleTon().setProjectID(0); // no project: the picker starts at the enterprise
        // Mode 107 with isbelong aqhy_sh is the meeting picker.
        Intent start = new Intent().putExtra("fromwhere", 107).putExtra("menucode", "1").putExtra("isbelong", "aqhy_sh");
        SelectPersonActivity picker = Robolectric.buildActivity(SelectPersonActivity.class, start).setup().get();
        TestBackend.idleUntil(() -> ((TextView) picker.findViewById(R.id.tv_company)).getText().length() > 0);
        // The failure is registered only after the first level has loaded, so only the next list
        // request, the enterprise's, fails.
        server.rest("POST", "business/v1/AppUser/getTaskUser", r -> { throw new StubServer.Fail(400, "项目不存在"); });
        picker.findViewById(R.id.ll_organization).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        // With no project, the organisation row opens the enterprise screen and not the department
        // one.
        assertEquals(SelectPersonSecondActivity.class.getName(), open.getComponent().getClassName());
        SelectPersonSecondActivity enterprise = Robolectric.buildActivity(SelectPersonSecondActivity.class, open).setup().get();
        TestBackend.idleUntil(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));
        enterprise.findViewById(R.id.ll_organization).performClick();
        assertNull(shadowOf(enterprise).getNextStartedActivity());
        // The enterprise screen stays open as well.
        assertTrue(!enterprise.isFinishing());
    }

    @Test
    public void theMeetingPickerChecksAPersonWithoutATasksForwardedIds() {
        ActivityController<SelectPersonActivity> opened = Robolectric.buildActivity(SelectPersonActivity.class, new Intent()
                .putExtra("fromwhere", 107).putExtra("menucode", "1").putExtra("isbelong", "aqhy_sh")).setup();
        SelectPersonDepartdActivity project = firstDepartmentOf(opened.get());
        // Row 0 is checked by its check box (scb) and row 1 by a click on the row itself. Both
        // must mark the person in SelectPersonDao under the userOrgId string.
        topList(project, R.id.lv_user_selector).getChildAt(0).findViewById(R.id.scb).performClick();
        topList(project, R.id.lv_user_selector).getChildAt(1).performClick();
        assertTrue(SelectPersonDao.getInstance().isSelect("21")); // 刘检查, by the box
        assertTrue(SelectPersonDao.getInstance().isSelect("31")); // 王强, by the row
        opened.pause().stop().destroy(); // the picker clears the shared selection when it closes
    }

    @Test
    public void atFortyPickedAForwardRowCanStillBeUnchecked() {
        ActivityController<SelectPersonActivity> opened = Robolectric.buildActivity(SelectPersonActivity.class, new Intent()
                .putExtra("fromwhere", 107).putExtra("menucode", "1").putExtra("isbelong", "aqhy_sh")).setup();
        SelectPersonDepartdActivity project = firstDepartmentOf(opened.get());
        // Thirty-nine other ids fill the shared selection, so the next pick makes forty.
        for (int i = 0; i < 39; i++) {
            SelectPersonDao.getInstance().addPerson("90" + i);
        }
        topList(project, R.id.lv_user_selector).getChildAt(1).performClick(); // 王强 is the 40th
        assertTrue(SelectPersonDao.getInstance().isSelect("31"));
        // A second click on the same row unchecks it even at the limit.
        topList(project, R.id.lv_user_selector).getChildAt(1).performClick();
        assertTrue(!SelectPersonDao.getInstance().isSelect("31"));
        opened.pause().stop().destroy();
    }

    /** From the meeting's picker (mode 107), the project screen listing its first department's two people. */
    private static SelectPersonDepartdActivity firstDepartmentOf(SelectPersonActivity picker) {
        // Waits for the company, opens the organisation, waits for the departments, then opens the
        // first department and waits for its two people. The department's list is told apart from
        // the project-level list by object identity.
        TestBackend.idleUntil(() -> ((TextView) picker.findViewById(R.id.tv_company)).getText().length() > 0);
        picker.findViewById(R.id.ll_organization).performClick();
        SelectPersonDepartdActivity project = Robolectric.buildActivity(SelectPersonDepartdActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> topList(project, R.id.lv_depart) != null && topList(project, R.id.lv_depart).getChildCount() > 0);
        LinearListView users = topList(project, R.id.lv_user_selector);
        topList(project, R.id.lv_depart).getChildAt(0).performClick();
        TestBackend.idleUntil(() -> { LinearListView l = topList(project, R.id.lv_user_selector); return l != null && l != users && l.getChildCount() == 2; });
        return project;
    }

    /** Opens the create screen with a scanned photo, as the scan does, and the picked receivers. */
    private static ActivityController<Daily_affairsCreateActivity> newAffair(SelectPersonBeanTs.DataBean.UserBean... picked) throws Exception {
        // Writes a real 40 by 30 JPEG into the cache directory and passes its path under "path".
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<Daily_affairsCreateActivity> c = Robolectric.buildActivity(Daily_affairsCreateActivity.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup();
        ArrayList<SelectPersonBeanTs.DataBean.UserBean> people = new ArrayList<>(java.util.Arrays.asList(picked));
        // The picked receivers arrive by newIntent, as the picker's start of this screen delivers
        // them, with fromwhere 106.
        c.newIntent(new Intent().putExtra("personBean", people).putExtra("fromwhere", 106));
        return c;
    }

    private static SelectPersonBeanTs.DataBean.UserBean person(long id, int userOrgId, String name) {
        SelectPersonBeanTs.DataBean.UserBean p = new SelectPersonBeanTs.DataBean.UserBean();
        p.setId(id);
        p.setUserOrgId(userOrgId);
        p.setName(name);
        return p;
    }

    /**
     * Runs the main looper after the click, so dialogs, toasts and started intents from it are in
     * place before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The form's text rows open an input screen. The typed text comes back as that screen's result
     * under "content" with code 600.
     */
    private static void typeInto(ActivityController<Daily_affairsCreateActivity> c, int field, String text) {
        click(c.get().findViewById(field));
        Intent asked = shadowOf(c.get()).getNextStartedActivity();
        shadowOf(c.get()).receiveResult(asked, 600, new Intent().putExtra("content", text));
    }

    @Test
    public void dailyAffairIsRefusedWithoutATopicAndPublishedToBothPickedPeople() throws Exception {
        ActivityController<Daily_affairsCreateActivity> c = newAffair(person(2, 21, "刘检查"), person(3, 31, "王强"));
        // The date dialog opens from daily_layout_ft. One year ahead gives a completion time that
        // passes the not-before-now check.
        click(c.get().findViewById(R.id.daily_layout_ft));
        Dialog date = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
        year.setValue(year.getValue() + 1);
        date.findViewById(R.id.tv_select).performClick();
        ((android.widget.RatingBar) c.get().findViewById(R.id.quick_ratingbar)).setRating(2);
        // The detail, level and time are set, but no topic.
        typeInto(c, R.id.daily_layout_td, "三层楼面建筑垃圾清运");

        click(c.get().findViewById(R.id.tv_commit));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_enter_a_task_topic), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server's taskGroups table.
        assertEquals(0, server.store.table("taskGroups").size());

        typeInto(c, R.id.daily_layout_tp, "清理三层垃圾");
        click(c.get().findViewById(R.id.tv_commit));
        // With the topic the affair is sent as one task group that carries the topic and level 2.
        TestBackend.idleUntil(() -> server.store.table("taskGroups").size() == 1);
        JSONObject group = server.store.table("taskGroups").get(0);
        assertEquals("清理三层垃圾", group.getString("taskTheme"));
        assertEquals(2.0, group.getDoubleValue("level"), 0);
        // One task is made for each of the two receivers.
        assertEquals(2, server.store.table("tasks").size());
    }

    @Test
    public void aCompletionTimeBeforeNowIsRefusedAndTheAffairNotSent() throws Exception {
        ActivityController<Daily_affairsCreateActivity> c = newAffair(person(2, 21, "刘检查"));
        typeInto(c, R.id.daily_layout_tp, "清理三层垃圾");
        typeInto(c, R.id.daily_layout_td, "三层楼面建筑垃圾清运");
        ((android.widget.RatingBar) c.get().findViewById(R.id.quick_ratingbar)).setRating(2);
        click(c.get().findViewById(R.id.daily_layout_ft));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick(); // the picker opens at now
        // Selecting the current time is refused, and no time is kept, so the commit below asks for
        // one.
        assertEquals("完成时间不能小于当前时间", ShadowToast.getTextOfLatestToast());

        click(c.get().findViewById(R.id.tv_commit));
        assertEquals("请选择完成时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("taskGroups").size());
    }

    @Test
    public void withFivePhotosHeldTheAlbumStaysShut() throws Exception {
        Daily_affairsCreateActivity form = newAffair(person(2, 21, "刘检查")).get(); // the scanned photo is the first
        // Four more photos make five, the limit.
        for (int i = 0; i < 4; i++) {
            addPhoto(form);
        }
        // The album item (index 1) of the photo dialog, chosen at five photos, starts no gallery
        // and shows the limit toast.
        click(form.findViewById(R.id.iv_photo));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(form.getString(R.string.Can_add_up_to_5_pictures), ShadowToast.getTextOfLatestToast());
    }

    /** A complete draft of the user for project 101, saved as the create screen saves it, with these photos. */
    private static void saveDraft(LocalMedia... photos) {
        DailyAffairBean draft = new DailyAffairBean();
        // The owner and project match the logged-in user and project 101, the draft named in this
        // helper's description.
        draft.setUserid(RelationUtils.getSingleTon().getUserID() + "");
        draft.setProjectid("101");
        // The photos are stored as a JSON array of LocalMedia, in the order given.
        draft.setOriginalimage(JSON.toJSONString(java.util.Arrays.asList(photos)));
        draft.setTask_topic("清理三层垃圾");
        draft.setTask_detail("三层楼面建筑垃圾清运");
        draft.setLevel(2);
        // The deadline lies one day ahead (86400000 ms).
        draft.setReqirementtime(System.currentTimeMillis() + 86400000L);
        SelectorMemberBean receiver = new SelectorMemberBean();
        receiver.setId(2);
        receiver.setUserOrgId(21);
        // The receivers are a JSON list of SelectorMemberBean, here one with userOrgId 21.
        draft.setReviewer(JSON.toJSONString(java.util.Collections.singletonList(receiver)));
        draft.setTime(System.currentTimeMillis());
        draft.setIsCom(true);
        RelationUtils.getSingleTon().getDailyDao().insert(draft);
    }

    /**
     * A local photo has a path and no server id. A photo already on the server has webImage true
     * and its server id.
     */
    private static LocalMedia shot(String path, String serverId) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setWebImage(serverId != null);
        media.setImageId(serverId);
        return media;
    }

    /** The drafts' batch sends as the stand-in receives them; the first `refused` are answered with an error. */
    private List<String> batchSends(int refused) {
        // A CopyOnWriteArrayList is used because the handler appends sends while the test polls
        // the list's size.
        List<String> sends = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.rest("POST", "business/v1/task/insertBatch", r -> {
            sends.add(new String(r.body, "UTF-8"));
            // The size includes this send. With refused 1, the first send gets a 500 and the
            // second one passes.
            if (sends.size() <= refused) {
                throw new StubServer.Fail(500, "服务器繁忙");
            }
            return null;
        });
        return sends;
    }

    @Test
    public void aDraftsPhotoBeforeAServerPhotoIsUploadedCompressed() throws Exception {
        List<String> sends = batchSends(0);
        // A local photo comes first, then a photo already on the server with id w1.
        saveDraft(shot(photo("draft.jpg").getAbsolutePath(), null), shot("", "w1"));
        Daily_affairsListActivity drafts = Robolectric.buildActivity(Daily_affairsListActivity.class).setup().get();
        // The submit_all menu item sends every draft in one insertBatch request.
        shadowOf(drafts).clickMenuItem(R.id.submit_all);
        TestBackend.idleUntil(() -> sends.size() == 1);
        String[] images = JSON.parseArray(sends.get(0)).getJSONObject(0).getString("image").split(",");
        // The server photo's id is listed first and the uploaded local photo's uuid second.
        assertEquals("w1", images[0]);
        String sent = server.store.find("files", "uuid", images[1]).getString("name");
        // A file of the uploaded name must exist in Luban's photo cache directory, which shows
        // that the compressed copy was sent.
        assertTrue(sent, new File(Luban.getPhotoCacheDir(drafts), sent).exists());
    }

    @Test
    public void draftsRefusedOnceGoOutWhenSubmittedAgain() throws Exception {
        List<String> sends = batchSends(1);
        saveDraft(shot(photo("draft.jpg").getAbsolutePath(), null));
        Daily_affairsListActivity drafts = Robolectric.buildActivity(Daily_affairsListActivity.class).setup().get();
        shadowOf(drafts).clickMenuItem(R.id.submit_all);
        // The refused batch shows its status code as a toast.
        TestBackend.idleUntil(() -> "500".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(drafts).clickMenuItem(R.id.submit_all);
        TestBackend.idleUntil(() -> sends.size() == 2);
        // The second send still carries the one draft, since a refused batch keeps its drafts.
        assertEquals(1, JSON.parseArray(sends.get(1)).size());
    }

    private static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        // Waits until the row is bound before clicking it, since the holder is null until then.
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the swipe_target list of the tab fragment of the given class, or fails the test when
     * there is none.
     */
    private static android.support.v7.widget.RecyclerView tabList(Daily_affairsActivity tabs, Class<?> tab) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** A receiver opens the received task from his own daily affairs tile (menu_m_3_254). */
    private static Daily_affairsDetailActivity openReceived(String user, String password) {
        // Logs in as the receiver. That user's menus must still show the daily affairs tile.
        TestBackend.login(user, password);
        TestBackend.keepMenus();
        FuctionBean tile = RelationUtils.getSingleTon().get_FuctionBean("menu_m_3_254");
        assertTrue(user + " holds the tile", tile.isShow());
        Daily_affairsActivity tabs = Robolectric.buildActivity(Daily_affairsActivity.class,
                com.garrolor.safe.newmodule.activity.HiddenQuickTakePhotoTest.tapTile(tile.getCode(), tile.getName())).setup().get();
        android.support.v7.widget.RecyclerView received = tabList(tabs, TaskReceptionFragment.class);
        TestBackend.idleUntil(() -> received.getAdapter() != null && received.getAdapter().getItemCount() == 1);
        tapRow(received, 0);
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        Daily_affairsDetailActivity screen = Robolectric.buildActivity(Daily_affairsDetailActivity.class, detail).setup().get();
        TextView refuse = screen.findViewById(R.id.tv_save);
        // The detail has loaded once tv_save reads the refuse label.
        TestBackend.idleUntil(() -> "拒绝".equals(refuse.getText().toString()));
        return screen;
    }

    @Test
    public void receiversRefuseOnlyWithAReasonOrAcceptAndThePublisherTracksBoth() {
        JSONObject task = new JSONObject();
        task.put("taskTheme", "清理三层垃圾");
        task.put("content", "三层楼面清理");
        task.put("level", 2);
        task.put("projectId", 101);
        task.put("receiveUserOrgIds", java.util.Arrays.asList(21, 31));
        // A task for receivers 21 and 31 in project 101 is added straight through the service.
        TestBackend.await(TestBackend.service().taskAdd(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), task.toJSONString())));

        Daily_affairsDetailActivity inspector = openReceived("inspector", "Check@2024");
        click(inspector.findViewById(R.id.tv_save));
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused.
        reason.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_content)).setText("不在本班组");
        reason.findViewById(R.id.tv_ok).performClick();
        // Refusing sets the inspector's task (21) to status "0" and stores the typed reason.
        TestBackend.idleUntil(() -> "0".equals(server.store.find("tasks", "receiveUserOrgId", 21).getString("status")));
        assertEquals("不在本班组", server.store.find("tasks", "receiveUserOrgId", 21).getString("refuseReason"));

        Daily_affairsDetailActivity worker = openReceived("wangqiang", "Worker@2024");
        // tv_commit accepts, and the worker's task (31) goes to status "2".
        click(worker.findViewById(R.id.tv_commit));
        TestBackend.idleUntil(() -> "2".equals(server.store.find("tasks", "receiveUserOrgId", 31).getString("status")));

        // The publisher logs in again to track both answers.
        TestBackend.login();
        Daily_affairsActivity tabs = Robolectric.buildActivity(Daily_affairsActivity.class).setup().get();
        ((android.support.design.widget.TabLayout) tabs.findViewById(R.id.id_tablayout)).getTabAt(1).select();
        android.support.v7.widget.RecyclerView issued = tabList(tabs, TaskIssueFragment.class);
        TestBackend.idleUntil(() -> issued.getAdapter() != null && issued.getAdapter().getItemCount() == 1);
        tapRow(issued, 0);
        TaskTailAfterIssueActivity track = Robolectric.buildActivity(TaskTailAfterIssueActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView receivers = track.findViewById(R.id.swipe_target);
        // The tracking list has one row for each receiver.
        TestBackend.idleUntil(() -> receivers.getAdapter() != null && receivers.getAdapter().getItemCount() == 2);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            tapRowHolder(receivers, i, states);
        }
        // The two statuses read as refused and in progress, in either order.
        assertTrue(states.contains("已拒绝"));
        assertTrue(states.contains("执行中"));
    }

    private static void tapRowHolder(android.support.v7.widget.RecyclerView list, int position, List<String> states) {
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        states.add(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_status)).getText().toString());
    }

    @Test
    public void adHocInspectionIsRefusedWithoutAPartThenGoesToBothCheckersUnderThePickedPart() {
        ActivityController<CreateTaskActivity> c = Robolectric.buildActivity(CreateTaskActivity.class).setup();
        CreateTaskActivity create = c.get();
        // Sending without a part is refused first.
        click(create.findViewById(R.id.tv_send));
        assertEquals("请选择检查部位", ShadowToast.getTextOfLatestToast());

        click(create.findViewById(R.id.layout_jcbw));
        CheckPositionActivity parts = Robolectric.buildActivity(CheckPositionActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView rows = parts.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Tapping the second part's text2 view picks it and closes the part screen, and the part's
        // name shows on the create screen.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text2).performClick();
        assertTrue(parts.isFinishing());
        assertEquals("地下车库", ((TextView) create.findViewById(R.id.tv_zybw_detail)).getText().toString());

        for (SelectPersonBeanTs.DataBean.UserBean checker : new SelectPersonBeanTs.DataBean.UserBean[]{person(1, 11, "张安全"), person(2, 21, "刘检查")}) {
            // Each checker arrives by its own newIntent with fromwhere 4, one person per intent,
            // adding up to two checkers.
            c.newIntent(new Intent().putExtra("personBean", checker).putExtra("fromwhere", 4));
        }
        click(create.findViewById(R.id.layout_jcsj));
        Dialog date = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
        // The date is moved one year ahead so that it is accepted.
        year.setValue(year.getValue() + 1);
        date.findViewById(R.id.tv_select).performClick();
        click(create.findViewById(R.id.tv_send));
        TestBackend.idleUntil(create::isFinishing);
        // One inspectionTasks row is made for each checker, both under the picked part, with today
        // as showTime.
        List<JSONObject> made = server.store.select("inspectionTasks", t -> "临时检查".equals(t.getString("taskName")));
        assertEquals(2, made.size());
        assertEquals("地下车库", made.get(0).getString("operationPart"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), made.get(0).getString("showTime"));
        assertEquals("刘检查", server.store.find("inspectionTasks", "userOrgId", 21).getString("userName"));

        FuctionBean menu = new FuctionBean();
        menu.setName("巡检任务");
        CheckTaskActivityNew tasks = Robolectric.buildActivity(CheckTaskActivityNew.class, new Intent().putExtra("menu_bean", menu)).setup().get();
        android.support.design.widget.TabLayout tabs = tasks.findViewById(R.id.tl_tablayout);
        // The new part adds a third tab to the task screen.
        TestBackend.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("地下车库", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void aDeadlineThePickerRefusesIsNotSentInPlaceOfTheShownOne() {
        ActivityController<CreateTaskActivity> c = Robolectric.buildActivity(CreateTaskActivity.class).setup();
        CreateTaskActivity create = c.get();
        CheckPositionBean.DataBean part = new CheckPositionBean.DataBean();
        part.setId(4);
        part.setName("地下车库");
        EventBean picked = new EventBean();
        picked.setFlag("position");
        picked.setCommonBean(part);
        // The part is delivered the way the position screen posts it, on the EventBus with flag
        // "position".
        EventBus.getDefault().post(picked);
        c.newIntent(new Intent().putExtra("personBean", person(2, 21, "刘检查")).putExtra("fromwhere", 4));

        TextView deadline = create.findViewById(R.id.tv_zgsj);
        // The first date is one year ahead and accepted. The second is moved two years back in the
        // picker and is refused with the ten-minute toast.
        for (int years : new int[]{1, -2}) {
            click(create.findViewById(R.id.layout_jcsj));
            Dialog date = ShadowDialog.getLatestDialog();
            android.widget.NumberPicker year = date.findViewById(R.id.year_pv);
            year.setValue(year.getValue() + years);
            date.findViewById(R.id.tv_select).performClick();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.整改期限至少需超过当前时间十分钟), ShadowToast.getTextOfLatestToast());
        // The shown deadline is still the accepted one, and the task sent carries its millisecond
        // value as endTime.
        String shown = deadline.getText().toString();
        click(create.findViewById(R.id.tv_send));
        TestBackend.idleUntil(create::isFinishing);
        JSONObject task = server.store.select("inspectionTasks", t -> "临时检查".equals(t.getString("taskName"))).get(0);
        assertEquals("" + CommonTools.string2Date(shown).getTime(), task.getString("endTime"));
    }

    @Test
    public void aStatusPickedOnTheRecreatedRecordsScreenFiltersItsList() {
        ActivityController<InspectionRecordActivity> c = Robolectric.buildActivity(InspectionRecordActivity.class).setup();
        // recreate rebuilds the screen as a configuration change would, and the status filter must
        // still reach the recreated fragments.
        c.recreate();
        InspectionRecordActivity records = c.get();
        TestBackend.untilQuiet(10, 100); // the unfiltered lists are in before a status is picked
        ((android.support.v7.widget.Toolbar) records.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.daily_create, 0);
        ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        // ViewPager fragments are tagged "android:switcher:" plus the pager id and the position,
        // and position 0 is the patrol list.
        Fragment patrols = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":0");
        android.support.v7.widget.RecyclerView rows = patrols.getView().findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> rows.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // After the second popup item is picked, only the record with completion status 1 is left.
        assertEquals(1, ((InspectionRecordBean.ResultObjectBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getCompletionStatus());
    }

    /**
     * Writes a 40 by 30 JPEG with that name into the cache directory and returns it; the same name
     * overwrites the earlier file.
     */
    private static File photo(String name) throws java.io.IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void aCheckIsPassedOnlyWithAPhotoAndCountsOnItsTask() throws Exception {
        FuctionBean menu = new FuctionBean();
        menu.setName("巡检任务");
        CheckTaskActivityNew tasks = Robolectric.buildActivity(CheckTaskActivityNew.class, new Intent().putExtra("menu_bean", menu)).setup().get();
        android.support.design.widget.TabLayout tabs = tasks.findViewById(R.id.tl_tablayout);
        // The seeded parts give two tabs.
        TestBackend.idleUntil(() -> tabs.getTabCount() == 2);
        android.support.v7.widget.RecyclerView first = tasks.findViewById(R.id.my_recycler_view);
        // the list wraps its rows with a loading footer
        TestBackend.idleUntil(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 2);
        TestBackend.idleUntil(() -> first.findViewHolderForAdapterPosition(0) != null);
        assertEquals("主体结构", ((TextView) first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_wbstwoname)).getText().toString());
        // iv_handle opens a popup, and its pass action starts the pass screen, which is recorded
        // on the application's shadow.
        first.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_handle).performClick();
        android.widget.PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        actions.getContentView().findViewById(R.id.tv_pop_pass).performClick();
        Intent passIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MytaskPassCorrectActivity pass = Robolectric.buildActivity(MytaskPassCorrectActivity.class, passIntent).setup().get();

        // Without a photo the pass is refused and no report is stored.
        click(pass.findViewById(R.id.tv_send));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("inspectionReports").size());

        addPhoto(pass);
        click(pass.findViewById(R.id.tv_send));
        TestBackend.idleUntil(() -> server.store.table("inspectionReports").size() == 1);
        JSONObject report = server.store.table("inspectionReports").get(0);
        // The report carries status "1", and the task's searchNum rises to 1.
        assertEquals("1", report.getString("status"));
        assertEquals(1, server.store.find("inspectionTasks", "id", 1).getIntValue("searchNum"));

        InspectionRecordDetailActivity record = Robolectric.buildActivity(InspectionRecordDetailActivity.class, new Intent().putExtra("taskId", 1)).setup().get();
        android.support.v7.widget.RecyclerView checks = record.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> checks.findViewHolderForAdapterPosition(0) != null);
        // The record detail shows the one photo in the check's grid.
        assertEquals(1, ((android.widget.GridView) checks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_item)).getAdapter().getCount());
    }

    /**
     * Waits for exactly count items, then for each row's holder, and reads item_tv_title in order.
     * at copies i because the lambda needs an effectively final variable.
     */
    private static List<String> titles(android.support.v7.widget.RecyclerView list, int count) {
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int at = i;
            TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void hazardReportsListFilterByKindAndOpenOnlyWithStorageAccess() {
        ActivityController<HazardAnalysisActivity> c = Robolectric.buildActivity(HazardAnalysisActivity.class).setup();
        HazardAnalysisActivity reports = c.get();
        android.support.v7.widget.RecyclerView list = reports.findViewById(R.id.swipe_target);
        // Two reports are seeded.
        assertEquals(java.util.Arrays.asList("2026年11月危险源分析报告", "2026年第三季度危险源分析报告"), titles(list, 2));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Without storage permission, a row tap starts the permission request and not the file.
        assertEquals("storage access is asked for, no file opens", "android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(reports).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With the permissions granted, the same tap opens the report with its title and a path
        // ending in its PDF name.
        Intent file = shadowOf(reports).getNextStartedActivity();
        assertEquals("2026年第三季度危险源分析报告", file.getStringExtra("title"));
        assertTrue(file.getStringExtra("path").endsWith("hazard/2026-q3.pdf"));

        reports.findViewById(R.id.tv_right).performClick();
        HazardSelectActivity filter = Robolectric.buildActivity(HazardSelectActivity.class, shadowOf(reports).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView kinds = filter.findViewById(R.id.list_nature);
        TestBackend.idleUntil(() -> kinds.findViewHolderForAdapterPosition(3) != null);
        // Picks the fourth kind in the list.
        kinds.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The list screen is paused and stopped before bt_ok, as when the filter screen covers it.
        // The restart then reloads the list with the filter, leaving one report.
        c.pause().stop();
        click(filter.findViewById(R.id.bt_ok));
        c.restart().resume();
        assertEquals(java.util.Arrays.asList("2026年第三季度危险源分析报告"), titles(list, 1));
    }

    /** Adds one photo as the user does: photo button, "album", the gallery's answer. */
    private static void addPhoto(android.app.Activity screen) throws java.io.IOException {
        // Write permission is granted so that the photo button goes on to its dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.iv_photo));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 1 of the photo dialog is the album, which starts the gallery intent answered here.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        LocalMedia shot = new LocalMedia();
        shot.setPath(photo(screen.getClass().getSimpleName() + ".jpg").getAbsolutePath());
        ArrayList<LocalMedia> shots = new ArrayList<>();
        shots.add(shot);
        // The gallery answers with code 10011 and a list of LocalMedia under "KEY_PHOTOS". The
        // file is named after the screen's class.
        shadowOf(screen).receiveResult(gallery, 10011, new Intent().putExtra("KEY_PHOTOS", shots));
    }

    /** The checker raises a hazard at a check point, for user 3 to rectify. */
    private static void raiseHazard(int checkPoint, String message) {
        // Sends a record for the check point with status "4", severity "2", a deadline one day
        // ahead and user 3 as the rectifier.
        JSONObject rectify = new JSONObject();
        rectify.put("id", checkPoint + "");
        rectify.put("status", "4");
        rectify.put("message", message);
        rectify.put("severityGrade", "2");
        rectify.put("reqirementtime", System.currentTimeMillis() + 86400000L + "");
        rectify.put("originalabaruser", "3");
        TestBackend.await(TestBackend.service().specialrecordCommit(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), rectify.toJSONString())));
    }

    @Test
    public void aSpecialHazardWhoseDetailsFailOpensNoDescription() {
        // Danger id 404 has no record, so the details request fails with a toast.
        SpecialCorrectDetailsActivity detail = Robolectric.buildActivity(SpecialCorrectDetailsActivity.class,
                new Intent().putExtra("dangerid", 404L)).setup().get();
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() > 0); // 隐患不存在
        click(detail.findViewById(R.id.jc_person));
        // With no details loaded, the jc_person row starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theRectifierAnswersOneOfHisTwoSpecialHazardsOnlyWithAnExplanationAndAPhoto() throws Exception {
        raiseHazard(1, "动火点未配灭火器");
        raiseHazard(3, "塔吊限位失灵");
        TestBackend.login("wangqiang", "Worker@2024");
        SpecialCorrectListActivityNew mine = Robolectric.buildActivity(SpecialCorrectListActivityNew.class).setup().get();
        android.support.v7.widget.RecyclerView list = mine.findViewById(R.id.my_recycler_view);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The details button of row 1 carries the danger id, which the next line matches to the
        // second hazard's claim.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tx_details).performClick();
        Intent details = shadowOf(mine).getNextStartedActivity();
        long dangerId = details.getLongExtra("dangerid", -1);
        assertEquals("塔吊限位失灵", server.store.find("specialDangers", "id", dangerId).getString("claim"));
        SpecialCorrectDetailsActivity detail = Robolectric.buildActivity(SpecialCorrectDetailsActivity.class, details).setup().get();
        TextView deadline = detail.findViewById(R.id.tv_time_correction);
        TestBackend.idleUntil(() -> deadline.getText().length() > 0);
        // The deadline is shown as DateUtils formats the stored reqirementtime.
        assertEquals(com.garrolor.safe.util.DateUtils.stampToNewDatePoint(server.store.find("specialDangers", "id", dangerId).getLongValue("reqirementtime")),
                deadline.getText().toString());
        // The part label is the part name followed by two spaces.
        assertEquals("塔吊  ", ((TextView) detail.findViewById(R.id.tv_zybw)).getText().toString());
        click(detail.findViewById(R.id.iv_verify));
        SpecialCorrection_HandleActivity answer = Robolectric.buildActivity(SpecialCorrection_HandleActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        addPhoto(answer);
        ((EditText) answer.findViewById(R.id.text_content)).setText("");
        // With a photo but an empty explanation, the answer is refused.
        click(answer.findViewById(R.id.tv_send));
        assertEquals("请输入整改说明", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.text_content)).setText("已更换限位器");
        click(answer.findViewById(R.id.tv_send));
        // Answering sets this hazard's state to "2" and stores the explanation.
        TestBackend.idleUntil(() -> "2".equals(server.store.find("specialDangers", "id", dangerId).getString("state")));
        assertEquals("已更换限位器", server.store.find("specialDangers", "id", dangerId).getString("explain"));
        // The other hazard stays at state "1".
        assertEquals("1", server.store.select("specialDangers", d -> d.getLongValue("id") != dangerId).get(0).getString("state"));
    }
}
