/*
 * Pairs a type string with a list of DetalBean entries, each a long value and a name; setData
 * keeps the given list itself, so later changes to that list show through getData.
 */
package com.garrolor.safe.wisdom.site;

import java.util.ArrayList;

public class projectBean11 {

    private ArrayList<projectBean11.DetalBean> data;
    private String type;

    public ArrayList<projectBean11.DetalBean> getData() {
        return data;
    }

    public void setData(ArrayList<projectBean11.DetalBean> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so entries are built without an outer instance; the empty constructor leaves value 0
     * and name null.
     */
    public static class DetalBean {

        private long value;
        private String name;

        public DetalBean() {
        }

        public DetalBean(long value, String name) {
            this.value = value;
            this.name = name;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
