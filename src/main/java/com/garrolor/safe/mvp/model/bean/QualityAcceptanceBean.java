/*
 * Holds a boolean flag and a list of DataBean records, each carrying many string fields (ids,
 * names, times, state, description), int stage markers, a list of image id strings and a nested
 * list of QualityDialogBean records. Both the outer class and DataBean implement Serializable, so
 * a whole instance can pass through Java serialization, which succeeds only if the list
 * implementations and every element they hold are serializable too. Neither class declares a
 * serialVersionUID, so Java derives one from the class structure and adding or removing fields
 * changes it. Nothing here validates or converts values.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class QualityAcceptanceBean implements Serializable {

    /**
     * Starts false and is set independently of data, so a true flag does not guarantee a non-null
     * or non-empty list.
     */
    private boolean flag;
    /**
     * Null until setData is called; the getter returns this list itself, so callers that add or
     * remove items change the bean.
     */
    private List<QualityAcceptanceBean.DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<QualityAcceptanceBean.DataBean> getData() {
        return data;
    }

    public void setData(List<QualityAcceptanceBean.DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; it implements
     * Serializable on its own because a nested type does not inherit the interfaces of its
     * enclosing class.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String operationPartName;
        /**
         * Times are kept as strings here, unlike the long time fields in SpDetailsBean, so any
         * parsing or formatting is left to callers.
         */
        private String inspectionTime;
        private String state;
        /**
         * stage and currentUserStage are separate ints starting at 0; nothing here relates the
         * two, so any comparison is done by callers.
         */
        private int stage;
        private String lastInspectionTime;
        private String lastInspectionName;
        private String inspectionDesc;
        private String belongOrg;
        /**
         * A list of strings that stays null until set and is returned without copying.
         */
        private List<String> imageIdList;
        private String additionName;
        /**
         * projectId and projectName sit beside belongOrg as plain strings, with no link between
         * them checked here.
         */
        private String projectId;
        private String projectName;
        private String checkProject;
        private String inspectionLotName;
        private String inspectionLotId;
        private String inspectorId;
        /**
         * For serialization to work, each QualityDialogBean in this list must be serializable as
         * well.
         */
        private List<QualityDialogBean> recordList;
        private String creatorName;
        /**
         * An int rather than a boolean, so readers compare it to specific numbers; it starts at 0.
         */
        private int writeFlag;
        private int currentUserStage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperationPartName() {
            return operationPartName;
        }

        public void setOperationPartName(String operationPartName) {
            this.operationPartName = operationPartName;
        }

        public String getInspectionTime() {
            return inspectionTime;
        }

        public void setInspectionTime(String inspectionTime) {
            this.inspectionTime = inspectionTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getLastInspectionTime() {
            return lastInspectionTime;
        }

        public void setLastInspectionTime(String lastInspectionTime) {
            this.lastInspectionTime = lastInspectionTime;
        }

        public String getLastInspectionName() {
            return lastInspectionName;
        }

        public void setLastInspectionName(String lastInspectionName) {
            this.lastInspectionName = lastInspectionName;
        }

        public String getInspectionDesc() {
            return inspectionDesc;
        }

        public void setInspectionDesc(String inspectionDesc) {
            this.inspectionDesc = inspectionDesc;
        }

        public String getBelongOrg() {
            return belongOrg;
        }

        public void setBelongOrg(String belongOrg) {
            this.belongOrg = belongOrg;
        }

        public List<String> getImageIdList() {
            return imageIdList;
        }

        public void setImageIdList(List<String> imageIdList) {
            this.imageIdList = imageIdList;
        }

        public String getAdditionName() {
            return additionName;
        }

        public void setAdditionName(String additionName) {
            this.additionName = additionName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCheckProject() {
            return checkProject;
        }

        public void setCheckProject(String checkProject) {
            this.checkProject = checkProject;
        }

        public String getInspectionLotName() {
            return inspectionLotName;
        }

        public void setInspectionLotName(String inspectionLotName) {
            this.inspectionLotName = inspectionLotName;
        }

        public String getInspectionLotId() {
            return inspectionLotId;
        }

        public void setInspectionLotId(String inspectionLotId) {
            this.inspectionLotId = inspectionLotId;
        }

        public String getInspectorId() {
            return inspectorId;
        }

        public void setInspectorId(String inspectorId) {
            this.inspectorId = inspectorId;
        }

        public List<QualityDialogBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<QualityDialogBean> recordList) {
            this.recordList = recordList;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public int getWriteFlag() {
            return writeFlag;
        }

        public void setWriteFlag(int writeFlag) {
            this.writeFlag = writeFlag;
        }

        public int getCurrentUserStage() {
            return currentUserStage;
        }

        public void setCurrentUserStage(int currentUserStage) {
            this.currentUserStage = currentUserStage;
        }
    }
}
