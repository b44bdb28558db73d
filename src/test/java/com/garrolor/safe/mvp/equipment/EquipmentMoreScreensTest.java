/*
 * Covers two parts of the equipment feature under Robolectric with TestBackend. The first test
 * opens the plans and management requirements from the toolbar menu of two equipment tiles, down
 * to their web pages and a downloadable attachment. The second fills the new technology and new
 * device disclosure form through its pickers: devices, documents and units. Each picker is a
 * separate activity built from the intent the form started. It is driven to its commit button and
 * destroyed, and the form's own controller is then cycled back to resume so the form shows what
 * was picked. Finally, the form is submitted, and the stored row in "deviceSubmissions" is checked
 * against the picks.
 */
package com.garrolor.safe.mvp.equipment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.tencent.smtt.sdk.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.FileDisplayActivity;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.AboutDeviceActivity;
import com.garrolor.safe.mvp.view.activity.AboutDeviceSelectActivity;
import com.garrolor.safe.mvp.view.activity.DeviceCheckAcceptActivity;
import com.garrolor.safe.mvp.view.activity.DeviceCompanyActivity;
import com.garrolor.safe.mvp.view.activity.DeviceDismantlingPlanListActivity;
import com.garrolor.safe.mvp.view.activity.DeviceRevolveActivity;
import com.garrolor.safe.mvp.view.activity.ManagementActivity;
import com.garrolor.safe.mvp.view.activity.ManagementWebActivity;
import com.garrolor.safe.mvp.view.activity.SelectFilesActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyDeviceActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.garrolor.safe.wisdom.home.PointWebActivity;

import java.io.File;
import java.io.FileOutputStream;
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
 * The equipment tiles' menu (menu_m_3_278, menu_m_3_279): the project's dismantling and acceptance
 * plans and the device management requirements, each opened on its web page; and the pickers of the
 * new technology / new device disclosure: related devices (with their filter and the limit of 10),
 * documents (preview refused without storage permission) and units from the site's unit tree.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipmentMoreScreensTest {

    @Test
    public void theMenuOpensThePlansAndTheManagementRequirements() {
        // The server is kept so a file can be put into its store for the attachment check later.
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        DeviceCheckAcceptActivity accept = open(DeviceCheckAcceptActivity.class, "menu_m_3_278");
        // Opens the toolbar's select item and returns the dropped-down menu; this same view is
        // reused for the second entry below.
        View menu = menu(accept);
        menu.findViewById(R.id.ll_acfa).performClick();

        DeviceDismantlingPlanListActivity plans = Robolectric.buildActivity(DeviceDismantlingPlanListActivity.class,
                shadowOf(accept).getNextStartedActivity()).setup().get();
        RecyclerView planRows = plans.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> planRows.getAdapter().getItemCount() == 2); // not the other project's
        assertEquals("安拆方案", text(row(planRows, 0), R.id.item_device_type));
        assertEquals("验收方案", text(row(planRows, 1), R.id.item_device_type));
        ((EditText) plans.findViewById(R.id.et_query)).setText("升降机");
        TestBackend.idleUntil(() -> planRows.getAdapter().getItemCount() == 1);
        assertEquals("1#施工升降机验收方案", text(row(planRows, 0), R.id.item_device_name));
        row(planRows, 0).performClick();
        PointWebActivity plan = Robolectric.buildActivity(PointWebActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        // The plan page is a WebView whose URL must carry the row's uuid and the current user
        // token.
        String planPage = ((WebView) plan.findViewById(R.id.webView)).getUrl();
        assertTrue(planPage, planPage.contains("deviceDismantlingPlanDetail?source=app&uuid=a1b2c3d4e5f60718293a4b5c6d7e8f02&token="
                + RelationUtils.getSingleTon().getUserToken()));

        // The second menu entry opens the management requirements list from the same acceptance
        // screen.
        menu.findViewById(R.id.ll_yaoqiu).performClick();
        ManagementActivity requirements = Robolectric.buildActivity(ManagementActivity.class,
                shadowOf(accept).getNextStartedActivity()).setup().get();
        RecyclerView rows = requirements.findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2); // the device ones (code 3), not the meetings'
        assertEquals("起重机械安装拆卸管理办法", text(row(rows, 1), R.id.item_tv_title));
        assertEquals("创建单位：建工集团设备部", text(row(rows, 1), R.id.item_create_company));
        row(rows, 1).performClick();
        ManagementWebActivity page = Robolectric.buildActivity(ManagementWebActivity.class,
                shadowOf(requirements).getNextStartedActivity()).setup().get();
        assertTrue(((WebView) page.findViewById(R.id.webView)).getUrl().contains("#!/appManagementDetail?uuid=m2&token="));

        // The page's attachment link: without storage permission it is asked for; with it the file opens.
        String attachment = server.store.putFile("起重机械安装拆卸管理办法.pdf", "%PDF-1.4 rules".getBytes()).getString("uuid") + ".pdf";
        // JavaJSInterface is an inner class, so it is created through page.new, and checkFile is
        // called the same way the page's script would call it.
        page.new JavaJSInterface().checkFile(attachment);
        // Without storage permission, Robolectric records the permission request as a started
        // activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same call after the grant starts FileDisplayActivity instead.
        page.new JavaJSInterface().checkFile(attachment);
        Intent file = shadowOf(page).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), file.getComponent().getClassName());
        FileDisplayActivity shown = Robolectric.buildActivity(FileDisplayActivity.class, file).setup().get();
        android.view.ViewGroup reader = shown.findViewById(R.id.mSuperFileView);
        TestBackend.idleUntil(() -> reader.getChildAt(0) instanceof TextView); // downloaded from the stand-in
        // Once the file is shown, the rl_place view is hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.rl_place).getVisibility());

        // The running-log tile's menu offers the requirements only.
        DeviceRevolveActivity revolve = open(DeviceRevolveActivity.class, "menu_m_3_279");
        View revolveMenu = menu(revolve);
        assertEquals(View.GONE, revolveMenu.findViewById(R.id.ll_acfa).getVisibility());
        revolveMenu.findViewById(R.id.ll_yaoqiu).performClick();
        // The requirements list is opened with code "3", the device code that the list above
        // filtered by.
        assertEquals("3", shadowOf(revolve).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void theDisclosurePickersFillTheFormAndAreSubmitted() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        // The extra rows get ids 101 to 108 and names ending in 1 to 8, with type 1 in project
        // 101; for example, i = 8 gives id 108 named 砂浆搅拌机8, the one row the later search finds.
        for (int i = 1; i <= 8; i++) { // 11 devices on the site with the seeded three
            server.store.insert("devices", new JSONObject().fluentPut("id", 100 + i).fluentPut("projectId", 101).fluentPut("type", 1)
                    .fluentPut("name", "砂浆搅拌机" + i).fluentPut("usingType", "2").fluentPut("flag", 0));
        }
        FuctionBean tile = new FuctionBean();
        tile.setCode("menu_m_3_280");
        // The form's controller is kept so the form can be cycled through pause and resume each
        // time a picker returns.
        ActivityController<TechnologyDeviceActivity> formController = Robolectric.buildActivity(TechnologyDeviceActivity.class,
                new Intent().putExtra("menu_bean", tile).putExtra("menuname", "新技术新设备")).setup();
        TechnologyDeviceActivity form = formController.get();

        // Related devices: the filter keeps the special ones; both are ticked.
        ActivityController<AboutDeviceActivity> devices = picker(form, R.id.ll_xgsb, AboutDeviceActivity.class);
        RecyclerView deviceRows = devices.get().findViewById(R.id.swipe_target);
        // Ten rows appear, the first page of the eleven devices.
        TestBackend.idleUntil(() -> deviceRows.getAdapter().getItemCount() == 10); // one page
        devices.get().findViewById(R.id.iv_tracking).performClick();
        AboutDeviceSelectActivity filter = Robolectric.buildActivity(AboutDeviceSelectActivity.class,
                shadowOf(devices.get()).getNextStartedActivity()).setup().get();
        ((CheckBox) filter.findViewById(R.id.cb_tz)).setChecked(true);
        filter.findViewById(R.id.bt_ok).performClick();
        // Driving the picker through restart back to resume, as when returning from the filter
        // screen, is what makes it show only the filtered rows.
        devices.pause().stop().restart().start().resume();
        TestBackend.idleUntil(() -> deviceRows.getAdapter().getItemCount() == 2);
        row(deviceRows, 0).findViewById(R.id.cb).performClick();
        row(deviceRows, 1).findViewById(R.id.cb).performClick();
        devices.get().findViewById(R.id.bt_commit).performClick();
        devices.pause().stop().destroy();
        formController.pause().stop().restart().start().resume(); // back on the form
        // The two picked device names appear on the form, joined by a comma in row order.
        assertEquals("1#塔式起重机,1#施工升降机", text(form.getWindow().getDecorView(), R.id.tv_xgsb));

        // An eleventh device is refused.
        devices = picker(form, R.id.ll_xgsb, AboutDeviceActivity.class);
        RecyclerView allRows = devices.get().findViewById(R.id.swipe_target);
        TestBackend.idleUntil(() -> allRows.getAdapter().getItemCount() == 10);
        // Boxes already ticked are skipped, so a click never unticks one, and all ten rows end up
        // ticked.
        for (int i = 0; i < 10; i++) {
            CheckBox box = row(allRows, i).findViewById(R.id.cb);
            if (!box.isChecked()) {
                box.performClick();
            }
        }
        ((EditText) devices.get().findViewById(R.id.et_query)).setText("砂浆搅拌机8");
        TestBackend.idleUntil(() -> allRows.getAdapter().getItemCount() == 1);
        CheckBox eleventh = row(allRows, 0).findViewById(R.id.cb);
        eleventh.performClick();
        assertEquals("最多只能选择10个相关设备", ShadowToast.getTextOfLatestToast());
        // The refused box stays unticked, not just warned about.
        assertFalse(eleventh.isChecked());
        devices.pause().stop().destroy(); // left without committing: the two stay
        formController.pause().stop().restart().start().resume(); // back on the form
        assertEquals("1#塔式起重机,1#施工升降机", text(form.getWindow().getDecorView(), R.id.tv_xgsb));

        // Documents: a preview needs storage permission; two are picked.
        ActivityController<SelectFilesActivity> documents = picker(form, R.id.ll_file, SelectFilesActivity.class);
        RecyclerView docRows = documents.get().findViewById(R.id.swipe_target);
        // Three documents are offered; rows 0 and 2 are picked below, and a tap on a row's body
        // previews it instead of picking it.
        TestBackend.idleUntil(() -> docRows.getAdapter().getItemCount() == 3);
        row(docRows, 2).performClick();
        // Without storage permission, the preview is refused with this toast and nothing is
        // started.
        assertEquals("请设置权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(docRows, 2).performClick();
        assertEquals("铝模板体系施工工艺", shadowOf(documents.get()).getNextStartedActivity().getStringExtra("title"));
        // Ticking rows 0 and 2 is what later appears as the materials [1,3] in the stored
        // submission.
        row(docRows, 0).findViewById(R.id.cb).performClick();
        row(docRows, 2).findViewById(R.id.cb).performClick();
        documents.get().findViewById(R.id.bt_commit).performClick();
        documents.pause().stop().destroy();
        formController.pause().stop().restart().start().resume(); // back on the form
        RecyclerView formFiles = form.findViewById(R.id.re_file);
        // The form's second file row holds the second pick, which was picker row 2.
        assertEquals("铝模板体系施工工艺", text(row(formFiles, 1), R.id.itme_file_name));

        // Units: a subcontractor ticked in the site's unit tree.
        ActivityController<DeviceCompanyActivity> units = picker(form, R.id.ll_bjddw, DeviceCompanyActivity.class);
        RecyclerView tree = units.get().findViewById(R.id.re_company);
        // The unit tree starts with a single collapsed contractor row.
        TestBackend.idleUntil(() -> tree.getAdapter().getItemCount() == 1);
        row(tree, 0).findViewById(R.id.ll_device_company).performClick(); // the contractor opens
        // Expanding the contractor adds three rows under it, four in all.
        assertEquals(4, tree.getAdapter().getItemCount());
        // Row 2 is the subcontractor whose objectId 202 is checked in the stored submission.
        row(tree, 2).findViewById(R.id.cb).performClick();
        units.get().findViewById(R.id.bt_commit).performClick();
        units.pause().stop().destroy();
        formController.pause().stop().restart().start().resume(); // back on the form
        assertTrue(text(form.getWindow().getDecorView(), R.id.tv_bjddw).startsWith("宏达钢结构工程有限公司"));

        // With content and a sign-in photo the disclosure is stored with the picks.
        click(form, R.id.ll_content);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 600, new Intent().putExtra("content", "塔机标准节新型连接工艺"));
        // The photo button opens a dialog, and its tv_local entry asks for a local picture.
        click(form, R.id.iv_qdb_photo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local).performClick();
        // A real 64x48 JPEG is written to the cache, so the picked Uri points at a decodable image
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "units.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The row count before submitting lets the new row be read by index, whatever rows were
        // already seeded.
        int before = server.store.table("deviceSubmissions").size();
        click(form, R.id.bt_commit);
        TestBackend.idleUntil(() -> server.store.table("deviceSubmissions").size() == before + 1);
        JSONObject stored = server.store.table("deviceSubmissions").get(before);
        assertEquals("塔机标准节新型连接工艺", stored.getString("content"));
        // Only the two devices committed earlier are stored; the ticks made in the limit check
        // were never committed.
        assertEquals("[1,2]", ids(stored.getJSONArray("equipments").toJavaList(JSONObject.class)));
        assertEquals("[1,3]", ids(stored.getJSONArray("materials").toJavaList(JSONObject.class)));
        assertEquals(202, stored.getJSONArray("receiveOrganizations").getJSONObject(0).getIntValue("objectId"));
        // After a successful submit the form finishes itself.
        TestBackend.idleUntil(form::isFinishing);
        formController.pause().stop().destroy(); // the form's picks are dropped with it
    }

    /**
     * Builds and fully sets up a tile screen, with the code in the "menu_bean" bean and "设备" as
     * its menu name.
     */
    private static <T extends Activity> T open(Class<T> screen, String tile) {
        FuctionBean bean = new FuctionBean();
        bean.setCode(tile);
        return Robolectric.buildActivity(screen, new Intent().putExtra("menu_bean", bean).putExtra("menuname", "设备")).setup().get();
    }

    /** The toolbar's select item, and the menu it drops down. */
    private static View menu(Activity screen) {
        // Clicks the select menu item, then takes the content view of the most recent popup window
        // the application has shown.
        shadowOf(screen).clickMenuItem(R.id.select);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Clicks a row on the form and builds the activity that click started; the controller is
     * returned so the caller can cycle or destroy the picker.
     */
    private static <T extends Activity> ActivityController<T> picker(Activity form, int row, Class<T> screen) {
        click(form, row);
        return Robolectric.buildActivity(screen, shadowOf(form).getNextStartedActivity()).setup();
    }

    private static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle(); // ButterKnife lets a click through once the last one has settled
        screen.findViewById(id).performClick();
    }

    /**
     * The 20000-pixel layout height makes every row up to the asked position get a view, because
     * findViewByPosition returns null for rows that were not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins each object's "objectId" into a bracketed list, for example objectIds 1 and 2 give
     * "[1,2]"; an empty list yields only "]".
     */
    private static String ids(List<JSONObject> objects) {
        StringBuilder out = new StringBuilder();
        for (JSONObject o : objects) {
            out.append(out.length() == 0 ? "[" : ",").append(o.getString("objectId"));
        }
        return out.append("]").toString();
    }
}
