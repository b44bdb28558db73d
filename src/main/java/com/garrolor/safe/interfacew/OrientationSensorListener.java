package com.garrolor.safe.interfacew;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Follows the accelerometer to tell how the phone is held, as the rotation a back-camera recording
 * needs (MediaRecorder.setOrientationHint): upright 90, turned left 0, turned right 180, upside
 * down 270.
 */
public class OrientationSensorListener implements SensorEventListener {
    private int orientationHintDegrees = 90;

    public int getOrientationHintDegrees() {
        return orientationHintDegrees;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(y) >= Math.abs(x)) {
            orientationHintDegrees = y >= 0 ? 90 : 270;
        } else {
            orientationHintDegrees = x >= 0 ? 0 : 180;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
