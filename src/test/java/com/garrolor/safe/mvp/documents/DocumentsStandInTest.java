/*
 * Calls the document endpoints directly, without any screen: through TestBackend.service() and
 * KnowLedgeModel's static calls. Each answer's data string is parsed with fastjson into the beans
 * the screens use. Request bodies are built the way the named activities build them, so the
 * backend sees the same queries. Attachment URLs are put together from CommonConstancts bases plus
 * a path, and each file is downloaded with a plain OkHttpClient to check how its text starts.
 */
package com.garrolor.safe.mvp.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.JobReMemberInfoBean;
import com.garrolor.safe.mvp.model.bean.JobResListBean;
import com.garrolor.safe.mvp.model.bean.JobRespoListBean;
import com.garrolor.safe.mvp.model.bean.JobResponseDependenceBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeTitleBean;
import com.garrolor.safe.mvp.model.bean.ListCommonBean;
import com.garrolor.safe.mvp.model.bean.SpecialPrograTypeListBean;
import com.garrolor.safe.mvp.model.bean.SpecialProgramBean;
import com.garrolor.safe.mvp.model.entity.KnowLedgeModel;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The documents as their screens request them:
 * special-scheme tabs, a category's schemes and the file a tap opens; knowledge-base types and a
 * type's documents; the user's job, its responsibilities and their documents.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsStandInTest {

    /**
     * Before each test the user is logged in and the project is set to 101; the request bodies
     * below read the project id from RelationUtils.
     */
    @Before
    public void login() {
        TestBackend.login();
        RelationUtils.getSingleTon().setProjectID(101);
    }

    @Test
    public void specialSchemesOfATabOpenTheirFile() throws Exception {
        // For project "101", the first argument "1" yields one category and "0" yields two.
        List<SpecialProgramBean> mustRead = JSON.parseArray(TestBackend.await(TestBackend.service()
                .getSpecialProgrameList("1", "101")).getData(), SpecialProgramBean.class);
        assertEquals(1, mustRead.size());
        assertEquals("起重吊装及安装拆卸工程", mustRead.get(0).getName());
        assertEquals(2, JSON.parseArray(TestBackend.await(TestBackend.service()
                .getSpecialProgrameList("0", "101")).getData(), SpecialProgramBean.class).size());

        // SpecialPrograTypeListActivity.requestPageList
        ListCommonBean bean = new ListCommonBean();
        bean.setCurrentPage(1);
        bean.setPageSize(10);
        ListCommonBean.WhereMapBean where = new ListCommonBean.WhereMapBean();
        where.setProjectId(RelationUtils.getSingleTon().getProjectID());
        where.setTypeId(mustRead.get(0).getId());
        where.setMustRead(1);
        bean.setWhereMap(where);
        SpecialPrograTypeListBean page = JSON.parseObject(TestBackend.await(TestBackend.service().getSpecialTypeList(
                json(JSON.toJSONString(bean)))).getData(), SpecialPrograTypeListBean.class);
        // Two schemes come back for that category, and the first one's attachment is what a tap
        // would open.
        assertEquals(2, page.getResultObject().size());
        assertEquals("1#塔吊安装专项方案", page.getResultObject().get(0).getName());

        // The file URL is the AZB_Special base plus "api/business/" plus the scheme's attachment
        // value.
        String text = download(CommonConstancts.AZB_Special + "api/business/" + page.getResultObject().get(0).getAttachment());
        assertTrue(text.startsWith("塔式起重机安装拆卸专项施工方案"));
    }

    @Test
    public void aSchemeListWithoutConditionsIsRefused() {
        // A body with paging but no whereMap is answered with code "400" instead of a page.
        BaseBean answer = TestBackend.await(TestBackend.service().getSpecialTypeList(json("{\"currentPage\":1,\"pageSize\":10}")));
        assertEquals("400", answer.getCode());
    }

    @Test
    public void knowledgeTypesListTheirDocuments() throws Exception {
        // Three knowledge types exist; the second one is used below.
        List<KnowLedgeTitleBean> types = JSON.parseArray(TestBackend.await(KnowLedgeModel.docsType()).getData(), KnowLedgeTitleBean.class);
        assertEquals(3, types.size());
        // The type id is a string in the bean and is parsed to an int for the request, which asks
        // for page 1 with an empty final argument.
        KnowLedgeBean docs = JSON.parseObject(TestBackend.await(KnowLedgeModel.userDocs(1, Integer.parseInt(types.get(1).getId()), ""))
                .getData(), KnowLedgeBean.class);
        assertEquals(1, docs.getResultObject().size());
        assertEquals("施工现场临时用电安全技术规范", docs.getResultObject().get(0).getPostTitle());
        assertTrue(download(CommonConstancts.AZB_Special.concat("/api/business/").concat(docs.getResultObject().get(0).getSourceFile()))
                .startsWith("施工现场临时用电安全技术规范"));
    }

    @Test
    public void theUsersJobListsItsResponsibilitiesAndDocuments() throws Exception {
        // judgeMember answers with the logged-in member, whose post is "1".
        JobReMemberInfoBean me = JSON.parseObject(TestBackend.await(TestBackend.service().judgeMember()).getData(), JobReMemberInfoBean.class);
        assertEquals("1", me.getPerson().getPost());

        // JobResponsibilitiesActivity.requestList
        JobRespoListBean body = new JobRespoListBean();
        body.setCurrentPage(1);
        // With a page size of 1000000000, every responsibility of the post fits on the first page.
        body.setPageSize(1000000000);
        JobRespoListBean.WhereMapBean where = new JobRespoListBean.WhereMapBean();
        where.setPostId(Integer.valueOf(me.getPerson().getPost()));
        body.setWhereMap(where);
        JobResListBean list = JSON.parseObject(TestBackend.await(TestBackend.service().getJobsResponseList(json(JSON.toJSONString(body)))).getData(), JobResListBean.class);
        assertEquals(2, list.getResultObject().size());

        // The first responsibility's id fetches its details: two references, the first of which
        // carries the document checked here.
        JobResponseDependenceBean details = JSON.parseObject(TestBackend.await(TestBackend.service()
                .getJobsResponseDetails(list.getResultObject().get(0).getId())).getData(), JobResponseDependenceBean.class);
        assertEquals(2, details.getJobRespoRefDtos().size());
        JobResponseDependenceBean.JobRespoRefDtosBean.JobRespoDocDtosBean doc = details.getJobRespoRefDtos().get(0).getJobRespoDocDtos().get(0);
        assertEquals("安全生产法", doc.getName());
        // Responsibility documents are served from the AZB_COMMON base under "/business/" rather
        // than from AZB_Special.
        assertTrue(download(CommonConstancts.AZB_COMMON + "/business/".concat(doc.getSourceFile()))
                .startsWith("中华人民共和国安全生产法"));
    }

    /**
     * Wraps raw JSON text as a request body typed application/json in UTF-8, the form the list
     * endpoints accept.
     */
    private static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);
    }

    /**
     * Fetches the URL synchronously, fails unless the status is 200 and returns the body as text;
     * try-with-resources closes the response even when the assertion fails.
     */
    private static String download(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }
}
