/*
 * Links a view's TextureView to its playback: an available surface starts the renderer with the
 * surface size, and destruction is reported on the main thread; size changes and frame updates are
 * ignored.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

class TextureListener implements TextureView.SurfaceTextureListener {
    final AdSuperCornerView owner;
    
    TextureListener(
            AdSuperCornerView superCornerAdView) {
        owner = superCornerAdView;
    }
    
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Passes the view's own TextureView, whose SurfaceTexture the renderer reads, rather than
        // the argument.
        owner.startPlay(owner.textureView, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        new Handler(Looper.getMainLooper()).post(new SurfaceDestroyedRunnable(this));
        // Returning false means the TextureView does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
