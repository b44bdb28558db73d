package com.garrolor.safe.util;

import android.animation.PropertyValuesHolder;

/**
 * Property holders for the arc menu of the detail screens: an item spins and slides between the
 * menu button and its place on the arc.
 */
public class AnimatorUtils {

	public static PropertyValuesHolder rotation(float... values) {
		return PropertyValuesHolder.ofFloat("rotation", values);
	}

	public static PropertyValuesHolder translationX(float... values) {
		return PropertyValuesHolder.ofFloat("translationX", values);
	}

	public static PropertyValuesHolder translationY(float... values) {
		return PropertyValuesHolder.ofFloat("translationY", values);
	}
}
