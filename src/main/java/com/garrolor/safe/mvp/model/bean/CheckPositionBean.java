/*
 * Wraps a list of check positions. Each position has a type, name, uuid, numeric id, a quantity
 * with its unit, and an isLastNode flag. The list is null until set.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class CheckPositionBean {

    private List<CheckPositionBean.DataBean> data;

    public List<CheckPositionBean.DataBean> getData() {
        return data;
    }

    public void setData(List<CheckPositionBean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String proType;
        private String name;
        private String uuid;
        private int id;
        /**
         * The quantity is held as text rather than a number, so any arithmetic needs parsing
         * first. quantitiesUnit holds its unit.
         */
        private String quantities;
        private String quantitiesUnit;
        /**
         * An int flag rather than a boolean. It is 0 when not set, and no other value is checked
         * here.
         */
        private int isLastNode;

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuantities() {
            return quantities;
        }

        public void setQuantities(String quantities) {
            this.quantities = quantities;
        }

        public String getQuantitiesUnit() {
            return quantitiesUnit;
        }

        public void setQuantitiesUnit(String quantitiesUnit) {
            this.quantitiesUnit = quantitiesUnit;
        }

        public int getIsLastNode() {
            return isLastNode;
        }

        public void setIsLastNode(int isLastNode) {
            this.isLastNode = isLastNode;
        }
    }
}
