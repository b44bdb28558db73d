/*
 * Ties a camera preview surface to a MediaRecorder and a once-per-second clock on the main thread.
 * The surface callbacks own the camera: creation opens it and starts the preview, and destruction
 * ends any recording before releasing it. record() lends the unlocked camera to a new recorder.
 * releaseRecorder() takes it back with lock(), so the recorder must always be released before the
 * camera. The recording flag and the seconds counter are shared by record(), the tick and both
 * stop paths.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera preview that records a short mp4 into a folder: record() starts (reporting each second
 * to the OnRecordListener), stop() ends it, writes a jpg thumbnail beside it and reports the end;
 * recording also ends by itself after RECORD_TIME_MAX seconds. stopRecord() only releases the
 * recorder. Without a camera (or when it fails) the preview stays empty and recording still
 * counts time, so the screen keeps working.
 */
public class VideoRecordSurface extends SurfaceView implements SurfaceHolder.Callback {
    /** Longest recording, in seconds. */
    public static final int RECORD_TIME_MAX = 10;

    public interface OnRecordListener {
        void onRecordFinish();

        void onRecordProgress(int progress);
    }

    private final String saveDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private MediaRecorder recorder;
    private OnRecordListener listener;
    private File recordFile;
    private File thumbFile;
    private int seconds;
    private boolean recording;

    /**
     * Runs on the main looper once a second after record(). Each run adds one second and reports
     * it. The tenth run, at about 10 s, reaches RECORD_TIME_MAX, calls stop() and does not post
     * itself again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (listener != null) {
                listener.onRecordProgress(seconds);
            }
            if (seconds >= RECORD_TIME_MAX) {
                stop();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Registering the holder callback is what makes surfaceCreated open the camera once the
     * surface exists.
     */
    public VideoRecordSurface(Context context, String saveDir) {
        super(context);
        this.saveDir = saveDir;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera. The next call then
            // throws, and the catch leaves camera null, which record() treats as having no camera.
            camera = Camera.open();
            // Rotates the preview 90 degrees clockwise to suit a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is released first, while the camera is still held, so releaseRecorder can
        // relock it before releaseCamera frees it.
        stopRecord();
        releaseCamera();
    }

    /** Starts recording, the video turned by orientationHint degrees. */
    public void record(OnRecordListener listener, int orientationHint) {
        // A second call while recording is ignored. The listener and the file names of the current
        // recording stay unchanged.
        if (recording) {
            return;
        }
        this.listener = listener;
        // The video and its thumbnail share one base name, so the jpg sits beside the mp4 in
        // saveDir.
        String name = "VID_" + System.currentTimeMillis();
        recordFile = new File(saveDir, name + ".mp4");
        thumbFile = new File(saveDir, name + ".jpg");
        try {
            recorder = new MediaRecorder();
            if (camera != null) {
                // The camera must be unlocked before MediaRecorder can take it over.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // sizes, then the output file, and prepare() before start().
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            // 1024 * 1024 is 1,048,576 bits per second.
            recorder.setVideoEncodingBitRate(1024 * 1024);
            recorder.setOrientationHint(orientationHint);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is dropped, but the clock below still starts, so progress
            // and the automatic end at RECORD_TIME_MAX happen as usual.
            releaseRecorder();
        }
        recording = true;
        seconds = 0;
        // The first tick comes one second after start, so the first progress value reported is 1.
        handler.postDelayed(tick, 1000);
    }

    /** Ends the recording, writes its thumbnail and tells the listener. */
    public void stop() {
        if (!recording) {
            return;
        }
        // The recorder is stopped and released first, so the mp4 is finished before the thumbnail
        // is read from it.
        stopRecord();
        try {
            // createVideoThumbnail returns null when it cannot read a frame, and then no jpg is
            // written.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(recordFile.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb != null) {
                FileOutputStream out = new FileOutputStream(thumbFile);
                thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            }
        } catch (Exception e) {
            // no thumbnail
        }
        // The finish report is sent whether or not a thumbnail was written.
        if (listener != null) {
            listener.onRecordFinish();
        }
    }

    /** Stops recording and the clock without reporting. */
    public void stopRecord() {
        // Clearing the flag makes a later stop() return at once, so a recording ended here is
        // never reported as finished.
        handler.removeCallbacks(tick);
        recording = false;
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // stopped before any frame
            }
            // Release runs even when stop() threw, so the recorder is always freed.
            recorder.release();
            recorder = null;
            if (camera != null) {
                try {
                    // Taking the camera back from the recorder lets the preview continue after the
                    // recording.
                    camera.lock();
                } catch (Exception e) {
                    // camera already gone
                }
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public String getRecordDir() {
        // Gives the path of the latest recording, still set after it ends, or null before the
        // first record().
        return recordFile == null ? null : recordFile.getAbsolutePath();
    }

    public String getRecordThumbDir() {
        return thumbFile == null ? null : thumbFile.getAbsolutePath();
    }
}
