/*
 * Holds a plan's name and content strings plus a list of attached files, each described by the
 * nested FileInfoBean's name and path.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class DeviceDismantlingPlanBean {

    private String name;
    private String content;
    /**
     * Null until set; the getter returns the stored list itself, so adding to it changes this
     * object.
     */
    private List<FileInfoBean> fileInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FileInfoBean> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<FileInfoBean> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public static class FileInfoBean {

        private String name;
        /**
         * The path is stored as an unparsed String, and the class does not check that it points
         * anywhere.
         */
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
