/*
 * Declares the HTTP endpoints the app calls on its backend as a Retrofit interface, where each
 * method pairs one HTTP verb and a relative path with the argument that fills it. A Retrofit
 * instance creates the implementation with create(AzbService.class). It must register an RxJava 2
 * call adapter for the Observable return types and a converter that can build BaseBean, Base3Bean,
 * PersonUserBean and ImageResponseBean from response bodies. Most methods either post a
 * RequestBody the caller has already built, or put a String or int into a path template. Nothing
 * is stored between calls, so each method can be called on its own in any order.
 */
package com.garrolor.safe.mvp.model.api.service;

import com.garrolor.safe.mvp.model.bean.Base3Bean;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.PersonUserBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface
AzbService {
    @POST("business/v1/rootEnterpriseDict/industryDict")
    Observable<BaseBean> industryDict();

    /**
     * The RequestBody is sent byte for byte as the caller built it, and its MediaType becomes the
     * Content-Type header. The interface neither checks nor changes its contents.
     */
    @POST("business/v1/AppUser/checkUserOrg")
    Observable<BaseBean> checkUser(@Body RequestBody body);

    /**
     * Same request shape as checkUser, sent to the batch path; building a body that holds several
     * entries is left to the caller.
     */
    @POST("business/v1/AppUser/batchCheckUserOrgArray")
    Observable<BaseBean> batchCheckUserArray(@Body RequestBody body);

    @POST("business/v1/login/appAes201907")
    Observable<BaseBean> login_Aesnet(@Body RequestBody bodyZJ);
    /**
     * Takes the same RequestBody type as login_Aesnet and differs only in the path, so moving a
     * caller between the two needs no change on the Java side.
     */
    @POST("business/v1/wyTask/loginForApp")
    Observable<BaseBean> login_Aesnet_ZJ(@Body RequestBody bodyZJ);

    /**
     * A third login path that takes a plain RequestBody; which one a screen uses is decided by the
     * caller, not here.
     */
    @POST("business/v1/login/app")
    Observable<BaseBean> login_net(@Body RequestBody body);

    //登录信息记录
    @POST("business/v1/AppLoginInfo/add")
    Observable<BaseBean> setAppLoginInfo(@Body RequestBody body);

    //推送设置
    @POST("business/v1/users/uppush")
    Observable<BaseBean> setPush(@Body RequestBody body);

    /**
     * The id goes into the {id} segment URL-encoded, so a value holding "/" becomes "%2F" and
     * stays a single segment instead of adding a path level.
     */
    @GET("business/v1/projects/getDeptByPro/{id}")
    Observable<BaseBean> getDeptByPro(@Path("id") String id);
    /**
     * For example, getDeptUser("17") requests business/v1/departments/deptUser/17.
     */
    @GET("business/v1/departments/deptUser/{id}")
    Observable<BaseBean> getDeptUser(@Path("id") String id);

    /**
     * The int type is turned into text with its decimal form, so setUserOrg(2, "u9") sends GET
     * business/v1/UserOrg/setUserOrg/2/u9. The order of the Java parameters does not matter,
     * because Retrofit binds each one by its name in the path.
     */
    @GET("business/v1/UserOrg/setUserOrg/{type}/{uuid}")
    Observable<BaseBean> setUserOrg(@Path("type") int type,@Path("uuid") String uuid);

    /**
     * Takes no arguments, so each subscription sends the same bare GET.
     */
    @GET("business/v1/UserOrg/userOrgList")
    Observable<BaseBean> userOrgList();



    /**
     * A parameterless GET; any user or organization scoping must come from headers or the session
     * that the client adds, since nothing is passed here.
     */
    @GET("business/v1/roles/getMenuForApp")
    Observable<BaseBean> get_function();

    /**
     * Posts the caller's body to the add path; the result comes back as a BaseBean like the other
     * business calls.
     */
    @POST("business/v1/projectProcess/add")
    Observable<BaseBean> projectProcess(@Body RequestBody body);

    //跟踪动态
    @POST("business/v1/projectProcess/selectProjectProcess")
    Observable<BaseBean> getVisualData(@Body RequestBody body);

    /**
     * Reads one record by uuid with a GET, where the uuid fills the {uuid} segment.
     */
    @GET("business/v1/projectProcess/app/{uuid}")
    Observable<BaseBean> getReportedDetails(@Path("uuid") String uuid);


    /**
     * This path sits under report/ rather than business/v1/, so it resolves to a different prefix
     * below the same base URL.
     */
    @POST("report/userEcho")
    Observable<BaseBean> getUserEcho(@Body RequestBody body);

    //隐患统计
    @POST("report/dangerstatistics/indexnum")
    Observable<BaseBean> getDangerIndexnum(@Body RequestBody body);
    /**
     * Sits beside getDangerIndexnum under the same report/dangerstatistics prefix; both take a
     * RequestBody and return a BaseBean.
     */
    @POST("report/dangerstatistics/totalstatistics")
    Observable<BaseBean> getDangerStatisics(@Body RequestBody body);
    /**
     * Resolves below the kpi/ prefix of the base URL; otherwise it works like the other body
     * posts.
     */
    @POST("kpi/index/findOrderByChecked")
    Observable<BaseBean> findOrderByChecked(@Body RequestBody body);


    @GET("business/v1/tree?type=2")
    Observable<BaseBean> getProject();
    /**
     * A parameterless GET, like getNewStandardProject below; the two differ only in the extra path
     * segment.
     */
    @GET("business/v1/tree/getStandardProject")
    Observable<BaseBean> getStandardProject();
    /**
     * The 202001 segment is a literal part of the path and is not filled from any argument.
     */
    @GET("business/v1/tree/202001/getStandardProject")
    Observable<BaseBean> getNewStandardProject();
    /**
     * Unlike the two GET variants above, this one is a POST whose filters travel in the caller's
     * body.
     */
    @POST("business/v1/tree/202001/getStandardProject2")
    Observable<BaseBean> getStandardProject2(@Body RequestBody body);

    /*根据项目查询产生的隐患--枚举的公共类*/
    @GET("business/v1/tree/getSearchProjectCondition")
    Observable<BaseBean> getSearchProjectCondition();
    /**
     * The next two calls post bodies to sibling paths under business/v1/hiddenTrouble and both
     * return BaseBean.
     */
    @POST("business/v1/hiddenTrouble/tree/lazy/project")
    Observable<BaseBean> hiddenTroubleLazy(@Body RequestBody body);
    /**
     * Takes the same RequestBody type as hiddenTroubleLazy, but the caller builds the filter
     * contents for this path.
     */
    @POST("business/v1/hiddenTrouble/items/list")
    Observable<BaseBean> hiddenTroubleList(@Body RequestBody body);
    /*操作部位*/
    //循环查询---二级
    @GET("business/v1/hiddenTrouble/azbteam/tree/{projectId}/{id}")
    Observable<BaseBean> hiddenTroubleTree(@Path("projectId") String projectId, @Path("id")String id);
    //循环查询---二级---查询所有的分页
    @POST("business/v1/hiddenTrouble/tree/lazyItemsByPageInfo")
    Observable<BaseBean> lazyItemsByPageInfo(@Body RequestBody body);
    //循环查询---二级---查询所有的分页---166
    @POST("business/v1/qualityHiddenTrouble/tree/lazyByPageInfo")
    Observable<BaseBean> azhLazyItemsByPageInfo(@Body RequestBody body);
    //循环查询---二级---查询列表下关键字的内容
    @POST("business/v1/qualityHiddenTrouble/tree/lazyItemsByPageInfo")
    Observable<BaseBean> azhSearchItemsByPageInfo(@Body RequestBody body);

    /**
     * Posts a body even though the path names a list; any filter such as a parent region must be
     * inside the RequestBody.
     */
    @POST("business/v1/regions/localRegularProvinceList")
    Observable<BaseBean> getProvinceList(@Body RequestBody body);
    /**
     * A POST whose only data is the int projectId in the path. Retrofit sends an empty body, so
     * onSiteUnitTree(8) posts nothing to business/v1/departments/onSiteUnitTree/8.
     */
    @POST("business/v1/departments/onSiteUnitTree/{projectId}")
    Observable<BaseBean> onSiteUnitTree(@Path("projectId") int projectId);

    /**
     * This call and the two after it read job data: a dictionary list, a response list, then one
     * response by id.
     */
    @POST("business/v1/enterpriseDict/selectAllForJob")
    Observable<BaseBean> getJobsList(@Body RequestBody body);
    @POST("business/v1/jobRespo/list")
    Observable<BaseBean> getJobsResponseList(@Body RequestBody body);
    /**
     * Fetches one entry with a GET by the String id that fills {id}.
     */
    @GET("business/v1/jobRespo/{id}")
    Observable<BaseBean> getJobsResponseDetails(@Path("id") String id);

    /*企业编码*/
    @GET("business/v1/teamManage/app/findOrganizationInfo")
    Observable<BaseBean> findOrganizationInfo();
    /**
     * Mixes argument types: projectId is a String put in as is, and teamId is an int written in
     * decimal, so findTeamTree("p1", 4) requests .../findTeamTree/p1/4.
     */
    @GET("business/v1/teamManage/findTeamTree/{projectId}/{teamId}")
    Observable<BaseBean> findTeamTree(@Path("projectId") String projectId,@Path("teamId") int teamId);


    /*工班列表*/
    @POST("business/v1/AppUser/userGroupForAddressList")
    Observable<BaseBean> userGroupForAddressList(@Body RequestBody body);



    /**   账户中心 */
    @GET("business/v1/roles/getMenuAppForRecord")
    Observable<BaseBean> getMenuAppForRecord();

    /**
     * Sends the same GET as getMyInfo and usersDetails below; the three methods give callers
     * different names for one request and one BaseBean result.
     */
    @GET("business/v1/users/details")
    Observable<BaseBean> judgeMember();

    @POST("business/v1/users/upload/{id}")
    Observable<BaseBean> uploadUserImg(@Path("id") String id);

    /** -- 个人账户 --  */

    @GET("business/v1/users/details")
    Observable<BaseBean> getMyInfo();
    /**
     * Same request as getMyInfo and judgeMember.
     */
    @GET("business/v1/users/details")
    Observable<BaseBean> usersDetails();
    /**
     * The uuid fills the single {uuid} segment and is URL-encoded like the other path values.
     */
    @GET("business/v1/users/userBelong/{uuid}")
    Observable<BaseBean> userBelong(@Path("uuid") String uuid);


    /**  流转仓库 */
    @POST("business/v1/docs/selectByProjectId")
    Observable<BaseBean> userDocs(@Body RequestBody body);

    /**
     * Takes no arguments; the path ends in a slash, which Retrofit keeps exactly as written.
     */
    @GET("business/v1/docs/type/")
    Observable<BaseBean> docsType();

    /**
     * A POST identified only by the uuid in the path, so it goes out with an empty body.
     */
    @POST("business/v1/docs/detail/{uuid}")
    Observable<BaseBean> docsDetail(@Path("uuid") String uuid);


    /**  站内信息 */
    @POST("business/v1/AppRemind/selectRemindPage")
    Observable<BaseBean> selectRemindPage(@Body RequestBody body);

    /**
     * Takes the same body type as selectRemindPage and differs only in the 20200116 path segment.
     */
    @POST("business/v1/AppRemind/20200116/selectRemindPage")
    Observable<BaseBean> selectNewRemindPage(@Body RequestBody body);

    /**
     * A GET that is keyed only by the uuid in the path and has no body.
     */
    @GET("business/v1/AppRemind/setRead/{uuid}")
    Observable<BaseBean> setRead(@Path("uuid") String uuid);

    /**
     * findType is a String placed in the path unchanged except for URL encoding, for example
     * getRemindNumber("1") requests .../getAppRemindNumber/1.
     */
    @GET("business/v1/AppRemind/20200116/getAppRemindNumber/{findType}")
    Observable<BaseBean> getRemindNumber(@Path("findType") String findType);

    /**  企业编码 */
    @GET("business/v1/operationPart/tree/{projectId}")
    Observable<BaseBean> operationPartTree(@Path("projectId") String projectId);

    /**
     * Posts the caller's body; like the other business calls it yields a BaseBean.
     */
    @POST("business/v1/enterpriseDict/azbteam/app/selectAllForProfession")
    Observable<BaseBean> operationPartProTypes(@Body RequestBody body);

    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);

    /**   部位列表 */
    @GET("business/v1/operationPart/getProTypes ")
    Observable<ResponseBody> requeProfessional();

    /**
     * Returns the raw ResponseBody without conversion, so the caller reads and parses the bytes
     * itself and must consume or close the body.
     */
    @POST("business/v1/operationPart/findSon")
    Observable<ResponseBody> requesCheckPosition(@Body RequestBody body);

    /**
     * Posts to the paged path and returns a converted BaseBean, whereas requesCheckPosition gives
     * raw bytes; moving a caller from one to the other changes how it parses the result.
     */
    @POST("business/v1/operationPart/findSonByPageInfo")
    Observable<BaseBean> requesNewCheckPosition(@Body RequestBody body);

    /**
     * Posts the caller's body to the selectPart path and returns a BaseBean.
     */
    @POST("business/v1/inspectionRecord/selectPart")
    Observable<BaseBean> requeFirstPosition(@Body RequestBody body);

    /**
     * Creates a task from the caller's body; resending the Observable, for example through a retry
     * operator, posts the same body again.
     */
    @POST("business/v1/inspectionMission/appInsertTask201904")
    Observable<BaseBean> requestCreateTask(@Body RequestBody body);


    /** -- 巡检 -- */
    //项目列表
    @POST("business/v1/inspectionRecord/selectRecordList")
    Observable<BaseBean> requestRecordList(@Body RequestBody body);

    //查询隐患内容
    @POST("business/v1/hiddenTrouble/tree/lazy")
    Observable<ResponseBody> requestHiddenContent(@Body RequestBody body);

    /**
     * Returns a converted BaseBean, whereas requestHiddenContent above returns the raw
     * ResponseBody for a request of the same shape.
     */
    @POST("business/v1/hiddenTrouble/tree/lazyByPageInfo")
    Observable<BaseBean> requestNewHiddenContent(@Body RequestBody body);

    //质安的
    @POST("business/v1/qualityHiddenTrouble/tree/lazyByPageInfo")
    Observable<BaseBean> requestAZHHiddenContent(@Body RequestBody body);


    //tracking跟踪
    @POST("business/v1/inspectionReportRecord/selectAllByTaskId")
    Observable<ResponseBody> requestTrackingList(@Body RequestBody body);
    //提交动作
    @POST("business/v1/inspectionReportRecord/insertReportRecord201904")
    Observable<BaseBean> recordCommit(@Body RequestBody body);
    //上报上级Reporting
    @POST("repported/reportedlist")
    Observable<BaseBean> requesUpList(@Body RequestBody body);
    //上报项目上报列表
    @POST("repported/reportedwbsone")
    Observable<BaseBean> requesUpPosition(@Body RequestBody body);

    //跟踪列表--上面的Tracking
    @POST("report/repported/tracklist")
    Observable<BaseBean> tracklist(@Body RequestBody body);
    //跟踪第一项-查看电子档--已改
    @POST("report/repported/trackwbsone")
    Observable<BaseBean> trackWbsone(@Body RequestBody body);
    //我的上报
    @POST("report/repported/mylist")
    Observable<BaseBean> myList(@Body RequestBody body);
    /**
     * The next two calls follow myList under the same report/repported prefix and take a body
     * each; each returns a BaseBean.
     */
    @POST("report/repported/mywbsone")
    Observable<BaseBean> myWbsone(@Body RequestBody body);
    /**
     * Like the other calls under this prefix, it takes a RequestBody and returns a BaseBean.
     */
    @POST("report/repported/mydetails")
    Observable<BaseBean> myDetails(@Body RequestBody body);
    //处置列表
    @POST("report/repported/disposelist")
    Observable<BaseBean> disposeList(@Body RequestBody body);
    /**
     * Pairs with disposeList in the way myWbsone pairs with myList; each is a separate POST with
     * its own body.
     */
    @POST("report/repported/disposewbsone")
    Observable<BaseBean> disposeWbsone(@Body RequestBody body);
    //查看反馈
    @POST("business/v1/inspectionReportRecord/selectAllByTaskId")
    Observable<BaseBean> findInspectionRecordDetail(@Body RequestBody body);


    /** --  检查内容动作 -- */
    //提交新增的危险源
    @POST("report/danger/dangerCheckPointBatchAdd")
    Observable<BaseBean> addDanger(@Body RequestBody body);
    //新增查询(100)的接口
    @POST("report/danger/batchadd")
    Observable<BaseBean> batchaddDanger(@Body RequestBody body);
    //质安--提交新增的危险源
    @POST("azh/danger/dangerCheckPointBatchAdd")
    Observable<BaseBean> azhAddDanger(@Body RequestBody body);
    //质安--批量新增
    @POST("azh/danger/batchadd")
    Observable<BaseBean> azhBatchaddDanger(@Body RequestBody body);
    //新增查询(200)的接口--改为枚举里面的接口
    @POST("business/v1/statistic/hiddenTrouble/type")
    Observable<BaseBean> hiddenTroubleType(@Body RequestBody body);
    //新增查询(200)的接口
    @POST("business/v1/statistic/hiddenTrouble/equipmentInspection/type")
    Observable<BaseBean> hiddenTroubleType2(@Body RequestBody body);
    //新增-快照的提交--两种---①改为枚举里面的接口
    @POST("report/snapshotRecord/dangerCheckPointAdd")
    Observable<BaseBean> snapShotRecordAdd(@Body RequestBody body);
    //新增-快照的查询--两种---①
    @POST("report/snapshotRecord/details")
    Observable<BaseBean> snapShotRecordDetails(@Body RequestBody body);
    //质安--快照的提交
    @POST("azh/snapshotRecord/dangerCheckPointAdd")
    Observable<BaseBean> azhSnapShotRecordAdd(@Body RequestBody body);
    //质安--快照批量新增
    @POST("azh/snapshotRecord/batchAdd")
    Observable<BaseBean> azhSnapShotbatchAdd(@Body RequestBody body);




    //100节点-隐患内容detailInfoTroubleDto--改为枚举
    @POST("report/danger/details")
    Observable<BaseBean> getabarDangerDetails(@Body RequestBody body);
    //隐患-历史记录--二级
    @POST("report/danger/abarDangerList ")
    Observable<BaseBean> getabarDangerList(@Body RequestBody body);
    //专项跟踪列表
    @POST("report/danger/speciaTracelList")
    Observable<BaseBean> speciaTracelList(@Body RequestBody body);


    //绑定-二级跟踪图片数据
    @POST("fileupload/file/getVideoFiles")
    Observable<BaseBean> getVideoFiles(@Body RequestBody body);

    //文件上传
    @Multipart
    @POST("fileupload/file/uploadFile")
    Observable<ImageResponseBean> upLoadFileRequest(@Part List<MultipartBody.Part> parts,
                                                    @PartMap HashMap<String, String> map);


    /**-- 巡检--快照不需要提交的接口  --  */
    //快照--进入内容查询
    @POST("report/snapshotRecord/todo_wbsone")
    Observable<BaseBean> snapShotwbsone(@Body RequestBody body);
    //快照--批量新增
    @POST("report/snapshotRecord/batchAdd")
    Observable<BaseBean> snapShotbatchAdd(@Body RequestBody body);


    /** -- 隐患上报 -- */
    //公司
    @GET("business/v1/pointRecord/selectPostName")
    Observable<BaseBean> selectPostName(@Query("projectId") int projectId);

    /** -- 新增班组页 -- */
    @POST("business/v1/TeamInspectingRecordController/sign")
    Observable<BaseBean> sign(@Body RequestBody body);
    /**
     * Reads one record with a GET, where the id fills {id}.
     */
    @GET("business/v1/TeamInspectingRecordController/recordNoteForApp/{id}")
    Observable<BaseBean> recordNote(@Path("id") String id);
    /**
     * Writes back the edited record carried in the body, after the caller has fetched it with
     * recordNote.
     */
    @POST("business/v1/TeamInspectingRecordController/updateRecordNoteForApp")
    Observable<BaseBean> updateRecordNote(@Body RequestBody body);



    /** 安全检查 */
    /**   具体检查记录*/
    @POST("business/v1/inspectionRecord/selectRecordList")
    Observable<BaseBean> getMainTaskNum(@Body RequestBody body);
    //列表查询(模糊搜索)
    @POST("business/v1/inspectionRecord/selectTrackingRecordList")
    Observable<BaseBean> findInspectionRecordList(@Body RequestBody body);
    //首页待办消息
    @POST("business/v1/AppUser/mainCount")
    Observable<BaseBean> getMainNum(@Body RequestBody body);


    /** 手动闪推 */
    @POST("business/v1/AppUser/getAddressList")
    Observable<BaseBean> getAddressList(@Body RequestBody body);


    /** 首页最新消息 */
    @POST("business/v1/projectProcess/historyList ")
    Observable<BaseBean> getTrackingList(@Body RequestBody body);


    /**-- 安全检查-班组考核 --  */
    @GET("business/v1/TechnologyTask/makePointForApp")
    Observable<BaseBean> makePointForApp();
    /**
     * Posts a body to the selelctByisOpen path, whose spelling must match the server path exactly.
     */
    @POST("business/v1/TechnologyTask/selelctByisOpen")
    Observable<BaseBean> selelctByisOpen(@Body RequestBody body);
    /**
     * Fetches one task by id; the id is URL-encoded into the {id} segment.
     */
    @GET("business/v1/TechnologyTask/detail/{id}")
    Observable<BaseBean> technologyDetail(@Path("id") String id);
    /**
     * Posts the caller's body under the AppRemind/app path and returns a BaseBean.
     */
    @POST("business/v1/AppRemind/app/changeJiguangOrg")
    Observable<BaseBean> changeJiguangOrg(@Body RequestBody body);
    /**
     * Shares the AppRemind/app prefix with changeJiguangOrg; each call sends its own body.
     */
    @POST("business/v1/AppRemind/app/changeAddRemindOrg")
    Observable<BaseBean> changeAddRemindOrg(@Body RequestBody body);
    //末端检查接口提交
    @POST("business/v1/TechnologyTask/edit")
    Observable<BaseBean> technologyTaskEdit(@Body RequestBody body);
    /**
     * Lists tasks using whatever filter fields the caller's body holds.
     */
    @POST("business/v1/TechnologyTask/list")
    Observable<BaseBean> technologyTaskList(@Body RequestBody body);

    /** 数据统计 */
    @POST("business/v1/AppUser/getTaskUser")
    Observable<BaseBean> getTaskUser(@Body RequestBody body);

    /**-- 事故库 --  */
    @POST("business/v1/AppUser/getHomeUser")
    Observable<BaseBean> selectHomePerson(@Body RequestBody body);

    /** 会议签到 */
    @POST("yhfx/v1/DangerAnalysisMeetingAttendance/addMeetingAttendanceOnMobileClient")
    Observable<Base3Bean> addMeetingAttendance(@Body RequestBody body);

    /** 隐患分析会 */
    @POST("yhfx/v1/DangerAnalysisMeeting/list")
    Observable<BaseBean> dangerAnalysisMeeting(@Body RequestBody body);

    /**
     * Fetches one meeting by id with a GET.
     */
    @GET("yhfx/v1/DangerAnalysisMeeting/queryMeetingDetailOnMobileClient/{id}")
    Observable<BaseBean> meetingDetail(@Path("id") String id);

    /**
     * This call and the next two post to DangerAnalysisMeeting* paths under the yhfx/v1 prefix and
     * return BaseBean.
     */
    @POST("yhfx/v1/DangerAnalysisMeetingRecord/list")
    Observable<BaseBean> dangerAnalysisMeetingRecord(@Body RequestBody body);

    /**
     * Adds a record from the caller's body; each subscription submits it again.
     */
    @POST("yhfx/v1/DangerAnalysisMeetingRecord/addMeetingRecord")
    Observable<BaseBean> addMeetingRecord(@Body RequestBody body);

    /**
     * Posts a filter body and returns a BaseBean.
     */
    @POST("yhfx/v1/DangerAnalysisReportRegular/list")
    Observable<BaseBean> dangerAnalysisReportRegular(@Body RequestBody body);

    /** 岗位 */
    @POST("business/v1/AppUser/searchHomeUser")
    Observable<PersonUserBean> searchPerson(@Body RequestBody body);

    /**
     * Returns a BaseBean, whereas searchPerson just above returns PersonUserBean, so the converter
     * must be able to build both classes.
     */
    @POST("business/v1/AppUser/getUser")
    Observable<BaseBean> selectPerson(@Body RequestBody body);

    /**同任务人员的获取*/
    @POST("business/v1/AppUser/searchTaskUser")
    Observable<PersonUserBean> searchTaskUser(@Body RequestBody body);

    /** 班组 */
    @POST("business/v1/AppUser/userGroupForSelectUser")
    Observable<BaseBean> getWorkGroupList	(@Body RequestBody body);
    /**
     * Returns PersonUserBean like searchPerson and searchTaskUser, not the BaseBean that
     * getWorkGroupList returns.
     */
    @POST("business/v1/AppUser/searchUserGroupForSelectUser")
    Observable<PersonUserBean> searchGroupPerson(@Body RequestBody body);

    /**  任务填写 --分配任务 */
    @POST("business/v1/task/add")
    Observable<BaseBean> taskAdd	(@Body RequestBody body);

    /**  日常巡查 */
    //任务接收
    @POST("business/v1/TaskGroup/receiveList")
    Observable<BaseBean> receiveList(@Body RequestBody body);
    /**
     * Fetches one entry of the receive list by id with a GET.
     */
    @GET("business/v1/TaskGroup/receiveListDetail/{id}")
    Observable<BaseBean> receiveListDetail(@Path("id") String id);

    //任务分配
    @GET("business/v1/TaskGroup/receiveDetail/{id}")
    Observable<BaseBean> receiveDetail(@Path("id") String id);

    /**
     * Posts to business/v1/Equipment/appList, while deviceList below posts to
     * device/v1/Equipment/appList; only the prefix differs.
     */
    @POST("business/v1/Equipment/appList")
    Observable<BaseBean> getDeviceList(@Body RequestBody body);

    /** 设备管理 */
    @POST("device/v1/Equipment/appList")
    Observable<BaseBean> deviceList(@Body RequestBody body);

    /**
     * deviceDetail, deviceInfo and equipmentCheck all send the same GET to
     * device/v1/Equipment/appDetail/{value}.
     */
    @GET("device/v1/Equipment/appDetail/{id}")
    Observable<BaseBean> deviceDetail(@Path("id") String id);

    /**
     * Same request as deviceDetail.
     */
    @GET("device/v1/Equipment/appDetail/{id}")
    Observable<BaseBean> deviceInfo(@Path("id") String id);

    /**
     * The placeholder is named uuid instead of id, but the resulting URL is built the same way as
     * in deviceDetail.
     */
    @GET("device/v1/Equipment/appDetail/{uuid}")
    Observable<BaseBean> equipmentCheck(@Path("uuid") String uuid);

    //验收项
    @GET("device/v1/DeviceAcceptanceItem/appList/{id}")
    Observable<BaseBean> deviceListDetail(@Path("id") String id);

    /**
     * Posts the caller's body to the AcceptanceCheckTotal/add path and returns a BaseBean.
     */
    @POST("device/v1/AcceptanceCheckTotal/add")
    Observable<BaseBean> deviceAcceptCheckAdd(@Body RequestBody body);

    /**
     * Posts the caller's body to addDeviceSubmission under the device/v1 prefix.
     */
    @POST("device/v1/DeviceSubmission/addDeviceSubmission")
    Observable<BaseBean> addDeviceSubmission(@Body RequestBody body);

    //运行记录
    @POST("device/v1/DeviceRunningLog/add")
    Observable<BaseBean> addDeviceRunningLog(@Body RequestBody body);

    /**
     * This POST reads a log using a body, whereas deviceRunningLogInfo below reads one with a path
     * id.
     */
    @POST("device/v1/DeviceRunningLog/detail")
    Observable<BaseBean> deviceRunningLogDetail(@Body RequestBody body);

    /**
     * A GET keyed by the id path segment.
     */
    @GET("device/v1/DeviceRunningLog/logDetail/{id}")
    Observable<BaseBean> deviceRunningLogInfo(@Path("id") String id);

    /**
     * Lists logs using whatever filter the caller's body contains.
     */
    @POST("device/v1/DeviceRunningLog/list")
    Observable<BaseBean> deviceRunningLogList(@Body RequestBody body);

    //资料分页
    @POST("device/v1/DeviceMaterial/queryMaterialInfoByPage")
    Observable<BaseBean> queryMaterialInfoByPage(@Body RequestBody body);

    /** 专项方案 */
    @POST("business/v1/specialScheme/app/list ")
    Observable<BaseBean> getSpecialTypeList(@Body RequestBody body);

    /**
     * The path puts projectId first and mustread second, while the Java parameters are in the
     * opposite order. Retrofit binds by name, so getSpecialProgrameList("1", "p7") requests
     * .../type/p7/1, and callers must pass mustread first.
     */
    @GET("business/v1/specialSchemeType/app/type/{projectId}/{mustread} ")
    Observable<BaseBean> getSpecialProgrameList(@Path("mustread") String mustread, @Path("projectId") String projectId);

    /**
     * Fetches one scheme by id with a GET.
     */
    @GET("business/v1/specialScheme/detail/{id}")
    Observable<BaseBean> getSpDetails(@Path("id") String id);

    /**
     * A GET keyed by id that records a read; every subscription sends it again.
     */
    @GET("business/v1/specialScheme/read/{id}")
    Observable<BaseBean> setSpRead(@Path("id") String id);

    //首页验证获取待办
    @POST("business/v1/specialMission/selectAllMission")
    Observable<BaseBean> getSpecialMission(@Body RequestBody body);

    //首页已巡检-待巡检
    @POST("business/v1/specialMissionRecord/app/selectRecordList")
    Observable<BaseBean> getSpecialMissionNum(@Body RequestBody body);
    //查看检查记录
    @POST("business/v1/specialMissionRecord/selectInspectionType ")
    Observable<BaseBean> getSpecialMissionRecord(@Body RequestBody body);
    //上报下级
    @POST("business/v1/specialMissionReportRecord/insertReportRecord201907")
    Observable<BaseBean> specialrecordCommit(@Body RequestBody body);

    /** 事件*/
    @GET("business/v1/pointRecord/striveRank")
    Observable<BaseBean> striveRank(@QueryMap Map<String, String> map);

    /**
     * Each map entry becomes one query pair, with values URL-encoded and sent in the map's
     * iteration order. A null key or value makes Retrofit throw IllegalArgumentException.
     */
    @GET("business/v1/pointRecord/honourRank")
    Observable<BaseBean> honourRank(@QueryMap Map<String, String> map);

    /**
     * Posts the caller's body to the rankPro path and returns a BaseBean.
     */
    @POST("business/v1/pointRecord/rankPro")
    Observable<BaseBean> rankPro(@Body RequestBody body);

    /**
     * This call and userPoint take a body each and return a BaseBean.
     */
    @POST("business/v1/pointRecord/projectPoint")
    Observable<BaseBean> projectPoint(@Body RequestBody body);

    /**
     * Posts the caller's body to the userPoint path.
     */
    @POST("business/v1/pointRecord/userPoint")
    Observable<BaseBean> userPoint(@Body RequestBody body);

    /**
     * The int is sent as a query parameter, so statisticalChart(5) requests
     * .../statisticalChart/personal?userId=5.
     */
    @GET("business/v1/pointRecord/statisticalChart/personal")
    Observable<BaseBean> statisticalChart(@Query("userId")int id);

    /**
     * Same pattern with projectId, for example statisticalProjectChart(3) requests
     * .../project?projectId=3.
     */
    @GET("business/v1/pointRecord/statisticalChart/project")
    Observable<BaseBean> statisticalProjectChart(@Query("projectId")int id);

    /** 图纸导入*/
    @POST("business/v1/projectProcess/historyListForOperationPart")
    Observable<BaseBean> historyListForOperationPart(@Body RequestBody body);

    /** 全新kpi*/
    @POST("newkpi/v1/Plan/app/list")
    Observable<BaseBean> programList();

    /**
     * Resolves below the newkpi/v1 prefix; the body carries the request fields.
     */
    @POST("newkpi/v1/Result/app/scoreAndRank")
    Observable<BaseBean> scoreAndRank(@Body RequestBody body);

    /**
     * Like scoreAndRank, it posts a body and differs only in the added /detail segment.
     */
    @POST("newkpi/v1/Result/app/scoreAndRank/detail")
    Observable<BaseBean> pointScoreDetails(@Body RequestBody body);
    /**
     * Adds /thirdDetail to the same scoreAndRank path.
     */
    @POST("newkpi/v1/Result/app/scoreAndRank/thirdDetail")
    Observable<BaseBean> pointScoreThirdDetails(@Body RequestBody body);
    /** 施辛答辩会 */

    @DELETE("yhfx/v1/VideoMeeting/delete/{conferenceId}")
    Observable<BaseBean> videoMeetingDelete(@Path("conferenceId") String conferenceId);

    /**
     * Fetches one meeting by meetingId with a GET.
     */
    @GET("yhfx/v1/VideoMeeting/detail/{meetingId}")
    Observable<BaseBean> videoMeetingDetail(@Path("meetingId") String meetingId);

    /**
     * This call and editUser post bodies to sibling paths under VideoMeeting.
     */
    @POST("yhfx/v1/VideoMeeting/edit")
    Observable<BaseBean> videoMeetingEdit(@Body RequestBody body);

    /**
     * Posts the caller's body to editUser under the VideoMeeting prefix.
     */
    @POST("yhfx/v1/VideoMeeting/editUser")
    Observable<BaseBean> meetingEditUse(@Body RequestBody body);

    /**
     * Lists meetings using the caller's body as the filter.
     */
    @POST("yhfx/v1/VideoMeeting/list")
    Observable<BaseBean> videoMeetingList(@Body RequestBody body);

    /**
     * A GET keyed by conferenceId that returns a BaseBean.
     */
    @GET("yhfx/v1/VideoMeeting/validate/{conferenceId}")
    Observable<BaseBean> validateJoin(@Path("conferenceId") String conferenceId);



    @PUT("yhfx/v1/VideoMeeting/control/{conferenceId}/{controlType}")
    Observable<BaseBean> controlMeeting(@Path("conferenceId") String conferenceId, @Path("controlType") String controlType,
                                        @QueryMap Map<String, Object> map);

    /**
     * Sends the same PUT as controlMeeting with no query parameters, which suits control types
     * that need no extra values.
     */
    @PUT("yhfx/v1/VideoMeeting/control/{conferenceId}/{controlType}")
    Observable<BaseBean> controlMeeting2(@Path("conferenceId") String conferenceId, @Path("controlType") String controlType);

    /**
     * A GET keyed by conferenceId.
     */
    @GET("yhfx/v1/VideoMeeting/getInfo/{conferenceId}")
    Observable<BaseBean> getMeetingInfo(@Path("conferenceId") String conferenceId);

    /**
     * Takes no arguments and returns a BaseBean.
     */
    @GET("yhfx/v1/VideoMeeting/getDomainName")
    Observable<BaseBean> getDomainName();

    /**
     * fileId fills the {fileId} segment.
     */
    @GET("yhfx/v1/VideoMeeting/getFileUrl/{fileId}")
    Observable<BaseBean> getFileUrl(@Path("fileId") String fileId);

    /**
     * Lists a meeting's files by meetingId.
     */
    @GET("yhfx/v1/VideoMeeting/getFiles/{meetingId}")
    Observable<BaseBean> meetingGetFiles(@Path("meetingId") String meetingId);

    /**
     * Creates a meeting from the caller's body; each subscription posts it again.
     */
    @POST("yhfx/v1/VideoMeeting/conferences")
    Observable<BaseBean> creatVideoMeet(@Body RequestBody body);

    /** 准备 */
    @GET("wgb/v1/guard/getUserNum/{timeStr}/{projectId}")
    Observable<BaseBean> getUserNum(@Path("timeStr") String timeStr,@Path("projectId") String projectId);

    /**
     * Posts the caller's body to PunishRecord/add and returns a BaseBean.
     */
    @POST("business/v1/PunishRecord/add")
    Observable<BaseBean> addPunishRecord(@Body RequestBody body);

    /**
     * Posts the caller's body to the publishCompanyForAddAndUpdate path.
     */
    @POST("business/v1/PunishRecord/publishCompanyForAddAndUpdate")
    Observable<BaseBean> publishCompany(@Body RequestBody body);

    /**
     * A body POST whose fields are chosen by the caller.
     */
    @POST("business/v1/UserMessage/openOrCloseMsg")
    Observable<BaseBean> openOrCloseMsg(@Body RequestBody body);

    /** app检查 */
    //列表
    @POST("yhfx/v1/StationSupervision/listByApp")
    Observable<BaseBean> supervisionList(@Body RequestBody body);
    //新增
    @POST("yhfx/v1/StationSupervision/addStationSupervision")
    Observable<BaseBean> addStationSupervision(@Body RequestBody body);
    //查询
    @GET("yhfx/v1/StationSupervision/detail/{id}")
    Observable<BaseBean> stationSupervisionDetail(@Path("id") String id);
    //修改状态
    @POST("business/v1/task/updateTaskStatus")
    Observable<BaseBean> updateByIdToStatus(@Body RequestBody body);
    //查询审核人
    @GET("yhfx/v1/StationSupervision/queryOperateOrg/{id}")
    Observable<BaseBean> queryOperateOrg(@Path("id") int id);

    /** 资格检查 */
    //列表
    @POST("yhfx/v1/QualificationInspect/list")
    Observable<BaseBean> qualificationInspectList(@Body RequestBody body);
    //新增
    @POST("yhfx/v1/QualificationInspect/addQualificationInspect")
    Observable<BaseBean> addQualificationInspect(@Body RequestBody body);
    //新增记录
    @POST("yhfx/v1/QualificationInspectRecord/addQualificationInspect")
    Observable<BaseBean> addRecordQualificationInspect(@Body RequestBody body);
    //失效人员
    @POST("yhfx/v1/QualificationInspect/queryInvalidPeopleList")
    Observable<BaseBean> queryInvalidPeopleList(@Body RequestBody body);
    //记录列表
    @GET("yhfx/v1/QualificationInspectRecord/queryRecordList/{id}")
    Observable<BaseBean> queryRecordList(@Path("id") String id);
    //详情
    @GET("yhfx/v1/QualificationInspect/queryQualificationInspectionInfo/{id}")
    Observable<BaseBean> querySupervisionDetail(@Path("id") String id);

    /** 值班计划 */
    @GET("yhfx/v1/DutyAppRecord/detail/{id}")
    Observable<BaseBean> detailPlan(@Path("id") String id);

    /**
     * Posts the caller's body to DutyAppRecord/sign.
     */
    @POST("yhfx/v1/DutyAppRecord/sign")
    Observable<BaseBean> planySign(@Body RequestBody body);

    /**
     * Saves the caller's body through the saveOrUpdate path under yhfx/v1.
     */
    @POST("yhfx/v1/DutyRecordMessage/saveOrUpdate")
    Observable<BaseBean> saveOrUpdatePlan(@Body RequestBody body);

    /**
     * projectId fills a single path segment under the app/getPlanLotByProjectId path.
     */
    @GET("yhfx/v1/InspectionLotPlan/app/getPlanLotByProjectId/{projectId}")
    Observable<BaseBean> getPlanLotByProjectId(@Path("projectId") String projectId);

    /** 历届会议 */
    //会签保存
    @POST("team/v1/MeetingRecord/saveOrUpdate")
    Observable<BaseBean> meetingSaveOrUpdate(@Body RequestBody body);
    //会签查询
    @GET("team/v1/MeetingRecord/detail/{id}")
    Observable<BaseBean> MeetingRecordDetail(@Path("id") String id);
    //会议要求
    @GET("team/v1/MeetingRequirement/applist/{type}/{teamId}")
    Observable<BaseBean> meetingRequirement(@Path("type") String type, @Path("teamId") int teamId);

    /** 班组巡查 */
    @POST("team/v1/PatrolTeam/app/patrolCommit")
    Observable<BaseBean> patrolCommit(@Body RequestBody body);

    /**
     * Fetches a patrol by id with a GET.
     */
    @GET("team/v1/PatrolTeam/app/patrol/detail/{id}")
    Observable<BaseBean> patrolTeamDetail(@Path("id") String id);

    /**
     * Posts the caller's body to the rectifyCommit path.
     */
    @POST("team/v1/PatrolTeam/app/rectifyCommit")
    Observable<BaseBean> rectifyCommit(@Body RequestBody body);

    /**
     * Reads a rectification by id with a GET.
     */
    @GET("team/v1/PatrolTeam/app/rectifyDetail/{id}")
    Observable<BaseBean> rectifyDetail(@Path("id") String id);

    /**
     * Saves the caller's body through RiskDetail/saveOrUpdate.
     */
    @POST("team/v1/RiskDetail/saveOrUpdate")
    Observable<BaseBean> riskDetailSave(@Body RequestBody body);

    //班组培训
    @POST("team/v1/TrainingTeam/saveOrUpdate")
    Observable<BaseBean> trainingTeamSave(@Body RequestBody body);

    /**
     * Adds an /equipment segment to trainingTeamSave's path and otherwise takes the same body
     * type.
     */
    @POST("team/v1/TrainingTeam/equipment/saveOrUpdate")
    Observable<BaseBean> trainingTeamSave2(@Body RequestBody body);




    //横版
    @POST("report/reported/add")
    Observable<BaseBean> addReported(@Body RequestBody body);

    /**
     * Posts the caller's body to business/v1/task/findTrackList.
     */
    @POST("business/v1/task/findTrackList")
    Observable<BaseBean> findTrackList(@Body RequestBody body);

    /**
     * Fetches one task by id with a GET.
     */
    @GET("business/v1/task/findDetails/{id}")
    Observable<BaseBean> taskFindDetails(@Path("id") String id);


    /**
     * Posts a filter body to findReceiveList.
     */
    @POST("business/v1/task/findReceiveList")
    Observable<BaseBean> findReceiveList(@Body RequestBody body);

    /**
     * Differs from findReceiveList only in the path suffix.
     */
    @POST("business/v1/task/findReceiveList201901")
    Observable<BaseBean> findNewReceiveList(@Body RequestBody body);

    /**
     * This GET changes state on the server, so each subscription repeats it and resubscribing
     * sends it again.
     */
    @GET("business/v1/task/withdraw/{id}")
    Observable<BaseBean> setWithdraw(@Path("id") String id);

    //撤回详情
    @GET("business/v1/task/withdrawDetails/{id}")
    Observable<BaseBean> withdrawDetails(@Path("id") String id);

    /**
     * Overloads withdrawDetails. Java picks by argument type: a String calls the GET with a path
     * id, and a RequestBody calls this POST.
     */
    @POST("business/v1/task/withdrawDetails")
    Observable<BaseBean> withdrawDetails(@Body RequestBody body);



    /** 电子签章 */
    @GET("business/v1/UserSignature/detail")
    Observable<BaseBean> detailSign();

    /**
     * Posts the caller's body to UserSignature/addOrEdit.
     */
    @POST("business/v1/UserSignature/addOrEdit")
    Observable<BaseBean> addSign(@Body RequestBody body);

    /**
     * A GET keyed by the id path segment.
     */
    @GET("business/v1/UserSignature/updateStatus/{id}")
    Observable<BaseBean> updateSign(@Path("id") String id);


    /**
     * 整改--附近的裁决
     */
    //列表
    @POST("report/danger/dangerstate")
    Observable<BaseBean> dangerState(@Body RequestBody body);

    /**
     * Posts the caller's body to report/danger/action and returns a BaseBean.
     */
    @POST("report/danger/action")
    Observable<BaseBean> corretCommit(@Body RequestBody body);

    //待整改人核实--整改复核--
    @POST("report/danger/abarDangerAuditList")
    Observable<BaseBean> abarDangerAuditList(@Body RequestBody body);

    //风险裁决已整改待复核
    @POST("report/danger/auditTaskList")
    Observable<BaseBean> auditTaskList(@Body RequestBody body);


    //管理要求
    @POST("yhfx/v1/ManagementRequirements/listForApp")
    Observable<BaseBean> managementRequirements(@Body RequestBody body);


    /**点击树结构列表类型*/
    @GET("device/v1/DeviceDismantlingPlan/detail/{id}")
    Observable<BaseBean> deviceDismantlingPlan(@Path("id") String id);

    //拆除计划列表
    @POST("device/v1/DeviceDismantlingPlan/list")
    Observable<BaseBean> deviceDismantlingPlan(@Body RequestBody body);
}
