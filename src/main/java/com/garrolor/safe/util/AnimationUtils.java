package com.garrolor.safe.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * View animations shared by the detail screens.
 */
public class AnimationUtils {

    /** Spins the view once around its centre (used to draw the eye to the supervise stamp). */
    public static void startRotateAnimation(View view) {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
