/*
 * Groups currentPage and pageSize with a whereMap holding the numbers projectId, typeId and
 * mustRead. All of these are ints, so unset ones read as 0, and whereMap stays null until set,
 * which leaves no filter object at all.
 */
package com.garrolor.safe.mvp.model.bean;

public class ListCommonBean {

    /**
     * No bounds are checked here; whether pages count from 0 or from 1 is up to whoever reads this
     * bean.
     */
    private int currentPage;
    private int pageSize;
    private ListCommonBean.WhereMapBean whereMap;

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

    public ListCommonBean.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(ListCommonBean.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public static class WhereMapBean {

        private int projectId;
        private int typeId;
        private int mustRead;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getMustRead() {
            return mustRead;
        }

        public void setMustRead(int mustRead) {
            this.mustRead = mustRead;
        }
    }
}
