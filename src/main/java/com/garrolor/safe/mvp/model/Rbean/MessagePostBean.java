/*
 * Request body for a paged query. currentPage and pageSize select the page, and whereMap carries
 * the filter, here a single remindType.
 */
package com.garrolor.safe.mvp.model.Rbean;

public class MessagePostBean {

    private int currentPage;
    private int pageSize;
    private MessagePostBean.WhereMapBean whereMap;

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

    public MessagePostBean.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(MessagePostBean.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    /**
     * Filter nested under whereMap. The no-argument constructor leaves remindType at 0, the int
     * default, while the other constructor sets it in one step.
     */
    public static class WhereMapBean {

        private int remindType;

        public WhereMapBean() {
        }

        public WhereMapBean(int remindType) {
            this.remindType = remindType;
        }

        public int getRemindType() {
            return remindType;
        }

        public void setRemindType(int remindType) {
            this.remindType = remindType;
        }
    }
}
