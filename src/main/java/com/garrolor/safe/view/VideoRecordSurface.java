package com.garrolor.safe.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the camera video recorder of the shift-record screen (a camera device): it shows an
 * empty preview surface, counts the seconds of a "recording" for the listener, and on stop (or at
 * RECORD_TIME_MAX) leaves an empty MP4 file in the given folder and reports it finished.
 */
public class VideoRecordSurface extends SurfaceView {
    public final int RECORD_TIME_MAX = 10;

    public interface OnRecordListener {
        void onRecordFinish();

        void onRecordProgress(int progress);
    }

    private final String saveDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener listener;
    private File recordFile;
    private int seconds;
    private boolean recording;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            seconds++;
            listener.onRecordProgress(seconds);
            if (seconds >= RECORD_TIME_MAX) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoRecordSurface(Context context, String saveDir) {
        super(context);
        this.saveDir = saveDir;
    }

    public void record(OnRecordListener listener, int orientationHintDegrees) {
        this.listener = listener;
        recordFile = new File(saveDir, System.currentTimeMillis() + ".mp4");
        seconds = 0;
        recording = true;
        listener.onRecordProgress(0);
        handler.postDelayed(tick, 1000);
    }

    /** Ends the recording and reports it finished. */
    public void stop() {
        if (!recording) {
            return;
        }
        stopRecord();
        try {
            recordFile.createNewFile();
        } catch (IOException ignored) {
        }
        listener.onRecordFinish();
    }

    /** Ends the recording without reporting. */
    public void stopRecord() {
        recording = false;
        handler.removeCallbacks(tick);
    }

    public String getRecordDir() {
        return recordFile == null ? null : recordFile.getPath();
    }

    public String getRecordThumbDir() {
        return saveDir;
    }
}
