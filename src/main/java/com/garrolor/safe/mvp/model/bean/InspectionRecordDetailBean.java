/*
 * Serves only as an enclosing name for ResultObjectBean, which holds one detail entry: a
 * description, a testing time, a graffitiImg string and a testing status.
 */
package com.garrolor.safe.mvp.model.bean;

public class InspectionRecordDetailBean {

    public static class ResultObjectBean {

        private String hiddenDescription;
        /**
         * A long holding a raw number; any unit or formatting is left to the caller, and a missing
         * value reads 0.
         */
        private long testingTime;
        private String graffitiImg;
        /**
         * An int with no range check that reads 0 when unset.
         */
        private int testingStatus;

        public String getHiddenDescription() {
            return hiddenDescription;
        }

        public void setHiddenDescription(String hiddenDescription) {
            this.hiddenDescription = hiddenDescription;
        }

        public long getTestingTime() {
            return testingTime;
        }

        public void setTestingTime(long testingTime) {
            this.testingTime = testingTime;
        }

        public String getGraffitiImg() {
            return graffitiImg;
        }

        public void setGraffitiImg(String graffitiImg) {
            this.graffitiImg = graffitiImg;
        }

        public int getTestingStatus() {
            return testingStatus;
        }

        public void setTestingStatus(int testingStatus) {
            this.testingStatus = testingStatus;
        }
    }
}
