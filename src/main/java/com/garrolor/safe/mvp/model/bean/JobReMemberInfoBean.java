/*
 * Wraps one PersonBean holding post and postname strings; getPerson returns null until a person is
 * set, so callers check it before reading either field.
 */
package com.garrolor.safe.mvp.model.bean;

public class JobReMemberInfoBean {

    private PersonBean person;

    public PersonBean getPerson() {
        return person;
    }

    public void setPerson(PersonBean person) {
        this.person = person;
    }

    public static class PersonBean {

        private String postname;
        private String post;

        public String getPostname() {
            return postname;
        }

        public void setPostname(String postname) {
            this.postname = postname;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }
    }
}
