/*
 * Holds run and result record text, plus a list of attached files in which each entry carries only
 * a String id.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class DeviceRuningLogBean {

    private String runRecord;
    private String resultRecord;
    /**
     * Null until set; unlike DeviceDismantlingPlanBean's file entries, these entries carry an id
     * but no name or path.
     */
    private List<DeviceRuningLogBean.FileInfoBean> fileInfo;

    public String getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(String runRecord) {
        this.runRecord = runRecord;
    }

    public String getResultRecord() {
        return resultRecord;
    }

    public void setResultRecord(String resultRecord) {
        this.resultRecord = resultRecord;
    }

    public List<DeviceRuningLogBean.FileInfoBean> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<DeviceRuningLogBean.FileInfoBean> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public static class FileInfoBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
