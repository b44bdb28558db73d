/*
 * Holds car counts inside one nested object. The outer class has only a datasource field of type
 * DatasourceBean. That inner class carries a datasource string, a carnos string and three int
 * counts. Unset ints stay 0 and unset strings stay null.
 */
package com.garrolor.safe.wisdom.site.bean;

public class CardCountBean {

    private DatasourceBean datasource;

    public DatasourceBean getDatasource() {
        return datasource;
    }

    public void setDatasource(DatasourceBean datasource) {
        this.datasource = datasource;
    }

    /**
     * Reached through the outer getDatasource. Its own getDatasource returns the string field, so
     * the two getters with the same name return different types.
     */
    public static class DatasourceBean {
        private String datasource;
        private String carnos;
        private int cartoal;
        private int findNowInCarNum;
        private int findNowOutCarNum;

        public String getDatasource() {
            return datasource;
        }

        public void setDatasource(String datasource) {
            this.datasource = datasource;
        }

        public String getCarnos() {
            return carnos;
        }

        public void setCarnos(String carnos) {
            this.carnos = carnos;
        }

        public int getCartoal() {
            return cartoal;
        }

        public void setCartoal(int cartoal) {
            this.cartoal = cartoal;
        }

        public int getFindNowInCarNum() {
            return findNowInCarNum;
        }

        public void setFindNowInCarNum(int findNowInCarNum) {
            this.findNowInCarNum = findNowInCarNum;
        }

        public int getFindNowOutCarNum() {
            return findNowOutCarNum;
        }

        public void setFindNowOutCarNum(int findNowOutCarNum) {
            this.findNowOutCarNum = findNowOutCarNum;
        }
    }
}
