/*
 * Holds one meeting's detail as plain fields plus several nested parts: host entries, regular and
 * manual report entries, addition entries, and a MeetingRecordBean with a note, picture ids and
 * radioIds. Each getter returns the stored object itself, so a caller that changes a returned list
 * or record changes this bean too. Lists and the record stay null until set and int fields read 0,
 * so callers check for null before iterating.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class MeetingDetailBean {

    /**
     * status, arriveFlag and settingType are raw ints with no range checks; what each value means
     * is left to the code that reads them.
     */
    private int status;
    private int arriveFlag;
    private int id;
    /**
     * A single nested object, not a list; null when no record has been set.
     */
    private MeetingRecordBean meetingRecord;
    private String meetingTypeName;
    private String meetingTopic;
    private int settingType;
    /**
     * openTime is kept as a string, so no parsing or time zone conversion happens here.
     */
    private String openTime;
    private String address;
    /**
     * Each of these four lists may be null, empty or hold duplicates; nothing here filters, sorts
     * or copies them.
     */
    private List<MeetingDetailBean.HostListBean> hostList;
    private List<MeetingDetailBean.RegularReportListBean> regularReportList;
    private List<MeetingDetailBean.ManualReportListBean> manualReportList;
    private List<MeetingDetailBean.AdditionMapListBean> additionMapList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getArriveFlag() {
        return arriveFlag;
    }

    public void setArriveFlag(int arriveFlag) {
        this.arriveFlag = arriveFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MeetingRecordBean getMeetingRecord() {
        return meetingRecord;
    }

    public void setMeetingRecord(MeetingRecordBean meetingRecord) {
        this.meetingRecord = meetingRecord;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<MeetingDetailBean.HostListBean> getHostList() {
        return hostList;
    }

    public void setHostList(List<MeetingDetailBean.HostListBean> hostList) {
        this.hostList = hostList;
    }

    public List<MeetingDetailBean.RegularReportListBean> getRegularReportList() {
        return regularReportList;
    }

    public void setRegularReportList(List<MeetingDetailBean.RegularReportListBean> regularReportList) {
        this.regularReportList = regularReportList;
    }

    public List<MeetingDetailBean.ManualReportListBean> getManualReportList() {
        return manualReportList;
    }

    public void setManualReportList(List<MeetingDetailBean.ManualReportListBean> manualReportList) {
        this.manualReportList = manualReportList;
    }

    public List<MeetingDetailBean.AdditionMapListBean> getAdditionMapList() {
        return additionMapList;
    }

    public void setAdditionMapList(List<MeetingDetailBean.AdditionMapListBean> additionMapList) {
        this.additionMapList = additionMapList;
    }

    /**
     * Entry with a string id, a name and a path; its id is a String while RegularReportListBean
     * uses an int, so code handling both cannot compare ids directly.
     */
    public static class AdditionMapListBean {

        private String id;
        private String name;
        private String path;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Holds only a peopleName string, so a host entry has a name and no id.
     */
    public static class HostListBean {

        private String peopleName;

        public String getPeopleName() {
            return peopleName;
        }

        public void setPeopleName(String peopleName) {
            this.peopleName = peopleName;
        }
    }

    /**
     * Has path and viewPath strings and no id, so entries can be told apart only by their strings.
     */
    public static class ManualReportListBean {

        private String name;
        private String path;
        private String viewPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getViewPath() {
            return viewPath;
        }

        public void setViewPath(String viewPath) {
            this.viewPath = viewPath;
        }
    }

    /**
     * Same name, path and viewPath strings as ManualReportListBean, plus an int id that reads 0
     * when absent.
     */
    public static class RegularReportListBean {

        private String name;
        private String viewPath;
        private int id;
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getViewPath() {
            return viewPath;
        }

        public void setViewPath(String viewPath) {
            this.viewPath = viewPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Nested record whose own int id is separate from the outer bean's id.
     */
    public static class MeetingRecordBean {

        private int id;
        /**
         * updateTime is a string here, unlike the long in KnowLedgeBean, so no arithmetic is done
         * on it.
         */
        private String updateTime;
        /**
         * picIdList holds ids as a list while radioIds is one string; any splitting of radioIds is
         * left to the caller.
         */
        private List<java.lang.String> picIdList;
        private String meetingNote;
        private String radioIds;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<java.lang.String> getPicIdList() {
            return picIdList;
        }

        public void setPicIdList(List<java.lang.String> picIdList) {
            this.picIdList = picIdList;
        }

        public String getMeetingNote() {
            return meetingNote;
        }

        public void setMeetingNote(String meetingNote) {
            this.meetingNote = meetingNote;
        }

        public String getRadioIds() {
            return radioIds;
        }

        public void setRadioIds(String radioIds) {
            this.radioIds = radioIds;
        }
    }
}
