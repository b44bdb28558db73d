/*
 * Walks the new-technology disclosure screen through its three checks under Robolectric. Each
 * commit with a missing field is refused by a toast. The content is answered through a text
 * screen, the unit through DeviceCompanyActivity, and the sign-in photo by calling takeSuccess
 * directly. With all three present, the rows of the server's deviceSubmissions table are counted
 * before and after the commit, and the content of the new row is checked.
 */
package com.garrolor.safe.mvp.disclosure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.FuctionBean;
import com.garrolor.safe.mvp.view.activity.DeviceCompanyActivity;
import com.garrolor.safe.mvp.view.activity.TechnologyDeviceActivity;
import com.garrolor.safe.stubserver.StubServer;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 新技术新设备交底 (tile menu_m_3_280): content, disclosed-to unit and sign-in sheet photo are asked
 * for in turn; with all three the disclosure is stored by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TechnologyDeviceScreensTest {

    @Test
    public void aDisclosureIsRefusedUntilCompleteAndThenStored() throws Exception {
        StubServer server = TestBackend.start();
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
        FuctionBean menu = new FuctionBean();
        menu.setCode("menu_m_3_280");
        TechnologyDeviceActivity screen = Robolectric.buildActivity(TechnologyDeviceActivity.class,
                new Intent().putExtra("menu_bean", menu).putExtra("menuname", "新技术新设备")).setup().get();

        commit(screen);
        assertEquals("请填写交底内容", ShadowToast.getTextOfLatestToast());
        answerText(screen, R.id.ll_content, "附着式升降脚手架新工艺");
        commit(screen);
        assertEquals("请选择被交底单位", ShadowToast.getTextOfLatestToast());

        // Tapping ll_bjddw starts DeviceCompanyActivity, which is built from that intent as a
        // controller so it can be torn down afterwards.
        click(screen, R.id.ll_bjddw);
        ActivityController<DeviceCompanyActivity> units = Robolectric.buildActivity(DeviceCompanyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // The unit's name is entered through the same text-answer route, on its iv_tracking row.
        answerText(units.get(), R.id.iv_tracking, "钢筋班组");
        click(units.get(), R.id.bt_commit);
        // The unit screen is destroyed and the looper idled; after that, tv_bjddw on the
        // disclosure screen is expected to show the chosen name.
        units.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertEquals("钢筋班组", ((TextView) screen.findViewById(R.id.tv_bjddw)).getText().toString());

        commit(screen);
        assertEquals("请添加签到表照片", ShadowToast.getTextOfLatestToast());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<TImage> images = new ArrayList<>();
        // TImage is given the photo's path for both of its arguments.
        images.add(new TImage(photo.getPath(), photo.getPath()));
        screen.takeSuccess(new TResult(images)); // what the album picker hands back
        // Counting first keeps the check independent of rows already in the table; the new row
        // then sits at index before.
        int before = server.store.table("deviceSubmissions").size();
        commit(screen);
        TestBackend.idleUntil(() -> server.store.table("deviceSubmissions").size() == before + 1);
        List<JSONObject> rows = server.store.table("deviceSubmissions");
        assertEquals("附着式升降脚手架新工艺", rows.get(before).getString("content"));
        // The screen finishes once the submission has been stored.
        TestBackend.idleUntil(screen::isFinishing);
    }

    /**
     * Every click in this test goes through here, so each one waits for the looper to go idle.
     */
    private static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle(); // ButterKnife lets a click through once the last one has settled
        screen.findViewById(id).performClick();
    }

    private static void commit(Activity screen) {
        click(screen, R.id.bt_commit);
    }

    /** Taps the row and answers the text screen it opened (ShowPropertyNameActivity, result 600). */
    private static void answerText(Activity screen, int row, String text) {
        click(screen, row);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The answer is returned in the content extra, with the result code the text screen uses.
        shadowOf(screen).receiveResult(asked, 600, new Intent().putExtra("content", text));
    }
}
