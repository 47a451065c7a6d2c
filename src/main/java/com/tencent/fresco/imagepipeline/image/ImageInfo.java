package com.tencent.fresco.imagepipeline.image;

/**
 * Size of a decoded image, handed to controller listeners.
 */
public interface ImageInfo {

    int getWidth();

    int getHeight();
}
