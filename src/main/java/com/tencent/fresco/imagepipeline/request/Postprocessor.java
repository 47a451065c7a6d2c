package com.tencent.fresco.imagepipeline.request;

import android.graphics.Bitmap;

import com.tencent.fresco.cache.common.CacheKey;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.imagepipeline.bitmaps.PlatformBitmapFactory;

/**
 * Works on a decoded bitmap before it is shown or cached.
 */
public interface Postprocessor {

    /**
     * Makes the bitmap that is shown from the decoded source (which it must not change); the
     * returned reference holds the result, and its holder closes it.
     */
    CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory);

    /**
     * The name of this postprocessor, for logs.
     */
    String getName();

    /**
     * The key under which the processed image is kept in the memory cache, or null to keep it
     * out of the cache.
     */
    CacheKey getPostprocessorCacheKey();
}
