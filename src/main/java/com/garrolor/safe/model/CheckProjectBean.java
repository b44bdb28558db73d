/*
 * Holds a list of SonBean entries, each an id and a name; both classes are Serializable, so the
 * list can be put into an Intent or Bundle.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class CheckProjectBean implements Serializable {
    private List<SonBean> son;

    public List<SonBean> getSon() {
        return son;
    }

    public void setSon(List<SonBean> son) {
        this.son = son;
    }

    /**
     * A static nested class, so it can be created without an outer CheckProjectBean.
     */
    public static class SonBean implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
