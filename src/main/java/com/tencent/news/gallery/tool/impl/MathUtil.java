package com.tencent.news.gallery.tool.impl;

/**
 * Small numeric helpers for the gallery animations.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * Limits value to the range [min, max].
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * a / b, or fallback when b is 0.
     */
    public static double safeDivide(double a, double b, double fallback) {
        return b == 0 ? fallback : a / b;
    }

    /**
     * a / b in whole numbers, or fallback when b is 0.
     */
    public static int safeDivideInt(int a, int b, int fallback) {
        return b == 0 ? fallback : a / b;
    }

    /**
     * The length of the vector (dx, dy): how far a point moved.
     */
    public static float distance(float dx, float dy) {
        return (float) Math.hypot(dx, dy);
    }
}
