/*
 * Event that carries a speaker-mode flag, which can be read and changed.
 */
package com.garrolor.safe.hjt.mvp.event;

public class RefreshLayoutModeEvent {
    public boolean isSpeakerMode() {
        return speakerMode;
    }

    public void setSpeakerMode(boolean speakerMode) {
        this.speakerMode = speakerMode;
    }

    /**
     * The initial true never takes effect, because the only constructor always overwrites it.
     */
    boolean speakerMode = true;

    public RefreshLayoutModeEvent(boolean speakerMode){
        this.speakerMode=speakerMode;
    }
}
