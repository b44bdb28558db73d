/*
 * Calls the app's service interface directly and parses each BaseBean's data string into the app's
 * beans with fastjson, after TestBackend.login() has opened a session for the seeded user. The
 * home-header test reads the user's organisation, the industry word list and the main counts, and
 * the refusal test asks for an org that is not the user's. The profile and signature tests first
 * upload a temporary picture through CommonTools.UploadFile, then store the returned file id and
 * read it back. upload() turns the callback-based upload into a returned id, and json() wraps a
 * JSONObject as a JSON request body for the POST-style calls.
 */
package com.garrolor.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.greeenbean.IndustryDictBean;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.LoginBean;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.model.bean.UserBelongBean;
import com.garrolor.safe.newmodulemodel.CountBean;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main shell's tabs against the stand-in: the home header and the My tab's profile and avatar. */
@RunWith(RobolectricTestRunner.class)
public class ShellTabsTest {

    @Test
    public void homeHeaderShowsTheRolesUnitWordsAndOpenInspections() {
        LoginBean login = TestBackend.login();
        // userBelong takes the org id as a string, so the long from the login is turned into text
        // by concatenation.
        BaseBean belong = TestBackend.await(TestBackend.service().userBelong(login.getUserOrgId() + ""));
        UserBelongBean bean = JSON.parseObject(belong.getData(), UserBelongBean.class);
        assertEquals("华建集团", bean.getEnterprise().getShortName());
        assertEquals("滨江花园一期", bean.getTopDepartment().getName());
        assertEquals("安全总监", bean.getTopDepartment().getManageRoleName());

        BaseBean words = TestBackend.await(TestBackend.service().industryDict());
        boolean projectWord = false;
        for (IndustryDictBean word : JSON.parseArray(words.getData(), IndustryDictBean.class)) {
            // The flag is OR-ed over every entry, so one entry with that key and value anywhere in
            // the list is enough.
            projectWord |= "word_m_1_1_4".equals(word.getDictKey()) && "项目".equals(word.getDictValue());
        }
        assertTrue(projectWord);

        JSONObject body = new JSONObject();
        // The counts asserted below belong to this fixed project id, so it has to match a project
        // in the backend's seed data.
        body.put("projectid", "b7d9f1a3c5e74b6d8f0a1c3e5a7b9d01");
        body.put("userOrgId", login.getUserOrgId());
        BaseBean counts = TestBackend.await(TestBackend.service().getMainNum(json(body)));
        CountBean count = JSON.parseObject(counts.getData(), CountBean.class);
        // Only the inspection count is open-ended; the special count and the wait count must match
        // the seed exactly.
        assertTrue(count.getInspectionMissionCount() > 0);
        assertEquals(2, count.getSpecialMissionCount());
        assertEquals(0, count.getAzhResult().getWaitcount());
    }

    @Test
    public void anotherUsersRoleIsRefused() {
        TestBackend.login();
        // 21 is an org id other than the logged-in user's, and the answer must be a 400 code
        // rather than that org's data.
        assertEquals("400", TestBackend.await(TestBackend.service().userBelong("21")).getCode());
    }

    @Test
    public void profileShowsThePersonAndAnUploadedPictureBecomesTheAvatar() throws Exception {
        TestBackend.login();
        MyInfoBean info = JSON.parseObject(TestBackend.await(TestBackend.service().getMyInfo()).getData(), MyInfoBean.class);
        assertEquals("张安全", info.getPerson().getName());
        assertEquals("安全总监", info.getPerson().getPostname());
        assertEquals("男", info.getPerson().getSex());
        assertEquals("华建工程集团有限公司", info.getEnterpriseName());

        // The avatar is set by file id, so a real upload comes first to get an id the backend
        // knows.
        String fileId = upload();
        assertEquals("200", TestBackend.await(TestBackend.service().uploadUserImg(fileId)).getCode());
        info = JSON.parseObject(TestBackend.await(TestBackend.service().getMyInfo()).getData(), MyInfoBean.class);
        assertEquals(fileId, info.getUser().getAvatar());

        // An id that no upload produced is refused with 400.
        assertEquals("400", TestBackend.await(TestBackend.service().uploadUserImg("no-such-file")).getCode());
    }

    @Test
    public void signatureIsEmptyUntilSavedAndThenReadBack() throws Exception {
        TestBackend.login();
        // Before anything is saved the data parses to null rather than an empty bean.
        assertNull(JSON.parseObject(TestBackend.await(TestBackend.service().detailSign()).getData(), SignBean.class));

        String fileId = upload();
        JSONObject body = new JSONObject();
        body.put("signatureId", fileId);
        body.put("status", "1");
        assertEquals("200", TestBackend.await(TestBackend.service().addSign(json(body))).getCode());
        SignBean sign = JSON.parseObject(TestBackend.await(TestBackend.service().detailSign()).getData(), SignBean.class);
        assertEquals(fileId, sign.getSignatureId());

        // The same body is reused with only the id changed, so a 400 here comes from the unknown
        // file id alone.
        body.put("signatureId", "no-such-file");
        assertEquals("400", TestBackend.await(TestBackend.service().addSign(json(body))).getCode());
    }

    /**
     * Five bytes in a .jpg temp file serve as the picture; only onSucess records a result, so the
     * wait below ends only once an upload succeeds.
     */
    private static String upload() throws Exception {
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The callback may run on another thread, so an AtomicReference gives it an effectively
        // final holder whose value the waiting condition can see.
        AtomicReference<ImageResponseBean> uploaded = new AtomicReference<>();
        CommonTools.UploadFile(Collections.singletonList(picture.getPath()), CommonConstancts.AZB_UPLOAD, 0, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                uploaded.set((ImageResponseBean) data);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onComplete() {
            }
        });
        TestBackend.idleUntil(() -> uploaded.get() != null);
        // getFileIds is the id string that the later calls hand back to the backend.
        return uploaded.get().getFileIds();
    }

    /**
     * The media type marks the body as UTF-8 JSON; the text is the object's fastjson
     * serialisation.
     */
    private static RequestBody json(JSONObject body) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString());
    }
}
