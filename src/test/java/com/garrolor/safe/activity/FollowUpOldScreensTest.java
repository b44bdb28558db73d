/*
 * Tests the hazard rectification, verification, special-rectification and reported-issue handling
 * screens under Robolectric against the StubServer that TestBackend.start returns. Each test logs
 * in, sets RequestURI to AZB_COMMON_TRANSLATE, and builds a screen from the intent extras its
 * opener would send. Refusals are checked through the latest toast, and submissions through the
 * rows read back from server.store. A screen that opens another is followed through
 * shadowOf(...).getNextStartedActivity into a newly built activity. Pickers' results are fed back
 * by calling onActivityResult by hand. photo writes a real JPEG into the cache directory and is
 * also used by OldScreensFollowUpTest.
 */
package com.garrolor.safe.activity;

import static com.garrolor.safe.activity.DailyTaskOldScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.graphics.Bitmap;

import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Hazard rectification (from the follow-up detail, isfrom DZG) and a reported issue opened as
 * push 3 opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpOldScreensTest {
    /**
     * Set anew by login before each test so that assertions can read the backend's store directly.
     */
    private StubServer server;

    /**
     * The backend is started before login, and the service is set after both, so every screen
     * built in a test talks to this server as a logged-in user.
     */
    @Before
    public void login() {
        server = TestBackend.start();
        TestBackend.login();
        RequestURI.setService(CommonConstancts.AZB_COMMON_TRANSLATE);
    }

    /**
     * A send with no photo must be refused by toast. The record's status in the store stays 0, the
     * same value given as the status extra, which shows nothing was submitted. The extras carry
     * DZG under both ifrom and isfrom.
     */
    @Test
    public void rectificationWithoutPhotoIsRefused() {
        Intent intent = new Intent().putExtra("id", "1").putExtra("channel", 0).putExtra("status", 0)
                .putExtra("ifrom", "DZG").putExtra("isfrom", "DZG");
        ExamineAndVerifyRectifyActivityNew a = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew.class, intent).setup().get();
        a.findViewById(R.id.tv_send).performClick();
        assertEquals(a.getString(R.string.Please_upload_the_picture), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.find("oldAbarbeitungs", "aid", "1").getIntValue("status"));
    }

    @Test
    public void reportedIssueShowsItsRecord() {
        // Two reported ids are checked, so the shown position is compared against each record's
        // own row rather than a fixed text. The reporter name is expected to be the same for both.
        for (String id : new String[]{"1", "2"}) {
            DailyManageBean bean = new DailyManageBean();
            bean.setReportedid(id);
            Intent intent = new Intent().putExtra("bean", bean).putExtra("isfrom", "XJRW").putExtra("channel", 0);
            DailyManageUpDetailActivityNew a = Robolectric.buildActivity(DailyManageUpDetailActivityNew.class, intent).setup().get();
            TextView position = (TextView) a.findViewById(R.id.tv_zybw);
            // The position text fills only after the record loads, so the test waits for non-empty
            // text before comparing.
            idleUntil(() -> position.getText().length() > 0);
            assertEquals(server.store.find("oldCheckReports", "reportedid", id).getString("position"), position.getText().toString());
            assertEquals("刘检查", ((TextView) a.findViewById(R.id.tv_upreport)).getText().toString());
        }
    }

    /** Verification as the follow-up detail opens it (isfrom DYZ): photo and opinion needed, then status 4 or 5. */
    @Test
    public void verificationNeedsPhotoAndOpinionThenStoresVerdict() throws IOException {
        // Each case is record id, button id name and expected stored status; for example {"2",
        // "tv_cancle", "5"} clicks tv_cancle on record 2 and expects status "5".
        String[][] cases = {{"1", "tv_commit", "4"}, {"2", "tv_cancle", "5"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("id", c[0]).putExtra("channel", 0).putExtra("status", 1).putExtra("isfrom", "DYZ");
            ExamineAndVerifyRectifyActivityNew2 a = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew2.class, intent).setup().get();
            // getIdentifier turns the button's name into its R.id at run time, so one loop body
            // can click either button.
            int button = a.getResources().getIdentifier(c[1], "id", a.getPackageName());
            a.findViewById(button).performClick();
            assertEquals(a.getString(R.string.Please_add_photos), ShadowToast.getTextOfLatestToast());

            String photo = photo("verify" + c[0] + ".jpg");
            // Hands the screen a picker result directly: request and result code 10011 and a
            // KEY_PHOTOS list holding the one JPEG path, as the photo picker returns it.
            a.onActivityResult(10011, 10011, new Intent().putStringArrayListExtra("KEY_PHOTOS", new ArrayList<>(Arrays.asList(photo))));
            TextView opinion = (TextView) a.findViewById(R.id.tv_yhms);
            // Clearing the opinion means the next click reaches the opinion check whatever the
            // form started with, now that the photo check passes.
            opinion.setText("");
            a.findViewById(button).performClick();
            assertEquals(a.getString(R.string.请输入验证意见), ShadowToast.getTextOfLatestToast());

            opinion.setText("现场复查已整改到位");
            a.findViewById(button).performClick();
            // The screen finishing marks the end of the submission, so the row is read only after
            // it.
            idleUntil(a::isFinishing);
            com.alibaba.fastjson.JSONObject row = server.store.find("oldAbarbeitungs", "aid", c[0]);
            assertEquals(c[2], row.getString("status"));
            assertEquals("现场复查已整改到位", row.getString("verifyoption"));
            // A non-empty verifyimages shows the picked photo was sent along with the verdict.
            assertTrue(row.getString("verifyimages").length() > 0);
        }
    }

    /**
     * Special-inspection rectification as push 9 opens it (itemid, statas "1", isfrom ZJ_DYZ): the
     * record, its full description popup, then verification with a photo.
     */
    @Test
    public void specialRectificationShownAndVerified() throws IOException {
        // The extras a push would carry: itemid, statas "1", isfrom ZJ_DYZ and the notifycation
        // flag.
        Intent push = new Intent().putExtra("itemid", "1").putExtra("statas", "1").putExtra("isfrom", "ZJ_DYZ").putExtra("notifycation", true);
        SpecialRecitifyDetailsActivity d = Robolectric.buildActivity(SpecialRecitifyDetailsActivity.class, push).setup().get();
        TextView item = (TextView) d.findViewById(R.id.tv_jcd);
        idleUntil(() -> item.getText().length() > 0);
        assertEquals("立杆基础是否平整坚实", item.getText().toString());
        assertEquals("脚手架搭设", ((TextView) d.findViewById(R.id.tv_zybw)).getText().toString());

        // The jc_person view opens the full-description popup; the popup is built from exactly the
        // intent the detail started.
        d.findViewById(R.id.jc_person).performClick();
        FloatingDetaisDescriptionActivity f = Robolectric.buildActivity(FloatingDetaisDescriptionActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals("立杆下加设垫板", ((TextView) f.findViewById(R.id.zgyq_text)).getText().toString());

        // iv_verify starts the verification screen with the detail's own intent, and only a photo
        // is supplied before tv_commit is clicked.
        d.findViewById(R.id.iv_verify).performClick();
        Intent verify = shadowOf(d).getNextStartedActivity();
        ExamineAndVerifyRectifyActivityNew2 v = Robolectric.buildActivity(ExamineAndVerifyRectifyActivityNew2.class, verify).setup().get();
        v.onActivityResult(10011, 10011, new Intent().putStringArrayListExtra("KEY_PHOTOS", new ArrayList<>(Arrays.asList(photo("special.jpg")))));
        v.findViewById(R.id.tv_commit).performClick();
        idleUntil(v::isFinishing);
        // The special rectification is stored in spcheckZhenggais under aid "1" and must end at
        // status "4".
        com.alibaba.fastjson.JSONObject row = server.store.find("spcheckZhenggais", "aid", "1");
        assertEquals("4", row.getString("status"));
        assertTrue(row.getString("verifyimages").length() > 0);
    }

    /**
     * Handling a reported issue (push 3 -> detail -> handle): the person is refused before an
     * organisation; the organisation picker, then the person picker of that organisation, fill
     * the form with the person's phone.
     */
    @Test
    public void handlingPicksOrganisationThenPerson() {
        DailyManageBean bean = new DailyManageBean();
        bean.setReportedid("1");
        DailyManageUpDetailActivityNew d = Robolectric.buildActivity(DailyManageUpDetailActivityNew.class,
                new Intent().putExtra("bean", bean).putExtra("isfrom", "XJRW").putExtra("channel", 0)).setup().get();
        d.findViewById(R.id.iv_verify).performClick();
        UpreportHandleActivityNew h = Robolectric.buildActivity(UpreportHandleActivityNew.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // Clicking the person picker before any organisation is chosen must be refused by toast.
        h.findViewById(R.id.select_person_yzr).performClick();
        assertEquals(h.getString(R.string.Please_select_the_organization), ShadowToast.getTextOfLatestToast());

        shadowOf(h).getNextStartedActivityForResult(); // the handle screen itself, started from the detail
        String[] picks = {"华建工程集团有限公司", "王强"};
        // Step 0 clicks select_person_zgr and picks the organisation; step 1 clicks
        // select_person_yzr and picks a person of that organisation. Both pickers run as
        // RectificationOrganizationActivity, fed a "names" list.
        for (int step = 0; step < 2; step++) {
            h.findViewById(step == 0 ? R.id.select_person_zgr : R.id.select_person_yzr).performClick();
            // The picker is started only after the screen's request answers, so the test waits
            // with peek, which leaves the started intent in place to be consumed on the next line.
            idleUntil(() -> shadowOf(h).peekNextStartedActivityForResult() != null);
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
            RectificationOrganizationActivity o = Robolectric.buildActivity(RectificationOrganizationActivity.class, pick.intent).setup().get();
            android.widget.ListView list = (android.widget.ListView) o.findViewById(R.id.lv_org);
            // The row is found by name in the picker's "names" extra, so the test does not depend
            // on list order.
            int position = pick.intent.getStringArrayListExtra("names").indexOf(picks[step]);
            list.performItemClick(null, position, 0);
            // Robolectric does not carry a result between separately built activities, so the
            // picker's result code and intent are passed to the handle screen by hand.
            h.onActivityResult(pick.requestCode, shadowOf(o).getResultCode(), shadowOf(o).getResultIntent());
        }
        assertEquals("华建工程集团有限公司", ((TextView) h.findViewById(R.id.select_person_zgr)).getText().toString());
        assertEquals("王强", ((TextView) h.findViewById(R.id.select_person_yzr)).getText().toString());
        // The phone number is filled from the picked person, with no typing.
        assertEquals("13800000003", ((TextView) h.findViewById(R.id.tv_telephone)).getText().toString());
    }

    /** A picked photo file, as the photo picker hands it back. */
    static String photo(String name) throws IOException {
        // A real file under the app's cache directory, so the screens get a path that exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 48 bitmap compressed as JPEG at quality 90 gives a small but valid image, so
            // code that reads or uploads it gets actual JPEG bytes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
