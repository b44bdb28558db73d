/*
 * A serializable holder for five lists of AppRulesBean named apprules2 through apprules6. Each has
 * a plain getter and setter that store and return the same list reference.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页规章制度集合实体类
 */
public class HomeRulesBean implements Serializable{
    /**
     * Numbering starts at 2, so there is no apprules1 field. Each list stays null until its setter
     * runs.
     */
    private List<AppRulesBean> apprules2;

    public List<AppRulesBean> getApprules2() {
        return apprules2;
    }

    public void setApprules2(List<AppRulesBean> apprules2) {
        this.apprules2 = apprules2;
    }

    public List<AppRulesBean> getApprules3() {
        return apprules3;
    }

    public void setApprules3(List<AppRulesBean> apprules3) {
        this.apprules3 = apprules3;
    }

    public List<AppRulesBean> getApprules4() {
        return apprules4;
    }

    public void setApprules4(List<AppRulesBean> apprules4) {
        this.apprules4 = apprules4;
    }

    public List<AppRulesBean> getApprules5() {
        return apprules5;
    }

    public void setApprules5(List<AppRulesBean> apprules5) {
        this.apprules5 = apprules5;
    }

    public List<AppRulesBean> getApprules6() {
        return apprules6;
    }

    public void setApprules6(List<AppRulesBean> apprules6) {
        this.apprules6 = apprules6;
    }

    /**
     * Declared after the accessors; field order has no effect on the getters and setters above.
     */
    private List<AppRulesBean>apprules3;
    private List<AppRulesBean>apprules4;
    private List<AppRulesBean>apprules5;
    private List<AppRulesBean>
     apprules6;

}
