/*
 * Declares no fields of its own. It only scopes the nested ProjectsBean type.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;

public class NewCompanyBean {

    /**
     * Holds a project id, name and uuid. NewProjectBean.GroupsBean keeps lists of these, and being
     * Serializable lets them travel in an Intent or Bundle.
     */
    public static class ProjectsBean implements Serializable {
        private long id;
        private String name;
        private String uuid;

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

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
