package com.garrolor.safe.hjt.mvp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Hosts the video-meeting engine for the whole app (YBaseApplication binds it at start and turns
 * the camera with the phone). The meeting SDK is a device service not in the build, so the calls
 * into it (camera turn, microphone mute, release) do nothing here.
 */
public class AppService extends Service {
    private final IBinder binder = new AppServiceBinder();

    public class AppServiceBinder extends Binder {
        public AppService getService() {
            return AppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The camera's turn in degrees (0, 90, 180 or 270). */
    public void cameraDirection(int direction) {
    }

    public void muteMic(boolean mute) {
    }

    public void releaseSdk() {
    }
}
