package com.tencent.monet.api.inputstream;

/**
 * The part of the video picture that is shown: left and top edge, width and height (pixels).
 */
public class CropRect {

    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public CropRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int left() {
        return left;
    }

    public int top() {
        return top;
    }

    public int right() {
        return left + width;
    }

    public int bottom() {
        return top + height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CropRect)) {
            return false;
        }
        CropRect other = (CropRect) o;
        return left == other.left && top == other.top && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }
}
