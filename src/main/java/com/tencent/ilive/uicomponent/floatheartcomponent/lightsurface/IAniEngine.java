/*
 * Declares an animation engine that starts and cancels sprites, updates a sprite's tasks for an
 * elapsed time, takes a paint and a clear color, creates and removes its effect views, and stops
 * or resumes. It also declares fireEngineStart and fireEngineEnd alongside an EngineListener with
 * start and stop callbacks.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import android.graphics.Paint;
import android.widget.FrameLayout;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;

public interface IAniEngine {

    public interface EngineListener {
        void onEngineStart(IAniEngine engine);

        void onEngineStop(IAniEngine engine);
    }

    boolean startSprite(Sprite sprite);

    void cancelSprite(Sprite sprite);

    void updateSpriteTasks(Sprite sprite, long elapsedTime);

    void initView();

    void setClearColor(int color);

    void setPaint(Paint paint);

    void stopEngine();

    void resume();

    /**
     * 删除特效所有的paint view
     */
    void removeViews();

    void fireEngineStart();

    void fireEngineEnd();

    /**
     * 初始化特效的view **/
    void initView(FrameLayout.LayoutParams layoutParams);

    boolean isSpecialVersion();
}
