/*
 * Holds person counts inside a nested object, the same layout CardCountBean uses for cars. The
 * outer class has a single datasource field of type DatasourceBean. The inner class holds a
 * datasource string, a pins string, a usertoal total and two int counts, the same fields that
 * CardRecordCountBean keeps flat. Unset ints stay 0 and unset strings stay null.
 */
package com.garrolor.safe.wisdom.site.bean;

public class MemberCountBean {

    private DatasourceBean datasource;

    public DatasourceBean getDatasource() {
        return datasource;
    }

    public void setDatasource(DatasourceBean datasource) {
        this.datasource = datasource;
    }

    /**
     * Its getDatasource returns a String, while the outer getDatasource returns this object.
     */
    public static class DatasourceBean {
        private String datasource;
        private String pins;
        private int usertoal;
        private int findNowInUserNum;
        private int findNowOutUserNum;

        public String getDatasource() {
            return datasource;
        }

        public void setDatasource(String datasource) {
            this.datasource = datasource;
        }

        public int getFindNowInUserNum() {
            return findNowInUserNum;
        }

        public void setFindNowInUserNum(int findNowInUserNum) {
            this.findNowInUserNum = findNowInUserNum;
        }

        public int getFindNowOutUserNum() {
            return findNowOutUserNum;
        }

        public void setFindNowOutUserNum(int findNowOutUserNum) {
            this.findNowOutUserNum = findNowOutUserNum;
        }

        public String getPins() {
            return pins;
        }

        public void setPins(String pins) {
            this.pins = pins;
        }

        public int getUsertoal() {
            return usertoal;
        }

        public void setUsertoal(int usertoal) {
            this.usertoal = usertoal;
        }
    }
}
