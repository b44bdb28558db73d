/*
 * Keeps one lazily created shared instance whose join parameters and two flags are plain mutable
 * fields: one caller sets them, and a later caller reads the same values back from the same
 * instance. JoinMeetingParam is created once with the cache and never replaced, so callers change
 * its fields in place rather than swapping the object.
 */
package com.garrolor.safe.hjt.mvp.cache;

/**
 * Process-wide state of the next meeting join: the detail screen fills it before it opens the
 * join screen, which reads it.
 */
public class SystemCache {

    /**
     * Created on the first getInstance call and kept for the life of the process; no shown code
     * sets it back to null.
     */
    private static SystemCache instance;

    /**
     * Final, so getJoinMeetingParam returns this same object every time; a setter called on it is
     * seen by every later reader, and values from an earlier join stay until they are overwritten.
     */
    private final JoinMeetingParam joinMeetingParam = new JoinMeetingParam();
    private boolean cloudLogin;
    private boolean userMuteVideo;

    /**
     * synchronized makes the null check and the creation one step, so two threads racing on the
     * first call still share one instance.
     */
    public static synchronized SystemCache getInstance() {
        if (instance == null) {
            instance = new SystemCache();
        }
        return instance;
    }

    public JoinMeetingParam getJoinMeetingParam() {
        return joinMeetingParam;
    }

    public boolean isCloudLogin() {
        return cloudLogin;
    }

    public void setCloudLogin(boolean cloudLogin) {
        this.cloudLogin = cloudLogin;
    }

    public boolean isUserMuteVideo() {
        return userMuteVideo;
    }

    public void setUserMuteVideo(boolean userMuteVideo) {
        this.userMuteVideo = userMuteVideo;
    }

    /** Where and as whom to join: meeting server, number, password, display name. */
    public static class JoinMeetingParam {
        private String server;
        private String conferenceNumber;
        private String password;
        private String displayName;
        private boolean cloud;

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getConferenceNumber() {
            return conferenceNumber;
        }

        public void setConferenceNumber(String conferenceNumber) {
            this.conferenceNumber = conferenceNumber;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public boolean isCloud() {
            return cloud;
        }

        public void setCloud(boolean cloud) {
            this.cloud = cloud;
        }
    }
}
