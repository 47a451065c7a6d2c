package com.tencent.ads.v2.normalad.supercorner.gl;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the super-corner ad's GL renderer base (a renderer that draws onto a texture
 * view's surface on its own GL thread). No GL context is made here: the renderer keeps its
 * surface and sizes, and tells its listener, on the main thread, that GL could not be set up, so
 * the ad view reports an error instead of playing.
 */
public abstract class TextureSurfaceRenderer {

    /** Hears the renderer's GL set-up and tear-down. */
    public interface RendererStatusChangeListener {
        void onGLInited();

        void onGLComponentsInited();

        void onGLComponentsInitFailed();

        void onGLComponentsDeinited();

        void onGLInitFailed();

        void onGLDeinited();
    }

    protected final SurfaceTexture surfaceTexture;
    protected int surfaceWidth;
    protected int surfaceHeight;
    private RendererStatusChangeListener listener;
    private boolean paused;

    protected TextureSurfaceRenderer(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void setRendererStatusChangeListener(RendererStatusChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                RendererStatusChangeListener current = this.listener;
                if (current != null && !paused) {
                    current.onGLInitFailed();
                }
            });
        }
    }

    public void setSurfaceSize(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /** Stops the renderer; a paused renderer tells its listener nothing more. */
    public void onPause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
