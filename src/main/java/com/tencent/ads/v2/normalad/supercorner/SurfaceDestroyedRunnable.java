/*
 * Tells the view's listener on the main thread that the view's TextureView surface was destroyed,
 * and does nothing when no listener is set.
 */
package com.tencent.ads.v2.normalad.supercorner;

class SurfaceDestroyedRunnable implements Runnable {
    final TextureListener owner;
    
    SurfaceDestroyedRunnable(
                TextureListener textureListener) {
        owner = textureListener;
    }

    @Override
    public void run() {
        if (owner.owner.listener != null) {
            owner.owner.listener.onSurfaceTextureDestroyed(owner.owner);
        }
    }
}
