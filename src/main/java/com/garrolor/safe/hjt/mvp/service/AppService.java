package com.garrolor.safe.hjt.mvp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The video-meeting service the application binds for as long as it lives, in front of the
 * conferencing SDK. The SDK, with its camera and microphone, is a device and a server that are not
 * part of this build: this plain stand-in lets the app bind it and call it, and does nothing more.
 */
public class AppService extends Service {
    private final AppServiceBinder binder = new AppServiceBinder();

    public class AppServiceBinder extends Binder {
        public AppService getService() {
            return AppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Turns the local video as the phone turns; there is no camera here. */
    public void cameraDirection(int direction) {
    }

    /** Mutes or opens the microphone in a call; there is no microphone here. */
    public void muteMic(boolean mute) {
    }

    /** Leaves the SDK when the application ends; there is no SDK session to leave. */
    public void releaseSdk() {
    }
}
