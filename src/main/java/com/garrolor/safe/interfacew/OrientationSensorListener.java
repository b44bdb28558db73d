package com.garrolor.safe.interfacew;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Follows the accelerometer to know how the phone is held, so a recording can be tagged with the
 * rotation a player must apply: 90 upright, 0 turned left, 180 turned right, 270 upside down.
 */
public class OrientationSensorListener implements SensorEventListener {
    private int orientationHintDegrees = 90;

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

    public int getOrientationHintDegrees() {
        return orientationHintDegrees;
    }
}
