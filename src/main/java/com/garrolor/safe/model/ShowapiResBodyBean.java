/*
 * Pairs two temperature beans, f1 and now, behind plain getters and setters; each stays null until
 * its setter is called.
 */
package com.garrolor.safe.model;

public class ShowapiResBodyBean {

    private TemperatureBean f1;
    private NowTemperatureBean now;

    public TemperatureBean getF1() {
        return f1;
    }

    public void setF1(TemperatureBean f1) {
        this.f1 = f1;
    }

    public NowTemperatureBean getNow() {
        return now;
    }

    public void setNow(NowTemperatureBean now) {
        this.now = now;
    }

}
