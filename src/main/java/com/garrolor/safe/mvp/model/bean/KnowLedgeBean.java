/*
 * Holds resultObject, a list of entries each with a sourceFile, a postTitle and an updateTime; the
 * outer bean only stores and returns that list, which is null until set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class KnowLedgeBean {

    private List<KnowLedgeBean.ResultObjectBean> resultObject;

    public List<KnowLedgeBean.ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<KnowLedgeBean.ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String sourceFile;
        private String postTitle;
        /**
         * A long holding a raw number with no unit conversion here; it reads 0 when the field is
         * absent, which cannot be told apart from a real zero.
         */
        private long updateTime;

        public String getSourceFile() {
            return sourceFile;
        }

        public void setSourceFile(String sourceFile) {
            this.sourceFile = sourceFile;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public void setPostTitle(String postTitle) {
            this.postTitle = postTitle;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
