package com.garrolor.safe.util;

import android.animation.PropertyValuesHolder;

/**
 * Property holders for ObjectAnimator.ofPropertyValuesHolder, used to fly menu items out and back.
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
