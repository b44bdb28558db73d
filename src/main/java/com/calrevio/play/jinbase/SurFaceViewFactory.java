package com.calrevio.play.jinbase;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stands in for the video vendor's surface factory in front of its native player library (the .so
 * files that back JPlayer). That library is a device renderer that is not part of this build:
 * loadLibs loads it when it is present and otherwise notes that it is absent, so the screens load;
 * the surface hands itself to the native renderer only when the library is there.
 */
public class SurFaceViewFactory {
    private static final String TAG = "JPlayer";
    private static boolean loaded;

    private SurfaceView surfaceView;

    /**
     * Loads the native player; withAudio also loads its audio codec. Safe to call more than once.
     */
    public static synchronized void loadLibs(boolean withAudio) {
        if (loaded) {
            return;
        }
        try {
            if (withAudio) {
                System.loadLibrary("opus");
            }
            System.loadLibrary("jplayer");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "native player library not present: " + e.getMessage());
        }
    }

    /** A surface whose size changes are passed to the native renderer, which draws into it. */
    public SurfaceView GetSurfaceView(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (loaded) {
                    JPlayer.initSurface(holder.getSurface(), width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (loaded) {
                    JPlayer.unInitSurface();
                }
            }
        });
        return surfaceView;
    }

    public void onResume() {
        if (surfaceView != null) {
            surfaceView.setVisibility(SurfaceView.VISIBLE);
        }
    }

    public void onPause() {
        if (surfaceView != null) {
            surfaceView.setVisibility(SurfaceView.INVISIBLE);
        }
    }

    /** Back from another screen: the surface shows again as on resume. */
    public void onRestart() {
        onResume();
    }
}
