// Stand-in for the MP3 recorder (com.czt.mp3recorder). There is no microphone here: a recording
// is one silent MP3 frame (MPEG-1 layer III, 128 kbit/s, 44.1 kHz), so the file is not empty.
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
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        try (FileOutputStream out = new FileOutputStream(recordFile)) {
            out.write(frame);
        }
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
