package com.tencent.fresco.imagepipeline.image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.fresco.imagepipeline.memory.PooledByteBuffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bytes of an image before decoding, held in a counted reference to an in-memory buffer: each
 * clone holds a reference of its own, and close gives it back.
 */
public class EncodedImage implements Closeable {

    private final CloseableReference<PooledByteBuffer> mPooledByteBufferRef;
    // Read from the bytes on first use: the format from the header, the size from the bounds that
    // BitmapFactory reads, the rotation from a JPEG's EXIF orientation.
    private boolean mMetaDataParsed;
    private ImageFormat mOriginImageFormat = ImageFormat.UNKNOWN;
    private int mWidth = -1;
    private int mHeight = -1;
    private int mRotationAngle = 0;

    public EncodedImage(CloseableReference<PooledByteBuffer> pooledByteBufferRef) {
        mPooledByteBufferRef = pooledByteBufferRef != null ? pooledByteBufferRef.clone() : null;
    }

    /**
     * A second image on the same bytes, or null when this one is no longer valid.
     */
    public EncodedImage cloneOrNull() {
        return isValid() ? new EncodedImage(mPooledByteBufferRef) : null;
    }

    public synchronized boolean isValid() {
        return mPooledByteBufferRef != null && mPooledByteBufferRef.isValid();
    }

    public static boolean isValid(EncodedImage encodedImage) {
        return encodedImage != null && encodedImage.isValid();
    }

    public static EncodedImage cloneOrNull(EncodedImage encodedImage) {
        return encodedImage != null ? encodedImage.cloneOrNull() : null;
    }

    public static void closeSafely(EncodedImage encodedImage) {
        if (encodedImage != null) {
            encodedImage.close();
        }
    }

    /**
     * A stream over the image's bytes, or null when the image is no longer valid.
     */
    public InputStream getInputStream() {
        final PooledByteBuffer buffer = mPooledByteBufferRef != null ? mPooledByteBufferRef.get() : null;
        return buffer != null ? new BufferInputStream(buffer) : null;
    }

    /**
     * True when both images are references to the same bytes (one is a clone of the other).
     */
    public boolean sharesBytesWith(EncodedImage other) {
        final PooledByteBuffer mine = mPooledByteBufferRef != null ? mPooledByteBufferRef.get() : null;
        final PooledByteBuffer theirs = other.mPooledByteBufferRef != null ? other.mPooledByteBufferRef.get() : null;
        return mine != null && mine == theirs;
    }

    /**
     * The format that the bytes are in (UNKNOWN when they can't be read).
     */
    public ImageFormat getOriginImageFormat() {
        parseMetaData();
        return mOriginImageFormat;
    }

    /**
     * The width in pixels, or -1 when the bytes hold no image that can be read.
     */
    public int getWidth() {
        parseMetaData();
        return mWidth;
    }

    /**
     * The height in pixels, or -1 when the bytes hold no image that can be read.
     */
    public int getHeight() {
        parseMetaData();
        return mHeight;
    }

    /**
     * The clockwise rotation (0, 90, 180 or 270) that a JPEG's EXIF asks for; 0 for other formats.
     */
    public int getRotationAngle() {
        parseMetaData();
        return mRotationAngle;
    }

    private synchronized void parseMetaData() {
        if (mMetaDataParsed || !isValid()) {
            return;
        }
        mMetaDataParsed = true;
        try (InputStream in = getInputStream()) {
            mOriginImageFormat = ImageFormatChecker.getImageFormat(in);
        } catch (IOException e) {
            mOriginImageFormat = ImageFormat.UNKNOWN;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getInputStream()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException ignored) {
            // the bounds stay unknown
        }
        mWidth = options.outWidth > 0 ? options.outWidth : -1;
        mHeight = options.outHeight > 0 ? options.outHeight : -1;
        if (mOriginImageFormat == ImageFormat.JPEG) {
            try (InputStream in = getInputStream()) {
                final int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                mRotationAngle = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                mRotationAngle = 0;
            }
        }
    }

    @Override
    public void close() {
        CloseableReference.closeSafely(mPooledByteBufferRef);
    }

    /**
     * Reads a pooled buffer from its start to its end.
     */
    private static class BufferInputStream extends InputStream {

        private final PooledByteBuffer mBuffer;
        private int mOffset;

        BufferInputStream(PooledByteBuffer buffer) {
            mBuffer = buffer;
        }

        @Override
        public int available() {
            return mBuffer.size() - mOffset;
        }

        @Override
        public int read() {
            final byte[] one = new byte[1];
            return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            if (length == 0) {
                return 0;
            }
            if (available() <= 0) {
                return -1;
            }
            final int read = mBuffer.read(mOffset, buffer, offset, Math.min(length, available()));
            mOffset += read;
            return read;
        }
    }
}
