/*
 * Wraps a list of ResultObjectBean entries under resultObject, each with an attachment string, a
 * name and a long id.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class SpecialPrograTypeListBean {

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean {

        private String attachment;
        private String name;
        /**
         * id is a long here, unlike the int ids in PointSortBean and Points_ScoreBean, so casting
         * a value from here to int drops its high bits when it exceeds the int range.
         */
        private long id;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
