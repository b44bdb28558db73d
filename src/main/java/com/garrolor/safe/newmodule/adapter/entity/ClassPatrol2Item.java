/*
 * Holds one child row of a two-level checklist, the item type that ClassPatrolItem declares as its
 * sub-item. The type implements MultiItemEntity, so the library's multi-type adapter picks the row
 * layout from getItemType. It is also Serializable, so a row can be put into an Intent or Bundle.
 * It is a plain holder with no checks; every field has a getter and a setter.
 */
package com.garrolor.safe.newmodule.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ClassPatrol2Item implements MultiItemEntity, Serializable {
    private String id;
    private String pid;
    private int mark;
    private String standard;
    private String operationPartName;
    private String content;
    /**
     * The result is an int, separate from the qualified flag. Nothing here keeps the two in step.
     */
    private int patrolResult;
    private boolean qualified;
    private String desc;
    /**
     * The expand flag is only read and written through isExpand and setExpand.
     */
    private boolean expand;
    /**
     * This stays 0 until setItemType is called, so a row that is never set uses whatever layout
     * the adapter registers for type 0.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getOperationPartName() {
        return operationPartName;
    }

    public void setOperationPartName(String operationPartName) {
        this.operationPartName = operationPartName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPatrolResult() {
        return patrolResult;
    }

    public void setPatrolResult(int patrolResult) {
        this.patrolResult = patrolResult;
    }

    public boolean isQualified() {
        return qualified;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
