package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani;

import android.view.animation.Interpolator;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

/**
 * Animator for a fade-in/ fade-out effect
 *
 */
public class AlphaAnimator extends Animator {

    /**
     * start alpha value
     */
    public int from;

    /**
     * end - start alpha value
     */
    public int delta;

    /**
     * Constructor
     *
     * @param aFrom          start alpha value
     * @param aTo            end alpha value
     * @param aDuration      animation duration
     * @param anStartDelay   animation delay
     * @param anInterpolator interpolator algorithm (defines a mapping function to the delta
     *                       timeline)
     */
    public AlphaAnimator(int aFrom, int aTo, long aDuration, long anStartDelay, Interpolator anInterpolator) {
        // The delta is fixed at construction, so changing from later without changing delta shifts
        // the end value too.
        super(aDuration, anStartDelay, anInterpolator);
        from = aFrom;
        delta = aTo - aFrom;
    }

    /**
     * Animate alpha startDelay normalized delta time
     *
     * @param sprite   The sprite to control
     * @param progress normalized delta time
     */
    @Override
    public void applyProgress(Sprite sprite, float progress) {
        // Example: from 255 to 0 at progress 0.5 gives 255 + (int)(-127.5) = 128.
        sprite.alpha = from + (int) (delta * progress);
        // Alpha below 25 snaps to 0, so a fade-out ends with a short jump to fully transparent.
        sprite.alpha = sprite.alpha >= 25 ? sprite.alpha : 0;

    }

}
