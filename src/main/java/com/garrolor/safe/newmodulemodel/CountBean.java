/*
 * Serializable holder for the per-category counts the server returns, mostly plain ints that
 * default to 0 when a value is never set. A nested AzhResult object carries a second waiting,
 * overdue and copy count triple. The class does no arithmetic or validation, so any totals or
 * consistency between the top-level counts and the nested ones are up to the code that fills it.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

/**
 * 总数model
 */
public class CountBean implements Serializable {

    private int myupcount;//我的上报
    /**
     * No comment labels this count. Like the others, it holds whatever value the setter receives.
     */
    private int reportedcount;
    private int waitcount;//我的待办
    /**
     * These top-level counts share their names with the fields in AzhResult but are stored
     * separately, so setting one does not change the other.
     */
    private int copycount;
    private int overduecount;
    private int inspectionMissionCount;// 项目检查 任务
    private int inspectionMissionRecordCount;//项目检查 记录
    private int dangerAnalysisMeetingCount;//危大施工
    private int dutyRecordCount;//安管人员
    private int teamInspectingRecordCount;// 班组检查
    private int superviseCount;//作业环境与监控
    private int specialDangerCount;// 危机可控
    private int specialAuditCount;//专项方案审核
    private int specialMissionCount;//专项方案审批
    /**
     * A reference that stays null until it is set, so callers must check it before reading the
     * nested counts.
     */
    private AzhResult azhResult;
    /**
     * An int total stored as given. It is not computed from the other counts here.
     */
    private int copetotal;
    /**
     * All counts are int, so values above 2147483647 cannot be held.
     */
    private int qualityInspectionCount;//质量检查
    private int foreseeRiskCount;//DAST预控危险源
    private int taskCount;//文明安全管理
    private int totalCount;//扬尘检查

    public int getQualityInspectionCount() {
        return qualityInspectionCount;
    }

    public void setQualityInspectionCount(int qualityInspectionCount) {
        this.qualityInspectionCount = qualityInspectionCount;
    }

    public int getCopetotal() {
        return copetotal;
    }

    public void setCopetotal(int copetotal) {
        this.copetotal = copetotal;
    }

    public AzhResult getAzhResult() {
        return azhResult;
    }

    public void setAzhResult(AzhResult azhResult) {
        this.azhResult = azhResult;
    }

    public int getWaitcount() {
        return waitcount;
    }

    public void setWaitcount(int waitcount) {
        this.waitcount = waitcount;
    }

    public int getReportedcount() {
        return reportedcount;
    }

    public void setReportedcount(int reportedcount) {
        this.reportedcount = reportedcount;
    }

    public int getSuperviseCount() {
        return superviseCount;
    }

    public void setSuperviseCount(int superviseCount) {
        this.superviseCount = superviseCount;
    }

    public int getSpecialDangerCount() {
        return specialDangerCount;
    }

    public void setSpecialDangerCount(int specialDangerCount) {
        this.specialDangerCount = specialDangerCount;
    }

    public int getSpecialAuditCount() {
        return specialAuditCount;
    }

    public void setSpecialAuditCount(int specialAuditCount) {
        this.specialAuditCount = specialAuditCount;
    }

    public int getMyupcount() {
        return myupcount;
    }

    public void setMyupcount(int myupcount) {
        this.myupcount = myupcount;
    }

    public int getOverduecount() {
        return overduecount;
    }

    public void setOverduecount(int overduecount) {
        this.overduecount = overduecount;
    }

    public int getCopycount() {
        return copycount;
    }

    public void setCopycount(int copycount) {
        this.copycount = copycount;
    }

    public int getSpecialMissionCount() {
        return specialMissionCount;
    }

    public void setSpecialMissionCount(int specialMissionCount) {
        this.specialMissionCount = specialMissionCount;
    }

    public int getInspectionMissionCount() {
        return inspectionMissionCount;
    }

    public void setInspectionMissionCount(int inspectionMissionCount) {
        this.inspectionMissionCount = inspectionMissionCount;
    }

    public int getInspectionMissionRecordCount() {
        return inspectionMissionRecordCount;
    }

    public void setInspectionMissionRecordCount(int inspectionMissionRecordCount) {
        this.inspectionMissionRecordCount = inspectionMissionRecordCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTeamInspectingRecordCount() {
        return teamInspectingRecordCount;
    }

    public void setTeamInspectingRecordCount(int teamInspectingRecordCount) {
        this.teamInspectingRecordCount = teamInspectingRecordCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDutyRecordCount() {
        return dutyRecordCount;
    }

    public void setDutyRecordCount(int dutyRecordCount) {
        this.dutyRecordCount = dutyRecordCount;
    }

    public int getDangerAnalysisMeetingCount() {
        return dangerAnalysisMeetingCount;
    }

    public void setDangerAnalysisMeetingCount(int dangerAnalysisMeetingCount) {
        this.dangerAnalysisMeetingCount = dangerAnalysisMeetingCount;
    }

    public int getForeseeRiskCount() {
        return foreseeRiskCount;
    }

    public void setForeseeRiskCount(int foreseeRiskCount) {
        this.foreseeRiskCount = foreseeRiskCount;
    }

    /**
     * Static, so it can be created and serialized without an enclosing CountBean. It must be
     * Serializable, or serializing a CountBean that holds one would throw
     * NotSerializableException.
     */
    public static class AzhResult implements Serializable {
        /**
         * Each of these three defaults to 0 and is independent of the same-named counts on the
         * outer object.
         */
        private int waitcount;
        private int overduecount;
        private int copycount;

        public int getWaitcount() {
            return waitcount;
        }

        public void setWaitcount(int waitcount) {
            this.waitcount = waitcount;
        }

        public int getOverduecount() {
            return overduecount;
        }

        public void setOverduecount(int overduecount) {
            this.overduecount = overduecount;
        }

        public int getCopycount() {
            return copycount;
        }

        public void setCopycount(int copycount) {
            this.copycount = copycount;
        }
    }
}
