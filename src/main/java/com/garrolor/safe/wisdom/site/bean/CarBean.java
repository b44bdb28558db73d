package com.garrolor.safe.wisdom.site.bean;

/**
 * A vehicle passing the site gate: driver, plate, entry and exit time, and state (1 = left the
 * site, 0 = still on site, with "0" as exit time).
 */
public class CarBean {

    private String name;
    private String carno;
    private String intime;
    private String outtime;
    private int state;

    public CarBean() {
    }

    public CarBean(String name, String carno, String intime, String outtime, int state) {
        this.name = name;
        this.carno = carno;
        this.intime = intime;
        this.outtime = outtime;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getOuttime() {
        return outtime;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
