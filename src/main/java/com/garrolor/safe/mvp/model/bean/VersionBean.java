/*
 * Wraps a single nested data object that holds a version string, an int isForce, update text and a
 * url; callers reach these values through getData(), which is null until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class VersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * version is text, so a string comparison puts "1.10" before "1.9".
         */
        private String version;
        /**
         * isForce is an int, not a boolean, so callers compare it to a number, and an absent value
         * reads 0.
         */
        private int isForce;
        private String updateText;
        private String url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public String getUpdateText() {
            return updateText;
        }

        public void setUpdateText(String updateText) {
            this.updateText = updateText;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
