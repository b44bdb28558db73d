/*
 * Carries three optional flags, voice, video and picture, plus an HTML string, each read and
 * written through plain accessors.
 */
package com.garrolor.safe.mvp.model.bean;

public class EventConditionBean {

    /**
     * These are Boolean wrappers, so each flag can be null as well as true or false; unboxing a
     * never-set flag into a boolean throws NullPointerException.
     */
    private Boolean  voice;
    private Boolean  video;
    private Boolean  picture;
    private String htmlStr;




    public Boolean getVoice() {
        return voice;
    }

    public void setVoice(Boolean voice) {
        this.voice = voice;
    }

    public Boolean getVideo() {
        return video;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }

    public Boolean getPicture() {
        return picture;
    }

    public void setPicture(Boolean picture) {
        this.picture = picture;
    }

    public String getHtmlStr() {
        return htmlStr;
    }

    public void setHtmlStr(String htmlStr) {
        this.htmlStr = htmlStr;
    }
}
