package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import android.widget.FrameLayout;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

/**
 * Sprite engine interface
 *
 */
public interface IEngine {
    /**
     * Must be called before sprites are started so the engine has a view to draw on.
     */
    void initView();

    /**
     * Variant that attaches the drawing view with the given layout parameters.
     */
    void initView(FrameLayout.LayoutParams params);

    /**
     * Starts a sprite
     * @param aSprite   sprite to start
     */
    boolean startSprite(Sprite aSprite);

    /**
     * Removes a sprite
     * @param aSprite   Sprite to remove
     */
    void cancelSprite(Sprite aSprite);

    /**
     * Pauses the engine
     */
    void pauseEngine();

    /**
     * Resume engine
     */
    void resume();

    /**
     * Stops the engine
     */
    void stopEngine();

    /**
     * 获取一个图片 sprite
     */
    ImageSprite getImageSprite();
}
