/*
 * Groups a list of PointsTest entries under a tid and a name, as a serializable mutable holder.
 * setPoints keeps the caller's list by reference, so later changes to that list show up through
 * getPoints.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class MysearchOhtehrPointBean implements Serializable {
    private String tid;
    private String name;
    private List<PointsTest> points;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PointsTest> getPoints() {
        return points;
    }

    public void setPoints(List<PointsTest> points) {
        this.points = points;
    }

    /**
     * This nested PointsTest is a different type from SearchCheckPointBean.PointsTest, which adds
     * wid and wname; code must import or qualify the one it means.
     */
    public static class PointsTest implements Serializable {
        private long pid;
        private String pname;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
