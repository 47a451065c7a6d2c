package com.tencent.fresco.imagepipeline.image;

import android.graphics.Bitmap;

/**
 * A still image. The bitmap may be shared by the memory cache and views, so it is dropped, not
 * recycled, on close.
 */
public class CloseableStaticBitmap extends CloseableBitmap {

    private volatile Bitmap mBitmap;

    public CloseableStaticBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public Bitmap getUnderlyingBitmap() {
        return mBitmap;
    }

    @Override
    public void close() {
        mBitmap = null;
    }

    @Override
    public boolean isClosed() {
        return mBitmap == null;
    }

    @Override
    public int getSizeInBytes() {
        Bitmap bitmap = mBitmap;
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    @Override
    public int getWidth() {
        Bitmap bitmap = mBitmap;
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap bitmap = mBitmap;
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
