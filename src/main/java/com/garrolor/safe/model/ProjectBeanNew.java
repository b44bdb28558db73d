/*
 * Serializable two-level structure in which an aid and a groupname own a list of nested
 * ProjectTest entries, each with a long id and a name. setProject stores the given list by
 * reference.
 */
package com.garrolor.safe.model;

import java.io.Serializable;
import java.util.List;

public class ProjectBeanNew implements Serializable {
    private long aid;
    private String groupname;
    private List<ProjectTest> project;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public List<ProjectTest> getProject() {
        return project;
    }

    public void setProject(List<ProjectTest> project) {
        this.project = project;
    }

    public static class ProjectTest implements Serializable {
        private long id;
        private String name;

        /**
         * Declaring the one-argument constructor removes Java's implicit no-argument one, so this
         * empty constructor keeps new ProjectTest() available.
         */
        public ProjectTest() {
        }

        /**
         * Sets only name; id stays 0 until setId is called.
         */
        public ProjectTest(String name) {
            this.name = name;
        }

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
