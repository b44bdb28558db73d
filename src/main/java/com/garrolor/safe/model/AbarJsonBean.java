/*
 * Holds violation rectification statistics: a total violation count, counts of newly added,
 * overdue and completed rectifications, and three rates. Every value is stored exactly as set. No
 * rate is derived from the counts here, so nothing keeps them consistent with each other. The
 * class implements Serializable, so an instance can pass whole through Java serialization.
 */
package com.garrolor.safe.model;

import java.io.Serializable;

public class AbarJsonBean implements  Serializable {
    private  int abarnum;//总计违章
    private  int num;//违章整改(当日新曾)
    private  int overduenum;//逾期整改
    private  int overnum;//完成整改
    /**
     * The three rates are plain doubles set independently of the counts. Whether a caller stores a
     * fraction such as 0.25 or a percentage such as 25.0 is decided by that caller, not by this
     * class.
     */
    private  double wanchengRate;//完成率
    private  double yuqiRate;//逾期率
    private  double zhenggaiRate;//当日新增整改率

       public  int getAbarnum() {
        return abarnum;
    }
    public  void setAbarnum(int abarnum) {
        this.abarnum = abarnum;
    }
    public  int getNum() {
        return num;
    }
    public  void setNum(int num) {
        this.num = num;
    }
    public  int getOverduenum() {
        return overduenum;
    }
    public  void setOverduenum(int overduenum) {
        this.overduenum = overduenum;
    }
    public  int getOvernum() {
        return overnum;
    }
    public  void setOvernum(int overnum) {
        this.overnum = overnum;
    }
    public  double getWanchengRate() {
        return wanchengRate;
    }
    public  void setWanchengRate(double wanchengRate) {
        this.wanchengRate = wanchengRate;
    }
    public  double getYuqiRate() {
        return yuqiRate;
    }
    public  void setYuqiRate(double yuqiRate) {
        this.yuqiRate = yuqiRate;
    }
    public  double getZhenggaiRate() {
        return zhenggaiRate;
    }
    public  void setZhenggaiRate(double zhenggaiRate) {
        this.zhenggaiRate = zhenggaiRate;
    }

    @Override
    public String toString() {
        // The output is labelled AbarBean rather than AbarJsonBean, so a search of logs for this
        // object should look for that label.
        return "AbarBean{" +
                "abarnum=" + abarnum +
                ", num=" + num +
                ", overduenum=" + overduenum +
                ", overnum=" + overnum +
                ", wanchengRate=" + wanchengRate +
                ", yuqiRate=" + yuqiRate +
                ", zhenggaiRate=" + zhenggaiRate +
                '}';
    }

}
