/*
 * One entry of the list that meetingGetFiles parses: a conference name and a numeric id.
 */
package com.garrolor.safe.hjt.mvp.model.bean;

public class MeetingFilesBean {

    private String confName;
    /**
     * An int, so it reads 0 when the entry has no id.
     */
    private int id;

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
