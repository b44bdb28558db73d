/*
 * Holds a paged query: currentPage and pageSize ints plus a nested whereMap holding a projectId,
 * an int type and a uuid.
 */
package com.garrolor.safe.mvp.model.bean;

public class VisualBeanuInput {

    /**
     * Both paging ints read 0 when not set, so a caller that forgets them sends page 0 with size
     * 0; whether pages count from 0 or 1 is not fixed here.
     */
    private int currentPage;
    private int pageSize;
    /**
     * whereMap is null until set, and once created its ints read 0 and its uuid reads null until
     * set.
     */
    private VisualBeanuInput.WhereMapBean whereMap;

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

    public VisualBeanuInput.WhereMapBean getWhereMap() {
        return whereMap;
    }

    public void setWhereMap(VisualBeanuInput.WhereMapBean whereMap) {
        this.whereMap = whereMap;
    }

    public static class WhereMapBean {

        private int projectId;
        private int type;
        private String uuid;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
