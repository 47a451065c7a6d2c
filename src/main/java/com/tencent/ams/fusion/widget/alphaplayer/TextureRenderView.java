/*
 * Wraps a TextureView as a RenderView. The constructor makes the view non-opaque and registers it
 * as its own texture listener, so texture availability and destruction reach the SurfaceCallback
 * with the SurfaceTexture as the surface. Size changes and frame updates are ignored, isAvailable
 * is TextureView's own, and setConfig does nothing, so PlayerConfig's layering flags have no
 * effect here.
 */
package com.tencent.ams.fusion.widget.alphaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

public class TextureRenderView extends TextureView implements
        TextureView.SurfaceTextureListener, RenderView {

    public SurfaceCallback surfaceCallback;

    public TextureRenderView(@NonNull Context context) {
        super(context);
        setSurfaceTextureListener(this);
        setOpaque(false);
    }

    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i,
            int i1) {
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceAvailable(surfaceTexture,
                    i, i1);
        }
    }

    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i,
            int i1) {

    }

    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceDestroyed(surfaceTexture);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, leaving its
        // release to the holder of the texture.
        return false;
    }

    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    public void setSurfaceCallback(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public Object getSurface2() {
        return getSurfaceTexture();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setConfig(PlayerConfig config) {

    }
}
