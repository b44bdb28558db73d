/*
 * Holds one entry with a String id, an int level, text content, a user name, a long planDate, a
 * receiving organization name and a list of attached file records. Each file record keeps a name,
 * ext, file id and path as separate strings.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class TechnologyBean {

    private String id;
    /**
     * level reads 0 when unset; its meaning is left to the code that reads it.
     */
    private int level;
    private String content;
    private String userName;
    /**
     * planDate is a long, unlike the String dates in the sibling beans, so it reads 0 when absent
     * and must be converted from a number before display.
     */
    private long planDate;
    private String taskReceiverOrganizationName;
    /**
     * The list is stored by reference and is null until set, so loops over it must guard against
     * null.
     */
    private List<FileNameListBean> fileNameList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getPlanDate() {
        return planDate;
    }

    public void setPlanDate(long planDate) {
        this.planDate = planDate;
    }

    public String getTaskReceiverOrganizationName() {
        return taskReceiverOrganizationName;
    }

    public void setTaskReceiverOrganizationName(String taskReceiverOrganizationName) {
        this.taskReceiverOrganizationName = taskReceiverOrganizationName;
    }

    public List<FileNameListBean> getFileNameList() {
        return fileNameList;
    }

    public void setFileNameList(List<FileNameListBean> fileNameList) {
        this.fileNameList = fileNameList;
    }

    /**
     * Name and ext are held separately and never combined here, so building a full file name such
     * as "report" plus "pdf" is up to the caller.
     */
    public static class FileNameListBean {

        private String name;
        private String ext;
        private String fileId;
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
