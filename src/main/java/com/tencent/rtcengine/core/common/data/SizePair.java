package com.tencent.rtcengine.core.common.data;

/**
 * 宽高一对值
 */
public class SizePair {

    private final int width;

    private final int height;

    public SizePair(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
