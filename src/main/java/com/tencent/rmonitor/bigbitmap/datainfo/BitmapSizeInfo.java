/*
 * Mutable holder for a bitmap's width, height, scale, byte size and label. The shorter
 * constructors chain to the full one and default byteSize to 0 and label to an empty string.
 */
package com.tencent.rmonitor.bigbitmap.datainfo;

public class BitmapSizeInfo {

    public int width;
    public int height;
    public int scale;
    public long byteSize;
    public String label;

    public BitmapSizeInfo(int width, int height, int scale) {
        this(width, height, scale, 0L);
    }

    public BitmapSizeInfo(int width, int height, int scale, long byteSize) {
        this(width, height, scale, byteSize, "");
    }

    public BitmapSizeInfo(int width, int height, int scale, long byteSize, String label) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.byteSize = byteSize;
        this.label = label;
    }
}
