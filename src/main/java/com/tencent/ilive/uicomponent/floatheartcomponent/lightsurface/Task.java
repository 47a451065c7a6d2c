/*
 * Callback given the engine, a sprite and an elapsed time, plus a shouldClear query.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

public interface Task {
    boolean shouldClear();

    void task(LightSurfaceEngine engine, Sprite sprite, long elapsedTime);
}
