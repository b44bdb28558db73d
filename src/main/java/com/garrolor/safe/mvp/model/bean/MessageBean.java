/*
 * Holds a list of messages as plain data. MessageBean wraps a list of ResultObjectBean entries.
 * Each entry carries message metadata (time, type code, read flag, ids) and one nested ResultBean
 * with the detail fields. Each entry implements MultiItemEntity, so a multi-item adapter from the
 * BaseRecyclerViewAdapterHelper library can ask getItemType which row layout to use. Apart from
 * that method, the only logic is in getters that swap null or empty strings for fixed text. All
 * three classes implement Serializable, so a whole MessageBean or a single entry can be serialized
 * as one object graph.
 */
package com.garrolor.safe.mvp.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope with a single list. Nothing here checks for null or empty, so a caller that
 * iterates getResultObject must handle a missing list itself.
 */
public class MessageBean implements Serializable {

    /**
     * Stays null until setResultObject is called. The getter hands back the same list object
     * rather than a copy, so changes made through it show up in this bean.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One message row. Its type code drives getItemType, while all detail fields live in the
     * nested result. A row whose result is null still reports an item type but has no detail to
     * show.
     */
    public static class ResultObjectBean implements Serializable, MultiItemEntity {

        private long createTime;
        /**
         * This is the raw server code, not a layout constant, and the two number sets overlap. For
         * example, code 4 maps to XUN_JIAN (6), while the constant HIDDEN_REPORT_REPORT is itself
         * 4. Compare this field only with server codes, and compare getItemType only with the
         * constants below.
         */
        private int type;
        private ResultBean result;
        private String uuid;
        private int isRead;
        private int meetingRecorderFlag;
        private int userOrgId;

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMeetingRecorderFlag() {
            return meetingRecorderFlag;
        }

        public void setMeetingRecorderFlag(int meetingRecorderFlag) {
            this.meetingRecorderFlag = meetingRecorderFlag;
        }

        // Maps the server message type to the list item type
        @Override
        public int getItemType() {
            // Starts as MESSAGE so that any code not listed below falls through to the plain
            // message row, including 0 for a type that was never set.
            int itemType = MESSAGE;
            // Worked cases: type 60 gives SPECIAL_HAZARD_ANALYSIS (10), type 218 gives
            // SPECIAL_INSPECTION_AUDIT (9), and type 3 matches no case and stays MESSAGE (1).
            switch (type) {
                case 4:
                    itemType = XUN_JIAN;
                    break;
                case 5:
                    itemType = SPECIAL_INSPECTION_TASKS;
                    break;
                case 60:
                    itemType = SPECIAL_HAZARD_ANALYSIS;
                    break;
                case 70:
                    itemType = SAFE_MEETING_CREATE;
                    break;
                case 71:
                    itemType = SAFE_MEETING_CANCEL;
                    break;
                case 90:
                    itemType = EXPIRE;
                    break;
                case 100:
                    itemType = QUALITY_ACCEPTANCE;
                    break;
                // Codes 211, 212 and 213 fall through to one shared row type, so all three render
                // as HIDDEN_SNAP (2). Inserting a break after case 211 would send that code back
                // to MESSAGE.
                case 211:
                case 212:
                case 213:
                    itemType = HIDDEN_SNAP;
                    break;
                case 214:
                    itemType = HIDDEN_REPORT_CLAIM;
                    break;
                case 215:
                    itemType = HIDDEN_REPORT_REPORT;
                    break;
                case 216:
                    itemType = CHU_ZHI;
                    break;
                case 217:
                    itemType = SPECIAL_INSPECTION_RECTIFICATION;
                    break;
                case 218:
                    itemType = SPECIAL_INSPECTION_AUDIT;
                    break;
                case 225:
                    itemType = SAFE_MEETING_DETAIL;
                    break;
                // The four-digit codes 2110, 2120 and 2130 likewise share HIDDEN_AZH_SNAP (15).
                // They are kept apart from the 211 to 213 group even though the digits line up.
                case 2110:
                case 2120:
                case 2130:
                    itemType = HIDDEN_AZH_SNAP;
                    break;
                // Nothing to do here, because itemType already holds MESSAGE.
                default:
                    break;
            }
            // The result depends only on type, so repeated calls give the same answer until
            // setType changes the code.
            return itemType;
        }

        /**
         * Never returned by getItemType, whose results are drawn only from the constants assigned
         * above, starting at MESSAGE (1).
         */
        public static final int SPECIAL_NOTHING = -1;
        public static final int MESSAGE = 1;//消息
        public static final int HIDDEN_SNAP = 2;//隐患抓拍
        public static final int HIDDEN_REPORT_CLAIM = 3;//隐患认领
        public static final int HIDDEN_REPORT_REPORT = 4;//写隐患上报
        public static final int CHU_ZHI = 5;//处置
        public static final int XUN_JIAN = 6;//巡检
        public static final int SPECIAL_INSPECTION_TASKS = 7;//专项巡检工单
        public static final int SPECIAL_INSPECTION_RECTIFICATION = 8;//专项巡检整改
        public static final int SPECIAL_INSPECTION_AUDIT = 9;//专项巡检审核
        public static final int SPECIAL_HAZARD_ANALYSIS = 10;//专项危险作业分析
        public static final int SAFE_MEETING_CREATE = 11;//安全会议创建
        public static final int SAFE_MEETING_CANCEL = 12;//安全会议取消
        public static final int SAFE_MEETING_DETAIL = 13;//安全会议详情
        public static final int EXPIRE = 14;//到期提醒
        public static final int HIDDEN_AZH_SNAP = 15;//安装环节隐患抓拍
        /**
         * Unlike the others, this constant equals the server code it maps from, so type 100 yields
         * item type 100. The item types are therefore not a contiguous 1 to 15 range.
         */
        public static final int QUALITY_ACCEPTANCE = 100;

        /**
         * Detail payload shared by every message kind, so for any one message most fields are
         * unset. Primitive fields then read 0 and object fields read null, except where a getter
         * substitutes text.
         */
        public static class ResultBean implements Serializable {

            private String describe;        //描述
            /**
             * Held as a long, unlike claimtime below, which is a String. The two cannot be
             * compared or formatted the same way without converting one of them.
             */
            private long createtime;        //提交时间
            private int state;                //状态
            private int datasource;        //来源
            private long reqirementtime;    //要求回复时间
            /**
             * Separate from the outer entry's uuid. The two fields are independent, and nothing
             * here keeps them equal.
             */
            private String uuid;
            private String title;            //标题
            private String content;        //内容
            private String remark;            //描述
            private String abaruserName;    //提出人（监督人）
            /**
             * Separate from checkPoint below. This name has no fallback, and getCheckPoint never
             * reads it.
             */
            private String check_point_name;//点位
            private String equipment_name;//设备名称
            private String equipment_code;//设备
            private String publicName;      //公司名称
            private String checkPoint;      //巡点
            private long id;
            private String inspectionStandard;
            private String extendPoint;
            private String inspectionId;
            private String belongOrgName;//关联检查计划名称
            private String qualificationName;//工种名称
            private long startTime;
            private long endTime;
            private long validityDate;//有效期至
            private String meetingUuid;

            private int isTop;//会议是否有管理后台添加

            private int severityGrade;

            private String operationPartType;

            private String extendOperationPartW;//W级
            private String extendOperationPartR;//R级
            private String extendOperationPartD;//D级
            private String operationPart;

            private String explain;
            /**
             * Stored as one String rather than a list, and this class does no splitting of it.
             */
            private String images;
            private long updateTime;
            private int professionalId;//专业Id
            private int supervise;

            private String taskName;

            private String specialInspectionTypeParentName;
            private String specialInspectionTypeName;
            private String specialInspectionName;

            private int scoreMethod;

            /**
             * The score is kept as text, so any arithmetic on it needs parsing first.
             */
            private String checkScore;
            private String actionState;

            private String viewPath;

            private String name;
            private String realFilePath;

            public String getBelongOrgName() {
                return belongOrgName;
            }

            public void setBelongOrgName(String belongOrgName) {
                this.belongOrgName = belongOrgName;
            }

            public String getInspectionId() {
                return inspectionId;
            }

            public void setInspectionId(String inspectionId) {
                this.inspectionId = inspectionId;
            }

            public long getValidityDate() {
                return validityDate;
            }

            public void setValidityDate(long validityDate) {
                this.validityDate = validityDate;
            }

            public String getQualificationName() {
                return qualificationName;
            }

            public void setQualificationName(String qualificationName) {
                this.qualificationName = qualificationName;
            }

            public String getMeetingUuid() {
                return meetingUuid;
            }

            public void setMeetingUuid(String meetingUuid) {
                this.meetingUuid = meetingUuid;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public String getEquipment_name() {
                // TextUtils.isEmpty is true for both null and a zero-length string, so this
                // returns "" in either case and callers need no null check. getEquipment_code,
                // getTitle, getOperationPart and getPublicName follow the same rule.
                return TextUtils.isEmpty(equipment_name) ? "" : equipment_name;
            }

            public void setEquipment_name(String equipment_name) {
                this.equipment_name = equipment_name;
            }

            public String getEquipment_code() {
                return TextUtils.isEmpty(equipment_code) ? "" : equipment_code;
            }

            public void setEquipment_code(String equipment_code) {
                this.equipment_code = equipment_code;
            }

            public int getSeverityGrade() {
                return severityGrade;
            }

            public void setSeverityGrade(int severityGrade) {
                this.severityGrade = severityGrade;
            }

            public String getOperationPartType() {
                return operationPartType;
            }

            public void setOperationPartType(String operationPartType) {
                this.operationPartType = operationPartType;
            }

            public String getInspectionStandard() {
                return inspectionStandard;
            }

            public void setInspectionStandard(String inspectionStandard) {
                this.inspectionStandard = inspectionStandard;
            }

            public String getCheck_point_name() {
                // Returns the raw value, so unlike getEquipment_name the result may be null.
                return check_point_name;
            }

            public void setCheck_point_name(String check_point_name) {
                this.check_point_name = check_point_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getAbaruserName() {
                return abaruserName;
            }

            public void setAbaruserName(String abaruserName) {
                this.abaruserName = abaruserName;
            }

            /**
             * Declared among the accessors rather than with the other fields. It is a String,
             * while createtime and reqirementtime are longs.
             */
            private String claimtime;    //认领时间

            public String getClaimtime() {
                return claimtime;
            }

            public void setClaimtime(String claimtime) {
                this.claimtime = claimtime;
            }

            public int getDatasource() {
                return datasource;
            }

            public void setDatasource(int datasource) {
                this.datasource = datasource;
            }

            public String getTitle() {
                return TextUtils.isEmpty(title) ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getExtendPoint() {
                return extendPoint;
            }

            public void setExtendPoint(String extendPoint) {
                this.extendPoint = extendPoint;
            }

            public String getExtendOperationPartW() {
                // Only the W level is normalized to "". getExtendOperationPartR and
                // getExtendOperationPartD return the raw field, which may be null.
                return TextUtils.isEmpty(extendOperationPartW) ? "" : extendOperationPartW;
            }

            public void setExtendOperationPartW(String extendOperationPartW) {
                this.extendOperationPartW = extendOperationPartW;
            }

            public long getReqirementtime() {
                return reqirementtime;
            }

            public void setReqirementtime(long reqirementtime) {
                this.reqirementtime = reqirementtime;
            }

            public int getSupervise() {
                return supervise;
            }

            public void setSupervise(int supervise) {
                this.supervise = supervise;
            }

            public String getExtendOperationPartR() {
                return extendOperationPartR;
            }

            public void setExtendOperationPartR(String extendOperationPartR) {
                this.extendOperationPartR = extendOperationPartR;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getExtendOperationPartD() {
                return extendOperationPartD;
            }

            public void setExtendOperationPartD(String extendOperationPartD) {
                this.extendOperationPartD = extendOperationPartD;
            }

            public String getOperationPart() {
                return TextUtils.isEmpty(operationPart) ? "" : operationPart;
            }

            public void setOperationPart(String operationPart) {
                this.operationPart = operationPart;
            }

            public int getProfessionalId() {
                return professionalId;
            }

            public void setProfessionalId(int professionalId) {
                this.professionalId = professionalId;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getCheckPoint() {
                // Falls back to the fixed label "随机检查" when checkPoint is null or empty, so this
                // getter never returns null or "".
                return TextUtils.isEmpty(checkPoint) ? "随机检查" : checkPoint;
            }

            public String getCheckPoint(String s) {
                // Overload that returns checkPoint as stored, null or empty included, without the
                // fallback. The argument is not read, so passing any argument merely selects this
                // version.
                return checkPoint;
            }

            public void setCheckPoint(String checkPoint) {
                this.checkPoint = checkPoint;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getPublicName() {
                return TextUtils.isEmpty(publicName) ? "" : publicName;
            }

            public void setPublicName(String publicName) {
                this.publicName = publicName;
            }

            //专项巡检工单
            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getSpecialInspectionTypeParentName() {
                return specialInspectionTypeParentName;
            }

            public void setSpecialInspectionTypeParentName(String specialInspectionTypeParentName) {
                this.specialInspectionTypeParentName = specialInspectionTypeParentName;
            }

            public String getSpecialInspectionTypeName() {
                return specialInspectionTypeName;
            }

            public void setSpecialInspectionTypeName(String specialInspectionTypeName) {
                this.specialInspectionTypeName = specialInspectionTypeName;
            }

            public String getSpecialInspectionName() {
                return specialInspectionName;
            }

            public void setSpecialInspectionName(String specialInspectionName) {
                this.specialInspectionName = specialInspectionName;
            }

            public int getScoreMethod() {
                return scoreMethod;
            }

            public void setScoreMethod(int scoreMethod) {
                this.scoreMethod = scoreMethod;
            }

            public String getCheckScore() {
                return checkScore;
            }

            public void setCheckScore(String checkScore) {
                this.checkScore = checkScore;
            }

            public String getActionState() {
                return actionState;
            }

            public void setActionState(String actionState) {
                this.actionState = actionState;
            }

            //专项巡检审核
            public String getViewPath() {
                return viewPath;
            }

            public void setViewPath(String viewPath) {
                this.viewPath = viewPath;
            }

            //专项危险作业分析
            public String getRealFilePath() {
                return realFilePath;
            }

            public void setRealFilePath(String realFilePath) {
                this.realFilePath = realFilePath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
