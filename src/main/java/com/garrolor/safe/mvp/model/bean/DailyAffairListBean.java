/*
 * Collects the input for one daily-affair task: creator, theme, content, level, desired end date,
 * image links, project, task group and receiver ids. Every field is stored and returned exactly as
 * given, with no defaults or checks, so an unset value reads null. The class is Serializable.
 * toString prints every field except taskGroupId.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 日常事务填写详情
 */
public class DailyAffairListBean implements Serializable {
    private String createUserId;
    private String content;
    private String taskTheme;
    private String level;
    private String wishEndtime;//期望完成时间，yyyy-MM-dd格式
    private String image;//图片链接地址，多个使用逗号分隔
    private String projectId;//工程id
    /**
     * Receiver ids are boxed Long values, while createUserId and projectId are Strings; the list
     * may be null, and the setter keeps the caller's reference.
     */
    private List<Long> receiveUserIds;
    private String taskGroupId;

    public String getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaskTheme() {
        return taskTheme;
    }

    public void setTaskTheme(String taskTheme) {
        this.taskTheme = taskTheme;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWishEndtime() {
        return wishEndtime;
    }

    /**
     * No format check happens here, so text not in the documented date form is stored as is.
     */
    public void setWishEndtime(String wishEndtime) {
        this.wishEndtime = wishEndtime;
    }

    public String getImage() {
        return image;
    }

    /**
     * The comma-joined value stays one String, e.g. "a.jpg,b.jpg" is kept whole; splitting it into
     * separate links is left to callers.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<Long> getReceiveUserIds() {
        return receiveUserIds;
    }

    public void setReceiveUserIds(List<Long> receiveUserIds) {
        this.receiveUserIds = receiveUserIds;
    }

    @Override
    public String toString() {
        // taskGroupId is left out of this output, so two entries that differ only in task group
        // print identically.
        return "DailyAffairListBean{" +
                "createUserId='" + createUserId + '\'' +
                ", content='" + content + '\'' +
                ", taskTheme='" + taskTheme + '\'' +
                ", level='" + level + '\'' +
                ", wishEndtime='" + wishEndtime + '\'' +
                ", image='" + image + '\'' +
                ", projectId='" + projectId + '\'' +
                ", receiveUserIds=" + receiveUserIds +
                '}';
    }
}
