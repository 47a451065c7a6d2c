package com.tencent.news.animator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The app's shared animation curves: an ease curve for plain moves, a decelerating one for what
 * comes in (show, slide in) and an accelerating one for what leaves (hide, slide out).
 */
public final class AnimatorInterpolators {

    private AnimatorInterpolators() {
    }

    public static Interpolator defaultInterpolator() {
        return new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    }

    public static Interpolator getDefaultInterpolator() {
        return defaultInterpolator();
    }

    public static Interpolator interpolator() {
        return defaultInterpolator();
    }

    public static Interpolator getInterpolator() {
        return defaultInterpolator();
    }

    public static Interpolator decelerate() {
        return new DecelerateInterpolator();
    }

    public static Interpolator accelerate() {
        return new AccelerateInterpolator();
    }

    public static Interpolator showInterpolator() {
        return decelerate();
    }

    public static Interpolator hideInterpolator() {
        return accelerate();
    }

    public static Interpolator slideInInterpolator() {
        return decelerate();
    }

    public static Interpolator slideOutInterpolator() {
        return accelerate();
    }

    public static Interpolator slideInterpolator() {
        return new AccelerateDecelerateInterpolator();
    }
}
