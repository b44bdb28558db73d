/*
 * Bundles the paging values currentPage and pageSize with a nested WhereMapBean that carries a
 * long planId and an int type, so a caller fills both levels and passes one object.
 */
package com.garrolor.safe.mvp.model.bean;

public class Point_ScoreBean {

    private int currentPage;
    private int pageSize;
    /**
     * Stays null until setWhereMap is called, and the getter hands back this same instance, so
     * edits made through it show up here.
     */
    private Point_ScoreBean.WhereMapBean whereMap;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Point_ScoreBean.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(Point_ScoreBean.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public static class WhereMapBean {

        private long planId;
        private int type;

        public long getPlanId() {
            return planId;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
