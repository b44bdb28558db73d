/*
 * Wraps a list of result entries, each with a mission name, start and end times as text, and an
 * int id; the outer object only holds the list, and the nested class holds the values for each
 * entry.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class SpecialTaskFirstBean {

    /**
     * Stays null until setResultObject is called; the setter stores the given list itself, so
     * later changes to that list show through getResultObject.
     */
    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String missionName;
        /**
         * Start and end times are raw strings, so any parsing or ordering by time is left to the
         * caller.
         */
        private String startTime;
        private String endTime;
        private int id;

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
