package com.tencent.fresco.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.BaseDataSubscriber;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.imagepipeline.image.CloseableBitmap;
import com.tencent.fresco.imagepipeline.image.CloseableImage;

/**
 * Subscriber for decoded images that hands the bitmap on: {@link #onNewResultImpl(Bitmap)} gets the
 * bitmap of a finished result, or null when the result is no bitmap. The bitmap is only valid during
 * the call (the reference is closed right after it).
 */
public abstract class BaseBitmapDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        Bitmap bitmap = null;
        if (ref != null && ref.get() instanceof CloseableBitmap) {
            bitmap = ((CloseableBitmap) ref.get()).getUnderlyingBitmap();
        }
        try {
            onNewResultImpl(bitmap);
        } finally {
            CloseableReference.closeSafely(ref);
        }
    }

    protected abstract void onNewResultImpl(Bitmap bitmap);
}
