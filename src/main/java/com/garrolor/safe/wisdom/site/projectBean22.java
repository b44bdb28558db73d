/*
 * Pairs a type string with a list of DetssBean entries, each a long value and a name; the list
 * passed to setData is stored as that same object and returned by getData.
 */
package com.garrolor.safe.wisdom.site;

import java.util.ArrayList;

public class projectBean22 {

    private ArrayList<projectBean22.DetssBean> data;
    private String type;

    public ArrayList<projectBean22.DetssBean> getData() {
        return data;
    }

    public void setData(ArrayList<projectBean22.DetssBean> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so entries need no outer instance; built without arguments, an entry has value 0 and
     * name null.
     */
    public static class DetssBean {

        private long value;
        private String name;

        public DetssBean() {
        }

        public DetssBean(long value, String name) {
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
