/*
 * Holds one comment: the writer's name, a headimages string, the text and a createtime number.
 * createtime is a long and reads 0 until set; the strings read null.
 */
package com.garrolor.safe.model;

public class CommentBean {
    private String username;
    private String headimages;
    private String content;
    private long createtime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimages() {
        return headimages;
    }

    public void setHeadimages(String headimages) {
        this.headimages = headimages;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
