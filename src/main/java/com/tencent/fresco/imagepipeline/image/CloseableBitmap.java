package com.tencent.fresco.imagepipeline.image;

import android.graphics.Bitmap;

/**
 * A decoded image backed by one bitmap.
 */
public abstract class CloseableBitmap extends CloseableImage {

    public abstract Bitmap getUnderlyingBitmap();
}
