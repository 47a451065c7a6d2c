package com.tencent.fresco.imagepipeline.image;

import android.graphics.Bitmap;

import java.util.List;

/**
 * An animated image decoded into the bitmaps of its frames; the first frame stands for the whole.
 */
public class CloseableAnimatedBitmap extends CloseableBitmap {

    private volatile List<Bitmap> mBitmaps;

    public CloseableAnimatedBitmap(List<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
    }

    @Override
    public Bitmap getUnderlyingBitmap() {
        List<Bitmap> bitmaps = mBitmaps;
        return bitmaps == null || bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    @Override
    public void close() {
        mBitmaps = null;
    }

    @Override
    public boolean isClosed() {
        return mBitmaps == null;
    }

    @Override
    public int getSizeInBytes() {
        List<Bitmap> bitmaps = mBitmaps;
        int size = 0;
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps) {
                size += bitmap.getByteCount();
            }
        }
        return size;
    }

    @Override
    public int getWidth() {
        Bitmap bitmap = getUnderlyingBitmap();
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap bitmap = getUnderlyingBitmap();
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
