package com.tencent.news.gallery.ui;

/**
 * The surface the gallery's states draw on. State changes run between lockRenderThread and
 * unlockRenderThread, so that no frame is drawn from a half-changed state stack.
 */
public interface GLRoot {
    void lockRenderThread();

    void unlockRenderThread();

    /** Asks for a new frame to be drawn. */
    void requestRender();
}
