package com.tencent.fresco.imagepipeline.request;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.imagepipeline.bitmaps.PlatformBitmapFactory;

/**
 * Base of the app's postprocessors: each works on the decoded bitmap in its own process(Bitmap),
 * on a copy of the source made by the bitmap factory.
 */
public abstract class BasePostprocessor implements Postprocessor {

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> destRef = bitmapFactory.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Bitmap dest = destRef.get();
        dest.setHasAlpha(sourceBitmap.hasAlpha());
        new Canvas(dest).drawBitmap(sourceBitmap, 0, 0, null);
        process(dest);
        return destRef;
    }

    /**
     * Changes the (mutable) bitmap in place; subclasses override it with their work.
     */
    public void process(Bitmap bitmap) {
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    /**
     * No key by default: the processed image is not kept in the memory cache.
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        return null;
    }
}
