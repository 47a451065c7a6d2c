package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

/**
 * Used by the surface engine to draw sprite elements
 *
 */
public interface IDrawTask {
    /**
     * Add sprite element to the interface
     *
     * @param aSprite sprite to add
     */
    boolean addSprite(Sprite aSprite);

    /**
     * Removes a sprite from the interface
     *
     * @param aSprite sprite to remove
     */
    void removeSprite(Sprite aSprite);

    /**
     * Clears all sprites
     */
    void clear();


    /**
     * Stops task
     */
    void stopThread();

    /**
     * Pauses task
     */
    void pauseThread();

    /**
     * Resumes task
     */
    void resumeThread();


    /**
     * True while the draw loop is paused. While it is true, addSprite rejects new sprites.
     */
    boolean isPause();

    /**
     * May return null once the sprite pool has been released.
     */
    ImageSprite getImageSprite();
}
