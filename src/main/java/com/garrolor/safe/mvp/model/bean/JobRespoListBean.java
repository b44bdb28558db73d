/*
 * Holds a paged list query: the current page, the page size, an order string and a nested
 * WhereMapBean of filters, each set and read through plain accessors. The javadoc sample shows the
 * expected shape with zero and placeholder values.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class JobRespoListBean {

    /**
     * currentPage : 0
     * orderSort : string
     * pageSize : 0
     * whereMap : {"postId":0,"postType":[0]}
     */

    private int currentPage;
    private String orderSort;
    private int pageSize;
    /**
     * Stays null until setWhereMap is called, so getWhereMap returns null for a query built
     * without filters.
     */
    private WhereMapBean whereMap;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public static class WhereMapBean {
        /**
         * postId : 0
         * postType : [0]
         */

        private int postId;
        private int projectId;
        /**
         * projectId does not appear in the sample above and reads 0 when unset. postType is stored
         * by reference, so later changes to the caller's list show through the getter.
         */
        private List<Integer> postType;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public List<Integer> getPostType() {
            return postType;
        }

        public void setPostType(List<Integer> postType) {
            this.postType = postType;
        }
    }
}
