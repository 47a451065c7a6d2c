package com.tencent.rtcengine.core.common.opengl;

import com.tencent.rtcengine.api.videoprocess.IEGLContextWrapper;

/**
 * 引擎的 GL 纹理源：视频源在它的 GL 线程与 EGL 上下文里取纹理。
 */
public interface GLTextureSource {

    void start();

    int getTextureId();

    IEGLContextWrapper getEglContext();

    /** Told when the source's surface is created (on start). */
    void setOnSurfaceCreatedListener(SurfaceCreatedListener listener);
}
