package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani;

import android.view.animation.Interpolator;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

/**
 * Base for time-driven sprite animations. The clock starts in start(), then update() is polled
 * each frame. The listener sees onAnimatorStart once on entering the active window and
 * onAnimatorEnd once on leaving it. A fresh animator begins in the finished state (1), so the
 * first active frame fires onAnimatorStart.
 */
public abstract class Animator {
    /**
     * Listener for life cycle events
     */
    public AnimatorListener listener = null;

    /**
     * state: 0 running, 1 finished
     */
    public int state = 1;

    /**
     * Elapsed time since start time
     */
    public long elapsedTime;

    /**
     * Runnable duration in ms
     */
    public long duration;

    /**
     * Delay before beginning runnable in ms
     */
    public long startDelay = 0;

    /**
     * Interpolator mapping the normalized progress
     */
    public Interpolator interpolator;

    /**
     * Time for start of runnable
     */
    public long startTime;

    /**
     * Runnable constructor
     *
     * @param aDuration      runnable duration
     * @param anStartDelay   start delay
     * @param anInterpolator interpolator algorithm (defines a mapping function to the delta
     *                       timeline)
     */
    public Animator(long aDuration, long anStartDelay, Interpolator anInterpolator) {
        startDelay = anStartDelay;
        duration = aDuration;
        interpolator = anInterpolator;
    }

    /**
     * Starts the runnable - normally called by animation manager
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Progress sprite/animation
     *
     * @param sprite         sprite to control
     * @param currentTime    unused, progress is based on the system clock
     */
    public void update(Sprite sprite, long currentTime) {
        // Progress is measured against System.currentTimeMillis() from start(), not the passed
        // currentTime. Calling update before start() gives a huge elapsedTime, so the animator
        // finishes immediately.
        elapsedTime = System.currentTimeMillis() - startTime;

        // No change if still in startDelay
        if (elapsedTime < startDelay) {
            return;
        }

        // Finished ?
        if (elapsedTime >= (startDelay + duration)) {
            // End fires only on the transition into state 1. An animator whose first update
            // already lands past startDelay + duration never fired start, so it reports neither
            // event.
            if (state != 1) {
                state = 1;

                if (listener != null) {
                    listener.onAnimatorEnd(sprite, this);
                }

            }
        } else {

            if (state != 0) {
                state = 0;

                if (listener != null) {
                    listener.onAnimatorStart(sprite, this);
                }

            }

            float anim_delta;
            // normalized animation position (between 0 and 1)
            if (duration > 0) {
                // Example: startDelay 200, duration 1000, elapsed 700 gives (700 - 200) / 1000 =
                // 0.5 before interpolation.
                anim_delta = (float) (elapsedTime - startDelay) / duration;
            } else {
                // Handle zero-duration animations
                anim_delta = 1.0f;
            }

            // Handle anim_delta values > 1.0f
            if (anim_delta > 1.0f) {
                // The else branch already guarantees elapsed < startDelay + duration, so these
                // clamps only guard float rounding.
                anim_delta = 1.0f;
            }

            if (anim_delta < 0.0f) {
                anim_delta = 0.0f;
            }

            // The interpolator must be non-null, since it is dereferenced on every active frame.
            anim_delta = interpolator.getInterpolation(anim_delta);

            applyProgress(sprite, anim_delta);
            // Marks the sprite as changed this frame. The draw thread reads this flag to decide
            // whether to draw, then resets it after drawing.
            sprite.visible = true;
        }
    }

    public abstract void applyProgress(Sprite sprite, float progress);

    public interface AnimatorListener {
        /**
         * Called when animator starts
         *
         * @param sprite    The sprite to control
         * @param animator  The animator
         */
        public void onAnimatorStart(Sprite sprite, Animator animator);

        /**
         * Called when animator end
         *
         * @param sprite    The sprite to control
         * @param animator  The animator
         */
        public void onAnimatorEnd(Sprite sprite, Animator animator);
    }

}
