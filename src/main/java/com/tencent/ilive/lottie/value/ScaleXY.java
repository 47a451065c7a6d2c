/*
 * Immutable pair of scale factors: width and height are returned as scale X and scale Y. The
 * no-argument constructor gives 1 by 1, and toString prints, for example, "2.0x0.5".
 */
package com.tencent.ilive.lottie.value;

public class ScaleXY {
    public final float width;
    public final float height;

    public ScaleXY() {
        this(1f, 1f);
    }

    public ScaleXY(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return getScaleX() + "x" + getScaleY();
    }

    public float getScaleX() {
        return width;
    }

    public float getScaleY() {
        return height;
    }
}
