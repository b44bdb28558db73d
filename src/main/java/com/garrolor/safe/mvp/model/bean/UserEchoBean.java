/*
 * Holds two groups of people, copyer and reviwer, each a wrapper around a list of user entries.
 * The copyer entries use UserBeanX, a subclass of the reviewer's UserBean that adds nothing, so
 * both lists carry the same avatar, uuid, name, id and userOrgId fields.
 */
package com.garrolor.safe.mvp.model.bean;

import java.util.List;

public class UserEchoBean {

    /**
     * Both groups are null until set, and inside each group the user list is separately null until
     * set.
     */
    private CopyerBean copyer;
    private ReviwerBean reviwer;

    public CopyerBean getCopyer() {
        return copyer;
    }

    public void setCopyer(CopyerBean copyer) {
        this.copyer = copyer;
    }

    public ReviwerBean getReviwer() {
        return reviwer;
    }

    public void setReviwer(ReviwerBean reviwer) {
        this.reviwer = reviwer;
    }

    public static class CopyerBean {

        /**
         * Each UserBeanX is a ReviwerBean.UserBean, but a List<UserBeanX> cannot be passed where a
         * List<UserBean> is expected because Java generics are invariant. Code that handles both
         * lists alike needs a wildcard type such as List<? extends UserBean>.
         */
        private List<UserEchoBean.CopyerBean.UserBeanX> user;

        public List<UserEchoBean.CopyerBean.UserBeanX> getUser() {
            return user;
        }

        public void setUser(List<UserEchoBean.CopyerBean.UserBeanX> user) {
            this.user = user;
        }

        /** A copied person: the same fields as a reviewer. */
        public static class UserBeanX extends ReviwerBean.UserBean {
        }
    }

    public static class ReviwerBean {

        private List<UserEchoBean.ReviwerBean.UserBean> user;

        public List<UserEchoBean.ReviwerBean.UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserEchoBean.ReviwerBean.UserBean> user) {
            this.user = user;
        }

        public static class UserBean {

            private String avatar;
            private String uuid;
            private String name;
            /**
             * id is a long while userOrgId is an int, so copying an id into an int would truncate
             * any value above 2147483647.
             */
            private long id;
            private int userOrgId;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getUserOrgId() {
                return userOrgId;
            }

            public void setUserOrgId(int userOrgId) {
                this.userOrgId = userOrgId;
            }
        }
    }
}
