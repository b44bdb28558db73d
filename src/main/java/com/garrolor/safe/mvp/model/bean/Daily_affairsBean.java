/*
 * Wraps a list of ResultObjectBean task records, each holding status and level codes, times, text,
 * images, forwarding data, counts, two receiver lists and an int array of user ids. The outer
 * class, the task class and the nested receiver class all implement Serializable, so an instance
 * can go through Java serialization. If taskReceiveList holds elements, their TaskIssueBean class
 * must also be Serializable, or writing the object fails with NotSerializableException. No class
 * here validates its fields or keeps any rule between them.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class Daily_affairsBean implements Serializable {

    /**
     * Null until setResultObject is called; the getter hands back the same list, not a copy.
     */
    private List<Daily_affairsBean.ResultObjectBean> resultObject;

    public List<Daily_affairsBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<Daily_affairsBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * One task entry. All fields are plain values, and setting one never changes another.
     */
    public static class ResultObjectBean implements Serializable {

        private int status;
        /**
         * wishEndtime and publishTime are longs, while realEndtime is a String, so comparing or
         * formatting these times needs different handling for each kind.
         */
        private long wishEndtime;
        private String realEndtime;
        private String createUserName;
        private String image;
        private String resImage;
        private String resOpinion;
        private String taskTheme;
        private String content;
        private int level;
        private String taskId;
        private String id;
        /**
         * Receivers here use the nested ReceiveUserInfoListBean type, while taskReceiveList below
         * uses the separate TaskIssueBean type; the two lists are independent, and nothing keeps
         * them in step.
         */
        private List<ReceiveUserInfoListBean> receiveUserInfoList;
        private int forwardLevel;
        private String forwardMsg;
        private String refuseReason;
        private List<TaskIssueBean> taskReceiveList;
        private String receiveUserName;
        private String feedBack;
        private String feedBackImage;
        /**
         * The getter and setter pass the array reference through unchanged, so writing into the
         * returned array changes this object's contents.
         */
        private int[] containUserIdList;
        /**
         * An int rather than a boolean, so any integer value can be stored in it.
         */
        private int isForward;
        /**
         * completeCount and receiveCount are stored as given. The class never compares them with
         * each other or with either list's size, so a completeCount of 3 with a receiveCount of 2
         * is kept as is.
         */
        private int completeCount;
        private int receiveCount;
        private long publishTime;
        /**
         * uuid is separate from id and taskId; all three are Strings, and none is derived from
         * another.
         */
        private String uuid;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getWishEndtime() {
            return wishEndtime;
        }

        public void setWishEndtime(long wishEndtime) {
            this.wishEndtime = wishEndtime;
        }

        public String getRealEndtime() {
            return realEndtime;
        }

        public void setRealEndtime(String realEndtime) {
            this.realEndtime = realEndtime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getResImage() {
            return resImage;
        }

        public void setResImage(String resImage) {
            this.resImage = resImage;
        }

        public String getResOpinion() {
            return resOpinion;
        }

        public void setResOpinion(String resOpinion) {
            this.resOpinion = resOpinion;
        }

        public String getTaskTheme() {
            return taskTheme;
        }

        public void setTaskTheme(String taskTheme) {
            this.taskTheme = taskTheme;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ReceiveUserInfoListBean> getReceiveUserInfoList() {
            return receiveUserInfoList;
        }

        public void setReceiveUserInfoList(List<ReceiveUserInfoListBean> receiveUserInfoList) {
            this.receiveUserInfoList = receiveUserInfoList;
        }

        public int getForwardLevel() {
            return forwardLevel;
        }

        public void setForwardLevel(int forwardLevel) {
            this.forwardLevel = forwardLevel;
        }

        public String getForwardMsg() {
            return forwardMsg;
        }

        public void setForwardMsg(String forwardMsg) {
            this.forwardMsg = forwardMsg;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public List<TaskIssueBean> getTaskReceiveList() {
            return taskReceiveList;
        }

        public void setTaskReceiveList(List<TaskIssueBean> taskReceiveList) {
            this.taskReceiveList = taskReceiveList;
        }

        public String getReceiveUserName() {
            return receiveUserName;
        }

        public void setReceiveUserName(String receiveUserName) {
            this.receiveUserName = receiveUserName;
        }

        public String getFeedBack() {
            return feedBack;
        }

        public void setFeedBack(String feedBack) {
            this.feedBack = feedBack;
        }

        public String getFeedBackImage() {
            return feedBackImage;
        }

        public void setFeedBackImage(String feedBackImage) {
            this.feedBackImage = feedBackImage;
        }

        public int[] getContainUserIdList() {
            return containUserIdList;
        }

        public void setContainUserIdList(int[] containUserIdList) {
            this.containUserIdList = containUserIdList;
        }

        public int getIsForward() {
            return isForward;
        }

        public void setIsForward(int isForward) {
            this.isForward = isForward;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Implements Serializable like its enclosing classes, so a non-empty receiveUserInfoList
         * does not block Java serialization of the task that holds it.
         */
        public static class ReceiveUserInfoListBean implements Serializable {

            /**
             * id is a long and userOrgId is an int, the same types CorrectMemberBean uses for
             * those two fields.
             */
            private long id;
            private String uuid;
            private String avatar;
            private String name;
            private int userOrgId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUserOrgId() {
                return userOrgId;
            }

            public void setUserOrgId(int userOrgId) {
                this.userOrgId = userOrgId;
            }
        }
    }
}
