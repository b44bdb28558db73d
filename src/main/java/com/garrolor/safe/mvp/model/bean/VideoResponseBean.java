/*
 * Carries a single videoPath string, null until set.
 */
package com.garrolor.safe.mvp.model.bean;

public class VideoResponseBean {

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
