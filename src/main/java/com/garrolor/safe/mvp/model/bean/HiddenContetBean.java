/*
 * Wraps a list of DataBean records under data, each with a numeric id, a uuid, a name, a severity
 * grade, standard text, an isleaf number, two type names and a checked flag. The outer object only
 * holds the list, and getData returns null while no list has been set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class HiddenContetBean {

    private List<HiddenContetBean.DataBean> data;

    public List<HiddenContetBean.DataBean> getData() {
        return data;
    }

    public void setData(List<HiddenContetBean.DataBean> data) {
        this.data = data;
    }

    /**
     * One record; its int fields default to 0 and checked to false, so a missing value cannot be
     * told apart from a real zero or false.
     */
    public static class DataBean {

        private int id;
        private String uuid;
        private String name;
        private int severityGrade;
        private String standard;
        /**
         * An int rather than a boolean, so any whole number is accepted and no range is enforced
         * here.
         */
        private int isleaf;
        private String typeChildName;
        private String hiddenTroubleTypeName;
        /**
         * The only boolean field; setChecked changes it in place, so every holder of the same
         * DataBean instance sees the new value.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeverityGrade() {
            return severityGrade;
        }

        public void setSeverityGrade(int severityGrade) {
            this.severityGrade = severityGrade;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public int getIsleaf() {
            return isleaf;
        }

        public void setIsleaf(int isleaf) {
            this.isleaf = isleaf;
        }

        public String getTypeChildName() {
            return typeChildName;
        }

        public void setTypeChildName(String typeChildName) {
            this.typeChildName = typeChildName;
        }

        public String getHiddenTroubleTypeName() {
            return hiddenTroubleTypeName;
        }

        public void setHiddenTroubleTypeName(String hiddenTroubleTypeName) {
            this.hiddenTroubleTypeName = hiddenTroubleTypeName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
