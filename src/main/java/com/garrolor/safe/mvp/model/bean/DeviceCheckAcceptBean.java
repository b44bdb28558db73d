/*
 * Describes a two-level checklist. It holds a list of groups (ListBean, with id, type and name),
 * and each group holds a list of check items (ItemsBean, with id, name, type, checkType,
 * originCheckType and standard). Both lists start as empty ArrayLists, so a fresh instance can be
 * iterated without a null check. A setter can still replace either list with null.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckAcceptBean {

    /**
     * Starts empty, so getList() on a new object returns a usable list; setList stores whatever
     * reference it is given, including null.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Each group gets its own empty ArrayList at construction, so adding items to one group
         * never touches another.
         */
        private List<ItemsBean> items = new ArrayList<>();
        private String id;
        private String type;
        private String name;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Has the same six fields as DeviceItem2Bean, so values can be copied across one field at
         * a time; the two types are otherwise unrelated.
         */
        public static class ItemsBean {

            private String id;
            private String name;
            private String type;
            /**
             * checkType and originCheckType are separate ints, and the class never copies one into
             * the other, so code that changes checkType must decide for itself whether
             * originCheckType changes too.
             */
            private int checkType;
            private int originCheckType;
            private String standard;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getCheckType() {
                return checkType;
            }

            public void setCheckType(int checkType) {
                this.checkType = checkType;
            }

            public int getOriginCheckType() {
                return originCheckType;
            }

            public void setOriginCheckType(int originCheckType) {
                this.originCheckType = originCheckType;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }
        }
    }
}
