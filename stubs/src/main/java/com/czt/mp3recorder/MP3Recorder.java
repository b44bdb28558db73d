// Stand-in for the MP3 recorder (com.czt.mp3recorder). There is no microphone here: a recording
// creates its file empty and records nothing into it.
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private Handler errorHandler;
    private boolean recording, pause;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    /** Receives the recorder's error messages; none arise without a microphone. */
    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (recording) return;
        new FileOutputStream(recordFile).close();
        recording = true;
    }

    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }
}
