/*
 * Two-value event that turns recording on or off.
 */
package com.garrolor.safe.hjt.mvp.event;

/**
 * manage recording
 */
public enum RecordingEvent {
    ON,OFF
}
