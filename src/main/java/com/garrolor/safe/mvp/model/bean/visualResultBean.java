/*
 * Holds a progress snapshot in three parts: an operation part with its rate, dates and quantities;
 * a project with its rate and short name; and a childrenMap that wraps a list of child entries,
 * each with a uuid, name, rate and an isLast int. Every finishedRate is a float and every nested
 * object is null until set, so reading a child means calling getChildrenMap().getResultObject()
 * with a null check at each step.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

/**
 * The class name starts with a lowercase letter, unlike the other beans, so references must use it
 * exactly as written.
 */
public class visualResultBean {

    private OperationPartBean operationPart;
    private ProjectBean project;
    private ChildrenMapBean childrenMap;

    public OperationPartBean getOperationPart() {
        return operationPart;
    }

    public void setOperationPart(OperationPartBean operationPart) {
        this.operationPart = operationPart;
    }

    public ProjectBean getProject() {
        return project;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public ChildrenMapBean getChildrenMap() {
        return childrenMap;
    }

    public void setChildrenMap(ChildrenMapBean childrenMap) {
        this.childrenMap = childrenMap;
    }

    public static class ChildrenMapBean {

        private List<ResultObjectBean> resultObject;

        public List<ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public static class ResultObjectBean {

            private String uuid;
            /**
             * isLast is an int, not a boolean, so code compares it to a number, and an unset value
             * reads 0.
             */
            private int isLast;
            private String name;
            /**
             * A float holds about seven significant digits, so 0.1f is stored as roughly
             * 0.100000001 and exact equality checks on rates can fail.
             */
            private float finishedRate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getFinishedRate() {
                return finishedRate;
            }

            public void setFinishedRate(float finishedRate) {
                this.finishedRate = finishedRate;
            }


            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getIsLast() {
                return isLast;
            }

            public void setIsLast(int isLast) {
                this.isLast = isLast;
            }
        }
    }

    public static class OperationPartBean {

        private String uuid;
        private float finishedRate;
        private String name;
        /**
         * actualStartTime and planEndTime are longs that read 0 when unset, so a missing time
         * looks the same as a real zero. A remaining span is planEndTime minus actualStartTime, in
         * whatever unit both use.
         */
        private long actualStartTime;
        private long planEndTime;
        /**
         * quantities and finishedQuantities are ints, so a ratio needs a cast: 30 / 40 gives 0 in
         * int arithmetic, while 30f / 40 gives 0.75.
         */
        private int quantities;
        /**
         * quantitiesUnit is text kept beside the number; nothing here converts between units.
         */
        private String quantitiesUnit;
        private int finishedQuantities;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public float getFinishedRate() {
            return finishedRate;
        }

        public void setFinishedRate(float finishedRate) {
            this.finishedRate = finishedRate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(long actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public long getPlanEndTime() {
            return planEndTime;
        }

        public void setPlanEndTime(long planEndTime) {
            this.planEndTime = planEndTime;
        }

        public int getQuantities() {
            return quantities;
        }

        public void setQuantities(int quantities) {
            this.quantities = quantities;
        }

        public String getQuantitiesUnit() {
            return quantitiesUnit;
        }

        public void setQuantitiesUnit(String quantitiesUnit) {
            this.quantitiesUnit = quantitiesUnit;
        }

        public int getFinishedQuantities() {
            return finishedQuantities;
        }

        public void setFinishedQuantities(int finishedQuantities) {
            this.finishedQuantities = finishedQuantities;
        }
    }

    public static class ProjectBean {

        /**
         * The project's finishedRate is separate from the operation part's, and nothing here keeps
         * the two in step.
         */
        private float finishedRate;
        private String shortName;

        public float getFinishedRate() {
            return finishedRate;
        }

        public void setFinishedRate(float finishedRate) {
            this.finishedRate = finishedRate;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
