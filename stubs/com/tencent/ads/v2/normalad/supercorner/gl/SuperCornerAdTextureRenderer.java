package com.tencent.ads.v2.normalad.supercorner.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Stands in for the super-corner ad's video renderer (a GL renderer that draws the decoded video,
 * with its alpha mask, onto the texture view). It keeps the video size and hands out a detached
 * video texture for the player; nothing is drawn (see TextureSurfaceRenderer).
 */
public class SuperCornerAdTextureRenderer extends TextureSurfaceRenderer {

    private final Context context;
    private SurfaceTexture videoTexture;
    private int videoWidth;
    private int videoHeight;

    public SuperCornerAdTextureRenderer(Context context, SurfaceTexture surfaceTexture, int width, int height) {
        super(surfaceTexture, width, height);
        this.context = context;
    }

    /** The texture the player decodes into (made on first use, attached to no GL context). */
    public synchronized SurfaceTexture getVideoTexture() {
        if (videoTexture == null) {
            videoTexture = new SurfaceTexture(false);
        }
        return videoTexture;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        if (videoTexture != null) {
            videoTexture.release();
            videoTexture = null;
        }
    }
}
