/*
 * Pairs a long id with an int state code; both are primitives, so a new bean reads 0 for each
 * until set.
 */
package com.garrolor.safe.mvp.model.bean;

/**
 * Description: 隐患状态模型
 */
public class DangerStateBean {

    private long dangerid;
    private int dangerstate;

    public long getDangerid() {
        return dangerid;
    }

    public void setDangerid(long dangerid) {
        this.dangerid = dangerid;
    }

    public int getDangerstate() {
        return dangerstate;
    }

    public void setDangerstate(int dangerstate) {
        this.dangerstate = dangerstate;
    }
}
