/*
 * Holds a note string and a canEdit value kept as an int rather than a boolean, so readers test it
 * against numbers.
 */
package com.garrolor.safe.mvp.model.bean;

public class RecordNoteBean {

    private String note;
    private int canEdit;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }
}
