package com.tencent.qqlive.module.videoreport.exposure;

/**
 * The part of an element that counts for its exposure: from top to bottom (pixels of the element)
 * and its width.
 */
public class AreaInfo {

    public final long top;
    public final long bottom;
    public final double width;

    public AreaInfo(long top, long bottom, double width) {
        this.top = top;
        this.bottom = bottom;
        this.width = width;
    }

    /** The area in square pixels; 0 for an empty range. */
    public double getArea() {
        return bottom > top ? (bottom - top) * width : 0;
    }
}
