/*
 * Holds project score rankings in three lists, champion, honour and strive, whose elements each
 * carry month-keyed lists of the nested UnitBean rows. Champion entries hold only a last-month
 * list, while honour and strive share one type with both a last-month and a this-month list. Every
 * nested type implements Serializable, which Java serialization needs for the whole object graph
 * to be written.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class ProjectIntegralBean implements Serializable {
    private List<ChampionBean> champion;
    private List<HonourStriveBean> honour;
    private List<HonourStriveBean> strive;

    public List<ChampionBean> getChampion() {
        return champion;
    }

    public void setChampion(List<ChampionBean> champion) {
        this.champion = champion;
    }

    public List<HonourStriveBean> getHonour() {
        return honour;
    }

    public void setHonour(List<HonourStriveBean> honour) {
        this.honour = honour;
    }

    public List<HonourStriveBean> getStrive() {
        return strive;
    }

    public void setStrive(List<HonourStriveBean> strive) {
        this.strive = strive;
    }

    /**
     * Only lastMonth is present, so this type offers no current-month list.
     */
    public static class ChampionBean implements Serializable {
        private List<UnitBean> lastMonth;

        public List<UnitBean> getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(List<UnitBean> lastMonth) {
            this.lastMonth = lastMonth;
        }
    }

    /**
     * Shared by honour and strive, so a change to this type affects both lists.
     */
    public static class HonourStriveBean implements Serializable {
        private List<UnitBean> lastMonth;
        private List<UnitBean> thisMonth;

        public List<UnitBean> getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(List<UnitBean> lastMonth) {
            this.lastMonth = lastMonth;
        }

        public List<UnitBean> getThisMonth() {
            return thisMonth;
        }

        public void setThisMonth(List<UnitBean> thisMonth) {
            this.thisMonth = thisMonth;
        }
    }

    /**
     * A different class from ModifyUnitBean.UnitBean despite the same simple name, so a file that
     * uses both must qualify one of them.
     */
    public static class UnitBean implements Serializable {
        /**
         * averageScore : 88
         * num : 23
         * projectid : 1000122629
         * projectname : TEST Y节4
         * score : 8.3
         */

        private String averageScore;
        /**
         * ranking does not appear in the sample above; like averageScore it is a String, while
         * score is a double and num an int.
         */
        private String ranking;
        private int num;
        private long projectid;
        private String projectname;
        private double score;

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getProjectid() {
            return projectid;
        }

        public void setProjectid(long projectid) {
            this.projectid = projectid;
        }

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

    }
}
