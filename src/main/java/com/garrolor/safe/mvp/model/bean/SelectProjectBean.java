/*
 * Holds two selectable lists, area entries and enterprise entries, where each enterprise nests its
 * own ChildrenBean list. Every level carries a checked flag alongside a name and an int id, so
 * selection state is stored in the objects themselves, and nothing here keeps an enterprise's
 * checked value in step with its children. All four types implement Serializable, so the whole
 * tree can be serialized together, provided the list implementations used are serializable too.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class SelectProjectBean implements Serializable {

    /**
     * Both lists are null until set and returned without copying, so a checked flag changed
     * through a getter is visible to every holder of this bean.
     */
    private List<EnterpriseBean> enterprise;
    private List<AreaBean> area;

    public List<EnterpriseBean> getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(List<EnterpriseBean> enterprise) {
        this.enterprise = enterprise;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public static class AreaBean implements Serializable {

        private String name;
        private boolean checked;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class EnterpriseBean implements Serializable {

        private String shortName;
        private boolean checked;
        private int id;
        /**
         * ChildrenBean is a separate class from AreaBean although both hold a name, an id and a
         * checked flag; here the name field is shortName.
         */
        private List<ChildrenBean> children;

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {

            private String shortName;
            private int id;
            private boolean checked;

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
