package com.garrolor.safe.mvp.model.bean;

public class PointPostBean {

    private int post;

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
