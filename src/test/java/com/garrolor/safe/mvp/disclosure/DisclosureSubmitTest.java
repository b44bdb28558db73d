/*
 * Runs the technical-disclosure screens end to end under Robolectric against the StubServer that
 * TestBackend starts. The tests cover going from list to task detail to submission, paging a
 * task's documents in DisclosureDocumentsActivity, and the drafts list with its upload dialog. The
 * helpers chain together: openList logs in and waits for two rows, and openTask lays out the list,
 * clicks a row and builds the started TechnologyActivity. pickFromAlbum answers the picture dialog
 * with a generated JPEG, and shownFile waits for the reader and reads the cached copy back from
 * external storage. Afterwards the server's store is read to check what was sent.
 */
package com.garrolor.safe.mvp.disclosure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.model.bean.TechnologyBean;
import com.garrolor.safe.mvp.view.activity.DisclosureDocumentsActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyListActivity;
import com.garrolor.safe.mvp.view.activity.TechnologySaveListActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.view.SaveUploadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 技术交底 (tile menu_m_3_217): a task is submitted with its sign-in sheet, record sheet and site
 * photos (each group asked for in turn), closes on the stand-in and leaves the open list; saved
 * tasks show in the drafts list (草稿), whose 上传 submits the complete drafts of open tasks; a task's documents open in DisclosureDocumentsActivity, which
 * pages through them.
 */
@RunWith(RobolectricTestRunner.class)
public class DisclosureSubmitTest {

    @Test
    public void aTaskIsSubmittedWithItsPhotosAndLeavesTheOpenList() throws Exception {
        StubServer server = TestBackend.start();
        ActivityController<TechnologyListActivity> listController = openList();
        // tasks is taken from this first list instance and checked again after the restart, so the
        // reload must reach this same adapter.
        RecyclerView tasks = listController.get().findViewById(R.id.swipe_target);
        TechnologyActivity task = openTask(listController.get(), 0, "主体结构钢筋绑扎技术交底");

        // Each commit with a group still empty is refused by a toast naming that group, in the
        // order sign-in sheet, record sheet, site photos; groups are added one at a time to see
        // each refusal.
        commit(task);
        assertEquals("请添加签到表照片", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(task, R.id.iv_qdb_photo, "sign.jpg");
        assertEquals("1", ((TextView) task.findViewById(R.id.qdb_currentNum)).getText().toString());
        commit(task);
        assertEquals("请添加记录表照片", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(task, R.id.iv_jlb_photo, "record.jpg");
        commit(task);
        assertEquals("请添加现场照片", ShadowToast.getTextOfLatestToast());
        pickFromAlbum(task, R.id.iv_xc_photo, "site1.jpg");
        // The site group takes more than one photo: two picks give a count of 2 here and two
        // comma-separated ids on the server.
        pickFromAlbum(task, R.id.iv_xc_photo, "site2.jpg");
        assertEquals("2", ((TextView) task.findViewById(R.id.xc_currentNum)).getText().toString());
        ((EditText) task.findViewById(R.id.edit_content)).setText("已向钢筋班组全员交底");
        commit(task);
        // Submitting runs asynchronously, so the task finishing is awaited before the toast and
        // the store are read.
        TestBackend.idleUntil(task::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Task id 1 is the first open task. After the submission its isOpen is 1, and the list
        // below no longer shows it.
        JSONObject stored = server.store.find("technologyTasks", "id", "1");
        assertEquals("1", stored.getString("isOpen"));
        assertEquals("已向钢筋班组全员交底", stored.getString("descriptionText"));
        assertNotNull(server.store.fileBytes(stored.getString("signFile")));
        assertNotNull(server.store.fileBytes(stored.getString("recordFile")));
        assertEquals(2, stored.getString("photoFile").split(",").length);

        // Back on the list, only the other open task is left.
        listController.pause().stop().restart().start().resume();
        TestBackend.idleUntil(() -> tasks.getAdapter().getItemCount() == 1);
        // RecyclerView gets no size by itself under Robolectric. Measuring and laying it out at
        // 480 by 800 creates the child views that getChildAt reads.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 800);
        assertEquals("高支模搭设技术交底", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_disclosure_title)).getText().toString());
    }

    @Test
    public void aTasksDocumentsOpenAndPageThrough() throws Exception {
        TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // The id extra is the string 2, the second task, passed without going through the list.
        TechnologyActivity task = Robolectric.buildActivity(TechnologyActivity.class,
                new Intent().putExtra("id", "2")).setup().get(); // as TechnologyListActivity opens it
        RecyclerView files = task.findViewById(R.id.re_file);
        // The detail loads this task's documents, and two are expected.
        TestBackend.idleUntil(() -> files.getAdapter().getItemCount() == 2);
        files.measure(0, 0);
        files.layout(0, 0, 480, 800);
        // Clicking a document row starts DisclosureDocumentsActivity at that position.
        files.getChildAt(0).performClick();

        DisclosureDocumentsActivity documents = Robolectric.buildActivity(DisclosureDocumentsActivity.class,
                shadowOf(task).getNextStartedActivity()).setup().get();
        // myspinner shows the current document's name; tapping it opens a popup holding the list
        // of names.
        TextView spinner = documents.findViewById(R.id.myspinner);
        assertEquals("高支模交底.txt", spinner.getText().toString());
        assertTrue(shownFile(documents).contains("高支模搭设技术交底"));

        spinner.performClick();
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing position 1 switches to the second document, which is then downloaded and shown.
        names.performItemClick(null, 1, 1);
        assertEquals("高支模验收要点.txt", spinner.getText().toString());
        assertTrue(shownFile(documents).contains("三、安全措施"));
    }

    @Test
    public void aDocumentWithoutServerExtensionOpensByItsName() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        List<TechnologyBean.FileNameListBean> files = new ArrayList<>();
        files.add(document(server, "交底记录", "")); // no extension anywhere: only the placeholder
        files.add(document(server, "高支模验收要点.txt", ""));
        // Opening starts at position 0, the document with neither an extension in its name nor a
        // server extension.
        DisclosureDocumentsActivity documents = openDocuments(files, 0);
        assertEquals(View.VISIBLE, documents.findViewById(R.id.rl_place).getVisibility());

        TextView spinner = documents.findViewById(R.id.myspinner);
        spinner.performClick();
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        names.performItemClick(null, 1, 1);
        assertTrue(shownFile(documents).contains("三、安全措施"));
        TextView shown = (TextView) ((android.view.ViewGroup) documents.findViewById(R.id.mSuperFileView)).getChildAt(0);
        // The second document also has an empty ext, yet its cached name ends in .txt, taken from
        // its own name.
        assertTrue(shown.getText().toString().endsWith(".txt"));
    }

    @Test
    public void aDocumentLeftEmptyByAnEarlierDownloadIsDownloadedAgain() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        List<TechnologyBean.FileNameListBean> files = new ArrayList<>();
        // This time the server extension is given as txt.
        files.add(document(server, "高支模交底.txt", "txt"));
        DisclosureDocumentsActivity first = openDocuments(files, 0);
        String text = shownFile(first);
        TextView shown = (TextView) ((android.view.ViewGroup) first.findViewById(R.id.mSuperFileView)).getChildAt(0);
        // Truncating the cached file leaves a file of that name with no content in it.
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "007/" + shown.getText())).close(); // broke off before its first byte

        // A fresh screen over the same list must notice the empty file and download again. Reusing
        // the empty file would read back an empty string instead of the first text.
        assertEquals(text, shownFile(openDocuments(files, 0)));
    }

    @Test
    public void documentsReopenedInARestartedProcessShowTheSameFile() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        List<TechnologyBean.FileNameListBean> files = new ArrayList<>();
        files.add(document(server, "高支模交底.txt", "txt"));
        // A bare Activity acts as the caller, so newInstance has something to start from.
        Activity task = Robolectric.buildActivity(Activity.class).setup().get();
        DisclosureDocumentsActivity.newInstance(task, files, 0);
        Intent opened = shadowOf(task).getNextStartedActivity();
        files.clear(); // the system restarted the process: the list handed over in memory is gone, the intent is kept

        // Only the kept intent reaches the new screen, so the name and the file must come from its
        // extras.
        DisclosureDocumentsActivity documents = Robolectric.buildActivity(DisclosureDocumentsActivity.class, opened).setup().get();
        assertEquals("高支模交底.txt", ((TextView) documents.findViewById(R.id.myspinner)).getText().toString());
        assertTrue(shownFile(documents).contains("三、安全措施"));
    }

    @Test
    public void aSavedDraftIsListedUnderDraftsAndUploaded() throws Exception {
        StubServer server = TestBackend.start();
        ActivityController<TechnologyListActivity> listController = openList();
        String[] titles = {"主体结构钢筋绑扎技术交底", "高支模搭设技术交底"};
        for (int row = 0; row < 2; row++) { // each open task saved as a complete draft
            TechnologyActivity task = openTask(listController.get(), row, titles[row]);
            pickFromAlbum(task, R.id.iv_qdb_photo, "sign.jpg");
            pickFromAlbum(task, R.id.iv_jlb_photo, "record.jpg");
            pickFromAlbum(task, R.id.iv_xc_photo, "site1.jpg");
            ((EditText) task.findViewById(R.id.edit_content)).setText(titles[row] + "草稿");
            // The save button is clicked directly rather than through commit, so the looper is
            // idled here first.
            shadowOf(getMainLooper()).idle();
            task.findViewById(R.id.bt_save).performClick();
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        }

        // 草稿 in the list's toolbar opens the drafts list, which shows the saved tasks with their time.
        ((Toolbar) listController.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.it_save, 0);
        // The toolbar item it_save starts the drafts screen, which is built from that started
        // intent.
        TechnologySaveListActivity drafts = Robolectric.buildActivity(TechnologySaveListActivity.class,
                shadowOf(listController.get()).getNextStartedActivity()).setup().get();
        RecyclerView rows = drafts.findViewById(R.id.swipe_target);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Each task was saved once, so there are two draft rows.
        assertEquals(2, rows.getChildCount());
        assertEquals(titles[1], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_disclosure_title)).getText().toString()); // newest first
        TextView saved = rows.getChildAt(0).findViewById(R.id.tv_save_time);
        assertEquals(View.VISIBLE, saved.getVisibility());
        // The saved-time text begins with its label and then a year starting with 20.
        assertTrue(saved.getText().toString().startsWith("保存时间：20"));

        // 上传: both tasks are still open, so both drafts go up, close their tasks and leave the list.
        ((Toolbar) drafts.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.it_upload, 0);
        // The upload item opens SaveUploadDialog, and the wait ends once that dialog is the latest
        // shown.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SaveUploadDialog);
        Dialog upload = ShadowDialog.getLatestDialog();
        // Both drafts are complete and both tasks are open, so the dialog counts 2.
        assertEquals("2条", ((TextView) upload.findViewById(R.id.can_upload_count)).getText().toString());
        upload.findViewById(R.id.bt_ok).performClick();
        // Done when the drafts list is empty and the completion toast has been shown.
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 0 && "上传完成".equals(ShadowToast.getTextOfLatestToast()));
        for (int row = 0; row < 2; row++) {
            // Rows were saved in order, so task ids 1 and 2 match titles[0] and titles[1].
            JSONObject stored = server.store.find("technologyTasks", "id", String.valueOf(row + 1));
            assertEquals("1", stored.getString("isOpen"));
            assertEquals(titles[row] + "草稿", stored.getString("descriptionText"));
            // Only one site photo was picked per draft, so photoFile is a single id here.
            assertNotNull(server.store.fileBytes(stored.getString("photoFile")));
        }
    }

    /** Logs in and opens 技术交底 (tile menu_m_3_217) with the admin's two open tasks listed. */
    private static ActivityController<TechnologyListActivity> openList() {
        TestBackend.login();
        // Project 101 is set before the list is built, and the list is expected to load that
        // project's tasks.
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        // The menu code picks the disclosure tile that TechnologyListActivity is opened for.
        menu.setCode("menu_m_3_217");
        ActivityController<TechnologyListActivity> listController = Robolectric.buildActivity(TechnologyListActivity.class,
                new Intent().putExtra("menu_bean", menu)).setup();
        RecyclerView tasks = listController.get().findViewById(R.id.swipe_target);
        // The admin has two open tasks, so setup is complete only once both rows are in the
        // adapter.
        TestBackend.idleUntil(() -> tasks.getAdapter().getItemCount() == 2);
        return listController;
    }

    /** Taps the list's task in the row and waits for its detail to load. */
    private static TechnologyActivity openTask(TechnologyListActivity list, int row, String title) {
        RecyclerView tasks = list.findViewById(R.id.swipe_target);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 800);
        // Clicking the row starts TechnologyActivity; that queued intent is then built into the
        // detail screen.
        tasks.getChildAt(row).performClick();
        TechnologyActivity task = Robolectric.buildActivity(TechnologyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The title matching means the detail request has come back and filled the screen.
        TestBackend.idleUntil(() -> title.equals(((TextView) task.findViewById(R.id.tv_disclosure_title)).getText().toString()));
        return task;
    }

    /** A stored document as the task detail lists it, with the server's extension ext. */
    private static TechnologyBean.FileNameListBean document(StubServer server, String name, String ext) {
        TechnologyBean.FileNameListBean file = new TechnologyBean.FileNameListBean();
        file.setName(name);
        file.setExt(ext);
        // Every document gets the same two-line UTF-8 text, so either line identifies a download.
        // The uuid the store hands back becomes the file id.
        file.setFileId(server.store.putFile(name, "高支模搭设技术交底\n三、安全措施".getBytes(StandardCharsets.UTF_8)).getString("uuid"));
        return file;
    }

    /** Opens the documents at position as TechnologyActivity does. */
    private static DisclosureDocumentsActivity openDocuments(List<TechnologyBean.FileNameListBean> files, int position) {
        Activity task = Robolectric.buildActivity(Activity.class).setup().get();
        DisclosureDocumentsActivity.newInstance(task, files, position);
        // The screen is built from the intent newInstance queued on the caller.
        return Robolectric.buildActivity(DisclosureDocumentsActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
    }

    /** Waits for the reader to show the downloaded file and gives the cached file's text. */
    private static String shownFile(DisclosureDocumentsActivity documents) throws Exception {
        View reader = documents.findViewById(R.id.mSuperFileView);
        // Once shown, the reader's first child is a TextView holding the cached file's name.
        TestBackend.idleUntil(() -> ((android.view.ViewGroup) reader).getChildAt(0) instanceof TextView);
        String name = ((TextView) ((android.view.ViewGroup) reader).getChildAt(0)).getText().toString();
        assertEquals(View.GONE, documents.findViewById(R.id.rl_place).getVisibility());
        // The name is looked up under 007 in external storage and read back as UTF-8.
        File cached = new File(Environment.getExternalStorageDirectory(), "007/" + name);
        return new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8);
    }

    private static void commit(Activity screen) {
        shadowOf(getMainLooper()).idle(); // ButterKnife lets a click through once the last one has settled
        screen.findViewById(R.id.bt_commit).performClick();
    }

    /** Taps a group's camera icon, chooses 相册 in the picture dialog and hands back one photo. */
    private static void pickFromAlbum(Activity screen, int icon, String name) throws Exception {
        // Idled first so the icon click is not swallowed right after the previous one.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_local is the album choice; it starts a GET_CONTENT request for a result.
        dialog.findViewById(R.id.tv_local).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64 by 48 JPEG is written so the screen gets a readable image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // The result carries a file uri to the photo, as an album would hand back.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
