/*
 * Holds one project team entry for Recy_MyEngineer_Adapter: an id, a name and a workstate code.
 */
package com.garrolor.safe.newmodulemodel;

public class EngineerBean {
    private long id;
    private String name;
    /**
     * The adapter labels 1 to 5. Any other value, including the default 0, shows an empty label.
     */
    private int workstate;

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

    public int getWorkstate() {
        return workstate;
    }

    public void setWorkstate(int workstate) {
        this.workstate = workstate;
    }
}
