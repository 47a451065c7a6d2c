package com.tencent.fresco.imagepipeline.image;

import java.io.Closeable;

/**
 * A decoded image that holds memory until it is closed.
 */
public abstract class CloseableImage implements Closeable, ImageInfo {

    @Override
    public abstract void close();

    public abstract boolean isClosed();

    public abstract int getSizeInBytes();
}
