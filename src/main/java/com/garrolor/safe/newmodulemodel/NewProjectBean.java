/*
 * Holds named groups, each with its list of NewCompanyBean.ProjectsBean.
 */
package com.garrolor.safe.newmodulemodel;

import java.io.Serializable;
import java.util.List;

public class NewProjectBean {
    /**
     * This stays null until set. Callers reading it must handle null.
     */
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Serializable, so a group and its project list can be passed between screens whole.
     */
    public static class GroupsBean implements Serializable {
        private String name;
        /**
         * This is a list of ProjectsBean from NewCompanyBean, not a type declared in this file.
         */
        private List<NewCompanyBean.ProjectsBean> project;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<NewCompanyBean.ProjectsBean> getProject() {
            return project;
        }

        public void setProject(List<NewCompanyBean.ProjectsBean> project) {
            this.project = project;
        }
    }
}
