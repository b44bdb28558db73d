/*
 * Pairs an int post value with a postName string; both start at their Java defaults, 0 and null.
 */
package com.garrolor.safe.mvp.model.bean;

public class PointPostBean {

    private int post;
    private String postName;

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }
}
