package com.tencent.fresco.imagepipeline.bitmaps;

import android.graphics.Bitmap;

import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.common.references.ResourceReleaser;

/**
 * Makes the bitmaps that postprocessors draw into; each is recycled when its last reference is
 * closed.
 */
public class PlatformBitmapFactory {

    private static final ResourceReleaser<Bitmap> RECYCLER = new ResourceReleaser<Bitmap>() {
        @Override
        public void release(Bitmap bitmap) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    };

    /**
     * A new mutable bitmap of the given size (a config of null means ARGB_8888).
     */
    public CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        return CloseableReference.of(bitmap, RECYCLER);
    }
}
