/*
 * Serves only as an enclosing name for DataBean, which pairs an operationPartId string with an
 * operationPart string; the outer class has no fields, so an instance of it carries no data.
 */
package com.garrolor.safe.mvp.model.bean;

public class GetFirstPositionBean {

    public static class DataBean {

        private String operationPartId;
        private String operationPart;

        public String getOperationPartId() {
            return operationPartId;
        }

        public void setOperationPartId(String operationPartId) {
            this.operationPartId = operationPartId;
        }

        public String getOperationPart() {
            return operationPart;
        }

        public void setOperationPart(String operationPart) {
            this.operationPart = operationPart;
        }
    }
}
