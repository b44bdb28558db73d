/*
 * Holds a calendar list of strings and a historyMap that wraps a list of result entries. Each
 * entry carries a uuid, an operation part, a long updateTime, a finishedRate kept as text, a
 * report name and an image string. Reaching one entry takes
 * getHistoryMap().getResultObject().get(i), and the map and the list can each be null.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class VisualDateProgressBean {

    private HistoryMapBean historyMap;
    /**
     * calendar is stored by reference and is null until set.
     */
    private List<String> calendar;

    public HistoryMapBean getHistoryMap() {
        return historyMap;
    }

    public void setHistoryMap(HistoryMapBean historyMap) {
        this.historyMap = historyMap;
    }

    public List<String> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<String> calendar) {
        this.calendar = calendar;
    }

    public static class HistoryMapBean {

        private List<ResultObjectBean> resultObject;

        public List<ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public static class ResultObjectBean {

            private String uuid;
            private String operationPart;
            /**
             * updateTime is a long that reads 0 when absent, so 0 cannot be told apart from a
             * missing time.
             */
            private long updateTime;
            /**
             * finishedRate is a String here but a float in visualResultBean, so moving a value
             * between them needs parsing, and a string such as "85%" makes Float.parseFloat throw
             * NumberFormatException.
             */
            private String finishedRate;
            private String reportName;
            /**
             * image is a single string for each entry, not a list.
             */
            private String image;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getOperationPart() {
                return operationPart;
            }

            public void setOperationPart(String operationPart) {
                this.operationPart = operationPart;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getFinishedRate() {
                return finishedRate;
            }

            public void setFinishedRate(String finishedRate) {
                this.finishedRate = finishedRate;
            }

            public String getReportName() {
                return reportName;
            }

            public void setReportName(String reportName) {
                this.reportName = reportName;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
