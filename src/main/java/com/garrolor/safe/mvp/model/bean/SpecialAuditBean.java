/*
 * Holds a named group with a list of DetailsBean rows; each row carries a name, a checkpointname,
 * a long createtime, int level and state, a long dangerid and a checkscore kept as a string. Both
 * classes implement Serializable, so a group and its rows can be serialized together.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialAuditBean implements Serializable {

    private String name;
    /**
     * Null until set and returned without copying, so changes made through getDetails alter this
     * bean.
     */
    private List<DetailsBean> details;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {

        private String name;
        private String checkpointname;
        private long createtime;
        private int level;
        private int state;
        /**
         * dangerid is a long while level and state are ints, and all three start at 0, so an unset
         * row reads as 0 in each.
         */
        private long dangerid;
        /**
         * checkscore is a string, so sorting or summing scores needs parsing first.
         */
        private String checkscore;

        public long getDangerid() {
            return dangerid;
        }

        public void setDangerid(long dangerid) {
            this.dangerid = dangerid;
        }

        public String getCheckscore() {
            return checkscore;
        }

        public void setCheckscore(String checkscore) {
            this.checkscore = checkscore;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCheckpointname() {
            return checkpointname;
        }

        public void setCheckpointname(String checkpointname) {
            this.checkpointname = checkpointname;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
