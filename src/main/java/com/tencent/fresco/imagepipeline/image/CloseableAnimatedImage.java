package com.tencent.fresco.imagepipeline.image;

import android.graphics.Bitmap;

/**
 * An animated image (GIF, animated WebP): its encoded bytes, from which frames are drawn, and its
 * first frame.
 */
public class CloseableAnimatedImage extends CloseableImage {

    private volatile byte[] mEncodedBytes;
    private volatile Bitmap mFirstFrame;

    public CloseableAnimatedImage(byte[] encodedBytes, Bitmap firstFrame) {
        mEncodedBytes = encodedBytes;
        mFirstFrame = firstFrame;
    }

    public byte[] getEncodedBytes() {
        return mEncodedBytes;
    }

    public Bitmap getFirstFrame() {
        return mFirstFrame;
    }

    @Override
    public void close() {
        mEncodedBytes = null;
        mFirstFrame = null;
    }

    @Override
    public boolean isClosed() {
        return mEncodedBytes == null;
    }

    @Override
    public int getSizeInBytes() {
        byte[] bytes = mEncodedBytes;
        Bitmap frame = mFirstFrame;
        return (bytes == null ? 0 : bytes.length) + (frame == null ? 0 : frame.getByteCount());
    }

    @Override
    public int getWidth() {
        Bitmap frame = mFirstFrame;
        return frame == null ? 0 : frame.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap frame = mFirstFrame;
        return frame == null ? 0 : frame.getHeight();
    }
}
