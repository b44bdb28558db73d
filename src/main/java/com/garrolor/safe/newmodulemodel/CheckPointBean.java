/*
 * Serializable data holder for one check-point entry. It holds an id, name, priority level,
 * standard, uuid and leaf flag, plus group ids, a legal basis, code, level, frequency, type,
 * project id and several times. Like the other beans in this package, the getters and setters copy
 * values in and out without checks, and toString lists the fields in a readable form.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

/**
 * 安全检查列表
 */

public class CheckPointBean implements Serializable {

    /**
     * These six fields describe the entry itself. The block below holds the grouping, project and
     * timing data.
     */
    private long id;
    /**
     * Stored as an int, not a boolean. Any value the setter receives is kept as given.
     */
    private int isleaf;
    private String name;
    private String prioritylevel;
    /**
     * May stay null when it is never set, so callers must handle a missing standard.
     */
    private String standard;
    /**
     * A String identifier kept alongside the numeric id. The two are set independently and nothing
     * here keeps them in step.
     */
    private String uuid;

    private long buygroupid;
    /**
     * Another free-text field that defaults to null.
     */
    private String baselaw;
    private String code;
    private long controllerlevel;
    /**
     * The time fields are longs that default to 0 when never set.
     */
    private long createtime;
    private long frequency;
    private long groupid;
    private long projectid;
    private long rctificationtime;
    private long type;
    private long updatetime;

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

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

    public String getPrioritylevel() {
        return prioritylevel;
    }

    public void setPrioritylevel(String prioritylevel) {
        this.prioritylevel = prioritylevel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsleaf() {
        return isleaf;
    }

    public void setIsleaf(int isleaf) {
        this.isleaf = isleaf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaselaw() {
        return baselaw;
    }

    public void setBaselaw(String baselaw) {
        this.baselaw = baselaw;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Strings are printed in single quotes, so a null name shows as name='null'.
     */
    @Override
    public String toString() {
        return "CheckPointBean{" +
                "id=" + id +
                ", isleaf=" + isleaf +
                ", name='" + name + '\'' +
                ", prioritylevel='" + prioritylevel + '\'' +
                ", baselaw='" + baselaw + '\'' +
                ", buygroupid=" + buygroupid +
                ", code='" + code + '\'' +
                ", controllerlevel=" + controllerlevel +
                ", createtime=" + createtime +
                ", frequency=" + frequency +
                ", groupid=" + groupid +
                ", projectid=" + projectid +
                ", rctificationtime=" + rctificationtime +
                ", type=" + type +
                ", updatetime=" + updatetime +
                '}';
    }
}
