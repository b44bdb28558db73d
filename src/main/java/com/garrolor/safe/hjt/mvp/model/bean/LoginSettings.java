/*
 * Keeps one lazily created shared instance with a cloud number id, a display name and two mute
 * flags. Every caller of getInstance reads and writes the same fields, so a value stays for later
 * joins until it is overwritten.
 */
package com.garrolor.safe.hjt.mvp.model.bean;

/**
 * Process-wide settings for joining a video meeting as a cloud user.
 */
public class LoginSettings {

    private String cloudNumberId;
    private String cloudDisplayName;
    /**
     * Both flags default to false, so video and microphone count as unmuted until a setter runs.
     */
    private boolean cloudMuteVideo;
    private boolean cloudMuteMic;

    public String getCloudNumberId() {
        return cloudNumberId;
    }

    public void setCloudNumberId(String cloudNumberId) {
        this.cloudNumberId = cloudNumberId;
    }

    public String getCloudDisplayName() {
        return cloudDisplayName;
    }

    public void setCloudDisplayName(String cloudDisplayName) {
        this.cloudDisplayName = cloudDisplayName;
    }

    /**
     * Named with get rather than is; bean tools still read a get-prefixed boolean accessor as the
     * cloudMuteVideo property.
     */
    public boolean getCloudMuteVideo() {
        return cloudMuteVideo;
    }

    public void setCloudMuteVideo(boolean cloudMuteVideo) {
        this.cloudMuteVideo = cloudMuteVideo;
    }

    public boolean getCloudMuteMic() {
        return cloudMuteMic;
    }

    public void setCloudMuteMic(boolean cloudMuteMic) {
        this.cloudMuteMic = cloudMuteMic;
    }

    /**
     * Created on the first getInstance call and never reset by the shown code.
     */
    private static LoginSettings instance;

    /**
     * synchronized stops two first callers from creating two instances.
     */
    public static synchronized LoginSettings getInstance() {
        if (instance == null) {
            instance = new LoginSettings();
        }
        return instance;
    }
}
