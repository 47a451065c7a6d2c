/*
 * Lets a player draw into a SurfaceView or a TextureView and hear through SurfaceCallback when the
 * surface appears or goes away; the surface object is a Surface or a SurfaceTexture respectively.
 */
package com.tencent.ams.fusion.widget.alphaplayer;

import android.view.View;

/**
 * 视频的SurfaceView，可以是SurfaceView和TextureView
 **/
public interface RenderView {
    View getView();

    Object getSurface2();

    int getHeight();

    int getWidth();

    boolean isAvailable();

    void setSurfaceCallback(SurfaceCallback surfaceCallback);

    void setConfig(PlayerConfig config);

    interface SurfaceCallback {
        /**
         * surface 创建
         */
        void onSurfaceAvailable(Object object, int width, int height);

        /**
         * surface 销毁
         */
        void onSurfaceDestroyed(Object surface);
    }
}
