/*
 * Models a tree node that nests itself through a children list, each node carrying an int id, a
 * name, a checkPoint string, an int level and an int isLastNode marker.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class RiskJCBWBean {

    private int id;
    private String name;
    private String checkPoint;
    private int level;
    /**
     * Null until set, so a recursive walk must check for null before iterating; nothing here keeps
     * level or isLastNode consistent with the children actually held.
     */
    private List<RiskJCBWBean> children;
    private int isLastNode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(String checkPoint) {
        this.checkPoint = checkPoint;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<RiskJCBWBean> getChildren() {
        return children;
    }

    public void setChildren(List<RiskJCBWBean> children) {
        this.children = children;
    }

    public int getIsLastNode() {
        return isLastNode;
    }

    public void setIsLastNode(int isLastNode) {
        this.isLastNode = isLastNode;
    }
}
