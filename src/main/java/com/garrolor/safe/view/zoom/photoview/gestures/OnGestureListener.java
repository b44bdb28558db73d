/*
 * Callbacks for drag deltas, fling start point with velocity, and scale with focus point.
 */
package com.garrolor.safe.view.zoom.photoview.gestures;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

}
