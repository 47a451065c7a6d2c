package com.tencent.rtcengine.core.common.opengl;

/**
 * Told on the GL thread once the texture source's surface exists, so a camera can start drawing
 * into it.
 */
public interface SurfaceCreatedListener {
    void onSurfaceCreated();
}
