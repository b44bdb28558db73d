/*
 * Models a three-level tree: a description plus a list of reference entries, each with its own
 * name and a list of document entries that pair a sourceFile with a name. Each nested class
 * implements Serializable, which Java serialization needs for every object it reaches through the
 * top bean's fields, so the whole tree can be serialized from the outer object.
 */
package com.garrolor.safe.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class JobResponseDependenceBean implements Serializable {

    private String describes;
    private List<JobResponseDependenceBean.JobRespoRefDtosBean> jobRespoRefDtos;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public List<JobResponseDependenceBean.JobRespoRefDtosBean> getJobRespoRefDtos() {
        return jobRespoRefDtos;
    }

    public void setJobRespoRefDtos(List<JobResponseDependenceBean.JobRespoRefDtosBean> jobRespoRefDtos) {
        this.jobRespoRefDtos = jobRespoRefDtos;
    }

    public static class JobRespoRefDtosBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Null until set; code walking the tree should check it, and the outer jobRespoRefDtos
         * list, before iterating.
         */
        private List<JobResponseDependenceBean.JobRespoRefDtosBean.JobRespoDocDtosBean> jobRespoDocDtos;

        public List<JobResponseDependenceBean.JobRespoRefDtosBean.JobRespoDocDtosBean> getJobRespoDocDtos() {
            return jobRespoDocDtos;
        }

        public void setJobRespoDocDtos(List<JobResponseDependenceBean.JobRespoRefDtosBean.JobRespoDocDtosBean> jobRespoDocDtos) {
            this.jobRespoDocDtos = jobRespoDocDtos;
        }

        /**
         * Leaf of the tree; sourceFile and name are plain strings returned as stored.
         */
        public static class JobRespoDocDtosBean implements Serializable {

            private String sourceFile;
            private String name;

            public String getSourceFile() {
                return sourceFile;
            }

            public void setSourceFile(String sourceFile) {
                this.sourceFile = sourceFile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
