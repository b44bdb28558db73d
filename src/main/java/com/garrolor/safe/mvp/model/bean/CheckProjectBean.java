/*
 * A three-level tree: a unit construction holds check positions, and each position holds
 * inspection lot plans with a name, id, check time and stage. The checked flag exists only at the
 * top level, and the lists are null until set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class CheckProjectBean {

    /**
     * Starts false and is read through getChecked() rather than the is-prefixed form.
     */
    private boolean checked;
    private String unitConstructionName;
    private List<CheckProjectBean.CheckPositionListBean> checkPositionList;
    /**
     * An int id. Positions below have no id and are named only by their checkPosition text.
     */
    private int unitConstructionId;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUnitConstructionName() {
        return unitConstructionName;
    }

    public void setUnitConstructionName(String unitConstructionName) {
        this.unitConstructionName = unitConstructionName;
    }

    public List<CheckProjectBean.CheckPositionListBean> getCheckPositionList() {
        return checkPositionList;
    }

    public void setCheckPositionList(List<CheckProjectBean.CheckPositionListBean> checkPositionList) {
        this.checkPositionList = checkPositionList;
    }

    public int getUnitConstructionId() {
        return unitConstructionId;
    }

    public void setUnitConstructionId(int unitConstructionId) {
        this.unitConstructionId = unitConstructionId;
    }

    public static class CheckPositionListBean {

        private String checkPosition;
        /**
         * Null until set, so callers check before iterating over the plans.
         */
        private List<InspectionLotPlanListBean> inspectionLotPlanList;

        public String getCheckPosition() {
            return checkPosition;
        }

        public void setCheckPosition(String checkPosition) {
            this.checkPosition = checkPosition;
        }

        public List<InspectionLotPlanListBean> getInspectionLotPlanList() {
            return inspectionLotPlanList;
        }

        public void setInspectionLotPlanList(List<InspectionLotPlanListBean> inspectionLotPlanList) {
            this.inspectionLotPlanList = inspectionLotPlanList;
        }

        public static class InspectionLotPlanListBean {

            private String name;
            private int id;
            /**
             * Check time as text. No format is parsed or enforced here.
             */
            private String checkTime;
            /**
             * Stage as an int, 0 until set. This class does not define its values.
             */
            private int stage;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public int getStage() {
                return stage;
            }

            public void setStage(int stage) {
                this.stage = stage;
            }
        }
    }
}
