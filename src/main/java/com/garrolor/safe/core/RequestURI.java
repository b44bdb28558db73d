/*
 * Holds the full request URLs the app uses, as public static strings, each made by joining a base
 * address to a server path. Field initializers run once, in declaration order, while every base
 * address is still null, so Java string concatenation gives each such field a value that starts
 * with the text "null". setService must therefore run before any endpoint is read. It stores the
 * given host, copies it into every base-address field, and then reassigns each host-derived field
 * from those bases. A few fields are fixed full literals, or relative paths with no host, and
 * never depend on the host.
 */
package com.garrolor.safe.core;

/**
 * Every member is static and mutable, so the class works as one process-wide table. Any code that
 * reads a field gets whatever the last setService call left there, or the null-prefixed initial
 * value if that call has not happened yet.
 */
public class RequestURI {
	/**
	 * This is the only base field given an initializer. The endpoint fields never read it
	 * directly: setService overwrites it, builds ADDFILE and GETFILE from it, and copies it into
	 * the address prefixes that the endpoints actually concatenate.
	 */
	public static String SERVICE_HOST = "";

	/**
	 * Prefix for most endpoints. It has no initializer, so it is null while the class initializes,
	 * and the initializers below start with "null" until setService replaces them. The paths
	 * joined to it are written both with and without a leading slash. With setService("H/"),
	 * USER_LOGIN becomes "H/user/login.do" and USER_USERINFO becomes "H//user/userInfo.do", so the
	 * form of the host string decides how each one joins.
	 */
	public static String SERVICE_HOST_ADDRESS;
	/**
	 * Prefix for the WuGongBang lists, the share page and the performance page. setService gives
	 * it the same value as SERVICE_HOST_ADDRESS, so the fields built on it point at the same host
	 * as the rest.
	 */
	public static String SERVICE_HOST_ADDRESS_WMY;
	/**
	 * Prefix for the danger, reported and statistics endpoints in the risk section. setService
	 * gives it the identical host as well, so once that call has run, a Danger-prefixed field and
	 * a SERVICE_HOST_ADDRESS-prefixed field differ only in their path.
	 */
	public static String SERVICE_HOST_ADDRESS_Danger;
	/**
	 * setService assigns this the raw serviceHost argument, which equals the value the other three
	 * prefixes receive through SERVICE_HOST.
	 */
	public static String SERVICE_HOST_ADDRESS_News;
	/**
	 * The file upload and display URLs are built from SERVICE_HOST itself rather than from any
	 * address prefix. Neither has an initializer, so both stay null, not even null-prefixed, until
	 * setService runs.
	 */
	public static String ADDFILE;
	public static String GETFILE;

	/**
	 * 获取推送所需的CID
	 */
	public static String USER_UPPUSH = SERVICE_HOST_ADDRESS + "user/uppush.do";

	/**
	 * 获取当前的签名文件
	 */
	public static String USER_HUOQUQIANMIAN = SERVICE_HOST_ADDRESS + "user/huoquqianmian.do";

	/**
	 * 登录
	 */
	public static String USER_LOGIN = SERVICE_HOST_ADDRESS + "user/login.do";
	/**
	 * 忘记密码
	 */
	public static String USER_PASSWD = SERVICE_HOST_ADDRESS + "user/passwd.do";
	/**
	 * 新闻列表
	 */
	public static String NEWS_NEWSLIST = SERVICE_HOST_ADDRESS + "news/newslist.do";

	/**
	 * 新闻详情
	 */
	public static String NEWS_NEWSDETAIL = SERVICE_HOST_ADDRESS + "news/newsdetail.do";
	/**
	 * 今日通知列表
	 */
	public static String NOTICE_NOTICELIST = SERVICE_HOST_ADDRESS + "Notice/Noticelist.do";
	/**
	 * 今日通知详情
	 */
	public static String NOTICE_NOTICEDETAIL = SERVICE_HOST_ADDRESS + "Notice/Noticedetail.do";
	/**
	 * 危险源列表
	 */
	public static String DANGER_LIST = SERVICE_HOST_ADDRESS + "danger/dangerlist.do";
	/**
	 * 危险源详情
	 */
	public static String GET_DANGER = SERVICE_HOST_ADDRESS + "danger/getdanger.do";
	/**
	 * 检查表危险
	 */
	public static String DANGERREPORTED_GETDANGERREPORTED = SERVICE_HOST_ADDRESS + "dangerReported/getdangerReported.do";
	/**
	 * 检查新增危险
	 */
	public static String DANGERREPORTEDADD = SERVICE_HOST_ADDRESS + "dangerReported/dangerReportedadd.do";
	/**
	 * 检查复查删除更新
	 */
	public static String DANGERREPORTED_FINDDANGERREPORTED = SERVICE_HOST_ADDRESS + "dangerReported/finddangerReported.do";
	/**
	 * 危险源状态修改
	 */
	public static String DANGER_OTHER_PROCESS = SERVICE_HOST_ADDRESS + "danger/dangerOtherProcess.do";
	/**
	 * 获取用户资料
	 */
	public static String USER_USERINFO = SERVICE_HOST_ADDRESS + "/user/userInfo.do";
	/**
	 * 危险源更新
	 */
	public static String DANGER_DANGERUPDATA = SERVICE_HOST_ADDRESS + "danger/dangerupdata.do";
	/**
	 * 监理常用
	 */
	public static String PROJECTPOINTTYPE_GETTYPES = SERVICE_HOST_ADDRESS + "projectpointtype/gettypes.do";
	/**
	 * 监理计划
	 */
	public static String SPCHECKZHENGGAI_FINDSPCHECKTYPE = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspchecktype.do";
	/**
	 * 监理计划
	 */
	public static String SPCHECKZHENGGAI_FINDSPCHECKTYPEPLAN = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspchecktypeplan.do";
	/**
	 * 监理计划确定
	 */
	public static String SPCHECKZHENGGAI_SPCHECKZHGOVER = SERVICE_HOST_ADDRESS + "spcheckzhenggai/spcheckzhgover.do";
	/**
	 * 扫描危险源，任务
	 */
	public static String DANGER_DANGERMISSION = SERVICE_HOST_ADDRESS + "danger/dangermission.do";
	/**
	 * 获取个人积分
	 */
	public static String USER_PERSONALSTATS = SERVICE_HOST_ADDRESS + "/user/personalstats.do";
	/**
	 * 检查表
	 */
	public static String CHECKTODAY_WBSFIRSTLIST = SERVICE_HOST_ADDRESS + "/checkToday/wbsFirstList.do";
	/**
	 * 获取检查表
	 */
	public static String CHECKTODAY_GETCHECKTODAYTASK = SERVICE_HOST_ADDRESS + "/checkToday/getChecktodayTasknew.do";
	/**
	 * 隐患上报
	 */
	public static String ABARBEITUNG_INSABAR = SERVICE_HOST_ADDRESS + "/abarbeitung/insabar.do";
	/**
	 * 隐患上报下一步
	 */
	public static String CHECKREPORTED_CHECKREPORTEDINSERT = SERVICE_HOST_ADDRESS + "checkReported/checkReportedinsert.do";
	/**
	 * 获取检查结果
	 */
	public static String CHECKRECORD_GETCHECKCORRECT = SERVICE_HOST_ADDRESS + "checkRecord/getCheckCorrect.do";
	/**
	 * 隐患查看
	 */
	public static String ABARBEITUNG_GETABARBEITUNGS = SERVICE_HOST_ADDRESS + "abarbeitung/getAbarbeitungs.do";
	/**
	 * 隐患跟踪
	 */
	public static String ABARBEITUNG_PROCESSTRACKING = SERVICE_HOST_ADDRESS + "abarbeitung/processtracking.do";
	/**
	 * 隐患搜索
	 */
	public static String ABARBEITUNG_GETCONTROLABARBEITUNGSINFO = SERVICE_HOST_ADDRESS + "abarbeitung/getControlAbarbeitungsInfo.do";
	/**
	 * 隐患整改
	 */
	public static String ABARBEITUNG_UPABAR = SERVICE_HOST_ADDRESS + "abarbeitung/upabar.do";
	/**
	 * 检查复查查看
	 */
	public static String CHECKREPORTED_FINDCHECKREPORTED = SERVICE_HOST_ADDRESS + "checkReported/findcheckReported.do";
	/**
	 * 隐患个人查看
	 */
	public static String CHECKREPORTED_GETCHECKREPORTED = SERVICE_HOST_ADDRESS + "checkReported/getcheckReported.do";
	/**
	 * 隐患复审
	 */
	public static String CHECKREPORTED_CHECKREPORTEDUPDATE = SERVICE_HOST_ADDRESS + "checkReported/checkReportedupdate.do";
	/**
	 * 获取项目组
	 */
	public static String GROUP_FINDGROUPBYKEHU = SERVICE_HOST_ADDRESS + "group/findgroupBykehu.do";
	/**
	 * 查询个人信息
	 */
	public static String USER_FINDGROUPUSER = SERVICE_HOST_ADDRESS + "user/findgroupuser.do";
	/**
	 * 查询超期隐患
	 */
	public static String ABARBEITUNG_OVERDUEABAR = SERVICE_HOST_ADDRESS + "abarbeitung/overdueabar.do";
	/**
	 * 获得联系人列表
	 */
	public static String PACKETUSER_FINDPACKETUSER = SERVICE_HOST_ADDRESS + "/PacketUser/findPacketUser.do";
	/**
	 * 激活授权码
	 */
	public static String PACKETUSER_GETUSERSBYPRM = SERVICE_HOST_ADDRESS + "/PacketUser/getUsersByPRM.do";
	/**
	 * 获取样式、权限控制数据
	 */
	public static String MENUUSER_FINDMENUUSER = SERVICE_HOST_ADDRESS + "/menuuser/findMenuuserNew.do";
	/**
	 * 获取监理任务列表
	 */
	public static String SPCHECKTASK_FINDTASK = SERVICE_HOST_ADDRESS + "/spchecktask/findtask.do";
	/**
	 * 监理验收时间录入
	 */
	public static String SPCHECKTASK_INSTERRECORD = SERVICE_HOST_ADDRESS + "/spchecktask/insterrecord.do";
	/**
	 * 监理检查
	 */
	public static String SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/spcheckzhenggaiinsert.do";
	/**
	 * 监理整改查看
	 */
	public static String SPCHECKZHENGGAI_FINDSPCHECKZHENGGAITYPE = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/findspcheckzhenggaitype.do";
	/**
	 * 监理检查明细
	 */
	public static String SPCHECKZHENGGAI_GETSPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/getspcheckzhenggai.do";
	/**
	 * 监理检查明细修改
	 */
	public static String SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/updatespcheckzhenggai.do";
	/**
	 * 监理复查
	 */
	public static String SPCHECKZHENGGAI_FINDSPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/findspcheckzhenggai.do";
	/**
	 * 反馈建议
	 */
	public static String FEEBACK_ADDFEEBACK = SERVICE_HOST_ADDRESS + "/feeback/addFeeback.do";
	/**
	 * With setService("H/") this resolves to "H/dangerReported/dangerReportedupdate.do". The four
	 * task fields that follow have paths starting with a slash, so they resolve to forms such as
	 * "H//task/insertTask.do".
	 */
	public static String DANGERREPORTED_DANGERREPORTEDUPDATE = SERVICE_HOST_ADDRESS + "dangerReported/dangerReportedupdate.do";
	public static String TASK_INSERTTASK = SERVICE_HOST_ADDRESS + "/task/insertTask.do";
	public static String TASK_FINDRCTASK = SERVICE_HOST_ADDRESS + "/task/findrctask.do";
	public static String TASK_GETTASK = SERVICE_HOST_ADDRESS + "/task/getTask.do";
	public static String TASK_UPTASK = SERVICE_HOST_ADDRESS + "/task/upTask.do";
	/**
	 * 新安徽 树列表
	 */
	public static String PROGRESS_PROGRESSINSERT = SERVICE_HOST_ADDRESS + "/progress/progressinsert.do";
	/**
	 * 获取登录用户所有的项目列表
	 */
	public static String PROJECT_FINDPROJECT = SERVICE_HOST_ADDRESS + "project/findproject.do";
	/**
	 * 判断是否可以 填写进度要查看
	 */
	public static String PROGRESS_FINDPROGRESS = SERVICE_HOST_ADDRESS + "progress/findprogress.do";
	/**
	 * 验证任务的时间
	 */
	public static String PROGRESS_FINDPROGRESSTIME = SERVICE_HOST_ADDRESS + "progress/findprogresstime.do";

	/**
	 * 图例说明
	 */
	public static String DICTIONARY_DICTIONARYCIRCUMSERVICELIST = SERVICE_HOST_ADDRESS + "dictionary/dictionarycircumserviceList.do";
	/**
	 * 现场震
	 */
	public static String CIRCUMSERVICE_LIST = SERVICE_HOST_ADDRESS + "Circumservice/list.do";
	/**
	 * 获取楼层
	 */
	public static String DICTIONARY_DICTIONARYREPOSITORYLIST = SERVICE_HOST_ADDRESS + "dictionary/dictionaryRepositoryList.do";
	/**
	 * 获取仓库
	 */
	public static String REPOSITORY_REPOSITORYLIST = SERVICE_HOST_ADDRESS + "repository/repositoryList.do";
	/**
	 * 获取台账
	 */
	public static String REPOSITORY_REPOSITORYBYID = SERVICE_HOST_ADDRESS + "repository/repositoryById.do";
	/**
	 * 应急预案 瘦列表
	 */
	public static String SPSOLUTION_FINDSPSOLUTION = SERVICE_HOST_ADDRESS + "Spsolution/findSpsolution.do";
	/**
	 * 应急预案 详情
	 */
	public static String SPSOLUTION_GETSPSOLUTION = SERVICE_HOST_ADDRESS + "Spsolution/getSpsolution.do";
	/**
	 * 通讯录
	 */
	public static String USER_ADDRESSBOOK = SERVICE_HOST_ADDRESS + "user/addressbook.do";
	/**
	 * 搜索 用户
	 */
	public static String PACKETUSER_FINDTXLUSER = SERVICE_HOST_ADDRESS + "PacketUser/findtxlUser.do";
	/**
	 * Uses the same PacketUser path stem as PACKETUSER_FINDTXLUSER just above. setService rebuilds
	 * it immediately after that field, with the same path.
	 */
	public static String FINDALLLISTUSER = SERVICE_HOST_ADDRESS + "PacketUser/findAllListUser.do";
	/**
	 * 查询今天的
	 */
	public static String SPCHECKPLAN_CURRENTSPPLAN = SERVICE_HOST_ADDRESS + "spcheckplan/currentspplan.do";
	/**
	 * 检查表里专用的
	 */
	public static String SPCHECKPLAN_CURRENTPROJECT = SERVICE_HOST_ADDRESS + "spcheckplan/currentproject.do";
	/**
	 * 查询组合项目的
	 */
	public static String GROUP_SEARCHGROUP = SERVICE_HOST_ADDRESS + "group/searchgroup.do";
	/**
	 * 人员历史
	 */
	public static String SUPERVISETOTAL_T100001 = SERVICE_HOST_ADDRESS + "supervisetotal/t100001.do";
	/**
	 * 机具历史
	 */
	public static String SUPERVISETOTAL_T100002 = SERVICE_HOST_ADDRESS + "supervisetotal/t100002.do";
	/**
	 * 整改率
	 */
	public static String SPCHECKSTATISTICS_SPCHECKSCORE = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckScore.do";
	/**
	 * 隐患数
	 */
	public static String SPCHECKSTATISTICS_SPCHECKRECT = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckRect.do";
	/**
	 * 危大工程
	 */
	public static String SPCHECKSTATISTICS_SPCHECKKEYDANGER = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckKeyDanger.do";
	/**
	 * 隐患数
	 */
	public static String SPCHECKSTATISTICS_SPCHECKRESULT = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckResult.do";
	/**
	 * 安全用品用具
	 */
	public static String SUPERVISETOTAL_T100003 = SERVICE_HOST_ADDRESS + "supervisetotal/t100003.do";
	/**
	 * 获得wbs列表
	 */
	public static String WBS_GETWBSS = SERVICE_HOST_ADDRESS + "/wbs/getwbss.do";
	/**
	 * 获得岗位职责列表
	 */
	public static String JOBRESPONSIBILITIES_FINDJOBRESPONSIBILITIES = SERVICE_HOST_ADDRESS + "/Jobresponsibilities/findjobresponsibilities.do";
	/**
	 * 获得详细信息
	 */
	public static String JOBRESPONSIBILITIES_GETJOBRESPONSIBILITIES = SERVICE_HOST_ADDRESS + "/Jobresponsibilities/newgetjobresponsibilities.do";
	/**
	 * 获得/projectPoint/getSpecs.do
	 */
	public static String PROJECTPOINT_GETSPECS = SERVICE_HOST_ADDRESS + "/projectPoint/getSpecs.do";
	/**
	 * 获得危险源对象+风险评估
	 */
	public static String DANGER_GETDANGERINFO = SERVICE_HOST_ADDRESS + "/danger/getDangerInfo.do";
	/**
	 * 申请延期
	 */
	public static String CHECKTODAY_APPLYDELAY = SERVICE_HOST_ADDRESS + "/checkToday/applyDelay.do";
	/**
	 * 获得当前 时间
	 */
	public static String DATE_CURRENTTIME = SERVICE_HOST_ADDRESS + "/date/currenttime.do";
	/**
	 * 指派
	 */
	public static String ABARBEITUNG_SUPERVISOR = SERVICE_HOST_ADDRESS + "/abarbeitung/supervisor.do";
	/**
	 * 取消指派
	 */
	public static String ABARBEITUNG_SUPERVISORCANCEL = SERVICE_HOST_ADDRESS + "/abarbeitung/supervisorCancel.do";
	/**
	 * 已读应急预案
	 */
	public static String SPSOLUTION_SPSOLUTIONREAD = SERVICE_HOST_ADDRESS + "/Spsolution/spsolutionRead.do";

	/**
	 * A complete fixed URL that is not built from any prefix, so it holds its usable value from
	 * class initialization on. setService reassigns this identical literal, so the host setting
	 * never changes it.
	 */
	public static String UPDATEAPK = "https://raw.githubusercontent.com/example-org/APP/gh-pages/version.json";
	/**
	 * setService never assigns this field, so it keeps this initial literal for the life of the
	 * process whatever host is set.
	 */
	public static String UPDATEAPK_NEW = "https://app.vendor.example/version/2";
	/**
	 * Like UPDATEAPK, this fixed literal is reassigned unchanged inside setService.
	 */
	public static String DOWNLOADPATH_GITHUB = "https://raw.githubusercontent.com/example-org/APP/gh-pages/anzhibao.apk";
	/**
	 * setService never touches this, unlike DOWNLOADPATH_GITHUB, so only this initializer ever
	 * sets its value.
	 */
	public static String DOWNLOADPATH_LOCAL = "https://app.vendor.example/install/anzhibao.apk";
	/**
	 * 执行巡检 关于WBS
	 */
	public static String CHECKPROGRAMPOINT_SEARCHWBS = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchWBS.do";
	/**
	 * 执行巡检 关于Point
	 */
	public static String CHECKPROGRAMPOINT_SEARCHPOINT = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchPoint.do";
	/**
	 * 获得 line wbs
	 */
	public static String WBS_DIMWBS = SERVICE_HOST_ADDRESS + "/wbs/dimwbs.do";
	/**
	 * 获得 line point
	 */
	public static String PROJECTPOINT_DIMPOINT = SERVICE_HOST_ADDRESS + "/projectPoint/dimpoint.do";
	/**
	 * 自由记录
	 */
	public static String OPTIONALRECORD_ADDOPTIONALRECORD = SERVICE_HOST_ADDRESS + "/optionalRecord/addOptionalRecord.do";
	/**
	 * 隐患上报
	 */
	public static String CHECKREPORTED_OPTIONALREPORTEDINSERT = SERVICE_HOST_ADDRESS + "/checkReported/optionalReportedinsert.do";
	/**
	 * 新增隐患
	 */
	public static String ABARBEITUNG_INSABARBYOPTIONAL = SERVICE_HOST_ADDRESS + "/abarbeitung/insabarByOptional.do";
	/**
	 * 自由巡检记录 监理上传
	 */
	public static String OPTIONALRECORD_OPTIONALSUPERVISE = SERVICE_HOST_ADDRESS + "/optionalRecord/optionalSupervise.do";
	/**
	 * 获得自由巡检记录
	 */
	public static String OPTIONALRECORD_GETOPTIONALRECORD = SERVICE_HOST_ADDRESS + "/optionalRecord/getOptionalRecord.do";
	/**
	 * 往下进行一个跟踪
	 */
	public static String DANGER_DANGERFOLLOW = SERVICE_HOST_ADDRESS + "/danger/dangerFollow.do";
	/**
	 * 向下上报反隐患执行情况的列表
	 */
	public static String DANGER_TRACKLIST = SERVICE_HOST_ADDRESS + "/danger/tracklist.do";
	/**
	 * 关联点划分 与projectid有关系
	 */
	public static String CHECKPROGRAMPOINT_SEARCHIDPOINT = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchIdPoint.do";
	/**
	 * 监理 添加隐患
	 */
	public static String ABARBEITUNG_INSABARS = SERVICE_HOST_ADDRESS + "/abarbeitung/insabars.do";
	/**
	 * 给公式树 获得 附加WBS
	 */
	public static String SPCHECKZHENGGAI_FINDSPCHECKITEM = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspcheckitem.do";
	/**
	 * 获得 监理的条目表
	 */
	public static String SPCHECKTASK_GETTASKSPCHECKITEM = SERVICE_HOST_ADDRESS + "spchecktask/gettaskspcheckitem.do";
	/**
	 * 安全头像修改
	 */
	public static String USER_EDITUSERHEAD = SERVICE_HOST_ADDRESS + "user/editUserHead.do";
	/**
	 * 扫描危险源 获得 这个防护等任务
	 */
	public static String DANGER_DANGERMISSIONS = SERVICE_HOST_ADDRESS + "danger/dangermissions.do  ";
	/**
	 * 上传监理检查多个
	 */
	public static String SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERTS = SERVICE_HOST_ADDRESS + "spcheckzhenggai/spcheckzhenggaiinserts.do";


	public static String PROGRESS_PROGRESSINSERTS = SERVICE_HOST_ADDRESS + "progress/progressinserts.do";


	public static String ABARBEITUNG_PROCESSGROUPANDPROJECT = SERVICE_HOST_ADDRESS + "abarbeitung/processGroupAndProject.do ";


	public static String TASK_INSERTTASKS = SERVICE_HOST_ADDRESS + "task/insertTasks.do";

	/**
	 * 检查统计
	 */


	public static String CHECKSTATISTICS_GETPROJECT = SERVICE_HOST_ADDRESS + "checkStatistics/getProject.do";


	public static String CHECKSTATISTICS_CHECKCOMPLETED = SERVICE_HOST_ADDRESS + "checkStatistics/checkCompleted.do";


	public static String CHECKSTATISTICS_FINDCHECKRESULT = SERVICE_HOST_ADDRESS + "checkStatistics/findCheckResult.do";


	public static String CHECKSTATISTICS_FINDCHECKMODE = SERVICE_HOST_ADDRESS + "checkStatistics/findCheckMode.do";


	public static String CHECKSTATISTICS_CHECKDANGERTYPE = SERVICE_HOST_ADDRESS + "checkStatistics/checkDangerType.do";


	public static String CHECKSTATISTICS_FINDPARTJOB = SERVICE_HOST_ADDRESS + "checkStatistics/findPartJob.do";


	/**
	 * It is declared among the checkStatistics fields, but its path sits under spcheckStatistics,
	 * the same stem used by the rate and count endpoints declared earlier.
	 */
	public static String SPCHECKSTATISTICS_FINDSPCHECKDEPARTMENT = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckDepartment.do";
	/**
	 * 获取检查记录
	 */
	public static String checkStatistics_findcheckAbar = SERVICE_HOST_ADDRESS + "checkStatistics/findcheckAbar.do";
	/**
	 * 记录监理整改  1
	 */
	public static String spcheckStatistics_findSpcheckAbar = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckAbar.do";
	/**
	 * 问题类型
	 */
	public static String spcheckStatistics_findSpcheckProblem = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckProblem.do";

	/**
	 * One of the few Danger-prefixed fields outside the risk section. Until setService runs its
	 * prefix is null too, which gives "null/dangerstatistics/totalstatistics.do".
	 */
	public static String DANGERSTATISTICS_TOTALSTATISTICS = SERVICE_HOST_ADDRESS_Danger + "/dangerstatistics/totalstatistics.do";


	public static String ANNOUNCEMENT_FINDANNOUNCEMENTTYPE = SERVICE_HOST_ADDRESS + "announcement/findAnnouncementtype.do";


	public static String ANNOUNCEMENT_FINDALLANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/findAllAnnouncement.do";


	public static String ANNOUNCEMENT_UPANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/upAnnouncement.do";


	/**
	 * The route requested is getAnnouncementIshome.do. Callers get that route whatever the field
	 * name suggests.
	 */
	public static String ANNOUNCEMENT_GETANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/getAnnouncementIshome.do";
	/**
	 * 标兵
	 */
	public static String INTEGRAL_PROJECTINTEGRALFIRST = SERVICE_HOST_ADDRESS + "integral/ProjectIntegralFirst.do";
	/**
	 * 个人积分
	 */
	public static String integral_PersonalIntegral = SERVICE_HOST_ADDRESS + "integral/PersonalIntegral.do";
	/**
	 * 个人积分排行
	 */
	public static String integral_PersonalIntegralForMonth = SERVICE_HOST_ADDRESS + "integral/PersonalIntegralForMonth.do";
	/**
	 * 积分总览
	 */
	public static String INTEGRAL_PROJECTDETAILSINTEGRAL = SERVICE_HOST_ADDRESS + "integral/ProjectDetailsIntegral.do";

	/**
	 * Its path segment begins with a lowercase letter, unlike ProjectIntegralFirst and the other
	 * integral paths. It is sent exactly as written, and setService rebuilds it with the same
	 * spelling.
	 */
	public static String INTEGRAL_PROJECTINTEGRALFORMONTH = SERVICE_HOST_ADDRESS + "integral/projectIntegralForMonth.do";
	/**
	 * 获得总体排名
	 */
	public static String INTEGRAL_GETINTEGRALPOST = SERVICE_HOST_ADDRESS + "integral/getIntegralPost.do";
	/**
	 * 项目对比
	 */
	public static String INTEGRAL_PROJECTDETAILSRANKING = SERVICE_HOST_ADDRESS + "integral/ProjectDetailsRanking.do";
	/**
	 * 获得所有项目组
	 */
	public static String USER_GETUSERPROJECT = SERVICE_HOST_ADDRESS + "user/getUserProject.do";
	/**
	 * 消息的处理
	 **/
	public static String suggestion_getMessages = SERVICE_HOST_ADDRESS + "suggestion/getMessages.do";
	/**
	 * 找到所有
	 **/
	public static String suggestion_findALLSuggestion = SERVICE_HOST_ADDRESS + "suggestion/findALLSuggestion.do";
	/**
	 * 编辑 消息
	 **/
	public static String suggestion_editSuggestion = SERVICE_HOST_ADDRESS + "suggestion/editSuggestion.do";
	/**
	 * Built from the same prefix and path as PROJECT_FINDPROJECT, so the two fields hold equal
	 * strings both before and after setService.
	 */
	public static String project_findByBuygroupid = SERVICE_HOST_ADDRESS + "project/findproject.do";
	/**
	 * 获得消息的发布权限
	 **/
	public static String USER_GETPOWER = SERVICE_HOST_ADDRESS + "user/getPower.do";
	/**
	 * 获取评论
	 */
	public static String COMMENT_FINDALLCOMMENT = SERVICE_HOST_ADDRESS + "comment/findAllComment.do";
	/**
	 * 新增评论
	 */
	public static String COMMENT_INSERTCOMMENT = SERVICE_HOST_ADDRESS + "comment/insertComment.do";
	/**
	 * 评论点赞
	 */
	public static String ANNOUNCEMENT_UPDATELIKE = SERVICE_HOST_ADDRESS + "announcement/updatelike.do";
	/**
	 * 查看wbs
	 */
	public static String HIDDEN_FINDWBSBYPARENT = SERVICE_HOST_ADDRESS + "wbs/findWbsByParent.do";
	/**
	 * 新增wbs
	 */
	public static String HIDDEN_ADDWBS = SERVICE_HOST_ADDRESS + "wbs/addWbs.do";
	/**
	 * 查看巡检点
	 */
	public static String HIDDEN_FINDTYPEBYPARENT = SERVICE_HOST_ADDRESS + "projectpointtype/findTypeByParent.do";
	/**
	 * 查看巡检内容
	 */
	public static String HIDDEN_PROJECTPOINT_FINDPOINTBYTYPE = SERVICE_HOST_ADDRESS + "projectPoint/findPointByType.do";
	/**
	 * 新增巡检内容
	 */
	public static String HIDDEN_PROJECTPOINT_ADDPOIN = SERVICE_HOST_ADDRESS + "projectPoint/addPoint.do";
	/**
	 * 公式支持直接拉取人数
	 */
	public static String PACKETUSER_FINDORGBYPARENT = SERVICE_HOST_ADDRESS + "PacketUser/findOrgByParent.do";
	/**
	 * 公式支持搜索人头
	 */
	public static String PACKETUSER_SEARCHUSER = SERVICE_HOST_ADDRESS + "PacketUser/searchUser.do";
	/**
	 * 危险源列表
	 */
	public static String DANGER_WBSONELIST = SERVICE_HOST_ADDRESS_Danger + "danger/wbsonelist.do";
	/**
	 * A relative path with no prefix at all, holding the same tail as DANGER_WBSONELIST.
	 * setService never assigns it, so it never carries a host and never picks up the "null" text
	 * the prefixed fields start with.
	 */
	public static String DANGER_AZH_WBSONELIST = "danger/wbsonelist.do";
	/**
	 * 危险源属性列表
	 */
	public static String DANGER_WBSINFOLIST = SERVICE_HOST_ADDRESS_Danger + "danger/wbsinfolist.do";
	/**
	 * Host-free tail of DANGER_WBSINFOLIST. Like the other DANGER_AZH fields it is untouched by
	 * setService.
	 */
	public static String DANGER_AZH_WBSINFOLIST = "danger/wbsinfolist.do";
	/**
	 * 安治宝单个提交
	 */
	public static String DANGER_ADD = SERVICE_HOST_ADDRESS_Danger + "danger/add";
	/**
	 * 安治宝批量提交
	 */
	public static String DANGER_BATCHADD = SERVICE_HOST_ADDRESS_Danger + "danger/batchadd";
	/**
	 * 安治宝 拉取下级的
	 */
	public static String GROUP_FINDGROUPBYPARENT = SERVICE_HOST_ADDRESS + "group/findGroupByParent.do";
	/**
	 * 安治宝 搜索用户
	 */
	public static String PACKETUSER_SEARCHPACKETUSER = SERVICE_HOST_ADDRESS + "PacketUser/searchPacketUser.do";
	/**
	 * 安治宝详情
	 */
	public static String DANGER_DETAILS = SERVICE_HOST_ADDRESS_Danger + "danger/details.do";
	/**
	 * Relative counterpart of DANGER_DETAILS, identical to that field's path without the Danger
	 * prefix.
	 */
	public static String DANGER_AZH_DETAILS = "danger/details.do";
	/**
	 * 安治宝转发
	 */
	public static String DANGER_FORWARD = SERVICE_HOST_ADDRESS_Danger + "danger/forward.do";
	/**
	 * Relative counterpart of DANGER_FORWARD. Its value is fixed at class initialization.
	 */
	public static String DANGER_AZH_FORWARD = "danger/forward.do";
	/**
	 * 安治宝操作
	 */
	public static String DANGER_ACTION = SERVICE_HOST_ADDRESS_Danger + "danger/action.do";
	/**
	 * Relative counterpart of DANGER_ACTION, with the same .do suffix.
	 */
	public static String DANGER_AZH_ACTION = "danger/action.do";
	/**
	 * 再次上报时的下选项目组
	 */
	public static String DANGER_AGAINSELECT = SERVICE_HOST_ADDRESS_Danger + "danger/againselect";
	/**
	 * Like DANGER_AGAINSELECT, this path has no .do suffix, and the two strings share the same
	 * tail.
	 */
	public static String DANGER_AZH_AGAINSELECT = "danger/againselect";
	/**
	 * 再次上报时的提交
	 */
	public static String DANGER_AGAINSAVE = SERVICE_HOST_ADDRESS_Danger + "danger/againsave";
	/**
	 * Relative counterpart of DANGER_AGAINSAVE, also without a .do suffix.
	 */
	public static String DANGER_AZH_AGAINSAVE = "danger/againsave";
	/**
	 * 获取当前用户 是否可以添加可维护员工信息
	 */
	public static String PACKETUSER_VALIDUSERRULE = SERVICE_HOST_ADDRESS + "PacketUser/validUserRule.do";
	/**
	 * 定位名称
	 */
	public static String SMARTSITELOCATE_GETLOCATES = SERVICE_HOST_ADDRESS + "smartSiteLocate/getLocates.do";
	/**
	 * 定位设备
	 */
	public static String SMARTSITEDEVICE_GETDEVICES = SERVICE_HOST_ADDRESS + "smartSiteDevice/getDevices.do";
	/**
	 * 智慧工地pc 端的
	 */
	public static String GROUP_FINDGROUPBYPARENTLEVEL = SERVICE_HOST_ADDRESS + "group/findGroupByParentLevel.do";
	/**
	 * 范围
	 */
	public static String FINDSMARTSITEUNIT = SERVICE_HOST_ADDRESS + "wbs/findSmartSiteUnit.do";
	/***
	 * ====================================风险IP==============================================
	 */
	public static String DANGER_TODO_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/todo_wbsone ";
	public static String DANGER_TODO_LIST = SERVICE_HOST_ADDRESS_Danger + "         ";
	/**
	 * A host-free path that matches the tail setService gives DANGER_TODO_LIST, without that
	 * value's leading slash.
	 */
	public static String DANGER_AZH_TODO_LIST = "danger/todo_list";
	public static String DANGER_MAIN_COUNT = SERVICE_HOST_ADDRESS_Danger + "/danger/main_count";
	public static String DANGER_PROJECT_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/project_wbsone";
	/**
	 * Relative counterpart of DANGER_PROJECT_WBSONE. The prefixed field's path starts with a
	 * slash, but this one does not.
	 */
	public static String DANGER_AZH_PROJECT_WBSONE = "danger/project_wbsone";
	public static String DANGER_PROJECT_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/project_list";
	public static String DANGER_NewPROJECT_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/new_project_list";
	/**
	 * Pairs with DANGER_NewPROJECT_LIST, since both end in new_project_list. DANGER_PROJECT_LIST
	 * is a different route.
	 */
	public static String DANGER_AZHPROJECT_LIST = "danger/new_project_list";
	public static String DANGER_SUPERVISE_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise_wbsone";
	public static String DANGER_SUPERVISE_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise_list";
	public static String DANGER_COPY_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_wbsone";
	/**
	 * Relative counterpart of DANGER_COPY_WBSONE. The next two AZH fields pair with copy_list and
	 * copy_stick in the same way.
	 */
	public static String DANGER_AZH_COPY_WBSONE = "danger/copy_wbsone";
	public static String DANGER_COPY_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_list";
	public static String DANGER_AZH_COPY_LIST = "danger/copy_list";
	public static String DANGER_COPY_STICK = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_stick";
	public static String DANGER_AZH_COPY_STICK = "danger/copy_stick";
	public static String DANGER_SUPERVISE = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise";
	public static String DANGER_DANGER_SUPERVISE = SERVICE_HOST_ADDRESS_Danger + "/danger/danger_supervise";
	/**
	 * Two path stems appear in this group. REPORTED_ fields use "/reported/" and REPPORTED_ fields
	 * use "/repported/". Each string is requested exactly as spelled, so changing a stem changes
	 * the route.
	 */
	public static String REPORTED_ADD = SERVICE_HOST_ADDRESS_Danger + "/reported/add";
	public static String REPPORTED_MYWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/mywbsone";
	public static String REPPORTED_MYLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/mylist";
	public static String REPPORTED_MYDETAILS = SERVICE_HOST_ADDRESS_Danger + "/repported/mydetails";
	public static String REPPORTED_DISPOSEWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/disposewbsone";
	public static String REPPORTED_DISPOSELIST = SERVICE_HOST_ADDRESS_Danger + "/repported/disposelist";
	public static String REPORTED_CLAIM = SERVICE_HOST_ADDRESS_Danger + "/reported/claim";
	public static String REPPORTED_REPORTEDWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/reportedwbsone";
	public static String REPPORTED_REPORTEDLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/reportedlist";
	public static String REPORTED_OPERATE = SERVICE_HOST_ADDRESS_Danger + "/reported/operate";
	/**
	 * The path ends in "reporteddetails", and that is the value sent, whatever the singular field
	 * name suggests.
	 */
	public static String REPPORTED_REPORTEDDETAIL = SERVICE_HOST_ADDRESS_Danger + "/repported/reporteddetails";
	public static String REPPORTED_TRACKWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/trackwbsone";
	public static String REPPORTED_TRACKLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/tracklist";

	/**=====================================QA IP ========================================*/
	public static String WUGONGBANG_APP_PROJECTTEAMLIST = SERVICE_HOST_ADDRESS_WMY + "/WuGongBang/app/projectTeamList";
	/**
	 * Built on the WMY prefix, which setService sets to the same host as all the others.
	 */
	public static String WUGONGBANG_APP_JOINRECORDLIST = SERVICE_HOST_ADDRESS_WMY + "/WuGongBang/app/joinRecordList";
	public static String DANGER_DANGERSTATE = SERVICE_HOST_ADDRESS_Danger + "/danger/dangerstate";
	/**
	 * Points at an HTML page rather than a .do endpoint, and shares the WMY prefix with the
	 * WuGongBang lists.
	 */
	public static String URLSHARE = SERVICE_HOST_ADDRESS_WMY + "/WGB/app/view/WGB_XQY.html";
	/**
	 * A fixed full URL with its own host, not built from any prefix. setService reassigns the
	 * identical literal, so the configured host never affects it.
	 */
	public static String Site_New = "http://192.168.0.69:8090/Danger/guard/car/findAllGuardCar";

	/**
	 * 关闭危险源
	 */
	public static String ABARBEITUNG_CLOSEDANGER = SERVICE_HOST_ADDRESS + "abarbeitung/closeDanger.do";

	/**
	 * Rebuilds the whole table for one host. It first stores serviceHost in SERVICE_HOST and
	 * copies it into all four address prefixes, then reassigns every host-derived field by reading
	 * those prefixes. The prefix assignments must therefore stay above the concatenations: moved
	 * below them, each URL would be built from the previous host, or from null on the first call.
	 * Calling it again with another host replaces every derived value. Passing null yields strings
	 * such as "nulluser/login.do". A new host-based field needs an assignment here as well as its
	 * declaration, or it keeps its null-prefixed initial value.
	 */
	public static void setService(String serviceHost) {
		// Stored first, because the next three prefixes and the two file URLs read SERVICE_HOST
		// rather than the argument.
		SERVICE_HOST = serviceHost;
		// All four prefixes receive one identical value. Which prefix a field's formula names
		// therefore changes nothing about its host once this method has run.
		SERVICE_HOST_ADDRESS = SERVICE_HOST;
		SERVICE_HOST_ADDRESS_WMY = SERVICE_HOST;
		SERVICE_HOST_ADDRESS_Danger = SERVICE_HOST;
		// Reads the argument directly instead of SERVICE_HOST. The two are equal at this point, so
		// the result is the same.
		SERVICE_HOST_ADDRESS_News = serviceHost;
		// The file paths begin with a slash. With setService("H/"), ADDFILE becomes
		// "H//FileUpload/file/addFile.do"; with "H" it becomes "H/FileUpload/file/addFile.do".
		ADDFILE = SERVICE_HOST + "/FileUpload/file/addFile.do";
		GETFILE = SERVICE_HOST + "/FileUpload/file/showFile.do";

		/** 获取推送所需的CID*/
		USER_UPPUSH = SERVICE_HOST_ADDRESS + "user/uppush.do";

		/**获取当前的签名文件*/
		USER_HUOQUQIANMIAN = SERVICE_HOST_ADDRESS + "user/huoquqianmian.do";

		/** 登录*/
		USER_LOGIN = SERVICE_HOST_ADDRESS + "user/login.do";
		/** 忘记密码*/
		USER_PASSWD = SERVICE_HOST_ADDRESS + "user/passwd.do";
		/** 新闻列表*/
		NEWS_NEWSLIST = SERVICE_HOST_ADDRESS + "news/newslist.do";

		/** 新闻详情*/
		NEWS_NEWSDETAIL = SERVICE_HOST_ADDRESS + "news/newsdetail.do";
		/** 今日通知列表*/
		NOTICE_NOTICELIST = SERVICE_HOST_ADDRESS + "Notice/Noticelist.do";
		/** 今日通知详情*/
		NOTICE_NOTICEDETAIL = SERVICE_HOST_ADDRESS + "Notice/Noticedetail.do";
		/** 危险源列表*/
		DANGER_LIST = SERVICE_HOST_ADDRESS + "danger/dangerlist.do";
		/** 危险源详情*/
		GET_DANGER = SERVICE_HOST_ADDRESS + "danger/getdanger.do";
		/** 检查表危险*/
		DANGERREPORTED_GETDANGERREPORTED = SERVICE_HOST_ADDRESS + "dangerReported/getdangerReported.do";
		/** 检查新增危险*/
		DANGERREPORTEDADD = SERVICE_HOST_ADDRESS + "dangerReported/dangerReportedadd.do";
		/** 检查复查删除更新*/
		DANGERREPORTED_FINDDANGERREPORTED = SERVICE_HOST_ADDRESS + "dangerReported/finddangerReported.do";
		/** 危险源状态修改*/
		DANGER_OTHER_PROCESS = SERVICE_HOST_ADDRESS + "danger/dangerOtherProcess.do";
		/** 获取用户资料*/
		USER_USERINFO = SERVICE_HOST_ADDRESS + "/user/userInfo.do";
		/** 危险源更新*/
		DANGER_DANGERUPDATA = SERVICE_HOST_ADDRESS + "danger/dangerupdata.do";
		/**监理常用*/
		PROJECTPOINTTYPE_GETTYPES = SERVICE_HOST_ADDRESS + "projectpointtype/gettypes.do";
		/**监理计划*/
		SPCHECKZHENGGAI_FINDSPCHECKTYPE = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspchecktype.do";
		/**监理计划*/
		SPCHECKZHENGGAI_FINDSPCHECKTYPEPLAN = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspchecktypeplan.do";
		/**监理计划确定*/
		SPCHECKZHENGGAI_SPCHECKZHGOVER = SERVICE_HOST_ADDRESS + "spcheckzhenggai/spcheckzhgover.do";
		/**扫描危险源，任务*/
		DANGER_DANGERMISSION = SERVICE_HOST_ADDRESS + "danger/dangermission.do";
		/**获取个人积分*/
		USER_PERSONALSTATS = SERVICE_HOST_ADDRESS + "/user/personalstats.do";
		/**检查表*/
		CHECKTODAY_WBSFIRSTLIST = SERVICE_HOST_ADDRESS + "/checkToday/wbsFirstList.do";
		/**获取检查表*/
		CHECKTODAY_GETCHECKTODAYTASK = SERVICE_HOST_ADDRESS + "/checkToday/getChecktodayTasknew.do";
		/**隐患上报*/
		ABARBEITUNG_INSABAR = SERVICE_HOST_ADDRESS + "/abarbeitung/insabar.do";
		/**隐患上报下一步*/
		CHECKREPORTED_CHECKREPORTEDINSERT = SERVICE_HOST_ADDRESS + "checkReported/checkReportedinsert.do";
		/**获取检查结果*/
		CHECKRECORD_GETCHECKCORRECT = SERVICE_HOST_ADDRESS + "checkRecord/getCheckCorrect.do";
		/**隐患查看*/
		ABARBEITUNG_GETABARBEITUNGS = SERVICE_HOST_ADDRESS + "abarbeitung/getAbarbeitungs.do";
		/**隐患跟踪*/
		ABARBEITUNG_PROCESSTRACKING = SERVICE_HOST_ADDRESS + "abarbeitung/processtracking.do";
		/**隐患搜索*/
		ABARBEITUNG_GETCONTROLABARBEITUNGSINFO = SERVICE_HOST_ADDRESS + "abarbeitung/getControlAbarbeitungsInfo.do";
		/**隐患整改*/
		ABARBEITUNG_UPABAR = SERVICE_HOST_ADDRESS + "abarbeitung/upabar.do";
		/**检查复查查看*/
		CHECKREPORTED_FINDCHECKREPORTED = SERVICE_HOST_ADDRESS + "checkReported/findcheckReported.do";
		/**隐患个人查看*/
		CHECKREPORTED_GETCHECKREPORTED = SERVICE_HOST_ADDRESS + "checkReported/getcheckReported.do";
		/**隐患复审*/
		CHECKREPORTED_CHECKREPORTEDUPDATE = SERVICE_HOST_ADDRESS + "checkReported/checkReportedupdate.do";
		/**获取项目组*/
		GROUP_FINDGROUPBYKEHU = SERVICE_HOST_ADDRESS + "group/findgroupBykehu.do";
		/**查询个人信息*/
		USER_FINDGROUPUSER = SERVICE_HOST_ADDRESS + "user/findgroupuser.do";
		/**查询超期隐患*/
		ABARBEITUNG_OVERDUEABAR = SERVICE_HOST_ADDRESS + "abarbeitung/overdueabar.do";
		/**获得联系人列表*/
		PACKETUSER_FINDPACKETUSER = SERVICE_HOST_ADDRESS + "/PacketUser/findPacketUser.do";
		/**激活授权码*/
		PACKETUSER_GETUSERSBYPRM = SERVICE_HOST_ADDRESS + "/PacketUser/getUsersByPRM.do";
		/**获取样式、权限控制数据*/
		MENUUSER_FINDMENUUSER = SERVICE_HOST_ADDRESS + "/menuuser/findMenuuserNew.do";
		/**获取监理任务列表*/
		SPCHECKTASK_FINDTASK = SERVICE_HOST_ADDRESS + "/spchecktask/findtask.do";
		/**监理验收时间录入*/
		SPCHECKTASK_INSTERRECORD = SERVICE_HOST_ADDRESS + "/spchecktask/insterrecord.do";
		/**监理检查*/
		SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERT = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/spcheckzhenggaiinsert.do";
		/**监理整改查看*/
		SPCHECKZHENGGAI_FINDSPCHECKZHENGGAITYPE = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/findspcheckzhenggaitype.do";
		/**监理检查明细*/
		SPCHECKZHENGGAI_GETSPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/getspcheckzhenggai.do";
		/**监理检查明细修改*/
		SPCHECKZHENGGAI_UPDATESPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/updatespcheckzhenggai.do";
		/**监理复查*/
		SPCHECKZHENGGAI_FINDSPCHECKZHENGGAI = SERVICE_HOST_ADDRESS + "/spcheckzhenggai/findspcheckzhenggai.do";
		/**反馈建议*/
		FEEBACK_ADDFEEBACK = SERVICE_HOST_ADDRESS + "/feeback/addFeeback.do";
		// Each assignment in this method repeats the path of its declaration. Only the value set
		// here is seen after the call, so a path edited in one place must be edited in the other.
		DANGERREPORTED_DANGERREPORTEDUPDATE = SERVICE_HOST_ADDRESS + "dangerReported/dangerReportedupdate.do";
		TASK_INSERTTASK = SERVICE_HOST_ADDRESS + "/task/insertTask.do";
		TASK_FINDRCTASK = SERVICE_HOST_ADDRESS + "/task/findrctask.do";
		TASK_GETTASK = SERVICE_HOST_ADDRESS + "/task/getTask.do";
		TASK_UPTASK = SERVICE_HOST_ADDRESS + "/task/upTask.do";
		/**新安徽 树列表*/
		PROGRESS_PROGRESSINSERT = SERVICE_HOST_ADDRESS + "/progress/progressinsert.do";
		/**获取登录用户所有的项目列表  */
		PROJECT_FINDPROJECT = SERVICE_HOST_ADDRESS + "project/findproject.do";
		/**判断是否可以 填写进度要查看 */
		PROGRESS_FINDPROGRESS = SERVICE_HOST_ADDRESS + "progress/findprogress.do";
		/**验证任务的时间 */
		PROGRESS_FINDPROGRESSTIME = SERVICE_HOST_ADDRESS + "progress/findprogresstime.do";

		/**图例说明*/
		DICTIONARY_DICTIONARYCIRCUMSERVICELIST = SERVICE_HOST_ADDRESS + "dictionary/dictionarycircumserviceList.do";
		/**现场震*/
		CIRCUMSERVICE_LIST = SERVICE_HOST_ADDRESS + "Circumservice/list.do";

		/**获取楼层*/
		DICTIONARY_DICTIONARYREPOSITORYLIST = SERVICE_HOST_ADDRESS + "dictionary/dictionaryRepositoryList.do";
		/**获取仓库*/
		REPOSITORY_REPOSITORYLIST = SERVICE_HOST_ADDRESS + "repository/repositoryList.do";
		/**获取台账*/
		REPOSITORY_REPOSITORYBYID = SERVICE_HOST_ADDRESS + "repository/repositoryById.do";

		/**应急预案 瘦列表*/
		SPSOLUTION_FINDSPSOLUTION = SERVICE_HOST_ADDRESS + "Spsolution/findSpsolution.do";
		/**应急预案 详情*/
		SPSOLUTION_GETSPSOLUTION = SERVICE_HOST_ADDRESS + "Spsolution/getSpsolution.do";

		/**通讯录*/
		USER_ADDRESSBOOK = SERVICE_HOST_ADDRESS + "user/addressbook.do";
		/**搜索 用户*/
		PACKETUSER_FINDTXLUSER = SERVICE_HOST_ADDRESS + "PacketUser/findtxlUser.do";
		// Recomputed right after PACKETUSER_FINDTXLUSER, the same neighbour it has among the
		// declarations.
		FINDALLLISTUSER = SERVICE_HOST_ADDRESS + "PacketUser/findAllListUser.do";
		/**查询今天的*/
		SPCHECKPLAN_CURRENTSPPLAN = SERVICE_HOST_ADDRESS + "spcheckplan/currentspplan.do";
		/**检查表里专用的*/
		SPCHECKPLAN_CURRENTPROJECT = SERVICE_HOST_ADDRESS + "spcheckplan/currentproject.do";
		/**查询组合项目的*/
		GROUP_SEARCHGROUP = SERVICE_HOST_ADDRESS + "group/searchgroup.do";
		/********************统计************************/
		/**人员历史*/
		SUPERVISETOTAL_T100001 = SERVICE_HOST_ADDRESS + "supervisetotal/t100001.do";
		/**机具历史*/
		SUPERVISETOTAL_T100002 = SERVICE_HOST_ADDRESS + "supervisetotal/t100002.do";
		/**整改率*/
		SPCHECKSTATISTICS_SPCHECKSCORE = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckScore.do";
		/**隐患数*/
		SPCHECKSTATISTICS_SPCHECKRECT = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckRect.do";
		/**危大工程*/
		SPCHECKSTATISTICS_SPCHECKKEYDANGER = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckKeyDanger.do";
		/**隐患数*/
		SPCHECKSTATISTICS_SPCHECKRESULT = SERVICE_HOST_ADDRESS + "spcheckStatistics/spcheckResult.do";
		/**安全用品用具*/
		SUPERVISETOTAL_T100003 = SERVICE_HOST_ADDRESS + "supervisetotal/t100003.do";
		/**获得wbs列表*/
		WBS_GETWBSS = SERVICE_HOST_ADDRESS + "/wbs/getwbss.do";

		/**获得岗位职责列表*/
		JOBRESPONSIBILITIES_FINDJOBRESPONSIBILITIES = SERVICE_HOST_ADDRESS + "/Jobresponsibilities/findjobresponsibilities.do";
		/**获得详细信息*/
		JOBRESPONSIBILITIES_GETJOBRESPONSIBILITIES = SERVICE_HOST_ADDRESS + "/Jobresponsibilities/newgetjobresponsibilities.do";
		/**获得/projectPoint/getSpecs.do*/
		PROJECTPOINT_GETSPECS = SERVICE_HOST_ADDRESS + "/projectPoint/getSpecs.do";
		/**获得危险源对象+风险评估*/
		DANGER_GETDANGERINFO = SERVICE_HOST_ADDRESS + "/danger/getDangerInfo.do";
		/**申请延期*/
		CHECKTODAY_APPLYDELAY = SERVICE_HOST_ADDRESS + "/checkToday/applyDelay.do";
		/**获得当前 时间*/
		DATE_CURRENTTIME = SERVICE_HOST_ADDRESS + "/date/currenttime.do";
		/**指派*/
		ABARBEITUNG_SUPERVISOR = SERVICE_HOST_ADDRESS + "/abarbeitung/supervisor.do";
		/**取消指派*/
		ABARBEITUNG_SUPERVISORCANCEL = SERVICE_HOST_ADDRESS + "/abarbeitung/supervisorCancel.do";
		/**已读应急预案*/
		SPSOLUTION_SPSOLUTIONREAD = SERVICE_HOST_ADDRESS + "/Spsolution/spsolutionRead.do";

		// Reassigns the literal the declaration already holds, so the update check never depends
		// on the host. UPDATEAPK_NEW and DOWNLOADPATH_LOCAL are not reassigned anywhere in this
		// method and keep their initial values.
		UPDATEAPK = "https://raw.githubusercontent.com/example-org/APP/gh-pages/version.json";
		// Same literal as the declaration, so this assignment leaves the value unchanged.
		DOWNLOADPATH_GITHUB = "https://raw.githubusercontent.com/example-org/APP/gh-pages/anzhibao.apk";

		/**执行巡检 关于WBS*/
		CHECKPROGRAMPOINT_SEARCHWBS = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchWBS.do";
		/**执行巡检 关于Point*/
		CHECKPROGRAMPOINT_SEARCHPOINT = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchPoint.do";
		/**获得 line wbs*/
		WBS_DIMWBS = SERVICE_HOST_ADDRESS + "/wbs/dimwbs.do";
		/**获得 line point*/
		PROJECTPOINT_DIMPOINT = SERVICE_HOST_ADDRESS + "/projectPoint/dimpoint.do";
		/**自由记录*/
		OPTIONALRECORD_ADDOPTIONALRECORD = SERVICE_HOST_ADDRESS + "/optionalRecord/addOptionalRecord.do";
		/**隐患上报*/
		CHECKREPORTED_OPTIONALREPORTEDINSERT = SERVICE_HOST_ADDRESS + "/checkReported/optionalReportedinsert.do";
		/**新增隐患*/
		ABARBEITUNG_INSABARBYOPTIONAL = SERVICE_HOST_ADDRESS + "/abarbeitung/insabarByOptional.do";
		/**自由巡检记录 监理上传*/
		OPTIONALRECORD_OPTIONALSUPERVISE = SERVICE_HOST_ADDRESS + "/optionalRecord/optionalSupervise.do";
		/**获得自由巡检记录*/
		OPTIONALRECORD_GETOPTIONALRECORD = SERVICE_HOST_ADDRESS + "/optionalRecord/getOptionalRecord.do";
		/**往下进行一个跟踪*/
		DANGER_DANGERFOLLOW = SERVICE_HOST_ADDRESS + "/danger/dangerFollow.do";
		/**向下上报反隐患执行情况的列表*/
		DANGER_TRACKLIST = SERVICE_HOST_ADDRESS + "/danger/tracklist.do";
		/**关联点划分 与projectid有关系*/
		CHECKPROGRAMPOINT_SEARCHIDPOINT = SERVICE_HOST_ADDRESS + "/checkProgramPoint/searchIdPoint.do";
		/**监理 添加隐患*/
		ABARBEITUNG_INSABARS = SERVICE_HOST_ADDRESS + "/abarbeitung/insabars.do";

		/** 给公式树 获得 附加WBS*/
		SPCHECKZHENGGAI_FINDSPCHECKITEM = SERVICE_HOST_ADDRESS + "spcheckzhenggai/findspcheckitem.do";
		/** 获得 监理的条目表*/
		SPCHECKTASK_GETTASKSPCHECKITEM = SERVICE_HOST_ADDRESS + "spchecktask/gettaskspcheckitem.do";
		/** 安全头像修改*/
		USER_EDITUSERHEAD = SERVICE_HOST_ADDRESS + "user/editUserHead.do";
		/**扫描危险源 获得 这个防护等任务*/
		DANGER_DANGERMISSIONS = SERVICE_HOST_ADDRESS + "danger/dangermissions.do  ";
		/**上传监理检查多个*/
		SPCHECKZHENGGAI_SPCHECKZHENGGAIINSERTS = SERVICE_HOST_ADDRESS + "spcheckzhenggai/spcheckzhenggaiinserts.do";

		// The plural progress and task paths have no leading slash, unlike PROGRESS_PROGRESSINSERT
		// and TASK_INSERTTASK above. With setService("H/") the pair gives
		// "H/progress/progressinserts.do" next to "H//progress/progressinsert.do".
		PROGRESS_PROGRESSINSERTS = SERVICE_HOST_ADDRESS + "progress/progressinserts.do";

		ABARBEITUNG_PROCESSGROUPANDPROJECT = SERVICE_HOST_ADDRESS + "abarbeitung/processGroupAndProject.do ";

		TASK_INSERTTASKS = SERVICE_HOST_ADDRESS + "task/insertTasks.do";
		/** 检查统计*/
		CHECKSTATISTICS_GETPROJECT = SERVICE_HOST_ADDRESS + "checkStatistics/getProject.do";
		/** 检查完成率*/
		CHECKSTATISTICS_CHECKCOMPLETED = SERVICE_HOST_ADDRESS + "checkStatistics/checkCompleted.do";
		/** 检查结果*/
		CHECKSTATISTICS_FINDCHECKRESULT = SERVICE_HOST_ADDRESS + "checkStatistics/findCheckResult.do";
		/** 检查形式*/
		CHECKSTATISTICS_FINDCHECKMODE = SERVICE_HOST_ADDRESS + "checkStatistics/findCheckMode.do";
		/** 隐患类型*/
		CHECKSTATISTICS_CHECKDANGERTYPE = SERVICE_HOST_ADDRESS + "checkStatistics/checkDangerType.do";
		/** 隐患作业人员*/
		CHECKSTATISTICS_FINDPARTJOB = SERVICE_HOST_ADDRESS + "checkStatistics/findPartJob.do";
		/** 部门检查情况*/
		SPCHECKSTATISTICS_FINDSPCHECKDEPARTMENT = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckDepartment.do";
		/** 隐患班组数量统计  2*/
		checkStatistics_findcheckAbar = SERVICE_HOST_ADDRESS + "checkStatistics/findcheckAbar.do";
		/** 记录监理整改  1*/
		spcheckStatistics_findSpcheckAbar = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckAbar.do";
		/** 问题类型    3*/
		spcheckStatistics_findSpcheckProblem = SERVICE_HOST_ADDRESS + "spcheckStatistics/findSpcheckProblem.do";

		// The remaining assignments largely follow the order of the declarations above, but the
		// order among these lines does not matter. Each reads only a prefix that is already set,
		// never another endpoint field.
		ANNOUNCEMENT_FINDANNOUNCEMENTTYPE = SERVICE_HOST_ADDRESS + "announcement/findAnnouncementtype.do";
		ANNOUNCEMENT_FINDALLANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/findAllAnnouncement.do";
		ANNOUNCEMENT_UPANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/upAnnouncement.do";
		ANNOUNCEMENT_GETANNOUNCEMENT = SERVICE_HOST_ADDRESS + "announcement/getAnnouncementIshome.do";
		INTEGRAL_PROJECTINTEGRALFIRST = SERVICE_HOST_ADDRESS + "integral/ProjectIntegralFirst.do";
		integral_PersonalIntegral = SERVICE_HOST_ADDRESS + "integral/PersonalIntegral.do";
		integral_PersonalIntegralForMonth = SERVICE_HOST_ADDRESS + "integral/PersonalIntegralForMonth.do";
		INTEGRAL_PROJECTDETAILSINTEGRAL = SERVICE_HOST_ADDRESS + "integral/ProjectDetailsIntegral.do";
		INTEGRAL_PROJECTINTEGRALFORMONTH = SERVICE_HOST_ADDRESS + "integral/projectIntegralForMonth.do";
		INTEGRAL_GETINTEGRALPOST = SERVICE_HOST_ADDRESS + "integral/getIntegralPost.do";
		INTEGRAL_PROJECTDETAILSRANKING = SERVICE_HOST_ADDRESS + "integral/ProjectDetailsRanking.do";
		USER_GETUSERPROJECT = SERVICE_HOST_ADDRESS + "user/getUserProject.do";
		suggestion_getMessages = SERVICE_HOST_ADDRESS + "suggestion/getMessages.do";
		suggestion_findALLSuggestion = SERVICE_HOST_ADDRESS + "suggestion/findALLSuggestion.do";
		suggestion_editSuggestion = SERVICE_HOST_ADDRESS + "suggestion/editSuggestion.do";
		project_findByBuygroupid = SERVICE_HOST_ADDRESS + "project/findproject.do";
		USER_GETPOWER = SERVICE_HOST_ADDRESS + "user/getPower.do";
		COMMENT_FINDALLCOMMENT = SERVICE_HOST_ADDRESS + "comment/findAllComment.do";
		COMMENT_INSERTCOMMENT = SERVICE_HOST_ADDRESS + "comment/insertComment.do";
		ANNOUNCEMENT_UPDATELIKE = SERVICE_HOST_ADDRESS + "announcement/updatelike.do";
		HIDDEN_FINDWBSBYPARENT = SERVICE_HOST_ADDRESS + "wbs/findWbsByParent.do";
		HIDDEN_ADDWBS = SERVICE_HOST_ADDRESS + "wbs/addWbs.do";
		HIDDEN_FINDTYPEBYPARENT = SERVICE_HOST_ADDRESS + "projectpointtype/findTypeByParent.do";
		HIDDEN_PROJECTPOINT_FINDPOINTBYTYPE = SERVICE_HOST_ADDRESS + "projectPoint/findPointByType.do";
		HIDDEN_PROJECTPOINT_ADDPOIN = SERVICE_HOST_ADDRESS + "projectPoint/addPoint.do";
		// Gives ANNOUNCEMENT_UPDATELIKE the same value it received a few lines earlier, so this
		// second assignment does not change the result.
		ANNOUNCEMENT_UPDATELIKE = SERVICE_HOST_ADDRESS + "announcement/updatelike.do";
		PACKETUSER_FINDORGBYPARENT = SERVICE_HOST_ADDRESS + "PacketUser/findOrgByParent.do";
		PACKETUSER_SEARCHUSER = SERVICE_HOST_ADDRESS + "PacketUser/searchUser.do";
		// These Danger-prefixed paths have no leading slash, while the risk-section ones further
		// down begin with one. With setService("H/") that yields "H/danger/wbsonelist.do" next to
		// "H//danger/main_count".
		DANGER_WBSONELIST = SERVICE_HOST_ADDRESS_Danger + "danger/wbsonelist.do";
		DANGER_WBSINFOLIST = SERVICE_HOST_ADDRESS_Danger + "danger/wbsinfolist.do";
		// The add and batchadd paths, like againselect and againsave, carry no .do suffix, unlike
		// the details, forward and action paths. Each string is used exactly as written.
		DANGER_ADD = SERVICE_HOST_ADDRESS_Danger + "danger/add";
		DANGER_BATCHADD = SERVICE_HOST_ADDRESS_Danger + "danger/batchadd";
		DANGER_DETAILS = SERVICE_HOST_ADDRESS_Danger + "danger/details.do";
		DANGER_FORWARD = SERVICE_HOST_ADDRESS_Danger + "danger/forward.do";
		DANGER_ACTION = SERVICE_HOST_ADDRESS_Danger + "danger/action.do";
		GROUP_FINDGROUPBYPARENT = SERVICE_HOST_ADDRESS + "group/findGroupByParent.do";
		PACKETUSER_SEARCHPACKETUSER = SERVICE_HOST_ADDRESS + "PacketUser/searchPacketUser.do";
		DANGER_AGAINSELECT = SERVICE_HOST_ADDRESS_Danger + "danger/againselect";
		DANGER_AGAINSAVE = SERVICE_HOST_ADDRESS_Danger + "danger/againsave";
		PACKETUSER_VALIDUSERRULE = SERVICE_HOST_ADDRESS + "PacketUser/validUserRule.do";
		SMARTSITELOCATE_GETLOCATES = SERVICE_HOST_ADDRESS + "smartSiteLocate/getLocates.do";
		SMARTSITEDEVICE_GETDEVICES = SERVICE_HOST_ADDRESS + "smartSiteDevice/getDevices.do";
		GROUP_FINDGROUPBYPARENTLEVEL = SERVICE_HOST_ADDRESS + "group/findGroupByParentLevel.do";
		FINDSMARTSITEUNIT = SERVICE_HOST_ADDRESS + "wbs/findSmartSiteUnit.do";
		DANGER_TODO_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/todo_wbsone ";
		DANGER_TODO_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/todo_list";
		DANGER_MAIN_COUNT = SERVICE_HOST_ADDRESS_Danger + "/danger/main_count";
		DANGER_PROJECT_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/project_wbsone";
		DANGER_PROJECT_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/project_list";
		DANGER_NewPROJECT_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/new_project_list";
		DANGER_SUPERVISE_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise_wbsone";
		DANGER_SUPERVISE_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise_list";
		DANGER_COPY_WBSONE = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_wbsone";
		DANGER_COPY_LIST = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_list";
		DANGER_COPY_STICK = SERVICE_HOST_ADDRESS_Danger + "/danger/copy_stick";
		DANGER_SUPERVISE = SERVICE_HOST_ADDRESS_Danger + "/danger/supervise";
		DANGER_DANGER_SUPERVISE = SERVICE_HOST_ADDRESS_Danger + "/danger/danger_supervise";
		REPORTED_ADD = SERVICE_HOST_ADDRESS_Danger + "/reported/add";
		REPPORTED_MYWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/mywbsone";
		REPPORTED_MYLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/mylist";
		REPPORTED_MYDETAILS = SERVICE_HOST_ADDRESS_Danger + "/repported/mydetails";
		REPPORTED_DISPOSEWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/disposewbsone";
		REPPORTED_DISPOSELIST = SERVICE_HOST_ADDRESS_Danger + "/repported/disposelist";
		REPORTED_CLAIM = SERVICE_HOST_ADDRESS_Danger + "/reported/claim";
		REPPORTED_REPORTEDWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/reportedwbsone";
		// REPORTED_OPERATE is assigned before REPPORTED_REPORTEDLIST here, the reverse of their
		// declaration order. Because each line reads only the prefix, the swap gives the same
		// values.
		REPORTED_OPERATE = SERVICE_HOST_ADDRESS_Danger + "/reported/operate";
		REPPORTED_REPORTEDLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/reportedlist";
		REPPORTED_REPORTEDDETAIL = SERVICE_HOST_ADDRESS_Danger + "/repported/reporteddetails";
		REPPORTED_TRACKWBSONE = SERVICE_HOST_ADDRESS_Danger + "/repported/trackwbsone";
		REPPORTED_TRACKLIST = SERVICE_HOST_ADDRESS_Danger + "/repported/tracklist";
		// The WuGongBang fields and URLSHARE use the WMY prefix, which at this point holds the
		// same host as SERVICE_HOST_ADDRESS.
		WUGONGBANG_APP_PROJECTTEAMLIST = SERVICE_HOST_ADDRESS_WMY + "/WuGongBang/app/projectTeamList";
		WUGONGBANG_APP_JOINRECORDLIST = SERVICE_HOST_ADDRESS_WMY + "/WuGongBang/app/joinRecordList";
		DANGER_DANGERSTATE = SERVICE_HOST_ADDRESS_Danger + "/danger/dangerstate";
		URLSHARE = SERVICE_HOST_ADDRESS_WMY + "/WGB/app/view/WGB_XQY.html";
		// Same fixed literal as its declaration, so the host argument has no effect on this field.
		Site_New = "http://192.168.0.69:8090/Danger/guard/car/findAllGuardCar";

		// Recomputed after the risk-section block rather than next to the statistics fields. Any
		// position after the prefix assignments gives the same value.
		DANGERSTATISTICS_TOTALSTATISTICS = SERVICE_HOST_ADDRESS_Danger + "/dangerstatistics/totalstatistics.do";

		ABARBEITUNG_CLOSEDANGER = SERVICE_HOST_ADDRESS + "abarbeitung/closeDanger.do";

		// These two fields are declared below this method. A static method may assign a
		// later-declared static field. The class's static initializers, including the two below,
		// finish before an outside call reaches this method, so those initializers do not
		// overwrite what is set here.
		INDEX_FINDORDERBYCHECKED = SERVICE_HOST_ADDRESS_Danger + "index/findOrderByChecked";
		// The path ends with the userid key and an equals sign and no value. Text appended to this
		// string becomes that parameter's value.
		PERFORMANCE_HTML = SERVICE_HOST_ADDRESS_WMY + "/SafetyProject/performance/view/azb_JFPM/azb_JFPM.html?userid=";
	}

	/**
	 * Initialized last during class setup, with the same null Danger prefix as the fields at the
	 * top. It therefore reads "nullindex/findOrderByChecked" until setService assigns it.
	 */
	public static String INDEX_FINDORDERBYCHECKED = SERVICE_HOST_ADDRESS_Danger + "index/findOrderByChecked";
	/**
	 * Before setService runs, this begins with "null/SafetyProject", because the WMY prefix is
	 * still null when the initializer runs.
	 */
	public static String PERFORMANCE_HTML = SERVICE_HOST_ADDRESS_WMY + "/SafetyProject/performance/view/azb_JFPM/azb_JFPM.html?userid=";
}
