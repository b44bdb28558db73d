/*
 * Holds one detail record: title, content, a long createtime and a file string. createtime reads 0
 * until set; the three strings read null.
 */
package com.garrolor.safe.model;

public class KnowledgeDetailBean {
    private String title;
    private String content;
    private long createtime;
    private String file;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
