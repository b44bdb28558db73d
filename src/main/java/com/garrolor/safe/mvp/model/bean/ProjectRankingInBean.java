/*
 * Carries paging values and a nested WhereMapBean whose only filter is an int resultId, the same
 * type as PointSortBean's resultId, so a value read from a sorted entry can be set here unchanged.
 */
package com.garrolor.safe.mvp.model.bean;

public class ProjectRankingInBean {

    private int currentPage;
    private int pageSize;
    /**
     * Null until setWhereMap is called, so readers of getWhereMap must handle null.
     */
    private ProjectRankingInBean.WhereMapBean whereMap;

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

    public ProjectRankingInBean.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(ProjectRankingInBean.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public static class WhereMapBean {

        private int resultId;

        public int getResultId() {
            return resultId;
        }

        public void setResultId(int resultId) {
            this.resultId = resultId;
        }
    }
}
