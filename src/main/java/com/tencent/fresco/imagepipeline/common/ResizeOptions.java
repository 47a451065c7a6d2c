package com.tencent.fresco.imagepipeline.common;

/**
 * The size an image is to be decoded at (at least this size, down-sampled by powers of two).
 */
public class ResizeOptions {

    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
