/*
 * Contract for feeding touch events, reporting scaling, and setting a gesture listener.
 */
package com.garrolor.safe.view.zoom.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
