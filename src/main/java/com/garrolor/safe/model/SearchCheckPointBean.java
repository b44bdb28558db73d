/*
 * Serializable holder for one check-point group: a name, two id/name pairs for point types
 * (pointtypeid/pointtypename and pointtypeone/pointtypeonename) and a list of nested PointsTest
 * entries. setPoints keeps the caller's list by reference, so changes made to that list after the
 * call show through getPoints.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class SearchCheckPointBean implements Serializable {
    private String name;
    /**
     * pointtypeid and pointtypename are stored separately; nothing here keeps a name matched to
     * its id, so callers must set them together.
     */
    private String pointtypeid;
    private String pointtypename;
    private String pointtypeone;
    private String pointtypeonename;
    private List<PointsTest> points;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPointtypeid() {
        return pointtypeid;
    }

    public void setPointtypeid(String pointtypeid) {
        this.pointtypeid = pointtypeid;
    }

    public String getPointtypename() {
        return pointtypename;
    }

    public void setPointtypename(String pointtypename) {
        this.pointtypename = pointtypename;
    }

    public String getPointtypeone() {
        return pointtypeone;
    }

    public void setPointtypeone(String pointtypeone) {
        this.pointtypeone = pointtypeone;
    }

    public String getPointtypeonename() {
        return pointtypeonename;
    }

    public void setPointtypeonename(String pointtypeonename) {
        this.pointtypeonename = pointtypeonename;
    }

    public List<PointsTest> getPoints() {
        return points;
    }

    public void setPoints(List<PointsTest> points) {
        this.points = points;
    }

    /**
     * This PointsTest differs from MysearchOhtehrPointBean.PointsTest by its wid and wname fields;
     * both share the simple name, so the import decides which one a caller gets.
     */
    public static class PointsTest implements Serializable {
        /**
         * pid is a long that reads 0 when unset, while wid is a String that reads null.
         */
        private long pid;
        private String pname;
        private String wid;
        private String wname;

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

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getWname() {
            return wname;
        }

        public void setWname(String wname) {
            this.wname = wname;
        }
    }
}
