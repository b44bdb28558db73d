/*
 * Holds a part's hyphen-joined pid and name plus a list of WbssTest entries, and derives first-
 * and second-level pieces from the two strings on every call. Nothing is cached: each derived
 * getter splits the current pid or name again, so setPid and setName must run before those getters
 * or the split throws NullPointerException on a null string.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class SearchPartBean implements Serializable{

    private String pid;
    private String name;
    private List<WbssTest> wbss;

    public String getWbsone(){
        String wbsone="";
        // split drops trailing empty strings, so a pid of "-" yields a zero-length array and the
        // guard below returns "" instead of indexing past the end.
        String[] pids = pid.split("-");
        if(pids.length>=1){
            wbsone=pids[0];
        }
        return wbsone;
    }

    public String getWbsonename(){
        String wbsonename="";
        String[] names=name.split("-");
        if(names.length>=1){
            wbsonename=names[0];
        }
        return wbsonename;
    }

    public String getWbstwo(){
        String wbstwo="";
        String[] pids=pid.split("-");
        // Only a pid of exactly two parts has a second level: "12-34" gives "34", while "12" and
        // "12-34-56" both give "".
        if(pids.length==2){
            wbstwo=pids[1];
        }
        return wbstwo;
    }
    public String getWbstowname(){
        String wbstowname="";
        String[] names=name.split("-");
        if(names.length>=1){
            // Unlike getWbstwo, a one-part name falls back to itself: "Tower" gives "Tower",
            // "Tower-Floor3" gives "Floor3", and "Tower-Floor3-Room" still gives "Floor3".
            if(names.length==1){
                wbstowname=names[0];
            }else{
                wbstowname=names[1];
            }
        }
        return wbstowname;
    }


    /**
     * Serializable like its owner, so a SearchPartBean's wbss list can be serialized along with
     * it.
     */
    public static class WbssTest implements Serializable{
        private long wid;
        private String wname;

        public long getWid() {
            return wid;
        }

        public void setWid(long wid) {
            this.wid = wid;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WbssTest> getWbss() {
        return wbss;
    }

    public void setWbss(List<WbssTest> wbss) {
        this.wbss = wbss;
    }
}
