/*
 * Holds one meeting as fastjson parses it from the detailVideoMeet reply, with a list of attendees
 * and a nested info object. The class and both nested classes implement Serializable, and every
 * field is a String, an int, a boolean, a List or one of these beans, so a whole meeting can be
 * written out with standard Java serialization.
 */
package com.garrolor.safe.hjt.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class HJTListBean implements Serializable {

    private String conferenceId;
    private String meetingId;
    /**
     * Start and end times stay as the server's text; nothing here parses them, so their format is
     * whatever the server sends.
     */
    private String startTimeStr;
    private String endTimeStr;
    private String name;
    private String description;
    /**
     * Null, not an empty list, when the reply has no userInfo key, because unset fields keep their
     * Java defaults.
     */
    private List<UserInfoBean> userInfo;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int creatorId;
    /**
     * Null when the reply has no info object; check it before reading recordingEnabled.
     */
    private InfoBean info;
    /**
     * An int rather than a boolean; it reads 0 when the reply omits it.
     */
    private int isClose;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<UserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    /**
     * Static, so each attendee serializes on its own, without an outer HJTListBean attached.
     */
    public static class UserInfoBean implements Serializable {

        private String avatar;
        /**
         * Reads 0 when the entry has no userOrgId.
         */
        private int userOrgId;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUserOrgId() {
            return userOrgId;
        }

        public void setUserOrgId(int userOrgId) {
            this.userOrgId = userOrgId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static nested bean for the meeting options under the info key.
     */
    public static class InfoBean implements Serializable {

        private String profile;
        /**
         * Reads false when absent, the same as explicitly off.
         */
        private boolean recordingEnabled;

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public boolean isRecordingEnabled() {
            return recordingEnabled;
        }

        public void setRecordingEnabled(boolean recordingEnabled) {
            this.recordingEnabled = recordingEnabled;
        }
    }
}
