/*
 * Serializable data holder for one check-point record. It holds a code, name, priority and level,
 * group and project ids, a frequency, a type, and creation, rectification and update times. The
 * getters and setters read and write the fields with no checks, and toString prints every field.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

/**
 * 安全检查列表
 */

public class CheckPointAddBean implements Serializable {

    /**
     * Numeric fields that are never set stay 0, and String fields stay null.
     */
    private long buygroupid;
    private String code;
    private long controllerlevel;
    private long createtime;
    private long frequency;
    private long groupid;
    private long id;
    private String name;
    /**
     * Held as a String, whereas controllerlevel is a long, so the two cannot be compared
     * numerically without conversion.
     */
    private String prioritylevel;
    private long projectid;
    /**
     * The spelling of this field and its accessors is part of the property name, so it must not be
     * changed on its own.
     */
    private long rctificationtime;
    private long type;
    private long updatetime;

    public long getBuygroupid() {
        return buygroupid;
    }

    public void setBuygroupid(long buygroupid) {
        this.buygroupid = buygroupid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getControllerlevel() {
        return controllerlevel;
    }

    public void setControllerlevel(long controllerlevel) {
        this.controllerlevel = controllerlevel;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getFrequency() {
        return frequency;
    }

    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(String prioritylevel) {
        this.prioritylevel = prioritylevel;
    }

    public long getProjectid() {
        return projectid;
    }

    public void setProjectid(long projectid) {
        this.projectid = projectid;
    }

    public long getRctificationtime() {
        return rctificationtime;
    }

    public void setRctificationtime(long rctificationtime) {
        this.rctificationtime = rctificationtime;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * String fields are printed inside single quotes, so an unset code appears as code='null' and
     * an unset number as 0.
     */
    @Override
    public String toString() {
        // Prints fields in declaration order, for example CheckPointAddBean{buygroupid=0,
        // code='null', ...} for a freshly constructed object.
        return "CheckPointAddBean{" +
                "buygroupid=" + buygroupid +
                ", code='" + code + '\'' +
                ", controllerlevel=" + controllerlevel +
                ", createtime=" + createtime +
                ", frequency=" + frequency +
                ", groupid=" + groupid +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", prioritylevel='" + prioritylevel + '\'' +
                ", projectid=" + projectid +
                ", rctificationtime=" + rctificationtime +
                ", type=" + type +
                ", updatetime=" + updatetime +
                '}';
    }
}
