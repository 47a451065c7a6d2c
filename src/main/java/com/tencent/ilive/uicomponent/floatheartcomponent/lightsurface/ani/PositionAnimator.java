package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani;

import android.view.animation.Interpolator;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

/**
 *
 * Animator for a positional effect
 *
 */
public class PositionAnimator extends Animator {

    /**
     * start x
     */
    public int fromX;

    /**
     * start y
     */
    public int fromY;

    /**
     * delta x
     */
    public int deltaX;

    /**
     * delta y
     */
    public int deltaY;

    /**
     * constructor
     *
     * @param aFromX         start x
     * @param aFromY         start y
     * @param aToX           end x
     * @param aToY           end y
     * @param aDuration      animation duration
     * @param anStartDelay   animation start delay
     * @param anInterpolator interpolator algorithm (defines a mapping function to the delta
     *                       timeline)
     */
    public PositionAnimator(int aFromX, int aFromY, int aToX, int aToY, long aDuration, long anStartDelay, Interpolator anInterpolator) {
        // Despite the X and Y names, these values drive sprite width and height, not position.
        super(aDuration, anStartDelay, anInterpolator);
        fromX = aFromX;
        fromY = aFromY;

        deltaX = aToX - aFromX;
        deltaY = aToY - aFromY;
    }

    /**
     * Animates the sprite based on the given startDelay "normalized delta time"
     *
     * @param sprite   The sprite to control
     * @param progress Normalized delta time
     */
    @Override
    public void applyProgress(Sprite sprite, float progress) {
        // The cast truncates toward zero. For example, fromX 10, deltaX 5, progress 0.5 gives 12.
        sprite.width = (int) (fromX + deltaX * progress);
        sprite.height = (int) (fromY + deltaY * progress);
    }
}
