/*
 * Pairs a name and an int id with a checked flag that starts false; the flag is plain state that
 * any holder can change through setChecked.
 */
package com.garrolor.safe.mvp.model.bean;

public class TeamTrainBean {

    private String name;
    private boolean checked;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
